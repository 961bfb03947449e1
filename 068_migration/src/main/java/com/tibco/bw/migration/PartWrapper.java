/*
 * Pairs a WSDL Part with a string naming its part type; both are set in the constructor and
 * exposed through final getters.
 */
package com.tibco.bw.migration;

import org.eclipse.wst.wsdl.Part;

public final class PartWrapper {
	Part part;
	String partType;
	
	public PartWrapper(Part part, String partType){
		this.part = part;
		this.partType = partType;
	}
	public final Part getPart() {
		return part;
	}
	public final String getPartType() {
		return partType;
	}
}
