/*
 * Two values that select hot or latest themes.
 */
package com.alrarix.m.app.entity;

public enum ThemeType {
	ThemeTypeHot,
	ThemeTypeLatest,
}
