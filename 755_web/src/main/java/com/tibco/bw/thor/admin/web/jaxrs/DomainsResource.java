/*
 * Serves the domain list at /domains and one domain at /domains/{name}. Both GET methods go
 * through find, which gets the DomainProvider through the JAX-RS context resolver and runs a
 * DomainQuery. It then converts each Domain into a DTO, using the request's base URI for its
 * links. A provider that cannot be obtained gives 500, and a named domain that is not found gives
 * 404.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.Domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

/**
 * The domains: the list, and one domain by name, whose appspaces, appnodes and applications the
 * nested resources serve.
 */
@Path("/domains")
@Produces(MediaType.APPLICATION_JSON)
public class DomainsResource {

	@Context
	private Providers providers;

	@Context
	private UriInfo uriInfo;

	/**
	 * When filter is absent it becomes "*", so every domain matches. status defaults to true, and
	 * full is false when absent.
	 */
	@GET
	public Response getDomains(@QueryParam("filter") String filter, @QueryParam("full") boolean full,
			@DefaultValue("true") @QueryParam("status") boolean status) {
		return find(filter == null ? "*" : filter, null, full, status);
	}

	@GET
	@Path("/{name}")
	public Response getDomain(@PathParam("name") String name, @QueryParam("full") boolean full,
			@DefaultValue("true") @QueryParam("status") boolean status) {
		return find(null, name, full, status);
	}

	/**
	 * Exactly one of filter and name is non-null, and it decides the response: a JSON list for a
	 * filter, or a single object for a name.
	 */
	private Response find(String filter, String name, boolean full, boolean status) {
		ContextResolver<DomainProvider> resolver = providers.getContextResolver(DomainProvider.class, MediaType.APPLICATION_JSON_TYPE);
		DomainProvider provider = resolver.getContext(DomainProvider.class);
		if (provider == null) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize DomainProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		// deepCopy is always true. full selects the browse form in the query and is also passed to
		// the converter.
		DomainQuery query = DomainQueryBuilder.newQuery().withFilter(filter).withName(name)
				.withStatusInfo(status).deepCopy(true).isBrowseDomain(full).build();
		Collection<Domain> domains = provider.getDomains(query);
		String base = uriInfo.getBaseUri().toString();
		List<com.tibco.bw.thor.admin.dto.Domain> dtos = new ArrayList<>();
		for (Domain domain : domains) {
			dtos.add(Converter.toDomain(domain, full, base));
		}
		// A list request returns 200 even when no domain matched, with an empty list.
		if (name == null) {
			return Response.ok(Converter.mapToJson(dtos)).build();
		}
		// A named request that matched nothing gives 404. If several domains match, only the first
		// one is returned.
		if (dtos.isEmpty()) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(name));
			return Response.status(Status.NOT_FOUND).entity(error).build();
		}
		return Response.ok(Converter.mapToJson(dtos.get(0))).build();
	}
}
