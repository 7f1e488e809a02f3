/*
 * Wraps each method annotated with RedisLock in a lock obtained from the injected
 * RedisLockRegistry. On every call, the annotation's key expression is parsed and then evaluated
 * against the call's arguments. The resulting value selects the lock, and the target method runs
 * only if tryLock succeeds within waitFor milliseconds. The lock is released afterwards whether
 * the method returns or throws.
 */
package dev.solbevik.commons.redis;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.TypedValue;
import org.springframework.expression.spel.standard.SpelExpression;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.integration.redis.util.RedisLockRegistry;

/**
 * An aspect for marked method to be proxied by locking
 *
 */
@Aspect
public class RedisLockAspectSupport {

    private static final SpelExpressionParser parser = new SpelExpressionParser();
    private static final ParameterNameDiscoverer discoverer = new DefaultParameterNameDiscoverer();

    private final RedisLockRegistry lockRegistry;

    public RedisLockAspectSupport(RedisLockRegistry redisLockRegistry) {
        this.lockRegistry = redisLockRegistry;
    }

    @Around(value = "@annotation(dev.solbevik.commons.redis.RedisLock)")
    public Object locking(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        RedisLock annotation = method.getAnnotation(RedisLock.class);
        SpelExpression expression = parser.parseRaw(annotation.key());

        // The root object is null, so the key expression reaches the arguments by parameter name,
        // such as #id, using names found by the shared discoverer.
        EvaluationContext context = new MethodBasedEvaluationContext(
            TypedValue.NULL, method, joinPoint.getArgs(), discoverer
        );
        Object lockKey = expression.getValue(context);
        Lock lock = lockRegistry.obtain(lockKey);
        // With the default waitFor of 0, tryLock does not wait for another holder. A failed
        // attempt skips the target and falls through to the IllegalStateException below.
        if (lock.tryLock(annotation.waitFor(), TimeUnit.MILLISECONDS)) {
            try {
                return joinPoint.proceed();
            } finally {
                lock.unlock();
            }
        }
        throw new IllegalStateException("Redis lock unacquired, the waiting time elapsed");
    }
}
