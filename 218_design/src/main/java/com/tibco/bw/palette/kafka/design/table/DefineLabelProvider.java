/*
 * Supplies the text for a two-column key/value table in the given TableViewer. It draws no images
 * and reports no property as affecting labels, so the table shows new text only when the viewer is
 * refreshed.
 */
package com.tibco.bw.palette.kafka.design.table;

import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

public class DefineLabelProvider extends LabelProvider implements
ITableLabelProvider {

	/**
	 * Field:table viewer
	 */
	TableViewer viewer;

	/**
	 * Constructor
	 * @param view
	 */
	public DefineLabelProvider(final TableViewer view) {
		viewer = view;
	}
	
	@Override
	public String getColumnText(final Object element, final int columnIndex) {
		if (element instanceof KeyValueProperty) {
			// Column 0 shows the key and column 1 the value. For example, a property with key acks
			// and value all renders as acks | all.
			if ((columnIndex) == 0) {
				return ((KeyValueProperty) element).getKey();
			} else if (columnIndex == 1) {
				return ((KeyValueProperty) element).getValue();
			}
		} else if (element instanceof String) {
			return element.toString();
		}
		// Reached for unknown element types, and for a KeyValueProperty with a column index other
		// than 0 or 1, so such cells show blank.
		return "";
	}

	@Override
	public boolean isLabelProperty(final Object element, final String property) {

		return false;
	}

	/**
	 * Refreshes the viewer instead of registering the listener.
	 */
	@Override
	public void addListener(final ILabelProviderListener listener) {
		viewer.refresh();
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {

		return null;
	}
}
