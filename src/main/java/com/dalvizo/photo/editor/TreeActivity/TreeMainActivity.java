/*
 * Home screen that opens either the image picker or the creations gallery, putting an interstitial
 * ad in front of each when it can. Both buttons follow one rule. Offline, the target opens at
 * once. Online with a loaded ad, a loading dialog shows, the ad appears 3.5 seconds later and the
 * target opens when the ad is dismissed. Online without a loaded ad, the target opens at once and
 * a fresh ad is loaded. The start path first secures storage read and write permission, finishing
 * in onRequestPermissionsResult when a request was needed. The ad, the loading dialog and the
 * delay handler are shared by both paths.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.catloadingview.CatLoadingDialog;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.config.AppConfig;
import com.dalvizo.photo.editor.treemultiselect.PickerConfig;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeMainActivity extends AppCompatActivity implements View.OnClickListener {

    boolean adEnabled = true;
    /**
     * Shown in the gap before the interstitial appears; its isAdded state is what stops a second
     * tap from scheduling a second ad.
     */
    CatLoadingDialog loadingView = new CatLoadingDialog();
    private AppConfig adManager;
    int clickCount = 0;
    /**
     * Shared by both button paths and replaced by loadInterstitialAd; null until onCreate calls
     * that method.
     */
    InterstitialAd interstitialAd;
    /**
     * Carries the 3500 ms delayed ad display; onDestroy removes its pending posts.
     */
    private final Handler adDelayHandler = new Handler();

    ImageButton myCreationsButton;
    ImageButton startButton;

    /**
     * Starts TreeImagePickerActivity with request code 2, after an interstitial when online with a
     * loaded ad. The config is set statically on the picker class before the intent starts, and
     * any list held in TwoImageCollageFragment.images goes along as the "image_uris" extra.
     */
    private void showInterstitialThenPicker(final PickerConfig config) {
        if (isNetworkConnected()) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                // A dialog already showing means an ad is already scheduled, so a repeated tap
                // returns without posting another delayed show.
                if (loadingView.isAdded()) return;
                loadingView.show(getSupportFragmentManager(), "");
                // The dialog is dismissed with state loss allowed because this post may run after
                // the activity has saved its state.
                adDelayHandler.postDelayed(new Runnable() {
                    public void run() {
                        loadingView.dismissAllowingStateLoss();
                        interstitialAd.show();
                    }
                }, 3500);

                // The listener is set right after posting, well inside the 3500 ms window, so it
                // is in place before show() runs and the picker opens only when the user closes
                // the ad.
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialActivityDestroyed() {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        TreeImagePickerActivity.setConfig(config);
                        Intent intent = new Intent(
                                TreeMainActivity.this,
                                TreeImagePickerActivity.class);
                        if (TwoImageCollageFragment.images != null) {
                            intent.putParcelableArrayListExtra("image_uris", TwoImageCollageFragment.images);
                        }
                        startActivityForResult(intent, 2);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                });
            } else {
                // No ad is ready yet, so the picker opens without waiting and an ad starts loading
                // for the next tap.
                Log.d("herre", String.valueOf(interstitialAd));
                TreeImagePickerActivity.setConfig(config);
                Intent intent = new Intent(this, TreeImagePickerActivity.class);
                if (TwoImageCollageFragment.images != null) {
                    intent.putParcelableArrayListExtra("image_uris", TwoImageCollageFragment.images);
                }
                startActivityForResult(intent, 2);
                loadInterstitialAd();
            }

        } else {
            // Offline, the picker opens at once and no new ad is requested.
            TreeImagePickerActivity.setConfig(config);
            Intent intent = new Intent(this, TreeImagePickerActivity.class);
            if (TwoImageCollageFragment.images != null) {
                intent.putParcelableArrayListExtra("image_uris", TwoImageCollageFragment.images);
            }
            startActivityForResult(intent, 2);
        }
    }

    /**
     * One listener serves both buttons, so it must tell them apart by its which argument.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener).create().show();
    }

    /**
     * Must run after setContentView, since both buttons are looked up in the inflated layout; both
     * report to this activity's onClick.
     */
    private void initButtons() {
        myCreationsButton = findViewById(R.id.llrateus);
        myCreationsButton.setOnClickListener(this);
        startButton = findViewById(R.id.llstart);
        startButton.setOnClickListener(this);
    }

    /**
     * Destroys any previous ad before building a new one for the placement id in
     * R.string.fb_intrestial, then starts loading it with video caching; isAdLoaded stays false
     * until that load completes.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestial));
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * just the missing ones under code 2000 and returns false, leaving the rest to
     * onRequestPermissionsResult. Example: write granted and read denied gives a request for
     * READ_EXTERNAL_STORAGE alone.
     */
    private boolean checkStoragePermissions() {
        int permissionStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int permissionStorageRead = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (permissionStorageRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this,
                    listPermissionsNeeded
                            .toArray(new String[listPermissionsNeeded.size()]),
                    2000);
            return false;
        }
        return true;
    }

    /**
     * Each opening passes a new default PickerConfig.
     */
    private void openImagePicker() {
        showInterstitialThenPicker(new PickerConfig());
    }

    /**
     * False when getActiveNetworkInfo returns null because no network is active, or when the
     * active one is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Exit!");
        alertDialog.setMessage("Do you want to exit this app?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Back goes through the exit confirmation instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        TreeMainActivity.this.showExitDialog();
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Same ad rule as showInterstitialThenPicker, but the target is
            // TreeMyCreationActivity, started without waiting for a result.
            case R.id.llrateus:
                if (isNetworkConnected()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (loadingView.isAdded()) return;
                        loadingView.show(getSupportFragmentManager(), "");
                        adDelayHandler.postDelayed(new Runnable() {
                            public void run() {
                                loadingView.dismissAllowingStateLoss();
                                interstitialAd.show();
                            }
                        }, 3500);

                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialActivityDestroyed() {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(
                                        new Intent(
                                                TreeMainActivity.this,
                                                TreeMyCreationActivity.class));
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                        });

                    } else {
                        Log.d("herre", String.valueOf(interstitialAd));
                        startActivity(
                                new Intent(this, TreeMyCreationActivity.class));
                        loadInterstitialAd();
                    }
                } else {
                    startActivity(new Intent(this, TreeMyCreationActivity.class));
                }

                break;

            case R.id.llstart:
                // Runtime permission prompts exist from API 23; below that the storage permissions
                // are granted at install, so the picker opens directly.
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= 23) {
                    // When a permission is missing nothing opens here; the picker opens later from
                    // the code 2000 result if both permissions end up granted.
                    if (checkStoragePermissions()) {
                        openImagePicker();
                    }
                } else {
                    openImagePicker();
                }
                break;
        }
    }

    /**
     * On API 23 and up, asks for camera and both storage permissions under code 10 if any is
     * missing. Then it goes full screen, loads the banner and preloads the interstitial so the
     * first tap may already find it ready.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        TreeMainActivity.this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        10);
            }
        }
        getWindow().setFlags(
                LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN
        );
        this.clickCount = 0;

        adManager = AppConfig.initialize(this);
        initButtons();
        ((AdView) findViewById(R.id.adview)).loadAd(new AdRequest.Builder().build());
        loadInterstitialAd();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed ad show so it cannot run against a destroyed activity.
        adDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Code 2000 answers the request from checkStoragePermissions. Code 4 re-asks for read storage
     * alone under code 1 when the first result is denied and read is still not granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1
                        );

                    }
                }
                return;
            case 2000: {
                // Both entries start as granted and are overwritten by the returned results,
                // because checkStoragePermissions requests only the missing ones. Example: write
                // already granted, so permissions holds only READ; once READ is granted, both
                // entries read GRANTED and the picker opens.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result means the request was interrupted, and nothing further happens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    } else {
                        // A rationale is due after a plain denial, and pressing OK in the dialog
                        // re-requests. When neither permission qualifies, the system will not
                        // prompt again, so only a settings hint is shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showMessageDialog("Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkStoragePermissions();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
        }
    }
}
