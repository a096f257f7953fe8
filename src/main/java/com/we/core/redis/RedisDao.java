/*
 * Runs each Redis command on a connection chosen per call. While a RedisTransController
 * transaction is open, the command uses the thread's shared connection; otherwise it borrows a
 * pooled one for that command alone.
 */
package com.we.core.redis;

import com.we.core.redis.support.RedisTransController;

import java.util.function.Function;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * redis访问,事务中用线程的连接,否则每个命令从连接池取一个连接
 */
public class RedisDao {

	private JedisPool pool;

	public RedisDao(JedisPool pool) {
		this.pool = pool;
	}

	public String get(String key) {
		return execute(jedis -> jedis.get(key));
	}

	public String set(String key, String value) {
		return execute(jedis -> jedis.set(key, value));
	}

	private <T> T execute(Function<Jedis, T> command) {
		if (!RedisTransController.isNoTransaction()) {
			// The shared connection stays open here; RedisTransController.close or closeWithEx
			// gives it back.
			return command.apply(RedisTransController.getJedis(pool));
		}
		// try-with-resources returns the connection to the pool even when the command throws.
		try (Jedis jedis = pool.getResource()) {
			return command.apply(jedis);
		}
	}
}
