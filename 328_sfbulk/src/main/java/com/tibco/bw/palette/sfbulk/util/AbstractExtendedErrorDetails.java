/*
 * Holds an array of Axis MessageElement objects given to a package-private constructor, next to
 * two public string constants for an extended error schema type.
 */
package com.tibco.bw.palette.sfbulk.util;

import org.apache.axis.message.MessageElement;

public class AbstractExtendedErrorDetails {

    public static final String SCHEMA_TYPE_NAME = "ExtendedErrorDetails";
    public static final String SCHEMA_TYPE_EXTENDEDERRORCODE = "extendedErrorCode";

    private MessageElement [] _any;

    AbstractExtendedErrorDetails() {}

    AbstractExtendedErrorDetails(
           MessageElement [] _any) {
        this._any = _any;
    }

}
