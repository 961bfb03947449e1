/*
 * Holds the localized messages used by the activity validators. The static fields are set once, at
 * class load, by the static block's call to MessageBundle.initializeMessages. Callers then only
 * format them.
 */
package com.tibco.bw.palette.facebook.model.facebook;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class FacebookActivitiesMessageBundel extends MessageBundle{
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.facebook.model.facebook.Resources";//$NON-NLS-1$

    public static BundleMessage COLUMNS_PROPERTY_NOT_SPECIFIED;
    public static BundleMessage WHERE_PROPERTY_NOT_SPECIFIED;
    public static BundleMessage COLLECTIONNAME_PROPERTY_NOT_SPECIFIED;
    static {
        MessageBundle.initializeMessages(FacebookActivitiesMessageBundel.class);
    }
    /**
     * The private constructor means the class is used only through its static fields.
     */
    private FacebookActivitiesMessageBundel() {}
}
