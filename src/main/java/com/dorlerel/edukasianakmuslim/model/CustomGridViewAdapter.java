/*
 * Binds a list of Item objects to grid cells. Each cell is inflated once from the given layout,
 * and its title TextView and image ImageView are cached in a RecordHolder stored as the view's
 * tag. When a cell is reused, the holder is read back and filled from the Item at that position.
 */
package com.dorlerel.edukasianakmuslim.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlerel.edukasianakmuslim.R;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<Item> {
    Context context;
    int layoutResourceId;
    ArrayList<Item> data = new ArrayList<Item>();

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        if (row == null) {
            // The context passed to the constructor must be an Activity, because any other Context
            // makes this cast throw ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.grid_text);
            holder.imageItem = (ImageView) row.findViewById(R.id.grid_image);
            holder.imageItem.setMaxWidth(5);
            row.setTag(holder);
        } else {
            // A recycled row already carries the holder it was given when first inflated, so the
            // findViewById lookups are not repeated.
            holder = (RecordHolder) row.getTag();
        }

        Item item = data.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.imageItem.setImageBitmap(item.getImage());
        return row;
    }

    static class RecordHolder {
        TextView txtTitle;
        ImageView imageItem;
    }
}
