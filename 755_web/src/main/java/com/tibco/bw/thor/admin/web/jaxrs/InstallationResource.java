/*
 * Answers GET /installations/{name}. It fetches every machine from the MachineProvider and scans
 * each machine's installations for the given name. The first match is converted and returned as
 * JSON. A missing provider or any exception gives 500, and no match gives 404.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Machine;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

/**
 * One installation by name, looked up over the machines; the installations' references point here.
 */
@Path("/installations")
@Produces(MediaType.APPLICATION_JSON)
public class InstallationResource {

	@Context
	private Providers providers;

	@GET
	@Path("/{name}")
	public Response getInstallation(@PathParam("name") String name) {
		ContextResolver<MachineProvider> resolver = providers.getContextResolver(MachineProvider.class, MediaType.APPLICATION_JSON_TYPE);
		MachineProvider provider = resolver.getContext(MachineProvider.class);
		Error error = new Error();
		if (provider == null) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize MachineProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		try {
			// The query has no criteria, so all machines are fetched and searched one by one. The
			// cost grows with the number of machines times their installations.
			for (Machine machine : provider.getMachines(MachineQuery.newQueryBuilder().build())) {
				for (Installation installation : machine.getInstallations()) {
					// The name match is exact and case-sensitive. If two machines hold
					// installations with the same name, the one found first in the provider's
					// order wins.
					if (installation.getName().equals(name)) {
						return Response.ok(Converter.mapToJson(Converter.toInstallation(installation))).build();
					}
				}
			}
			// This is reached only after every installation of every machine has been checked
			// without a match.
			error.setMessage("Installation not found.");
			return Response.status(Status.NOT_FOUND).entity(error).build();
		} catch (Exception e) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
	}
}
