// Stand-in for the designer's directory picker field: a text box holding a directory, with a browse
// button that asks a directory dialog for one.
package com.tibco.bw.design.field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Text;

public class DirectoryPickerField extends Composite {

	private final Text textField;

	public DirectoryPickerField(Composite parent, String label) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		textField = new Text(this, SWT.BORDER);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button browse = new Button(this, SWT.PUSH);
		browse.setText("...");
		browse.addListener(SWT.Selection, e -> {
			DirectoryDialog dialog = new DirectoryDialog(getShell());
			dialog.setText(label);
			String picked = dialog.open();
			if (picked != null) {
				textField.setText(picked);
			}
		});
	}

	public Text getTextField() {
		return textField;
	}
}
