/*
 * Names one application instance's runtime state by app name, version, app space, app node and
 * domain. It can be created from the five-argument constructor, from the public no-argument one
 * with setters, or from the nested builder, which fills a single instance and returns it from
 * build. clone copies all five strings into a fresh instance, and toString prints only the name
 * and version.
 */
package com.tibco.bw.thor.management.data.query;

/**
 * Query for Appinstance runtime state
 */
public class AppinstanceRuntimeStateQuery {

	private String appName;

	private String appSpaceName;

	private String appNodeName;

	private String domainName;
	
	private String appVersion;

	@Override
	protected Object clone() {

		// Copying through setters avoids Object.clone, which would throw
		// CloneNotSupportedException because this class does not implement Cloneable. Being
		// protected, the method is callable only from this package and subclasses.
		AppinstanceRuntimeStateQuery appinstanceRuntimeStateQuery = new AppinstanceRuntimeStateQuery();
		appinstanceRuntimeStateQuery.setAppName(appName);
		appinstanceRuntimeStateQuery.setAppNodeName(appNodeName);
		appinstanceRuntimeStateQuery.setAppSpaceName(appSpaceName);
		appinstanceRuntimeStateQuery.setDomainName(domainName);
		appinstanceRuntimeStateQuery.setAppVersion(appVersion);

		return appinstanceRuntimeStateQuery;
	}

	@Override
	public String toString() {
		// With appName "orders" and appVersion "1.0" this gives "orders 1.0"; an unset field
		// prints as "null".
		return appName + " " + appVersion;
	}

	public AppinstanceRuntimeStateQuery() {
		super();
	}

	public AppinstanceRuntimeStateQuery(String appName, String appSpaceName,
			String appNodeName, String domainName, String appVersion) {
		super();
		this.appName = appName;
		this.appSpaceName = appSpaceName;
		this.appNodeName = appNodeName;
		this.domainName = domainName;
		this.appVersion = appVersion;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	public String getAppNodeName() {
		return appNodeName;
	}

	public void setAppNodeName(String appNodeName) {
		this.appNodeName = appNodeName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public static class AppinstanceStateQueryBuilder {

		private final AppinstanceRuntimeStateQuery query;

		public static AppinstanceStateQueryBuilder newQuery() {
			return new AppinstanceStateQueryBuilder();
		}

		private AppinstanceStateQueryBuilder() {
			query = new AppinstanceRuntimeStateQuery();
		}

		public AppinstanceStateQueryBuilder withAppName(String appName) {
			if (appName != null) {
				query.setAppName(appName);
			}

			return this;
		}

		public AppinstanceStateQueryBuilder withAppSpaceName(String appSpaceName) {
			// This is the only builder method here with no null check, so passing null clears an
			// app space name set earlier.
			query.setAppSpaceName(appSpaceName);
			return this;
		}

		public AppinstanceStateQueryBuilder withAppNodeName(String appNodeName) {
			if (appNodeName != null) {
				query.setAppNodeName(appNodeName);
			}
			return this;
		}

		public AppinstanceStateQueryBuilder withDomainName(String domainName) {
			if (domainName != null) {
				query.setDomainName(domainName);
			}
			return this;
		}

		public AppinstanceStateQueryBuilder withAppVersion(String appVersion) {
			if (appVersion != null) {
				query.setAppVersion(appVersion);
			}
			return this;
		}

		/**
		 * Returns the same instance on every call; no copy is made.
		 */
		public AppinstanceRuntimeStateQuery build() {
			return query;
		}

	}

}
