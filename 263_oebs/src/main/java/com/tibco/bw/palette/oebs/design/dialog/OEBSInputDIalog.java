package com.tibco.bw.palette.oebs.design.dialog;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The palette's dialog that asks for one value: a title, a message, the value to start from and an
 * optional validator.
 */
public class OEBSInputDIalog extends InputDialog {

	public OEBSInputDIalog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue, IInputValidator validator) {
		super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
	}
}
