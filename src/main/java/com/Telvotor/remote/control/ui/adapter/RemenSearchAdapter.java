/*
 * Shows a list of plain strings as tappable rows and reports the tapped row's position to a
 * listener. The list is kept by reference. setAdapter swaps the context and list without
 * notifying, so the caller must refresh afterwards. Taps do nothing until setOnListener supplies a
 * listener.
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

import java.util.List;

public class RemenSearchAdapter extends RecyclerView.Adapter<RemenSearchAdapter.ViewHolder> {

    private Context context;
    /**
     * Not copied, so changes the caller makes show up only after a notify call.
     */
    private List<String> list;
    private OnClickListener listener;

    public RemenSearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_remen, parent, false);

        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position indexes the current list; if the list shrinks without a notify, get throws
        // IndexOutOfBoundsException here.
        holder.mTv_remen.setText(list.get(position));

        //设置Item 点击事件
        holder.mRl_remen.setOnClickListener(v -> {
            // With no listener set, a tap does nothing instead of throwing.
            if (listener!=null){
                listener.onClick(position);
            }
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
        // Row count follows the list's size at each layout pass.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRl_remen;
        private TextView mTv_remen;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mRl_remen = itemView.findViewById(R.id.rl_remen);
            mTv_remen = itemView.findViewById(R.id.tv_remen);
        }
    }
}
