/*
 * Shows the images picked for the current video as a list with a remove button per row; the list
 * is MasterActivity's shared imagePaths, which this adapter both reads and shrinks. Removing a row
 * also rebuilds MasterActivity's slider from the remaining paths, so list and slideshow stay in
 * the same order. Thumbnails load through the shared ImageLoader singleton.
 */
package com.calmetra.photo.editor.videomusic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.image.to.videos.pro.R;

@SuppressLint("NewApi")
public final class ImageListAdapter extends BaseAdapter {

	Animation zoomAnimation;
	Context context;

	LayoutInflater inflater;

	public ImageListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		zoomAnimation = AnimationUtils.loadAnimation(this.context, R.anim.zoom_out);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public final int getCount() {
		// Count and items come straight from the shared list, so any change to it elsewhere must
		// be followed by notifyDataSetChanged.
		return MasterActivity.getInstance().imagePaths.size();
	}

	@Override
	public final Object getItem(int position) {
		return MasterActivity.getInstance().imagePaths.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	static final class ViewHolder {
		ImageView imageView;
		ImageButton closeButton;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View v;
		if (convertView == null) {

			holder = new ViewHolder();
			v = inflater.inflate(R.layout.image_row, null);
			holder.imageView = (ImageView) v.findViewById(R.id.image1);
			holder.closeButton = (ImageButton) v.findViewById(R.id.btn_close);
			v.setTag(holder);

		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}

		// The listener is set again on each bind because a recycled row would otherwise keep the
		// position of the image it showed before.
		holder.closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// the last remaining image cannot be removed
				if (MasterActivity.getInstance().imagePaths.size() > 1) {
					MasterActivity.getInstance().imagePaths.remove(position);
					Log.i("tag", MasterActivity.getInstance().imagePaths.size() + "");

					// All slides are dropped and re-added from the remaining paths in order; for
					// paths a, b, c with b removed, the slider ends holding a then c.
					MasterActivity.getInstance().sliderLayout.removeAllSliders();
					MasterActivity.getInstance().sliderLayout.destroyDrawingCache();

					for (String name : MasterActivity.getInstance().imagePaths) {
						MasterActivity.getInstance().textSliderView = new TextSliderView(context);
						MasterActivity.getInstance().textSliderView.image("file://" + name);
						MasterActivity.getInstance().sliderLayout.addSlider(MasterActivity.getInstance().textSliderView);
					}
					// Redrawing rebinds every row, giving each close button its new position.
					notifyDataSetChanged();
				}
			}
		});

		try {
			imageLoader.displayImage(toFileUri(MasterActivity.getInstance().imagePaths.get(position)).toString(), new ImageViewAware(holder.imageView), (ImageLoadingListener) null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	private static Uri toFileUri(String filePath) {
		Uri uri = null;
		try {
			uri = Uri.parse("file://" + filePath);
		} catch (Exception e) {
		}

		// Null when parsing throws; the caller's catch then absorbs the failing toString call.
		return uri;
	}

	ImageLoader imageLoader;
}
