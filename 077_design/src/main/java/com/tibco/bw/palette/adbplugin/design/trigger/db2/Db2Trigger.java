/*
 * Builds the DB2 change-capture setup once the parent's createTrigger succeeds. It collects create
 * statements for the publishing table, its two indexes and an insert trigger, plus update and
 * delete triggers when a key column exists and a mutex table when load balancing applies. Each
 * create statement is paired with its undo statement. Both lists go to OnlineScriptsStore under
 * serviceName, and the objects are then saved or deployed.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.db2;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Db2Trigger extends Db2PubTableGenerator {

	/**
	 * Holds create statements in run order; negSqlVec holds the undo for the statement at the same
	 * index, so every add here needs a matching add there, null when there is none.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

     
    public Db2Trigger ( DataEventPoller dataPoller, 
                          EventPoller eventPoller, 
                          Connection dbConn, 
                          JdbcDataSource jdbcDataSource, 
                          String defaultSchema, 
                          boolean save,
                          String triggerLocation,
                          String schemaName,
                          ADBPluginConnection adbPluginConnection) {
        super ( dataPoller, eventPoller, dbConn, jdbcDataSource, defaultSchema, save, triggerLocation, schemaName, adbPluginConnection);
    }
    
    @Override
    public boolean createTrigger() throws Exception{
        // A false result from the parent returns at once, before anything is queued or stored.
        boolean triggerGenerated = super.createTrigger();
        if (!triggerGenerated) {
            return triggerGenerated;
        }

        sqlVec.add(sqlCreatePubTable());
        negSqlVec.add(sqlDropPubTable());

        // the indexes have no separate undo statement
        sqlVec.add(sqlCreatePubTableIdx1());
        negSqlVec.add(null);

        sqlVec.add(sqlCreatePubTableIdx2());
        negSqlVec.add(null);

        sqlVec.add(sqlCreateInsertTriggerForDB2());
        negSqlVec.add(sqlDropTriggerForDB2OS390Insert());

        // With three columns where only the second is a key, the update and delete triggers are
        // added; with no key column, only insert changes are captured.
        if(hasPrimaryKey())
        {
            sqlVec.add(sqlCreateUpdateTriggerForDB2());
            negSqlVec.add(sqlDropTriggerForDB2OS390Update());
            sqlVec.add(sqlCreateDeleteTriggerForDB2());
            negSqlVec.add(sqlDropTriggerForDB2OS390Delete());
        }
        
        // StringUtils.isEmpty treats both null and "" as empty, so neither adds a mutex table.
        if (isLoadBalancing && !StringUtils.isEmpty(mutexTableName)) {
			sqlVec.add(sqlCreateMutexTable());
			negSqlVec.add(sqlDropMutexTable());
        }

        OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));

        
        if (m_save) {
            save();
        } else {
            deploy();
        }

        return true;
      }


     @Override
     public boolean hasPrimaryKey() 
    {
        // Returns true at the first column flagged as a key; an empty column list gives false.
        Iterator i = m_colVecDB.iterator();
        while(i.hasNext()) {
            Column c = (Column)i.next();
            if(c.getIsKey()) 
                return true;
        }
        return false;
    }

}
