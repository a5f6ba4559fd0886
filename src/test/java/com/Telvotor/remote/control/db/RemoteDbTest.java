/*
 * Checks that remotes written through RemoteDb survive closing it. Three are inserted and one
 * deleted; after close, a new instance must return the other two with type, title and brand id
 * intact and in insertion order.
 */
package com.Telvotor.remote.control.db;

import android.content.Context;

import com.Telvotor.remote.control.entity.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoteDbTest {

    /**
     * Only type, title and brand id are set, which are the fields checked after reopening.
     */
    private static Remote remote(int type, String title, String brandId) {
        Remote remote = new Remote();
        remote.setType(type);
        remote.setTitle(title);
        remote.setBrandId(brandId);
        return remote;
    }

    @Test
    public void insertListDeleteAndReopen() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteDb db = RemoteDb.getInstance(context);
        db.insert(remote(0, "格力空调", "7"));
        db.insert(remote(1, "小米电视", "12"));
        db.insert(remote(5, "美的风扇", "3"));

        List<Remote> all = db.searAll();
        // Expecting three rows relies on the database starting empty, which each test's fresh
        // Robolectric app provides.
        assertEquals(3, all.size());
        // Deletes by the record's id, as AddListAdapter and editActivity do.
        db.delete(all.get(1));

        // Closed and opened again: the rows are on disk.
        db.close();
        // getInstance after close must hand back a working handle that reads the rows from disk.
        all = RemoteDb.getInstance(context).searAll();
        // The survivors are the first and third inserts, in that order.
        assertEquals(2, all.size());
        assertEquals("格力空调", all.get(0).getTitle());
        assertEquals(0, all.get(0).getType());
        assertEquals("7", all.get(0).getBrandId());
        assertEquals("美的风扇", all.get(1).getTitle());
        assertEquals(5, all.get(1).getType());
        assertEquals("3", all.get(1).getBrandId());
    }
}
