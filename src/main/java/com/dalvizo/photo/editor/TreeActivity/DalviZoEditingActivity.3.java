package com.dalvizo.photo.editor.TreeActivity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.c;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.dalvizo.photo.editor.TreeTextSticker.StickerView;
import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;
import com.dalvizo.photo.editor.adapters.ImageIdAdapter;
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment;
import com.dalvizo.photo.editor.collage.ThreeImageCollageFragment;
import com.dalvizo.photo.editor.collage.Collage3Fragment11;
import com.dalvizo.photo.editor.collage.Collage3Fragment12;
import com.dalvizo.photo.editor.collage.CollageFragment13;
import com.dalvizo.photo.editor.collage.CollageFragment14;
import com.dalvizo.photo.editor.collage.CollageLayout32Fragment;
import com.dalvizo.photo.editor.collage.CollageLayout33Fragment;
import com.dalvizo.photo.editor.collage.CollageThreeFourFragment;
import com.dalvizo.photo.editor.collage.CollageThreeFiveFragment;
import com.dalvizo.photo.editor.collage.Collage36Fragment;
import com.dalvizo.photo.editor.collage.Collage37Fragment;
import com.dalvizo.photo.editor.collage.Collage3Fragment8;
import com.dalvizo.photo.editor.collage.Collage3Fragment9;
import com.dalvizo.photo.editor.collage.Collage41Fragment;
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
import com.dalvizo.photo.editor.collage.FiveImageCollageFragment;
import com.dalvizo.photo.editor.collage.Collage5_12Fragment;
import com.dalvizo.photo.editor.collage.Collage5_14Fragment;
import com.dalvizo.photo.editor.collage.Collage5_15Fragment;
import com.dalvizo.photo.editor.collage.Collage5_16Fragment;
import com.dalvizo.photo.editor.collage.CollageFragment17;
import com.dalvizo.photo.editor.collage.CollageFragment26;
import com.dalvizo.photo.editor.collage.CollageFragment27;
import com.dalvizo.photo.editor.collage.CollageFragment28;
import com.dalvizo.photo.editor.collage.CollageFragment29;
import com.dalvizo.photo.editor.collage.CollageFragment30;
import com.dalvizo.photo.editor.collage.CollageFragment31;
import com.dalvizo.photo.editor.collage.CollageFragment32;
import com.dalvizo.photo.editor.collage.CollageFragment33;
import com.dalvizo.photo.editor.collage.CollageFragment34;
import com.dalvizo.photo.editor.collage.CollageFragment35;
import com.dalvizo.photo.editor.collage.CollageFragment36;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment37;
import com.dalvizo.photo.editor.collage.CollageFragment38;
import com.dalvizo.photo.editor.collage.CollageFragment39;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment40;
import com.dalvizo.photo.editor.collage.CollageFragment42;
import com.dalvizo.photo.editor.collage.CollageFragment45;
import com.dalvizo.photo.editor.collage.CollageFragment46;
import com.dalvizo.photo.editor.collage.CollageFragment47;
import com.dalvizo.photo.editor.collage.EightPhotoCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment48;
import com.dalvizo.photo.editor.collage.CollageGridFragment;
import com.dalvizo.photo.editor.collage.CollageNineFragment;
import com.dalvizo.photo.editor.collage.CollageFragment49;
import com.dalvizo.photo.editor.collage.CollageNineFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment50;
import com.dalvizo.photo.editor.collage.CollageFragment51;
import com.dalvizo.photo.editor.collage.CollageFragment52;
import com.dalvizo.photo.editor.collage.CollageFragment53;
import com.dalvizo.photo.editor.collage.CollageNineFragment3;
import com.dalvizo.photo.editor.collage.CollageSingleFragment;
import com.dalvizo.photo.editor.collage.CollageFragment114;
import com.dalvizo.photo.editor.collage.CollageFragment115;
import com.dalvizo.photo.editor.collage.CollageFragment116;
import com.dalvizo.photo.editor.collage.CollageFragment117;
import com.dalvizo.photo.editor.collage.CollageFragment182;
import com.dalvizo.photo.editor.collage.CollageFragment192;
import com.dalvizo.photo.editor.collage.CollageFragment210;
import com.dalvizo.photo.editor.collage.CollageFragment310;
import com.dalvizo.photo.editor.collage.Collage14Fragment;
import com.dalvizo.photo.editor.collage.Collage15Fragment;
import com.dalvizo.photo.editor.collage.Collage16Fragment;
import com.dalvizo.photo.editor.collage.Collage17Fragment;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.collage.Collage2x2Fragment;
import com.dalvizo.photo.editor.collage.Collage2x3Fragment;
import com.dalvizo.photo.editor.collage.Collage2x4Fragment;
import com.dalvizo.photo.editor.collage.CollageFragment2_5;
import com.dalvizo.photo.editor.collage.CollageFragment2_6;
import com.dalvizo.photo.editor.collage.CollageFragment3_1;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the shared static results of a collage session. setupTemplateList fills a horizontal list
 * from selectedIds2, and each click sends the chosen value to the collage fragment that matches
 * collageType.
 */
public class DalviZoEditingActivity extends c implements View.OnClickListener
{
    /**
     * These static fields belong to the class, not to an instance. They are shared by all
     * instances of this activity and keep their values after it is destroyed, for as long as the
     * process lives. While finalBitmap refers to a bitmap, that bitmap stays reachable until the
     * field is replaced or set to null.
     */
    public static String savedPath;
    public static String savedFileName;
    public static int imageCount;
    public static Bitmap finalBitmap;
    /**
     * The field is static, so it starts true once per loading of the class, not once per activity
     * instance.
     */
    public static boolean isFirstTime = true;
    public static Uri savedUri;

    InterstitialAd interstitialAd;

    com.google.android.gms.ads.g interstitialAd2;
    c_2 adRequest;

    private FrameLayout collageContainer;

    private int collageType;
    private int currentPhotoIndex;

    private LinearLayout bottomLayout, bottomToolbar;



    private ImageView previewImage2;
    private ImageView bgColorButton, backgroundButton, stickerButton;
    private ImageView undoButton, redoButton, saveButton, shareButton, backButton2;
    private DiscreteSeekBar borderSeekBar, spacingSeekBar, cornerSeekBar, angleSeekBar;


    ArrayList<com.dalvizo.photo.editor.TreeActivity.Size> collageItems;

    private com.dalvizo.photo.editor.TreeTextSticker.StickerView activeSticker;
    public boolean isSaving =false;
    public boolean isLoading =false;
    public boolean isDirty =false;
    ArrayList<com.dalvizo.photo.editor.TreeActivity.Size> undoStack;



    /**
     * Forwards the sticker's request to hide its controls to hideControlItems in this activity.
     * The anonymous class keeps a reference to this activity, so any object that holds this
     * listener also keeps the activity reachable.
     */
    private StickerListener stickerListener = new StickerListener(){

        @Override
        public void onHideControls() {
            hideControlItems();
        }
    };


    ArrayList<Integer> selectedIds2;
    private ImageIdAdapter imageAdapter;
    private HorizontalListView bgListView;
    /**
     * The click handler in setupTemplateList stores the clicked selectedIds2 entry here. Because
     * the field is static, the value is shared by every instance of this activity and outlives the
     * instance that set it.
     */
    public static int canvasWidth;

    ArrayList<Integer> drawableIds;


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
                            // the tag and the cast class differ between branches.
                            fragment1_1.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 11) {
                            CollageFragment210 fragment1_2 = (CollageFragment210) getFragmentManager().findFragmentByTag("Collage_1_2");
                            fragment1_2.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 12) {
                            CollageFragment310 fragment1_3 = (CollageFragment310) getFragmentManager().findFragmentByTag("Collage_1_3");
                            fragment1_3.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 13) {
                            Collage14Fragment fragment1_4 = (Collage14Fragment) getFragmentManager().findFragmentByTag("Collage_1_4");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 14) {
                            Collage15Fragment fragment1_4 = (Collage15Fragment) getFragmentManager().findFragmentByTag("Collage_1_5");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 15) {
                            Collage16Fragment fragment1_4 = (Collage16Fragment) getFragmentManager().findFragmentByTag("Collage_1_6");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 16) {
                            Collage17Fragment fragment1_4 = (Collage17Fragment) getFragmentManager().findFragmentByTag("Collage_1_7");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 17) {
                            com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollage18Fragment) getFragmentManager().findFragmentByTag("Collage_1_8");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 18) {
                            com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollage19Fragment) getFragmentManager().findFragmentByTag("Collage_1_9");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 19) {
                            com.dalvizo.photo.editor.collage.CollageFragment1 fragment1_4 = (com.dalvizo.photo.editor.collage.CollageFragment1) getFragmentManager().findFragmentByTag("Collage_1_10");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 20) {
                            com.dalvizo.photo.editor.collage.SingleImageCollageFragment2 fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_1_11");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 111) {
                            // The three-digit range starts here. 111 = 1*100 + 11 selects
                            // "Collage_1_12", right after 20 = 1*10 + 10 closed the two-digit
                            // range with "Collage_1_11".
                            com.dalvizo.photo.editor.collage.SingleImageCollageFragment3 fragment1_4 = (com.dalvizo.photo.editor.collage.SingleImageCollageFragment3) getFragmentManager().findFragmentByTag("Collage_1_12");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 112) {
                            CollageSingleFragment fragment1_4 = (CollageSingleFragment) getFragmentManager().findFragmentByTag("Collage_1_13");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 113) {
                            CollageFragment114 fragment1_4 = (CollageFragment114) getFragmentManager().findFragmentByTag("Collage_1_14");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 114) {
                            CollageFragment115 fragment1_4 = (CollageFragment115) getFragmentManager().findFragmentByTag("Collage_1_15");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 115) {
                            CollageFragment116 fragment1_4 = (CollageFragment116) getFragmentManager().findFragmentByTag("Collage_1_16");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 116) {
                            CollageFragment117 fragment1_4 = (CollageFragment117) getFragmentManager().findFragmentByTag("Collage_1_17");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 117) {
                            CollageFragment182 fragment1_4 = (CollageFragment182) getFragmentManager().findFragmentByTag("Collage_1_18");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 118) {
                            CollageFragment192 fragment1_4 = (CollageFragment192) getFragmentManager().findFragmentByTag("Collage_1_19");
                            fragment1_4.setSelectedItem(canvasWidth,0);
                        }

                        // 2
                        else if (collageType == 2) {
                            // Two-photo layouts use only 2 and 21 to 25. Codes 26 to 30 are free,
                            // but 30 is not, in the sense that a further layout beyond
                            // "Collage_2_11" would have to move to the 211 range.
                            TwoImageCollageFragment fragment2_1 = (TwoImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_2_1");
                            fragment2_1.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 21) {
                            Collage2x2Fragment fragment2_2 = (Collage2x2Fragment) getFragmentManager().findFragmentByTag("Collage_2_2");
                            fragment2_2.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 22) {
                            Collage2x3Fragment fragment2_3 = (Collage2x3Fragment) getFragmentManager().findFragmentByTag("Collage_2_3");
                            fragment2_3.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 23) {
                            Collage2x4Fragment fragment2_4 = (Collage2x4Fragment) getFragmentManager().findFragmentByTag("Collage_2_4");
                            fragment2_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 24) {
                            CollageFragment2_5 fragment2_5 = (CollageFragment2_5) getFragmentManager().findFragmentByTag("Collage_2_5");
                            fragment2_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 25) {
                            CollageFragment2_6 fragment2_5 = (CollageFragment2_6) getFragmentManager().findFragmentByTag("Collage_2_6");
                            fragment2_5.setSelectedItem(canvasWidth,0);
                        }

                        //3
                        else if (collageType == 3) {
                            CollageFragment3_1 fragment3_1 = (CollageFragment3_1) getFragmentManager().findFragmentByTag("Collage_3_1");
                            fragment3_1.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 31) {
                            CollageLayout32Fragment fragment3_2 = (CollageLayout32Fragment) getFragmentManager().findFragmentByTag("Collage_3_2");
                            fragment3_2.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 32) {
                            CollageLayout33Fragment fragment3_3 = (CollageLayout33Fragment) getFragmentManager().findFragmentByTag("Collage_3_3");
                            fragment3_3.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 33) {
                            CollageThreeFourFragment fragment3_4 = (CollageThreeFourFragment) getFragmentManager().findFragmentByTag("Collage_3_4");
                            fragment3_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 34) {
                            CollageThreeFiveFragment fragment3_5 = (CollageThreeFiveFragment) getFragmentManager().findFragmentByTag("Collage_3_5");
                            fragment3_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 35) {
                            com.dalvizo.photo.editor.collage.Collage36Fragment fragment3_6 = (Collage36Fragment) getFragmentManager().findFragmentByTag("Collage_3_6");
                            fragment3_6.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 36) {
                            com.dalvizo.photo.editor.collage.Collage37Fragment fragment3_7 = (Collage37Fragment) getFragmentManager().findFragmentByTag("Collage_3_7");
                            fragment3_7.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 37) {
                            com.dalvizo.photo.editor.collage.Collage3Fragment8 fragment3_8 = (Collage3Fragment8) getFragmentManager().findFragmentByTag("Collage_3_8");
                            fragment3_8.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 38) {
                            com.dalvizo.photo.editor.collage.Collage3Fragment9 fragment3_9 = (Collage3Fragment9) getFragmentManager().findFragmentByTag("Collage_3_9");
                            fragment3_9.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 39) {
                            ThreeImageCollageFragment fragment3_10 = (ThreeImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_3_10");
                            fragment3_10.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 40) {
                            Collage3Fragment11 fragment3_11 = (Collage3Fragment11) getFragmentManager().findFragmentByTag("Collage_3_11");
                            fragment3_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 311) {
                            Collage3Fragment12 fragment3_11 = (Collage3Fragment12) getFragmentManager().findFragmentByTag("Collage_3_12");
                            fragment3_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 312) {
                            CollageFragment13 fragment3_11 = (CollageFragment13) getFragmentManager().findFragmentByTag("Collage_3_13");
                            fragment3_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 313) {
                            CollageFragment14 fragment3_11 = (CollageFragment14) getFragmentManager().findFragmentByTag("Collage_3_14");
                            fragment3_11.setSelectedItem(canvasWidth,0);
                        }



                        // 4
                        else if (collageType == 4) {
                            Collage41Fragment fragment4_1 = (Collage41Fragment) getFragmentManager().findFragmentByTag("Collage_4_1");
                            fragment4_1.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 41) {
                            Collage4Fragment2 fragment4_2 = (Collage4Fragment2) getFragmentManager().findFragmentByTag("Collage_4_2");
                            fragment4_2.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 42) {
                            CollageFragment43 fragment4_3 = (CollageFragment43) getFragmentManager().findFragmentByTag("Collage_4_3");
                            fragment4_3.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 43) {
                            CollageFragment44 fragment4_4 = (CollageFragment44) getFragmentManager().findFragmentByTag("Collage_4_4");
                            fragment4_4.setSelectedItem(canvasWidth,0);
                        }


                        else if (collageType == 44) {
                            com.dalvizo.photo.editor.collage.Collage45Fragment fragment4_5 = (Collage45Fragment) getFragmentManager().findFragmentByTag("Collage_4_5");
                            fragment4_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 45) {
                            Collage46Fragment fragment4_6 = (Collage46Fragment) getFragmentManager().findFragmentByTag("Collage_4_6");
                            fragment4_6.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 46) {
                            Collage47Fragment fragment4_7 = (Collage47Fragment) getFragmentManager().findFragmentByTag("Collage_4_7");
                            fragment4_7.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 47) {
                            Collage48Fragment fragment4_8 = (Collage48Fragment) getFragmentManager().findFragmentByTag("Collage_4_8");
                            fragment4_8.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 48) {
                            com.dalvizo.photo.editor.collage.CollageFourFragment fragment4_9 = (CollageFourFragment) getFragmentManager().findFragmentByTag("Collage_4_9");
                            fragment4_9.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 49) {
                            com.dalvizo.photo.editor.collage.Collage410Fragment fragment4_10 = (Collage410Fragment) getFragmentManager().findFragmentByTag("Collage_4_10");
                            fragment4_10.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 50) {
                            Collage4Fragment11 fragment4_11 = (Collage4Fragment11) getFragmentManager().findFragmentByTag("Collage_4_11");
                            fragment4_11.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 411) {
                            // Four-photo layouts continue from 411 ("Collage_4_12") up to 423
                            // ("Collage_4_24"), because 51 already belongs to the five-photo
                            // layouts.
                            Collage4Fragment12 fragment4_12 = (Collage4Fragment12) getFragmentManager().findFragmentByTag("Collage_4_12");
                            fragment4_12.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 412) {
                            CollageLayout13Fragment fragment4_13 = (CollageLayout13Fragment) getFragmentManager().findFragmentByTag("Collage_4_13");
                            fragment4_13.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 413) {
                            CollageLayout14Fragment fragment8_1 = (CollageLayout14Fragment) getFragmentManager().findFragmentByTag("Collage_4_14");
                            fragment8_1.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 414) {
                            CollageFragment4x15 fragment4_15 = (CollageFragment4x15) getFragmentManager().findFragmentByTag("Collage_4_15");
                            fragment4_15.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 415) {
                            CollageFragment4x16 fragment4_16 = (CollageFragment4x16) getFragmentManager().findFragmentByTag("Collage_4_16");
                            fragment4_16.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 416) {
                            CollageLayout417Fragment fragment4_17 = (CollageLayout417Fragment) getFragmentManager().findFragmentByTag("Collage_4_17");
                            fragment4_17.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 417) {
                            CollageLayout418Fragment fragment4_18 = (CollageLayout418Fragment) getFragmentManager().findFragmentByTag("Collage_4_18");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 418) {
                            Collage4Fragment19 fragment4_18 = (Collage4Fragment19) getFragmentManager().findFragmentByTag("Collage_4_19");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 419) {
                            CollageFragment4 fragment4_18 = (CollageFragment4) getFragmentManager().findFragmentByTag("Collage_4_20");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 420) {
                            CollageFourFragment21 fragment4_18 = (CollageFourFragment21) getFragmentManager().findFragmentByTag("Collage_4_21");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 421) {
                            CollageFourFragment22 fragment4_18 = (CollageFourFragment22) getFragmentManager().findFragmentByTag("Collage_4_22");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 422) {
                            Collage4Fragment23 fragment4_18 = (Collage4Fragment23) getFragmentManager().findFragmentByTag("Collage_4_23");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 423 || collageType == 423) {
                            Collage4Fragment24 fragment4_18 = (Collage4Fragment24) getFragmentManager().findFragmentByTag("Collage_4_24");
                            fragment4_18.setSelectedItem(canvasWidth,0);
                        }


                        //5

                        else if (collageType == 5) {
                            CollageFiveFragment fragment5_1 = (CollageFiveFragment) getFragmentManager().findFragmentByTag("Collage_5_1");
                            fragment5_1.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 51) {
                            com.dalvizo.photo.editor.collage.CollageFiveFragment2 fragment5_2 = (com.dalvizo.photo.editor.collage.CollageFiveFragment2) getFragmentManager().findFragmentByTag("Collage_5_2");
                            fragment5_2.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 52) {
                            FiveImageCollageFragment fragment5_3 = (FiveImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_5_3");
                            fragment5_3.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 53) {
                            com.dalvizo.photo.editor.collage.CollageFragment4_v2 fragment5_4 = (com.dalvizo.photo.editor.collage.CollageFragment4_v2) getFragmentManager().findFragmentByTag("Collage_5_4");
                            fragment5_4.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 54) {
                            com.dalvizo.photo.editor.collage.CollageFragment5_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment5_v2) getFragmentManager().findFragmentByTag("Collage_5_5");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 55) {
                            com.dalvizo.photo.editor.collage.CollageFragment6_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment6_v2) getFragmentManager().findFragmentByTag("Collage_5_6");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 56) {
                            com.dalvizo.photo.editor.collage.CollageFragment7_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment7_v2) getFragmentManager().findFragmentByTag("Collage_5_7");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 57) {
                            com.dalvizo.photo.editor.collage.CollageFragment8_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment8_v2) getFragmentManager().findFragmentByTag("Collage_5_8");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 58) {
                            com.dalvizo.photo.editor.collage.CollageFragment9_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment9_v2) getFragmentManager().findFragmentByTag("Collage_5_9");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 59) {
                            com.dalvizo.photo.editor.collage.CollageFragment10_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment10_v2) getFragmentManager().findFragmentByTag("Collage_5_10");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 60) {
                            com.dalvizo.photo.editor.collage.CollageFragment11_v2 fragment5_5 = (com.dalvizo.photo.editor.collage.CollageFragment11_v2) getFragmentManager().findFragmentByTag("Collage_5_11");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 511) {
                            Collage5_12Fragment fragment5_5 = (Collage5_12Fragment) getFragmentManager().findFragmentByTag("Collage_5_12");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 512) {
                            // The class does not follow the tag's numbering: "Collage_5_13" is
                            // read as CollageFragment28, just as "Collage_6_1" is read as
                            // CollageFragment17. Each branch must cast to whatever class was added
                            // under its tag, whatever that class is called.
                            CollageFragment28 fragment5_5 = (CollageFragment28) getFragmentManager().findFragmentByTag("Collage_5_13");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 513) {
                            Collage5_14Fragment fragment5_5 = (Collage5_14Fragment) getFragmentManager().findFragmentByTag("Collage_5_14");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 514) {
                            Collage5_15Fragment fragment5_5 = (Collage5_15Fragment) getFragmentManager().findFragmentByTag("Collage_5_15");
                            fragment5_5.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 515) {
                            Collage5_16Fragment fragment5_15 = (Collage5_16Fragment) getFragmentManager().findFragmentByTag("Collage_5_16");
                            fragment5_15.setSelectedItem(canvasWidth,0);
                        }

                        //6
                        else if (collageType == 6) {
                            CollageFragment17 fragment6_1 = (CollageFragment17) getFragmentManager().findFragmentByTag("Collage_6_1");
                            fragment6_1.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 61) {
                            CollageFragment26 fragment6_2 = (CollageFragment26) getFragmentManager().findFragmentByTag("Collage_6_2");
                            fragment6_2.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 62) {
                            CollageFragment27 fragment6_3 = (CollageFragment27) getFragmentManager().findFragmentByTag("Collage_6_3");
                            fragment6_3.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 63) {
                            CollageFragment29 fragment6_4 = (CollageFragment29) getFragmentManager().findFragmentByTag("Collage_6_4");
                            fragment6_4.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 64) {
                            CollageFragment30 fragment6_5 = (CollageFragment30) getFragmentManager().findFragmentByTag("Collage_6_5");
                            fragment6_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 65) {
                            CollageFragment31 fragment6_6 = (CollageFragment31) getFragmentManager().findFragmentByTag("Collage_6_6");
                            fragment6_6.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 66) {
                            CollageFragment32 fragment6_7 = (CollageFragment32) getFragmentManager().findFragmentByTag("Collage_6_7");
                            fragment6_7.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 67) {
                            CollageFragment33 fragment6_8 = (CollageFragment33) getFragmentManager().findFragmentByTag("Collage_6_8");
                            fragment6_8.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 68) {
                            CollageFragment34 fragment6_9 = (CollageFragment34) getFragmentManager().findFragmentByTag("Collage_6_9");
                            fragment6_9.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 69) {
                            com.dalvizo.photo.editor.collage.CollageFragment18 fragment6_10 = (com.dalvizo.photo.editor.collage.CollageFragment18) getFragmentManager().findFragmentByTag("Collage_6_10");
                            fragment6_10.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 70) {
                            com.dalvizo.photo.editor.collage.CollageFragment19 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment19) getFragmentManager().findFragmentByTag("Collage_6_11");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 611) {
                            com.dalvizo.photo.editor.collage.CollageFragment20 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment20) getFragmentManager().findFragmentByTag("Collage_6_12");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 612) {
                            com.dalvizo.photo.editor.collage.CollageFragment21 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment21) getFragmentManager().findFragmentByTag("Collage_6_13");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 613) {
                            com.dalvizo.photo.editor.collage.CollageFragment22 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment22) getFragmentManager().findFragmentByTag("Collage_6_14");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 614) {
                            com.dalvizo.photo.editor.collage.CollageFragment23 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment23) getFragmentManager().findFragmentByTag("Collage_6_15");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 615) {
                            com.dalvizo.photo.editor.collage.CollageFragment24 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment24) getFragmentManager().findFragmentByTag("Collage_6_16");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 616) {
                            com.dalvizo.photo.editor.collage.CollageFragment25 fragment6_11 = (com.dalvizo.photo.editor.collage.CollageFragment25) getFragmentManager().findFragmentByTag("Collage_6_17");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 617) {
                            com.dalvizo.photo.editor.collage.Collage6_18Fragment fragment6_11 = (com.dalvizo.photo.editor.collage.Collage6_18Fragment) getFragmentManager().findFragmentByTag("Collage_6_18");
                            fragment6_11.setSelectedItem(canvasWidth,0);
                        }

                        //7
                        else if (collageType == 7 || collageType == 7) {
                            CollageFragment35 fragment7_1 = (CollageFragment35) getFragmentManager().findFragmentByTag("Collage_7_1");
                            fragment7_1.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 71) {
                            CollageFragment36 fragment7_2 = (CollageFragment36) getFragmentManager().findFragmentByTag("Collage_7_2");
                            fragment7_2.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 72) {
                            SevenImageCollageFragment fragment7_3 = (SevenImageCollageFragment) getFragmentManager().findFragmentByTag("Collage_7_3");
                            fragment7_3.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 73) {
                            CollageFragment37 fragment7_4 = (CollageFragment37) getFragmentManager().findFragmentByTag("Collage_7_4");
                            fragment7_4.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 74) {
                            com.dalvizo.photo.editor.collage.CollageFragment38 fragment7_5 = (CollageFragment38) getFragmentManager().findFragmentByTag("Collage_7_5");
                            fragment7_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 75) {
                            com.dalvizo.photo.editor.collage.CollageFragment39 fragment7_6 = (CollageFragment39) getFragmentManager().findFragmentByTag("Collage_7_6");
                            fragment7_6.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 76) {
                            SevenImageCollageFragment2 fragment7_7 = (SevenImageCollageFragment2) getFragmentManager().findFragmentByTag("Collage_7_7");
                            fragment7_7.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 77) {
                            com.dalvizo.photo.editor.collage.CollageFragment40 fragment7_8 = (CollageFragment40) getFragmentManager().findFragmentByTag("Collage_7_8");
                            fragment7_8.setSelectedItem(canvasWidth,0);
                        }

                        //8
                        else if (collageType == 8) {
                            com.dalvizo.photo.editor.collage.CollageFragment41 fragment8_1 = (com.dalvizo.photo.editor.collage.CollageFragment41) getFragmentManager().findFragmentByTag("Collage_8_1");
                            fragment8_1.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 81) {
                            CollageFragment42 fragment8_2 = (CollageFragment42) getFragmentManager().findFragmentByTag("Collage_8_2");
                            fragment8_2.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 82) {
                            CollageFragment45 fragment8_3 = (CollageFragment45) getFragmentManager().findFragmentByTag("Collage_8_3");
                            fragment8_3.setSelectedItem(canvasWidth,0);

                        }
                        else if (collageType == 83) {
                            com.dalvizo.photo.editor.collage.CollageFragment46 fragment8_4 = (CollageFragment46) getFragmentManager().findFragmentByTag("Collage_8_4");
                            fragment8_4.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 84) {
                            com.dalvizo.photo.editor.collage.CollageFragment47 fragment8_5 = (CollageFragment47) getFragmentManager().findFragmentByTag("Collage_8_5");
                            fragment8_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 85) {
                            EightPhotoCollageFragment fragment8_6 = (EightPhotoCollageFragment) getFragmentManager().findFragmentByTag("Collage_8_6");
                            fragment8_6.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 86) {
                            com.dalvizo.photo.editor.collage.CollageFragment48 fragment8_7 = (CollageFragment48) getFragmentManager().findFragmentByTag("Collage_8_7");
                            fragment8_7.setSelectedItem(canvasWidth,0);
                        }

                        else if (collageType == 87) {
                            com.dalvizo.photo.editor.collage.CollageGridFragment fragment8_8 = (CollageGridFragment) getFragmentManager().findFragmentByTag("Collage_8_8");
                            fragment8_8.setSelectedItem(canvasWidth,0);
                        }


                        //9
                        else if (collageType == 9) {
                            CollageNineFragment fragment9_1 = (CollageNineFragment) getFragmentManager().findFragmentByTag("Collage_9_1");
                            fragment9_1.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 91) {
                            CollageFragment49 fragment9_2 = (CollageFragment49) getFragmentManager().findFragmentByTag("Collage_9_2");
                            fragment9_2.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 92) {
                            CollageNineFragment2 fragment9_3 = (CollageNineFragment2) getFragmentManager().findFragmentByTag("Collage_9_3");
                            fragment9_3.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 93) {
                            com.dalvizo.photo.editor.collage.CollageFragment50 fragment9_4 = (CollageFragment50) getFragmentManager().findFragmentByTag("Collage_9_4");
                            fragment9_4.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 94) {
                            com.dalvizo.photo.editor.collage.CollageFragment51 fragment9_5 = (CollageFragment51) getFragmentManager().findFragmentByTag("Collage_9_5");
                            fragment9_5.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 95) {
                            com.dalvizo.photo.editor.collage.CollageFragment52 fragment9_6 = (CollageFragment52) getFragmentManager().findFragmentByTag("Collage_9_6");
                            fragment9_6.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 96) {
                            com.dalvizo.photo.editor.collage.CollageFragment53 fragment9_7 = (CollageFragment53) getFragmentManager().findFragmentByTag("Collage_9_7");
                            fragment9_7.setSelectedItem(canvasWidth,0);
                        }
                        else if (collageType == 97) {
                            CollageNineFragment3 fragment9_8 = (CollageNineFragment3) getFragmentManager().findFragmentByTag("Collage_9_8");
                            fragment9_8.setSelectedItem(canvasWidth,0);
                        }



                    }
                });
    }
}
