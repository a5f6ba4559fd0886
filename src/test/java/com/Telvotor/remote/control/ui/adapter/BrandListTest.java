package com.Telvotor.remote.control.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Telvotor.remote.control.R;
import com.Telvotor.remote.control.bean.HaoHan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The A-Z brand list: HaoHan orders mixed names by pinyin, the adapter heads each letter once.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

    private static List<HaoHan> sorted(String... names) {
        List<HaoHan> list = new ArrayList<>();
        for (String name : names) {
            list.add(new HaoHan(name));
        }
        Collections.sort(list);
        return list;
    }

    @Test
    public void mixedNamesSortByPinyin() {
        List<HaoHan> list = sorted("格力", "TCL", "海信", "奥克斯", "海尔", "3M", "重庆");
        StringBuilder order = new StringBuilder();
        for (HaoHan h : list) {
            order.append(h.name).append(' ').append(h.pinyin).append(';');
        }
        assertEquals("3M 3M;奥克斯 AOKESI;重庆 CHONGQING;格力 GELI;海尔 HAIER;海信 HAIXIN;TCL TCL;",
                order.toString());
    }

    @Test
    public void headerOnlyWhereTheLetterChanges() {
        List<HaoHan> list = sorted("海信", "格力", "TCL", "海尔", "奥克斯");
        MainListViewAdapter adapter = new MainListViewAdapter(RuntimeEnvironment.getApplication(), list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] expected = {"A", "G", "H", null, "T"};
        View previous = null;
        for (int i = 0; i < expected.length; i++) {
            // Rows reuse the previous row's view, as a ListView does.
            View row = adapter.getView(i, previous, parent);
            TextView index = row.findViewById(R.id.tv_index);
            assertEquals(list.get(i).name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            if (expected[i] == null) {
                assertEquals(View.GONE, index.getVisibility());
            } else {
                assertEquals(View.VISIBLE, index.getVisibility());
                assertEquals(expected[i], index.getText().toString());
            }
            previous = row;
        }
    }
}
