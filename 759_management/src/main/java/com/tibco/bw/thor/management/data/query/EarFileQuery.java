/*
 * Specifies what to read from EAR files: domain, application name and version, EAR version, file
 * name and path, a parent entry, an entry type and a filter. Flags cover content, module data and
 * properties. The nested builder fills one package-private instance and returns it from build.
 * Content and module data start off and properties start on, so a default query asks for
 * properties but not content.
 */
package com.tibco.bw.thor.management.data.query;

public class EarFileQuery {

	private String domainName;
	private String appName;
	private String earVersion;
	private String appVersion;
	private boolean content;
	private String earFileName;
	private String earFilePath;
	private String parent;
	private String filter;
	private String entryType;
	private boolean moduleData;
	private boolean includeProperties;

	/**
	 * content and moduleData are set to false explicitly, matching Java's default, while
	 * includeProperties is the only flag that starts true.
	 */
	EarFileQuery() {
		this.content = false;
		this.moduleData = false;
		this.includeProperties = true;
	}

	public boolean isIncludeProperties() {
		return includeProperties;
	}

	public void setIncludeProperties(boolean includeProperties) {
		this.includeProperties = includeProperties;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * There is no matching setter; appVersion is written only by the builder, which reaches the
	 * private field directly because it is nested in this class.
	 */
	public String getAppVersion() {
		return appVersion;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getEarVersion() {
		return earVersion;
	}

	/**
	 * This public setter has no builder counterpart, so the EAR version has to be set on the built
	 * query itself.
	 */
	public void setEarVersion(String earVersion) {
		this.earVersion = earVersion;
	}

	/**
	 * Returns the content flag; it is named get rather than is, unlike hasModuleData and
	 * isIncludeProperties.
	 */
	public boolean getContent() {
		return content;
	}

	public String getEarFileName() {
		return earFileName;
	}

	public String getEarFilePath() {
		return earFilePath;
	}

	public void setEarFileName(String earFileName) {
		this.earFileName = earFileName;
	}

	public void setEarFilePath(String earFilePath) {
		this.earFilePath = earFilePath;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	public void setContent(boolean findContent) {
		this.content = findContent;
	}

	public boolean hasModuleData() {
		return moduleData;
	}

	public void setModuleData(boolean moduleData) {
		this.moduleData = moduleData;
	}

	public static class EarFileQueryBuilder {

		private final EarFileQuery query;

		public static EarFileQueryBuilder newQuery() {
			return new EarFileQueryBuilder();
		}

		private EarFileQueryBuilder() {
			query = new EarFileQuery();
		}

		public EarFileQueryBuilder withAppName(String appName) {
			if (appName != null) {
				query.setAppName(appName);
			}
			return this;
		}

		public EarFileQueryBuilder withAppVersion(String appVersion) {
			// Writes the field directly with no null check, so null replaces an app version passed
			// earlier.
			query.appVersion = appVersion;
			return this;
		}

		public EarFileQueryBuilder withDomainName(String domainName) {
			if (domainName != null) {
				query.setDomainName(domainName);
			}
			return this;
		}

		public EarFileQueryBuilder withEarFileName(String earFileName) {
			if (earFileName != null) {
				query.setEarFileName(earFileName);
			}

			return this;
		}

		public EarFileQueryBuilder withEarFilePath(String filePath) {
			if (filePath != null) {
				query.setEarFilePath(filePath);
			}
			return this;
		}

		/**
		 * Parent and entry type are plain strings stored as given when non-null; this code places
		 * no rule on their format.
		 */
		public EarFileQueryBuilder withParent(String parent) {
			if (parent != null) {
				query.setParent(parent);
			}
			return this;
		}
		
		public EarFileQueryBuilder withProperties(boolean isWithProperties) {
			query.setIncludeProperties(isWithProperties);
			return this;
		}

		public EarFileQueryBuilder withEntryType(String entryType) {

			if (entryType != null) {
				query.setEntryType(entryType);
			}

			return this;
		}

		public EarFileQueryBuilder withFilter(String filter) {
			if (filter != null) {
				query.setFilter(filter);
			}

			return this;
		}

		public EarFileQueryBuilder withContent(boolean findContent) {
			query.setContent(findContent);
			return this;
		}

		public EarFileQueryBuilder withModuleData(boolean moduleData) {
			query.setModuleData(moduleData);
			return this;
		}

		/**
		 * Returns the wrapped query itself, not a copy.
		 */
		public EarFileQuery build() {
			return query;
		}

	}
}
