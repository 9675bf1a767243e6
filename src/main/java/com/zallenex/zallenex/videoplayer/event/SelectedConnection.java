/*
 * Event carrying the fid, name and URL of a chosen connection, all set once in the constructor.
 */
package com.zallenex.zallenex.videoplayer.event;

/**
 * 选取的连接
 */
public class SelectedConnection {
    public String fid;
    public String name;
    public String url;

    public SelectedConnection(String fid, String name, String url) {
        this.fid = fid;
        this.name = name;
        this.url = url;
    }
}
