package com.tibco.bw.palette.sfbulk.model.sfbulk;

import org.eclipse.emf.common.util.EList;

public interface SalesforceBulkQuery extends SalesforceBulkAbstractObject {
    String getQuerytype();

    void setQuerytype(String value);

    String getFormat();

    void setFormat(String value);

    String getQuery();

    void setQuery(String value);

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

    EList<PreparedParameterType> getPreparedParameters();

}
