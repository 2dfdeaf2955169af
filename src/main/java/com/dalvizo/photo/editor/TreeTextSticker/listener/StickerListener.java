/*
 * Callback a StickerView makes on each touch-down that misses its delete handle.
 */
package com.dalvizo.photo.editor.TreeTextSticker.listener;

/**
 * Called by a StickerView when it is touched, so the host can hide the handles of every sticker.
 */
public interface StickerListener {

    void onHideControlItems();
}
