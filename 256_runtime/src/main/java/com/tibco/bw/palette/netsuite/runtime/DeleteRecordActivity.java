/*
 * Deletes NetSuite records through one deleteList SOAP call and turns the reply into the
 * activity's XML output. The execute method first checks that the configured record category,
 * subcategory and record name are all set. It then resolves the schema type for the record
 * reference and turns each child element of the input into a reference parameter on the envelope.
 * Finally it sends the request and hands the reply to generateOutput, which builds the output
 * document.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.parameters.NBaseRef;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.NWriteResponseList;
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

public class DeleteRecordActivity<N> extends AbstractAsyncActivity<N>
{
	/**
	 * Design-time configuration that names the record category, subcategory and record. It is read
	 * and checked again on every execution.
	 */
	@Property
	public DeleteRecord activityConfig;
	
	@Property(name="sharedConnection")
	public NetSuiteConnectionResource sharedResource;
	
	/**
	 * Activity mapping results to out Put Mutable Node, 
	 * then returned to Runtime Engine
	 */
	@Override
	public N execute(N input, ProcessContext<N> processContext) throws Exception
	{
		final ProcessingContext<N> xmlContext = processContext.getXMLProcessingContext();
		final MutableModel<N> model = xmlContext.getMutableContext().getModel();
		
		CloseableHttpClient httpclient = null;
		CloseableHttpResponse response = null;
		
		AbstractObject activityConfig = this.activityConfig;
		String category = activityConfig.getRecordCategory();
		String subCategory = activityConfig.getRecordSubCategory();
		String recordName = activityConfig.getRecord();
		
		// The check runs before the try block, so a configuration error reaches the caller as a
		// NetSuitePluginException rather than being wrapped by the catch below.
		if(NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory) || NSStringUtils
                .IsNullOrEmpty(recordName))
		{
			throw new NetSuitePluginException(activityContext, NetSuiteMessageBundle.ERROR_CONFIGURATION_EXCEPTION);
		}
		
		RuntimeNSSchemaService schemaService = this.getSchemaService();
		// The subcategory and record name pick the reference type. Its schema definition is shared
		// by every NBaseRef built below to read its input node.
		BaseRefType refType = BaseRef.parseBaseRefType(subCategory, recordName);
		XSDTypeDefinition typeDefinition = StaticBaseRef.getBaseRefTypeDefinition(refType, schemaService);
		
		NetSuiteSOAPEnvelope envelop = super.initializeNamespaces();
		SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet(schemaService);  

		// Each child element of the input adds one reference to the same request, so three
		// children delete three records in a single call. An input with no children adds no
		// parameters.
		Iterator<N> it = model.getChildElements(input).iterator();
		while(it.hasNext())
		{
			final N recordNode = it.next();
			NBaseRef<N> recordRef = new NBaseRef<N>(recordName, typeDefinition, recordNode, model, schemaService);
			envelop.addParameter(recordRef);
		}
		
 		try 
 		{
 			final NetSuiteServicePort servicePort = super.getServicePortGet(httpclient, response);
 			SOAPEnvelope MessageResponse = servicePort.deleteList(envelop, soapMessage, httpclient, response);
 			
 			NWriteResponseList<N> responseList = new NWriteResponseList<N>(MessageResponse, model, 
 					super.getDesignTimeSchema());
 			N outputNode = generateOutput(xmlContext, responseList);
 			return outputNode;
 		}
 		catch (Exception e) 
 		{
 			// Any failure from the call or from building the output is rethrown wrapped in a plain
 			// Exception, with the original as its cause.
 			throw new Exception(e);
 		} 
 		finally
		{
			if(null != response)
			{
				response.close();
			}
			if(null != httpclient)
			{
				httpclient.close();
			}
		}
	}
	
	private N generateOutput(ProcessingContext<N> processingContext, NWriteResponseList<N> responseList) 
			throws Exception
	{
		final MutableModel<N> model = processingContext.getMutableContext().getModel();

		final ElementDefinition schema = activityContext.getActivityOutputType();

		final N outputXDoc = XMLUtility.generateEmptyDocument(processingContext, schema.getLocalName(),
				schema.getTargetNamespace());
				
		// The empty document holds a single root element named after the activity's output type,
		// and the output is built under that element.
		N outputNode = model.getFirstChild(outputXDoc);
		
		boolean success = responseList.isSuccess();
		String successText = success ? "true" : "false";
		
		NodeFactory<N> factory = model.getFactory(outputXDoc);

		// Success is appended before toNodeGet adds the per-record results, so it always comes
		// first in the output.
		N successNode = factory.createElement("", "Success", "");
		model.appendChild(successNode, factory.createText(successText));

		model.appendChild(outputNode, successNode);    	

		responseList.toNodeGet(outputNode);
		
		// A failed delete does not throw. Each failure message is logged as a warning, and the
		// output, with Success set to false, is still returned.
		if(success == false)
		{
			List<String> failedList = responseList.getFailedMessageGet();
			for(String msg:failedList)
			{
				this.getLogger().warn(NetSuiteMessageBundle.WARN_OPERATION_FAIL, msg);
			}
		}
		
		return outputNode;
	}
	
	/**
	 * Gives the base class the connection resource that was injected under the sharedConnection
	 * property.
	 */
	@Override
	protected NetSuiteConnectionResource getSharedResource() {
	  
	  return this.sharedResource;
       }
}
