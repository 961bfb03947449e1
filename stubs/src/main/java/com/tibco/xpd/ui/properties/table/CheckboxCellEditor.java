// Stand-in for the designer's check box cell editor of its property tables: JFace's check box cell editor.
package com.tibco.xpd.ui.properties.table;

import org.eclipse.swt.widgets.Composite;

public class CheckboxCellEditor extends org.eclipse.jface.viewers.CheckboxCellEditor {

	public CheckboxCellEditor(Composite parent, int style) {
		super(parent, style);
	}
}
