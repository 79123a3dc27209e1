// Stand-in for the app's afinal fork, obfuscated name: net.tsz.afinal.l = LoadPicCallBack.
package net.tsz.afinal;

import android.graphics.Bitmap;

public interface l {

    /** Loading started. */
    void a();

    /** Loading ended; bitmap is null when the image could not be loaded. */
    void a(Bitmap bitmap);
}
