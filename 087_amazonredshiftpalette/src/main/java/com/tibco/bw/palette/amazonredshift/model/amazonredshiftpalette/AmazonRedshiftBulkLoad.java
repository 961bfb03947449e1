/*
 * EMF configuration model for a bulk-load activity; it adds validation mode, staging-table, S3
 * bucket URI, data-staged flag, file format, primary key, table and a separate millisecond timeout
 * to the inherited connection, schema and column settings.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

public interface AmazonRedshiftBulkLoad extends AmazonRedshiftPalette {
    boolean isValidationMode();

    void setValidationMode(boolean value);

    String getStagingTable();

    void setStagingTable(String value);

    /**
     * AmazonRedshiftBulkLoadValidator reports an error when this is empty and the attribute has no
     * binding property.
     */
    String getS3BucketURI();

    void setS3BucketURI(String value);

    boolean isIsdatastaged();

    void setIsdatastaged(boolean value);

    String getFileFormat();

    void setFileFormat(String value);

    String getPrimaryKey();

    void setPrimaryKey(String value);

    String getTable();

    void setTable(String value);

    int getTimeout_ms();

    void setTimeout_ms(int value);

}
