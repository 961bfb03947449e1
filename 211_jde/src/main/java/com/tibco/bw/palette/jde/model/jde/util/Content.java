/*
 * Holds a fixed set of string constants, with no state or methods, for other code to use as shared
 * names. Each member is a public static final String set from a literal, so Java inlines it into
 * every class that reads it at compile time. Changing a value therefore needs those classes to be
 * recompiled too.
 */
package com.tibco.bw.palette.jde.model.jde.util;

public class Content {
	// Constant
	public static final String TABLE = "Table";
	/**
	 * TABLE, VIEW and TC hold three distinct values, so a comparison by string equality matches at
	 * most one of them.
	 */
	public static final String VIEW = "View";
	public static final String TC = "TC";
	public static final String LIST_CREATE = "ListCreate";
	public static final String LIST_RETRIVE = "ListRetrieve";
	public static final String LIST_DELETE = "ListDelete";
	/**
	 * Holds the same value as LIST_MODEL_COLATT_TABLENAME, so comparing a string against either
	 * one cannot tell the two apart.
	 */
	public static final String LIST_MODEL_TABLENAME = "TableName";
	public static final String LIST_MODEL_TABLETYPE = "TableType";
	public static final String LIST_MODEL_TCNAME = "TCName";
	public static final String LIST_MODEL_TCVERSION = "TCVersion";
	public static final String LIST_MODEL_DATASELECTION = "DataSelection";
	public static final String LIST_MODEL_DATASEQUENCING = "DataSequencing";
	public static final String LIST_MODEL_DATASEQUENCING_SORT = "Sort";
	public static final String LIST_MODEL_CLAUSETYPE = "ClauseType";
	public static final String LIST_MODEL_CLAUSETYPE_CLAUSENAME = "ClauseName";
	public static final String LIST_MODEL_CLAUSETYPE_OPERATIONTYPE = "OperationType";
	public static final String LIST_MODEL_COLATT = "ColumnAttributes";
	public static final String LIST_MODEL_COLATT_COLNAME = "ColumnName";
	public static final String LIST_MODEL_COLATT_INSTANCE = "Instance";
	public static final String LIST_MODEL_COLATT_ALIAS = "Alias";
	public static final String LIST_MODEL_COLATT_TABLENAME = "TableName";
	public static final String LIST_MODEL_OPRANGE = "OpRange";
	public static final String LIST_MODEL_OPRANGE_FROM = "LiteralFrom";
	public static final String LIST_MODEL_OPRANGE_TO = "LiteralTo";
	public static final String LIST_MODEL_OPRAND = "Oprand";
	public static final String LIST_MODEL_OPLIST = "OpList";
	public static final String LIST_MODEL_LITERALVALUE = "LiteralValue";
	public static final String LIST_MODEL_HANDLE = "Handle";
	public static final String LIST_MODEL_FRAOMVALUE = "From";
	public static final String LIST_MODEL_TOVALUE = "To";
	public static final String LIST_MODEL_SESSION = "Session";
	public static final String LIST_MODEL_SIZE = "Size";
	public static final String LIST_MODEL_RETURNCODE = "ReturnCode";
	
	/**
	 * RESULT_MESSAGE_GROUP, RESULT_MESSAGE_ID and RESULT_MESSAGE share no value with any
	 * LIST_MODEL constant.
	 */
	public static final String RESULT_MESSAGE_GROUP = "Messages";
	public static final String RESULT_MESSAGE_ID = "ID"; 
	public static final String RESULT_MESSAGE = "Message"; 
}
