/*
 * Lists every slider transition as black text, one row per SliderLayout.Transformer constant in
 * declaration order, so a row position equals the constant's ordinal.
 */
package com.calmetra.photo.editor.videomusic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.image.to.videos.pro.R;

public final class TransformerAdapter extends BaseAdapter {

	private Context context;

	public TransformerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return SliderLayout.Transformer.values().length;
	}

	@Override
	public final Object getItem(int position) {
		// Items are the constants' toString text, which the row shows.
		return SliderLayout.Transformer.values()[position].toString();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A fresh view is inflated on every call and convertView is not reused, so no row state
		// carries over.
		final TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item, null);
		textView.setText(getItem(position).toString());
		textView.setTextColor(Color.BLACK);
		return textView;
	}
}
