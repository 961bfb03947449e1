/*
 * Single-method contract: compareTo compares the implementing object with obj.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

public interface Comparator {
	int compareTo(Object obj);
}
