/*
 * JAXB-mapped value holder for one application node. The ten-argument constructor fills the name,
 * agent, product, version, app space, domain, description, port and login fields. Node home,
 * config bytes, runtime status and the last life-cycle action and result stay null until their
 * setters run. Getters marked @XmlElement define the XML element content, and toString shows only
 * the class name and node name.
 */
package com.tibco.bw.thor.management.model.domain;

import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ApplicationNode {
    private String name;
    private String agentName;
    private String productType;
    private String version;
    private String appSpaceName;
    private String description;
    private String nodeHome;
    /**
     * Both ports are kept as strings, so nothing here checks that they are numeric or fall within
     * 0 to 65535.
     */
    private String httpPort;
    private String osgiPort;
    /**
     * Neither constructor sets this, so it reads null until setRuntimeStatus is called.
     */
    private AppNodeRuntimeState runtimeStatus;
    private String lastLifeCycleAction;
    private String lastLifeCycleActionResult;
    private String domainName;
    /**
     * The getter hands back this same array reference, so a caller that changes its bytes changes
     * the node.
     */
    private byte[] config;
    private String login;

    /**
     * JAXB uses this to create an instance before applying setters when reading XML, and every
     * field starts null.
     */
    public ApplicationNode() {
    }

    /**
     * The parameter order differs from the field order, because domainName comes between
     * appSpaceName and description. Positional callers must follow (name, agent, productType,
     * version, appSpace, domain, description, httpPort, osgiPort, login).
     */
    public ApplicationNode(String name,
                           String agentName,
                           String productType,
                           String version,
                           String appSpaceName,
                           String domainName,
                           String description,
                           String httpPort,
                           String osgiPort,
                           String login) {
        this.name = name;
        this.agentName = agentName;
        this.productType = productType;
        this.version = version;
        this.appSpaceName = appSpaceName;
        this.domainName = domainName;
        this.description = description;
        this.httpPort = httpPort;
        this.osgiPort = osgiPort;
        this.login = login;
    }

    @XmlElement
    public String getName() {
        return name;
    }

    @XmlElement
    public String getHttpPort() {
        return httpPort;
    }

    @XmlElement
    public String getOsgiPort() {
        return osgiPort;
    }

    @XmlElement
    public String getAgentName() {
        return agentName;
    }

    @XmlElement
    public String getProductType() {
        return productType;
    }

    @XmlElement
    public String getVersion() {
        return version;
    }

    @XmlElement
    public String getAppSpaceName() {
        return appSpaceName;
    }

    /**
     * As a byte array, JAXB writes this element as base64 text.
     */
    @XmlElement
    public byte[] getConfig() {
        return this.config;
    }

    @XmlElement
    public String getDescription() {
        return this.description;
    }

    @XmlElement
    public String getNodeHome() {
        return this.nodeHome;
    }

    @XmlElement
    public AppNodeRuntimeState getRuntimeStatus() {
        return runtimeStatus;
    }

    @XmlElement
    public String getLastLifeCycleAction() {
        return lastLifeCycleAction;
    }

    @XmlElement
    public String getLastLifeCycleActionResult() {
        return lastLifeCycleActionResult;
    }

    @XmlElement
    public String getDomainName() {
        return domainName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(final String login) {
        this.login = login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
    }

    public void setOsgiPort(String osgiPort) {
        this.osgiPort = osgiPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Writes the field that getVersion reads. setVersion below does the same under the name that
     * matches the getter, so JAXB can set the version when reading a node back.
     */
    public void setProductVersion(String version) {
        this.version = version;
    }

    /**
     * This setter and setProductVersion write the same version field, so whichever runs last wins.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setConfig(byte[] config) {
        this.config = config;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNodeHome(String nodeHome) {
        this.nodeHome = nodeHome;
    }

    public void setRuntimeStatus(AppNodeRuntimeState runtimeStatus) {
        this.runtimeStatus = runtimeStatus;
    }

    public void setLastLifeCycleAction(String lastLifeCycleAction) {
        this.lastLifeCycleAction = lastLifeCycleAction;
    }

    public void setLastLifeCycleActionResult(String lastLifeCycleActionResult) {
        this.lastLifeCycleActionResult = lastLifeCycleActionResult;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * For a node named n1 this prints
     * "com.tibco.bw.thor.management.model.domain.ApplicationNode(n1)", and a null name prints as
     * "null".
     */
    @Override
	public String toString() {
        return String.format("%s(%s)",
                             ApplicationNode.class.getName(),
                             name);
    }
}
