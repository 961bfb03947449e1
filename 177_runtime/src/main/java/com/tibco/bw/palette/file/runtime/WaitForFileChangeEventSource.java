/*
 * Binds the runtime-injected WaitForFileChange configuration to the inherited FileEventSource,
 * which reads it back through getEventSourceConfig.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.WaitForFileChange;
import com.tibco.bw.runtime.annotation.Property;

public class WaitForFileChangeEventSource<N> extends FileEventSource<N> {
	@Property
	public WaitForFileChange eventSourceConfig;

	@Override
	public com.tibco.bw.palette.file.model.file.FileEventSource getEventSourceConfig() {
		return this.eventSourceConfig;
	}
}
