package com.welvevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.welvevex.stubs.WebApiStack;
import com.welvevex.utils.Utils;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screen tests share: the web stand-in under the app's queue, clicks, and waiting for
 * work that ends on the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void useWebStandIn() throws Exception {
        Utils.mVolleyQueue.stop();
        File data = new File(TestSupport.class.getResource("/webapi").toURI());
        Utils.mVolleyQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new WebApiStack(data));
    }

    /**
     * Runs the main looper until done holds; the app's requests and tasks end there.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Butter Knife lets the next click through only after the main looper has run.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }
}
