/*
 * Checked exception that carries the raw bytes of an excess split element along with its message;
 * the one-argument constructor leaves those bytes null.
 */
package com.tibco.bw.palette.bwlx.runtime.primitive;

public class FragmentCriteriaException extends Exception {
	
	private static final long serialVersionUID = -1514229884586324885L;
	
	/**
	 * Stays null unless the two-argument constructor or the setter supplies it.
	 */
	private byte[] excessSplitelement = null;
	
	public FragmentCriteriaException(String message){
		super(message);
	}
	
	public FragmentCriteriaException(String message, byte[] excessSplitElement){
		super(message);
		this.excessSplitelement = excessSplitElement;
	}

	public byte[] getExcessSplitelement() {
		return excessSplitelement;
	}

	public void setExcessSplitelement(byte[] excessSplitelement) {
		this.excessSplitelement = excessSplitelement;
	}

}
