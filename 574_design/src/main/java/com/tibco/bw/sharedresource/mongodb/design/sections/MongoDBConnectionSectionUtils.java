/*
 * Runs a connection test for a section behind a cancelable progress dialog, then reports the
 * result. The ConnectingMongoDB worker writes into the static bean. The dialog loop polls that
 * bean, and it is read again after the dialog closes to pick the error or success dialog.
 */
package com.tibco.bw.sharedresource.mongodb.design.sections;

import com.tibco.bw.sharedresource.mongodb.model.helper.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

public class MongoDBConnectionSectionUtils {
	/**
	 * Shared across calls and replaced on each test run; it is written by the worker thread and
	 * read by the dialog loop and the caller.
	 */
	static ConnectionBean bean = null;
	
	public static void getConnection(
			final MongoDBConnectionSection mongoDBConnectionSection,
			final Composite composite) throws Exception {
		IRunnableWithProgress progress = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// Starts at 1000 so that timeElapsed / 1000 shows 1 second at first. It is
				// incremented once per pass of roughly one millisecond, so a value of 3000
				// displays 3.
				int timeElapsed = 1000;
				// A total of -1 puts the monitor in indeterminate mode, since the test's length is
				// unknown.
				monitor.beginTask(Messages.CONNECT_BEGIN, -1);
				String subTaskName = "";
				Thread thread = null;
				monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT);
				// Start the connection attempt on a worker thread and poll until it finishes or is cancelled
				while (true) {
					// Cancelling interrupts the worker and leaves the loop. The bean may then hold
					// neither success nor an exception, so no result dialog appears.
					if (monitor.isCanceled()) {
						if (thread != null)
							thread.interrupt();
						break;
					}
					
					try {
						// True only on the first pass, so exactly one worker and one fresh bean
						// are created per test.
						if (timeElapsed == 1000) {
							bean = new ConnectionBean();
							thread = new Thread(new ConnectingMongoDB(mongoDBConnectionSection, bean));
							thread.start();
						}
						
						monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT);
						subTaskName = NLS.bind(Messages.ELAPSED_TIME, (timeElapsed / 1000));
						monitor.subTask(subTaskName);
						monitor.worked(1);
						
						if (bean.isSuccess() || bean.getException() != null) {
							break;
						}
						
						Thread.sleep(1l);
						timeElapsed++;
						
					} catch (Exception ex) {
						// An exception here is printed and the loop keeps polling.
						ex.printStackTrace();
					}
				}
				monitor.done();
			}
		};
		
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(composite.getShell());
		// Forked and cancelable: the runnable runs off the UI thread, and this call returns once
		// it finishes.
		dialog.run(true, true, progress);
		
		// An exception shows the error dialog; only a confirmed connection shows the success dialog.
		if (bean.getException() != null) {
			ErrorDialog.openError(
					composite.getShell(),
					Messages.PROBLEM_OCCURRED,
					null,
					new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.mongodb.design",
							Messages.CONNECT_FAILED, bean.getException()));
		}
		else if (bean.isSuccess()) {
			MessageDialog messageDialog = new MessageDialog(composite.getShell(), "Message", null, Messages.CONNECT_SUCCESS, 
				    MessageDialog.NONE, new String[] { "OK" }, 0);
			messageDialog.open();
		}
	}
}
