// Stand-in for the Parse file: just its url.
package com.parse;

public class ParseFile {
    private final String url;

    public ParseFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
