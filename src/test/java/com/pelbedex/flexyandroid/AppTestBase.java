package com.pelbedex.flexyandroid;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server on the port of the app's api_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static int PORT;
    protected static StubServer server;

    @Before
    public void setUpServerAndPrefs() throws ReflectiveOperationException {
        // a debounced click ending the previous test left ButterKnife's clicks off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Context context = RuntimeEnvironment.getApplication();
        PORT = Uri.parse(context.getString(R.string.api_url)).getPort();
        server = StubServer.start(PORT);
        server.reset();
        String[] prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs").list();
        for (String name : prefs == null ? new String[0] : prefs) {
            context.getSharedPreferences(name.replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /**
     * Runs the main looper (where the server's answers arrive) until the condition holds, 10 s at
     * most.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
