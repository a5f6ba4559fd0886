/*
 * Shows device choices as rows, each pairing an image resource id from the caller's list with a
 * fixed text label taken at the same position. The labels are built once in the constructor, so
 * the image list must follow the same order and hold at most six entries. A tap reports its
 * position to the listener set through setOnListener, and nothing happens while no listener is
 * set.
 */
package com.Telvotor.remote.control.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Telvotor.remote.control.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.ViewHolder> {
    private Context context;
    /**
     * Each entry is a drawable resource id, passed straight to setImageResource.
     */
    private List<Integer> list;
    private OnClickListener listener;
    /**
     * Six labels indexed by row position, so position 0 gets the first label and position 5 the
     * last.
     */
    private List<String> mTvList =new ArrayList<>();

    public RemoteAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;

        // The order of these adds has to match the order of the image ids in list, because
        // position alone ties an image to its label.
        mTvList.add("空调");
        mTvList.add("电视");
        mTvList.add("热水器");
        mTvList.add("音响");
        mTvList.add("投影仪");
        mTvList.add("风扇");
    }

    /**
     * Leaves mTvList as built, so a new list is still paired with the same six labels by position.
     */
    public void setAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_remote, parent, false);

        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.mIv_remote.setImageResource(list.get(position));
        // With a seventh image, position 6 has no label and get throws IndexOutOfBoundsException.
        holder.mTv_remote.setText(mTvList.get(position));

        holder.mRl_remote.setOnClickListener(v -> {

            // A null listener makes the tap a no-op.
            if (listener != null) {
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
        // The count comes from the image list, not from the labels.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_remote;
        private TextView mTv_remote;
        private LinearLayout mRl_remote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mRl_remote = itemView.findViewById(R.id.Rl_remote);


            mIv_remote = itemView.findViewById(R.id.iv_remote);
            mTv_remote = itemView.findViewById(R.id.tv_remote);

        }
    }
}
