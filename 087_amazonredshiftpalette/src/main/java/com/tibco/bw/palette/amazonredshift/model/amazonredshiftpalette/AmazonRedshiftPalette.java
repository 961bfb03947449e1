/*
 * Shared configuration for the bulk-load and data-poller models; it extends the inherited
 * connection and timeout with entity, schema, database and catalog names, an empty-string-as-NULL
 * flag, a column list, a maximum error count and a duplicate-row flag.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import org.eclipse.emf.common.util.EList;

public interface AmazonRedshiftPalette extends AmazonRedshiftAbstractPalette {
    String getEntity();

    void setEntity(String value);

    String getSchema();

    void setSchema(String value);

    String getDatabase();

    void setDatabase(String value);

    String getSrCatalog();

    void setSrCatalog(String value);

    boolean isEmptyStringAsNULL();

    void setEmptyStringAsNULL(boolean value);

    /**
     * The column list has no setter, so columns are added or removed through the returned list.
     */
    EList<EntityColumn> getColumnList();

    int getMaxErrorCount();

    void setMaxErrorCount(int value);

    boolean isInsertDuplicateRows();

    void setInsertDuplicateRows(boolean value);

}
