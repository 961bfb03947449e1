/*
 * SQL fragments and XML names shared by the Query, Insert, Update and Delete activities.
 * Statements are built by joining these pieces, so their leading and trailing spaces matter. For
 * example, SELECT_CLAUSE + "a, b" + FROM_CLAUSE + "t" gives "SELECT a, b FROM t".
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime;

public class JdbcActivityConstants {

	/**
	 * These three pieces, with NIL_VALUE, spell the standard xsi:nil="true" attribute from the XML
	 * Schema instance namespace.
	 */
	public static final String SCHEMA_NAMESPACE="http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSI_PREFIX="xsi";
	public static final String NIL_SUFFIX="nil";
    public static final String NIL_VALUE="true";

	public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity";
	
	//Activities
	public static final String QUERY_ACTIVITY = "Query";
	public static final String INSERT_ACTIVITY = "Insert";
	public static final String UPDATE_ACTIVITY = "Update";
	public static final String DELETE_ACTIVITY = "Delete";
	
	//Common
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";

	//Nodes
	public static final String VALUES_NODE = "values";
	public static final String PARAMETERS_NODE = "parameters";
	public static final String RESULTS_NODE = "results";
	public static final String ITEMS_NODE = "items";
	public static final String ROWS_AFFECTED_NODE = "rowsAffected";
	public static final String ROWS_ATTEMPTED_NODE = "rowsAttempted";
	
	//Query
	public static final String SELECT_CLAUSE = "SELECT ";
	public static final String FROM_CLAUSE = " FROM ";
	
	//Delete Update
	public static final String WHERE_CLAUSE = " WHERE ";
	/**
	 * Each where-clause column gets this suffix, so columns A and B give " WHERE A = ? AND B = ?
	 * AND ". AND_SUBSTRING has the same text as that trailing tail.
	 */
	public static final String PARAMETERIZED_AND_CLAUSE = " = ? AND ";
	public static final String PARAMETERIZED_LIKE_AND_CLAUSE = " like ? AND ";
	public static final String AND_SUBSTRING=" AND ";
	public static final String COMMA=", ";
	/**
	 * No trailing space here, unlike the other clause openers; DELETE_CLAUSE + FROM_CLAUSE + "t"
	 * gives "DELETE FROM t".
	 */
	public static final String DELETE_CLAUSE = "DELETE";
	
	//Update
	public static final String UPDATE_CLAUSE = "UPDATE ";
	public static final String SET_CLAUSE = " SET ";
	/**
	 * Same pattern as the AND suffix: the last column leaves a trailing ", ", which matches COMMA.
	 */
	public static final String PARAMETERIZED_COMMA_CLAUSE = " = ?, ";
	
	//Insert
	public static final String INSERT_CLAUSE = "INSERT INTO ";
	public static final String OPENING_BRACKET = "(";
	public static final String CLOSING_BRACKET = ")";
	public static final String VALUES_CLAUSE = " VALUES ";
	
	

}
