/*
 * Describes the whole connection resource: the connection settings, pool sizes and thread count,
 * plus the list of entities read from the database schema, each with its own columns.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Represents the object of model type
 */
public interface SapHanaDbJdbc extends SubstitutableObject {

    String getDatabaseURL();

    void setDatabaseURL(String value);

    String getUsername();

    void setUsername(String value);

    String getPassword();

    void setPassword(String value);
    
    int getConnectionTimeout();

    void setConnectionTimeout(int value);

    String getCatalog();
    
    void setCatalog(String value);
    
    int getMaxPoolSize();
    
    void setMaxPoolSize(int value);
    
    int getMinPoolSize();
    
    void setMinPoolSize(int value);
    
    int getThreadNum();

    void setThreadNum(int value);
    
    /**
     * The list holds the entities, so the schema page reads from and refreshes into it.
     */
    EList<Entity> getEntityList();
}
