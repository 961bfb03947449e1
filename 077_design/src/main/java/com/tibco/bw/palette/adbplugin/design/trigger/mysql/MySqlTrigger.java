/*
 * Collects the MySQL statements that capture changes on one table, places them in the online
 * scripts store, then saves or deploys them. Two lists grow side by side: entry i of the undo list
 * reverses entry i of the run list, and null marks a step that has no undo.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.mysql;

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

/**
 * MySqlTrigger<br>
 */
public class MySqlTrigger extends MySqlPubTableGenerator
{
	
	/**
	 * SQL statements to run
	 */
	private List<String>    sqlVec              = new ArrayList<String>();

	/**
	 * Corresponding negative sql vectors
	 */
	private List<String>    negSqlVec           = new ArrayList<String>();
	
    public MySqlTrigger(final DataEventPoller dataPoller, final EventPoller eventPoller, final Connection dbConn,
			final JdbcDataSource jdbcDataSource, final String defaultSchema, final boolean save, final String triggerLocation,
			final String schemaName,final ADBPluginConnection adbPluginConnection)
	{
		super(dataPoller, eventPoller, dbConn,jdbcDataSource, defaultSchema, save, triggerLocation,schemaName,
				adbPluginConnection);
	}
	
    /**
	 * Create trigger for TIBCO ADB
	 * 
	 * @throws Exception
	 * 
	 */
	@Override
	public boolean createTrigger() throws Exception 
	{
		// When the parent declines to generate, nothing is queued and its result is returned as
		// is.
		final boolean triggerGenerated = super.createTrigger();
		
		if (!triggerGenerated)
			return triggerGenerated;
		
		sqlVec.add(sqlCreateBasePubTable());		
		sqlVec.add(addADBColumns());
		// The drop pairs with the CREATE, and the null after it pairs with the ALTER, so the two
		// lists stay the same length.
		negSqlVec.add(sqlDropPubTable());
		negSqlVec.add(null);
		sqlVec.add(sqlCreatePubTableIdx1());
		negSqlVec.add(null);
		sqlVec.add(sqlCreatePubTableIdx2());
		negSqlVec.add(null);
		

		// The grant is added only when a schema is set and differs, case-sensitively, from the
		// user name.
		if ((m_schemaName != null) && (m_schemaName.length() != 0) && (!m_schemaName.equals(m_userName))  )
		{
			sqlVec.add(sqlGrantInsertPubTableForMySQL());
			negSqlVec.add(null);
		}
		
	
		sqlVec.add(sqlCreateTriggerForMySQLInsert());
		negSqlVec.add(sqlDropTriggerForMySQLInsert());

		// Update and delete triggers are added only when the table has a primary key; their drops
		// are appended in the same order to keep the pairs aligned.
		if (hasPrimaryKey())
		{
			sqlVec.add(sqlCreateTriggerForMySQLUpdate());
			sqlVec.add(sqlCreateTriggerForMySQLDelete());
			negSqlVec.add(sqlDropTriggerForMySQLUpdate());
			negSqlVec.add(sqlDropTriggerForMySQLDelete());
		}
		// Load Balancing related trigger generation
		
		if (this.isLoadBalancing && !StringUtils.isEmpty(this.mutexTableName))
		{
			sqlVec.add(sqlCreateMutexTable());
			negSqlVec.add(sqlDropMutexTable());
		}
		// Add the script to the online scripts store
		OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
		
		// The store entry is made before either saving or deploying, so it exists on both paths.
		if (m_save){
			save();
		}
		else{
			this.deploy();
		}
		
		return true;
	}
    
}
