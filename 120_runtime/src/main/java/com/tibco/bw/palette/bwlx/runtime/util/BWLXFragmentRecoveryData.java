package com.tibco.bw.palette.bwlx.runtime.util;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.util.ArrayList;

/**
 * This object domain represents the recovery meta data details which
 * would be required in the subsequent nextLoop calls of 
 * GetFragment process. As every XML Fragment i.e,
 * XML Document would  have a Header & closing start tags 
 * which need to be reconstructed as part of every fragment.
 * 
 * Recovery data holds the details such as Start elements, 
 * split excess elements, the document header, the offset 
 * and the fragment data, which are kept between calls.
 */
public class BWLXFragmentRecoveryData extends SerializableActivityResource {

	private static final long serialVersionUID = 1L;
	
	private byte[] docHeaderInBytes = null;
	
	private ArrayList<String> startElements = new ArrayList<String>();
	private ArrayList<XMLStartElements> xmlStartElements = new ArrayList<XMLStartElements>();
	/**
	 * Null after field initialisation; the three-argument constructor sets an empty list, and the
	 * six-argument one stores whatever is passed, null included.
	 */
	private ArrayList<ExcessSplitElement> excessSplitElements = null;
	private long offset = 0;
	private BWLXFragmentData fragmentData = null;
	
	public BWLXFragmentRecoveryData(byte[] docHeaderInBytes, long offset, BWLXFragmentData fragmentData){
		this.docHeaderInBytes = docHeaderInBytes;
		// Fresh lists, so a new recovery record starts with no held start elements.
		startElements = new ArrayList<String>();
		xmlStartElements = new ArrayList<XMLStartElements>();
		excessSplitElements = new ArrayList<ExcessSplitElement>();
		this.offset = offset;
		this.fragmentData = fragmentData;
	}
	
	public BWLXFragmentRecoveryData(byte[] docHeaderInBytes, ArrayList<String> startElements, ArrayList<XMLStartElements> xmlStartElements,
			ArrayList<ExcessSplitElement> excessSplitElements, long offset, BWLXFragmentData fragmentData){
		this.docHeaderInBytes = docHeaderInBytes;
		// The lists are stored as given, not copied, so the caller and this object share them.
		this.startElements = startElements;
		this.xmlStartElements = xmlStartElements;
		this.excessSplitElements = excessSplitElements;
		this.offset = offset;
		this.fragmentData = fragmentData;
	}

	public byte[] getDocHeaderInBytes() {
		return docHeaderInBytes;
	}

	public void setDocHeaderInBytes(byte[] docHeaderInBytes) {
		this.docHeaderInBytes = docHeaderInBytes;
	}

	public ArrayList<String> getStartElements() {
		return startElements;
	}

	public void setStartElements(ArrayList<String> startElements) {
		this.startElements = startElements;
	}

	public ArrayList<XMLStartElements> getXmlStartElements() {
		return xmlStartElements;
	}

	public void setXmlStartElements(ArrayList<XMLStartElements> xmlStartElements) {
		this.xmlStartElements = xmlStartElements;
	}

	public ArrayList<ExcessSplitElement> getExcessSplitElements() {
		return excessSplitElements;
	}

	public void setExcessSplitElements(
			ArrayList<ExcessSplitElement> excessSplitElements) {
		this.excessSplitElements = excessSplitElements;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}
	
	public BWLXFragmentData getFragmentData() {
		return fragmentData;
	}

	public void setFragmentData(BWLXFragmentData fragmentData) {
		this.fragmentData = fragmentData;
	}

	
	/*
	 * Clears the held start elements 
	 * and the document header.
	 */
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		// excessSplitElements, offset and fragmentData are kept, so counts remain readable after
		// release; the cleared fields' getters then return null.
		startElements = null;
		xmlStartElements = null;
		docHeaderInBytes = null;
	}
}
