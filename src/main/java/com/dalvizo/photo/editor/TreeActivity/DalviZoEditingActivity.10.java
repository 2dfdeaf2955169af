package com.dalvizo.photo.editor.TreeActivity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeTextSticker.TreeStickermain_activity;
import com.dalvizo.photo.editor.TreeTextSticker.TreeTextActivity;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;

/**
 * Collage editor screen. The tool buttons open or close bottom panels. At most one panel is left
 * visible after any tap, because every branch hides all the others.
 */
public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance of this screen and outlives a finished
     * activity within the same process.
     */
    public static int canvasWidth;
    private int currentMode;

    private FrameLayout collageContainer;
    private HorizontalListView collageList;
    private HorizontalListView bgListView;
    private HorizontalListView backgroundListView;
    private HorizontalListView bgGradientListView;
    private LinearLayout bottomToolbar;
    private LinearLayout bottomLayout;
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
    /**
     * Static like canvasWidth, so any instance or other class in the process sees the last value
     * written.
     */
    public static String savedPath;
    private com.dalvizo.photo.editor.adapters.ImageIdAdapter imageAdapter;
    public static int savedCount;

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
                    loadGroup2Ids();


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
                    // The loading dialog stays up for the 3500 ms delay and is dismissed just
                    // before show(), so the two never overlap.
                    loadingView.show(f(), "");
                    // The Handler is created inside a click callback on the main thread, so the
                    // runnable also runs there, where the dialog and the ad may be touched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                        loadingView.show(f(), "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismiss();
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
                                if (Build.VERSION.SDK_INT >= 23) {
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
                        if (Build.VERSION.SDK_INT >= 23) {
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
                    if (Build.VERSION.SDK_INT >= 23) {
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
            a(layout);
        }
    }


    /**
     * checkSelfPermission and requestPermissions need API 23. This callback is only reached from
     * requests made on the API 23+ save path.
     */
    @TargetApi(23)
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
     * Static, so the bitmap stays reachable after this activity finishes, until it is overwritten
     * or the process ends.
     */
    public static Bitmap collageBitmap;
    public static Uri imageUri;
    InterstitialAd interstitialAd;

    /**
     * Created once per activity instance and reused by every tool tap that goes through the ad
     * route.
     */
    com.dalvizo.photo.editor.catloadingview.CatLoadingDialog loadingView = new com.dalvizo.photo.editor.catloadingview.CatLoadingDialog();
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
    /**
     * Created during field initialization, which happens on the main thread as the activity is
     * constructed, so its runnables run on the main looper.
     */
    Handler handler = new Handler();
    Runnable hideAdRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    g interstitialAd2;
    c_2 adRequest;

}
