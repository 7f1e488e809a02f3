package dev.solbevik.commons.redis.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the redis lock registry
 *
 */
@ConfigurationProperties(prefix = "solbevik.redis.lock")
public class RedisLockProperties {

    /**
     * Key under which the locks live in redis
     */
    private String registryKey = "redis-lock";

    /**
     * Milliseconds after which a lock expires
     */
    private long expireAfter = 60000;

    public String getRegistryKey() {
        return registryKey;
    }

    public void setRegistryKey(String registryKey) {
        this.registryKey = registryKey;
    }

    public long getExpireAfter() {
        return expireAfter;
    }

    public void setExpireAfter(long expireAfter) {
        this.expireAfter = expireAfter;
    }
}
