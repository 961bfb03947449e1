/*
 * Holds the migration steps shared by the FTP activity migrators. Each subclass creates its own
 * 6.x activity and then calls migrateCommonFields on it, which copies the quit-after-command flag
 * and, when one is present, the connection. The connection is not copied as text: linkResource
 * turns the 5.x shared-resource reference into a process property through MigrationUtils and
 * stores that property's name on the activity.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.plugin.config.ConfigProps;

import javax.xml.namespace.QName;

/**
 * 
 * Migrate the common attributes of all FTP Palette activities
 *
 */
public abstract class CommonFTPFieldsMigrator implements IBw5xActivityTypeMigrator{
	
	/**
	 * Call this after the activity exists and before it is returned. It only assigns fields, so a
	 * second call writes the same values again.
	 */
	public void migrateCommonFields(IMigrationContext migrationContext,
			FTPActivity ftpActivity, ConfigProps configProps) {
		/*tag:ID   value:12   type:boolean   name:Quit               */
		/*tag:ID   value:11   type:string    name:Connection         */
		/* ## QUIT POST COMMAND ## */
		ftpActivity.setQuitPostCommand(configProps.getPropertyValueAsBoolean((byte) 12));
		/* ## CONNECTION SHARED RESOURCE ## */
		String ftpConnectValue = configProps.getPropertyValueAsString((byte) 11);
		// A null connection value leaves the activity without a connection and creates no process
		// property.
		if (ftpConnectValue != null) {
			linkResource(ftpActivity, configProps, ftpConnectValue, migrationContext);
		}
	}
	
	 private void linkResource(FTPActivity ftpActivity,
	    		ConfigProps configProps, String propertyRef, IMigrationContext migrationContext) {

	    	String procuctURI = "http://ns.tibco.com/bw/palette/ftpconnection";
	    	String name = "ftpconnection";
	    	String procPropName = MigrationUtils.createProcPropNameFromSharResRef(propertyRef);
	    	String procPropValue = MigrationUtils.createProcPropValueFromSharResRef(propertyRef);
	        // Uses "ftpconnection" as both the local part and the prefix in the FTP connection
	        // namespace. This types the new process property as an FTP connection resource.
	        QName resourceQName = new QName(
	        		procuctURI,
	        		name,
	                name
	        );
	        
	        //Create ProcessProperty
	        ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, procPropName,
	                resourceQName, procPropValue);
	        
	        //Link activity with process property
	        ftpActivity.setFtpConnection(processProperty.getName());
	 }
}
