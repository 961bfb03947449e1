/*
 * Static helpers that show or hide SWT controls so that hidden controls also stop taking layout
 * space. The array overload dispatches each item by type to the Control overload, which sets the
 * GridData exclude flag. That flag only takes effect when the parent is laid out again, which
 * reLayout does for a composite and all its ancestors.
 */
package com.tibco.bw.palette.pulsar.design.utils;

import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UIUtils {
	
	/**
	 * To show/hide the UI components
	 * @param criticalUIs
	 * @param visit
	 */
	public static void setVisibleTo(Object[] criticalUIs, boolean visit) {
		if (criticalUIs == null || criticalUIs.length == 0) {
			return;
		}
	
		// A TableWithButtons is hidden through both its table control and the table's parent
		// composite.
		for (Object ui : criticalUIs) {
			if (ui instanceof Control){
				UIUtils.setVisibleTo((Control) ui, visit);
			} else if (ui instanceof TableWithButtons) {
				TableWithButtons table = (TableWithButtons) ui;
				UIUtils.setVisibleTo(table.getViewer().getControl(), visit);
				UIUtils.setVisibleTo(table.getViewer().getTable().getParent(), visit);
			} else if (ui instanceof Composite) {
				Composite composite = (Composite) ui;
				composite.setVisible(visit);
			} else {
				// Items of any other type are left unchanged and only produce this warning.
				System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
			}
		}
	}
	
	/**
	 * Set the UI's visible and exclude status
	 * @param critical
	 * @param visit
	 */
	public static void setVisibleTo(Control critical, boolean visit) {
		critical.setVisible(visit);
		// The layout data must be a GridData or null; a control without layout data gets a new
		// GridData that grabs horizontal space.
		GridData gd = (GridData) critical.getLayoutData();
		if (gd == null) {
			gd = new GridData();
			gd.grabExcessVerticalSpace = false;
			gd.grabExcessHorizontalSpace = true;
			critical.setLayoutData(gd);
		}
		// Setting exclude when hidden makes GridLayout give the control no space; showing it
		// clears the flag again.
		gd.exclude = !visit;
	}


	/**
	 * Lays out the composite and each of its ancestors
	 * @param parent
	 */
	public static void reLayout (Composite parent) {
		// Walks up to the top-level shell, whose parent is null, and stops early at a disposed
		// composite.
		while (parent != null && !parent.isDisposed())
		{
			parent.layout();
			parent = parent.getParent();
		}
		return;
	}
	
}
