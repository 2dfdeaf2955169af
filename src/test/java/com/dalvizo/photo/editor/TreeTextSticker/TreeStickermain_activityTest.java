/*
 * Robolectric tests of the sticker picker activity. It must open on the first asset pack in its
 * main grid, and a tapped card must swap in that card's own grid, pack and mark. Tapping a sticker
 * must end the activity with that sticker's bitmap. Each test starts a fresh activity.
 * assertShowsPack compares a grid's adapter items with the asset folder listing, and the last test
 * reads the chosen bitmap from a static field of the activity.
 */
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
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TreeStickermain_activityTest {

    // The grid is visible and lists every file of the asset folder, as paths under that folder
    private static void assertShowsPack(Activity activity, GridView grid, String pack) throws Exception {
        ArrayList<String> expected = new ArrayList<>();
        // Each expected item is the folder name, a slash, then the file name (e.g. pack_2/a.png),
        // kept in the order AssetManager.list returns.
        for (String name : activity.getAssets().list(pack)) {
            expected.add(pack + "/" + name);
        }
        ArrayList<Object> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(grid.getAdapter().getItem(i));
        }
        // Requiring three or more files keeps an empty or short listing from passing the equality
        // below against an empty grid.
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
        // Cards and marks count from one while pack folders count from zero, so the third card,
        // cd_stick3, goes with pack_2.
        activity.findViewById(R.id.cd_stick3).performClick();
        assertShowsPack(activity, (GridView) activity.findViewById(R.id.cd_gridview_sticker3), "pack_2");
        // Opening another card hides the grid of the first pack.
        assertEquals(View.GONE, activity.findViewById(R.id.cd_gridview_sticker).getVisibility());
        // Only the tapped card carries the mark
        ArrayList<Integer> marked = new ArrayList<>();
        int[] marks = {R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5, R.id.start6};
        for (int i = 0; i < marks.length; i++) {
            // Marks are recorded by card number i + 1, so a mark on the third card gives [3].
            if (activity.findViewById(marks[i]).getVisibility() == View.VISIBLE) marked.add(i + 1);
        }
        assertEquals(Collections.singletonList(3), marked);
    }

    @Test
    public void funnyAndMonsterCardsShowTheirOwnPacks() throws Exception {
        Activity activity = Robolectric.setupActivity(TreeStickermain_activity.class);
        // The third card is opened first, so the fifth and sixth cards are checked after switching
        // away from another card, not only from the start state.
        activity.findViewById(R.id.cd_stick3).performClick();
        activity.findViewById(R.id.cd_stick5).performClick();
        assertShowsPack(activity, (GridView) activity.findViewById(R.id.cd_gridview_sticker5), "pack_4");
        activity.findViewById(R.id.cd_stick6).performClick();
        assertShowsPack(activity, (GridView) activity.findViewById(R.id.cd_gridview_sticker6), "pack_5");
    }

    @Test
    public void stickerTapReturnsItsBitmap() throws Exception {
        Activity activity = Robolectric.setupActivity(TreeStickermain_activity.class);
        activity.findViewById(R.id.cd_stick2).performClick();
        GridView grid = activity.findViewById(R.id.cd_gridview_sticker);
        // The path is read before the click so the same asset can be decoded afterwards for
        // comparison.
        String path = (String) grid.getAdapter().getItem(1);
        // No item view is passed, so only position 1 and id 1 reach the click listener.
        grid.performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The asset is decoded again here and compared pixel by pixel with sameAs, because
        // selectedBitmap is a separate Bitmap object.
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open(path));
        assertTrue(expected.sameAs(TreeStickermain_activity.selectedBitmap));
    }
}
