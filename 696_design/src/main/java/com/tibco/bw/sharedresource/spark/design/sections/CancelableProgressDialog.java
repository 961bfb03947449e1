/*
 * Runs one method of a target object by reflection inside a forked, cancelable progress dialog,
 * and turns the outcome into either a normal return or a thrown exception. Callers go through the
 * static execute or the public constructor; both store the target, method name and arguments in
 * fields and call run, which the dialog invokes on a worker thread. That method leaves its result
 * or failure in relVal, and the caller then rethrows anything there that is a Throwable.
 */
package com.tibco.bw.sharedresource.spark.design.sections;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class CancelableProgressDialog extends ProgressMonitorDialog implements IRunnableWithProgress {
	private String title = "Progress information..."; //$NON-NLS-1$
	/**
	 * Holds the invoked method's return value, or the Throwable raised during lookup or
	 * invocation; it is written by the worker thread and read by the caller.
	 */
	private Object relVal = null;
	private Object target = null;
	private String method = null;
	private Class<?>[] argTypes = null;
	private Object[] args = null;
	
	public static void execute (Shell parent, String title, Object target, String method, Object[] args) throws Throwable {
		new CancelableProgressDialog(parent).execute(title, target, method, args);
	}
	protected CancelableProgressDialog(Shell parent) {
		super(parent);
	}
	public CancelableProgressDialog(Shell parent, String title,
			Object target, String method, Object[] args) throws Throwable {
		super(parent);
		// Parameter types come from each argument's runtime class, so an empty array looks up a
		// no-argument method.
		this.argTypes = new Class<?>[args.length];
		for (int i = 0; i < args.length; i ++) {
			this.argTypes[i] = args[i].getClass();
		}
		this.target = target;
		this.method = method;
		this.args = args;
		this.title = title;
		
		try {
			run(true, true, this);
		} catch (InvocationTargetException e) {
			this.relVal = e.getTargetException();
			throw (Throwable) relVal;
		} catch (InterruptedException e) {
			this.relVal = e;
			throw (Throwable) relVal;
		}
		// Failures caught inside run arrive here as a stored value rather than as an exception, so
		// this check is what reports them.
		if (relVal instanceof Throwable) {
			throw (Throwable) relVal;
		}
	}
	
	private void execute(String title,
			Object target, String method, Object[] args) throws Throwable {
		this.argTypes = new Class<?>[args.length];
		for (int i = 0; i < args.length; i ++) {
			this.argTypes[i] = args[i].getClass();
		}
		this.target = target;
		this.method = method;
		this.args = args;
		this.title = title;
		
		try {
			run(true, true, this);
		} catch (InvocationTargetException e) {
			this.relVal = e.getTargetException();
			throw (Throwable) relVal;
		} catch (InterruptedException e) {
			this.relVal = e;
			throw (Throwable) relVal;
		}
		if (relVal instanceof Throwable) {
			throw (Throwable) relVal;
		}
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		monitor.beginTask(title, 1);

		try {
			if (argTypes == null || args == null || argTypes.length != args.length) {
				throw new IllegalArgumentException("Illegal Arguments Provided"); //$NON-NLS-1$
			}
			Method targetMethod = null;
			targetMethod = target.getClass().getMethod(method, argTypes);
			if (targetMethod == null) {
				targetMethod = target.getClass().getDeclaredMethod(method, argTypes);
			}
			// Cancellation is checked only once, after the lookup and before the call, so a method
			// that is already running is not stopped; the exception thrown here is caught below
			// and stored in relVal.
			if (monitor.isCanceled()) {
				monitor.done();
				throw new InterruptedException();
			}
			relVal = targetMethod.invoke(target, args);
		} catch (InvocationTargetException e) {
			relVal = e.getTargetException();
		} catch (Throwable e) {
			relVal = e;
		} finally {
			monitor.done();
		}
	}	
	
	public Object getRelValue () {
		return relVal;
	}
	
	@Override
	protected void cancelPressed() {
		// Lowers the nesting depth to zero, one level at a time, before the base dialog handles
		// the cancel.
		int ops = getNestingDepth();
		for(int count = 0; count < ops; count++){
			decrementNestingDepth();
		}
		super.cancelPressed();
	}
}
