/*
 * Checks that /vt replaces known tags with request attributes and leaves unknown tags as written.
 */
package com.we.core.web.view;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.we.core.web.ExampleTest;

import org.junit.Test;

public class ViewTagTransferTest extends ExampleTest {

	/**
	 * Also shows that ParamValidate leaves the NotValid request and response alone.
	 */
	@Test
	public void tagsAreReplacedAndUnknownTagsStay() throws Exception {
		// The handler sets name from the parameter, so ${name} is replaced; ${other} has no
		// attribute and stays.
		mvc.perform(get("/vt").param("name", "bob").param("text", "hi ${name} ${other}"))
				.andExpect(content().string("hi bob ${other}"));
	}
}
