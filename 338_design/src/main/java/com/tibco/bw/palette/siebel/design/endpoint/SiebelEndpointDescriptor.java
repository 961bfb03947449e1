/*
 * Builds design-time HTTP endpoint descriptions for Siebel connections. For a project, it looks up
 * the named shared resources of the Siebel connection type and turns each one returned into an
 * endpoint configuration named after the resource, with the connection's port and a root path.
 * Only projects are supported, and each endpoint is marked not pingable with empty specification
 * fields.
 */
package com.tibco.bw.palette.siebel.design.endpoint;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.AbstractBWEndpointDescriptor;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.zion.common.endpoint.EndpointConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Endpoints for the SiebelPlugin.
 */
public class SiebelEndpointDescriptor extends AbstractBWEndpointDescriptor {
	/**
	 * This namespace and local name identify the shared resource type that getEndpoints queries.
	 */
	public static final QName SIEBEL_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/siebel", "SiebelConnection", "siebel");
	public static final String PROTOCOL = "http";

	@Override
	public List<EndpointConfiguration> getEndpoints(IProject project) {
		List<EndpointConfiguration> siebelHttpEndpoints = new ArrayList<EndpointConfiguration>();
		// A null project gives an empty list instead of a failure.
		if (project == null) {
			return siebelHttpEndpoints;
		}

		// collect all of the Siebel connections from the project
		List<EObject> siebelSREObjects = ModelHelper.INSTANCE.getNamedResources(project, SIEBEL_CONNECTION_QNAME);

		// build up an endpoint for each Siebel connection
		for (EObject srEOjbect : siebelSREObjects) {
			NamedResource nsrResource = (NamedResource) srEOjbect;
			// The casts assume each returned resource is a NamedResource holding a
			// SiebelSharedConfig; anything else throws ClassCastException.
			SiebelSharedConfig siebelConnection = (SiebelSharedConfig) nsrResource.getConfiguration();
			EndpointConfiguration endpoint = new EndpointConfiguration(project.getName(), getProtocol(), "HTTP");
			// the resource name is used as the name of the endpoint
			endpoint.setName(nsrResource.getName());
			endpoint.setResourceName(nsrResource.getName());
			String path = getEndpointPath();
			// getEndpointPath returns "/", so in practice the path is always set.
			if (path != null) {
				endpoint.setPath(path);
			}
			endpoint.setPort(siebelConnection.getSiebelPort());
			endpoint.setPingable(false);
			endpoint.setSpecification("");
			endpoint.setSpecificationFileName("");
			siebelHttpEndpoints.add(endpoint);
		}

		return siebelHttpEndpoints;
	}


	@Override
	public String getProtocol() {
		return PROTOCOL;
	}

	@Override
	public boolean supports(Object object) {
		// Any other object, including null, is reported as unsupported.
		if (object instanceof IProject) {
			return true;
		}

		return false;
	}

	private String getEndpointPath() {
		return "/";
	}
}
