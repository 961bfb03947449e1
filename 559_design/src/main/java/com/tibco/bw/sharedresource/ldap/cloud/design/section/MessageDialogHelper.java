/*
 * Shows the outcome of one connection test in a modal dialog: an information box when the test
 * passed, otherwise an error box carrying the test's own error message.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.section;

import com.tibco.bw.sharedresource.ldap.cloud.design.helper.ConnectionTest;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class MessageDialogHelper {

	ConnectionTest connection;

	public void showResultInfomation(Shell shell, ConnectionTest connection) {
		this.connection = connection;
		final boolean pastTest = connection.isPastTest();
		if (pastTest) {
			MessageDialog.openInformation(shell, "Test Result", "Connection successful");
		} else {
			MessageDialog.openError(shell, "Test Result", connection.getErrorMessage());
		}
	}
}
