// Stand-in for the designer's table field: a JFace table viewer with one column a name, under a
// tool bar that holds the actions the section gives it (add, delete, move up, move down); the
// table is a table with buttons, which a subclass may replace before its viewer is made.
package com.tibco.bw.design.field;

import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class TableField extends Composite {

	protected TableWithButtons tableField;
	protected Composite tableControl;
	private final TableViewer viewer;
	private final List<TableViewerColumn> columns = new ArrayList<>();

	public TableField(Composite parent, String[] columnNames) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		tableField = new TableWithButtons(null, this, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		tableControl = tableField.createControl();
		viewer = createTableViewer(tableField, columnNames);
	}

	/** The viewer of the field's table, with a column for each name. */
	protected TableViewer createTableViewer(TableWithButtons table, String[] columnNames) {
		tableControl.setLayoutData(new GridData(GridData.FILL_BOTH));
		TableViewer tableViewer = table.getViewer();
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
		for (String name : columnNames) {
			TableViewerColumn column = new TableViewerColumn(tableViewer, SWT.LEFT);
			column.getColumn().setText(name);
			column.getColumn().setWidth(150);
			columns.add(column);
		}
		return tableViewer;
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/** The columns, in order: each a TableViewerColumn. */
	public List<TableViewerColumn> getColumns() {
		return columns;
	}

	public void setContentProvider(IStructuredContentProvider contentProvider) {
		viewer.setContentProvider(contentProvider);
	}

	public void setLableProvider(IBaseLabelProvider labelProvider) {
		viewer.setLabelProvider(labelProvider);
	}

	public void addViewerAction(ViewerAction[] actions) {
		for (ViewerAction action : actions) {
			tableField.getActionsManager().add(action);
		}
		tableField.getActionsManager().update(true);
	}
}
