/*
 * Describes one database object, addressed by database, schema and entity name, that owns its
 * columns.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface Entity extends SubstitutableObject {
    
    String getDatabaseName();
    
    void setDatabaseName(String value);
    
    String getSchemaName();
    
    void setSchemaName(String value);
    
    String getEntityName();
    
    void setEntityName(String value);

    /**
     * There is no setter, so columns are added or removed on the returned list itself.
     */
    EList<Column> getColumnList();
    
}
