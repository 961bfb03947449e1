/*
 * Fetches every NetSuite record of one configured type through a getAll SOAP call and writes the
 * records, with summary fields, to the activity's XML output. The execute method checks the
 * configured category, subcategory and record name. It turns the record name into the request's
 * record type and sends a request that has that type as its only parameter. The reply is parsed
 * against the design-time schema type for the record. generateOutput then writes the configuration
 * names, the success flag, the total, the message and any records, in that order.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.parameters.NGetAllRecord;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.NGetAllResponse;
import com.tibco.bw.palette.netsuite.runtime.results.NGetAllResultRecordList;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public class GetAllRecordActivity<N> extends AbstractAsyncActivity<N>
{
	//Output
	public static final String OUTPUT_RecordCategory = "RecordCategory";
	public static final String OUTPUT_RecordSubCategory = "RecordSubCategory";
	public static final String OUTPUT_RecordType = "Record";
	public static final String OUTPUT_Success = "Success";
	/**
	 * These constants are the element names written by generateOutput. The total element is the
	 * only one whose name is lowercase.
	 */
	private static final String OUTPUT_TotalNum = "total";
	public static final String OUTPUT_MSG = "Message";
	
	/**
	 * Design-time configuration that names the record category, subcategory and record. All three
	 * are checked on every execution.
	 */
	@Property
	public GetAllRecord activityConfig;
	
	@Property(name="sharedConnection")
	public NetSuiteConnectionResource sharedResource;
	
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
		
		// The check sits outside the try block, so a configuration error propagates as a
		// NetSuitePluginException rather than being wrapped.
		if(NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory) || NSStringUtils
                .IsNullOrEmpty(recordName))
		{			
			throw new NetSuitePluginException(activityContext, NetSuiteMessageBundle.ERROR_CONFIGURATION_EXCEPTION);
		}
		
		RuntimeNSSchemaService schemaService = this.getSchemaService();
		String coreNamespace = schemaService.getWSDLCoreNS();
		String recordType = parseRecordType(recordName);
		
		// The request carries only the core namespace and the record type. The input node is never
		// read, so every call asks for all records of the configured type.
		NGetAllRecord<N> recordPara = new NGetAllRecord<N>(coreNamespace, recordType);

		NetSuiteSOAPEnvelope envelop = super.initializeNamespaces();
		SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet();
		
		envelop.addParameter(recordPara);

 		try 
 		{
 			final NetSuiteServicePort servicePort = super.getServicePortGet(httpclient, response);
 			SOAPEnvelope MessageResponse = servicePort.getAll(envelop, soapMessage, httpclient, response);
 			
 			// The record's design-time type is found by the three configured names.
 			// NGetAllResponse uses it to map the records in the reply.
 			XSDTypeDefinition recordTypeDefinition = super.getDesignTimeSchema().getXSDTypeDefinition(category, 
 					subCategory, recordName);
 			NGetAllResponse<N> responseList = new NGetAllResponse<N>(recordTypeDefinition, MessageResponse, 
 					model, super.getDesignTimeSchema());
 			N outputNode = generateOutput(xmlContext, responseList, category, subCategory, recordName);
 			return outputNode;
 		}
 		catch (Exception e) {throw new Exception(e);} 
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
	
	private N generateOutput(ProcessingContext<N> processingContext, NGetAllResponse<N> response, String category, 
			String subCategory, String recordName) throws Exception
	{
		final MutableModel<N> model = processingContext.getMutableContext().getModel();

		final ElementDefinition schema = activityContext.getActivityOutputType();

		final N outputXDoc = XMLUtility.generateEmptyDocument(processingContext, schema.getLocalName(),
				schema.getTargetNamespace());
				
		N outputNode = model.getFirstChild(outputXDoc);
		
		NodeFactory<N> factory = model.getFactory(outputXDoc);

		// The configured names are echoed back as the first three children of the output root,
		// ahead of the result fields.
		N categoryNode = factory.createElement("", OUTPUT_RecordCategory, "");
		N subcategoryNode = factory.createElement("", OUTPUT_RecordSubCategory, "");
		N recordNameNode = factory.createElement("", OUTPUT_RecordType, "");
		model.appendChild(categoryNode, factory.createText(category));
		model.appendChild(subcategoryNode, factory.createText(subCategory));
		model.appendChild(recordNameNode, factory.createText(recordName));
		
		model.appendChild(outputNode, categoryNode);
		model.appendChild(outputNode, subcategoryNode);
		model.appendChild(outputNode, recordNameNode);

		String success = response.isSuccess() ? "true" : "false";
		N successNode = factory.createElement("", OUTPUT_Success, "");
		N totalNode = factory.createElement("", OUTPUT_TotalNum, "");
		N msgNode = factory.createElement("", OUTPUT_MSG, "");
		model.appendChild(successNode, factory.createText(success));
		// The total is taken from the response and written as decimal text.
		model.appendChild(totalNode, factory.createText(String.valueOf(response.getTotal())));
		model.appendChild(msgNode, factory.createText(response.getMessage()));
		model.appendChild(outputNode, successNode);
		model.appendChild(outputNode, totalNode);
		model.appendChild(outputNode, msgNode);
		
		NGetAllResultRecordList<N> recordList = response.getRecordList();
		// When the reply contains no record list, the output ends after the Message element.
		if(null == recordList)
		{
			//do nothing
		}
		else
		{
			recordList.toNodeGet(outputNode);
		}
		
		// A failed call is logged as a warning with the response message, but the output is still
		// returned and nothing is thrown.
		if(response.isSuccess() == false)
		{
			String msg = response.getMessage();
			this.getLogger().warn(NetSuiteMessageBundle.WARN_OPERATION_FAIL, msg);
		}

		return outputNode;
    }	
	
	/**
	 * Rejects a null or empty name. Otherwise it removes every space and then applies
	 * NSStringUtils.startWithLowerCase; for example, "Sales Order" becomes "SalesOrder" before
	 * that step.
	 */
	protected String parseRecordType(String strRecordType)
    {
        if (strRecordType == null || strRecordType.length() == 0) {
            throw new IllegalArgumentException("argument is empty");
        }
        
		String trimmed = strRecordType.replace(" ", "");
		trimmed = NSStringUtils.startWithLowerCase(trimmed);
        return trimmed;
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
