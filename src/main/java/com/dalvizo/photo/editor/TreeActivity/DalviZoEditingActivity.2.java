package com.dalvizo.photo.editor.TreeActivity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;
import com.dalvizo.photo.editor.catloadingview.CatLoadingView;
import com.dalvizo.photo.editor.collage.Collage2x2Fragment;
import com.dalvizo.photo.editor.collage.Collage2x3Fragment;
import com.dalvizo.photo.editor.collage.Collage2x4Fragment;
import com.dalvizo.photo.editor.collage.Collage36Fragment;
import com.dalvizo.photo.editor.collage.Collage37Fragment;
import com.dalvizo.photo.editor.collage.Collage3Fragment11;
import com.dalvizo.photo.editor.collage.Collage3Fragment12;
import com.dalvizo.photo.editor.collage.Collage3Fragment8;
import com.dalvizo.photo.editor.collage.Collage3Fragment9;
import com.dalvizo.photo.editor.collage.CollageFragment1;
import com.dalvizo.photo.editor.collage.CollageFragment114;
import com.dalvizo.photo.editor.collage.CollageFragment115;
import com.dalvizo.photo.editor.collage.CollageFragment116;
import com.dalvizo.photo.editor.collage.CollageFragment117;
import com.dalvizo.photo.editor.collage.CollageFragment13;
import com.dalvizo.photo.editor.collage.CollageFragment14;
import com.dalvizo.photo.editor.collage.CollageFragment182;
import com.dalvizo.photo.editor.collage.CollageFragment192;
import com.dalvizo.photo.editor.collage.CollageFragment1_2;
import com.dalvizo.photo.editor.collage.CollageFragment1_3;
import com.dalvizo.photo.editor.collage.CollageFragment1_4;
import com.dalvizo.photo.editor.collage.CollageFragment1_5;
import com.dalvizo.photo.editor.collage.CollageFragment1_6;
import com.dalvizo.photo.editor.collage.CollageFragment1_7;
import com.dalvizo.photo.editor.collage.CollageFragment2_5;
import com.dalvizo.photo.editor.collage.CollageFragment2_6;
import com.dalvizo.photo.editor.collage.CollageFragment3_1;
import com.dalvizo.photo.editor.collage.CollageLayout32Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout33Fragment;
import com.dalvizo.photo.editor.collage.CollageSingleFragment;
import com.dalvizo.photo.editor.collage.CollageThreeFiveFragment;
import com.dalvizo.photo.editor.collage.CollageThreeFourFragment;
import com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment;
import com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment2;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment3;
import com.dalvizo.photo.editor.collage.ThreeImageCollageFragment;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.util.ArrayList;

/**
 * Editing screen for a collage. Three thumbnail strips, for one, two and three images, each add a
 * layout fragment under R.id.iv_frm and record the pick in collageType. A separate strip built
 * from undoStack sets the preview image.
 */
public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are static, so every instance of this activity shares them, and they stay set
     * for the life of the process rather than one screen.
     */
    public static Uri imageUri;

    public static Bitmap collageBitmap;

    public static String savedFileName;
    public static String TITLE = "Tree Photo Collage";
    public static String appTitle = "Tree Photo Collage";
    public static boolean isFirstLaunch = true;
    public static String savedPath;
    public static int canvasWidth;
    public static int savedCount;
    /**
     * These flags start false on every new instance, unlike the static fields above.
     */
    public boolean isDirty = false;
    public boolean isLoading = false;
    public boolean isReady = false;
    public boolean isSaving = false;
    g interstitialAd2;
    c_2 adRequest;
    /**
     * undoStack and redoStack are null until assigned. setupThumbList reads undoStack without a
     * check, so undoStack must be filled first.
     */
    ArrayList<Size> undoStack;
    ArrayList<Size> redoStack;
    private FrameLayout collageContainer2;
    ArrayList<Integer> collageItems;
    private int currentMode;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread.
     */
    Handler handler = new Handler();
    /**
     * Starts empty rather than null, so it can be read or appended to before anything else assigns
     * it.
     */
    ArrayList<Integer> selectedIds = new ArrayList();
    private ImageView previewImage;
    private int collageType;
    private LinearLayout bottomToolbar;
    private LinearLayout bottomLayout;
    private com.dalvizo.photo.editor.adapters.ImageIdAdapter imageAdapter;
    private ImageView previewImage2;
    CatLoadingView loadingView = new CatLoadingView();

    /**
     * Deselecting a sticker hides the control items, so they do not stay on screen once no sticker
     * is selected.
     */
    private StickerListener stickerListener = new StickerListener() {
        @Override
        public void onStickerDeselected() {
            DalviZoEditingActivity.this.hideControlItems();
        }
    };
    private ImageView undoButton;
    private ImageView redoButton;
    private ImageView stickerButton;
    private HorizontalListView collageList;
    private HorizontalListView backgroundListView;

    private ImageView backgroundButton;
    private ImageView bgColorButton;
    private com.dalvizo.photo.editor.adapters.ThemeAdapter collageOptionsView;
    ArrayList<Integer> drawableIds;

    private ImageView saveButton;
    private ImageView shareButton;
    Runnable hideAdRunnable = new Runnable() {
        public void run() {
        }
    };

    /**
     * Fills drawableIds with the four-image thumbnails. Each call replaces the list instead of
     * appending to it, so repeated calls do not pile up entries.
     */
    private void loadGroup4Ids() {
        this.drawableIds = new ArrayList();
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_1));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_2));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_3));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_4));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_5));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_6));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_7));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_8));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_9));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_10));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_11));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_12));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_13));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_14));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_15));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_16));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_17));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_18));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_19));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_20));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_21));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_22));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_23));
        // The last entry is g4_28, placed right after g4_23, so the list holds 24 ids and position
        // 23 is g4_28.
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g4_28));
    }

    // collageType encodes the image count and the chosen layout of the collage
    private void showGroup3Collages() {
        loadGroup3Ids();
        this.imageAdapter = new com.dalvizo.photo.editor.adapters.ImageIdAdapter(this, this.drawableIds);
        this.collageList.setAdapter(this.imageAdapter);
        this.collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // collageContainer2 is emptied on every tap, before the position is checked, so a
                // position with no branch still leaves it empty. Fragments from earlier taps are
                // not removed here, and add() attaches one more fragment to R.id.iv_frm each time.
                DalviZoEditingActivity.this.collageContainer2.removeAllViews();
                // Position 0 gives 3, positions 1 to 10 give 30 + i (i = 5 gives 35), and
                // positions 11 to 13 give 300 + i (i = 12 gives 312). Tags follow "Collage_3_" +
                // (i + 1).
                if (i == 0) {
                    // commit() only schedules the transaction, so collageType below is updated
                    // before the new fragment is attached.
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment3_1(), "Collage_3_1").commit();
                    DalviZoEditingActivity.this.collageType = 3;
                } else if (i == 1) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageLayout32Fragment(), "Collage_3_2").commit();
                    DalviZoEditingActivity.this.collageType = 31;
                } else if (i == 2) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageLayout33Fragment(), "Collage_3_3").commit();
                    DalviZoEditingActivity.this.collageType = 32;
                } else if (i == 3) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageThreeFourFragment(), "Collage_3_4").commit();
                    DalviZoEditingActivity.this.collageType = 33;
                } else if (i == 4) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageThreeFiveFragment(), "Collage_3_5").commit();
                    DalviZoEditingActivity.this.collageType = 34;
                } else if (i == 5) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage36Fragment(), "Collage_3_6").commit();
                    DalviZoEditingActivity.this.collageType = 35;
                } else if (i == 6) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage37Fragment(), "Collage_3_7").commit();
                    DalviZoEditingActivity.this.collageType = 36;
                } else if (i == 7) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage3Fragment8(), "Collage_3_8").commit();
                    DalviZoEditingActivity.this.collageType = 37;
                } else if (i == 8) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage3Fragment9(), "Collage_3_9").commit();
                    DalviZoEditingActivity.this.collageType = 38;
                } else if (i == 9) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new ThreeImageCollageFragment(), "Collage_3_10").commit();
                    DalviZoEditingActivity.this.collageType = 39;
                } else if (i == 10) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage3Fragment11(), "Collage_3_11").commit();
                    DalviZoEditingActivity.this.collageType = 40;
                } else if (i == 11) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage3Fragment12(), "Collage_3_12").commit();
                    // After 40 the numbering continues at 311 rather than 41. Every collageType
                    // value set across the three strips is distinct, so one value names one
                    // layout; new values must keep that.
                    DalviZoEditingActivity.this.collageType = 311;
                } else if (i == 12) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment13(), "Collage_3_13").commit();
                    DalviZoEditingActivity.this.collageType = 312;
                } else if (i == 13) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment14(), "Collage_3_14").commit();
                    DalviZoEditingActivity.this.collageType = 313;
                }
            }
        });
    }

    /**
     * Position k holds g3_(k+1), and showGroup3Collages opens Collage_3_(k+1) for the same
     * position. Reordering one list without the other makes a thumbnail open a different layout.
     * The 14 entries match branches 0 to 13.
     */
    private void loadGroup3Ids() {
        this.drawableIds = new ArrayList();
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_1));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_2));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_3));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_4));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_5));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_6));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_7));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_8));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_9));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_10));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_11));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_12));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_13));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g3_14));
    }

    /**
     * Shows the two-image layouts. Position 0 gives collageType 2, and positions 1 to 5 give 20 +
     * i (i = 3 gives 23). Positions past 5 only clear collageContainer2.
     */
    private void showGroup2Collages() {
        loadGroup2Ids();
        this.imageAdapter = new com.dalvizo.photo.editor.adapters.ImageIdAdapter(this, this.drawableIds);
        this.collageList.setAdapter(this.imageAdapter);
        this.collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                DalviZoEditingActivity.this.collageContainer2.removeAllViews();
                if (i == 0) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new TwoImageCollageFragment(), "Collage_2_1").commit();
                    DalviZoEditingActivity.this.collageType = 2;
                } else if (i == 1) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage2x2Fragment(), "Collage_2_2").commit();
                    DalviZoEditingActivity.this.collageType = 21;
                } else if (i == 2) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage2x3Fragment(), "Collage_2_3").commit();
                    DalviZoEditingActivity.this.collageType = 22;
                } else if (i == 3) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage2x4Fragment(), "Collage_2_4").commit();
                    DalviZoEditingActivity.this.collageType = 23;
                } else if (i == 4) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment2_5(), "Collage_2_5").commit();
                    DalviZoEditingActivity.this.collageType = 24;
                } else if (i == 5) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment2_6(), "Collage_2_6").commit();
                    DalviZoEditingActivity.this.collageType = 25;
                }
            }
        });
    }

    /**
     * Six ids, one for each branch 0 to 5 in showGroup2Collages. The order here is the order of
     * the layouts there.
     */
    private void loadGroup2Ids() {
        this.drawableIds = new ArrayList();
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g2_1));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g2_2));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g2_3));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g2_4));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g2_5));
        this.drawableIds.add(Integer.valueOf(com.dalvizo.photo.editor.R.drawable.g2_6));
    }

    /**
     * Shows the one-image layouts from whatever drawableIds holds after loadShapeThumbs().
     * Positions 0 to 18 each have a layout. Any other position only clears collageContainer2.
     */
    private void showGroup1Collages() {
        loadShapeThumbs();

        this.imageAdapter = new com.dalvizo.photo.editor.adapters.ImageIdAdapter(this, this.drawableIds);
        this.collageList.setAdapter(this.imageAdapter);
        this.collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                DalviZoEditingActivity.this.collageContainer2.removeAllViews();
                // Position 0 gives 1, positions 1 to 10 give 10 + i, and positions 11 to 18 give
                // 100 + i (i = 14 gives 114). Tags follow "Collage_1_" + (i + 1).
                if (i == 0) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new SingleImageCollageFragment(), "Collage_1_1").commit();
                    DalviZoEditingActivity.this.collageType = 1;
                } else if (i == 1) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1_2(), "Collage_1_2").commit();
                    DalviZoEditingActivity.this.collageType = 11;
                } else if (i == 2) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1_3(), "Collage_1_3").commit();
                    DalviZoEditingActivity.this.collageType = 12;
                } else if (i == 3) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1_4(), "Collage_1_4").commit();
                    DalviZoEditingActivity.this.collageType = 13;
                } else if (i == 4) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1_5(), "Collage_1_5").commit();
                    DalviZoEditingActivity.this.collageType = 14;
                } else if (i == 5) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1_6(), "Collage_1_6").commit();
                    DalviZoEditingActivity.this.collageType = 15;
                } else if (i == 6) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1_7(), "Collage_1_7").commit();
                    DalviZoEditingActivity.this.collageType = 16;
                } else if (i == 7) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new SingleImageCollage18Fragment(), "Collage_1_8").commit();
                    DalviZoEditingActivity.this.collageType = 17;
                } else if (i == 8) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new SingleImageCollage19Fragment(), "Collage_1_9").commit();
                    DalviZoEditingActivity.this.collageType = 18;
                } else if (i == 9) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment1(), "Collage_1_10").commit();
                    DalviZoEditingActivity.this.collageType = 19;
                } else if (i == 10) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new SingleImageCollageFragment2(), "Collage_1_11").commit();
                    // Position 10 gives 20, so 20 is a one-image layout here. The two-image strip
                    // never sets 20, so the values do not clash.
                    DalviZoEditingActivity.this.collageType = 20;
                } else if (i == 11) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new SingleImageCollageFragment3(), "Collage_1_12").commit();
                    DalviZoEditingActivity.this.collageType = 111;
                } else if (i == 12) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageSingleFragment(), "Collage_1_13").commit();
                    DalviZoEditingActivity.this.collageType = 112;
                } else if (i == 13) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment114(), "Collage_1_14").commit();
                    DalviZoEditingActivity.this.collageType = 113;
                } else if (i == 14) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment115(), "Collage_1_15").commit();
                    DalviZoEditingActivity.this.collageType = 114;
                } else if (i == 15) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment116(), "Collage_1_16").commit();
                    DalviZoEditingActivity.this.collageType = 115;
                } else if (i == 16) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment117(), "Collage_1_17").commit();
                    DalviZoEditingActivity.this.collageType = 116;
                } else if (i == 17) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment182(), "Collage_1_18").commit();
                    DalviZoEditingActivity.this.collageType = 117;
                } else if (i == 18) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment192(), "Collage_1_19").commit();
                    DalviZoEditingActivity.this.collageType = 118;
                }
            }
        });
    }

    private ImageView collagebutton;

    /**
     * Binds backgroundListView to the Size entries in undoStack. The adapter and the click handler
     * read the same list, so position i in the strip is entry i of undoStack.
     */
    private void setupThumbList() {
        this.collageOptionsView = new com.dalvizo.photo.editor.adapters.ThemeAdapter(this, this.undoStack);
        this.backgroundListView.setAdapter(this.collageOptionsView);
        this.backgroundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The height of each Size entry is used as a drawable resource id. It is stored in
                // currentMode and passed straight to setImageResource, so every entry in undoStack
                // must carry a drawable id in its height.
                DalviZoEditingActivity.this.currentMode = DalviZoEditingActivity.this.undoStack.get(i).getHeight();
                DalviZoEditingActivity.this.previewImage.setImageResource(DalviZoEditingActivity.this.currentMode);
            }
        });
    }

}
