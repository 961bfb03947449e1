/*
 * Runs a record operation against NetSuite. It first checks that category, subcategory and record
 * are configured and looks up the record's XSD type in the runtime schema. It then adds one
 * NRecord for each child element of the input to a "get"-named envelope. The subclass's
 * invokeWebService sends the envelope, the reply is parsed into an NWriteResponseList with the
 * design-time schema, and generateOutput turns that list into the activity output. Any failure is
 * rethrown as a new Exception wrapping it.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.parameters.NRecord;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.NWriteResponseList;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.runtime.ProcessContext;

import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public abstract class AbstractRecordActivity<N> extends AbstractAsyncActivity<N> {


	protected abstract AbstractObject getActivityConfig();

	protected abstract SOAPEnvelope invokeWebService(NetSuiteSOAPEnvelope envelop, SOAPMessage soapMessage,CloseableHttpClient httpclient, CloseableHttpResponse response) throws Exception;

	@Override
	protected N execute(N input, ProcessContext<N> processContext) throws Exception {
		ProcessingContext<N> xmlContext = processContext.getXMLProcessingContext();
		MutableModel<N> model = xmlContext.getMutableContext().getModel();
		CloseableHttpClient httpclient = null;
		CloseableHttpResponse response = null;

		/* Get all the config information. */
		AbstractObject configs = getActivityConfig();
		String category = configs.getRecordCategory();
		String subCategory = configs.getRecordSubCategory();
		String recordName = configs.getRecord();
		if (NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {
			// All three values are needed to locate the record type; if any is missing, the call
			// stops before any schema lookup.
			throw new NetSuitePluginException(activityContext, NetSuiteMessageBundle.ERROR_CONFIGURATION_EXCEPTION);
		}

		/* Get the schema information from Shared Reusource Config. */
		RuntimeNSSchemaService schemaService = getSchemaService();
		XSDTypeDefinition recordTypeDefinition = schemaService.getXSDTypeDefinition(category, subCategory, recordName); 

		// getSchemaService must run before initializeNamespaces, which reads the schema that
		// getSchemaService caches.
		NetSuiteSOAPEnvelope envelop = super.initializeNamespaces();
		SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet(schemaService);

		/*
		 * To get all the record input parameter from input node according to
		 * new nodeFactory.
		 */
		Iterator<N> it = model.getChildElements(input).iterator();
		// Every child of the input is treated as a record of the configured type; an input with no
		// children sends an envelope with no parameters.
		while (it != null && it.hasNext()) {
			N recordNode = it.next();
			NRecord<N> record = new NRecord<N>(recordTypeDefinition, recordNode, model, schemaService);
			envelop.addParameter(record);
		}
		try {
			SOAPEnvelope MessageResponse = invokeWebService(envelop, soapMessage, httpclient, response);
			// The response is read with the design-time schema, which differs from the runtime one
			// when the endpoint URL and the configured endpoint version name different versions.
			NWriteResponseList<N> responseList = new NWriteResponseList<N>(MessageResponse, model, super.getDesignTimeSchema());
			N outputNode = null;
			if (responseList != null) {
				outputNode = generateOutput(xmlContext, responseList);
			}
			return outputNode;
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (response != null) {
				response.close();
			}
			if (httpclient != null) {
				httpclient.close();
			}
		}
	}

	/**
	 * Builds an empty document named after the activity's output element and adds a Success child
	 * holding "true" or "false". The response list then appends its own nodes under the same
	 * element.
	 */
	protected N generateOutput(ProcessingContext<N> processingContext, NWriteResponseList<N> responseList) throws Exception {

		MutableModel<N> model = processingContext.getMutableContext().getModel();
		ElementDefinition schema = activityContext.getActivityOutputType();
		N outputXDoc = XMLUtility.generateEmptyDocument(processingContext, schema.getLocalName(),
				schema.getTargetNamespace());
		N outputNode = model.getFirstChild(outputXDoc);

		/* Get the success status. */
		boolean success = responseList.isSuccess();
		String successText = success ? "true" : "false";
		NodeFactory<N> factory = model.getFactory(outputXDoc);

		N successNode = factory.createElement("", "Success", "");
		model.appendChild(successNode, factory.createText(successText));

		model.appendChild(outputNode, successNode);
		responseList.toNodeGet(outputNode);

		// A failed operation is not thrown: each failure message is logged as a warning, and the
		// output, with Success false, is still returned.
		if (!success) {
			List<String> failedList = responseList.getFailedMessageGet();
			for (String msg : failedList) {
				getLogger().warn(NetSuiteMessageBundle.WARN_OPERATION_FAIL, new String[] { msg });
			}
			return outputNode;
		}

		return outputNode;
	}

}
