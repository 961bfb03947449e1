/*
 * Holds shared lookup tables for the version 2 URI builder: a fixed list of relative date phrases,
 * a map from EDM primitive type names to PropertyTypeV2 constants, and a map from Integer keys to
 * arrays of filter operations. The static block fills the primitive map once, when the class
 * loads.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import java.util.HashMap;

public class OperationUtilV2 {

	public static final String DAYS[] = new String[] {
			    "now", 
			   "yesterday", 
				"a week ago", 
				"a month ago", 
				"tomorrow", 
				"next week", 
				"next month"};
	
	public static final HashMap<String, PropertyTypeV2> PRIMITIVE_MAP = new HashMap<String, PropertyTypeV2>();
	
	public static final HashMap<Integer, ODataOperationsV2.FilterOperationV2[]> OPERATIONS_MAP = new HashMap<Integer, ODataOperationsV2.FilterOperationV2[]>();
	
	static {
		// Keys are the EDM type names exactly as written, and lookup is case-sensitive, so "Int32"
		// yields INTEGER while "int32" finds nothing.
		PRIMITIVE_MAP.put("Binary", PropertyTypeV2.BINARY);
		PRIMITIVE_MAP.put("Boolean", PropertyTypeV2.BOOLEAN);
		PRIMITIVE_MAP.put("Byte", PropertyTypeV2.BYTE);
		PRIMITIVE_MAP.put("DateTime", PropertyTypeV2.DATETIME);
		PRIMITIVE_MAP.put("Decimal", PropertyTypeV2.DECIMAL);
		PRIMITIVE_MAP.put("Double", PropertyTypeV2.DOUBLE);
		PRIMITIVE_MAP.put("Single", PropertyTypeV2.SINGLE);
		PRIMITIVE_MAP.put("Guid", PropertyTypeV2.GUID);
		PRIMITIVE_MAP.put("Int16", PropertyTypeV2.SHORT);
		PRIMITIVE_MAP.put("Int32", PropertyTypeV2.INTEGER);
		PRIMITIVE_MAP.put("Int64", PropertyTypeV2.LONG);
		PRIMITIVE_MAP.put("SByte", PropertyTypeV2.SBTYE);
		PRIMITIVE_MAP.put("String", PropertyTypeV2.STRING);
		PRIMITIVE_MAP.put("Time", PropertyTypeV2.TIME);
		PRIMITIVE_MAP.put("DateTimeOffset", PropertyTypeV2.DATETIMEOFFSET);
		PRIMITIVE_MAP.put("Float", PropertyTypeV2.FLOAT);
	}
}
