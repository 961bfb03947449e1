/*
 * Holds six cache settings, all fixed at construction. The constructor stores each argument as
 * given, without checks, so any of them may be null, including the boxed capacity and
 * replicationAll.
 */
package com.tibco.bw.palette.smartmapper.common.cache;

/**
 * The ActiveSpaces cache settings of a JDBC service.
 */
public class RelationshipASCache {

	private final String metaName;
	private final String discoveryUrl;
	private final String listenUrl;
	private final Integer capacity;
	private final Boolean replicationAll;
	private final String distributionRole;

	public RelationshipASCache(String metaName, String discoveryUrl, String listenUrl, Integer capacity,
			Boolean replicationAll, String distributionRole) {
		this.metaName = metaName;
		this.discoveryUrl = discoveryUrl;
		this.listenUrl = listenUrl;
		this.capacity = capacity;
		this.replicationAll = replicationAll;
		this.distributionRole = distributionRole;
	}
}
