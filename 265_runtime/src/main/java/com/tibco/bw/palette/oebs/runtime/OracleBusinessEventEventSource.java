/*
 * Runs an Oracle EBS business event source in four steps: init builds the connection settings and
 * the runtime parameters, start opens the AQ connection and attaches a listener, and stop or
 * destroy close it. init must run before start, because start uses the AQ connection that init
 * creates. init also borrows one pooled APPS connection, only to read the app version. onEvent
 * turns each WF_EVENT_T it is given into an OutputClass XML tree and passes it to the event source
 * context, and onError passes a wrapped fault the same way.
 */
package com.tibco.bw.palette.oebs.runtime;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;
import com.tibco.bw.palette.oebs.metadata.WfAgentT;
import com.tibco.bw.palette.oebs.metadata.WfParameterT;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSAQConnection;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSBusinessEventListener;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConfigurationParametersInRuntime;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPool;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPoolUtil;
import com.tibco.bw.palette.oebs.runtime.dao.OracleDatabaseDAO;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteAQConnectionException;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteLifeCycleException;
import com.tibco.bw.palette.oebs.runtime.utils.DAOHelperInRuntime;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;
import com.tibco.security.AXSecurityException;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;

import javax.jms.JMSException;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.sql.CLOB;

import org.genxdm.io.FragmentBuilder;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The business event source: dequeues the WF_EVENT_T messages of the event's advanced queue (a topic with a durable
 * subscriber when the queue has multiple consumers) and starts a job with each subscribed event, as its OutputClass.
 */
public class OracleBusinessEventEventSource<N> extends EventSource<N> implements OracleEBSDataConstants {

	@Property
	public OracleBusinessEvent eventSourceConfig;

	@Property(name = "sharedConnection")
	public OEBSConnectionResource sharedResource;

	private OracleEBSConfigurationParametersInRuntime parameters;

	/**
	 * Null until init reaches the end; start initializes it and stop closes it.
	 */
	private OracleEBSAQConnection aqConnection;

	/** App version of the connection: it names the schema that owns WF_EVENT_T. */
	private String appVersion = "";

	private OracleEBSLogUtil logutil;

	/**
	 * Volatile, so a write in start or stop on one thread is seen by isStarted on another.
	 */
	private volatile boolean started;

	@Override
	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		// The logger is made first, because the error paths below log through it.
		logutil = new OracleEBSLogUtil(activityLogger);
		if (sharedResource == null) {
			throw new OracleEBSPaletteLifeCycleException("The OEBS Connection Resource is null, please confirm it.");
		}
		DAOHelperInRuntime helper = new DAOHelperInRuntime(sharedResource, logutil);
		OracleEBSSharedResource resource = new OracleEBSSharedResource();
		// Both passwords are decrypted here, and a security failure is rethrown as a lifecycle
		// fault, so init fails.
		try {
			resource.setUrl(sharedResource.getDatabase_URL());
			resource.setAppsUserName(sharedResource.getAPPSUSERNAME());
			resource.setAppsPassword(helper.decrypt(sharedResource.getAPPSUserPassword()));
			resource.setPluginUserName(sharedResource.getPluginUserName());
			resource.setPluginPassword(helper.decrypt(sharedResource.getPluginUserPassword()));
		} catch (AXSecurityException e) {
			throw new OracleEBSPaletteLifeCycleException(e.getMessage(), e);
		}
		resource.setRetryCount(sharedResource.getReTryCount());
		resource.setTimeInterval(sharedResource.getTimeInterval());
		resource.setMaxConnectionNum(sharedResource.getMaxConnection());
		resource.setLoginTimeout(sharedResource.getLoginTimeout());

		parameters = new OracleEBSConfigurationParametersInRuntime();
		parameters.setParametersByResource(resource);
		parameters.setEventName(eventSourceConfig.getEventName());
		// A missing event type becomes "EVENT".
		parameters.setEventType(eventSourceConfig.getEventType() == null ? "EVENT" : eventSourceConfig.getEventType());
		parameters.setChildEventList(eventSourceConfig.getChildEventList());
		parameters.setSelectFromDB(eventSourceConfig.isIsSelectedFromDatabase());
		parameters.setAgentName(eventSourceConfig.getAgentName());
		parameters.setAqName(eventSourceConfig.getQueueName());
		parameters.setAqTableName(eventSourceConfig.getQueueTableName());
		parameters.setMultiConsumer(eventSourceConfig.isMultipleConsumer());
		// A subscriber name is trimmed, so " SUB1 " becomes "SUB1"; a null name stays null.
		parameters.setSubscriberName(eventSourceConfig.getSubscriberName() == null ? null : eventSourceConfig.getSubscriberName().trim());

		OracleEBSConnectionPool appsPool = OracleEBSConnectionPoolUtil.getAppsConnectionPool(resource, logutil);
		Connection conn = null;
		// The connection is borrowed only to read the app version, and it goes back to the pool in
		// the finally block whether or not the read works.
		try {
			conn = appsPool.getConnection();
			appVersion = new OracleDatabaseDAO(conn).getAppVersion();
		} catch (SQLException e) {
			logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() });
			throw new OracleEBSPaletteLifeCycleException(e.getMessage(), e);
		} finally {
			// If getConnection itself threw, conn is still null and there is nothing to free.
			if (conn != null) {
				appsPool.free(conn);
			}
		}
		// The AQ connection is only created here; start calls initialize on it before using its
		// consumer and connection.
		aqConnection = parameters.getAQConnectionInRuntime(logutil);
		logutil.debug(RuntimeMessageBundle.DEBUG_INITIALIZE_COMPLETE);
	}

	@Override
	public void start() throws ActivityLifecycleFault {
		try {
			aqConnection.initialize(true);
			// One listener, built with this source, serves as both the message listener and the
			// connection's exception listener.
			OracleEBSBusinessEventListener listener = new OracleEBSBusinessEventListener(this, logutil);
			aqConnection.getMessageConsumer().setMessageListener(listener);
			aqConnection.getConnection().setExceptionListener(listener);
			// This is set only after every step above has succeeded, so a JMSException leaves
			// started false.
			started = true;
		} catch (JMSException e) {
			logutil.error(RuntimeMessageBundle.ERROR_AQ_CONNECTION_FAILED);
			throw new OracleEBSPaletteLifeCycleException(e.getMessage(), e);
		}
	}

	@Override
	public void stop() {
		// Cleared first, so isStarted reports false even when closing fails.
		started = false;
		try {
			// This is null when init failed before the AQ connection was made, or never ran.
			if (aqConnection != null) {
				aqConnection.closeResource();
			}
		} catch (JMSException e) {
			// A close failure is logged rather than thrown, because stop declares no fault.
			logutil.error(RuntimeMessageBundle.ERROR_JMS_EXCEPTION, new Object[] { e.getMessage() });
		}
	}

	@Override
	public void destroy() {
		stop();
	}

	@Override
	public boolean isStarted() {
		return started;
	}

	public OracleEBSAQConnection getAqConnection() {
		return aqConnection;
	}

	public OracleEBSConfigurationParametersInRuntime getParameters() {
		return parameters;
	}

	public String getAppVersion() {
		return appVersion;
	}

	/** A subscribed event: its attributes, as the event source's output, start a job. */
	public void onEvent(WF_EVENT_T event) throws Exception {
		// Only the root element is placed in the output type's namespace, with the prefix ns0; all
		// child elements are written with an empty namespace.
		FragmentBuilder<N> builder = eventSourceContext.getXMLProcessingContext().newFragmentBuilder();
		String ns = eventSourceContext.getEventSourceOutputType().getTargetNamespace();
		builder.startDocument(null, "xml");
		builder.startElement(ns, EVENTACTIVITY_EVENT_OUTPUTCLASS, "ns0");
		// text skips null values, so a missing field leaves out its element instead of writing an
		// empty one.
		text(builder, EVENTACTIVITY_EVENT_PRIORITY, event.getPriority());
		text(builder, EVENTACTIVITY_EVENT_SEND_DATE, event.getSendDate());
		text(builder, EVENTACTIVITY_EVENT_RECEIVE_DATE, event.getReceiveDate());
		text(builder, EVENTACTIVITY_EVENT_CORRELATION_ID, event.getCorrelationId());
		// The list wrapper is written only when a list is present. Each WfParameterT becomes one
		// element holding its name and value.
		if (event.getParameterList() != null) {
			builder.startElement("", EVENTACTIVITY_EVENT_PARAMETER_LIST, "");
			for (WfParameterT parameter : event.getParameterList().getArray()) {
				builder.startElement("", EVENTACTIVITY_EVENT_WF_PARAMETER, "");
				text(builder, EVENTACTIVITY_EVENT_PARAMETER_NAME, parameter.getName());
				text(builder, EVENTACTIVITY_EVENT_PARAMETER_VALUE, parameter.getValue());
				builder.endElement();
			}
			builder.endElement();
		}
		text(builder, EVENTACTIVITY_EVENT_EVENT_NAME, event.getEventName());
		text(builder, EVENTACTIVITY_EVENT_EVENT_KEY, event.getEventKey());
		CLOB data = event.getEventData();
		if (data != null) {
			// CLOB positions start at 1, so (1, length) reads the whole value; a 40-character
			// payload gives characters 1 to 40.
			String payload = data.getSubString(1, (int) data.length());
			builder.startElement("", EVENTACTIVITY_EVENT_EVENT_DATA, "");
			// The choice depends on the design sample, not on the payload. If the sample is XML
			// but a payload does not parse, the parse throws and onEvent passes the exception on.
			if (isXml(eventSourceConfig.getEventData())) {
				// the output type holds the sample's elements under EVENT_DATA
				copy(builder, newFactory().newDocumentBuilder()
						.parse(new InputSource(new StringReader(payload.trim()))).getDocumentElement());
			} else {
				// When the sample is not XML, the whole payload is written as one text node.
				builder.text(payload);
			}
			builder.endElement();
		}
		// Each agent is written by agent(), which leaves the element out when the agent is null.
		agent(builder, EVENTACTIVITY_EVENT_FROM_AGENT, event.getFromAgent());
		agent(builder, EVENTACTIVITY_EVENT_TO_AGENT, event.getToAgent());
		text(builder, EVENTACTIVITY_EVENT_ERROR_MESSAGE, event.getErrorMessage());
		text(builder, EVENTACTIVITY_EVENT_ERROR_STACK, event.getErrorStack());
		// Closes OutputClass and then the document; the builder needs each start matched by an
		// end, in nesting order.
		builder.endElement();
		builder.endDocument();
		// The first child of the built document is the OutputClass element, and that element
		// becomes the new event.
		N output = eventSourceContext.getXMLProcessingContext().getModel().getFirstChild(builder.getNode());
		eventSourceContext.newEvent(output);
	}

	/** A message that could not be read or handed on: the process gets the fault. */
	public void onError(Exception e) {
		// The cause is wrapped together with the context and sent through the same newEvent call
		// that carries ordinary output.
		eventSourceContext.newEvent(new OracleEBSPaletteAQConnectionException(eventSourceContext, e));
	}

	private void text(FragmentBuilder<N> builder, String name, Object value) {
		if (value != null) {
			builder.startElement("", name, "");
			// Values are written through toString, so dates and numbers appear in that form.
			builder.text(value.toString());
			builder.endElement();
		}
	}

	private void agent(FragmentBuilder<N> builder, String name, WfAgentT agent) throws SQLException {
		if (agent != null) {
			builder.startElement("", name, "");
			text(builder, EVENTACTIVITY_EVENT_AGENT_NAME, agent.getName());
			text(builder, EVENTACTIVITY_EVENT_AGENT_SYSTEM, agent.getSystem());
			builder.endElement();
		}
	}

	/** As the design: a sample that parses gives EVENT_DATA its elements, any other the type string. */
	private static boolean isXml(String sample) {
		// A null or empty sample is treated as not XML without parsing it.
		if (sample == null || "".equals(sample)) {
			return false;
		}
		// onEvent calls this for every event that has data, so the sample is parsed again each
		// time. Any exception, including a failure to configure the factory, counts as not XML.
		try {
			newFactory().newDocumentBuilder().parse(new InputSource(new StringReader(sample.trim())));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static DocumentBuilderFactory newFactory() throws ParserConfigurationException {
		// Each call returns a new factory. Secure processing is on, external general and parameter
		// entities and external DTDs are not loaded, and XInclude is off.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// If the parser does not support one of these features, setFeature throws
		// ParserConfigurationException, which isXml turns into false and onEvent passes on.
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		return factory;
	}

	/**
	 * Only elements, text and CDATA are copied: attributes, comments and processing instructions
	 * are dropped. Whitespace text between elements is kept, and element names are written as the
	 * node names with an empty namespace.
	 */
	private void copy(FragmentBuilder<N> builder, Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			builder.startElement("", node.getNodeName(), "");
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				copy(builder, child);
			}
			builder.endElement();
		} else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
			builder.text(node.getNodeValue());
		}
	}
}
