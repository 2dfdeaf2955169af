/*
 * Gallery screen for the images saved in the album folder on external storage. onCreate builds the
 * folder path from albumName, refills the static imagePaths list through loadImagesFromDirectory,
 * and only then attaches the CreationListAdapter to the grid. Back, whether the system key or the
 * on-screen button, starts TreeMainActivity and finishes this screen.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.adapters.CreationListAdapter;

import java.io.File;
import java.util.ArrayList;

public class TreeMyCreationActivity extends AppCompatActivity {

    public static int position = 0;
    CreationListAdapter adapter;
    private GridView gridView;
    private boolean adShown = false;

    Handler handler = new Handler();

    Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    private ImageView backButton;

    /**
     * Static, so it outlives each activity instance; onCreate clears it before every load so
     * entries from an earlier visit are not repeated.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static String albumName = "Tree Photo Collage";
    public static String shareFolderName = "Tree Photo Collage";


    /**
     * Opens the home screen explicitly instead of depending on what lies below in the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(TreeMyCreationActivity.this, TreeMainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_creation);

        getWindow().setFlags(
                LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN
        );
        gridView = findViewById(R.id.lv_my_creation);
        adapter = new CreationListAdapter(this, imagePaths);
        imagePaths.clear();

        // The path is the external storage root, then albumName, then a trailing slash, for
        // example <root>/Tree Photo Collage/.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getPath());
        sb.append("/");
        sb.append(albumName);
        sb.append("/");


        Log.d("pathh", String.valueOf(sb));
        File f = new File(sb.toString());
        loadImagesFromDirectory(f);
        gridView.setAdapter(adapter);
        backButton = findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Walks the files in reverse of the order listFiles returns. A file of 1024 bytes or less is
     * skipped and only logged. A larger one is kept when its path contains .jpg, .png or .jpeg.
     * Example: a 2048-byte shot.png is kept, while a 900-byte shot.jpg is not.
     */
    private void loadImagesFromDirectory(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null when the folder does not exist or is not a directory, which
        // leaves the list empty.
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d("" + file.length(), "" + file.length());
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(path);
                    }
                }
                System.out.println(path);
            }

        } else
            System.out.println("Empty Folder");
    }

    public void onResume() {
        super.onResume();
        if (!adShown)
            handler.postDelayed(delayedRunnable, 4000);
    }
}
