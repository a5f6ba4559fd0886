/*
 * Shows the remotes stored in RemoteDb as a one-column list and opens the matching control screen
 * when an entry is tapped. onCreate binds views with ButterKnife. initToolbar then turns the back
 * button into an add button leading to ChooseActivity, and initAdapter loads the list. The adapter
 * and the click handler read the same list object, so a tapped index names the same Remote in
 * both. Each tap passes that remote's title and brandId as extras and finishes this screen.
 */
package com.Telvotor.remote.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.db.RemoteDb;
import com.Telvotor.remote.control.entity.Remote;
import com.Telvotor.remote.control.ui.adapter.AddListAdapter;

import java.util.List;

public class AddListActivity extends AppCompatActivity{
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    private AddListAdapter addListAdapter;
    private  List<Remote> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        // Binding must come before initToolbar and initAdapter, which both use the bound fields;
        // called earlier, they would find those fields null.
        ButterKnife.bind(this);
        initToolbar();
        initAdapter();
    }
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        // The back slot shows an add icon here. It opens ChooseActivity and finishes this screen
        // so it is not left underneath.
        toolBarOnBack.setOnClickListener(view -> {
           startActivity(new Intent(this,ChooseActivity.class));
           finish();
        });
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarTitle.setText("已添加的遥控器");
    }
    public void initAdapter(){
        list= RemoteDb.getInstance(this).searAll();
        // A grid with span count 1 gives one item per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        RecyclerView.setLayoutManager(gridLayoutManager);
        addListAdapter=new AddListAdapter(this,list);
        RecyclerView.setAdapter(addListAdapter);
       addListAdapter.setOnListener(index -> {
           // Type codes 0 to 5 choose AirActivity, MovieActivity, HotWaterActivity, SoundActivity,
           // ProjctorActivity and FunActivity, the same mapping AddRemoteActivity uses; any other
           // code makes the tap do nothing.
           switch (list.get(index).getType()){
               case 0:
                   Intent intent0=new Intent(this,AirActivity.class);
                   // Saved remotes send their stored title under "title", while AddRemoteActivity
                   // sends the chosen brand under "name"; both send "brandId".
                   intent0.putExtra("title",list.get(index).getTitle());
                   intent0.putExtra("brandId",list.get(index).getBrandId());
                   startActivity(intent0);
                   finish();
                   break;
               case 1:
                   Intent intent1=new Intent(this,MovieActivity.class);
                   intent1.putExtra("title",list.get(index).getTitle());
                   intent1.putExtra("brandId",list.get(index).getBrandId());
                   startActivity(intent1);
                   finish();
                   break;
               case 2:
                   Intent intent2=new Intent(this,HotWaterActivity.class);
                   intent2.putExtra("title",list.get(index).getTitle());
                   intent2.putExtra("brandId",list.get(index).getBrandId());
                   startActivity(intent2);
                   finish();
                   break;
                   case 3:
                   Intent intent3=new Intent(this,SoundActivity.class);
                   intent3.putExtra("title",list.get(index).getTitle());
                   intent3.putExtra("brandId",list.get(index).getBrandId());
                   startActivity(intent3);
                   finish();
                   break;
                   case 4:
                   Intent intent4=new Intent(this,ProjctorActivity.class);
                   intent4.putExtra("title",list.get(index).getTitle());
                   intent4.putExtra("brandId",list.get(index).getBrandId());
                   startActivity(intent4);
                   finish();
                   break;
                   case 5:
                   Intent intent5=new Intent(this,FunActivity.class);
                   intent5.putExtra("title",list.get(index).getTitle());
                   intent5.putExtra("brandId",list.get(index).getBrandId());
                   startActivity(intent5);
                   finish();
                   break;
           }
       });
    }
}
