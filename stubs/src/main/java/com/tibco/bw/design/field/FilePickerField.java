// Stand-in for the designer's file picker field: a text box holding a file's location, with a
// browse button that asks the field's dialog for one.
package com.tibco.bw.design.field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class FilePickerField extends Composite {

	private final Text textField;

	/** The text box, for pickers whose dialog writes the picked location itself. */
	protected Text fileText;

	public FilePickerField(Composite parent, String[] extensions, String label) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		textField = new Text(this, SWT.BORDER);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileText = textField;
		Button browse = new Button(this, SWT.PUSH);
		browse.setText("...");
		browse.addListener(SWT.Selection, e -> {
			String picked = callDialog(this, extensions, label);
			if (picked != null && !picked.isEmpty()) {
				textField.setText(picked);
			}
		});
	}

	public Text getTextField() {
		return textField;
	}

	/** The location picked in the dialog, or null when it is cancelled. */
	protected String callDialog(Composite panel, String[] extensions, String label) {
		FileDialog dialog = new FileDialog(panel.getShell(), SWT.OPEN);
		dialog.setText(label);
		dialog.setFilterExtensions(extensions);
		return dialog.open();
	}
}
