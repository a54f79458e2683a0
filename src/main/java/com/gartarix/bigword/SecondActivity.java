/*
 * Shows a word passed in through the launching intent as large text on a full-screen landscape
 * screen, and lets the user restyle it from a popup panel. onCreate reads the text and shrinks its
 * size until it fits a fixed width. It also loads four bundled typefaces and makes this activity
 * the click listener for the popup's thirteen image buttons. Tapping the text toggles the popup,
 * and onClick then changes the font, the text colour or the shared background, or closes the
 * activity. onResume requests landscape orientation each time the activity returns to the front.
 */
package com.gartarix.bigword;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SecondActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView textView;
    /**
     * Holds the "dataStr" intent extra, which is null when the extra is missing; in that case the
     * text view is left unchanged.
     */
    private String strValue;
    private ImageView imageView;
    /**
     * Loaded once in onCreate and reused by onClick, so each font asset is read once per activity
     * instance; typeFace4 is also the starting font.
     */
    Typeface typeFace1;
    Typeface typeFace2;
    Typeface typeFace3;
    Typeface typeFace4;
    private LinearLayout linearLayout;
    private PopupWindow popupWindow;
    /**
     * A separately inflated copy of the activity layout, used only as the anchor view passed to
     * showAtLocation.
     */
    private View parentView;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView6;
    private ImageView imageView7;
    private ImageView imageView8;
    private ImageView imageView9;
    private ImageView imageView10;
    private ImageView imageView11;
    private ImageView imageView12;
    private ImageView imageView13;
    private ImageView imageView14;
    private ImageView imageView15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second);
        this.getSupportActionBar().hide();

        linearLayout = (LinearLayout) findViewById(R.id.second_linear);
        textView = (TextView) findViewById(R.id.appTextView);
        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        strValue = getIntent().getStringExtra("dataStr");
        // adjustTvTextSize also calls setText, so without the extra no intent text is shown and no
        // size fitting is done.
        if (strValue!=null) {
            adjustTvTextSize(textView, 1700, strValue);
        }

        // Tapping the word toggles the popup: the first tap opens it and the next tap closes it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopupWindow();
            }
        });

        typeFace1 = Typeface.createFromAsset(this.getAssets(), "fonts/方正粗圆.ttf");
        typeFace2 = Typeface.createFromAsset(this.getAssets(), "fonts/幼圆.ttf");
        typeFace3 = Typeface.createFromAsset(this.getAssets(), "fonts/楷体.ttf");
        typeFace4 = Typeface.createFromAsset(this.getAssets(), "fonts/隶书.ttf");
        textView.setTypeface(typeFace4);

        // 初始化popupwindow的view
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewPop = layoutInflater.inflate(R.layout.popupwindow, null, false);

        //将View设置到了PopupWindow上  width/height
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        // This overrides the true passed to the constructor, so the popup is shown as
        // non-focusable.
        popupWindow.setFocusable(false);

        parentView = LayoutInflater.from(this).inflate(R.layout.activity_second, null);

        imageView = (ImageView) viewPop.findViewById(R.id.imageView);
        imageView3 = (ImageView) viewPop.findViewById(R.id.imageView3);
        imageView4 = (ImageView) viewPop.findViewById(R.id.imageView4);
        imageView6 = (ImageView) viewPop.findViewById(R.id.imageView6);
        imageView7 = (ImageView) viewPop.findViewById(R.id.imageView7);
        imageView8 = (ImageView) viewPop.findViewById(R.id.imageView8);
        imageView9 = (ImageView) viewPop.findViewById(R.id.imageView9);
        imageView10 = (ImageView) viewPop.findViewById(R.id.imageView10);
        imageView11 = (ImageView) viewPop.findViewById(R.id.imageView11);
        imageView12 = (ImageView) viewPop.findViewById(R.id.imageView12);
        imageView13 = (ImageView) viewPop.findViewById(R.id.imageView13);
        imageView14 = (ImageView) viewPop.findViewById(R.id.imageView14);
        imageView15 = (ImageView) viewPop.findViewById(R.id.imageView15);

        // All thirteen buttons share this activity's onClick, which tells them apart by view id.
        imageView.setOnClickListener( this );
        imageView3.setOnClickListener( this );
        imageView4.setOnClickListener( this );
        imageView6.setOnClickListener( this );
        imageView7.setOnClickListener( this );
        imageView8.setOnClickListener( this );
        imageView9.setOnClickListener( this );
        imageView10.setOnClickListener( this );
        imageView11.setOnClickListener( this );
        imageView12.setOnClickListener( this );
        imageView13.setOnClickListener( this );
        imageView14.setOnClickListener( this );
        imageView15.setOnClickListener( this );
    }
    /**
     * Sets the text, then shrinks a copy of the view's paint one pixel at a time until the text's
     * single-line width fits. The target width is screenWidth minus both paddings and a further 10
     * px. For example, with 1700 and paddings of 20 each, usableWidth is 1650, and the size steps
     * down until measureText returns at most 1650. The final setTextSize uses pixel units because
     * getTextSize already reports pixels. Empty text measures 0, so in that case the size stays as
     * it is.
     */
    private void adjustTvTextSize(TextView tv, int screenWidth, String strText) {
        tv.setText(strText);
        int usableWidth = screenWidth-tv.getPaddingLeft()-tv.getPaddingRight()-10;
        // When the paddings leave no room, the method returns with the text set but its size
        // unchanged.
        if(usableWidth<=0)
            return;
        TextPaint paint = new TextPaint(tv.getPaint());
        float textSize = paint.getTextSize();
        while (paint.measureText(strText) > usableWidth) {
            --textSize;
            paint.setTextSize(textSize);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    /**
     * Dismisses the popup when it is showing and otherwise shows it full width along the top of
     * the screen.
     */
    public void togglePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }else{
            popupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A still-visible popup is dismissed before the activity goes away, and the field is
        // cleared only in that case.
        if (popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    @Override
    protected void onResume(){
        // Requests landscape only when a different orientation is currently requested, then lets
        // the superclass resume.
        if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        // imageView closes the activity, and imageView3, 4, 6 and 7 select typeFace1 to typeFace4
        // in that order. imageView8 to 11 set the same colour on the text view and the surrounding
        // layout, so the two backgrounds match. imageView12 to 15 change only the text colour.
        // Nothing here dismisses the popup, so several choices can be made in a row.
        switch (v.getId()){
            case R.id.imageView:
                finish();
                break;
            case R.id.imageView3:
                textView.setTypeface(typeFace1);
                break;
            case R.id.imageView4:
                textView.setTypeface(typeFace2);
                break;
            case R.id.imageView6:
                textView.setTypeface(typeFace3);
                break;
            case R.id.imageView7:
                textView.setTypeface(typeFace4);
                break;
            case R.id.imageView10:
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.imageView11:
                textView.setBackgroundColor(getResources().getColor(R.color.red));
                linearLayout.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case R.id.imageView8:
                textView.setBackgroundColor(getResources().getColor(R.color.brown));
                linearLayout.setBackgroundColor(getResources().getColor(R.color.brown));
                break;
            case R.id.imageView9:
                textView.setBackgroundColor(getResources().getColor(R.color.darkblue));
                linearLayout.setBackgroundColor(getResources().getColor(R.color.darkblue));
                break;
            case R.id.imageView12:
                textView.setTextColor(getResources().getColor(R.color.green));
                break;
            case R.id.imageView13:
                textView.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case R.id.imageView14:
                textView.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.imageView15:
                textView.setTextColor(getResources().getColor(R.color.cyan));
                break;
         }
    }
}
