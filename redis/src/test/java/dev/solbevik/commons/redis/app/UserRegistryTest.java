/*
 * Checks that when the application defines its own RedisLockRegistry bean, the module creates no
 * second registry and the lock aspect uses the application's one. The service call therefore
 * writes its lock under the user-lock prefix instead of the default registry key.
 */
package dev.solbevik.commons.redis.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.integration.redis.util.RedisLockRegistry;

@SpringBootTest
class UserRegistryTest {

    @TestConfiguration
    static class UserRegistry {

        @Bean
        RedisLockRegistry userLockRegistry(RedisConnectionFactory connectionFactory) {
            return new RedisLockRegistry(connectionFactory, "user-lock");
        }
    }

    @Test
    void usesTheApplicationsRegistry(@Autowired ApplicationContext context, @Autowired StringRedisTemplate redis,
        @Autowired LockApplication.OrderService service) throws Exception {
        // Exactly one registry bean, the user's, must exist in the context.
        assertEquals(List.of("userLockRegistry"), List.of(context.getBeanNamesForType(RedisLockRegistry.class)));
        service.run("e", () -> {
            // "user-lock" + ":" + "order:e" shows that the lock went through the user's registry.
            assertTrue(redis.hasKey("user-lock:order:e"));
            return null;
        });
    }
}
