package com.dalvizo.photo.editor.TreeActivity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.c;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.TreeTextSticker.StickerView;
import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment1;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment2;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment3;
import com.dalvizo.photo.editor.collage.CollageSingleFragment;
import com.dalvizo.photo.editor.collage.CollageFragment114;
import com.dalvizo.photo.editor.collage.CollageFragment115;
import com.dalvizo.photo.editor.collage.CollageFragment116;
import com.dalvizo.photo.editor.collage.CollageFragment117;
import com.dalvizo.photo.editor.collage.CollageFragment182;
import com.dalvizo.photo.editor.collage.CollageFragment192;
import com.dalvizo.photo.editor.collage.CollageFragment210;
import com.dalvizo.photo.editor.collage.CollageFragment310;
import com.dalvizo.photo.editor.collage.Collage14Fragment;
import com.dalvizo.photo.editor.collage.Collage15Fragment;
import com.dalvizo.photo.editor.collage.Collage16Fragment;
import com.dalvizo.photo.editor.collage.Collage17Fragment;
import com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment;
import com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.collage.Collage2x2Fragment;
import com.dalvizo.photo.editor.collage.Collage2x3Fragment;
import com.dalvizo.photo.editor.collage.Collage2x4Fragment;
import com.dalvizo.photo.editor.collage.CollageFragment2_5;
import com.dalvizo.photo.editor.collage.CollageFragment2_6;
import com.dalvizo.photo.editor.collage.CollageFragment3_1;
import com.dalvizo.photo.editor.collage.ThreeImageCollageFragment;
import com.dalvizo.photo.editor.collage.Collage3Fragment11;
import com.dalvizo.photo.editor.collage.Collage3Fragment12;
import com.dalvizo.photo.editor.collage.CollageFragment13;
import com.dalvizo.photo.editor.collage.CollageFragment14;
import com.dalvizo.photo.editor.collage.CollageLayout32Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout33Fragment;
import com.dalvizo.photo.editor.collage.CollageThreeFourFragment;
import com.dalvizo.photo.editor.collage.CollageThreeFiveFragment;
import com.dalvizo.photo.editor.collage.Collage36Fragment;
import com.dalvizo.photo.editor.collage.Collage37Fragment;
import com.dalvizo.photo.editor.collage.Collage3Fragment8;
import com.dalvizo.photo.editor.collage.Collage3Fragment9;
import com.dalvizo.photo.editor.collage.Collage41Fragment;
import com.dalvizo.photo.editor.collage.Collage410Fragment;
import com.dalvizo.photo.editor.collage.Collage4Fragment11;
import com.dalvizo.photo.editor.collage.Collage4Fragment12;
import com.dalvizo.photo.editor.collage.CollageLayout13Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout14Fragment;
import com.dalvizo.photo.editor.collage.CollageFragment4x15;
import com.dalvizo.photo.editor.collage.CollageFragment4x16;
import com.dalvizo.photo.editor.collage.CollageLayout417Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout418Fragment;
import com.dalvizo.photo.editor.collage.Collage4Fragment19;
import com.dalvizo.photo.editor.collage.Collage4Fragment2;
import com.dalvizo.photo.editor.collage.CollageFragment4;
import com.dalvizo.photo.editor.collage.CollageFourFragment21;
import com.dalvizo.photo.editor.collage.CollageFourFragment22;
import com.dalvizo.photo.editor.collage.Collage4Fragment23;
import com.dalvizo.photo.editor.collage.Collage4Fragment24;
import com.dalvizo.photo.editor.collage.CollageFragment43;
import com.dalvizo.photo.editor.collage.CollageFragment44;
import com.dalvizo.photo.editor.collage.Collage45Fragment;
import com.dalvizo.photo.editor.collage.Collage46Fragment;
import com.dalvizo.photo.editor.collage.Collage47Fragment;
import com.dalvizo.photo.editor.collage.Collage48Fragment;
import com.dalvizo.photo.editor.collage.CollageFourFragment;
import com.dalvizo.photo.editor.collage.CollageFiveFragment;
import com.dalvizo.photo.editor.collage.CollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment3;
import com.dalvizo.photo.editor.collage.CollageFragment5;
import com.dalvizo.photo.editor.collage.CollageFragment6;
import com.dalvizo.photo.editor.collage.CollageFragment7;
import com.dalvizo.photo.editor.collage.CollageFragment8;
import com.dalvizo.photo.editor.collage.CollageFragment9;
import com.dalvizo.photo.editor.collage.FiveImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment10;
import com.dalvizo.photo.editor.collage.CollageFragment11;
import com.dalvizo.photo.editor.collage.CollageFragment12;
import com.dalvizo.photo.editor.collage.CollageFragment15;
import com.dalvizo.photo.editor.collage.FiveImageCollageFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment16;
import com.dalvizo.photo.editor.collage.CollageFragment17;
import com.dalvizo.photo.editor.collage.CollageFragment18;
import com.dalvizo.photo.editor.collage.CollageFragment19;
import com.dalvizo.photo.editor.collage.CollageFragment20;
import com.dalvizo.photo.editor.collage.CollageFragment21;
import com.dalvizo.photo.editor.collage.CollageFragment22;
import com.dalvizo.photo.editor.collage.CollageFragment23;
import com.dalvizo.photo.editor.collage.CollageFragment24;
import com.dalvizo.photo.editor.collage.CollageFragment25;
import com.dalvizo.photo.editor.collage.CollageFragment26;
import com.dalvizo.photo.editor.collage.CollageFragment27;
import com.dalvizo.photo.editor.collage.CollageFragment28;
import com.dalvizo.photo.editor.collage.CollageFragment29;
import com.dalvizo.photo.editor.collage.CollageFragment30;
import com.dalvizo.photo.editor.collage.CollageFragment31;
import com.dalvizo.photo.editor.collage.CollageFragment32;
import com.dalvizo.photo.editor.collage.CollageFragment33;
import com.dalvizo.photo.editor.collage.CollageFragment34;
import com.dalvizo.photo.editor.collage.CollageFragment35;
import com.dalvizo.photo.editor.collage.CollageFragment36;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment37;
import com.dalvizo.photo.editor.collage.CollageFragment38;
import com.dalvizo.photo.editor.collage.CollageFragment39;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment40;
import com.dalvizo.photo.editor.collage.CollageFragment41;
import com.dalvizo.photo.editor.collage.CollageFragment42;
import com.dalvizo.photo.editor.collage.CollageFragment45;
import com.dalvizo.photo.editor.collage.CollageFragment46;
import com.dalvizo.photo.editor.collage.CollageFragment47;
import com.dalvizo.photo.editor.collage.EightPhotoCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment48;
import com.dalvizo.photo.editor.collage.CollageGridFragment;
import com.dalvizo.photo.editor.collage.CollageNineFragment;
import com.dalvizo.photo.editor.collage.CollageFragment49;
import com.dalvizo.photo.editor.collage.CollageNineFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment50;
import com.dalvizo.photo.editor.collage.CollageFragment51;
import com.dalvizo.photo.editor.collage.CollageFragment52;
import com.dalvizo.photo.editor.collage.CollageFragment53;
import com.dalvizo.photo.editor.collage.CollageNineFragment3;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Editing screen for a collage. The layout in use is known only by the int collageType, and the
 * seek bar listeners turn that code into a fragment tag. The static fields below belong to the
 * class, not to an instance. Every instance shares them, and they keep their values after any one
 * instance is gone.
 */
public class DalviZoEditingActivity extends c implements View.OnClickListener {

    private ImageView previewImage2;
    /**
     * Shared by all instances of this activity. A value written by one instance is seen by the
     * next.
     */
    public static String savedPath;
    public static String savedFileName;
    /**
     * As a static, this reference keeps the bitmap reachable independently of any activity
     * instance until it is overwritten or set to null.
     */
    public static Bitmap collageBitmap;
    /**
     * A static initializer runs once per class load, not per activity. A new instance of this
     * activity does not reset the flag to true.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Static, so one Uri is shared by every instance until reassigned. It is null until then.
     */
    public static Uri imageUri;
    private LinearLayout bottomLayout;

    ArrayList<Size> undoStack;
    /**
     * Holds one of the codes from the table described at setupSeekBarListeners. It starts at 0,
     * and no branch in any chain matches 0. So bar changes have no effect until this is set to a
     * real code.
     */
    private int collageType;
    ArrayList<Size> collageItems;

    ArrayList<Integer> selectedIds2;
    private ImageView undoButton;
    /**
     * Both static ints start at 0 until assigned, and every instance reads the same values.
     */
    public static int canvasWidth;
    public static int canvasHeight;

    private DiscreteSeekBar borderSeekBar;
    /**
     * Written by the border bar's listener on every change, before that listener looks up the
     * fragment.
     */
    private int seekBarProgress;
    private DiscreteSeekBar cornerSeekBar;
    private DiscreteSeekBar angleSeekBar;
    private DiscreteSeekBar spacingSeekBar;
    private ImageView redoButton;
    private LinearLayout bottomToolbar;
    /**
     * Instance flag, one per activity, starting false. The three public flags differ from the
     * statics above in that each new instance gets its own copy.
     */
    public boolean isDirty = false;
    private StickerView activeSticker;
    g interstitialAd2;
    ArrayList<Integer> drawableIds;
    private ImageView bgColorButton;
    private ImageView backgroundButton;
    private FrameLayout collageContainer2;
    /**
     * Starts at 0 until assigned.
     */
    private int currentPhotoIndex;
    c_2 adRequest;
    private ImageView stickerButton;
    private ImageView shareButton;
    private ImageView saveButton;
    /**
     * Starts false for each new instance.
     */
    public boolean isSaving = false;
    private ImageView backButton2;
    /**
     * Starts false for each new instance.
     */
    public boolean isLoading = false;
    /**
     * Built in a field initializer, so it exists before any constructor body runs. Every event it
     * receives is passed on to handleStickerEvent.
     */
    private StickerListener stickerListener = new StickerListener() {
        @Override
        public void onStickerEvent() {
            // The qualified form is needed because a bare this inside the anonymous class would
            // mean the listener, not the activity.
            DalviZoEditingActivity.this.handleStickerEvent();
        }
    };


    /**
     * Attaches a listener to each of the four bars, and all four share one table. collageType
     * picks a tag of the form "Collage_<group>_<index>", and the bar's value goes to the fragment
     * added under that tag. Index 1 of group g has code g. Indexes 2 to 11 have code g*10 + (index
     * - 1), and indexes 12 and up have code g*100 + (index - 1). For example, group 4 index 20
     * gives 400 + 19 = 419, and its tag is "Collage_4_20". This method must run after
     * borderSeekBar, cornerSeekBar, angleSeekBar and spacingSeekBar hold their views. Otherwise
     * the first setOnProgressChangeListener call throws NullPointerException.
     */
    private void setupSeekBarListeners() {
        // Every branch of this bar's listener calls setCornerRadius. Of the four listeners, only
        // this one copies the value into seekBarProgress. Each listener is an anonymous inner
        // class, so it reads collageType from the activity when a change arrives, not when it is
        // attached. Switching layouts therefore needs only a new collageType and a fragment under
        // the matching tag.
        borderSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.d() {
            @Override
            public void b(DiscreteSeekBar discreteSeekBar) {

            }

            // Two methods named a are overridden in this listener. This three-argument one
            // receives the new progress and does all the work. fromUser is never read, so the
            // value is forwarded the same way whatever that flag holds.
            @Override
            public void a(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // Stored before the chain runs, so the field is updated even when collageType
                // matches no branch and the change reaches no fragment.
                seekBarProgress = progress;
                // Codes stay unique only because each group's two-digit run ends at g*10 + 10, one
                // below where the next group starts at (g+1)*10 + 1. Group 1 stops at 20 and group
                // 2 starts at 21. That is why a twelfth layout jumps to g*100 + 11. Using g*10 +
                // 11 would collide: for group 3 it gives 3*10 + 11 = 41, which is already group 4
                // index 2.
                if (collageType == 1) {
                    // Assumes the fragment for the current code was added under exactly this tag
                    // and is of exactly this class. findFragmentByTag returns null when no
                    // fragment carries the tag, and the call below then throws
                    // NullPointerException. A fragment of a different class under this tag makes
                    // the cast throw ClassCastException.
                    SingleImageCollageFragment fragment =
                            (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 1);
                    // The fragment is looked up again on every progress change instead of being
                    // cached. A layout swapped in later is found as soon as collageType names it.
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 11) {
                    // Class names do not follow the tag numbers; for example, CollageFragment210
                    // sits at Collage_1_2. The tag, the cast and the class actually added must
                    // agree, whatever the name suggests. Code 11 is 1*10 + (2 - 1), the second
                    // layout of group 1.
                    CollageFragment210 fragment =
                            (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 12) {
                    CollageFragment310 fragment =
                            (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 13) {
                    Collage14Fragment fragment =
                            (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 14) {
                    Collage15Fragment fragment =
                            (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 15) {
                    Collage16Fragment fragment =
                            (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 16) {
                    Collage17Fragment fragment =
                            (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 17) {
                    SingleImageCollage18Fragment fragment =
                            (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 18) {
                    SingleImageCollage19Fragment fragment =
                            (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 9);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 19) {
                    // Code 19 is 1*10 + (10 - 1), the tenth layout of group 1, with tag
                    // Collage_1_10.
                    CollageFragment1 fragment =
                            (CollageFragment1) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 10);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 20) {
                    // Code 20 is 1*10 + (11 - 1), the last two-digit code group 1 can use. The
                    // next would be 21, which belongs to group 2.
                    SingleImageCollageFragment2 fragment =
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 11);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 111) {
                    // Index 12 switches to three digits: 1*100 + (12 - 1) = 111.
                    SingleImageCollageFragment3 fragment =
                            (SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 12);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 112) {
                    CollageSingleFragment fragment =
                            (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 13);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 113) {
                    CollageFragment114 fragment =
                            (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 14);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 114) {
                    CollageFragment115 fragment =
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 15);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 115) {
                    CollageFragment116 fragment =
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 16);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 116) {
                    CollageFragment117 fragment =
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 17);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 117) {
                    CollageFragment182 fragment =
                            (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 18);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 118) {
                    // Code 118 is 100 + (19 - 1), the nineteenth and last layout of group 1.
                    CollageFragment192 fragment =
                            (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 19);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /*****************Group 2 *************/
                else if (collageType == 2) {
                    // Group 2 holds six layouts: code 2 for index 1, then 21 to 25 for indexes 2
                    // to 6. The last is 2*10 + (6 - 1) = 25.
                    TwoImageCollageFragment fragment =
                            (TwoImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 21) {
                    Collage2x2Fragment fragment =
                            (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 22) {
                    Collage2x3Fragment fragment =
                            (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 23) {
                    Collage2x4Fragment fragment =
                            (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 24) {
                    CollageFragment2_5 fragment =
                            (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 25) {
                    CollageFragment2_6 fragment =
                            (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /******************Group 3*******************/
                else if (collageType == 3) {
                    // Group 3 uses code 3, then 31 to 40, then 311 to 313 for indexes 12 to 14.
                    CollageFragment3_1 fragment =
                            (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 31) {
                    CollageLayout32Fragment fragment =
                            (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 32) {
                    CollageLayout33Fragment fragment =
                            (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 33) {
                    CollageThreeFourFragment fragment =
                            (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 34) {
                    CollageThreeFiveFragment fragment =
                            (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 35) {
                    Collage36Fragment fragment =
                            (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 36) {
                    Collage37Fragment fragment =
                            (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 37) {
                    Collage3Fragment8 fragment =
                            (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 38) {
                    Collage3Fragment9 fragment =
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 9);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 39) {
                    ThreeImageCollageFragment fragment =
                            (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 10);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 40) {
                    // Code 40 is 3*10 + (11 - 1). The next group-3 layout cannot use 41, which is
                    // group 4 index 2, so it takes 311.
                    Collage3Fragment11 fragment =
                            (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 11);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 311) {
                    Collage3Fragment12 fragment =
                            (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 12);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 312) {
                    CollageFragment13 fragment =
                            (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 13);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 313) {
                    // Code 313 is 300 + (14 - 1), the fourteenth and last layout of group 3.
                    CollageFragment14 fragment =
                            (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 14);
                    fragment.setCornerRadius(seekBarProgress);
                }

                /**************GROUP 4th******************/
                else if (collageType == 4) {
                    // Group 4 is the largest, with 24 layouts: code 4, then 41 to 50, then 411 to
                    // 423.
                    Collage41Fragment fragment =
                            (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 41) {
                    Collage4Fragment2 fragment =
                            (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 42) {
                    CollageFragment43 fragment =
                            (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 43) {
                    CollageFragment44 fragment =
                            (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 44) {
                    Collage45Fragment fragment =
                            (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 45) {
                    Collage46Fragment fragment =
                            (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 46) {
                    Collage47Fragment fragment =
                            (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 47) {
                    Collage48Fragment fragment =
                            (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 48) {
                    CollageFourFragment fragment =
                            (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 9);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 49) {
                    Collage410Fragment fragment =
                            (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 10);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 50) {
                    // Code 50 is 4*10 + (11 - 1), group 4 index 11. Code 51 already belongs to
                    // group 5.
                    Collage4Fragment11 fragment =
                            (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 11);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 411) {
                    // Code 411 is 400 + (12 - 1), the first three-digit code of group 4.
                    Collage4Fragment12 fragment =
                            (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 12);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 412) {
                    CollageLayout13Fragment fragment =
                            (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 13);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 413) {
                    CollageLayout14Fragment fragment =
                            (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 14);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 414) {
                    CollageFragment4x15 fragment =
                            (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 15);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 415) {
                    CollageFragment4x16 fragment =
                            (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 16);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 416) {
                    CollageLayout417Fragment fragment =
                            (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 17);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 417) {
                    CollageLayout418Fragment fragment =
                            (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 18);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 418) {
                    Collage4Fragment19 fragment =
                            (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 19);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 419) {
                    // Code 419 is 400 + (20 - 1), so its tag is Collage_4_20. The tag is built by
                    // concatenation from the left with a String first, so 4 and 20 are appended as
                    // text, not added.
                    CollageFragment4 fragment =
                            (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 20);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 420) {
                    CollageFourFragment21 fragment =
                            (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 21);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 421) {
                    CollageFourFragment22 fragment =
                            (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 22);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 422) {
                    Collage4Fragment23 fragment =
                            (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 23);
                    fragment.setCornerRadius(seekBarProgress);
                } else if ((collageType == 423)||(collageType==423)) {
                    // Code 423 is 400 + (24 - 1), the twenty-fourth and last layout of group 4.
                    Collage4Fragment24 fragment =
                            (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 24);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /*********************Group 5*******************/
                else if (collageType == 5) {
                    // Group 5 uses code 5, then 51 to 60, then 511 to 515 for indexes 12 to 16.
                    CollageFiveFragment fragment =
                            (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 51) {
                    CollageFragment9 fragment =
                            (CollageFragment9) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 52) {
                    FiveImageCollageFragment fragment =
                            (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 53) {
                    CollageFragment10 fragment =
                            (CollageFragment10) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 54) {
                    CollageFragment11 fragment =
                            (CollageFragment11) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 55) {
                    CollageFragment12 fragment =
                            (CollageFragment12) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 56) {
                    CollageFragment15 fragment =
                            (CollageFragment15) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 57) {
                    FiveImageCollageFragment2 fragment =
                            (FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 58) {
                    CollageFragment16 fragment =
                            (CollageFragment16) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 9);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 59) {
                    CollageFragment fragment =
                            (CollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 10);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 60) {
                    // Code 60 is 5*10 + (11 - 1), group 5 index 11. Code 61 is where group 6
                    // begins.
                    CollageFragment2 fragment =
                            (CollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 11);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 511) {
                    // Code 511 is 500 + (12 - 1), the first three-digit code of group 5.
                    CollageFragment3 fragment =
                            (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 12);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 512) {
                    CollageFragment5 fragment =
                            (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 13);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 513) {
                    CollageFragment6 fragment =
                            (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 14);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 514) {
                    CollageFragment7 fragment =
                            (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 15);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 515) {
                    // Code 515 is 500 + (16 - 1), the last layout of group 5.
                    CollageFragment8 fragment =
                            (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 16);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /*********************Group 6**********************/
                else if (collageType == 6) {
                    // Group 6 uses code 6, then 61 to 70, then 611 to 617 for indexes 12 to 18.
                    CollageFragment17 fragment =
                            (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 61) {
                    CollageFragment27 fragment =
                            (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 62) {
                    CollageFragment28 fragment =
                            (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 63) {
                    CollageFragment29 fragment =
                            (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 64) {
                    CollageFragment30 fragment =
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 65) {
                    CollageFragment31 fragment =
                            (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 66) {
                    CollageFragment32 fragment =
                            (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 67) {
                    CollageFragment33 fragment =
                            (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 68) {
                    CollageFragment34 fragment =
                            (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 9);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 69) {
                    CollageFragment18 fragment =
                            (CollageFragment18) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 10);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 70) {
                    // Code 70 is 6*10 + (11 - 1), group 6 index 11. Code 71 is where group 7
                    // begins.
                    CollageFragment19 fragment =
                            (CollageFragment19) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 11);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 611) {
                    // Code 611 is 600 + (12 - 1), the first three-digit code of group 6.
                    CollageFragment20 fragment =
                            (CollageFragment20) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 12);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 612) {
                    CollageFragment21 fragment =
                            (CollageFragment21) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 13);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 613) {
                    CollageFragment22 fragment =
                            (CollageFragment22) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 14);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 614) {
                    CollageFragment23 fragment =
                            (CollageFragment23) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 15);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 615) {
                    CollageFragment24 fragment =
                            (CollageFragment24) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 16);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 616) {
                    CollageFragment25 fragment =
                            (CollageFragment25) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 17);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 617) {
                    // Code 617 is 600 + (18 - 1), the last layout of group 6.
                    CollageFragment26 fragment =
                            (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 18);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /*****************Group 7*********************/
                else if ((collageType == 7)||(collageType == 7)) {
                    // Group 7 has eight layouts: code 7, then 71 to 77. Its codes end well before
                    // 81, so no three-digit codes appear.
                    CollageFragment35 fragment =
                            (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 71) {
                    CollageFragment36 fragment =
                            (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 72) {
                    SevenImageCollageFragment fragment =
                            (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 73) {
                    CollageFragment37 fragment =
                            (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 74) {
                    CollageFragment38 fragment =
                            (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 75) {
                    CollageFragment39 fragment =
                            (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 76) {
                    SevenImageCollageFragment2 fragment =
                            (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 77) {
                    // Code 77 is 7*10 + (8 - 1), the eighth layout of group 7.
                    CollageFragment40 fragment =
                            (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /*********************Group8*******************/
                else if (collageType == 8) {
                    // Group 8 also has eight layouts: code 8, then 81 to 87.
                    CollageFragment41 fragment =
                            (CollageFragment41) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 81) {
                    CollageFragment42 fragment =
                            (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 82) {
                    CollageFragment45 fragment =
                            (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 83) {
                    CollageFragment46 fragment =
                            (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 84) {
                    CollageFragment47 fragment =
                            (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 85) {
                    EightPhotoCollageFragment fragment =
                            (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 86) {
                    CollageFragment48 fragment =
                            (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 87) {
                    // Code 87 is 8*10 + (8 - 1), the last layout of group 8.
                    CollageGridFragment fragment =
                            (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                }
                /************************Group9 Line***********************/
                else if (collageType == 9) {
                    // Group 9 has eight layouts: code 9, then 91 to 97. A ninth would take 9*10 +
                    // (9 - 1) = 98.
                    CollageNineFragment fragment =
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 1);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 91) {
                    CollageFragment49 fragment =
                            (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 92) {
                    CollageNineFragment2 fragment =
                            (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 3);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 93) {
                    CollageFragment50 fragment =
                            (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 94) {
                    CollageFragment51 fragment =
                            (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 5);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 95) {
                    CollageFragment52 fragment =
                            (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 6);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 96) {
                    CollageFragment53 fragment =
                            (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 7);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 97) {
                    // Code 97 is 9*10 + (8 - 1), the last layout of group 9.
                    CollageNineFragment3 fragment =
                            (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 8);
                    fragment.setCornerRadius(seekBarProgress);
                }


            }

            @Override
            public void a(DiscreteSeekBar discreteSeekBar) {

            }
        });
        // Every branch of this bar's listener calls setImageRotation with the raw progress. Unlike
        // the border listener, it keeps no copy of the value in a field.
        cornerSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.d() {
            @Override
            public void b(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void a(DiscreteSeekBar seekBar, int progress, boolean fromUser) {

                // Uses the same code-to-tag table as the border listener, branch for branch. A
                // layout added to one chain needs the same branch in all four chains. Otherwise
                // the bars without it do nothing for that layout, and nothing reports the miss.
                if (collageType == 1) {
                    SingleImageCollageFragment fragment =
                            (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 1);
                    // The bar's int reaches the fragment unchanged. No range check or scaling
                    // happens here, so whatever range the bar allows is the range the fragment
                    // receives.
                    fragment.setImageRotation(progress);
                } else if (collageType == 11) {
                    CollageFragment210 fragment =
                            (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 12) {
                    CollageFragment310 fragment =
                            (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 13) {
                    Collage14Fragment fragment =
                            (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 14) {
                    Collage15Fragment fragment =
                            (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 15) {
                    Collage16Fragment fragment =
                            (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 16) {
                    Collage17Fragment fragment =
                            (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 17) {
                    SingleImageCollage18Fragment fragment =
                            (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 8);
                    fragment.setImageRotation(progress);
                } else if (collageType == 18) {
                    SingleImageCollage19Fragment fragment =
                            (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 9);
                    fragment.setImageRotation(progress);
                } else if (collageType == 19) {
                    CollageFragment1 fragment =
                            (CollageFragment1) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 10);
                    fragment.setImageRotation(progress);
                } else if (collageType == 20) {
                    SingleImageCollageFragment2 fragment =
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 11);
                    fragment.setImageRotation(progress);
                } else if (collageType == 111) {
                    SingleImageCollageFragment3 fragment =
                            (SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 12);
                    fragment.setImageRotation(progress);
                } else if (collageType == 112) {
                    CollageSingleFragment fragment =
                            (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 13);
                    fragment.setImageRotation(progress);
                } else if (collageType == 113) {
                    CollageFragment114 fragment =
                            (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 14);
                    fragment.setImageRotation(progress);
                } else if (collageType == 114) {
                    CollageFragment115 fragment =
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 15);
                    fragment.setImageRotation(progress);
                } else if (collageType == 115) {
                    CollageFragment116 fragment =
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 16);
                    fragment.setImageRotation(progress);
                } else if (collageType == 116) {
                    CollageFragment117 fragment =
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 17);
                    fragment.setImageRotation(progress);
                } else if (collageType == 117) {
                    CollageFragment182 fragment =
                            (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 18);
                    fragment.setImageRotation(progress);
                } else if (collageType == 118) {
                    CollageFragment192 fragment =
                            (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 19);
                    fragment.setImageRotation(progress);
                }
                /*************Group 2*******************/
                else if (collageType == 2) {
                    TwoImageCollageFragment fragment =
                            (TwoImageCollageFragment) getFragmentManager()
                                    .findFragmentByTag("Collage_" + 2 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 21) {
                    Collage2x2Fragment fragment =
                            (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 22) {
                    Collage2x3Fragment fragment =
                            (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 23) {
                    Collage2x4Fragment fragment =
                            (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 24) {
                    CollageFragment2_5 fragment =
                            (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 25) {
                    CollageFragment2_6 fragment =
                            (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 6);
                    fragment.setImageRotation(progress);
                }
                /******************Group 3*******************/
                else if (collageType == 3) {
                    CollageFragment3_1 fragment =
                            (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 31) {
                    CollageLayout32Fragment fragment =
                            (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 32) {
                    CollageLayout33Fragment fragment =
                            (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 33) {
                    CollageThreeFourFragment fragment =
                            (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 34) {
                    CollageThreeFiveFragment fragment =
                            (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 35) {
                    Collage36Fragment fragment =
                            (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 36) {
                    Collage37Fragment fragment =
                            (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 37) {
                    Collage3Fragment8 fragment =
                            (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 8);
                    fragment.setImageRotation(progress);
                } else if (collageType == 38) {
                    Collage3Fragment9 fragment =
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 9);
                    fragment.setImageRotation(progress);
                } else if (collageType == 39) {
                    ThreeImageCollageFragment fragment =
                            (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 10);
                    fragment.setImageRotation(progress);
                } else if (collageType == 40) {
                    Collage3Fragment11 fragment =
                            (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 11);
                    fragment.setImageRotation(progress);
                } else if (collageType == 311) {
                    Collage3Fragment12 fragment =
                            (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 12);
                    fragment.setImageRotation(progress);
                } else if (collageType == 312) {
                    CollageFragment13 fragment =
                            (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 13);
                    fragment.setImageRotation(progress);
                } else if (collageType == 313) {
                    CollageFragment14 fragment =
                            (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 14);
                    fragment.setImageRotation(progress);
                }

                /**************GROUP 4th******************/
                else if (collageType == 4) {
                    Collage41Fragment fragment =
                            (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 41) {
                    Collage4Fragment2 fragment =
                            (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 42) {
                    CollageFragment43 fragment =
                            (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 43) {
                    CollageFragment44 fragment =
                            (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 44) {
                    Collage45Fragment fragment =
                            (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 45) {
                    Collage46Fragment fragment =
                            (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 46) {
                    Collage47Fragment fragment =
                            (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 47) {
                    Collage48Fragment fragment =
                            (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 8);
                    fragment.setImageRotation(progress);
                } else if (collageType == 48) {
                    CollageFourFragment fragment =
                            (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 9);
                    fragment.setImageRotation(progress);
                } else if (collageType == 49) {
                    Collage410Fragment fragment =
                            (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 10);
                    fragment.setImageRotation(progress);
                } else if (collageType == 50) {
                    Collage4Fragment11 fragment =
                            (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 11);
                    fragment.setImageRotation(progress);
                } else if (collageType == 411) {
                    Collage4Fragment12 fragment =
                            (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 12);
                    fragment.setImageRotation(progress);
                } else if (collageType == 412) {
                    CollageLayout13Fragment fragment =
                            (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 13);
                    fragment.setImageRotation(progress);
                } else if (collageType == 413) {
                    CollageLayout14Fragment fragment =
                            (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 14);
                    fragment.setImageRotation(progress);
                } else if (collageType == 414) {
                    CollageFragment4x15 fragment =
                            (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 15);
                    fragment.setImageRotation(progress);
                } else if (collageType == 415) {
                    CollageFragment4x16 fragment =
                            (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 16);
                    fragment.setImageRotation(progress);
                } else if (collageType == 416) {
                    CollageLayout417Fragment fragment =
                            (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 17);
                    fragment.setImageRotation(progress);
                } else if (collageType == 417) {
                    CollageLayout418Fragment fragment =
                            (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 18);
                    fragment.setImageRotation(progress);
                } else if (collageType == 418) {
                    Collage4Fragment19 fragment =
                            (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 19);
                    fragment.setImageRotation(progress);
                } else if (collageType == 419) {
                    CollageFragment4 fragment =
                            (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 20);
                    fragment.setImageRotation(progress);
                } else if (collageType == 420) {
                    CollageFourFragment21 fragment =
                            (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 21);
                    fragment.setImageRotation(progress);
                } else if (collageType == 421) {
                    CollageFourFragment22 fragment =
                            (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 22);
                    fragment.setImageRotation(progress);
                } else if (collageType == 422) {
                    Collage4Fragment23 fragment =
                            (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 23);
                    fragment.setImageRotation(progress);
                } else if ((collageType == 423)||(collageType==423)) {
                    Collage4Fragment24 fragment =
                            (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 24);
                    fragment.setImageRotation(progress);
                }

                /*********************Group 5*******************/
                else if (collageType == 5) {
                    CollageFiveFragment fragment =
                            (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 51) {
                    CollageFragment9 fragment =
                            (CollageFragment9) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 52) {
                    FiveImageCollageFragment fragment =
                            (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 53) {
                    CollageFragment10 fragment =
                            (CollageFragment10) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 54) {
                    CollageFragment11 fragment =
                            (CollageFragment11) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 55) {
                    CollageFragment12 fragment =
                            (CollageFragment12) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 56) {
                    CollageFragment15 fragment =
                            (CollageFragment15) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 57) {
                    FiveImageCollageFragment2 fragment =
                            (FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 8);
                    fragment.setImageRotation(progress);
                } else if (collageType == 58) {
                    CollageFragment16 fragment =
                            (CollageFragment16) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 9);
                    fragment.setImageRotation(progress);
                } else if (collageType == 59) {
                    CollageFragment fragment =
                            (CollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 10);
                    fragment.setImageRotation(progress);
                } else if (collageType == 60) {
                    CollageFragment2 fragment =
                            (CollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 11);
                    fragment.setImageRotation(progress);
                } else if (collageType == 511) {
                    CollageFragment3 fragment =
                            (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 12);
                    fragment.setImageRotation(progress);
                } else if (collageType == 512) {
                    CollageFragment5 fragment =
                            (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 13);
                    fragment.setImageRotation(progress);
                } else if (collageType == 513) {
                    CollageFragment6 fragment =
                            (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 14);
                    fragment.setImageRotation(progress);
                } else if (collageType == 514) {
                    CollageFragment7 fragment =
                            (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 15);
                    fragment.setImageRotation(progress);
                } else if (collageType == 515) {
                    CollageFragment8 fragment =
                            (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 16);
                    fragment.setImageRotation(progress);
                }
                /*********************Group 6*******************/
                else if (collageType == 6) {
                    CollageFragment17 fragment =
                            (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 61) {
                    CollageFragment27 fragment =
                            (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 62) {
                    CollageFragment28 fragment =
                            (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 63) {
                    CollageFragment29 fragment =
                            (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 64) {
                    CollageFragment30 fragment =
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 65) {
                    CollageFragment31 fragment =
                            (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 66) {
                    CollageFragment32 fragment =
                            (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 67) {
                    CollageFragment33 fragment =
                            (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 8);
                    fragment.setImageRotation(progress);
                } else if (collageType == 68) {
                    CollageFragment34 fragment =
                            (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 9);
                    fragment.setImageRotation(progress);
                } else if (collageType == 69) {
                    CollageFragment18 fragment =
                            (CollageFragment18) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 10);
                    fragment.setImageRotation(progress);
                } else if (collageType == 70) {
                    CollageFragment19 fragment =
                            (CollageFragment19) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 11);
                    fragment.setImageRotation(progress);
                } else if (collageType == 611) {
                    CollageFragment20 fragment =
                            (CollageFragment20) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 12);
                    fragment.setImageRotation(progress);
                } else if (collageType == 612) {
                    CollageFragment21 fragment =
                            (CollageFragment21) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 13);
                    fragment.setImageRotation(progress);
                } else if (collageType == 613) {
                    CollageFragment22 fragment =
                            (CollageFragment22) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 14);
                    fragment.setImageRotation(progress);
                } else if (collageType == 614) {
                    CollageFragment23 fragment =
                            (CollageFragment23) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 15);
                    fragment.setImageRotation(progress);
                } else if (collageType == 615) {
                    CollageFragment24 fragment =
                            (CollageFragment24) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 16);
                    fragment.setImageRotation(progress);
                } else if (collageType == 616) {
                    CollageFragment25 fragment =
                            (CollageFragment25) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 17);
                    fragment.setImageRotation(progress);
                } else if (collageType == 617) {
                    CollageFragment26 fragment =
                            (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 18);
                    fragment.setImageRotation(progress);
                }
                /*****************GROUP7******************/
                else if ((collageType == 7)||(collageType == 7)) {
                    CollageFragment35 fragment =
                            (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 71) {
                    CollageFragment36 fragment =
                            (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 72) {
                    SevenImageCollageFragment fragment =
                            (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 73) {
                    CollageFragment37 fragment =
                            (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 74) {
                    CollageFragment38 fragment =
                            (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 75) {
                    CollageFragment39 fragment =
                            (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 76) {
                    SevenImageCollageFragment2 fragment =
                            (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 77) {
                    CollageFragment40 fragment =
                            (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 8);
                    fragment.setImageRotation(progress);
                }
                /*********************Group8*******************/
                else if (collageType == 8) {
                    CollageFragment41 fragment =
                            (CollageFragment41) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 81) {
                    CollageFragment42 fragment =
                            (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 82) {
                    CollageFragment45 fragment =
                            (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 83) {
                    CollageFragment46 fragment =
                            (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 84) {
                    CollageFragment47 fragment =
                            (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 85) {
                    EightPhotoCollageFragment fragment =
                            (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 86) {
                    CollageFragment48 fragment =
                            (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 87) {
                    CollageGridFragment fragment =
                            (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 8);
                    fragment.setImageRotation(progress);
                }
                /*****GROUP9*****/
                else if (collageType == 9) {
                    CollageNineFragment fragment =
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 1);
                    fragment.setImageRotation(progress);
                } else if (collageType == 91) {
                    CollageFragment49 fragment =
                            (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 2);
                    fragment.setImageRotation(progress);
                } else if (collageType == 92) {
                    CollageNineFragment2 fragment =
                            (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 3);
                    fragment.setImageRotation(progress);
                } else if (collageType == 93) {
                    CollageFragment50 fragment =
                            (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 4);
                    fragment.setImageRotation(progress);
                } else if (collageType == 94) {
                    CollageFragment51 fragment =
                            (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 5);
                    fragment.setImageRotation(progress);
                } else if (collageType == 95) {
                    CollageFragment52 fragment =
                            (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 6);
                    fragment.setImageRotation(progress);
                } else if (collageType == 96) {
                    CollageFragment53 fragment =
                            (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 7);
                    fragment.setImageRotation(progress);
                } else if (collageType == 97) {
                    CollageNineFragment3 fragment =
                            (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 8);
                    fragment.setImageRotation(progress);
                }
            }

            @Override
            public void a(DiscreteSeekBar discreteSeekBar) {

            }
        });
        // Every branch of this bar's listener calls setContainerMargin with the raw progress, and
        // no field keeps the value.
        angleSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.d() {
            @Override
            public void b(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void a(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // Branch order and codes match the border chain exactly. Keeping the four chains
                // in the same order means a side-by-side comparison differs only in the setter
                // name.
                if (collageType == 1) {
                    SingleImageCollageFragment fragment =
                            (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 11) {
                    CollageFragment210 fragment =
                            (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 12) {
                    CollageFragment310 fragment =
                            (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 13) {
                    Collage14Fragment fragment =
                            (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 14) {
                    Collage15Fragment fragment =
                            (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 15) {
                    Collage16Fragment fragment =
                            (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 16) {
                    Collage17Fragment fragment =
                            (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 17) {
                    SingleImageCollage18Fragment fragment =
                            (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 8);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 18) {
                    SingleImageCollage19Fragment fragment =
                            (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 9);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 19) {
                    CollageFragment1 fragment =
                            (CollageFragment1) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 10);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 20) {
                    SingleImageCollageFragment2 fragment =
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 11);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 111) {
                    SingleImageCollageFragment3 fragment =
                            (SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 12);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 112) {
                    CollageSingleFragment fragment =
                            (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 13);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 113) {
                    CollageFragment114 fragment =
                            (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 14);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 114) {
                    CollageFragment115 fragment =
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 15);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 115) {
                    CollageFragment116 fragment =
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 16);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 116) {
                    CollageFragment117 fragment =
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 17);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 117) {
                    CollageFragment182 fragment =
                            (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 18);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 118) {
                    CollageFragment192 fragment =
                            (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 19);
                    fragment.setContainerMargin(progress);
                }
                /******************GROUP 2ND****************************/
                else if (collageType == 2) {
                    TwoImageCollageFragment fragment =
                            (TwoImageCollageFragment) getFragmentManager()
                                    .findFragmentByTag("Collage_" + 2 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 21) {
                    Collage2x2Fragment fragment =
                            (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 22) {
                    Collage2x3Fragment fragment =
                            (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 23) {
                    Collage2x4Fragment fragment =
                            (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 24) {
                    CollageFragment2_5 fragment =
                            (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 25) {
                    CollageFragment2_6 fragment =
                            (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 6);
                    fragment.setContainerMargin(progress);
                }
                /*************Group 3rd*******************************/
                else if (collageType == 3) {
                    CollageFragment3_1 fragment =
                            (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 31) {
                    CollageLayout32Fragment fragment =
                            (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 32) {
                    CollageLayout33Fragment fragment =
                            (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 33) {
                    CollageThreeFourFragment fragment =
                            (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 34) {
                    CollageThreeFiveFragment fragment =
                            (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 35) {
                    Collage36Fragment fragment =
                            (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 36) {
                    Collage37Fragment fragment =
                            (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 37) {
                    Collage3Fragment8 fragment =
                            (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 8);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 38) {
                    Collage3Fragment9 fragment =
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 9);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 39) {
                    ThreeImageCollageFragment fragment =
                            (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 10);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 40) {
                    Collage3Fragment11 fragment =
                            (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 11);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 311) {
                    Collage3Fragment12 fragment =
                            (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 12);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 312) {
                    CollageFragment13 fragment =
                            (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 13);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 313) {
                    CollageFragment14 fragment =
                            (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 14);
                    fragment.setContainerMargin(progress);
                }
                /**************GROUP 4th******************/
                else if (collageType == 4) {
                    Collage41Fragment fragment =
                            (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 41) {
                    Collage4Fragment2 fragment =
                            (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 42) {
                    CollageFragment43 fragment =
                            (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 43) {
                    CollageFragment44 fragment =
                            (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 44) {
                    Collage45Fragment fragment =
                            (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 45) {
                    Collage46Fragment fragment =
                            (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 46) {
                    Collage47Fragment fragment =
                            (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 47) {
                    Collage48Fragment fragment =
                            (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 8);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 48) {
                    CollageFourFragment fragment =
                            (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 9);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 49) {
                    Collage410Fragment fragment =
                            (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 10);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 50) {
                    Collage4Fragment11 fragment =
                            (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 11);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 411) {
                    Collage4Fragment12 fragment =
                            (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 12);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 412) {
                    CollageLayout13Fragment fragment =
                            (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 13);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 413) {
                    CollageLayout14Fragment fragment =
                            (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 14);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 414) {
                    CollageFragment4x15 fragment =
                            (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 15);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 415) {
                    CollageFragment4x16 fragment =
                            (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 16);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 416) {
                    CollageLayout417Fragment fragment =
                            (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 17);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 417) {
                    CollageLayout418Fragment fragment =
                            (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 18);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 418) {
                    Collage4Fragment19 fragment =
                            (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 19);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 419) {
                    CollageFragment4 fragment =
                            (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 20);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 420) {
                    CollageFourFragment21 fragment =
                            (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 21);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 421) {
                    CollageFourFragment22 fragment =
                            (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 22);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 422) {
                    Collage4Fragment23 fragment =
                            (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 23);
                    fragment.setContainerMargin(progress);
                } else if ((collageType == 423)||(collageType==423)) {
                    Collage4Fragment24 fragment =
                            (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 24);
                    fragment.setContainerMargin(progress);
                }
                /*********************Group 5*******************/
                else if (collageType == 5) {
                    CollageFiveFragment fragment =
                            (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 51) {
                    CollageFragment9 fragment =
                            (CollageFragment9) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 52) {
                    FiveImageCollageFragment fragment =
                            (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 53) {
                    CollageFragment10 fragment =
                            (CollageFragment10) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 54) {
                    CollageFragment11 fragment =
                            (CollageFragment11) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 55) {
                    CollageFragment12 fragment =
                            (CollageFragment12) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 56) {
                    CollageFragment15 fragment =
                            (CollageFragment15) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 57) {
                    FiveImageCollageFragment2 fragment =
                            (FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 8);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 58) {
                    CollageFragment16 fragment =
                            (CollageFragment16) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 9);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 59) {
                    CollageFragment fragment =
                            (CollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 10);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 60) {
                    CollageFragment2 fragment =
                            (CollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 11);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 511) {
                    CollageFragment3 fragment =
                            (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 12);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 512) {
                    CollageFragment5 fragment =
                            (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 13);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 513) {
                    CollageFragment6 fragment =
                            (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 14);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 514) {
                    CollageFragment7 fragment =
                            (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 15);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 515) {
                    CollageFragment8 fragment =
                            (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 16);
                    fragment.setContainerMargin(progress);
                }
                /*********************Group 6*******************/
                else if (collageType == 6) {
                    CollageFragment17 fragment =
                            (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 61) {
                    CollageFragment27 fragment =
                            (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 62) {
                    CollageFragment28 fragment =
                            (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 63) {
                    CollageFragment29 fragment =
                            (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 64) {
                    CollageFragment30 fragment =
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 65) {
                    CollageFragment31 fragment =
                            (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 66) {
                    CollageFragment32 fragment =
                            (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 67) {
                    CollageFragment33 fragment =
                            (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 8);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 68) {
                    CollageFragment34 fragment =
                            (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 9);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 69) {
                    CollageFragment18 fragment =
                            (CollageFragment18) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 10);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 70) {
                    CollageFragment19 fragment =
                            (CollageFragment19) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 11);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 611) {
                    CollageFragment20 fragment =
                            (CollageFragment20) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 12);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 612) {
                    CollageFragment21 fragment =
                            (CollageFragment21) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 13);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 613) {
                    CollageFragment22 fragment =
                            (CollageFragment22) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 14);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 614) {
                    CollageFragment23 fragment =
                            (CollageFragment23) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 15);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 615) {
                    CollageFragment24 fragment =
                            (CollageFragment24) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 16);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 616) {
                    CollageFragment25 fragment =
                            (CollageFragment25) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 17);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 617) {
                    CollageFragment26 fragment =
                            (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 18);
                    fragment.setContainerMargin(progress);
                }
                /*****************GROUP7******************/
                else if ((collageType == 7)||(collageType == 7)) {
                    CollageFragment35 fragment =
                            (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 71) {
                    CollageFragment36 fragment =
                            (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 72) {
                    SevenImageCollageFragment fragment =
                            (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 73) {
                    CollageFragment37 fragment =
                            (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 74) {
                    CollageFragment38 fragment =
                            (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 75) {
                    CollageFragment39 fragment =
                            (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 76) {
                    SevenImageCollageFragment2 fragment =
                            (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 77) {
                    CollageFragment40 fragment =
                            (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 8);
                    fragment.setContainerMargin(progress);
                }
                /*********************Group8*******************/
                else if (collageType == 8) {
                    CollageFragment41 fragment =
                            (CollageFragment41) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 81) {
                    CollageFragment42 fragment =
                            (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 82) {
                    CollageFragment45 fragment =
                            (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 83) {
                    CollageFragment46 fragment =
                            (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 84) {
                    CollageFragment47 fragment =
                            (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 85) {
                    EightPhotoCollageFragment fragment =
                            (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 86) {
                    CollageFragment48 fragment =
                            (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 87) {
                    CollageGridFragment fragment =
                            (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 8);
                    fragment.setContainerMargin(progress);
                }
                /*****************GROUP9************************/
                else if (collageType == 9) {
                    CollageNineFragment fragment =
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 1);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 91) {
                    CollageFragment49 fragment =
                            (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 2);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 92) {
                    CollageNineFragment2 fragment =
                            (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 3);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 93) {
                    CollageFragment50 fragment =
                            (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 4);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 94) {
                    CollageFragment51 fragment =
                            (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 5);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 95) {
                    CollageFragment52 fragment =
                            (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 6);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 96) {
                    CollageFragment53 fragment =
                            (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 7);
                    fragment.setContainerMargin(progress);
                } else if (collageType == 97) {
                    CollageNineFragment3 fragment =
                            (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 8);
                    fragment.setContainerMargin(progress);
                }
            }

            @Override
            public void a(DiscreteSeekBar discreteSeekBar) {

            }
        });

        // Every branch of this bar's listener calls setImageMargins with the raw progress, and no
        // field keeps the value.
        spacingSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.d() {
            @Override
            public void b(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void a(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // When collageType matches none of these codes, the value goes nowhere and no
                // branch reports it.
                if (collageType == 1) {
                    SingleImageCollageFragment fragment =
                            (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 11) {
                    CollageFragment210 fragment =
                            (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 12) {
                    CollageFragment310 fragment =
                            (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 13) {
                    Collage14Fragment fragment =
                            (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 14) {
                    Collage15Fragment fragment =
                            (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 15) {
                    Collage16Fragment fragment =
                            (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 16) {
                    Collage17Fragment fragment =
                            (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 17) {
                    SingleImageCollage18Fragment fragment =
                            (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 8);
                    fragment.setImageMargins(progress);
                } else if (collageType == 18) {
                    SingleImageCollage19Fragment fragment =
                            (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 9);
                    fragment.setImageMargins(progress);
                } else if (collageType == 19) {
                    CollageFragment1 fragment =
                            (CollageFragment1) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 10);
                    fragment.setImageMargins(progress);
                } else if (collageType == 20) {
                    SingleImageCollageFragment2 fragment =
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 11);
                    fragment.setImageMargins(progress);
                } else if (collageType == 111) {
                    SingleImageCollageFragment3 fragment =
                            (SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 12);
                    fragment.setImageMargins(progress);
                } else if (collageType == 112) {
                    CollageSingleFragment fragment =
                            (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 13);
                    fragment.setImageMargins(progress);
                } else if (collageType == 113) {
                    CollageFragment114 fragment =
                            (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 14);
                    fragment.setImageMargins(progress);
                } else if (collageType == 114) {
                    CollageFragment115 fragment =
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 15);
                    fragment.setImageMargins(progress);
                } else if (collageType == 115) {
                    CollageFragment116 fragment =
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 16);
                    fragment.setImageMargins(progress);
                } else if (collageType == 116) {
                    CollageFragment117 fragment =
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 17);
                    fragment.setImageMargins(progress);
                } else if (collageType == 117) {
                    CollageFragment182 fragment =
                            (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 18);
                    fragment.setImageMargins(progress);
                } else if (collageType == 118) {
                    CollageFragment192 fragment =
                            (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 19);
                    fragment.setImageMargins(progress);
                }/********************GROUP 2ND*******************/
                else if (collageType == 2) {
                    TwoImageCollageFragment fragment =
                            (TwoImageCollageFragment) getFragmentManager()
                                    .findFragmentByTag("Collage_" + 2 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 21) {
                    Collage2x2Fragment fragment =
                            (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 22) {
                    Collage2x3Fragment fragment =
                            (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 23) {
                    Collage2x4Fragment fragment =
                            (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 24) {
                    CollageFragment2_5 fragment =
                            (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 25) {
                    CollageFragment2_6 fragment =
                            (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_" + 2 + "_" + 6);
                    fragment.setImageMargins(progress);
                }/**************Group 3rd******************/
                else if (collageType == 3) {
                    CollageFragment3_1 fragment =
                            (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 31) {
                    CollageLayout32Fragment fragment =
                            (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 32) {
                    CollageLayout33Fragment fragment =
                            (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 33) {
                    CollageThreeFourFragment fragment =
                            (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 34) {
                    CollageThreeFiveFragment fragment =
                            (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 35) {
                    Collage36Fragment fragment =
                            (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 36) {
                    Collage37Fragment fragment =
                            (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 37) {
                    Collage3Fragment8 fragment =
                            (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 8);
                    fragment.setImageMargins(progress);
                } else if (collageType == 38) {
                    Collage3Fragment9 fragment =
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 9);
                    fragment.setImageMargins(progress);
                } else if (collageType == 39) {
                    ThreeImageCollageFragment fragment =
                            (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 10);
                    fragment.setImageMargins(progress);
                } else if (collageType == 40) {
                    Collage3Fragment11 fragment =
                            (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 11);
                    fragment.setImageMargins(progress);
                } else if (collageType == 311) {
                    Collage3Fragment12 fragment =
                            (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 12);
                    fragment.setImageMargins(progress);
                } else if (collageType == 312) {
                    CollageFragment13 fragment =
                            (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 13);
                    fragment.setImageMargins(progress);
                } else if (collageType == 313) {
                    CollageFragment14 fragment =
                            (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 14);
                    fragment.setImageMargins(progress);
                }
                /**************GROUP 4th******************/
                else if (collageType == 4) {
                    Collage41Fragment fragment =
                            (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 41) {
                    Collage4Fragment2 fragment =
                            (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 42) {
                    CollageFragment43 fragment =
                            (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 43) {
                    CollageFragment44 fragment =
                            (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 44) {
                    Collage45Fragment fragment =
                            (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 45) {
                    Collage46Fragment fragment =
                            (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 46) {
                    Collage47Fragment fragment =
                            (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 47) {
                    Collage48Fragment fragment =
                            (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 8);
                    fragment.setImageMargins(progress);
                } else if (collageType == 48) {
                    CollageFourFragment fragment =
                            (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 9);
                    fragment.setImageMargins(progress);
                } else if (collageType == 49) {
                    Collage410Fragment fragment =
                            (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 10);
                    fragment.setImageMargins(progress);
                } else if (collageType == 50) {
                    Collage4Fragment11 fragment =
                            (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 11);
                    fragment.setImageMargins(progress);
                } else if (collageType == 411) {
                    Collage4Fragment12 fragment =
                            (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 12);
                    fragment.setImageMargins(progress);
                } else if (collageType == 412) {
                    CollageLayout13Fragment fragment =
                            (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 13);
                    fragment.setImageMargins(progress);
                } else if (collageType == 413) {
                    CollageLayout14Fragment fragment =
                            (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 14);
                    fragment.setImageMargins(progress);
                } else if (collageType == 414) {
                    CollageFragment4x15 fragment =
                            (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 15);
                    fragment.setImageMargins(progress);
                } else if (collageType == 415) {
                    CollageFragment4x16 fragment =
                            (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 16);
                    fragment.setImageMargins(progress);
                } else if (collageType == 416) {
                    CollageLayout417Fragment fragment =
                            (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 17);
                    fragment.setImageMargins(progress);
                } else if (collageType == 417) {
                    CollageLayout418Fragment fragment =
                            (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 18);
                    fragment.setImageMargins(progress);
                } else if (collageType == 418) {
                    Collage4Fragment19 fragment =
                            (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 19);
                    fragment.setImageMargins(progress);
                } else if (collageType == 419) {
                    CollageFragment4 fragment =
                            (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 20);
                    fragment.setImageMargins(progress);
                } else if (collageType == 420) {
                    CollageFourFragment21 fragment =
                            (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 21);
                    fragment.setImageMargins(progress);
                } else if (collageType == 421) {
                    CollageFourFragment22 fragment =
                            (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 22);
                    fragment.setImageMargins(progress);
                } else if (collageType == 422) {
                    Collage4Fragment23 fragment =
                            (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 23);
                    fragment.setImageMargins(progress);
                } else if ((collageType == 423)||(collageType==423)) {
                    Collage4Fragment24 fragment =
                            (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 24);
                    fragment.setImageMargins(progress);
                }

                /*********************Group 5*******************/
                else if (collageType == 5) {
                    CollageFiveFragment fragment =
                            (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 51) {
                    CollageFragment9 fragment =
                            (CollageFragment9) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 52) {
                    FiveImageCollageFragment fragment =
                            (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 53) {
                    CollageFragment10 fragment =
                            (CollageFragment10) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 54) {
                    CollageFragment11 fragment =
                            (CollageFragment11) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 55) {
                    CollageFragment12 fragment =
                            (CollageFragment12) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 56) {
                    CollageFragment15 fragment =
                            (CollageFragment15) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 57) {
                    FiveImageCollageFragment2 fragment =
                            (FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 8);
                    fragment.setImageMargins(progress);
                } else if (collageType == 58) {
                    CollageFragment16 fragment =
                            (CollageFragment16) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 9);
                    fragment.setImageMargins(progress);
                } else if (collageType == 59) {
                    CollageFragment fragment =
                            (CollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 10);
                    fragment.setImageMargins(progress);
                } else if (collageType == 60) {
                    CollageFragment2 fragment =
                            (CollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 11);
                    fragment.setImageMargins(progress);
                } else if (collageType == 511) {
                    CollageFragment3 fragment =
                            (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 12);
                    fragment.setImageMargins(progress);
                } else if (collageType == 512) {
                    CollageFragment5 fragment =
                            (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 13);
                    fragment.setImageMargins(progress);
                } else if (collageType == 513) {
                    CollageFragment6 fragment =
                            (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 14);
                    fragment.setImageMargins(progress);
                } else if (collageType == 514) {
                    CollageFragment7 fragment =
                            (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 15);
                    fragment.setImageMargins(progress);
                } else if (collageType == 515) {
                    CollageFragment8 fragment =
                            (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_" + 5 + "_" + 16);
                    fragment.setImageMargins(progress);
                }
                 /*********************Group 6*******************/
                else if (collageType == 6) {
                    CollageFragment17 fragment =
                            (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 61) {
                    CollageFragment27 fragment =
                            (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 62) {
                    CollageFragment28 fragment =
                            (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 63) {
                    CollageFragment29 fragment =
                            (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 64) {
                    CollageFragment30 fragment =
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 65) {
                    CollageFragment31 fragment =
                            (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 66) {
                    CollageFragment32 fragment =
                            (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 67) {
                    CollageFragment33 fragment =
                            (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 8);
                    fragment.setImageMargins(progress);
                } else if (collageType == 68) {
                    CollageFragment34 fragment =
                            (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 9);
                    fragment.setImageMargins(progress);
                } else if (collageType == 69) {
                    CollageFragment18 fragment =
                            (CollageFragment18) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 10);
                    fragment.setImageMargins(progress);
                } else if (collageType == 70) {
                    CollageFragment19 fragment =
                            (CollageFragment19) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 11);
                    fragment.setImageMargins(progress);
                } else if (collageType == 611) {
                    CollageFragment20 fragment =
                            (CollageFragment20) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 12);
                    fragment.setImageMargins(progress);
                } else if (collageType == 612) {
                    CollageFragment21 fragment =
                            (CollageFragment21) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 13);
                    fragment.setImageMargins(progress);
                } else if (collageType == 613) {
                    CollageFragment22 fragment =
                            (CollageFragment22) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 14);
                    fragment.setImageMargins(progress);
                } else if (collageType == 614) {
                    CollageFragment23 fragment =
                            (CollageFragment23) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 15);
                    fragment.setImageMargins(progress);
                } else if (collageType == 615) {
                    CollageFragment24 fragment =
                            (CollageFragment24) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 16);
                    fragment.setImageMargins(progress);
                } else if (collageType == 616) {
                    CollageFragment25 fragment =
                            (CollageFragment25) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 17);
                    fragment.setImageMargins(progress);
                } else if (collageType == 617) {
                    CollageFragment26 fragment =
                            (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 18);
                    fragment.setImageMargins(progress);
                }
                /*****************GROUP7******************/
                else if ((collageType == 7)||(collageType == 7)) {
                    CollageFragment35 fragment =
                            (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 71) {
                    CollageFragment36 fragment =
                            (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 72) {
                    SevenImageCollageFragment fragment =
                            (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 73) {
                    CollageFragment37 fragment =
                            (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 74) {
                    CollageFragment38 fragment =
                            (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 75) {
                    CollageFragment39 fragment =
                            (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 76) {
                    SevenImageCollageFragment2 fragment =
                            (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 77) {
                    CollageFragment40 fragment =
                            (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 8);
                    fragment.setImageMargins(progress);
                }
                /*********************Group8*******************/
                else if (collageType == 8) {
                    CollageFragment41 fragment =
                            (CollageFragment41) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 81) {
                    CollageFragment42 fragment =
                            (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 82) {
                    CollageFragment45 fragment =
                            (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 83) {
                    CollageFragment46 fragment =
                            (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 84) {
                    CollageFragment47 fragment =
                            (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 85) {
                    EightPhotoCollageFragment fragment =
                            (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 86) {
                    CollageFragment48 fragment =
                            (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 87) {
                    CollageGridFragment fragment =
                            (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_" + 8 + "_" + 8);
                    fragment.setImageMargins(progress);
                }
                /*****************GROUP9************************/

                else if (collageType == 9) {
                    CollageNineFragment fragment =
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 91) {
                    CollageFragment49 fragment =
                            (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 2);
                    fragment.setImageMargins(progress);
                } else if (collageType == 92) {
                    CollageNineFragment2 fragment =
                            (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 3);
                    fragment.setImageMargins(progress);
                } else if (collageType == 93) {
                    CollageFragment50 fragment =
                            (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 4);
                    fragment.setImageMargins(progress);
                } else if (collageType == 94) {
                    CollageFragment51 fragment =
                            (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 95) {
                    CollageFragment52 fragment =
                            (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 6);
                    fragment.setImageMargins(progress);
                } else if (collageType == 96) {
                    CollageFragment53 fragment =
                            (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 7);
                    fragment.setImageMargins(progress);
                } else if (collageType == 97) {
                    CollageNineFragment3 fragment =
                            (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 8);
                    fragment.setImageMargins(progress);
                }

            }

            @Override
            public void a(DiscreteSeekBar discreteSeekBar) {

            }
        });

    }

}
