/*
 * Groups a text field, a button, their containing composite and an attribute binding field so a
 * design page can handle them as one unit. Visibility is switched on the composite alone, and
 * listeners added here reach only the text field.
 */
package com.tibco.bw.palette.smartmapper.design;

import com.tibco.bw.design.field.AttributeBindingField;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class TextAndButtonField {

	private Text textField;

	private Button button;

	private Composite composite;

	private AttributeBindingField attributeBindingField;

	public TextAndButtonField(Text textField, Button button,
			Composite composite, AttributeBindingField attributeBindingField) {

		this.textField = textField;
		this.button = button;
		this.composite = composite;
		this.attributeBindingField = attributeBindingField;
	}

	public AttributeBindingField getAttributeBindingField() {
		return this.attributeBindingField;
	}

	/**
	 * Set the container visible
	 */
	public void setVisable(boolean vissable) {
		setControlVisible(composite, vissable);
	}

	private void setControlVisible(Control control, boolean visible) {
		control.setVisible(visible);
		// The cast assumes any existing layout data is a GridData; other layout data types throw
		// ClassCastException.
		GridData gd = (GridData) control.getLayoutData();
		if (gd == null) {
			gd = new GridData();
			control.setLayoutData(gd);
		}
		// Setting exclude makes a GridLayout parent reserve no space for a hidden control, so the
		// rows close up rather than leaving a gap.
		gd.exclude = !visible;
	}

	public Text getTextField() {
		return this.textField;
	}

	/**
	 * The fieldType is passed straight through as the SWT event type.
	 */
	public void addListener(final int fieldType, final Listener listener) {
		this.textField.addListener(fieldType, listener);
	}

	public Button getButton() {
		return this.button;
	}
}
