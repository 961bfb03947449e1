package com.tibco.bw.palette.odata.design.query.views;

import com.tibco.bw.palette.odata.design.views.ComboField;

import org.eclipse.swt.widgets.Composite;

/**
 * The combo of the query's viewers: the palette's combo with a drop-down table of choices.
 */
public class CustomComboField extends ComboField {

	public CustomComboField(Composite parent, int style) {
		super(parent, style);
	}
}
