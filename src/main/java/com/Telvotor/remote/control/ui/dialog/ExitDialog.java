/*
 * Asks the user whether to leave the app, with an info-feed ad under the prompt. Declining closes
 * the dialog. Confirming requests a dismiss and then ends the whole process with System.exit. The
 * context must be an Activity, because the constructor casts it for the ad helper.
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

public class ExitDialog  extends Dialog implements View.OnClickListener {

    //弹出退出App的dialog
    private String TAG="ExitDialog";
    private Activity activity;
    private final Context context;




    public ExitDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
    }
    /**
     * Assigned in initView, which onCreate calls before showing the ad.
     */
    private FrameLayout mAdLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);    //true可以触摸消失带   false不可以触摸消失
        setCancelable(false);    // 是否后退键 true可以         false不可以应该怎么说叫做取消
        // Sets colorTrans as the window background rather than the transparent color the other
        // confirm dialogs use.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度铺满，高度自适应
        // Runs before the ad call, so mAdLayout is already set when the ad is loaded.
        initView();
        //信息流广告展示
        ADHelper adHelper = ADHelper.createPageFactory(activity);
        adHelper.showInfoAD(activity, mAdLayout, 25);
    }

    private void initView() {


        findViewById(R.id.tv_yes).setOnClickListener(this);

        mAdLayout = findViewById(R.id.frame_ad);


        findViewById(R.id.tv_no).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();

                break;
            case R.id.tv_yes:
                    // System.exit(0) right after this ends the process with status 0, so the break
                    // and any later code never run.
                    dismiss();
                //系统退出
                System.exit(0);
                break;

        }
    }
}
