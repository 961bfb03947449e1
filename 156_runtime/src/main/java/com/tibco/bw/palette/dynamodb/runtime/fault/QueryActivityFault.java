/*
 * Activity fault raised for the query activity, identified by the QueryActivityFault name in the
 * DynamoDBExceptions namespace. The constructor passes the numeric code and localized message to
 * the base exception. buildFault creates the fault message element through the inherited helper,
 * appends a PluginException child carrying fixed text, and then hands the completed element to
 * setData.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class QueryActivityFault extends DynamoDBActivityBaseException {

	private static final long serialVersionUID = 1L;
	private Object data = null;

	public <N> QueryActivityFault(ActivityContext<N> activityContext, Integer code,
			BundleMessage bundleMessage, Object data) {
		super(activityContext, code, bundleMessage);
		this.data = data;
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/DynamoDB/DynamoDBExceptions",
				"QueryActivityFault");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// The element has to exist before constructErrData appends to it, and setData is called
		// only after the children are added.
		N faultElement = createFaultMessageElement(pcx);
		faultElement = constructErrData(faultElement, pcx);
		setData(faultElement);
	}
	
	/**
	 * Adds a PluginException element, with empty namespace and prefix, under the fault element and
	 * sets its text content to "default value"; the returned value is the same fault element
	 * reference it received.
	 */
	private <N,A> N constructErrData(N faultElement,ProcessingContext<N> processingContext ){
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory=mutableModel.getFactory(faultElement);	
		N PluginException= noteFactory.createElement("", "PluginException", "");
		mutableModel.appendChild(faultElement, PluginException);
		N PluginExceptionvalueNode = noteFactory.createText("default value");
		mutableModel.appendChild(PluginException, PluginExceptionvalueNode);
		return faultElement;
	}

}
