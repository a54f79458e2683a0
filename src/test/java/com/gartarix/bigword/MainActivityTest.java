/*
 * Drives MainActivity under Robolectric by typing a word and clicking the button, then checks that
 * the started intent targets SecondActivity and carries the word, and that a SecondActivity built
 * from that same intent shows it.
 */
package com.gartarix.bigword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showPassesTheTypedWordToSecondActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText)).setText("大字");
        activity.findViewById(R.id.button).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("大字", intent.getStringExtra("dataStr"));
        // Reusing the captured intent, rather than building a new one, proves that the extra key
        // MainActivity writes is the one SecondActivity reads.
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        assertEquals("大字", SecondActivityTest.text(second).getText().toString());
    }
}
