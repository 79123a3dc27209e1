/*
 * Copies field values from any object into this one by reflection, matching fields by name. Only
 * fields declared directly on the source's runtime class and on this runtime class are considered,
 * not inherited ones.
 */
package com.alrarix.m.app.base;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 公共的序列化类
 * <p>可以根据反射复制相同类型的属性(快速复制一个对象)</p>
 *
 */
public class FieldCopyEntity extends PlaceholderModel implements Serializable{

	/**
	 * 复制对象，两个对象要保证相同的属性取值范围、类型，否则不会复制成功
	 *
	 * @param obj
	 */
	public void setValue(Object obj) {
		if (obj != null) {
			Class entityClazz = null;
			try {
				entityClazz = Class.forName(obj.getClass().getName());
			} catch (Throwable th) {
				th.printStackTrace();
			}
			if (entityClazz != null) {
				// 获取所有的Field
				final Field[] arrField = entityClazz.getDeclaredFields();
				// 获取该Field对应的成员变量的值
				for (Field field : arrField) {
					Field f = null;
					try {
						// A source field with no same-named field here leaves f null and is
						// skipped.
						f = getClass().getDeclaredField(field.getName());
					} catch (Throwable th) {
					}

					// Types must match exactly, or both must be primitive. For a mismatched
					// primitive pair, Field.set applies widening (int into long works), while
					// narrowing fails and is logged.
					if (f != null && (field.getType().equals(f.getType()) || (field.getType().isPrimitive() && f.getType().isPrimitive()))) {
						try {
							field.setAccessible(true);
                            f.set(this, field.get(obj));
						} catch (Throwable th) {
							Log.e("BaseSerialEntity", field.getType().getName() + " can not convert " + f.getType().getName());
						}
					}

				}
			}
		}
	}
}
