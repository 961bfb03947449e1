/*
 * Connects this agent to a group over the ActiveSpaces metaspace held by the admin data manager.
 * The constructor reads names from the properties and builds that manager, and registerListener
 * must run after it to open a participant connection and start it. unregisterListener undoes this
 * and does nothing if no connection was created.
 */
package com.tibco.bw.thor.admin.agent.transport.as;

import com.tibco.as.space.Metaspace;
import com.tibco.bw.thor.admin.agent.commands.AgentMessageBundle;
import com.tibco.bw.thor.admin.agent.transport.BWBaseGroupListener;
import com.tibco.bw.thor.admin.agent.transport.BWTransportListener;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.as.BWASDataManager;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.gms2.GroupConnection;
import com.tibco.neo.gms2.as.TibAsGroupConnectionProvider;

import java.util.Properties;

import org.slf4j.LoggerFactory;

public class BWASTransportListener extends BWBaseGroupListener implements BWTransportListener {
	private static final String DEFAULT_METASPACE_NAME = "bwta";
	/**
	 * Null until registerListener creates the connection.
	 */
	private GroupConnection groupConnection;

	public BWASTransportListener(Properties dataStoreProperties) throws Exception {
		this.dataStoreProperties = dataStoreProperties;
		myAgentName = dataStoreProperties.getProperty("bw.agent.memberName");
		groupName = dataStoreProperties.getProperty("bw.agent.networkName");
		if (groupName == null) {
			groupName = DEFAULT_METASPACE_NAME;
		}
		try {
			// Any factory failure is rethrown as a BaseException carrying the cause and its
			// message.
			adm = BWAdminDataManagerFactory.getInstance(dataStoreProperties);
		} catch (Exception e) {
			throw new BaseException(AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED, new Object[] { e.getMessage() }, e);
		}
	}

	@Override
	public void registerListener() throws BaseException {
		try {
			Properties properties = new Properties();
			TibAsGroupConnectionProvider provider = new TibAsGroupConnectionProvider(properties);
			provider.setLogger(LoggerFactory.getLogger(TibAsGroupConnectionProvider.class));
			// A manager of another kind makes this cast throw, and the catch below wraps that.
			Metaspace metaspace = ((BWASDataManager) adm).getMetaspace();
			groupConnection = provider.createGroupConnection(metaspace, GroupConnection.MemberType.PARTICIPANT);
			// Registered before start, so this object is subscribed when the connection begins.
			groupConnection.registerListener(this);
			groupConnection.start();
		} catch (Exception e) {
			throw new BaseException(AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED, new Object[] { e.getMessage() }, e);
		}
	}

	@Override
	public void unregisterListener() {
		if (groupConnection != null) {
			groupConnection.unregisterListener(this);
			groupConnection.stop();
		}
	}
}
