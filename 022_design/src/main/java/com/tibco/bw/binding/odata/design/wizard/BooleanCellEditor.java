/*
 * Extends the JFace cell editor with overrides that create no control, return a null value, and do
 * nothing on focus or value updates.
 */
package com.tibco.bw.binding.odata.design.wizard;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class BooleanCellEditor  extends CellEditor{

    public BooleanCellEditor() {
	}

    @Override
    protected Control createControl(Composite parent) {
        return null;
    }

    @Override
    protected Object doGetValue() {
        // Whatever was passed to doSetValue, the value read back here is null.
        return null;
    }

    @Override
    protected void doSetFocus() {
        
    }

    @Override
    protected void doSetValue(Object value) {
        
    }

}
