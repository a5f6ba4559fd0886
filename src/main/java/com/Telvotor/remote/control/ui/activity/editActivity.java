/*
 * Lets the user rename a stored remote. The title passed in the launching Intent fills the text
 * box. Six tags each rewrite the box as a fixed prefix plus that title and highlight themselves.
 * The finish button swaps the matching database record for one carrying the edited text. onCreate
 * binds the views before ininToolbar reads them and the Intent, and every later click arrives at
 * onViewClicked. The title field is set once and used twice: as the base for every prefix and as
 * the key for finding the record to replace.
 */
package com.Telvotor.remote.control.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.ui.dialog.HongwaiDialog;
import com.Telvotor.remote.control.ui.event.RemoteEvent;
import com.by.zhangying.adhelper.ADHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class editActivity extends AppCompatActivity {


    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rb_moren)
    TextView rbMoren;
    @BindView(R.id.rb_canting)
    TextView rbCanting;
    @BindView(R.id.rb_woshi)
    TextView rbWoshi;
    @BindView(R.id.rb_bangongshi)
    TextView rbBangongshi;
    @BindView(R.id.rb_weishengjian)
    TextView rbWeishengjian;
    @BindView(R.id.rb_shufang)
    TextView rbShufang;

    /**
     * Only assigned from RemoteDb.searAll in the finish branch, so its initial empty list is
     * replaced before it is ever read.
     */
    private List<Remote> mDbList = new ArrayList<>();
    /**
     * Keeps the Intent's title unchanged while tags are clicked, so each tag builds on the
     * original rather than on text already prefixed.
     */
    private String title;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.frame_ad)
    FrameLayout frameAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // ininToolbar and the banner call below both use the bound fields.
        ButterKnife.bind(this);
        ininToolbar();
        // The banner is placed inside the frameAd container bound above.
        ADHelper.createPageFactory(this).showBannerAD(this,frameAd);
    }

    /**
     * The back arrow closes the activity. The "title" extra is stored in title and also shown in
     * the box as the starting text.
     */
    public void ininToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarTitle.setText("编辑遥控器");
        toolBarOnBack.setOnClickListener(view -> finish());
        title = getIntent().getStringExtra("title");
        editText.setText(title);
    }


    /**
     * Each of the six tag branches sets the box and paints the clicked tag in the highlight colour
     * and the other five white, so exactly one tag looks selected at a time. Any tag click
     * overwrites text the user typed by hand. The rl_finish branch saves the box's current text.
     */
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.rb_moren, R.id.rb_canting, R.id.rb_woshi, R.id.rb_bangongshi, R.id.rb_weishengjian, R.id.rb_shufang,R.id.rl_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_moren:
                // The default tag restores the plain title with no prefix.
                editText.setText(title);
                rbMoren.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);

                break;
            case R.id.rb_canting:
                // Prefixes are joined straight onto title with no separator; for a title "TV" the
                // box shows the prefix immediately followed by "TV".
                editText.setText("餐厅的" + title);
                rbCanting.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);

                break;
            case R.id.rb_woshi:
                editText.setText("卧室的" + title);
                rbWoshi.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);

                break;
            case R.id.rb_bangongshi:
                editText.setText("办公室的" + title);
                rbBangongshi.setTextColor(Color.parseColor("#46b1fe"));

                rbCanting.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);

                break;
            case R.id.rb_weishengjian:
                editText.setText("卫生间的" + title);
                rbWeishengjian.setTextColor(Color.parseColor("#46b1fe"));

                rbBangongshi.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);

                break;
            case R.id.rb_shufang:
                editText.setText("书房的" + title);
                rbShufang.setTextColor(Color.parseColor("#46b1fe"));

                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);

                break;
            case R.id.rl_finish:
                // Reloads every stored remote on each click, so the search sees records added
                // since the screen opened.
                mDbList = RemoteDb.getInstance(this).searAll();
                Log.e("kd","title="+title);
                if (mDbList.size()>0) {
                    for (int i = 0; i < mDbList.size(); i++) {
                        Log.e("kd","DBtitle="+mDbList.get(i).getTitle());
                        // Matching uses the original title, not the edited text, so the record
                        // found is the one this screen was opened for; the first match in list
                        // order wins.
                        if (title.equals(mDbList.get(i).getTitle())) {
                            Log.e("kd", "更改成功");
                            Remote remote = mDbList.get(i);
                            // The record is replaced rather than updated: the old one is deleted
                            // and a new one inserted with the edited title and the old record's
                            // type.
                            RemoteDb.getInstance(this).delete(remote);
                            Remote remote1 = new Remote();
                            remote1.setTitle(String.valueOf(editText.getText()));
                            remote1.setType(mDbList.get(i).getType());
                            // brandId comes from the launching Intent's "brandId" extra, not from
                            // the deleted record.
                            remote1.setBrandId(getIntent().getStringExtra("brandId"));
                            RemoteDb.getInstance(this).insert(remote1);
                            // Subscribers receive the type and the new title; the event is posted
                            // before finish so it goes out while this activity is still alive.
                            EventBus.getDefault().post(new RemoteEvent(mDbList.get(i).getType(), String.valueOf(editText.getText())));
                            finish();
                            // This break leaves only the for loop; the switch is exited by the
                            // break after the if/else.
                            break;
                        } else {
                            // The dialog appears only when the last record also fails to match, so
                            // a miss shows it once. With three records and no match, i = 0 and i =
                            // 1 do nothing and i = 2 shows the dialog.
                            if (i==mDbList.size()-1){
                                new HongwaiDialog(this, "请先开启遥控器").show();
                            }
                        }
                    }
                }else {
                    // With no stored remotes the loop would never run, so the same dialog is shown
                    // here instead.
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            default:
                break;
        }
    }
}
