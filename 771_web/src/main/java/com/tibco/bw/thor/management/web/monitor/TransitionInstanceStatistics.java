/*
 * Accepts posted transition-instance statistics as a string and stores them asynchronously. The
 * POST handler looks up the StatisticsProvider through the Providers registry and returns 400 when
 * it or the body is missing. Otherwise it hands the string to a DefaultDispatcher on a static
 * ten-thread pool and returns 201 before the insert runs. The dispatcher calls the provider held
 * by the resource instance and logs any failure.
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

@Path("/transitionstats")
@Produces(MediaType.APPLICATION_JSON)
public class TransitionInstanceStatistics {
    private static final Logger logger = LoggerFactory.getLogger(TransitionInstanceStatistics.class);
    @Context
    private UriInfo uriInfo;
    private static final String DB_INITIALIZATION_FAILED = "Transition Stats Database initialization Error";
    private static final String DB_INSERT_FAILED = "Transition instance stats insert failed";
    @Context
    private Providers providers;
    private StatisticsProvider provider = null;
    private ContextResolver<StatisticsProvider> resolver = null;
    /**
     * Each statistics resource has its own static pool field, so transition inserts get ten
     * threads of their own.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(10);

    @POST
    @Path("/instances")
    public Response setTransitionInstanceStats(String transitionStats) throws Exception {
        // The resolver and provider are fetched again on every request; this class keeps nothing
        // between calls.
        resolver = providers.getContextResolver(StatisticsProvider.class,
                MediaType.APPLICATION_JSON_TYPE);

        logger.debug(transitionStats);
        if (logger.isInfoEnabled()) {
            logger.info("Inserting transition stats ");
        }
        // Obtain the statistics provider
        provider = resolver.getContext(StatisticsProvider.class);

        if (provider == null) {
            logger.error("Provider Null " + DB_INITIALIZATION_FAILED);
            throw new WebApplicationException(DB_INITIALIZATION_FAILED,
                    Response.Status.BAD_REQUEST);
        }

        // Only null is rejected here; an empty or malformed string is still queued, and any error
        // from it appears in the insert log.
        if (transitionStats == null) {
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        } else {

            pool.submit(new DefaultDispatcher(transitionStats));
            // The 201 is sent before the insert runs, so it does not confirm storage.
            return Response.created(uriInfo.getAbsolutePath()).build();
        }
    }

    class DefaultDispatcher implements Runnable {
        private String transitionStats;

        public DefaultDispatcher(String transitionStats) {
            this.transitionStats = transitionStats;
        }

        public void run() {
            try {
                // Persisting the transition instance statistics
                provider.setApplicationTransitionStats(transitionStats);
            } catch (Exception ex) {
                // Logged together with the exception; the Future returned by submit is discarded,
                // so this log is the only trace.
                logger.error(DB_INSERT_FAILED, ex);
            }
        }
    }
}
