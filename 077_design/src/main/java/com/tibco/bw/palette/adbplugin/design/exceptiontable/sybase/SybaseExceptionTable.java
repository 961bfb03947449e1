/*
 * Builds and runs the Sybase exception-table scripts once the inherited createExceptionTable
 * succeeds. It collects create and drop statements for the main table, then the opaque table, then
 * each child table. It registers them as one OnlineScript under serviceName and finally saves or
 * deploys them according to m_save.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.sybase;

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

public class SybaseExceptionTable extends SybaseExceptionTableGenerator {

	/**
	 * Create statements are in sqlVec and drop statements are in negSqlVec, paired by index.
	 * Neither list is cleared, so repeated calls keep appending.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	public SybaseExceptionTable(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema,
				save, exceptionTableLocation, schemaName, adbPluginConnection);

	}
	
	
	@Override
	public boolean createExceptionTable() throws Exception {
		// When the base step returns false, no statements are built and neither save nor deploy
		// runs.
		boolean tableGenerated = super.createExceptionTable();
		if(!tableGenerated){
			return tableGenerated;
		}
		
		sqlVec.add(sybaseCreateExceptionTable());
		negSqlVec.add(sybaseDropExceptionTable());
		
		// Here the opaque table is added before the child tables, so its create and drop come
		// second in both lists.
		sqlVec.add(sybaseCreateOpaqueExceptionTable());
		negSqlVec.add(sybaseDropOpaqueExceptionTable());
		
		Collection<TableConfiguration> tableConfigurations = childExceptionTableMap.values();
		// Children are processed in the iteration order of childExceptionTableMap's values. An
		// empty create string is still paired with its drop.
		for(TableConfiguration child : tableConfigurations){
			sqlVec.add(sybaseCreateChildExceptionTable(child));
			negSqlVec.add(sybaseDropChildExceptionTable(child.getChildExceptionTableName()));
		}
		
		// The store entry exists before save or deploy is called.
		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
		
		if(m_save)
			save();
		else
			deploy();
		return true;
	}
	
}
