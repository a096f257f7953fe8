package com.we.core.web.util;

import java.util.HashMap;
import java.util.Map;

public class JsonResultUtil {

	/**
	 * The JSON error body: success false and msg the exception's message.
	 */
	public static Map<String, Object> toJsonMap(Exception ex) {
		Map<String, Object> map = new HashMap<>();
		// success is always false here; a null message is stored as null under msg.
		map.put("success", false);
		map.put("msg", ex.getMessage());
		return map;
	}
}
