/*
 * Shows or hides SWT controls so that a hidden control also gives up its space in a GridLayout,
 * and lays out a composite and every ancestor after such a change.
 */
package com.tibco.bw.sharedresource.hadoop.design.utils;

import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UIUtils {

	public static void setVisiableTo(Object[] fields, boolean visiable){
		if(fields == null || fields.length == 0)
			return;
		for (Object uiComponent : fields) {
			if(uiComponent instanceof Control){
				setVisiableTo((Control)uiComponent, visiable);
			} else if(uiComponent instanceof TableWithButtons){
				// For a TableWithButtons, both the viewer's control and the table's parent
				// composite are toggled.
				setVisiableTo(((TableWithButtons)uiComponent).getViewer().getControl(), visiable);
				setVisiableTo(((TableWithButtons)uiComponent).getViewer().getTable().getParent(), visiable);
			} else {
				System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
			}
		}	
	}
	
	public static void setVisiableTo(Control field, boolean visiable){
		field.setVisible(visiable);
		// The cast assumes GridData; other layout data throws ClassCastException.
		GridData data = (GridData)field.getLayoutData();
		if(data == null){
			data = new GridData();
			data.grabExcessVerticalSpace = false;
			data.grabExcessHorizontalSpace = true;
			field.setLayoutData(data);
		}		
		// exclude makes GridLayout skip the control, so it leaves no blank gap, but the change
		// only shows after reLayout.
		data.exclude = !visiable;	
	}
	
	public static void reLayout(Composite current){
		// Walks up to the shell and stops at a disposed composite, because a child's size change
		// can move every parent's layout.
		while(current != null && !current.isDisposed()){
			current.layout();
			current = current.getParent();
		}
	}
}
