package com.we.core.web.aop;

import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.we.core.db.ds.DataSourceContextHolder;
import com.we.core.web.ExampleTest;

import org.junit.Test;

public class DynamicDataSourceAspectTest extends ExampleTest {

	/**
	 * The class's DataSource picks second; the method's overrides it with first.
	 */
	@Test
	public void methodOverridesClassAndIsClearedAfter() throws Exception {
		mvc.perform(get("/ds")).andExpect(content().string("[\"SECOND\",\"FIRST\"]"));
		assertNull(DataSourceContextHolder.getDataSourceType());
	}
}
