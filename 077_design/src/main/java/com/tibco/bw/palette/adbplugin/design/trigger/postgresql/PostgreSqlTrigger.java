/*
 * Builds the ordered list of PostgreSQL statements that set up change capture for one table, pairs
 * each with an undo statement, registers both lists under the service name and then either saves
 * or deploys them. The base class's createTrigger runs first and stops the sequence when its check
 * fails. The publishing table, its two indexes and its sequence come first, then optional grants,
 * the triggers and an optional mutex table.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.postgresql;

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

public class PostgreSqlTrigger extends PostgreSqlPubTableGenerator{

	/**
	 * Statements run forward in this order. Entry i of negSqlVec undoes entry i of sqlVec, so both
	 * lists must always grow together.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	public PostgreSqlTrigger(
			DataEventPoller dataPoller, 
			EventPoller	eventPoller,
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
		// A false result from the base check ends the method before any statement is recorded,
		// saved or deployed.
		boolean triggerGenerated = super.createTrigger();
		if (!triggerGenerated) { // trigger checking found a problem
			return triggerGenerated;
		}
		/*postgre Create trigger*/
        /*record the SQL operations*/
        sqlVec.add(sqlCreatePubTable());
        negSqlVec.add(sqlDropPubTable());
        
        sqlVec.add(sqlCreatePubTableIdx1());
        // A null undo entry keeps the two lists aligned for a step with no undo of its own; here
        // the index is presumably removed along with its table.
        negSqlVec.add(null);
        
        sqlVec.add(sqlCreatePubTableIdx2());
        negSqlVec.add(null);
        
        sqlVec.add(sqlCreatePostgreSqlSequence());
        negSqlVec.add(sqlDropPostgreSqlSequence());
        
        // Grants are added only when a schema is set and it differs from the connection user name.
        if(m_schemaName != null && m_schemaName.length() != 0 && !m_schemaName.equals(m_userName)){
        	sqlVec.add(sqlGrantSelectPubTableSeqForPostgreSQL());
        	negSqlVec.add(null);
        	
        	sqlVec.add(sqlGrantInsertPubTableForPostgreSQL());
        	negSqlVec.add(null);
        	
        }
        
        sqlVec.add(sqlCreateTriggerForPostgreSQLInsert());
        negSqlVec.add(sqlDropTriggerForPostgreSQLInsert());
        // Update and delete triggers need a primary key. Both creates are added before both drops,
        // and the order matches, so each undo still sits at the same index as its create.
        if(hasPrimaryKey()){
        	sqlVec.add(sqlCreateTriggerForPostgreSQLUpdate());
        	sqlVec.add(sqlCreateTriggerForPostgreSQLDelete());
        	
        	negSqlVec.add(sqlDropTriggerForPostgreSQLUpdate());
        	negSqlVec.add(sqlDropTriggerForPostgreSQLDelete());
        }
        
        // The mutex table is needed only for load balancing with a named mutex table.
        if(isLoadBalancing && !StringUtils.isEmpty(mutexTableName)) {
        	sqlVec.add(sqlCreateMutexTable());
        	negSqlVec.add(sqlDropMutexTable());
        }
        
        // The scripts are registered before save or deploy runs.
        OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
        if (m_save){
            save();
        } else {
            deploy();
        }
        return true;
	}
}
