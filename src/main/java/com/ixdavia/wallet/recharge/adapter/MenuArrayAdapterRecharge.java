/*
 * Grid adapter that inflates design_grid for each cell and fills it with the name at that position
 * and the image resource at the same index of images.
 */
package com.ixdavia.wallet.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavia.wallet.recharge.R;

/** An operator grid: each cell shows an operator's image over its name. */
public class MenuArrayAdapterRecharge extends ArrayAdapter<String> {
    private final Integer[] images;

    /**
     * Every position needs an image resource in images; unlike CustomAdapter, each cell sets its
     * image with no check for 0.
     */
    public MenuArrayAdapterRecharge(Context context, String[] names, Integer[] images) {
        super(context, R.layout.design_grid, names);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid supplies one, since every cell has the same layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.design_grid, parent, false);
        ((TextView) view.findViewById(R.id.text_grid)).setText(getItem(position));
        ((ImageView) view.findViewById(R.id.image_grid)).setImageResource(images[position]);
        return view;
    }
}
