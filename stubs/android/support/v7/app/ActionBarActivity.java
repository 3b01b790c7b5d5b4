/*
 * Stand-in for the support library's ActionBarActivity, which is not served here. The screens
 * call only Activity's own members, so the framework Activity (with the theme's action bar) is
 * all it needs to be.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
