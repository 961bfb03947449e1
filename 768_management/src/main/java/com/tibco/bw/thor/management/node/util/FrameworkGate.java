/*
 * Hands out one exclusive, non-blocking lock through a lazily created singleton. A Lock's release
 * and isValid call back into the gate, which compares that Lock by identity with the current
 * holder.
 */
package com.tibco.bw.thor.management.node.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameworkGate {

	public static interface Lock {
		public void release();

		public String name();

		public boolean isValid();
	}

	private static FrameworkGate instance;

	final private Logger logger = LoggerFactory.getLogger(FrameworkGate.class);

	private Lock current;

	public static FrameworkGate getInstance() {
		if (instance == null) {
			synchronized (FrameworkGate.class) {
				if (instance == null) {
					instance = new FrameworkGate();
				}
			}
		}
		return instance;
	}

	private FrameworkGate() {
	}

	private synchronized boolean isValid(Lock lock) {
		if (this.current == lock) {
			return true;
		}
		return false;
	}

	/**
	 * Never waits, so callers must check for null. The token is only a label, so a repeated token
	 * is still refused while held.
	 */
	public synchronized Lock lock(final String token) {

		if (this.current != null) {
			if (logger.isDebugEnabled())
				logger.debug("Aquire lock failed. Held by " + this.current.name());
			return null;
		}
		if (logger.isDebugEnabled())
			logger.debug("Aquired lock " + token);
		this.current = new Lock() {

			@Override
			public void release() {
				FrameworkGate.this.release(this);
			}

			@Override
			public String name() {
				return token;
			}

			@Override
			public boolean isValid() {
				return FrameworkGate.this.isValid(this);
			}
		};
		return this.current;
	}

	/**
	 * A stale Lock is ignored, so a late or repeated release never clears a newer holder.
	 */
	synchronized void release(Lock lock) {
		if (this.current == lock) {
			if (logger.isDebugEnabled())
				logger.debug("Releasing lock "+lock.name());
			this.current = null;
		}
	}
}
