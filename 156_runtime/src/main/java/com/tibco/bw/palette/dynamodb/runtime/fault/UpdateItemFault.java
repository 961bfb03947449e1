/*
 * Builds the XML fault for a failed DynamoDB update-item operation. The constructor passes the
 * context, code and message to the base exception. buildFault gets the base fault element, appends
 * a ResultInfo child holding msg and code elements, and stores the tree with setData.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UpdateItemFault extends DynamoDBActivityBaseException {
	
private static final long serialVersionUID = 1L;
private Object data=null;
	public <N> UpdateItemFault(ActivityContext<N> activityContext,Integer code,BundleMessage bundleMessage,Object data) {
		super(activityContext,  code,bundleMessage);
		this.data=data;
	}


	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/DynamoDB/DynamoDBExceptions","UpdateItemFault");
	}
	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {

		// The order matters: constructErrData takes its node factory from this element's model, so
		// the element must exist first, and setData receives it only once the children are
		// attached.
		N faultElement=createFaultMessageElement(pcx);
		faultElement=constructErrData(faultElement,pcx);
		setData(faultElement);
	}    
	private <N, A>  N constructErrData(N faultElement, ProcessingContext<N> processingContext) { 
 
				MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
				NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);
				N ResultInfo, msg, msgvalueNode, code, codevalueNode;
				
				// The wrapper is named ResultInfo rather than PluginException as in the query
				// fault. Its msg and code both carry the literal text "default value" and sit in
				// no namespace.
				ResultInfo = nodeFactory.createElement("", "ResultInfo", "");
				mutableModel.appendChild(faultElement, ResultInfo);    
				      
				msg = nodeFactory.createElement("", "msg", "");
				mutableModel.appendChild(ResultInfo, msg);
				msgvalueNode = nodeFactory.createText("default value");
				mutableModel.appendChild(msg, msgvalueNode);
				code = nodeFactory.createElement("", "code", "");
				mutableModel.appendChild(ResultInfo, code);    
				
				codevalueNode = nodeFactory.createText("default value");
				mutableModel.appendChild(code, codevalueNode);
				
				return faultElement;

	}

}
