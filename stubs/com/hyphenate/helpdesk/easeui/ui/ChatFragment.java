// Stand-in for the Easemob helpdesk UI (com.hyphenate), which is not served.
package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.Fragment;

/**
 * The customer-service chat panel; its arguments are the extras IntentBuilder sets.
 */
public class ChatFragment extends Fragment {
}
