/*
 * Builds the XML fault payload for a failed DynamoDB query using the genxdm mutable model. The
 * constructor hands the activity context, code and message to the base exception. buildFault then
 * asks the base class for a fault message element, appends a PluginException child holding msg and
 * code elements, and stores the finished element through setData.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class QueryFault extends DynamoDBActivityBaseException {
	
private static final long serialVersionUID = 1L;
private Object data=null;

	public <N> QueryFault(ActivityContext<N> activityContext,Integer code,BundleMessage bundleMessage,Object data) {
		super(activityContext,code,bundleMessage);
		this.data=data;
	}

	@Override
	public QName getFaultElementQName() {
		// The fixed namespace plus the local name QueryFault identify the fault element this class
		// produces.
		return new QName("http://schemas.tibco.com/bw/plugins/DynamoDB/DynamoDBExceptions","QueryFault");
	}
	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {

		// This element has to exist before constructErrData runs, because the node factory it uses
		// is taken from this element's own model.
		N faultElement=createFaultMessageElement(pcx);
		faultElement=constructErrData(faultElement,pcx);
		setData(faultElement);
	}    

	
	private <N, A>  N constructErrData(N faultElement, ProcessingContext<N> processingContext) { 
				
				MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
				NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);
				N PluginException, msg, msgvalueNode, code, codevalueNode;
				
				// The elements are created with an empty namespace and prefix, so the children are
				// unqualified. Both msg and code get the literal text "default value", not the
				// code or message given to the constructor.
				PluginException = nodeFactory.createElement("", "PluginException", "");
				mutableModel.appendChild(faultElement, PluginException);    
				      
				msg = nodeFactory.createElement("", "msg", "");
				mutableModel.appendChild(PluginException, msg);
				msgvalueNode = nodeFactory.createText("default value");
				mutableModel.appendChild(msg, msgvalueNode);
				code = nodeFactory.createElement("", "code", "");
				mutableModel.appendChild(PluginException, code);    
				
				codevalueNode = nodeFactory.createText("default value");
				mutableModel.appendChild(code, codevalueNode);
				
				return faultElement;

	}
	
}
