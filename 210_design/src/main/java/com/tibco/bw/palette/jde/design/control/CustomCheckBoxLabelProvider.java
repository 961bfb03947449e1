package com.tibco.bw.palette.jde.design.control;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewer;

/**
 * The label of a check box column of the schema tree: a row where the box shows gives its state,
 * checked or not; other rows are blank.
 */
public abstract class CustomCheckBoxLabelProvider extends ColumnLabelProvider {

	public CustomCheckBoxLabelProvider(ColumnViewer viewer) {
	}

	protected abstract boolean isChecked(Object element);

	protected abstract boolean isVisible(Object element);

	@Override
	public String getText(Object element) {
		return isVisible(element) ? (isChecked(element) ? "[x]" : "[ ]") : "";
	}
}
