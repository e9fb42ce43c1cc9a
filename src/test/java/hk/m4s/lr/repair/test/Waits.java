package hk.m4s.lr.repair.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import framework.common.zanetwork.core.HttpHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Lets the paused main looper run until the condition holds (answers of the back-end arrive through it). */
public class Waits {
    public static void until(BooleanSupplier condition) {
        // The limit is 15 seconds from now. A condition that is already true returns without
        // idling the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The answers are made on other threads, and the sleep gives them time to post to
                // the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every call to the back-end under way be answered and its answer handled (a screen that loads its first
     * page on create and again on resume has two such calls at its start). */
    public static void settled() {
        until(() -> {
            try {
                // OkHttp counts an enqueued call as running until its callback has returned, so
                // zero means every answer has been handled.
                Field client = HttpHelper.class.getDeclaredField("client");
                client.setAccessible(true);
                return ((OkHttpClient) client.get(HttpHelper.getInstance())).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // After the count reaches zero, this runs what the last callbacks posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
