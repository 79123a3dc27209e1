/*
 * Host-side contract for fragments: a readiness notice, fragment attachment and forwarded activity
 * results.
 */
package com.alrarix.m.app.base;

import android.content.Intent;

public interface FragmentHost
{
    void notifyReady();

    void attachFragment(BaseFragment fragment);

    void onActivityResult2(int requestCode, int resultCode, Intent data);
}
