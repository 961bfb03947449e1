/*
 * Assembles a DomainQuery step by step. newQuery creates a builder around one fresh query, and
 * each call sets a field and returns the builder for chaining. build returns that same query
 * without copying.
 */
package com.tibco.bw.thor.management.data.query;

public class DomainQueryBuilder {

	private final DomainQuery query;

	public static DomainQueryBuilder newQuery() {
		return new DomainQueryBuilder();
	}

	private DomainQueryBuilder() {
		query = new DomainQuery();
	}

	/**
	 * String options are skipped when null, so they never erase a value set by an earlier call.
	 */
	public DomainQueryBuilder withName(String domainName) {
		if (domainName != null) {
			query.setName(domainName);
		}
		return this;
	}

	public DomainQueryBuilder withFilter(String filter) {

		if (filter != null) {
			query.setFilter(filter);
		}

		return this;
	}

	public DomainQueryBuilder withDomainConfig(boolean domainConfig) {
		query.setDomainConfig(domainConfig);
		return this;
	}

	public DomainQueryBuilder withOwner(String owner) {
		if (owner != null) {
			query.setOwner(owner);
		}

		return this;
	}

	public DomainQueryBuilder withAgentName(String agentName) {

		if (agentName != null) {
			query.setAgentName(agentName);
		}

		return this;
	}

	public DomainQueryBuilder deepCopy(boolean deepCopy) {
		query.setDeepCopy(deepCopy);
		return this;
	}

	public DomainQueryBuilder withStatusInfo(boolean isWithStatus) {
		query.setStatus(isWithStatus);
		return this;
	}

	/**
	 * Despite the is prefix, this is a chaining setter for the browse flag, not a getter.
	 */
	public DomainQueryBuilder isBrowseDomain(boolean browseDomain) {
		query.setBrowseDomain(browseDomain);
		return this;
	}

	public DomainQuery build() {
		return query;
	}

}
