/*
 * Spinner adapter that pairs each name with the image resource at the same index, and uses the one
 * given layout for both the closed spinner and its drop-down rows.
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

/** Spinner rows of a name with its image; an image of 0 shows none. */
public class CustomAdapter extends ArrayAdapter<String> {
    private final int resource;
    private final Integer[] images;

    /**
     * images must have an entry for every name, since getView indexes it by the item's position;
     * resource must contain views with the ids text and image.
     */
    public CustomAdapter(Context context, int resource, String[] names, Integer[] images) {
        super(context, resource, names);
        this.resource = resource;
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the spinner supplies one.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position));
        ImageView image = view.findViewById(R.id.image);
        // Visibility is set on every bind, both ways, because a recycled row may still carry the
        // state of a previous item.
        image.setVisibility(images[position] == 0 ? View.GONE : View.VISIBLE);
        if (images[position] != 0) {
            image.setImageResource(images[position]);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
