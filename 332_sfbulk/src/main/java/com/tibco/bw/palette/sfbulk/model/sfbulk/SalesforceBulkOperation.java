package com.tibco.bw.palette.sfbulk.model.sfbulk;

import org.eclipse.emf.common.util.EMap;

public interface SalesforceBulkOperation extends SalesforceBulkAbstractObject {
    String getOperation();

    void setOperation(String value);

    String getFormat();

    void setFormat(String value);

    String getObject();

    void setObject(String value);

    /**
     * Get the full path to the csv/xml file
     */
    String getFileName();

    /**
     * Set the full path to the csv/xml file
     */
    void setFileName(String value);

    /**
     * Size of the queue of records that are processed together.
     * 
     * @generated
     */
    long getBatchSize();

    /**
     * Sets size of the queue of records.
     * 
     * @generated
     */
    void setBatchSize(long value);

    /**
     * should the batch be processed serially
     * 
     * @generated
     */
    boolean isSerialProcessing();

    /**
     * Sets if the batch should be processed serially.
     * 
     * @generated
     */
    void setSerialProcessing(boolean value);

    EMap<String, String> getMapper();

}
