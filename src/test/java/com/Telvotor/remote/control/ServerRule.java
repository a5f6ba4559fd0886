/*
 * Wraps each test in a local IR-code server. before starts the server, saves three static URL
 * fields and overwrites them; after puts them back and then stops the server. getBaseUrl is valid
 * only while the server runs, and waitFor is a static helper that lets queued main-looper work run
 * until a condition holds.
 */
package com.Telvotor.remote.control;

import android.os.Looper;

import com.Telvotor.remote.control.ad.util.Constants;
import com.Telvotor.remote.control.https.Urls;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import irserver.IrCodeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the IR-code server replacement on a free port and points the app's URLs (remote, OFF, news)
 * at it for one test; restores them and stops the server after. Also clears the registered MAC.
 */
public class ServerRule extends ExternalResource {
    private IrCodeServer mServer;
    /**
     * Saved values of the app-wide URL fields, restored in after.
     */
    private String mOldRemote;
    private String mOldOff;
    private String mOldNews;

    @Override
    protected void before() throws Throwable {
        // getBaseUrl reads the real port back through getPort, so the URL always matches the
        // running server.
        mServer = IrCodeServer.start(0);
        mOldRemote = Urls.API_REMOTE_URL;
        mOldOff = Urls.API_BASE_OFF_URL;
        mOldNews = com.by.zhangying.adhelper.https.Urls.API_BASE_URL_NEWS;
        Urls.API_REMOTE_URL = getBaseUrl();
        Urls.API_BASE_OFF_URL = getBaseUrl();
        com.by.zhangying.adhelper.https.Urls.API_BASE_URL_NEWS = getBaseUrl();
        // Unlike the URLs, this field is not saved here and not restored by after.
        Constants.mac = null;
    }

    @Override
    protected void after() {
        Urls.API_REMOTE_URL = mOldRemote;
        Urls.API_BASE_OFF_URL = mOldOff;
        com.by.zhangying.adhelper.https.Urls.API_BASE_URL_NEWS = mOldNews;
        // The server is stopped last, after the URLs point back at their old values.
        mServer.stop();
    }

    /** "http://127.0.0.1:port" of the running server. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getPort();
    }

    /** Idles the main looper until the condition holds or about 5 s pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 250 passes with a 20 ms sleep each give roughly 5 s. Main-looper work such as posted
        // callbacks runs only when idle is called here.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns false at once, without a final check.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One more check after the loop, so a condition met during the last sleep still counts.
        return condition.getAsBoolean();
    }
}
