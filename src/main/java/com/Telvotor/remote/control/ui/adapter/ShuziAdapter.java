/*
 * Shows a fixed set of nine rows numbered 1 to 9 with no backing data, and reports the tapped
 * row's zero-based position to a listener. setOnListener has to be called before any row can be
 * tapped, because the click handler calls the listener with no null check.
 */
package com.Telvotor.remote.control.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telvotor.remote.control.R;

public class ShuziAdapter extends RecyclerView.Adapter<ShuziAdapter.ViewHolder> {

    private Context context;

    /**
     * Must be set before the first tap; the click handler uses it directly.
     */
    private OnClickListener listener;

    public ShuziAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the context used for later inflations; no data is involved.
     */
    public void setAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shuzi, parent, false);

        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Addition runs before the string concatenation, so position 0 reads "1" and position 8
        // reads "9".
        holder.mTv_shuzi.setText(position+1+"");

        //设置Item 点击事件
        holder.mRl_shuzi.setOnClickListener(v -> {
            // Passes the zero-based position, so the row labeled "5" reports 4.
            listener.onClick(position);
        });
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // The count is constant, so notify calls never change how many rows exist.
        return 9;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv_shuzi;
        private RelativeLayout mRl_shuzi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTv_shuzi = itemView.findViewById(R.id.tv_shuzi);
            mRl_shuzi = itemView.findViewById(R.id.rl_shuzi);
        }
    }
}
