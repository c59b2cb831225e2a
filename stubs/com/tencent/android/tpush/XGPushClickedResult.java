// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

/**
 * A push notification the user tapped.
 */
public class XGPushClickedResult {
}
