/*
 * Extends DeploymentUnitRuntimeState with component states, a configuration state string, a
 * timestamp and endpoints, and declares the enums of configuration and runtime states. Typed
 * setters store an enum's name in the same string fields that the plain setters write. clone
 * builds a new instance by copying every field through its setters, and equals overloads compare
 * the state string with an enum name or a string.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ApplicationRuntimeState extends DeploymentUnitRuntimeState {

    public static enum ApplicationConfigurationStates {
        InSync,
        OutOfSync,
    }

    public enum ApplicationRuntimeStates {
        Running,
        Stopped,
        Impaired,    
        FlowControlled,  
        Paused, 
        StartFailed,
        AppError,
        DeployFailed, 
        Unreachable,
        Deploying,   
        Stopping,
        Degraded,
        Starting,
    }

    private ComponentRuntimeState[] components;
    private String configState;
    /**
     * Zero until set; clone copies it.
     */
    private long timestamp;
    private Endpoint[] endpoints;
    /**
     * Does not call super.clone; it builds the copy with new and setters. The components and
     * endpoints arrays are shared with the source, because their setters store the reference.
     */
    @Override
    public  Object clone() {
    	ApplicationRuntimeState result=new ApplicationRuntimeState();
    	result.setComponents(components);
    	result.setDetails(getDetails());
    	result.setModules(getModules());
    	result.setName(getName());
    	result.setState(getState());
    	result.setVersion(getVersion());
    	result.setConfigState(getConfigState());
    	result.setEndpoints(getEndpoints());
    	result.setTimestamp(getTimestamp());
    	
    	return result;
    }

    /**
     * Stores the enum name, for example "Deploying", through the inherited setState.
     */
    public void setApplicationRuntimeState(ApplicationRuntimeStates state) {
        setState(state.toString());
    }

    @XmlElement
    public ComponentRuntimeState[] getComponents() {
        return this.components;
    }

    public void setComponents(ComponentRuntimeState[] components) {
        this.components = components;
    }
    
    public String getConfigState() {
        return this.configState;
    }
    public void setConfigState(String configState) {
        this.configState = configState;
    }

    public void setApplicationConfigurationState(ApplicationConfigurationStates state) {
        this.configState = state.toString();
    }
    
    /**
	 * @return the endpoints
	 */
	public Endpoint[] getEndpoints() {
		return endpoints;
	}

	/**
	 * @param endpoints the endpoints to set
	 */
	public void setEndpoints(Endpoint[] endpoints) {
		this.endpoints = endpoints;
	}

	/**
	 * Overloads equals rather than overriding equals(Object). It is true when the state string
	 * matches the enum name, so state "Running" with ApplicationRuntimeStates.Running gives true.
	 */
	public boolean equals(ApplicationRuntimeStates state) {
        return this.getState().equals(state.toString());
    }

    /**
     * Exact, case-sensitive match, so "running" does not equal "Running".
     */
    public boolean equals(String state) {
        return this.getState().equals(state);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
