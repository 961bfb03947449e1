/*
 * Static SWT helpers used by the palette's property sections to toggle grid-laid-out controls,
 * re-lay out nested composites, and build labels with a plain font.
 */
package com.tibco.bw.palette.mongodb.design;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class UIUtils {
	
	public static void setVisible(Control control, boolean isVisible) {
		if (control != null) {
		    // Set the visible attribute of the control.
		    control.setVisible(isVisible);	
		    
		    // The layout data must be a GridData; setting exclude lets GridLayout reclaim the
		    // hidden control's space, which shows once a layout pass runs.
		    GridData gridData = (GridData) control.getLayoutData();
		    gridData.exclude = !isVisible;
		}
	}
	
	public static GridData makeGridData() {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		return gridData;
	}
	
	public static void reLayout(Composite current) {
		while (current.getParent() != null) {
			current.layout();
			current = current.getParent();
		}
	}
	
	public static Label getOverrideTraxnLabel(Composite parent) {
		Label txnLabel = new Label(parent, 256);
		txnLabel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		txnLabel.setSize(100, 100);
		
		FontData fontData = txnLabel.getFont().getFontData()[0];
		Font font = new Font(parent.getDisplay(), new FontData(fontData.getName(), fontData.getHeight(), SWT.NONE));
		txnLabel.setFont(font);
		// The new Font holds a native resource, so it is released when the label is disposed.
		txnLabel.addDisposeListener(e -> font.dispose());
		
		return txnLabel;
	}
}
