package com.we.core.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionUtil {

	/**
	 * A new mutable List of the items.
	 */
	@SafeVarargs
	public static <T> List<T> list(T... items) {
		// This is copied into an ArrayList, so adding and removing work, unlike with Arrays.asList
		// alone.
		return new ArrayList<>(Arrays.asList(items));
	}
}
