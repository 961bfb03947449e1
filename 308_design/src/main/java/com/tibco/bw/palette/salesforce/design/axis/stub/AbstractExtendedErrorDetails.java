/*
 * Pairs schema name constants for the ExtendedErrorDetails type with a private array of Axis
 * message elements that the package-private constructor can fill.
 */
package com.tibco.bw.palette.salesforce.design.axis.stub;

// axis stub of salesforce,should ignore warnings
@SuppressWarnings({ "hiding", "unused" })
public class AbstractExtendedErrorDetails {
	public static final java.lang.String SCHEMA_TYPE_NAME = "ExtendedErrorDetails";
	public static final java.lang.String SCHEMA_TYPE_EXTENDEDERRORCODE = "extendedErrorCode";

	AbstractExtendedErrorDetails() {
	}

	AbstractExtendedErrorDetails(org.apache.axis.message.MessageElement[] _any) {
		this._any = _any;
	}

	private org.apache.axis.message.MessageElement[] _any;
}
