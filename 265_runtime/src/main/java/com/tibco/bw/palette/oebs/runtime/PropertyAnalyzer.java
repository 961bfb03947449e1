/*
 * Defines an entry point whose main method ignores its arguments and returns.
 */
package com.tibco.bw.palette.oebs.runtime;

public class PropertyAnalyzer {

	public static void main(String[] args) {
	}

}
