// Stand-in for Picasso's obfuscated LoadedFrom: where the image came from.
package com.b.a;

public enum an {
    MEMORY, DISK, NETWORK
}
