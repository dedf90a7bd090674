/*
 * Helpers that keep Robolectric's paused main looper turning while other threads finish. await
 * polls a condition each round: it advances the looper by 100 ms of virtual time and sleeps 5 ms
 * of real time, with a 15 s real-time limit. nextStarted and call are built on await, waiting for
 * a started activity and for a request's onFinish.
 */
package com.dornenex.healthu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import unnamed.TextResponseParser;

/** What the screen tests share on the host: the main looper runs while the app's HTTP and socket threads work. */
public final class HostRun {

    private HostRun() {
    }

    /** Runs the main looper, with its delays, until done holds; fails after 15 s. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > deadline) {
                fail("nothing within 15 s");
            }
            try {
                // The short real sleep gives other threads time to post their results before the
                // next round.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts. */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the array
        // from inside the condition rather than fetched again afterwards.
        await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Sends one request through the app's API and waits for its answer. */
    public static void call(Consumer<TextResponseParser> request) {
        AtomicBoolean done = new AtomicBoolean();
        // Only onFinish is overridden; call waits for it and discards the reply itself.
        request.accept(new TextResponseParser() {
            @Override
            public void onFinish() {
                done.set(true);
            }
        });
        await(done::get);
    }
}
