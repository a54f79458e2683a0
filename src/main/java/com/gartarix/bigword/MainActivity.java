/*
 * Shows a text field and a button, and each button click starts SecondActivity with the field's
 * current text under the "dataStr" extra, so whatever word is typed here is the word the next
 * screen displays.
 */
package com.gartarix.bigword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editText;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        editText = (EditText) findViewById(R.id.editText);
        button = (Button) findViewById(R.id.button);
        // The activity is its own listener, so onClick below handles this button.
        button.setOnClickListener( this );
    }
    @Override
    public void onClick(View v) {
        // The typed word is handed on as it is; SecondActivity keeps its size when it is empty.
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("dataStr", editText.getText().toString());
        startActivity(intent);
    }
}
