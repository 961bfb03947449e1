/*
 * Holds the filters for an app node lookup: name, domain, host, app space and a free-form filter
 * string. Two flags say whether status and configuration data are wanted. Callers either use the
 * three-argument constructor or start from the nested builder, which wraps one package-private
 * instance and returns it from build without copying. Both constructors start with status on and
 * configuration off. date has a setter but no builder method, so it is only set directly.
 */
package com.tibco.bw.thor.management.data.query;

public class AppNodeQuery {

	private String name;
	
	private String date;

	private String domainName;
	
	private String hostName;
	
	private String appSpaceName;
	
	private boolean status;
	
	private boolean config;

	private String filter;

	
	
	/**
	 * Fills only the three identifying fields; app space, date and filter stay null.
	 */
	public AppNodeQuery(String name, String domainName, String hostName){
		this.name = name;
		this.domainName = domainName;
		this.hostName = hostName;
		this.status = true;
		this.config = false;
	}

	/**
	 * Package-private, so code outside the package gets an empty query through the builder.
	 */
	AppNodeQuery(){
		this.status = true;
		this.config = false;
	}

	public String getName() {
		return name;
	}

	public String getHostName() {
		return hostName;
	}



	public String getDate() {
		return date;
	}


	public String getDomainName() {
		return domainName;
	}



	public String getAppSpaceName() {
		return appSpaceName;
	}

	

	public String getFilter() {
		return filter;
	}



	public void setName(String name) {
		this.name = name;
	}


	public void setHostName(String hostName) {
		this.hostName = hostName;
	}



	public void setDate(String date) {
		this.date = date;
	}


	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}


	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	
	public void setFilter(String filter) {
		this.filter = filter;
	}


	public boolean isStatus() {
		return status;
	}


	public void setStatus(boolean status) {
		this.status = status;
	}


	public boolean isConfig() {
		return config;
	}


	public void setConfig(boolean config) {
		this.config = config;
	}


	public static class AppNodeQueryBuilder {

		private final AppNodeQuery query;

		public static AppNodeQueryBuilder newQuery() {
			return new AppNodeQueryBuilder();
		}

		private AppNodeQueryBuilder() {
			query = new AppNodeQuery();
		}
		
		/**
		 * @param appNodeName
		 * @return  <code>AppNodeQueryBuilder</code>
		 */
		public AppNodeQueryBuilder withName(String appNodeName) {
			
			// Null names are skipped, so withName(null) after withName("n1") keeps "n1".
			if (appNodeName != null)
			{
				query.setName(appNodeName);
			}
			
			return this;
		}
		/**
		 * 
		 * Sets the filter in the query
		 * 
		 * @param filter
		 *            filter string to get specific node by
		 * @return <code>AppNodeQueryBuilder</code>
		 */
		public AppNodeQueryBuilder withFilter(String filter) {
			
			if (filter != null)
			{
				query.setFilter(filter);
			}
			
			return this;
		}
		
		

		public AppNodeQueryBuilder withHostName(String hostName) {

			if (hostName != null)
			{
				query.setHostName(hostName);
			}
			
			return this;
		}	
		
		
		public AppNodeQueryBuilder withDomainName(String domainName) {

			if (domainName != null)
			{
				query.setDomainName(domainName);
			}
			
			return this;
		}	
		
		public AppNodeQueryBuilder withAppSpaceName(String appSpaceName) {

			if (appSpaceName != null)
			{
				query.setAppSpaceName(appSpaceName);
			}
			
			return this;
		}	
		
		
		/**
		 * @param status of the node <code>true or false</code>
		 * @return <code>AppNodeQueryBuilder</code>
		 */
		public AppNodeQueryBuilder withStatusInfo(boolean status) {
			// Unlike the string setters, the boolean flags are always applied, so passing false
			// turns status off.
			query.setStatus(status);
			return this;
		}
		
		/**
		 * @param isWithConfig node's Configurations
		 * @return <code>AppNodeQueryBuilder</code>
		 */
		public AppNodeQueryBuilder withConfigInfo(boolean isWithConfig) {
			query.setConfig(isWithConfig);
			return this;
		}
		
		/**
		 * Returns the builder's own instance rather than a copy, so calling more with-methods
		 * afterwards alters the query already handed out.
		 */
		public AppNodeQuery build() {
			return query;
		}


	}
	
	

}
