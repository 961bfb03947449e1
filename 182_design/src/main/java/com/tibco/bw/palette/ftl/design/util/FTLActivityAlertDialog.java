/*
 * Fetches endpoint or format names from the realm server through FTLRealmConfig and lets the user
 * pick one in a selection dialog with type-ahead. Both methods follow the same path. A failed
 * connection shows the server's reason in a message box, and an empty list shows a notice.
 * Otherwise the dialog opens, and the pick is returned only when the user confirms with OK; every
 * other outcome returns null. The selectionDialog field holds the most recently opened dialog and
 * is replaced on each call.
 */
package com.tibco.bw.palette.ftl.design.util;

import com.tibco.bw.sharedresource.ftl.design.sections.FTLApplicationSelectionDialog;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class FTLActivityAlertDialog {
	
	private FTLApplicationSelectionDialog selectionDialog;
	
	public String updateEndpoint(FTLRealmConnectionInfo connInfo, Composite composite, IProject project) {
		String selectedEndpoint = null;
		FTLRealmConnectionResult connResult = FTLRealmConfig.INSTANCE.getEndpoints(connInfo, project);
		// The names are read before the status check but are used only when the status is true.
		String[] endpoints = connResult.getEndpoints();
		if(connResult.getStatus()) {
			if(endpoints.length > 0) {
				selectionDialog =
					new FTLApplicationSelectionDialog(composite.getShell(),endpoints);
				selectionDialog.setTitle("Select Endpoint");
				selectionDialog.setMessage("Start typing Endpoint name");
				selectionDialog.open();
				// Only OK yields a value, the string form of the first selected result; cancelling
				// or closing returns null.
				if(selectionDialog.getReturnCode()==Window.OK){
					selectedEndpoint=selectionDialog.getFirstResult().toString();
				}
				if(selectionDialog.getReturnCode()==Window.CANCEL){
					selectionDialog.close();
				}				
			}
			else {
				MessageBox msgBox = new MessageBox(composite.getShell(), SWT.OK);
				msgBox.setMessage("No Endpoints defined on Realm server.");
				msgBox.setText("Message!");
				msgBox.open();
			}
		}
		else {
			MessageBox msgBox = new MessageBox(composite.getShell(), SWT.OK);
			msgBox.setMessage(connResult.getReason());
			msgBox.setText("Message!");
			msgBox.open();
		}
		return selectedEndpoint;
	}
	
	public String updateFormat(FTLRealmConnectionInfo connInfo, Composite composite, IProject project) {
		String selectedFormat = null;
		FTLRealmConnectionResult connResult = FTLRealmConfig.INSTANCE.getFormats(connInfo, project);
		// The format names are read before the status check, the same way as the endpoint names.
		String[] formats = connResult.getFormatNames();
		if(connResult.getStatus()) {
			if(formats.length > 0) {
				selectionDialog =
						new FTLApplicationSelectionDialog(composite.getShell(),formats);
				selectionDialog.setTitle("Select Format");
				selectionDialog.setMessage("Start typing Format name");
				selectionDialog.open();
				if(selectionDialog.getReturnCode()==Window.OK){
					selectedFormat=selectionDialog.getFirstResult().toString();
				}
				if(selectionDialog.getReturnCode()==Window.CANCEL){
					selectionDialog.close();
				}
			}
			else {
				MessageBox msgBox = new MessageBox(composite.getShell(), SWT.OK);
				// The application name from the connection info is included so the notice shows
				// which application has no formats.
				msgBox.setMessage("No Formats defined on Realm server for the FTL Application ["+connInfo.getApplicationName()+"]");
				msgBox.setText("Message!");
				msgBox.open();
			}
		}
		else {
			MessageBox msgBox = new MessageBox(composite.getShell(), SWT.OK);
			msgBox.setMessage(connResult.getReason());
			msgBox.setText("Message!");
			msgBox.open();
		}
		
		return selectedFormat;
	}
	

}
