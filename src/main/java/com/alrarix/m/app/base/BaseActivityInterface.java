/*
 * Contract for an activity that hosts fragments to start, finish and pass results between them by
 * request code.
 */
package com.alrarix.m.app.base;

import android.content.Intent;

public interface BaseActivityInterface {

	public void startFragmentForResult(int requestCode, Intent data);

	public void startFragment(Intent data);

	public void finishFragment(BaseFragment fragment);

	public void finishTopFragment();

	public void setFragmentResult(int toRequestCode, int resultCode,
                                  Intent resultIntent);

}
