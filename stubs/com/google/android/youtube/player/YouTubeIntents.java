// Stand-in for the YouTube Android Player API, which no registry here serves. Own code, holding
// only the call that the app makes: it builds the intent that plays a video in the YouTube app.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {
    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeIntents() {
    }

    /**
     * An intent that plays videoId in the YouTube app, carrying whether to play it fullscreen and
     * whether to close the player when the video ends. Starting it fails where the app is absent.
     */
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen,
                                                          boolean finishOnEnd) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId))
                .setPackage(YOUTUBE_PACKAGE)
                .putExtra("fullscreen", fullscreen)
                .putExtra("finishOnEnd", finishOnEnd);
    }
}
