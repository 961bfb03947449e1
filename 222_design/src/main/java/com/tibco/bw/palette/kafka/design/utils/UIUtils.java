package com.tibco.bw.palette.kafka.design.utils;

import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UIUtils {

	/**
	 * Walks the list of controls and tells them if they should be visible or not.
	 * @param fields List of controls.
	 * @param visible Whether or not the controls should be visible
	 */
	public static  void  setVisibleTo(final Object[] fields, final boolean visible) {
		// A null or empty array does nothing.
		if (fields != null && fields.length != 0)
		{
			for (Object uiComponent : fields) {

				if (uiComponent instanceof Control) {
					setVisibleTo((Control)uiComponent, visible);
				} else if (uiComponent instanceof TableWithButtons) {
					//For table, we grab both viewer and parent, since the parent is the composite
					//in which the elements are added. 
					setVisibleTo(((TableWithButtons)uiComponent).getViewer().getControl(), visible);
					setVisibleTo(((TableWithButtons)uiComponent).getViewer().getTable().getParent(), visible);
				} else if (uiComponent instanceof Composite) {
					Composite comp = (Composite)uiComponent;
					comp.setVisible(visible);
				} else {
					//There is no generic setVisible interface in SWT. we 
					//cannot figure it out when we meet an unexpected UI type.
					System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
				}
			}
		}
	}

	/**
	 * Manages the state change and the layout data exclude property.
	 * @param field Control that we're managing
	 * @param visibility Whether or not we want it to be visible
	 */
	public static void setVisibleTo(final Control field , final boolean visibility){
		field.setVisible(visibility);
		// This throws ClassCastException if the control already has layout data that is not
		// GridData.
		GridData data = (GridData)field.getLayoutData();
		if (data == null) {
			data = new GridData();
			data.grabExcessVerticalSpace = false;
			data.grabExcessHorizontalSpace = true;
			field.setLayoutData(data);
		}
		// With exclude set, GridLayout gives a hidden control no space, so the remaining controls
		// close the gap. This only takes effect after a later layout(), as done by reLayout.
		data.exclude = !visibility;
	}

	/**
	 * Re-layouts the given composite and each of its parents up to the outermost level 
	 * @param current layout parent of the component that needs layout to be adjusted
	 */
	public static  void reLayout(Composite current) {
		// This stops at the top of the parent chain or at the first disposed composite, since
		// layout() on a disposed widget throws.
		while (current != null && !current.isDisposed()) {
			current.layout();
			current = current.getParent();
		}
	}
	
}
