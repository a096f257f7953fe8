/*
 * Routes each connection request to the target data source keyed by the thread's current type.
 */
package com.we.core.db.ds;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 按当前线程的数据源类型选择数据源,没有时用默认数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

	@Override
	protected Object determineCurrentLookupKey() {
		// A null type makes AbstractRoutingDataSource use its default target.
		return DataSourceContextHolder.getDataSourceType();
	}
}
