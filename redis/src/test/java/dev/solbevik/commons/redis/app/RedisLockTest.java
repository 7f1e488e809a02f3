/*
 * Integration tests that check, through the test application's service, that a call holds a key in
 * Redis while its body runs and releases it afterwards. They also check that a second call on the
 * same key fails fast without waitFor and blocks with it. The registry key property is overridden,
 * so the expected Redis keys start with solbevik-test-lock.
 */
package dev.solbevik.commons.redis.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import dev.solbevik.commons.redis.RedisLockAspectSupport;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.integration.redis.util.RedisLockRegistry;

@SpringBootTest(properties = "solbevik.redis.lock.registry-key=solbevik-test-lock")
class RedisLockTest {

    @Autowired
    private LockApplication.OrderService service;

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void locksInRedisWhileTheMethodRuns(@Autowired ApplicationContext context) throws Exception {
        assertNotNull(context.getBean(RedisLockRegistry.class));
        assertNotNull(context.getBean(RedisLockAspectSupport.class));

        assertEquals("done", service.run("a", () -> {
            // The key is the configured registry key, a colon, then the evaluated expression:
            // "solbevik-test-lock" + ":" + "order:a".
            assertTrue(redis.hasKey("solbevik-test-lock:order:a"));
            return "done";
        }));
        assertFalse(redis.hasKey("solbevik-test-lock:order:a"));
    }

    @Test
    void contention() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean holderDone = new AtomicBoolean();
        // The holder runs on another thread and keeps lock b until release is counted down;
        // holderDone records that its body finished before it let go.
        CompletableFuture<String> holder = CompletableFuture.supplyAsync(() -> call(() -> service.run("b", () -> {
            held.countDown();
            release.await(10, TimeUnit.SECONDS);
            holderDone.set(true);
            return "holder";
        })));
        assertTrue(held.await(10, TimeUnit.SECONDS));

        // Without waitFor a call on the busy key b fails at once, while key c is free and runs
        // normally.
        assertThrows(IllegalStateException.class, () -> service.run("b", () -> "never"));
        assertEquals("other", service.run("c", () -> "other"));

        // The waiter returns holderDone, so true proves it got lock b only after the holder's body
        // had finished.
        FutureTask<Boolean> waiter = new FutureTask<>(() -> service.runWaiting("b", holderDone::get));
        Thread thread = new Thread(waiter);
        thread.start();
        // Spins until the waiter thread parks in a timed wait, asserting meanwhile that it has not
        // finished, which shows it is blocked on lock b rather than done.
        while (thread.getState() != Thread.State.TIMED_WAITING) {
            assertFalse(waiter.isDone());
            Thread.onSpinWait();
        }
        release.countDown();
        assertEquals("holder", holder.get(10, TimeUnit.SECONDS));
        assertTrue(waiter.get(10, TimeUnit.SECONDS));
    }

    @Test
    void releasedWhenTheMethodThrows() throws Exception {
        assertThrows(IOException.class, () -> service.run("d", () -> {
            throw new IOException("failed");
        }));
        assertFalse(redis.hasKey("solbevik-test-lock:order:d"));
        // The retry runs on a pool thread, not the thread that ran the failing call, and must
        // acquire key d again.
        assertEquals("next", CompletableFuture.supplyAsync(() -> call(() -> service.run("d", () -> "next")))
            .get(10, TimeUnit.SECONDS));
    }

    /**
     * Wraps checked exceptions in IllegalStateException so a Callable can run inside supplyAsync's
     * Supplier.
     */
    private static <T> T call(Callable<T> body) {
        try {
            return body.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
