/*
 * Reads and writes an app node's configuration over REST. Both handlers get the BWAdminDataManager
 * from the Providers registry and answer 500 when it is absent. GET builds an AppNodeQuery from
 * domain, appspace and node name and returns the stored configuration as JSON, or 404 when none is
 * found. POST stores the body and answers 200, or 400 for a missing body and 500 when the store
 * throws.
 */
package com.tibco.bw.thor.management.web.status;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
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
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/appnodeconfig")
@Produces(MediaType.APPLICATION_JSON)
public class AppNodeConfig {

    private static final Logger logger = LoggerFactory.getLogger(AppNodeConfig.class);

    @Context
    private Providers providers;

    @GET
    @Path("/{domain}/{appspace}/{name}")
    public Response getAppNodeConfig(@PathParam("domain") String domain,
            @PathParam("appspace") String appspace, @PathParam("name") String appnode)
            throws Exception {

        // Both handlers resolve the data manager per request, and when it is absent they answer
        // 500 without touching the body.
        ContextResolver<BWAdminDataManager> resolver = providers.getContextResolver(
                BWAdminDataManager.class, MediaType.APPLICATION_JSON_TYPE);

        /* Obtain the data manager for this AppNode, AppSpace, Domain */
        BWAdminDataManager provider = resolver.getContext(BWAdminDataManager.class);
        if (null == provider) {
            return Response.serverError().build();
        }

        // The node is identified by domain, appspace and the {name} segment; unlike the status
        // lookup, no status-info flag is set.
        AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withAppSpaceName(appspace).withDomainName(domain).withName(appnode).build();

        // Written fully qualified because this resource class shares the simple name
        // AppNodeConfig.
        com.tibco.bw.thor.management.model.node.AppNodeConfig node = provider.getAppNodeConfiguration(query);
        if (null == node) {
            throw new NotFoundException("No such AppNode");
        }

        return Response.ok(node).build();
    }

    
    @POST
    @Path("/{domain}/{appspace}/{name}")
    public Response setAppNodeConfig(@PathParam("domain") String domain,
            @PathParam("appspace") String appspace, @PathParam("name") String appnode,
            com.tibco.bw.thor.management.model.node.AppNodeConfig config) throws Exception {
        
        ContextResolver<BWAdminDataManager> resolver = providers.getContextResolver(
                BWAdminDataManager.class, MediaType.APPLICATION_JSON_TYPE);

        /* Obtain the data manager for this AppNode, AppSpace, Domain */
        BWAdminDataManager provider = resolver.getContext(BWAdminDataManager.class);
        if (null == provider) {
            return Response.serverError().build();
        }

        // Checked after the provider, so a missing data manager gives 500 even when the body is
        // empty.
        if (null == config) {
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        }
        
        try {
            provider.setAppNodeConfiguration(config);
        } catch (Exception ex) {
            logger.error("setAppNodeConfiguration failed", ex);
            // The store error is logged and kept as the cause of the 500.
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }

        return Response.ok().build();
    }

}
