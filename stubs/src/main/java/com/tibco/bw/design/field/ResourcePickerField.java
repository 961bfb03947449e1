// Stand-in for the designer's resource picker field: a text box holding the location of a file,
// with a button that picks one of the given file types from the file system.
package com.tibco.bw.design.field;

import java.io.File;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class ResourcePickerField extends Composite {

	private final Text textField;
	private boolean ignoreURISchema;
	private EObject input;

	public ResourcePickerField(Composite parent, String[] filterExtensions, String title) {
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
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			dialog.setText(title);
			dialog.setFilterExtensions(filterExtensions);
			String path = dialog.open();
			if (path != null) {
				textField.setText(ignoreURISchema ? path : new File(path).toURI().toString());
			}
		});
	}

	public Text getTextField() {
		return textField;
	}

	/** Keeps the picked location as a plain path instead of a file: URI. */
	public void ignoreURISchema(boolean ignore) {
		this.ignoreURISchema = ignore;
	}

	/** The model object whose resource the location is relative to. */
	public void setInput(EObject input) {
		this.input = input;
	}
}
