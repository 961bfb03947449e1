/*
 * Accepts posted process-instance statistics as a string and persists them off the request thread.
 * The POST handler resolves a StatisticsProvider and returns 400 when it or the body is missing.
 * Otherwise it queues a DefaultDispatcher on a static ten-thread pool and replies 201 straight
 * away, so storage errors surface only in the log.
 */
package com.tibco.bw.thor.management.web.monitor;

import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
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

@Path("/processstats")
@Produces(MediaType.APPLICATION_JSON)
public class ProcessInstanceStatistics {
    private static final Logger logger = LoggerFactory.getLogger(ProcessInstanceStatistics.class);
    @Context
    private UriInfo uriInfo;
    private static final String DB_INITIALIZATION_FAILED = "Process Stats Database initialization Error";
    private static final String DB_INSERT_FAILED = "Process instance stats insert failed";
    @Context
    private Providers providers;
    /**
     * Assigned by each request; the dispatcher reads this field when it runs, not at submit time.
     */
    private StatisticsProvider provider = null;
    private ContextResolver<StatisticsProvider> resolver = null;
    private static final ExecutorService pool = Executors.newFixedThreadPool(10);

    @POST
    @Path("/instances")
    public Response setProcessInstanceStats(String processStats) throws Exception {
        resolver = providers.getContextResolver(StatisticsProvider.class,
                MediaType.APPLICATION_JSON_TYPE);

        logger.debug(processStats);
        if (logger.isInfoEnabled()) {
            logger.info("Inserting process stats ");
        }

        // Obtain the statistics provider
        provider = resolver.getContext(StatisticsProvider.class);

        // Unlike the status resources, this resource answers an absent provider with 400, not 500.
        if (provider == null) {
            logger.error("Provider Null " + DB_INITIALIZATION_FAILED);
            throw new WebApplicationException(DB_INITIALIZATION_FAILED,
                    Response.Status.BAD_REQUEST);
        }

        if (processStats == null) {
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        } else {
            // Submitted only after both checks pass, so only non-null payloads with a resolved
            // provider are queued.
            pool.submit(new DefaultDispatcher(processStats));
            return Response.created(uriInfo.getAbsolutePath()).build();
        }
    }

    /**
     * Holds only the payload; the provider comes from the enclosing resource instance.
     */
    class DefaultDispatcher implements Runnable {
        private String processStats;

        public DefaultDispatcher(String processStats) {
            this.processStats = processStats;
        }

        public void run() {
            try {
                // Persisting the process instance statistics
                provider.setApplicationProcessStats(processStats);

            } catch (Exception ex) {
                // The request has already been answered with 201, so a lost insert is visible only
                // here.
                logger.error(DB_INSERT_FAILED, ex);
            }
        }
    }
}
