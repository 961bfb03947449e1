/*
 * Collects Collision records, built either from a type, a name and two objects or added in bulk,
 * and returns them as a list.
 */
package com.tibco.bw.cache.runtime.resolution;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public interface CollisionCatcher {
	
	public void add(String componentType, QName name, Object obj1,Object obj2);
	
	public void addAll(Collection<Collision> collisions);
	
	public List<Collision> getCollisions();

}
