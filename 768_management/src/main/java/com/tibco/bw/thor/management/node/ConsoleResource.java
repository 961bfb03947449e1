/*
 * Reads, enables and disables the telnet console configuration held by the OSGi ConfigurationAdmin
 * under PID "osgi.console.telnet". Each method gets the ConfigurationAdmin through the injected
 * Providers, and a null admin becomes 503. The PUT and DELETE methods first compare the "login"
 * header with the framework "login" property through ResourceUtils.authenticated. The console
 * state is kept as three string properties, host, port and enabled, and enabling is refused while
 * enabled is "true".
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.model.node.ConsoleConfig;
import com.tibco.bw.thor.management.node.util.ResourceUtils;

import java.util.Dictionary;
import java.util.Hashtable;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.osgi.framework.BundleContext;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A JAX-RS resource to read, enable and disable the telnet console configuration of the node.
 */
@Path( "/console.json" )
public class ConsoleResource {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    @Context
    protected UriInfo uriInfo;
    @Context
    protected Providers providers;


    @GET
    @Produces( "application/json" )
    public Response getConfiguredTelnetConsole() {

        ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver( ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE );
        ConfigurationAdmin admin = contextResolver.getContext( ConfigurationAdmin.class );
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        ConsoleConfig config = new ConsoleConfig();

        try {
            // Finds configurations through an LDAP filter on service.pid; when there are none, or
            // they have no properties, the response is an empty ConsoleConfig rather than an
            // error.
            Configuration[] configs = admin.listConfigurations( "(service.pid=osgi.console.telnet)" );
            if( ( configs != null ) && ( configs.length > 0 ) ) {

                // Only the first match is read.
                Configuration cfg = configs[0];
                if( cfg.getProperties() != null ) {
                    config.setHost( (String) cfg.getProperties().get( "host" ) );
                    config.setPort( (String) cfg.getProperties().get( "port" ) );
                    config.setEnabled( (String) cfg.getProperties().get( "enabled" ) );
                }
            }
        } catch( Exception e ) {
            // Any failure while listing or reading, such as an invalid filter, is reported as 503.
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }
        return Response.ok( config ).build();
    }


    @PUT
    @Produces( "application/json" )
    public Response addConsole(@HeaderParam("login") String login, @QueryParam( "host" ) String host, @QueryParam( "port" ) String port ) {

        // Host and port are both required; if either is missing the request gets 400, before any
        // login check.
        if( ( host != null ) && ( port != null ) ) {

            BundleContext bc = Utils.getBundleContext();

            String currentLogin = bc.getProperty("login");

            if(!ResourceUtils.authenticated(currentLogin, login)){
            	logger.warn( "Addconsole requested and denied for login [{}]", login != null ? "<login set>" : "<no login set>" );
    			throw new WebApplicationException(Response.Status.UNAUTHORIZED);
            }

            if( logger.isInfoEnabled() ) {
        		logger.info( "enable console " + host + ":" + port  );
        	}

            ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver( ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE );
            ConfigurationAdmin admin = contextResolver.getContext( ConfigurationAdmin.class );
            if( admin == null ) {
                throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
            }

            try {

                // Fetches the configuration for the PID, creating it if it does not exist; a new
                // one has null properties, so enabling goes ahead.
                Configuration cfg = admin.getConfiguration( "osgi.console.telnet", null );
                Dictionary< String, Object > oldConfig = cfg.getProperties();
                // A console that is already enabled is not overwritten, and the request gets 403
                // with the current host and port in a JSON error body. For example, enabled
                // "true", host "h", port "23" gives the message "Console Already Enabled for Host:
                // h:  Port: 23:".
                if( ( oldConfig != null ) && ( ( (String)oldConfig.get( "enabled" ) ).equalsIgnoreCase( "true" ) ) ) {
                    return Response.status( Response.Status.FORBIDDEN ).entity( "{ \"error\" : \"Console Already Enabled for Host: " + 
                            						(String)oldConfig.get( "host" ) + ":  Port: " +(String)oldConfig.get( "port" ) + ":" + "\"}" ).build();
                }

                // Replaces the whole property set, so any other keys stored under the PID are
                // dropped.
                final Dictionary< String, String > dict = new Hashtable<>();
                dict.put( "port", port );
                dict.put( "host", host );
                dict.put( "enabled", "true" );
                cfg.update( dict );

            } catch( Exception e ) {
                // Failures to get or update the configuration, including a stored configuration
                // without an "enabled" value, end as 503.
                throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
            }

        } else {
            throw new WebApplicationException( Response.Status.BAD_REQUEST );
        }

        // Answers 201 Created with the request's own URI as Location.
        return Response.created( uriInfo.getAbsolutePath() ).build();
    }


    @DELETE
    @Produces( "application/json" )
    public Response removeConsole(@HeaderParam("login") String login) {
    	BundleContext bc = Utils.getBundleContext();

        String currentLogin = bc.getProperty("login");

        if(!ResourceUtils.authenticated(currentLogin, login)){
        	logger.warn( "RemoveConsole requested and denied for login [{}]", login != null ? "<login set>" : "<no login set>" );
			throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        if( logger.isInfoEnabled() ) {
    		logger.info( "disable console" );
    	}

        ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver( ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE );
        ConfigurationAdmin admin = contextResolver.getContext( ConfigurationAdmin.class );
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        try {

            Configuration cfg = admin.getConfiguration( "osgi.console.telnet", null );
            // With no stored properties there is nothing to disable, and the call still succeeds.
            if( cfg.getProperties() != null ) {

                // Host and port are kept and only enabled changes to "false", so a GET afterwards
                // still shows the last address.
                Dictionary< String, String > dict = new Hashtable<>();
                dict.put( "host", (String)cfg.getProperties().get( "host" ) );
                dict.put( "port", (String)cfg.getProperties().get( "port" ) );
                dict.put( "enabled", "false" );
                cfg.update( dict );
            }

        } catch( Exception e ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        // Answers 201 Created, like addConsole, even though nothing is created.
        return Response.created( uriInfo.getAbsolutePath() ).build();
    }
}
