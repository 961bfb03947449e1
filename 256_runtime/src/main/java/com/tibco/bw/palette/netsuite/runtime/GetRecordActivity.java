/*
 * Reads NetSuite records by reference. execute checks the configured category, subcategory and
 * record name, and turns each child element of the input into a record-reference parameter on a
 * SOAP envelope. It sends one get when exactly one reference was built and getList otherwise. The
 * response is parsed against the design-time schema type for the record, and generateOutput writes
 * it into an output document that first echoes the configuration; failed items are logged as
 * warnings. The thread context class loader is switched to the activity's loader for the schema
 * and SOAP work and put back before the output is returned.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.parameters.NBaseRef;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.NReadResponseList;
import com.tibco.bw.palette.netsuite.runtime.results.StaticBaseRef;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRefType;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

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

public class GetRecordActivity<N> extends AbstractAsyncActivity<N> {

	/**
	 * Supplies the record category, subcategory and record name that select both the reference
	 * type and the response schema type.
	 */
	@Property
	public GetRecord activityConfig;

	@Property(name = "sharedConnection")
	public NetSuiteConnectionResource sharedResource;

	/**
	 * Local names of the unqualified elements that echo the configuration at the top of the
	 * output.
	 */
	public static final String OUTPUT_RecordCategory = "RecordCategory";
	public static final String OUTPUT_RecordSubCategory = "RecordSubCategory";
	public static final String OUTPUT_RecordType = "Record";

	public N execute(final N input, final ProcessContext<N> processContext) throws Exception {

		ProcessingContext<N> xmlContext = processContext.getXMLProcessingContext();
		MutableModel<N> model = xmlContext.getMutableContext().getModel();

		AbstractObject activityConfig = this.activityConfig;

		String category = activityConfig.getRecordCategory();
		String subCategory = activityConfig.getRecordSubCategory();
		String recordName = activityConfig.getRecord();
		CloseableHttpClient httpclient = null;
		CloseableHttpResponse response = null;
		
		// All three settings are required; any null or empty one stops execution with a
		// configuration error before any schema lookup or request.
		if (NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {
			throw (new NetSuitePluginException(activityContext, NetSuiteMessageBundle.ERROR_CONFIGURATION_EXCEPTION));
		}

        // The caller's loader is kept so it can be restored before the output node is returned.
        ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(contextClassloader);


		RuntimeNSSchemaService schemaService = getSchemaService();
		// The reference type comes from the subcategory and record name; its XSD definition
		// controls how every input node is serialized as a reference.
		BaseRefType refType  = BaseRef.parseBaseRefType(subCategory,recordName);
		XSDTypeDefinition baseRefTypeDefinition = StaticBaseRef.getBaseRefTypeDefinition(refType,schemaService);


		NetSuiteSOAPEnvelope envelop = super.initializeNamespaces();
		SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet();

		// Counts the references added so the call form can be chosen: one child element sends get,
		// while three children (or none) send getList.
		int recordInputLength = 0;
		Iterator<N> it = model.getChildElements(input).iterator();
		while(it.hasNext()){
			N recordNode = it.next();
			NBaseRef<N> recordRef = new NBaseRef<N>(recordName,baseRefTypeDefinition,recordNode,model,schemaService);
			envelop.addParameter(recordRef);
			recordInputLength++;
		}

		try {
			NetSuiteServicePort servicePort = super.getServicePortGet(httpclient,response);
			if ("File".equalsIgnoreCase(recordName)&&"fileCabinet".equalsIgnoreCase(subCategory)) {
			}

			SOAPEnvelope messageResponse = null;
			if(recordInputLength==1) {
				messageResponse = servicePort.get(envelop,soapMessage,httpclient,response);
			}else{
				messageResponse = servicePort.getList(envelop,soapMessage,httpclient,response);
			}

			// The response is interpreted with the design-time schema for the same category,
			// subcategory and record, not with the runtime schema service used for the references.
			XSDTypeDefinition recordTypeDefinition = super.getDesignTimeSchema().getXSDTypeDefinition(category, subCategory, recordName);
			NReadResponseList<N> responseList = new NReadResponseList<N>(recordTypeDefinition,messageResponse,model,super.getDesignTimeSchema());
			N outputNode = generateOutput(xmlContext, responseList,  category,  subCategory,  recordName);
			Thread.currentThread().setContextClassLoader(startingClassLoader);
			return outputNode;
		} catch (Exception e) {
			throw(new Exception(e));
		} finally {
			if (response != null)
				response.close();
			if (httpclient != null)
				httpclient.close();
		}
	}

	/**
	 * Builds an empty document from the activity's output element definition and works on its
	 * first child. It appends RecordCategory, RecordSubCategory and Record in that order, then
	 * lets the response list add the records after them.
	 */
	private N generateOutput(ProcessingContext<N> processingContext, NReadResponseList<N> responseList,
			String category, String subCategory, String recordName) throws Exception {
		MutableModel<N> model = processingContext.getMutableContext().getModel();
		ElementDefinition schema = activityContext.getActivityOutputType();
		N outputXDoc = XMLUtility.generateEmptyDocument(processingContext,
				schema.getLocalName(), schema.getTargetNamespace());
		N outputNode = model.getFirstChild(outputXDoc);

		// The factory is taken from the new document so the created elements belong to it.
		NodeFactory<N> factory = model.getFactory(outputXDoc);

		N categoryNode = factory.createElement("", OUTPUT_RecordCategory, "");
		N subcategoryNode = factory.createElement("", OUTPUT_RecordSubCategory, "");
		N recordNameNode = factory.createElement("", OUTPUT_RecordType, "");

		model.appendChild(categoryNode, factory.createText(category));
		model.appendChild(subcategoryNode, factory.createText(subCategory));
		model.appendChild(recordNameNode, factory.createText(recordName));

		model.appendChild(outputNode, categoryNode);
		model.appendChild(outputNode, subcategoryNode);
		model.appendChild(outputNode, recordNameNode);

		responseList.toNodeGet(outputNode);
		// Failed items do not throw; each failure message is logged as a warning and the output is
		// still returned with whatever the response list wrote.
		if (!responseList.isSuccess()) {
			List<String> failedList = responseList.getFailedMessageGet();
			for (String msg : failedList)
				getLogger().warn(NetSuiteMessageBundle.WARN_OPERATION_FAIL, new String[] { msg });
		}
		
		return outputNode;
	}

	/**
	 * Gives the base class the connection resource injected as sharedConnection.
	 */
	@Override
	protected NetSuiteConnectionResource getSharedResource() {
		return sharedResource;
	}

}
