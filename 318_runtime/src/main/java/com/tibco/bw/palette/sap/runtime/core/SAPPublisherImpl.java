/*
 * Turns one inbound IDoc RFC call from a JCo server into published messages and process events.
 * process finds the transaction ID from the call type and marshals the request's control and data
 * tables into one string per IDoc. For each IDoc it sends that string through the JMS or Kafka
 * producer and builds an output document whose root holds one item, then raises an event with it.
 * The marshaller's message list, control-record list and raw-IDoc list are all read by the same
 * index i, so they must line up one-to-one. In no-messaging mode buildNoMsgOutput fills the item
 * with the raw records in place of the send result.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.JCoRequest;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.server.JCoServerCallType;
import com.sap.conn.jco.server.JCoServerContext;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.runtime.MessageProducer;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.idoclistener.IDocListenerJMSMessageProducer;
import com.tibco.bw.palette.sap.runtime.idoclistener.IDocListenerKafkaMessageProducer;
import com.tibco.bw.palette.sap.runtime.idoclistener.IDocListenerMarshaller;
import com.tibco.bw.palette.sap.runtime.idoclistener.RawDataRecord;
import com.tibco.bw.palette.sap.runtime.idoclistener.RawIDoc;
import com.tibco.bw.palette.sap.runtime.util.IDocUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConstants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

import javax.jms.ConnectionFactory;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Fields are set once in the constructor. process then calls setters on the one shared
 * messageProducer right before each send, so the producer carries the state of the IDoc that was
 * sent last.
 */
public class SAPPublisherImpl<N> implements SAPConstants {

	
	private ConnectionFactory connectionFactory;
	/**
	 * Handed to the JMS producer before every send and shown in the JMS body debug log. The Kafka
	 * path does not read it.
	 */
	private String destination;
	private ActivityLogger activityLogger;	
	private EventSourceContext<N> context= null;
	private MessageProducer messageProducer = null; 
	/**
	 * Only its messaging source is read, and that source picks the shape of the item element.
	 */
	private IDocListener activityConfig = null;
	
	public SAPPublisherImpl(ConnectionFactory connectionFactory,
							String destination,
							ActivityLogger activityLogger,  
							EventSourceContext<N> context, 
							MessageProducer messageProducer,
							IDocListener activityConfig) 
	{
		this.connectionFactory = connectionFactory;
		this.destination = destination;
		this.activityLogger = activityLogger;		
		this.context=context;
		this.messageProducer = messageProducer;
		this.activityConfig = activityConfig;
	}

	
	/**
	 * The TID is taken from the call type. Background-unit calls use the unit ID and tRFC
	 * transactional or background-task calls use the TID. Any other call type keeps tidValue as initialised.
	 * Marshalling runs before any send, and each IDoc is sent before its event is created.
	 */
	public void process(JCoServerContext  serverCtx, JCoRequest request) throws SAPException, ActivityFault{

		// In the code shown, these parsed properties feed only the debug log of IDoc type,
		// receiving partner and count.
		Properties idocProp = IDocUtil.parseIDoc(request);
		// A new marshaller per call: its control-record and raw-IDoc lists are read only after
		// marshallAsString has run on this request.
		IDocListenerMarshaller marshaller = new IDocListenerMarshaller();
		// Stays empty when the call type matches no branch, or when a background unit ID is null
		// or 24 characters or shorter.
		String tidValue = "";
		if (serverCtx.getCallType() == JCoServerCallType.BACKGROUND_UNIT) {
			String unitId = serverCtx.getUnitIdentifier().getID();
			// Drops the first 8 characters. A 32-character unit ID yields its last 24 characters,
			// and a 25-character one yields 17.
			if (unitId!=null && unitId.length() > 24) {
				tidValue = unitId.substring(8);
			}
		} else if (serverCtx.getCallType() == JCoServerCallType.TRANSACTIONAL || serverCtx.getCallType() == JCoServerCallType.BACKGROUND_TASK) {
			tidValue = serverCtx.getTID();
		}

		if(activityLogger.isDebugEnabled())	{
			String functionName = request.getName();			
			Object[] functionArgs = new Object[] { functionName};
			activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_IDOC_RFC_FUNCTION_INVOKED, functionArgs);

			String idocName = IDocUtil.getIDocType(idocProp);
			String receivingPartner = IDocUtil.getReceivingPartner(idocProp);
			String count = String.valueOf(IDocUtil.getIDocCount(idocProp));
			Object[] idocArgs = new Object[] {idocName, tidValue, receivingPartner, count };

			activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_RECV_IDOCNAME_TID_RECVPARTNER, idocArgs);
			
			// Each row of the control table is one IDoc. setRow moves the table cursor so getValue
			// reads DOCNUM from row i.
			JCoTable controlTable = IDocUtil.getIDocControl(request);
			int rowNum = controlTable.getNumRows();

			for(int i = 0; i < rowNum; i ++ ) {

				controlTable.setRow(i);
				String idocNumber = (String) controlTable.getValue("DOCNUM");
				Object[] recordArgs = new Object[] { idocNumber, tidValue };
				activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_RECV_IDOCNUMBER_TID, recordArgs);
			}
		}
		
		if(activityLogger.isDebugEnabled())	{
			Object[] args = new Object[] { tidValue };
			activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_MARSHALLING_STARTED, args);
		}
		// Wall-clock milliseconds around marshalling, logged as their difference.
		long startTime = System.currentTimeMillis();
		// Returns one buffer per IDoc, in control-table order.
		List<StringBuffer> messages = marshaller.marshallAsString(IDocUtil.getIDocControl(request), IDocUtil.getIDocData(request));
		long endTime = System.currentTimeMillis();

		if(activityLogger.isDebugEnabled())	{
			Object[] args = new Object[] { String.valueOf((endTime-startTime)), tidValue };
			activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_MARSHALLING_FINISHED, args);
		}

		List<RawIDoc> rawIDocs = marshaller.getRawIDocs();
		
		// i indexes the messages, the control records and the raw IDocs in step. One pass sends
		// one IDoc and raises one event.
		int size = messages.size();
		for (int i=0; i<size; i++) {
			StringBuffer buf = messages.get(i);
			
		    String message = buf.toString();
		    
		    // Element i is the control record of IDoc i. It supplies the producer's control data
		    // and the DOCNUM for the output.
		    @SuppressWarnings("unchecked")
			LinkedHashMap<String, String> controlDataMap = marshaller.getControlRecords().get(i);
			
			// Stays null if the producer is neither JMS nor Kafka.
			String messageID = null;
			
			// Control data, destination and server context are set again for every IDoc because
			// the same producer object serves them all.
			if (messageProducer instanceof IDocListenerJMSMessageProducer)
			{
				IDocListenerJMSMessageProducer jmsMessageProducer = (IDocListenerJMSMessageProducer)messageProducer;
				jmsMessageProducer.setControlDataMap(controlDataMap);
				jmsMessageProducer.setDestination(destination);
				jmsMessageProducer.setServerContext(serverCtx);
				messageID = jmsMessageProducer.send(message.toString());
			} 
			else if (messageProducer instanceof IDocListenerKafkaMessageProducer)
			{
				// The Kafka producer gets only the control data. The ID it returns is parsed into
				// topic, partition and offset further down.
				IDocListenerKafkaMessageProducer kafkaMessageProducer = (IDocListenerKafkaMessageProducer)messageProducer;
				kafkaMessageProducer.setControlDataMap(controlDataMap);
				messageID = kafkaMessageProducer.send(message.toString());
			}
			
			// The message body is logged only for JMS sends.
			if(activityLogger.isDebugEnabled() && (messageProducer instanceof IDocListenerJMSMessageProducer)) {
				Object[] args = new Object[] { destination,
								"\n" + message.toString()};
				activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_MSG_BODY, args);
			}
			// Each IDoc gets a fresh document whose root is an empty element of the event source's
			// output type.
			ElementDefinition rootElement =  context.getEventSourceOutputType();
			ProcessingContext<N> pcx = context.getXMLProcessingContext();
			MutableContext<N> mc = pcx.getMutableContext();
			MutableModel<N> model = mc.getModel();

			FragmentBuilder<N> builder = pcx.newFragmentBuilder();
			builder.startDocument(null, "xml");
			
			String namespace = rootElement.getTargetNamespace();
			String localName = rootElement.getLocalName();

			// endDocument runs in finally, so the document is closed even if startElement throws.
			try
			{
				builder.startElement(namespace, localName, "");
				builder.endElement();
			}
			finally
			{
				builder.endDocument();
			}

			N output = builder.getNode();
			
		    // firstChild is that root element. The item is added under it, and the root is what
		    // newEvent receives.
		    N firstChild = model.getFirstChild(output);
		    NodeFactory<N> factory = model.getFactory(output);
	        N itemNode = factory.createElement(namespace, "item", "");
		    model.appendChild(firstChild, itemNode);
		    
			MessagingSource messaging = activityConfig.getMessagingSource();	
		    // No-messaging output carries the raw records, taken from rawIDocs at the same index
		    // i.
		    if(messaging == MessagingSource.NOMSG) {

		    	RawIDoc rawIDoc = rawIDocs.get(i);
		    	buildNoMsgOutput(model, factory, namespace, itemNode, rawIDoc.getRawControlRecords(), rawIDoc.getRawControlRecordText(), rawIDoc.getRawDataRecords(), tidValue);
		    	if(activityLogger.isDebugEnabled()) {
					String serializedNode = XMLUtils.prettyPrintXml(firstChild, context.getXMLProcessingContext());
					Object[] args = new Object[] {serializedNode};
					activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_NO_MSG_BODY, args);
				}
		    }
		    else {
		    	
		    	// The IDoc number comes from DOCNUM in the marshaller's control record, and the
		    	// TID is the one found above.
		    	N idocNumberNode = factory.createElement(namespace, "IDocNumber", "");
			    N idocNumberVal = factory.createText(controlDataMap.get("DOCNUM"));
			    model.appendChild(idocNumberNode, idocNumberVal);
			    model.appendChild(itemNode, idocNumberNode);
			    
			    N tidNode = factory.createElement(namespace, "TID", "");
			    N tidVal = factory.createText(tidValue);
			    model.appendChild(tidNode, tidVal);
			    model.appendChild(itemNode, tidNode);
			    
			    // The JMS item carries the returned message ID as text.
			    if(messageProducer instanceof IDocListenerJMSMessageProducer) {
				    N msgID = factory.createElement(namespace, "MessageID", null);
				    N msgVal = factory.createText(messageID);
				    model.appendChild(msgID, msgVal);
				    model.appendChild(itemNode, msgID);
			    }
			    else if  (messageProducer instanceof IDocListenerKafkaMessageProducer) {
				    
			    	// Kafka message ID is "topic,partition,offset"
			    	String[] messageIDArray = messageID.split(",");
			    	// Indexes 0, 1 and 2 of the split ID go to TopicName, PartitionID and Offset.
			    	// For example, "orders,3,1024" gives orders, 3 and 1024.
			    	N topicName = factory.createElement(namespace, "TopicName", null);
				    N topicNameVal = factory.createText(messageIDArray[0]);
				    model.appendChild(topicName, topicNameVal);
				    model.appendChild(itemNode, topicName);
				    
			    	N partitionID = factory.createElement(namespace, "PartitionID", null);
				    N partitionVal = factory.createText(messageIDArray[1]);
				    model.appendChild(partitionID, partitionVal);
				    model.appendChild(itemNode, partitionID);
				    
				    
			    	N offsetID = factory.createElement(namespace, "Offset", null);
				    N offsetVal = factory.createText(messageIDArray[2]);
				    model.appendChild(offsetID, offsetVal);
				    model.appendChild(itemNode, offsetID);
				    
			    }
			}
			
		    // The event is raised only after a successful send. If a send throws, that IDoc and
		    // all later IDocs in the request get no event.
		    context.newEvent(firstChild);
		}
	}
	
	/**
	 * Appends IDocNumber, TID, SAPIDOC, then IDoc under the item. SAPIDOC gets one child per
	 * control field, named by the map key. IDoc holds ControlRecord text and a DataRecord item
	 * with Segname and Data for each raw data record.
	 */
	private void buildNoMsgOutput(MutableModel<N> model, NodeFactory<N> factory, String namespace, N itemElement, Map<String, String> controlRecords,
			String rawControlRecord, List<RawDataRecord> rawDataRecord, String tidValue) {
		

	    // Here DOCNUM is read from the raw control-record map, not from the marshaller's
	    // control-record list.
	    N idocNumberElement = factory.createElement(namespace, "IDocNumber", "");
	    model.appendChild(itemElement, idocNumberElement);
	    N idocNumberText = factory.createText(controlRecords.get("DOCNUM"));
	    model.appendChild(idocNumberElement, idocNumberText);
	    
	    N tidElement = factory.createElement(namespace, "TID", "");
	    model.appendChild(itemElement, tidElement);
	    N tidText = factory.createText(tidValue);
	    model.appendChild(tidElement, tidText);

	    N sapIDocElement = factory.createElement(namespace, "SAPIDOC", "");
	    model.appendChild(itemElement, sapIDocElement);
	    Set<Entry<String, String>> entrySet = controlRecords.entrySet();
	    
	    // Children follow the map's iteration order. Each key becomes an element local name.
	    for (Entry<String, String> entry : entrySet) {
			String fieldName = entry.getKey();
			String fieldValue = entry.getValue();
			
			N fieldElement = factory.createElement(namespace, fieldName, "");
			N fieldValueText = factory.createText(fieldValue);
			model.appendChild(fieldElement, fieldValueText);
			model.appendChild(sapIDocElement, fieldElement);
		}
	    
	    N idocElement = factory.createElement(namespace, "IDoc", "");
	    model.appendChild(itemElement, idocElement);
	    
	    N controlRecordElement = factory.createElement(namespace, "ControlRecord", "");
	    model.appendChild(idocElement, controlRecordElement);
	    N controlRecordText = factory.createText(rawControlRecord);
	    model.appendChild(controlRecordElement, controlRecordText);

	    N dataRecordElement = factory.createElement(namespace, "DataRecord", "");
	    model.appendChild(idocElement, dataRecordElement);
	    
	    // An empty list leaves DataRecord with no children.
	    for(RawDataRecord dataRecord: rawDataRecord) {
	    	
	    	N dataRecordItemElement = factory.createElement(namespace, "item", "");
	    	model.appendChild(dataRecordElement, dataRecordItemElement);
	    	
	    	N segmentNameElement = factory.createElement(namespace, "Segname", "");
	    	model.appendChild(dataRecordItemElement, segmentNameElement);
	    	N segmentNameText = factory.createText(dataRecord.getSegmentName());
	    	model.appendChild(segmentNameElement, segmentNameText);

	    	N dataElement = factory.createElement(namespace, "Data", "");
	    	model.appendChild(dataRecordItemElement, dataElement);
	    	N dataText = factory.createText(dataRecord.getDataRecord());
	    	model.appendChild(dataElement, dataText);
	    }
	}
	
}
