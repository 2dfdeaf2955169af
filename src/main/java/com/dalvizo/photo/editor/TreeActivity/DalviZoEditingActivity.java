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
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeTextSticker.StickerView;
import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;
import com.dalvizo.photo.editor.adapters.ImageIdAdapter;
import com.dalvizo.photo.editor.adapters.ThemeAdapter;
import com.dalvizo.photo.editor.catloadingview.CatLoadingDialog;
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
import com.dalvizo.photo.editor.collage.Collage4Fragment20;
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
import com.dalvizo.photo.editor.collage.CollageFragment192;
import com.dalvizo.photo.editor.collage.CollageFragment210;
import com.dalvizo.photo.editor.collage.CollageFragment310;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Editing screen for the collage. Each picker fills collageList with thumbnails from drawableIds.
 * A tap adds the matching layout fragment into R.id.iv_frm and records a numeric code for it in
 * collageType.
 */
public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These statics belong to the class, not to one activity, so they keep their values after the
     * screen closes and every instance shares them.
     */
    public static String appTitle = "Tree Photo Collage";
    public static String TITLE = "Tree Photo Collage";
    public static int currentIndex;
    public static String savedPath;
    public static String savedFileName;
    public static int savedCount;
    public static Bitmap collageBitmap;
    /**
     * True only until something in the process sets it, because a static is initialised once per
     * class load.
     */
    public static boolean isFirstLaunch = true;
    public static Uri imageUri;
    public int currentPhotoIndex;
    InterstitialAd interstitialAd;
    private FrameLayout collageContainer;
    private int seekBarProgress;
    private ImageView previewImg;
    private ThemeAdapter themeAdapter;
    private ImageIdAdapter imageIdAdapter;
    private int selectedIndex;
    private HorizontalListView backgroundListView;
    private HorizontalListView bgListView;
    private HorizontalListView collageList;
    private HorizontalListView bgGradientListView;
    private ImageView backButton;
    private ImageView frameButton;
    private ImageView bgColorButton;
    private ImageView backgroundButton;
    private ImageView stickerButton;
    private ImageView saveButton;
    private ImageView shareButton;
    private ImageView undoButton;
    private ImageView redoButton;
    private ImageView backButton2;
    private FrameLayout collageContainer2;
    private ImageView previewImage;
    private LinearLayout bottomToolbar;
    private LinearLayout bottomLayout;
    private DiscreteSeekBar angleSeekBar;
    private DiscreteSeekBar cornerSeekBar;
    private DiscreteSeekBar borderSeekBar;
    private DiscreteSeekBar spacingSeekBar;
    private int collageType;
    private StickerView activeSticker;
    private int itemIndex;
    g interstitialAd2;
    c_2 adRequest;
    ArrayList<Integer> selectedIds;
    ArrayList<Integer> drawableIds;
    ArrayList<CollageItem> undoStack;
    ArrayList<CollageItem> redoStack;
    public boolean isLoading = false;
    public boolean isSaving = false;
    public boolean isDirty = false;
    public boolean collageReady = false;
    public boolean isBackgroundSet = false;
    public boolean isStickerMode = false;
    private boolean isLocked = false;
    public boolean adsDisabled = false;
    /**
     * Handler() with no arguments binds to the looper of the thread that builds the activity,
     * which is the main thread.
     */
    Handler handler = new Handler();
    private StickerListener stickerListener = new StickerListener() {
        @Override
        public void onStickerChanged() {
            hideControlItems();
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {}
    };
    ArrayList<Integer> selectedIds2 = new ArrayList<>();
    CatLoadingDialog loadingView = new CatLoadingDialog();
    boolean isReady = true;

    /**
     * Builds the 18 group-6 thumbnails in display order, so index i shows g6_(i+1). drawableIds
     * gets a new list instead of being cleared, so any list already handed to an adapter is not
     * changed here.
     */
    private void loadGroup6Frames() {
        drawableIds = new ArrayList<>();
        drawableIds.add(R.drawable.g6_1);
        drawableIds.add(R.drawable.g6_2);
        drawableIds.add(R.drawable.g6_3);
        drawableIds.add(R.drawable.g6_4);
        drawableIds.add(R.drawable.g6_5);
        drawableIds.add(R.drawable.g6_6);
        drawableIds.add(R.drawable.g6_7);
        drawableIds.add(R.drawable.g6_8);
        drawableIds.add(R.drawable.g6_9);
        drawableIds.add(R.drawable.g6_10);
        drawableIds.add(R.drawable.g6_11);
        drawableIds.add(R.drawable.g6_12);
        drawableIds.add(R.drawable.g6_13);
        drawableIds.add(R.drawable.g6_14);
        drawableIds.add(R.drawable.g6_15);
        drawableIds.add(R.drawable.g6_16);
        drawableIds.add(R.drawable.g6_17);
        drawableIds.add(R.drawable.g6_18);
    }

    // Lists the five-photo layouts and puts the chosen one into the frame
    private void setupCollage5Picker() {
        // Load the ids before building the adapter. The i-th thumbnail must match the branch for
        // position i below, or a tap shows a different layout from the one pictured.
        loadGroup5Frames();
        imageIdAdapter = new ImageIdAdapter(this, drawableIds);
        collageList.setAdapter(imageIdAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empty the frame before each transaction because add(), unlike replace(), leaves
                // any fragment already there in place. A position with no branch still empties it
                // and keeps the old collageType.
                collageContainer2.removeAllViews();

                // The codes follow no single formula. Position 0 gives 5, positions 1 to 10 give
                // 50 + position, and 11 to 15 give 500 + position, e.g. 11 gives 511. None of them
                // matches a four-photo code. The tag is "Collage_5_" plus position + 1.
                if (position == 0) {
                    // This uses the platform getFragmentManager(), not the support one, even
                    // though the activity is an AppCompatActivity. commit() runs later on the main
                    // thread, so collageType is already updated before the new fragment's views
                    // exist.
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFiveFragment(), "Collage_5_1").commit();
                    collageType = 5;
                } else if (position == 1) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment9(), "Collage_5_2").commit();
                    collageType = 51;
                } else if (position == 2) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new FiveImageCollageFragment(), "Collage_5_3").commit();
                    collageType = 52;
                } else if (position == 3) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment10(), "Collage_5_4").commit();
                    collageType = 53;
                } else if (position == 4) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment11(), "Collage_5_5").commit();
                    collageType = 54;
                } else if (position == 5) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment12(), "Collage_5_6").commit();
                    collageType = 55;
                } else if (position == 6) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment15(), "Collage_5_7").commit();
                    collageType = 56;
                } else if (position == 7) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new FiveImageCollageFragment2(), "Collage_5_8").commit();
                    collageType = 57;
                } else if (position == 8) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment16(), "Collage_5_9").commit();
                    collageType = 58;
                } else if (position == 9) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment192(), "Collage_5_10").commit();
                    collageType = 59;
                } else if (position == 10) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment210(), "Collage_5_11").commit();
                    collageType = 60;
                } else if (position == 11) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment310(), "Collage_5_12").commit();
                    // The sequence jumps here: position 10 gave 60, position 11 gives 511.
                    collageType = 511;
                } else if (position == 12) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment5(), "Collage_5_13").commit();
                    collageType = 512;
                } else if (position == 13) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment6(), "Collage_5_14").commit();
                    collageType = 513;
                } else if (position == 14) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment7(), "Collage_5_15").commit();
                    collageType = 514;
                } else if (position == 15) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment8(), "Collage_5_16").commit();
                    collageType = 515;
                }
            }
        });
    }

    /**
     * 16 ids for positions 0 to 15 in setupCollage5Picker. Inserting or removing one shifts every
     * later thumbnail against its branch there.
     */
    private void loadGroup5Frames() {
        drawableIds = new ArrayList<>();
        drawableIds.add(R.drawable.g5_1);
        drawableIds.add(R.drawable.g5_2);
        drawableIds.add(R.drawable.g5_3);
        drawableIds.add(R.drawable.g5_4);
        drawableIds.add(R.drawable.g5_5);
        drawableIds.add(R.drawable.g5_6);
        drawableIds.add(R.drawable.g5_7);
        drawableIds.add(R.drawable.g5_8);
        drawableIds.add(R.drawable.g5_9);
        drawableIds.add(R.drawable.g5_10);
        drawableIds.add(R.drawable.g5_11);
        drawableIds.add(R.drawable.g5_12);
        drawableIds.add(R.drawable.g5_13);
        drawableIds.add(R.drawable.g5_14);
        drawableIds.add(R.drawable.g5_15);
        drawableIds.add(R.drawable.g5_16);
    }

    // Lists the four-photo layouts and puts the chosen one into the frame
    private void setupCollage4Picker() {
        // Load the ids before building the adapter. The i-th thumbnail must match the branch for
        // position i below.
        loadGroup4Ids();
        imageIdAdapter = new ImageIdAdapter(this, drawableIds);
        collageList.setAdapter(imageIdAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empty the frame before each transaction because add() keeps fragments already
                // placed. A position past 23 still empties it, adds nothing and leaves collageType
                // unchanged.
                collageContainer2.removeAllViews();

                // Position 0 gives 4, positions 1 to 10 give 40 + position (41 to 50), and 11 to
                // 23 give 400 + position (411 to 423). The tag is "Collage_4_" plus position + 1.
                if (position == 0) {
                    // commit() is scheduled, not run at once, so collageType changes before this
                    // fragment is attached.
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment4(), "Collage_4_1").commit();
                    collageType = 4;
                } else if (position == 1) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment2(), "Collage_4_2").commit();
                    collageType = 41;
                } else if (position == 2) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment43(), "Collage_4_3").commit();
                    collageType = 42;
                } else if (position == 3) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment44(), "Collage_4_4").commit();
                    collageType = 43;
                } else if (position == 4) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage45Fragment(), "Collage_4_5").commit();
                    collageType = 44;
                } else if (position == 5) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage46Fragment(), "Collage_4_6").commit();
                    collageType = 45;
                } else if (position == 6) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage47Fragment(), "Collage_4_7").commit();
                    collageType = 46;
                } else if (position == 7) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage48Fragment(), "Collage_4_8").commit();
                    collageType = 47;
                } else if (position == 8) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFourFragment(), "Collage_4_9").commit();
                    collageType = 48;
                } else if (position == 9) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage410Fragment(), "Collage_4_10").commit();
                    collageType = 49;
                } else if (position == 10) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment11(), "Collage_4_11").commit();
                    // Position 10 is the last in the 40 + position run. The next branch jumps to
                    // 411.
                    collageType = 50;
                } else if (position == 11) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment12(), "Collage_4_12").commit();
                    // From here each position p gives 400 + p, up to 423 for position 23.
                    collageType = 411;
                } else if (position == 12) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageLayout13Fragment(), "Collage_4_13").commit();
                    collageType = 412;
                }
                else if (position == 13) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageLayout14Fragment(), "Collage_4_14").commit();
                    collageType = 413;
                }
                else if (position == 14) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment4x15(), "Collage_4_15").commit();
                    collageType = 414;
                }
                else if (position == 15) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment4x16(), "Collage_4_16").commit();
                    collageType = 415;
                }
                else if (position == 16) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageLayout417Fragment(), "Collage_4_17").commit();
                    collageType = 416;
                }
                else if (position == 17) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageLayout418Fragment(), "Collage_4_18").commit();
                    collageType = 417;
                }
                else if (position == 18) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment19(), "Collage_4_19").commit();
                    collageType = 418;
                }
                else if (position == 19) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment20(), "Collage_4_20").commit();
                    collageType = 419;
                }
                else if (position == 20) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFourFragment21(), "Collage_4_21").commit();
                    collageType = 420;
                }
                else if (position == 21) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFourFragment22(), "Collage_4_22").commit();
                    collageType = 421;
                }
                else if (position == 22) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment23(), "Collage_4_23").commit();
                    collageType = 422;
                }
                else if (position == 23) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage4Fragment24(), "Collage_4_24").commit();
                    collageType = 423;
                }
            }
        });
    }
}
