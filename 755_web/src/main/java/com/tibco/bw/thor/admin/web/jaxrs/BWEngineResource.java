/*
 * Exposes REST operations on the BW engine of one AppNode, addressed by domain, appspace and
 * appnode path segments: turning its remote debug port on, turning it off, and reading engine
 * details. Each method first obtains the AppNodeProvider through the JAX-RS Providers lookup,
 * which lands in AppNodeProviderResolver and so in JettyServer. The debug operations then look the
 * node up and require it to be in the Running state before calling the provider. Every failure
 * becomes an Error entity with a 400, 404 or 500 status rather than a thrown exception.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.BWEngineInfo;
import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BWEngine Resource.</br>
 * 
 */
@Path("/domains/{domain}/appspaces/{appspace}/appnodes/{appnode}/engine")
@Api(value = "/domains/{domain}/appspaces/{appspace}/appnodes/{appnode}/engine", description = "BWEngine operations")
@Produces({ MediaType.APPLICATION_JSON })
public class BWEngineResource {

    private static final Logger logger = LoggerFactory.getLogger(BWEngineResource.class);

    // Injected by the JAX-RS runtime. It is used only to find the context resolvers registered in
    // BWJaxRsApplication, so it is only usable once injection has happened, that is, inside
    // request methods.
    @Context
    private Providers providers;

    @Context
    private SecurityContext securityContext;

    public BWEngineResource() {
    }

    // Checks run in a fixed order: the port is validated, the provider is obtained, the node must
    // exist, the node must be running, and only then is the debug port opened. The admin role
    // restriction is enforced only when BWJaxRsApplication was built with authorize set.
    @POST
    @Path("/debug")
    @RolesAllowed("admin")
    @ApiOperation(value = "Enable remote debugger for the BW Engine", httpMethod = "POST")
    @ApiResponses(value = { @ApiResponse(code = 500, message = "Internal Server Error") })
    public Response enableRemoteDebugger(
            @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
            @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
            @ApiParam(name = "appnode", required = true, value = "Name of appnode") @PathParam("appnode") String appnode,
            @ApiParam(name = "host", value = "Interface to be used", required = false) @QueryParam("host") String hostName,
            @ApiParam(name = "port", value = "Port to be used", required = true) @QueryParam("port") String portNumber) {

        // The assignment to 0 is only there because the real value is assigned inside the try
        // block, and Java requires the variable to be definitely assigned.
        int port = 0;

        // An absent port query parameter arrives as null. It is rejected here with its own
        // message, before parseInt would fail on it with the generic one.
        if (portNumber == null) {

            Error error = new Error();
            error.setMessage("port number can't be null");
            return Response.status(Status.BAD_REQUEST).entity(error).build();
        }

        try {

            // For example, "8000" becomes 8000, while "80a" or an empty string throws
            // NumberFormatException and produces a 400. Any value that parses as an int passes
            // this step.
            port = Integer.parseInt(portNumber);

        } catch (NumberFormatException e) {

            Error error = new Error();
            error.setMessage("The value of the port parameter has to be a valid port number");
            return Response.status(Status.BAD_REQUEST).entity(error).build();
        }

        // The media type argument only narrows which resolver is chosen. The lookup reaches
        // AppNodeProviderResolver because BWJaxRsApplication registers it.
        ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
                MediaType.APPLICATION_JSON_TYPE);

        AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);

        // A null here means JettyServer threw (the resolver already logged it) or returned null.
        // Either way the request ends with 500 before any node lookup.
        if (appNodeProvider == null) {

            if (logger.isErrorEnabled()) {

                logger.error("Failed to initialize AppNodeProvider");
            }

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT
                    .format("Failed to initialize AppNodeProvider"));
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        // Status info is requested in the query because the state check below reads
        // getRuntimeStatus from the returned node.
        ApplicationNode appNode = appNodeProvider.getAppNode(AppNodeQueryBuilder.newQuery().withDomainName(domain)
                .withAppSpaceName(appspace).withName(appnode).withStatusInfo(true).build());

        // An unknown domain, appspace or appnode combination yields 404, with all three names in
        // the message.
        if (appNode == null) {

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appnode, appspace, domain));
            return Response.status(Status.NOT_FOUND).entity(error).build();
        }

        // The state string is compared with the enum constant's toString, so any other state, for
        // example a stopped node, returns 400 and the provider is never asked to open the port.
        if (!appNode.getRuntimeStatus().getState()
                .equals(AppNodeRuntimeStates.Running.toString())) {

            Error error = new Error();

            String msg = String.format("AppNode [%s] in AppSpace [%s] and Domain [%s] is not running", appnode,
                    appspace, domain);

            error.setMessage(msg);

            return Response.status(Status.BAD_REQUEST).entity(error).build();
        }

        if (hostName == null || hostName.isEmpty()) {

            hostName = "0.0.0.0";
        }

        // Any exception from the provider is logged and returned as a 500, whose message includes
        // the node names and the exception's own message.
        try {

            appNodeProvider.enableEngineDebugPort(domain, appspace, appnode, hostName, port);

        } catch (Exception e) {

            if (logger.isErrorEnabled()) {

                logger.error("Failed to enable remote debugger for BW Engine", e);
            }

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_DEBUG_PORT_FAILED.format(appnode, appspace,
                    domain, e.getMessage()));
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        // Success carries no body, only status 200.
        return Response.ok().build();
    }

    // Mirrors enableRemoteDebugger without the port and host handling: the same provider,
    // existence and Running checks run in the same order, then the debug port is closed.
    @DELETE
    @Path("/debug")
    @RolesAllowed("admin")
    @ApiOperation(value = "Disable remote debugger for the BW Engine", httpMethod = "DELETE")
    @ApiResponses(value = { @ApiResponse(code = 500, message = "Internal Server Error") })
    public Response disableRemoteDebugger(
            @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
            @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
            @ApiParam(name = "appnode", required = true, value = "Name of appnode") @PathParam("appnode") String appnode) {

        ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
                MediaType.APPLICATION_JSON_TYPE);

        AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);

        if (appNodeProvider == null) {

            if (logger.isErrorEnabled()) {

                logger.error("Failed to initialize AppNodeProvider");
            }

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT
                    .format("Failed to initialize AppNodeProvider"));
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        ApplicationNode appNode = appNodeProvider.getAppNode(AppNodeQueryBuilder.newQuery().withDomainName(domain)
                .withAppSpaceName(appspace).withName(appnode).withStatusInfo(true).build());

        if (appNode == null) {

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appnode, appspace, domain));
            return Response.status(Status.NOT_FOUND).entity(error).build();
        }

        if (!appNode.getRuntimeStatus().getState()
                .equals(AppNodeRuntimeStates.Running.toString())) {

            Error error = new Error();

            String msg = String.format("AppNode [%s] in AppSpace [%s] and Domain [%s] is not running", appnode,
                    appspace, domain);

            error.setMessage(msg);

            return Response.status(Status.BAD_REQUEST).entity(error).build();
        }

        // Provider failures are logged and become a 500, whose message includes the exception
        // text.
        try {

            appNodeProvider.disableEngineDebugPort(domain, appspace, appnode);

        } catch (Exception e) {

            if (logger.isErrorEnabled()) {

                logger.error("Failed to disable remote debugger for BW Engine", e);
            }

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_DEBUGPORT_FAILED.format(appnode, appspace,
                    domain, e.getMessage()));
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        return Response.ok().build();
    }

    // Open to the user, operator and admin roles, unlike the two debug operations. There is no
    // existence or Running check here, so a missing node surfaces only as whatever exception the
    // provider throws, reported as 500.
    @GET
    @ApiOperation(value = "Get details of BW Engine deployed on the appnode", response = BWEngineInfo.class, httpMethod = "GET")
    @RolesAllowed({ "user", "operator", "admin" })
    @ApiResponses(value = { @ApiResponse(code = 500, message = "Internal Server Error") })
    public Response getBWEngineInfo(
            @ApiParam(name = "domain", required = true, value = "Name of Domain") @PathParam("domain") String domain,
            @ApiParam(name = "appspace", required = true, value = "Name of AppSpace") @PathParam("appspace") String appspace,
            @ApiParam(name = "appnode", required = true, value = "Name of appnode") @PathParam("appnode") String appnode) {

        ContextResolver<AppNodeProvider> resolver = providers.getContextResolver(AppNodeProvider.class,
                MediaType.APPLICATION_JSON_TYPE);

        AppNodeProvider appNodeProvider = resolver.getContext(AppNodeProvider.class);

        if (appNodeProvider == null) {

            if (logger.isErrorEnabled()) {

                logger.error("Failed to initialize AppNodeProvider");
            }

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT
                    .format("Failed to initialize AppNodeProvider"));
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        try {

            // The first and last arguments are passed as null. The management-model engine info is
            // converted by Converter into the DTO BWEngineInfo imported at the top, which is what
            // gets serialized to JSON.
            com.tibco.bw.thor.management.model.node.BWEngineInfo eInfo = appNodeProvider.getBWEngineInfo(null, domain,
                    appspace, appnode, null);

            return Response.ok().entity(Converter.toBWEngineInfo(eInfo)).build();
        } catch (Exception e) {

            Error error = new Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENGINE_INFO_FAILED.format(appnode, appspace, domain,
                    e.getMessage()));
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
    }
}
