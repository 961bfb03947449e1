// Stand-in for the designer's endpoint descriptor: what a binding plug-in gives the designer's endpoint
// view, the endpoints that a project's services offer over a protocol.
package com.tibco.bw.design.api;

import com.tibco.zion.common.endpoint.EndpointConfiguration;

import java.util.List;

import org.eclipse.core.resources.IProject;

public abstract class AbstractBWEndpointDescriptor {

	/** Whether the descriptor lists endpoints of such an object. */
	public abstract boolean supports(Object object);

	public abstract String getProtocol();

	public abstract List<EndpointConfiguration> getEndpoints(IProject project);
}
