/*
 * Asks the user to confirm deleting a named item, putting the name in the prompt and an info-feed
 * ad below it. Confirming runs the caller's callback and then closes the dialog; declining only
 * closes it. The context must be an Activity, because the constructor casts it for the ad helper.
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
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.by.zhangying.adhelper.ADHelper;

public class DeleteDialog  extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * May be null, in which case confirming only closes the dialog.
     */
    private final OnClickListener listener;
    private final Context context;
    private FrameLayout mAdLayout;
    private TextView mTv_title;
    private String title;

    public DeleteDialog(@NonNull Context context, OnClickListener listener, String title) {
        super(context);
        //监听器赋值,创建dialog时传入接口实现类对象
        this.listener = listener;
        this.context = context;
        // Throws ClassCastException when the context is not an Activity, such as an application
        // context.
        this.activity = (Activity) context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        setCanceledOnTouchOutside(true);    //true可以触摸消失带   false不可以触摸消失
        setCancelable(false);    // 是否后退键 true可以         false不可以应该怎么说叫做取消
        // A transparent window background lets the layout draw its own shape in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度铺满，高度自适应
        // Has to run before the ad call, because it assigns mAdLayout, the container the ad is
        // loaded into.
        initView();

        //信息流广告展示
        ADHelper adHelper = ADHelper.createPageFactory(activity);
        // Loads the ad into the container that initView found.
        adHelper.showInfoAD(activity, mAdLayout, 25);

    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);


        mAdLayout =findViewById(R.id.frame_ad);

        findViewById(R.id.tv_no).setOnClickListener(this);

        mTv_title = findViewById(R.id.tv_delete_title);
        // Puts the title in quotes inside the question; a null title prints as "null".
        mTv_title.setText("确定要删除'"+title+"'吗？");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null) {

                    // The callback runs before dismiss, so if it throws, the dialog stays open.
                    listener.onClick();

                }


                // Reached after the callback, or right away when there is no listener.
                dismiss();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //确认删除的回调
    public interface OnClickListener {
        /**
         * Takes no arguments; the caller already knows which item it asked about.
         */
        void onClick();
    }

}
