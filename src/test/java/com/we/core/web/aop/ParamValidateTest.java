/*
 * Checks parameter validation around controller calls. A valid User passes, and an object that
 * refers to itself does not trap the check in a loop. Empty, missing and zero simple values are
 * rejected with one shared message. A bean constraint failure names the failing property.
 */
package com.we.core.web.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.we.core.web.ExampleTest;

import example.ExampleController;
import example.User;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ParamValidateTest extends ExampleTest {

	@Autowired
	private ExampleController controller;

	/**
	 * A User subclass whose other field can point back at the object, used to build a cycle.
	 */
	public static class Node extends User {
		private Node other;
	}

	/**
	 * A good User passes and, the method being ResponseBody, is answered unwrapped as JSON.
	 */
	@Test
	public void validUserPasses() throws Exception {
		mvc.perform(get("/user?id=1&name=bob&age=20")).andExpect(content().string("{\"name\":\"bob\",\"age\":20}"));
	}

	@Test
	public void backReferenceIsWalkedOnce() {
		Node node = new Node();
		node.setName("bob");
		node.setAge(20);
		node.other = node;
		// Returning at all shows the cycle through other was not followed forever, and assertSame
		// shows the same object came back.
		assertSame(node, controller.user(1, node));
	}

	@Test
	public void emptyMissingAndZeroValuesAreRejected() throws Exception {
		// Each URL breaks a different rule: an empty name, a missing name, and id=0. The URL is
		// the assertion message, so a failure says which one.
		for (String url : new String[] { "/hello?name=", "/hello", "/user?id=0&name=bob&age=20" }) {
			assertEquals(url, "参数不允许为空", error(ajax(url)).get("msg"));
		}
	}

	@Test
	public void constraintViolationNamesTheProperty() throws Exception {
		String msg = (String) error(get("/user?id=1&name=bob&age=0")).get("msg");
		// Only the prefix is checked, up to the property name age and an underscore; anything
		// after it is left unchecked.
		assertTrue(msg, msg.startsWith("校验错误:age_"));
	}
}
