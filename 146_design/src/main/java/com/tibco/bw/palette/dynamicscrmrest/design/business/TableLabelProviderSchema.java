package com.tibco.bw.palette.dynamicscrmrest.design.business;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** Shows a schema-name table's row, a schema name, in its one column. */
public class TableLabelProviderSchema extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		return element == null ? "" : element.toString();
	}
}
