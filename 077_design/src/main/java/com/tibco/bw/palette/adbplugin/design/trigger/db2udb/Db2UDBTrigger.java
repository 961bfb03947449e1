/*
 * Produces the DB2 UDB setup once the parent createTrigger succeeds. It builds parallel create and
 * undo statement lists for the publishing table, its two indexes, the insert trigger, and, when a
 * primary key exists, the update and delete triggers, plus an optional mutex table. The lists go
 * to OnlineScriptsStore under the service name, and the statements are then saved or deployed
 * depending on m_save.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.db2udb;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Db2UDBTrigger extends Db2UDBPubTableGenerator {

	/**
	 * Kept index-aligned with negSqlVec; null undo entries mark steps with no drop statement.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	public Db2UDBTrigger(  DataEventPoller dataPoller, EventPoller eventPoller, Connection conn, JdbcDataSource jdbcDataSource,
			String defaultSchema, boolean save, String triggerLocation, String schemaName, ADBPluginConnection adbPluginConnection) {

		super( dataPoller,  eventPoller, conn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,  adbPluginConnection);
	}

	public boolean createTrigger() throws Exception {

		// If the parent reports failure, nothing is added or registered.
		boolean triggerGenerated = super.createTrigger();
		if (!triggerGenerated) {
			return triggerGenerated;
		}

		sqlVec.add(sqlCreatePubTable());
		negSqlVec.add(sqlDropPubTable());

		sqlVec.add(sqlCreatePubTableIdx1());
		negSqlVec.add(null);

		sqlVec.add(sqlCreatePubTableIdx2());
		negSqlVec.add(null);
		
		sqlVec.add(sqlCreateInsertTriggerForDB2UDB());
		negSqlVec.add(sqlDropTriggerForDB2UDBInsert());

		// The update trigger matches rows by key columns, so both the update and delete triggers
		// are generated only when the table has a primary key.
		if (hasPrimaryKey()) {
			sqlVec.add(sqlCreateUpdateTriggerForDB2UDB());
			negSqlVec.add(sqlDropTriggerForDB2UDBUpdate());
			
			sqlVec.add(sqlCreateDeleteTriggerForDB2UDB());
			negSqlVec.add(sqlDropTriggerForDB2UDBDelete());
			
		}

		if (isLoadBalancing && !StringUtils.isEmpty(mutexTableName)) {
			sqlVec.add(sqlCreateMutexTable());
			negSqlVec.add(sqlDropMutexTable());
		}

		// Registration happens before save or deploy, so the stored script exists whichever branch
		// runs.
		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName,
				serviceName, sqlVec, negSqlVec));

		if (m_save) {
			save();
		} else {
			deploy();
		}
		return true;
	}

}
