/*
 * Lists configuration keys; key() and value() both return the same string, e.g. FILE_SERVER gives
 * file_server.
 */
package com.we.core.web.enums;

import com.we.core.common.enums.IEnum;

public enum ConfigKeyEnum implements IEnum {
	COOKIE_DOMAIN("cookie_domain"), FILE_SERVER("file_server"), STATIC_DOMAIN("static");

	private String key;

	private ConfigKeyEnum(String key) {
		this.key = key;
	}

	@Override
	public String key() {
		return key;
	}

	public String value() {
		return key;
	}
}
