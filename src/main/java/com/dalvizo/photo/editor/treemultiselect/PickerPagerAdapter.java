/*
 * Serves a single page, a new PickerFragment, titled with the string resource that the picker
 * config names as the default directory.
 */
package com.dalvizo.photo.editor.treemultiselect;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The picker's pages: only the gallery, since PickerConfig.showCamera is false.
 */
public class PickerPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public PickerPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets a new fragment; with a count of 1, only position 0 is asked for.
        return new PickerFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TreeImagePickerActivity.getConfig().getDefaultDirectoryRes());
    }
}
