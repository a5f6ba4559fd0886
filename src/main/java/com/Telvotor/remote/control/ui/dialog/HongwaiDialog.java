/*
 * Shows an information dialog whose heading is the caller's title, with a close icon and an
 * info-feed ad below. It has no buttons that report back and no callback; the close icon only
 * dismisses it. Views are looked up directly in onCreate. The context must be an Activity, because
 * it is cast for the ad helper.
 */
package com.Telvotor.remote.control.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.by.zhangying.adhelper.ADHelper;

public class HongwaiDialog extends Dialog {

    private String TAG = "ExitDialog";
    private Activity activity;
    private final Context context;


    public HongwaiDialog(@NonNull Context context, String title) {
        super(context);
        this.context = context;
        // Throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
        // Stored until onCreate, which writes it into the heading view.
        this.title =title;
    }

    private FrameLayout mAdLayout;
    private ImageView mIv_close;
    private TextView mTv_title;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongwai);
        setCanceledOnTouchOutside(false);    //true可以触摸消失带   false不可以触摸消失
        setCancelable(true);    // 是否后退键 true可以         false不可以应该怎么说叫做取消
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度铺满，高度自适应

        //获取控件
        mAdLayout = findViewById(R.id.frame_ad);
        mIv_close = findViewById(R.id.iv_close);
        mTv_title =findViewById(R.id.tv_title);

        //设置title值
        mTv_title.setText(title);

        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close icon's only action is to dismiss; nothing is reported to the caller.
                dismiss();
            }
        });
        //信息流广告展示
        ADHelper adHelper = ADHelper.createPageFactory(activity);
        // Loads the ad into the frame_ad container found above.
        adHelper.showInfoAD(activity, mAdLayout, 25);

    }
}
