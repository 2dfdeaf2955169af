/*
 * Checks the collageType numbering rule by walking every strip item of groups 4 and 9, with one
 * real editor per group. For each item it confirms: the fragment in the frame, the collageType
 * field (read by reflection), and the slot tags. It then checks that all four bars and all three
 * background tools reach the new fragment, and finally which layout resource the fragment
 * inflates. openEditor reuses TestPhotos' picker, clears the earlier selection, and adds any
 * photos past the sixth directly. It then opens both background strips so checkStrip can click
 * them.
 */
package com.dalvizo.photo.editor.TreeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Layout k of group n is collageType n (k = 1), 10n + (k - 1) (k = 2..11) or 100n + (k - 1)
 * (k >= 12); the strip adds it under the tag "Collage_n_k" as the class that inflates
 * fragment_collage_n_k, and every chain that looks the code up reaches that fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTypeRuleTest {

    /**
     * Nine slot ids cover group 9; group 4 reads only the first four.
     */
    private static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4,
            R.id.iv_Image5, R.id.iv_Image6, R.id.iv_Image7, R.id.iv_Image8, R.id.iv_Image9};

    /**
     * Picks the photos in order (the grid shows six; the rest are added as the grid adds them),
     * after clearing what an earlier round left selected.
     */
    private static DalviZoEditingActivity openEditor(Uri[] photos) throws InterruptedException {
        TreeImagePickerActivity picker = TestPhotos.openPicker();
        // The selection survives from the previous round, so it is cleared before picking again.
        picker.findViewById(R.id.img_delete_all_selected).performClick();
        for (int i = 0; i < photos.length; i++) {
            if (i < 6) {
                TestPhotos.grid(picker).getChildAt(i).performClick();
            } else {
                // Photos 6 to 8 have no grid cell, so they join the selection through the picker's
                // own addImage.
                picker.addImage(photos[i]);
            }
        }
        picker.findViewById(R.id.tv_next).performClick();
        TestPhotos.run(4000);
        DalviZoEditingActivity editor = Robolectric.buildActivity(
                DalviZoEditingActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        TestPhotos.run(500);
        // The first tool tapped closes its (hidden) panel; the second tap opens the list.
        for (int id : new int[]{R.id.iv_bgcustom, R.id.iv_bgcustom, R.id.iv_bgGradient}) {
            editor.findViewById(id).performClick();
            TestPhotos.run(4000);
        }
        return editor;
    }

    private static int collageType(DalviZoEditingActivity editor) throws Exception {
        // The field is private, so it is read by reflection; renaming it makes getDeclaredField
        // throw NoSuchFieldException.
        Field field = DalviZoEditingActivity.class.getDeclaredField("collageType");
        field.setAccessible(true);
        return field.getInt(editor);
    }

    /** The layout resource the fragment's onCreateView inflates (this rebuilds its views). */
    private static String layoutOf(Fragment fragment) {
        final LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        final int[] layout = new int[1];
        // The wrapper records the resource passed to inflate and delegates to the real inflater,
        // so the fragment still builds real views. cloneInContext returns the wrapper itself, so a
        // clone made inside onCreateView still records.
        fragment.onCreateView(new LayoutInflater(inflater, fragment.getActivity()) {
            @Override
            public LayoutInflater cloneInContext(Context context) {
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                layout[0] = resource;
                return inflater.inflate(resource, root, attachToRoot);
            }
        }, null, null);
        // The entry name has no package or type, for example "fragment_collage_4_3"; if nothing
        // was inflated, layout[0] stays 0 and the lookup throws.
        return fragment.getResources().getResourceEntryName(layout[0]);
    }

    private static void click(AdapterView<?> list, int position) throws InterruptedException {
        list.performItemClick(list.getChildAt(position), position, position);
        TestPhotos.run(100);
    }

    private static void setBar(DalviZoEditingActivity editor, int id, int value) {
        ((SeekBar) editor.findViewById(id)).setProgress(value);
    }

    /** Chooses each strip item in turn; layoutAt[i] is the layout pictured at position i. */
    private static void checkStrip(DalviZoEditingActivity editor, int group, int[] layoutAt, Uri[] photos)
            throws Exception {
        AdapterView<?> strip = editor.findViewById(R.id.hlv_Collage_1);
        // Every item must be laid out at once, since the test clicks children by position.
        assertEquals(layoutAt.length, strip.getChildCount());
        for (int i = 0; i < layoutAt.length; i++) {
            int k = layoutAt[i];
            String tag = "Collage_" + group + "_" + k;
            click(strip, i);
            Fragment fragment = editor.getFragmentManager().findFragmentByTag(tag);
            assertSame(tag, fragment.getView(), ((ViewGroup) editor.findViewById(R.id.iv_frm)).getChildAt(0));
            // Worked values: group 4 gives 4 for k = 1, 42 for k = 3, 411 for k = 12 and 423 for k
            // = 24; group 9 with k = 5 gives 94.
            assertEquals(tag, k == 1 ? group : k <= 11 ? 10 * group + k - 1 : 100 * group + k - 1,
                    collageType(editor));
            View root = fragment.getView();
            // Slot s of group n holds photos[s], because the photos are picked in order.
            for (int s = 0; s < group; s++) {
                assertEquals(tag, photos[s], root.findViewById(SLOTS[s]).getTag());
            }

            // The four bars (alternating values, so each one changes), then the three backgrounds.
            int value = 2 + 2 * (i % 2);
            setBar(editor, R.id.seekbarCornor, value);
            setBar(editor, R.id.seekbarRotation, value);
            setBar(editor, R.id.seekbarouter, value);
            setBar(editor, R.id.seekbarIner, value);
            View slot = root.findViewById(R.id.iv_Image1);
            assertEquals(tag, value, ((GradientDrawable) slot.getBackground()).getCornerRadius(), 0);
            assertEquals(tag, value, slot.getRotation(), 0);
            // Margins are half the progress: 4 gives 2, and 2 gives 1.
            assertEquals(tag, value / 2, ((ViewGroup.MarginLayoutParams) slot.getLayoutParams()).topMargin);
            View container = root.findViewById(R.id.fl_Container_Fragment);
            assertEquals(tag, value / 2, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);

            ImageView background = root.findViewById(R.id.iv_Background);
            AdapterView<?> images = editor.findViewById(R.id.hlv_Bg);
            click(images, 1);
            // The image strip's items are drawable resource ids, so item 1 must be what the
            // background was created from.
            assertEquals(tag, images.getAdapter().getItem(1), shadowOf(background.getDrawable()).getCreatedFromResId());
            click((AdapterView<?>) editor.findViewById(R.id.hlv_BgGradiebt), 1);
            assertEquals(tag, R.drawable.gr15, shadowOf(background.getDrawable()).getCreatedFromResId());
            editor.findViewById(R.id.iv_bgcolor).performClick();
            TestPhotos.run(100);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestPhotos.run(100);
            assertEquals(tag, Color.RED, ((ColorDrawable) background.getBackground()).getColor());

            // Checked last because layoutOf runs onCreateView again and rebuilds the fragment's
            // views, replacing the styled ones checked above.
            assertEquals("fragment_collage_" + group + "_" + k, layoutOf(fragment));
        }
    }

    @Test
    public void everyLayoutOfGroupsFourAndNine() throws Exception {
        TestPhotos.setUp();
        Uri[] photos = new Uri[9];
        // Counting down makes photos[0] the newest photo, so grid cell i is photos[i].
        for (int i = 8; i >= 0; i--) {
            photos[i] = TestPhotos.add("p" + i + ".jpg", Color.GRAY);
        }

        // Group 4 lists its 24 layouts in order.
        int[] layoutAt = new int[24];
        for (int i = 0; i < 24; i++) {
            layoutAt[i] = i + 1;
        }
        checkStrip(openEditor(new Uri[]{photos[0], photos[1], photos[2], photos[3]}), 4, layoutAt, photos);

        // Group 9 lists its 8 layouts in the order of their pictures, g9_k for layout k.
        DalviZoEditingActivity editor = openEditor(photos);
        AdapterView<?> strip = editor.findViewById(R.id.hlv_Collage_1);
        layoutAt = new int[strip.getAdapter().getCount()];
        for (int i = 0; i < layoutAt.length; i++) {
            // Each strip item is a drawable named g9_k; the number after "g9_" is k, so a picture
            // named g9_7 at position 0 means layout 7 comes first.
            String picture = editor.getResources().getResourceEntryName((Integer) strip.getAdapter().getItem(i));
            layoutAt[i] = Integer.parseInt(picture.substring("g9_".length()));
        }
        // Group 9 must offer exactly eight layouts.
        assertEquals(8, layoutAt.length);
        checkStrip(editor, 9, layoutAt, photos);
    }
}
