/*
 * Runs the multi-image picker: a ViewPager of PickerFragment pages for browsing, a horizontal
 * strip of chosen images, and buttons to clear the choice or go on to the editing activity. The
 * chosen Uris live in the static selectedUris list and selectedCount, and addImage, removeImage
 * and the clear button keep the strip adapter, PickerFragment's adapter and the count label in
 * step. The list comes from saved state or the launching Intent and is saved again in
 * onSaveInstanceState. With a network and a loaded ad, the next button shows a loading dialog and
 * then the ad, and the editor opens when the ad is dismissed.
 */
package com.dalvizo.photo.editor.treemultiselect;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity;
import com.dalvizo.photo.editor.catloadingview.CatLoadingDialog;
import com.dalvizo.photo.editor.treemultiselect.recycler.SpacingDecoration;
import com.dalvizo.photo.editor.treemultiselect.util.DensityUtils;

import java.util.ArrayList;
import java.util.EnumSet;

// main activity of MultiselectPhoto Gallery
public class TreeImagePickerActivity extends android.support.v7.app.AppCompatActivity implements com.commonsware.cwac.camera.CameraHostProvider {

    /**
     * Same key for the launching Intent extra and for the saved instance state.
     */
    private static final String EXTRA_IMAGE_URIS = "image_uris";
    /**
     * Public and static; loadSelectedUris replaces it on each onCreate and it is not null after
     * that.
     */
    public static ArrayList<Uri> selectedUris;

    View rootView;
    TextView selectedTitle;
    /**
     * Set to selectedUris.size() after each add, remove or clear.
     */
    public static int selectedCount=0;
    private TextView totalCountView;
    ImageView backButton, deleteSelectedButton, deleteAllButton;
    TextView nextNotSelectedView, nextButton;
    public static PickerCamera.Host cameraConfig;
    ViewPager viewPager;
    TabLayout tabLayout;
    TextView emptyView;
    RecyclerView selectedRecyclerView;
    PickerPagerAdapter pagerAdapter;
    SelectedPhotosAdapter selectedAdapter;
    View selectedContainer;
    InterstitialAd interstitialAd;
    private boolean adScheduled = false;

    private void loadSelectedUris(Bundle savedInstanceState) {
        // Saved state is preferred over the Intent so a recreated activity keeps changes made
        // since launch; if neither holds a list, a new empty one is used.
        selectedUris = savedInstanceState != null ? savedInstanceState.getParcelableArrayList(EXTRA_IMAGE_URIS) :
                getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URIS);
        if (selectedUris == null) {
            selectedUris = new ArrayList<>();
        }
    }

    public static void setConfig(PickerConfig config){
        if(config == null){
            throw new NullPointerException("Config cannot be passed null. Not setting config will use default values.");
        }
        TreeImagePickerActivity.config = config;
    }

    public static PickerConfig getConfig(){
        return config;
    }

    //intialisation facebook ads
    private  void loadInterstitialAd()
    {
        // Any earlier ad is destroyed first, so one ad object is held at a time; loadAd then asks
        // for it with video assets cached.
        if(interstitialAd !=null)
        {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestial));
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    //check internet connectivity
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when one exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void bindViews() {

        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.tv_next);
        selectedTitle = (TextView) findViewById(R.id.tv_selected_title);
        totalCountView = (TextView) findViewById(R.id.tv_total_img);
        nextNotSelectedView = (TextView) findViewById(R.id.tv_next_not_select);
        deleteSelectedButton = (ImageView) findViewById(R.id.img_delete_all_selected);
        deleteAllButton = (ImageView) findViewById(R.id.img_delete_all);
        rootView = findViewById(R.id.view_root);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        selectedRecyclerView = (RecyclerView) findViewById(R.id.rc_selected_photos);
        emptyView = (TextView) findViewById(R.id.selected_photos_empty);
        selectedContainer = findViewById(R.id.view_selected_photos_container);
        // The listener removes itself first so it runs once, then sets the strip height from
        // config before the first frame; returning true lets that frame draw.
        selectedContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                selectedContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = (int) getResources().getDimension(config.getSelectedHeightRes());
                ViewGroup.LayoutParams params = selectedContainer.getLayoutParams();
                params.height = height;
                selectedContainer.setLayoutParams(params);
                return true;
            }
        });
        // titleColor is read as a colour resource ID; the default 0 keeps the layout's colours.
        if(config.getTitleColor() > 0){
            selectedTitle.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, config.getTitleColor()));
            emptyView.setTextColor(android.support.v4.content.ContextCompat.getColor(this, config.getTitleColor()));
        }
    }


    private void setupViewPager() {
        pagerAdapter = new PickerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    //recyclerview show the selected image
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(linearLayoutManager);
        // Gap of 5 dp between thumbnails, converted to pixels for this screen's density.
        selectedRecyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(this, 5), 0));
        selectedRecyclerView.setHasFixedSize(true);
        selectedAdapter = new SelectedPhotosAdapter(TreeImagePickerActivity.this,config.getClearIconRes());
        selectedAdapter.setItems(selectedUris);
        selectedRecyclerView.setAdapter(selectedAdapter);

        // Only the empty label is hidden here; deleteSelectedButton and nextButton keep their
        // layout visibility until the next addImage.
        if (selectedUris.size() >= 1) {

            emptyView.setVisibility(View.GONE);
        }
    }

    // open the collage editor once enough images are selected
    private void proceedToEditor() {
        // Example: with minCount 2 and one image chosen, the minimum message shows. The default
        // minCount is 0, so an empty selection falls through to the toast below.
        if(selectedUris.size() < config.getMinCount()){
            Toast.makeText(TreeImagePickerActivity.this, String.format(getResources().getString(R.string.min_count_msg), config.getMinCount()), Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedUris.size() > 0) {
            startActivity(new Intent(TreeImagePickerActivity.this,DalviZoEditingActivity.class));

        } else {
            Toast.makeText(TreeImagePickerActivity.this, "Atleast Select 1 or more Images..", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public com.commonsware.cwac.camera.CameraHost getCameraHost() {
        // Returns the static cameraConfig as it stands; it is null unless something assigns it.
        return cameraConfig;
    }



    /**
     * Starts with a default PickerConfig, and setConfig rejects null, so getConfig never returns
     * null.
     */
    private static PickerConfig config = new PickerConfig();

    public void addImage(Uri uri) {

        // Example with the default maxCount 9: once nine images are chosen, the next add shows the
        // limit message and leaves the list unchanged.
        if (selectedUris.size() == config.getMaxCount()) {
            Toast.makeText(this, String.format(getResources().getString(R.string.max_count_msg), config.getMaxCount()), Toast.LENGTH_SHORT).show();
            return;
        }

        // Duplicates are not checked here; containsImage lets callers test first.
        selectedUris.add(uri);
        selectedAdapter.setItems(selectedUris);

            if (selectedUris.size() >= 1) {
                deleteSelectedButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // Scrolls the strip to the newly added last thumbnail.
            selectedRecyclerView.smoothScrollToPosition(selectedAdapter.getItemCount() - 1);
        selectedCount = selectedUris.size();
        totalCountView.setText("" + selectedCount);
    }

    public void removeImage(Uri uri) {
        // Removes the first equal Uri only, and does nothing if it is absent.
        selectedUris.remove(uri);
        selectedAdapter.setItems(selectedUris);

            if (selectedUris.size() == 0) {
                deleteSelectedButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // Refreshes PickerFragment's static adapter so its grid redraws after the removal.
            PickerFragment.adapter.notifyDataSetChanged();

        selectedCount = selectedUris.size();
        totalCountView.setText("" + selectedCount);
    }

    public boolean containsImage(Uri uri) {
        return selectedUris.contains(uri);
    }

    public PickerFragment getCurrentFragment() {
        // The result of getItem(0) is cast and returned only when getCount() is at least 2. Without an adapter,
        // or below 2, null is returned.
        if (pagerAdapter != null && pagerAdapter.getCount() >= 2) {
            return (PickerFragment) pagerAdapter.getItem(0);
        } else{
            return null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the views and adapters are set up, since they read selectedUris.
        loadSelectedUris(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.picker_activity_main_pp);
        bindViews();

       loadInterstitialAd();

        setTitle(config.getTitleRes());
        setupViewPager();
        setupRecyclerView();

        //back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        //next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the ad is skipped and the editor opens at once.
                if (isNetworkAvailable()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                        // Returns if the dialog is already added, so repeated taps within the
                        // delay neither show it again nor post another Runnable.
                        if (loadingDialog.isAdded()) return;
                        loadingDialog.show(getSupportFragmentManager(),"");
                        // After 3500 ms the Runnable dismisses loadingDialog and then shows the ad.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissAllowingStateLoss();
                                interstitialAd.show();
                            }
                        },3500);

                        // Only onInterstitialDismissed acts: closing the ad opens the editor, so
                        // the minimum-count check runs after the ad.
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }


                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                proceedToEditor();


                            }
                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        Log.d("herre", String.valueOf(interstitialAd));
                        // No ad ready: the editor opens at once and a new ad is requested for the
                        // next tap.
                        proceedToEditor();
                        loadInterstitialAd();

                    }
                } else {
                    proceedToEditor();
                }
            }
        });

        // delete all selected images button
        deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear works like removeImage for every item: the strip, PickerFragment's
                // grid and the count label all follow the emptied list.
                selectedUris.clear();
                selectedAdapter.setItems(selectedUris);
                PickerFragment.adapter.notifyDataSetChanged();
                selectedCount = selectedUris.size();
                totalCountView.setText("" + selectedCount);
                if (selectedUris.size() == 0) {
                    deleteSelectedButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * One dialog instance serves every tap; it builds a new Dialog after each dismiss.
     */
    CatLoadingDialog loadingDialog = new CatLoadingDialog();
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    Handler handler = new Handler();
    Runnable adRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if(!adScheduled){
            // Each resume posts adRunnable again while adScheduled is false; onDestroy drops any
            // still pending.
            handler.postDelayed(adRunnable, 4000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops the delayed dialog dismiss and ad show from running
        // on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key loadSelectedUris reads, so a recreated activity keeps the selection.
        if (selectedUris != null) {
            outState.putParcelableArrayList(EXTRA_IMAGE_URIS, selectedUris);
        }
    }
}
