/*
 * Receivers are registered per owner and per action, and EventBus calls onReceive only while that
 * owner is still reachable.
 */
package com.frame;

import android.content.Context;
import android.content.Intent;

/**
 * An EventBus receiver: gets back the owner it was registered with, so it holds no reference to it.
 */
public abstract class ActionReceiver<T> {

	public abstract void onReceive(T owner, Context context, Intent intent);
}
