/*
 * Supplies the text of argument table rows to a JFace table viewer; no row gets an image.
 */
package com.tibco.bw.palette.hadoop.design.section.table;

import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider for the argument tables: an argument's key in its one column.
 */
public class ArgumentLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// The column index is ignored: a KeyProperty shows its key, a String itself, and anything
		// else an empty cell.
		if (element instanceof KeyProperty) {
			return ((KeyProperty) element).getKey();
		} else if (element instanceof String) {
			return element.toString();
		}
		return "";
	}
}
