/*
 * Minimal Spring Boot application that the tests start, with a service whose two methods run a
 * callback under a RedisLock keyed 'order:' plus the id; the second also sets waitFor so
 * contending calls wait.
 */
package dev.solbevik.commons.redis.app;

import java.util.concurrent.Callable;

import dev.solbevik.commons.redis.RedisLock;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.stereotype.Component;

/**
 * An application that only adds the module, as a user's would
 *
 */
@SpringBootApplication
public class LockApplication {

    @Component
    public static class OrderService {

        /**
         * The key expression reads the id parameter, so calls with the same id contend for one
         * lock and calls with different ids do not.
         */
        @RedisLock(key = "'order:' + #id")
        public <T> T run(String id, Callable<T> body) throws Exception {
            return body.call();
        }

        @RedisLock(key = "'order:' + #id", waitFor = 10000)
        public <T> T runWaiting(String id, Callable<T> body) throws Exception {
            return body.call();
        }
    }
}
