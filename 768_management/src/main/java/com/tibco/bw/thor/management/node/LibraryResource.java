/*
 * Serves a JSON REST interface under /lib.json for installing, uninstalling, starting, stopping
 * and inspecting shared libraries. Most endpoints first reject a blank name or version with 404.
 * The changing endpoints then compare the login header with the bundle context's "login" property.
 * Each endpoint then fetches a DeploymentAdmin through the injected JAX-RS Providers, answering
 * 503 if none is given. Install and uninstall use the management SPI admin with the "shared"
 * target. Start, stop and state use the runtime API admin and its per-library LibraryAdmin, found
 * by name and version.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.model.node.BWModule;
import com.tibco.bw.thor.management.model.node.Library;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeStateList;
import com.tibco.bw.thor.management.node.util.ResourceUtils;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.LibraryAdmin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/lib.json")
@Produces( MediaType.APPLICATION_JSON )
public class LibraryResource {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Injected by JAX-RS and used in every endpoint to reach the context resolvers for both
     * DeploymentAdmin types; it is resolved per call rather than cached, so each request sees
     * whatever admin the resolver hands out at that moment.
     */
    @Context
    private Providers providers;


    /**
     * Installs a library and answers 200 with one state entry per bundle that the admin reports
     * for it afterwards. Every entry is marked Deactivated whatever the bundle's actual state is.
     */
    @POST
    @Path("/{name}/{version}")
    public Response install( @HeaderParam("login") String login,
                             @PathParam("name") String name,
                             @PathParam("version") String version ) throws Exception {
        // A missing or whitespace-only segment such as "  " gives 404, not 400, with the raw value
        // as the message.
        if( name == null || "".equals(name.trim()) ) {
            throw new NotFoundException(name);
        }
        if( version == null || "".equals(version.trim()) ) {
            throw new NotFoundException(version);
        }

        BundleContext bc = Utils.getBundleContext();
        String currentLogin = bc.getProperty("login");
        // The header is checked against the "login" property of the bundle context. A refusal logs
        // whether the header is set, never its value, and returns 401.
        if( !ResourceUtils.authenticated(currentLogin,login) ) {
            logger.warn("Install requested and denied for login [{}]", (login != null ? "<login set>" : "<no login set>") );
            throw new WebApplicationException( Response.Status.UNAUTHORIZED );
        }

        // The resolver is looked up by class and JSON media type; only the admin it yields is
        // checked for null.
        ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }
        // Any failure from the install, whatever its cause, becomes 400 with the original
        // exception attached, so callers cannot tell bad input from an internal error by status
        // alone.
        try {
            admin.install("shared",name, version);
        }catch( Exception ex ) {
            throw new WebApplicationException( ex,Response.Status.BAD_REQUEST );
        }

        Collection<LibraryRuntimeState> coll = new ArrayList<LibraryRuntimeState>();
        // The bundle list is queried with the same target, name and version after the install
        // succeeded. Each map must carry String values under "symbolicName" and "version"; another
        // type there throws ClassCastException from the casts below.
        List<Map<String,Object>> bundles = admin.getBundles("shared",name, version);
        for( Map<String,Object> bundle: bundles ) {
            LibraryRuntimeState state = new LibraryRuntimeState();
            state.setName(((String)bundle.get("symbolicName")));
            state.setVersion(((String)bundle.get("version")));
            state.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.Deactivated);
            coll.add(state);
        }

        LibraryRuntimeStateList list = new LibraryRuntimeStateList();
        // An empty bundle list yields an empty states array, still with 200.
        list.setStates(coll.toArray(new LibraryRuntimeState[0]));
        return Response.ok( list ).build();
    }

    /**
     * Removes a library from the "shared" target after the same blank checks and login check as
     * install. It answers 200 with no body, and any uninstall failure becomes 400.
     */
    @DELETE
    @Path("/{name}/{version}")
    public Response uninstall( @HeaderParam("login") String login,
                               @PathParam("name") String name,
                               @PathParam("version") String version ) throws Exception {
        if( name == null || "".equals(name.trim()) ) {
            throw new NotFoundException(name);
        }
        if( version == null || "".equals(version.trim()) ) {
            throw new NotFoundException(version);
        }

        BundleContext bc = Utils.getBundleContext();
        String currentLogin = bc.getProperty("login");
        if( !ResourceUtils.authenticated(currentLogin,login) ) {
            logger.warn("Uninstall requested and denied for login [{}]", (login != null ? "<login set>" : "<no login set>") );
            throw new WebApplicationException( Response.Status.UNAUTHORIZED );
        }

        ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }
        try {
            admin.uninstall("shared",name, version);
        }catch( Exception ex ) {
            throw new WebApplicationException( ex,Response.Status.BAD_REQUEST );
        }

        return Response.ok().build();
    }


    /**
     * Starts an installed library and answers 204. The runtime API DeploymentAdmin is written
     * fully qualified because the imported name refers to the management SPI type. An unknown name
     * and version gives 404, and a failure inside start gives 500.
     */
    @POST
    @Path("/{name}/{version}/start")
    public Response start( @HeaderParam("login") String login,
                           @PathParam("name") String name,
                           @PathParam("version") String version ) throws Exception {
        if( name == null || "".equals(name.trim()) ) {
            throw new NotFoundException(name);
        }
        if( version == null || "".equals(version.trim()) ) {
            throw new NotFoundException(version);
        }

        BundleContext bc = Utils.getBundleContext();
        String currentLogin = bc.getProperty("login");
        if( !ResourceUtils.authenticated(currentLogin,login) ) {
            logger.warn("Start requested and denied for login [{}]", (login != null ? "<login set>" : "<no login set>") );
            throw new WebApplicationException( Response.Status.UNAUTHORIZED );
        }

        ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        // A null LibraryAdmin means no library with this exact name and version is deployed.
        LibraryAdmin libraryAdmin = admin.getLibraryAdmin(name,version);
        if( libraryAdmin == null ) {
            throw new NotFoundException(name);
        }
        try {
            libraryAdmin.start();
        }catch( Exception ex ) {
            throw new WebApplicationException( ex,Response.Status.INTERNAL_SERVER_ERROR );
        }

        return Response.noContent().build();
    }

    /**
     * Has no login header and no authentication check, and never calls stop on the library. It
     * only builds a text reply from the library's DTO. For a library "libA" with one module "m1"
     * version "1.0" the body is "libA is stoppedm1 1.0 is stopped".
     */
    @GET
    @Path("/{name}/{version}/stop")
    public Response stop( @PathParam("name") String name,
                          @PathParam("version") String version ) throws Exception {
        if( name == null || "".equals(name.trim()) ) {
            throw new NotFoundException(name);
        }
        if( version == null || "".equals(version.trim()) ) {
            throw new NotFoundException(version);
        }

        ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        LibraryAdmin libraryAdmin = admin.getLibraryAdmin(name,version);
        if( libraryAdmin == null ) {
            throw new NotFoundException(name);
        }

        StringBuilder sb = new StringBuilder();
        Library app = libraryAdmin.toDTO();
        sb.append(app.getName()).append(" is stopped");
        // Each module adds its own phrase right after the previous one, in the order getModules
        // returns them.
        for (BWModule m : app.getModules())
        {
            sb.append(m.getName()).append(" ").append(m.getVersion()).append(" is stopped");
        }

        return Response.ok(sb.toString()).build();


    }

    /**
     * Same flow as start but calls stop. It needs the login header, answers 204 on success, 404
     * for an unknown library and 500 if stopping throws.
     */
    @POST
    @Path("/{name}/{version}/stop")
    public Response stop( @HeaderParam("login") String login,
                          @PathParam("name") String name,
                          @PathParam("version") String version ) throws Exception {
        if( name == null || "".equals(name.trim()) ) {
            throw new NotFoundException(name);
        }
        if( version == null || "".equals(version.trim()) ) {
            throw new NotFoundException(version);
        }

        BundleContext bc = Utils.getBundleContext();
        String currentLogin = bc.getProperty("login");
        if( !ResourceUtils.authenticated(currentLogin,login) ) {
            logger.warn("Stop requested and denied for login [{}]", (login != null ? "<login set>" : "<no login set>") );
            throw new WebApplicationException( Response.Status.UNAUTHORIZED );
        }

        ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        LibraryAdmin libraryAdmin = admin.getLibraryAdmin(name,version);
        if( libraryAdmin == null ) {
            throw new NotFoundException(name);
        }
        try {
            libraryAdmin.stop();
        }catch( Exception ex ) {
            throw new WebApplicationException( ex,Response.Status.INTERNAL_SERVER_ERROR );
        }

        return Response.noContent().build();
    }

    /**
     * Returns the runtime state of one library or of every library whose name matches a pattern,
     * as a state list. Name and version come from query parameters, not path segments, and only
     * the name is required.
     */
    @GET
    @Path("/state")
    public Response getState(@QueryParam("name") String name,
                             @QueryParam("version") String version) throws Exception {
        if( name == null || "".equals(name.trim()) ) {
            throw new NotFoundException(name);
        }

        ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if( admin == null ) {
            throw new WebApplicationException( Response.Status.SERVICE_UNAVAILABLE );
        }

        Collection<LibraryRuntimeState> states = new ArrayList<LibraryRuntimeState>();
        // Unlike name, version is not trimmed, so a version of " " takes the exact lookup below
        // and most likely ends in 404.
        if( version == null || "".equals(version) ) {
            // '*' and '?' in the name act as wildcards, the rest is matched literally
            Pattern pattern = null;
            try {
                // Traced for name "lib*": Pattern.quote gives \Qlib*\E, the replacement turns it
                // into \Qlib\E.*\Q\E, and the anchors make ^\Qlib\E.*\Q\E$. That matches "libA"
                // and "lib" but not "mylib". A "?" becomes a single "." the same way.
                pattern = Pattern.compile( new StringBuilder("^").append(Pattern.quote(name).replace("*","\\E.*\\Q").replace("?","\\E.\\Q")).append("$").toString() );
            }catch( PatternSyntaxException e ) {
                // A pattern that fails to compile is reported as 404 with the name, like an
                // unknown library.
                throw new NotFoundException(name);
            }

            // When no library name matches, the loop adds nothing and the reply is 200 with an
            // empty states array, not 404.
            for( LibraryAdmin libraryAdmin: admin.getLibraryAdmins() ) {
                String appname = libraryAdmin.getName();

                Matcher m = pattern.matcher(appname);
                if( m.matches() ) {
                    // Several versions of a library with the same name all match, so each one adds
                    // its own state entry.
                    LibraryRuntimeState libstate = libraryAdmin.toDTO().getState();
                    states.add(libstate);
                }
            }
        }else {
            LibraryAdmin libraryAdmin = admin.getLibraryAdmin(name,version);
            if( libraryAdmin == null ) {
                throw new NotFoundException(name);
            }
            LibraryRuntimeState libstate = libraryAdmin.toDTO().getState();
            states.add(libstate);
        }

        LibraryRuntimeStateList list = new LibraryRuntimeStateList();
        list.setStates( states.toArray(new LibraryRuntimeState[0]) );

        return Response.ok( list ).build();
    }
}
