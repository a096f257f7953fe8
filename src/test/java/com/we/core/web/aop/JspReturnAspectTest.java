/*
 * Checks how handler results reach views. A plain return value is put under obj and forwarded to
 * the hello JSP. A handler that fills its own Model keeps its view and model. A RestController
 * result is written as JSON and not wrapped.
 */
package com.we.core.web.aop;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.we.core.web.ExampleTest;

import org.junit.Test;

public class JspReturnAspectTest extends ExampleTest {

	@Test
	public void resultIsPutUnderObj() throws Exception {
		// The forward URL shows the view name hello resolved under /WEB-INF/views with a .jsp
		// suffix.
		mvc.perform(get("/hello?name=bob")).andExpect(forwardedUrl("/WEB-INF/views/hello.jsp"))
				.andExpect(model().attribute("obj", "hello, bob"));
	}

	@Test
	public void methodWithModelKeepsItsViewAndModel() throws Exception {
		mvc.perform(get("/model?name=bob")).andExpect(view().name("hello"))
				.andExpect(model().attribute("obj", "hello, bob"));
	}

	@Test
	public void restControllerResultStaysJson() throws Exception {
		// The body is the bound User itself, with no obj wrapper around it.
		mvc.perform(get("/rest?name=bob&age=20")).andExpect(content().string("{\"name\":\"bob\",\"age\":20}"));
	}
}
