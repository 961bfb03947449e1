/*
 * Runs one prepared HTTP request on a shared Apache client as a Callable, so it can be submitted
 * to an executor. Each call() builds a fresh HttpClientContext that carries the transport
 * context's subject, executes the request, stores the response in a field and returns it. Send,
 * receive and failure times are logged with the thread name and job id, but only when a logger was
 * given and the timing flag is on. Any exception is logged and then rethrown unchanged.
 */
package com.tibco.bw.sharedresource.http.client.httpcomponents;

import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.TransportApplication;
import com.tibco.bw.sharedresource.http.client.runtime.Resources;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Each call() executes the same request again and overwrites the stored response, so an instance
 * is meant to run once.
 */
public class HttpComponentsRequestor implements Callable<HttpResponse> 
{
  /**
   * Stays null when the first constructor is used, which turns off every timing log line.
   */
  protected SharedResourceLogger logger = null;
    private final HttpRequestBase request;
    private final TransportContext ctx;
    private final CloseableHttpClient client;
    private final String jobId;
    /**
     * Off by default; only the constructors that take a timing flag can switch it on.
     */
    private boolean logTime = false;

    private CloseableHttpResponse response;
    /**
     * Formatter owned by this instance, giving the date and the time down to milliseconds;
     * SimpleDateFormat is not thread-safe, so one instance should not run call() on several
     * threads at once.
     */
    private final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd "+"HH:mm:ss.SSS");


    HttpComponentsRequestor(final CloseableHttpClient client, final HttpRequestBase request, final TransportContext ctx, final TransportApplication replyProcessor,
            final TransportDriver driver) {
        this.request = request;
        this.ctx = ctx;
        this.client = client;
        // "-" keeps the JobID slot filled in the log lines; this constructor leaves logger null,
        // so no timing lines are written.
        this.jobId = "-";
    }

    HttpComponentsRequestor(final CloseableHttpClient client, final HttpRequestBase request, final TransportContext ctx, final TransportApplication replyProcessor,
            final TransportDriver driver, final String jobId,final boolean  logTime,SharedResourceLogger logger) {
        this.request = request;
        this.ctx = ctx;
        this.client = client;
        this.jobId = jobId;
        this.logTime = logTime;
        this.logger = logger;
    }

    HttpComponentsRequestor(final CloseableHttpClient client, final HttpRequestBase request, final TransportContext ctx, final TransportApplication replyProcessor,
            final TransportDriver driver, final String jobId,final boolean  logTime ,final HTTPClientConfiguration clientConfig,SharedResourceLogger logger) {
       // Delegates to the eight-argument constructor with the same client, request, context, job
       // id, flag and logger.
       this(client,request,ctx,replyProcessor,driver,jobId,logTime,logger);
    }

    HttpComponentsRequestor(final CloseableHttpClient client, final HttpRequestBase request, final TransportContext ctx, final HttpComponentsTransportDriverImpl driver,
             final String jobId, final HTTPClientConfiguration config,final Boolean logTime,SharedResourceLogger logger) {
        this.request = request;
        this.ctx = ctx;
        this.client = client;
        this.jobId = jobId;
         // Auto-unboxing means a null logTime argument throws NullPointerException here.
         this.logTime = logTime;
        this.logger = logger;
    }

    HttpComponentsRequestor(final CloseableHttpClient client, final HttpRequestBase method, final TransportContext ctx,final HttpComponentsTransportDriverImpl driver,
            final String jobId, final boolean logReqRespTime,final HTTPClientConfiguration config,final Boolean breakCircuitOn404,SharedResourceLogger logger) {
        this.client = client;
        this.request = method;
        this.ctx = ctx;
        this.jobId = jobId;
        this.logTime = logReqRespTime;
        this.logger = logger;
    }

    /**
     * Writes only when both the logger and the flag are set, so callers can log unconditionally.
     */
    private void logTime(String log){
        if(logger != null && logTime)
            logger.info(Resources.HTTP_INFO_FORMAT1, new Object[]{log});
    }


    @Override
    public HttpResponse call() throws Exception
    {
        // Declared outside the try so the catch block can report when the request left; it is
        // still null if the failure happens before the timestamp is formatted.
        String sentDateTime = null;
        try {
        final HttpClientContext context = HttpClientContext.create();
        // Puts the caller's subject into the per-request context under the key securityContext, so
        // the client pipeline can reach it for this request only.
        context.setAttribute("securityContext", this.ctx.getSubject());
         sentDateTime = this.sdfDate.format(new Date(System.currentTimeMillis()));
        logTime("HTTP REQ-RESP TIMING LOG: " + "Thread ["+ Thread.currentThread().getName() + "], Sending HTTP request for JobID ["+ jobId +"] at ["+ sentDateTime+"]");
        // Blocks the running thread until the client returns a response or throws.
        this.response = this.client.execute(this.request, context);
        // Printed to standard output after every successful execute, whatever the timing flag
        // says.
        System.out.println((Thread.currentThread().getName() + " Received HTTP response for JobID ["+ jobId +"] at ["+
                this.sdfDate.format(new Date(System.currentTimeMillis()))+"]"));
        logTime("HTTP REQ-RESP TIMING LOG: " + "Thread ["+Thread.currentThread().getName() + "], Received HTTP response for JobID ["+
                jobId +"] at ["+ this.sdfDate.format(new Date(System.currentTimeMillis()))+"]");
        } catch (Exception ex) {
          logTime("HTTP REQ-RESP TIMING LOG: " + "Thread ["+ Thread.currentThread().getName() + "], Exception occured due to ["+ex+"] for JobID ["+
                  jobId+"] for request sent at ["+sentDateTime+"]");
            // Rethrown as it is; when this callable runs through an ExecutorService Future, get()
            // wraps it in an ExecutionException.
            throw ex;
        }
        return this.response;
    }

}
