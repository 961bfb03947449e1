/*
 * Holds one run of a PDF cross-reference table: a first object number and the byte offsets of the
 * objects that follow it in order, so the entry at index i belongs to object startObjNumber + i.
 * Instances sort by that first number.
 */
package com.tibco.bw.palette.as400.runtime.pdf;

import java.util.Vector;

class CrossReferenceSubsection implements Comparable {
	private int startObjNumber;
	private Vector<Integer> offsets;

	CrossReferenceSubsection(int startNbr) {
		startObjNumber = startNbr;
		offsets = new Vector<Integer>();
	}

	void addOffsetEntry(int offset) {
		offsets.add(new Integer(offset));
	}

	public int compareTo(Object o) throws ClassCastException {
		CrossReferenceSubsection sec = (CrossReferenceSubsection) o;
		if (getStartingObjectNumber() < sec.getStartingObjectNumber())
			return -1;
		else if (getStartingObjectNumber() > sec.getStartingObjectNumber())
			return 1;
		else
			return 0;
	}

	int[] getOffsetEntries() {
		int[] retVal = new int[offsets.size()];
		for (int i = 0; i < offsets.size(); i++) {
			retVal[i] = (offsets.elementAt(i)).intValue();
		}
		return retVal;
	}

	int getStartingObjectNumber() {
		return startObjNumber;
	}

}
