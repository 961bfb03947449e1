/*
 * Exposes BusinessWorks agent operations under /agents: two read endpoints for the user, operator
 * and admin roles, and delete and TEA-registration endpoints limited to admin. Every method first
 * resolves an AgentProvider through the injected Providers and answers 500 when none is available.
 * Delete and registerteaagent look the named agent up with an AgentQuery, answer 404 when it is
 * missing, and then call the provider. A BaseException from that step becomes 400 via
 * Converter.toError, any other exception becomes 500, and success gives 204 with no body.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Agent;
import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.dto.SystemProcessInfo;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.neo.exception.BaseException;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * REST resource for BW agent operations
 */

@Path("/agents")
@Api(value = "/agents", description = "BW Agent Operations")
@Produces(MediaType.APPLICATION_JSON)
public class AgentResource
{
	/**
	 * Injected by the JAX-RS runtime; each method uses it to reach a ContextResolver for
	 * AgentProvider, such as AgentConfigProviderResolver, which yields null when the provider
	 * cannot be obtained.
	 */
	@Context
	Providers providers;

	private static final Logger logger = LoggerFactory.getLogger(AgentResource.class);

	/**
	 * Returns a BW agent resource.
	 *
	 * @return {@link Response}
	 */
	@GET
	@Path("/info")
	@RolesAllowed({"user","operator","admin"})
	@ApiOperation(value="Get information about the BusinessWorks Agent", notes="Provide information about the bwagent that is receiving the request.", response = Agent.class, responseContainer="List", httpMethod = "GET")
	@ApiResponses(value = { 
			@ApiResponse(code = 500, message = "Internal Server Error") })	
	public Response getInfo()
	{
		ContextResolver<AgentProvider> resolver = providers.getContextResolver(AgentProvider.class, MediaType.APPLICATION_JSON_TYPE);
		AgentProvider provider = resolver.getContext(AgentProvider.class);
		if(provider == null){
			if(logger.isErrorEnabled()){
				 logger.error("Failed to initialize AgentProvider");
			 }
			 Error error = new Error();
			 error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AgentProvider"));
			 return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		 }
		 // Holds exactly one Agent, so the body is a JSON array of one element, in line with
		 // responseContainer "List" in the annotation.
		 List<Agent> infos = new ArrayList<Agent>();
		 // getAgentInfo() takes no query here, so it reports on the agent handling the request; a
		 // null result is answered with 404 rather than 500.
		 AgentInfo info = provider.getAgentInfo();
		 if(info == null) {
			 if(logger.isErrorEnabled()){
				 logger.error("BW Agent not found");
			 }
			 Error error = new Error();
			 error.setMessage("BW Agent not found");
			 return Response.status(Status.NOT_FOUND).entity(error).build();
		 }
        // Values whose key contains "password" (in any letter case) are blanked before conversion, so
        // they never reach the response. replace changes values of existing keys only.
        for (String key : info.getConfigMap().keySet())
        {
            // Matching is done on the lowercased key, so keys such as dbPassword and PASSWORD_FILE
            // both match; only values change, which leaves the key set being iterated intact.
            if(key.toLowerCase().contains("password"))
            	info.getConfigMap().replace(key, "");
        }
		 // The Agent DTO is built only after the blanking loop has finished, and the one-element
		 // list is then serialized with Converter.mapToJson.
		 Agent agent = Converter.toAgent(info);
		 infos.add(agent);
		 String resultjson = Converter.mapToJson(infos);
	     return Response.ok().entity(resultjson).build();
	}
	
	@GET
	@Path("/processinfo")
	@RolesAllowed({"user","operator","admin"})
	@ApiOperation(value="Get information about the system process of BusinessWorks Agent ", notes="Provide information about the system process of bwagent that is receiving the request.", response = SystemProcessInfo.class, httpMethod = "GET")
	@ApiResponses(value = { 
			@ApiResponse(code = 500, message = "Internal Server Error") })	
	public Response getProcessInfo()
	{
		ContextResolver<AgentProvider> resolver = providers.getContextResolver(AgentProvider.class, MediaType.APPLICATION_JSON_TYPE);
		AgentProvider provider = resolver.getContext(AgentProvider.class);
		if(provider == null){
			if(logger.isErrorEnabled()){
				 logger.error("Failed to initialize AgentProvider");
			 }
			 Error error = new Error();
			 error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AgentProvider"));
			 return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		 }
		try
		{
			// Fully qualified because the DTO imported at the top has the same simple name; this
			// is the model-side type the provider returns.
			com.tibco.bw.thor.management.model.domain.SystemProcessInfo info = provider.getAgentSystemInfo();
			 // A null result means the process information is unavailable and is answered with
			 // 404.
			 if(info == null) 
			 {
				 if(logger.isErrorEnabled()){
					 logger.error("getAgentSystemInfo failed");
				 }
				 Error error = new Error();
				 error.setMessage("system process of BW Agent not found");
				 return Response.status(Status.NOT_FOUND).entity(error).build();
			 }

			// Unlike getInfo, the DTO object itself is the entity, and the JAX-RS runtime
			// serializes it under the class-level JSON media type.
			SystemProcessInfo agentSystemProcessInfo = Converter.toSystemProcessInfo(info); 

			return Response.ok(agentSystemProcessInfo).build();
		}catch(Exception e){
			Error error = new Error();
			error.setMessage(e.getLocalizedMessage());
			
			 return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

	}
	
	/**
	 * Only the admin role may call this; force is a primitive boolean query parameter, so an
	 * absent force arrives as false.
	 */
	@DELETE
	@Path("/{name}")
	@RolesAllowed("admin")
	@ApiOperation(value="Remove all references to a specific BW agent.", notes="This removes the agent from the agent network. This operation cannot be used to remove the agent it is connected to and requires the agent to be stopped.", httpMethod = "DELETE")
	@ApiResponses(value = { 
			@ApiResponse(code = 404, message = "No agent with the given name found"),
			@ApiResponse(code = 400, message = "The request cannot be executed with the given parameters, e.g. the agent has domain entities or is currently running."),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response delete(@ApiParam(name = "name", value = "Name of the BW agent", required = true) @PathParam("name") String name,
			@ApiParam(name = "force", value = "If true, the agent is removed even if it has domain entities", required = false, defaultValue="false") @QueryParam("force") boolean force)
	{
		ContextResolver<AgentProvider> resolver = providers.getContextResolver(AgentProvider.class, MediaType.APPLICATION_JSON_TYPE);
		AgentProvider provider = resolver.getContext(AgentProvider.class);
		if(provider == null){
			if(logger.isErrorEnabled()){
				 logger.error("Failed to initialize AgentProvider");
			 }
			 Error error = new Error();
			 error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AgentProvider"));
			 return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		 }
		try
		{
			 // The agent is looked up by name first, so an unknown name yields 404 before
			 // deleteAgent is attempted.
			 AgentQuery query = AgentQuery.newQueryBuilder().withName(name).build();
			 AgentInfo info = provider.getAgentInfo(query);
			 if(info == null) 
			 {
				 if(logger.isErrorEnabled()){
					 logger.error("BW Agent not found");
				 }
				 Error error = new Error();
				 error.setMessage("BW Agent not found");
				 return Response.status(Status.NOT_FOUND).entity(error).build();
			 }
			// force is passed through unchanged; whether the agent may be removed is decided by
			// the provider, and its BaseException becomes 400.
			provider.deleteAgent(name, force);
			
		}catch(BaseException be){
			// This catch must precede the generic Exception catch, which would otherwise also take
			// BaseException and answer 500 instead of 400.
			return Response.status(Status.BAD_REQUEST).entity(Converter.toError(be)).build();
		}catch(Exception e){
			Error error = new Error();
			error.setMessage(e.getMessage());
			 return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		// Success carries no body, hence 204.
		return Response.noContent().build();
	}
	
	/**
	 * Both values arrive as query parameters, and the method URL-decodes teaURL itself as UTF-8
	 * below.
	 */
	@PUT
	@Path("/registerteaagent")
	@RolesAllowed("admin")
	@ApiOperation(value="Register a BW Agent as TEA Agent with a TEA server.", notes="", httpMethod = "PUT")
	@ApiResponses(value = { 
			@ApiResponse(code = 404, message = "No agent with the given name found"),
			@ApiResponse(code = 400, message = "Bad Request. One or multiple of the arguments in the query are invalid"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response registerteaagent(@ApiParam(name = "name", value = "Name of the BW agent", required = true) @QueryParam("name") String name,
			@ApiParam(name = "teaURL", value = "Encoded TEA Server URL", required = true) @QueryParam("teaURL") String teaURL)
	{
		// Validation runs before the provider lookup, so a bad URL gets 400 even when no provider
		// is available; a missing teaURL makes decode throw and also ends in 400. During decoding,
		// for example, "%3A" becomes ":" and "+" becomes a space.
		try {
			teaURL = URLDecoder.decode(teaURL, StandardCharsets.UTF_8.toString());		
			// The URL object is discarded; its constructor serves only as a check and throws
			// MalformedURLException when the text has no known protocol.
			new URL(teaURL);
		}
		catch(Exception e)
		{
			if(logger.isErrorEnabled()){
				logger.error("Invalid argument for teaURL parameter");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Invalid argument for teaURL parameter"));
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		// Resolved only after teaURL has passed validation.
		ContextResolver<AgentProvider> resolver = providers.getContextResolver(AgentProvider.class, MediaType.APPLICATION_JSON_TYPE);
		AgentProvider provider = resolver.getContext(AgentProvider.class);
		if(provider == null){
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize AgentProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AgentProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		 }
		try
		{
			// As in delete, the named agent must exist, otherwise the request ends with 404.
			AgentQuery query = AgentQuery.newQueryBuilder().withName(name).build();
			AgentInfo info = provider.getAgentInfo(query);
			if(info == null) 
			{
				if(logger.isErrorEnabled()){
					logger.error("BW Agent not found");
				}
				Error error = new Error();
				error.setMessage("BW Agent not found");
				return Response.status(Status.NOT_FOUND).entity(error).build();
			}						
			// The decoded URL, not the raw parameter, is passed to the provider.
			provider.registerTEAAgent(name, teaURL);
		}
		catch(BaseException be){
			// Placed before the generic catch so that provider rejections surface as 400 with
			// details from Converter.toError.
			return Response.status(Status.BAD_REQUEST).entity(Converter.toError(be)).build();
		}
		catch(Exception e){
			Error error = new Error();
			error.setMessage(e.getMessage());
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}		
		// Registration success also carries no body, hence 204.
		return Response.noContent().build();
	}
	
}
