/*
 * Lets the user edit one image and hand it back. The picture named by
 * DalviZoEditingActivity.imageUri is decoded, squashed to 1200x1200 and kept in currentBitmap;
 * rotation turns that bitmap, the blur seek bar previews it through RenderScript, and a gallery
 * pick replaces it. Mirroring is a rotationY on the ImageView, and the 23 effect thumbnails hand
 * showImage to ImageEffectFilters, so neither changes currentBitmap. onClick handles all the
 * buttons and thumbnails, and blur, rotate, flip and gallery first show one interstitial ad when
 * it has loaded. Done draws mainFrame into a bitmap, writes a JPEG under external storage, stores
 * its path in imageUri when the write succeeds and finishes with RESULT_OK.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeCustom.ImageEffectFilters;
import com.dalvizo.photo.editor.catloadingview.CatLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Editing state lives in fields shared by onClick, the seek bar callback and the ad listeners;
 * clicks and the seek bar callback are view callbacks, and the delayed ad runnable is posted to a
 * Handler made while the activity is constructed on the main thread.
 */
public class TreeImageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Folder name placed under /Image/ in external storage by saveImageToCache; changing it
     * changes where later saves land.
     */
    public static String folderName="Tree Photo Collage";
    public static String appName = "Tree Photo Collage";

    /**
     * True while the view is not mirrored; each flip toggles it and picks rotationY 180 (mirrored)
     * or 360 (looks the same as 0).
     */
    private boolean flipped = true;

    /**
     * scaledBitmap is the 1200x1200 image as loaded; currentBitmap starts as that same object and
     * is replaced by each rotation, so scaledBitmap keeps the unrotated load.
     */
    private Bitmap scaledBitmap, currentBitmap;

    private HorizontalScrollView effectScrollView;

    private FrameLayout mainFrame;

    private ImageView backButton, doneButton, galleryButton, effectsButton, rotateButton, flipButton , blurButton;

    /**
     * Tracks the blur seek bar: true means the next blur tap shows it. It starts false, so the
     * first blur tap takes the hiding branch and the second one shows the bar.
     */
    public boolean seekBarHidden = false;
    public boolean dirty = false;
    /**
     * Only ever set to 90, so each rotation is a fixed quarter turn.
     */
    private int rotation = 0;
    /**
     * Drives the effects toggle: when true the next effects tap shows the panel, when false it
     * hides it. It starts false and the panel starts hidden, so the first effects tap only sets it
     * to true and a second tap opens the panel; every other action sets it to true while hiding
     * the panel, so one tap reopens it.
     */
    public boolean effectsPanelPending = false;

    private ImageView showImage;

    private ImageView effectOriginalImage,effect1Image,effect2Image,effect3Image,effect4Image,effect5Image,effect6Image,effect7Image,effect8Image,effect9Image,effect10Image,effect11Image,effect12Image,effect13Image,effect14Image
            ,effect15Image,effect16Image,effect17Image,effect18Image,effect19Image,effect20Image,effect21Image,effect22Image;

    public Uri selectedUri;
    /**
     * Starts at 2 and is replaced by the seek bar progress. Rotation applies it only once the
     * bar has set it.
     */
    private float blurRadius = 2.0f;
    /**
     * Set when the seek bar callback first runs and never cleared, so from then on rotateImage
     * shows a blurred result.
     */
    private boolean blurApplied = false;

    private DiscreteSeekBar blurSeekBar;

    /**
     * Absolute path of the last JPEG written, or null after a failed write; onClick copies it into
     * imageUri only when it is not null.
     */
    private String savedImagePath;

    public static Bitmap editedBitmap;

    /**
     * The single interstitial unit; loadInterstitialAd replaces it, and the gated taps show it
     * only when isAdLoaded is true.
     */
    InterstitialAd interstitialAd2;
    /**
     * Shown for the 3500 ms before the ad appears; its isAdded check also stops a second tap in
     * that window from scheduling another ad.
     */
    CatLoadingDialog catLoading = new CatLoadingDialog();
    /**
     * Runs the delayed ad display; onDestroy clears whatever is still queued.
     */
    private final Handler adDelayHandler = new Handler();
    /**
     * True until an ad has been shown; once false, blur, rotate, flip and gallery act directly and
     * none of them loads or shows another ad.
     */
    boolean adNotShown = true;


    /**
     * Each call destroys any earlier unit, loaded or still loading, and starts a new load, so
     * isAdLoaded reads false until that load finishes and a listener set by an earlier tap goes
     * with the old unit.
     */
    private void loadInterstitialAd() {
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
            interstitialAd2 = null;
        }

        // Create the interstitial unit with a placement ID.
        interstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fb_intrestial));

        // Load a new interstitial.
        interstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    /**
     * Binds the 23 effect thumbnails to onClick and makes on each thumbnail the same
     * ImageEffectFilters call that its click later makes on showImage.
     */
    private void setupEffectButtons() {
        effectOriginalImage = findViewById(R.id.ef_original);
        effectOriginalImage.setOnClickListener(this);

        effect1Image = findViewById(R.id.ef1);
        effect1Image.setOnClickListener(this);

        effect2Image = findViewById(R.id.ef2);
        effect2Image.setOnClickListener(this);

        effect3Image = findViewById(R.id.ef3);
        effect3Image.setOnClickListener(this);

        effect4Image = findViewById(R.id.ef4);
        effect4Image.setOnClickListener(this);

        effect5Image = findViewById(R.id.ef5);
        effect5Image.setOnClickListener(this);

        effect6Image = findViewById(R.id.ef6);
        effect6Image.setOnClickListener(this);

        effect7Image = findViewById(R.id.ef7);
        effect7Image.setOnClickListener(this);

        effect8Image = findViewById(R.id.ef8);
        effect8Image.setOnClickListener(this);

        effect9Image = findViewById(R.id.ef9);
        effect9Image.setOnClickListener(this);

        effect10Image = findViewById(R.id.ef10);
        effect10Image.setOnClickListener(this);

        effect11Image = findViewById(R.id.ef11);
        effect11Image.setOnClickListener(this);

        effect12Image = findViewById(R.id.ef12);
        effect12Image.setOnClickListener(this);

        effect13Image = findViewById(R.id.ef13);
        effect13Image.setOnClickListener(this);

        effect14Image = findViewById(R.id.ef14);
        effect14Image.setOnClickListener(this);

        effect15Image = findViewById(R.id.ef15);
        effect15Image.setOnClickListener(this);

        effect16Image = findViewById(R.id.ef16);
        effect16Image.setOnClickListener(this);

        effect17Image = findViewById(R.id.ef17);
        effect17Image.setOnClickListener(this);

        effect18Image = findViewById(R.id.ef18);
        effect18Image.setOnClickListener(this);

        effect19Image = findViewById(R.id.ef19);
        effect19Image.setOnClickListener(this);

        effect20Image = findViewById(R.id.ef20);
        effect20Image.setOnClickListener(this);

        effect21Image = findViewById(R.id.ef21);
        effect21Image.setOnClickListener(this);

        effect22Image = findViewById(R.id.ef22);
        effect22Image.setOnClickListener(this);

        ImageEffectFilters.applyOriginal(effectOriginalImage);
        ImageEffectFilters.applyEffect1(effect1Image);
        ImageEffectFilters.applyEffect2(effect2Image);
        ImageEffectFilters.applyEffect3(effect3Image);
        ImageEffectFilters.applyEffect4(effect4Image);
        ImageEffectFilters.applyEffect5(effect5Image);
        ImageEffectFilters.applyEffect6(effect6Image);
        ImageEffectFilters.applyEffect7(effect7Image);
        ImageEffectFilters.applyEffect8(effect8Image);
        ImageEffectFilters.applyEffect9(effect9Image);
        ImageEffectFilters.applyEffect10(effect10Image);
        ImageEffectFilters.applyEffect11(effect11Image);
        ImageEffectFilters.applyEffect12(effect12Image);
        ImageEffectFilters.applyEffect13(effect13Image);
        ImageEffectFilters.applyEffect14(effect14Image);
        ImageEffectFilters.applyEffect15(effect15Image);
        ImageEffectFilters.applyEffect16(effect16Image);
        ImageEffectFilters.applyEffect17(effect17Image);
        ImageEffectFilters.applyEffect18(effect18Image);
        ImageEffectFilters.applyEffect19(effect19Image);
        ImageEffectFilters.applyEffect20(effect20Image);
        ImageEffectFilters.applyEffect21(effect21Image);
        ImageEffectFilters.applyEffect22(effect22Image);

        // Uses effectScrollView, which initViews assigns, so initViews has to run first; hiding it
        // here makes the panel start closed, which is the state effectsPanelPending false assumes.
        effectScrollView.setVisibility(View.GONE);
    }

    /**
     * Loads the starting image and wires the toolbar buttons and the blur seek bar.
     */
    private void initViews() {
        showImage = findViewById(R.id.iv_showimage);
        // String.valueOf(imageUri) has to read as a plain file path; a Uri made by Uri.parse from
        // a path, as the done button stores, gives that path back unchanged.
        scaledBitmap = BitmapFactory.decodeFile(String.valueOf(DalviZoEditingActivity.imageUri));
        // Forces a 1200x1200 square whatever the source shape, without filtering; a 4000x3000
        // photo is scaled by 0.3 across and 0.4 down, so its proportions change.
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 1200, 1200, false);
        currentBitmap = scaledBitmap;

        showImage.setImageBitmap(currentBitmap);
        effectsButton = findViewById(R.id.iv_effact);
        effectsButton.setOnClickListener(this);

        effectScrollView = findViewById(R.id.HL_Effact);



        backButton = findViewById(R.id.fback);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.ic_done);
        doneButton.setOnClickListener(this);

        galleryButton = findViewById(R.id.iv_Gallary);
        galleryButton.setOnClickListener(this);
        mainFrame = findViewById(R.id.MainFrame);

        blurButton = findViewById(R.id.iv_Blur);
        blurButton.setOnClickListener(this);

        rotateButton = findViewById(R.id.iv_Rotate);
        rotateButton.setOnClickListener(this);

        flipButton = findViewById(R.id.iv_Flip);
        flipButton.setOnClickListener(this);

        blurSeekBar = findViewById(R.id.blurseekBar);


        // Re-blurs the preview whenever the seek bar value changes
        blurSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                // Reads the bar's progress and always blurs currentBitmap, the unblurred image, so
                // each change replaces the previous blur instead of stacking on it.
                blurRadius = blurSeekBar.getProgress();
                blurApplied = true;
                showImage.setImageBitmap(blurBitmap(currentBitmap, blurRadius));
                // Returning value unchanged keeps the number the bar displays equal to its value.
                return value;
            }
        });
    }


    /**
     * Each call turns currentBitmap a further 90 degrees clockwise, because rotation is set to 90
     * rather than added to. Once the blur bar has set a radius, the shown image is the result
     * blurred with it; the blur is not kept in currentBitmap, so it does not add up over later
     * rotations. Both load paths scale to 1200x1200, so a turn keeps the size at 1200x1200.
     */
    private void rotateImage() {
        rotation = 90;
        currentBitmap = rotateBitmap(currentBitmap, rotation);
        showImage.setImageBitmap(blurApplied ? blurBitmap(currentBitmap, blurRadius) : currentBitmap);
    }


    /**
     * Request code 2 is what onActivityResult matches to load the picked image.
     */
    private void pickImageFromGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 2);
    }

    /**
     * The capture is also stored in the static field editedBitmap, which outlives this activity.
     */
    private void captureAndSave() {
        Bitmap bitmap = captureDrawingCache();
        editedBitmap = bitmap;
        saveImageToCache(bitmap);
    }

    /**
     * Copies what mainFrame draws, not currentBitmap, so the saved image has the frame's laid-out
     * size rather than 1200x1200 and holds whatever its child views render.
     */
    private Bitmap captureDrawingCache() {
        mainFrame.setDrawingCacheEnabled(true);
        // The copy stays usable after the cache is turned off below, which drops the view's own
        // cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }

        mainFrame.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Writes bitmap as a quality-100 JPEG to the external storage root plus
     * /Image/folderName/GridEdit_n.jpeg and records that path in savedImagePath.
     */
    private void saveImageToCache(Bitmap bitmap) {
        Log.v("TAG","saveImageInCache is called");
        File pictureDirectory = Environment.getExternalStorageDirectory();
        // This local appName shadows the static field of the same name and holds the folder path.
        String appName = "/Image/"+folderName;
        File picDir = new File(pictureDirectory.getAbsolutePath() + appName);
        // mkdirs also returns false when the folder already exists, so its result is ignored; a
        // folder that can't be made shows up as an exception from the stream below.
        picDir.mkdirs();
        new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The number comes from a static counter in DalviZoEditingActivity, raised before use: a
        // counter of 4 gives GridEdit_5.jpeg. The name depends only on that number, so a repeated
        // number overwrites the earlier file, since FileOutputStream truncates it.
        DalviZoEditingActivity.savedCount++;
        int savedCount= DalviZoEditingActivity.savedCount;
        String file;
        file="GridEdit"+"_"+savedCount+ ".jpeg";

        File newFile = new File(picDir, file);
        newFile.renameTo(newFile);
        String fileName = "file://"+pictureDirectory.getAbsolutePath() + appName + "/" + file;
        savedImagePath = pictureDirectory.getAbsolutePath() + appName + "/" + file;
        Log.d("cache uri=", fileName);
        // A failed write is printed and clears savedImagePath, so onClick does not hand back a
        // missing or partial file.
        try {
            // A failure anywhere from opening the stream to the broadcast lands in the catch
            // below.
            FileOutputStream fOut = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Asks the media scanner to index the new file so media listings pick it up.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
        } catch (Exception e) {
            e.printStackTrace();
            savedImagePath = null;
        }
    }


    /**
     * Runs a RenderScript Gaussian blur of bitmap into a new ARGB_8888 bitmap of the same size;
     * the input bitmap is left as it was.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // ScriptIntrinsicBlur only accepts radii in (0, 25]
        float clampedRadius = radius;
        // Example: a radius of 0 becomes 0.1, 40 becomes 25, and 12 stays 12.
        if (radius <= 0.0f) {
            clampedRadius = 0.1f;
        } else if (radius > 25.0f) {
            clampedRadius = 25.0f;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // A RenderScript context is made and destroyed on every call, which happens on each seek
        // bar change and each blurred rotation.
        RenderScript renderScript = RenderScript.create(this);
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setInput(inputAllocation);
        blur.setRadius(clampedRadius);
        blur.forEach(outputAllocation);
        // The pixels are copied out before destroy, which tears down the context the allocations
        // belong to.
        outputAllocation.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * Returns a new bitmap turned clockwise by angle degrees, with filtering; at 90 degrees width
     * and height swap, so 1200x800 becomes 800x1200.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only a successful pick with request code 2 is handled; a cancelled pick leaves the
            // image as it was.
            if (requestCode == 2) {
                selectedUri = data.getData();
                try {
                    // If reading fails, scaledBitmap keeps the image loaded earlier, so the lines
                    // below show that unrotated load again.
                    scaledBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 1200, 1200, false);
                // Replacing currentBitmap drops earlier rotations, while the view's mirroring and
                // blurApplied stay; the new image is shown unblurred until the seek bar moves or
                // it is rotated.
                currentBitmap = scaledBitmap;
                showImage.setImageBitmap(currentBitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // imageUri is replaced with the saved path before finishing so the caller gets the new
            // image, when the save succeeded.
            case R.id.ic_done:
                seekBarHidden = true;
                blurSeekBar.setVisibility(View.GONE);
                effectScrollView.setVisibility(View.GONE);
                effectsPanelPending = true;
                dirty = true;
                // captureAndSave runs synchronously, so savedImagePath is already set, or null
                // after a failed write, when it is checked below.
                captureAndSave();

                DalviZoEditingActivity.isFirstLaunch = true;
                if (savedImagePath != null) {
                    DalviZoEditingActivity.imageUri = Uri.parse(savedImagePath);
                }
                // The caller gets the result through RESULT_OK and the updated static imageUri,
                // not through intent data.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.fback:
                seekBarHidden = true;
                blurSeekBar.setVisibility(View.GONE);
                effectScrollView.setVisibility(View.GONE);
                effectsPanelPending = true;
                dirty = true;
                // Back finishes without setResult, so the caller gets the default RESULT_CANCELED
                // and imageUri stays unchanged.
                finish();
                break;

            case R.id.iv_Blur:
                // Blur, rotate, flip and gallery share one gate: while no ad has been shown and
                // one is loaded, the tap shows the loading dialog, shows the ad 3500 ms later and
                // defers its action to onInterstitialDismissed; without a loaded ad the action
                // runs at once and a new load may start; once an ad has been shown the action
                // simply runs.
                if (adNotShown) {
                    if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {

                        // A tap during the 3500 ms wait finds the dialog already added and
                        // returns, so the ad is scheduled only once.
                        if (catLoading.isAdded()) return;
                        catLoading.show(getSupportFragmentManager(), "");
                        adDelayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                catLoading.dismissAllowingStateLoss();
                                interstitialAd2.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        // The listener is set right after scheduling and before the delayed
                        // runnable shows the ad, so the dismissal reaches it.
                        interstitialAd2.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialActivityDestroyed() {
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Same seek bar toggle as the branches without an ad, run only
                                // once the ad is closed.
                                if (seekBarHidden) {
                                    blurSeekBar.setVisibility(View.VISIBLE);
                                    effectScrollView.setVisibility(View.GONE);
                                    effectsPanelPending = true;
                                    dirty = true;
                                    seekBarHidden = false;
                                } else {
                                    seekBarHidden = true;
                                    blurSeekBar.setVisibility(View.GONE);
                                    effectScrollView.setVisibility(View.GONE);
                                    effectsPanelPending = true;
                                    dirty = true;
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
                        });
                    } else {
                        Log.d("herre", String.valueOf(interstitialAd2));
                        // A hidden bar is shown; a visible bar is hidden and a new ad load starts,
                        // so only the hiding tap triggers a load.
                        if (seekBarHidden) {
                            blurSeekBar.setVisibility(View.VISIBLE);
                            effectScrollView.setVisibility(View.GONE);
                            effectsPanelPending = true;
                            dirty = true;
                            seekBarHidden = false;
                        } else {
                            seekBarHidden = true;
                            blurSeekBar.setVisibility(View.GONE);
                            effectScrollView.setVisibility(View.GONE);
                            effectsPanelPending = true;
                            dirty = true;
                            loadInterstitialAd();
                        }
                    }
                } else {
                    if (seekBarHidden) {
                        blurSeekBar.setVisibility(View.VISIBLE);
                        effectScrollView.setVisibility(View.GONE);
                        effectsPanelPending = true;
                        dirty = true;
                        seekBarHidden = false;
                    } else {
                        seekBarHidden = true;
                        blurSeekBar.setVisibility(View.GONE);
                        effectScrollView.setVisibility(View.GONE);
                        effectsPanelPending = true;
                        dirty = true;
                    }
                }

                break;

            case R.id.iv_Rotate:
                if (adNotShown) {
                    if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
                        if (catLoading.isAdded()) return;
                        catLoading.show(getSupportFragmentManager(), "");
                        adDelayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                catLoading.dismissAllowingStateLoss();
                                interstitialAd2.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd2.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialActivityDestroyed() {
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // The quarter turn happens only after the ad closes, so the image
                                // does not change while the ad is up.
                                rotateImage();
                                blurSeekBar.setVisibility(View.GONE);
                                effectScrollView.setVisibility(View.GONE);
                                seekBarHidden = true;
                                dirty = true;
                                effectsPanelPending = true;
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
                        });
                    } else {
                        Log.d("herre", String.valueOf(interstitialAd2));
                        rotateImage();
                        blurSeekBar.setVisibility(View.GONE);
                        effectScrollView.setVisibility(View.GONE);
                        seekBarHidden = true;
                        dirty = true;
                        effectsPanelPending = true;
                        // Every rotate tap made while no ad is loaded restarts the ad load.
                        loadInterstitialAd();
                    }
                } else {
                    rotateImage();
                    blurSeekBar.setVisibility(View.GONE);
                    effectScrollView.setVisibility(View.GONE);
                    seekBarHidden = true;
                    dirty = true;
                    effectsPanelPending = true;
                }
                break;


            case R.id.iv_Gallary:
                // The test is the reverse of the other gated buttons: after an ad has been shown,
                // the picker path runs directly.
                if (!adNotShown) {
                    seekBarHidden = true;
                    blurSeekBar.setVisibility(View.GONE);
                    effectScrollView.setVisibility(View.GONE);
                    effectsPanelPending = true;
                    dirty = true;
                    // Below Android M permissions are granted at install, so the picker opens at
                    // once; from M on it needs READ_EXTERNAL_STORAGE already granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        pickImageFromGallery();
                    } else {
                        // Requesting the permission
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // This branch only asks for the permission, with request code 1; it
                            // does not open the picker.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }
                    }
                } else {
                    if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
                        if (catLoading.isAdded()) return;
                        catLoading.show(getSupportFragmentManager(), "");
                        adDelayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                catLoading.dismissAllowingStateLoss();
                                interstitialAd2.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd2.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialActivityDestroyed() {
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                seekBarHidden = true;
                                blurSeekBar.setVisibility(View.GONE);
                                effectScrollView.setVisibility(View.GONE);
                                effectsPanelPending = true;
                                dirty = true;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    pickImageFromGallery();
                                } else {
                                    // Requesting the permission
                                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                    }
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
                        });
                    } else {
                        Log.d("herre", String.valueOf(interstitialAd2));
                        seekBarHidden = true;
                        blurSeekBar.setVisibility(View.GONE);
                        effectScrollView.setVisibility(View.GONE);
                        effectsPanelPending = true;
                        dirty = true;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            pickImageFromGallery();
                        } else {
                            // Requesting the permission
                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            }
                        }
                        // The ad load starts after the picker path, whether or not the permission
                        // was already granted.
                        loadInterstitialAd();
                    }
                }
                break;

            case R.id.iv_effact:
                // Toggle on effectsPanelPending: true shows the panel and clears the flag; false
                // hides the panel and sets the flag, so the next tap shows it. The blur bar is
                // hidden either way, so at most one panel is open.
                if (!effectsPanelPending) {
                    blurSeekBar.setVisibility(View.GONE);
                    effectScrollView.setVisibility(View.GONE);
                    seekBarHidden = true;
                    effectsPanelPending = true;
                    dirty = true;
                } else {
                    effectsPanelPending = false;
                    seekBarHidden = true;
                    dirty = true;
                    blurSeekBar.setVisibility(View.GONE);
                    effectScrollView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_Flip:
                if (adNotShown) {
                    if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
                        if (catLoading.isAdded()) return;
                        catLoading.show(getSupportFragmentManager(), "");
                        adDelayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                catLoading.dismissAllowingStateLoss();
                                interstitialAd2.show();
                                adNotShown = false;
                            }
                        }, 3500);
                        interstitialAd2.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialActivityDestroyed() {
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                blurSeekBar.setVisibility(View.GONE);
                                effectScrollView.setVisibility(View.GONE);
                                seekBarHidden = true;
                                effectsPanelPending = true;
                                dirty = true;
                                // Mirroring sets the view's rotationY and leaves the bitmap alone,
                                // so currentBitmap, rotation and blur are unaffected and the
                                // mirror stays in place across them.
                                if (flipped == true) {
                                    showImage.setRotationY(180);
                                    flipped = false;
                                } else {
                                    showImage.setRotationY(360);
                                    flipped = true;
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
                        });
                    } else {
                        Log.d("herre", String.valueOf(interstitialAd2));
                        blurSeekBar.setVisibility(View.GONE);
                        effectScrollView.setVisibility(View.GONE);
                        seekBarHidden = true;
                        effectsPanelPending = true;
                        dirty = true;
                        if (flipped == true) {
                            showImage.setRotationY(180);
                            flipped = false;
                        } else {
                            showImage.setRotationY(360);
                            flipped = true;
                        }
                        loadInterstitialAd();
                    }
                } else {
                    blurSeekBar.setVisibility(View.GONE);
                    effectScrollView.setVisibility(View.GONE);
                    seekBarHidden = true;
                    effectsPanelPending = true;
                    dirty = true;
                    if (flipped == true) {
                        showImage.setRotationY(180);
                        flipped = false;
                    } else {
                        showImage.setRotationY(360);
                        flipped = true;
                    }
                }
                break;


            // default sits in the middle of the switch, which Java allows; the effect cases after
            // it still match their ids.
            default:
                break;

            // Each thumbnail id makes the same-numbered ImageEffectFilters call on showImage, the
            // call setupEffectButtons made on that thumbnail.
            case R.id.ef_original:
                ImageEffectFilters.applyOriginal(showImage);
                break;

            case R.id.ef1:
                ImageEffectFilters.applyEffect1(showImage);
                break;

            case R.id.ef2:
                ImageEffectFilters.applyEffect2(showImage);
                break;

            case R.id.ef3:
                ImageEffectFilters.applyEffect3(showImage);
                break;

            case R.id.ef4:
                ImageEffectFilters.applyEffect4(showImage);
                break;

            case R.id.ef5:
                ImageEffectFilters.applyEffect5(showImage);
                break;


            case R.id.ef6:
                ImageEffectFilters.applyEffect6(showImage);
                break;

            case R.id.ef7:
                ImageEffectFilters.applyEffect7(showImage);
                break;

            case R.id.ef8:
                ImageEffectFilters.applyEffect8(showImage);
                break;

            case R.id.ef9:
                ImageEffectFilters.applyEffect9(showImage);
                break;


            case R.id.ef10:
                ImageEffectFilters.applyEffect10(showImage);
                break;

            case R.id.ef11:
                ImageEffectFilters.applyEffect11(showImage);
                break;

            case R.id.ef12:
                ImageEffectFilters.applyEffect12(showImage);
                break;

            case R.id.ef13:
                ImageEffectFilters.applyEffect13(showImage);
                break;

            case R.id.ef14:
                ImageEffectFilters.applyEffect14(showImage);
                break;


            case R.id.ef15:
                ImageEffectFilters.applyEffect15(showImage);
                break;

            case R.id.ef16:
                ImageEffectFilters.applyEffect16(showImage);
                break;

            case R.id.ef17:
                ImageEffectFilters.applyEffect17(showImage);
                break;

            case R.id.ef18:
                ImageEffectFilters.applyEffect18(showImage);
                break;

            case R.id.ef19:
                ImageEffectFilters.applyEffect19(showImage);
                break;


            case R.id.ef20:
                ImageEffectFilters.applyEffect20(showImage);
                break;


            case R.id.ef21:
                ImageEffectFilters.applyEffect21(showImage);
                break;


            case R.id.ef22:
                ImageEffectFilters.applyEffect22(showImage);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before initViews, whose findViewById calls need the layout, and
        // initViews comes before setupEffectButtons, which uses effectScrollView.
        setContentView(R.layout.activity_image_edit);
        initViews();
        setupEffectButtons();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Starts the first ad load so a later gated tap may find an ad ready.
        loadInterstitialAd();

    }

    @Override
    protected void onDestroy() {
        // Removes the delayed ad runnable so it cannot dismiss the dialog or show the ad after the
        // activity is gone.
        adDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
