package com.tibco.bw.palette.amazoncs.design;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Generic utility class for common UI functionality.
 */
public class UIUtils {

    /**
     * Invalidates the UI layout from the given containing composite, working up the tree. This is required when components
     * that are excluded from layout are re-included as part of changing their visibility
     * 
     * @param composite
     */
    public static void refreshUI(Composite composite) {
        // Lays out each ancestor in turn, since a child that is shown, hidden or resized can
        // change every container above it. Recursion stops at the composite whose parent is null.
        composite.layout();
        if (composite.getParent() != null) {
            refreshUI(composite.getParent());
        }
    }

    /**
     * Returns a new instance of GridData that fills horizontally
     * 
     * @return GridData
     */
    public static GridData makeGridData() {
        return new GridData(GridData.FILL_HORIZONTAL);
    }

    /**
     * Shows or hides the given control and excludes hidden controls from the grid layout.
     * 
     * @param control
     * @param visible
     */
    public static void setUIVisible(Control control, boolean visible) {
        // A null control is ignored.
        if (null != control) {
            control.setVisible(visible);
            // Only GridData supports exclude. With other layout data, only visibility changes and
            // the hidden control keeps its space. Call refreshUI afterwards so the change shows.
            if (control.getLayoutData() instanceof GridData) {
                ((GridData) control.getLayoutData()).exclude = !visible;
            }
        }
    }

}
