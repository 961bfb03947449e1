/*
 * Builds the DB2 create and drop statements for a merger's exception tables once the base
 * generator agrees to proceed, registers them as a script pair under the service name, and then
 * saves or deploys them. The connection, names, column data and flags come from inherited fields
 * set through the constructor.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.db2;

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

public class Db2ExceptionTable extends Db2ExceptionTableGenerator {

	/**
	 * Holds the create statements; negSqlVec holds the matching drop statements in the same order,
	 * so entry i of one undoes entry i of the other.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	/**
	 * @param dataMerger
	 * @param dbMerger
	 * @param dbConn
	 * @param jdbcDataSource
	 * @param defaultSchema
	 * @param save
	 * @param exceptionTableLocation
	 * @param schemaName
	 * @param adbPluginConnection
	 */
	public Db2ExceptionTable(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save,
				exceptionTableLocation, schemaName, adbPluginConnection);
	}

	@Override
	public boolean createExceptionTable() throws Exception {
		boolean tableGenerated = super.createExceptionTable();
		// When the base step reports false, nothing is registered, saved or deployed.
		if (! tableGenerated) {
			return tableGenerated;
		}
		
		sqlVec.add(sqlCreateExceptionTable());
		negSqlVec.add(sqlDropExceptionTable());

		for (TableConfiguration child : childExceptionTableMap.values()) {
			sqlVec.add(sqlCreateChildExceptionTable(child));
			negSqlVec.add(sqlDropChildExceptionTable(child
					.getChildExceptionTableName()));
		}

		// The opaque statement is an empty string when that table has no name or already exists;
		// it is still added, which keeps the two lists the same length.
		sqlVec.add(sqlCreateOpaqueExceptionTable());
		negSqlVec.add(sqlDropOpaqueExceptionTable());

		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName,
				serviceName, sqlVec, negSqlVec));

		// m_save chooses between writing the scripts out and applying them to the database.
		if (m_save) {
			save();
		} else {
			deploy();
		}
		return true;
	}

}
