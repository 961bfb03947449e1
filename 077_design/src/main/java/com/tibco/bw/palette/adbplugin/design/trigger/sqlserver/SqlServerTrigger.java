/*
 * Records, in order, the SQL Server statements that set up change capture for one table: the
 * publishing table, two indexes, an insert grant, the triggers and an optional mutex table. Each
 * statement is paired with its undo statement or null. Both lists are registered under the service
 * name before the result is saved or deployed. The base class's createTrigger check runs first and
 * can stop the whole sequence.
 */
package com.tibco.bw.palette.adbplugin.design.trigger.sqlserver;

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

public class SqlServerTrigger extends SqlServerPubTableGenerator {

    /**
     * Entry i of negSqlVec undoes entry i of sqlVec, so each step adds exactly one entry to each
     * list.
     */
    private List<String> sqlVec = new ArrayList<String>();
    private List<String> negSqlVec = new ArrayList<String>();
    
    public SqlServerTrigger(
            DataEventPoller dataPoller,
            EventPoller eventPoller,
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
        // A false result means the base check failed, and nothing is recorded or deployed.
        boolean triggerGenerated = super.createTrigger();
        if (!triggerGenerated) { // trigger checking found a problem
            return triggerGenerated;
        }

        /*sql server Create trigger*/
        /*record the SQL operations*/
        sqlVec.add(sqlCreateBasePubTable());
        negSqlVec.add(sqlDropPubTable());
        
        sqlVec.add(sqlCreatePubTableIdx1());
        negSqlVec.add(null);
        
        sqlVec.add(sqlCreatePubTableIdx2());
        negSqlVec.add(null);
        
        // The insert grant is always added here, with no schema test, and it has no undo entry.
        sqlVec.add(sqlGrantInsertPubTableForSQLServer());
        negSqlVec.add(null);
        
        sqlVec.add(sqlCreateTriggerForSQLServerInsert());
        negSqlVec.add(sqlDropTriggerForSQLServerInsert());
        // Update and delete triggers are added only with a primary key. The creates and drops are
        // appended in the same order, so each create and its drop share an index.
        if(hasPrimaryKey()){
            sqlVec.add(sqlCreateTriggerForSQLServerUpdate());
            sqlVec.add(sqlCreateTriggerForSQLServerDelete());
            
            negSqlVec.add(sqlDropTriggerForSQLServerUpdate());
            negSqlVec.add(sqlDropTriggerForSQLServerDelete());
        }
        
        // The mutex table is created only when load balancing is on and a mutex table name is set.
        if(isLoadBalancing && !StringUtils.isEmpty(mutexTableName)) {
            sqlVec.add(sqlCreateMutexTable());
            negSqlVec.add(sqlDropMutexTable());
        }
        
        OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
        // The saved flag chooses between saving the scripts and running them against the database.
        if (m_save){
            save();
        } else {
            deploy();
        }
        
        return true;
    }
}
