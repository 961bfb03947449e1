/*
 * Fault raised for put-item failures, named PutItemFault in the DynamoDBExceptions namespace, with
 * the code and localized message passed to the base exception. buildFault gets the fault message
 * element from the inherited helper, fills it with a PluginException holding msg and code
 * children, and only afterwards calls setData. The msg, code layout matches the PluginException
 * shape used by the JAXB fault messages.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PutItemFault extends DynamoDBActivityBaseException {

	private static final long serialVersionUID = 1L;
	private Object data = null;

	public <N> PutItemFault(ActivityContext<N> activityContext, Integer code,
			BundleMessage bundleMessage, Object data) {
		super(activityContext, code, bundleMessage);
		this.data = data;
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/DynamoDB/DynamoDBExceptions",
				"PutItemFault");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// Creation must come first, since constructErrData only adds children to an element that
		// already exists.
		N faultElement = createFaultMessageElement(pcx);
		faultElement = constructErrData(faultElement, pcx);
		setData(faultElement);
	}
	
	/**
	 * Appends PluginException under the fault element, then msg and code inside it, each with the
	 * text "default value", giving fault element, PluginException, msg("default value"),
	 * code("default value"). The node it was given is returned.
	 */
	private <N,A> N constructErrData(N faultElement,ProcessingContext<N> processingContext ){
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory=mutableModel.getFactory(faultElement);
		N PluginException= noteFactory.createElement("", "PluginException", "");
		mutableModel.appendChild(faultElement, PluginException);
		N msg= noteFactory.createElement("", "msg", "");
		mutableModel.appendChild(PluginException, msg);
		N msgvalueNode = noteFactory.createText("default value");
		mutableModel.appendChild(msg, msgvalueNode);
		// Code follows msg so the children keep the msg, code order used by the PluginException
		// types.
		N code= noteFactory.createElement("", "code", "");
		mutableModel.appendChild(PluginException, code);
		N codevalueNode = noteFactory.createText("default value");
		mutableModel.appendChild(code, codevalueNode);
		
		return faultElement;
	}

}
