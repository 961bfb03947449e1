/*
 * Keeps a CometD long-polling client that handshakes with a streaming server, subscribes to one
 * topic channel and hands each message's data map to an event source. start() sets the running
 * flag and calls connect(), which starts the Jetty HttpClient, builds a transport that sends the
 * session id as an Authorization header, installs a replay extension fed from the shared replay
 * map, and handshakes. subscribe() must follow start(): it seeds the replay id, creates a Poller
 * whose consumer orders events through the model's semaphore, and registers a TopicSubscription.
 * An authentication error in a handshake or subscribe reply makes connect(true) log in again and
 * rebuild the client.
 */
package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.runtime.resource.StreamingMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.resource.xml.SchemaUtils;
import com.tibco.bw.palette.salesforce.streaming.runtime.exception.SalesforceStreamingLifecycleFault;
import com.tibco.bw.runtime.EventSourceFault;

import java.net.ConnectException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.client.transport.ClientTransport;
import org.cometd.client.transport.LongPollingTransport;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.HttpProxy;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.util.BasicAuthentication;

/**
 * N is only passed through to SalesforceStreamingEventSource and the consumer; this class never
 * looks at values of that type.
 */
@SuppressWarnings({ "deprecation", "restriction" })
public class CometDSubscriber<N> {

  // Keys read from Bayeux reply messages: the "error" entry is tried first and "failure" is the
  // fallback, both in processHandshakeMessage and in processMessage.
  private static final String ERROR = "error";

  private static final String FAILURE = "failure";
  
  // The standard JVM proxy properties are checked first, and the plugin-specific ones declared
  // below are used only when the standard key is absent.
  public static final String PROXY_HOST = "http.proxyHost";
  
  public static final String PROXY_PORT = "http.proxyPort";
  
  public static final String PROXY_USER = "http.proxyUser";
  
  public static final String PROXY_PASS = "http.proxyPassword";
  
  //Tibco properties
  
  public static final String SALESFORCE_PROXY_HOST = "com.tibco.plugin.salesforce.proxyHost";
  
  public static final String SALESFORCE_PROXY_PORT = "com.tibco.plugin.salesforce.proxyPort";
  
  public static final String SALESFORCE_PROXY_USER = "com.tibco.plugin.salesforce.proxyUser";
  
  public static final String SALESFORCE_PROXY_PASS = "com.tibco.plugin.salesforce.proxyPwd";
  
  // Read by configLongTransport as megabytes, so a value of "4" becomes a maximum message size of
  // 4 * 1024 * 1024 = 4194304 bytes.
  public static final String SALESFORCE_BUFFER_LIMIT = "com.tibco.plugin.salesforce.streaming.buffer";

  // Read by configLongTransport as seconds, so "60" becomes a maximum network delay of 60000 ms.
  public static final String SALESFORCE_NETWORK_DELAY = "com.tibco.plugin.salesforce.streaming.network.delay";

  // Header name that the transport's customize override sets on every request, carrying the
  // current session id.
  private static String AUTHORIZATION = "Authorization";

  // Replaced by connect() on each fresh or refreshed session, and read from handshake and
  // subscribe callbacks on other threads.
  volatile BayeuxClient client;

  private final HttpClient httpClient;

  private volatile ScheduledFuture<?> keepAlive;

  // Replaced by connect(true) with the result of login, so the session id and server URL read
  // afterwards are the refreshed ones.
  BayeuxParameters parameters;

  // Maps a topic to the replay id to resume from; ReplayAdapterExtension holds the same map, so a
  // put here changes what later subscribe requests send. connect(false) clears it and stop()
  // removes the topic's entry.
  private final ConcurrentMap<String, Long> replay = new ConcurrentHashMap<>();

  /**
   * @return the replay
   */
  public ConcurrentMap<String, Long> getReplay() {
    return replay;
  }

  // Set by start(), cleared by stop() and by a failed handshake; subscribe() refuses to run while
  // it is false and TopicSubscription.cancel() only unsubscribes while it is true.
  private final AtomicBoolean running = new AtomicBoolean();

  /**
   * @return the running
   */
  public AtomicBoolean getRunning() {
    return running;
  }

  // At most one Poller exists at a time: unsubscribe() disables and nulls it, and subscribe()
  // waits until it is null before creating the next one.
  volatile Poller poller;

  private Consumer<Map<String, Object>> consumer;

  SalesforceStreamingEventSource<N> eventSource;

  // Copy-on-write because processHandshakeMessage iterates it on a client callback thread while
  // TopicSubscription's constructor adds to it.
  final Set<TopicSubscription> subscriptions = new CopyOnWriteArraySet<>();

  public CometDSubscriber(BayeuxParameters parameters, HttpClient httpClient) {
    this(parameters, Executors.newSingleThreadScheduledExecutor(), httpClient);
  }

  // For each proxy setting the standard property wins, then the plugin property, else null. A
  // proxy is configured only when host and port are both non-empty, and credentials only when
  // there is a proxy and user and password are both non-empty.
  public CometDSubscriber(BayeuxParameters parameters, ScheduledExecutorService scheduler, HttpClient httpclient) {
    this.parameters = parameters;
    httpClient = new HttpClient(parameters.getSslContextFactory());
    
    // Example: if http.proxyHost is present but empty, the plugin host property is never
    // consulted, and the empty value then skips the proxy setup below.
    String proxyHost = (System.getProperties().containsKey(PROXY_HOST))? System.getProperty(PROXY_HOST) : (System.getProperties().containsKey(SALESFORCE_PROXY_HOST))? System.getProperty(SALESFORCE_PROXY_HOST) : null;
    String proxyPort = (System.getProperties().containsKey(PROXY_PORT))? System.getProperty(PROXY_PORT) : (System.getProperties().containsKey(SALESFORCE_PROXY_PORT))? System.getProperty(SALESFORCE_PROXY_PORT) : null;
    String proxyUser = (System.getProperties().containsKey(PROXY_USER))? System.getProperty(PROXY_USER) : (System.getProperties().containsKey(SALESFORCE_PROXY_USER))? System.getProperty(SALESFORCE_PROXY_USER) : null;
    String proxyPass = (System.getProperties().containsKey(PROXY_PASS))? System.getProperty(PROXY_PASS) : (System.getProperties().containsKey(SALESFORCE_PROXY_PASS))? System.getProperty(SALESFORCE_PROXY_PASS) : null;

    
    if (!SchemaUtils.isStringEmpty(proxyHost) && !SchemaUtils.isStringEmpty(proxyPort)){
	    // A non-numeric port makes Integer.valueOf throw NumberFormatException here, out of the
	    // constructor.
	    HttpProxy proxy = new HttpProxy(proxyHost,Integer.valueOf(proxyPort));
	    httpClient.getProxyConfiguration().getProxies().add(proxy);
	parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Using proxy host : " +proxyHost + " and port : " +proxyPort});
		
	if (!SchemaUtils.isStringEmpty(proxyUser) && !SchemaUtils.isStringEmpty(proxyPass)){
	    // The credentials are bound to the proxy's URI and accepted for any realm that proxy
	    // challenges with.
	    BasicAuthentication auth = new BasicAuthentication(proxy.getURI(),"<<ANY_REALM>>",proxyUser,proxyPass);
	    httpClient.getAuthenticationStore().addAuthentication(auth);
	    parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Using user credentials for proxy"});
	}
    }
  }

  /**
   * Starts the subscriber by connecting and handshaking with the server.
   *
   * @return Future <Boolean> reflecting if startup was successful or not.
   * @see Future
   */
  public Future<Boolean> start() {
    // Only the call that switches running from false to true connects; any later call gets a
    // future already completed with true.
    if (running.compareAndSet(false, true)) {
      return connect(false);
    }
    CompletableFuture<Boolean> future = new CompletableFuture<>();
    future.complete(true);
    return future;
  }

  /**
   * Stops the poller and cancels all topic subscriptions.
   */
  public void unsubscribe() {
	  // Requires a prior subscribe(), since poller is dereferenced directly. Turning the poller
	  // off makes its consumer drop events, and nulling it lets a waiting subscribe() go on.
	  poller.setRunning(false);
	  poller = null;
    consumer = null;
    // Each cancel() only unsubscribes its channel while running is set and a client exists.
    subscriptions.forEach(subscription -> subscription.cancel());
    subscriptions.clear();
  }

  /**
   * Stops the subscriber: disconnects the client and stops the HTTP transport.
   */
  public void stop() {
    // Cleanup runs in order: cancel keepAlive, disconnect the client and forget subscriptions,
    // drop the topic's replay id, stop the HTTP client, then clear running so start() can connect
    // again.
    if (keepAlive != null) {
      keepAlive.cancel(true);
      keepAlive = null;
    }
    if (client != null) {
      client.disconnect();
      client = null;
      subscriptions.clear();
    }
    // With the entry gone, the next subscribe()'s putIfAbsent takes the replay id from the model
    // again.
    replay.remove(parameters.getTopic());
    if (httpClient != null) {
      try {
        httpClient.stop();
      } catch (Exception e) {
    	  parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[]{"Unable to stop HTTP transport :" +e.getMessage()});
      }
    }
    
    if (!running.compareAndSet(true, false)){
    	 return;
    }
   }

  /**
   * Subscribes to the configured topic channel, passing received messages to the given event source.
   *
   * @param smodel streaming model holding the subscription settings
   * @param sourceConfig event source which receives each message
   * @return a {@link Future} that completes when the subscription is confirmed
   */
  public Future<TopicSubscription> subscribe(StreamingModel smodel, SalesforceStreamingEventSource<N> sourceConfig) {
    this.eventSource = sourceConfig;
    // Listeners are attached through client before the running check, so start() must already have
    // created the client.
    addListeners();
    if (!running.get()) {
      throw new IllegalStateException(String.format("Connector[%s} has not been started", parameters.getServerURL()));
    }
    
    
    String replayFrom = smodel.getReplayFrom();
    // An existing replay id for the topic is kept; otherwise the model's value is parsed, e.g.
    // "-1" becomes -1 and a non-numeric value becomes -2.
    replay.putIfAbsent(parameters.getTopic(), getReplayFrom(replayFrom));
    synchronized (replay) {
        // Holding the replay lock, this waits until unsubscribe() has cleared the previous poller,
        // so two pollers never feed one topic.
        while(poller!=null) {
            
        }   
        poller = new Poller(true);
    	consumer = poller.createConsumer(smodel,smodel.getMutexLock(),sourceConfig);
    	// The TopicSubscription constructor adds itself to subscriptions, so a later successful
    	// handshake subscribes it again.
    	TopicSubscription subscription = new TopicSubscription(parameters.getTopic(), consumer,smodel);
        return subscription.subscribe();
    }
    
  }

  private ClientSessionChannel.ClientSessionChannelListener failureHandler;

  public void addListeners() {
    // The old handler is removed before the new one is added, so repeated subscribe() calls leave
    // exactly one failure handler on the meta connect channel.
    ClientSessionChannel metaConnect = client.getChannel(Channel.META_CONNECT);
    if (failureHandler != null) {
      metaConnect.removeListener(failureHandler);
    }
    failureHandler = new StreamingFailureHandlers(this).new BufferingFailureHandler();
    metaConnect.addListener(failureHandler);
  }

 // Holds the on/off flag that decides whether its consumer passes events on; the flag is read
 // inside synchronized(this) on the poller.
 class Poller
 {
	
	private boolean running;
	
	public Poller(boolean running){
		this.running = running;
	}
	
    public void setRunning(boolean running){
	    this.running = running; 
    }


  	/**
  	 * The returned consumer handles one event at a time per poller. When running, it waits for a
  	 * semaphore permit, takes one and calls evalOutput; when stopped, the event is dropped. Any
  	 * Throwable is logged and raised to the event source context as an EventSourceFault.
  	 */
  	public Consumer<Map<String,Object>> createConsumer(StreamingModel smodel,Semaphore mutexLock,SalesforceStreamingEventSource<N> sourceConfig){
  		 Consumer<Map<String, Object>> consumer = event -> {
  	    	try {
  	    		synchronized(this) {
  	    		  if(running) {
  	    		 		while (mutexLock.availablePermits() < 1) {
  	    				}
  	    				// The permit stays taken after evalOutput returns;
  	    				// SalesforceEventContext.confirm releases one when database storage is on,
  	    				// which lets the next event through.
  	    				mutexLock.acquire(1);
  	    				sourceConfig.evalOutput(event,smodel);
  	    			}
  	    		}
  			} catch (Throwable t) {
	    			smodel.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[] {String.format("Error : %s",t.getMessage())});
	    			EventSourceFault esf = new EventSourceFault(sourceConfig.getEventSourceContext(),StreamingMessageBundle.PARSE_ERROR.format(new String[] {t.getLocalizedMessage()}));
	    			sourceConfig.getEventSourceContext().newEvent(esf);
  			}
  	    };
  	 return consumer;
    }
  }  
  
  // Parses the replay id as a long, mapping any unparsable input to -2. Example: "12345" gives
  // 12345, while "", "latest" or null give -2, because Long.parseLong throws NumberFormatException
  // for all of them.
  public long getReplayFrom(String replayId) {
    long l;
    try {
      l = Long.parseLong(replayId);
    } catch (NumberFormatException e) {
      l = -2L;
    }
    return l;
  }
  
  // Applies the optional buffer-limit and network-delay properties to the transport. A non-numeric
  // value is logged and that option keeps its default. The buffer product is int arithmetic, so it
  // fits only for values up to 2047.
  private void configLongTransport(LongPollingTransport httpTransport){
		  
	  String bufferLimit = (System.getProperties().containsKey(SALESFORCE_BUFFER_LIMIT))? System.getProperty(SALESFORCE_BUFFER_LIMIT) : null;

	  if((bufferLimit != null) && (!bufferLimit.trim().isEmpty())){
		  try{
			  int bufLim = Integer.valueOf(bufferLimit);
			  httpTransport.setOption(ClientTransport.MAX_MESSAGE_SIZE_OPTION,bufLim * 1024 * 1024);
			  parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Buffer Limit set to : " + bufferLimit + " MB"});

		  }catch (NumberFormatException e) {
			  parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[]{"Buffer Limit provided is not a number. Buffer limit is set to default 1MB"});
		  }
	  }
	  
	  // The 40000 ms default is set first, so a missing or non-numeric delay property leaves 40
	  // seconds in effect.
	  httpTransport.setOption(ClientTransport.MAX_NETWORK_DELAY_OPTION,40000);
	  parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Default Max Network Delay set to : 40 seconds"});
	  
	  String maxNetworkLimit = (System.getProperties().containsKey(SALESFORCE_NETWORK_DELAY))? System.getProperty(SALESFORCE_NETWORK_DELAY) : null;

	  if((maxNetworkLimit != null) && (!maxNetworkLimit.trim().isEmpty())){
	    try{
		  int netLim = Integer.valueOf(maxNetworkLimit);
		  httpTransport.setOption(ClientTransport.MAX_NETWORK_DELAY_OPTION,netLim*1000);
		  parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Max Network Delay set to : " + maxNetworkLimit + " seconds"});

	    }catch (NumberFormatException e) {
		  parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[]{"Max Network Delay provided is not a number. Max Network Delay is set to default 40 seconds"});
	    }
      }

  }
 
  // refreshSession false is the first start: clear replay ids and start the HTTP client, throwing
  // a lifecycle fault on failure. refreshSession true drops the old client and logs in again,
  // completing the future exceptionally if login fails. Both paths then build a new transport and
  // client, and the handshake callback completes the future.
  private Future<Boolean> connect(boolean refreshSession) {	  
	  
    CompletableFuture<Boolean> future = new CompletableFuture<>();
    if(refreshSession == false){
	  replay.clear();
	  try {
	    httpClient.start();
	    parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Started httpClient"});

	  } catch (Exception e) {
		  parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[]{"Unable to start HTTP transport : " +e.getMessage()});
	    throw new SalesforceStreamingLifecycleFault(
	        StreamingMessageBundle.GENERIC_ERROR.format(new String[] { "SalesforceStreamingEventSource init failed starting httpClient " +e.getLocalizedMessage() }), e);
	  }
    }
    
    if(refreshSession == true){
    	if(client !=null)
    		client.disconnect();
        SalesforceStreamingEventSource<N> salesforceSource = new SalesforceStreamingEventSource<N>();
    	try {
			parameters = salesforceSource.login(parameters);
		} catch (Exception e) {
			parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[]{"Unable to refresh session : " +e.getMessage()});
			future.completeExceptionally(e);
			return future;
		}
    }
    LongPollingTransport httpTransport = new LongPollingTransport(parameters.getLongPollingOptions(), httpClient) {      
      @Override
      protected void customize(Request request) {
        // The session id is read when each request is sent, through the outer instance, so
        // requests after a refresh carry the new id.
        request.header(AUTHORIZATION, CometDSubscriber.this.parameters.getSessionID());
      }
    };
    configLongTransport(httpTransport);
    client = new BayeuxClient(parameters.getServerURL().toExternalForm(), httpTransport);
    client.addExtension(new ReplayAdapterExtension(replay,parameters.getLogger()));
    // The future is completed only from processHandshakeMessage, on the client's callback thread.
    client.handshake(m -> processHandshakeMessage(m, future));
    return future;
  }

  private void processHandshakeMessage(Message m, CompletableFuture<Boolean> future) {

	// An authentication error anywhere in the reply JSON starts a refreshed connect, and the outer
	// future takes that attempt's result or exception; if the refreshed handshake reports the same
	// text, it refreshes again.
	if((m.getJSON().contains("Request requires authentication"))) {
	  ((CompletableFuture<Boolean>) connect(true)).whenComplete((r, t) -> {
	    if (t != null) future.completeExceptionally(t); else future.complete(r);
	  });
    } else {
	  if (!m.isSuccessful()) {
		Object error = m.get(ERROR);
		if (error == null) {
		  error = m.get(FAILURE);
		}
		parameters.getLogger().info(StreamingMessageBundle.HANDSHAKE_ERROR, new String[] {parameters.getServerURL().toString()});
		future.completeExceptionally(new ConnectException(String.format("Cannot connect [%s] : %s", parameters.getServerURL(), error)));
		// Clearing running lets a later start() attempt a new connection.
		running.set(false);
	  } else {
	    parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] { "Handshake successful : " +parameters.getServerURL().toString() });
		// Every registered subscription is subscribed again on the new client, including after a
		// session refresh; the futures these calls return are not waited on.
		subscriptions.forEach(TopicSubscription::subscribe);
		future.complete(true);
      }
    }
  }

  /**
   * Information about a Subscribed Topic.
   */
  protected class TopicSubscription {

    private final String topic;

    private final Consumer<Map<String, Object>> consumer;

    /**
     * Set by subscribe() and replaced by processMessageWithError; cancel() uses it, so it must be
     * set before cancel() runs while connected.
     */
    private ClientSessionChannel channel;
    
    private StreamingModel model;

    /**
     * Instantiate TopicSubscription
     *
     * @param topic Salesforce topic name
     * @param consumer Handler action for Subscribed message
     * @param smodel StreamingModel
     */
    private TopicSubscription(String topic, Consumer<Map<String, Object>> consumer,StreamingModel smodel) {
      this.topic = topic;
      this.consumer = consumer;
      this.model = smodel;
      subscriptions.add(this);
    }

    /**
     * For cancelling the subcribed topic.
     */
    public void cancel() {
      if (running.get() && client != null) {
        channel.unsubscribe();
      }
    }

    public String getTopic() {
      return topic;
    }

    @Override
    public String toString() {
      // Shows the replay setting held in parameters, not the id stored in the replay map.
      return String.format("Subscription [%s:%s]", getTopic(), parameters.getReplayFrom());
    }

    /**
     * Handles the server's reply to a subscribe. Success completes the future with this
     * subscription. An invalid-replay-id error with replay -1 or -2 is retried once. An
     * authentication error refreshes the session. Any other error fails the future with a
     * lifecycle fault.
     */
    private void processMessage(Message message,CompletableFuture<TopicSubscription> future,AtomicInteger counter) {
      if (message.isSuccessful()) {
    	parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] { "TopicSubscription successfully suscribed to [" +parameters.getTopic() + " : " +message.toString() + "]" });
        future.complete(this);
      } else {
        Object error = message.get(ERROR);
        if (error == null) {
          error = message.get(FAILURE);
          if (error instanceof Map<?, ?>) {
            // A failure entry that is a map carries the actual cause under "exception", which then
            // becomes the error.
            error = ((Map<?, ?>) error).get("exception");
          }
        }
        // Example: replay "-2" and a first invalid-id reply with counter 0 sets counter to 1 and
        // resubscribes; a second such reply no longer matches, so it ends in the failure branch.
        if(counter.get()<1  && (model.getReplayFrom().equals("-1") || model.getReplayFrom().equals("-2"))
        	 && error.toString().contains("you provided was invalid.  Please provide a valid ID"))
        {
        	counter.set(counter.get()+1);
        	parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[] { "TopicSubscription failed to suscribe to [" +parameters.getTopic() + "] for reason " +error + " retrying subscribe from " +model.getReplayFrom()});
        	processMessageWithError(future,counter);
        }else if((error.toString().contains("Request requires authentication"))) {
  	  	    ((CompletableFuture<Boolean>) connect(true)).whenComplete((r, t) -> {
  	  	      // The future reports this subscription once the refresh finishes; the refreshed
  	  	      // handshake itself subscribes every registered subscription again.
  	  	      if (t != null) future.completeExceptionally(t); else future.complete(this);
  	  	    });
        }else  { 
        	  parameters.getLogger().error(StreamingMessageBundle.GENERIC_ERROR, new String[] { "TopicSubscription failed to suscribe to [" +parameters.getTopic() + "] for reason " +error });
        	  future.completeExceptionally(new SalesforceStreamingLifecycleFault(
        		StreamingMessageBundle.GENERIC_ERROR.format(new String[] { "TopicSubscription failed to suscribe to [" +parameters.getTopic() + "] for reason " +message.get(ERROR) })));
        }          

      }
    }
    
    /**
     * Resets the topic's replay id from the model, fetches the channel again and resubscribes,
     * reusing the same future and counter so the one-retry limit still holds.
     */
    private void processMessageWithError(CompletableFuture<TopicSubscription> future,AtomicInteger counter) {
  	    parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] { "Resubscribing after error due to invalid replayid"});
	    replay.put(parameters.getTopic(), getReplayFrom(model.getReplayFrom()));
	    model.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG,new String[] { String.format(" Replaying from : %s", replay) } );
	    channel = client.getChannel(topic+ parameters.getFilterString());
	    parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] { "Fetched channel : " + channel.getId() });

	    channel.subscribe((c, message) -> consumer.accept(message.getDataAsMap()), message -> processMessage(message,future,counter));        
    }

    /**
     * With database storage, the stored replay id overrides the model's value. The method waits
     * until a permit is free but does not take one, so it only holds off while an event is in
     * flight. A missing row or any database error throws a lifecycle fault.
     */
    Future<TopicSubscription> subscribe() {
	    String replayFrom = model.getReplayFrom();
	    
	    if(model.isDBStorage()){
		    while (model.getMutexLock().availablePermits() < 1) {    					
	    	}	        	
		    try (Connection connection = model.getDataSource().getConnection();
	   	      PreparedStatement stmt = connection.prepareStatement("Select replayid from sf_replay WHERE id=?",ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY)) {
	   	      stmt.setString(1, String.valueOf(model.getDbActivityKey()));
	   	      ResultSet rs = stmt.executeQuery();
		      if(rs.next())	{
		   	    replayFrom = rs.getString("replayid");
		      } else {
		    	  // This fault is caught by the catch below and wrapped again, so callers always
		    	  // see the database-connection message with this fault as the cause.
		    	  throw new SalesforceStreamingLifecycleFault(
				StreamingMessageBundle.START_ERROR.format(new String[] { "First entry not found in database for replayid" }));
		      }
	   	    } catch (Exception e) {
	   		    throw new SalesforceStreamingLifecycleFault(
				StreamingMessageBundle.START_ERROR.format(new String[] { "Error during connecting and fetching from database"}),e);
	   	    }
		    // Uses put rather than putIfAbsent, so the database value replaces any replay id
		    // already held for the topic.
		    replay.put(parameters.getTopic(), getReplayFrom(replayFrom));
		    model.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG,new String[] { String.format(" Replaying from : %s", replay) } );
		}		
		// The channel name is the topic with the parameters' filter string appended.
		channel = client.getChannel(topic+ parameters.getFilterString());
	    parameters.getLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] { "Fetched channel : " + channel.getId() });
	    CompletableFuture<TopicSubscription> future = new CompletableFuture<>();
	    // A fresh counter for each subscribe() call, so every new subscription gets its own single
	    // invalid-id retry.
	    AtomicInteger counter = new AtomicInteger(0);
	    
	    // The first listener passes each delivered message's data map to the consumer; the second
	    // handles the server's reply to the subscribe request itself.
	    channel.subscribe((c, message) -> consumer.accept(message.getDataAsMap()), message -> processMessage(message,future,counter));
	      
	    return future;
	        
    } 
  }

}
