package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery.TransitionInstanceQueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

/**
 * The transitions that the statistics database holds, paged as the activity instances are: the first 100 from offset 0 unless start and
 * count say otherwise.
 */
@Path("/stats/transitionInstances")
@Produces(MediaType.APPLICATION_JSON)
public class TransitionInstanceResource {

	@Context
	private Providers providers;

	@GET
	public Response getTransitionInstances(@QueryParam("domain") String domainName, @QueryParam("appspace") String appSpaceName,
			@QueryParam("appnode") String appNodeName, @QueryParam("appname") String appName,
			@QueryParam("appversion") String appVersion, @QueryParam("processname") String processName,
			@QueryParam("processInstanceUID") String pUID, @QueryParam("start") String start,
			@QueryParam("count") String count) {
		ContextResolver<StatisticsProvider> resolver = providers.getContextResolver(StatisticsProvider.class, MediaType.APPLICATION_JSON_TYPE);
		StatisticsProvider statsProvider = resolver.getContext(StatisticsProvider.class);
		Error error = new Error();
		if (statsProvider == null) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize StatisticsProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		TransitionInstanceQuery query = TransitionInstanceQueryBuilder.newQuery().withDomainName(domainName)
				.withAppSpaceName(appSpaceName).withAppNodeName(appNodeName).withApplicationName(appName)
				.withAppVersion(appVersion).withProcessName(processName).withProcessInstanceUID(pUID).build();
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			int offset = start == null ? 0 : Integer.parseInt(start);
			int limit = count == null ? 100 : Integer.parseInt(count);
			List<?> instances = statsProvider.getTransitionInstances(query, limit, offset);
			result.put("count", instances.size());
			result.put("transitionInstances", instances);
		} catch (Exception e) {
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		return Response.ok(Converter.mapToJson(result)).build();
	}
}
