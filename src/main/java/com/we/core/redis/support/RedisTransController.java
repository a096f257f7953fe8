package com.we.core.redis.support;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * 线程内的redis事务:事务中的命令共用一个连接
 */
public class RedisTransController {

	private static final ThreadLocal<Boolean> transaction = new ThreadLocal<>();

	private static final ThreadLocal<Jedis> connection = new ThreadLocal<>();

	public static boolean isNoTransaction() {
		// Only begin sets the mark; close removes it.
		return transaction.get() == null;
	}

	public static void begin() {
		// begin takes no connection; getJedis takes one on first use.
		transaction.set(Boolean.TRUE);
	}

	/**
	 * The thread's connection, taken from the pool on the first call.
	 */
	public static Jedis getJedis(JedisPool pool) {
		// A transaction that sends no command never takes a connection.
		if (connection.get() == null) {
			connection.set(pool.getResource());
		}
		return connection.get();
	}

	/**
	 * Gives the connection back to the pool and ends the transaction.
	 */
	public static void close() {
		Jedis jedis = connection.get();
		// Both ThreadLocals are cleared before closing, so a close that throws still leaves the
		// thread outside any transaction.
		connection.remove();
		transaction.remove();
		if (jedis != null) {
			jedis.close();
		}
	}

	/**
	 * Disconnects the connection before it goes back, then ends the transaction.
	 */
	public static void closeWithEx() {
		Jedis jedis = connection.get();
		if (jedis != null) {
			jedis.disconnect();
		}
		close();
	}
}
