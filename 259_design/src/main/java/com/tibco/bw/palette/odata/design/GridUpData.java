package com.tibco.bw.palette.odata.design;

import org.eclipse.swt.layout.GridData;

/**
 * The layout data of a child of a GridUpLayout: the style bits of GridData, of which the horizontal
 * fill (HORIZONTAL_ALIGN_FILL, or FILL_HORIZONTAL that holds it) makes the child as wide as its cell.
 */
public class GridUpData {

	public final int style;

	public GridUpData(int style) {
		this.style = style;
	}

	public boolean fillsHorizontally() {
		return (style & GridData.HORIZONTAL_ALIGN_FILL) != 0;
	}
}
