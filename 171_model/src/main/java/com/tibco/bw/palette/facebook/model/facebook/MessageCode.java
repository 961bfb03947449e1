/*
 * Fixed error codes sent with validation errors, each matching a message field of the same name.
 */
package com.tibco.bw.palette.facebook.model.facebook;

public class MessageCode {
    public static final String COLLECTIONNAME_PROPERTY_NOT_SPECIFIED = "BW-FB-100001";
    public static final String COLUMNS_PROPERTY_NOT_SPECIFIED = "BW-FB-100002";
    public static final String WHERE_PROPERTY_NOT_SPECIFIED = "BW-FB-100003";
}
