/*
 * Carries a located spooled file and its page range from executeCustProgram to evalOutput.
 * fromPage picks the first page, and a positive pagesRequested caps how many pages are converted.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.SpooledFile;

/**
 * 
 *         Simple wrapper for a spooled file and the requested page range.
 */
public class SpooledFileObj {
	SpooledFile sf;
	int fromPage;
	int pagesRequested;
	AS400 as400;

	public SpooledFileObj(SpooledFile sf, int fromPage, int pagesRequested) {
		this.sf = sf;
		this.fromPage = fromPage;
		this.pagesRequested = pagesRequested;
	}

	public SpooledFile getSf() {
		return sf;
	}

	public int getFromPage() {
		return fromPage;
	}

	public int getPagesRequested() {
		return pagesRequested;
	}

}
