/*
 * Holds an ordered list of Manifest entries that callers can replace or extend.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ManifestList{
	
	List<Manifest> entries;
	
	public void setEntries(List<Manifest> pEntries){
		entries = pEntries;
	}
	
	public List<Manifest> getEntries(){
		return entries;
	}
	
	/**
	 * Starts a new ArrayList whenever Utils.isEmptyList returns true for the current list, then
	 * appends the entry.
	 */
	public void addEntries (Manifest mnEntry){
		if(Utils.isEmptyList(entries)){
			entries = new ArrayList<Manifest>();
		}
		entries.add(mnEntry);
	}

}
