// Stand-in for the video player library's host activity (see README.md, "Stand-ins").
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
