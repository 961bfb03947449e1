package com.tibco.bw.palette.pijdbc.design.utils;

import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;

/**
 * A table layout that lays the table's columns out again, by their column data, whenever the table
 * is resized.
 */
public class AutoResizeTableLayout extends TableLayout {

	public AutoResizeTableLayout(final Table table) {
		super(true);
		table.addListener(SWT.Resize, event -> table.layout(true));
	}
}
