// Stand-in for the designer's table field: a JFace table viewer with one column a name, under a
// tool bar that holds the actions the section gives it (add, delete, move up, move down).
package com.tibco.bw.design.field;

import com.tibco.xpd.resources.ui.components.ViewerAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class TableField extends Composite {

	private final ToolBarManager toolBar = new ToolBarManager(SWT.FLAT);
	private final TableViewer viewer;
	private final List<TableViewerColumn> columns = new ArrayList<>();

	public TableField(Composite parent, String[] columnNames) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		toolBar.createControl(this).setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		viewer = new TableViewer(this, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		for (String name : columnNames) {
			TableViewerColumn column = new TableViewerColumn(viewer, SWT.LEFT);
			column.getColumn().setText(name);
			column.getColumn().setWidth(150);
			columns.add(column);
		}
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
			toolBar.add(action);
		}
		toolBar.update(true);
	}
}
