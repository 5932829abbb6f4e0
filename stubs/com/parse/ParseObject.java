// Stand-in for the Parse record: fields by key; pin() adds it to the in-memory table queries read.
package com.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseObject {
    static final List<ParseObject> pinned = new ArrayList<>();

    final String className;
    private final Map<String, Object> fields = new HashMap<>();

    public ParseObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    /**
     * Stores the object in a static in-memory list until unpinAll, not in Parse's local datastore.
     */
    public void pin() {
        pinned.add(this);
    }

    public static void unpinAll() {
        pinned.clear();
    }

    public Object get(String key) {
        return fields.get(key);
    }

    public String getString(String key) {
        return (String) get(key);
    }

    public ParseFile getParseFile(String key) {
        return (ParseFile) get(key);
    }
}
