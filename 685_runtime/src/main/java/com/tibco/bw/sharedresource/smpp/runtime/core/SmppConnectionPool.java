/*
 * Generic object pool of SMPP client sessions. Any failure while borrowing becomes a
 * SmppConnectionLifeCycleFault that names the resource. It also exposes the logger so session
 * wrappers can reach it through the resource. Setting maxIdle to -1 in the constructor removes the
 * cap on idle sessions.
 */
package com.tibco.bw.sharedresource.smpp.runtime.core;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.smpp.runtime.SmppConnectionResource;
import com.tibco.bw.sharedresource.smpp.runtime.fault.SmppConnectionLifeCycleFault;
import com.tibco.bw.sharedresource.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.time.Duration;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

public class SmppConnectionPool extends GenericObjectPool<ExtendedClientSession>{

	private final SharedResourceLogger logger;

	public SmppConnectionPool(
			PooledObjectFactory<ExtendedClientSession> factory,
			GenericObjectPoolConfig<ExtendedClientSession> config,
			SharedResourceLogger logger) {
		super(factory, config);
		this.logger = logger;
		this.setMaxIdle(-1);
	}

	@Override
	public ExtendedClientSession borrowObject(final Duration borrowMaxWaitDuration) throws Exception {
		try {
			return super.borrowObject(borrowMaxWaitDuration);
		} catch (Exception e) {
			// Assumes the pool was built with an SmppConnectionFactory; the resource id is taken
			// from it for the fault message.
			final SmppConnectionFactory bwFactory = (SmppConnectionFactory) this.getFactory();
			final SmppConnectionResource resource = bwFactory.getResource();
			final LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.ERROR_ESTABLISH_SMPP_CONNECTION_FAILED, new String[]{resource.getId(),e.getLocalizedMessage()});
			// Keeps the original exception as the cause.
			throw new SmppConnectionLifeCycleFault(msg, e);
		}
	}

	public SharedResourceLogger getSharedResourceLogger() {
		return this.logger;
	}

}
