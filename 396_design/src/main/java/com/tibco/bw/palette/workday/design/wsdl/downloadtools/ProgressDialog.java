/*
 * A progress monitor dialog with a title bar and application-modal style, whose window title is
 * the downloading message.
 */
package com.tibco.bw.palette.workday.design.wsdl.downloadtools;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class ProgressDialog extends ProgressMonitorDialog {
	public ProgressDialog(Shell parent) {
		super(parent);
		this.setShellStyle(getDefaultOrientation() | SWT.TITLE | SWT.APPLICATION_MODAL);
	}
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(DownloadWSDLToolProperties.MSG_TIP_WSDL_DOWANLOADING);
	}
	
}
