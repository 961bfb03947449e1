/*
 * Builds and runs a database trigger for a data event poller. createTrigger turns the JDBC shared
 * resource into a connected profile and extracts its raw java.sql.Connection. It works out the
 * default schema from the plugin connection, falling back to the JDBC username. It then wraps the
 * vendor-specific trigger in TriggerContext and calls executeTrigger. Each checked failure along
 * the way shows an error dialog and returns early. The fields set by the constructor flow
 * unchanged into the trigger, while connectionProfile and dbConn are set during createTrigger.
 */
package com.tibco.bw.palette.adbplugin.design.util;

import com.tibco.bw.palette.adbplugin.design.trigger.TriggerContext;
import com.tibco.bw.palette.adbplugin.design.trigger.db2.Db2Trigger;
import com.tibco.bw.palette.adbplugin.design.trigger.db2as400.Db2AS400Trigger;
import com.tibco.bw.palette.adbplugin.design.trigger.db2udb.Db2UDBTrigger;
import com.tibco.bw.palette.adbplugin.design.trigger.mysql.MySqlTrigger;
import com.tibco.bw.palette.adbplugin.design.trigger.oracle.OracleTrigger;
import com.tibco.bw.palette.adbplugin.design.trigger.postgresql.PostgreSqlTrigger;
import com.tibco.bw.palette.adbplugin.design.trigger.sqlserver.SqlServerTrigger;
import com.tibco.bw.palette.adbplugin.design.trigger.sybase.SybaseTrigger;
import com.tibco.bw.palette.adbplugin.design.trigger.teradata.TeraDataTrigger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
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

public class Triggers {

	/**
	 * Supplies the vendor and DB2 type that pick the trigger class, and the default schema used
	 * when building it.
	 */
	private ADBPluginConnection adbPluginConnection;
	
	private JdbcDataSource jdbcDataSource;
	
	private String jdbcResourceName;
	
	/**
	 * Null until createTrigger resolves it from jdbcDataSource and jdbcResourceName.
	 */
	private IConnectionProfile connectionProfile;
	
	/**
	 * Assigned in createTrigger from the profile's managed connection and passed to both schema
	 * resolution and the trigger.
	 */
	private Connection dbConn;
	
	private EventPoller eventPoller;
	private DataEventPoller dataPoller;
	
	/**
	 * save, triggerLocation and schemaName are only forwarded to the trigger constructor, never
	 * read here.
	 */
	private boolean save;
	
	private String triggerLocation;
	
	private String schemaName;
	
	/**
	 * Only stores references; connecting and schema resolution are deferred to createTrigger.
	 */
	public Triggers(DataEventPoller dataPoller, EventPoller eventPoller, ADBPluginConnection adbPluginConnection, 
			JdbcDataSource jdbcDataSource, String jdbcResourceName, boolean save, String triggerLocation, String schemaName) {
		
		this.adbPluginConnection = adbPluginConnection;
		this.jdbcDataSource = jdbcDataSource;
		this.jdbcResourceName = jdbcResourceName;
		this.eventPoller = eventPoller;
		this.save = save;
		this.triggerLocation = triggerLocation;
		this.dataPoller  = dataPoller;
		this.schemaName = schemaName;
	}
	
	/**
	 * Create the trigger context and invoke the trigger
	 */
	public void createTrigger(){
		
		//Get a connection profile from JDBC Resource
		try {
			// The lookup's exception is caught so the user sees its toString in a dialog, and the
			// method stops before touching the database.
			connectionProfile = ConnectionUtils.getConnectionProfileforProperty(jdbcDataSource, jdbcResourceName);
		} catch (final Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "JDBC Connection not Configured",
					"Failed to read the JDBC Connection Shared Resource: " + e.toString());
			return;
		}
			
		// Without a profile there is nothing to connect, so the user is told to configure a JDBC
		// Connection Shared Resource.
		if (connectionProfile == null){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "JDBC Connection not Configured",
					"Please configure the ADB Plugin Connection with a JDBC Connection Shared Resource");
			return;
		}
		// connectWithoutJob connects on the calling thread and does not report failure here by
		// throwing; the state is read again to decide whether to stop. The dialogs need the SWT UI
		// thread, since Display.getCurrent() is null elsewhere.
		if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
			connectionProfile.connectWithoutJob();
			if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {								
				MessageDialog.openError(Display.getCurrent().getActiveShell(), "Failed to create Connection to Database",
						"Failed to connect to database. Please test the connection");
				return;
		    }
		}
		
		// The type string "java.sql.Connection" must match the cast on the next line, which
		// unwraps the raw JDBC connection.
		final IManagedConnection mconn = connectionProfile.getManagedConnection("java.sql.Connection");
		final java.sql.Connection dbConn_loc = (java.sql.Connection) mconn.getConnection().getRawConnection();
		
		dbConn = dbConn_loc;
		
		//Unlock the Driver from Merant Driver.
		UnlockMerant.unlockDriver(dbConn,connectionProfile);
		
		String defaultSchema = adbPluginConnection.getDefaultSchema();
		
		// The plugin connection's default schema goes through Utils.getSRPropertyValue and then
		// ADBUtil.obtRealObjName on the open connection, and that result becomes the schema.
		String def_schema_post_fetch = Utils.getSRPropertyValue(adbPluginConnection, AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), defaultSchema);
		def_schema_post_fetch = ADBUtil.obtRealObjName(def_schema_post_fetch, dbConn);
		defaultSchema = def_schema_post_fetch;
		
		// StringUtils.isEmpty treats both null and "" as missing, in which case the JDBC username
		// is resolved the same way and used as the schema.
		if(StringUtils.isEmpty(defaultSchema)){
			defaultSchema = jdbcDataSource.getUsername();
			
			def_schema_post_fetch = Utils.getSRPropertyValue(jdbcDataSource, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), defaultSchema);
			def_schema_post_fetch = ADBUtil.obtRealObjName(def_schema_post_fetch, dbConn);
			defaultSchema = def_schema_post_fetch;
		}
		TriggerContext context = null;
		
		// The vendor string must match a case label exactly, including case; unmatched values hit
		// default and leave context null.
		switch (adbPluginConnection.getVendor()) {
			case "DB2": {	
				 
				 // The DB2 type is matched ignoring case against three values, so "udb" and "UDB"
				 // both select the UDB trigger; any other type builds nothing.
				 if(adbPluginConnection.getDb2Type().equalsIgnoreCase("OS390")) {
					 context = new TriggerContext(new Db2Trigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				 }
				
				 else if(adbPluginConnection.getDb2Type().equalsIgnoreCase("AS400")){
					 context = new TriggerContext(new Db2AS400Trigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				 }
			
				 else if(adbPluginConnection.getDb2Type().equalsIgnoreCase("UDB")){
					 context = new TriggerContext(new Db2UDBTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				 }
				break;
			}
			// The two labels fall through to one case, so both vendor strings produce a
			// SybaseTrigger.
			case "SQL Server":
			case "Adaptive Server Enterprise": {
				context = new TriggerContext(new SybaseTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				break;
			}
			case "Oracle": {
				context = new TriggerContext(new OracleTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				break;
			}
			case "MySQL": {
				context = new TriggerContext(new MySqlTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				break;
			}
			case "Microsoft SQL Server": {
				context = new TriggerContext(new SqlServerTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				break;
			}
			case "PostgreSQL": {
				context = new TriggerContext(new PostgreSqlTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				break;
			}
			case "Teradata": {
				context = new TriggerContext(new TeraDataTrigger(dataPoller,eventPoller,dbConn,jdbcDataSource,defaultSchema,save,triggerLocation, schemaName, adbPluginConnection));
				break;
			}
			default: {
				break;
			}
		}
		
		// A null context means neither the vendor switch nor the DB2 type check found a trigger,
		// so the user gets a dialog instead of a NullPointerException.
		if (context == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Unsupported Database",
					"No trigger is available for the configured database vendor or DB2 type");
			return;
		}
		// TriggerContext passes the call to the chosen trigger, which uses the save flag and
		// triggerLocation given at construction.
		context.executeTrigger();
	}
}
