/*
 * Builds the full set of Sybase setup statements for one table, each paired with its undo
 * statement, registers them under the service name, and then saves or deploys them.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.sybase;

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

public class SybaseTrigger extends SybasePubTableGenerator{

	/**
	 * Parallel to negSqlVec: the undo statement for sqlVec entry i sits at index i, or null when
	 * there is none.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

  public SybaseTrigger(DataEventPoller dataPoller, EventPoller eventPoller,
		  Connection dbConn,
		  JdbcDataSource jdbcDataSource,
		  String defaultSchema,
		  boolean save,
		  String triggerLocation,
		  String schemaName,
		  ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName, adbPluginConnection);
	}


	@Override
	public boolean createTrigger() throws Exception {
		
		// If the base step generates nothing, no statements are built.
		boolean triggerGenerated = super.createTrigger();
		if(!triggerGenerated){
			return triggerGenerated;
		}

		sqlVec.add(sybaseCreateBasePubTable());
		negSqlVec.add(sqlDropPubTable());
		sqlVec.add(sqlCreatePubTableIdx1());
		negSqlVec.add(null);
		sqlVec.add(sqlCreatePubTableIdx2());
		negSqlVec.add(null);
		sqlVec.add(sybaseGrantInsertPubTableForSQLServer());
		negSqlVec.add(null);
		sqlVec.add(sybaseCreateTriggerForSQLServerInsert());
		negSqlVec.add(sybaseDropTriggerForSQLServerInsert());

		// The update and delete triggers are built only when there is a primary key; their two
		// drops are added in the same order to keep the lists aligned.
		if (hasPrimaryKey() == true) {
			sqlVec.add(sybaseCreateTriggerForSQLServerUpdate());
			sqlVec.add(sybaseCreateTriggerForSQLServerDelete());
			negSqlVec.add(sybaseDropTriggerForSQLServerUpdate());
			negSqlVec.add(sybaseDropTriggerForSQLServerDelete());
		}

		if (isLoadBalancing == true && !StringUtils.isEmpty(mutexTableName)) {
			sqlVec.add(sqlCreateMutexTable());
			negSqlVec.add(sqlDropMutexTable());
		}

		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec,
				negSqlVec));

		// Registration happens before either branch, so the store holds the scripts whether they
		// are saved or deployed.
		if (m_save == true) {
			save();
		} else {
			deploy();
		}
		return true;
	}
}
