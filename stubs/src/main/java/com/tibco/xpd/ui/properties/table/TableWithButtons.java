// Stand-in for the designer's table-with-buttons field: a table viewer under a tool bar whose actions (add,
// delete rows) act on it.
package com.tibco.xpd.ui.properties.table;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class TableWithButtons {

	private TableViewer viewer;
	private XpdFormToolkit toolkit;
	private Composite parent;
	private int style;
	private final ToolBarManager actions = new ToolBarManager(SWT.FLAT);

	public TableWithButtons(XpdFormToolkit toolkit, Composite parent, int style) {
		this.toolkit = toolkit;
		this.parent = parent;
		this.style = style;
	}

	/** Makes the field: the tool bar of its actions above the table; returns the composite that holds both. */
	public Composite createControl() {
		Composite composite = toolkit == null ? new Composite(parent, SWT.NONE) : toolkit.createComposite(parent);
		composite.setLayout(new GridLayout(1, false));
		actions.createControl(composite).setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		viewer = new TableViewer(composite, style);
		viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		// The binding manager finds the viewer of a table bound by its control here.
		viewer.getTable().setData("viewer", viewer);
		return composite;
	}

	/** Enables or disables the table and its tool bar. */
	public void setEnabled(boolean enabled) {
		viewer.getTable().getParent().setEnabled(enabled);
		viewer.getTable().setEnabled(enabled);
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/** The tool bar's actions; update(true) shows the ones added. */
	public IContributionManager getActionsManager() {
		return actions;
	}
}
