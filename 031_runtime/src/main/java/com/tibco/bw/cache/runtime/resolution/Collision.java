/*
 * Records one name clash: the component type, its qualified name and the two objects that share
 * that name.
 */
package com.tibco.bw.cache.runtime.resolution;

import javax.xml.namespace.QName;

public class Collision {
	
	private final QName name;
	private final String componentType;
	private final Object first,second;

	public Collision(String componentType, QName name, Object first,Object second) {
		this.componentType = componentType;
		this.name = name;
		this.first = first;
		this.second = second;
	}

	public String getComponentType() {
		return componentType;
	}

	public QName getName() {
		return name;
	}
	
	/**
	 * The two objects are compared by reference. Differing objects are shown by hash code, and a
	 * missing one is printed as null.
	 */
	public String toString() {
		if (first==second)
			return componentType+": "+name+": same object";
		else
			return componentType+": "+name+": different objects: [0]"+(first == null ? "null" : first.hashCode())+", [1]"+ (second == null ? "null" : second.hashCode());
	}

}
