package com.tibco.bw.palette.drarirex.runtime.schema;

import java.util.List;

/**
 * A record holds fields and child records of its own type, so records form a tree and any code
 * that walks one must recurse. Both lists are kept by reference and stay null until set, so
 * callers must allow for null.
 */
public class PsRecordsRuntime {

    private String recordName;
    private List<PsFieldsRuntime> fields;
    private List<PsRecordsRuntime> records;

    /**
     * Gets the record name.
     * 
     * @return String
     */
    public String getRecordName() {
        return recordName;
    }

    /**
     * Sets the record name.
     * 
     * @param value
     *     will be the name
     */
    public void setRecordName(String value) {
        this.recordName = value;
    }

    /**
     * Gets the fields of the record.
     * 
     * @return List
     */
    public List<PsFieldsRuntime> getFields() {
        return fields;
    }

    /**
     * Sets the fields of the record.
     * 
     * @param value
     *     will be the fields
     */
    public void setFields(List<PsFieldsRuntime> value) {
        this.fields = value;
    }

    /**
     * Gets the child records.
     * 
     * @return List
     */
    public List<PsRecordsRuntime> getRecords() {
        return records;
    }

    /**
     * Sets the child records.
     * 
     * @param value
     *     will be the child records
     */
    public void setRecords(List<PsRecordsRuntime> value) {
        this.records = value;
    }

}
