/*
 * Runs a Siebel data listener. Setup opens a plain or SSL server socket. startService then starts
 * a Kafka consumer thread that reads replies from a reply topic, and a listener thread that gets
 * this service, the context, the logger, a Kafka producer and the socket map. Both threads share
 * the socket map, so setSocketMap must be called before startService. setLogger, setContext and
 * setSharedResource must come before setSocketServer and startService, which use them with no null
 * checks.
 */
package com.tibco.bw.palette.siebel.runtime.datalistener;

import com.tibco.bw.palette.siebel.runtime.MessageProducer;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.kafka.KafkaUtils;
import com.tibco.bw.palette.siebel.runtime.kafka.SharedSiebelData;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelDataListenerConstants;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelServerSocket;
import com.tibco.bw.palette.siebel.runtime.utils.SocketListenerUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.kafka.clients.admin.AdminClient;
import org.genxdm.ProcessingContext;

public class SiebelDataListenerService<N> {
	private EventSourceContext<N> context = null;
	private SiebelDataListenerServiceThread<N> thread;
	private ServerSocket listenerSocket = null;
	private String activityOutputType = null;
	private SiebelConnectionResource sharedResource;
	private SiebelLogger logger = null;
	private SiebelDataListenerConsumerThread<?> consumerThread;
	private ConcurrentHashMap<String, SharedSiebelData> socketMap;
	private MessageProducer messageProducer = null;
	private AdminClient adminClient;

	/**
	 * @return the adminClient
	 */
	public AdminClient getAdminClient() {
		return adminClient;
	}

	/**
	 * @param adminClient
	 *            the adminClient to set
	 */
	public void setAdminClient(AdminClient adminClient) {
		this.adminClient = adminClient;
	}

	/**
	 * This method creates the listener server socket
	 * 
	 * @throws SiebelPluginException
	 */
	public void setSocketServer() throws SiebelPluginException {
		// Used when the resource's port is 0. For example, getSiebelPort() returning 0 keeps
		// DEFAULT_HTTP_PORT, and any other value replaces it.
		int httpPort = SiebelDataListenerConstants.DEFAULT_HTTP_PORT;
		// Runs before any socket is opened and outside the IOException handler below.
		KafkaUtils.validateBootStrapServer(sharedResource.getBootstrapServers(), logger, getContext());
		try {
			logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_LISTENER_ACTIVITY, "setSocketServer()");
			if(null != sharedResource && 0 != sharedResource.getSiebelPort()){
				httpPort = sharedResource.getSiebelPort();
			}
			// With SSL, SiebelServerSocket builds the socket from the whole resource, and httpPort
			// only appears in the error text. A null socket becomes an ERROR_INSTANTIATING_SOCKET
			// fault.
			if(sharedResource.getUseSSL()){
				SiebelServerSocket<N> sss = new SiebelServerSocket<N>(this.logger, this.getContext());
				listenerSocket = sss.createSSLServerSocket(this.sharedResource);
				if(null == listenerSocket){
					logger.error(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET,
							new StringBuilder().append(
									"Server Socket is not getting instantiated with HTTP SSL on port:")
							.append(httpPort).toString());
					throw new SiebelPluginException(getContext(),
							String.valueOf(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.getErrorCode()),
							SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.format(
									new StringBuilder().append(
											"Server Socket is not getting instantiated with HTTP SSL on port:")
									.append(httpPort).toString()));
				}
			}else{
				listenerSocket = new ServerSocket(httpPort);
			}
		} catch (IOException e) {
			// An IOException from either branch is reported as the port being in use, with
			// httpPort in the message.
			logger.error(SiebelResourceMsg.ERROR_SOCKET_IN_USED, e.getMessage());
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_SOCKET_IN_USED.getErrorCode()),
					SiebelResourceMsg.ERROR_SOCKET_IN_USED.format(String.valueOf(httpPort)));
		}

	}

	/**
	 * This method is to get the listener server socket
	 * 
	 */
	public ServerSocket getSocketServer() {
		return listenerSocket;
	}

	public void setLogger(SiebelLogger logger) {
		this.logger = logger;
	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	public ProcessingContext<N> getProcessingContext() {
		return getContext().getXMLProcessingContext();
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public SiebelConnectionResource getSharedResource() {
		return sharedResource;
	}

	public void setSharedResource(SiebelConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	public void startService() {

		logger.trace(SiebelResourceMsg.TRACE_BEGIN_ACTIVITY_EXECUTE, context.getEventSourceName());
		
		//Set the Admin Client
		this.setAdminClient(KafkaUtils.getKafkaAdminClient(getSharedResource().getBootstrapServers()));

		// The consumer thread subscribes to this topic. It writes each reply to the socket stored
		// in socketMap under the reply's unique id, then closes that socket and removes the entry.
		String replyTopicName = SocketListenerUtil.calculateReplyTopic(sharedResource);

		consumerThread = new SiebelDataListenerConsumerThread<N>("DataListenerConsumer Thread", replyTopicName,
				socketMap, logger);
		try {
			// A ClassNotFoundException from loading the deserializer classes is wrapped as an
			// ActivityLifecycleFault with ERROR_KAFKA_CONSUMER_CREATION.
			consumerThread.createConsumer(sharedResource);
		} catch (ClassNotFoundException e2) {
			throw new ActivityLifecycleFault(
					new SiebelPluginException(context,
							String.valueOf(SiebelResourceMsg.ERROR_KAFKA_CONSUMER_CREATION.getErrorCode()),
							SiebelResourceMsg.ERROR_KAFKA_CONSUMER_CREATION.format(e2.getMessage())));
		}
		consumerThread.start();
		thread = new SiebelDataListenerServiceThread<N>("SiebelDataListener thread");
		thread.setPubRecService(this);
		thread.setContext(getContext());
		thread.setLogger(this.logger);
		
		try {
			// Combines the bootstrap servers with the resource's own producer properties, and the
			// producer adds its serializers. A missing serializer class fails startup with
			// ERROR_INSTANTIATE_MESSAGE_PRODUCER.
			messageProducer = new SiebelDataListenerKafkaProducer<N>(logger, KafkaUtils.getKafkaProducerProperties(sharedResource.getBootstrapServers(), sharedResource.getKProducerProperties(), logger));
			thread.setMessageProducer(messageProducer);
		} catch (ClassNotFoundException e) {
			logger.error(SiebelResourceMsg.ERROR_INSTANTIATE_MESSAGE_PRODUCER, e.getMessage());
			throw new ActivityLifecycleFault(new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_INSTANTIATE_MESSAGE_PRODUCER.getErrorCode()),
					SiebelResourceMsg.ERROR_INSTANTIATE_MESSAGE_PRODUCER.format(String.valueOf(e.getMessage()))));
		}
		thread.setSocketMap(socketMap);
		// Started only after its producer and socket map are set.
		thread.start();
	}

	/**
	 * This method is to stop service .
	 */
	public void stopservice() {
		logger.trace(SiebelResourceMsg.TRACE_END_ACTIVITY_EXECUTE, context.getEventSourceName());
		// Shuts down in this order: admin client, producer, consumer thread, listener thread. The
		// consumer thread's stop waits until its poll loop ends and the consumer is closed. The
		// listener thread is only interrupted.
		KafkaUtils.closeAdminClient(this.getAdminClient());
		if(null!=messageProducer) {
			messageProducer.stop();
		}
		if (null != consumerThread) {
			consumerThread.stop();
		}
		if (null != thread) {
			thread.stop();
		}

	}

	/**
	 * This method closes the listener server socket.
	 */
	public void destroySocket() {
		// Called from destroy, not from stopservice. A close failure is printed and otherwise
		// ignored.
		if (null != listenerSocket) {
			logger.trace(SiebelResourceMsg.TRACE_DESTROY_ACTIVITY, context.getEventSourceName());
			try {
				listenerSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	public String getActivityOutputType() {
		return activityOutputType;
	}

	public void setActivityOutputType(String outputType) {
		this.activityOutputType = outputType;

	}

	/**
	 * @param map
	 */
	public void setSocketMap(ConcurrentHashMap<String, SharedSiebelData> map) {
		// Both threads get this reference in startService, so it must be set first and be the same
		// map the owner later clears.
		this.socketMap = map;
	}
}
