// Stand-in for Picasso's obfuscated request creator: hands on to the real RequestCreator.
package com.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public class ax {
    // Picasso holds targets weakly: keep each adapter here until it reports success or failure.
    private static final Set<Target> pending = new HashSet<>();

    private final RequestCreator request;

    ax(RequestCreator request) {
        this.request = request;
    }

    public void a(final bg target) {
        Target adapter = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pending.remove(this);
                target.a(bitmap, an.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pending.remove(this);
                target.a(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                target.b(placeHolderDrawable);
            }
        };
        pending.add(adapter);
        request.into(adapter);
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
