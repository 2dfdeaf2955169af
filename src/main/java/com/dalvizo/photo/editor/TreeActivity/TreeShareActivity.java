/*
 * Final screen after editing, which shows the collage bitmap and offers to share the saved file. A
 * background thread fills a progress bar over about three seconds and then hides the save overlay.
 * Each share button sends the file named by DalviZoEditingActivity.savedFileName as a FileProvider
 * content URI, with read permission granted to the receiver. The file goes either to one named app
 * or through a system chooser.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalvizo.photo.editor.R;

import java.io.File;

public class TreeShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Overlay that stays visible until progress reaches 100.
     */
    private FrameLayout saveImageFrame;
    private ProgressBar progressBar;
    private boolean adShown = false;

    Handler handler = new Handler();
    private ImageView instagramButton, whatsappButton;
    private ImageView facebookButton;
    private ImageView moreButton;
    private ImageView finalImageView;
    public static String shareTitle = "Tree Photo Collage";
    public static String shareCaption = "Tree Photo Collage";

    Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * The progress bar and frame are found before startProgressAnimation runs, because that
     * thread's posts update both views.
     */
    private void setupViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        saveImageFrame = findViewById(R.id.saveimageframe);
        startProgressAnimation();
        finalImageView = findViewById(R.id.ivFinalImage);
        // Shows the static bitmap left by DalviZoEditingActivity.
        finalImageView.setImageBitmap(DalviZoEditingActivity.collageBitmap);
        finalImageView.setOnClickListener(this);
        whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.iv_Share_More);
        moreButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TreeShareActivity.this.finish();
            }
        });

        // Starts a new home screen on top without finishing this one.
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TreeShareActivity.this, TreeMainActivity.class);
                TreeShareActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Written by the progress thread and read by its main-thread posts; it only rises, from 0 to
     * 100.
     */
    private int progress = 0;

    /**
     * Steps progress by 1 every 30 ms, so 100 steps take about 3000 ms. Each step posts its UI
     * update through handler, since views may only be changed on the main thread. The post that
     * sees 100 hides saveImageFrame.
     */
    private void startProgressAnimation() {
        new Thread(new Runnable() {
            public void run() {
                while (progress < 100) {
                    progress += 1;
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            if (progress == 100) {

                                saveImageFrame.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Taps on the final image reach the default branch and return without starting anything.
     */
    public void onClick(View v) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        StringBuilder sb = new StringBuilder();
        sb.append(shareCaption);
        sb.append(" Created By : ");
        // Built before the switch for the three app-specific buttons. It needs
        // DalviZoEditingActivity.savedFileName to be set.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(DalviZoEditingActivity.savedFileName)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        switch (v.getId()) {
            case R.id.album_btn:
                startActivity(
                        new Intent(TreeShareActivity.this, TreeMyCreationActivity.class));
                return;
            case R.id.iv_Share_More: {
                // The More button builds its own intent and opens the system chooser, so the user
                // can pick any app that accepts images.
                Intent share1 = new Intent(Intent.ACTION_SEND);
                share1.setType("image/*");
                StringBuilder sb1 = new StringBuilder();
                sb1.append(shareCaption);
                sb1.append(" Create By : ");
                share1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(DalviZoEditingActivity.savedFileName)));
                share1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share1, "Share Image using"));
                return;
            }

            case R.id.iv_facebook:
                try {
                    // setPackage limits the intent to that one app; when it is not installed,
                    // startActivity throws and the catch shows a toast instead. Instagram and
                    // WhatsApp follow the same pattern.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception exception) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception exception2) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.iv_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception exception22) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        getWindow().setFlags(
                LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN
        );
        // Runs after the full-screen flags and layout are set, and starts the progress thread
        // before the banner ad loads.
        setupViews();

        ((AdView) findViewById(R.id.adview)).loadAd(new AdRequest.Builder().build());
    }

    public void onResume() {
        super.onResume();
        if (!adShown)
            handler.postDelayed(delayedRunnable, 4000);
    }
}
