/*
 * Checks Redis access through RedisDao against the Redis server in the example configuration. A
 * value set through the controller is read back. A failing command leaves no transaction open on
 * the thread, and later commands still work.
 */
package com.we.core.web.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.we.core.redis.RedisDao;
import com.we.core.redis.support.RedisTransController;
import com.we.core.web.ExampleTest;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.exceptions.JedisException;

public class RedisAspectTest extends ExampleTest {

	@Autowired
	private JedisPool pool;

	@Autowired
	private RedisDao redisDao;

	@Test
	public void setsAndGets() throws Exception {
		// The value is random, so a match cannot come from an earlier run that left the same key.
		String value = UUID.randomUUID().toString();
		mvc.perform(get("/redis?key=test:redis&value=" + value)).andExpect(content().string(value));
	}

	@Test
	public void failureEndsTheTransaction() {
		// Sets up a list under the key directly through the pool; del first makes lpush start from
		// an empty key.
		try (Jedis jedis = pool.getResource()) {
			jedis.del("test:list");
			jedis.lpush("test:list", "a");
		}
		try {
			// GET on a list key makes Redis answer with a WRONGTYPE error, which Jedis throws as a
			// JedisException.
			redisDao.get("test:list");
			fail();
		} catch (JedisException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("WRONGTYPE"));
		}
		// After the failure, the thread must hold no transaction and the next set and get must
		// still succeed.
		assertTrue(RedisTransController.isNoTransaction());
		redisDao.set("test:next", "ok");
		assertEquals("ok", redisDao.get("test:next"));
	}
}
