/*
 * Contract to activate, which may throw IOException, to deactivate, and to report whether active.
 */
package com.tibco.bw.service;

import java.io.IOException;

public interface Lifecycle {
	public void activate() throws IOException;

	public void deactivate();

	public boolean isActive();
}
