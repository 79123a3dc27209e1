/*
 * Describes a URL template: a name, target class, pattern, code, flags and extra text. The
 * constructor rewrites the first {name} placeholder in the pattern into %s and keeps the name in
 * placeholder. Every getter only returns a field.
 */
package com.alrarix.m.app.entity;

public class UrlTemplate {
	public String name;
	public Class targetClass;
	public String pattern;
	public String description;
	public int code;
	public String placeholder;
	public int flags;
	public String extra;

	public UrlTemplate(String name, Class targetClass, String pattern,
			String description, int code, String extra, int flags) {
		this.name = name;
		this.targetClass = targetClass;
		this.pattern = pattern;
		this.description = description;
		this.code = code;
		this.extra = extra;
		this.flags = flags;
		if (!com.ta.utdid2.a.a.h.a(this.pattern)) {
			// Uses the first { and the first }. For example, "/item/{id}" becomes "/item/%s" with
			// placeholder "id", and replace also turns any repeat of "{id}" into %s.
			int start = this.pattern.indexOf("{");
			int end = this.pattern.indexOf("}");
			// Without both braces, pattern is kept as given and placeholder stays null.
			if (start > -1 && end > -1) {
				String placeholderAll = this.pattern.substring(start, end + 1);
				// 替换占位符
				this.pattern = this.pattern.replace(placeholderAll, "%s");
				// 占位符名称
				placeholder = placeholderAll.replace("{", "").replace("}", "");
			}
		}
	}

	public final String getName() {
		return name;
	}

	public final Class getTargetClass() {
		return targetClass;
	}

	public final String getPattern() {
		return pattern;
	}

	public final String getDescription() {
		return description;
	}

	public final int getCode() {
		return code;
	}

	public final int getFlags() {
		return flags;
	}

	public final String getPlaceholder() {
		return placeholder;
	}
	public final String getExtra() {
		return extra;
	}
}
