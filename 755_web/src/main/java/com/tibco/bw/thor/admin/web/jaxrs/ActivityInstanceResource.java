/*
 * Serves activity-instance statistics as JSON over two GET endpoints under
 * /stats/activityInstances. Each request looks up a StatisticsProvider through the injected
 * Providers and its ContextResolver. It then turns the optional query parameters into an
 * ActivityInstanceQuery, plus a TransitionInstanceQuery for the list endpoint, using their
 * builders, and asks the provider for data. Results are gathered in a map and serialized to a JSON
 * string with Converter.mapToJson. A missing provider, or any exception raised while parsing
 * parameters or querying, ends the request with 500 and an Error entity whose text passes through
 * BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.stats.model.ActivityInstance;
import com.tibco.bw.thor.management.stats.model.ActivityInstance.ActivityInstanceStates;
import com.tibco.bw.thor.management.stats.model.TransitionInstance;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery.ActivityInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery.TransitionInstanceQueryBuilder;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The path, the three roles and the JSON media type set here apply to both methods; the count
 * method appends /count to this path.
 */
@Path("/stats/activityInstances")
@RolesAllowed({"user","operator","admin"})
@Api(value = "/stats/activityInstances", description = "ActivityInstance operations")
@Produces(MediaType.APPLICATION_JSON)
public class ActivityInstanceResource
{
	private static final Logger logger = LoggerFactory.getLogger(ActivityInstanceResource.class);

	// Injected by the JAX-RS runtime; both methods use it to find the ContextResolver that
	// supplies the StatisticsProvider.
	@Context
	private Providers providers;

	@Context
	private UriInfo uriInfo;

	/**
	 * Returns the list of Activity instances
	 * 
	 * @param domainName
	 *            Name of the domain
	 * @param appSpaceName
	 *            Name of the AppSpace
	 * @param appNodeName
	 *            Name of the appNode
	 * @param appName
	 *            Name of the Application
	 * @param appVersion
	 *            Version of the Application
	 * @param processName
	 *            Name of the Process
	 * @param pUID
	 *            UID of processIntance,to which activity instances belong.
	 * @param state
	 *            State of the Activity Instance
	 * @param start
	 *            Starting position of the record
	 * @param count
	 *            Total number of records to be returned.
	 * @return {@link Response}
	 */
	@GET
	@ApiOperation(value = "Returns activity instances", httpMethod = "GET", response = ActivityInstance.class)
	@ApiResponses({
	@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getActivityInstances(
			@ApiParam(name = "domain",allowMultiple = false,value = "Name of the Domain")@QueryParam("domain") String domainName, 
			@ApiParam(name = "appspace",allowMultiple = false,value = "Name of the AppSpace")@QueryParam("appspace") String appSpaceName,
			@ApiParam(name = "appnode",allowMultiple = false,value = "Name of the AppNode") @QueryParam("appnode") String appNodeName, 
			@ApiParam(name = "appname",allowMultiple = false,value = "Name of the Application")@QueryParam("appname") String appName,
			@ApiParam(name = "appversion",allowMultiple = false,value = "Version of the Application")
			@QueryParam("appversion") String appVersion,
			@ApiParam(name = "processname",allowMultiple = false,value = "Name of the Process")
			@QueryParam("processname") String processName,
			@ApiParam(name = "processInstanceUID",allowMultiple = false,value = "UID of processIntance,to which activity instances belong.")
			@QueryParam("processInstanceUID") String pUID, 
			@ApiParam(name = "state",allowMultiple = false,value = "state of the activity instance")
			@QueryParam("state") String state,
			@ApiParam(name = "start",allowMultiple = false,value = "Starting position of the record")
			@QueryParam("start") String start, 
			@ApiParam(name = "count",allowMultiple = false,value = "Total number of records to be returned")
			@QueryParam("count") String count) 
	{
		// The provider is resolved on every call, and this lookup sits outside the try block
		// below; a null provider is answered with 500 before any parameter is read.
		ContextResolver<StatisticsProvider> resolver = providers.getContextResolver(StatisticsProvider.class,MediaType.APPLICATION_JSON_TYPE);
		StatisticsProvider statsProvider = resolver.getContext(StatisticsProvider.class);
		if (statsProvider == null)
		{
			if (logger.isErrorEnabled())
				logger.error("Failed to initialize StatisticsProvider");

			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize StatisticsProvider"));

			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		ActivityInstanceStates aIState = null;
		List<ActivityInstance> activityInstances = null;
		List<TransitionInstance> transitionInstances = null;
		// Response body keys: instanceState (only when a state filter is given), count,
		// activityInstances and transitionInstances.
		Map<String,Object> result = new HashMap<String, Object>();
		// Defaults used when start or count is omitted: with neither parameter the provider is
		// asked for up to 100 records from offset 0.
		int limit = 100;
		int offset = 0;

		try
		{
		if (state != null)
		{
			// The state text is upper-cased before the enum lookup, so it matches constant names
			// in any letter case; a name with no matching constant makes valueOf throw
			// IllegalArgumentException, which the catch below turns into 500.
			aIState = ActivityInstanceStates.valueOf(state.toUpperCase());
			// Echoes the parsed filter back so the client sees which enum constant was applied.
			result.put("instanceState", aIState);
		}

		// Every filter is handed to the builder whether or not it was supplied, so omitted
		// parameters reach the query as null; aIState is null here when no state was given.
		ActivityInstanceQuery aq = ActivityInstanceQueryBuilder.newQuery().withDomainName(domainName)
				.withAppSpaceName(appSpaceName).withAppNodeName(appNodeName).withApplicationName(appName)
				.withAppVersion(appVersion).withProcessName(processName)
				.withProcessInstanceUID(pUID).withActivityInstanceState(aIState).build();
		// The transition query takes the same location and process filters but no state, so the
		// state filter narrows only the activity list.
		TransitionInstanceQuery tq = TransitionInstanceQueryBuilder.newQuery().withDomainName(domainName)
				.withAppSpaceName(appSpaceName).withAppNodeName(appNodeName).withApplicationName(appName)
				.withAppVersion(appVersion).withProcessName(processName)
				.withProcessInstanceUID(pUID).build();
		// start and count must parse as int. They are parsed inside the try block, so a value
		// that does not parse ends the request with 500.
		if (start != null)
			offset = Integer.parseInt(start);

		if (count != null)
			limit = Integer.parseInt(count);
			// Both lists are paged with the same limit and offset; for example start=20 and
			// count=10 pass limit 10 and offset 20 to each of the two provider calls.
			activityInstances = statsProvider.getActivityInstances(aq, limit, offset);
			transitionInstances = statsProvider.getTransitionInstances(tq, limit, offset);
			// count reflects only the activity list returned for this page and ignores the
			// transition list; the /count endpoint asks the provider for a count instead.
			result.put("count", activityInstances.size());
			result.put("activityInstances", activityInstances);
			result.put("transitionInstances", transitionInstances);
		}
		catch (Exception e)
		{
			// Catches every exception from the try block, including enum and number parsing
			// failures, logs it and returns 500 with the exception message wrapped in the error
			// format.
			e.printStackTrace();
			if (logger.isErrorEnabled())
				logger.error("Failed to get ActivityInstances", e);

			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));

			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		// The map is serialized here and sent as a String entity, served under the class-level
		// JSON media type.
		String resultjson = Converter.mapToJson(result);
		return Response.ok(resultjson).build();
	}

	/**
	 * Returns the number of Activity Instances matching the given characteristics
	 * 
	 * @param domainName
	 *            Name of the domain
	 * @param appSpaceName
	 *            Name of the AppSpace
	 * @param appNodeName
	 *            Name of the appNode
	 * @param appName
	 *            Name of the Application
	 * @param appVersion
	 *            Version of the Application
	 * @param processName
	 *            Name of the Process
	 * @param pUID
	 *            UID of processIntance,to which activity instances belong.
	 * @param state
	 *            State of the Activity Instance
	 * @return {@link Response}
	 */
	@GET
	@ApiOperation(value = "Returns the total number of  activity instances", httpMethod = "GET")
	@Path("/count")
	@ApiResponses({
	@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getActivityInstancesCount(
			@ApiParam(name = "domain",allowMultiple = false,value = "Name of the Domain")@QueryParam("domain") String domainName,
			@ApiParam(name = "appspace",allowMultiple = false,value = "Name of the AppSpace")@QueryParam("appspace") String appSpaceName,
			@ApiParam(name = "appnode",allowMultiple = false,value = "Name of the AppNode")
			@QueryParam("appnode") String appNodeName,
			@ApiParam(name = "appname",allowMultiple = false,value = "Name of the Application")@QueryParam("appname") String appName,
			@ApiParam(name = "appversion",allowMultiple = false,value = "Version of the Application")
			@QueryParam("appversion") String appVersion, 
			@ApiParam(name = "processname",allowMultiple = false,value = "Name of the Process")
			@QueryParam("processname") String processName,
			@ApiParam(name = "processInstanceUID",allowMultiple = false,value = "UID of processIntance,to which activity instances belong.")
			@QueryParam("processInstanceUID") String pUID,
			@ApiParam(name = "state",allowMultiple = false,value = "state of the activity instance")
			@QueryParam("state") String state) 
	{
		// Same provider lookup and 500 response as the list endpoint.
		ContextResolver<StatisticsProvider> resolver = providers.getContextResolver(StatisticsProvider.class,MediaType.APPLICATION_JSON_TYPE);
		StatisticsProvider statsProvider = resolver.getContext(StatisticsProvider.class);
		if (statsProvider == null)
		{
			if (logger.isErrorEnabled())
				logger.error("Failed to initialize StatisticsProvider");

			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize StatisticsProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		ActivityInstanceStates aIState = null;
		// The empty map is only the initial value; on success it is replaced by the provider's
		// map, which becomes the response body unchanged.
		Map<String, String> result = new HashMap<String, String>();
		try
		{
		if (state != null)
		{
			// Same case-insensitive state lookup as the list endpoint, but here the state is not
			// echoed into the result.
			aIState = ActivityInstanceStates.valueOf(state.toUpperCase());
		}
		// No start or count applies here; the query carries only the filters.
		ActivityInstanceQuery aq = ActivityInstanceQueryBuilder.newQuery().withDomainName(domainName)
				.withAppSpaceName(appSpaceName).withAppNodeName(appNodeName).withApplicationName(appName)
				.withAppVersion(appVersion).withProcessName(processName)
				.withProcessInstanceUID(pUID).withActivityInstanceState(aIState).build();
			result=statsProvider.getActivityInstancesCount(aq);
		}
		catch (Exception e)
		{
			// As in the list endpoint, any failure becomes 500; here the message comes from
			// getLocalizedMessage.
			e.printStackTrace();
			if (logger.isErrorEnabled())
				logger.error("Failed to get the total number of ActivityInstances", e);
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getLocalizedMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		// Serialized the same way as the list response.
		String resultjson = Converter.mapToJson(result);
		return Response.ok(resultjson).build();
	}
}
