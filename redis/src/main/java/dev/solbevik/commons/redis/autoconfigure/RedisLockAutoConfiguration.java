/*
 * Supplies the Redis lock registry and the locking aspect as Spring Boot auto-configured beans.
 * Each bean is skipped when the application already defines one of that type.
 */
package dev.solbevik.commons.redis.autoconfigure;

import dev.solbevik.commons.redis.RedisLockAspectSupport;

import org.aspectj.lang.JoinPoint;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnSingleCandidate;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.integration.redis.util.RedisLockRegistry;

/**
 * Runs after RedisAutoConfiguration so its connection factory can already exist. Applies only when
 * both Spring Data Redis and Spring Integration's lock registry are on the classpath.
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(RedisAutoConfiguration.class)
@ConditionalOnClass(value = {
    RedisOperations.class, RedisLockRegistry.class
})
@EnableConfigurationProperties(value = {
    RedisLockProperties.class
})
public class RedisLockAutoConfiguration {

    // Created only when exactly one RedisConnectionFactory candidate exists, or one is marked
    // primary. Locks are stored under the configured registry key and expire after the configured
    // time.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnSingleCandidate(RedisConnectionFactory.class)
    public RedisLockRegistry redisLockRegistry(
        RedisConnectionFactory redisConnectionFactory,
        RedisLockProperties properties
    ) {
        return new RedisLockRegistry(
            redisConnectionFactory,
            properties.getRegistryKey(),
            properties.getExpireAfter());
    }

    // Requires AspectJ on the classpath and a RedisLockRegistry bean, whether created above or by
    // the application.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnClass(value = JoinPoint.class)
    @ConditionalOnBean(value = RedisLockRegistry.class)
    public RedisLockAspectSupport redisLockAspectSupport(RedisLockRegistry redisLockRegistry) {
        return new RedisLockAspectSupport(redisLockRegistry);
    }
}
