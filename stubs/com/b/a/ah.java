// Stand-in for Picasso's obfuscated entry point: hands on to the real Picasso 2.5.2.
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ah {
    private final Picasso picasso;

    private ah(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ah a(Context context) {
        return new ah(Picasso.with(context));
    }

    public ax a(String url) {
        return new ax(picasso.load(url));
    }
}
