/*
 * Declares the message keys for this bundle. The BundleMessage fields have no initializers, so
 * their values come from MessageBundle.initializeMessages, run when the class loads, using the
 * bundle named by BUNDLE_NAME. The factory formats KEY_STORE_SR_LIFECYCLE_ERROR_FORMAT with a
 * phase and a resource name.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class KeyStoreResourceMessages extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.credential.keystore.runtime.KeyStoreResourceMessages";


    public static BundleMessage KEY_STORE_SR_LIFECYCLE_ERROR_FORMAT;

    public static BundleMessage KEY_STORE_SR_TRACE_FORMAT1;

    public static BundleMessage KEY_STORE_SR_DEBUG_FORMAT1;

    public static BundleMessage KEY_STORE_SR_INFO_FORMAT1;

    public static BundleMessage KEY_STORE_SR_WARN_FORMAT1;

    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(KeyStoreResourceMessages.class);
    }
}
