/*
 * Runs the lifecycle of the connection shared resource. create wraps the configuration map in an
 * OERPConnectionResource and registers it through a resource reference descriptor. start checks
 * the thread count, gives the resource a fixed-size thread pool and then starts it. stop and
 * delete shut the pool down before stopping the resource. update rebuilds the resource through
 * create, while hotUpdate changes connection and OAuth settings in place on the running instance
 * and asks for a new access token when any OAuth setting changed. Failures while building the
 * reference or starting are logged at error level and rethrown as OERPConnectionException, with
 * the original exception as the cause.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import com.tibco.bw.sharedresource.oerpconnection.runtime.oauth.OERPOAuthHandler;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OERPConnectionResourceFactory implements SharedResourceFactory, OERPConnectionConstants {

    @Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws OERPConnectionException {
		ResourceDependencyHandler handler = null;

		// Any ResourceException from building the descriptor arrives here already wrapped as
		// OERPConnectionException.
		ResourceReferenceDescriptor reference = buildResourceReference(context);
		handler = new ResourceDependencyHandler(reference);

		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.OFCAS_CREATE_SR,
					new Object[] { context.getSharedResourceName() });
		return handler;
	}

	private ResourceReferenceDescriptor buildResourceReference(
			SharedResourceContext context) throws OERPConnectionException {
		
		// The same map is passed to the resource constructor and stored as the descriptor
		// configuration, and its ".name" entry becomes the descriptor name.
		Map<String, ?> properties = context.getSharedResourceConfiguration();

		OERPConnectionResource connectionResource = new OERPConnectionResource(
				properties);

		// The business interface is the resource class name, and the type is the string form of
		// RESOURCENAME_QNAME from OERPConnectionConstants.
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(RESOURCENAME_QNAME.toString())
				.withResource(connectionResource)
				.withConfiguration(properties)
				.withBusinessInterface(OERPConnectionResource.class.getName());

		ResourceReferenceDescriptor reference = null;
		
		try {
			reference = builder.build();
		} catch (ResourceException e) {

			// One parameter array feeds both the log entry and the thrown message, so both show
			// the same resource name and cause text.
			Object[] parameter = new Object[] { context.getSharedResourceName(), e.toString() };
			if (context.getSharedResourceLogger().isErrorEnabled()) {
				
				context.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_BUILD_RESOURCE_REF_FAILED,
						parameter);
			}
				
			throw new OERPConnectionException(new LocalizedMessage(RuntimeMessageBundle.OFCAS_BUILD_RESOURCE_REF_FAILED,
					parameter), e);
		}
		
		return reference;
	}

	@Override
	public void delete(SharedResourceContext context) {

		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.OFCAS_DELETE_SR,
					new Object[] { context.getSharedResourceName() });

		// The instance is null when nothing was created, and then neither the pool nor the
		// resource is touched.
		OERPConnectionResource resource = (OERPConnectionResource) context
				.getSharedResourceInstance();

		if (resource != null) {
			// The pool is shut down before resource.stop. Shutdown lets running tasks finish but
			// refuses new ones, which then fail in BlockingThreadPoolPolicy with
			// RejectedExecutionException.
			stopThreadPool(context);
			resource.stop(context);
		}

	}

	@Override
	public String getName() {

		return "Oracle Fusion Suite Connection Managed Service Factory";
	}

	@Override
	public void start(SharedResourceContext context)
			throws OERPConnectionException, NullPointerException {

		// check the created ConnectionResource Instance and start to work.
		OERPConnectionResource resource = (OERPConnectionResource) context.getSharedResourceInstance();

		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.OFCAS_START_SR,
					new Object[] { context.getSharedResourceName() });

		// get and check for configured max number of threads
		Integer threadNum = resource.getThreadNum();
		// The valid range is 1 to 100 inclusive. For example, a configured 0 or 150 is logged with
		// the default and replaced by 8.
		if (threadNum < 1 || threadNum > 100) {
			if (context.getSharedResourceLogger().isWarnEnabled())
				context.getSharedResourceLogger().warn(
					RuntimeMessageBundle.OFCAS_THREAD_NO_INVALID,
					new Object[] { context.getSharedResourceName(),
					threadNum, 8 });
			
			threadNum = 8;
			// The corrected count is written back so later reads of getThreadNum agree with the
			// pool size.
			resource.setThreadNum(threadNum);
		}
		
		if (context.getSharedResourceLogger().isInfoEnabled())
			context.getSharedResourceLogger().info(
					RuntimeMessageBundle.OFCAS_THREAD_NUM,
					new Object[] { context.getSharedResourceName(),
					threadNum.toString() });

		// print out the authentication type, basic or oauth.
		if (context.getSharedResourceLogger().isInfoEnabled())
			context.getSharedResourceLogger().info(
					RuntimeMessageBundle.OFCAS_AUTH_TYPE,
					new Object[] { context.getSharedResourceName(),
					resource.getAuthType() });

		if (resource != null) {
			try {
				// Core and maximum size are both threadNum, so the pool has a fixed size and the
				// 60-second keep-alive has no extra threads to time out. A non-fair
				// SynchronousQueue holds no tasks, so once all threads are busy each submission
				// goes to BlockingThreadPoolPolicy. With 8 threads, a ninth concurrent task waits
				// there until one of them is free.
				resource.setThreadPool(new ThreadPoolExecutor(
						threadNum, threadNum, 60, TimeUnit.SECONDS,
						new SynchronousQueue<Runnable>(false),
						new BlockingThreadPoolPolicy()));
				// The pool is set before resource.start runs.
				resource.start(context);
			} catch (Exception ex) {
				// Any exception from creating the pool or starting the resource, runtime ones
				// included, is logged and then wrapped.
				Object[] parameter = new Object[] { context.getSharedResourceName(), ex.toString() };
				if (context.getSharedResourceLogger().isErrorEnabled()) {
					context.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_START_SR_FAILED,
							parameter);
				}
					
				throw new OERPConnectionException(new LocalizedMessage(RuntimeMessageBundle.OFCAS_START_SR_FAILED,
						parameter), ex);
			}
		}

    }
    
    /**
     * Uses shutdown, not shutdownNow, and returns without waiting for running tasks to finish.
     */
    public void stopThreadPool(SharedResourceContext context) {
    	
		OERPConnectionResource resource = (OERPConnectionResource) context
				.getSharedResourceInstance();
		
        // The pool is null if start never reached setThreadPool.
        if (resource.getThreadPool()!=null) {
        	resource.getThreadPool().shutdown();
        }
    }

	@Override
	public void stop(SharedResourceContext context) {
		
		OERPConnectionResource resource = (OERPConnectionResource) context
				.getSharedResourceInstance();

		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.OFCAS_STOP_SR,
					new Object[] { context.getSharedResourceName() });

		if (resource != null) {
			
			// Same order as delete: the pool first, then the resource.
			stopThreadPool(context);
			resource.stop(context);
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws OERPConnectionException {
		
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.OFCAS_UPDATE_SR,
					new Object[] { context.getSharedResourceName() });
		// Builds a new handler from the current configuration and leaves the running instance
		// unchanged.
		return create(context);
	}
	
	
	@Override
	public void hotUpdate(SharedResourceContext srContext)
			throws SharedResourceLifeCycleFault {
		
		// updateSR throws no checked exception, so hotUpdate never raises
		// SharedResourceLifeCycleFault from here.
		updateSR(srContext);
	}

	public void updateSR(SharedResourceContext context) {
		
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.OFCAS_HOT_UPDATE,
					new Object[] { context.getSharedResourceName() });

		// A key that is missing or mapped to null leaves the matching setting unchanged.
		Map<String, ?> config = context.getSharedResourceConfiguration();

		String authUrl = (String) config.get("authUrl");
		String basicAuthUserName = (String) config.get("basicAuthUserName");
		String oAuthIdentityUrl = (String) config.get("oAuthIdentityUrl");
		String oAuthClientId = (String) config.get("oAuthClientId");
		String oAuthScope = (String) config.get("oAuthScope");
		String oAuthCertificateAlias = (String) config.get("oAuthCertificateAlias");
		String oAuthCertificate = (String) config.get("oAuthCertificate");

		boolean isOAuth = false;
		
		OERPConnectionResource oerpConnectionResource = (OERPConnectionResource) context
				.getSharedResourceInstance();

		// Comparison ignores case, so a new value that differs only in letter case is not applied.
		if(authUrl!=null && !oerpConnectionResource.getUrl().equalsIgnoreCase(authUrl)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_URL,
						new Object[] { authUrl });
			
			oerpConnectionResource.setUrl(authUrl);
			// Every applied change sets the hot-update flag. This method never clears it.
			oerpConnectionResource.setHotUpdateInvoked(true);
		}
		
		if(basicAuthUserName!=null && !oerpConnectionResource.getUserName().equalsIgnoreCase(basicAuthUserName)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_USER_NAME,
						new Object[] { basicAuthUserName });
			
			oerpConnectionResource.setUserName(basicAuthUserName);
			oerpConnectionResource.setHotUpdateInvoked(true);
		}

		if(oAuthIdentityUrl!=null && !oerpConnectionResource.getIdentityServerUrl().equalsIgnoreCase(oAuthIdentityUrl)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_ID_SERVER_URL,
						new Object[] { oAuthIdentityUrl });
			
			// Only the five OAuth settings set isOAuth. A changed URL or user name alone does not
			// request a token.
			isOAuth = true;
			oerpConnectionResource.setIdentityServerUrl(oAuthIdentityUrl);
			oerpConnectionResource.setHotUpdateInvoked(true);
		}

		if(oAuthClientId!=null && !oerpConnectionResource.getClientId().equalsIgnoreCase(oAuthClientId)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_CLIENT_ID,
						new Object[] { oAuthClientId });
			
			isOAuth = true;
			oerpConnectionResource.setClientId(oAuthClientId);
			oerpConnectionResource.setHotUpdateInvoked(true);
		}

		if(oAuthScope!=null && !oerpConnectionResource.getScope().equalsIgnoreCase(oAuthScope)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_SCOPE,
						new Object[] { oAuthScope });
			
			isOAuth = true;
			oerpConnectionResource.setScope(oAuthScope);
			oerpConnectionResource.setHotUpdateInvoked(true);
		}

		if(oAuthCertificateAlias!=null && !oerpConnectionResource.getCertificateAlias().equalsIgnoreCase(oAuthCertificateAlias)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_CERTIFICATE_ALIAS,
						new Object[] { oAuthCertificateAlias });
			
			isOAuth = true;
			oerpConnectionResource.setCertificateAlias(oAuthCertificateAlias);
			oerpConnectionResource.setHotUpdateInvoked(true);
		}

		if(oAuthCertificate!=null && !oerpConnectionResource.getCertificateUrl().equalsIgnoreCase(oAuthCertificate)) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_CERTIFICATE,
						new Object[] { oAuthCertificate });
			
			isOAuth = true;
			oerpConnectionResource.setCertificateUrl(oAuthCertificate);
			oerpConnectionResource.setHotUpdateInvoked(true);
		}

		// any changed OAuth setting requires a fresh access token
		if(isOAuth) {
			
			if (context.getSharedResourceLogger().isInfoEnabled())
				context.getSharedResourceLogger().info(
						RuntimeMessageBundle.OFCAS_HOT_UPDATE_ACCESS_TOKEN,
						new Object[] { oAuthCertificate });
			
			// The handler is built after all setters have run, so it sees every new value. A
			// single token request is made however many OAuth settings changed; for example, new
			// scope and client ID give one request.
			OERPOAuthHandler oauthAuthHandler = new OERPOAuthHandler(oerpConnectionResource, context);
			oauthAuthHandler.requestAccessToken(oerpConnectionResource);
		}
	}

    // blocks the submitting thread until a pool thread takes the task
    class BlockingThreadPoolPolicy implements RejectedExecutionHandler {

        /**
         * The shutdown check comes first so that a task is not parked for a pool that will never
         * take it. The exception message is the literal prefix followed by the task's toString.
         */
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor.isShutdown()) {
                throw new RejectedExecutionException("COULDNOT_SUBMIT_TASK" + r);
            }
            try {
                // put on the SynchronousQueue returns only when a pool thread takes the task,
                // which keeps the caller waiting.
                executor.getQueue().put(r);
            } catch (InterruptedException e) {
                // An interrupt while waiting is rethrown unchecked, with the InterruptedException
                // as the cause.
                throw new RuntimeException("COULDNOT_SUBMIT_TASK" + r, e);
            }
        }

    }
    
}
