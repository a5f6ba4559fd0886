/*
 * Shows one text screen: its title comes from the Intent's "title" extra, and the int extra "flg"
 * picks which one of three text views stays visible.
 */
package com.Telvotor.remote.control.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telvotor.remote.control.R;

public class yinsiActivity extends AppCompatActivity {

    @BindView(R.id.tv_yinsi_title)
    TextView mTvYinsiTitle;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_yonghu)
    TextView mTvYonghu;
    @BindView(R.id.tv_caozuo)
    TextView tvCaozuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        // Binding must come after setContentView and before the fields below are touched.
        ButterKnife.bind(this);
        mTvYinsiTitle.setText(getIntent().getStringExtra("title"));
        // flg defaults to 0 when the extra is absent. For 0 or any value other than 1, 2 or 3, no
        // branch runs and the layout's own visibility settings stay in force.
        int flg = getIntent().getIntExtra("flg", 0);
        if (flg == 1) {
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
            tvCaozuo.setVisibility(View.GONE);
        } else if (flg == 2) {
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            tvCaozuo.setVisibility(View.GONE);
        } else if (flg == 3) {
            tvCaozuo.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            mTvYonghu.setVisibility(View.GONE);
        }
    }
}
