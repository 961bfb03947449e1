package com.tibco.bw.palette.spark.design.cmeditor;

import codemirror.eclipse.swt.CMControl;
import codemirror.eclipse.swt.ICMHtmlProvider;
import codemirror.eclipse.swt.IDirtyListener;

import com.tibco.bw.design.field.ICustomField;
import com.tibco.bw.palette.spark.design.cmeditor.databinding.CMValueProperty;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Code editor field that pushes user edits into its bound value property and only marks itself
 * dirty when the text really changed.
 */
public class CMEditor extends CMControl implements ICustomField, IDirtyListener {

	private CMValueProperty valueProperty;

	private boolean inspecting;

	public CMEditor(ICMHtmlProvider builder, Composite parent) {
		super(builder, parent, SWT.BORDER);
		addDirtyListener(this);
	}

	/*
	 * Method to return IValue Property.
	 */
	public IValueProperty getValueProperty() {
		// Created lazily on first request; setting inspecting makes the next doSetText apply
		// unconditionally without marking the editor dirty.
		if (valueProperty == null) {
			valueProperty = new CMValueProperty(new int[]{SWT.Modify});
			inspecting = true;
		}
		return valueProperty;
	}

	public void instrumentControl(final String instrumentName) {
		this.setData("name", instrumentName + "_text");
	}

	/*
	 * There are two different way the same method is getting called. 1. Once
	 * when CMEditor is inspected. Inspected value should be set to model 2.
	 * When value in CMEditor gets changed. Model value should get changed when
	 * user enter a value or paste some other value.
	 * 
	 * @see codemirror.eclipse.swt.CMControl#doSetText(java.lang.String)
	 */
	@Override
	protected void doSetText(String text) {
	    // The first call after binding copies the inspected value without a dirty flag; later
	    // calls are skipped when the text is unchanged.
	    if (inspecting) {
	        super.doSetText(text);
	        inspecting = false;
	    } else {
	        final String orgText = this.getText();
	        if (text == null ? orgText != null : !text.equals(orgText)) {
	            super.doSetText(text);
	            this.setDirty(true);
	        }
	    }
	}

	/** The CodeMirror instance becomes `dirty` do some action then. */
	@Override
	public void dirtyChanged(boolean dirty) {
	    // Until getValueProperty has been called, edits leave the editor dirty, because nothing is
	    // bound to receive them.
	    if (dirty && valueProperty != null) {
	        valueProperty.getObservableValue().setValue(this.getText());
	        this.setDirty(false);
	    }
	}

    protected Integer getBrowserStyle() {
        // Linux uses the Mozilla browser engine; every other OS uses the default.
        String osName = System.getProperty("os.name");
        return osName.startsWith("Linux") ? SWT.MOZILLA : SWT.NONE;
		
    }
	
}
