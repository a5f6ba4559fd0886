/*
 * Shows saved Remote records as RecyclerView rows, each with the record's title and an icon chosen
 * by its type code. The adapter keeps the caller's list by reference. A tap passes the row
 * position to the listener set through setOnListener. A long press opens a DeleteDialog; when the
 * user confirms, its callback removes the record from RemoteDb, reloads all records into that same
 * list and rebinds every row. setAdapter swaps the context and list without notifying, so the
 * caller has to trigger a refresh afterwards.
 */
package com.Telvotor.remote.control.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.ui.dialog.DeleteDialog;

import java.util.List;

public class AddListAdapter extends RecyclerView.Adapter<AddListAdapter.ViewHolder> {
    /*
    * 遥控器列表展示
    *
    * */
    private Context context;
    /**
     * Held by reference, not copied, so the delete path's clear and refill also change the
     * caller's list.
     */
    private List<Remote> list;
    /**
     * Null until setOnListener is called, and taps are ignored while it is null.
     */
    private OnClickListener listener;

    public AddListAdapter(Context context, List<Remote> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces context and data but calls no notify method, so rows already bound keep their old
     * content until the caller notifies the adapter.
     */
    public void setAdapter(Context context, List<Remote> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares the single item_add_list layout.
        return super.getItemViewType(position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent but with attachToRoot false, so the parent's layout params
        // apply and RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_add_list, parent, false);

        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each bind reads the item at position again, so position must stay below the list's
        // current size.
        holder.mTv_add_list.setText(list.get(position).getTitle());

        /*
         遥控器图片 类型  0 空调  1 电视  2 热水器  3 音响  4 投影仪  5 风扇*/
        switch (list.get(position).getType()) {
            case 0:
                holder.mIv_add_list.setImageResource(R.drawable.icon_air);
                break;
            case 1:
                holder.mIv_add_list.setImageResource(R.drawable.icon_movie);

                break;
            case 2:
                holder.mIv_add_list.setImageResource(R.drawable.icon_hotwater);
                break;
            case 3:
                holder.mIv_add_list.setImageResource(R.drawable.icon_sound);

                break;
            case 4:
                holder.mIv_add_list.setImageResource(R.drawable.icon_projector);
                break;
            case 5:
                holder.mIv_add_list.setImageResource(R.drawable.icon_fun);

                break;
            // Type codes outside 0 to 5 leave the image untouched, so a reused holder keeps the
            // icon it showed before.
            default:
                break;
        }


        //设置Item 点击事件
        holder.mLL_addlist.setOnClickListener(v -> {
            // Reports the position captured when this row was bound, not one looked up at tap
            // time.
            if (listener != null) {
                listener.onClick(position);
            }
        });

        //长按弹出删除确认框
        holder.mLL_addlist.setOnLongClickListener(v -> {

                // A new dialog is built on each long press, titled with this record's title; its
                // callback runs only when the user confirms.
                DeleteDialog deleteDialog =new DeleteDialog(context, () -> {

                    //删除条目按钮，删除数据库，刷新列表
                    RemoteDb.getInstance(context).delete(list.get(position));
                    //数据库查询全部，重置适配器，通知适配器更新数据
                    // refilled in place: AddListActivity's click listener indexes this same list
                    list.clear();
                    // The whole table replaces the old contents; deleting one of three records
                    // leaves two rows after this.
                    list.addAll(RemoteDb.getInstance(context).searAll());
                    // A full refresh is used because no single removed index is reported, and it
                    // rebinds every row so each captured position is renewed.
                    notifyDataSetChanged();


                }, list.get(position).getTitle());
                deleteDialog.show();

            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        });

        //删除按钮点击不做处理
        holder.mBtnDelete.setOnClickListener(v -> {});

    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Size is read live from the shared list, so after a notify the row count follows any
        // change made to it.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        //删除按钮
        private Button mBtnDelete;
        /*
        *   mLL_addlist 整体条目
        *   mIv_add_list 条目图标，按遥控器类型显示
        *   mTv_add_list 条目名称，显示遥控器标题
        *
        * */
        private RelativeLayout mLL_addlist;
        private ImageView mIv_add_list;
        private TextView mTv_add_list;





        /**
         * Looks up the row's four child views once when it is inflated, so binding never searches
         * the view tree.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //条目控件的id
            mLL_addlist = itemView.findViewById(R.id.rl_layout);
            mIv_add_list = itemView.findViewById(R.id.iv_add_list);
            mTv_add_list = itemView.findViewById(R.id.tv_add_list);
            mBtnDelete = itemView.findViewById(R.id.delete_btn);

        }
    }
}
