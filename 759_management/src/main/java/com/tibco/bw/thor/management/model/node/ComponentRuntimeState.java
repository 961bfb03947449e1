package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB bean with an implicit no-arg constructor. The state is a plain String, so values outside
 * ComponentRuntimeStates are accepted.
 */
@XmlRootElement
public class ComponentRuntimeState {
    private String name;
    private String state;
    private Dependency[] unresolvedDependencies;
    
    
    public enum ComponentRuntimeStates  {
    	Resolved,
    	Unresolved,
    	Stopped
    };
    
   
    /**
     * @return the name
     */
    @XmlElement
    public String getName() {
        return name;
    }
     /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }
    
    /**
     * @return the state
     */
    @XmlElement
    public String getState() {
        return state;
    }
    /**
     * @param state the state to set
     */
    public void setState(final String state) {
        this.state = state;
    }
    
    /**
     * @return the unresolvedDependencies
     */
    @XmlElement
    public Dependency[] getUnresolvedDependencies() {
        // The array itself is stored and returned, not copied, so edits made through either
        // reference are shared.
        return unresolvedDependencies;
    }
    /**
     * @param unresolvedDependencies the unresolvedDependencies to set
     */
    public void setUnresolvedDependencies(final Dependency[] unresolvedDependencies) {
        this.unresolvedDependencies = unresolvedDependencies;
    }

}
