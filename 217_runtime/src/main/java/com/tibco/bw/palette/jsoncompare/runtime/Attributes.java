/*
 * Wraps the AttributeDiff array that jsonsDiff returns and evalOutput reads, keeping the reference
 * it receives.
 */
package com.tibco.bw.palette.jsoncompare.runtime;

import java.io.Serializable;

public class Attributes implements Serializable {
	private static final long serialVersionUID = -8723871719740291569L;
	private AttributeDiff[] arrAttribDiff;

	public Attributes(final AttributeDiff[] attribDiff) {
		this.arrAttribDiff = attribDiff;
	}

	public AttributeDiff[] getArrAttribDiff() {
		return arrAttribDiff;
	}
}
