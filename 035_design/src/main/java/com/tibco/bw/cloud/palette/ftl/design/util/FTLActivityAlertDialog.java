/*
 * Lets the user pick an endpoint or format name fetched from the FTL realm server. Each method
 * queries FTLRealmConfig with the given connection info and the project of the current selection.
 * When the query succeeds and returns names, it opens a filterable selection dialog; otherwise a
 * message box shows the failure reason or says that no names are defined. The chosen name is
 * returned, or null when nothing was chosen or the query gave no names.
 */
package com.tibco.bw.cloud.palette.ftl.design.util;

import com.tibco.bw.sharedresource.ftl.design.sections.FTLApplicationSelectionDialog;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class FTLActivityAlertDialog {

	/**
	 * Holds the last selection dialog opened by either method; each call replaces it.
	 */
	private FTLApplicationSelectionDialog dialog;
	public String updateEndpoint(FTLRealmConnectionInfo connectionInfo, Composite parent){
		
		String text = null;
		// The project comes from the workbench selection and may be null if nothing relevant is
		// selected.
		FTLRealmConnectionResult result = FTLRealmConfig.INSTANCE.getEndpoints(connectionInfo, FTLDesignUtil.INSTANCE.getProject());	
	    String[] endpointNames = result.getEndpoints();
		if (result.getStatus()) {
			if (endpointNames.length > 0) {
				dialog = new FTLApplicationSelectionDialog(parent.getShell(), endpointNames);
				dialog.setTitle("Select Endpoint");
				dialog.setMessage("Start typing Endpoint name");
				dialog.open();
				// Only OK yields a value; the first selected entry is converted to text.
				if (dialog.getReturnCode() == FTLApplicationSelectionDialog.OK )
					text = (dialog.getFirstResult()).toString();
				if (dialog.getReturnCode() == FTLApplicationSelectionDialog.CANCEL )
					dialog.close();
			} else {
				MessageBox err = new MessageBox(parent.getShell(), SWT.OK);
				err.setMessage("No Endpoints defined on Realm server.");
				err.setText("Message!");
				err.open();
			}
		} else {
			MessageBox err = new MessageBox(parent.getShell(), SWT.OK);
			err.setMessage(result.getReason());
			err.setText("Message!");
			err.open();
		}
		return text;
		
	}

	
	public String updateFormat(FTLRealmConnectionInfo connectionInfo, Composite parent){
		
		String text = null;
		// Follows the same steps as updateEndpoint, but for the formats defined for the
		// connection's application.
		FTLRealmConnectionResult result = FTLRealmConfig.INSTANCE.getFormats(connectionInfo, FTLDesignUtil.INSTANCE.getProject());	
	    String[] formatNames = result.getFormatNames();
		if (result.getStatus()) {
			if (formatNames.length > 0) {
				dialog = new FTLApplicationSelectionDialog(parent.getShell(), formatNames);
				dialog.setTitle("Select Format");
				dialog.setMessage("Start typing Format name");
				dialog.open();
				if (dialog.getReturnCode() == FTLApplicationSelectionDialog.OK )
					text = (dialog.getFirstResult()).toString();
				if (dialog.getReturnCode() == FTLApplicationSelectionDialog.CANCEL )
					dialog.close();
			} else {
				MessageBox err = new MessageBox(parent.getShell(), SWT.OK);
				// The message names the application so the user can see which application has no
				// formats defined.
				err.setMessage("No Formats defined on Realm server for the FTL Application [" + connectionInfo.getApplicationName() +"]");
				err.setText("Message!");
				err.open();
			}
		} else {
			MessageBox err = new MessageBox(parent.getShell(), SWT.OK);
			err.setMessage(result.getReason());
			err.setText("Message!");
			err.open();
		}
		return text;
	}

}
