/*
 * Generates an exception table for a data merger configuration. createExceptionTable gets a
 * connection profile from the JDBC shared resource and connects it if needed. It then takes the
 * raw java.sql.Connection and resolves a default schema against it. Next it picks a
 * vendor-specific generator, wraps it in ExceptionTableContext and calls generateExceptionTable.
 * Each failure it checks for shows an error dialog and returns without throwing. The constructor
 * stores the inputs, and connectionProfile and dbConn are only filled during that call.
 */
package com.tibco.bw.palette.adbplugin.design.util;

import com.tibco.bw.palette.adbplugin.design.exceptiontable.ExceptionTableContext;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.db2.Db2ExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.db2as400.Db2AS400ExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.db2udb.Db2UDBExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.mysql.MySqlExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.oracle.OracleExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.postgresql.PostgreSqlExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.sqlserver.SqlServerExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.sybase.SybaseExceptionTable;
import com.tibco.bw.palette.adbplugin.design.exceptiontable.teradata.TeradataExceptionTable;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.design.utils.UnlockMerant;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;

import java.sql.Connection;

import org.apache.commons.lang.StringUtils;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ExceptionTables {

	/**
	 * Its vendor, DB2 type and default schema decide which generator is built and which schema
	 * name it receives.
	 */
	private ADBPluginConnection adbPluginConnection;
	
	private JdbcDataSource jdbcDataSource;
	
	private String jdbcResourceName;
	
	/**
	 * Set by createExceptionTable from the JDBC resource, and null until that method runs.
	 */
	private IConnectionProfile connectionProfile;
	
	/**
	 * The raw JDBC connection taken from the managed profile connection. It is handed to
	 * ADBUtil.obtRealObjName and to the chosen generator.
	 */
	private Connection dbConn;
	
	private DBMerger dbMerger;
	private DataMerger dataMerger;
	
	/**
	 * save, exceptionTableLocation and schemaName are not read by this class; they are passed
	 * unchanged into each generator's constructor.
	 */
	private boolean save;
	
	private String exceptionTableLocation;
	
	private String schemaName;
	
	/**
	 * Only stores references; no profile lookup or database connection happens until
	 * createExceptionTable is called.
	 */
	public ExceptionTables(DataMerger dataMerger, DBMerger dbMerger, ADBPluginConnection adbPluginConnection, 
			JdbcDataSource jdbcDataSource, String jdbcResourceName, boolean save, String exceptionTableLocation, String schemaName) {
		
		this.adbPluginConnection = adbPluginConnection;
		this.jdbcDataSource = jdbcDataSource;
		this.jdbcResourceName = jdbcResourceName;
		this.dbMerger = dbMerger;
		this.save = save;
		this.exceptionTableLocation = exceptionTableLocation;
		this.dataMerger  = dataMerger;
		this.schemaName = schemaName;
	}
	
	/**
	 * Expects the SWT UI thread, because every error path calls
	 * Display.getCurrent().getActiveShell() and Display.getCurrent() returns null on other
	 * threads.
	 */
	public void createExceptionTable(){
		//Get a connection profile from JDBC Resource
		try {
			// Any exception from the profile lookup is caught here so it reaches the user as a
			// dialog naming the exception, and no connection is attempted.
			connectionProfile = ConnectionUtils.getConnectionProfileforProperty(jdbcDataSource, jdbcResourceName);
		} catch (final Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Failed to get JDBC Connection",
					"Failed to get the connection profile for the JDBC Connection Shared Resource: " + e);
			return;
		}
			
		// A null profile means the shared resource yielded no usable profile, so the user is told
		// to configure one.
		if (connectionProfile == null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "JDBC Connection not Configured",
					"Please configure the ADB Plugin Connection with a JDBC Connection Shared Resource");
			return;
		}
		// connectWithoutJob connects on the calling thread, and its outcome is judged only by
		// reading the state again afterwards; a profile still not connected ends the method with a
		// dialog.
		if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
			connectionProfile.connectWithoutJob();
			if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {								
				MessageDialog.openError(Display.getCurrent().getActiveShell(), "Failed to create Connection to Database",
						"Failed to connect to database. Please test the connection");
				return;
		    }
		}
		
		// Requests the managed connection of type java.sql.Connection, and the cast below depends
		// on that type string.
		final IManagedConnection mconn = connectionProfile.getManagedConnection("java.sql.Connection");
		final java.sql.Connection dbConn_loc = (java.sql.Connection) mconn.getConnection().getRawConnection();
		
		dbConn = dbConn_loc;
		//Unlock the Driver from Merant Driver.
		UnlockMerant.unlockDriver(dbConn,connectionProfile);
		String defaultSchema = adbPluginConnection.getDefaultSchema();
		
		// The configured default schema is passed through Utils.getSRPropertyValue and then
		// ADBUtil.obtRealObjName with the live connection, and the result replaces it.
		String def_schema_post_fetch = Utils.getSRPropertyValue(adbPluginConnection, AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), defaultSchema);
		def_schema_post_fetch = ADBUtil.obtRealObjName(def_schema_post_fetch, dbConn);
		defaultSchema = def_schema_post_fetch;

		// If the resolved schema is null or empty, the JDBC username is used instead, resolved
		// through the same two calls. For example, a blank default schema and a username APP give
		// whatever those calls make of APP.
		if(StringUtils.isEmpty(defaultSchema)){
			defaultSchema = jdbcDataSource.getUsername();
			
			def_schema_post_fetch = Utils.getSRPropertyValue(jdbcDataSource, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), defaultSchema);
			def_schema_post_fetch = ADBUtil.obtRealObjName(def_schema_post_fetch, dbConn);
			defaultSchema = def_schema_post_fetch;
		}
		
		ExceptionTableContext context = null;
		
		// Java string switch: the vendor must equal a case label exactly, including case, and any
		// other value falls to default and leaves context null.
		switch (adbPluginConnection.getVendor()) {
		case "DB2": {
				
			 
			 // The DB2 type is compared ignoring case against three values. Any other type leaves
			 // context null and leads to the unsupported-database dialog.
			 if(adbPluginConnection.getDb2Type().equalsIgnoreCase("OS390")) {
				 context = new ExceptionTableContext(new Db2ExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
			 }
			
			 else if(adbPluginConnection.getDb2Type().equalsIgnoreCase("AS400")){
				 context = new ExceptionTableContext(new Db2AS400ExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
			 }
		
			 else if(adbPluginConnection.getDb2Type().equalsIgnoreCase("UDB")){
				 context = new ExceptionTableContext(new Db2UDBExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
			 }
			break;
		}
			// Both labels fall through to the same case, so these two vendor strings get the
			// Sybase generator.
			case "SQL Server":
			case "Adaptive Server Enterprise": {
				context = new ExceptionTableContext(new SybaseExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
				break;
			}
			case "Oracle": {
				context = new ExceptionTableContext(new OracleExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
				break;
			}
			case "MySQL": {
				context = new ExceptionTableContext(new MySqlExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
				break;
			}
			case "Microsoft SQL Server": {
				context = new ExceptionTableContext(new SqlServerExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
				break;
			}
			case "PostgreSQL": {
				context = new ExceptionTableContext(new PostgreSqlExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
				break;
			}
			case "Teradata": {
				context = new ExceptionTableContext(new TeradataExceptionTable(dataMerger,dbMerger, dbConn, jdbcDataSource,defaultSchema,save,exceptionTableLocation,schemaName, adbPluginConnection));
				break;
			}
			default: {
				break;
			}
		}
		// Reached whenever no branch built a generator, so the user sees a dialog instead of a
		// NullPointerException on the call below.
		if (context == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Unsupported Database",
					"No exception table generator is available for the configured database vendor and type");
			return;
		}
		// The context forwards to the chosen generator; output handling such as saving to
		// exceptionTableLocation happens there.
		context.generateExceptionTable();
	}
}
