// Stand-in for the GDT (Tencent) ad SDK's ad size; the placeholder view ignores it.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
