/*
 * Insert activity model: the base features plus a batch size, a batch-failure fault flag, and the
 * import-from-statement switch with its file type.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

public interface SapHanaDbInsert extends SapHanaDbJdbcPalette {

    int getBatchSize();

    void setBatchSize(int value);

    boolean isUseImportFromStmt();

    void setUseImportFromStmt(boolean value);

    String getImportFileType();

    void setImportFileType(String value);

    boolean isFaultOnBatchFailure();

    void setFaultOnBatchFailure(boolean value);
}
