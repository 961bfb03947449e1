/*
 * Builds the XML fault for a failed DynamoDB update activity. The constructor passes the context,
 * code and message to the base exception. buildFault creates the base fault element, appends one
 * PluginException child and stores the result with setData.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UpdateActivityFault extends DynamoDBActivityBaseException {

private static final long serialVersionUID = 1L;
private Object data=null;

	public <N> UpdateActivityFault(ActivityContext<N> activityContext,Integer code,BundleMessage bundleMessage,Object data) {
		super(activityContext,code,bundleMessage);
		this.data=data;
	}

	@Override
	public QName getFaultElementQName() {
		// The local name UpdateActivityFault in the shared exceptions namespace identifies the
		// fault element for this class.
		return new QName("http://schemas.tibco.com/bw/plugins/DynamoDB/DynamoDBExceptions","UpdateActivityFault");
	}
	
	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {

		// The element from the base class is needed before constructErrData runs, because the node
		// factory is looked up from that element's model.
		N faultElement=createFaultMessageElement(pcx);
		
		faultElement=constructErrData(faultElement,pcx);
		setData(faultElement);
		
	}
	private <N, A> N constructErrData(N faultElement, ProcessingContext<N> processingContext) {
		
				MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
				NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);
				N PluginException, PluginExceptionvalueNode;
				
				// Unlike the query fault, PluginException here holds text directly, the literal
				// "default value", with no msg or code child elements.
				PluginException = nodeFactory.createElement("", "PluginException", "");
				mutableModel.appendChild(faultElement, PluginException);    
				PluginExceptionvalueNode = nodeFactory.createText("default value");
				mutableModel.appendChild(PluginException, PluginExceptionvalueNode);
				return faultElement;

	}
	
	
}
