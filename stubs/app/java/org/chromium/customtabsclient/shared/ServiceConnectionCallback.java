/*
 * Stand-in for the custom-tabs helper's callback (the helper is not served): told when the
 * browser's Custom Tabs service connects and disconnects.
 */
package org.chromium.customtabsclient.shared;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
