/*
 * Exposes OSGi bundle operations over REST: looking up a bundle id by symbolic name and version,
 * reporting a bundle's lifecycle state as a name, and updating a bundle in place. Each method
 * fetches the framework BundleContext through Utils.getBundleContext() on every call and keeps no
 * state of its own apart from the injected UriInfo. An update passes through four steps in order:
 * a login check against the framework "login" property, a per-bundle FrameworkGate lock, the
 * choice of update source from the bundle location, and a transient restart if the bundle had been
 * active. The lock is released in a finally block.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.model.node.BundleID;
import com.tibco.bw.thor.management.model.node.BundleState;
import com.tibco.bw.thor.management.node.util.FrameworkGate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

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
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A JAX-RS resource for working on osgi bundles.
 */
@Path( "/bundle.json" )
@Produces( { "application/json" } )
public class BundleResource {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    // Injected per request; only update uses it, to build the Location header of its 201 response.
    @Context
    UriInfo uriInfo;




    @Path("/info")
    @GET
    public Response getBundleId(@QueryParam("name") String name, @QueryParam("version") String version) throws Exception{
    	// Both query parameters are required, and a missing one gives 400 before any bundle is
    	// scanned.
    	if(name == null || version == null){
    		throw new WebApplicationException(Response.Status.BAD_REQUEST);
    	}

		BundleContext bc = Utils.getBundleContext();
		Bundle bundle = null;
		// Linear scan over every installed bundle, and the first one whose symbolic name and
		// version string both match wins. Versions are compared as text, so "1.0" does not match a
		// bundle whose version prints as "1.0.0".
		for (Bundle b : bc.getBundles()) {
			if(name.equals(b.getSymbolicName()) && b.getVersion().toString().equals(version)){
				bundle = b;
				break;
			}
		}
		if(bundle != null){
			BundleID bundleID =  new BundleID(bundle.getBundleId());
			return Response.ok(bundleID).build();
		}else{
			throw new NotFoundException();
		}
    }


    @GET
    @Path( "/state/{bundleid}" )
    public BundleState getBundleState( @PathParam( "bundleid" ) long bundleid ) {

    	// Ids from zero upward are looked up; a negative id is rejected with 400.
    	if( bundleid < 0 ) {
    		throw new WebApplicationException(Response.Status.BAD_REQUEST);
    	}

        BundleContext bc = Utils.getBundleContext();
        Bundle bundle = bc.getBundle( bundleid );
        if( bundle == null ) {
            throw new NotFoundException( "No bundle with id " + bundleid );
        }

        String bundlestate;
        // Maps the OSGi state bit constants to their names, and any value not listed is reported
        // as "INVALID".
        switch ( bundle.getState() ) {
            case Bundle.ACTIVE:
                bundlestate = "ACTIVE";
                break;
            case Bundle.INSTALLED:
                bundlestate = "INSTALLED";
                break;
            case Bundle.RESOLVED:
                bundlestate = "RESOLVED";
                break;
            case Bundle.UNINSTALLED:
                bundlestate = "UNINSTALLED";
                break;
            case Bundle.STARTING:
                bundlestate = "STARTING";
                break;
            case Bundle.STOPPING:
                bundlestate = "STOPPING";
                break;
            default:
                bundlestate = "INVALID";
                break;
        }

        BundleState bundleState=new  BundleState(bundlestate);

        return bundleState;
    }


    /**
     * If a .ref file has to be updated, the .ref file must hold a URI to the new image location.
     */
    @Path( "/{bundleid}/update" )
    @POST
	public Response update(@HeaderParam("login") String login, @PathParam("bundleid") long bundleid) {
		if( logger.isInfoEnabled() ) {
    		logger.info( "Update requested for Bundle [{}] with login [{}]", bundleid, login != null ? "<login set>" : "<no login set>" );
    	}


        if( bundleid < 0 ) {
    		throw new WebApplicationException(Response.Status.BAD_REQUEST);
    	}

    	BundleContext bc = Utils.getBundleContext();

        String currentLogin = bc.getProperty("login");

        // With no framework login property, the request must also send no login header; with one,
        // the header must equal it exactly. For example, property null and header "x" gives 401,
        // and property "a" with no header also gives 401.
        if(currentLogin == null && login != null || (currentLogin != null && !currentLogin.equals(login))){
        	logger.warn( "Update requested and denied for login [{}]", login != null ? "<login set>" : "<no login set>" );
			throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }

		Bundle bundle = bc.getBundle( bundleid );
        if( bundle == null ) {
            throw new NotFoundException( "No bundle with id " + bundleid );
        }

        // Remember the state so an active bundle can be restarted after the update
        int currentstate = bundle.getState();

        // The lock name is specific to the bundle, e.g. "bundle.json/5/update". A null lock means
        // the gate is already held, so the method answers 503 without touching the bundle.
        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("bundle.json/" + bundleid + "/update");
		if(lock == null){
			return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
		}

		try{
			String location = bundle.getLocation();
			URI source = null;
			// With a limit of 4, everything after the third colon stays in arr[3]. For
			// "a:b:c:file:/x/y.ref", arr[3] is "file:/x/y.ref", which is then read as the file URI
			// of the .ref file.
			String[] arr = location.split(":", 4);

			if(location.endsWith(".ref")){
				File file = new File(new URI(arr[3]));

				BufferedReader br = null;
				String line = null;
				try {
					br = new BufferedReader(new FileReader(file));
					// Only the first line of the .ref file is used as the location of the new
					// image.
					line = br.readLine();
				} catch (Exception ex){
					logger.warn("Failed to read reference location from "+file.getAbsolutePath(), ex);
					throw ex;
				} finally {
					if(br != null)
						br.close();
				}
	            // A missing or blank first line raises an exception, which the outer catch turns
	            // into a 500 response.
	            if(line == null || "".equals(line.trim()))
	            	throw new Exception("No reference location stored in "+file.getAbsolutePath());
				// Backslashes become forward slashes so that Windows-style paths can be parsed as
				// a URI.
				line = line.replace("\\", "/");
				source = new URI(line);
	            URL url;
	        	url = source.toURL();
				bundle.update(url.openStream());
			}else if(location.startsWith("initial@")){
				// Drops the 8-character "initial@" prefix, leaving a URL to open.
				location = location.substring(8);
	            URI uri = new URI(location);
	        	URL url = uri.toURL();
	        	try(InputStream is = url.openStream();){
					bundle.update(is);
				}
			}else{
				// For any other location the framework updates the bundle from its own location.
				bundle.update();
			}
			// The restart happens only if the bundle was ACTIVE before the update. START_TRANSIENT
			// leaves the bundle's persistent autostart setting unchanged.
			if(currentstate == Bundle.ACTIVE) {
				bundle.start(Bundle.START_TRANSIENT);
			}
		} catch(Throwable e){
			logger.error("Error updating bundle "+bundle, e );
			return Response.serverError().entity(e.toString()).build();
		} finally{
			// Runs on success, on failure and on the early error return, so a failed update never
			// leaves the gate held.
			lock.release();
		}

        // Answers 201 Created, with Location pointing at the state resource of the same bundle id.
        return Response.created( uriInfo.getBaseUriBuilder().path( "/bundle.json/state/{bundleid}" ).build( bundleid ) ).build();
    }
}
