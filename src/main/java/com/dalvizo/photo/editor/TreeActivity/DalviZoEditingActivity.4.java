package com.dalvizo.photo.editor.TreeActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.TreeTextSticker.TreeStickermain_activity;
import com.dalvizo.photo.editor.TreeTextSticker.TreeTextActivity;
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
import com.dalvizo.photo.editor.collage.CollageSingleFragment;
import com.dalvizo.photo.editor.collage.CollageFragment114;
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
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.util.ArrayList;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Editing screen for one collage. It hosts the layout in flCollageHolder and lets the user pick a
 * background from a horizontal thumbnail list. Sticker and text bitmaps are layered on top as
 * StickerView children. On save it renders the holder to a bitmap and moves on to
 * TreeShareActivity.
 */
public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static fields belong to the class, not the screen. Their values outlive this activity
     * instance and are shared by every instance in the same process.
     */
    public static String savedPath;
    public static String savedFileName;
    public static int savedCount;
    private FrameLayout flCollageHolder;
    private ImageView ivCollageImage;
    /**
     * Holds the last rendering made by saveImageInCache. Being static, it stays reachable after
     * this activity instance is gone.
     */
    public static Bitmap collageBitmap;
    /**
     * Static, so it starts as true once per process; a new instance of the activity does not reset
     * it.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Despite the name, it is filled from the getHeight() of the tapped thumbnail item in
     * setupThumbnailList, then handed to the layout fragment as its first argument.
     */
    public static int canvasWidth;
    public static Uri imageUri;
    private com.dalvizo.photo.editor.adapters.ThemeAdapter collageThumbnailAdapter;
    ArrayList<Size> undoStack;
    private HorizontalListView hlvBackgroundThemes;
    private ImageView ivUndo;
    private ImageView ivRedo;
    private ImageView ivSave;
    private ImageView ivShare;
    private ImageView ivBack;

    private ImageView ivBackground;
    private ImageView ivToolSeven;
    private ImageView ivToolEight;

    private FrameLayout frameLayLayoutToSave;
    private ImageView ivFrameImage;

    private LinearLayout rootLayout;
    private LinearLayout llBottomToolbar;

    private DiscreteSeekBar seekBarBorderWidth;

    private DiscreteSeekBar seekBarImageSpacing;

    private DiscreteSeekBar seekBarBorderRadius;

    private DiscreteSeekBar seekBarRotationAngle;

    /**
     * Layout code read by the thumbnail click handler; setupThumbnailList shows how each value
     * maps to a fragment tag.
     */
    private int collageType;


    private com.dalvizo.photo.editor.TreeTextSticker.StickerView activeSticker;
    private int selectCount;
    /**
     * Sticker views call back through this when their handles should be hidden. Every sticker
     * added by this activity shares this one listener.
     */
    private com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener mStickerListener = new com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener() {
        @Override
        public void onHideControlItems() {
            hideControlItems();
        }
    };

    /**
     * Binds collageItems to the thumbnail strip and routes each tap to the fragment of the current
     * layout. The adapter and the click handler read the same list, so a tap position i is also
     * the index into collageItems. Swapping the list without building a new adapter would make the
     * two disagree.
     */
    private void setupThumbnailList() {
        collageThumbnailAdapter = new com.dalvizo.photo.editor.adapters.ThemeAdapter(this, collageItems);
        hlvBackgroundThemes.setAdapter(collageThumbnailAdapter);
        hlvBackgroundThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Runs on each tap. canvasWidth is updated even when collageType matches no branch
            // below; in that case nothing else happens.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // apply the chosen background to the fragment of the current layout
                canvasWidth = collageItems.get(i).getHeight();
                // Layout codes follow one pattern per photo count n. n itself maps to tag
                // Collage_n_1, n*10+k maps to Collage_n_(k+1) for k from 1 to 10, and n*100+m maps
                // to Collage_n_(m+1) from m = 11 up. For n = 4: 4 gives Collage_4_1, 43 gives
                // Collage_4_4, 50 gives Collage_4_11 and 417 gives Collage_4_18.
                if (collageType == 1) {
                    // Each lookup goes through getFragmentManager(), so the layout fragment must
                    // have been added through that manager under exactly this tag. The cast must
                    // match the fragment's class, or Java throws a ClassCastException.
                    com.dalvizo.photo.editor.collage.SingleImageCollageFragment singleImageCollageFragment = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_1_1");
                    // The second argument is 0 in every branch; only the first, the value in
                    // canvasWidth, depends on the tap.
                    singleImageCollageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 11) {
                    CollageFragment210 collageFragment210 = (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_1_2");
                    collageFragment210.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 12) {
                    CollageFragment310 collageFragment310 = (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_1_3");
                    collageFragment310.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 13) {
                    Collage14Fragment collage14Fragment = (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_1_4");
                    collage14Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 14) {
                    Collage15Fragment collage15Fragment = (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_1_5");
                    collage15Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 15) {
                    Collage16Fragment collage16Fragment = (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_1_6");
                    collage16Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 16) {
                    Collage17Fragment collage17Fragment = (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_1_7");
                    collage17Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 17) {
                    SingleImageCollage18Fragment singleImageCollage18Fragment = (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_1_8");
                    singleImageCollage18Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 18) {
                    SingleImageCollage19Fragment singleImageCollage19Fragment = (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_1_9");
                    singleImageCollage19Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 19) {
                    com.dalvizo.photo.editor.collage.CollageFragment1 collageFragment1 = (com.dalvizo.photo.editor.collage.CollageFragment1) getFragmentManager().findFragmentByTag("Collage_1_10");
                    collageFragment1.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 20) {
                    // Code 20 is group 1's tenth two-digit layout (1*10 + 10). That is why group
                    // 2's two-digit codes start at 21, not 20. Likewise 40, 50, 60 and 70 belong
                    // to groups 3, 4, 5 and 6, and the next group's two-digit codes start one
                    // higher.
                    com.dalvizo.photo.editor.collage.SingleImageCollageFragment2 singleImageCollageFragment2 = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_1_11");
                    singleImageCollageFragment2.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 111) {
                    // First three-digit code: 111 is 1*100 + 11, so the tag is Collage_1_12.
                    com.dalvizo.photo.editor.collage.SingleImageCollageFragment3 singleImageCollageFragment3 = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_1_12");
                    singleImageCollageFragment3.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 112) {
                    CollageSingleFragment collageSingleFragment = (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_1_13");
                    collageSingleFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 113) {
                    CollageFragment114 collageFragment114 = (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_1_14");
                    collageFragment114.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 114) {
                    com.dalvizo.photo.editor.collage.CollageFragment115 collageFragment115 = (com.dalvizo.photo.editor.collage.CollageFragment115) getFragmentManager().findFragmentByTag("Collage_1_15");
                    collageFragment115.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 115) {
                    CollageFragment116 collageFragment116 = (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_1_16");
                    collageFragment116.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 116) {
                    CollageFragment117 collageFragment117 = (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_1_17");
                    collageFragment117.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 117) {
                    CollageFragment182 collageFragment182 = (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_1_18");
                    collageFragment182.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 118) {
                    CollageFragment192 collageFragment192 = (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_1_19");
                    collageFragment192.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 2) {
                    // Group 2 uses only codes 2 and 21 to 25, so it has no three-digit codes.
                    TwoImageCollageFragment twoImageCollageFragment = (TwoImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_2_1");
                    twoImageCollageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 21) {
                    Collage2x2Fragment collage2x2Fragment = (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_2_2");
                    // Some layouts take the background through a differently named method. The
                    // arguments are still the same (canvasWidth, 0) pair.
                    collage2x2Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 22) {
                    Collage2x3Fragment collage2x3Fragment = (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_2_3");
                    collage2x3Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 23) {
                    Collage2x4Fragment collage2x4Fragment = (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_2_4");
                    collage2x4Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 24) {
                    CollageFragment2_5 collageFragment2_5 = (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_2_5");
                    collageFragment2_5.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 25) {
                    CollageFragment2_6 collageFragment2_6 = (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_2_6");
                    collageFragment2_6.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 3) {
                    CollageFragment3_1 collageFragment3_1 = (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_3_1");
                    collageFragment3_1.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 31) {
                    CollageLayout32Fragment collageLayout32Fragment = (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_3_2");
                    collageLayout32Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 32) {
                    CollageLayout33Fragment collageLayout33Fragment = (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_3_3");
                    collageLayout33Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 33) {
                    CollageThreeFourFragment collageThreeFourFragment = (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_3_4");
                    collageThreeFourFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 34) {
                    CollageThreeFiveFragment collageThreeFiveFragment = (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_3_5");
                    collageThreeFiveFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 35) {
                    Collage36Fragment collage36Fragment = (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_3_6");
                    collage36Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 36) {
                    Collage37Fragment collage37Fragment = (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_3_7");
                    collage37Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 37) {
                    Collage3Fragment8 collage3Fragment8 = (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_3_8");
                    collage3Fragment8.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 38) {
                    Collage3Fragment9 collage3Fragment9 = (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_3_9");
                    collage3Fragment9.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 39) {
                    ThreeImageCollageFragment threeImageCollageFragment = (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_3_10");
                    threeImageCollageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 40) {
                    Collage3Fragment11 collage3Fragment11 = (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_3_11");
                    collage3Fragment11.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 311) {
                    Collage3Fragment12 collage3Fragment12 = (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_3_12");
                    collage3Fragment12.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 312) {
                    CollageFragment13 collageFragment13 = (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_3_13");
                    // Same pair of arguments, passed through setBackgroundStyle for this layout.
                    collageFragment13.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 313) {
                    CollageFragment14 collageFragment14 = (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_3_14");
                    collageFragment14.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 4) {
                    Collage41Fragment collage41Fragment = (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_4_1");
                    collage41Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 41) {
                    Collage4Fragment2 collage4Fragment2 = (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_4_2");
                    collage4Fragment2.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 42) {
                    CollageFragment43 collageFragment43 = (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_4_3");
                    collageFragment43.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 43) {
                    CollageFragment44 collageFragment44 = (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_4_4");
                    collageFragment44.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 44) {
                    Collage45Fragment collage45Fragment = (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_4_5");
                    collage45Fragment.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 45) {
                    Collage46Fragment collage46Fragment = (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_4_6");
                    collage46Fragment.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 46) {
                    Collage47Fragment collage47Fragment = (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_4_7");
                    collage47Fragment.setContainerBackground(canvasWidth, 0);
                } else if (collageType == 47) {
                    Collage48Fragment collage48Fragment = (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_4_8");
                    collage48Fragment.setContainerBackground(canvasWidth, 0);
                } else if (collageType == 48) {
                    CollageFourFragment collageFourFragment = (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_4_9");
                    collageFourFragment.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 49) {
                    Collage410Fragment collage410Fragment = (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_4_10");
                    collage410Fragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 50) {
                    Collage4Fragment11 collage4Fragment11 = (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_4_11");
                    collage4Fragment11.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 411) {
                    Collage4Fragment12 collage4Fragment12 = (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_4_12");
                    collage4Fragment12.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 412) {
                    CollageLayout13Fragment collageLayout13Fragment = (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_4_13");
                    collageLayout13Fragment.setBackdrop(canvasWidth, 0);
                } else if (collageType == 413) {
                    CollageLayout14Fragment collageLayout14Fragment = (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_4_14");
                    collageLayout14Fragment.setBackdrop(canvasWidth, 0);
                } else if (collageType == 414) {
                    CollageFragment4x15 collageFragment4x15 = (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_4_15");
                    collageFragment4x15.setContainerBackground(canvasWidth, 0);
                } else if (collageType == 415) {
                    CollageFragment4x16 collageFragment4x16 = (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_4_16");
                    collageFragment4x16.setContainerBackground(canvasWidth, 0);
                } else if (collageType == 416) {
                    CollageLayout417Fragment collageLayout417Fragment = (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_4_17");
                    collageLayout417Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 417) {
                    CollageLayout418Fragment collageLayout418Fragment = (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_4_18");
                    collageLayout418Fragment.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 418) {
                    Collage4Fragment19 collage4Fragment19 = (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_4_19");
                    collage4Fragment19.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 419) {
                    CollageFragment4 collageFragment4 = (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_4_20");
                    collageFragment4.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 420) {
                    CollageFourFragment21 collageFourFragment21 = (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_4_21");
                    collageFourFragment21.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 421) {
                    CollageFourFragment22 collageFourFragment22 = (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_4_22");
                    collageFourFragment22.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 422) {
                    Collage4Fragment23 collage4Fragment23 = (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_4_23");
                    collage4Fragment23.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 423 || collageType == 423) {
                    Collage4Fragment24 collage4Fragment24 = (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_4_24");
                    collage4Fragment24.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 5) {
                    CollageFiveFragment collageFiveFragment = (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_5_1");
                    collageFiveFragment.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 51) {
                    CollageFragment9 collageFragment9 = (CollageFragment9) getFragmentManager().findFragmentByTag("Collage_5_2");
                    collageFragment9.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 52) {
                    FiveImageCollageFragment fiveImageCollageFragment = (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_5_3");
                    fiveImageCollageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 53) {
                    CollageFragment10 collageFragment10 = (CollageFragment10) getFragmentManager().findFragmentByTag("Collage_5_4");
                    collageFragment10.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 54) {
                    CollageFragment11 collageFragment11 = (CollageFragment11) getFragmentManager().findFragmentByTag("Collage_5_5");
                    collageFragment11.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 55) {
                    CollageFragment12 collageFragment12 = (CollageFragment12) getFragmentManager().findFragmentByTag("Collage_5_6");
                    collageFragment12.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 56) {
                    CollageFragment15 collageFragment15 = (CollageFragment15) getFragmentManager().findFragmentByTag("Collage_5_7");
                    collageFragment15.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 57) {
                    FiveImageCollageFragment2 fiveImageCollageFragment2 = (FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_5_8");
                    fiveImageCollageFragment2.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 58) {
                    CollageFragment16 collageFragment16 = (CollageFragment16) getFragmentManager().findFragmentByTag("Collage_5_9");
                    collageFragment16.setImageAndBackgroundColor(canvasWidth, 0);
                } else if (collageType == 59) {
                    CollageFragment collageFragment = (CollageFragment) getFragmentManager().findFragmentByTag("Collage_5_10");
                    collageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 60) {
                    CollageFragment2 collageFragment2 = (CollageFragment2) getFragmentManager().findFragmentByTag("Collage_5_11");
                    collageFragment2.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 511) {
                    CollageFragment3 collageFragment3 = (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_5_12");
                    collageFragment3.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 512) {
                    CollageFragment5 collageFragment5 = (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_5_13");
                    collageFragment5.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 513) {
                    CollageFragment6 collageFragment6 = (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_5_14");
                    collageFragment6.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 514) {
                    CollageFragment7 collageFragment7 = (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_5_15");
                    collageFragment7.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 515) {
                    CollageFragment8 collageFragment8 = (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_5_16");
                    collageFragment8.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 6) {
                    CollageFragment17 collageFragment17 = (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_6_1");
                    collageFragment17.applyBackground(canvasWidth, 0);
                } else if (collageType == 61) {
                    CollageFragment27 collageFragment27 = (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_6_2");
                    collageFragment27.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 62) {
                    CollageFragment28 collageFragment28 = (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_6_3");
                    collageFragment28.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 63) {
                    CollageFragment29 collageFragment29 = (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_6_4");
                    collageFragment29.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 64) {
                    CollageFragment30 collageFragment30 = (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_6_5");
                    collageFragment30.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 65) {
                    CollageFragment31 collageFragment31 = (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_6_6");
                    collageFragment31.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 66) {
                    CollageFragment32 collageFragment32 = (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_6_7");
                    collageFragment32.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 67) {
                    CollageFragment33 collageFragment33 = (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_6_8");
                    collageFragment33.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 68) {
                    CollageFragment34 collageFragment34 = (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_6_9");
                    collageFragment34.setBackground(canvasWidth, 0);
                } else if (collageType == 69) {
                    CollageFragment18 collageFragment18 = (CollageFragment18) getFragmentManager().findFragmentByTag("Collage_6_10");
                    collageFragment18.setBackdrop(canvasWidth, 0);
                } else if (collageType == 70) {
                    CollageFragment19 collageFragment19 = (CollageFragment19) getFragmentManager().findFragmentByTag("Collage_6_11");
                    collageFragment19.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 611) {
                    CollageFragment20 collageFragment20 = (CollageFragment20) getFragmentManager().findFragmentByTag("Collage_6_12");
                    collageFragment20.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 612) {
                    CollageFragment21 collageFragment21 = (CollageFragment21) getFragmentManager().findFragmentByTag("Collage_6_13");
                    collageFragment21.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 613) {
                    CollageFragment22 collageFragment22 = (CollageFragment22) getFragmentManager().findFragmentByTag("Collage_6_14");
                    collageFragment22.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 614) {
                    CollageFragment23 collageFragment23 = (CollageFragment23) getFragmentManager().findFragmentByTag("Collage_6_15");
                    collageFragment23.setBackgroundImageAndColor(canvasWidth, 0);
                } else if (collageType == 615) {
                    CollageFragment24 collageFragment24 = (CollageFragment24) getFragmentManager().findFragmentByTag("Collage_6_16");
                    collageFragment24.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 616) {
                    CollageFragment25 collageFragment25 = (CollageFragment25) getFragmentManager().findFragmentByTag("Collage_6_17");
                    collageFragment25.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 617) {
                    CollageFragment26 collageFragment26 = (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_6_18");
                    collageFragment26.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 7 || collageType == 7) {
                    // Group 7 uses only 7 and 71 to 77, tags Collage_7_1 to Collage_7_8.
                    CollageFragment35 collageFragment35 = (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_7_1");
                    collageFragment35.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 71) {
                    CollageFragment36 collageFragment36 = (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_7_2");
                    collageFragment36.setBackgroundStyle(canvasWidth, 0);
                } else if (collageType == 72) {
                    SevenImageCollageFragment sevenImageCollageFragment = (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_7_3");
                    sevenImageCollageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 73) {
                    CollageFragment37 collageFragment37 = (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_7_4");
                    collageFragment37.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 74) {
                    CollageFragment38 collageFragment38 = (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_7_5");
                    collageFragment38.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 75) {
                    CollageFragment39 collageFragment39 = (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_7_6");
                    collageFragment39.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 76) {
                    SevenImageCollageFragment2 sevenImageCollageFragment2 = (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_7_7");
                    sevenImageCollageFragment2.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 77) {
                    CollageFragment40 collageFragment40 = (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_7_8");
                    collageFragment40.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 8) {
                    CollageFragment41 collageFragment41 = (CollageFragment41) getFragmentManager().findFragmentByTag("Collage_8_1");
                    collageFragment41.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 81) {
                    CollageFragment42 collageFragment42 = (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_8_2");
                    collageFragment42.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 82) {
                    CollageFragment45 collageFragment45 = (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_8_3");
                    collageFragment45.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 83) {
                    CollageFragment46 collageFragment46 = (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_8_4");
                    collageFragment46.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 84) {
                    CollageFragment47 collageFragment47 = (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_8_5");
                    collageFragment47.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 85) {
                    EightPhotoCollageFragment eightPhotoCollageFragment = (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_8_6");
                    eightPhotoCollageFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 86) {
                    CollageFragment48 collageFragment48 = (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_8_7");
                    collageFragment48.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 87) {
                    CollageGridFragment collageGridFragment = (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_8_8");
                    collageGridFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 9) {
                    CollageNineFragment collageNineFragment = (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_9_1");
                    collageNineFragment.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 91) {
                    CollageFragment49 collageFragment49 = (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_9_2");
                    // This layout receives the same (canvasWidth, 0) pair through setCenterImage.
                    collageFragment49.setCenterImage(canvasWidth, 0);
                } else if (collageType == 92) {
                    CollageNineFragment2 collageNineFragment2 = (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_9_3");
                    collageNineFragment2.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 93) {
                    CollageFragment50 collageFragment50 = (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_9_4");
                    // This layout receives the same (canvasWidth, 0) pair through setPlaceholder.
                    collageFragment50.setPlaceholder(canvasWidth, 0);
                } else if (collageType == 94) {
                    CollageFragment51 collageFragment51 = (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_9_5");
                    collageFragment51.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 95) {
                    CollageFragment52 collageFragment52 = (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_9_6");
                    collageFragment52.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 96) {
                    CollageFragment53 collageFragment53 = (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_9_7");
                    collageFragment53.setBackgroundImage(canvasWidth, 0);
                } else if (collageType == 97) {
                    CollageNineFragment3 collageNineFragment3 = (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_9_8");
                    collageNineFragment3.setBackgroundImage(canvasWidth, 0);
                }
            }
        });
    }

    /**
     * Renders flCollageHolder to a bitmap and stores it. It then moves on to TreeShareActivity,
     * either directly or after the path through interstitialAd2. The capture runs before any
     * dialog is shown or another activity is started, so the bitmap reflects the collage at the
     * moment of the call.
     */
    private void saveImageInCache() {
        Log.v("TAG", "saveImageInCache is called");
        // The bitmap is kept in the static collageBitmap as well as passed to saveBitmap, so it
        // stays reachable after this activity instance ends.
        collageBitmap = captureView(flCollageHolder);
        saveBitmap(collageBitmap);



        // The delayed branch runs only when interstitialAd2 exists and its a() returns true. A
        // null field falls through to the else branch, which starts TreeShareActivity at once.
        if (interstitialAd2 != null && interstitialAd2.a()) {
            // The dialog goes through the support fragment manager, separate from the manager that
            // holds the collage layout fragments.
            loadingView.show(getSupportFragmentManager(), "");
            // new Handler() binds to the looper of the calling thread, so the runnable runs on
            // that same thread 3500 ms, that is 3.5 seconds, after the dialog appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before b() is called, so it is off screen by then.
                    loadingView.dismiss();
                    interstitialAd2.b();


                }
            }, 3500);

            // The listener is set after the delayed post. It is still in place before b() is
            // called, because the runnable runs 3500 ms later on the same looper.
            interstitialAd2.a(new a_2() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void a(int i) {
                    super.a(i);

                    startActivity(new Intent(DalviZoEditingActivity.this, TreeShareActivity.class));
                }

                @Override
                public void c() {
                    super.c();

                    startActivity(new Intent(DalviZoEditingActivity.this, TreeShareActivity.class));
                }
            });
        } else {
            // String.valueOf on a null reference yields "null", so this logs without throwing when
            // interstitialAd2 is null.
            Log.d("herre", String.valueOf(interstitialAd2));
            startActivity(new Intent(this, TreeShareActivity.class));
            // Called only after TreeShareActivity has been started, in the branch where
            // interstitialAd2 was null or its a() returned false.
            loadInterstitialAd();
        }
    }

    public boolean isSaving = false;

    public boolean isLoading = false;
    public boolean isDirty = false;

    ArrayList<Size> collageItems;


    ArrayList<Integer> selectedIds2;
    ArrayList<Integer> drawableIds;
    /**
     * Hides the handles of every view recorded in selectedIds. Ids are looked up only under
     * flCollageHolder. An id with no matching view gives null, and instanceof on null is false, so
     * such ids are skipped.
     */
    private void hideControlItems() {
        for (int i = 0; i < selectedIds.size(); i++) {
            View v = flCollageHolder.findViewById(selectedIds.get(i));
            if (v instanceof com.dalvizo.photo.editor.TreeTextSticker.StickerView) {
                ((com.dalvizo.photo.editor.TreeTextSticker.StickerView) v).setControlItemsHidden(true);
            }

        }
    }
    /**
     * Ids of the views added by addStickerImage and addTextImage, in the order they were added;
     * hideControlItems walks this list.
     */
    ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    private int currentPhotoIndex;
    /**
     * Wraps TreeStickermain_activity.selectedBitmap in a new StickerView and adds it on top of the
     * collage. The static bitmap is read at call time, so it must already hold the chosen sticker.
     */
    private void addStickerImage() {
        activeSticker = new com.dalvizo.photo.editor.TreeTextSticker.StickerView(this, mStickerListener);
        activeSticker.setImageBitmap(TreeStickermain_activity.selectedBitmap);

        // A random int becomes the view id, so hideControlItems can find this view again by id.
        currentPhotoIndex = new Random().nextInt();
        // negative random ids are flipped to positive
        if (currentPhotoIndex < 0) {
            // x - 2x equals -x. For example, -37 becomes -37 - (-74) = 37.
            currentPhotoIndex = currentPhotoIndex - currentPhotoIndex * 2;
        }
        // The view and selectedIds get the same value; hideControlItems relies on them matching.
        activeSticker.setId(currentPhotoIndex);
        selectedIds.add(currentPhotoIndex);

        activeSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeSticker.setControlItemsHidden(false);
            }
        });

        // Added as the last child of the FrameLayout, so it draws above the layout fragment and
        // any sticker added before it.
        flCollageHolder.addView(activeSticker);
    }

    /**
     * Same steps as addStickerImage, but the bitmap comes from the static
     * TreeTextActivity.textBitmap, which must be set before this runs.
     */
    private void addTextImage() {
        activeSticker = new com.dalvizo.photo.editor.TreeTextSticker.StickerView(this, mStickerListener);
        activeSticker.setImageBitmap(TreeTextActivity.textBitmap);

        currentPhotoIndex = new Random().nextInt();
        // negative random ids are flipped to positive
        if (currentPhotoIndex < 0) {
            // Same flip as in addStickerImage: -5 becomes -5 - (-10) = 5.
            currentPhotoIndex = currentPhotoIndex - currentPhotoIndex * 2;
        }
        activeSticker.setId(currentPhotoIndex);
        selectedIds.add(currentPhotoIndex);

        activeSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeSticker.setControlItemsHidden(false);
            }
        });

        // Appended last, so this text view draws above all earlier children of flCollageHolder.
        flCollageHolder.addView(activeSticker);
    }

    /**
     * Created once with the activity instance and reused for each save. Only saveImageInCache
     * shows and dismisses it.
     */
    com.dalvizo.photo.editor.catloadingview.CatLoadingDialog loadingView = new com.dalvizo.photo.editor.catloadingview.CatLoadingDialog();

    g interstitialAd2;
    c_2 adRequest;

    boolean adNotShown = true;

}
