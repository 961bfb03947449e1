/*
 * Describes what an app space lookup should match and fetch. It holds identifying strings such as
 * name, owner, domain and agent, filters for the space and its applications, and the EAR file name
 * and path. Flags control status, configuration, deep copy, content and properties. The nested
 * builder wraps one package-private instance; its string with-methods ignore null, while its flag
 * methods always overwrite. clone produces an independent query field by field, so a caller can
 * adjust a copy without touching the original.
 */
package com.tibco.bw.thor.management.data.query;

public class AppSpaceQuery implements Cloneable {

	private String name;
	private String owner;
	private String date;
	private String domainName;
	private String filter;
	private String agentName;
	private String category;
	private boolean status;
	private boolean config;
	private String earFileName;
	private String earFilePath;
	private String appsFilter;
	private boolean deepCopy;
	private boolean content;
	private boolean includeProperties;

	public boolean isIncludeProperties() {
		return includeProperties;
	}

	public void setIncludeProperties(boolean includeProperties) {
		this.includeProperties = includeProperties;
	}

	/**
	 * Starts deepCopy, content, includeProperties and status as true and config as false; the
	 * remaining strings stay null until set.
	 */
	public AppSpaceQuery(String name, String owner, String date) {
		this.deepCopy = true;
		this.content = true;
		this.includeProperties = true;
		this.name = name;
		this.owner = owner;
		this.date = date;
		this.status = true;
		this.config = false;
	}

	/**
	 * Sets the same true flags as the public constructor, while config is left false by Java's
	 * default rather than assigned. category, agent, the EAR fields and both filters start null.
	 */
	AppSpaceQuery() {
		this.status = true;
		this.deepCopy = true;
		this.content = true;
		this.includeProperties = true;
	}

	/**
	 * Clones appSpace query
	 */
	@Override
	public Object clone() {

		// Builds a new query through the package-private constructor instead of Object.clone, then
		// copies all fifteen fields through their setters. Every field is a String or a boolean,
		// so the copy shares no mutable state with the original. A field added to the class needs
		// a line here too, or clones keep that field's constructor default.
		AppSpaceQuery appSpaceQuery = new AppSpaceQuery();
		appSpaceQuery.setName(name);
		appSpaceQuery.setDate(date);
		appSpaceQuery.setDomainName(domainName);
		appSpaceQuery.setFilter(filter);
		appSpaceQuery.setAgentName(agentName);
		appSpaceQuery.setOwner(owner);
		appSpaceQuery.setStatus(status);
		appSpaceQuery.setConfig(config);
		appSpaceQuery.setCategory(category);
		appSpaceQuery.setEarFileName(earFileName);
		appSpaceQuery.setEarFilePath(earFilePath);
		appSpaceQuery.setAppsFilter(appsFilter);
		appSpaceQuery.setDeepCopy(deepCopy);
		appSpaceQuery.setContent(content);
		appSpaceQuery.setIncludeProperties(includeProperties);
		
		return appSpaceQuery;
	}

	public boolean isContent() {
		return content;
	}

	public void setContent(boolean content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public String getDate() {
		return date;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getFilter() {
		return filter;
	}

	/**
	 * Returns the stored agent name with a static type of Object, so callers need a cast to use it
	 * as a String.
	 */
	public Object getAgentName() {
		return agentName;
	}

	public String getEarFileName() {
		return earFileName;
	}

	public String getEarFilePath() {
		return earFilePath;
	}

	public String getAppsFilter() {
		return appsFilter;
	}

	public boolean isStatus() {
		return status;
	}

	public boolean isDeepCopy() {
		return deepCopy;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setDeepCopy(boolean deepCopy) {
		this.deepCopy = deepCopy;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setEarFileName(String earFileName) {
		this.earFileName = earFileName;
	}

	public void setEarFilePath(String earFilePath) {
		this.earFilePath = earFilePath;
	}

	public void setAppsFilter(String appsFilter) {
		this.appsFilter = appsFilter;
	}

	public boolean isConfig() {
		return config;
	}

	public void setConfig(boolean config) {
		this.config = config;
	}

	public static class AppSpaceQueryBuilder {

		private final AppSpaceQuery query;

		public static AppSpaceQueryBuilder newQuery() {
			return new AppSpaceQueryBuilder();
		}

		private AppSpaceQueryBuilder() {
			query = new AppSpaceQuery();
		}

		/**
		 * Each string with-method skips null, so a null argument leaves the earlier value in
		 * place, or null if none was set.
		 */
		public AppSpaceQueryBuilder withName(String appSpaceName) {
			if (appSpaceName != null) {
				query.setName(appSpaceName);
			}

			return this;
		}

		public AppSpaceQueryBuilder withContent(boolean content) {
			query.setContent(content);
			return this;
		}

		public AppSpaceQueryBuilder withOwner(String owner) {
			if (owner != null) {
				query.setOwner(owner);
			}

			return this;
		}

		public AppSpaceQueryBuilder withDomainName(String domainName) {
			if (domainName != null) {
				query.setDomainName(domainName);
			}

			return this;
		}

		public AppSpaceQueryBuilder withFilter(String filter) {
			if (filter != null) {
				query.setFilter(filter);
			}

			return this;
		}

		public AppSpaceQueryBuilder withAgentName(String agentName) {
			if (agentName != null) {
				query.setAgentName(agentName);
			}

			return this;
		}

		public AppSpaceQueryBuilder withStatus(boolean status) {
			query.setStatus(status);
			return this;
		}

		public AppSpaceQueryBuilder withConfigInfo(boolean config) {
			query.setConfig(config);
			return this;
		}

		/**
		 * Unlike the other methods, this one has no with prefix; it simply overwrites the deepCopy
		 * flag, which defaults to true.
		 */
		public AppSpaceQueryBuilder deepCopy(boolean flag) {
			query.setDeepCopy(flag);
			return this;
		}
		
		public AppSpaceQueryBuilder withProperties(boolean isWithProperties) {
			query.setIncludeProperties(isWithProperties);
			return this;
		}

		public AppSpaceQueryBuilder withCategory(String category) {
			if (category != null) {
				query.setCategory(category);
			}

			return this;
		}

		public AppSpaceQueryBuilder withEarFilePath(String earFilePath) {
			if (earFilePath != null) {
				query.setEarFilePath(earFilePath);
			}

			return this;
		}

		/**
		 * Sets appsFilter, which is separate from the space-level filter written by withFilter.
		 */
		public AppSpaceQueryBuilder withAppsFilter(String filter) {
			if (filter != null) {
				query.setAppsFilter(filter);
			}

			return this;
		}

		public AppSpaceQueryBuilder withEarFileName(String fileName) {
			if (fileName != null) {
				query.setEarFileName(fileName);
			}

			return this;
		}

		/**
		 * Hands back the wrapped instance itself; for a detached copy, call clone on the result.
		 */
		public AppSpaceQuery build() {
			return query;
		}

	}

}
