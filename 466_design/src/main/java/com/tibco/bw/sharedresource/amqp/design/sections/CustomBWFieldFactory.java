/*
 * Creates SWT spinners preset for integer entry and placed in a grid cell that fills both
 * directions. The single instance is created lazily on the first call to getInstance.
 */
package com.tibco.bw.sharedresource.amqp.design.sections;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;

public class CustomBWFieldFactory {

	private static CustomBWFieldFactory eINSTANCE;


	private CustomBWFieldFactory() {
	}

	/**
	 * Singleton instance getter
	 *
	 * @return CustomBWFieldFactory instance
	 */
	public static CustomBWFieldFactory getInstance() {
		if (eINSTANCE == null) {
			eINSTANCE = new CustomBWFieldFactory();
		}

		return eINSTANCE;
	}

	private void setDefaultGridLayoutData(Control control) {
		// Default layout data fills both directions with span 1 and indent
		// 1.
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		control.setLayoutData(gd);
	}

	public Spinner createSpinner(Composite parent, int horizontalSpan, int style) {

		Spinner retValue = new Spinner(parent, style);

		retValue.setBackground(parent.getBackground());
		// A range of -1 to Integer.MAX_VALUE lets the value -1 be entered. The 12-character limit
		// fits the 10 digits of 2147483647 with room for a sign.
		retValue.setMinimum(-1);
		retValue.setMaximum(Integer.MAX_VALUE);
		retValue.setTextLimit(12);

		// The caller's span replaces the default span of 1. The cast holds because
		// setDefaultGridLayoutData has just installed a GridData.
		setDefaultGridLayoutData(retValue);
		((GridData) retValue.getLayoutData()).horizontalSpan = horizontalSpan;
		return retValue;
	}

}
