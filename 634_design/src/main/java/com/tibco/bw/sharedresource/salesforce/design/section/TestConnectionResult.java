package com.tibco.bw.sharedresource.salesforce.design.section;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the outcome of a connection test in the section's status label, on the UI thread: the
 * success text, or the test's error in red.
 */
public class TestConnectionResult extends UIJob {

	private final boolean success;

	private final Label label;

	private final String error;

	public TestConnectionResult(String name, boolean success, Label label, String error) {
		super(name);
		this.success = success;
		this.label = label;
		this.error = error;
	}

	@Override
	public IStatus runInUIThread(IProgressMonitor monitor) {
		if (label.isDisposed()) {
			return Status.OK_STATUS;
		}
		label.setForeground(label.getDisplay().getSystemColor(success ? SWT.COLOR_BLACK : SWT.COLOR_RED));
		label.setText(success ? "Test connection succeeded" : "Test connection failed: " + error);
		label.getParent().layout();
		return Status.OK_STATUS;
	}
}
