/*
 * Builds SWT controls for statement editing: a wrapping, scrollable text area sized for grid
 * layouts, and a helper that pins a label to the top of its cell.
 */
package com.tibco.bw.palette.cassandra.design.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class StatementControlUtil {
	
	
	public static Text createTextArea(Composite parent) {
		Text textArea = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Starts four text lines tall at the control's own font.
		gridData.heightHint = 4 * textArea.getLineHeight();				
		gridData.widthHint = 900;	
		textArea.setLayoutData(gridData);
		return textArea;
	}
	
	public static void setLabelOnTop(Label label) {
		GridData data = (GridData) label.getLayoutData();
		// Labels without layout data stay unchanged.
		if (data != null) {
			data.verticalAlignment = SWT.BEGINNING;
		}
	}
}
