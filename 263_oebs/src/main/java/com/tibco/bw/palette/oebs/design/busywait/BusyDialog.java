/*
 * Runs one named method of an OracleDAO through BusyWait while a progress dialog is shown, and
 * returns that method's result as a list of string arrays. Any failure is printed and the call
 * returns null.
 */
package com.tibco.bw.palette.oebs.design.busywait;

import com.tibco.bw.palette.oebs.dao.OracleDAO;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class BusyDialog {

	Shell shell = null;
	OracleDAO dao = null;
	BusyWait busyWait = new BusyWait();
	String method;
	Class[] argTypes;
	Object[] args;
	List<String[]> parameters = null;
	public BusyDialog(Shell shell , OracleDAO target, String method, Class[] argTypes, Object[] args){
		this.shell = shell;
		this.dao = target;
		this.method = method;
		this.args = args;
		this.argTypes = argTypes;

	}
	
	public List<String[]> showDialog() {
		ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(shell);
		// Reset here so that a failed run returns null rather than the list from an earlier call.
		parameters = null;
		try {
			// With fork set to true the runnable runs off the UI thread, and run blocks until it
			// ends, so parameters is already set when it is returned below.
			warningDialog.run(true, true, new IRunnableWithProgress(){
				public void run(IProgressMonitor monitor) {  
					monitor.beginTask("please wait...", 100);  
					try {
						parameters = (List<String[]>)busyWait.executeAllowException(dao, method, argTypes, args);
					} catch (Throwable e) {
						e.printStackTrace();
					}  
					monitor.done();  
				}  
		   });
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parameters;
	}
	
	
}
