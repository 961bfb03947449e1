/*
 * Mutable holder for a component interface's properties: a flat list of fields plus a list of
 * records, each of which can nest further fields and records.
 */
package com.tibco.bw.palette.drarirex.runtime.schema;

import java.util.List;

public class CIPropertiesRuntime {

    private List<PsFieldsRuntime> fields;
    private List<PsRecordsRuntime> records;

    public List<PsFieldsRuntime> getFields() {
        return fields;
    }

    public void setFields(List<PsFieldsRuntime> fields) {
        this.fields = fields;
    }

    public List<PsRecordsRuntime> getRecords() {
        return records;
    }

    public void setRecords(List<PsRecordsRuntime> records) {
        this.records = records;
    }
}
