/*
 * Shows and hides form widgets so that hidden ones also give up their layout space, and re-lays
 * out the chain of composites after such a change. Hiding pairs setVisible with the GridData
 * exclude flag, which GridLayout uses to skip a control.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UIUtils {
    
    /**
     * Null or empty arrays do nothing. Each element is handled according to its type, and elements
     * of any other type are only reported on standard error, so the loop carries on.
     */
    public static void setVisiableTo(Object[] fields, boolean visible) {
        if(fields == null || fields.length == 0) {
            return;
        }
        
        for(Object uiComponent: fields) {
            if(uiComponent instanceof Control) {
                setVisiableTo(((Control)uiComponent), visible);
            } else if (uiComponent instanceof TableWithButtons) {
            	// Hiding a table with buttons means hiding both the table and its parent holding the buttons.
            	setVisiableTo(((TableWithButtons) uiComponent).getViewer().getControl(), visible);
            	setVisiableTo(((TableWithButtons) uiComponent).getViewer().getTable().getParent(), visible);
            } else {
                System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
            }
        }
    }
    

    public static void setVisiableTo(Control field, boolean visible) {
        field.setVisible(visible);
        GridData data = (GridData) field.getLayoutData();
        // A control without layout data gets a new GridData that grabs horizontal but not vertical
        // space, so that exclude can be set on it.
        if(data == null) {
            data = new GridData();
            data.grabExcessVerticalSpace = false;
            data.grabExcessHorizontalSpace = true;
            field.setLayoutData(data);
        }
        // Example: visible false sets exclude to true, and the row collapses on the next layout
        // pass; visible true restores it.
        data.exclude = !visible;
    }
    
    /**
     * Lays out current and then each ancestor in turn, stopping at a null or disposed composite,
     * so size changes spread outward to the top.
     */
    public static void reLayout(Composite current) {
        while(current != null && !current.isDisposed() ) {
            current.layout();
            current = current.getParent();
        }
    }
}
