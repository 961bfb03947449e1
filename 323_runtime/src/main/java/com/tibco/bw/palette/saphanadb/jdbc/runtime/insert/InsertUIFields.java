/*
 * Holds the insert-only settings that InsertReadUI copies from the model, on top of the common
 * UIFields.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.insert;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.UIFields;

public class InsertUIFields extends UIFields {
    private boolean useImportFromStmt;
    private String importFileType;
    /**
     * The setter does not check this value; InsertReadUI only stores it after confirming it is
     * positive.
     */
    private int batchSize;
    /**
     * Copied as configured; this class does not act on it.
     */
    private boolean faultOnBatchFailure;

    public boolean isUseImportFromStmt() {
        return useImportFromStmt;
    }

    public void setUseImportFromStmt(boolean useImportFromStmt) {
        this.useImportFromStmt = useImportFromStmt;
    }

    public String getImportFileType() {
        return importFileType;
    }

    public void setImportFileType(String importFileType) {
        this.importFileType = importFileType;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public boolean isFaultOnBatchFailure() {
        return faultOnBatchFailure;
    }

    public void setFaultOnBatchFailure(boolean faultOnBatchFailure) {
        this.faultOnBatchFailure = faultOnBatchFailure;
    }
}
