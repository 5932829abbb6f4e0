// Stand-in for the Parse query: filters the pinned objects in memory, answers on the main thread.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final Map<String, Object> where = new HashMap<>();

    private ParseQuery(String className) {
        this.className = className;
    }

    public static ParseQuery<ParseObject> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        final List<T> found = find();
        post(new Runnable() {
            @Override
            public void run() {
                if (found.isEmpty())
                    callback.done(null, new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query"));
                else
                    callback.done(found.get(0), null);
            }
        });
    }

    public void findInBackground(final FindCallback<T> callback) {
        final List<T> found = find();
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(found, null);
            }
        });
    }

    /**
     * Matches only pinned objects, as they are at call time, and never reaches a server, whereas
     * Parse queries the network unless fromLocalDatastore is set.
     */
    @SuppressWarnings("unchecked")
    private List<T> find() {
        List<T> found = new ArrayList<>();
        for (ParseObject o : ParseObject.pinned) {
            boolean match = o.className.equals(className);
            for (Map.Entry<String, Object> e : where.entrySet())
                match &= e.getValue().equals(o.get(e.getKey()));
            if (match)
                found.add((T) o);
        }
        return found;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
