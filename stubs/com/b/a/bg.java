// Stand-in for Picasso's obfuscated Target interface.
package com.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface bg {
    void a(Bitmap bitmap, an from);

    void a(Drawable errorDrawable);

    void b(Drawable placeHolderDrawable);
}
