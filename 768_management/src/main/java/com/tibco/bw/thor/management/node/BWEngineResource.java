/*
 * REST endpoints under /bwengine.json that turn remote debugging on and off for an engine on this
 * app node and report engine information as JSON. Each handler looks up the BWEngineManager
 * through the injected Providers and answers 503 if it is null. It answers 400 if the manager
 * lists no engines. Otherwise it picks the engine by name or, when no name is given, the first one
 * listed. Debugger changes answer 204 with no body on success.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.neo.exception.BaseException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/bwengine.json")
@Produces({ MediaType.APPLICATION_JSON })
public class BWEngineResource {
	
	private final Logger logger = LoggerFactory.getLogger(getClass());

	// Injected by the JAX-RS runtime and used to reach BWEngineManagerResolver on every request,
	// so the manager is fetched fresh each time rather than cached.
	@Context
	private Providers providers;
	
    @POST
    @Path("/debug")
    public Response enableDebugger(@QueryParam("interface") String debuggerInterface,
    							@QueryParam("technology") String debuggerTechnology,
    							@QueryParam("port") String debuggerPort,
								@QueryParam("name") String engineName) {
        
    	// Port is the only required parameter; a missing or blank port aborts with
    	// NotFoundException, so the client sees 404 rather than 400.
    	if(debuggerPort == null || "".equals(debuggerPort.trim())) {
    		throw new NotFoundException("Debugger Port");    		
    	}
    	
    	if(debuggerInterface == null || "".equals(debuggerInterface.trim())) {
    		debuggerInterface = "127.0.0.1";
    	}
    	
    	if(debuggerTechnology == null || "".equals(debuggerTechnology.trim())) {
    		debuggerTechnology = "rest";
    	}
    	// The guard avoids building the message string when debug logging is off.
    	if(logger.isDebugEnabled()){
    		logger.debug(new StringBuilder().append("Enable Remote Debugger. {Engine=").append(engineName).append(",Interface=").append(debuggerInterface).append(",Port=").append(debuggerPort).append(",Technology=").append(debuggerTechnology).append("}").toString());
    	}
		ContextResolver<BWEngineManager> contextResolver = this.providers.getContextResolver(BWEngineManager.class,
				MediaType.APPLICATION_JSON_TYPE);
		BWEngineManager bwEngineManager = contextResolver.getContext(BWEngineManager.class);
		if (bwEngineManager == null) {
			throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
		final Collection<BWEngineInfo> list = bwEngineManager.getBWEnginesInfo();
        if(list.isEmpty()) {
            return Response.status(Response.Status.BAD_REQUEST).entity("No BW Engines found on the appnode").build();
        }

        // The loop breaks after one step, so only the collection's iteration order decides which
        // engine is chosen.
        if(engineName == null || engineName.isEmpty()) {
        	//if engineName is not provided, then select the first engine to enable remote debugger
			for (BWEngineInfo eInfo : list) {
				engineName = eInfo.getEngineName();
				break;
			}
        }

		try {
			// Values are passed as the raw query strings under these keys; the port is not parsed
			// or range-checked here.
			final Map<String,Object> debuggerProperties = new HashMap<String,Object>();
			debuggerProperties.put("debugger.port", debuggerPort);
			debuggerProperties.put("debugger.interface", debuggerInterface);
			debuggerProperties.put("debugger.technology", debuggerTechnology);
			bwEngineManager.enableDebugger(engineName, debuggerProperties);
		} catch (BaseException be) {
			if(logger.isDebugEnabled()){
	    		logger.debug("Unable to enable remote debugger.", be);
			}
            return Response.status(Response.Status.BAD_REQUEST).entity(be.getMessage()).build();
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
	    		logger.debug("Unable to enable remote debugger.", e);
			}
			throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
	
		return Response.noContent().build();
	}

    // Needs no parameters; without a name it targets the first listed engine, and any exception
    // from the manager becomes 500.
    @DELETE
    @Path("/debug")
    public Response disableDebugger(@QueryParam("name") String engineName) {
        if(logger.isDebugEnabled()){
    		logger.debug(new StringBuilder().append("Disable Remote Debugger. {Engine=").append(engineName).append("}").toString());
    	}
		ContextResolver<BWEngineManager> contextResolver = this.providers.getContextResolver(BWEngineManager.class,
				MediaType.APPLICATION_JSON_TYPE);
		BWEngineManager bwEngineManager = contextResolver.getContext(BWEngineManager.class);
		if (bwEngineManager == null) {
			throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
		final Collection<BWEngineInfo> list = bwEngineManager.getBWEnginesInfo();
        if(list.isEmpty()) {
            return Response.status(Response.Status.BAD_REQUEST).entity("No BW Engines found on the appnode").build();
        }
        
        if(engineName == null || engineName.isEmpty()) {
        	//if engineName is not provided, then select the first engine to disable remote debugger
			for (BWEngineInfo eInfo : list) {
				engineName = eInfo.getEngineName();
				break;
			}
        }

		try {
			bwEngineManager.disableDebugger(engineName);
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
	    		logger.debug("Unable to disable remote debugger.", e);
			}
			throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
	
		return Response.noContent().build();    
	}   
    
    
	// Returns one engine's info: the first whose name equals the given name exactly, or the first
	// listed when no name is given, and 404 when a name matches none. Example: with engines A and
	// B, name=B returns B and name=C returns 404.
	@GET
	public Response getEngineInfo(@QueryParam("name") String engineName) {
		if (logger.isDebugEnabled()) {
			logger.debug("Get information for all engines.");
		}

		ContextResolver<BWEngineManager> contextResolver = this.providers.getContextResolver(BWEngineManager.class,
				MediaType.APPLICATION_JSON_TYPE);
		BWEngineManager bwEngineManager = contextResolver.getContext(BWEngineManager.class);
		if (bwEngineManager == null) {
			throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
		}

		final Collection<BWEngineInfo> list = bwEngineManager.getBWEnginesInfo();
		if (list.isEmpty()) {
            return Response.status(Response.Status.BAD_REQUEST).entity("No BW Engines found on the appnode").build();
		}

		for (BWEngineInfo eInfo : list) {
			// The name check sits inside the loop, so with no name the first iteration returns at
			// once.
			if (engineName != null && !engineName.isEmpty()) {
				if (eInfo.getEngineName().equals(engineName)) {
            		return Response.ok().entity(eInfo).build();
				}
			} else {
				return Response.ok().entity(eInfo).build();
			}
		}

		return Response.status(Response.Status.NOT_FOUND).entity("BW Engine not found on the appnode").build();
	}

}
