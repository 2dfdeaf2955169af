/*
 * Checks that the sticker and text tools add their output to the collage. Each test opens the
 * editor on one photo and taps a tool through tapTool, which also checks the started screen and
 * its request code. It then builds that screen from the started intent and acts in it. Next, it
 * hands the screen's result code back to the editor with receiveResult, passing null data.
 * Finally, stickerOn inspects the single StickerView that ends up on the collage frame.
 */
package com.dalvizo.photo.editor.TreeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.TreeTextSticker.StickerView;
import com.dalvizo.photo.editor.TreeTextSticker.TreeStickermain_activity;
import com.dalvizo.photo.editor.TreeTextSticker.TreeTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerTextJobTest {

    /** Taps the tool, waiting out the loading dialog and the ad, and returns the screen it starts. */
    private static ShadowActivity.IntentForResult tapTool(Activity editor, int id, Class<?> screen, int requestCode)
            throws InterruptedException {
        editor.findViewById(id).performClick();
        TestPhotos.run(4000);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // A tool wired to the wrong screen or request code fails here, before its screen is built.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** The bitmap of the one sticker on the collage frame. */
    private static Bitmap stickerOn(Activity editor) {
        ViewGroup frame = editor.findViewById(R.id.FlMainFrame);
        StickerView sticker = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StickerView) {
                // A second StickerView on the frame fails this assertion, so exactly one sticker
                // is expected.
                assertNull(sticker);
                sticker = (StickerView) frame.getChildAt(i);
            }
        }
        // When the frame holds no StickerView, sticker stays null and this line throws, which also
        // fails the test. The cast expects the sticker's drawable to be a BitmapDrawable.
        return ((BitmapDrawable) sticker.getDrawable()).getBitmap();
    }

    @Test
    public void pickedStickerAppearsOnTheCollage() throws Exception {
        TestPhotos.setUp();
        TestPhotos.add("a.jpg", Color.RED);
        DalviZoEditingActivity editor = TestPhotos.openEditor(1);
        ShadowActivity.IntentForResult started = tapTool(editor, R.id.iv_Sticker, TreeStickermain_activity.class, 100);

        Activity stickers = Robolectric.buildActivity(TreeStickermain_activity.class, started.intent).setup().get();
        GridView grid = stickers.findViewById(R.id.cd_gridview_sticker);
        // The asset path at adapter position 2 is read before the click so that the expected
        // bitmap can be decoded from the same asset.
        String path = (String) grid.getAdapter().getItem(2);
        // The item at position 2, with id 2, is clicked with no view, as a grid tap would report
        // it.
        grid.performItemClick(null, 2, 2);
        // The result data is null, so the editor must get the chosen sticker from somewhere other
        // than the result Intent.
        shadowOf(editor).receiveResult(started.intent, shadowOf(stickers).getResultCode(), null);

        Bitmap expected = BitmapFactory.decodeStream(stickers.getAssets().open(path));
        // sameAs compares pixels, so the sticker must show the asset's decoded image even though
        // it is a different Bitmap object.
        assertTrue(expected.sameAs(stickerOn(editor)));
    }

    @Test
    public void typedTextAppearsOnTheCollage() throws Exception {
        TestPhotos.setUp();
        TestPhotos.add("a.jpg", Color.RED);
        DalviZoEditingActivity editor = TestPhotos.openEditor(1);
        ShadowActivity.IntentForResult started = tapTool(editor, R.id.iv_Text, TreeTextActivity.class, 1000);

        Activity text = Robolectric.buildActivity(TreeTextActivity.class, started.intent).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hello");
        text.findViewById(R.id.btn_done).performClick();
        shadowOf(editor).receiveResult(started.intent, shadowOf(text).getResultCode(), null);

        // assertSame requires the sticker to hold the very Bitmap object kept in the static
        // TreeTextActivity.textBitmap, not a copy of it.
        assertSame(TreeTextActivity.textBitmap, stickerOn(editor));
    }
}
