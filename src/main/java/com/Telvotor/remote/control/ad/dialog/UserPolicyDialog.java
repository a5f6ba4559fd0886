/*
 * Full-screen consent dialog for the user agreement and privacy statement. Disagree ends the
 * process with System.exit, while agree dismisses it, stores true under Constants.IS_FIRST_START
 * and then calls the listener's displayAd. The two text links open yinsiActivity with a title and
 * a flg of 1 for the privacy statement or 2 for the user agreement; the dialog stays open behind
 * it.
 */
package com.Telvotor.remote.control.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.ad.util.SharedPreUtils;
import com.Telvotor.remote.control.ui.activity.yinsiActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    /**
     * May be null; onClick checks it before calling displayAd.
     */
    private OnDialogDismissListener listener;
    private String TAG = "UserPolicyDialog";
    public interface OnDialogDismissListener {
        void displayAd();
    }

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside, which turns cancelable back on, so this call
        // leaves neither the back key nor an outside touch able to close the dialog; the user must
        // tap agree or disagree.
        setCancelable(false);
        // A transparent window background plus MATCH_PARENT size lets the layout draw its own card
        // over a full-screen area.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        this.findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        this.findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        this.findViewById(R.id.tv_yonghu).setOnClickListener(this);
        this.findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                // The flag is written before displayAd, so it is already stored when the listener
                // runs.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (null != listener) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(context, yinsiActivity.class);
                // Each link builds an Intent on the constructor's context; yinsiActivity reads the
                // title and flg extras to choose what to show.
                intent2.putExtra("title","隐私声明");
                intent2.putExtra("flg",1);
                context.startActivity(intent2);
                break;
            case R.id.tv_yonghu:
                Intent intent = new Intent(context, yinsiActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("flg",2);
                context.startActivity(intent);
                break;
        }
    }

}
