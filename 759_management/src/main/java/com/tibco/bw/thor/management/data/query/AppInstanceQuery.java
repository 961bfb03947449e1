/*
 * Carries the criteria for looking up application instances: an app node name, an app id, and
 * whether properties are included. The nested builder creates one instance with properties on and
 * applies each with-call to it. build hands that same instance back, so later builder calls still
 * change it.
 */
package com.tibco.bw.thor.management.data.query;

public class AppInstanceQuery {

	private String appNodeName;
	
	private String appId;
	
	private boolean includeProperties;
	
	
	AppInstanceQuery(){
		// Properties are included unless the builder turns them off.
		this.includeProperties = true;
	}


	public boolean isIncludeProperties() {
		return includeProperties;
	}


	public void setIncludeProperties(boolean includeProperties) {
		this.includeProperties = includeProperties;
	}


	

	public String getAppId() {
		return appId;
	}





	
	public String getAppNodeName() {
		return appNodeName;
	}





	public void setAppId(String appId) {
		this.appId = appId;
	}



	public void setAppNodeName(String appNodeName) {
		this.appNodeName = appNodeName;
	}



	public static class AppInstanceQueryBuilder {

		private final AppInstanceQuery query;

		public static AppInstanceQueryBuilder newQuery() {
			return new AppInstanceQueryBuilder();
		}

		private AppInstanceQueryBuilder() {
			query = new AppInstanceQuery();
		}

		public AppInstanceQueryBuilder withProperties(boolean isWithProperties) {
			query.setIncludeProperties(isWithProperties);
			return this;
		}
		
		
		public AppInstanceQueryBuilder withAppId(String appId) {
			
			// A null id is ignored, so it never clears an id set earlier.
			if (appId != null)
			{
				query.setAppId(appId);
			}
			
			return this;
		}	
		
		public AppInstanceQueryBuilder withAppNodeName(String appNodeName) {
			
			if (appNodeName != null)
			{
				query.setAppNodeName(appNodeName);
			}
			
			return this;
		}	
	
		public AppInstanceQuery build() {
			return query;
		}

	}
	
	
	

}
