/*
 * Holds the metadata for one activity type: a single runtime class plus an ordered list of
 * configuration model classes, which callers add one at a time and read back through an iterator.
 */
package com.tibco.bw.core.runtime.ext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Class that contains extensions metadata for a single type of BusinessWorks activity.
 *
 */
public class BWActivityTypeExtension {
	
	protected Class runtimeClass;
	protected List<Class> configModelClasses;
	
	public BWActivityTypeExtension() {
		configModelClasses = new ArrayList<Class>();
	}
	
	public Class getRuntimeClass() {
		return runtimeClass;
	}
	public void setRuntimeClass(Class cls) {
		this.runtimeClass = cls;
	}

	public Iterator<Class> getConfigModelClasses() {
		return configModelClasses.iterator();
	}
	
	public void addModelClass(Class cls) {
		configModelClasses.add(cls);
	}
}
