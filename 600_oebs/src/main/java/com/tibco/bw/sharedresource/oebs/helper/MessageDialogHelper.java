/*
 * Reports a finished ConnectionTest in a dialog: an information dialog with the database details
 * when the test passed, otherwise an error dialog with the collected error text.
 */
package com.tibco.bw.sharedresource.oebs.helper;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class MessageDialogHelper {
    ConnectionTest connection;

    public void showResultInfomation(Shell shell, ConnectionTest connection) {
        this.connection = connection;
        boolean pastTest = connection.isPastTest();

        if (pastTest) {
            MessageDialog.openInformation(shell, Messages.TESTRESULT, connection.getDbInfoMessage());
        } else {
            MessageDialog.openError(shell, Messages.TESTRESULT, connection.getErrorMessage());
        }
    }
}
