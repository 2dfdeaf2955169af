/*
 * Robolectric tests of the text activity's done button. With typed text it must finish with
 * RESULT_OK and leave a bitmap sized to that text in the static textBitmap field. With an empty
 * field it must finish with RESULT_CANCELED.
 */
package com.dalvizo.photo.editor.TreeTextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.EditText;

import com.dalvizo.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TreeTextActivityTest {

    @Test
    public void doneReturnsTypedTextAsBitmap() {
        Activity activity = Robolectric.setupActivity(TreeTextActivity.class);
        EditText textField = activity.findViewById(R.id.et_text);
        textField.setText("Hello");
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // Just large enough for one line of the typed text in the field's text size
        Paint.FontMetricsInt metrics = textField.getPaint().getFontMetricsInt();
        // The width is the measured advance rounded up, e.g. 31.2 px gives 32. The height is
        // descent minus ascent, and ascent is negative.
        assertEquals((int) Math.ceil(textField.getPaint().measureText("Hello")), TreeTextActivity.textBitmap.getWidth());
        assertEquals(metrics.descent - metrics.ascent, TreeTextActivity.textBitmap.getHeight());
    }

    @Test
    public void doneWithoutTextReturnsNoResult() {
        Activity activity = Robolectric.setupActivity(TreeTextActivity.class);
        // The field is left untouched, so done sees empty text.
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
