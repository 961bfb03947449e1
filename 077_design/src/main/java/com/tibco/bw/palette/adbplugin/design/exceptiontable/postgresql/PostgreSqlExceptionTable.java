/*
 * Builds the PostgreSQL exception-table scripts on top of the inherited generation, keeping a
 * create list and an index-aligned drop list. createExceptionTable stops early if the base step
 * fails. Otherwise it adds the main, per-child and opaque statements in that order and stores them
 * as one OnlineScript keyed by serviceName. It finishes with save or deploy according to m_save.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable.postgresql;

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

public class PostgreSqlExceptionTable extends PostgreSqlExceptionTableGenerator {
	/**
	 * Each create in this list has its drop at the same position in negSqlVec. The lists live as
	 * long as the instance and are never reset, so repeated calls accumulate statements.
	 */
	private List<String> sqlVec = new ArrayList<String>();
	private List<String> negSqlVec = new ArrayList<String>();

	public PostgreSqlExceptionTable(DataMerger dataMerger, DBMerger dbMerger,
			Connection dbConn, JdbcDataSource jdbcDataSource, String defaultSchema,
			boolean save, String exceptionTableLocation, String schemaName, ADBPluginConnection adbPluginConnection)
	{
		super(dataMerger, dbMerger, dbConn, jdbcDataSource, defaultSchema, save, exceptionTableLocation, schemaName, adbPluginConnection);
	}

	@Override
    public boolean createExceptionTable() throws Exception
	{
		// A false result from the base step is passed straight back, leaving both lists, the
		// script store and the database untouched.
		boolean tableGenerated = super.createExceptionTable();
		if (!tableGenerated) {
		    return tableGenerated;
		}
		
        sqlVec.add(this.sqlCreateExceptionTable());
        negSqlVec.add(this.sqlDropExceptionTable());
        
        for (TableConfiguration child : this.childExceptionTableMap.values()) {
            sqlVec.add(this.sqlCreateChildExceptionTable(child));
            negSqlVec.add(this.sqlDropChildExceptionTable(child.getChildExceptionTableName()));
        }
        
       // The opaque drop added here is empty whenever the opaque table already existed, so the
       // undo list leaves such a table in place.
       sqlVec.add(this.sqlCreateOpaqueExceptionTable());
       negSqlVec.add(this.sqlDropOpaqueExceptionTable());
        OnlineScriptsStore.add(serviceName, new OnlineScript(schemaName, serviceName, sqlVec, negSqlVec));
        
        if (m_save) {
			save();
		} else {
			deploy();
		}
       
        return true;
	}

}
