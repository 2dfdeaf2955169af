/*
 * Holds an integer width and height, set only by the constructor and read back through two
 * getters.
 */
package com.dalvizo.photo.editor.TreeActivity;

public class Size {

    private int height;
    private int width;

    public Size(int mWidth, int mHeight) {
        this.width = mWidth;
        this.height = mHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
