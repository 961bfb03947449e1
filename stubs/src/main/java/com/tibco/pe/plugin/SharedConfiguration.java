// Stand-in for the older engine's shared configuration resource base: the schema of its configuration.
package com.tibco.pe.plugin;

import com.tibco.xml.schema.SmElement;

public abstract class SharedConfiguration {

	public abstract SmElement getConfigClass();
}
