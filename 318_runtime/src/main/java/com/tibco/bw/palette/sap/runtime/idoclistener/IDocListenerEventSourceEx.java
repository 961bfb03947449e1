/*
 * Runs an SAP IDoc listener event source. On start it picks a JMS or Kafka message producer from
 * the configured messaging source. It then builds an SAPPublisherSvc around that producer, the TID
 * operation and the IDoc control and data metadata. That service is bound to the JCo server whose
 * connection key matches the configured program ID, gateway host and gateway service, and is then
 * started. The lifecycle methods share bIsStarted, publisherSvc and messageProducer, so stop and
 * destroy act on whatever startInternal created. initializeCustomizations only checks the SAP
 * connection resource and creates nothing.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.server.DefaultServerHandlerFactory;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerFactory;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.MessageProducer;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.activities.BaseEventSource;
import com.tibco.bw.palette.sap.runtime.core.SAPPublisherSvc;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.saptidmanager.runtime.SAPTIDmanagerResource;
import com.tibco.bw.sharedresource.saptidmanager.runtime.TIDOperation;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.jms.ConnectionFactory;

public class IDocListenerEventSourceEx<N> extends BaseEventSource<N>  implements ActivityContants{

	@Property
	public IDocListener eventSourceConfig;

	@Property(name = "connectionReference")
	public SAPConnectionResource sharedResource;

	@Property(name = "tidManager")
	public SAPTIDmanagerResource tidMgrSharedResource;

	
	@Property(name = "jmsConnection")
	public ConnectionFactory connectionFactory;
	

	private boolean bIsStarted;
	private SAPPublisherSvc publisherSvc=null;
	private TIDOperation tidOperation =null;
	private MessageProducer messageProducer=null;
	@Override
	protected void customizeDestroy() {

		// Stopping first lets the producer and publisher service shut down before the reference is
		// dropped and the functionInfo collection is cleared.
		if (bIsStarted)
			stop();
		if(publisherSvc !=null)
			publisherSvc = null;

		if (functionInfo.size() != 0)
		{
			functionInfo.clear();
		}

	}

	@Override
	protected boolean customizeIsStarted() {
		return bIsStarted;
	}

	@Override
	protected void customizeStart() {

		// Any exception from startInternal, checked or not, is wrapped in an
		// ActivityLifecycleFault; the started flag is set only when startInternal returns without
		// throwing.
		try {
			startInternal();
		} catch (Exception e) {

			throw new ActivityLifecycleFault(e);
		}

		bIsStarted = true;
	}

	@Override
	protected void customizeStop() {

		// The flag is cleared before anything is stopped; either object may still be null if start
		// never created it, hence the null checks.
		bIsStarted = false;
		if(messageProducer  != null)	
			messageProducer.stop();
		if (publisherSvc != null)
			publisherSvc.stop();

	}

	/**
	 * do pre-initialization, simple check.
	 */
	@Override
	public void initializeCustomizations(EventSource.EventSourceKind eventSourceKind)
			throws ActivityLifecycleFault {

		// Three checks run in order, each throwing an SAPActivityLifecycleFault with its own
		// message code: the resource exists, its server side is enabled, and it has at least one
		// client connection.
		if (sharedResource == null)
		{
			throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.getErrorCode(),
					RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(), null);
		}

		if (!sharedResource.getS_enabled())
		{
			throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_SERVER_CONNECTION_ERROR.getErrorCode(),
					RuntimeMessageBundle.SAP_NO_SERVER_CONNECTION_ERROR.format(), null);
		}

		@SuppressWarnings("unchecked")
		Collection<SAPClientConnection> clientConnections =sharedResource.getClients();

		if (clientConnections.isEmpty())
		{
			throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_CLIENT_CONNECTION_ERROR.getErrorCode(),
					RuntimeMessageBundle.SAP_NO_CLIENT_CONNECTION_ERROR.format(), null);
		}

	}

	/**
	 * Joins the three values with dots, e.g. PRG, gwhost and sapgw00 give PRG.gwhost.sapgw00; a
	 * null part is appended as the text null.
	 */
	private String generateServerUniqueKey(String programID, String gatewayHost, String gatewayService)
	{
		return new StringBuilder(String.valueOf(programID)).append(".").append(gatewayHost)
				.append(".").append(gatewayService).toString();
	}

	public void startCustomServer() throws Exception {

		/*
		 * Start Server
		 */



		if (publisherSvc != null)			
			publisherSvc.start();

	}
	

	
	private void configServerConnection(SAPPublisherSvc publisherSvc, DefaultServerHandlerFactory.RequestHandlerFactory factory,
			String s_c_key) {

		JCoServer jcoserver = null;
		// Entries map a server connection key to a JCo server name; only the entry equal to
		// s_c_key is used, and if none matches the publisher service gets no JCo server.
		Map<String,String> connMap = sharedResource.getServerConnectionList();

		Iterator iter = connMap.keySet().iterator();
		while (iter.hasNext()) {
			String sc_key  = iter.next().toString();


			String connPoolName  = connMap.get(sc_key);

			if(sc_key != null && sc_key.equals(s_c_key))
			{
				try {

					jcoserver = JCoServerFactory.getServer(connPoolName);

					if (jcoserver != null)
					{

						// The TID operation is handed over here, so startInternal must read it
						// from the TID manager before calling this method.
						publisherSvc.associateJCoServer(jcoserver, tidOperation);

						jcoserver.setCallHandlerFactory(factory);
					}

				} catch (JCoException e) {
					// The failure is only logged with the server name, so startInternal goes on to
					// start the publisher service.
					activityLogger.error(RuntimeMessageBundle.NO_JCO_SERVER_CONNECTION, new String[] { connPoolName });
				}

			}
		}

	}



	private void startInternal() throws Exception {	
		//Test Connection of JMS Server
		
		if(eventSourceConfig.getMessagingSource().toString().equals(MessagingSource.JMS.getName())){
			activityLogger.debug(RuntimeMessageBundle.JMS_MESSAGE_SOURCE);
			messageProducer =new IDocListenerJMSMessageProducer(connectionFactory,eventSourceConfig, eventSourceContext,activityLogger);
		}else if(eventSourceConfig.getMessagingSource().toString().equals(MessagingSource.KAFKA.getName())){
		   activityLogger.debug(RuntimeMessageBundle.KAFKA_MESSAGE_SOURCE);
		   messageProducer =new IDocListenerKafkaMessageProducer(eventSourceConfig,activityLogger,sharedResource.getBootstrapServers());
		}else {
			//no support other message Channel
			activityLogger.debug(RuntimeMessageBundle.NOMSG_MESSAGE_SOURCE);
		}

		IDocXSDHelper<N> idocXSDHelper = new IDocXSDHelper<N>(getEventSourceContext());

		if (tidMgrSharedResource != null) {		
			tidOperation =tidMgrSharedResource.getTidOperation();
		}


		String proramID =sharedResource.getS_programID();
		String gatewayService =sharedResource.getS_gatewayService();
		String gatewayHost =sharedResource.getS_gatewayHost();

		// The key is computed before the null check; with a missing value it contains the text
		// null but is then not used.
		String s_c_key =generateServerUniqueKey(proramID, gatewayHost, gatewayService);

		boolean bTrue =(proramID != null) && (gatewayService != null) && (gatewayHost != null);

		if(bTrue)
		{

			Map<String , DefaultServerHandlerFactory.RequestHandlerFactory>  factoryMap =sharedResource.getFactoryMap();	


			// With an empty factory map no publisher service is created, nothing is started and no
			// error is logged.
			if (factoryMap.size() != 0)
			{

				publisherSvc = new SAPPublisherSvc<N>(factoryMap.get(s_c_key),tidOperation,connectionFactory,eventSourceConfig.getDestination(),
						getActivityLogger(), 
						getEventSourceContext(),
						messageProducer,
						eventSourceConfig, 
						idocXSDHelper.getControMetadata(), 
						idocXSDHelper.getDataMetadata());



				configServerConnection(publisherSvc,factoryMap.get(s_c_key),s_c_key);

				startCustomServer();

			}


		}
		else
		
		{

			// Missing settings are only logged and no exception is thrown, so customizeStart still
			// marks the source started.
			String errorMSG = "ProgramID or Gateway Service or Gateway Host not been specified";
			activityLogger.error(RuntimeMessageBundle.EVENT_SOURCE_INITIAL_FAILURE, new String[] { errorMSG });

		}
	}
}
