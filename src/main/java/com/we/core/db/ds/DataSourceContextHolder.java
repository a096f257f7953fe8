package com.we.core.db.ds;

/**
 * 当前线程的数据源
 */
public class DataSourceContextHolder {

	private static final ThreadLocal<String> contextHolder = new ThreadLocal<>();

	public static void setDataSourceType(String type) {
		contextHolder.set(type);
	}

	public static String getDataSourceType() {
		return contextHolder.get();
	}

	public static void clearDataSourceType() {
		contextHolder.remove();
	}
}
