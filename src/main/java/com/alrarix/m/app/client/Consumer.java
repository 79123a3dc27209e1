/*
 * Generic callback that takes one value of type T and returns nothing.
 */
package com.alrarix.m.app.client;

/**
 * Consumer interface (void run(T))
 * 
 *
 * @param <T> the type of input value
 */
public interface Consumer<T> {
	void run(T input);
}
