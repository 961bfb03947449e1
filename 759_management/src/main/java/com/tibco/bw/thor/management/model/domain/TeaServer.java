/*
 * JAXB root-element bean with a server URL, the name of a registered agent and a flag for
 * automatic agent registration. The URL and agent name getters carry explicit @XmlElement
 * annotations.
 */
package com.tibco.bw.thor.management.model.domain;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TeaServer {
    private String url;
    private String registeredTEAAgentName;
    /**
     * Defaults to true, so automatic registration stays on unless
     * setAutoTEAAgentRegistration(false) is called. Its getter and setter pair is still mapped by
     * JAXB's default access.
     */
    private boolean autoTEAAgentRegistration = true;
    
    @XmlElement
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    @XmlElement
    public String getRegisteredTEAAgentName() {
        return this.registeredTEAAgentName;
    }

    public void setRegisteredTEAAgentName(String registeredTEAAgentName) {
        this.registeredTEAAgentName = registeredTEAAgentName;
    }
    public boolean isAutoTEAAgentRegistration() {
        return this.autoTEAAgentRegistration;
    }

    public void setAutoTEAAgentRegistration(boolean autoTEAAgentRegistration) {
        this.autoTEAAgentRegistration = autoTEAAgentRegistration;
    }	
}
