/*
 * Gathers name collisions grouped by namespace URI in a map of lists. add drops identical objects
 * and four built-in namespaces before recording, while addAll appends the given collisions without
 * any filter. getCollisions flattens every group into a new list, and clear empties the map.
 */
package com.tibco.bw.cache.runtime.resolution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

public class DefaultCollisionCatcher implements CollisionCatcher {
	
	HashMap<String,List<Collision>> m_ns2CollisionList = new HashMap<String,List<Collision>>();
	
	@Override
	public void add(String componentType, QName name, Object obj1, Object obj2) {
		
		// The same reference means no real clash, so nothing is recorded. name must be non-null,
		// because its namespace is read next.
		if (obj1 == obj2) return;
		//	This is the magic kill list of potential collisions we should ignore
		if ("http://www.w3.org/2001/XMLSchema-instance".equals(name.getNamespaceURI())) return;
		if ("http://www.w3.org/2001/XMLSchema".equals(name.getNamespaceURI())) return;
		if ("http://www.w3.org/XML/1998/namespace".equals(name.getNamespaceURI())) return;
		if ("http://genxdm.org/typed/local-types".equals(name.getNamespaceURI())) return;

		// A namespace's list is created on its first collision, so isEmpty is true only while
		// nothing has been recorded.
		List<Collision> collisionList = m_ns2CollisionList.get(name.getNamespaceURI());
		if (collisionList==null) {
			collisionList = new ArrayList<Collision>();
			m_ns2CollisionList.put(name.getNamespaceURI(), collisionList);
		}
		collisionList.add(new Collision(componentType,name,obj1,obj2));

	}

	public boolean isEmpty() {
		return m_ns2CollisionList.isEmpty();
	}
	
	public void clear() {
		m_ns2CollisionList.clear();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.cache.runtime.resolution.CollisionCatcher#getCollisions()
	 */
	@Override
	public List<Collision> getCollisions() {
		// The result is a fresh list, so callers may change it without touching the map. Group
		// order follows HashMap iteration and is unspecified.
		ArrayList<Collision> collisions = new ArrayList<Collision>();
		for (String namespace: m_ns2CollisionList.keySet()) {
			for (Collision cl: m_ns2CollisionList.get(namespace)) {
				collisions.add(cl);
			}
		}
		return collisions;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.cache.runtime.resolution.CollisionCatcher#addAll(java.util.Collection)
	 */
	@Override
	public void addAll(Collection<Collision> collisions) {
		// Unlike add, no reference or namespace filter applies here, so same-object and built-in
		// namespace collisions are kept.
		for (Collision col: collisions) {
			List<Collision> collisionList = m_ns2CollisionList.get(col.getName().getNamespaceURI());
			if (collisionList==null) {
				collisionList = new ArrayList<Collision>();
				m_ns2CollisionList.put(col.getName().getNamespaceURI(), collisionList);
			}
			collisionList.add(col);
		}
	}

}
