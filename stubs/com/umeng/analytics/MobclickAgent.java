// Stand-in for the Umeng analytics SDK's page statistics: App.onCreate sets the page mode; nothing
// is collected here.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
