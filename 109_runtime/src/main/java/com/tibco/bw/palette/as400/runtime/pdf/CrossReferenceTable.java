/*
 * Collects cross-reference subsections keyed by first object number. getSubsection returns the
 * stored subsection for a number or creates and stores a new one, so repeated calls add to the
 * same run. getSubsectionEntries returns them sorted by that number, the order in which they are
 * written.
 */
package com.tibco.bw.palette.as400.runtime.pdf;

import java.util.Arrays;
import java.util.Vector;

class CrossReferenceTable {
	private Vector<CrossReferenceSubsection> xrefSections = new Vector<CrossReferenceSubsection>();

	CrossReferenceTable() {
	}

	CrossReferenceSubsection getSubsection(int startNbr) {
		CrossReferenceSubsection subsection = null;
		for (int i = 0; i < xrefSections.size(); i++) {
			subsection = xrefSections.elementAt(i);
			if (subsection.getStartingObjectNumber() == startNbr) {
				return subsection;
			}
		}
		subsection = new CrossReferenceSubsection(startNbr);
		xrefSections.addElement(subsection);
		return subsection;
	}

	CrossReferenceSubsection[] getSubsectionEntries() {
		CrossReferenceSubsection[] xRefs = xrefSections
				.toArray(new CrossReferenceSubsection[xrefSections.size()]);
		Arrays.sort(xRefs);
		return xRefs;
	}
}
