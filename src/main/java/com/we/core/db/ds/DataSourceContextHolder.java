package com.we.core.db.ds;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 当前线程的数据源
 */
public class DataSourceContextHolder {

	private static final ThreadLocal<String> contextHolder = new ThreadLocal<>();

	/**
	 * Keyed by identity, not equals, so two distinct calls never share an entry.
	 */
	private static final ThreadLocal<Map<Object, String>> previousHolder = ThreadLocal.withInitial(IdentityHashMap::new);

	/**
	 * Sets the type for a call, keeping the type in force before it.
	 */
	public static void setDataSourceType(Object call, String type) {
		Map<Object, String> previous = previousHolder.get();
		// Only the first set within a call saves the previous type, so setting again cannot lose
		// the outer one.
		if (!previous.containsKey(call)) {
			previous.put(call, getDataSourceType());
		}
		contextHolder.set(type);
	}

	public static String getDataSourceType() {
		return contextHolder.get();
	}

	/**
	 * Puts back the type in force before the call.
	 */
	public static void restoreDataSourceType(Object call) {
		Map<Object, String> previous = previousHolder.get();
		if (previous.containsKey(call)) {
			// A saved null is set back as null; a call that was never set changes nothing.
			contextHolder.set(previous.remove(call));
		}
	}
}
