/*
 * Carries the select results from DataSelectorHelper.processData to generateOutput. It holds the
 * executed SQL string, an exception flag, error and message text, and a map from statement count
 * to per-statement query results. The constructor starts the map empty, so getComplexOutMap
 * returns a map and not null until setComplexOutMap replaces it.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector;

import com.google.cloud.bigquery.TableResult;
import com.tibco.bw.palette.bigquery.runtime.dataselector.input.StatementFields;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataSelectorOutputData {

    private String error_des;
    private String sqlString;
    private String message;
    /**
     * A boxed Boolean, so it is null until setIsException is called; processData sets it to false.
     */
    private Boolean isException;
    private Map<Integer, Map<StatementFields, TableResult>> complexOutMap;

    public DataSelectorOutputData() {
        // A LinkedHashMap keeps entries in insertion order, which matches statement order.
        complexOutMap = new LinkedHashMap<Integer, Map<StatementFields, TableResult>>();
    }

    public Boolean getIsException() {
        return isException;
    }

    public void setIsException(Boolean isException) {
        this.isException = isException;
    }

    public Map<Integer, Map<StatementFields, TableResult>> getComplexOutMap() {
        return complexOutMap;
    }

    /**
     * Stores the caller's map itself, so later changes to that map remain visible through this
     * object.
     */
    public void setComplexOutMap(Map<Integer, Map<StatementFields, TableResult>> complexOutMap) {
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

}
