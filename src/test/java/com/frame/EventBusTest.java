/*
 * Checks EventBus register, post and unregister. A receiver registered for one action gets only
 * that action's intents, with its owner passed back as the first argument, and gets nothing once
 * the owner is unregistered. Delivery happens on the main looper, so each post is followed by
 * idling it.
 */
package com.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** EventBus alone in its JVM: it binds to the first Application it sees, as the app has only one. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

	@Test
	public void eventBusDeliversToTheOwnerUntilUnregistered() {
		final List<Object> owners = new ArrayList<Object>();
		Object owner = new Object();
		EventBus.getInstance().register(owner, "kTestAction", new ActionReceiver<Object>() {
			@Override
			public void onReceive(Object self, Context context, Intent intent) {
				owners.add(self);
			}
		});
		EventBus.getInstance().post(new Intent("kTestAction"));
		EventBus.getInstance().post(new Intent("kOtherAction"));
		shadowOf(Looper.getMainLooper()).idle();
		// kOtherAction has no registration, so there is exactly one delivery, carrying the owner.
		assertEquals(Arrays.asList(owner), owners);

		EventBus.getInstance().unregister(owner);
		EventBus.getInstance().post(new Intent("kTestAction"));
		shadowOf(Looper.getMainLooper()).idle();
		// The post after unregister reaches no one, so the count stays 1.
		assertEquals(1, owners.size());
	}
}
