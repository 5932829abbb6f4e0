// Stand-in for the Parse single-result callback.
package com.parse;

public abstract class GetCallback<T extends ParseObject> {
    public abstract void done(T object, ParseException e);
}
