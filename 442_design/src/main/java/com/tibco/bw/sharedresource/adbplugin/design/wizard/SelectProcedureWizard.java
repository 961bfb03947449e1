/*
 * Runs a one-page wizard in which the user picks a stored procedure and names an operation, then
 * builds a Procedure model object from that choice. The constructor only stores the open
 * connection, data source, fetched names and preset names. addPages hands these to a
 * SelectProcedureWizardPage, and performFinish reads the selection, operation, schema and package
 * back from that page. Cancel and a successful finish both close the profile and JDBC connection
 * through closeDB, but a finish refused for a blank operation name leaves them open so the user
 * can retry.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Set;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SelectProcedureWizard extends Wizard {

	private Connection dbConn;
	private JdbcDataSource connConfig;
	private Set<String> fetchedTabList;
	private AppInfo procInfo;
	private IConnectionProfile connectionProfile;
	private ADBPluginConnection configuration;
	private String procedureName;
	private String operationName;
	private String schemaName;
	private String packageName;

	public SelectProcedureWizard(IConnectionProfile connectionProfile,
			Connection dbConn, JdbcDataSource connConfig,
			Set<String> fetchedTabList, ADBPluginConnection configuration,
			FormToolkit toolkit, String operationName, String schemaName,
			String packageName) {
		this.dbConn = dbConn;
		this.connConfig = connConfig;
		this.fetchedTabList = fetchedTabList;
		this.connectionProfile = connectionProfile;
		this.configuration = configuration;
		this.operationName = operationName;
		this.schemaName = schemaName;
		this.packageName = packageName;
	}

	@Override
	public void addPages() {
		super.addPages();
		addPage(new SelectProcedureWizardPage("Select Stored Procedure",
				"Select stored procedure from list",
				"Filters", dbConn, connConfig, fetchedTabList, configuration, operationName, schemaName, packageName));
	}

	/**
	 * Disconnects the profile first, then closes the JDBC connection only if it is not already
	 * closed. Any SQLException is caught here, so callers never see it.
	 */
	public void closeDB() {
		try {
			if (null != connectionProfile) {
				connectionProfile.disconnect();
			}
			if (null != dbConn && !dbConn.isClosed()) {
				dbConn.close();
			}
		} catch (SQLException e) {
		}
	}

	/**
	 * Null until performFinish runs. It then holds the page's selected procedure, even when finish
	 * is refused afterwards.
	 */
	public AppInfo getTableInfo() {
		return procInfo;
	}
	
	public String getOperationName() {
		return operationName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getPackageName() {
		return packageName;
	}
	

	public boolean performCancel() {
		closeDB();
		return true;
	}

	/**
	 * All results are read from the page at index 0, the only page addPages adds. The page is
	 * expected to have a selected procedure, because its display name is read before any check.
	 */
	public boolean performFinish() {
		Procedure procedure = AdbpluginFactory.eINSTANCE.createProcedure();
		procInfo = ((SelectProcedureWizardPage) getPages()[0]).getSelAppInfo();
		operationName = ((SelectProcedureWizardPage) getPages()[0]).getOperationName();
		schemaName = ((SelectProcedureWizardPage) getPages()[0]).getSchemaValueDialog();
		packageName = ((SelectProcedureWizardPage) getPages()[0]).getCatalogValueDialog();
		procedureName = procInfo.getDisplayName();
		procedure.setProcedureName(procedureName);
		
		// Null, empty and whitespace-only names all fail; for example "  " trims to length 0.
		// Returning false keeps the wizard open.
		if (null == operationName || operationName.equals("") || operationName.trim().length() <= 0) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Fetch DB Object Warning", "Please input Operation Name.");
			return false;
		}
		
		
		procedure.setOperationName(operationName);
		procedure.setSchemaName(schemaName);
		procedure.setPackageName(packageName);
		procInfo.getChilds().size();
		// Each child of the selected procedure becomes one TableColumnRow with the child's display
		// name and data type, added in the children's order.
		for (AppInfo childApp: procInfo.getChilds()) {
			TableColumnRow row = AdbpluginFactory.eINSTANCE.createTableColumnRow();
			row.setName(childApp.getDisplayName());
			row.setDbType(childApp.getDataType());
			procedure.getProcedureData().add(row);
		}
		
		closeDB();
		
		return true;
	}

}
