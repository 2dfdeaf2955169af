package com.dalvizo.photo.editor.TreeActivity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.TreeTextSticker.TextSticker;
import com.dalvizo.photo.editor.adapters.ImageIdAdapter;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment1_2;
import com.dalvizo.photo.editor.collage.CollageFragment1_3;
import com.dalvizo.photo.editor.collage.CollageFragment1_4;
import com.dalvizo.photo.editor.collage.CollageFragment1_5;
import com.dalvizo.photo.editor.collage.CollageFragment1_6;
import com.dalvizo.photo.editor.collage.CollageFragment1_7;
import com.dalvizo.photo.editor.collage.CollageFragment1_8;
import com.dalvizo.photo.editor.collage.CollageFragment1_9;
import com.dalvizo.photo.editor.collage.CollageFragment1_10;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment2;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment3;
import com.dalvizo.photo.editor.collage.CollageSingleFragment;
import com.dalvizo.photo.editor.collage.CollageFragment1_14;
import com.dalvizo.photo.editor.collage.CollageFragment1_15;
import com.dalvizo.photo.editor.collage.CollageFragment1_16;
import com.dalvizo.photo.editor.collage.CollageFragment1_17;
import com.dalvizo.photo.editor.collage.CollageFragment1_18;
import com.dalvizo.photo.editor.collage.CollageFragment1_19;
import com.dalvizo.photo.editor.collage.CollageFragment2_1;
import com.dalvizo.photo.editor.collage.CollageFragment2_2;
import com.dalvizo.photo.editor.collage.CollageFragment2_3;
import com.dalvizo.photo.editor.collage.CollageFragment2_4;
import com.dalvizo.photo.editor.collage.CollageFragment2_5;
import com.dalvizo.photo.editor.collage.CollageFragment2_6;
import com.dalvizo.photo.editor.collage.CollageFragment3_1;
import com.dalvizo.photo.editor.collage.CollageFragment3_2;
import com.dalvizo.photo.editor.collage.CollageFragment3_3;
import com.dalvizo.photo.editor.collage.CollageFragment3_4;
import com.dalvizo.photo.editor.collage.CollageFragment3_5;
import com.dalvizo.photo.editor.collage.CollageFragment3_6;
import com.dalvizo.photo.editor.collage.CollageFragment3_7;
import com.dalvizo.photo.editor.collage.CollageFragment3_8;
import com.dalvizo.photo.editor.collage.CollageFragment3_9;
import com.dalvizo.photo.editor.collage.CollageFragment3_10;
import com.dalvizo.photo.editor.collage.CollageFragment3_11;
import com.dalvizo.photo.editor.collage.CollageFragment3_12;
import com.dalvizo.photo.editor.collage.CollageFragment3_13;
import com.dalvizo.photo.editor.collage.CollageFragment3_14;
import com.dalvizo.photo.editor.collage.CollageFragment4_1;
import com.dalvizo.photo.editor.collage.CollageFragment4_2;
import com.dalvizo.photo.editor.collage.CollageFragment4_3;
import com.dalvizo.photo.editor.collage.CollageFragment4_4;
import com.dalvizo.photo.editor.collage.CollageFragment4_5;
import com.dalvizo.photo.editor.collage.CollageFragment4_6;
import com.dalvizo.photo.editor.collage.CollageFragment4_7;
import com.dalvizo.photo.editor.collage.CollageFragment4_8;
import com.dalvizo.photo.editor.collage.CollageFragment4_9;
import com.dalvizo.photo.editor.collage.CollageFragment4_10;
import com.dalvizo.photo.editor.collage.CollageFragment4_11;
import com.dalvizo.photo.editor.collage.CollageFragment4_12;
import com.dalvizo.photo.editor.collage.CollageFragment4_13;
import com.dalvizo.photo.editor.collage.CollageFragment4_14;
import com.dalvizo.photo.editor.collage.CollageFragment4_15;
import com.dalvizo.photo.editor.collage.CollageFragment4_16;
import com.dalvizo.photo.editor.collage.CollageFragment4_17;
import com.dalvizo.photo.editor.collage.CollageFragment4_18;
import com.dalvizo.photo.editor.collage.CollageFragment4_19;
import com.dalvizo.photo.editor.collage.CollageFragment4_20;
import com.dalvizo.photo.editor.collage.CollageFragment4_21;
import com.dalvizo.photo.editor.collage.CollageFragment4_22;
import com.dalvizo.photo.editor.collage.CollageFragment4_23;
import com.dalvizo.photo.editor.collage.CollageFragment4_24;
import com.dalvizo.photo.editor.collage.CollageFragment5_1;
import com.dalvizo.photo.editor.collage.CollageFragment5_2;
import com.dalvizo.photo.editor.collage.CollageFragment5_3;
import com.dalvizo.photo.editor.collage.CollageFragment5_4;
import com.dalvizo.photo.editor.collage.CollageFragment5_5;
import com.dalvizo.photo.editor.collage.CollageFragment5_6;
import com.dalvizo.photo.editor.collage.CollageFragment5_7;
import com.dalvizo.photo.editor.collage.CollageFragment5_8;
import com.dalvizo.photo.editor.collage.CollageFragment5_9;
import com.dalvizo.photo.editor.collage.CollageFragment5_10;
import com.dalvizo.photo.editor.collage.CollageFragment5_11;
import com.dalvizo.photo.editor.collage.CollageFragment5_12;
import com.dalvizo.photo.editor.collage.CollageFragment5_13;
import com.dalvizo.photo.editor.collage.CollageFragment5_14;
import com.dalvizo.photo.editor.collage.CollageFragment5_15;
import com.dalvizo.photo.editor.collage.CollageFragment5_16;
import com.dalvizo.photo.editor.collage.CollageFragment6_1;
import com.dalvizo.photo.editor.collage.CollageFragment6_2;
import com.dalvizo.photo.editor.collage.CollageFragment6_3;
import com.dalvizo.photo.editor.collage.CollageFragment6_4;
import com.dalvizo.photo.editor.collage.CollageFragment6_5;
import com.dalvizo.photo.editor.collage.CollageFragment6_6;
import com.dalvizo.photo.editor.collage.CollageFragment6_7;
import com.dalvizo.photo.editor.collage.CollageFragment6_8;
import com.dalvizo.photo.editor.collage.CollageFragment6_9;
import com.dalvizo.photo.editor.collage.CollageFragment6_10;
import com.dalvizo.photo.editor.collage.CollageFragment6_11;
import com.dalvizo.photo.editor.collage.CollageFragment6_12;
import com.dalvizo.photo.editor.collage.CollageFragment6_13;
import com.dalvizo.photo.editor.collage.CollageFragment6_14;
import com.dalvizo.photo.editor.collage.CollageFragment6_15;
import com.dalvizo.photo.editor.collage.CollageFragment6_16;
import com.dalvizo.photo.editor.collage.CollageFragment6_17;
import com.dalvizo.photo.editor.collage.CollageFragment6_18;
import com.dalvizo.photo.editor.collage.CollageFragment7_1;
import com.dalvizo.photo.editor.collage.CollageFragment7_2;
import com.dalvizo.photo.editor.collage.CollageFragment7_3;
import com.dalvizo.photo.editor.collage.CollageFragment7_4;
import com.dalvizo.photo.editor.collage.CollageFragment7_5;
import com.dalvizo.photo.editor.collage.CollageFragment7_6;
import com.dalvizo.photo.editor.collage.CollageFragment7_7;
import com.dalvizo.photo.editor.collage.CollageFragment7_8;
import com.dalvizo.photo.editor.collage.CollageFragment8_1;
import com.dalvizo.photo.editor.collage.CollageFragment8_2;
import com.dalvizo.photo.editor.collage.CollageFragment8_3;
import com.dalvizo.photo.editor.collage.CollageFragment8_4;
import com.dalvizo.photo.editor.collage.CollageFragment8_5;
import com.dalvizo.photo.editor.collage.CollageFragment8_6;
import com.dalvizo.photo.editor.collage.CollageFragment8_7;
import com.dalvizo.photo.editor.collage.CollageFragment8_8;
import com.dalvizo.photo.editor.collage.CollageFragment9_1;
import com.dalvizo.photo.editor.collage.CollageFragment9_2;
import com.dalvizo.photo.editor.collage.CollageFragment9_3;
import com.dalvizo.photo.editor.collage.CollageFragment9_4;
import com.dalvizo.photo.editor.collage.CollageFragment9_5;
import com.dalvizo.photo.editor.collage.CollageFragment9_6;
import com.dalvizo.photo.editor.collage.CollageFragment9_7;
import com.dalvizo.photo.editor.collage.CollageFragment9_8;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Hosts one collage layout fragment at a time, each found by a tag of the form
 * "Collage_<group>_<n>". The activity is its own View.OnClickListener, so the same instance can be
 * set as the click listener on its buttons.
 */
public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Public, and after any color pick it holds the chosen color int, because the color listener
     * writes it there.
     */
    public int currentIndex;
    g interstitialAd;

    /**
     * These are static, so they are shared by every instance of this activity and outlive a single
     * instance within the same process. Both stay null until a value is assigned.
     */
    public static String savedFileName = null, savedPath = null;
    /**
     * Static, so a width stored by one instance is seen by the next. It stays 0 until something
     * sets it, so code dividing by it must first check for 0.
     */
    public static int canvasWidth = 0;
    private int currentPhotoIndex;
    /**
     * These flags all start false. Being public fields, they can be changed from outside the
     * activity as well as from within it.
     */
    public boolean isSaving = false;
    public boolean isLoading = false;
    public boolean isDirty = false;
    /**
     * Selects which layout fragment receives the picked color, using the numbering described in
     * the color picker. Each value must match the fragment currently added under the paired
     * "Collage_<group>_<n>" tag, or the lookup finds the wrong fragment or none.
     */
    private int collageType;
    /**
     * Static and starts true once per process. Once set to false it stays false for later
     * instances until the process restarts.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Static counter shared across instances. It only resets to 0 when the process restarts.
     */
    public static int savedCount = 0;
    /**
     * A Bitmap kept in a static field stays reachable, with its pixel memory, until the field is
     * set to another value or to null. This holds even after the activity that set it has
     * finished.
     */
    public static Bitmap collageBitmap = null;
    /**
     * Static and null until assigned. A value set by one instance is still visible to later ones.
     */
    public static Uri imageUri = null;
    ArrayList<Integer> selecteditems;
    private TextSticker currentSticker;
    private ImageIdAdapter imageIdAdapter;
    private FrameLayout collageContainer;
    private ImageView previewImage;
    private ImageView undo, redo, save, share, cancel, bgColorButton, background, sticker;
    ArrayList<Size> collageItems;
     c adRequest;
    ArrayList<Integer> drawableIds;

    private LinearLayout ll_main;
    private LinearLayout ll_options;
    private DiscreteSeekBar borderSeekBar;
    private DiscreteSeekBar cornerSeekBar;
    private DiscreteSeekBar paddingSeekBar;
    private DiscreteSeekBar shadowSeekBar;
    ArrayList<Size> undoStack;

    /**
     * Any change to a text sticker hides the control items. This keeps the sticker editing and the
     * layout controls from being shown at the same time.
     */
    private com.dalvizo.photo.editor.TreeTextSticker.StickerView.StickerListener stickerListener = new com.dalvizo.photo.editor.TreeTextSticker.StickerView.StickerListener() {
        @Override
        public void onStickerChanged() {
            // Runs on each sticker change, so it may be called many times in a row. Hiding
            // controls that are already hidden must do no harm.
            hideControlItems();
        }
    };

    // Opens the color picker and passes the chosen color to the fragment of the current collage layout.
    private void showColorPickerDialog() {
        // The dialog opens with Color.RED as its starting color, whatever color was applied
        // before. The listener has to be in place before show() is called, because the dialog
        // reports its result only through this callback.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(DalviZoEditingActivity.this, Color.RED, new ColorPickerDialog.ColorSelectedListener() {

            // The dialog calls this once per selection with the chosen color as an int. It runs
            // after show() has returned, so collageType is read when the color is picked, not when
            // the dialog was opened. A layout switch made while the dialog is open sends the color
            // to the newly shown fragment.
            @Override
            public void onColorSelected(int i) {
                // The picked color int is stored in currentIndex before any branch runs. The field
                // therefore holds the last chosen color even when no fragment matches collageType.
                // Every applyColor call below reads it from here rather than from the parameter.
                currentIndex = i;

                // Every branch looks up a fragment by tag and casts it to the class matching
                // collageType, so the type number, the tag string and the class must stay paired.
                // If a tag holds a fragment of another class, the cast throws ClassCastException.
                // The result is used without a null check, so the fragment for the current type
                // must already be added under its tag. The lookup goes through the platform
                // getFragmentManager(), so fragments added through the support manager are not
                // found here. The type numbers follow a per-group scheme for layout k of group n.
                // The first layout is n itself. Layouts 2 to 10 are 10n + (k - 1). Layout 11 is
                // 10(n + 1). Layouts 12 and later are 100n + (k - 1). For example, "Collage_4_2"
                // is 41, "Collage_4_11" is 50, "Collage_4_12" is 411 and "Collage_4_24" is 423.
                // Likewise "Collage_1_11" is 20 and "Collage_9_8" is 97. A value outside this
                // chain matches no branch, so nothing is recolored and only currentIndex changes.
                // The first argument to applyColor is 0 in every branch.
                if (collageType == 1) {
                    ((SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_1_1"))
                            .applyColor(0, currentIndex);

                } else if (collageType == 11) {
                    (
                            (CollageFragment1_2) getFragmentManager().findFragmentByTag("Collage_1_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 12) {

                    (
                            (CollageFragment1_3) getFragmentManager().findFragmentByTag("Collage_1_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 13) {
                    (
                            (CollageFragment1_4) getFragmentManager().findFragmentByTag("Collage_1_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 14) {
                    (
                            (CollageFragment1_5) getFragmentManager().findFragmentByTag("Collage_1_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 15) {

                    (
                            (CollageFragment1_6) getFragmentManager().findFragmentByTag("Collage_1_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 16) {
                    (
                            (CollageFragment1_7) getFragmentManager().findFragmentByTag("Collage_1_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 17) {

                    (
                            (CollageFragment1_8) getFragmentManager().findFragmentByTag("Collage_1_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 18) {

                    (
                            (CollageFragment1_9) getFragmentManager().findFragmentByTag("Collage_1_9"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 19) {
                    (
                            (CollageFragment1_10) getFragmentManager().findFragmentByTag("Collage_1_10"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 20) {
                    (
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_1_11"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 111) {
                    (
                            (SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_1_12"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 112) {
                    (
                            (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_1_13"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 113) {
                    (
                            (CollageFragment1_14) getFragmentManager().findFragmentByTag("Collage_1_14"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 114) {
                    (
                            (CollageFragment1_15) getFragmentManager().findFragmentByTag("Collage_1_15"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 115) {
                    (
                            (CollageFragment1_16) getFragmentManager().findFragmentByTag("Collage_1_16"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 116) {

                    (
                            (CollageFragment1_17) getFragmentManager().findFragmentByTag("Collage_1_17"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 117) {
                    (
                            (CollageFragment1_18) getFragmentManager().findFragmentByTag("Collage_1_18"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 118) {
                    (
                            (CollageFragment1_19) getFragmentManager().findFragmentByTag("Collage_1_19"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 2) {
                    (
                            (CollageFragment2_1) getFragmentManager().findFragmentByTag("Collage_2_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 21) {

                    (
                            (CollageFragment2_2) getFragmentManager().findFragmentByTag("Collage_2_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 22) {
                    (
                            (CollageFragment2_3) getFragmentManager().findFragmentByTag("Collage_2_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 23) {
                    (
                            (CollageFragment2_4) getFragmentManager().findFragmentByTag("Collage_2_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 24) {
                    (
                            (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_2_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 25) {
                    (
                            (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_2_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 3) {
                    (
                            (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_3_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 31) {
                    (
                            (CollageFragment3_2) getFragmentManager().findFragmentByTag("Collage_3_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 32) {
                    (
                            (CollageFragment3_3) getFragmentManager().findFragmentByTag("Collage_3_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 33) {
                    (
                            (CollageFragment3_4) getFragmentManager().findFragmentByTag("Collage_3_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 34) {
                    (
                            (CollageFragment3_5) getFragmentManager().findFragmentByTag("Collage_3_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 35) {

                    (
                            (CollageFragment3_6) getFragmentManager().findFragmentByTag("Collage_3_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 36) {
                    (
                            (CollageFragment3_7) getFragmentManager().findFragmentByTag("Collage_3_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 37) {

                    (
                            (CollageFragment3_8) getFragmentManager().findFragmentByTag("Collage_3_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 38) {
                    (
                            (CollageFragment3_9) getFragmentManager().findFragmentByTag("Collage_3_9"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 39) {
                    (
                            (CollageFragment3_10) getFragmentManager().findFragmentByTag("Collage_3_10"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 40) {

                    (
                            (CollageFragment3_11) getFragmentManager().findFragmentByTag("Collage_3_11"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 311) {
                    (
                            (CollageFragment3_12) getFragmentManager().findFragmentByTag("Collage_3_12"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 312) {
                    (
                            (CollageFragment3_13) getFragmentManager().findFragmentByTag("Collage_3_13"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 313) {
                    (
                            (CollageFragment3_14) getFragmentManager().findFragmentByTag("Collage_3_14"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 4) {

                    (
                            (CollageFragment4_1) getFragmentManager().findFragmentByTag("Collage_4_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 41) {
                    (
                            (CollageFragment4_2) getFragmentManager().findFragmentByTag("Collage_4_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 42) {
                    (
                            (CollageFragment4_3) getFragmentManager().findFragmentByTag("Collage_4_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 43) {
                    (
                            (CollageFragment4_4) getFragmentManager().findFragmentByTag("Collage_4_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 44) {

                    (
                            (CollageFragment4_5) getFragmentManager().findFragmentByTag("Collage_4_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 45) {
                    (
                            (CollageFragment4_6) getFragmentManager().findFragmentByTag("Collage_4_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 46) {

                    (
                            (CollageFragment4_7) getFragmentManager().findFragmentByTag("Collage_4_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 47) {
                    (
                            (CollageFragment4_8) getFragmentManager().findFragmentByTag("Collage_4_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 48) {
                    (
                            (CollageFragment4_9) getFragmentManager().findFragmentByTag("Collage_4_9"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 49) {
                    (
                            (CollageFragment4_10) getFragmentManager().findFragmentByTag("Collage_4_10"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 50) {
                    (
                            (CollageFragment4_11) getFragmentManager().findFragmentByTag("Collage_4_11"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 411) {
                    (
                            (CollageFragment4_12) getFragmentManager().findFragmentByTag("Collage_4_12"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 412) {
                    (
                            (CollageFragment4_13) getFragmentManager().findFragmentByTag("Collage_4_13"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 413) {
                    (
                            (CollageFragment4_14) getFragmentManager().findFragmentByTag("Collage_4_14"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 414) {
                    (
                            (CollageFragment4_15) getFragmentManager().findFragmentByTag("Collage_4_15"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 415) {
                    (
                            (CollageFragment4_16) getFragmentManager().findFragmentByTag("Collage_4_16"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 416) {
                    (
                            (CollageFragment4_17) getFragmentManager().findFragmentByTag("Collage_4_17"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 417) {
                    (
                            (CollageFragment4_18) getFragmentManager().findFragmentByTag("Collage_4_18"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 418) {
                    (
                            (CollageFragment4_19) getFragmentManager().findFragmentByTag("Collage_4_19"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 419) {
                    (
                            (CollageFragment4_20) getFragmentManager().findFragmentByTag("Collage_4_20"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 420) {
                    (
                            (CollageFragment4_21) getFragmentManager().findFragmentByTag("Collage_4_21"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 421) {
                    (
                            (CollageFragment4_22) getFragmentManager().findFragmentByTag("Collage_4_22"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 422) {
                    (
                            (CollageFragment4_23) getFragmentManager().findFragmentByTag("Collage_4_23"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 423 || collageType == 423) {
                    (
                            (CollageFragment4_24) getFragmentManager().findFragmentByTag("Collage_4_24"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 5) {

                    (
                            (CollageFragment5_1) getFragmentManager().findFragmentByTag("Collage_5_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 51) {

                    (
                            (CollageFragment5_2) getFragmentManager().findFragmentByTag("Collage_5_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 52) {

                    (
                            (CollageFragment5_3) getFragmentManager().findFragmentByTag("Collage_5_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 53) {

                    (
                            (CollageFragment5_4) getFragmentManager().findFragmentByTag("Collage_5_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 54) {

                    (
                            (CollageFragment5_5) getFragmentManager().findFragmentByTag("Collage_5_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 55) {

                    (
                            (CollageFragment5_6) getFragmentManager().findFragmentByTag("Collage_5_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 56) {

                    (
                            (CollageFragment5_7) getFragmentManager().findFragmentByTag("Collage_5_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 57) {

                    (
                            (CollageFragment5_8) getFragmentManager().findFragmentByTag("Collage_5_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 58) {

                    (
                            (CollageFragment5_9) getFragmentManager().findFragmentByTag("Collage_5_9"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 59) {

                    (
                            (CollageFragment5_10) getFragmentManager().findFragmentByTag("Collage_5_10"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 60) {

                    (
                            (CollageFragment5_11) getFragmentManager().findFragmentByTag("Collage_5_11"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 511) {

                    (
                            (CollageFragment5_12) getFragmentManager().findFragmentByTag("Collage_5_12"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 512) {

                    (
                            (CollageFragment5_13) getFragmentManager().findFragmentByTag("Collage_5_13"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 513) {

                    (
                            (CollageFragment5_14) getFragmentManager().findFragmentByTag("Collage_5_14"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 514) {

                    (
                            (CollageFragment5_15) getFragmentManager().findFragmentByTag("Collage_5_15"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 515) {

                    (
                            (CollageFragment5_16) getFragmentManager().findFragmentByTag("Collage_5_16"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 6) {

                    (
                            (CollageFragment6_1) getFragmentManager().findFragmentByTag("Collage_6_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 61) {

                    (
                            (CollageFragment6_2) getFragmentManager().findFragmentByTag("Collage_6_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 62) {

                    (
                            (CollageFragment6_3) getFragmentManager().findFragmentByTag("Collage_6_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 63) {

                    (
                            (CollageFragment6_4) getFragmentManager().findFragmentByTag("Collage_6_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 64) {

                    (
                            (CollageFragment6_5) getFragmentManager().findFragmentByTag("Collage_6_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 65) {

                    (
                            (CollageFragment6_6) getFragmentManager().findFragmentByTag("Collage_6_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 66) {

                    (
                            (CollageFragment6_7) getFragmentManager().findFragmentByTag("Collage_6_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 67) {

                    (
                            (CollageFragment6_8) getFragmentManager().findFragmentByTag("Collage_6_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 68) {

                    (
                            (CollageFragment6_9) getFragmentManager().findFragmentByTag("Collage_6_9"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 69) {

                    (
                            (CollageFragment6_10) getFragmentManager().findFragmentByTag("Collage_6_10"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 70) {

                    (
                            (CollageFragment6_11) getFragmentManager().findFragmentByTag("Collage_6_11"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 611) {

                    (
                            (CollageFragment6_12) getFragmentManager().findFragmentByTag("Collage_6_12"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 612) {

                    (
                            (CollageFragment6_13) getFragmentManager().findFragmentByTag("Collage_6_13"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 613) {

                    (
                            (CollageFragment6_14) getFragmentManager().findFragmentByTag("Collage_6_14"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 614) {

                    (
                            (CollageFragment6_15) getFragmentManager().findFragmentByTag("Collage_6_15"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 615) {

                    (
                            (CollageFragment6_16) getFragmentManager().findFragmentByTag("Collage_6_16"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 616) {

                    (
                            (CollageFragment6_17) getFragmentManager().findFragmentByTag("Collage_6_17"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 617) {

                    (
                            (CollageFragment6_18) getFragmentManager().findFragmentByTag("Collage_6_18"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 7 || collageType == 7) {

                    (
                            (CollageFragment7_1) getFragmentManager().findFragmentByTag("Collage_7_1"))
                            .applyColor(0,
                                    currentIndex);
                } else if (collageType == 71) {

                    (
                            (CollageFragment7_2) getFragmentManager().findFragmentByTag("Collage_7_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 72) {

                    (
                            (CollageFragment7_3) getFragmentManager().findFragmentByTag("Collage_7_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 73) {

                    (
                            (CollageFragment7_4) getFragmentManager().findFragmentByTag("Collage_7_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 74) {

                    (
                            (CollageFragment7_5) getFragmentManager().findFragmentByTag("Collage_7_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 75) {

                    (
                            (CollageFragment7_6) getFragmentManager().findFragmentByTag("Collage_7_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 76) {

                    (
                            (CollageFragment7_7) getFragmentManager().findFragmentByTag("Collage_7_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 77) {

                    (
                            (CollageFragment7_8) getFragmentManager().findFragmentByTag("Collage_7_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 8) {

                    (
                            (CollageFragment8_1) getFragmentManager().findFragmentByTag("Collage_8_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 81) {

                    (
                            (CollageFragment8_2) getFragmentManager().findFragmentByTag("Collage_8_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 82) {

                    (
                            (CollageFragment8_3) getFragmentManager().findFragmentByTag("Collage_8_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 83) {

                    (
                            (CollageFragment8_4) getFragmentManager().findFragmentByTag("Collage_8_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 84) {

                    (
                            (CollageFragment8_5) getFragmentManager().findFragmentByTag("Collage_8_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 85) {

                    (
                            (CollageFragment8_6) getFragmentManager().findFragmentByTag("Collage_8_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 86) {

                    (
                            (CollageFragment8_7) getFragmentManager().findFragmentByTag("Collage_8_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 87) {

                    (
                            (CollageFragment8_8) getFragmentManager().findFragmentByTag("Collage_8_8"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 9) {

                    (
                            (CollageFragment9_1) getFragmentManager().findFragmentByTag("Collage_9_1"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 91) {

                    (
                            (CollageFragment9_2) getFragmentManager().findFragmentByTag("Collage_9_2"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 92) {

                    (
                            (CollageFragment9_3) getFragmentManager().findFragmentByTag("Collage_9_3"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 93) {

                    (
                            (CollageFragment9_4) getFragmentManager().findFragmentByTag("Collage_9_4"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 94) {

                    (
                            (CollageFragment9_5) getFragmentManager().findFragmentByTag("Collage_9_5"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 95) {

                    (
                            (CollageFragment9_6) getFragmentManager().findFragmentByTag("Collage_9_6"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 96) {

                    (
                            (CollageFragment9_7) getFragmentManager().findFragmentByTag("Collage_9_7"))
                            .applyColor(0, currentIndex);
                } else if (collageType == 97) {

                    (
                            (CollageFragment9_8) getFragmentManager().findFragmentByTag("Collage_9_8"))
                            .applyColor(0, currentIndex);
                }

            }

        });
        // show() does not wait for a choice, so this method returns before any color is applied.
        // Code after this call cannot rely on the new color being set.
        colorPickerDialog.show();
    }
}
