/*
 * Holds the splitter's result as a fragment store string and a total fragment count. Both values
 * are set in the constructor and can be replaced through setters.
 */
package com.tibco.bw.palette.bwlx.runtime.util;

public class BWLXSplitterOutput {
	
	private String fragmentStore = null;
	/**
	 * The count is not range-checked, so any int value is kept.
	 */
	private int totalFragments = 0; 
	
	public BWLXSplitterOutput( String fragmentStore, int totalFragments){
		this.fragmentStore = fragmentStore;
		this.totalFragments = totalFragments;
	}

	public String getFragmentStore() {
		return fragmentStore;
	}

	public void setFragmentStore(String fragmentStore) {
		this.fragmentStore = fragmentStore;
	}

	public int getTotalFragments() {
		return totalFragments;
	}

	public void setTotalFragments(int totalFragments) {
		this.totalFragments = totalFragments;
	}

}
