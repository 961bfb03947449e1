/*
 * Serves a node's applications over a JSON REST interface. It installs and removes them, drives
 * their lifecycle (start, stop, pause, resume, accepting or rejecting new work, and per-component
 * start and stop), and reads state, configuration, job counts and statistics; it also switches
 * statistics collection on and off. Most handlers reject blank path values with 404 first, and
 * most changing handlers then compare the login header with the bundle context's login property,
 * answering 401 on a mismatch. Admin, metrics and configuration services come through context
 * resolvers on the injected Providers, while running applications are found as BWApplication OSGi
 * services through an escaped name-and-version filter. Lifecycle changes take the process-wide
 * FrameworkGate lock, answer 503 while it is held elsewhere and release it in a finally block;
 * statistics switches are stored as Configuration Admin factory configurations keyed by
 * application, version, process and activity.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.model.domain.BWProcessDto;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ActivityInfoList;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeStateList;
import com.tibco.bw.thor.management.model.node.BWModule;
import com.tibco.bw.thor.management.model.node.Component;
import com.tibco.bw.thor.management.model.node.ConfigProps;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfoList;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfoList;
import com.tibco.bw.thor.management.node.util.FrameworkGate;
import com.tibco.bw.thor.management.node.util.ResourceUtils;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.BWApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.NotAllowedException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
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
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Apart from the logger, the only instance field is the injected Providers. State shared between
 * requests is therefore limited to the static shutdown flag and the FrameworkGate singleton that
 * the lifecycle handlers lock.
 */
@Path("/app.json")
@Produces("application/json")
public class ApplicationResource {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Sentinel stored in statistics configurations, and matched in their filters, when no process
     * or activity name is given. In the start handlers' filters, a configuration holding it is
     * found for any requested name, so it counts as already covering that name.
     */
    public static final String DEFAULT_VALUE = "defaultValue";
    /**
     * System property key under which getProcesses expects a List of BWProcessDto. The value is an
     * object rather than a string, so it is read through the Properties map instead of
     * getProperty.
     */
    public static final String PROCESS_LIST = "PROCESS_LIST";

    /** Set once the node's shutdown has been asked for through framework.json. */
    private static volatile boolean appNodeShuttingDown;

    /**
     * Static, so one value serves every instance of this resource. The volatile field makes a
     * write here visible to request threads without any locking.
     */
    public static void setAppNodeShuttingDown(boolean shuttingDown) {
        appNodeShuttingDown = shuttingDown;
    }
    
    /**
     * Injected by the JAX-RS runtime. Every service lookup below goes through its context
     * resolvers and always asks with the JSON media type.
     */
    @Context
    private Providers providers;
    
    // Escapes characters that have a special meaning in filter values
    private static String escapeFilterValue(String value) {
        // Null is returned unchanged. Callers either reject null names and versions or replace
        // them with the sentinel first, so only present strings reach the loop.
        if (value == null) {
            return null;
        }
        // A backslash is put before each backslash, asterisk or parenthesis, as OSGi filter syntax
        // requires; for example a(b)* becomes a\(b\)\*. Without it, a name holding * would act as
        // a wildcard, and a parenthesis would break the service and configuration filters built
        // from these values.
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '*' || c == '(' || c == ')') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
    
    /**
     * Installs a named application version into the apps area through the management-side
     * DeploymentAdmin. It answers with one entry per installed bundle, each marked Stopped; the
     * bundle list is read only after the gate has been released.
     */
    @POST
    @Path("/{name}/{version}")
    public Response install(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        // A blank or missing path segment answers 404 with the offending value as its message,
        // before any login check or service lookup happens.
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }
        
        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        // The header is compared with the bundle context's login property. The warning records
        // only whether a login header was sent, never its value.
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Install requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }

        // This is the management spi DeploymentAdmin, a different type from the runtime
        // DeploymentAdmin the lifecycle handlers use. A resolver that yields no instance means the
        // service is down, hence 503.
        final ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // The version is normalised before logging and locking, so the lock label, the install
        // call and the later bundle query all see the same form.
        version = SetupUtils.normalizeVersion(version);
        if (logger.isDebugEnabled()) {
            logger.debug("Install requested for Application [{}:{}]", name, version);
        }

        // The gate admits one operation at a time; the label passed in describes this one. A null
        // lock means another operation holds it, and the caller gets 503 with a text body rather
        // than waiting.
        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version);
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
        
        // Any install failure becomes 400. The finally block frees the gate on both paths, so a
        // failed install does not block later operations.
        try {
            admin.install("apps", name, version);
        } catch (Exception ex) {
            throw new WebApplicationException(ex, Response.Status.BAD_REQUEST);
        }finally{
            lock.release();
        }
        
        Collection<ApplicationRuntimeState> coll=new ArrayList<ApplicationRuntimeState>();
        
        // Bundles are listed from the same apps area with the normalised version. Each map's
        // symbolicName and version entries are read as strings.
        List<Map<String,Object>> bundles=admin.getBundles("apps",name, version);
         for(Map<String,Object> bundle:bundles){
        	ApplicationRuntimeState appRunState=new ApplicationRuntimeState();
        	appRunState.setName((String)bundle.get("symbolicName"));
        	appRunState.setVersion((String)bundle.get("version"));
        	// Every listed bundle is reported as Stopped; nothing here starts the newly installed
        	// application or reads its real state.
        	appRunState.setApplicationRuntimeState(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped);
        	coll.add(appRunState);
        }
		
		// The collection is copied into an array because ApplicationRuntimeStateList takes its
		// states that way. If no bundles are listed, the body holds an empty array.
		ApplicationRuntimeStateList appList=new ApplicationRuntimeStateList();
		appList.setStates(coll.toArray(new ApplicationRuntimeState[]{}));
        
        return Response.ok(appList).build();
    }
    
    
    /**
     * Removes a named application version from the apps area under the gate lock and answers 200
     * with an empty body. Failures are logged at debug level with their stack trace and returned
     * as 400.
     */
    @DELETE
    @Path("/{name}/{version}")
    public Response uninstall(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Delete requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        final ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        version = SetupUtils.normalizeVersion(version);
        if (logger.isDebugEnabled()) {
            logger.debug("Uninstall requested for Application [{}:{}]", name, version);
        }

        // Like install, this uses the normalised version in the lock label and returns 503 at once
        // when the gate is busy.
        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("DELETE app.json/"+name+"/"+version);
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
    
        try {
            admin.uninstall("apps", name, version);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("uninstall error", ex);
            }
            throw new WebApplicationException(ex, Response.Status.BAD_REQUEST);
        }finally{
            lock.release();
        }

        return Response.ok().build();
    }
    
    /**
     * Brings an application into a running state, choosing the action from its current state.
     * Paused is resumed, FlowControlled has its process starters started again, and any other
     * state goes through ApplicationAdmin.start. The answer carries the state read again after the
     * action, so the caller sees the outcome rather than the request.
     */
    @POST
    @Consumes("application/json")
    @Path("/{name}/{version}/start")
    public Response start(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }
        
        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Start requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }

        // The lifecycle handlers use the runtime DeploymentAdmin, whose ApplicationAdmin provides
        // the current state and the start and stop calls.
        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        final com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        version = SetupUtils.normalizeVersion(version);
        ApplicationRuntimeState state = null;
        
        // A null admin means no such application version is deployed. The check runs before the
        // lock is taken, so an unknown application never occupies the gate.
        ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
        if (aa == null) {
            throw new NotFoundException(name);
        }
        // The state is read once, before the gate is locked, and that single reading decides the
        // branch below.
        state = aa.getInternalModel().getState(); 

        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/start");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
    
        try {
            
            // States are compared as strings against the enum constants' names. For example, a
            // state string equal to Paused takes the resume path and FlowControlled takes the
            // starter path.
            if( ApplicationRuntimeState.ApplicationRuntimeStates.Paused.toString().equals(state.getState()) || ApplicationRuntimeState.ApplicationRuntimeStates.FlowControlled.toString().equals(state.getState()) ) {
                // if Paused or FlowControlled state, then resume or accept new instead of start
                BWApplication bwapp = null;
                try {
                    // Name and version are escaped so that characters such as * or ( in them are
                    // matched literally; a name app(1) appears as app\(1\) in the filter.
                    String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                    Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                    // No matching service means the application has no live BWApplication
                    // instance. This 404 passes through the catch below unchanged.
                    if (refs == null || refs.isEmpty()) {
                        throw new NotFoundException(name);
                    }
                    // Only the first reference is used; if several services matched, the framework
                    // decides which one comes first.
                    ServiceReference<BWApplication> ref = refs.iterator().next();
                    bwapp = bc.getService(ref);
                    // Each getService is paired with ungetService in a finally, so the framework's
                    // use count for the service is released even when resume or
                    // startProcessStarters throws.
                    try {
                        if (ApplicationRuntimeState.ApplicationRuntimeStates.Paused.toString().equals(state.getState())) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Resume requested for Application [{}:{}]", name, version);
                            }
                            bwapp.resume();
                        } else {
                            if (logger.isDebugEnabled()) {
                                logger.debug("AcceptNew requested for Application [{}:{}]", name, version);
                            }
                            bwapp.startProcessStarters();
                        }
                    } finally {
                        bc.ungetService(ref);
                    }
                } catch (NotFoundException ne) {
                    // NotFoundException is caught and rethrown on its own so that a 404 keeps its
                    // status instead of being turned into a 500 by the general catch below.
                    throw ne;
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("resume error", ex);
                    }
                    throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
                }
                
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Start requested for Application [{}:{}]", aa.getName(), aa.getVersion());
                }
                try {
                    // Any failure from start becomes 500 after a debug log. The gate is still
                    // released by the outer finally.
                    aa.start();
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("start error", ex);
                    }
                    throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
                }
            }
            
        } finally{
            lock.release();
        }
        
        // re fetch with new state
        aa = admin.getApplicationAdmin(name, version);        

        // If the application disappeared between the action and the re-fetch, the answer is 404.
        // Otherwise only the state part of the application DTO goes into the body.
        if (aa != null) {
            Application app = aa.toDTO();
            return Response.ok(app.getState()).build();
        } else {
            throw new NotFoundException(name);
        }
    }


    /**
     * Stops an application through its ApplicationAdmin under the gate lock. Success answers 204
     * with no body, and any failure from stop answers 500 after a debug log.
     */
    @POST
    @Path("/{name}/{version}/stop")
    public Response stop(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Stop requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        final com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        version = SetupUtils.normalizeVersion(version);
        // Existence is checked before the lock is taken, so a request for an unknown application
        // answers 404 even while another operation holds the gate.
        ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
        if (aa == null) {
            throw new NotFoundException(name);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Stop requested for Application [{}:{}]", aa.getName(), aa.getVersion());
        }

        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/stop");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
    
        try {
            aa.stop();
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("stop error", ex);
            }
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }finally{
            lock.release();
        }

        return Response.noContent().build();
    }

    
    /**
     * Read-only companion of the POST stop. It takes neither the login header nor the gate lock,
     * and answers with a plain text sentence built from the application DTO's state.
     */
    @GET
    @Path("/{name}/{version}/stop")
    public Response stop(@PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }
        
        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        final com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        version = SetupUtils.normalizeVersion(version);
        ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
        if (aa == null) {
            throw new NotFoundException(name);
        }
                
        StringBuilder sb=new StringBuilder();
        
        Application app=aa.toDTO();
        
        String appState = app.getState().getState();
        // The text starts with the application name and its state string, for example app1 is
        // Stopped.
        sb.append(app.getName()+" is "+appState);
        
        // Module lines are added only when the state is Stopped. Each adds the module's name and
        // version followed by is stopped, joined directly to the text before it.
        if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString().equals(appState)) {
            for(BWModule m:app.getModules()){
            	sb.append(m.getName()+" "+m.getVersion()+" is stopped");
            }
        }
        
        return Response.ok(sb.toString()).build();
    }


    /**
     * Calls ApplicationAdmin.update for an existing application version under the gate lock.
     * Success answers 204; a failure is logged at error level with the name and version before
     * becoming 500.
     */
    @POST
    @Consumes("application/json")
    @Path("/{name}/{version}/update")
    public Response update(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Update requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        version = SetupUtils.normalizeVersion(version);
        ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
        if (aa == null) {
            // Unlike the other handlers, this 404 message carries both the name and the version,
            // separated by a space.
            throw new NotFoundException(name+" "+version);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Update requested for Application [{}:{}]", aa.getName(), aa.getVersion());
        }

        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/update");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
    
        try {
            aa.update();
        } catch (Exception ex) {
            logger.error("update failed for application ["+name+"] ["+version+"]", ex);
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }finally{
            lock.release();
        }

        return Response.noContent().build();
    }
    
    /**
     * Pauses a running application by calling pause on its BWApplication service. No
     * DeploymentAdmin is consulted, so the service lookup alone decides whether the application
     * exists, and that lookup happens while the gate is held.
     */
    @POST
    @Path("/{name}/{version}/pause")
    public Response pause(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Stop requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        // The version is normalised before it goes into the lock label and the service filter,
        // matching the form the other handlers use.
        version = SetupUtils.normalizeVersion(version);
        
        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/pause");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }

        // The outer try only guarantees that the gate is released. The inner try maps failures to
        // statuses, keeping NotFoundException as 404 and turning anything else into 500.
        try {
            BWApplication bwapp = null;
            try {
                String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                if (refs == null || refs.isEmpty()) {
                    throw new NotFoundException(name);
                }
                ServiceReference<BWApplication> ref = refs.iterator().next();
                bwapp = bc.getService(ref);
                if (logger.isDebugEnabled()) {
                    logger.debug("Pause requested for Application [{}:{}]", name, version);
                }
                try {
                    bwapp.pause();
                } finally {
                    bc.ungetService(ref);
                }
            } catch (NotFoundException ne) {
                throw ne;
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("pause error", ex);
                }
                throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
            }
        } finally {
            lock.release();
        }

        return Response.noContent().build();
    }
    
    /**
     * Resumes a paused application through its BWApplication service, following the same lookup,
     * call and release pattern as pause. Success answers 204.
     */
    @POST
    @Path("/{name}/{version}/resume")
    public Response resume(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Resume requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        version = SetupUtils.normalizeVersion(version);

        // A busy gate answers 503 before the service is looked up, so an unknown application may
        // be reported as busy rather than as 404.
        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/resume");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }

        try {
            BWApplication bwapp = null;
            try {
                String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                if (refs == null || refs.isEmpty()) {
                    throw new NotFoundException(name);
                }
                ServiceReference<BWApplication> ref = refs.iterator().next();
                bwapp = bc.getService(ref);
                if (logger.isDebugEnabled()) {
                    logger.debug("Resume requested for Application [{}:{}]", name, version);
                }
                try {
                    bwapp.resume();
                } finally {
                    bc.ungetService(ref);
                }
            } catch (NotFoundException ne) {
                throw ne;
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("resume error", ex);
                }
                throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
            }
        } finally {
            lock.release();
        }

        return Response.noContent().build();
    }
    
    /**
     * Starts the application's process starters again through its BWApplication service; start
     * makes the same call for a FlowControlled application. Success answers 204.
     */
    @POST
    @Path("/{name}/{version}/acceptnew")
    public Response acceptnew(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Acceptnew requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        version = SetupUtils.normalizeVersion(version);

        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/acceptnew");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }

        try {
            BWApplication bwapp = null;
            try {
                String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                if (refs == null || refs.isEmpty()) {
                    throw new NotFoundException(name);
                }
                ServiceReference<BWApplication> ref = refs.iterator().next();
                bwapp = bc.getService(ref);
                if (logger.isDebugEnabled()) {
                    logger.debug("StartProcessStarters requested for Application [{}:{}]", name, version);
                }
                try {
                    // A failure here is logged at debug level and answers 500. The gate and the
                    // service are both released by their finally blocks.
                    bwapp.startProcessStarters();
                } finally {
                    bc.ungetService(ref);
                }
            } catch (NotFoundException ne) {
                throw ne;
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("startProcessStarters error", ex);
                }
                throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
            }
        } finally {
            lock.release();
        }

        return Response.noContent().build();
    }

    /**
     * Lists the names of an application's components in the order the service returns them. The
     * handler only reads, so it takes no gate lock and does not compare the login header.
     */
    @GET
    @Path("/{name}/{version}/component")
    public Response getcomponents(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        
        version = SetupUtils.normalizeVersion(version);
        
        BWApplication bwapp = null;
        try {
            String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
            Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
            if (refs == null || refs.isEmpty()) {
                throw new NotFoundException(name);
            }
            ServiceReference<BWApplication> ref = refs.iterator().next();
            bwapp = bc.getService(ref);
            try {
                // The response is built inside the inner try, and the finally returns the service
                // before that built response leaves the method.
                Collection<Component> components =bwapp.getComponents();
                List<String> lst = new LinkedList<String>();
                for(Component comp:components){
                	lst.add(comp.getName());
                }
                return Response.ok(lst).build();
            } finally {
                bc.ungetService(ref);
            }
        } catch (NotFoundException ne) {
            throw ne;
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("getcomponents error", ex);
            }
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }
    }
    
    /**
     * Answers an ordered map with one component's name, its state, a fixed activation status text
     * and its starter state. The starter state is adjusted in ftgroup persistence mode, and a
     * component name that matches none answers 404.
     */
    @GET
    @Path("/{name}/{version}/component/{componentName}")
    public Response getComponentDetail(@HeaderParam("login") String login, @PathParam("name") String name, 
                                          @PathParam("version") String version,
                                          @PathParam("componentName") String componentName) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }
        // The component name is checked like the application name and version, so a blank one
        // answers 404 before any lookup.
        if (componentName == null || "".equals(componentName.trim())) {
            throw new NotFoundException(componentName);
        }
        
        final BundleContext bc = Utils.getBundleContext();
        
        version = SetupUtils.normalizeVersion(version);
        
        BWApplication bwapp = null;
        try {
            String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
            Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
            if (refs == null || refs.isEmpty()) {
                throw new NotFoundException(name);
            }
            ServiceReference<BWApplication> ref = refs.iterator().next();
            bwapp = bc.getService(ref);
            try {
                Collection<Component> components = bwapp.getComponents();
                Component targetComponent = null;
                // Names are compared exactly and with case. The first match wins, so duplicate
                // names resolve to the earlier component in iteration order.
                for(Component comp : components) {
                    if(comp.getName().equals(componentName)) {
                        targetComponent = comp;
                        break;
                    }
                }
                if(targetComponent != null) {

                    // The persistence mode is read from the JVM system properties and lower-cased
                    // before comparison, so FTGROUP or FtGroup also count as ftgroup.
                    Properties props = System.getProperties();
                    boolean isFtgroup = false;
                    String persistenceMode = (String) props.get("bw.engine.persistenceMode");
                    if( persistenceMode != null  &&  "ftgroup".equals(persistenceMode.toLowerCase())) {
                       isFtgroup = true;
                    }                                
                    
                    // A LinkedHashMap keeps insertion order, so the JSON fields appear as name,
                    // state, activation status, then starter state.
                    Map<String,String> details = new LinkedHashMap<String, String>();
                    details.put("name", targetComponent.getName());
                    details.put("state", targetComponent.getState());
                    // This entry holds the same fixed text whatever the mode or the component.
                    details.put("activation status", "ftgroup mode defaults to SingleNode");                    
                    String starterState = targetComponent.getComponentStatus().getStarterState().toString();
                    // In ftgroup mode an Unknown starter state is shown as Standby. Ftgroup mode
                    // with any other starter state, or any other mode with Unknown, shows the
                    // state's own text.
                    if("Unknown".equals(starterState) && isFtgroup){
                    	details.put("starter state", "Standby");
                    }else{
                    	details.put("starter state", targetComponent.getComponentStatus().getStarterState().toString());
                    }
                    
                    return Response.ok(details).build();
                }
                else {
                    // This 404 is thrown inside the inner try, so the finally still returns the
                    // service, and the outer catch passes it on as 404.
                    throw new NotFoundException(componentName);
                }
            } finally {
                bc.ungetService(ref);
            }
        } catch (NotFoundException ne) {
            throw ne;
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("getComponentDetail error", ex);
            }
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }
    }
    
    /**
     * Stops one named component of an application under the gate lock by calling stopComponent on
     * its BWApplication service. Success answers 200 with an empty body.
     */
    @POST
    @Path("/{name}/{version}/component/{component}/stop")
    public Response stopComponent(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version, @PathParam("component") String component) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("stopcomponent requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        version = SetupUtils.normalizeVersion(version);

        // The component name is not part of the lock label, so every component of one application
        // version shares the same label.
        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/stopcomponent");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
        
        try {
            BWApplication bwapp = null;
            try {
                String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                if (refs == null || refs.isEmpty()) {
                    throw new NotFoundException(name);
                }
                ServiceReference<BWApplication> ref = refs.iterator().next();
                bwapp = bc.getService(ref);
                try {
                    // The component value goes to the service as given. It is not checked for
                    // blank here, as the application name and version are.
                    bwapp.stopComponent(component);
                    // Returning from inside the try still runs both finally blocks: the service is
                    // released first, then the gate.
                    return Response.ok().build();
                } finally {
                    bc.ungetService(ref);
                }
            } catch (NotFoundException ne) {
                throw ne;
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("stopComponent error", ex);
                }
                throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
            }
        } finally {
            lock.release();
        }
    }
    
    /**
     * Mirror of stopComponent that calls startComponent on the service, with the same lock, lookup
     * and error mapping.
     */
    @POST
    @Path("/{name}/{version}/component/{component}/start")
    public Response startComponent(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version, @PathParam("component") String component) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("startcomponent requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        version = SetupUtils.normalizeVersion(version);

        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/startcomponent");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }
        
        try {
            BWApplication bwapp = null;
            try {
                String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                if (refs == null || refs.isEmpty()) {
                    throw new NotFoundException(name);
                }
                ServiceReference<BWApplication> ref = refs.iterator().next();
                bwapp = bc.getService(ref);
                try {
                    bwapp.startComponent(component);
                    return Response.ok().build();
                } finally {
                    bc.ungetService(ref);
                }
            } catch (NotFoundException ne) {
                throw ne;
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("startComponent error", ex);
                }
                throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
            }
        } finally {
            lock.release();
        }
    }
    
    /**
     * Stops the application's process starters through its BWApplication service under the gate
     * lock. It is the counterpart of acceptnew and answers 204 on success.
     */
    @POST
    @Path("/{name}/{version}/rejectnew")
    public Response rejectnew(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }

        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Rejectnew requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }
        
        version = SetupUtils.normalizeVersion(version);

        FrameworkGate.Lock lock = FrameworkGate.getInstance().lock("POST app.json/"+name+"/"+version+"/rejectnew");
        if (lock == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("Previous operation in progress").build();
        }

        try {
            BWApplication bwapp = null;
            try {
                String filter = String.format("(&(.application.name=%s)(.application.version=%s))", escapeFilterValue(name), escapeFilterValue(version));
                Collection<ServiceReference<BWApplication>> refs = bc.getServiceReferences(BWApplication.class, filter);
                if (refs == null || refs.isEmpty()) {
                    throw new NotFoundException(name);
                }
                ServiceReference<BWApplication> ref = refs.iterator().next();
                bwapp = bc.getService(ref);
                try {
                    bwapp.stopProcessStarters();
                } finally {
                    bc.ungetService(ref);
                }
            } catch (NotFoundException ne) {
                throw ne;
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("stopProcessStarters error", ex);
                }
                throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
            }
        } finally {
            lock.release();
        }

        return Response.noContent().build();
    }

    /**
     * Reports runtime states as a list. With a version it covers the single named application;
     * without one it covers every deployed application whose name matches the given name used as a
     * pattern, where * stands for any run of characters and ? for exactly one.
     */
    @GET
    @Path("/state")
    public Response getState(@QueryParam("name") String name, @QueryParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        
        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        final com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        Collection<ApplicationRuntimeState> states = new ArrayList<ApplicationRuntimeState>();
        
        // The version is tested for emptiness without trimming. A version made only of spaces
        // therefore goes to the exact lookup instead of the pattern branch.
        if (version == null || "".equals(version)) {
            Pattern pattern = null;
            try {
                // Pattern.quote wraps the name in \Q and \E so that all of it is literal.
                // Replacing * with \E.*\Q and ? with \E.\Q closes the quote around each wildcard.
                // For example app* becomes ^\Qapp\E.*\Q\E$, which matches app1 and application but
                // not myapp.
                pattern = Pattern.compile("^"+ Pattern.quote(name).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q")+"$");
            } catch (PatternSyntaxException e) {
                // A pattern that still fails to compile answers 404, the same as an unknown name.
                throw new NotFoundException(name);
            }
            // Each application admin's full name is tested. If none matches, the list stays empty
            // and the answer is 200 with an empty array rather than 404.
            for (ApplicationAdmin aa : admin.getApplicationAdmins()) {
                Matcher m = pattern.matcher(aa.getName());
                if (m.matches()) {
                    Application app = aa.toDTO();
                    states.add(app.getState());
                }
            }
        } else {
            version = SetupUtils.normalizeVersion(version);
            ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
            if (aa == null) {
                throw new NotFoundException(name);
            }

            Application app = aa.toDTO();
            states.add(app.getState());
        }
        ApplicationRuntimeStateList list = new ApplicationRuntimeStateList();
        list.setStates(states.toArray(new ApplicationRuntimeState[]{}));
        return Response.ok(list).build();
    }
    
    
    /**
     * Applies the configuration properties from the JSON body to an existing application version
     * and answers with what ApplicationAdmin.configure returns. It checks the login but takes no
     * gate lock.
     */
    @PUT
    @Consumes("application/json")
    @Path("/{name}/{version}/config")
    public Response config(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version, ConfigProps props) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }
        
        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Config requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }

        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        final com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        version = SetupUtils.normalizeVersion(version);
        
        final ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
        if (aa == null) {
            throw new NotFoundException(name);
        }
        
        // The empty ConfigProps is replaced by configure's result. On failure the method throws
        // after an error log, so the empty object is never returned.
        ConfigProps active = new ConfigProps();
        try {
            active = aa.configure(props);
        } catch (Exception ex) {
            logger.error("failed to configure application", ex);
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }
        
        return Response.ok(active).build();
    }
    
    /**
     * Returns the application's current configuration from ApplicationAdmin.getConfiguration after
     * the same login and existence checks as the PUT. A failure to read it answers 500 without
     * logging.
     */
    @GET
    @Consumes("application/json")
    @Path("/{name}/{version}/config")
    public Response getConfig(@HeaderParam("login") String login, @PathParam("name") String name, @PathParam("version") String version) throws Exception {
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }
        if (version == null || "".equals(version.trim())) {
            throw new NotFoundException(version);
        }
        
        final BundleContext bc = Utils.getBundleContext();
        final String currentLogin = bc.getProperty("login");
        if (!ResourceUtils.authenticated(currentLogin, login)) {
            logger.warn("Config requested and denied for login [{}]", login == null ? "<no login set>" : "<login set>");
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);
        }

        final ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE); 
        final com.tibco.bw.thor.runtime.api.DeploymentAdmin admin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        version = SetupUtils.normalizeVersion(version);
        
        final ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
        if (aa == null) {
            throw new NotFoundException(name);
        }
        
        ConfigProps props = new ConfigProps();
        try {
            props = aa.getConfiguration();
        } catch (Exception ex) {
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        }
        
        return Response.ok(props).build();
    }
    /**
     * Answers the number of running jobs for one application version as a plain decimal string,
     * for example 12. The figure comes from the AppNodeMetricsProvider reached through the
     * context; if none is available the answer is 503.
     */
    @GET
    @Path("/{appName}/{appVersion}/runningjobscount")
    public Response getActiveJobsCountForApp(@PathParam("appName") final String appName,
            @PathParam("appVersion") final String appVersion) throws Exception {

        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        // getState is called only for its checks: it throws 404 when the application version is
        // not deployed and 503 when the runtime DeploymentAdmin is missing, and its response is
        // discarded. It normalises its own copy of the version, while the metrics call below
        // receives the version exactly as it came in the path.
        getState( appName, appVersion );
        
        final
        ContextResolver<AppNodeMetricsProvider> contextResolver =
                providers.getContextResolver(AppNodeMetricsProvider.class,
                        MediaType.APPLICATION_JSON_TYPE);

        AppNodeMetricsProvider metricsProvider =
                contextResolver.getContext(AppNodeMetricsProvider.class);

        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // The long count is sent as text through Long.toString, so the body is the bare number
        // with no JSON wrapping.
        long count = metricsProvider.getRunningJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /**
     * Same flow as the running jobs count: existence check through getState, metrics provider
     * lookup, then the created jobs figure as a decimal string.
     */
    @GET
    @Path("/{appName}/{appVersion}/createdjobscount")
    public Response getCreatedJobsCountForApp(@PathParam("appName") final String appName,
            @PathParam("appVersion") final String appVersion) throws Exception {

        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        getState( appName, appVersion );
        
        final
        ContextResolver<AppNodeMetricsProvider> contextResolver =
                providers.getContextResolver(AppNodeMetricsProvider.class,
                        MediaType.APPLICATION_JSON_TYPE);

        AppNodeMetricsProvider metricsProvider =
                contextResolver.getContext(AppNodeMetricsProvider.class);

        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        long count = metricsProvider.getCreatedJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /**
     * Same flow as the running jobs count, answering the faulted jobs figure as a decimal string.
     */
    @GET
    @Path("/{appName}/{appVersion}/faultedjobscount")
    public Response getFaultedJobsCountForApp(@PathParam("appName") final String appName,
            @PathParam("appVersion") final String appVersion) throws Exception {

        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        getState( appName, appVersion );
        
        final
        ContextResolver<AppNodeMetricsProvider> contextResolver =
                providers.getContextResolver(AppNodeMetricsProvider.class,
                        MediaType.APPLICATION_JSON_TYPE);

        AppNodeMetricsProvider metricsProvider =
                contextResolver.getContext(AppNodeMetricsProvider.class);

        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        long count = metricsProvider.getFaultedJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /**
     * Same flow as the running jobs count, answering the scheduled jobs figure as a decimal
     * string.
     */
    @GET
    @Path("/{appName}/{appVersion}/scheduledjobscount")
    public Response getScheduledJobsCountForApp(@PathParam("appName") final String appName,
            @PathParam("appVersion") final String appVersion) throws Exception {

        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        getState( appName, appVersion );
        
        final
        ContextResolver<AppNodeMetricsProvider> contextResolver =
                providers.getContextResolver(AppNodeMetricsProvider.class,
                        MediaType.APPLICATION_JSON_TYPE);

        AppNodeMetricsProvider metricsProvider =
                contextResolver.getContext(AppNodeMetricsProvider.class);

        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        long count = metricsProvider.getScheduledJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /**
     * Same flow as the running jobs count, answering the paged-out jobs figure as a decimal
     * string.
     */
    @GET
    @Path("/{appName}/{appVersion}/pagedoutjobscount")
    public Response getPagedoutJobsCountForApp(@PathParam("appName") final String appName,
            @PathParam("appVersion") final String appVersion) throws Exception {

        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        getState( appName, appVersion );
        
        final
        ContextResolver<AppNodeMetricsProvider> contextResolver =
                providers.getContextResolver(AppNodeMetricsProvider.class,
                        MediaType.APPLICATION_JSON_TYPE);

        AppNodeMetricsProvider metricsProvider =
                contextResolver.getContext(AppNodeMetricsProvider.class);

        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        long count = metricsProvider.getPagedoutJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /**
     * Same flow as the running jobs count, answering the cancelled jobs figure as a decimal
     * string.
     */
    @GET
    @Path("/{appName}/{appVersion}/cancelledjobscount")
    public Response getCancelledJobsCountForApp(@PathParam("appName") final String appName,
            @PathParam("appVersion") final String appVersion) throws Exception {

        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        getState( appName, appVersion );
        
        final
        ContextResolver<AppNodeMetricsProvider> contextResolver =
                providers.getContextResolver(AppNodeMetricsProvider.class,
                        MediaType.APPLICATION_JSON_TYPE);

        AppNodeMetricsProvider metricsProvider =
                contextResolver.getContext(AppNodeMetricsProvider.class);

        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        long count = metricsProvider.getCancelledJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /**
     * Gathers process statistics from every registered instrumentation statistics provider and
     * answers them in one list. The application name and version are only checked for presence;
     * the providers are queried by process name alone, with null passed when the query parameter
     * is absent.
     */
    @GET
    @Consumes("application/json")
    @Path("/{appName}/{appVersion}/processstat")
    public Response getProcessInstrumentationStatistics(@PathParam("appName") final String appName,
                                                         @PathParam("appVersion") final String appVersion,
                                                         @QueryParam("processName")  String processName) throws Exception {
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        // An absent process name is allowed, but one that is present and blank answers 404.
        if (processName != null && processName.trim().isEmpty()) {
            throw new NotFoundException(processName);
        }
        ProcessInfoList list = new ProcessInfoList();
        final
               ContextResolver<ProcessInstrumentationStatisticsProviderCollector> contextResolver = 
                          providers.getContextResolver(ProcessInstrumentationStatisticsProviderCollector.class,
                        		  MediaType.APPLICATION_JSON_TYPE);
        
        ProcessInstrumentationStatisticsProviderCollector statisticsProviderCollector = 
                         contextResolver.getContext(ProcessInstrumentationStatisticsProviderCollector.class);
        
        // A missing collector, or one with no providers, answers 503. An empty list in a 200
        // answer therefore means providers were asked and returned nothing.
        if (statisticsProviderCollector == null || statisticsProviderCollector.getProviders().isEmpty()) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        Collection<ProcessInfo> pInfoList = new ArrayList<ProcessInfo>();
        
        // Results are appended in provider order, and entries from different providers are kept
        // side by side without merging.
        for(ProcessInstrumentationStatisticsProvider provider : statisticsProviderCollector.getProviders()) {
            Collection<ProcessInfo> processInfoStat = provider.getProcessStatistics(processName);
            pInfoList.addAll(processInfoStat);         
        }
        list.setProcessInfoList(pInfoList);
        return Response.ok(list).build();
    } 
    
    /**
     * Same as the process statistics endpoint, but collects each provider's activity statistics
     * for the optional process name.
     */
    @GET
    @Consumes("application/json")
    @Path("/{appName}/{appVersion}/activitystat")
    public Response getActivityInstrumentationStatistics(@PathParam("appName") final String appName,
                                                          @PathParam("appVersion") final String appVersion,
                                                          @QueryParam("processName")  String processName) throws Exception {
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        if (processName != null && processName.trim().isEmpty()) {
            throw new NotFoundException(processName);
        }
        ActivityInfoList list = new ActivityInfoList();
        final ContextResolver<ProcessInstrumentationStatisticsProviderCollector> contextResolver = 
                                          this.providers.getContextResolver(ProcessInstrumentationStatisticsProviderCollector.class,
                                         MediaType.APPLICATION_JSON_TYPE);
        ProcessInstrumentationStatisticsProviderCollector statisticsProviderCollector = 
                      contextResolver.getContext(ProcessInstrumentationStatisticsProviderCollector.class);
        
        if (statisticsProviderCollector == null || statisticsProviderCollector.getProviders().isEmpty()) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // This local list shadows the injected providers field for the rest of the method. The
        // resolver lookup above runs before it is declared, which is why that lookup goes through
        // this.providers.
        List<ProcessInstrumentationStatisticsProvider> providers = statisticsProviderCollector.getProviders();
        
        Collection<ActivityInfo> pInfoList = new ArrayList<ActivityInfo>();
        
        for(ProcessInstrumentationStatisticsProvider provider : providers) {
            Collection<ActivityInfo> activityInfoStat = provider.getActivityStatistics(processName);
            pInfoList.addAll(activityInfoStat);
        }
        list.setActivityInfoList(pInfoList);
        return Response.ok(list).build(); 
     }
    
    /**
     * Switches on execution statistics collection for process instances or activities of one
     * application by creating a Configuration Admin factory configuration, unless a matching one
     * already exists. The method returns void, so JAX-RS answers 204 in both cases.
     */
    @POST
    @Path("/{appName}/{appVersion}/executionstat")
    public void startExecutionStatCollection(@PathParam("appName") final String appName,
                                             @PathParam("appVersion") final String appVersion,
                                             @QueryParam("entity") String entityName,
                                             @QueryParam("activityname") String activityName,
                                             @QueryParam("processname") String processName) throws Exception {
        if (appName == null || appName.trim().isEmpty()) {
            // Here the 404 messages name the missing field rather than echoing its value.
            throw new NotFoundException("Application Name");
        }
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException("Application Version");
        }
        
        if (entityName == null || entityName.trim().isEmpty()) {
            throw new NotFoundException("Entity Name");
        }
        
        // A missing activity name becomes the sentinel. A given activity name is refused with 405
        // when the entity is process, because process-instance collection takes no activity name.
        if (activityName == null || activityName.trim().isEmpty()) {
            activityName = DEFAULT_VALUE;
        } else {
            if ("process".equalsIgnoreCase(entityName)) {
            throw new NotAllowedException( "Activity name is not a valid argument for processinstance .", new String[0]);
            }
        }
        
        if (processName == null || processName.trim().isEmpty()) {
            processName = DEFAULT_VALUE;
        }
        
        
        boolean isProcess;
        // The entity is matched without regard to case, and anything other than process or
        // activity answers 405. This check runs after the activity name check, so entity process
        // with an activity name fails there first.
        if ("process".equalsIgnoreCase(entityName)) {
            isProcess = true;
        } else if ("activity".equalsIgnoreCase(entityName)) {
            isProcess = false;
        } else {
            throw new NotAllowedException( "Entity name is not valid. The valid names are [process | activity]", new String[0]);
        }
        final ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // The filter matches configurations of the chosen factory for this application and version
        // whose process name is the requested one or the sentinel, and whose activity name is the
        // requested one or the sentinel. For example, entity activity with process P and no
        // activity name finds a stored configuration for P or for the sentinel process; either one
        // skips creation.
        String filter = "(&(service.factoryPid="+(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin")+")("
        		+ "appName="+escapeFilterValue(appName)+")("
        		+ "appVersion="+escapeFilterValue(appVersion)+")(|("+
        		"processName="+escapeFilterValue(processName)+")("+
        		"processName="+DEFAULT_VALUE+"))(|( "+
        		"activityName="+escapeFilterValue(activityName)+")("+
        		"activityName="+DEFAULT_VALUE+")))";
        // A new configuration is created only when this lookup returns null. When it returns
        // configurations, nothing is changed.
        Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
       
        if (configurations == null) {
            // A null location leaves the new factory configuration unbound to any bundle. Its
            // properties are written by the update call below.
            Configuration configuration = configAdmin.createFactoryConfiguration(isProcess ? "com.tibco.bw.stat.processinstance.admin"
          		  : "com.tibco.bw.stat.activity.admin", null);
            
            Dictionary<String, Object> config = configuration.getProperties();
            // A newly created configuration has no properties until its first update, so an empty
            // table is started in that case.
            if (config == null) {
              config = new Hashtable<String, Object>();
            }
            // Absent names are stored as the sentinel, which is the value the start filters'
            // alternatives look for.
            config.put("appName", appName);
            config.put("appVersion", appVersion);
            config.put("activityName", activityName);
            config.put("processName", processName);
            // update persists the properties; until it runs, the new configuration holds none and
            // the filters above cannot match it.
            configuration.update(config);
        }

    } 
    
    /**
     * Switches off execution statistics collection by deleting the matching factory
     * configurations. Like the start handler it validates the same parameters, returns void and
     * answers 204.
     */
    @DELETE
    @Path("/{appName}/{appVersion}/executionstat")
    public void stopExecutionStatCollection(@PathParam("appName") final String appName,
                                            @PathParam("appVersion") final String appVersion,
                                            @QueryParam("entity") String entityName,
                                            @QueryParam("activityname") String activityName,
                                            @QueryParam("processname") String processName) throws Exception {
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        if (entityName == null || entityName.trim().isEmpty()) {
            throw new NotFoundException("Entity Name");
        }
        
        if (activityName == null || activityName.trim().isEmpty()) {
            activityName = DEFAULT_VALUE;
        } else {
            if ("process".equalsIgnoreCase(entityName)) {
            throw new NotAllowedException( "Activity name is not a valid argument for processinstance .", new String[0]);
            }
        }
        
        if (processName == null || processName.trim().isEmpty()) {
            processName = DEFAULT_VALUE;
        }


        boolean isProcess;
        if ("process".equalsIgnoreCase(entityName)) {
          isProcess = true;
        } else if ("activity".equalsIgnoreCase(entityName)) {
          isProcess = false;
        } else {
          throw new NotAllowedException( "Entity name is not valid. The valid names are [process | activity]", new String[0]);
        }
        
        final ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Unlike the start filter, process and activity names must match exactly. Deleting with
        // process P leaves a sentinel configuration in place, and deleting with no names removes
        // only the sentinel one.
        String filter = "(&(service.factoryPid="+(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin")+")("
        		+ "appName="+escapeFilterValue(appName)+")("
        		+ "appVersion="+escapeFilterValue(appVersion)+")("+
        		"processName="+escapeFilterValue(processName)+")( "+
        		"activityName="+escapeFilterValue(activityName)+"))";
        Configuration[] configuration = Utils.getFactoryConfiguration(configAdmin, filter);
        
        if (configuration != null) {
            // Every matching configuration is deleted. With none, the method does nothing and
            // still answers 204.
            for (Configuration config : configuration) {
              config.delete();
            }
        }
        
    }
    
    /**
     * Switches on process instrumentation statistics for an application by creating a factory
     * configuration that holds the application, version and process name. Nothing is created if a
     * configuration for the same process or for the sentinel already exists.
     */
    @POST
    @Consumes("application/json")
    @Path("/{appName}/{appVersion}/instrumentationstat")
    public void startInstrumentationStatCollection(@PathParam("appName") final String appName,
                                                   @PathParam("appVersion") final String appVersion,
                                                   @QueryParam("processname") String processName) throws Exception {
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        // Without a process name the sentinel is stored. A later start request for any process of
        // this application then finds that configuration through the filter's second alternative.
        if (processName == null || processName.trim().isEmpty()) {
            processName = DEFAULT_VALUE;
        }
        
        final ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // For example, process P matches an existing configuration for P or for the sentinel, so
        // an application-wide configuration blocks a per-process one from being created.
        String filter = "(&(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)("
          		+ "appName="+escapeFilterValue(appName)+")("
          		+ "appVersion="+escapeFilterValue(appVersion)+")(|("+
          		"processName="+escapeFilterValue(processName)+")("+
          		"processName="+DEFAULT_VALUE+")))";
        
        Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
        
        if (configurations == null) {
            Configuration configuration = configAdmin.createFactoryConfiguration("com.tibco.bw.stat.processinstrumentation.admin", null);
            
            Dictionary<String, Object> config = configuration.getProperties();
            if (config == null) {
              config = new Hashtable<String, Object>();
            }
            config.put("appName", appName);
            config.put("appVersion", appVersion);
            config.put("processName", processName);
            
            configuration.update(config);
        }
        
    }
    
    /**
     * Deletes the instrumentation configurations whose process name is exactly the given one, or
     * exactly the sentinel when none is given. It answers 204 whether or not any existed.
     */
    @DELETE
    @Consumes("application/json")
    @Path("/{appName}/{appVersion}/instrumentationstat")
    public void stopInstrumentationStatCollection(@PathParam("appName") final String appName,
                                                  @PathParam("appVersion") final String appVersion,
                                                  @QueryParam("processname") String processName) throws Exception {
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        if (processName == null || processName.trim().isEmpty()) {
            processName = DEFAULT_VALUE;
        }
        
        final ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
          }
        
        // Process name is matched exactly here, so removing P leaves any sentinel configuration
        // for the application untouched.
        String filter = "(&(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)("
          		+ "appName="+escapeFilterValue(appName)+")("
          		+ "appVersion="+escapeFilterValue(appVersion)+")("+
          		"processName="+escapeFilterValue(processName)+"))";
        
        Configuration[] configuration = Utils.getFactoryConfiguration(configAdmin, filter);
        
        if (configuration != null) {
            for (Configuration config : configuration) {
              config.delete();
            }
        }
        
    }
    
    
    /**
     * Lists active process instances from the BWEngineStatisticsManager. The path name and the
     * optional version and process name query values are passed as they are, null included, with
     * no blank checks.
     */
    @GET
    @Path("/{appName}/activeprocessinstances")
    public Response getRunningProcesseInstancesDetail(@PathParam("appName") String appName, 
    										 @QueryParam("appVersion") String appVersion,
                                             @QueryParam("processName") String processName) throws Exception {
    	final
    	ContextResolver<BWEngineStatisticsManager> contextResolver =
    	        providers.getContextResolver(BWEngineStatisticsManager.class,
    	                MediaType.APPLICATION_JSON_TYPE);
    	
    	BWEngineStatisticsManager statManagerService = 
    			                         contextResolver.getContext(BWEngineStatisticsManager.class);
    	
    	if (statManagerService == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
    	
        ProcessInstanceInfoList list = new ProcessInstanceInfoList();
        Collection<ProcessInstanceInfo> pInfoList = statManagerService.getActiveProcesseInstancesForProcess(appName, appVersion, processName);
        list.setProcessInfoList(pInfoList);
        return Response.ok(list).build();
    }

    /**
     * Answers true when any process instrumentation configuration exists for the application and
     * version, whatever its process name, and false otherwise.
     */
    @GET
    @Path("/{appName}/{appVersion}/instrumentationstat")
    public Response instrumentationStatCollectionEnabled(@PathParam("appName") final String appName,
                                                         @PathParam("appVersion") final String appVersion,
                                                         @QueryParam("processname") String processName) throws Exception {
        boolean enabled = false;
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        }
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }
        
        if (processName == null || processName.trim().isEmpty()) {
            processName = DEFAULT_VALUE;
        }
        
        final ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Only the factory, application and version take part in the match.
        String filter = "(&(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)("
          		+ "appName="+escapeFilterValue(appName)+")("
          		+ "appVersion="+escapeFilterValue(appVersion)+"))";
        
        // Only a null result from the lookup counts as disabled.
        Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
        
        if (configurations != null) {
            enabled = true;
        }
        
        return Response.ok(enabled).build();
    }
    
    /**
     * Answers true when any configuration of the process-instance or activity factory, chosen by
     * the entity, exists for the application and version. The process and activity names do not
     * narrow the match.
     */
    @GET
    @Path("/{appName}/{appVersion}/executionstat")
    public Response executionStatCollectionEnabled(@PathParam("appName") final String appName,
                                                                           @PathParam("appVersion") final String appVersion,
                                                                           @QueryParam("entity") String entityName,
                                                                           @QueryParam("activityname") String activityName,
                                                                           @QueryParam("processname") String processName) throws Exception {
        boolean enabled = false;
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException("Application Name");
        }
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException("Application Version");
        }
        
        if (entityName == null || entityName.trim().isEmpty()) {
            throw new NotFoundException("Entity Name");
        }
        
        // Unlike the start and stop handlers, a given activity name is accepted here even when the
        // entity is process.
        if ("activity".equalsIgnoreCase(entityName) && activityName == null) {
            activityName = DEFAULT_VALUE;
        } 
        
        if (processName == null || processName.trim().isEmpty()) {
            processName = DEFAULT_VALUE;
        }
        boolean isProcess;
        if ("process".equalsIgnoreCase(entityName)) {
            isProcess = true;
        } else if ("activity".equalsIgnoreCase(entityName)) {
            isProcess = false;
        } else {
            throw new NotAllowedException( "Entity name is not valid. The valid names are [process | activity]", new String[0]);
        }
        final ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // Only the factory, application and version go into the filter, so a configuration for any
        // process or activity makes the answer true.
        String filter = "(&(service.factoryPid="+(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin")+")("
        		+ "appName="+escapeFilterValue(appName)+")("
        		+ "appVersion="+escapeFilterValue(appVersion)+"))"
        		;
        
        Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
       
        if (configurations != null) {
            enabled = true;
        }
        
        return Response.ok(enabled).build();
    } 
    
    /**
     * Serves the process list stored in the JVM system properties under PROCESS_LIST. An absent or
     * empty list answers 404 with a text message.
     */
    @GET
    @Path("/process")
    public Response getProcesses(@QueryParam("name") String name, @QueryParam("version") String version) throws Exception {
    	Properties props = System.getProperties();
		// The value is cast without a check, so the element type of the stored list is not
		// verified here.
		List<BWProcessDto> processes = (List<BWProcessDto>) props.get(PROCESS_LIST);
    	if(processes == null || processes.isEmpty()) {
    		return Response.status(Response.Status.NOT_FOUND).entity("BW Processes not found").build();
    	}
    	return Response.status(Response.Status.OK).entity(processes).build();
    }
}
