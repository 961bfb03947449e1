package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.Serializable;

/**
 * Serializable pair of a byte array and a used flag.
 */
public class ExcessSplitElement implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The array reference is stored and returned as is, never copied, so callers share one buffer.
	 */
	private byte[] splitElement = null;
	private boolean used = false;
	
	public ExcessSplitElement(byte[] splitElement,boolean used) {
		this.splitElement =splitElement;
		this.used = used;
	}

	public byte[] getSplitElement() {
		return splitElement;
	}

	public void setSplitElement(byte[] splitElement) {
		this.splitElement = splitElement;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

}
