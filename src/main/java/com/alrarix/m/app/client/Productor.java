/*
 * Generic supplier that takes no input and produces one value of type T.
 */
package com.alrarix.m.app.client;

/**
 * Productor interface (T run())
 * 
 *
 * @param <T> the type of return value to be produced
 */
public interface Productor<T> {
	T run();
}
