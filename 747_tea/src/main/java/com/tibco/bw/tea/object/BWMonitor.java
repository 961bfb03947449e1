/*
 * Registers a "monitor" object type with the agent; its info echoes the key as the name and it
 * reports no members, so it appears as a leaf with no description.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TeaObjectType( name = "monitor", concept = TeaConcept.APPLICATION, description = "BusinessWorks Monitor") 
public class BWMonitor {

    private final BWTeaAgentConfig agentConfig;

    public BWMonitor( BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent) {
        this.agentConfig = agentConfig;
    } 
    
    private static final Logger LOG = LoggerFactory.getLogger(BWMonitor.class.getName()); 

    @TeaGetInfo( objectType = "monitor")
    public AgentObjectInfo getInfo(@KeyParam String key) {
        AgentObjectInfo info = new AgentObjectInfo();
        // The displayed name is exactly the key the agent passes in; no description is set.
        info.setName(key);
        return info;
    }
    
    @TeaGetMembers ( objectType = "monitor")
    public Collection<AgentObjectIdentifier> getChildren(@KeyParam String key) {
        // Monitor objects have no members, so an empty list is returned for any key.
        List<AgentObjectIdentifier> list = new ArrayList<AgentObjectIdentifier>();
        return list;
    }


}
