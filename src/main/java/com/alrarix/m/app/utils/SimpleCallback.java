/*
 * Base callback with empty lifecycle hooks that subclasses override as needed.
 */
package com.alrarix.m.app.utils;

import java.lang.reflect.Field;

/**
 * 通用的回调类，子类按需覆盖各阶段的方法
 */
public class SimpleCallback<T> {

	public void onStart() {
	}
	
	public void onProgress(long progress, long max) {
	}
	
	public void onError(Exception exception) {
	}
	
	public void onResult(T t) {
	}
	
	public void onFinish() {
	}
	
	/**
	 * 通过反射取得内部类所持有的外部类对象
	 * @return 外部类的对象，取不到时为null
	 */
	public Object getOuter() {
		Object ref = null;
		Class<?> clazz = this.getClass();
		try {
			// this$0 is the field javac adds to a non-static inner class for its enclosing
			// instance; getDeclaredField looks only at the runtime class, so top-level, static or
			// deeper subclasses get null.
			Field field = clazz.getDeclaredField("this$0");
			field.setAccessible(true);
			ref = field.get(this);
		} catch (Throwable e) {
		}
		return ref;
	}
	
}
