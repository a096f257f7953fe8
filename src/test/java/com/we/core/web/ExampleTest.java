/*
 * Base for the web tests. It loads the example's servlet configuration as a web application
 * context and builds a MockMvc over it before each test. Helpers send an Ajax request and read the
 * JSON error body of a failed request. Subclasses inherit the runner and context, so their tests
 * run against the example webapp's configuration.
 */
package com.we.core.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Runs the example's own configuration behind MockMvc.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("example/webapp")
@ContextConfiguration("file:example/webapp/WEB-INF/example-servlet.xml")
public abstract class ExampleTest {

	@Autowired
	private WebApplicationContext context;

	protected MockMvc mvc;

	@Before
	public void setUp() {
		// The context is only injected after the runner autowires this instance, which is why the
		// build happens in @Before and not in a constructor.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	protected static MockHttpServletRequestBuilder ajax(String url) {
		// The header marks the request as Ajax; the tests expect such requests to get a JSON error
		// instead of an error page.
		return get(url).header("X-Requested-With", "XMLHttpRequest");
	}

	/**
	 * The JSON error body that the request is answered with.
	 */
	protected Map<?, ?> error(MockHttpServletRequestBuilder request) throws Exception {
		String body = mvc.perform(request).andReturn().getResponse().getContentAsString();
		Map<?, ?> json = new ObjectMapper().readValue(body, Map.class);
		// Fails the test unless the body has success false; a body that is not JSON makes
		// readValue throw first.
		assertEquals(false, json.get("success"));
		return json;
	}
}
