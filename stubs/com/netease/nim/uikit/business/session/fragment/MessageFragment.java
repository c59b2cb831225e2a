// Stand-in for the NetEase IM UIKit (com.netease), which is not served.
package com.netease.nim.uikit.business.session.fragment;

import android.support.v4.app.Fragment;

/**
 * The UIKit's chat panel; its arguments name the session.
 */
public class MessageFragment extends Fragment {
}
