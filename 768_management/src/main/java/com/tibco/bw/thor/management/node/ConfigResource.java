/*
 * Answers a GET with the node's configuration. It takes the DeploymentAdmin through the registered
 * ContextResolver, reads its configuration map, and copies the name, AppSpace name, domain name
 * and four property maps into an AppNodeConfig that is returned as JSON.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;

import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

/**
 * A JAX-RS resource to obtain information about the type of application node, like the name of the node
 * and the name of the AppSpace and Domain for AppNode.
 */
@Path( "/config.json" )
public class ConfigResource {

    @Context
    protected UriInfo uriInfo;
    @Context
    protected Providers providers;

    @GET
    @Produces( "application/json" )
    public Response getConfiguration() {

        ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver( DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE );
        // A null admin means the service is not available yet, reported as 503 rather than a
        // failure further down.
        DeploymentAdmin admin = contextResolver.getContext( DeploymentAdmin.class );
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        // Values are read by fixed keys and cast without checks, so a key the admin leaves out
        // becomes null in the response, while a value of the wrong type fails with a
        // ClassCastException.
        Map< String, Object > map = admin.getConfiguration();

        AppNodeConfig config = new AppNodeConfig();
        config.setName( (String) map.get( "name" ) );
        config.setAppSpaceName( (String) map.get( "appspace" ) );
        config.setDomainName( (String) map.get( "domain" ) );
        config.setTraFileProperties( (Map< String, String >) map.get( "traFileProperties" ) );
        config.setAppSpaceTraFileProperties( (Map< String, String >) map.get( "appspaceTraFileProperties" ) );
        config.setDefaultTraFileProperties( (Map< String, String >) map.get( "defaultTraFileProperties" ) );
        config.setProperties((Map< String, String >) map.get( "properties" ));


        return Response.ok( config ).build();
    }
}
