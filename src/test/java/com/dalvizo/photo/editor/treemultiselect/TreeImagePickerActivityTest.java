/*
 * Robolectric tests of the multi-select picker. Photos inserted through TestPhotos appear newest
 * first in PickerFragment's static adapter. Tapping a cell toggles it in the static selectedUris
 * list, the counter and the cell's mark, and next refuses an empty selection with a toast. A
 * second test fills the selection to nine, six by grid taps and three through addImage, and checks
 * that a tenth is refused with a toast and leaves the list unchanged.
 */
package com.dalvizo.photo.editor.treemultiselect;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TreeImagePickerActivityTest {

    private static TreeImagePickerActivity open() throws InterruptedException {
        // setup runs create, start and resume, then 100 ms of pending work runs before the adapter
        // is read.
        TreeImagePickerActivity picker = Robolectric.buildActivity(TreeImagePickerActivity.class).setup().get();
        TestPhotos.run(100);
        return picker;
    }

    private static ArrayList<Uri> listed() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < PickerFragment.adapter.getItemCount(); i++) {
            uris.add(PickerFragment.adapter.getItem(i));
        }
        return uris;
    }

    /** The second photo's grid cell, as bound now (a change rebinds it to a new holder). */
    private static View cell(TreeImagePickerActivity picker) {
        return ((RecyclerView) TestPhotos.grid(picker)).findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void listsMediaStorePhotosAndTapsToggleThemButNextNeedsOne() throws Exception {
        TestPhotos.setUp();
        Uri red = TestPhotos.add("red.jpg", Color.RED);
        Uri green = TestPhotos.add("green.jpg", Color.GREEN);
        TreeImagePickerActivity picker = open();
        // Green was added after red and is listed first, so the list runs newest first.
        assertEquals(Arrays.asList(green, red), listed());

        TextView count = picker.findViewById(R.id.tv_total_img);
        // Position 1 is red, so the selection becomes [red].
        cell(picker).performClick();
        TestPhotos.run(100);
        assertEquals(Collections.singletonList(red), TreeImagePickerActivity.selectedUris);
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, cell(picker).findViewById(R.id.iv_selected_mark).getVisibility());

        // A second tap on the same photo removes it, leaving the selection empty.
        cell(picker).performClick();
        TestPhotos.run(100);
        assertEquals(0, TreeImagePickerActivity.selectedUris.size());
        assertEquals("0", count.getText().toString());
        assertEquals(View.GONE, cell(picker).findViewById(R.id.iv_selected_mark).getVisibility());
        // The empty-selection placeholder shows again once nothing is selected.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.selected_photos_empty).getVisibility());

        picker.findViewById(R.id.tv_next).performClick();
        // Waits as long as the collage test does after next, so the null check below does not pass
        // merely because a start came late.
        TestPhotos.run(4000);
        assertEquals("Atleast Select 1 or more Images..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void refusesTheTenthPhoto() throws Exception {
        TestPhotos.setUp();
        for (int i = 0; i < 10; i++) {
            // Ten distinct reds, from 0 to 180 in steps of 20.
            TestPhotos.add(i + ".jpg", Color.rgb(20 * i, 0, 0));
        }
        TreeImagePickerActivity picker = open();
        ArrayList<Uri> photos = listed();
        // Six are tapped in the grid and the rest are added with addImage, as in the collage
        // test's pick helper.
        for (int i = 0; i < 6; i++) {
            TestPhotos.grid(picker).getChildAt(i).performClick();
        }
        for (int i = 6; i < 9; i++) {
            picker.addImage(photos.get(i));
        }
        // No toast after nine photos, so nine is within the limit.
        assertNull(ShadowToast.getTextOfLatestToast());

        picker.addImage(photos.get(9));
        assertEquals("You can select up to 9 photos", ShadowToast.getTextOfLatestToast());
        // The tenth is not appended, so the list stays the first nine in listed order.
        assertEquals(photos.subList(0, 9), TreeImagePickerActivity.selectedUris);
        assertEquals("9", ((TextView) picker.findViewById(R.id.tv_total_img)).getText().toString());
    }
}
