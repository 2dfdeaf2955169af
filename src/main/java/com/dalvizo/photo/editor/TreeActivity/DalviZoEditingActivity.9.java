package com.dalvizo.photo.editor.TreeActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.adapters.ImageIdAdapter;
import com.dalvizo.photo.editor.adapters.ThemeAdapter;
import com.dalvizo.photo.editor.collage.CollageFragment17;
import com.dalvizo.photo.editor.collage.CollageFragment18;
import com.dalvizo.photo.editor.collage.CollageFragment19;
import com.dalvizo.photo.editor.collage.CollageFragment20;
import com.dalvizo.photo.editor.collage.CollageFragment21;
import com.dalvizo.photo.editor.collage.CollageFragment22;
import com.dalvizo.photo.editor.collage.CollageFragment23;
import com.dalvizo.photo.editor.collage.CollageFragment24;
import com.dalvizo.photo.editor.collage.CollageFragment25;
import com.dalvizo.photo.editor.collage.CollageFragment26;
import com.dalvizo.photo.editor.collage.CollageFragment27;
import com.dalvizo.photo.editor.collage.CollageFragment28;
import com.dalvizo.photo.editor.collage.CollageFragment29;
import com.dalvizo.photo.editor.collage.CollageFragment30;
import com.dalvizo.photo.editor.collage.CollageFragment31;
import com.dalvizo.photo.editor.collage.CollageFragment32;
import com.dalvizo.photo.editor.collage.CollageFragment33;
import com.dalvizo.photo.editor.collage.CollageFragment34;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.util.ArrayList;

public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener
{
    private ImageIdAdapter imageIdAdapter;
    ArrayList<Integer> drawableIds;
    ArrayList<Size> collageItems;
    private HorizontalListView collageList;
    private FrameLayout collageContainer2;
    private int collageType;
    private ImageView previewImage;
    public boolean stateFlag = false;

    private ThemeAdapter collageOptionsView;


    InterstitialAd interstitialAd2;
    AdRequest adRequest;
    public static int canvasWidth;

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
        interstitialAd2 = new InterstitialAd(getApplicationContext());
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
}
