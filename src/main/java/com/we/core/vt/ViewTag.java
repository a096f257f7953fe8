package com.we.core.vt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * 视图标签,把${name}换成同名的request属性
 */
public class ViewTag {

	/**
	 * Names are word characters only, so ${a.b} and ${} stay as plain text.
	 */
	private static final Pattern TAG = Pattern.compile("\\$\\{(\\w+)\\}");

	/**
	 * Replaces each ${name} by the request attribute name; a tag with no attribute stays.
	 */
	public String parse(HttpServletRequest request, String text) {
		Matcher m = TAG.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Object value = request.getAttribute(m.group(1));
			// quoteReplacement keeps $ and \ in values literal; a tag with no attribute is put
			// back unchanged.
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group() : value.toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
