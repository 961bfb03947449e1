/*
 * Pool factory for SMPP client sessions built on commons-pool2. create makes an
 * ExtendedSmppSession and initializes it; that initialization and every reconnect call back into
 * createSmppSession. createSmppSession connects and binds with the resource's host, credentials,
 * timeouts, SSL flag and timers. destroyObject unbinds and closes a session that the pool
 * discards, and wrap gives each session a DefaultPooledObject holder.
 */
package com.tibco.bw.sharedresource.smpp.runtime.core;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource;
import com.tibco.bw.sharedresource.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.session.ClientSession;
import org.jsmpp.session.SMPPSession;

public class SmppConnectionFactory extends BasePooledObjectFactory<ExtendedClientSession> {

	private final SmppConnectionResource resource;

	private final SharedResourceContext context;

	public SmppConnectionFactory(final SmppConnectionResource resource, final SharedResourceContext context) {
		this.resource = resource;
		this.context = context;
	}

	@Override
	public ExtendedClientSession create() {
		final ExtendedClientSession session = new ExtendedSmppSession(this);
		// A failure here arrives as a RuntimeException from initialize, so the pool treats it as a
		// failed create.
		session.initialize();
		return session;
	}

	protected SMPPSession createSmppSession() throws Exception {
		final SharedResourceLogger logger = context.getSharedResourceLogger();
		if (logger.isDebugEnabled()) {
			// The password is logged only as a fixed mask; the real value is decrypted only for
			// the bind call.
			logger.debug(
					RuntimeMessageBundle.DEBUG_CONNECTION_CREATE,
					new Object[] {
							resource.getHost(),
							resource.getPort(),
							ConfigurationHelper.toBindType(resource.getBindType()),
							resource.getSystemId(),
							"*****",
							resource.getSystemType(),
							TypeOfNumber.UNKNOWN,
							NumberingPlanIndicator.UNKNOWN,
							resource.getAddressRange(),
							resource.getConnectionTimeout()
							});
		}
		final SMPPSession session = SmppHelper.connectAndBind(resource.getHost(), resource.getPort(), ConfigurationHelper.toBindType(resource.getBindType()),
				resource.getSystemId(), context.getDecryptedPasswordValue(resource.getPassword()), resource.getSystemType(), resource.getAddressRange(),
				resource.getConnectionTimeout(), resource.getSsl(), resource.getEnquireLinkTimer(), resource.getTransactionTimer().intValue());
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_ESTABLISHED, new Object[] { session.getSessionId() });
		}
		return session;
	}

	@Override
	public void destroyObject(final PooledObject<ExtendedClientSession> pooledSmppSession) throws Exception {
		final SharedResourceLogger logger = context.getSharedResourceLogger();
		final ClientSession clientSession = pooledSmppSession.getObject();
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_DESTROY, new Object[] { clientSession.getSessionId() });
		}
		if (clientSession != null) {
			// unbindAndClose also marks the wrapper closed, so a destroyed session does not
			// reconnect.
			clientSession.unbindAndClose();
		}
	}

	@Override
	public PooledObject<ExtendedClientSession> wrap(final ExtendedClientSession smppSession) {
		return new DefaultPooledObject<ExtendedClientSession>(smppSession);
	}

	protected SmppConnectionResource getResource() {
		return resource;
	}

}
