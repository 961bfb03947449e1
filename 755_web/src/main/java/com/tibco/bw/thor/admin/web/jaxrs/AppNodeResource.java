/*
 * Exposes REST endpoints for the appnodes of one appspace in one domain: read details, runtime
 * info and config, create, delete, start, stop, reconfigure, and turn statistics collection on or
 * off or query it. Each handler first gets an AppNodeProvider from the injected Providers through
 * a ContextResolver registered for application/json, and answers 500 with an Error entity when
 * that provider is null. After that a handler validates its path and query input, calls the
 * provider, and turns each exception into an HTTP status with a JSON Error body. Other
 * BaseException failures become 500 when the converted error code contains "-0" and 400 otherwise.
 * The only shared state is the per-request context fields injected by the JAX-RS runtime, and
 * getPrincipal reads the security context to name the caller for create and delete.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_PRESENT;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_RUNTIME_INFO_FAILED;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_INFR_UNEXP_EXCP_FORMAT;

import com.fasterxml.jackson.databind.JsonNode;
import com.tibco.bw.thor.admin.dto.AppNode;
import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAppNodeException;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeInfo;
import com.tibco.neo.exception.BaseException;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource for application nodes
 */
@Path("/domains/{domain}/appspaces/{appspace}/appnodes")
@Api(value = "/domains/{domain}/appspaces/{appspace}/appnodes", description = "AppNode operations")
@Produces(MediaType.APPLICATION_JSON)
public class AppNodeResource
{
   /**
    * JSON field name that configAppNode takes out of the generic property map. Its value must
    * parse as an int and is passed to configure as its own argument, so it never reaches the
    * temporary properties file. The match is case-sensitive, so a field spelled differently stays
    * in the map.
    */
   private static final String HTTP_PORT_PROP = "httpPort";

   /**
    * JSON field name taken out of the configAppNode property map and passed to configure on its
    * own. Its value may be a bare port or host:port. Only the port part is checked as an int.
    */
   private static final String       OSGI_PORT_PROP  = "osgiPort";

   /**
    * JSON field name for the appnode description in configAppNode. It is removed from the property
    * map and passed to configure unvalidated, so any text is accepted, including an empty string.
    */
   private static final String       DESCR_PROP = "description";

   private static final Logger       logger         = LoggerFactory.getLogger(AppNodeResource.class);

   // stats types
   public static final String PROCESS_STAT = "process";
   /**
    * The stats endpoints compare statType with these constants case-insensitively, so "Process" or
    * "PROCESS" is accepted as well. Start and stop accept all four values. getStatsEnablement
    * accepts only PROCESS_STAT and PROCESS_MONITOR_STAT.
    */
   public static final String ACTIVITY_INSTANCE_STAT = "activityinstance";
   public static final String PROCESS_INSTANCE_STAT = "processinstance";
   /**
    * Not passed to the provider as a type of its own. The start and stop stats endpoints expand it
    * into PROCESS_INSTANCE_STAT followed by ACTIVITY_INSTANCE_STAT. getStatsEnablement reports it
    * as the logical AND of those two flags.
    */
   public static final String PROCESS_MONITOR_STAT = "processmonitor";


   /**
    * Injected per request by the JAX-RS runtime. Each handler asks it for the ContextResolver of
    * AppNodeProvider under application/json, so every provider call in this class depends on that
    * lookup.
    */
   @Context
   private Providers                 providers;

   @Context
   private UriInfo                   uriInfo;

   @Context
   private HttpServletRequest        servletRequest;

   /**
    * Read only by getPrincipal, which uses the authenticated user, when there is one, as the
    * caller identity passed to create and delete.
    */
   @Context
   private SecurityContext           securityContext;

   /**
    * Returns the details of an AppNode
    * @param domain Name of domain
    * @param appspace Name of appspace in the domain
    * @param name Name of the appnode
    * @param status Whether the result should contain the current status
    * @return The details of the appnode
    */
   @GET
   @Path("/{name}")
   @RolesAllowed({"user", "operator", "admin"})
   @ApiOperation(value = "Returns the details of an AppNode", response = AppNode.class, httpMethod = "GET")
   public Response getAppNode(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of appnode") @PathParam("name") String name,
         @ApiParam(name = "status", value = "Flag indicating whether the result should contain current status or not", required = false, defaultValue = "false") @QueryParam("status") boolean status
   )
   {
      // The provider is resolved again on every request rather than kept in a field. A null
      // provider ends the call with 500 before any domain, appspace or node is looked up, and
      // every other handler opens with the same steps.
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      // The query carries all three path names. The status flag asks the provider to add current
      // status to the node. A missing status query parameter binds to false, the default for a
      // primitive boolean in JAX-RS.
      ApplicationNode appNode = appNodeProvider.getAppNode(AppNodeQueryBuilder.newQuery().withDomainName(domain).withAppSpaceName(appspace).withName(name).withStatusInfo(status).build());

      // A null result is the only not-found signal in this method. The provider call sits outside
      // any try block, so an exception it throws goes to the JAX-RS runtime instead of becoming an
      // Error entity.
      if (appNode == null){
         Error error = new Error();
         error.setMessage(BW6_ADMIN_APPNODE_NOT_FOUND.format(name, appspace, domain));
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      }

      // The domain model is converted to the AppNode DTO before it is serialized, so the 200 body
      // has the DTO's shape and not the shape of the provider's model.
      AppNode appNodeDTO = Converter.toAppNode(appNode);
      return Response.ok().entity(appNodeDTO).build();
   }

   /**
    * Returns the runtime information of the appnode
    * @param domain Name of domain
    * @param appspace Name of appspace in the domain
    * @param name Name of the appnode
    * @return The runtime information of the appnode as JSON
    */
   @GET
   @Path("/{name}/info")
   @RolesAllowed({"user", "operator", "admin"})
   @ApiOperation(value = "Returns the runtime information  of an AppNode", response = AppNodeRuntimeInfo.class, httpMethod = "GET")
   public Response getAppNodeRuntimeInfo(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of appnode") @PathParam("name") String name
   )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      // Any exception from the runtime-info query becomes a 500 whose message holds the node name
      // and the exception's localized text. Unlike getAppNode there is no 404 branch, so a missing
      // node or appspace also comes back as 500.
      Map<String, Object> appNodeRuntimeInfoMap = null;
      try {
         appNodeRuntimeInfoMap = appNodeProvider.getAppNodeRuntimeInfo(AppNodeQueryBuilder.newQuery().withDomainName(domain).withAppSpaceName(appspace).withName(name).build());
      } catch (Exception e) {
         Error error = new Error();
         error.setMessage(BW6_ADMIN_APPNODE_RUNTIME_INFO_FAILED.format(name, e.getLocalizedMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      // The map is serialized to a JSON string here. The 200 body is that ready-made string, not
      // an object that the JSON provider would write.
      String resultjson = Converter.mapToJson(appNodeRuntimeInfoMap);
      return Response.ok(resultjson).build();
   }

   /**
    * Creates an AppNode
    * @param domain Name of domain
    * @param appspace Name of appspace within the domain
    * @param name Name of appnode
    * @param agentName Name of the agent on which the appnode is to be created
    * @param httpPort Http port of the appnode
    * @param osgiPort OSGi interface and port of the appnode
    * @param descr Description of the appnode
    * @return The created appnode
    */
   @POST
   @Path("/{name}")
   @RolesAllowed({"admin"})
   @ApiOperation(value = "Creates an AppNode", response = AppNode.class, httpMethod = "POST")
   @ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to create AppNode"),
         @ApiResponse(code = 404, message = "AppSpace or Domain not found"),
         @ApiResponse(code = 409, message = "AppNode exists"),
         @ApiResponse(code = 500, message = "Internal Server Error") })
   public Response createAppNode(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
         @ApiParam(name = "agent", required = true, value = "Name of Agent under which the AppNode is created") @QueryParam("agent") String agentName,
         @ApiParam(name = "httpport", required = true, value = "Http port of AppNode") @QueryParam("httpport") String httpPort,
         @ApiParam(name = "osgiport", required = false, value = "OSGi interface and port of AppNode") @QueryParam("osgiport") String osgiPort,
         @ApiParam(name = "description", required = false, value = "Description of AppNode") @QueryParam("description") String descr)
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      /* Make sure the name is already in its normalized form
       */
      String normalizedName = BW6DomainManagementUtil.normalizeIdentifier(name);
      // The path name must already be in normalized form. If normalizeIdentifier returns anything
      // other than the exact input, or returns null, the request gets 400. A name is never
      // silently changed into the normalized one and created under it.
      if(normalizedName == null || !normalizedName.equals(name)){
         Error error = new Error();
         error.setMessage(BW6_ADMIN_INVALID_NAME.format());
         return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
      }

      // A missing agent is allowed. Only a debug line is written, and the null agent name is set
      // on the entity as it is.
      if (agentName == null && logger.isDebugEnabled()) {
         logger.debug("Agent name is not supplied, The AppNode will be created under the default Agent");
      }

      // httpPort is required. It is parsed only to prove that it is an int, and the original
      // string is what gets stored. For example "8080" passes and "80a" gives 400. No port range
      // is checked here.
      if (httpPort == null) {
         Error error = new Error();
         error.setMessage("http port can't be null");
         return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
      } else {
         try {
            Integer.parseInt(httpPort);
         } catch (NumberFormatException e) {
            Error error = new Error();
            error.setMessage("The value of the http port parameter has to be a valid port number");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
      }
      // This pre-check returns 409 before any entity is built. If the check itself throws, the
      // result is 500 with the exception message. createAppNode can still throw
      // DuplicateAppNodeException, which also maps to 409, for a node that appears between this
      // check and the create.
      try {
         if(appNodeProvider.isAppNodeExists(domain, appspace, name)){
            Error error = new Error();
            error.setMessage(BW6_ADMIN_APPNODE_ALREADY_PRESENT.format(name, appspace, domain));
            return Response.status(Response.Status.CONFLICT).entity(error).build();
         }
      }catch(Exception ex){
         if(logger.isErrorEnabled()){
            logger.error("Could not check existence of appnode "+name+": "+ex.getMessage());
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      //
      // Populate appnode entity
      //
      ApplicationNode appNode = new ApplicationNode();
      // The entity holds the raw request strings. osgiPort and description are optional and
      // unvalidated, so either may be null here.
      appNode.setName(name);
      appNode.setAgentName(agentName);
      appNode.setAppSpaceName(appspace);
      appNode.setDomainName(domain);
      appNode.setDescription(descr);
      appNode.setHttpPort(httpPort);
      appNode.setOsgiPort(osgiPort);

      try {
         // getPrincipal supplies the caller and falls back to a fixed name when the request has no
         // user. The catch clauses are tried in order, so the not-found and duplicate cases listed
         // first take precedence over the generic BaseException and Exception branches.
         appNodeProvider.createAppNode(domain, appNode, getPrincipal());
      } catch (DomainNotFoundException dnfex) {
         // This text goes to the log only. The 404 body comes from Converter.toError of the
         // exception, and the log text also covers the case of an agent that is not in the domain.
         String msg = String.format("Domain [%s] not present or the agent [%s] is not part of the domain", domain, agentName);
         if (logger.isErrorEnabled()) {
            logger.error(msg,dnfex);
         }
         Error error = Converter.toError(dnfex);
         Response response = Response.status(Response.Status.NOT_FOUND).entity(error).build();
         return response;
      } catch (AppspaceNotFoundException asnfex) {
         String msg = String.format("Failed to create AppNode [%s] in appspace [%s] in domain [%s], AppSpace not present", name, appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, asnfex);
         }
         return Response.status(Response.Status.NOT_FOUND).entity(Converter.toError(asnfex)).build();
      } catch (DuplicateAppNodeException danex) {
         String msg = String.format("AppNode [%s] in appspace [%s] in domain [%s] already exists", name, appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg,danex);
         }
         Error error = Converter.toError(danex);
         Response response = Response.status(Response.Status.CONFLICT).entity(error).build();
         return response;
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error("Failed to create AppNode", e);
         }
         Error error = Converter.toError(e);
         Response response;
         // Split for generic failures: if the converted error code contains the substring "-0" the
         // response is 500, otherwise 400. For example a code such as "ABC-0042" gives 500 and
         // "ABC-1042" gives 400. The same rule appears in every handler that catches
         // BaseException.
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to create AppNode", e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      // The node is read back with status info so the 201 body reflects the stored node. This read
      // is outside any try block. A null read returns 400 even though createAppNode did not throw.
      ApplicationNode node = appNodeProvider.getAppNode(AppNodeQueryBuilder.newQuery().withDomainName(domain)
              .withAppSpaceName(appspace).withName(name).withStatusInfo(true).build());
      if (node == null) {
         BaseException ex = new BaseException(
               AgentMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_CREATE, new Object[] { name, appspace, domain });
         if (logger.isErrorEnabled()) {
            logger.error("Failed to create AppNode");
         }
         Error error = Converter.toError(ex);
         Response response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         return response;
      }


      // 201 Created carries the node as read after creation, not the entity built from the request
      // parameters, so provider-filled fields and status show up in it.
      AppNode appNodeDTO = Converter.toAppNode(node);
      return Response.status(Response.Status.CREATED).entity(appNodeDTO).build();
   }

   /**
    * Deletes an AppNode
    * @param domain Name of domain
    * @param appspace Name of appspace
    * @param name Name of appnode
    * @param force Whether to force the delete
    * @return An empty OK response on success
    */
   @DELETE
   @Path("/{name}")
   @RolesAllowed({"admin"})
   @ApiOperation(value = "Deletes an AppNode", httpMethod = "DELETE")
   @ApiResponses(value = { @ApiResponse(code = 404, message = "AppNode or AppSpace or Domain not found"),
         @ApiResponse(code = 400, message = "Failed to delete AppNode"),
         @ApiResponse(code = 500, message = "Internal Server Error") })
   public Response deleteAppNode(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
         @ApiParam(name = "force", required = false, value = "Force delete") @QueryParam("force")@DefaultValue("false") boolean force
         )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      try {
         // The arguments run name, appspace, domain, unlike the domain-first create call, and a
         // fixed 0L is passed in the fifth place. force comes from the query and defaults to false
         // when absent.
         appNodeProvider.deleteAppNode(name, appspace, domain, force, 0L, getPrincipal());
      } catch (DomainNotFoundException dnfex) {
         String msg = String.format("Domain [%s] not present", domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, dnfex);
         }
         Error error = Converter.toError(dnfex);
         Response response = Response.status(Response.Status.NOT_FOUND).entity(error).build();
         return response;
      } catch (AppspaceNotFoundException asnfex) {
         String msg = String.format("AppSpace [%s] in Domain [%s] not present", appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, asnfex);
         }
         Error error = Converter.toError(asnfex);
         Response response = Response.status(Response.Status.NOT_FOUND).entity(error).build();
         return response;
      } catch (AppNodeNotFoundException annfex) {
         // Domain and appspace misses above build their body with Converter.toError. A missing
         // appnode instead gets a message from the bundle, formatted with name, appspace and
         // domain, and that message is used for both the log and the body.
         String msg = BW6_ADMIN_APPNODE_NOT_FOUND.format(name, appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, annfex);
         }
         Error error = new Error();
         error.setMessage(msg);
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error("Failed to delete AppNode", e);
         }
         Error error = Converter.toError(e);
         Response response;
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to delete AppNode", e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      // Success returns 200 with an empty body, not the deleted node.
      return Response.ok().build();
   }

   /**
    * Starts an appnode
    * @param domain Name of domain
    * @param appspace Name of appspace
    * @param name Name of appnode
    * @return An OK response on success
    */
   @POST
   @Path("/{name}/start")
   @RolesAllowed({"operator", "admin"})
   @ApiOperation(value = "Starts an AppNode", httpMethod = "POST")
   @ApiResponses(value = { @ApiResponse(code = 404, message = "AppNode or AppSpace or Domain not found"),
         @ApiResponse(code = 400, message = "Failed to start AppNode"),
         @ApiResponse(code = 500, message = "Internal Server Error") })
   public Response startAppNode(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name
         )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      try {
         // This method has a dedicated 404 branch only for AppNodeNotFoundException. It has no
         // catch of its own for domain or appspace misses, so those go through the later branches.
         appNodeProvider.startAppNode(name, appspace, domain);
      } catch (AppNodeNotFoundException annfex) {
         String msg = BW6_ADMIN_APPNODE_NOT_FOUND.format(name, appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, annfex);
         }
         Error error = new Error();
         error.setMessage(msg);
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      } catch (BW6EntityException bee) {
         String msg = BW6_ADMIN_APPNODE_ALREADY_RUNNING.format(name);
         if (logger.isErrorEnabled()) {
            logger.error(msg, bee);
         }
         Error error = new Error();
         error.setMessage(msg);
         /* This is not really an error.
          * Aim to be safely idempotent with this operation.
          */
         return Response.status(Response.Status.OK).entity(error).build();
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error("Failed to start AppNode", e);
         }
         Error error = Converter.toError(e);
         Response response;
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to start AppNode", e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      // A successful start also returns 200, with an empty body, so the status alone does not show
      // whether the node was already running.
      return Response.ok().build();
   }

   /**
    * Stops an AppNode
    * @param domain Name of domain
    * @param appspace Name of appspace
    * @param name Name of the appnode
    * @param timeOutToForceShutDown Timeout to force stop
    * @return An OK response on success
    */
   @POST
   @Path("/{name}/stop")
   @RolesAllowed({"operator", "admin"})
   @ApiOperation(value = "Stops an AppNode", httpMethod = "POST")
   @ApiResponses(value = { @ApiResponse(code = 404, message = "AppNode or AppSpace or Domain not found"),
         @ApiResponse(code = 400, message = "Failed to stop AppNode"),
         @ApiResponse(code = 500, message = "Internal Server Error")})
   public Response stopAppNode(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
         @ApiParam(name = "timeOutToForceShutDown", required = false, value = "Timeout to force stop") @QueryParam("timeOutToForceShutDown")@DefaultValue("0") long timeOutToForceShutDown
         )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      try {
         // timeOutToForceShutDown binds to 0 when the query parameter is absent and is passed to
         // the provider unchanged. No value checks happen here, so negative numbers reach the
         // provider as well.
         appNodeProvider.stopAppNode(name, appspace, domain, timeOutToForceShutDown);
      } catch (AppNodeNotFoundException annfex) {
         // This text goes to the log only. The 404 body comes from Converter.toError, unlike
         // startAppNode, which builds its 404 body from the message bundle.
         String msg = String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] does not exist", name, appspace,
               domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, annfex);
         }
         Error error = Converter.toError(annfex);
         Response response = Response.status(Response.Status.NOT_FOUND).entity(error).build();
         return response;
      } catch (BW6EntityException bee) {
         String msg = BW6_ADMIN_APPNODE_NOT_RUNNING.format(name);
         if (logger.isErrorEnabled()) {
            logger.error(msg, bee);
         }
         Error error = new Error();
         error.setMessage(msg);
         /* This is not really an error.
          * Aim to be safely idempotent with this operation.
          */
         return Response.status(Response.Status.OK).entity(error).build();
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error("Failed to stop AppNode", e);
         }
         Error error = Converter.toError(e);
         Response response;
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to stop AppNode", e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      return Response.ok().build();
   }

   /**
    * Returns the config properties of an appnode
    * @param domain Name of domain
    * @param appspace Name of appspace
    * @param name Name of appnode
    * @return The config properties of the appnode
    */
   @GET
   @Path("/{name}/config/content")
   @RolesAllowed({"user", "operator", "admin"})
   @Produces(MediaType.APPLICATION_JSON)
   @ApiOperation(value = "Returns the config properties of AppNode", notes = "Use this to download AppNode config properties as a file", httpMethod = "GET")
   public Response exportConfig(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name
   )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Could not get AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      // The config lookup is outside any try block, so an exception from it propagates. Only a
      // null config maps to 404, with the same not-found message that getAppNode uses.
      AppNodeConfig anConfig = appNodeProvider.getAppNodeConfig(AppNodeQueryBuilder.newQuery().withDomainName(domain)
                                                                            .withAppSpaceName(appspace).withName(name).build());

      if (anConfig == null) {
         Error error = new Error();
         error.setMessage(BW6_ADMIN_APPNODE_NOT_FOUND.format(name, appspace, domain));
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      }

      // Converter.toAppNodeConfig turns the provider's config into the JSON entity returned with
      // 200.
      return Response.ok().entity(Converter.toAppNodeConfig(anConfig)).build();
   }

   /**
    * Accepts a flat JSON object. httpPort, osgiPort and description are validated and passed to
    * configure as separate arguments. All other fields are written as key=value lines to a
    * temporary file, and the file's path goes to configure. The file is deleted whatever the
    * outcome, and success returns an empty 200.
    */
   @PUT
   @Path("/{name}/config")
   @RolesAllowed({"admin"})
   @Consumes(MediaType.APPLICATION_JSON)
   @ApiOperation(value = "Configures an AppNode", notes= "Use this to update AppNode's httpPort, osgiPort, and description or  add any new properties to AppNode's config.ini file", httpMethod = "PUT")
   @ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to configure AppNode"),
         @ApiResponse(code = 404, message = "AppSpace or Domain not found"),
         @ApiResponse(code = 500, message = "Internal Server Error") })
   public Response configAppNode(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
         @ApiParam(name = "params", required = true, value = "Properties in json format") String jsonData
         )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      // The body is parsed before the provider is looked up, so malformed JSON gives 400 even when
      // no provider is available. A null parse result is turned into a thrown Exception so that it
      // shares the same 400 branch as a parse failure.
      JsonNode jsonParams = null;
      try{
         jsonParams = Converter.stringToJson(jsonData);
         if(jsonParams == null){
            throw new Exception();
         }
      }catch(Exception e){
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Invalid JSON format for Properties"));
         return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
      }



      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      Map<String, String> params = new HashMap<String, String>();
      String httpPort = null;
      // Each top-level field becomes a string through Jackson's asText. For example
      // {"httpPort":8080,"x":true} gives {httpPort=8080, x=true}. A JSON null becomes the text
      // "null", and nested objects or arrays become an empty string. A later duplicate key would
      // overwrite an earlier one in the map.
      Iterator<String> jsonFieldNames= jsonParams.fieldNames();
      while(jsonFieldNames.hasNext()){
         String fieldName = jsonFieldNames.next();
         String value = jsonParams.get(fieldName).asText();

         params.put(fieldName, value);
      }



      // The three known keys are removed so that only the rest reach the temp file. With the
      // example above, "8080" is passed as httpPort and only x=true is written. Because the keys
      // match case-sensitively, "HttpPort" would stay in the file.
      if (params.containsKey(HTTP_PORT_PROP)) {
         httpPort = params.get(HTTP_PORT_PROP);
         params.remove(HTTP_PORT_PROP);
      }
      String osgiPort = null;
      if (params.containsKey(OSGI_PORT_PROP)) {
         osgiPort = params.get(OSGI_PORT_PROP);
         params.remove(OSGI_PORT_PROP);
      }
      String description = null;
      if (params.containsKey(DESCR_PROP)) {
         description = params.get(DESCR_PROP);
         params.remove(DESCR_PROP);
      }

      // The http port is validated only when the body supplied one. A value that is not an int
      // gives 400, with the parse exception's message appended after the prefix.
      if (httpPort != null) {
         try {
            Integer.parseInt(httpPort);
         } catch (Exception ex) {
            Error error = new Error();
            error.setMessage("Invalid httPort : "
                  + BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
      }
      // osgiPort may be "host:port" or a bare port. When the split on ':' gives exactly two parts
      // the second is parsed, otherwise the first. "localhost:8090" checks "8090", and ":9000"
      // checks "9000". "9000" checks itself, and so does "9000:", because split drops the trailing
      // empty part. "a:b:9" has three parts, so "a" is parsed and rejected with 400.
      if (osgiPort != null) {
         String[] parts = osgiPort.split("[:]");
         String op;
         if (parts.length == 2) {
            op = parts[1];
         } else {
            op = parts[0];
         }
         try {
            Integer.parseInt(op);
         } catch (Exception ex) {
            Error error = new Error();
            error.setMessage("Invalid osgiPort : "
                  + BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
      }



      // The temp file prefix joins domain, appspace and name with dots. createTempFile adds a
      // random part and the suffix "config" with no dot, so for d1, as1, n1 the file is named like
      // d1.as1.n1<random>config in the default temp directory.
      String configFileName = String.format("%s.%s.%s", domain, appspace, name);
      java.nio.file.Path tempFilePath = null;
      String configFilePath = null;
      // When only the known fields were sent, no file is created. configFilePath stays null, and
      // configure receives null for it.
      if (!params.isEmpty()) {
         try {
            tempFilePath = Files.createTempFile(configFileName, "config");
         } catch (IOException ioe) {
            if (logger.isErrorEnabled()) {
               logger.error("Failed to create a temporary config file");
            }
            Error error = new Error();
            error.setMessage("Failed to create a temporary config file : "
                  + BW6_INFR_ERROR_FORMAT.format(ioe.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         }
         // Writes one key=value line per remaining field, in HashMap iteration order, with values
         // as they are. If writing fails, the file is deleted here, because the finally block
         // further down is never reached on this path.
         try (Writer writer = new FileWriter(tempFilePath.toFile())) {
            for (String key : params.keySet()) {
               writer.write(key + "=" + params.get(key) + "\n");
            }
         } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
               logger.error("Failed to write properties into temporary config file");
            }
            Error error = new Error();
            error.setMessage("Failed to write properties into temporary config file : "
                  + BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
            tempFilePath.toFile().delete();
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         }
         // The path as a string is what configure receives. tempFilePath stays set so the finally
         // block below can delete the file.
         configFilePath = tempFilePath.toFile().toString();
      }

      // One message is built before the call and shared by both failure branches for logging.
      String msg = String.format("Failed to configure AppNode [%s] in AppSpace [%s] in Domain [%s]", name, appspace, domain);
      try {
         // configure receives null for each of file path, httpPort, osgiPort and description that
         // the request did not supply. The finally clause also runs after the return statements in
         // the catch branches.
         appNodeProvider.configure(domain, appspace, name, configFilePath, httpPort, osgiPort, description);
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error(msg, e);
         }
         Error error = Converter.toError(e);
         Response response;
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error(msg, e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      } finally {
         // Runs however configure ends. A failed delete is logged at debug level and does not
         // change the response.
         if (tempFilePath != null) {
            try {
               Files.deleteIfExists(tempFilePath);
            } catch (IOException ex) {
               if (logger.isDebugEnabled()) {
                  logger.debug("Failed to delete the temporary config file", ex);
               }
            }
         }
      }

      // Success returns 200 with an empty body. The new settings are not echoed back.
      return Response.ok().build();
   }

   /**
    * Turns on statistics collection of one type for the applications on the named node.
    * processmonitor turns on two underlying types in sequence, and every other valid type is
    * passed through as the client wrote it.
    */
   @POST
   @Path("/{name}/stats/start")
   @RolesAllowed({"operator", "admin"})
   @ApiOperation(value = "Start stats collection for Applications running on this AppNode", httpMethod = "POST")
   @ApiResponses(value = { @ApiResponse(code = 404, message = "AppNode or AppSpace or Domain not found"),
         @ApiResponse(code = 400, message = "Failed to start stats collection for Applications running on this  AppNode"),
         @ApiResponse(code = 500, message = "Internal Server Error") })
   public Response startApplicationStatsCollection(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
         @ApiParam(name = "statType", required = true, allowMultiple=false, value = "Stat type [process | activityinstance | processinstance | processmonitor]") @QueryParam("statType") String statType
   )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      // An unknown statType gives 409 with a plain string body, not an Error entity. A missing
      // statType counts as unknown too, because equalsIgnoreCase returns false for null.
      if(!PROCESS_STAT.equalsIgnoreCase(statType) &&
              !PROCESS_INSTANCE_STAT.equalsIgnoreCase(statType) &&
              !ACTIVITY_INSTANCE_STAT.equalsIgnoreCase(statType) &&
              !PROCESS_MONITOR_STAT.equalsIgnoreCase(statType)){
         return Response.status(Response.Status.CONFLICT).entity("Unknown statistics type :"+ statType +" Supported types are [process | activityinstance | processinstance | processmonitor]")
               .build();
      }
      try {
        // processmonitor makes two enable calls, process instance first and then activity
        // instance. If the second call throws, the first type stays enabled and the response still
        // reports the failure. Other types are forwarded in their original case, so "Process"
        // reaches the provider as "Process".
        if(PROCESS_MONITOR_STAT.equalsIgnoreCase(statType)){
          appNodeProvider.enableApplicationStatsCollection(domain, appspace, name, PROCESS_INSTANCE_STAT, null, null);
          appNodeProvider.enableApplicationStatsCollection(domain, appspace, name, ACTIVITY_INSTANCE_STAT, null, null);
        }else{
          appNodeProvider.enableApplicationStatsCollection(domain, appspace, name, statType, null, null);
        }
      } catch (AppNodeNotFoundException annfex) {
         String msg = BW6_ADMIN_APPNODE_NOT_FOUND.format(name, appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, annfex);
         }
         Error error = new Error();
         error.setMessage(msg);
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error("Failed to start AppNode", e);
         }
         Error error = Converter.toError(e);
         Response response;
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to start AppNode", e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      return Response.ok().build();
   }

   /**
    * Turns off statistics collection of one type for the applications on the named node, with the
    * same statType validation and the same processmonitor expansion as the start endpoint.
    */
   @POST
   @Path("/{name}/stats/stop")
   @RolesAllowed({"operator", "admin"})
   @ApiOperation(value = "Stop stats collection for Applications running on this AppNode", httpMethod = "POST")
   @ApiResponses(value = { @ApiResponse(code = 404, message = "AppNode or AppSpace or Domain not found"),
         @ApiResponse(code = 400, message = "Failed to start stats collection for Applications running on this  AppNode"),
         @ApiResponse(code = 500, message = "Internal Server Error") })
   public Response stopApplicationStatsCollection(
         @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
         @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
         @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
         @ApiParam(name = "statType", required = true, allowMultiple=false, value = "Stat type [process | activityinstance | processinstance | processmonitor]") @QueryParam("statType") String statType
   )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Failed to initialize AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
      // The same check as the start endpoint: an unknown or missing statType gives 409 with a
      // plain string body.
      if(!PROCESS_STAT.equalsIgnoreCase(statType) &&
              !PROCESS_INSTANCE_STAT.equalsIgnoreCase(statType) &&
              !ACTIVITY_INSTANCE_STAT.equalsIgnoreCase(statType) &&
              !PROCESS_MONITOR_STAT.equalsIgnoreCase(statType)){
         return Response.status(Response.Status.CONFLICT).entity("Unknown statistics type :"+ statType +" Supported types are [process | activityinstance | processinstance | processmonitor]")
               .build();
      }
      try {
        // processmonitor makes two disable calls, process instance and then activity instance. A
        // failure in the second leaves the first already disabled.
        if(PROCESS_MONITOR_STAT.equalsIgnoreCase(statType)){
          appNodeProvider.disableApplicationStatsCollection(domain, appspace, name, PROCESS_INSTANCE_STAT, null, null);
          appNodeProvider.disableApplicationStatsCollection(domain, appspace, name, ACTIVITY_INSTANCE_STAT, null, null);
        }else{
          appNodeProvider.disableApplicationStatsCollection(domain, appspace, name, statType, null, null);
        }
      } catch (AppNodeNotFoundException annfex) {
         String msg = BW6_ADMIN_APPNODE_NOT_FOUND.format(name, appspace, domain);
         if (logger.isErrorEnabled()) {
            logger.error(msg, annfex);
         }
         Error error = new Error();
         error.setMessage(msg);
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      } catch (BaseException e) {
         if (logger.isErrorEnabled()) {
            logger.error("Failed to start AppNode", e);
         }
         Error error = Converter.toError(e);
         Response response;
         if (error.getCode().contains("-0")) {
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         } else {
            response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
         }
         return response;
      } catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to start AppNode", e);
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }

      return Response.ok().build();
   }

   /**
    * Reports whether one kind of statistics collection is on for the node, as a one-key JSON
    * object named after the requested type.
    */
   @GET
   @Path("/{name}/getstatsenablement")
   @RolesAllowed({"user", "operator", "admin"})
   @Produces(MediaType.APPLICATION_JSON)
   @ApiOperation(value = "Checks if the Stats Collection has been enabled for an AppNode", notes = "Use this to check if the Stats Collection has been enabled for the AppNode", httpMethod = "GET")
   public Response getStatsEnablement(
            @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
            @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
            @ApiParam(name = "name", required = true, value = "Name of AppNode") @PathParam("name") String name,
            @ApiParam(name = "statType", required = true, allowMultiple=false, value = "Stat type [process | processmonitor]") @QueryParam("statType") String statType
   )
   {
      ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
            MediaType.APPLICATION_JSON_TYPE);

      // Checked before the provider lookup. Only process and processmonitor are accepted here, and
      // a missing or other statType gives 400 with an Error entity, not the 409 plain string that
      // the start and stop endpoints return.
      if(!PROCESS_STAT.equalsIgnoreCase(statType) && !PROCESS_MONITOR_STAT.equalsIgnoreCase(statType)){
         Error error = new Error();
         error.setMessage(BW6_INFR_UNEXP_EXCP_FORMAT.format("Invalid stats type provided. The stats type can be either 'process' or 'processmonitor'"));
         return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
      }
      AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);
      if(appNodeProvider == null)
      {
         if(logger.isErrorEnabled())
         {
            logger.error("Could not get AppNodeProvider");
         }
         Error error = new Error();
         error.setMessage(BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
   
      try {
         // The provider's result is cast to expect a nested "enablements" map keyed by stat type
         // name. The two trailing nulls are passed unchanged.
         Map<String, Object> enabledMap = appNodeProvider.getStatsCollectionEnablements(domain, appspace, name, null, null);
         Map<String,Object> statsMap = (Map) enabledMap.get("enablements");
         Map<String, Object> result= new HashMap<String, Object>();
         // The comparison with "process" ignores case. Because validation has already passed, any
         // other value here is processmonitor.
         if(statType.equalsIgnoreCase("process")){
            result.put("process", statsMap.get("process"));
         }else{
            // process monitoring needs both process instance and activity instance stats
            boolean processMon = (Boolean)statsMap.get("processinstance") && (Boolean)statsMap.get("activityinstance");
            // For example {processinstance=true, activityinstance=false} gives
            // {processmonitor=false}. Both flags are unboxed from Boolean, and the && stops at the
            // first false.
            result.put("processmonitor", processMon);
         }
         // The result map is serialized to a JSON string, such as {"process":true}, and sent with
         // 200.
         return Response.ok().entity(Converter.mapToJson(result)).build();
      }catch (AppspaceNotFoundException | AppNodeNotFoundException notFound) {
         Error error = new Error();
         error.setMessage(notFound.getMessage());
         return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      }catch(Exception e){
         if (logger.isErrorEnabled()) {
            logger.error("Failed to collect stats enablement status from appnode", e);
         }
         Error error = new Error();
         error.setMessage(e.getMessage());
         return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      }
   }

   /*
    * Returns a Principal representing the user associated with this request.
    * If required, creates a dummy 'bwrest' user.
    */
   private Principal getPrincipal() {
      // When the security context has no authenticated user, a new anonymous Principal is built on
      // each call. It overrides only getName and returns the fixed name "bwrest", so create and
      // delete always receive a caller.
      Principal p = securityContext.getUserPrincipal();
      if (p == null) {
         p = new Principal() {
            @Override
            public String getName() {
               return "bwrest";
            }
         };
      }
      return p;
   }
}
