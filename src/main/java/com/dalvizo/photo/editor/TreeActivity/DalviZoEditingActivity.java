package com.dalvizo.photo.editor.TreeActivity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeTextSticker.StickerView;
import com.dalvizo.photo.editor.TreeTextSticker.TreeStickermain_activity;
import com.dalvizo.photo.editor.TreeTextSticker.TreeTextActivity;
import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;
import com.dalvizo.photo.editor.adapters.ImageIdAdapter;
import com.dalvizo.photo.editor.adapters.ThemeAdapter;
import com.dalvizo.photo.editor.catloadingview.CatLoadingDialog;
import com.dalvizo.photo.editor.collage.Collage14Fragment;
import com.dalvizo.photo.editor.collage.Collage15Fragment;
import com.dalvizo.photo.editor.collage.Collage16Fragment;
import com.dalvizo.photo.editor.collage.Collage17Fragment;
import com.dalvizo.photo.editor.collage.Collage2x2Fragment;
import com.dalvizo.photo.editor.collage.Collage2x3Fragment;
import com.dalvizo.photo.editor.collage.Collage2x4Fragment;
import com.dalvizo.photo.editor.collage.Collage36Fragment;
import com.dalvizo.photo.editor.collage.Collage37Fragment;
import com.dalvizo.photo.editor.collage.Collage3Fragment11;
import com.dalvizo.photo.editor.collage.Collage3Fragment12;
import com.dalvizo.photo.editor.collage.Collage3Fragment8;
import com.dalvizo.photo.editor.collage.Collage3Fragment9;
import com.dalvizo.photo.editor.collage.Collage410Fragment;
import com.dalvizo.photo.editor.collage.Collage41Fragment;
import com.dalvizo.photo.editor.collage.Collage45Fragment;
import com.dalvizo.photo.editor.collage.Collage46Fragment;
import com.dalvizo.photo.editor.collage.Collage47Fragment;
import com.dalvizo.photo.editor.collage.Collage48Fragment;
import com.dalvizo.photo.editor.collage.Collage4Fragment11;
import com.dalvizo.photo.editor.collage.Collage4Fragment12;
import com.dalvizo.photo.editor.collage.Collage4Fragment19;
import com.dalvizo.photo.editor.collage.Collage4Fragment2;
import com.dalvizo.photo.editor.collage.Collage4Fragment23;
import com.dalvizo.photo.editor.collage.Collage4Fragment24;
import com.dalvizo.photo.editor.collage.CollageFiveFragment;
import com.dalvizo.photo.editor.collage.CollageFourFragment;
import com.dalvizo.photo.editor.collage.CollageFourFragment21;
import com.dalvizo.photo.editor.collage.CollageFourFragment22;
import com.dalvizo.photo.editor.collage.CollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment1;
import com.dalvizo.photo.editor.collage.CollageFragment10;
import com.dalvizo.photo.editor.collage.CollageFragment11;
import com.dalvizo.photo.editor.collage.CollageFragment114;
import com.dalvizo.photo.editor.collage.CollageFragment115;
import com.dalvizo.photo.editor.collage.CollageFragment116;
import com.dalvizo.photo.editor.collage.CollageFragment117;
import com.dalvizo.photo.editor.collage.CollageFragment12;
import com.dalvizo.photo.editor.collage.CollageFragment13;
import com.dalvizo.photo.editor.collage.CollageFragment14;
import com.dalvizo.photo.editor.collage.CollageFragment15;
import com.dalvizo.photo.editor.collage.CollageFragment16;
import com.dalvizo.photo.editor.collage.CollageFragment17;
import com.dalvizo.photo.editor.collage.CollageFragment18;
import com.dalvizo.photo.editor.collage.CollageFragment182;
import com.dalvizo.photo.editor.collage.CollageFragment19;
import com.dalvizo.photo.editor.collage.CollageFragment192;
import com.dalvizo.photo.editor.collage.CollageFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment20;
import com.dalvizo.photo.editor.collage.CollageFragment21;
import com.dalvizo.photo.editor.collage.CollageFragment210;
import com.dalvizo.photo.editor.collage.CollageFragment22;
import com.dalvizo.photo.editor.collage.CollageFragment23;
import com.dalvizo.photo.editor.collage.CollageFragment24;
import com.dalvizo.photo.editor.collage.CollageFragment25;
import com.dalvizo.photo.editor.collage.CollageFragment26;
import com.dalvizo.photo.editor.collage.CollageFragment27;
import com.dalvizo.photo.editor.collage.CollageFragment28;
import com.dalvizo.photo.editor.collage.CollageFragment29;
import com.dalvizo.photo.editor.collage.CollageFragment2_5;
import com.dalvizo.photo.editor.collage.CollageFragment2_6;
import com.dalvizo.photo.editor.collage.CollageFragment3;
import com.dalvizo.photo.editor.collage.CollageFragment30;
import com.dalvizo.photo.editor.collage.CollageFragment31;
import com.dalvizo.photo.editor.collage.CollageFragment310;
import com.dalvizo.photo.editor.collage.CollageFragment32;
import com.dalvizo.photo.editor.collage.CollageFragment33;
import com.dalvizo.photo.editor.collage.CollageFragment34;
import com.dalvizo.photo.editor.collage.CollageFragment35;
import com.dalvizo.photo.editor.collage.CollageFragment36;
import com.dalvizo.photo.editor.collage.CollageFragment37;
import com.dalvizo.photo.editor.collage.CollageFragment38;
import com.dalvizo.photo.editor.collage.CollageFragment39;
import com.dalvizo.photo.editor.collage.CollageFragment3_1;
import com.dalvizo.photo.editor.collage.CollageFragment4;
import com.dalvizo.photo.editor.collage.CollageFragment40;
import com.dalvizo.photo.editor.collage.CollageFragment41;
import com.dalvizo.photo.editor.collage.CollageFragment42;
import com.dalvizo.photo.editor.collage.CollageFragment43;
import com.dalvizo.photo.editor.collage.CollageFragment44;
import com.dalvizo.photo.editor.collage.CollageFragment45;
import com.dalvizo.photo.editor.collage.CollageFragment46;
import com.dalvizo.photo.editor.collage.CollageFragment47;
import com.dalvizo.photo.editor.collage.CollageFragment48;
import com.dalvizo.photo.editor.collage.CollageFragment49;
import com.dalvizo.photo.editor.collage.CollageFragment4x15;
import com.dalvizo.photo.editor.collage.CollageFragment4x16;
import com.dalvizo.photo.editor.collage.CollageFragment5;
import com.dalvizo.photo.editor.collage.CollageFragment50;
import com.dalvizo.photo.editor.collage.CollageFragment51;
import com.dalvizo.photo.editor.collage.CollageFragment52;
import com.dalvizo.photo.editor.collage.CollageFragment53;
import com.dalvizo.photo.editor.collage.CollageFragment6;
import com.dalvizo.photo.editor.collage.CollageFragment7;
import com.dalvizo.photo.editor.collage.CollageFragment8;
import com.dalvizo.photo.editor.collage.CollageFragment9;
import com.dalvizo.photo.editor.collage.CollageGridFragment;
import com.dalvizo.photo.editor.collage.CollageLayout13Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout14Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout32Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout33Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout417Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout418Fragment;
import com.dalvizo.photo.editor.collage.CollageNineFragment;
import com.dalvizo.photo.editor.collage.CollageNineFragment2;
import com.dalvizo.photo.editor.collage.CollageNineFragment3;
import com.dalvizo.photo.editor.collage.CollageSingleFragment;
import com.dalvizo.photo.editor.collage.CollageThreeFiveFragment;
import com.dalvizo.photo.editor.collage.CollageThreeFourFragment;
import com.dalvizo.photo.editor.collage.EightPhotoCollageFragment;
import com.dalvizo.photo.editor.collage.FiveImageCollageFragment;
import com.dalvizo.photo.editor.collage.FiveImageCollageFragment2;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment2;
import com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment;
import com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment2;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment3;
import com.dalvizo.photo.editor.collage.ThreeImageCollageFragment;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Random;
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
    public static String savedFileName;
    public static int savedCount;
    InterstitialAd interstitialAd;
    private FrameLayout collageContainer;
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
    private StickerView activeSticker;
    private int itemIndex;
    ArrayList<Integer> drawableIds;
    public boolean collageReady = false;
    public boolean isBackgroundSet = false;
    public boolean isStickerMode = false;
    /**
     * Handler() with no arguments binds to the looper of the thread that builds the activity,
     * which is the main thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {}
    };
    CatLoadingDialog loadingView = new CatLoadingDialog();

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
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment(), "Collage_5_10").commit();
                    collageType = 59;
                } else if (position == 10) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment2(), "Collage_5_11").commit();
                    collageType = 60;
                } else if (position == 11) {
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment3(), "Collage_5_12").commit();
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
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage41Fragment(), "Collage_4_1").commit();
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
                    getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment4(), "Collage_4_20").commit();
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

    /**
     * These fields are static, so every instance of this activity shares them, and they stay set
     * for the life of the process rather than one screen.
     */
    public static Uri imageUri;

    /**
     * undoStack and redoStack are null until assigned. setupThumbList reads undoStack without a
     * check, so undoStack must be filled first.
     */
    ArrayList<Size> undoStack;
    ArrayList<Size> redoStack;
    private int currentMode;
    /**
     * Starts empty rather than null, so it can be read or appended to before anything else assigns
     * it.
     */
    ArrayList<Integer> selectedIds = new ArrayList();
    private com.dalvizo.photo.editor.adapters.ImageIdAdapter imageAdapter;
    private ImageView previewImage2;

    private com.dalvizo.photo.editor.adapters.ThemeAdapter collageOptionsView;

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
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment210(), "Collage_1_2").commit();
                    DalviZoEditingActivity.this.collageType = 11;
                } else if (i == 2) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new CollageFragment310(), "Collage_1_3").commit();
                    DalviZoEditingActivity.this.collageType = 12;
                } else if (i == 3) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage14Fragment(), "Collage_1_4").commit();
                    DalviZoEditingActivity.this.collageType = 13;
                } else if (i == 4) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage15Fragment(), "Collage_1_5").commit();
                    DalviZoEditingActivity.this.collageType = 14;
                } else if (i == 5) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage16Fragment(), "Collage_1_6").commit();
                    DalviZoEditingActivity.this.collageType = 15;
                } else if (i == 6) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(com.dalvizo.photo.editor.R.id.iv_frm, new Collage17Fragment(), "Collage_1_7").commit();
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
    /**
     * These static fields belong to the class, not to an instance. They are shared by all
     * instances of this activity and keep their values after it is destroyed, for as long as the
     * process lives. While finalBitmap refers to a bitmap, that bitmap stays reachable until the
     * field is replaced or set to null.
     */
    public static String savedPath;
    public static int imageCount;
    public static Bitmap finalBitmap;
    /**
     * The field is static, so it starts true once per loading of the class, not once per activity
     * instance.
     */
    public static boolean isFirstTime = true;
    public static Uri savedUri;



    /**
     * Forwards the sticker's request to hide its controls to hideControlItems in this activity.
     * The anonymous class keeps a reference to this activity, so any object that holds this
     * listener also keeps the activity reachable.
     */
    private StickerListener stickerListener = new StickerListener(){

        @Override
        public void onHideControlItems() {
            hideControlItems();
        }
    };


    ArrayList<Integer> selectedIds2;
    /**
     * The click handler in setupTemplateList stores the clicked selectedIds2 entry here. Because
     * the field is static, the value is shared by every instance of this activity and outlives the
     * instance that set it.
     */
    public static int canvasWidth;


    /**
     * Binds selectedIds2 to bgListView and installs the click handler that forwards the chosen
     * entry to the current collage fragment. bgListView must be assigned before this runs, or the
     * setAdapter call throws. Calling it again replaces both the adapter and the click listener on
     * bgListView.
     */
    private void setupTemplateList() {
        imageAdapter = new ImageIdAdapter(this, selectedIds2);
        bgListView.setAdapter(imageAdapter);

        bgListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {


                        // The selectedIds2 field is read when the click happens, not when the
                        // adapter was built. At that moment it must still hold the same list, in
                        // the same order, that the adapter shows, or position picks a different
                        // entry or goes out of range. A null element throws when unboxed into the
                        // int.
                        canvasWidth = selectedIds2.get(position);



                        // Each collageType code follows one pattern per photo count k. The first
                        // layout is k itself. Layouts 2 to 11 are k*10 + (n-1), and layouts 12 and
                        // up are k*100 + (n-1). For example, 415 = 4*100 + 15 selects
                        // "Collage_4_16", and 40 = 3*10 + 10 selects "Collage_3_11". The two-digit
                        // range holds at most ten layouts per count, because the next value, k*10
                        // + 11, is already the next count's second layout: 4*10 + 11 = 51 is
                        // "Collage_5_2". Every code appears in only one branch, so the branch
                        // order does not change which fragment is reached, and a new code must not
                        // reuse an existing one. A code that matches no branch still updates
                        // canvasWidth but forwards it to no fragment.
                        if (collageType == 1) {
                            // findFragmentByTag searches only the platform fragment manager
                            // returned by getFragmentManager. The fragment must have been added to
                            // that manager under exactly this tag. If it was not, the lookup
                            // returns null and the next call throws NullPointerException. The
                            // fragment stored under the tag must also be an instance of the cast
                            // class, or the cast throws ClassCastException. Both rules hold for
                            // every branch of this chain.
                            SingleImageCollageFragment fragment1_1 = (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_1_1");
                            // Every branch passes the same two arguments, canvasWidth and 0. Only
                            // the tag, the cast class and the setter differ between branches.
                            fragment1_1.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 11) {
                            CollageFragment210 fragment1_2 = (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_1_2");
                            fragment1_2.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 12) {
                            CollageFragment310 fragment1_3 = (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_1_3");
                            fragment1_3.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 13) {
                            Collage14Fragment fragment1_4 = (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_1_4");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 14) {
                            Collage15Fragment fragment1_4 = (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_1_5");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 15) {
                            Collage16Fragment fragment1_4 = (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_1_6");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 16) {
                            Collage17Fragment fragment1_4 = (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_1_7");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 17) {
                            com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_1_8");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 18) {
                            com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_1_9");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 19) {
                            com.dalvizo.photo.editor.collage.CollageFragment1 fragment1_4 = (com.dalvizo.photo.editor.collage.CollageFragment1) getFragmentManager().findFragmentByTag("Collage_1_10");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 20) {
                            com.dalvizo.photo.editor.collage.SingleImageCollageFragment2 fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_1_11");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 111) {
                            // The three-digit range starts here. 111 = 1*100 + 11 selects
                            // "Collage_1_12", right after 20 = 1*10 + 10 closed the two-digit
                            // range with "Collage_1_11".
                            com.dalvizo.photo.editor.collage.SingleImageCollageFragment3 fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_1_12");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 112) {
                            CollageSingleFragment fragment1_4 = (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_1_13");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 113) {
                            CollageFragment114 fragment1_4 = (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_1_14");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 114) {
                            CollageFragment115 fragment1_4 = (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_1_15");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 115) {
                            CollageFragment116 fragment1_4 = (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_1_16");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 116) {
                            CollageFragment117 fragment1_4 = (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_1_17");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 117) {
                            CollageFragment182 fragment1_4 = (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_1_18");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 118) {
                            CollageFragment192 fragment1_4 = (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_1_19");
                            fragment1_4.setBackgroundImage(canvasWidth,0);
                        }

                        // 2
                        else if (collageType == 2) {
                            // Two-photo layouts use only 2 and 21 to 25. Codes 26 to 30 are free,
                            // but 30 is not, in the sense that a further layout beyond
                            // "Collage_2_11" would have to move to the 211 range.
                            TwoImageCollageFragment fragment2_1 = (TwoImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_2_1");
                            fragment2_1.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 21) {
                            Collage2x2Fragment fragment2_2 = (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_2_2");
                            fragment2_2.setBackgroundImageAndColor(canvasWidth,0);
                        }

                        else if (collageType == 22) {
                            Collage2x3Fragment fragment2_3 = (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_2_3");
                            fragment2_3.setBackgroundImageAndColor(canvasWidth,0);
                        }

                        else if (collageType == 23) {
                            Collage2x4Fragment fragment2_4 = (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_2_4");
                            fragment2_4.setBackgroundImageAndColor(canvasWidth,0);
                        }

                        else if (collageType == 24) {
                            CollageFragment2_5 fragment2_5 = (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_2_5");
                            fragment2_5.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 25) {
                            CollageFragment2_6 fragment2_5 = (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_2_6");
                            fragment2_5.setBackgroundImage(canvasWidth,0);
                        }

                        //3
                        else if (collageType == 3) {
                            CollageFragment3_1 fragment3_1 = (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_3_1");
                            fragment3_1.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 31) {
                            CollageLayout32Fragment fragment3_2 = (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_3_2");
                            fragment3_2.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 32) {
                            CollageLayout33Fragment fragment3_3 = (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_3_3");
                            fragment3_3.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 33) {
                            CollageThreeFourFragment fragment3_4 = (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_3_4");
                            fragment3_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 34) {
                            CollageThreeFiveFragment fragment3_5 = (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_3_5");
                            fragment3_5.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 35) {
                            com.dalvizo.photo.editor.collage.Collage36Fragment fragment3_6 = (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_3_6");
                            fragment3_6.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 36) {
                            com.dalvizo.photo.editor.collage.Collage37Fragment fragment3_7 = (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_3_7");
                            fragment3_7.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 37) {
                            com.dalvizo.photo.editor.collage.Collage3Fragment8 fragment3_8 = (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_3_8");
                            fragment3_8.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 38) {
                            com.dalvizo.photo.editor.collage.Collage3Fragment9 fragment3_9 = (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_3_9");
                            fragment3_9.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 39) {
                            ThreeImageCollageFragment fragment3_10 = (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_3_10");
                            fragment3_10.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 40) {
                            Collage3Fragment11 fragment3_11 = (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_3_11");
                            fragment3_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 311) {
                            Collage3Fragment12 fragment3_11 = (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_3_12");
                            fragment3_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 312) {
                            CollageFragment13 fragment3_11 = (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_3_13");
                            fragment3_11.setBackgroundStyle(canvasWidth,0);
                        }
                        else if (collageType == 313) {
                            CollageFragment14 fragment3_11 = (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_3_14");
                            fragment3_11.setBackgroundStyle(canvasWidth,0);
                        }



                        // 4
                        else if (collageType == 4) {
                            Collage41Fragment fragment4_1 = (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_4_1");
                            fragment4_1.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 41) {
                            Collage4Fragment2 fragment4_2 = (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_4_2");
                            fragment4_2.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 42) {
                            CollageFragment43 fragment4_3 = (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_4_3");
                            fragment4_3.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 43) {
                            CollageFragment44 fragment4_4 = (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_4_4");
                            fragment4_4.setBackgroundImage(canvasWidth,0);
                        }


                        else if (collageType == 44) {
                            com.dalvizo.photo.editor.collage.Collage45Fragment fragment4_5 = (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_4_5");
                            fragment4_5.setBackgroundStyle(canvasWidth,0);
                        }

                        else if (collageType == 45) {
                            Collage46Fragment fragment4_6 = (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_4_6");
                            fragment4_6.setBackgroundStyle(canvasWidth,0);
                        }

                        else if (collageType == 46) {
                            Collage47Fragment fragment4_7 = (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_4_7");
                            fragment4_7.setContainerBackground(canvasWidth,0);
                        }

                        else if (collageType == 47) {
                            Collage48Fragment fragment4_8 = (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_4_8");
                            fragment4_8.setContainerBackground(canvasWidth,0);
                        }

                        else if (collageType == 48) {
                            com.dalvizo.photo.editor.collage.CollageFourFragment fragment4_9 = (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_4_9");
                            fragment4_9.setBackgroundStyle(canvasWidth,0);
                        }

                        else if (collageType == 49) {
                            com.dalvizo.photo.editor.collage.Collage410Fragment fragment4_10 = (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_4_10");
                            fragment4_10.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 50) {
                            Collage4Fragment11 fragment4_11 = (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_4_11");
                            fragment4_11.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 411) {
                            // Four-photo layouts continue from 411 ("Collage_4_12") up to 423
                            // ("Collage_4_24"), because 51 already belongs to the five-photo
                            // layouts.
                            Collage4Fragment12 fragment4_12 = (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_4_12");
                            fragment4_12.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 412) {
                            CollageLayout13Fragment fragment4_13 = (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_4_13");
                            fragment4_13.setBackdrop(canvasWidth,0);
                        }

                        else if (collageType == 413) {
                            CollageLayout14Fragment fragment8_1 = (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_4_14");
                            fragment8_1.setBackdrop(canvasWidth,0);
                        }

                        else if (collageType == 414) {
                            CollageFragment4x15 fragment4_15 = (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_4_15");
                            fragment4_15.setContainerBackground(canvasWidth,0);
                        }
                        else if (collageType == 415) {
                            CollageFragment4x16 fragment4_16 = (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_4_16");
                            fragment4_16.setContainerBackground(canvasWidth,0);
                        }
                        else if (collageType == 416) {
                            CollageLayout417Fragment fragment4_17 = (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_4_17");
                            fragment4_17.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 417) {
                            CollageLayout418Fragment fragment4_18 = (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_4_18");
                            fragment4_18.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 418) {
                            Collage4Fragment19 fragment4_18 = (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_4_19");
                            fragment4_18.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 419) {
                            CollageFragment4 fragment4_18 = (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_4_20");
                            fragment4_18.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 420) {
                            CollageFourFragment21 fragment4_18 = (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_4_21");
                            fragment4_18.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 421) {
                            CollageFourFragment22 fragment4_18 = (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_4_22");
                            fragment4_18.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 422) {
                            Collage4Fragment23 fragment4_18 = (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_4_23");
                            fragment4_18.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 423 || collageType == 423) {
                            Collage4Fragment24 fragment4_18 = (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_4_24");
                            fragment4_18.setBackgroundImage(canvasWidth,0);
                        }


                        //5

                        else if (collageType == 5) {
                            CollageFiveFragment fragment5_1 = (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_5_1");
                            fragment5_1.setBackgroundStyle(canvasWidth,0);
                        }

                        else if (collageType == 51) {
                            com.dalvizo.photo.editor.collage.CollageFragment9 fragment5_2 = (com.dalvizo.photo.editor.collage.CollageFragment9) getFragmentManager().findFragmentByTag("Collage_5_2");
                            fragment5_2.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 52) {
                            FiveImageCollageFragment fragment5_3 = (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_5_3");
                            fragment5_3.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 53) {
                            com.dalvizo.photo.editor.collage.CollageFragment10 fragment5_4 = (com.dalvizo.photo.editor.collage.CollageFragment10) getFragmentManager().findFragmentByTag("Collage_5_4");
                            fragment5_4.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 54) {
                            com.dalvizo.photo.editor.collage.CollageFragment11 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment11) getFragmentManager().findFragmentByTag("Collage_5_5");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 55) {
                            com.dalvizo.photo.editor.collage.CollageFragment12 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment12) getFragmentManager().findFragmentByTag("Collage_5_6");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 56) {
                            com.dalvizo.photo.editor.collage.CollageFragment15 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment15) getFragmentManager().findFragmentByTag("Collage_5_7");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 57) {
                            com.dalvizo.photo.editor.collage.FiveImageCollageFragment2 fragment5_5 = (com.dalvizo.photo.editor.collage.FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_5_8");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 58) {
                            com.dalvizo.photo.editor.collage.CollageFragment16 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment16) getFragmentManager().findFragmentByTag("Collage_5_9");
                            fragment5_5.setImageAndBackgroundColor(canvasWidth,0);
                        }

                        else if (collageType == 59) {
                            com.dalvizo.photo.editor.collage.CollageFragment fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment) getFragmentManager().findFragmentByTag("Collage_5_10");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 60) {
                            com.dalvizo.photo.editor.collage.CollageFragment2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment2) getFragmentManager().findFragmentByTag("Collage_5_11");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 511) {
                            CollageFragment3 fragment5_5 = (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_5_12");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 512) {
                            // The class does not follow the tag's numbering: "Collage_5_13" is
                            // read as CollageFragment5, just as "Collage_6_1" is read as
                            // CollageFragment17. Each branch must cast to whatever class was added
                            // under its tag, whatever that class is called.
                            CollageFragment5 fragment5_5 = (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_5_13");
                            fragment5_5.setBackgroundStyle(canvasWidth,0);
                        }

                        else if (collageType == 513) {
                            CollageFragment6 fragment5_5 = (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_5_14");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 514) {
                            CollageFragment7 fragment5_5 = (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_5_15");
                            fragment5_5.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 515) {
                            CollageFragment8 fragment5_15 = (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_5_16");
                            fragment5_15.setBackgroundImage(canvasWidth,0);
                        }

                        //6
                        else if (collageType == 6) {
                            CollageFragment17 fragment6_1 = (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_6_1");
                            fragment6_1.applyBackground(canvasWidth,0);
                        }
                        else if (collageType == 61) {
                            CollageFragment27 fragment6_2 = (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_6_2");
                            fragment6_2.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 62) {
                            CollageFragment28 fragment6_3 = (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_6_3");
                            fragment6_3.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 63) {
                            CollageFragment29 fragment6_4 = (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_6_4");
                            fragment6_4.setBackgroundStyle(canvasWidth,0);
                        }
                        else if (collageType == 64) {
                            CollageFragment30 fragment6_5 = (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_6_5");
                            fragment6_5.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 65) {
                            CollageFragment31 fragment6_6 = (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_6_6");
                            fragment6_6.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 66) {
                            CollageFragment32 fragment6_7 = (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_6_7");
                            fragment6_7.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 67) {
                            CollageFragment33 fragment6_8 = (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_6_8");
                            fragment6_8.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 68) {
                            CollageFragment34 fragment6_9 = (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_6_9");
                            fragment6_9.setBackground(canvasWidth,0);
                        }
                        else if (collageType == 69) {
                            com.dalvizo.photo.editor.collage.CollageFragment18 fragment6_10 = (com.dalvizo.photo.editor.collage.CollageFragment18) getFragmentManager().findFragmentByTag("Collage_6_10");
                            fragment6_10.setBackdrop(canvasWidth,0);
                        }
                        else if (collageType == 70) {
                            com.dalvizo.photo.editor.collage.CollageFragment19 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment19) getFragmentManager().findFragmentByTag("Collage_6_11");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 611) {
                            com.dalvizo.photo.editor.collage.CollageFragment20 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment20) getFragmentManager().findFragmentByTag("Collage_6_12");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 612) {
                            com.dalvizo.photo.editor.collage.CollageFragment21 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment21) getFragmentManager().findFragmentByTag("Collage_6_13");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 613) {
                            com.dalvizo.photo.editor.collage.CollageFragment22 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment22) getFragmentManager().findFragmentByTag("Collage_6_14");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 614) {
                            com.dalvizo.photo.editor.collage.CollageFragment23 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment23) getFragmentManager().findFragmentByTag("Collage_6_15");
                            fragment6_11.setBackgroundImageAndColor(canvasWidth,0);
                        }
                        else if (collageType == 615) {
                            com.dalvizo.photo.editor.collage.CollageFragment24 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment24) getFragmentManager().findFragmentByTag("Collage_6_16");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 616) {
                            com.dalvizo.photo.editor.collage.CollageFragment25 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment25) getFragmentManager().findFragmentByTag("Collage_6_17");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 617) {
                            com.dalvizo.photo.editor.collage.CollageFragment26 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment26) getFragmentManager().findFragmentByTag("Collage_6_18");
                            fragment6_11.setBackgroundImage(canvasWidth,0);
                        }

                        //7
                        else if (collageType == 7 || collageType == 7) {
                            CollageFragment35 fragment7_1 = (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_7_1");
                            fragment7_1.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 71) {
                            CollageFragment36 fragment7_2 = (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_7_2");
                            fragment7_2.setBackgroundStyle(canvasWidth,0);
                        }
                        else if (collageType == 72) {
                            SevenImageCollageFragment fragment7_3 = (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_7_3");
                            fragment7_3.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 73) {
                            CollageFragment37 fragment7_4 = (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_7_4");
                            fragment7_4.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 74) {
                            com.dalvizo.photo.editor.collage.CollageFragment38 fragment7_5 = (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_7_5");
                            fragment7_5.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 75) {
                            com.dalvizo.photo.editor.collage.CollageFragment39 fragment7_6 = (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_7_6");
                            fragment7_6.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 76) {
                            SevenImageCollageFragment2 fragment7_7 = (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_7_7");
                            fragment7_7.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 77) {
                            com.dalvizo.photo.editor.collage.CollageFragment40 fragment7_8 = (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_7_8");
                            fragment7_8.setBackgroundImage(canvasWidth,0);
                        }

                        //8
                        else if (collageType == 8) {
                            com.dalvizo.photo.editor.collage.CollageFragment41 fragment8_1 = (com.dalvizo.photo.editor.collage.CollageFragment41) getFragmentManager().findFragmentByTag("Collage_8_1");
                            fragment8_1.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 81) {
                            CollageFragment42 fragment8_2 = (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_8_2");
                            fragment8_2.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 82) {
                            CollageFragment45 fragment8_3 = (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_8_3");
                            fragment8_3.setBackgroundImage(canvasWidth,0);

                        }
                        else if (collageType == 83) {
                            com.dalvizo.photo.editor.collage.CollageFragment46 fragment8_4 = (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_8_4");
                            fragment8_4.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 84) {
                            com.dalvizo.photo.editor.collage.CollageFragment47 fragment8_5 = (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_8_5");
                            fragment8_5.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 85) {
                            EightPhotoCollageFragment fragment8_6 = (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_8_6");
                            fragment8_6.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 86) {
                            com.dalvizo.photo.editor.collage.CollageFragment48 fragment8_7 = (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_8_7");
                            fragment8_7.setBackgroundImage(canvasWidth,0);
                        }

                        else if (collageType == 87) {
                            com.dalvizo.photo.editor.collage.CollageGridFragment fragment8_8 = (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_8_8");
                            fragment8_8.setBackgroundImage(canvasWidth,0);
                        }


                        //9
                        else if (collageType == 9) {
                            CollageNineFragment fragment9_1 = (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_9_1");
                            fragment9_1.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 91) {
                            CollageFragment49 fragment9_2 = (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_9_2");
                            fragment9_2.setCollageBackground(canvasWidth,0);
                        }
                        else if (collageType == 92) {
                            CollageNineFragment2 fragment9_3 = (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_9_3");
                            fragment9_3.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 93) {
                            com.dalvizo.photo.editor.collage.CollageFragment50 fragment9_4 = (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_9_4");
                            fragment9_4.setPlaceholder(canvasWidth,0);
                        }
                        else if (collageType == 94) {
                            com.dalvizo.photo.editor.collage.CollageFragment51 fragment9_5 = (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_9_5");
                            fragment9_5.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 95) {
                            com.dalvizo.photo.editor.collage.CollageFragment52 fragment9_6 = (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_9_6");
                            fragment9_6.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 96) {
                            com.dalvizo.photo.editor.collage.CollageFragment53 fragment9_7 = (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_9_7");
                            fragment9_7.setBackgroundImage(canvasWidth,0);
                        }
                        else if (collageType == 97) {
                            CollageNineFragment3 fragment9_8 = (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_9_8");
                            fragment9_8.setBackgroundImage(canvasWidth,0);
                        }



                    }
                });
    }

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
    private com.dalvizo.photo.editor.adapters.ThemeAdapter collageThumbnailAdapter;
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
        bgGradientListView.setAdapter(collageThumbnailAdapter);
        bgGradientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
                    collageFragment22.setBackgroundImage(canvasWidth, 0);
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
                    // This layout takes the same (canvasWidth, 0) pair through setCollageBackground.
                    collageFragment49.setCollageBackground(canvasWidth, 0);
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
     * Renders collageContainer to a bitmap and stores it. It then moves on to TreeShareActivity,
     * either directly or after the path through interstitialAd2. The capture runs before any
     * dialog is shown or another activity is started, so the bitmap reflects the collage at the
     * moment of the call.
     */
    private void saveImageInCache() {
        Log.v("TAG", "saveImageInCache is called");
        // The bitmap is kept in the static collageBitmap as well as passed to saveBitmap, so it
        // stays reachable after this activity instance ends.
        collageBitmap = captureView(collageContainer);
        saveBitmap(collageBitmap);



        // The delayed branch runs only when interstitialAd2 exists and isLoaded() returns true. A
        // null field falls through to the else branch, which starts TreeShareActivity at once.
        if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
            // The dialog goes through the support fragment manager, separate from the manager that
            // holds the collage layout fragments.
            loadingView.show(getSupportFragmentManager(), "");
            // handler is bound to the main looper, so the runnable runs on the main thread 3500
            // ms, that is 3.5 seconds, after the dialog appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before show() is called, so it is off screen by then.
                    loadingView.dismissAllowingStateLoss();
                    interstitialAd2.show();


                }
            }, 3500);

            // The listener is set after the delayed post. It is still in place before show() is
            // called, because the runnable runs 3500 ms later on the same looper.
            interstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    startActivity(new Intent(DalviZoEditingActivity.this, TreeShareActivity.class));
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    startActivity(new Intent(DalviZoEditingActivity.this, TreeShareActivity.class));
                }
            });
        } else {
            // String.valueOf on a null reference yields "null", so this logs without throwing when
            // interstitialAd2 is null.
            Log.d("herre", String.valueOf(interstitialAd2));
            startActivity(new Intent(this, TreeShareActivity.class));
            // Called only after TreeShareActivity has been started, in the branch where
            // interstitialAd2 was null or its isLoaded() returned false.
            loadInterstitialAd();
        }
    }

    ArrayList<Size> collageItems;

    /**
     * Hides the handles of every view recorded in selectedIds. Ids are looked up only under
     * collageContainer. An id with no matching view gives null, and instanceof on null is false, so
     * such ids are skipped.
     */
    private void hideControlItems() {
        for (int i = 0; i < selectedIds.size(); i++) {
            View v = collageContainer.findViewById(selectedIds.get(i));
            if (v instanceof com.dalvizo.photo.editor.TreeTextSticker.StickerView) {
                ((com.dalvizo.photo.editor.TreeTextSticker.StickerView) v).setControlItemsHidden(true);
            }

        }
    }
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
                ((StickerView) v).setControlItemsHidden(false);
            }
        });

        // Added as the last child of the FrameLayout, so it draws above the layout fragment and
        // any sticker added before it.
        collageContainer.addView(activeSticker);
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
                ((StickerView) v).setControlItemsHidden(false);
            }
        });

        // Appended last, so this text view draws above all earlier children of collageContainer.
        collageContainer.addView(activeSticker);
    }


    /**
     * Public, and after any color pick it holds the chosen color int, because the color listener
     * writes it there.
     */
    public int currentIndex;

    /**
     * Selects which layout fragment receives the picked color, using the numbering described in
     * the color picker. Each value must match the fragment currently added under the paired
     * "Collage_<group>_<n>" tag, or the lookup finds the wrong fragment or none.
     */
    private int collageType;
    ArrayList<Integer> selecteditems;
    private ImageView undo, redo, save, share, cancel, background, sticker;

    private LinearLayout ll_main;
    private LinearLayout ll_options;
    private DiscreteSeekBar paddingSeekBar;
    private DiscreteSeekBar shadowSeekBar;

    // Opens the color picker and passes the chosen color to the fragment of the current collage layout.
    private void showColorPicker() {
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
                // Every setter call below reads it from here rather than from the parameter.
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
                // The first argument, the background image, is 0 in every branch.
                if (collageType == 1) {
                    ((SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_1_1"))
                            .setBackgroundImage(0, currentIndex);

                } else if (collageType == 11) {
                    (
                            (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_1_2"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 12) {

                    (
                            (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_1_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 13) {
                    (
                            (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_1_4"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 14) {
                    (
                            (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_1_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 15) {

                    (
                            (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_1_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 16) {
                    (
                            (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_1_7"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 17) {

                    (
                            (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_1_8"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 18) {

                    (
                            (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_1_9"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 19) {
                    (
                            (CollageFragment1) getFragmentManager().findFragmentByTag("Collage_1_10"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 20) {
                    (
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_1_11"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 111) {
                    (
                            (SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_1_12"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 112) {
                    (
                            (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_1_13"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 113) {
                    (
                            (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_1_14"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 114) {
                    (
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_1_15"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 115) {
                    (
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_1_16"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 116) {

                    (
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_1_17"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 117) {
                    (
                            (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_1_18"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 118) {
                    (
                            (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_1_19"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 2) {
                    (
                            (TwoImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_2_1"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 21) {

                    (
                            (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_2_2"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 22) {
                    (
                            (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_2_3"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 23) {
                    (
                            (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_2_4"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 24) {
                    (
                            (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_2_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 25) {
                    (
                            (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_2_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 3) {
                    (
                            (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_3_1"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 31) {
                    (
                            (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_3_2"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 32) {
                    (
                            (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_3_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 33) {
                    (
                            (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_3_4"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 34) {
                    (
                            (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_3_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 35) {

                    (
                            (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_3_6"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 36) {
                    (
                            (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_3_7"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 37) {

                    (
                            (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_3_8"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 38) {
                    (
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_3_9"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 39) {
                    (
                            (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_3_10"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 40) {

                    (
                            (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_3_11"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 311) {
                    (
                            (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_3_12"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 312) {
                    (
                            (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_3_13"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 313) {
                    (
                            (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_3_14"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 4) {

                    (
                            (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_4_1"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 41) {
                    (
                            (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_4_2"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 42) {
                    (
                            (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_4_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 43) {
                    (
                            (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_4_4"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 44) {

                    (
                            (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_4_5"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 45) {
                    (
                            (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_4_6"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 46) {

                    (
                            (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_4_7"))
                            .setContainerBackground(0, currentIndex);
                } else if (collageType == 47) {
                    (
                            (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_4_8"))
                            .setContainerBackground(0, currentIndex);
                } else if (collageType == 48) {
                    (
                            (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_4_9"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 49) {
                    (
                            (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_4_10"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 50) {
                    (
                            (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_4_11"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 411) {
                    (
                            (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_4_12"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 412) {
                    (
                            (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_4_13"))
                            .setBackdrop(0, currentIndex);
                } else if (collageType == 413) {
                    (
                            (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_4_14"))
                            .setBackdrop(0, currentIndex);
                } else if (collageType == 414) {
                    (
                            (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_4_15"))
                            .setContainerBackground(0, currentIndex);
                } else if (collageType == 415) {
                    (
                            (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_4_16"))
                            .setContainerBackground(0, currentIndex);
                } else if (collageType == 416) {
                    (
                            (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_4_17"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 417) {
                    (
                            (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_4_18"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 418) {
                    (
                            (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_4_19"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 419) {
                    (
                            (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_4_20"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 420) {
                    (
                            (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_4_21"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 421) {
                    (
                            (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_4_22"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 422) {
                    (
                            (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_4_23"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 423 || collageType == 423) {
                    (
                            (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_4_24"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 5) {

                    (
                            (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_5_1"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 51) {

                    (
                            (CollageFragment9) getFragmentManager().findFragmentByTag("Collage_5_2"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 52) {

                    (
                            (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_5_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 53) {

                    (
                            (CollageFragment10) getFragmentManager().findFragmentByTag("Collage_5_4"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 54) {

                    (
                            (CollageFragment11) getFragmentManager().findFragmentByTag("Collage_5_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 55) {

                    (
                            (CollageFragment12) getFragmentManager().findFragmentByTag("Collage_5_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 56) {

                    (
                            (CollageFragment15) getFragmentManager().findFragmentByTag("Collage_5_7"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 57) {

                    (
                            (FiveImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_5_8"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 58) {

                    (
                            (CollageFragment16) getFragmentManager().findFragmentByTag("Collage_5_9"))
                            .setImageAndBackgroundColor(0, currentIndex);
                } else if (collageType == 59) {

                    (
                            (CollageFragment) getFragmentManager().findFragmentByTag("Collage_5_10"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 60) {

                    (
                            (CollageFragment2) getFragmentManager().findFragmentByTag("Collage_5_11"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 511) {

                    (
                            (CollageFragment3) getFragmentManager().findFragmentByTag("Collage_5_12"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 512) {

                    (
                            (CollageFragment5) getFragmentManager().findFragmentByTag("Collage_5_13"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 513) {

                    (
                            (CollageFragment6) getFragmentManager().findFragmentByTag("Collage_5_14"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 514) {

                    (
                            (CollageFragment7) getFragmentManager().findFragmentByTag("Collage_5_15"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 515) {

                    (
                            (CollageFragment8) getFragmentManager().findFragmentByTag("Collage_5_16"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 6) {

                    (
                            (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_6_1"))
                            .applyBackground(0, currentIndex);
                } else if (collageType == 61) {

                    (
                            (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_6_2"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 62) {

                    (
                            (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_6_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 63) {

                    (
                            (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_6_4"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 64) {

                    (
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_6_5"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 65) {

                    (
                            (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_6_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 66) {

                    (
                            (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_6_7"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 67) {

                    (
                            (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_6_8"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 68) {

                    (
                            (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_6_9"))
                            .setBackground(0, currentIndex);
                } else if (collageType == 69) {

                    (
                            (CollageFragment18) getFragmentManager().findFragmentByTag("Collage_6_10"))
                            .setBackdrop(0, currentIndex);
                } else if (collageType == 70) {

                    (
                            (CollageFragment19) getFragmentManager().findFragmentByTag("Collage_6_11"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 611) {

                    (
                            (CollageFragment20) getFragmentManager().findFragmentByTag("Collage_6_12"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 612) {

                    (
                            (CollageFragment21) getFragmentManager().findFragmentByTag("Collage_6_13"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 613) {

                    (
                            (CollageFragment22) getFragmentManager().findFragmentByTag("Collage_6_14"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 614) {

                    (
                            (CollageFragment23) getFragmentManager().findFragmentByTag("Collage_6_15"))
                            .setBackgroundImageAndColor(0, currentIndex);
                } else if (collageType == 615) {

                    (
                            (CollageFragment24) getFragmentManager().findFragmentByTag("Collage_6_16"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 616) {

                    (
                            (CollageFragment25) getFragmentManager().findFragmentByTag("Collage_6_17"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 617) {

                    (
                            (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_6_18"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 7 || collageType == 7) {

                    (
                            (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_7_1"))
                            .setBackgroundImage(0,
                                    currentIndex);
                } else if (collageType == 71) {

                    (
                            (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_7_2"))
                            .setBackgroundStyle(0, currentIndex);
                } else if (collageType == 72) {

                    (
                            (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_7_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 73) {

                    (
                            (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_7_4"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 74) {

                    (
                            (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_7_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 75) {

                    (
                            (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_7_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 76) {

                    (
                            (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_7_7"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 77) {

                    (
                            (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_7_8"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 8) {

                    (
                            (CollageFragment41) getFragmentManager().findFragmentByTag("Collage_8_1"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 81) {

                    (
                            (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_8_2"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 82) {

                    (
                            (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_8_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 83) {

                    (
                            (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_8_4"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 84) {

                    (
                            (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_8_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 85) {

                    (
                            (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_8_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 86) {

                    (
                            (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_8_7"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 87) {

                    (
                            (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_8_8"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 9) {

                    (
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_9_1"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 91) {

                    (
                            (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_9_2"))
                            .setCollageBackground(0, currentIndex);
                } else if (collageType == 92) {

                    (
                            (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_9_3"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 93) {

                    (
                            (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_9_4"))
                            .setPlaceholder(0, currentIndex);
                } else if (collageType == 94) {

                    (
                            (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_9_5"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 95) {

                    (
                            (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_9_6"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 96) {

                    (
                            (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_9_7"))
                            .setBackgroundImage(0, currentIndex);
                } else if (collageType == 97) {

                    (
                            (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_9_8"))
                            .setBackgroundImage(0, currentIndex);
                }

            }

        });
        // show() does not wait for a choice, so this method returns before any color is applied.
        // Code after this call cannot rely on the new color being set.
        colorPickerDialog.show();
    }

    private ImageView frame, text, back, framelay;

    /**
     * Renders the view as currently laid out into a new ARGB_8888 bitmap, then trims transparent
     * edges.
     */
    private Bitmap captureView(View view) {
        // The bitmap takes the view's current size, so the view must already be measured;
        // Bitmap.createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // Trimming happens after drawing, so the returned bitmap can be smaller than the view.
        bitmap = trimTransparentBorders(bitmap);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under the external storage root, in a folder
     * named after appTitle, then asks the media scanner to index it.
     */
    private void saveBitmap(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        String file_path = root.getAbsolutePath() + "/" + appTitle;
        File dir = new File(file_path);
        // mkdirs also creates any missing parent folders; its result is not checked, so a failure
        // only shows up when the stream opens.
        dir.mkdirs();
        // The name has one-second resolution, so two saves within the same second write to the
        // same file and the later one replaces the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imgName = timeStamp + ".jpeg";
        File file = new File(dir, imgName);
        boolean e = file.renameTo(file);
        String filnameas = "file://" + root.getAbsolutePath() + "/" + appTitle + "/" + imgName;
        // savedFileName is set before the write is tried, so it holds this path even when writing
        // fails and the exception is only printed.
        savedFileName = root.getAbsolutePath() + "/" + appTitle + "/" + imgName;
        Log.d("cache uri=", filnameas);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan is broadcast only after the stream is closed, so the scanner indexes a
            // complete file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Keeps at most one Audience Network interstitial: any earlier instance is destroyed before a
     * new one is created and loaded.
     */
    private void loadInterstitialAd2() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // The placement id comes from the fb_intrestial string resource.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestial));
        // load the ad
        interstitialAd.loadAd(
                EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Rebuilds the list on every call; a thumbnail's position in the list is its order here, not
     * the number in its name.
     */
    private void loadShapeThumbs() {
        drawableIds = new ArrayList<Integer>();
        drawableIds.add(R.drawable.shape1_thumb);
        drawableIds.add(R.drawable.shape2_thumb);
        drawableIds.add(R.drawable.shape3_thumb);
        drawableIds.add(R.drawable.shape4_thumb);
        drawableIds.add(R.drawable.shape5_thumb);
        drawableIds.add(R.drawable.shape6_thumb);
        drawableIds.add(R.drawable.shape7_thumb);
        drawableIds.add(R.drawable.shape8_thumb);
        drawableIds.add(R.drawable.shape9_thumb);
        drawableIds.add(R.drawable.shape10_thumb);
        drawableIds.add(R.drawable.shape11_thumb);
        drawableIds.add(R.drawable.shape12_thumb);
        drawableIds.add(R.drawable.shape13_thumb);
        drawableIds.add(R.drawable.shape14_thumb);
        drawableIds.add(R.drawable.shape15_thumb);
        drawableIds.add(R.drawable.shape16_thumb);
        drawableIds.add(R.drawable.shape17_thumb);
        drawableIds.add(R.drawable.shape18_thumb);
        drawableIds.add(R.drawable.shape19_thumb);
    }

    private void loadImageIds() {
        selectedIds2 = new ArrayList<Integer>();
        selectedIds2.add(R.drawable.img_1);
        selectedIds2.add(R.drawable.img_2);
        selectedIds2.add(R.drawable.img_3);
        selectedIds2.add(R.drawable.img_4);
        selectedIds2.add(R.drawable.img_5);
        selectedIds2.add(R.drawable.img_6);
        selectedIds2.add(R.drawable.img_6);
        selectedIds2.add(R.drawable.img_7);
        selectedIds2.add(R.drawable.img_8);
        selectedIds2.add(R.drawable.img_9);
        selectedIds2.add(R.drawable.img_10);
        selectedIds2.add(R.drawable.img_11);
        selectedIds2.add(R.drawable.img_12);
        selectedIds2.add(R.drawable.img_13);
        selectedIds2.add(R.drawable.img_14);
        selectedIds2.add(R.drawable.img_15);
        selectedIds2.add(R.drawable.img_16);
        selectedIds2.add(R.drawable.img_17);
        selectedIds2.add(R.drawable.img_18);
        selectedIds2.add(R.drawable.img_19);
        selectedIds2.add(R.drawable.img_20);
    }

    /**
     * Frame choices, each pairing a thumbnail with the frame drawable; position in the list
     * follows insertion order.
     */
    private void loadFrameItems() {
        undoStack = new ArrayList<Size>();
        // Position 0 pairs e0 with trans, the same first entry as in the gradient list.
        undoStack.add(new Size(R.drawable.e0, R.drawable.trans));
        undoStack.add(new Size(R.drawable.editor_f1, R.drawable.editor_f1));
        undoStack.add(new Size(R.drawable.editor_f2, R.drawable.editor_f2));
        undoStack.add(new Size(R.drawable.editor_f3, R.drawable.editor_f3));
        undoStack.add(new Size(R.drawable.editor_f4, R.drawable.editor_f4));
        undoStack.add(new Size(R.drawable.editor_f5, R.drawable.editor_f5));
        undoStack.add(new Size(R.drawable.editor_f6, R.drawable.editor_f6));
        undoStack.add(new Size(R.drawable.editor_f7, R.drawable.editor_f7));
        undoStack.add(new Size(R.drawable.editor_f8, R.drawable.editor_f8));
        undoStack.add(new Size(R.drawable.editor_f9, R.drawable.editor_f9));
        undoStack.add(new Size(R.drawable.editor_f10, R.drawable.editor_f10));
        undoStack.add(new Size(R.drawable.editor_f11, R.drawable.editor_f11));
        undoStack.add(new Size(R.drawable.editor_f12, R.drawable.editor_f12));
        // f14 is added before f13, so a position does not always match the number in the drawable
        // name.
        undoStack.add(new Size(R.drawable.editor_f14, R.drawable.editor_f14));
        undoStack.add(new Size(R.drawable.editor_f13, R.drawable.editor_f13));
    }

    /**
     * Gradient choices, each pairing thumbnail thumb_gN with full drawable grN; positions follow
     * insertion order, not N.
     */
    private void loadGradientItems() {
        collageItems = new ArrayList<Size>();
        // Position 0 pairs e0 with trans, the same entry as in the frame list.
        collageItems.add(new Size(R.drawable.e0, R.drawable.trans));
        collageItems.add(new Size(R.drawable.thumb_g15, R.drawable.gr15));
        collageItems.add(new Size(R.drawable.thumb_g18, R.drawable.gr18));
        collageItems.add(new Size(R.drawable.thumb_g7, R.drawable.gr7));
        collageItems.add(new Size(R.drawable.thumb_g8, R.drawable.gr8));
        collageItems.add(new Size(R.drawable.thumb_g16, R.drawable.gr16));
        collageItems.add(new Size(R.drawable.thumb_g17, R.drawable.gr17));
        collageItems.add(new Size(R.drawable.thumb_g9, R.drawable.gr9));
        collageItems.add(new Size(R.drawable.thumb_g10, R.drawable.gr10));
        collageItems.add(new Size(R.drawable.thumb_g13, R.drawable.gr13));
        collageItems.add(new Size(R.drawable.thumb_g6, R.drawable.gr6));
        collageItems.add(new Size(R.drawable.thumb_g1, R.drawable.gr1));
        collageItems.add(new Size(R.drawable.thumb_g4, R.drawable.gr4));
        collageItems.add(new Size(R.drawable.thumb_g14, R.drawable.gr14));
        collageItems.add(new Size(R.drawable.thumb_g19, R.drawable.gr19));
        collageItems.add(new Size(R.drawable.thumb_g2, R.drawable.gr2));
        collageItems.add(new Size(R.drawable.thumb_g11, R.drawable.gr11));
        collageItems.add(new Size(R.drawable.thumb_g12, R.drawable.gr12));
        collageItems.add(new Size(R.drawable.thumb_g5, R.drawable.gr5));
        collageItems.add(new Size(R.drawable.thumb_g3, R.drawable.gr3));
        collageItems.add(new Size(R.drawable.thumb_g20, R.drawable.gr20));
    }

    /**
     * Looks up the views and registers this activity as their click listener. findViewById only
     * finds views once the content view is set.
     */
    private void bindViews() {
        //save buttton
        previewImage2 = findViewById(R.id.iv_save);
        previewImage2.setOnClickListener(this);

        backButton = findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);

        //Main frame for collage
        collageContainer = (FrameLayout) findViewById(R.id.FlMainFrame);

        //collage_frame
        sticker = findViewById(R.id.iv_collage);
        sticker.setOnClickListener(this);

        //collage container
        collageContainer2 = (FrameLayout) findViewById(R.id.iv_frm);

        //color button (bg)
        back = findViewById(R.id.iv_bgcolor);
        back.setOnClickListener(this);

        //image button (bg)
        backButton2 = findViewById(R.id.iv_bgcustom);
        backButton2.setOnClickListener(this);

        //solid colors
        bgListView = (HorizontalListView) findViewById(R.id.hlv_Bg);

        //gradiant button
        backgroundButton = findViewById(R.id.iv_bgGradient);
        backgroundButton.setOnClickListener(this);

        //gradiant colors
        bgGradientListView = (HorizontalListView) findViewById(R.id.hlv_BgGradiebt);

        //space button
        framelay = findViewById(R.id.iv_Space);
        framelay.setOnClickListener(this);

        //corner seekbar (borderSeekBar's listener sets the corner radius)
        borderSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarCornor);

        //rotation seekbar (cornerSeekBar's listener sets the rotation)
        cornerSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarRotation);

        //second toolbar
        bottomToolbar = (LinearLayout) findViewById(R.id.llspace);

        //space for outer (angleSeekBar's listener sets the container margin)
        undo = findViewById(R.id.iv_Space1);
        undo.setOnClickListener(this);
        angleSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarouter);

        //space for inner (spacingSeekBar's listener sets the image margins)
        spacingSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarIner);

        //first toolbar
        bottomLayout = (LinearLayout) findViewById(R.id.llspace1);

        //frame
        collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_1);
        backgroundListView = (HorizontalListView) findViewById(R.id.hlv_Frame);
        previewImage = (ImageView) findViewById(R.id.Iv_FrameLayer);

        //button for collage frame
        frame = findViewById(R.id.iv_Frame);
        frame.setOnClickListener(this);

        //btn text
        text = findViewById(R.id.iv_Text);
        text.setOnClickListener(this);

        //btn sticker
        redo = findViewById(R.id.iv_Sticker);
        // Seek bar listeners are set up last, after every DiscreteSeekBar field has been assigned
        // above.
        redo.setOnClickListener(this);

        //seek bar listener
        setupSeekBarListeners();
    }

    public static int canvasHeight;

    /**
     * Written by the border bar's listener on every change, before that listener looks up the
     * fragment.
     */
    private int seekBarProgress;
    /**
     * Starts at 0 until assigned.
     */
    private int currentPhotoIndex;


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
        // Every branch of this bar's listener sets the corner radius. Of the four listeners, only
        // this one copies the value into seekBarProgress. Each listener is an anonymous inner
        // class, so it reads collageType from the activity when a change arrives, not when it is
        // attached. Switching layouts therefore needs only a new collageType and a fragment under
        // the matching tag.
        borderSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            // Of the three callbacks in this listener, onProgressChanged is the one that
            // receives the new progress and does all the work. fromUser is never read, so the
            // value is forwarded the same way whatever that flag holds.
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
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
                    fragment.setImageCornerRadius(seekBarProgress);
                } else if (collageType == 114) {
                    CollageFragment115 fragment =
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 15);
                    fragment.setImageCornerRadius(seekBarProgress);
                } else if (collageType == 115) {
                    CollageFragment116 fragment =
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 16);
                    fragment.setImageCornerRadius(seekBarProgress);
                } else if (collageType == 116) {
                    CollageFragment117 fragment =
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 17);
                    fragment.setImageCornerRadius(seekBarProgress);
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
                    fragment.setImageCornerRadius(seekBarProgress);
                } else if (collageType == 38) {
                    Collage3Fragment9 fragment =
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 9);
                    fragment.setImageCornerRadius(seekBarProgress);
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
                    fragment.setBorderRadius(seekBarProgress);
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
                    fragment.setBorderRadius(seekBarProgress);
                } else if (collageType == 50) {
                    // Code 50 is 4*10 + (11 - 1), group 4 index 11. Code 51 already belongs to
                    // group 5.
                    Collage4Fragment11 fragment =
                            (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 11);
                    fragment.setBorderRadius(seekBarProgress);
                } else if (collageType == 411) {
                    // Code 411 is 400 + (12 - 1), the first three-digit code of group 4.
                    Collage4Fragment12 fragment =
                            (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 12);
                    fragment.setBorderRadius(seekBarProgress);
                } else if (collageType == 412) {
                    CollageLayout13Fragment fragment =
                            (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 13);
                    fragment.setFrameCornerRadius(seekBarProgress);
                } else if (collageType == 413) {
                    CollageLayout14Fragment fragment =
                            (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 4 + "_" + 14);
                    fragment.setFrameCornerRadius(seekBarProgress);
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
                    fragment.setBorderRadius(seekBarProgress);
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
                    fragment.setBorderRadius(seekBarProgress);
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
                    fragment.setImageCornerRadius(seekBarProgress);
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
                    fragment.applyCornerRadius(seekBarProgress);
                } else if (collageType == 61) {
                    CollageFragment27 fragment =
                            (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 2);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 62) {
                    CollageFragment28 fragment =
                            (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 3);
                    fragment.setSlotCornerRadius(seekBarProgress);
                } else if (collageType == 63) {
                    CollageFragment29 fragment =
                            (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 4);
                    fragment.setCornerRadius(seekBarProgress);
                } else if (collageType == 64) {
                    CollageFragment30 fragment =
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 5);
                    fragment.setImageCornerRadius(seekBarProgress);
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
                    fragment.setSlotCornerRadius(seekBarProgress);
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
                    fragment.setSlotCornerRadius(seekBarProgress);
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
                    fragment.setImageCornerRadius(seekBarProgress);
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
                    fragment.setSlotCornerRadius(seekBarProgress);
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
                    fragment.setTileCornerRadius(seekBarProgress);
                }
                /************************Group9 Line***********************/
                else if (collageType == 9) {
                    // Group 9 has eight layouts: code 9, then 91 to 97. A ninth would take 9*10 +
                    // (9 - 1) = 98.
                    CollageNineFragment fragment =
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 1);
                    fragment.setImageCornerRadius(seekBarProgress);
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
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
        // Every branch of this bar's listener sets the image rotation to the raw progress. Unlike
        // the border listener, it keeps no copy of the value in a field.
        cornerSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {

                // Uses the same code-to-tag table as the border listener, branch for branch. A
                // layout added to one chain needs the same branch in all four chains. Otherwise
                // the bars without it do nothing for that layout, and nothing reports the miss.
                if (collageType == 1) {
                    SingleImageCollageFragment fragment =
                            (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 1);
                    // The bar's int reaches the fragment unchanged. No range check or scaling
                    // happens here, so whatever range the bar allows is the range the fragment
                    // receives.
                    fragment.rotateImages(progress);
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
                    fragment.setImagesRotation(progress);
                } else if (collageType == 36) {
                    Collage37Fragment fragment =
                            (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 7);
                    fragment.setImagesRotation(progress);
                } else if (collageType == 37) {
                    Collage3Fragment8 fragment =
                            (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 8);
                    fragment.rotateImages(progress);
                } else if (collageType == 38) {
                    Collage3Fragment9 fragment =
                            (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 9);
                    fragment.rotateImages(progress);
                } else if (collageType == 39) {
                    ThreeImageCollageFragment fragment =
                            (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 3 + "_" + 10);
                    fragment.rotateImages(progress);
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
                    fragment.setSlotRotation(progress);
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
                    fragment.setTileRotation(progress);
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
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
        // Every branch of this bar's listener calls setContainerMargin with the raw progress, and
        // no field keeps the value.
        angleSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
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
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });

        // Every branch of this bar's listener sets the image margins to the raw progress, and no
        // field keeps the value.
        spacingSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // When collageType matches none of these codes, the value goes nowhere and no
                // branch reports it.
                if (collageType == 1) {
                    SingleImageCollageFragment fragment =
                            (SingleImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 1);
                    fragment.setImageMargin(progress);
                } else if (collageType == 11) {
                    CollageFragment210 fragment =
                            (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 2);
                    fragment.setImageMargin(progress);
                } else if (collageType == 12) {
                    CollageFragment310 fragment =
                            (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 3);
                    fragment.setImageMargin(progress);
                } else if (collageType == 13) {
                    Collage14Fragment fragment =
                            (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 4);
                    fragment.setImageMargin(progress);
                } else if (collageType == 14) {
                    Collage15Fragment fragment =
                            (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 5);
                    fragment.setImageMargin(progress);
                } else if (collageType == 15) {
                    Collage16Fragment fragment =
                            (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 6);
                    fragment.setImageMargin(progress);
                } else if (collageType == 16) {
                    Collage17Fragment fragment =
                            (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 7);
                    fragment.setImageMargin(progress);
                } else if (collageType == 17) {
                    SingleImageCollage18Fragment fragment =
                            (SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 8);
                    fragment.setImageMargin(progress);
                } else if (collageType == 18) {
                    SingleImageCollage19Fragment fragment =
                            (SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 9);
                    fragment.setImageMargin(progress);
                } else if (collageType == 19) {
                    CollageFragment1 fragment =
                            (CollageFragment1) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 10);
                    fragment.setImageMargin(progress);
                } else if (collageType == 20) {
                    SingleImageCollageFragment2 fragment =
                            (SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 11);
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
                } else if (collageType == 114) {
                    CollageFragment115 fragment =
                            (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 15);
                    fragment.setImageMargin(progress);
                } else if (collageType == 115) {
                    CollageFragment116 fragment =
                            (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 16);
                    fragment.setImageMargin(progress);
                } else if (collageType == 116) {
                    CollageFragment117 fragment =
                            (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 17);
                    fragment.setImageMargin(progress);
                } else if (collageType == 117) {
                    CollageFragment182 fragment =
                            (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 18);
                    fragment.setImageMargin(progress);
                } else if (collageType == 118) {
                    CollageFragment192 fragment =
                            (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_" + 1 + "_" + 19);
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
                } else if (collageType == 64) {
                    CollageFragment30 fragment =
                            (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 5);
                    fragment.setImageMargins(progress);
                } else if (collageType == 65) {
                    CollageFragment31 fragment =
                            (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_" + 6 + "_" + 6);
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
                }
                /*****************GROUP7******************/
                else if ((collageType == 7)||(collageType == 7)) {
                    CollageFragment35 fragment =
                            (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_" + 7 + "_" + 1);
                    fragment.setSlotMargins(progress);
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
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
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
                    fragment.setTileMargins(progress);
                }
                /*****************GROUP9************************/

                else if (collageType == 9) {
                    CollageNineFragment fragment =
                            (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 1);
                    fragment.setImageMargins(progress);
                } else if (collageType == 91) {
                    CollageFragment49 fragment =
                            (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_" + 9 + "_" + 2);
                    fragment.setImageMargin(progress);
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
                    fragment.setImageMargin(progress);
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
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });

    }
    ArrayList<Size> otherCollageItems;

    /**
     * Adds the first layout for the number of images picked in TreeImagePickerActivity and fills
     * the layout picker for that count. Only counts 1 to 9 are handled. Any other count adds no
     * fragment and leaves collageType at its default of 0.
     */
    private void setupCollageFragment()
    {

        if (com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 1)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new SingleImageCollageFragment(), "Collage_1_1").commit();
            // A group's first layout is stored as the plain image count, so 1 here and not 10.
            collageType = 1;
            showGroup1Collages();
        }
        else if( com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 2)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new TwoImageCollageFragment(), "Collage_2_1").commit();
            collageType = 2;
            showGroup2Collages();
        }
        else if (com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 3)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment3_1(), "Collage_3_1").commit();
            collageType = 3;
            showGroup3Collages();
        }
        else if( com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 4)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new Collage41Fragment(), "Collage_4_1").commit();
            collageType = 4;
            setupCollage4Picker();
        }
        else if (com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 5)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFiveFragment(), "Collage_5_1").commit();
            collageType = 5;
            setupCollage5Picker();
        }
        else if( com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 6)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment17(), "Collage_6_1").commit();
            collageType = 6;
            setupCollageList();
        }
        else if(com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 7)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment35(), "Collage_7_1").commit();
            collageType = 7;
            setupCollage7Grid();
        }
        else if( com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 8)
        {
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment41(), "Collage_8_1").commit();
            collageType = 8;
            setupCollage8Grid();
        }
        else if ( com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedCount == 9)
        {
            // Each first layout's tag ends in "_1", and its collageType is the bare count. The
            // pickers rely on this when they offer the same layout again.
            getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageNineFragment(), "Collage_9_1").commit();
            collageType = 9;
            setupCollage9Grid();
        }
    }

    /**
     * Fills the picker with the eight nine-image layouts. Positions follow the order of
     * loadCollage9Drawables, not the layout numbers. If the list is reordered, the branches below
     * must be reordered too.
     */
    private void setupCollage9Grid()
    {
        loadCollage9Drawables();
        imageIdAdapter = new ImageIdAdapter(this, drawableIds);
        collageList.setAdapter(imageIdAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Clears the container's current views before the chosen layout's fragment is
                // added. The same happens on every pick, including a pick of the layout already
                // shown.
                collageContainer2.removeAllViews();

                // Position 0 is layout 7, shown as g9_7, so collageType is 9 * 10 + (7 - 1) = 96.
                // The tag, the drawable and collageType must all name the same layout.
                if(position == 0){
                    // commit() only schedules the transaction, so the fragment is attached later.
                    // collageType is changed at once on the next line.
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment53(), "Collage_9_7").commit();
                    collageType = 96;
                }
                else if(position == 1){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageNineFragment2(), "Collage_9_3").commit();
                    collageType = 92;
                }
                else if(position == 2){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment50(), "Collage_9_4").commit();
                    collageType = 93;
                }
                else if(position == 3){
                    // This re-adds the group's first layout, so collageType is the plain 9, not
                    // 90.
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageNineFragment(), "Collage_9_1").commit();
                    collageType = 9;
                }
                else if(position == 4){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment51(), "Collage_9_5").commit();
                    collageType = 94;
                }
                else if(position == 5){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageNineFragment3(), "Collage_9_8").commit();
                    collageType = 97;
                }
                else if(position == 6){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment49(), "Collage_9_2").commit();
                    collageType = 91;
                }
                else if(position == 7){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment52(), "Collage_9_6").commit();
                    // Positions past 7 match no branch. The container is then already cleared, but
                    // no fragment is added and collageType keeps its old value.
                    collageType = 95;
                }


            }
        });
    }

    /**
     * Index i here is picker position i in setupCollage9Grid. A new list is built on every call,
     * so the adapter never shares a list with an earlier grid.
     */
    private void loadCollage9Drawables(){
        drawableIds = new ArrayList<>();
        drawableIds.add(R.drawable.g9_7);
        drawableIds.add(R.drawable.g9_3);
        drawableIds.add(R.drawable.g9_4);
        drawableIds.add(R.drawable.g9_1);
        drawableIds.add(R.drawable.g9_5);
        drawableIds.add(R.drawable.g9_8);
        drawableIds.add(R.drawable.g9_2);
        drawableIds.add(R.drawable.g9_6);
    }

    /**
     * Fills the picker with the eight eight-image layouts. Positions follow the order of
     * loadCollage8Drawables: 6, 3, 7, 4, 8, 1, 5, 2.
     */
    private void setupCollage8Grid()
    {
        loadCollage8Drawables();
        imageIdAdapter = new ImageIdAdapter(this, drawableIds);
        collageList.setAdapter(imageIdAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                collageContainer2.removeAllViews();

               if(position == 0){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new EightPhotoCollageFragment(), "Collage_8_6").commit();
                    // Layout 6 of eight images gives 8 * 10 + (6 - 1) = 85.
                    collageType = 85;
                }
                else if(position == 1){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment45(), "Collage_8_3").commit();
                    collageType = 82;
                }
                else if(position == 2){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment48(), "Collage_8_7").commit();
                    collageType = 86;
                }
                else if(position == 3){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment46(), "Collage_8_4").commit();
                    collageType = 83;
                }
                else if(position == 4){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageGridFragment(), "Collage_8_8").commit();
                    collageType = 87;
                }
                else if(position == 5){
                    // Position 5 is the group's first layout, the same fragment and tag as in
                    // setupCollageFragment. So collageType is the plain 8.
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment41(), "Collage_8_1").commit();
                    collageType = 8;
                }
                else if(position == 6){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment47(), "Collage_8_5").commit();
                    collageType = 84;
                }
                else if(position == 7){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment42(), "Collage_8_2").commit();
                    collageType = 81;
                }


            }
        });
    }

    /**
     * The order must match the branches in setupCollage8Grid. Entry i is the thumbnail for picker
     * position i.
     */
    private void loadCollage8Drawables()
    {
        drawableIds = new ArrayList<>();
        drawableIds.add(R.drawable.g8_6);
        drawableIds.add(R.drawable.g8_3);
        drawableIds.add(R.drawable.g8_7);
        drawableIds.add(R.drawable.g8_4);
        drawableIds.add(R.drawable.g8_8);
        drawableIds.add(R.drawable.g8_1);
        drawableIds.add(R.drawable.g8_5);
        drawableIds.add(R.drawable.g8_2);
    }

    /**
     * Fills the picker with the eight seven-image layouts. Here the positions run in layout order,
     * so position p is layout p + 1.
     */
    private void setupCollage7Grid()
    {
        loadCollage7Drawables();
        imageIdAdapter = new ImageIdAdapter(this, drawableIds);
        collageList.setAdapter(imageIdAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                collageContainer2.removeAllViews();

                if(position == 0){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment35(), "Collage_7_1").commit();
                    // Position 0 is the group's first layout, so collageType is the bare count 7.
                    // The other positions give 70 + p, for example position 3 gives 73 for layout
                    // 4.
                    collageType = 7;
                }
                else if(position == 1){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment36(), "Collage_7_2").commit();
                    collageType = 71;
                }
                else if(position == 2){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new SevenImageCollageFragment(), "Collage_7_3").commit();
                    collageType = 72;
                }
                else if(position == 3){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment37(), "Collage_7_4").commit();
                    collageType = 73;
                }
                else if(position == 4){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment38(), "Collage_7_5").commit();
                    collageType = 74;
                }
                else if(position == 5){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment39(), "Collage_7_6").commit();
                    collageType = 75;
                }
                else if(position == 6){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new SevenImageCollageFragment2(), "Collage_7_7").commit();
                    collageType = 76;
                }
                else if(position == 7){
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment40(), "Collage_7_8").commit();
                    collageType = 77;
                }


            }
        });
    }

    /**
     * The order must match the branches in setupCollage7Grid. Each entry gN_M is the thumbnail for
     * the layout tagged "Collage_N_M".
     */
    private void loadCollage7Drawables()
    {
        drawableIds = new ArrayList<>();
        drawableIds.add(R.drawable.g7_1);
        drawableIds.add(R.drawable.g7_2);
        drawableIds.add(R.drawable.g7_3);
        drawableIds.add(R.drawable.g7_4);
        drawableIds.add(R.drawable.g7_5);
        drawableIds.add(R.drawable.g7_6);
        drawableIds.add(R.drawable.g7_7);
        drawableIds.add(R.drawable.g7_8);
    }
    public boolean stateFlag = false;


    com.google.android.gms.ads.InterstitialAd interstitialAd2;
    AdRequest adRequest;

    private void setupCollageList() {
        loadGroup6Frames();
        // drawableIds must be filled before the adapter is built. Its order must match the
        // position chain below, or a thumbnail will open a different layout.
        this.imageIdAdapter = new ImageIdAdapter(this, this.drawableIds);
        this.collageList.setAdapter(this.imageIdAdapter);
        // Each list position shows its six-photo collage fragment and records the matching collage type.
        this.collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The container is emptied on every tap, before the position is checked, so a
                // position with no branch still clears the current collage.
                DalviZoEditingActivity.this.collageContainer2.removeAllViews();
                // Positions 0 to 17 map to tags Collage_6_1 to Collage_6_18 (position + 1), but
                // the fragment class numbers and the collageType values do not follow that order.
                // Code that reads collageType must use these exact values: 6, then 61 to 70, then
                // 611 to 617.
                if (position == 0) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment17(), "Collage_6_1").commit();
                    DalviZoEditingActivity.this.collageType = 6;
                } else if (position == 1) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment27(), "Collage_6_2").commit();
                    DalviZoEditingActivity.this.collageType = 61;
                } else if (position == 2) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment28(), "Collage_6_3").commit();
                    DalviZoEditingActivity.this.collageType = 62;
                } else if (position == 3) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment29(), "Collage_6_4").commit();
                    DalviZoEditingActivity.this.collageType = 63;
                } else if (position == 4) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment30(), "Collage_6_5").commit();
                    DalviZoEditingActivity.this.collageType = 64;
                } else if (position == 5) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment31(), "Collage_6_6").commit();
                    DalviZoEditingActivity.this.collageType = 65;
                } else if (position == 6) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment32(), "Collage_6_7").commit();
                    DalviZoEditingActivity.this.collageType = 66;
                } else if (position == 7) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment33(), "Collage_6_8").commit();
                    DalviZoEditingActivity.this.collageType = 67;
                } else if (position == 8) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment34(), "Collage_6_9").commit();
                    DalviZoEditingActivity.this.collageType = 68;
                } else if (position == 9) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment18(), "Collage_6_10").commit();
                    DalviZoEditingActivity.this.collageType = 69;
                } else if (position == 10) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment19(), "Collage_6_11").commit();
                    DalviZoEditingActivity.this.collageType = 70;
                } else if (position == 11) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment20(), "Collage_6_12").commit();
                    DalviZoEditingActivity.this.collageType = 611;
                } else if (position == 12) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment21(), "Collage_6_13").commit();
                    DalviZoEditingActivity.this.collageType = 612;
                } else if (position == 13) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment22(), "Collage_6_14").commit();
                    DalviZoEditingActivity.this.collageType = 613;
                } else if (position == 14) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment23(), "Collage_6_15").commit();
                    DalviZoEditingActivity.this.collageType = 614;
                } else if (position == 15) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment24(), "Collage_6_16").commit();
                    DalviZoEditingActivity.this.collageType = 615;
                } else if (position == 16) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment25(), "Collage_6_17").commit();
                    DalviZoEditingActivity.this.collageType = 616;
                } else if (position == 17) {
                    DalviZoEditingActivity.this.getFragmentManager().beginTransaction().add(R.id.iv_frm, new CollageFragment26(), "Collage_6_18").commit();
                    // A position above 17 adds no fragment and leaves collageType at its previous
                    // value.
                    DalviZoEditingActivity.this.collageType = 617;
                }
            }
        });
    }


    // Crops the bitmap to the bounds of its non-transparent pixels; returns null if every pixel is transparent.
    public Bitmap trimTransparentBorders(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // The max values start below any index and the min values start past the last index, so
        // the first opaque pixel sets all four. If no pixel is opaque, max stays less than min.
        int maxX = -1;
        int maxY = -1;
        int minX = width;
        int minY = height;
        // Every pixel is read through a separate getPixel call, so the cost grows with width ×
        // height.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // getPixel returns packed ARGB. The shift is signed, so the & 255 is needed to get
                // alpha as 0 to 255. Any alpha above 0 counts as content, even 1.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // Only a bitmap with no opaque pixel reaches this null return, which callers must handle.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // The bounds are inclusive, hence the + 1. For example, opaque columns 3 to 7 give a width
        // of 5.
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Each call builds a new request and ad object and replaces the previous interstitialAd2,
     * whether or not that one had loaded.
     */
    public void loadInterstitialAd() {
        this.adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        // The ad is created with the application context, not this activity.
        interstitialAd2 = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd2.setAdUnitId(getString(R.string.google_intrestial));
        interstitialAd2.loadAd(this.adRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // 100 is the sticker request and 1000 is the text request. Any other code with
            // RESULT_OK does nothing here beyond the super call.
            if (requestCode == 100) {
                addStickerImage();
            } else if (requestCode == 1000) {
                addTextImage();
            }
        }
    }

    /**
     * Six of these flags are per-panel toggles, where true means the panel is closed and the next
     * tap opens it: isSaving for collageList, isLoading for backgroundListView, isLocked for
     * bottomToolbar, isStickerShown for bottomLayout, isReady for bgGradientListView and
     * showBackgroundColor for bgListView.
     */
    public boolean isSaving = false;
    public boolean isLoading = false;
    public boolean isDirty = false;
    public boolean isStickerShown = false;
    public boolean isLocked = false;
    public boolean showBackgroundColor = false;
    private boolean adsDisabled = false;
    public boolean isReady = false;

    // Each tool button first shows the loading dialog and the interstitial (while one is loaded and
    // none has been shown yet); the tool itself is applied once the ad is dismissed.
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_Back:
                finish();
                break;
            // Collage and frame switch their panels at once and never go through the interstitial,
            // unlike the tools further down.
            case R.id.iv_collage:
                // Opening sets this tool's flag to false so the next tap closes the panel. The
                // other five toggles are reset to true so that their panels open on their first
                // tap after this tool has been used.
                if (isSaving) {
                    hideControlItems();
                    isSaving = false;
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isLoading = true;
                    isDirty = true;
                    isStickerShown = true;
                    collageList.setVisibility(View.VISIBLE);

                } else {
                    hideControlItems();
                    isSaving = true;
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isStickerShown = true;
                    isDirty = true;
                    isLoading = true;
                    collageList.setVisibility(View.GONE);

                }
                // This shared tail runs on both the open and close paths, so the remaining panels
                // are hidden whichever way the toggle went.
                bottomToolbar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                bgGradientListView.setVisibility(View.GONE);
                bgListView.setVisibility(View.GONE);
                backgroundListView.setVisibility(View.GONE);
                break;
            case R.id.iv_Frame:
                // isLoading is the frame toggle. Every tool that resets the toggles puts it back
                // to true, so after any other tool the first frame tap opens the panel.
                if (isLoading) {
                    hideControlItems();
                    isLoading = false;
                    backgroundListView.setVisibility(View.VISIBLE);
                    isStickerShown = true;
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isSaving = true;
                    isDirty = true;
                    bottomLayout.setVisibility(View.GONE);
                    collageList.setVisibility(View.GONE);
                    bottomToolbar.setVisibility(View.GONE);
                    bgGradientListView.setVisibility(View.GONE);
                    bgListView.setVisibility(View.GONE);
                    // The frame items are loaded on every opening, after the list has been made
                    // visible, and never on the closing tap.
                    setupThumbList();


                } else {
                    hideControlItems();
                    isLoading = true;
                    isStickerShown = true;
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isSaving = true;
                    isDirty = true;
                    backgroundListView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    collageList.setVisibility(View.GONE);

                    bottomToolbar.setVisibility(View.GONE);
                    bgGradientListView.setVisibility(View.GONE);
                    bgListView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_Space:
                // This case does not test adNotShown. The ad route is taken whenever an
                // interstitial is loaded, even after one has already been shown.
                if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (loadingView.isAdded()) return;
                    // The loading dialog stays up for the 3500 ms delay and is dismissed just
                    // before show(), so the two never overlap.
                    loadingView.show(getSupportFragmentManager(), "");
                    // handler is bound to the main looper, so the runnable runs there, where the
                    // dialog and the ad may be touched.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.dismissAllowingStateLoss();
                            interstitialAd.show();
                            // Cleared only once show() has been called. Other tools then take
                            // their else branch and apply without an ad.
                            adNotShown = false;
                        }
                    }, 3500);
                    // The listener is replaced right away, well before the delayed show(), so the
                    // dismissal applies the tool that was tapped last. Each tool installs its own
                    // listener.
                    interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Same bottomToolbar toggle as the no-ad path below, deferred until
                            // the ad is closed.
                            if (isLocked) {
                                hideControlItems();
                                isLocked = false;
                                showBackgroundColor = true;
                                isReady = true;
                                isSaving = true;
                                isLoading = true;
                                isStickerShown = true;
                                isDirty = true;
                                bottomToolbar.setVisibility(View.VISIBLE);
                                collageList.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);

                            } else {
                                hideControlItems();
                                isLocked = true;
                                showBackgroundColor = true;
                                isReady = true;
                                isSaving = true;
                                isStickerShown = true;
                                isLoading = true;
                                isDirty = true;
                                bottomToolbar.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                collageList.setVisibility(View.GONE);
                            }
                            bgGradientListView.setVisibility(View.GONE);
                            bgListView.setVisibility(View.GONE);
                            backgroundListView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialActivityDestroyed() {

                        }
                    });
                }
                else {
                    Log.d("herre" , String.valueOf(interstitialAd));
                    // No loaded ad: the toggle is applied immediately.
                    if (isLocked) {
                        hideControlItems();
                        isLocked = false;
                        showBackgroundColor = true;
                        isReady = true;
                        isSaving = true;
                        isLoading = true;
                        isStickerShown = true;
                        isDirty = true;
                        bottomToolbar.setVisibility(View.VISIBLE);
                        collageList.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);

                    } else {
                        hideControlItems();
                        isLocked = true;
                        showBackgroundColor = true;
                        isReady = true;
                        isSaving = true;
                        isStickerShown = true;
                        isLoading = true;
                        isDirty = true;
                        bottomToolbar.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        // A fresh load is requested only on this closing tap, not when the toolbar
                        // opens.
                        loadInterstitialAd2();
                    }
                }
                break;
            case R.id.iv_Space1:
                // adNotShown gates the whole ad route. Once an interstitial has been shown, taps
                // fall through to the plain toggle at the end of this case.
                if(adNotShown) {
                    // A null ad and an ad not yet loaded both take the immediate path.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // isStickerShown toggles bottomLayout. The open branch leaves
                                // isDirty as it was; the close branch sets it.
                                if (isStickerShown) {
                                    hideControlItems();
                                    isStickerShown = false;
                                    showBackgroundColor = true;
                                    isReady = true;
                                    isLocked = true;
                                    isSaving = true;
                                    isLoading = true;
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    collageList.setVisibility(View.GONE);

                                    bottomToolbar.setVisibility(View.GONE);
                                    bgGradientListView.setVisibility(View.GONE);
                                    backgroundListView.setVisibility(View.GONE);
                                } else {
                                    hideControlItems();
                                    isStickerShown = true;
                                    showBackgroundColor = true;
                                    isReady = true;
                                    isDirty = true;
                                    isLocked = true;
                                    isSaving = true;
                                    isLoading = true;

                                    bottomLayout.setVisibility(View.GONE);
                                    collageList.setVisibility(View.GONE);
                                    bottomToolbar.setVisibility(View.GONE);
                                    backgroundListView.setVisibility(View.GONE);
                                    bgGradientListView.setVisibility(View.GONE);

                                }
                                // bgListView is hidden on both sides of the toggle.
                                bgListView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        Log.d("herre", String.valueOf(interstitialAd));
                        if (isStickerShown) {
                            hideControlItems();
                            isStickerShown = false;
                            showBackgroundColor = true;
                            isReady = true;
                            isLocked = true;
                            isSaving = true;
                            isLoading = true;
                            bottomLayout.setVisibility(View.VISIBLE);
                            collageList.setVisibility(View.GONE);
                            bottomToolbar.setVisibility(View.GONE);
                            bgGradientListView.setVisibility(View.GONE);
                            backgroundListView.setVisibility(View.GONE);
                            bgListView.setVisibility(View.GONE);
                        } else {
                            hideControlItems();
                            isStickerShown = true;
                            showBackgroundColor = true;
                            isReady = true;
                            isDirty = true;
                            isLocked = true;
                            isSaving = true;
                            isLoading = true;
                            bottomLayout.setVisibility(View.GONE);
                            collageList.setVisibility(View.GONE);
                            bottomToolbar.setVisibility(View.GONE);
                            backgroundListView.setVisibility(View.GONE);
                            bgGradientListView.setVisibility(View.GONE);
                            bgListView.setVisibility(View.GONE);
                            // As with iv_Space, a new ad load is requested only on the closing
                            // tap.
                            loadInterstitialAd2();
                        }
                    }
                }
                else {
                    // The ad has already been shown, so the toggle applies at once with no further
                    // loads.
                    if(isStickerShown) {
                        hideControlItems();
                        isStickerShown = false;
                        showBackgroundColor =true;
                        isReady = true;
                        isLocked = true;
                        isSaving = true;
                        isLoading=true;
                        bottomLayout.setVisibility(View.VISIBLE);
                        collageList.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);
                    }else {
                        hideControlItems();
                        isStickerShown = true;
                        showBackgroundColor =true;
                        isReady = true;
                        isDirty =true;
                        isLocked = true;
                        isSaving = true;
                        isLoading=true;
                        bottomLayout.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_bgGradient:
                // Same ad gating as iv_Space1. Here the gradient list toggles on isReady.
                if(adNotShown) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Runs after the ad closes, so the gradient panel appears only
                                // then.
                                if (isReady) {
                                    hideControlItems();
                                    isReady = false;
                                    showBackgroundColor = true;
                                    isLocked = true;
                                    isSaving = true;
                                    isLoading = true;
                                    isStickerShown = true;
                                    isDirty = true;

                                    bgGradientListView.setVisibility(View.VISIBLE);
                                    bgListView.setVisibility(View.GONE);
                                    collageList.setVisibility(View.GONE);
                                    bottomToolbar.setVisibility(View.GONE);
                                    backgroundListView.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                    // The gradient thumbnails are set up only when the panel
                                    // opens, after it has been made visible.
                                    setupThumbnailList();

                                } else {
                                    hideControlItems();
                                    isReady = true;
                                    showBackgroundColor = true;
                                    isLocked = true;
                                    isSaving = true;
                                    isStickerShown = true;
                                    isDirty = true;
                                    isLoading = true;

                                    bgGradientListView.setVisibility(View.GONE);
                                    bgListView.setVisibility(View.GONE);
                                    collageList.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                    backgroundListView.setVisibility(View.GONE);
                                    bottomToolbar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });

                    }
                    else {
                        Log.d("herre" , String.valueOf(interstitialAd));
                        if (isReady) {
                            hideControlItems();
                            isReady = false;
                            showBackgroundColor = true;
                            isLocked = true;
                            isSaving = true;
                            isLoading = true;
                            isStickerShown = true;
                            isDirty = true;

                            bgGradientListView.setVisibility(View.VISIBLE);
                            bgListView.setVisibility(View.GONE);
                            collageList.setVisibility(View.GONE);
                            bottomToolbar.setVisibility(View.GONE);
                            backgroundListView.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            setupThumbnailList();
                        } else {
                            hideControlItems();
                            isReady = true;
                            showBackgroundColor = true;
                            isLocked = true;
                            isSaving = true;
                            isStickerShown = true;
                            isDirty = true;
                            isLoading = true;
                            bgGradientListView.setVisibility(View.GONE);
                            bgListView.setVisibility(View.GONE);
                            collageList.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            backgroundListView.setVisibility(View.GONE);
                            bottomToolbar.setVisibility(View.GONE);
                            // The reload happens only on the closing tap, matching the other
                            // toggling tools.
                            loadInterstitialAd2();
                        }
                    }
                }
                else {
                    if (isReady) {
                        hideControlItems();
                        isReady = false;
                        showBackgroundColor = true;
                        isLocked = true;
                        isSaving = true;
                        isLoading = true;
                        isStickerShown = true;
                        isDirty = true;
                        bgGradientListView.setVisibility(View.VISIBLE);
                        bgListView.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        setupThumbnailList();
                    } else {
                        hideControlItems();
                        isReady = true;
                        showBackgroundColor = true;
                        isLocked = true;
                        isSaving = true;
                        isStickerShown = true;
                        isDirty = true;
                        isLoading = true;
                        bgGradientListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_bgcolor:
                // The color picker has no toggle of its own. Every tap opens it and resets all six
                // toggles to true.
                if (adNotShown) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                hideControlItems();
                                // The picker is opened after hideControlItems(), and the panel
                                // lists are hidden afterwards, still in the same callback.
                                showColorPicker();
                                bgListView.setVisibility(View.GONE);
                                bgGradientListView.setVisibility(View.GONE);
                                bottomToolbar.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                collageList.setVisibility(View.GONE);
                                showBackgroundColor = true;
                                isReady = true;
                                isLocked = true;
                                isLoading=true;
                                isSaving = true;
                                isDirty =true;
                                backgroundListView.setVisibility(View.GONE);
                                isStickerShown = true;
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });

                    }
                    else {
                        Log.d("herre" , String.valueOf(interstitialAd));
                        hideControlItems();
                        showColorPicker();
                        bgListView.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        showBackgroundColor = true;
                        isReady = true;
                        isLocked = true;
                        isLoading=true;
                        isSaving = true;
                        isDirty =true;
                        backgroundListView.setVisibility(View.GONE);
                        isStickerShown = true;
                        // There is no closing branch here, so every tap without a loaded ad also
                        // requests a new ad.
                        loadInterstitialAd2();
                    }
                }
                else {
                    hideControlItems();
                    showColorPicker();
                    bgListView.setVisibility(View.GONE);
                    bgGradientListView.setVisibility(View.GONE);
                    bottomToolbar.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    collageList.setVisibility(View.GONE);
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isLoading=true;
                    isSaving = true;
                    isDirty =true;
                    backgroundListView.setVisibility(View.GONE);
                    isStickerShown = true;
                }
                break;
            case R.id.iv_bgcustom:
                // Same ad gating as the other tools. The custom background list toggles on
                // showBackgroundColor.
                if (adNotShown) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);

                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (showBackgroundColor) {
                                    hideControlItems();
                                    showBackgroundColor = false;
                                    isReady = true;
                                    isLocked = true;
                                    isDirty = true;
                                    isLoading=true;
                                    isSaving = true;
                                    isStickerShown =true;

                                    bgListView.setVisibility(View.VISIBLE);
                                    collageList.setVisibility(View.GONE);
                                    bgGradientListView.setVisibility(View.GONE);
                                    bottomToolbar.setVisibility(View.GONE);
                                    backgroundListView.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);

                                    // The template list is filled only when bgListView is being
                                    // opened.
                                    setupTemplateList();

                                } else {
                                    hideControlItems();
                                    showBackgroundColor = true;
                                    isReady = true;
                                    isLocked = true;
                                    isSaving = true;
                                    isLoading=true;
                                    isStickerShown =true;
                                    isDirty = true;

                                    bgListView.setVisibility(View.GONE);
                                    collageList.setVisibility(View.GONE);
                                    bgGradientListView.setVisibility(View.GONE);
                                    bottomToolbar.setVisibility(View.GONE);
                                    backgroundListView.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });

                    }
                    else {
                        Log.d("herre" , String.valueOf(interstitialAd));
                        if (showBackgroundColor) {
                            hideControlItems();
                            showBackgroundColor = false;
                            isReady = true;
                            isLocked = true;
                            isDirty = true;
                            isLoading=true;
                            isSaving = true;
                            isStickerShown =true;

                            bgListView.setVisibility(View.VISIBLE);
                            collageList.setVisibility(View.GONE);
                            bgGradientListView.setVisibility(View.GONE);
                            bottomToolbar.setVisibility(View.GONE);
                            backgroundListView.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);

                            setupTemplateList();
                        } else {
                            hideControlItems();
                            showBackgroundColor = true;
                            isReady = true;
                            isLocked = true;
                            isSaving = true;
                            isLoading=true;
                            isStickerShown =true;
                            isDirty = true;

                            bgListView.setVisibility(View.GONE);
                            collageList.setVisibility(View.GONE);
                            bgGradientListView.setVisibility(View.GONE);
                            bottomToolbar.setVisibility(View.GONE);

                            backgroundListView.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            // Reload only on the closing tap, as in the other toggling cases.
                            loadInterstitialAd2();
                        }
                    }
                }
                else {
                    if (showBackgroundColor) {
                        hideControlItems();
                        showBackgroundColor = false;
                        isReady = true;
                        isLocked = true;
                        isDirty = true;
                        isLoading=true;
                        isSaving = true;
                        isStickerShown =true;

                        bgListView.setVisibility(View.VISIBLE);
                        collageList.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);

                        setupTemplateList();
                    } else {
                        hideControlItems();
                        showBackgroundColor = true;
                        isReady = true;
                        isLocked = true;
                        isSaving = true;
                        isLoading=true;
                        isStickerShown =true;
                        isDirty = true;

                        bgListView.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        backgroundListView.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_Sticker:
                // The sticker tool has no panel. It resets the toggles and opens the sticker
                // screen, with its result coming back under request code 100.
                if (adNotShown) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                hideControlItems();
                                isLoading =true;
                                isStickerShown =true;
                                showBackgroundColor = true;
                                isReady = true;
                                isLocked = true;
                                isSaving = true;
                                backgroundListView.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                collageList.setVisibility(View.GONE);
                                bottomToolbar.setVisibility(View.GONE);
                                bgGradientListView.setVisibility(View.GONE);
                                bgListView.setVisibility(View.GONE);

                                // Started from the dismissal callback, so the sticker screen opens
                                // only after the ad has closed rather than behind it.
                                startActivityForResult(new Intent(DalviZoEditingActivity.this, TreeStickermain_activity.class), 100);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    }
                    else {
                        Log.d("herre" , String.valueOf(interstitialAd));
                        hideControlItems();
                        isLoading =true;
                        isStickerShown =true;
                        showBackgroundColor = true;
                        isReady = true;
                        isLocked = true;
                        isSaving = true;
                        backgroundListView.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);

                        // The new ad load is requested after the sticker screen has been started,
                        // so the launch is not held up by it.
                        startActivityForResult(new Intent(DalviZoEditingActivity.this, TreeStickermain_activity.class), 100);

                        loadInterstitialAd2();
                    }
                }
                else {
                    hideControlItems();
                    isLoading =true;
                    isStickerShown =true;
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isSaving = true;
                    backgroundListView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    collageList.setVisibility(View.GONE);
                    bottomToolbar.setVisibility(View.GONE);
                    bgGradientListView.setVisibility(View.GONE);
                    bgListView.setVisibility(View.GONE);
                    startActivityForResult(new Intent(DalviZoEditingActivity.this, TreeStickermain_activity.class), 100);

                }
                break;
            case R.id.iv_Text:
                // The text tool opens its screen under request code 1000. This must stay distinct
                // from the sticker code 100 so the two results can be told apart.
                if (adNotShown) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                hideControlItems();
                                // startActivityForResult returns at once and the launch happens
                                // later, so the flag resets that follow still run on this screen
                                // first.
                                startActivityForResult(new Intent(DalviZoEditingActivity.this, TreeTextActivity.class), 1000);
                                isLoading =true;
                                isStickerShown =true;
                                showBackgroundColor = true;
                                isReady = true;
                                isLocked = true;
                                isSaving = true;
                                isDirty = true;

                                backgroundListView.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                collageList.setVisibility(View.GONE);
                                bottomToolbar.setVisibility(View.GONE);
                                bgGradientListView.setVisibility(View.GONE);
                                bgListView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });

                    }
                    else {
                        Log.d("herre" , String.valueOf(interstitialAd));
                        hideControlItems();
                        startActivityForResult(new Intent(DalviZoEditingActivity.this, TreeTextActivity.class), 1000);
                        isLoading =true;
                        isStickerShown =true;
                        showBackgroundColor = true;
                        isReady = true;
                        isLocked = true;
                        isSaving = true;
                        isDirty = true;
                        backgroundListView.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bgListView.setVisibility(View.GONE);
                        loadInterstitialAd2();
                    }
                }
                else {
                    hideControlItems();
                    startActivityForResult(new Intent(DalviZoEditingActivity.this, TreeTextActivity.class), 1000);
                    isLoading =true;
                    isStickerShown =true;
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isSaving = true;
                    isDirty = true;
                    backgroundListView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    collageList.setVisibility(View.GONE);
                    bottomToolbar.setVisibility(View.GONE);
                    bgGradientListView.setVisibility(View.GONE);
                    bgListView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_save:
                // Save follows the same ad gating. The file is written only once
                // WRITE_EXTERNAL_STORAGE is held.
                if (adNotShown) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                hideControlItems();
                                bgListView.setVisibility(View.GONE);
                                bgGradientListView.setVisibility(View.GONE);
                                bottomToolbar.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                collageList.setVisibility(View.GONE);
                                showBackgroundColor = true;
                                isReady = true;
                                isLocked = true;
                                isLoading=true;
                                isSaving = true;
                                isDirty =true;
                                backgroundListView.setVisibility(View.GONE);
                                isStickerShown = true;

                                // From API 23 the permission must be granted at runtime, while
                                // older versions rely on the manifest. When it is not yet held,
                                // saving resumes in onRequestPermissionsResult under request code
                                // 1.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        saveImageInCache();
                                    } else {
                                        if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            // Request code 1 must match the check in
                                            // onRequestPermissionsResult, or the save would not
                                            // resume after the grant.
                                            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
                                        }

                                    }
                                } else {
                                    saveImageInCache();

                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    }
                    else {
                        Log.d("herre" , String.valueOf(interstitialAd));
                        hideControlItems();
                        bgListView.setVisibility(View.GONE);
                        bgGradientListView.setVisibility(View.GONE);
                        bottomToolbar.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        collageList.setVisibility(View.GONE);
                        showBackgroundColor = true;
                        isReady = true;
                        isLocked = true;
                        isLoading=true;
                        isSaving = true;
                        isDirty =true;
                        backgroundListView.setVisibility(View.GONE);
                        isStickerShown = true;

                        // Same runtime-permission gate as in the ad-dismissal path above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                saveImageInCache();
                            } else {
                                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
                                }

                            }
                        } else {
                            saveImageInCache();

                        }
                        // Called after the save attempt. If a permission request was made, the
                        // save itself happens later, in the permission callback.
                        loadInterstitialAd2();
                    }
                }
                else {
                    hideControlItems();
                    bgListView.setVisibility(View.GONE);
                    bgGradientListView.setVisibility(View.GONE);
                    bottomToolbar.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    collageList.setVisibility(View.GONE);
                    showBackgroundColor = true;
                    isReady = true;
                    isLocked = true;
                    isLoading=true;
                    isSaving = true;
                    isDirty =true;
                    backgroundListView.setVisibility(View.GONE);
                    isStickerShown = true;

                    // Same gate again, for the case where the ad has already been shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveImageInCache();
                        } else {
                            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
                            }

                        }
                    } else {
                        saveImageInCache();

                    }

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editing);
        // Passing the same value as both flags and mask sets that one window flag and leaves all
        // other flags unchanged.
        getWindow().setFlags(1024, 1024);

        // onClick tests interstitialAd for null and isAdLoaded(), so a tap before any ad is ready
        // simply applies the tool at once.
        loadInterstitialAd();
        // onClick dereferences the panel and list fields without null checks, so bindViews must
        // assign all of them here.
        bindViews();

        setupCollageFragment();
        loadImageIds();
        loadGradientItems();
        loadFrameItems();
        loadInterstitialAd2();

    }

    /**
     * Static nested class, so it holds no reference to the activity. Everything it uses arrives
     * through the constructor.
     */
    private static class ColorPickerDialog extends android.support.v7.app.AlertDialog {

        /**
         * Must be non-null: the OK button calls it without a check.
         */
        private final ColorSelectedListener colorCallback;
        private com.dalvizo.photo.editor.TreeCustom.ColorPickerView colorView;

        /**
         * Cancel dismisses explicitly. AlertDialog also closes itself after a button click, so OK
         * only has to report the color.
         */
        private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                switch (id) {
                    case BUTTON_POSITIVE:
                        // The color is read at click time, so it is the last one picked in the
                        // view rather than initColor.
                        colorCallback.onColorSelected(colorView.getColor());
                        break;
                    case BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        public interface ColorSelectedListener {
            public void onColorSelected(int color);
        }

        @SuppressLint("ResourceType")
        public ColorPickerDialog(Context context, int initColor, ColorSelectedListener callback) {
            super(context);
            colorCallback = callback;

            RelativeLayout layout = new RelativeLayout(context);
            // FILL_PARENT in both directions plus CENTER_IN_PARENT lets the picker take the whole
            // content area of the dialog.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            colorView = new com.dalvizo.photo.editor.TreeCustom.ColorPickerView(context);
            // The starting color is set before the view is attached, so the first drawing already
            // shows it.
            colorView.setColor(initColor);
            layout.addView(colorView, rlParams);

            // The switch in clickListener matches on BUTTON_POSITIVE and BUTTON_NEGATIVE, so the
            // ids passed here must equal those constants. Any other id would make the click do
            // nothing.
            setButton(-1, context.getString(android.R.string.ok), clickListener);
            setButton(-2, context.getString(android.R.string.cancel),
                    clickListener);
            setView(layout);
        }
    }


    /**
     * checkSelfPermission and requestPermissions need API 23. This callback is only reached from
     * requests made on the API 23+ save path.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] results) {
        // Only request code 1 (save) is handled. An interrupted request delivers empty arrays, so
        // results[0] is read only when the length is above zero.
        if (i == 1 && results.length > 0) {
            if (results[0] == PackageManager.PERMISSION_GRANTED) {
                // The save that was deferred in onClick happens here once the grant arrives.
                saveImageInCache();
            } else if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
            }

        }
    }

    /**
     * An instance field, so each new instance of this screen starts with the ad route enabled
     * again.
     */
    boolean adNotShown = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!adsDisabled) {
            // Posted again on every resume while adsDisabled is false, and run on the main looper
            // 4000 ms later.
            handler.postDelayed(hideAdRunnable, 4000);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
