// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nimlib.sdk.auth;

/**
 * Login state of the IM account.
 */
public interface AuthService {
    void logout();
}
