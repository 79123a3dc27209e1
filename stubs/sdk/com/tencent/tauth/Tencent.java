// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (QQ share not rebuilt): QQ is never there, so
// a share answers "cancelled".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** The params of the last shareToQQ, for tests to read. */
    public static Bundle lastShare;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        // Unlike the QQ SDK, the listener hears onCancel at once, inside this call.
        listener.onCancel();
    }

    /** No QQ screen was started, so no result comes back to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
