/*
 * Answers the gallery's MediaStore queries from a static path list set by serve, and gives tests
 * helpers to wait for the grid and tap its cells. serve must run before the gallery opens, since
 * the query reads the paths then.
 */
package com.calmetra.photo.editor.videomusic.multipleimage;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.image.to.videos.pro.R;

import org.robolectric.Robolectric;

/** The host's part: the device's images on MediaStore's authority, and a gallery that has loaded them. */
public class DeviceImages extends ContentProvider {

    static String[] paths;

    public static void serve(String... devicePaths) {
        paths = devicePaths;
        // Registering under MediaStore.AUTHORITY makes content queries to MediaStore reach this
        // provider.
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
    }

    // waits for the gallery's query to reach the grid, then lays the grid out
    public static GridView loaded(CustomGalleryActivity gallery) throws InterruptedException {
        GridView grid = gallery.findViewById(R.id.gridGallery);
        View noMedia = gallery.findViewById(R.id.imgNoMedia);
        // Up to 500 rounds of 10 ms, about five seconds, until rows arrive or the no-media view
        // shows; idling the main looper runs whatever the query thread posted.
        for (int i = 0; i < 500 && grid.getCount() == 0 && noMedia.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // GridView creates child views only during layout, so getChildAt and tap need this fixed
        // 480 by 800 pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    public static void tap(GridView grid, int position) {
        // The position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Each row is the path then i + 1, so the projection must hold two columns in that order
        // or addRow throws; ids start at 1, and selection and order are ignored.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < paths.length; i++) {
            cursor.addRow(new Object[] {paths[i], i + 1});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
