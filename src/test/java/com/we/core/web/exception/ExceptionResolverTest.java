/*
 * Checks how ExceptionResolver answers failures. A failed page request shows the 500 error page
 * with status 500. A timeout on a page request redirects to login with the full requested URL
 * encoded as returnUrl. Failures of RestController or Ajax requests get a JSON body with success
 * false and the exception's message.
 */
package com.we.core.web.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.we.core.common.exception.BusinessException;
import com.we.core.web.ExampleTest;

import example.ExampleController;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ExceptionResolverTest extends ExampleTest {

	@Autowired
	private ExceptionResolver resolver;

	/**
	 * DispatcherServlet clears the status attribute after rendering, so it is read from a direct
	 * call of the resolver.
	 */
	@Test
	public void failedPageShowsError500() throws Exception {
		// /hello with no name fails validation, and as a page request it is forwarded to the 500
		// page.
		mvc.perform(get("/hello")).andExpect(forwardedUrl("/WEB-INF/views/error/500.jsp"));
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/hello");
		// The handler argument is null because only the request attribute set by the resolver is
		// checked.
		resolver.resolveException(request, new MockHttpServletResponse(), null, new BusinessException("x"));
		assertEquals(500, request.getAttribute("javax.servlet.error.status_code"));
	}

	@Test
	public void timeoutPageRedirectsToLoginWithFullUrl() throws Exception {
		mvc.perform(get("/timeout?a=1&b=2"))
				.andExpect(redirectedUrl("/login.html?returnUrl=http%3A%2F%2Flocalhost%2Ftimeout%3Fa%3D1%26b%3D2"));
	}

	@Test
	public void restControllerPageRequestGetsJson() throws Exception {
		// A plain GET with no Ajax header still gets JSON because the handler class is a
		// RestController.
		assertTrue(((String) error(get("/rest?name=bob&age=0")).get("msg")).startsWith("校验错误:age_"));
	}

	@Test
	public void timeoutAjaxGetsJson() throws Exception {
		// The expected message comes from a new exception rather than being written out, so it
		// follows the constructor's text.
		assertEquals(new ExampleController.TimeoutException().getMessage(), error(ajax("/timeout")).get("msg"));
	}
}
