/*
 * Fixed option lists for create-table attribute columns: data type codes and key type labels.
 */
package com.tibco.bw.palette.dynamodb.model.utils;

public class Constants 
{
	public static final String CREATE_TABLE_ATTRIBUTE_DATA_TYPES [] = {"S", "N", "B", "J"};
	public static final String CREATE_TABLE_ATTRIBUTE_KEY_TYPES [] = {"HASH", "RANGE", "Expression Name(with #)", "Expression Value(with :)"};
}
