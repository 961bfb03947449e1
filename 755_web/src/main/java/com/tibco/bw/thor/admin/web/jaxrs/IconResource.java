/*
 * Answers GET /icons/{name} with the icon's bytes as image/png. The bytes come from the
 * IconResourceProvider that the context resolver supplies. A missing provider or any exception
 * gives 500 with an Error body, and an unknown icon gives 404.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

/**
 * Serves the icons of process diagrams.
 */
@Path("/icons")
public class IconResource {

	@Context
	private Providers providers;

	@GET
	@Path("/{name}")
	public Response getIcon(@PathParam("name") String name) {
		ContextResolver<IconResourceProvider> resolver = providers.getContextResolver(IconResourceProvider.class, MediaType.APPLICATION_JSON_TYPE);
		IconResourceProvider provider = resolver.getContext(IconResourceProvider.class);
		// One Error object is created up front and filled by whichever failure branch is taken.
		Error error = new Error();
		if (provider == null) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize IconResourceProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		try {
			// The name is passed on unchanged. IconResourceProvider reads "icons/" + name from its
			// class loader and returns null when that resource is absent.
			byte[] icon = provider.getIcon(name);
			if (icon == null) {
				error.setMessage("Icon not found: " + name);
				return Response.status(Status.NOT_FOUND).entity(error).build();
			}
			// The content type is always image/png, whatever the file actually holds.
			return Response.ok(icon, "image/png").build();
		} catch (Exception e) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
	}
}
