/*
 * A progress dialog whose cancel handling first winds the base dialog's nesting depth down to
 * zero, then runs the normal cancel.
 */
package com.tibco.bw.palette.salesforce.design.util;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

public class CancelableProgressMonitorDialog extends ProgressMonitorDialog {

	public CancelableProgressMonitorDialog(Shell parent) {
		super(parent);
	}

	@Override
	protected void cancelPressed() {
		int ops = getNestingDepth();
		// The depth is read once beforehand, so the loop runs exactly that many decrements.
		for(int count=0; count<ops; count++){
			decrementNestingDepth();
		}

		super.cancelPressed();
	}

}
