/*
 * Converts a picked bitmap into a small round avatar. It writes the bitmap as a PNG into the app's
 * avatar folder, decodes that file down-sampled to the usual avatar size, and rounds the result.
 * loadData returns the rounded bitmap, or null if decoding fails.
 */
package com.alrarix.m.app.view.usercenter;

import android.graphics.Bitmap;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DataLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class AvatarBitmapLoader implements DataLoader {

    final UserHeaderAvatarCallback owner;
    final Bitmap bitmap;

    AvatarBitmapLoader(UserHeaderAvatarCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }


    public Bitmap decodeAvatar() throws FileNotFoundException {
        String avatarDir = AppUtils.getAvatarDir(owner.view.getContext());
        int avatarSize = owner.view.getContext().getResources().getDimensionPixelSize(R.dimen.usual_avatar_size);

        File f = new File(avatarDir);
        // Creates the avatar folder, including any missing parents, before the file is written
        // into it.
        if (!f.exists()) {
            f.mkdirs();
        }
        // Write the image to a temp file
        String fn = avatarDir + "temp_ava" + ".png";
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(fn));

        // Decodes with both bounds set to the avatar dimension, which keeps large pictures from
        // being loaded at full size.
        Bitmap originalSizeBitmap = AppUtils.decodeSampledBitmap(fn, avatarSize, avatarSize);
        if (originalSizeBitmap == null) {
            return null;
        }

        Bitmap avatarBitmap = UserHeaderView.toRoundBitmap(originalSizeBitmap, 50);
        return avatarBitmap;
    }

    @Override
    public Object loadData() throws FileNotFoundException {
        return decodeAvatar();
    }

}
