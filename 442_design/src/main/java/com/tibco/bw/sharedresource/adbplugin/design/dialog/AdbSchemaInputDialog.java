package com.tibco.bw.sharedresource.adbplugin.design.dialog;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for the database schema whose tables the referred-object action lists.
 */
public class AdbSchemaInputDialog {

	private final Shell parentShell;

	public AdbSchemaInputDialog(Shell parentShell) {
		this.parentShell = parentShell;
	}

	/** The schema name typed, or null when the dialog is cancelled. */
	public String open() {
		InputDialog dialog = new InputDialog(parentShell, "Select Schema", "Please input schema name", "", null);
		return dialog.open() == Window.OK ? dialog.getValue() : null;
	}
}
