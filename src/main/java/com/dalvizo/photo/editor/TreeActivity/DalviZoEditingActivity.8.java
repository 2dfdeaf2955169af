package com.dalvizo.photo.editor.TreeActivity;

import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.adapters.ImageIdAdapter;
import com.dalvizo.photo.editor.collage.Collage41Fragment;
import com.dalvizo.photo.editor.collage.CollageFiveFragment;
import com.dalvizo.photo.editor.collage.CollageFragment17;
import com.dalvizo.photo.editor.collage.CollageFragment35;
import com.dalvizo.photo.editor.collage.CollageFragment36;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment37;
import com.dalvizo.photo.editor.collage.CollageFragment38;
import com.dalvizo.photo.editor.collage.CollageFragment39;
import com.dalvizo.photo.editor.collage.SevenImageCollageFragment2;
import com.dalvizo.photo.editor.collage.CollageFragment40;
import com.dalvizo.photo.editor.collage.CollageFragment41;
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
import com.dalvizo.photo.editor.collage.SingleImageCollageFragment;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.collage.CollageFragment3_1;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DalviZoEditingActivity extends AppCompatActivity implements View.OnClickListener {
    public static String TITLE = "Tree Photo Collage";
    public static Uri imageUri;
    public int currentIndex;
    private ImageIdAdapter imageIdAdapter;
    private HorizontalListView collageList;
    private FrameLayout collageContainer2;
    private DiscreteSeekBar borderSeekBar;
    // Image count for a group's first layout, otherwise image count * 10 + (layout number - 1)
    private int collageType;
    ArrayList<Integer> selectedIds;
    ArrayList<Integer> drawableIds;
    ArrayList<CollageItem> collageItems;
    ArrayList<CollageItem> otherCollageItems;
    public boolean isLocked = false;
    public boolean isDirty = false;
    public boolean isLoading = false;
    public boolean isSaving = false;
    Handler handler = new Handler();
    ArrayList<Integer> selectedIds2 = new ArrayList<>();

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
}
