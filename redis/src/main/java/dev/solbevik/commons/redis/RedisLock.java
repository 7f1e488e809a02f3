package dev.solbevik.commons.redis;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * To tag method with redis lock
 *
 */
@Documented
@Target(value = { ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisLock {
    /**
     * Key for locking, be a spring expression evaluated against the method arguments
     *
     * @return expression for getting a key value for redis
     */
    String key();

    /**
     * Waiting for releasing of current lock in a single thread over which time to throw error instead
     *
     * @return wait milliseconds to throw exception
     */
    long waitFor() default 0;
}
