/*
 * Sets up change capture for the Db2AS400 variant once the parent createTrigger succeeds. It first
 * makes sure an ADB_SEQTAB table exists in the default schema, creating and committing it at once
 * over the stored connection. It then builds two parallel lists: create statements for the
 * sequence row, publishing table, indexes, triggers and an optional mutex table, and the matching
 * undo statements. Both lists are registered in OnlineScriptsStore under the service name, and the
 * statements are then either saved or deployed depending on m_save.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.db2as400;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Db2AS400Trigger extends Db2AS400PubTableGenerator {
	/**
	 * Index-aligned with negSqlVec: the undo statement for sqlVec entry i sits at negSqlVec index
	 * i, or is null when that step has no undo.
	 */
	List<String> sqlVec = new ArrayList<String>();
	List<String> negSqlVec = new ArrayList<String>();
	/**
	 * Same connection passed to the parent constructor; used here for metadata lookup and direct
	 * DDL outside the stored scripts.
	 */
	protected Connection dbConn;

	/**
	 * Constructor
	 * 
	 * @param dataPoller
	 * @param eventPoller
	 * @param conn
	 *            dbConn connection to database
	 * @param jdbcDataSource
	 *            JDBC connection resource
	 */
	public Db2AS400Trigger(DataEventPoller dataPoller, EventPoller eventPoller, Connection conn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save,
			String triggerLocation, String schemaName, ADBPluginConnection adbPluginConnection) {

		super( dataPoller,  eventPoller, conn, jdbcDataSource, defaultSchema, save, triggerLocation,
				schemaName,  adbPluginConnection);

		dbConn = conn;

	}

	public boolean createTrigger() throws Exception {

		// When the parent check fails, the method stops before touching the database or building
		// any script.
		boolean triggerGenerated = super.createTrigger();

		if (!triggerGenerated) {
			return triggerGenerated;
		}

		// Starts empty, so if getTables returns no rows the comparison below fails and ADB_SEQTAB
		// is created.
		String table = new String();
		DatabaseMetaData dbMetaData = dbConn.getMetaData();

		// The name pattern is a LIKE match, so similarly named tables also come back, and the scan
		// stops at an exact match. With no exact match, ADB_SEQTAB is created right here,
		// outside the stored scripts.
		ResultSet rs = dbMetaData.getTables(null, m_defaultSchema,
				"%ADB_SEQTAB%", new String[] { "TABLE", "VIEW", "SYNONYM",
						"ALIAS" });
		try {
			while (rs.next()) {
				table = rs.getString("TABLE_NAME");
				if (table.equalsIgnoreCase("ADB_SEQTAB")) {
					break;
				}
			}
		} finally {
			rs.close();
		}
		String sql;
		if (!table.equalsIgnoreCase("ADB_SEQTAB")) { // not equal to
			sql = "\nCREATE TABLE " + m_defaultSchema + ".ADB_SEQTAB (\n";
			sql += "\tPUB_TABLE VARCHAR(64) NOT NULL,\n";
			sql += "\tADB_SEQ NUMERIC(20),\n";
			sql += "\tconstraint " + m_defaultSchema
					+ ".ADB_SEQTAB_KEY primary key (PUB_TABLE)\n)";
			// The commit makes the table durable before the scripts run, since this DDL is not
			// part of the undo list.
			Statement statement = dbConn.createStatement();
			try {
				statement.executeUpdate(sql);
				dbConn.commit();
			} finally {
				statement.close();
			}
		}

		// The sequence-table entry is added first so that its undo, the delete, is paired at index
		// 0.
		sqlVec.add(sqlAddSeqTab());

		negSqlVec.add(sqlDelSeqTab());

		sqlVec.add(sqlCreatePubTable());
		negSqlVec.add(sqlDropPubTable());

		sqlVec.add(sqlCreatePubTableIdx1());
		// Index statements have no separate undo; dropping the publishing table removes them.
		negSqlVec.add(null);

		sqlVec.add(sqlCreatePubTableIdx2());
		negSqlVec.add(null);
		
	
			// The insert trigger is always generated; the update and delete triggers below need a
			// primary key.
			sqlVec.add(sqlCreateInsTriForDB2AS400());
			negSqlVec.add(sqlDropTriggerForDB2AS400Insert());
		
		if (hasPrimaryKey()) {
			sqlVec.add(sqlCreateUpdTriForDB2AS400());
			negSqlVec.add(sqlDropTriggerForDB2AS400Update());

			sqlVec.add(sqlCreateDelTriForDB2AS400());
			negSqlVec.add(sqlDropTriggerForDB2AS400Delete());
		}
		

		// The mutex table is added only when load balancing is on and a mutex table name is set.
		if (isLoadBalancing && !StringUtils.isEmpty(mutexTableName)) {
			sqlVec.add(sqlCreateMutexTable());
			negSqlVec.add(sqlDropMutexTable());
		}

		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName,
				serviceName , sqlVec, negSqlVec));

		// The scripts are already registered above, so either branch works from the same lists.
		if (m_save) {
			save();
		} else {
			deploy();
		}
		return true;
	}

}
