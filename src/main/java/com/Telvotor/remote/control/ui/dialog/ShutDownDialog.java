/*
 * Asks the user to confirm an action, with an info-feed ad below the prompt. Confirming runs the
 * caller's single callback and then closes the dialog; declining only closes it. The context must
 * be an Activity, because the constructor casts it for the ad helper.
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

import com.Telvotor.remote.control.R;
import com.by.zhangying.adhelper.ADHelper;

public class ShutDownDialog extends Dialog implements View.OnClickListener{

        private Activity activity;
        /**
         * May be null, in which case confirming only closes the dialog.
         */
        private final OnClickListener listener;
        private final Context context;
        private FrameLayout mAdLayout;


        public ShutDownDialog(@NonNull Context context, OnClickListener listener) {
            super(context);
            //监听器赋值,创建dialog时传入接口实现类对象
            this.listener = listener;
            this.context =context;
            // Throws ClassCastException when the context is not an Activity.
            this.activity = (Activity) context;
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoudown);
        setCanceledOnTouchOutside(true);    //true可以触摸消失带   false不可以触摸消失
        setCancelable(false);    // 是否后退键 true可以         false不可以应该怎么说叫做取消
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度铺满，高度自适应
        // Has to come before the ad call, since it assigns mAdLayout.
        initView();

        //信息流广告展示
        ADHelper adHelper = ADHelper.createPageFactory(activity);
        // Loads the ad into the frame_ad container found by initView.
        adHelper.showInfoAD(activity,mAdLayout,25);

    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);


        mAdLayout =findViewById(R.id.frame_ad);



        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();

                break;
            case R.id.tv_yes:
                if (listener != null) {

                    // Runs before dismiss, so if it throws, the dialog stays open.
                    listener.onClick();

                }


                // Runs whether or not a listener was given.
                dismiss();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //确认关闭的回调
    public interface OnClickListener{
        /**
         * Takes no arguments; the dialog passes no data back.
         */
        void onClick();
    }
}
