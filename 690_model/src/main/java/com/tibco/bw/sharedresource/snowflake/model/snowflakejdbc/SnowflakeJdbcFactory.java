/*
 * Creates the connection, entity and column model objects; eINSTANCE is set by
 * SnowflakeJdbcFactoryImpl.init() when this interface is first loaded.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SnowflakeJdbcFactory extends EFactory {
    
    SnowflakeJdbcFactory eINSTANCE = SnowflakeJdbcFactoryImpl.init();

    SnowflakeJdbc createSnowflakeJdbc();
    
    Entity createEntity();

    Column createColumn();

    SnowflakeJdbcPackage getSnowflakeJdbcPackage();

}
