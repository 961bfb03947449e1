/*
 * Runs one reflective method call on a background thread behind a cancelable progress dialog, then
 * returns normally or rethrows the call's failure. The static execute or the public constructor
 * stores the target, method name and arguments and calls run with fork and cancel on. The
 * framework then calls run(IProgressMonitor), which looks up and invokes the method and records
 * the outcome in relVal. Any Throwable left there is rethrown once run returns.
 */
package com.tibco.bw.sharedresource.hadoop.design.dialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class CancelableProgressDialog extends ProgressMonitorDialog implements
		IRunnableWithProgress {
	private String title = "Progress information...";
	/**
	 * Holds the method's return value, or the Throwable raised during lookup or the call, or stays
	 * null if cancel came first.
	 */
	private Object relVal = null;

	private Object target = null;
	private String method = null;
	private Class<?>[] argTypes = null;
	private Object[] args = null;

	/**
	 * Only a failure reaches the caller here, since the dialog holding the result is not returned.
	 */
	public static void execute(Shell parent, String title, Object target,
			String method, Object[] args) throws Throwable {
		(new CancelableProgressDialog(parent)).execute(title, target, method,
				args);
	}

	protected CancelableProgressDialog(Shell parent) {
		super(parent);
	}

	public CancelableProgressDialog(Shell parent, String title, Object target,
			String method, Object[] args) throws Throwable {
		super(parent);
		// Types come from each argument's runtime class, so only a method declared with exactly
		// those classes matches; a null argument throws NullPointerException.
		this.argTypes = new Class[args.length];

		for (int i = 0; i < args.length; i++) {
			this.argTypes[i] = args[i].getClass();
		}

		this.target = target;
		this.method = method;
		this.args = args;
		this.title = title;
		try {
			run(true /* fork */, true /* cancelable */, this);
		} catch (InvocationTargetException e) {
			relVal = e.getTargetException();
			throw (Throwable)relVal;
		} catch (InterruptedException e) {
			relVal = e;
			throw (Throwable)relVal;
		}

		// Failures caught inside run are stored rather than thrown, so this check surfaces them; a
		// returned Throwable is rethrown too.
		if (relVal instanceof Throwable) {
			throw (Throwable) relVal;
		}
	}

	private void execute(String title, Object target, String method,
			Object[] args) throws Throwable {

		this.argTypes = new Class[args.length];

		for (int i = 0; i < args.length; i++) {
			this.argTypes[i] = args[i].getClass();
		}

		this.target = target;
		this.method = method;
		this.args = args;
		this.title = title;
		try {
			run(true /* fork */, true /* cancelable */, this);
		} catch (InvocationTargetException e) {
			relVal = e.getTargetException();
			throw (Throwable) relVal;
		} catch (InterruptedException e) {
			relVal = e;
			throw (Throwable) relVal;
		}

		if (relVal instanceof Throwable) {
			throw (Throwable) relVal;
		}
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		// this is a way of changing what will show up in the progress bar
		monitor.beginTask(title, 1);

		try {

			Method method0;
			if (argTypes == null || args == null
					|| argTypes.length != args.length) {
				throw new IllegalArgumentException(
						"Illegal Arguments Provided");
			}
			method0 = target.getClass().getMethod(method, argTypes);
			if (method0 == null) {
				method0 = target.getClass().getDeclaredMethod(method,
						argTypes);

			}

			// Cancel is checked only here; once invoke starts, the call runs to the end.
			if (monitor.isCanceled()) {
				monitor.done();
				return;
			}

			this.relVal = method0.invoke(target, args);

		} catch (InvocationTargetException e) {
			relVal = e.getTargetException();
		} catch (Throwable e) {
			relVal = e;
		} finally {
			// finished the task
			monitor.done();
		}
	}

	public Object getRelValue() {
		return relVal;
	}
	
	@Override
	protected void cancelPressed() {
		// Brings the nesting depth to zero before standard cancel handling.
		int ops = getNestingDepth();
		for(int count = 0; count < ops; count++){
			decrementNestingDepth();
		}
		super.cancelPressed();
	}
}
