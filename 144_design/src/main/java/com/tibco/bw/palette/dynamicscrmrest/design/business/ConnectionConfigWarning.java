/*
 * Shows an information dialog, owned by the batch's parent shell, that asks the user to configure
 * a Dynamics CRM REST connection.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import org.eclipse.jface.dialogs.MessageDialog;

class ConnectionConfigWarning implements Runnable {

	final SchemaSyncTask task;

	ConnectionConfigWarning(SchemaSyncTask task) {
		this.task = task;
	}

	public void run() {
		MessageDialog.openInformation(task.batch.parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
				"Please configure a Dynamics CRM REST Connection");
	}

}
