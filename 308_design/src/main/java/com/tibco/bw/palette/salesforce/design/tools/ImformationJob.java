/*
 * Shows an information dialog from an Eclipse UI job, so that once scheduled it opens on the UI
 * thread with the job name as the dialog title.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.UIJob;

public class ImformationJob extends UIJob {
	private Shell shell;
	private String title;
	private String info;

	public ImformationJob(Shell shell,String name, String info) {
		// The shell's display binds the job to that display's UI thread, so the shell must not be
		// null.
		super(shell.getDisplay(), name);
		this.shell = shell;
		title=name;
		this.info=info;
		
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		MessageDialog.openInformation(shell,title,info);
		// Always reports success once the dialog closes.
		return Status.OK_STATUS;
	}

}
