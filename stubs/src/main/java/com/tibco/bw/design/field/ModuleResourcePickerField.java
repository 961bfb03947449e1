// Stand-in for the designer's module resource picker field: a text box holding a resource's location,
// with a browse button; there is no module here to pick from, so the file dialog gives the location.
package com.tibco.bw.design.field;

import org.eclipse.swt.widgets.Composite;

public class ModuleResourcePickerField extends FilePickerField {

	public ModuleResourcePickerField(Composite parent, String[] extensions, String label) {
		super(parent, extensions, label);
	}

	/** The model object whose module the resources belong to: nothing to list here. */
	public void setInput(Object input) {
	}
}
