package com.tibco.bw.palette.mongodb.design;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Utility methods for UI helping.
 *
 */
public class UIUtils
{
    /**
     * Visible/invisible
     *
     * @param control the control
     * @param visible show/hide this field
     */
    public static void setVisible(Control control, boolean visible)
    {
        if (control != null)
        {
            // Setting exclude also frees the control's grid cell. The layout data must be a
            // GridData or the cast fails. The parent must be laid out again to show the change.
            control.setVisible(visible);
            ((GridData) control.getLayoutData()).exclude = !visible;
        }
    }


    /**
     * Create and initialize the default grid data
     *
     * @return The default {@link org.eclipse.swt.layout.GridData}
     */
    public static GridData makeGridData()
    {
        // Fill horizontally and grab the extra horizontal space
        return new GridData(GridData.FILL_HORIZONTAL);
    }

    /**
     * Relayout the given composite and its parents, up to the topmost one
     */
    public static void reLayout(Composite current)
    {
        // The composite without a parent is never laid out itself. Only the composites below it
        // are.
        while (current.getParent() != null)
        {
            current.layout();
            current = current.getParent();
        }
    }
}
