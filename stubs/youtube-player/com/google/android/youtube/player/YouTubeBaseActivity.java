// Stand-in for the YouTube Android Player API, which no registry serves: the base activity that
// the player view needs. It adds nothing to Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
