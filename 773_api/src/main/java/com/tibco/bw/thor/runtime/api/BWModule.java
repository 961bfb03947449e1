/*
 * Minimal module contract: a name and its collection of framework Property objects.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.frwk.api.Property;

import java.util.Collection;

public interface BWModule {
	public String getName();

	public Collection<Property> getProperties();

}
