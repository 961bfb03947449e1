/*
 * Pairs a cache with the location and target namespace it was built from, and accumulates
 * collisions reported for it. Each wrapper creates its own DefaultCollisionCatcher, so collisions
 * are tracked per wrapper. addCollisions feeds that catcher and getCollisions returns whatever it
 * reports.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.CollisionCatcher;
import com.tibco.bw.cache.runtime.resolution.DefaultCollisionCatcher;

import java.util.List;

public class LocCacheWrapper<C> {

	private final String location;
	private final String targetNamespace;
	private final C cache;
	private final CollisionCatcher collisionCatcher;

	public LocCacheWrapper(String location, String tns, C cache) {

		this.location = location;
		this.targetNamespace = tns;
		this.cache = cache;
		this.collisionCatcher = new DefaultCollisionCatcher();
	}

	public String getLocation() {
		return location;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public C getCache() {
		return cache;
	}

	public void addCollisions(List<Collision> collisions) {
		collisionCatcher.addAll(collisions);
	}

	public List<Collision> getCollisions() {
		return collisionCatcher.getCollisions();
	}
}
