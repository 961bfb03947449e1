/*
 * Holds the settings of one HTTP application (context, path spec, connector name, init parameters
 * and a resource id) behind plain getters and setters that check nothing. The class is abstract,
 * so a subclass adds what is actually deployed. Any field may be null: the no-argument constructor
 * sets none of them.
 */
package com.tibco.bw.sharedresource.http.inbound.api;

import java.util.Map;

public abstract class HttpApplicationModel {
	private String context;
	private String pathSpec;
    private String connectorName;
    private Map<String, String> initParams;
    private String resourceId;
	
    public HttpApplicationModel() {
    }

    /**
     * Sets four of the five fields; resourceId stays null until setResourceId is called.
     */
    public HttpApplicationModel(String context, String pathSpec, String connectorName, Map<String, String> initParams) {
    	this.context = context;
		this.pathSpec = pathSpec;
		this.connectorName = connectorName;
		this.initParams = initParams;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	/**
	 * Only the path-spec accessors are final, so a subclass cannot override them.
	 */
	public final String getPathSpec() {
		return pathSpec;
	}
	public final void setPathSpec(String pathSpec) {
		this.pathSpec = pathSpec;
	}
    public String getConnectorName() {
        return connectorName;
    }
    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }
    public Map<String, String> getInitParams() {
        return initParams;
    }
    /**
     * The caller's map reference itself is kept, so later changes to that map show through
     * getInitParams.
     */
    public void setInitParams(Map<String, String> initParams) {
        this.initParams = initParams;
        
    }
    
    public String getResourceId(){
        return this.resourceId;
    }
    
    public void setResourceId(String resourceId){
        this.resourceId = resourceId;
    }
    
}
