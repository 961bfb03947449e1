/*
 * Opens a Cassandra Session for the connection editor, either directly in the calling thread or
 * behind a cancellable progress dialog. Both paths share the exception and session fields of
 * ConnectionBean.getInstance(): they clear the fields, run a ConnectingCassandra, and read
 * whichever field is non-null afterwards. getConnection also reports the outcome in a dialog and
 * returns the session, which is null after a cancel.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.datastax.driver.core.Session;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;

import javax.net.ssl.SSLContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;

public class CassandraConnectionSectionUtils {
	static ConnectionBean bean = null;
	/** Opens a session on the connection's nodes and key space, in this thread; throws what the connecting threw. */
	public static Session getCassandraConnection(CassandraConnection connection, SSLContext sslContext) throws Exception {
		// Clearing both fields first keeps a result from an earlier attempt from being returned or
		// thrown.
		ConnectionBean.getInstance().exception = null;
		ConnectionBean.getInstance().session = null;
		new ConnectingCassandra(connection, sslContext).run();
		if (ConnectionBean.getInstance().exception != null) {
			throw ConnectionBean.getInstance().exception;
		}
		return ConnectionBean.getInstance().session;
	}

	public static Session getConnection(final CassandraSecuritySection cassandraSecuritySection, Composite parent, final SSLContext sslContext) throws Exception {		
		
		IRunnableWithProgress runnable = new IRunnableWithProgress() 		{
			public void run(final IProgressMonitor monitor) 			{
				monitor.beginTask(Messages.CONNECT_BEGIN, IProgressMonitor.UNKNOWN);					
				monitor.setTaskName(Messages.CONNECT_START_TASK_TEXT);					
				// count starts at 1000 and only grows, so the worker thread starts on the first
				// pass alone; later passes only poll.
				int count = 1000;
				Thread thread = null;
				while (true) 				{
					// On cancel, a session that has already opened is closed and cleared, and a
					// started worker thread is interrupted.
					if (monitor.isCanceled())				{
						if(ConnectionBean.getInstance().session != null){
							ConnectionBean.getInstance().session.close();
							ConnectionBean.getInstance().exception = null;		
							ConnectionBean.getInstance().session = null;
						}
						if(thread != null)
							thread.interrupt();
						break;
					}
					try 					{
						
						if(count==1000){
							ConnectionBean.getInstance().exception = null;		
							ConnectionBean.getInstance().session = null;							
							
							thread = new Thread(new ConnectingCassandra(cassandraSecuritySection, CassandraConnectionSectionUtils.bean, sslContext));								
			        		thread.start();							
						}
						
						monitor.worked(1);
						
						// Polling ends once a session or an exception is stored; otherwise the
						// loop sleeps about 1 ms and advances the monitor by one unit per pass.
						if(ConnectionBean.getInstance().session != null || ConnectionBean.getInstance().exception != null)
					        break;	
						
						Thread.sleep(1);
						
						count++;
				        
					} 
					catch (Exception e) 					{
						e.printStackTrace();
					} 							
				}
				monitor.done();
			}	
		};
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(parent.getShell());
		// With fork and cancelable both true, the runnable runs off the UI thread and Cancel sets
		// monitor.isCanceled().
		dialog.run(true, true, runnable);
		
		// An exception wins over a session; if neither field is set, no dialog opens.
		if(ConnectionBean.getInstance().exception != null) 				
        {
			ErrorDialog.openError(parent.getShell(), Messages.PROBLEM_OCCURRED, null, new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.cassandra.design", Messages.CONNECT_FAILED, ConnectionBean.getInstance().exception));
        }
		else if(ConnectionBean.getInstance().session != null){
			MessageDialog messageDialog = new MessageDialog(parent.getShell(),
					"Message", null, Messages.CONNECT_SUCCESS,
					MessageDialog.NONE, new String[] { "OK" }, 0);
			messageDialog.open();
		}  
		
		return ConnectionBean.getInstance().session;
	}
	
}
