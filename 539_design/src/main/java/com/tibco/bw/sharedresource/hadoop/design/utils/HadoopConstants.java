/*
 * Holds the editor header text and the column-title arrays for the property tables; each array's
 * order matches the column indexes that the matching label provider reads.
 */
package com.tibco.bw.sharedresource.hadoop.design.utils;

/**
 * define the database editor's constant property. 
 *
 */
public class HadoopConstants {

	public static final String DATABASE_EDITOR_HEADER = "Database and Table Editor";

	public static final String[] DATABASE_PROPERTY_COLUMNS = { "Name", "Value" };
	
	
	public static final String[] TABLE_COLUMN_PROPERTY_COLUMNS= { "Name" , "Type" , "AdvancedType" , "Comment"};
	
	public static final String[] PARTITION_COLUMN_PROPERTY_COLUMNS={ "Name" , "Type" , "Comment"};
	
	public static final String[] TABLE_PROPERTY_COLUMNS={ "Name" , "Value"};
	
	
}
