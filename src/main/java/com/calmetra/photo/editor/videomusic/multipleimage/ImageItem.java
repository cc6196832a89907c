/*
 * One gallery image: its file path and whether it is picked, false at first.
 */
package com.calmetra.photo.editor.videomusic.multipleimage;

public final class ImageItem {

    public String path;
    public boolean selected;

    public ImageItem() {
        selected = false;
    }
}
