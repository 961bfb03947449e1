/*
 * Supplies cell text for a table whose rows are KeyValueProperty objects. Column 0 shows the table
 * name, column 1 the datasource, and any other column index the path. A String row shows as
 * itself, any other row shows empty text, and no column gets an image.
 */
package com.tibco.bw.palette.spark.design.ui.table;

import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider for Define table
 * 
 */
public class DefineLabelProvider extends LabelProvider implements ITableLabelProvider {
	TableViewer viewer;
		
	public DefineLabelProvider(TableViewer view){
		this.viewer= view;
	}
	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof KeyValueProperty) {
			if (columnIndex == 0)
				return ((KeyValueProperty) element).getTableName();
			else if (columnIndex == 1)
				return ((KeyValueProperty) element).getDatasource();
			else
				return ((KeyValueProperty) element).getPath();
		} else if(element instanceof String){
			return element.toString();
		} else {
			return "";
		}
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
		// Adding a listener only refreshes the viewer given at construction; the listener itself
		// is not stored.
		viewer.refresh();
	}
	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells the viewer that no property change needs its labels updated.
		return false;
	}
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
}
