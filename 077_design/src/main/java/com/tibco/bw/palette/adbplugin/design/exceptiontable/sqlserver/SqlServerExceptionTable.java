/*
 * Builds and runs the SQL Server exception-table scripts. It runs only when the inherited
 * createExceptionTable reports success. It collects create statements and matching drop statements
 * for the main table, each child table and the opaque table. It registers them as one OnlineScript
 * under serviceName, then either saves or deploys them depending on m_save.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.sqlserver;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SqlServerExceptionTable extends SqlServerExceptionTableGenerator {

	/**
	 * Create statements are in sqlVec and drop statements are in negSqlVec, and each drop sits at
	 * the same index as its create. Both lists are appended to and never cleared here, so a second
	 * call adds to the same lists.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	public SqlServerExceptionTable(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema,
				save, exceptionTableLocation, schemaName, adbPluginConnection);

	}

	
	@Override
	public boolean createExceptionTable() throws Exception {
		// If the base step returns false, no statements are built, nothing is registered, and save
		// or deploy is skipped.
		boolean tableGenerated = super.createExceptionTable();
		if(!tableGenerated){
			return tableGenerated;
		}
		sqlVec.add(sqlCreateExceptionTable());
		negSqlVec.add(sqlDropExceptionTable());
		
		// The create methods may return an empty string, for example when no child table name is
		// set. That string is still added, so the two lists stay the same length.
		Collection<TableConfiguration> tableConfigurations = childExceptionTableMap.values();
		for(TableConfiguration child : tableConfigurations){
			sqlVec.add(sqlCreateChildExceptionTable(child));
			negSqlVec.add(sqlDropChildExceptionTable(child.getChildExceptionTableName()));
		}
		
		sqlVec.add(sqlCreateOpaqueExceptionTable());
		negSqlVec.add(sqlDropOpaqueExceptionTable());
		
		// The script is registered before save or deploy runs, so it is already in the store when
		// either of them runs.
		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
		
		if(m_save)
			save();
		else
			deploy();
		
		return true;
	}
}
