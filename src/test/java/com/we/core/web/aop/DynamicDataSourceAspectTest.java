/*
 * Checks data source switching. A method annotation overrides the class annotation, and a nested
 * annotated call puts back the caller's type when it returns. No type is left on the thread once
 * the outer call ends.
 */
package com.we.core.web.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.we.core.db.ds.DataSource;
import com.we.core.db.ds.DataSourceContextHolder;
import com.we.core.web.ExampleTest;

import example.ExampleDao;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;

public class DynamicDataSourceAspectTest extends ExampleTest {

	@Autowired
	private AutowireCapableBeanFactory factory;

	/**
	 * The test expects this class annotation to put second in force for typeAfterInnerCall.
	 * Creating Outer through the bean factory injects exampleDao.
	 */
	@DataSource("second")
	public static class Outer {

		@Autowired
		private ExampleDao exampleDao;

		public String typeAfterInnerCall() {
			exampleDao.firstDatabase();
			// Read after firstDatabase has returned, so it shows what that call put back: second,
			// not first.
			return DataSourceContextHolder.getDataSourceType();
		}
	}

	/**
	 * The class's DataSource picks second; the method's overrides it with first.
	 */
	@Test
	public void methodOverridesClassAndIsClearedAfter() throws Exception {
		mvc.perform(get("/ds")).andExpect(content().string("[\"SECOND\",\"FIRST\"]"));
		// MockMvc runs the request on the test thread, so a type left set by the handler would
		// show here.
		assertNull(DataSourceContextHolder.getDataSourceType());
	}

	@Test
	public void innerCallLeavesTheOuterType() {
		assertEquals("second", factory.createBean(Outer.class).typeAfterInnerCall());
		assertNull(DataSourceContextHolder.getDataSourceType());
	}
}
