package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import java.util.Collections;
import java.util.List;

/**
 * Base defaults: prefix "DefaultName", no existing objects and no recognised names. Subclasses
 * override these to supply real values.
 */
public abstract class NameGenAdapter {
	
	protected static final String DEFAULT_PREFIX = "DefaultName";
	
	protected String prefix = DEFAULT_PREFIX;
	
	public NameGenAdapter() {
		this(DEFAULT_PREFIX);
	}
	
	public NameGenAdapter(String prefix) {
		// A null prefix keeps the default rather than clearing it.
		if(prefix != null) this.prefix = prefix;
	}

	/**
	 * Gets the prefix used by this adapter
	 * @return A String prefix that will be used as the prefix of each generated name
	 */
	public String getNamePrefix() {
		return this.prefix;
	}

	/**
	 * Gets a List consisting of objects which have already names generated. Note must return a 
	 * (possibly empty) list - never a null object.
	 * @return A List of objects that already have names assigned to them. 
	 */
	public List <?> getExistingObjects() {
		// Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Gets the name for a given object.
	 * @param object The object to get the name for.
	 * @return The name for this object or null if this adapter does not recognise the specified object.
	 */
	public String getName(Object object) {
		return null;
	}

}
