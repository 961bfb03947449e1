// Stand-in for the designer's directory picker field: a file picker field whose browse button asks
// a directory dialog for a directory.
package com.tibco.bw.design.field;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;

public class DirectoryPickerField extends FilePickerField {

	public DirectoryPickerField(Composite parent, String label) {
		super(parent, null, label);
	}

	@Override
	protected String callDialog(Composite panel, String[] extensions, String label) {
		DirectoryDialog dialog = new DirectoryDialog(panel.getShell());
		dialog.setText(label);
		return dialog.open();
	}
}
