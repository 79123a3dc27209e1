package com.alrarix.m.app.base;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 内部传递基类（序列化实体基类）<br/>
 *  
 */
public class BaseSerialEntity extends BaseEntity implements Serializable {

	/**
	 * Base for entities passed inside the app by serialization.
	 */
	public BaseSerialEntity() {
		super();
	}

	/**
	 * 反射 setValue; 将 obj 中同名且同类型的成员值复制到当前对象
	 */
	public void setValue(Object obj) {
		try {
			if (obj != null) {
				Class clazz = Class.forName(obj.getClass().getName());
				Field f[] = clazz.getDeclaredFields();
				for (Field field : f) {
					Field fieldToSet = null;
					try {
						// A missing field with that name is simply skipped.
						fieldToSet = getClass().getDeclaredField(field.getName());
					} catch (NoSuchFieldException e) {
					} // If the field does not exist here, it will throw NoSuchFieldException, so catch it
					if (fieldToSet != null) {
						if (field.getType().equals(fieldToSet.getType())) { // If Class is not equal, It cannot
																	// set
							field.setAccessible(true); // set true of private, or it will throw IllegalAccessException
							fieldToSet.setAccessible(true);
							Object value = field.get(obj);
							fieldToSet.set(this, value);
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
