/*
 * Produces the full forward and undo scripts for an Oracle publication. Once the base
 * createTrigger succeeds, it queues the publication table, the extra columns, two indexes, the
 * sequence, optional grants, the triggers and an optional mutex table. It then registers both
 * lists with OnlineScriptsStore under serviceName and either saves or deploys.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.oracle;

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

public class OracleTrigger extends OraclePubTableGenerator {

	/**
	 * sqlVec and negSqlVec stay index-aligned: entry i of negSqlVec undoes entry i of sqlVec, or
	 * is null when nothing is generated to undo it. Neither list is cleared, so a second
	 * createTrigger call on the same instance appends another set.
	 */
	private List<String> sqlVec = new ArrayList();

	private List<String> negSqlVec = new ArrayList();

	public OracleTrigger(DataEventPoller dataPoller, EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String triggerLocation,
			String schemaName, ADBPluginConnection adbPluginConnection)
	{
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,
				adbPluginConnection);
	}

	/**
	 * generate DDL script for creating publication table and related triggers
	 */
	@Override
	public boolean createTrigger() throws Exception{
		// A false result from the base class stops everything before any statement is queued.
		boolean triggerGenerated = super.createTrigger();
		if (triggerGenerated == false)
			return triggerGenerated;
		// add base PUB table
		sqlVec.add(sqlCreateBasePubTable());
		//ADD ADB columns
		sqlVec.add(addADBColumns());
		// undo statements: drop PUB table, nothing for the added columns
		negSqlVec.add(sqlDropPubTable());
		negSqlVec.add(null);

		// add first and second index
		sqlVec.add(sqlCreatePubTableIdx1());
		negSqlVec.add(null);

		sqlVec.add(sqlCreatePubTableIdx2());
		negSqlVec.add(null);

		// add sequence
		sqlVec.add(sqlCreateSequence());
		negSqlVec.add(sqlDropSequence());

		// grant PUB table for Oracle if needed
		if (this.m_schemaName != null && (this.m_schemaName.length() != 0) && (!(this.m_schemaName.equals(this.m_userName))))
		{
			sqlVec.add(sqlGrantSelectPubTableSeqForOracle());
			negSqlVec.add(null);
			sqlVec.add(sqlGrantInsertPubTableForOracle());
			negSqlVec.add(null);
		}

		sqlVec.add(sqlCreateTriggerForOracleInsert());
		negSqlVec.add(sqlDropTriggerForOracleInsert());

		// Both creates are queued before both drops, which keeps the two lists in the same order.
		if(hasPrimaryKey()) {
			sqlVec.add(sqlCreateTriggerForOracleUpdate());
			sqlVec.add(sqlCreateTriggerForOracleDelete());
			negSqlVec.add(sqlDropTriggerForOracleUpdate());
			negSqlVec.add(sqlDropTriggerForOracleDelete());
		}

		// mutex table for load balancing
		if(isLoadBalancing && !StringUtils.isEmpty(mutexTableName)){
			sqlVec.add(sqlCreateMutexTable());
			negSqlVec.add(sqlDropMutexTable());
		}

		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
		// m_save chooses between save() and deploy(); true is returned either way.
		if(m_save)
			save();
		else
			deploy();
		return true;
	}

}
