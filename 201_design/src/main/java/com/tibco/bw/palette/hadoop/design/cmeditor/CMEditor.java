/*
 * A CodeMirror browser control that acts as a custom field whose text is bound through
 * CMValueProperty. Text set in code marks the editor dirty only when it differs from the current
 * text. The dirty listener then pushes the current text into the bound observable value and clears
 * the flag.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor;

import codemirror.eclipse.swt.CMControl;
import codemirror.eclipse.swt.ICMHtmlProvider;
import codemirror.eclipse.swt.IDirtyListener;

import com.tibco.bw.design.field.ICustomField;
import com.tibco.bw.palette.hadoop.design.cmeditor.databinding.CMValueProperty;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CMEditor extends CMControl implements ICustomField, IDirtyListener {
	
	private CMValueProperty valueProperty;
	private boolean inspecting;

	public CMEditor(final ICMHtmlProvider builder, Composite parent) {
		super(builder, parent, SWT.BORDER);
		addDirtyListener(this);
	}
	
	@Override
	public IValueProperty getValueProperty() {
		if (valueProperty == null) {
			valueProperty = new CMValueProperty(new int[] { SWT.Modify });
			// The first doSetText after the property is created skips the change check and does
			// not mark the editor dirty.
			inspecting = true;
		}

		return valueProperty;
	}
	
	@Override
	public void instrumentControl(String instrumentName) {
		setData("name", String.valueOf(instrumentName) + "_text");

	}
	
	@Override
	protected void doSetText(String text) {

		if (inspecting) {
			super.doSetText(text);
			inspecting = false;
		} else {
			String orgText = getText();
			if (text == null ? orgText != null : !text.equals(orgText)) {
				super.doSetText(text);
				this.setDirty(true);
			}
		}
	}

	@Override
	public void dirtyChanged(boolean dirty) {
		// Ignored until getValueProperty has created the property; after the text is pushed, the
		// dirty flag is cleared.
		if (dirty && (valueProperty != null)) {
			valueProperty.getObservableValue().setValue(getText());
			this.setDirty(false);
		}
		
	}
	
	@Override
	protected Integer getBrowserStyle() {
		String osName = System.getProperty("os.name");
		// On Linux the browser uses the Mozilla engine; elsewhere 0 keeps the default style.
		if (osName.startsWith("Linux")) {
			return SWT.MOZILLA;
		}
		return 0;
	}
	
}
