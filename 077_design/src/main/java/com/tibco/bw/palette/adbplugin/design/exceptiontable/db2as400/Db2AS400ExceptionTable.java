/*
 * Builds the DB2 for AS400 exception-table scripts, but only after the parent's
 * createExceptionTable succeeds. It makes one create and one drop statement for the main table,
 * for each configured child table and for the opaque table, kept in matching order in two lists.
 * The lists are registered in OnlineScriptsStore under serviceName, and then save() or deploy()
 * runs depending on m_save.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.db2as400;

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

public class Db2AS400ExceptionTable extends Db2AS400ExceptionTableGenerator {
	/**
	 * Create statements and the drop statements that undo them, paired by index. A skipped step
	 * comes back from the generator as an empty string and is stored as well. Because these are
	 * fields, a second createExceptionTable call on one instance appends to the first call's
	 * entries.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	public Db2AS400ExceptionTable(DataMerger dataMerger, DBMerger dbMerger, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String exceptionTableLocation,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation, schemaName,
				adbPluginConnection);
	}

	@Override
	public boolean createExceptionTable() throws Exception {
		// A false result from the parent stops here, so nothing is added to OnlineScriptsStore and
		// neither save nor deploy runs.
		boolean tableGenerated = super.createExceptionTable();
		if (!tableGenerated) {
			return tableGenerated;
		}

		sqlVec.add(sqlCreateExceptionTable());
		negSqlVec.add(sqlDropExceptionTable());

		for (TableConfiguration child : childExceptionTableMap.values()) {
			sqlVec.add(sqlCreateChildExceptionTable(child));
			negSqlVec.add(sqlDropChildExceptionTable(child.getChildExceptionTableName()));
		}

		sqlVec.add(sqlCreateOpaqueExceptionTable());
		negSqlVec.add(sqlDropOpaqueExceptionTable());
		// The scripts are registered before save or deploy, so they are already stored if either
		// of those throws.
		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));

		if (m_save) {
			save();
		} else {
			deploy();
		}
		return true;
	}

}
