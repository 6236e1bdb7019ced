/*
 * Stand-in for the Easemob chat UI kit: base class of the chat screens.
 */
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
