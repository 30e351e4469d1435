/*
 * Immutable holder for a notification's title, body and link, all set in the constructor; only the
 * link has a getter.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r;

/** A notification's title, body and link. */
public class PushData {
    private final String title;
    private final String body;
    private final String url;

    public PushData(String title, String body, String url) {
        this.title = title;
        this.body = body;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
