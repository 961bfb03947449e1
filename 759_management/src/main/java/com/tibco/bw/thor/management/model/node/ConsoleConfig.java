package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ConsoleConfig {
    private String host;
    private String port;
    private String enabled;

    public ConsoleConfig() {

    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(final String host) {
        this.host = host;
    }

    /**
     * @return the port
     */
    public String getPort() {
        return port;
    }

    /**
     * @param port the port to set
     */
    public void setPort(final String port) {
        this.port = port;
    }

    /**
     * @return the enabled
     */
    public String getEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(final String enabled) {
        this.enabled = enabled;
    }

}
