/*
 * Base screen for the app's activities: it enables back navigation, returns transition mode 1 to
 * BasicActivity, and locks every screen to portrait once the parent's onCreate has run.
 */
package com.melvetix.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.belvalin.android.library.basic.component.BasicActivity;

public class BaseActivity extends BasicActivity {
  @Override public boolean enableNavigationBack() {
    return true;
  }

  @Override public int getTransitionMode() {
    return 1;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
}
