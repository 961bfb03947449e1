/*
 * Runs the wizard that picks a database table or view and, except for referenced tables, lets the
 * user edit its columns. WizardType sets the first page's texts and decides whether an
 * EditTableWizardPage follows the SelectTableWizardPage. performFinish takes the selection from
 * the first page and, for non-reference types, requires at least one checked column before closing
 * the connection. Cancel always closes it.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.details.WizardType;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Set;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SelectTableWizard extends Wizard {

	private Connection dbConn;
	private JdbcDataSource connConfig;
	private Set<String> fetchedTabList;
	private AppInfo tableInfo;
	private IConnectionProfile connectionProfile;
	private ADBPluginConnection configuration;
	private WizardType wizardType;
	private FormToolkit toolkit;

	public SelectTableWizard(IConnectionProfile connectionProfile,
			Connection dbConn, JdbcDataSource connConfig,
			Set<String> fetchedTabList, ADBPluginConnection configuration,
			WizardType wizardType, FormToolkit toolkit) {
		this.dbConn = dbConn;
		this.connConfig = connConfig;
		this.fetchedTabList = fetchedTabList;
		this.connectionProfile = connectionProfile;
		this.configuration = configuration;
		this.wizardType = wizardType;
		this.toolkit = toolkit;
	}

	@Override
	public void addPages() {
		super.addPages();
		String title = "Select Table";
		String description = "Select table from list";
		String filter = "Table Schema Information";
		// Types other than CHILD_TABLE and REFRENCE_TABLE keep the table-only wording above; these
		// two switch to wording that includes views.
		if (wizardType == WizardType.CHILD_TABLE) {
			title = "Select Table/View";
			description = "Select table/view from list";
			filter = "Table/View Schema Information";
		} else if (wizardType == WizardType.REFRENCE_TABLE) {
			title = "Select Table/View from Referred Object";
			description = "Select table/view from list";
			filter = "Table/View Schema Information";
		}
		addPage(new SelectTableWizardPage(title, description, filter, dbConn,
				connConfig, fetchedTabList, configuration, wizardType));

		// A referenced table gets only the select page, with no edit step.
		if (wizardType != WizardType.REFRENCE_TABLE) {
			addPage(new EditTableWizardPage("Edit Table", toolkit));
		}

	}

	/**
	 * Disconnects the profile, then closes the JDBC connection if it is still open. Any
	 * SQLException is caught and not passed on.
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

	public AppInfo getTableInfo() {
		return tableInfo;
	}

	@Override
	public boolean performCancel() {
		closeDB();
		return true;
	}

	@Override
	public boolean performFinish() {
		tableInfo = ((SelectTableWizardPage) getPages()[0]).getSelAppInfo();
		// For a referenced table the selection is accepted without counting columns and without
		// calling closeDB, so the connection stays open.
		if (wizardType == WizardType.REFRENCE_TABLE) {
			return true;
		}
		// The count starts at the number of children and drops by one per unchecked child. For
		// example, 5 columns with 2 unchecked leaves 3. Finish is refused only when every column
		// is unchecked or there are no columns.
		int cnt = tableInfo.getChilds().size();
		for (AppInfo childApp : tableInfo.getChilds()) {
			if (!childApp.isUse()) {
				cnt--;
			}
		}

		// Returning false keeps the wizard open, with the connection still open, so the user can
		// check a column and finish again.
		if (cnt == 0) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(),
					"Fetch DB Object Warning",
					"The table you select should be one column checked at least.");
			return false;
		}

		closeDB();
		return true;
	}

}
