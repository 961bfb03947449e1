/*
 * Supplies the text for each column of the output parameter table from a ParameterProperties row,
 * and shows no image in any column.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class OutputTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Columns 0, 1 and 2 show the parameter's name, cardinality and data type; any other
		// column, or a row that is not a ParameterProperties, shows an empty string.
		if (element instanceof ParameterProperties) {
			if (columnIndex == 0) {
				return ((ParameterProperties) element).getParameterName();
			} else if (columnIndex == 1) {
				return ((ParameterProperties) element).getParameterCardinality();
			} else if (columnIndex == 2) {
				return ((ParameterProperties) element).getDataType();
			}
		}
		return "";
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
