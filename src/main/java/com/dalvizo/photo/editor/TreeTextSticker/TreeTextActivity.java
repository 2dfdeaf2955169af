/*
 * Lets the user type text and turns it into a bitmap that is handed back through the static
 * textBitmap. onCreate wires the done button to onClick. onClick renders the text in the
 * EditText's size and colour and finishes with RESULT_OK; an empty field finishes without setting
 * a result.
 */
package com.dalvizo.photo.editor.TreeTextSticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.dalvizo.photo.editor.R;

/**
 * Text screen. Done draws the typed text into textBitmap, returns RESULT_OK and closes the screen;
 * the caller then adds textBitmap to the collage. Back closes it without a result.
 */
public class TreeTextActivity extends AppCompatActivity implements View.OnClickListener {

    // Text drawn by the last Done, read by the caller after RESULT_OK
    public static Bitmap textBitmap;

    private EditText textField;

    @Override
    public void onClick(View v) {
        String text = textField.getText().toString();
        // Nothing typed: there is nothing to add, so close as back does
        if (text.length() == 0) {
            // This also keeps createBitmap below from getting a zero width, which it rejects.
            finish();
            return;
        }
        // Drawn in the field's own size and colour, on a bitmap just large enough for the text
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textField.getTextSize());
        paint.setColor(textField.getCurrentTextColor());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The width is the measured advance rounded up, and the height is descent minus ascent; an
        // ascent of -38 and a descent of 10 give 48 px.
        textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the top of the tallest glyph at row 0 and leaves
        // room for the descent below.
        new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        textField = findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }
}
