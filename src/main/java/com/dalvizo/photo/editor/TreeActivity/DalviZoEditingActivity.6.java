package com.dalvizo.photo.editor.TreeActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.c;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Editing screen for a tree-shaped collage; every button bound in bindViews reports its click to
 * this activity's onClick.
 */
public class DalviZoEditingActivity extends c implements View.OnClickListener {


    //All the variables

    InterstitialAd interstitialAd;
    g interstitialAd2;
    c_2 adRequest;

    public static String savedPath;
    public static String savedFileName;

    public static String appTitle = "Tree Photo Collage";
    public static int savedCount;

    public static boolean isFirstLaunch = true;

    public static Bitmap collageBitmap;

    private ImageView undo, redo, frame, text, sticker, previewImage, previewImage2,
            backButton, back, backButton2, backgroundButton, framelay;

    private FrameLayout collageContainer, collageContainer2;

    ArrayList<Size> collageItems;

    ArrayList<Size> undoStack;

    ArrayList<Integer> selectedIds2;


    ArrayList<Integer> drawableIds;

    private HorizontalListView collageList;

    private HorizontalListView backgroundListView, bgListView, bgGradientListView;

    private LinearLayout bottomToolbar, bottomLayout;

    private DiscreteSeekBar borderSeekBar, spacingSeekBar, cornorSeekBar, rotationSeekBar;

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
            Uri contentUri = Uri.fromFile(new File(filnameas));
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

        //corner seekbar
        cornorSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarCornor);

        //rotation seekbar
        rotationSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarRotation);

        //second toolbar
        bottomToolbar = (LinearLayout) findViewById(R.id.llspace);

        //space for outer
        undo = findViewById(R.id.iv_Space1);
        undo.setOnClickListener(this);
        borderSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarouter);

        //space for inner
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
}
