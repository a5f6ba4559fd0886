/*
 * Adapts a caller-owned List of HaoHan to a ListView, reusing rows through a ViewHolder kept in
 * each view's tag. The list is held by reference, so changes to it show only after
 * notifyDataSetChanged.
 */
package com.Telvotor.remote.control.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.bean.HaoHan;

import java.util.List;

/**
 * The A-Z brand list of AddRemoteActivity. The list comes sorted by pinyin; a row shows its
 * pinyin's first letter as a section header when that letter differs from the row above.
 */
public class MainListViewAdapter extends BaseAdapter {
    private Context context;
    private List<HaoHan> list;

    public MainListViewAdapter(Context context, List<HaoHan> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups happen once per inflated row; a recycled row brings its holder back through the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_list, parent, false);
            holder = new ViewHolder();
            holder.mTvIndex = convertView.findViewById(R.id.tv_index);
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HaoHan haoHan = list.get(position);
        // Each pinyin must be non-empty, since the first character is taken here and from the row
        // above.
        String letter = haoHan.pinyin.substring(0, 1);
        // The header only where the letter changes from the previous row.
        if (position == 0 || !letter.equals(list.get(position - 1).pinyin.substring(0, 1))) {
            // Keys ANA, AXE, BOB give header A on row 0, none on row 1 and B on row 2.
            holder.mTvIndex.setVisibility(View.VISIBLE);
            holder.mTvIndex.setText(letter);
        } else {
            // Set in both branches because a recycled row may still carry the previous row's
            // visibility.
            holder.mTvIndex.setVisibility(View.GONE);
        }
        holder.mTvName.setText(haoHan.name);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvIndex;
        TextView mTvName;
    }
}
