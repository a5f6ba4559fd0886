/*
 * Wires five views of activity_settings to actions: back closes the screen, feedback opens
 * IssueHelpActivity, and three rows go through openText with a Chinese title and an int flg.
 */
package com.Telvotor.remote.control.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.ui.activity.IssueHelpActivity;
import com.Telvotor.remote.control.ui.activity.yinsiActivity;

/**
 * Settings, opened from Main and Choose: feedback and the three text pages of yinsiActivity.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.iv_settings_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_settings_feedback).setOnClickListener(v ->
                startActivity(new Intent(this, IssueHelpActivity.class)));
        // flg 1, 2 and 3 choose the block yinsiActivity shows; title and flg travel separately, so
        // each pair here must be kept in step.
        findViewById(R.id.tv_settings_privacy).setOnClickListener(v -> openText("隐私声明", 1));
        findViewById(R.id.tv_settings_agreement).setOnClickListener(v -> openText("用户协议", 2));
        findViewById(R.id.tv_settings_guide).setOnClickListener(v -> openText("操作指南", 3));
    }

    // yinsiActivity shows the block chosen by flg under this title.
    private void openText(String title, int flg) {
        // Extras are read by key, so the strings title and flg must match the keys yinsiActivity
        // reads.
        Intent intent = new Intent(this, yinsiActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flg", flg);
        startActivity(intent);
    }
}
