/*
 * Lets the user pick device images from a grid, in single or multiple mode chosen by the launching
 * intent's action. onCreate finishes at once if there is no action; init then wires the grid, the
 * click listener and the OK button, and fills the adapter from MediaStore on the main thread. A
 * single pick returns one path as the result; the OK button gathers all selected paths and either
 * returns them or opens MasterActivity, depending on MasterActivity.addingMoreImages.
 */
package com.calmetra.photo.editor.videomusic.multipleimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.image.to.videos.pro.R;
import com.calmetra.photo.editor.videomusic.MasterActivity;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gallery);

        action = getIntent().getAction();
        // Without an action there is no mode to choose, so the screen closes before any view is
        // set up.
        if (action == null) {
            finish();
            return;
        }

        imageLoader = ImageLoader.getInstance();

        init();
    }

    private void init() {
        handler = new Handler();
        gridView = (GridView) findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);

        // The adapter shares the loader fetched in onCreate, which must run first.
        adapter = new GalleryAdapter(getApplicationContext(), imageLoader);

        // The album title is not used here; it is only forwarded to MasterActivity on OK.
        albumTitle = getIntent().getStringExtra("Album_title");

        // Action names compare case-insensitively; any other action leaves the grid with no click
        // listener and the adapter in single mode.
        if (action.equalsIgnoreCase("luminous.ACTION_MULTIPLE_PICK")) {
            findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(multiClickListener);
            adapter.setMultiSelectMode(true);
        } else if (action.equalsIgnoreCase("luminous.ACTION_PICK")) {
            findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
            gridView.setOnItemClickListener(singleClickListener);
            adapter.setMultiSelectMode(false);
        }

        gridView.setAdapter(adapter);
        noMediaView = (ImageView) findViewById(R.id.imgNoMedia);

        okButton = (Button) findViewById(R.id.btnGalleryOk);
        okButton.setOnClickListener(okClickListener);

        // handler was created on the main thread, so the posted query and adapter update run
        // there. This thread only posts, then ends.
        Thread thread = new Thread() {

            public void run() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // setItems copies the list and notifies the grid; the no-media image then
                        // shows only for an empty result.
                        adapter.setItems(queryImages());
                        if (adapter.isEmpty()) {
                            noMediaView.setVisibility(View.VISIBLE);
                        } else {
                            noMediaView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        thread.start();
    }

    private ImageLoader imageLoader;

    AdapterView.OnItemClickListener multiClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter.toggleSelection(view, position);
        }
    };

    AdapterView.OnItemClickListener singleClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageItem item = adapter.getImage(position);

            // The chosen path is returned under single_path and the screen closes at once.
            Intent intent = new Intent().putExtra("single_path", item.path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    View.OnClickListener okClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Paths keep the adapter's order, not the order in which they were tapped.
            ArrayList<ImageItem> selected = adapter.getSelectedItems();
            String[] allPath = new String[selected.size()];

            for (int i = 0; i < allPath.length; i++) {
                allPath[i] = selected.get(i).path;
            }

            // When adding more images the paths go back to the caller as a result; otherwise
            // MasterActivity is started fresh with them and the album title.
            if (MasterActivity.addingMoreImages) {
                Intent data = new Intent();
                data.putExtra("all_path", allPath);
                setResult(Activity.RESULT_OK, data);
            } else {
                Intent intent = new Intent(CustomGalleryActivity.this, MasterActivity.class);
                intent.putExtra("all_path", allPath);
                intent.putExtra("Album_title", albumTitle);
                startActivity(intent);
            }
            finish();
        }
    };

    String action;
    GalleryAdapter adapter;
    ImageView noMediaView;
    private String albumTitle;

    Button okButton;
    Handler handler;
    GridView gridView;

    final ArrayList<ImageItem> queryImages() {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();

        try {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

            // Only the file path and id are read, sorted by id ascending, so after the reverse
            // below ids 3, 7, 9 come out as 9, 7, 3.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);

            // A null or empty cursor yields an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    items.add(imageItem);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // newest images first
        Collections.reverse(items);
        return items;
    }
}
