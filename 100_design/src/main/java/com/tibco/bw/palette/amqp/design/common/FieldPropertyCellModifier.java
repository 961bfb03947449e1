/*
 * Routes table cell edits on OtherProperties rows to each row's name, type and value attributes,
 * following the JFace ICellModifier protocol. The viewer calls canModify, then getValue to fill
 * the cell editor, then modify with the edited result; each call first unwraps a table Item to its
 * data object. Columns are looked up by the fixed property names name, type and value in that
 * order, not by the stored fieldColumns array.
 */
package com.tibco.bw.palette.amqp.design.common;

import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

public class FieldPropertyCellModifier implements ICellModifier {
	
	private String[] fieldColumns;
	
	private final TableViewer viewer;
	
	private List<OtherProperties> properties;
	
	public FieldPropertyCellModifier(final TableViewer viewer, final String[] fieldColumns, final List<OtherProperties> properties) {
		this.fieldColumns = fieldColumns;
		this.viewer = viewer;
		this.properties = properties;
	}

	@Override
	public boolean canModify(Object element, String property) {

		// The viewer may pass the table Item instead of the row object; the Item's data is the
		// OtherProperties row.
		if (element instanceof Item) {
			element = ((Item) element).getData();
		}

		if (!(element instanceof OtherProperties)) {
			return false;
		}
		
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {

		if (element instanceof Item) {
			element = ((Item) element).getData();
		}

		if (!(element instanceof OtherProperties)) {
			return "";
		}

		OtherProperties entry = (OtherProperties) element;
		Object retValue = "";
		
		List<String> columns = new ArrayList<>();
		columns.add("name");
		columns.add("type");
		columns.add("value");

		// An unknown property name gives index -1, which falls through to default and returns the
		// empty string; a null attribute also becomes an empty string, so the cell editor never
		// receives null.
		int index = columns.indexOf(property);
		switch (index) {
		case 0:
			retValue = entry.getName();
			break;
		case 1:
			retValue = entry.getType();
			break;
		case 2:
			retValue = entry.getValue();

		default:
			break;
		}

		if (retValue == null) {
			retValue = "";
		}

		return retValue;
	}

	@Override
	public void modify(Object element, String property, Object value) {

		if (element instanceof Item) {
			element = ((Item) element).getData();
		}

		if (!(element instanceof OtherProperties)) {
			return;
		}

		OtherProperties entry = (OtherProperties) element;
		
		List<String> columns = new ArrayList<>();
		columns.add("name");
		columns.add("type");
		columns.add("value");

		int index = columns.indexOf(property);
		switch (index) {

		case 0:
			// Null or empty input is ignored, so an attribute cannot be cleared from the table;
			// the row object is changed directly, without a command, and the viewer is not
			// refreshed here.
			if ((value != null) && !value.toString().isEmpty()) {
				entry.setName(value.toString());
			}
			break;
		case 1:
			if ((value != null) && !value.toString().isEmpty()) {
				entry.setType(value.toString());
			}
			break;
		case 2:
			if ((value != null) && !value.toString().isEmpty()) {
				entry.setValue(value.toString());
			}
			break;
		}
	}

	/**
	 * @return the fieldColumns
	 */
	public String[] getFieldColumns() {
		return fieldColumns;
	}

	/**
	 * @param fieldColumns the fieldColumns to set
	 */
	public void setFieldColumns(String[] fieldColumns) {
		this.fieldColumns = fieldColumns;
	}

	/**
	 * @return the properties
	 */
	public List<OtherProperties> getProperties() {
		return properties;
	}

	/**
	 * @param properties the properties to set
	 */
	public void setProperties(List<OtherProperties> properties) {
		this.properties = properties;
	}

	/**
	 * @return the viewer
	 */
	public TableViewer getViewer() {
		return viewer;
	}

}
