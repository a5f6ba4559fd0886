/*
 * Binds an int array of drawable ids to RecyclerView cards: the item count is the array length and
 * each bound card shows the id at its position.
 */
package com.Telvotor.remote.control.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Telvotor.remote.control.R;

/**
 * The home banner carousel: one card per picture.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private Context context;
    private int[] pics;

    /**
     * The array is kept by reference, so edits to it appear only after a notify call.
     */
    public MyAdapter(Context context, int[] pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mIvBanner.setImageResource(pics[position]);
    }

    @Override
    public int getItemCount() {
        return pics.length;
    }

    /**
     * Looks the ImageView up once per inflated card; binding only swaps its image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvBanner;

        ViewHolder(View itemView) {
            super(itemView);
            mIvBanner = itemView.findViewById(R.id.iv_banner);
        }
    }
}
