/*
 * Static helpers that show or hide SWT controls and table widgets in a grid layout, keep hidden
 * ones out of the layout, and then re-lay out a chain of composites.
 */
package com.tibco.bw.sharedresource.spark.design.sections;

import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UIUtils {

	/**
	 * Shows or hides the given fields and excludes hidden ones from the layout.
	 * @param fields
	 * @param visiable
	 */
	public static void setVisiableTo(Object[] fields, boolean visiable){
		if(fields == null || fields.length == 0)
			return;
		for (Object uiComponent : fields) {
			if(uiComponent instanceof Control){
				setVisiableTo((Control)uiComponent, visiable);
			}else if(uiComponent instanceof TableWithButtons){//show or hide the table
				setVisiableTo(((TableWithButtons) uiComponent).getViewer().getControl(), visiable);
				setVisiableTo(((TableWithButtons) uiComponent).getViewer().getTable().getParent(), visiable);
			}else{
				System.out.println(uiComponent);
				System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
			}
		}
	}
	public static void setVisiableTo(Control field, boolean visiable){
		field.setVisible(visiable);
		// The layout data must be a GridData or null, otherwise the cast throws a
		// ClassCastException; newly created data grabs horizontal space only.
		GridData data = (GridData) field.getLayoutData();
		if(data == null){
			data = new GridData();
			data.grabExcessVerticalSpace = false;
			data.grabExcessHorizontalSpace = true;
			field.setLayoutData(data);
		}
		// With exclude set, GridLayout skips the hidden control; the change takes effect only
		// after a later layout, for example through reLayout.
		data.exclude = !visiable;
	}
	
	public static void reLayout(Composite current){
		// Lays out each ancestor in turn so a size change reaches the outer composites, and stops
		// at the top or at a disposed composite.
		while(current != null && !current.isDisposed()){
			current.layout();
			current = current.getParent();
		}
	}
	
}
