// Stand-in for the designer's shared-resource reference field: the composite that a reference viewer shows, holding
// the text of the referred resource's name (the designer's browse and create buttons are not rebuilt).
package com.tibco.bw.sharedresource.common.design.viewer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ResourceReferenceComposite extends Composite {

	private final Text txtValue;

	public ResourceReferenceComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		txtValue = new Text(this, style | SWT.BORDER);
		txtValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** The text of the referred resource's name. */
	public Text getTxtValue() {
		return txtValue;
	}

	/** The designer's browse button, not rebuilt: none. */
	public org.eclipse.swt.widgets.Button getBtnBrowse() {
		return null;
	}

	/** The designer's clear button, not rebuilt: none. */
	public org.eclipse.swt.widgets.Button getBtnClear() {
		return null;
	}
}
