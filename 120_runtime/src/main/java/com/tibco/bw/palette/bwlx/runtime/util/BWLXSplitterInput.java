/*
 * Wraps the splitter's input: the fragment name, XML stream and fragment criteria go to the parent
 * constructor. This class adds a fragment store and a fragment pre name.
 */
package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.InputStream;

/**
 * This Class wraps the input for the splitter, adding the fragment store and the fragment pre name.
 */

public class BWLXSplitterInput extends BWLXFragmentInput {

	/**
	 * Both fields are stored exactly as given, with no check for null or empty values.
	 */
	private String fragmentStore = null;
	private String fragmentPreName = null;
	
	
	public BWLXSplitterInput(String fragmentName, InputStream xmlInputStream, BWLXFragmentCriteria xmlFragmentCriteria, String fragmentStore,  String fragmentPreName) {
		super(fragmentName, xmlInputStream, xmlFragmentCriteria);
		this.fragmentStore =fragmentStore;
		this.fragmentPreName = fragmentPreName;
	}

	
	public String getFragmentStore() {
		return fragmentStore;
	}
	
	public void setFragmentStore(String fragmentStore) {
		this.fragmentStore = fragmentStore;
	}
	
	public String getFragmentPreName() {
		return fragmentPreName;
	}
	
	public void setFragmentPreName(String fragmentPreName) {
		this.fragmentPreName = fragmentPreName;
	}
}
