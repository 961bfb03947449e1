/*
 * Records the runtime state of one application on an app node. The POST handler takes domain,
 * appspace and appnode from the path, and the application name, version, state, config state,
 * details and timestamp from the JSON body. It copies these into an AppInstanceRuntimeState, hands
 * it to the admin data manager and answers 201. The GET handler only logs the requested path and
 * returns an empty 200.
 */
package com.tibco.bw.thor.management.web.status;

import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/appinstancestatus")
@Produces(MediaType.APPLICATION_JSON)
public class AppInstanceRuntimeStatus {

    private static final Logger logger = LoggerFactory.getLogger(AppInstanceRuntimeStatus.class);
    @Context
    private UriInfo uriInfo;

    @Context
    private Providers providers;

    @POST
    @Path("/{domain}/{appspace}/{appnode}/{appname}")
    public Response setAppInstanceRuntimeStatus(@PathParam("domain") String domain,
            @PathParam("appspace") String appspace, @PathParam("appnode") String appnode,
            ApplicationRuntimeState state) throws Exception {

        // The resolver is fetched per request from the Providers registry, where the application
        // class registers BWAdminDataManagerResolver for this type.
        ContextResolver<BWAdminDataManager> resolver = providers.getContextResolver(
                BWAdminDataManager.class, MediaType.APPLICATION_JSON_TYPE);

        // Guarded by the null check because body validation only happens further down.
        if (logger.isInfoEnabled() && state != null) {
            logger.info("Updating the status of the AppInstance " + appnode + " " + state.getName()
                    + "  " + state.getState());
        }

        BWAdminDataManager provider = resolver.getContext(BWAdminDataManager.class);
        // Runs before validation, so a missing data manager gives 500 even for a bad body.
        if (null == provider) {
            return Response.serverError().build();
        }

        // Config state, details and timestamp are optional and are copied as received.
        if (null == state || null == state.getState() || null == domain || null == appspace
                || null == appnode || null == state.getName() || null == state.getVersion()) {

            throw new WebApplicationException(Response.Status.BAD_REQUEST);

        }

        long timeStamp = state.getTimestamp();

        // Domain, appspace and node come from the path, while name and version come from the body.
        // For example, POST /appinstancestatus/d1/s1/n1/x with name app1 stores app1 under d1, s1
        // and n1.
        AppInstanceRuntimeState appInstanceState = new AppInstanceRuntimeState();
        appInstanceState.setAppName(state.getName());
        appInstanceState.setAppNodeName(appnode);
        appInstanceState.setAppSpaceName(appspace);
        appInstanceState.setDomainName(domain);
        appInstanceState.setAppVersion(state.getVersion());
        appInstanceState.setAppState(state.getState());
        appInstanceState.setConfigState(state.getConfigState());
        appInstanceState.setDetails(state.getDetails());
        appInstanceState.setTimeStamp(timeStamp);

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Updating the status of the AppInstance [")
                    .append(state.getName()).append("] AppSpace [").append(appspace).append("] ")
                    .append("Domain [").append(domain).append("], Runtime State :")
                    .append(state.getState()).append(" at Timestamp :").append(timeStamp)
                    .toString());
        }

        try {
            provider.setAppInstanceRuntimeState(appInstanceState);
        } catch (Exception ex) {
            logger.error("setAppInstanceRuntimeState failed", ex);
            // The original exception is kept as the cause of the 500.
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }

        // Returns 201 with the request URI as Location once the store call has returned normally.
        return Response.created(uriInfo.getAbsolutePath()).build();
    }

    @GET
    @Path("/{domain}/{appspace}/{appnode}")
    public Response getAppInstanceRuntimeStatus(@PathParam("domain") String domain,
            @PathParam("appspace") String appspace, @PathParam("appnode") String appnode)
            throws Exception {
        providers.getContextResolver(BWAdminDataManager.class, MediaType.APPLICATION_JSON_TYPE);

        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("requested path is ").append(uriInfo.getAbsolutePath())
                    .toString());
        }
        // Returns 200 with no entity; nothing is read from the data manager.
        return Response.status(Response.Status.OK).build();
    }

}
