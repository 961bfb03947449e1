/*
 * Resolves the JDBC connection behind the ADB shared resource being edited, and checks which
 * database vendor it uses. The working copy's root is a named resource, and its first reference
 * names a JDBC resource in its configuration, whose own configuration is the data source model.
 * getConnection calls getConnectionProfile, which calls getJDBCModel, so a failed step shows an
 * error dialog and null passes back up the chain. The vendor helpers map product names and driver
 * class names onto DBMSType.DBTYPES entries.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.design.utils.UnlockMerant;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.xpd.resources.WorkingCopy;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * An utility helper class for getting the Configuration Resources
 */
public class ConfigurationUtil {
	
	public static NamedResource getNamedResource(WorkingCopy wc){
		// The cast is unchecked, so a root element that is not a NamedResource throws
		// ClassCastException.
		NamedResource nr = (NamedResource) wc.getRootElement();
		return nr;
	}
	
	public static EObject getConfiguration(WorkingCopy wc){
		return getNamedResource(wc).getConfiguration();
	}
	
	public static EList<NamedResourceReference> getAllRefrences(WorkingCopy wc){
		return getNamedResource(wc).getReferences();
	}
	
	/**
	 * To get the named resource under a configuration by refName
	 * @param wc
	 * @param refName
	 * @return
	 */
	public static NamedResource getNamedResource(WorkingCopy wc, String refName){		
		return (NamedResource)ModelHelper.INSTANCE.getNamedResource(getConfiguration(wc), refName);
	}
	
	public static JdbcDataSource getJDBCModel(WorkingCopy wc){
		EObject configuration = getConfiguration(wc);
		EList<NamedResourceReference> namedResourceReference = getAllRefrences(wc);
		
		// Only the first reference is used. A null or empty list, a blank reference value and an
		// unresolved name each end with the same dialog and null. Display.getCurrent() is null off
		// the SWT UI thread, so callers must run on that thread.
		if (namedResourceReference == null || namedResourceReference.size() == 0){
		    MessageDialog.openError(Display.getCurrent().getActiveShell(),
            "JDBC Connection Error", "Connection reference is empty, Please specify connection reference in JDBC connection page!");
	        return null;
		}			
		
		NamedResourceReference jdbcRef = namedResourceReference.get(0);
		String refName = jdbcRef.getValue();
        if (StringUtils.isEmpty(refName)) {
            MessageDialog.openError(Display.getCurrent().getActiveShell(),
                    "JDBC Connection Error", "Connection reference is empty, Please specify connection reference in JDBC connection page!");
            return null;
        }		
        NamedResource jdbcResource = (NamedResource) ModelHelper.INSTANCE
        		.getNamedResource(configuration, refName);
		
		if (jdbcResource == null) {
            MessageDialog.openError(Display.getCurrent().getActiveShell(),
                    "JDBC Connection Error", "Connection reference is empty, Please specify connection reference in JDBC connection page!");
            return null;
        }

		// Casting to JdbcDataSource means the reference must point at a JDBC shared resource.
		JdbcDataSource jdbcModel = (JdbcDataSource) jdbcResource.getConfiguration();
		return jdbcModel;
	}
	
	public static IConnectionProfile  getConnectionProfile(WorkingCopy wc) {
		
		// This resolves the first reference only to get the resource name for the profile lookup;
		// getJDBCModel then resolves the same reference again.
		NamedResourceReference jdbcRef =  getAllRefrences(wc).get(0);
		String refName = jdbcRef.getValue();
		NamedResource jdbcResource = getNamedResource(wc, refName);
		JdbcDataSource jdbcModel = getJDBCModel(wc);


		if (jdbcModel == null) {
			return null;
		}

		IConnectionProfile connectionProfile = null;
		// An exception from the lookup leaves the profile null, and the dialog below reports it.
		try {
			connectionProfile = ConnectionUtils.getConnectionProfileforProperty(jdbcModel, jdbcResource.getName());
		} catch (Exception e) {

		}

		if (connectionProfile == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					"JDBC Connection not Configured", "Please configure the ADB Connection with a JDBC Connection Shared Resource");
			return null;
		}
		// A disconnected profile gets one synchronous connect attempt, and the state is read again
		// to tell whether it worked.
		if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
			connectionProfile.connectWithoutJob();
			if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						"Failed to create Connection to Database", "Failed to connect to database. Please test the connection");
				return null;
			}
		}	
		
		return connectionProfile;
	}
	
	/**
	 * Returns the Connection from the Connection Profile
	 * @return
	 */
	public static Connection getConnection(WorkingCopy wc) {
		
		IConnectionProfile connectionProfile = getConnectionProfile(wc);
		
		if (connectionProfile == null){
			return null;
		}
		
		// The managed connection for the java.sql.Connection type is unwrapped to the raw JDBC
		// connection, which goes through UnlockMerant.unlockDriver before the caller gets it.
		Connection dbConn = (Connection) connectionProfile.getManagedConnection("java.sql.Connection")
				.getConnection().getRawConnection();
		UnlockMerant.unlockDriver(dbConn, connectionProfile);
		return dbConn;

	}
	
	public static boolean isValidVendorConnection(Connection dbConn){
		
		try {
			// getType reduces names containing DB2 to DB2, and the result must equal a DBTYPES
			// entry exactly. DB2/NT64 therefore passes as DB2, while (Informix) fails with a
			// dialog.
			String vendor = getType(dbConn.getMetaData().getDatabaseProductName());
			List<String> supportedVendors = Arrays.asList(DBMSType.DBTYPES);
			if (!supportedVendors.contains(vendor)) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						"Failed to validate JDBC Connection Vendor", "Not a valid Vendor, Supported Vendors are : Oracle, MSSQL, MySQL, Sybase and DB2 only");
				return false;
			} else {

				return true;
			}
		} catch (SQLException e) {
			return true;
		}
	}
	
	public static String getType(String dbType) {
		// dbType must not be null. For DB2/AS400 the index is 0, so substring(0, 3) gives DB2.
		// Names without DB2, such as Oracle, come back unchanged.
		int pos = dbType.indexOf(DBMSType.DB2);
		if (pos != -1) {
			return dbType.substring(pos, pos + 3);
		} else {
			return dbType;
		}
	}


    public static String getVendor(String driver) {
        // A null or blank name returns null before the switch, because switching on a null String
        // throws NullPointerException.
        if (StringUtils.isEmpty(driver)) {
            return null;
        }

        // Each case maps driver class names to one DBTYPES index, so the results depend on that
        // array's order. com.sybase.jdbc2.jdbc.SybDriver gives index 9, Adaptive Server
        // Enterprise, not the SQL Server entry at index 8. Unlisted drivers give null.
        switch (driver) {
            case "oracle.jdbc.OracleDriver":
            case "gartetec.jdbc.oracle.OracleDriver":
                return DBMSType.DBTYPES[0];

            case "com.microsoft.sqlserver.jdbc.SQLServerDriver":
            case "gartetec.jdbc.sqlserver.SQLServerDriver":
                return DBMSType.DBTYPES[1];

            case "com.mysql.jdbc.Driver":
            case "gartetec.jdbc.mysql.MySQLDriver":
                return DBMSType.DBTYPES[2];

            case "org.postgresql.Driver":
            case "gartetec.jdbc.postgresql.PostgreSQLDriver":
                return DBMSType.DBTYPES[3];

            case "com.ibm.db2.jcc.DB2Driver":
            case "com.ibm.db2.jcc.DB2Driver(DB2 UDB zSeries)":
            case "gartetec.jdbc.db2.DB2Driver":
                return DBMSType.DBTYPES[4];

            case "com.sybase.jdbc2.jdbc.SybDriver":
            case "gartetec.jdbc.sybase.SybaseDriver":
                return DBMSType.DBTYPES[9];

            case "com.teradata.jdbc.TeraDriver":
                return DBMSType.DBTYPES[10];

            default:
                return null;
        }       
    }
}
