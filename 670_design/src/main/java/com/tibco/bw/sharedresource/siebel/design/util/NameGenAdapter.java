package com.tibco.bw.sharedresource.siebel.design.util;

import java.util.Collections;
import java.util.List;

/**
 * 
 * This abstract class provides methods to parameterize the prefix, existing container for
 * {@link SimpleNameGenerator} implements {@link INameGenerator}
 *
 */
public abstract class NameGenAdapter {
	
	
	/**
	 * Used when no prefix, or a null prefix, is given.
	 */
	protected static final String DEFAULT_PREFIX = "DefaultName"; //$NON-NLS-1$
	protected String prefix = DEFAULT_PREFIX;
	
	/**
	 * constructor
	 */
	public NameGenAdapter(){
		this(DEFAULT_PREFIX);
	}
	
	/**
	 * constructor
	 * @param prefix
	 * 			Used to generate unique name by concatenating the counting with the prefix
	 */
	public NameGenAdapter(String prefix) {
		if( prefix!= null)
			this.prefix = prefix;
	}
	
	public String getNamePrefix(){
		return prefix;
	}

	/**
	 * Null by default; the generator skips any object whose name is null.
	 */
	public String getName(Object object){
		return null;
	}
	
	/**
	 * Empty by default, so a generator built on it starts with an empty map.
	 */
	public List<?> getExistingObjects(){
		return Collections.EMPTY_LIST;
	}	

}
