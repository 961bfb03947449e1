/*
 * Reports and records an app node's runtime state. GET looks the node up by domain, appspace and
 * name with status info and returns its runtime state as JSON, making up a Stopped state when the
 * node has none; 404 means the node itself is unknown. POST checks the posted AppNodeRuntimeState
 * against the path, confirms the node exists, passes the state to the data manager and answers
 * 201. Both handlers get the data manager through the Providers registry and answer 500 when it is
 * absent.
 */
package com.tibco.bw.thor.management.web.status;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;

import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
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

@Path("/appnodestatus")
@Produces(MediaType.APPLICATION_JSON)
public class AppNodeStatus {

    private static final Logger logger = LoggerFactory.getLogger(AppNodeStatus.class);
    @Context
    private UriInfo uriInfo;

    @Context
    private Providers providers;

    @GET
    @Path("/{domain}/{appspace}/{name}")
    public Response getAppNodeStatus(@PathParam("domain") String domain,
            @PathParam("appspace") String appspace, @PathParam("name") String appnode)
            throws Exception {

        ContextResolver<BWAdminDataManager> resolver = providers.getContextResolver(
                BWAdminDataManager.class, MediaType.APPLICATION_JSON_TYPE);

        /* Obtain the data manager for this AppNode, AppSpace, Domain */
        BWAdminDataManager provider = resolver.getContext(BWAdminDataManager.class);
        if (null == provider) {
            return Response.serverError().build();
        }

        // Status info is requested because the node's runtime status is the result here; the POST
        // lookup leaves it off.
        AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withAppSpaceName(appspace).withDomainName(domain).withName(appnode).withStatusInfo(true).build();

        ApplicationNode node = provider.getAppNode(query);
        // Returns 404 only for an unknown node; a known node without status still gets a 200.
        if (null == node) {
            throw new NotFoundException("No such AppNode found");
        }

        AppNodeRuntimeState state = node.getRuntimeStatus();
        // The default state uses the path's domain, appspace and node and reports Stopped with
        // uptime 0, a value that POST itself refuses to accept.
        if (null == state) {
            state = new AppNodeRuntimeState();
            state.setName(appnode);
            state.setDomain(domain);
            state.setAppspace(appspace);
            state.setUptime(0L);
            state.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString());
            // default to InSync
            state.setConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync.toString());
        }
        
        // The state is written as JSON; the ApplicationNode itself is not returned.
        return Response.ok(state).build();
    }

    @POST
    @Path("/{domain}/{appspace}/{name}")
    public Response setAppNodeStatus(@PathParam("domain") String domain,
            @PathParam("appspace") String appspace, @PathParam("name") String appnode,
            AppNodeRuntimeState state) throws Exception {

        ContextResolver<BWAdminDataManager> resolver = providers.getContextResolver(
                BWAdminDataManager.class, MediaType.APPLICATION_JSON_TYPE);

        /* Obtain the data manager for this AppNode, AppSpace, Domain */
        BWAdminDataManager provider = resolver.getContext(BWAdminDataManager.class);
        // The provider check comes first, so a missing data manager gives 500 before the body is
        // looked at.
        if (null == provider) {
            return Response.serverError().build();
        }

        // Uptime 0 counts as missing, so a node must report a nonzero uptime. The body's domain,
        // appspace and name are required and must match the path, ignoring case as the lookup does.
        if (null == state || null == state.getState() || null == state.getAppspace()
                || null == state.getConfigState() || null == state.getDomain()
                || null == state.getName() || 0 == state.getUptime()) {

            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        }

        // For example, path /appnodestatus/Dev/Space1/Node1 with body domain dev, appspace space1
        // and name node1 passes, while a body domain of Test gives 400.
        if (!state.getDomain().equalsIgnoreCase(domain) || !state.getAppspace().equalsIgnoreCase(appspace)
                || !state.getName().equalsIgnoreCase(appnode)) {
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        }

        // This lookup only confirms that the node exists before storing; an unknown node gives 404
        // and nothing is written.
        AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withAppSpaceName(appspace).withDomainName(domain).withName(appnode).withStatusInfo(false).build();

        ApplicationNode node = provider.getAppNode(query);
        if (null == node) {
            throw new NotFoundException("No such AppNode found");
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Updating the status of the AppNode [").append(appnode).append("] AppSpace [")
            .append(appspace).append("] ").append("Domain [").append(domain).append("], Runtime State :")
            .append(state.getState()).toString());
        }
        
        try {
            // Only the body is passed on; its domain, appspace and name match the path checked
            // above.
            provider.setAppNodeRuntimeState(state);
        } catch (Exception ex) {
            logger.error("setAppNodeRuntimeState failed", ex);
            // The store error is logged and kept as the cause of the 500 response.
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }

        // Returns 201 with the request URI as Location; repeated reports for the same node each
        // get 201.
        return Response.created(uriInfo.getAbsolutePath()).build();
    }

}
