/*
 * Turns the Teradata SQL generator into the step that assembles and hands off a full
 * change-capture script. After the inherited createTrigger succeeds, createTrigger collects each
 * create statement in sqlVec and its undo in negSqlVec at the same index. It registers both lists
 * with OnlineScriptsStore under the service name, then either saves or deploys. connect tags any
 * script objects as Teradata after the base connection is made.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.teradata;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TeraDataTrigger extends TeraDataPubTableGenerator
{
	 /**
	  * Holds the forward statements in run order, and negSqlVec holds the matching undo at each
	  * index. Nothing in this class clears them, so a second createTrigger call on the same
	  * instance appends to the earlier statements.
	  */
	 private List<String> sqlVec = new ArrayList<>();

	 private List<String> negSqlVec = new ArrayList<>();

	public TeraDataTrigger(DataEventPoller dataPoller, EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean save, String triggerLocation, String schemaName,
			ADBPluginConnection adbPluginConnection) {
		super(dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName,
				adbPluginConnection);
	}


	@Override
	public void connect() throws SQLException
	{
		super.connect();

		// Either script may be absent, so each is tagged only when it is non-null.
		if(m_sqlScript!=null)
        {
			m_sqlScript.setDBMSType("Teradata");
        }
		if(m_undoSqlScript!=null)
        {
			m_undoSqlScript.setDBMSType("Teradata");
        }

	}

	 @Override
	 public boolean createTrigger()
		        throws Exception
    {
         boolean triggerGenerated = super.createTrigger();
         // When the base step reports false, nothing is queued, registered, saved or deployed.
         if (!triggerGenerated)
         {
             return triggerGenerated;
         }
    	 this.sqlVec.add(sqlCreatePubTable());
    	 this.negSqlVec.add(sqlDropPubTable());
    	 this.sqlVec.add(sqlCreatePubTableIdx1());
    	 // The index gets a null undo entry, which keeps both lists the same length.
    	 this.negSqlVec.add(null);

    	 this.sqlVec.add(sqlCreateInsTriForTeradata());
    	 this.negSqlVec.add(sqlDropTriggerForTeraDataInsert());
    	 // Update and delete triggers are built only when the table has a primary key, because the
    	 // update trigger's WHERE clause joins old and new rows on key columns.
    	 if (hasPrimaryKey())
		  {
			  this.sqlVec.add(sqlCreateUpdTriForTeradata());
			  this.sqlVec.add(sqlCreateDelTriForTeradata());
			  // Both creates are added before both drops, which still puts each drop at the same
			  // index as its create.
			  this.negSqlVec.add(sqlDropTriggerForTeraDataUpdate());
			  this.negSqlVec.add(sqlDropTriggerForTeraDataDelete());
		  }
		  // The mutex table is added only when load balancing is on and a mutex table name is set.
		  if ((this.isLoadBalancing) && (!StringUtils.isEmpty(this.mutexTableName)))
		  {
			  this.sqlVec.add(sqlCreateMutexTable());
			  this.negSqlVec.add(sqlDropMutexTable());
		  }
		  OnlineScriptsStore.add(this.serviceName, new OnlineScript(this.schemaName, this.serviceName, this.sqlVec, this.negSqlVec));
		  // m_save chooses between save() and deploy(); either one runs only after the script is
		  // registered.
		  if (this.m_save) {
		      save();
		  } else {
		      deploy();
		  }
		  return true;
    }
}
