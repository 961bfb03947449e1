/*
 * Posts process, activity and transition execution stats as JSON to a REST endpoint and turns
 * transport and HTTP failures into ClientException with a status code. initConnection loads the
 * endpoint settings once from Activator.getConfigProperties and must run before any publish call,
 * since each publish reads them. Each publish method checks its argument, lazily creates its
 * Jersey client, builds the base URI from protocol, host, optional port and context, appends the
 * endpoint path for its stats kind and posts. Activity stats use their own client while process
 * and transition stats share another, and all three map errors the same way.
 */
package com.tibco.bw.thor.management.execution.stats.rest.client;

import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.execution.stats.rest.Activator;
import com.tibco.bw.thor.management.execution.stats.rest.RESTConstants;

import java.net.ConnectException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.message.internal.MessageBodyProviderNotFoundException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTProvider implements ExecutionStatsHelper {

	private Client jerseyClient;

	private Client jerseyClientActivity;

	private final Logger logger = LoggerFactory.getLogger(RESTProvider.class);
	
	/**
	 * Protocol copied from config by both client init methods and read by createURL; it stays null
	 * until one of them has run.
	 */
	private String scheme;

	private final String type = "REST";
	
    /**
     * Null until initConnection runs; after that it holds the map from Activator and is never
     * replaced.
     */
    private Map<String, String> config = null;
    
    /**
     * Taken once at construction; its isPCF answer decides whether createURL includes the port.
     */
    private final ContianerInfo continerInfo = ContianerInfo.get();


	/**
	 * Registers Jackson so the stats object is written as JSON. Each process or transition publish
	 * reuses one client and rereads the protocol.
	 */
	private synchronized void initSimpleClient() {
		// A fresh ClientConfig is built on every call but is only used when the client has not
		// been created yet.
		ClientConfig clientConfig = new ClientConfig();
		clientConfig.register(JacksonFeature.class);
		// config.get throws NullPointerException here if initConnection has not run, and because
		// this runs before the publish methods' try blocks that exception reaches the caller
		// unwrapped.
		scheme = config.get(RESTConstants.REST_PROTOCOL_PROPERTY);
		if (jerseyClient == null) {
			jerseyClient = JerseyClientBuilder.createClient(clientConfig);
		}
	}

	/**
	 * Same steps as initSimpleClient, but fills the separate client used only for activity stats,
	 * so activity posts never share a client with process and transition posts.
	 */
	private synchronized void initSimpleClientForActivity() {
		ClientConfig clientConfig = new ClientConfig();
		clientConfig.register(JacksonFeature.class);
		scheme = config.get(RESTConstants.REST_PROTOCOL_PROPERTY);
		if (jerseyClientActivity == null) {
			jerseyClientActivity = JerseyClientBuilder.createClient(clientConfig);
		}
		
	}

	private URI createURL() throws URISyntaxException {
		URI url = null;
		if (continerInfo.isPCF()) {
			url = new URI(scheme + "://" + config.get(RESTConstants.REST_HOST_PROPERTY) + config.get(RESTConstants.REST_CONTEXT_PROPERTY));
		} else {
			url = new URI(scheme + "://" + config.get(RESTConstants.REST_HOST_PROPERTY) + ":" + config.get(RESTConstants.REST_PORT_PROPERTY) + config.get(RESTConstants.REST_CONTEXT_PROPERTY));
		}

		return url;
	}

	@Override
    public void initConnection() {
        synchronized (this) {
            // Checked under the lock so concurrent callers load the settings once; later calls
            // keep the first map even if system properties have changed since.
            if (this.config == null) {
                this.config = Activator.getConfigProperties();
            }
        }
		
	}

	@Override
	public void publishActivityExecutionStats(Object activityInstance) throws ClientException {

		if (activityInstance == null) {
			// Thrown before the try block, so the ClientException handler below does not log it.
			throw new ClientException(Response.Status.BAD_REQUEST.getStatusCode(), "Stats argument cannot be null",null);
		}

		logger.debug(new StringBuilder().append("ActivityExectionStats").append(activityInstance.toString()).toString());
		initSimpleClientForActivity();
		try {
			final URI uri = createURL();
			final WebTarget target = jerseyClientActivity.target(uri);
			logger.debug("Publishing Activity stats");
			final Response response = target.path(config.get(RESTConstants.REST_ACTIVITY_ENDPOINT_PROPERTY)).request().post(
			Entity.entity(activityInstance, MediaType.APPLICATION_JSON_TYPE));
			logger.info(response.toString());
			response.close();
			// Any status outside 2xx becomes a ClientException with that status and reason phrase;
			// for example a 404 gives ClientException(404, "Not Found"), which the first catch
			// logs and rethrows unchanged.
			if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
				throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(),null);
			}
		} catch (final ClientException e1) {
			logger.info(e1.getMessage());
			throw e1;
		} catch (final ProcessingException e1) {
			if (e1.getCause() instanceof ConnectException) {
				throw new ClientException(503, e1.getCause().getMessage(), e1.getCause());
			} else if (e1.getCause() instanceof IllegalStateException) {
				throw new ClientException(503, e1.getCause().getMessage(), e1.getCause());
			} else if (e1 instanceof MessageBodyProviderNotFoundException) {
				throw new ClientException(503, e1.getMessage(), e1.getCause());
			}
			throw new ClientException(500, e1.getMessage(), e1);
		} catch (final Exception e1) {
			throw new ClientException(500, e1.getMessage(), e1);
		}
	}

	@Override
	public void publishProcessExecutionStats(Object processInstance) throws ClientException {

		if (processInstance == null) {
			throw new ClientException(Response.Status.BAD_REQUEST.getStatusCode(), "Stats argument cannot be null", null);
		}

		logger.debug(new StringBuilder().append("ProcessExectionStats").append(processInstance.toString()).toString());
		// Process and transition stats share jerseyClient, so both rely on initSimpleClient having
		// created it.
		initSimpleClient();
		try {
			final URI uri = createURL();
			final WebTarget target = jerseyClient.target(uri);
			logger.debug("Publishing Process stats");
			final Response response = target.path(config.get(RESTConstants.REST_PROCESS_ENDPOINT_PROPERTY)).request().post(
			Entity.entity(processInstance, MediaType.APPLICATION_JSON_TYPE));
			logger.info(response.toString());
			response.close();
			if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
				throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(),null);
			}
		} catch (final ClientException e1) {
			logger.info(e1.getMessage());
			throw e1;
		} catch (final ProcessingException e1) {
			if (e1.getCause() instanceof ConnectException) {
				throw new ClientException(503, e1.getCause().getMessage(), e1.getCause());
			} else if (e1.getCause() instanceof IllegalStateException) {
				throw new ClientException(503, e1.getCause().getMessage(), e1.getCause());
			} else if (e1 instanceof MessageBodyProviderNotFoundException) {
				throw new ClientException(503, e1.getMessage(), e1.getCause());
			}
			throw new ClientException(500, e1.getMessage(), e1);
		} catch (final Exception e1) {
			throw new ClientException(500, e1.getMessage(), e1);
		}
	}	

	@Override
	public String getProviderType() {
		return type;
	}


	@Override
	public void publishTransitionExecutionStats(Object transitionInstance) throws Exception {
		if (transitionInstance == null) {
			throw new ClientException(Response.Status.BAD_REQUEST.getStatusCode(), "Stats argument cannot be null",null);
		}

		logger.debug(new StringBuilder().append("TransitionExectionStats").append(transitionInstance.toString()).toString());
		// Uses the same client as process stats; only the endpoint path differs.
		initSimpleClient();
		try {
			final URI uri = createURL();
			final WebTarget target = jerseyClient.target(uri);
			logger.debug("Publishing transition stats");
			final Response response = target.path(config.get(RESTConstants.REST_TRANSITION_ENDPOINT_PROPERTY)).request().post(
			Entity.entity(transitionInstance, MediaType.APPLICATION_JSON_TYPE));
			logger.info(response.toString());
			response.close();
			if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
				throw new ClientException(response.getStatus(), response.getStatusInfo().getReasonPhrase(),null);
			}
		} catch (final ClientException e1) {
			logger.info(e1.getMessage());
			throw e1;
		} catch (final ProcessingException e1) {
			if (e1.getCause() instanceof ConnectException) {
				throw new ClientException(503, e1.getCause().getMessage(), e1.getCause());
			} else if (e1.getCause() instanceof IllegalStateException) {
				throw new ClientException(503, e1.getCause().getMessage(), e1.getCause());
			} else if (e1 instanceof MessageBodyProviderNotFoundException) {
				throw new ClientException(503, e1.getMessage(), e1.getCause());
			}
			throw new ClientException(500, e1.getMessage(), e1);
		} catch (final Exception e1) {
			throw new ClientException(500, e1.getMessage(), e1);
		}		
	}
}
