// Stand-in for the MSA device-id SDK's id provider: answers at once with an OAID made from a random
// UUID, the same for the whole process (a real device keeps its OAID).
package com.bun.miitmdid.core;

import android.content.Context;

import java.util.UUID;

public class MdidSdk {

    private static final String OAID = UUID.randomUUID().toString();

    public interface OnIdsListener {
        void onIds(String oaid);
    }

    public static void getIds(Context context, OnIdsListener listener) {
        listener.onIds(OAID);
    }
}
