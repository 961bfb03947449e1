/*
 * Holds the outcome of a request or batch: per-statement results, the SQL last run, an error
 * description, a message and a failure flag. Data handlers fill it, and it is passed to
 * RequestReplyOutputUtil to build the output node.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestReplyOutputData {

	/**
	 * Keyed by statement position from 1; it starts as an empty map, so it stays non-null unless a
	 * setter passes null.
	 */
	private Map<Integer,Map<StatementFields,DBResult>> complexOutMap = new LinkedHashMap<Integer,Map<StatementFields,DBResult>>();

	private String error_des;
	private String sqlString;
	private String message;
	/**
	 * A Boolean object, so it is null until a handler sets it; unboxing it before then throws a
	 * NullPointerException.
	 */
	private Boolean isException;
	
	public Boolean getIsException() {
		return isException;
	}

	public void setIsException(Boolean isException) {
		this.isException = isException;
	}

	public Map<Integer,Map<StatementFields,DBResult>> getComplexOutMap() {
		return complexOutMap;
	}

	public void setComplexOutMap(Map<Integer,Map<StatementFields,DBResult>> complexOutMap) {
		this.complexOutMap = complexOutMap;
	}

	public String getError_des() {
		return error_des;
	}

	public void setError_des(String error_des) {
		this.error_des = error_des;
	}

	public String getSqlString() {
		return sqlString;
	}

	public void setSqlString(String sqlString) {
		this.sqlString = sqlString;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		// Prints the whole result map, so the text grows with the number of results held.
		return new StringBuilder("RequestReplyOutputData [complexOutMap=").append(complexOutMap).append(", error_des=").append(error_des)
				.append(", sqlString=").append(sqlString).append(", message=").append(message)
				.append(", isException=").append(isException).append("]").toString();
	}
	


}
