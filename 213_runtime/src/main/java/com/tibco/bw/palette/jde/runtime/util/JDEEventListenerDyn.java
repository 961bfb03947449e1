/*
 * Receives event payloads as XML, keeps only those whose jdeResponse type is realTimeEvent, turns
 * each into a structured output node and hands that node to the event source context as a new
 * event. onEvent parses the payload with a document builder made from the context's class loader.
 * It then uses JDERealTimeEventUtil to extract models for the configured real-time event and fills
 * an empty Activity_Output element built by getOutputSchema. The payload is acknowledged only
 * after newEvent returns, and the listed checked failures are logged and left unacknowledged. The
 * eventType and paused fields are only read and written through their accessors.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.jdedwards.system.connector.dynamic.SystemException;
import com.jdedwards.system.connector.dynamic.newevents.EventListener;
import com.jdedwards.system.connector.dynamic.newevents.EventObject;
import com.jdedwards.system.connector.dynamic.newevents.IllegalSessionStateException;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginAbstractException;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.RealTimeEventModel;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JDEEventListenerDyn<N> implements EventListener{
	String eventType;
	boolean paused = false;
	volatile boolean stopListen = false;
	
	private EventSourceContext<N> eventSourceContext; 
	private MonitorRealTime eventSourceConfig;
	private ActivityLogger activityLogger;
	private ClassLoader classLoader;
	
	public JDEEventListenerDyn(EventSourceContext<N> eventSourceContext, MonitorRealTime eventSourceConfig, ActivityLogger activityLogger)
	{
		this.eventSourceContext = eventSourceContext;
		this.eventSourceConfig = eventSourceConfig;
		this.activityLogger = activityLogger;
		// The class loader is captured once here and reused for every document builder that
		// onEvent creates.
		this.classLoader = eventSourceContext.getClassLoader();
	}

	/**
	 * Get Event Type from XML document.
	 * @param doc the XMl document.
	 * @return the event type.
	 */
	private String getEventType(Document doc) {
		// Reads the type attribute of the first jdeResponse element; with no such element or no
		// type attribute the chained calls throw NullPointerException, which none of onEvent's
		// catch blocks handle.
		NodeList nl = doc.getElementsByTagName("jdeResponse");
		String responseType = nl.item(0).getAttributes()
		.getNamedItem("type").getNodeValue();
		
		return responseType;
	}

	/**
	 * Get Event Type
	 * @return the event type.
	 */
	public String getEventType() {
		return eventType;
	}
	
	/**
	 * Whether is paused
	 * @return true if paused.
	 */
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void onEvent(final EventObject eventObject)
	{
		RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_MONITOR_RESULT_STATUS,
				new String[]{"Begin handle message:"});
		DocumentBuilder docBuilder = null;
		Document xmlDocument = null;
		N output = null;
		try {
			String eventString = eventObject.getXMLPayload();
			docBuilder = XMLUtility
			.createDocumentBuilder(false, classLoader);
			xmlDocument = docBuilder.parse(new InputSource(new StringReader(
					eventString)));

			String typeEvent = getEventType(xmlDocument);
			// Any other response type ends handling here; the finally block still runs but logs
			// nothing because output is still null.
			if (!typeEvent.equals("realTimeEvent")) {
				return;
			}

			JDERealTimeEventUtil util = new JDERealTimeEventUtil();
			List<RealTimeEventModel> constructResult = util.constructResult(
					xmlDocument, eventSourceConfig.getRealTimeEvent());
			// A null result means no event is emitted and the payload is not acknowledged.
			if (constructResult != null) {
				ProcessingContext<N> pcx = eventSourceContext.getXMLProcessingContext();		
				output = util.buildStructuredOutput(pcx, getOutputSchema(pcx), eventSourceConfig, constructResult);
				// Acknowledge comes after newEvent, so if newEvent throws, the payload stays
				// unacknowledged; output is already set at that point, so the finally block still
				// logs it.
				eventSourceContext.newEvent(output, null);
				eventObject.acknowledge();
			}
			
		}  catch (SAXException e) {
			// Each listed checked exception is logged under the event source name and its stack
			// trace printed; unchecked exceptions are not caught here and leave the method after
			// the finally block runs.
			logError(e);
			e.printStackTrace();
		} catch (IOException e) {
			logError(e);
			
			e.printStackTrace();
		} catch (JDEPluginAbstractException e) {
			logError(e);
			
			e.printStackTrace();
		} catch (IllegalSessionStateException e) {
			logError(e);
			
			e.printStackTrace();
		} catch (SystemException e) {
			logError(e);
			
			e.printStackTrace();
		} finally {
			
			// write out debug message about activity output data
			if(output != null) {
				String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
				String logMessage = new StringBuilder()
				.append("\nEvent Source ")
				.append(eventSourceContext.getEventSourceName())
				.append(" Output data: ")
				.append("\n")
				.append(serializedNode)
				.append("\n")
				.append("Exit of Event Source ")
				.append(eventSourceContext.getEventSourceName())
				.toString();
				
				RuntimeLogUtil.getLogUtil(activityLogger)
						.debugTrace(RuntimeMessageBundle.DEBUG_MONITOR_RESULT_STATUS, new String[]{logMessage});
			}
			docBuilder = null;
			xmlDocument = null;
		}
	}
	
	private void logError(Exception e) {
		RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_OCCURED_EXECUTE,
				new String[]{eventSourceContext.getEventSourceName(), String.valueOf(e)});
	}

	/**
	 * Get output type
	 * @return the empty Activity_Output element.
	 */
	private <N> N getOutputSchema(ProcessingContext<N> pcx)
	{
	        // Builds a one-element document holding an empty Activity_Output element, with prefix
	        // ns0, in the target namespace of the event source's output type. It returns that
	        // element, not the document node. endDocument sits in a finally block so the builder
	        // is closed even if startElement fails. This method declares its own type parameter N,
	        // separate from the class's.
	        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
			Model<N> model = pcx.getModel();
	        builder.startDocument(null, "xml");
	        try
	        {
	            builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), "Activity_Output", "ns0");
		        builder.endElement();
	        }
	        finally
	        {
	        	builder.endDocument();
	        }

	        N output = builder.getNode();
	        N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	/**
	 * Set Event Type
	 * @param eventType
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * Set Pause
	 * @param paused
	 */
	public void setPause(boolean paused) {
		this.paused = paused;
	}
}
