/*
 * Accepts posted activity-instance statistics as a raw string and persists them asynchronously.
 * The POST handler resolves the StatisticsProvider through the Providers registry and rejects a
 * missing provider or body with 400. Otherwise it queues a DefaultDispatcher on a shared thread
 * pool and answers 201 at once. The dispatcher then calls the provider stored in the enclosing
 * instance's field, so persistence runs after the response has gone and its failures reach only
 * the log.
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

@Path("/activitystats")
@Produces(MediaType.APPLICATION_JSON)
public class ActivityInstanceStatistics {
    private static final Logger logger = LoggerFactory.getLogger(ActivityInstanceStatistics.class);
    @Context
    private UriInfo uriInfo;
    private static final String DB_INITIALIZATION_FAILED = "Activity Stats Database initialization Error";
    private static final String DB_INSERT_FAILED = "Activity instance stats insert failed";

    @Context
    private Providers providers;
    /**
     * Static, so every request to this resource shares the same ten threads; tasks beyond ten wait
     * in the pool's unbounded queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(10);
    /**
     * Overwritten on each request, and read later by a dispatcher thread through the inner class's
     * link to this instance.
     */
    private StatisticsProvider provider = null;
    private ContextResolver<StatisticsProvider> resolver = null;

    @POST
    @Path("/instances")
    public Response setActivityInstanceStats(String activityStats) throws Exception {
        resolver = providers.getContextResolver(StatisticsProvider.class,
                MediaType.APPLICATION_JSON_TYPE);

        logger.debug(activityStats);
        if (logger.isInfoEnabled()) {
            logger.info("Inserting activity stats ");
        }

        // Obtain the statistics provider
        provider = resolver.getContext(StatisticsProvider.class);

        // Checked before the body, so a failed lookup gives 400 with the initialization message
        // even when the body is also null.
        if (provider == null) {
            logger.error("DB Provider is Null : " + DB_INITIALIZATION_FAILED);
            throw new WebApplicationException(DB_INITIALIZATION_FAILED,
                    Response.Status.BAD_REQUEST);
        }

        if (activityStats == null) {
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        } else {

            // Send the statistics to processing threads
            pool.submit(new DefaultDispatcher(activityStats));
            // A 201 with the request URI as Location means only that the payload was queued.
            return Response.created(uriInfo.getAbsolutePath()).build();
        }
    }

    class DefaultDispatcher implements Runnable {
        private String activityStats;

        public DefaultDispatcher(String activityStats) {
            this.activityStats = activityStats;
        }

        public void run() {
            try {
                // Persisting the activity instance statistics
                provider.setApplicationActivityStats(activityStats);
            } catch (Exception e) {
                // The failure can only be logged because the caller already has its response. The
                // exception itself is passed to the logger.
                logger.error(DB_INSERT_FAILED, e);
            }
        }
    }
}
