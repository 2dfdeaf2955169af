/*
 * Lets the user pick a sticker image from one of six asset folders and hands it back to the
 * calling screen through a static field. onCreate lists the files in pack_0 into assetPaths, then
 * bindViews finds the views, fills the first grid from that list and routes the back button and
 * six category cards to onClick. Tapping a card replaces assetPaths with that folder's file list,
 * gives one grid a new adapter and item listener, shows that grid and hides the other five.
 * Tapping a sticker decodes the asset at the tapped position into selectedBitmap, sets RESULT_OK
 * and finishes; the back button and system back finish without setting a result.
 */
package com.dalvizo.photo.editor.TreeTextSticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvizo.photo.editor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TreeStickermain_activity extends AppCompatActivity implements View.OnClickListener {

    // Sticker picked by the user, read by the caller after RESULT_OK
    public static Bitmap selectedBitmap;

    /**
     * Replaced each time a category card is tapped; the newest instance is the one attached to the
     * grid currently shown.
     */
    private StickerAdapter stickerAdapter;
    /**
     * Asset-relative paths of the stickers in the current pack, in the order the asset manager
     * listed them; item click listeners read this field at tap time, so a tapped position is
     * looked up in whichever list was loaded last.
     */
    private ArrayList<String> assetPaths;

    /**
     * Six grids stacked in the layout; onClick keeps at most one visible at a time after any card
     * tap.
     */
    private GridView stickerGrid1, stickerGrid2, stickerGrid3, stickerGrid4, stickerGrid5, stickerGrid6;
    private TextView titleText;
    /**
     * Category cards, one per sticker folder; each is routed to onClick by its view id.
     */
    private CardView stickerCard1, stickerCard2, stickerCard3, stickerCard4, stickerCard5, stickerCard6;
    /**
     * The start icons mark the selected category: the tapped card's icon is made visible and the
     * other five are set to GONE.
     */
    private ImageView backButton, startIcon1, startIcon2, startIcon3, startIcon4, startIcon5, startIcon6;

    /**
     * Builds a fresh list of "folder/file" paths for one asset folder, e.g. listing "pack_0" with
     * files a.png and b.png yields "pack_0/a.png" and "pack_0/b.png". The list is created before
     * the try block, so if listing throws an IOException the field still ends up as an empty list
     * rather than null and the grid just shows no items.
     */
    private void loadStickerPack(String assetsPath) {
        assetPaths = new ArrayList<>();
        assetPaths.clear();
        try {
            // Paths passed to the asset manager are relative to the assets root, so the folder
            // name is given without a leading slash.
            String[] assetList = getResources().getAssets().list(assetsPath);
            if (assetList != null) {
                for (int i = 0; i < assetList.length; i++) {
                    // The folder prefix is added because list returns bare file names, while
                    // AssetManager.open needs the path from the assets root.
                    assetPaths.add(assetsPath + "/" + assetList[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the path list the same way as loadStickerPack; onClick calls this one for packs 1 to
     * 3 and loadStickerPack for packs 0, 4 and 5.
     */
    private void reloadStickerPack(String assetsPath) {
        assetPaths = new ArrayList<>();
        assetPaths.clear();
        try {
            String[] assetList = getResources().getAssets().list(assetsPath);
            if (assetList != null) {
                for (int i = 0; i < assetList.length; i++) {
                    assetPaths.add(assetsPath + "/" + assetList[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView and after assetPaths has been filled, since the first adapter
     * is built from the list present at this point; called with a null list, the adapter would be
     * given null.
     */
    private void bindViews() {
        backButton = findViewById(R.id.st_Back);
        backButton.setOnClickListener(this);

        titleText = findViewById(R.id.textsticker_name);

        stickerGrid2 = findViewById(R.id.cd_gridview_sticker2);

        stickerGrid1 = findViewById(R.id.cd_gridview_sticker);
        stickerGrid3 = findViewById(R.id.cd_gridview_sticker3);
        stickerGrid4 = findViewById(R.id.cd_gridview_sticker4);
        stickerGrid5 = findViewById(R.id.cd_gridview_sticker5);
        stickerGrid6 = findViewById(R.id.cd_gridview_sticker6);

        // stickerGrid1 starts out showing pack_0, the list loaded in onCreate.
        stickerAdapter = new StickerAdapter(assetPaths, this);
        stickerGrid1.setAdapter(stickerAdapter);

        stickerGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                try {
                    // The tapped position indexes into assetPaths, which matches this grid only
                    // while no other pack has been loaded since the adapter was set.
                    InputStream inputStream = getAssets().open(assetPaths.get(position));
                    // The decoded image is stored before setResult and finish so the caller finds
                    // it in place when the result arrives.
                    selectedBitmap = BitmapFactory.decodeStream(inputStream);

                    // If the asset cannot be opened, no result is set and the screen stays open.
                    setResult(RESULT_OK);
                    // Closing here returns RESULT_OK with no Intent data; the caller has to read
                    // the static selectedBitmap instead.
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        startIcon1 = findViewById(R.id.start1);
        startIcon2 = findViewById(R.id.start2);
        startIcon3 = findViewById(R.id.start3);
        startIcon4 = findViewById(R.id.start4);
        startIcon5 = findViewById(R.id.start5);
        startIcon6 = findViewById(R.id.start6);
        stickerCard1 = findViewById(R.id.cd_stick1);
        stickerCard2 = findViewById(R.id.cd_stick2);
        stickerCard3 = findViewById(R.id.cd_stick3);
        stickerCard4 = findViewById(R.id.cd_stick4);
        stickerCard5 = findViewById(R.id.cd_stick5);
        stickerCard6 = findViewById(R.id.cd_stick6);
        stickerCard1.setOnClickListener(this);
        stickerCard2.setOnClickListener(this);
        stickerCard3.setOnClickListener(this);
        stickerCard4.setOnClickListener(this);
        stickerCard5.setOnClickListener(this);
        stickerCard6.setOnClickListener(this);

    }

    /**
     * Closes the screen without setting a result, so the caller receives the default
     * RESULT_CANCELED and should ignore selectedBitmap.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each card case follows the same steps: mark its start icon, set the title, load its
        // folder into assetPaths, attach a new adapter and listener to one grid, show that grid,
        // and hide the rest.
        switch (v.getId()) {
            case R.id.st_Back:
                // The back button ends the screen without a result, like the system back key.
                finish();
                return;
            case R.id.cd_stick1:
                startIcon1.setVisibility(View.VISIBLE);
                startIcon2.setVisibility(View.GONE);
                startIcon4.setVisibility(View.GONE);
                startIcon3.setVisibility(View.GONE);
                startIcon5.setVisibility(View.GONE);
                startIcon6.setVisibility(View.GONE);
                titleText.setText("Love");
                // Card 1 loads pack_0 into stickerGrid2, not stickerGrid1, which keeps whatever
                // adapter it last had while hidden.
                loadStickerPack("pack_0");
                // A new adapter is needed because assetPaths now refers to a new list object; an
                // old adapter would still hold the previous pack's list.
                stickerAdapter = new StickerAdapter(assetPaths, this);
                stickerGrid2.setAdapter(stickerAdapter);

                stickerGrid2.setVisibility(View.VISIBLE);
                // The listener is reattached together with the adapter so taps on this grid
                // resolve against the list just loaded.
                stickerGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        try {
                            InputStream inputStream = getAssets().open(assetPaths.get(position));
                            selectedBitmap = BitmapFactory.decodeStream(inputStream);

                            setResult(RESULT_OK);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Hiding the other five grids keeps only the pack just loaded on screen, so the
                // visible grid and assetPaths stay in step.
                stickerGrid1.setVisibility(View.GONE);
                stickerGrid3.setVisibility(View.GONE);
                stickerGrid4.setVisibility(View.GONE);
                stickerGrid5.setVisibility(View.GONE);
                stickerGrid6.setVisibility(View.GONE);
                return;
            case R.id.cd_stick2:
                startIcon2.setVisibility(View.VISIBLE);
                startIcon1.setVisibility(View.GONE);
                startIcon3.setVisibility(View.GONE);
                startIcon4.setVisibility(View.GONE);
                startIcon5.setVisibility(View.GONE);
                startIcon6.setVisibility(View.GONE);
                titleText.setText("Crown");
                // Card 2 loads pack_1 into stickerGrid1, replacing the pack_0 adapter set in
                // bindViews.
                reloadStickerPack("pack_1");
                stickerAdapter = new StickerAdapter(assetPaths, this);
                stickerGrid1.setAdapter(stickerAdapter);

                stickerGrid1.setVisibility(View.VISIBLE);
                stickerGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        try {
                            InputStream inputStream = getAssets().open(assetPaths.get(position));
                            selectedBitmap = BitmapFactory.decodeStream(inputStream);

                            setResult(RESULT_OK);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                stickerGrid3.setVisibility(View.GONE);
                stickerGrid4.setVisibility(View.GONE);
                stickerGrid5.setVisibility(View.GONE);
                stickerGrid2.setVisibility(View.GONE);
                stickerGrid6.setVisibility(View.GONE);
                return;
            case R.id.cd_stick3:
                startIcon1.setVisibility(View.GONE);
                startIcon2.setVisibility(View.GONE);
                startIcon4.setVisibility(View.GONE);
                startIcon5.setVisibility(View.GONE);
                startIcon3.setVisibility(View.VISIBLE);
                startIcon6.setVisibility(View.GONE);
                titleText.setText("Comic");
                // Card 3 maps pack_2 to stickerGrid3.
                reloadStickerPack("pack_2");
                stickerAdapter = new StickerAdapter(assetPaths, this);
                stickerGrid3.setAdapter(stickerAdapter);

                stickerGrid3.setVisibility(View.VISIBLE);
                stickerGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        try {
                            InputStream inputStream = getAssets().open(assetPaths.get(position));
                            selectedBitmap = BitmapFactory.decodeStream(inputStream);

                            setResult(RESULT_OK);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                stickerGrid1.setVisibility(View.GONE);
                stickerGrid2.setVisibility(View.GONE);
                stickerGrid4.setVisibility(View.GONE);
                stickerGrid5.setVisibility(View.GONE);
                stickerGrid6.setVisibility(View.GONE);
                return;
            case R.id.cd_stick4:
                startIcon1.setVisibility(View.GONE);
                startIcon2.setVisibility(View.GONE);
                startIcon3.setVisibility(View.GONE);
                startIcon5.setVisibility(View.GONE);
                startIcon6.setVisibility(View.GONE);
                startIcon4.setVisibility(View.VISIBLE);
                titleText.setText("Cake");
                // Card 4 maps pack_3 to stickerGrid4.
                reloadStickerPack("pack_3");
                stickerAdapter = new StickerAdapter(assetPaths, this);
                stickerGrid4.setAdapter(stickerAdapter);

                stickerGrid4.setVisibility(View.VISIBLE);
                stickerGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        try {
                            InputStream inputStream = getAssets().open(assetPaths.get(position));
                            selectedBitmap = BitmapFactory.decodeStream(inputStream);

                            setResult(RESULT_OK);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                stickerGrid1.setVisibility(View.GONE);
                stickerGrid2.setVisibility(View.GONE);
                stickerGrid3.setVisibility(View.GONE);
                stickerGrid5.setVisibility(View.GONE);
                stickerGrid6.setVisibility(View.GONE);
                return;
            case R.id.cd_stick5:
                startIcon1.setVisibility(View.GONE);
                startIcon2.setVisibility(View.GONE);
                startIcon3.setVisibility(View.GONE);
                startIcon4.setVisibility(View.GONE);
                startIcon6.setVisibility(View.GONE);
                startIcon5.setVisibility(View.VISIBLE);
                titleText.setText("Funny");
                // Card 5 maps pack_4 to stickerGrid5.
                loadStickerPack("pack_4");
                stickerAdapter = new StickerAdapter(assetPaths, this);
                stickerGrid5.setAdapter(stickerAdapter);

                stickerGrid5.setVisibility(View.VISIBLE);
                stickerGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        try {
                            InputStream inputStream = getAssets().open(assetPaths.get(position));
                            selectedBitmap = BitmapFactory.decodeStream(inputStream);

                            setResult(RESULT_OK);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                stickerGrid1.setVisibility(View.GONE);
                stickerGrid2.setVisibility(View.GONE);
                stickerGrid6.setVisibility(View.GONE);
                stickerGrid4.setVisibility(View.GONE);
                stickerGrid3.setVisibility(View.GONE);
                return;
            case R.id.cd_stick6:
                startIcon1.setVisibility(View.GONE);
                startIcon2.setVisibility(View.GONE);
                startIcon3.setVisibility(View.GONE);
                startIcon4.setVisibility(View.GONE);
                startIcon6.setVisibility(View.VISIBLE);
                startIcon5.setVisibility(View.GONE);
                titleText.setText("Monster");
                // Card 6 maps pack_5 to stickerGrid6.
                loadStickerPack("pack_5");
                stickerAdapter = new StickerAdapter(assetPaths, this);
                stickerGrid6.setAdapter(stickerAdapter);

                stickerGrid6.setVisibility(View.VISIBLE);
                stickerGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        try {
                            InputStream inputStream = getAssets().open(assetPaths.get(position));
                            selectedBitmap = BitmapFactory.decodeStream(inputStream);

                            setResult(RESULT_OK);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                stickerGrid1.setVisibility(View.GONE);
                stickerGrid2.setVisibility(View.GONE);
                stickerGrid5.setVisibility(View.GONE);
                stickerGrid4.setVisibility(View.GONE);
                stickerGrid3.setVisibility(View.GONE);
                return;
            // Clicks from views other than the back button and the six cards do nothing.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindViews, whose findViewById calls would otherwise find
        // no views.
        setContentView(R.layout.activity_stickermain_activity);

        // Loading comes before bindViews because bindViews hands assetPaths straight to the first
        // adapter.
        loadStickerPack("pack_0");
        bindViews();
        // Hides the status bar so the sticker grids use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
