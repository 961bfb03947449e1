/*
 * Builds the Teradata exception-table scripts once the base class reports that a table should be
 * generated. It gathers create and drop statements in pairs for the main table, each child table
 * and the opaque table. It registers them as one online script under the service name, then saves
 * or deploys depending on the save flag.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.teradata;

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

public class TeradataExceptionTable extends TeradataExceptionTableGenerator {
	
	/**
	 * Create statements in generation order. These are instance fields, so a second call on the
	 * same object appends to the statements already collected.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	/**
	 * Drop statement for each create, kept at the same index as the create it reverses.
	 */
	private List<String> negSqlVec = new ArrayList<String> ();

	public TeradataExceptionTable(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource, String defaultSchema,boolean save,
			String exceptionTableLocation, String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation, schemaName, adbPluginConnection);
	
	}

	
	public boolean createExceptionTable() throws Exception {
	
		// The base result gates everything: when it is false, nothing is collected, registered,
		// saved or deployed.
		boolean tableGenerated = super.createExceptionTable();
		
		if(!tableGenerated)
			return tableGenerated;
		
		sqlVec.add(sqlCreateExceptionTable());
		negSqlVec.add(sqlDropExceptionTable());

		// Adds one create/drop pair per child configuration, in the map's iteration order.
		for(TableConfiguration child : childExceptionTableMap.values()) {			
			
			sqlVec.add(sqlCreateChildExceptionTable(child));
			negSqlVec.add(sqlDropChildExceptionTable(child.getChildExceptionTableName()));			
		}
		
		sqlVec.add(sqlCreateOpaqueExceptionTable());
		negSqlVec.add(sqlDropOpaqueExceptionTable());
		
		// Registration happens before save or deploy, so the store already holds the scripts when
		// either of those runs.
		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));	


		if (m_save) {
			save();
		} else {
			deploy();
		}
		
		return true;
	
		
	}
	


}
