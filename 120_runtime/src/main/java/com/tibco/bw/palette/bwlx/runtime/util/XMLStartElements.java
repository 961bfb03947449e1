/*
 * Serializable holder for a list of namespace declarations (one string array per entry), a
 * start-document string and an optional prefix.
 */
package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.Serializable;
import java.util.ArrayList;

public class XMLStartElements implements Serializable {
	
	/**
	 *On change of this class or member variable change this serial version id 
	 */
	private static final long serialVersionUID = 6693517542309212109L;
	/**
	 * The list reference is kept as given, not copied.
	 */
	private ArrayList<String[]> elementNsDeclarations = null;
	private String startDocument = null;
	private String prefix=null;
	
	public XMLStartElements(ArrayList<String[]> elementNsDeclarations,String startDocument, String prefix) {
		this.elementNsDeclarations =elementNsDeclarations;
		this.startDocument = startDocument;
		// A null or empty prefix leaves the field null. For example, passing "" makes getPrefix
		// return null, while passing "ns" returns "ns".
		if(prefix != null && ! prefix.equals("")){
			this.prefix = prefix;
		}
	}

	/**
	 * The prefix stays null with this constructor.
	 */
	public XMLStartElements(ArrayList<String[]> elementNsDeclarations,String startDocument) {
		this.elementNsDeclarations =elementNsDeclarations;
		this.startDocument = startDocument;
	}
	
	public ArrayList<String[]> getElementNsDeclarations() {
		return elementNsDeclarations;
	}
	
	public void setElementNsDeclarations(ArrayList<String[]> elementNsDeclarations) {
		this.elementNsDeclarations = elementNsDeclarations;
	}
	
	public String getStartDocument() {
		return startDocument;
	}
	
	public void setStartDocument(String startDocument) {
		this.startDocument = startDocument;
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * Unlike the three-argument constructor, this stores an empty string as given.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
