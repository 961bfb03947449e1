/*
 * Answers GET /machines/{name} with one machine as JSON. The machine comes from the
 * MachineProvider and is filled with its archives, appnodes, domains and appspaces. The same query
 * is used for the machine lookup and for every related collection. A missing provider or
 * unexpected exception gives 500, a BaseException gives 400, and no machine gives 404.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.neo.exception.BaseException;

import java.util.Collection;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

/**
 * One machine by name, with the archives, appnodes, domains and appspaces on it; the machines'
 * references point here.
 */
@Path("/machines")
@Produces(MediaType.APPLICATION_JSON)
public class MachineResource {

	@Context
	private Providers providers;

	@Context
	private UriInfo uriInfo;

	@GET
	@Path("/{name}")
	public Response getMachine(@PathParam("name") String name) {
		ContextResolver<MachineProvider> resolver = providers.getContextResolver(MachineProvider.class, MediaType.APPLICATION_JSON_TYPE);
		MachineProvider provider = resolver.getContext(MachineProvider.class);
		Error error = new Error();
		if (provider == null) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize MachineProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		try {
			// The query selects by name and asks for status. It is built once and reused by each
			// of the later provider calls.
			MachineQuery query = MachineQuery.newQueryBuilder().withName(name).withStatus(true).build();
			Collection<Machine> machines = provider.getMachines(query);
			if (machines.isEmpty()) {
				error.setMessage("Machine not found.");
				return Response.status(Status.NOT_FOUND).entity(error).build();
			}
			// If several machines match, only the first one the collection's iterator returns is
			// used.
			Machine mac = machines.iterator().next();
			// Each related collection is a separate provider call. The results replace whatever
			// the machine object held, before conversion with the base URI for links.
			mac.setAppArchives(provider.getArchives(query));
			mac.setAppNodes(provider.getAppNodesOfMachine(query));
			mac.setDomains(provider.getDomains(query));
			mac.setAppSpaces(provider.getAppSpaces(query));
			return Response.ok(Converter.mapToJson(Converter.toMachine(mac, uriInfo.getBaseUri().toString()))).build();
		} catch (BaseException be) {
			return Response.status(Status.BAD_REQUEST).entity(Converter.toError(be)).build();
		} catch (Exception e) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
	}
}
