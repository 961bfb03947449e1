/*
 * Builds the MySQL scripts that create the exception tables, and the scripts that undo them, once
 * the superclass allows generation. It records them in OnlineScriptsStore under the service name,
 * then saves or deploys them. Each forward statement group has a matching drop statement in the
 * undo list: the main exception table first, then one group per child table, then the opaque
 * table.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.mysql;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class MySqlExceptionTable extends MySqlExceptionTableGenerator
{
    /**
     * Forward DDL statements in run order. Entries can be empty strings when a generator method
     * has no table name to work with.
     */
    private List<String> sqlVec = new ArrayList<String>();
    /**
     * Drop statements that undo what sqlVec creates, one per created table, in the same table
     * order.
     */
    private List<String> negSqlVec = new ArrayList<String>();

	public MySqlExceptionTable(DataMerger dataMerger, DBMerger dbMerger,Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation,
				schemaName, adbPluginConnection);

	}
    
	
    @Override
    public boolean createExceptionTable() throws Exception
    {
        // The superclass decides whether generation goes ahead. On false, nothing is added,
        // stored, saved or deployed.
        boolean tableGenerated = super.createExceptionTable();
        if(!tableGenerated){
        	return tableGenerated;
        }
	    // Create must come before the ADB-column and primary-key alters, because both of those
	    // alter the table just created.
	    sqlVec.add(sqlCreateExceptionTable());
	    sqlVec.add(sqlAddADBColumnsToExceptionTable());
	    sqlVec.add(sqlAlterExceptionTableForMySQLPK());
	    
	    negSqlVec.add(sqlDropExceptionTable());
        // Add Child Exception Table
        for (TableConfiguration child : childExceptionTableMap.values())
        {
        	// sqlCreateChildExceptionTable resets the shared schema and table fields from the
        	// child's name. The next two calls rely on that schema.
        	sqlVec.add(sqlCreateChildExceptionTable(child));
    	    sqlVec.add(sqlAddADBColumnsToChildExceptionTable(child.getChildExceptionTableName()));
    	    sqlVec.add(sqlAlterChildExceptionTableForMySQLPK(child));
    	    
    	    negSqlVec.add(sqlDropChildExceptionTable(child.getChildExceptionTableName()));
        }
        // Add OPAQUE Exception Table
        sqlVec.add(sqlCreateOpaqueExceptionTable());
	    negSqlVec.add(sqlDropOpaqueExceptionTable());
	    // The script is stored before save or deploy runs, so the store holds it whichever branch
	    // is taken.
	    OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
	
       // Either save the script or deploy it directly
	    if (m_save)
	    {
            save();
		}
         else{
        	 deploy();
         }
     return true;
    }
}
