/*
 * Supplies the text of define table rows to a JFace table viewer, with no images.
 */
package com.tibco.bw.palette.hadoop.design.section.table;

import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider for the define tables: column 0 shows the name, column 1 the value.
 */
public class DefineLabelProvider extends LabelProvider implements ITableLabelProvider {
	TableViewer viewer;

	public DefineLabelProvider(TableViewer view) {
		this.viewer = view;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof KeyValueProperty) {
			// Only index 0 shows the key; every other index, not just 1, shows the value.
			return columnIndex == 0 ? ((KeyValueProperty) element).getKey() : ((KeyValueProperty) element).getValue();
		} else if (element instanceof String) {
			// Plain String elements show as themselves in every column and any other element as an
			// empty cell.
			return element.toString();
		}
		return "";
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
