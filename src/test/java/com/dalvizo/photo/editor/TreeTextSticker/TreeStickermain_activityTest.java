package com.dalvizo.photo.editor.TreeTextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import com.dalvizo.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TreeStickermain_activityTest {

    // The grid is visible and lists every file of the asset folder, as paths under that folder
    private static void assertShowsPack(Activity activity, GridView grid, String pack) throws Exception {
        ArrayList<String> expected = new ArrayList<>();
        for (String name : activity.getAssets().list(pack)) {
            expected.add(pack + "/" + name);
        }
        ArrayList<Object> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(grid.getAdapter().getItem(i));
        }
        assertTrue(expected.size() >= 3);
        assertEquals(expected, shown);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void opensOnFirstPack() throws Exception {
        Activity activity = Robolectric.setupActivity(TreeStickermain_activity.class);
        assertShowsPack(activity, (GridView) activity.findViewById(R.id.cd_gridview_sticker), "pack_0");
    }

    @Test
    public void cardShowsItsPack() throws Exception {
        Activity activity = Robolectric.setupActivity(TreeStickermain_activity.class);
        activity.findViewById(R.id.cd_stick4).performClick();
        assertShowsPack(activity, (GridView) activity.findViewById(R.id.cd_gridview_sticker4), "pack_3");
        assertEquals(View.GONE, activity.findViewById(R.id.cd_gridview_sticker).getVisibility());
    }

    @Test
    public void stickerTapReturnsItsBitmap() throws Exception {
        Activity activity = Robolectric.setupActivity(TreeStickermain_activity.class);
        activity.findViewById(R.id.cd_stick2).performClick();
        GridView grid = activity.findViewById(R.id.cd_gridview_sticker);
        String path = (String) grid.getAdapter().getItem(1);
        grid.performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open(path));
        assertTrue(expected.sameAs(TreeStickermain_activity.selectedBitmap));
    }
}
