/*
 * An ArrayList of ProcessContents whose only constructor takes the initial capacity.
 */
package com.tibco.bw.frwk;

import java.util.ArrayList;

public class ProcessContentsList extends ArrayList<ProcessContents> {

	public ProcessContentsList(int size) {
		super(size);
	}
}
