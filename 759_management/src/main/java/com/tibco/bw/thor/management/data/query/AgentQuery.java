/*
 * Holds optional string criteria for looking up agents plus a status flag, filled in through the
 * nested builder rather than the package-private setters. Unset strings stay null, and status
 * starts as true. The builder owns one query instance from construction, applies each non-null
 * value to it, and hands that same instance out from build().
 */
package com.tibco.bw.thor.management.data.query;

public class AgentQuery {
	private String name;
	private String tibcoHome;
	private String machineName;
	private String version;
	private String filter;
	private boolean status = true;
	
	/**
	 * Private, so outside code gets instances only through newQueryBuilder().
	 */
	private AgentQuery(){
	}
	
	public static AgentQueryBuilder newQueryBuilder() {
		return new AgentQueryBuilder();
	}

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	public String getFilter() {
		return filter;
	}

	void setFilter(String filter) {
		this.filter = filter;
	}

	public String getTibcoHome() {
		return tibcoHome;
	}

	void setTibcoHome(String tibcoHome) {
		this.tibcoHome = tibcoHome;
	}

	public String getMachineName() {
		return machineName;
	}

	void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getVersion() {
		return version;
	}

	void setVersion(String version) {
		this.version = version;
	}

	public void setStatus(boolean status) {
		this.status = status;
		
	}

	public boolean isStatus() {
		return status;
	}
	
	public static class AgentQueryBuilder {
		private final AgentQuery query;

		public AgentQueryBuilder() {
			query = new AgentQuery();
		}

		public AgentQueryBuilder withName(String name) {
			// A null argument is skipped, so withName(null) keeps any name set earlier instead of
			// clearing it; the other string setters behave the same.
			if( name != null ){
				query.setName(name);
			}
			return this;
		}

		public AgentQueryBuilder withFilter(String filter) {
			if( filter != null ){
				query.setFilter(filter);
			}
			return this;
		}

		public AgentQueryBuilder withTibcoHome(String tibcoHome) {
			if( tibcoHome != null ){
				query.setTibcoHome(tibcoHome);
			}
			return this;
		}
		
		public AgentQueryBuilder withMachineName(String machineName) {
			if( machineName != null ){
				query.setMachineName(machineName);
			}
			return this;
		}
		
		public AgentQueryBuilder withVersion(String version) {
			if( version != null ){
				query.setVersion(version);
			}
			return this;
		}
		
		public AgentQueryBuilder withStatus(boolean status) {
			query.setStatus(status);
			return this;
		}
		
		/**
		 * No copy is made, so further with-calls on this builder also change every query it
		 * already returned.
		 */
		public AgentQuery build() {
			return query;
		}
	}
}
