/*
 * Renders an XML IDoc as a raw IDoc string and wraps that string in the activity's output element.
 * init checks the SAP connection resource, takes its thread pool as the executor and builds the
 * message processor through initialize. It then reads the partner encoding to set the Unicode
 * flag. execute serializes the input node to text and passes it, with that flag, to the processor.
 * prepareOutput then places the returned string as text under a "data" child of the output root
 * element. The processor, metadata maps and flag are set up once in init and read by every execute
 * call.
 */
package com.tibco.bw.palette.sap.runtime.idocrenderer;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.activities.SharedPoolAsyncActivity;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public class IDocRendererActivity<N> extends SharedPoolAsyncActivity<N> implements
		ActivityContants {
	@Property
	public IDocRenderer activityConfig;
	@Property( name="sapConnection")
	public SAPConnectionResource sharedResource;

	/**
	 * Built without a schema name; supplies the control and data field length maps handed to the
	 * processor in initialize.
	 */
	private IDocXSDHelper<N> metadataHelper = null;

	/**
	 * One instance serves every execution; its process method is synchronized, so concurrent
	 * executions render one at a time.
	 */
	private IDocRendererMsgProcessor<N> sapIDocRendererImpl = null;

	private SAPActivityContext<N> sapActivityContext = null;

	/**
	 * Reassigned on every prepareOutput call from the current processing context rather than kept
	 * from init.
	 */
	private MutableModel<N> model = null;

	private NodeFactory<N> factory = null;
	
	/**
	 * True when the partner encoding starts with "UTF-16" after upper-casing, e.g. "utf-16le"
	 * becomes "UTF-16LE" and gives true, while "ISO-8859-1" gives false.
	 */
	private boolean isUnicode = false;
	
	
	
	/**
	 * The initialization method for this activity.
	 * To perform initialization for this activity when it is initialized
	 * @throws ActivityLifecycleFault
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// Must run before anything else touches sharedResource, since the executor, the connection
		// and the connection alias all come from it.
		if (sharedResource == null) {
			throw new SAPActivityLifecycleFault(
					RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR
							.getErrorCode(),
					RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(),
					null);
		}
		// The executor comes from the shared resource's thread pool, so this activity's executions
		// draw on that pool.
		executor = sharedResource.getThreadPool();
		
		// Builds the processor before the encoding lookup; if schema loading fails, a lifecycle
		// fault is thrown here and the connection is never queried.
		this.initialize();
		SAPClientConnection clientConn = sharedResource.getClientConnection();
		// The contained connection is cast to a JCoDestination, so any other connection type fails
		// here with a ClassCastException.
		JCoDestination jcoDest = (JCoDestination) clientConn
				.getContainedConnection();
		try{
			JCoAttributes attrs = jcoDest.getAttributes();
			isUnicode = attrs.getPartnerEncoding().toUpperCase().startsWith("UTF-16");
		}catch (JCoException ex) {
			// JCo failures while reading the attributes become a lifecycle fault that carries the
			// JCo message, so init fails instead of running with a guessed encoding.
			Object[] args = {ex.getMessage()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_GET_JCOATTR, args);
			throw new ActivityLifecycleFault(locMsg);
		}
		
	}

	/**
	 * This SAP IDoc Renderer activity will invoke the
	 * IDocRendererMsgProcessor to render the input IDoc as a raw IDoc.
	 * 
	 * @param input
	 *            , the idoc stored in it.
	 * @return outputData
	 */
	@Override
	public N execute(N input, ProcessContext<N> context)
			throws ActivityFault {
		activityLogger.trace(RuntimeMessageBundle.START_ACTIVITY_EXECUTE,
				new String[] { activityContext.getActivityName() });

		// The processor works on XML text, so the input node is serialized once here and the same
		// string is used for both debug logging and rendering.
		String serializedNode = XMLUtils.serializeNode(input, activityContext
				.getXMLProcessingContext());

		if (activityLogger.isDebugEnabled()) {
			String logMessage = new StringBuilder()
					.append(
							"IDoc Renderer to SAP Activity Input data: \n---------------------------------------------\n")
					.append(serializedNode).append(
							"\n----------------------------------------------\n")
					.toString();
			activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA,
					new String[] { logMessage });
		}

		// Stays null if the processor returns null; in that case execute returns null rather than
		// an empty output element.
		String outputString = null;
		try {
			outputString = sapIDocRendererImpl.process(isUnicode,serializedNode);
		} catch (InterruptedException e) {
			throw new ActivityFault(activityContext, e);
		} catch (Exception e) {
			Object[] args = {e.getMessage()};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.IDOC_RENDERER_NONSUCCESS, args);
			throw new IDocRendererPluginFault(activityContext, locMsg);
		}

		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.IDOC_RENDERER_PARSED_SUCCESS);
		}

		N output = null;
		if (outputString != null) {
			output = prepareOutput(outputString);
		}
		return output;
	}

	/**
	 * Builds a document holding only an empty element named after the activity output type, then
	 * appends a "data" element in the same namespace whose single text node is the raw IDoc, e.g.
	 * Root containing data containing the raw text.
	 */
	private N prepareOutput(String rawIdoc) {

		N firstChild = null;

		ElementDefinition rootElement = activityContext
				.getActivityOutputType();

		ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();

		MutableContext<N> mc = pcx.getMutableContext();

		model = mc.getModel();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, XMLConstants.XML_NS_PREFIX);
		String namespace = rootElement.getTargetNamespace();
		String localName = rootElement.getLocalName();

		try {
			builder.startElement(namespace, localName, "");

			builder.endElement();

		} finally {
			// Closing the document in finally keeps the builder balanced even if startElement
			// throws.
			builder.endDocument();
		}

		N root = builder.getNode();

		// The document's first child is the root element; that element, not the document node, is
		// what gets filled and returned.
		firstChild = model.getFirstChild(root);

		factory = model.getFactory(root);

		N itemNode = factory.createElement(namespace, "data", "");// Element

		N dataVal = factory.createText(rawIdoc);

		model.appendChild(itemNode, dataVal);
		model.appendChild(firstChild, itemNode);

		if (activityLogger.isDebugEnabled()) {
			String outputData = XMLUtils.serializeNode(firstChild,
					activityContext.getXMLProcessingContext());
			String logMessage = new StringBuilder().append(
					"The output data in the activity ").append(
					activityContext.getActivityName()).append(": ").append(
					"\n").append(
					"---------------------------------------------\n").append(
					outputData)
					.append(
							"\n----------------------------------------------\n")
					.toString();
			activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA,
					new String[] { logMessage });
		}

		return firstChild;

	}

	/**
	 * Two helpers are used: one bound to the connection alias and schema name yields the
	 * segment-definition and segment-field maps, and one bound only to the context yields the
	 * control and data length maps.
	 */
	protected void initialize() {
		Map<String, String> segDefAndSegTypeMap = null;
		Map<String, List<String>> segTypeAndFieldMap = null;
		
		String localPart = activityConfig.getIDocSchemaName();
		if (activityLogger.isDebugEnabled()) {
			String logMessage = new StringBuilder().append(
					"Loading IDoc schema for : ").append(localPart).toString();
			activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA,
					new String[] { logMessage });
		}

		try {
			IDocXSDHelper<N> idocXSDHelper = new IDocXSDHelper<N>(
					getActivityContext(), sharedResource.getSapConnAlias(),localPart);
			segDefAndSegTypeMap = idocXSDHelper.getSegDefAndSegTypeMap();
			
			segTypeAndFieldMap = idocXSDHelper.getSegTypeAndFieldMap();
						
			/**
			 * Used to get the control information from IDoc schema
			 */
			metadataHelper = new IDocXSDHelper<N>(getActivityContext());
			
			

			// The mode is read once here and fixed on the processor for the life of the activity.
			String inputMode = activityConfig.getIDocMode();
			
			sapActivityContext = new SAPActivityContext<N>(
					this.activityContext, null, this.activityConfig);

			sapIDocRendererImpl = new IDocRendererMsgProcessor<N>(
					segDefAndSegTypeMap, segTypeAndFieldMap, activityLogger,localPart,sharedResource.getSapConnAlias());
			sapIDocRendererImpl.setInputMode(inputMode);
			sapIDocRendererImpl.setControlMetadataMap(this.metadataHelper
					.getControMetadata());
			
			sapIDocRendererImpl.setDataMetadataMap(this.metadataHelper
					.getDataMetadata());
			
		} catch (Exception e) {
			// Any failure while loading schema metadata or building the processor becomes a
			// lifecycle fault that keeps the original exception as its cause.
			throw new SAPActivityLifecycleFault(
					RuntimeMessageBundle.IDOC_RENDERER_PROCESS_ERROR
							.getErrorCode(),
					RuntimeMessageBundle.IDOC_RENDERER_PROCESS_ERROR.format(),
					e);
		}
	}

}
