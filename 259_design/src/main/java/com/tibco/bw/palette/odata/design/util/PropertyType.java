/*
 * Lists kinds of property, each carrying a lower-case type label and an integer category. Kinds
 * that share a category share a set of filter operations, for example BYTE, SBTYE, SHORT and
 * INTEGER all have category 4 and all get IntegerOperation. getOperations chooses the array of
 * filter operations for a kind from the version string. The version ODataCommonConstants.VERSION4
 * uses the V4 variants. Any other version, null included, uses the V1_3 variants.
 */
package com.tibco.bw.palette.odata.design.util;

import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.ODataOperations;

public enum PropertyType {
	/**
	 * NULL is declared first, so its ordinal is 0 and GUID's is 1. Shared categories: 4 for the
	 * four small integer kinds, 6 for DECIMAL, FLOAT, SINGLE and DOUBLE, 11 for TIMEOFDAY and
	 * DURATION, and 13 for BINARY and STREAM. The labels "Guid" and "dateTime" differ in case from
	 * the other labels.
	 */
	NULL("", 0), GUID("Guid", 1), BOOLEAN("boolean", 2), STRING("string", 3), BYTE(
			"byte", 4), SBTYE("sbyte", 4), SHORT("short", 4), INTEGER(
			"integer", 4), LONG("long", 5), DECIMAL("decimal", 6), FLOAT(
			"float", 6), SINGLE("single", 6), DOUBLE("double", 6), DATETIMEOFFSET(
			"datetimeoffset", 7), DATETIME("dateTime", 8), DATE("date", 9), TIME(
			"time", 10), TIMEOFDAY("timeofday", 11), DURATION("duration", 11), ENUM(
			"enumeration", 12), BINARY("base64binary", 13), STREAM("binary", 13);

	private String type;
	private int category;

	private PropertyType(String type, int category) {
		this.type = type;
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public int getCategory() {
		return category;
	}

	/**
	 * Returns the values() array of the chosen operation enum, which is a fresh array on each
	 * call, or null for NULL, BINARY and STREAM, so callers must handle null.
	 */
	public ODataOperations.FilterOperation[] getOperations(String version) {
		ODataOperations.FilterOperation[] operations = null;

		// The constant is on the left of equals, so a null version goes to the V1_3 branch instead
		// of throwing.
		if (ODataCommonConstants.VERSION4.equals(version)) {
			switch (this) {
			case GUID:
				operations = ODataOperations.GuidOperationV4.values();
				break;
			case BOOLEAN:
				operations = ODataOperations.BooleanOperation.values();
				break;
			case STRING:
				operations = ODataOperations.StringOperationV4.values();
				break;
			case BYTE:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case SBTYE:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case SHORT:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case INTEGER:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case LONG:
				operations = ODataOperations.LongIntegerOperation.values();
				break;
			// DECIMAL, FLOAT, SINGLE and DOUBLE all share FloatingOperation, and so does DURATION
			// below.
			case DECIMAL:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case FLOAT:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case SINGLE:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case DOUBLE:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case DATETIMEOFFSET:
				operations = ODataOperations.DateTimeOffsetOperationV4.values();
				break;
			case DATETIME:
				operations = ODataOperations.DateTimeOperationV4.values();
				break;
			case DATE:
				operations = ODataOperations.DateOperation.values();
				break;
			// TIME gets the same operations as DATETIME in this branch and in the other one.
			case TIME:
				operations = ODataOperations.DateTimeOperationV4.values();
				break;
			case TIMEOFDAY:
				operations = ODataOperations.DurationOperation.values();
				break;
			case DURATION:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case ENUM:
				operations = ODataOperations.EnumOperation.values();
				break;
			// These kinds, and any kind without a case, give null, meaning no filter operations
			// are offered.
			case NULL:
			case BINARY:
			case STREAM:
			default:
				operations = null;
			}
		} else {
			// This branch differs from the V4 branch only for GUID, STRING, LONG, DATETIMEOFFSET,
			// DATETIME and TIME. Every other kind maps to the same enum in both branches.
			switch (this) {
			case GUID:
				operations = ODataOperations.GuidOperationV1_3.values();
				break;
			case BOOLEAN:
				operations = ODataOperations.BooleanOperation.values();
				break;
			case STRING:
				operations = ODataOperations.StringOperationV1_3.values();
				break;
			case BYTE:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case SBTYE:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case SHORT:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case INTEGER:
				operations = ODataOperations.IntegerOperation.values();
				break;
			case LONG:
				operations = ODataOperations.LongIntegerOperationV1_3.values();
				break;
			case DECIMAL:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case FLOAT:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case SINGLE:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case DOUBLE:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case DATETIMEOFFSET:
				operations = ODataOperations.DateTimeOffsetOperationV1_3.values();
				break;
			case DATETIME:
				operations = ODataOperations.DateTimeOperationV1_3.values();
				break;
			case DATE:
				operations = ODataOperations.DateOperation.values();
				break;
			case TIME:
				operations = ODataOperations.DateTimeOperationV1_3.values();
				break;
			case TIMEOFDAY:
				operations = ODataOperations.DurationOperation.values();
				break;
			case DURATION:
				operations = ODataOperations.FloatingOperation.values();
				break;
			case ENUM:
				operations = ODataOperations.EnumOperation.values();
				break;
			case NULL:
			case BINARY:
			case STREAM:
			default:
				operations = null;
			}
		}

		return operations;
	}

	/**
	 * Prints 1, the ordinal of GUID, because NULL comes before it in the declaration order.
	 */
	public static void main(String[] args) {
		System.out.println(GUID.ordinal());
	}
}
