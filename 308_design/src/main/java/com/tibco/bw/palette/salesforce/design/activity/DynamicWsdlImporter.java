/*
 * Asks the user to choose a Salesforce WSDL in a dialog, then imports it for the project under a
 * cancelable progress dialog. One shell parents both dialogs and is disposed in every outcome.
 */
package com.tibco.bw.palette.salesforce.design.activity;

import com.tibco.ae.tools.palettes.salesforce.SalesforceWSDL;
import com.tibco.bw.palette.salesforce.design.tools.SelectWsdlAction;
import com.tibco.bw.palette.salesforce.design.tools.SelectWsdlDialog;
import com.tibco.bw.palette.salesforce.design.util.CancelableProgressMonitorDialog;
import com.tibco.bw.palette.salesforce.design.util.ProductHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class DynamicWsdlImporter {
	private String[] wsdlItems = null;
	private IProject project;
	private volatile boolean importSuccess = false;
	private Object testObject;
	
	public DynamicWsdlImporter(IProject project, Object test) {
		this.project = project;
		this.testObject = test;
	}

	public void run() throws Exception, InterruptedException {
		Shell shell = new Shell(SWT.DIALOG_TRIM);
		try {
		SelectWsdlDialog dialog = new SelectWsdlDialog(shell);
		dialog.setWsdlItems(SelectWsdlAction.getWsdlItems());
		int isok = dialog.open();
		// Cancelling the selection dialog throws before any import starts; the finally block still
		// disposes the shell.
		if (Window.CANCEL == isok) {
			throw new IllegalStateException(
					"The import operation is cancled!");
		}
		String wsdlpath = null;
		wsdlpath = dialog.getWsdlPath();
		// A null or empty choice falls back to the first listed WSDL's file name, appended to the
		// WSDL directory, so getWsdls() must hold at least one entry.
		if (wsdlpath == null || "".equals(wsdlpath)) {
			String filename = SelectWsdlAction
					.getWsdls().get(0).getFile();
			wsdlpath = ProductHelper.getWSDLDir()
					+ filename;
		}
		
		CancelableProgressMonitorDialog monitor = new CancelableProgressMonitorDialog(shell);
		// let the user cancel the import
		monitor.setCancelable(true);
		// The importer gets only the project's name and the resolved path.
		DynamicWsdlImporterProgress progress = new DynamicWsdlImporterProgress(project.getName(), wsdlpath);
	
		monitor.run(true, true, progress);
		} finally {
			shell.dispose();
		}
	}

}
