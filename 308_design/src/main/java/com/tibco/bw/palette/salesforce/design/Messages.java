/*
 * Holds the palette's translated UI strings as public static fields that the Eclipse NLS mechanism
 * fills from the messages bundle when the class loads. getString gives key-based lookup in the
 * same bundle for text that has no field.
 */
package com.tibco.bw.palette.salesforce.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle, shared by the static initializer and getBundle so that
     * both read the same file.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.salesforce.design.messages"; //$NON-NLS-1$

    /**
     * NLS assigns each public static String field the bundle value whose key equals the field
     * name, so renaming a field means renaming its key in the bundle too.
     */
    public static String SalesforceQuery;

    public static String SalesforceUpdate;

    public static String SalesforceRetrieve;

    public static String SalesforceDelete;
    
    public static String SalesforceUpsert;

    public static String SalesforceCreate;
    
    public static String SalesforceOutboundListener;

    public static String SalesforceGetSession;
    
    public static String SalesforceAbstractObject_salesforceConnection;
    
    public static String SalesforceObject;
    
    public static String SubscriberType;
    
    public static String SalesforceTopicSubscriberIsDBStore;
    
    public static String SalesforceTopicSubscriberDBInitReplay;
    
    public static String SalesforceTopicSubscriberReplayFrom;
    
    public static String SalesforceTopicSubscriberTopic;
    
    public static String SalesforceTopicSubscriberReplayFromTooltip;
    
    public static String SalesforceTopicSubscriberTopicTooltip;
    
    public static String SalesforceTopicSubscriberFilterString;
    
    public static String SalesforceTopicSubscriberFilterStringTooltip;
    
    public static String SalesforceQueryType;
    
    public static String SalesforceQueryLbl;
    
    public static String SalesforcePrepStmtLbl;
    
    public static String SalesforceQuery_TABLE_ADD_ACTION_TOOLTIP;
    public static String SalesforceQuery_TABLE_DEFAULT_DATA_TYPE;
    public static String SalesforceQuery_TABLE_DEFAULT_PARAMETER_NAME;
    public static String SalesforceQuery_TABLE_DELETE_ACTION_LABEL;

    public static String SOQLURIBuilder_AggrField_Add;
    public static String SOQLURIBuilder_AggrField_Remove;
    public static String SOQLURIBuilder_AggrField_Up;
    public static String SOQLURIBuilder_AggrField_Down;
    
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor means the class is used only through its static members.
     */
    private Messages() {
    }

    /**
     * Looks the bundle up on every call. A missing bundle throws MissingResourceException, which
     * getString catches as well.
     */
    protected static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

    // Returns the message for the key, or the key itself when it is missing
    public static String getString(String key) {
        try {
            // Both a missing key and a missing bundle fall through to the catch. For example,
            // getString("NoSuchKey") returns "NoSuchKey".
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

}
