package com.we.core.web.util;

import javax.servlet.http.HttpServletRequest;

public class RequestUtil {

	/**
	 * True when the header X-Requested-With is XMLHttpRequest.
	 */
	public static boolean isAjax(HttpServletRequest request) {
		// The match is case-sensitive, and a missing header counts as not ajax.
		return "XMLHttpRequest".equals(request.getHeader("X-Requested-With"));
	}
}
