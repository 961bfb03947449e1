/*
 * Collects criteria for finding applications: name, category, version, app space, domain, host and
 * a filter, plus an EAR file name and path. Flags choose whether configuration, content and
 * properties come back. Callers use the six-argument constructor or the nested builder, which
 * fills one package-private instance and returns it from build. Content and properties default to
 * true in both constructors, and fetchConfig defaults to false.
 */
package com.tibco.bw.thor.management.data.query;

public class ApplicationQuery {

	private String name;

	private String category;

	private String version;

	private String appSpaceName;

	private String domainName;

	private String hostName;

	private boolean fetchConfig;

	private String filter;
	
	private boolean content;
	
	private boolean includeProperties;
	
	private String earFileName;
	
	private String earFilePath;
	
	
	public boolean isIncludeProperties() {
		return includeProperties;
	}

	public void setIncludeProperties(boolean includeProperties) {
		this.includeProperties = includeProperties;
	}

	/**
	 * Stores name, app space, domain, host, category and version. filter, fetchConfig and the EAR fields keep their
	 * defaults.
	 */
	public ApplicationQuery(String name, String appSpaceName, String domainName, String hostName, String category, String version) {
		// content and includeProperties are switched on here just as in the package-private
		// constructor, so both ways of creating a query start with the same flags.
		this.content = true;
		this.includeProperties = true;
		this.name = name;
		this.appSpaceName = appSpaceName;
		this.domainName = domainName;
		this.hostName = hostName;
		this.category = category;
		this.version = version;
	}

	/**
	 * Package-private, so outside the package an empty query comes from
	 * ApplicationQueryBuilder.newQuery().
	 */
	ApplicationQuery() {
		this.content = true;
		this.includeProperties = true;
	}

	public String getName() {
		return name;
	}

	public String getHostName() {
		return hostName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getCategory() {
		return category;
	}

	public String getVersion() {
		return version;
	}

	public String getFilter() {
		return filter;
	}

	public boolean isFetchConfig() {
		return fetchConfig;
	}

	public boolean isContent() {
		return content;
	}

	public void setContent(boolean content) {
		this.content = content;
	}

	/**
	 * The EAR name and path are stored as Strings but returned typed as Object, so callers cast
	 * them before using them as strings.
	 */
	public Object getEarFileName() {
		return earFileName;
	}

	public Object getEarFilePath() {
		return earFilePath;
	}

	public void setFetchConfig(boolean fetchConfig) {
		this.fetchConfig = fetchConfig;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setEarFileName(String earFileName) {
		this.earFileName = earFileName;
	}

	public void setEarFilePath(String earFilePath) {
		this.earFilePath = earFilePath;
	}

	public static class ApplicationQueryBuilder {

		private final ApplicationQuery query;

		public static ApplicationQueryBuilder newQuery() {
			return new ApplicationQueryBuilder();
		}

		private ApplicationQueryBuilder() {
			query = new ApplicationQuery();
		}

		/**
		 * @param appName
		 * @return <code>ApplicationQueryBuilder</code>
		 */
		public ApplicationQueryBuilder withName(String appName) {
			// String with-methods here skip null and keep whatever was set before; withName(null)
			// on a fresh builder leaves name null.
			if (appName != null) {
				query.setName(appName);
			}
			return this;
		}

		/**
		 * Properties are included by default; pass false to leave them out.
		 */
		public ApplicationQueryBuilder withProperties(boolean isWithProperties) {
			query.setIncludeProperties(isWithProperties);
			return this;
		}
		
		/**
		 * Setting the path of the ear file.
		 * 
		 * @param earFilePath
		 * @return <code>ApplicationQueryBuilder</code>
		 */
		public ApplicationQueryBuilder withEarFilePath(String earFilePath) {
			if (earFilePath != null) {
				query.setEarFilePath(earFilePath);
			}

			return this;
		}

		/**
		 * Setting the name of the ear file.
		 * 
		 * @param earFileName
		 * @return <code>ApplicationQueryBuilder</code>
		 */
		public ApplicationQueryBuilder withEarFileName(String earFileName) {
			if (earFileName != null) {
				query.setEarFileName(earFileName);
			}

			return this;
		}

		public ApplicationQueryBuilder withAppSpaceName(String appSpaceName) {
			if (appSpaceName != null) {
				query.setAppSpaceName(appSpaceName);
			}

			return this;
		}

		public ApplicationQueryBuilder withHostName(String hostName) {
			if (hostName != null) {
				query.setHostName(hostName);
			}
			return this;
		}

		public ApplicationQueryBuilder withDomainName(String domainName) {
			if (domainName != null) {
				query.setDomainName(domainName);
			}
			return this;
		}

		public ApplicationQueryBuilder withCategory(String category) {
			if (category != null) {
				query.setCategory(category);
			}
			return this;
		}

		public ApplicationQueryBuilder withVersion(String version) {
			if (version != null) {
				query.setVersion(version);
			}
			return this;
		}

		/**
		 * This boolean flag is applied unconditionally; false is also its default, so omitting
		 * this call means no configuration is fetched.
		 */
		public ApplicationQueryBuilder withConfiguration(boolean fetchConfig) {
			query.setFetchConfig(fetchConfig);
			return this;
		}

		public ApplicationQueryBuilder withFilter(String filter) {
			// There is no null check here, so withFilter(null) resets a filter given earlier,
			// unlike the other string with-methods in this builder.
			query.setFilter(filter);
			return this;
		}

		/**
		 * Content defaults to true, so only a call with false changes anything.
		 */
		public ApplicationQueryBuilder withContent(boolean content) {
			query.setContent(content);
			return this;
		}

		/**
		 * Returns the wrapped instance rather than a copy, so later builder calls still change it.
		 */
		public ApplicationQuery build() {
			return query;
		}

	}

}
