/*
 * An RFCNode belonging to a structure, adding an int offset for its position.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface RFCStructureField extends RFCNode {
	public int getOffset();
	public void setOffset(int offset);

}
