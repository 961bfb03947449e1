/*
 * Maps the type labels used in field definitions to constants and offers a case-insensitive lookup
 * from label to constant.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public enum AttriButeType
{
	ABT_NULL("null"),
	ABT_STRING("string"),
	ABT_I1("i1"),
	ABT_I2("i2"),
	ABT_I4("i4"),
	ABT_I8("i8"),
	ABT_UI1("ui1"),
	ABT_UI2("ui2"),
	ABT_UI4("ui4"),
	ABT_UI8("ui8"),
	ABT_R4("r4"),
	ABT_R8("r8"),
	ABT_DATE("dateTime");
	
	private final String description;
	
	private AttriButeType(String desc)
	{
		description = desc;
	}
	
	public String description()
	{
		return description;
	}
	
	/**
	 * Labels are compared ignoring case, so "DATETIME" yields ABT_DATE. Null or unknown text falls
	 * through to ABT_NULL, so the result is never null.
	 */
	public static AttriButeType fromString(String type)
	{
		for (AttriButeType abt : AttriButeType.values()) {
			if (abt.description.equalsIgnoreCase(type)) {
			    return abt;
			}
		}
		
		return ABT_NULL;
	}
}
