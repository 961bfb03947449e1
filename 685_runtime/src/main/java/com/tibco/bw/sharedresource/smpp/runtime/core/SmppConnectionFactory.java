/*
 * Commons-pool factory that produces ExtendedSmppSession wrappers for one SMPP connection
 * resource. create builds a wrapper and initializes it right away. The wrapper calls back into
 * createSmppSession both then and on every reconnect, turning the resource's host, bind type,
 * credentials and timers into a bound jsmpp session. destroyObject unbinds and closes a wrapper
 * when the pool discards it, and wrap gives the pool its default bookkeeping holder.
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

public class SmppConnectionFactory extends BasePooledObjectFactory<ExtendedClientSession>{

	private final SmppConnectionResource resource;

	private final SharedResourceContext context;
	
	
	public SmppConnectionFactory(final SmppConnectionResource resource,
			final SharedResourceContext context) {
		super();
		this.resource = resource;
		this.context = context;
		
	}

	@Override
	public ExtendedClientSession create() {
		// Initialize binds immediately, so a failed connection surfaces as an unchecked exception
		// from create and the pool never holds an unbound wrapper.
		ExtendedClientSession session =  new ExtendedSmppSession(this);
		session.initialize();
		return session;
	}
	
	/**
	 * The debug line masks the password with asterisks; only the connect call receives the
	 * decrypted value from the shared-resource context.
	 */
	protected SMPPSession createSmppSession() throws Exception {
		final SharedResourceLogger logger = this.context
				.getSharedResourceLogger();
		if (logger.isDebugEnabled()) {
			logger.debug(
					RuntimeMessageBundle.DEBUG_CONNECTION_CREATE,
					new Object[] {
							resource.getHost(),
							resource.getPort(),
							ConfigurationHelper.toBindType(resource
									.getBindType()), resource.getSystemId(),
							"*****", resource.getSystemType(),
							TypeOfNumber.UNKNOWN, NumberingPlanIndicator.UNKNOWN,
							resource.getAddressRange(), resource.getConnectionTimeout() });
		}
		final SMPPSession session = SmppHelper.connectAndBind(
				resource.getHost(),
				resource.getPort(),
				ConfigurationHelper.toBindType(this.resource.getBindType()),
				resource.getSystemId(),
				this.context.getDecryptedPasswordValue(resource.getPassword()),
				resource.getSystemType(),
				resource.getAddressRange(),
				resource.getConnectionTimeout(),
				resource.getSsl(),
				resource.getEnquireLinkTimer(),
				resource.getTransactionTimer().intValue());

		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_ESTABLISHED,
					new Object[] { session.getSessionId() });
		}

		return session;
	}

	/**
	 * The pool calls this on invalidate or eviction; unbindAndClose on the wrapper also marks it
	 * closed, which stops any pending reconnect.
	 */
	public void destroyObject(final PooledObject<ExtendedClientSession> p)
			throws Exception {

		final SharedResourceLogger logger = this.context
				.getSharedResourceLogger();

		final ClientSession session = p.getObject();
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_CONNECTION_DESTROY,
					new Object[] { session.getSessionId() });
		}
		if (session != null) {
			session.unbindAndClose();
		}
	}

	@Override
	public PooledObject<ExtendedClientSession> wrap(
			final ExtendedClientSession obj) {
		return new DefaultPooledObject<ExtendedClientSession>(obj);
	}

	/**
	 * Package-visible so the wrapper and the pool can read resource settings through the factory.
	 */
	protected SmppConnectionResource getResource(){
		return resource;
	}

}
