/*
 * Progress monitor dialog that blocks the whole application while open, has a title bar, and shows
 * the constructor's text as its window title; the handler runs WSDL generation inside it.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class ProgressDialog extends ProgressMonitorDialog {

    private String title;

    public ProgressDialog(Shell shell, String title) {
        super(shell);
        this.setShellStyle(SWT.APPLICATION_MODAL | SWT.TITLE | getDefaultOrientation());
        this.title = title;
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }

}
