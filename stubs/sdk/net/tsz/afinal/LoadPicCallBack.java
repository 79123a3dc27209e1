// Stand-in for the app's afinal fork: net.tsz.afinal.LoadPicCallBack, told when FinalBitmap starts and ends a load.
package net.tsz.afinal;

import android.graphics.Bitmap;

public interface LoadPicCallBack {

    void onStart();

    /** bitmap is null when the image could not be loaded. */
    void onFinish(Bitmap bitmap);
}
