/*
 * Progress monitor dialog for schema downloads that adds a close button to the default shell style
 * and sets a fixed window title.
 */
package com.tibco.bw.palette.netsuite.design.tools;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class ProgressDialog extends ProgressMonitorDialog
{

	public ProgressDialog(Shell parent) {
		super(parent);
		setShellStyle(getDefaultOrientation() | SWT.CLOSE);
	}
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("DownLoad Schema...");
	}
}
