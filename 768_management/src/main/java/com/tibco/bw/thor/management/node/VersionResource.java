package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.model.domain.Version;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.osgi.framework.BundleContext;

/**
 * Rest Interface for getting information of the Runtime. The resource provides
 * the following API:
 * <li> <code>GET "version.json" </code> To get Version information
 * 
 */
@Path("/version.json")
@Produces("application/json")
public class VersionResource {

	@GET
	public Response getVersion() {

		// Values come from the bundle context properties. Any that is unset is passed to Version
		// as null.
		BundleContext bc = Utils.getBundleContext();
		String name = bc.getProperty("product.name");
		String version = bc.getProperty("product.version");
		String build = bc.getProperty("product.build");
		String vendor = bc.getProperty("product.vendor");
		String date = bc.getProperty("product.build.date");

		return Response.ok(new Version(name, version, build, vendor, date)).build();
	}

}
