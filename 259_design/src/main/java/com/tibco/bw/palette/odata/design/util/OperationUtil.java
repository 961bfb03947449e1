/*
 * Static lookup tables for the palette: seven relative-day labels, two maps from OData primitive
 * type names to PropertyType, and a map from integer keys to arrays of filter operations. The two
 * type maps are filled once in the static block when the class is first loaded. Lookups are by
 * exact, case-sensitive name, and a name that is not a key gives null from get.
 */
package com.tibco.bw.palette.odata.design.util;

import com.tibco.bw.palette.odata.design.query.views.uribuilder.ODataOperations;

import java.util.HashMap;

public class OperationUtil {
	/**
	 * Seven labels in fixed order, starting with "now"; callers that index into this array depend
	 * on that order.
	 */
	public static final String[] DAYS = { "now", "yesterday", "a week ago",
			"a month ago", "tomorrow", "next week", "next month" };

	/**
	 * Holds 21 entries, among them Date, TimeOfDay, Duration, ENUM and Stream, which the second
	 * map does not have.
	 */
	public static final HashMap<String, PropertyType> PRIMITIVE_MAP = new HashMap<String, PropertyType>();
	/**
	 * Holds 16 entries, a subset of the first map. For example, "Date" gives DATE from the first
	 * map but null from this one.
	 */
	public static final HashMap<String, PropertyType> PRIMITIVE_MAP_V2 = new HashMap<String, PropertyType>();

	public static final HashMap<Integer, ODataOperations.FilterOperation[]> OPERATIONS_MAP = new HashMap<Integer, ODataOperations.FilterOperation[]>();

	static {
		// Initial primitive type map which use mapped with basic types in java
		PRIMITIVE_MAP.put("Guid", PropertyType.GUID);
		PRIMITIVE_MAP.put("Boolean", PropertyType.BOOLEAN);
		PRIMITIVE_MAP.put("String", PropertyType.STRING);
		PRIMITIVE_MAP.put("Byte", PropertyType.BYTE);
		PRIMITIVE_MAP.put("SByte", PropertyType.SBTYE);
		PRIMITIVE_MAP.put("Int16", PropertyType.SHORT);
		PRIMITIVE_MAP.put("Int32", PropertyType.INTEGER);
		PRIMITIVE_MAP.put("Int64", PropertyType.LONG);
		PRIMITIVE_MAP.put("Decimal", PropertyType.DECIMAL);
		PRIMITIVE_MAP.put("Float", PropertyType.FLOAT);
		PRIMITIVE_MAP.put("Single", PropertyType.SINGLE);
		PRIMITIVE_MAP.put("Double", PropertyType.DOUBLE);
		PRIMITIVE_MAP.put("DateTimeOffset", PropertyType.DATETIMEOFFSET);
		PRIMITIVE_MAP.put("DateTime", PropertyType.DATETIME);
		PRIMITIVE_MAP.put("Date", PropertyType.DATE);
		PRIMITIVE_MAP.put("Time", PropertyType.TIME);
		PRIMITIVE_MAP.put("TimeOfDay", PropertyType.TIMEOFDAY);
		PRIMITIVE_MAP.put("Duration", PropertyType.DURATION);
		// This key is upper case, unlike every other key, so a lookup must spell it "ENUM"
		// exactly.
		PRIMITIVE_MAP.put("ENUM", PropertyType.ENUM);
		PRIMITIVE_MAP.put("Binary", PropertyType.BINARY);
		PRIMITIVE_MAP.put("Stream", PropertyType.STREAM);

		PRIMITIVE_MAP_V2.put("Binary", PropertyType.BINARY);
        PRIMITIVE_MAP_V2.put("Boolean", PropertyType.BOOLEAN);
        PRIMITIVE_MAP_V2.put("Byte", PropertyType.BYTE);
        PRIMITIVE_MAP_V2.put("DateTime", PropertyType.DATETIME);
        PRIMITIVE_MAP_V2.put("Decimal", PropertyType.DECIMAL);
        PRIMITIVE_MAP_V2.put("Double", PropertyType.DOUBLE);
        PRIMITIVE_MAP_V2.put("Single", PropertyType.SINGLE);
        PRIMITIVE_MAP_V2.put("Guid", PropertyType.GUID);
        PRIMITIVE_MAP_V2.put("Int16", PropertyType.SHORT);
        PRIMITIVE_MAP_V2.put("Int32", PropertyType.INTEGER);
        PRIMITIVE_MAP_V2.put("Int64", PropertyType.LONG);
        PRIMITIVE_MAP_V2.put("SByte", PropertyType.SBTYE);
        PRIMITIVE_MAP_V2.put("String", PropertyType.STRING);
        PRIMITIVE_MAP_V2.put("Time", PropertyType.TIME);
        PRIMITIVE_MAP_V2.put("DateTimeOffset", PropertyType.DATETIMEOFFSET);
        PRIMITIVE_MAP_V2.put("Float", PropertyType.FLOAT);

	}
}
