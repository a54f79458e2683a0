/*
 * Tests SecondActivity under Robolectric with native graphics, so text measurement uses real font
 * metrics. start builds the activity through setup from an intent that carries the word only when
 * one is given, text finds the view that displays it, and openPopup taps that view and takes the
 * popup Robolectric recorded last. The tests cover the fitted text size, the layout's defaults
 * when no word arrives, the popup toggle, the popup's font, colour and close buttons, dismissal on
 * destroy and the requested orientation.
 */
package com.gartarix.bigword;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondActivityTest {

    /**
     * A null word leaves the extra out entirely, unlike an empty string, so the missing and empty
     * cases can be tested apart; setup runs the lifecycle through create, start and resume.
     */
    static ActivityController<SecondActivity> start(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        if (word != null) {
            intent.putExtra("dataStr", word);
        }
        return Robolectric.buildActivity(SecondActivity.class, intent).setup();
    }

    /**
     * Shared with MainActivityTest so both tests read the shown word from the same view.
     */
    static TextView text(SecondActivity activity) {
        return (TextView) activity.findViewById(R.id.appTextView);
    }

    /**
     * Depends on a tap on the text view showing a popup, since getLatestPopupWindow returns the
     * most recently shown popup for the application.
     */
    private static PopupWindow openPopup(SecondActivity activity) {
        text(activity).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsTheWordFullScreenAndShrinksOnlyWhatIsTooWide() {
        SecondActivity activity = start("Hello world").get();
        assertEquals("Hello world", text(activity).getText().toString());
        assertSame(activity.typeFace4, text(activity).getTypeface());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A short phrase fits, so the size stays at the layout's 200 pixels.
        assertEquals(200f, text(activity).getTextSize(), 0f);

        // Forty digits are too wide at 200, so the size must be the largest whole value that keeps
        // the line within 1700 minus a 10-pixel margin; the next checks show it fits at that size
        // and overflows at one pixel more.
        String line = "0123456789012345678901234567890123456789";
        TextView textView = text(start(line).get());
        // The size is fitted before the 隶书 typeface is set, so it is measured in the default one.
        Paint paint = new Paint(textView.getPaint());
        paint.setTypeface(null);
        assertTrue(paint.measureText(line) <= 1700 - 10);
        paint.setTextSize(textView.getTextSize() + 1);
        assertTrue(paint.measureText(line) > 1700 - 10);
    }

    @Test
    public void withoutAWordKeepsTheLayoutsTextAndSize() {
        TextView textView = text(start(null).get());
        assertEquals("BigWord", textView.getText().toString());
        assertEquals(200f, textView.getTextSize(), 0f);
        // An empty word keeps the size too, and MainActivity sends one when the field is left
        // blank.
        assertEquals(200f, text(start("").get()).getTextSize(), 0f);
    }

    @Test
    public void tappingTheTextTogglesThePopup() {
        SecondActivity activity = start("Hi").get();
        PopupWindow popup = openPopup(activity);
        assertTrue(popup.isShowing());
        // A second tap on the same view dismisses the same popup instance instead of opening
        // another.
        text(activity).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void fontButtonsSetTheirTypeface() {
        SecondActivity activity = start("Hi").get();
        View popup = openPopup(activity).getContentView();
        // assertSame checks the exact Typeface object, so each button must apply one of the
        // activity's four stored typeface fields, not a newly created one.
        popup.findViewById(R.id.imageView3).performClick();
        assertSame(activity.typeFace1, text(activity).getTypeface());
        popup.findViewById(R.id.imageView4).performClick();
        assertSame(activity.typeFace2, text(activity).getTypeface());
        popup.findViewById(R.id.imageView6).performClick();
        assertSame(activity.typeFace3, text(activity).getTypeface());
        popup.findViewById(R.id.imageView7).performClick();
        assertSame(activity.typeFace4, text(activity).getTypeface());
    }

    @Test
    public void colourButtonsPaintTheBackgroundAndTheText() {
        SecondActivity activity = start("Hi").get();
        View popup = openPopup(activity).getContentView();
        // The two arrays pair by index: the first four buttons set background colours and the last
        // four set text colours; white appears at indexes 2 and 6.
        int[] buttons = {R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11,
                R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15};
        int[] colours = {R.color.brown, R.color.darkblue, R.color.white, R.color.red,
                R.color.green, R.color.yellow, R.color.white, R.color.cyan};
        for (int i = 0; i < buttons.length; i++) {
            popup.findViewById(buttons[i]).performClick();
            int colour = activity.getResources().getColor(colours[i]);
            // Background buttons paint both the text view and the second_linear container, so both
            // are checked.
            if (i < 4) {
                assertEquals(colour, ((ColorDrawable) text(activity).getBackground()).getColor());
                assertEquals(colour, ((ColorDrawable) activity.findViewById(R.id.second_linear).getBackground()).getColor());
            } else {
                assertEquals(colour, text(activity).getCurrentTextColor());
            }
        }
    }

    @Test
    public void closeButtonFinishesAndDestroyDismissesThePopup() {
        SecondActivity activity = start("Hi").get();
        // The popup's imageView button is the close control.
        openPopup(activity).getContentView().findViewById(R.id.imageView).performClick();
        assertTrue(activity.isFinishing());

        ActivityController<SecondActivity> controller = start("Hi");
        PopupWindow popup = openPopup(controller.get());
        // Tearing the activity down with the popup still open must dismiss the popup.
        controller.pause().stop().destroy();
        assertFalse(popup.isShowing());
    }

    @Test
    public void resumeAsksForLandscape() {
        // Orientation is read after setup, which has already run resume.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start("Hi").get().getRequestedOrientation());
    }
}
