package com.tibco.bw.sharedresource.hadoop.design.table;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.sharedresource.hadoop.model.schema.ASProperty;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A detail page's table of model rows (the rows that HCatalog gave for a database or table), one
 * column for each title; the subclass labels its rows and names the model list that holds them.
 */
public abstract class PropertyTable {

	private final TableWithButtons fieldPropertytable;

	public PropertyTable(FormToolkit toolkit, Composite root, String[] columns) {
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		fieldPropertytable = new TableWithButtons(xpdFormToolkit, root, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 150;
		fieldPropertytable.createControl().setLayoutData(gd);

		TableViewer viewer = fieldPropertytable.getViewer();
		TableLayout layout = new TableLayout();
		viewer.getTable().setLayout(layout);
		for (String column : columns) {
			layout.addColumnData(new ColumnWeightData(column.length() * 6));
			new TableViewerColumn(viewer, SWT.NONE).getColumn().setText(column);
		}
		viewer.setColumnProperties(columns);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		addLaberProvider(viewer);
	}

	public TableWithButtons getFieldPropertytable() {
		return fieldPropertytable;
	}

	public abstract void addLaberProvider(TableViewer viewer);

	protected abstract FieldNamesCellEditor getFieldNamesCellEditor(TableViewer viewer, XpdFormToolkit xpdFormToolkit,
			Integer index, ASProperty property);

	public abstract Object addSingleRow();

	public abstract void removeSingleRow(Object row);

	/** The model list that holds the table's rows. */
	protected abstract EReference getTableType();

	/** The row's place in that list; -1 when it is not there. */
	protected abstract int indexOf(Object row);
}
