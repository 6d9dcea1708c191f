// Stand-in for PlayerBase's com.kk.taurus.playerbase.entity.DataSource (the library is not served).
package com.kk.taurus.playerbase.entity;

/** What to play: a URL or a file path. */
public class DataSource {
    private final String data;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
