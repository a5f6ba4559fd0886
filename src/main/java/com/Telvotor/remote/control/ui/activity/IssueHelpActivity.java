/*
 * Lets the user write feedback with an optional contact and submits it to the server through
 * RequestManager, reporting the outcome in a toast. A watcher on the suggestion field keeps a live
 * character count against a limit of 150. The submit result arrives asynchronously in
 * onFeedBackSuccess or onFeedBackFail.
 */
package com.Telvotor.remote.control.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ad.activity.BaseActivity;
import com.Telvotor.remote.control.https.RequestManager;
import com.Telvotor.remote.control.listener.OnFeedBackListener;

/**
 * Feedback form. The initView and initListener overrides call super before doing their own
 * setup.
 */
public class IssueHelpActivity extends BaseActivity implements OnFeedBackListener {
    @BindView(R.id.toolBar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolBar_title)
    TextView mTitle;
    /**
     * Not bound by ButterKnife; looked up by id in initView.
     */
    private Toolbar mToolLayout;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;

    /**
     * Layout for this screen, supplied to the base class.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initView() {
        super.initView();
        mOnBack.setImageResource(R.drawable.icon_back_white);

        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout = findViewById(R.id.toolBar);
        mToolLayout.setBackgroundResource(R.drawable.bg_choose);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit is only reported, not enforced: past 150, the counter keeps its last
                // value and a toast shows on every change. Example: pasting from 100 to 200
                // characters leaves "100/150" showing, and all 200 are sent.
                int length = s.toString().length();
                if (length <= 150) {
                    mTvCount.setText(length + "/" + 150);
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @OnClick({R.id.toolBar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                String interest =mEtInputSuggestion.getText().toString();
                // isEmpty rejects only the empty string; text of spaces alone is sent.
                if (TextUtils.isEmpty(interest)){
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                }else {
                    // The success toast and the clearing wait for the result; a failure keeps
                    // the input. A contact, when given, goes with the text.
                    String contact = mEtInputContact.getText().toString();
                    // Example: suggestion "slow" with contact "123" sends "slow  联系方式：123"; with
                    // no contact, just "slow".
                    RequestManager.getInstance().requestFeedBack(this,TextUtils.isEmpty(contact) ? interest : interest + "  联系方式：" + contact,this);
                }

                break;
        }
    }

    @Override
    public void onFeedBackSuccess() {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        mEtInputSuggestion.getText().clear();
        mEtInputContact.getText().clear();
    }

    @Override
    public void onFeedBackFail(int key, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


}
