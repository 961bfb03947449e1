/*
 * Holds one agent's settings in a single mutable object: its location and identity (directories,
 * version, host, machine, ports, context path), the user name, password and URL used for TEA,
 * data-store properties, and eight provider objects that give other code access to domain, app
 * space, app node, application, agent, machine, archive and statistics data. No method computes or
 * checks anything: each setter overwrites one field and each getter returns it as stored. Nothing
 * enforces an order of calls, so a getter used before its setter returns null, or 0, or -1 for the
 * port. The fields are neither synchronized nor volatile, so sharing one instance across threads
 * relies on the caller.
 */
package com.tibco.bw.tea.config;

import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;

import java.util.Properties;

public class BWTeaAgentConfig {

	private AgentInfo m_agentInfo;
	private String m_installationDir;
	private String m_homeDir;
	private String m_version;
	/**
	 * Starts at -1 rather than Java's default 0, so a negative value shows that setPort has not
	 * been given a real port; m_shutdownPort has no initializer and reads 0 until it is set.
	 */
	private int m_port = -1;
	private String m_hostName;
	private int m_shutdownPort;
	private String m_contextPath;
	private String m_machineName;
	private String teaUserName;
    /**
     * Kept as a char array and never copied: setTeaPassword stores the caller's array and
     * getTeaPassword returns that same array, so clearing or editing it through either reference
     * changes the stored password.
     */
    private char[] teaPassword;
    private String teaAgentURL;
	
	/**
	 * Stored by reference, so properties added later to the object that was passed in are visible
	 * through getDataStoreProps.
	 */
	private Properties dataStoreProps;
	/**
	 * This class only holds and returns the provider fields and never calls them; a provider is
	 * null if its setter was not called.
	 */
	private AppSpaceProvider        m_appSpaceProvider;
	private AppNodeProvider         m_appNodeProvider;
	private DomainProvider          m_domainProvider;
	private ApplicationProvider     m_applicationProvider;
	private AgentProvider           m_agentProvider;
	private MachineProvider         m_machineProvider;
	private EarFileProvider         m_earFileProvider;
	private StatisticsProvider      m_statisticsProvider;

	public AgentInfo getAgentInfo() {
		return m_agentInfo;
	}

	public void setAgentInfo(AgentInfo agentInfo) {
		this.m_agentInfo = agentInfo;
	}

	public String getInstallationDir() {
		return m_installationDir;
	}

	public void setInstallationDir(String installationDir) {
		m_installationDir = installationDir;
	}

	public String getHomeDir() {
		return m_homeDir;
	}

	public void setHomeDir(String homeDir) {
		m_homeDir = homeDir;
	}

	public String getVersion() {
		return m_version;
	}

	public void setVersion(String version) {
		m_version= version;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int port) {
		m_port= port;
	}

	public int getShutdownPort() {
		return m_shutdownPort;
	}

	public void setShutdownPort(int shutdownPort) {
		m_shutdownPort= shutdownPort;
	}

	public String getContextPath() {
		return m_contextPath;
	}

	public void setContextPath(String contextPath) {
		m_contextPath= contextPath;
	}

	public void setMachineName(String machineName) {
		m_machineName = machineName;
	}

	public String getMachineName() {
		return m_machineName;
	}

	public String getHostName() {
		return m_hostName;
	}

	public void setHostName(String hostName) {
		m_hostName = hostName;
	}


	public Properties getDataStoreProps() {
		return dataStoreProps;
	}

	public void setDataStoreProps(Properties dataStoreProps) {
		this.dataStoreProps = dataStoreProps;
	}

	public AppSpaceProvider getAppSpaceProvider() {
		return m_appSpaceProvider;
	}
	
	public StatisticsProvider getStatisticsProvider() {
	    return m_statisticsProvider;
	}

	public void setAppSpaceProvider(AppSpaceProvider appSpaceProvider) {
		this.m_appSpaceProvider = appSpaceProvider;
	}

	public AppNodeProvider getAppNodeProvider() {
		return m_appNodeProvider;
	}

	public void setAppNodeProvider(AppNodeProvider appNodeProvider) {
		this.m_appNodeProvider = appNodeProvider;
	}

	public DomainProvider getDomainProvider() {
		return m_domainProvider;
	}

	public void setDomainProvider(DomainProvider domainProvider) {
		this.m_domainProvider = domainProvider;
	}

	public ApplicationProvider getApplicationProvider() {
		return m_applicationProvider;
	}

	public void setApplicationProvider(ApplicationProvider applicationProvider) {
		this.m_applicationProvider = applicationProvider;
	}

	public AgentProvider getAgentProvider() {
		return m_agentProvider;
	}

	public void setAgentProvider(AgentProvider agentProvider) {
		this.m_agentProvider = agentProvider;
	}

	public MachineProvider getMachineProvider() {
		return m_machineProvider;
	}

	/**
	 * The parameter has the same name as the field, so the this. qualifier is what makes the
	 * assignment reach the field; without it the parameter would be assigned to itself and the
	 * field would stay null.
	 */
	public void setMachineProvider(MachineProvider m_machineProvider) {
		this.m_machineProvider = m_machineProvider;
	}

	public EarFileProvider getEarFileProvider() {
		return m_earFileProvider;
	}

	public void setEarFileProvider(EarFileProvider earFileProvider) {
		this.m_earFileProvider = earFileProvider;
	}
	
	public void setStatisticsProvider(StatisticsProvider statisticsProvider) {
	    this.m_statisticsProvider = statisticsProvider;
	}

	public String getTeaUserName() {
		return teaUserName;
	}

	public void setTeaUserName(String teaUserName) {
		this.teaUserName = teaUserName;
	}


	public char[] getTeaPassword() {
		return teaPassword;
	}


	public void setTeaPassword(char[] teaPassword) {
		this.teaPassword = teaPassword;
	}


	public String getTeaAgentURL() {
		return teaAgentURL;
	}

	public void setTeaAgentURL(String teaAgentURL) {
		this.teaAgentURL = teaAgentURL;
	}

	

}
