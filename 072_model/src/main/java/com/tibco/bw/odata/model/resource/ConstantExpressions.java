package com.tibco.bw.odata.model.resource;

/**
 * The constant expressions of an OData annotation, by their element and attribute name.
 */
public enum ConstantExpressions {
	Binary, Bool, Date, DateTimeOffset, Decimal, Duration, EnumMember, Float, Guid, Int, String, TimeOfDay;

	public java.lang.String getName() {
		return name();
	}
}
