/*
 * Turns a failed mapping operation into an activity fault. The payload is one element named by
 * getQName(), with msgCode, msg and errCode attributes and, when given, the caller's error data
 * node as a child. The constructor formats the localized message and keeps the cause. buildFault
 * then creates the bare element, fills it through constructErrData and stores it with setData, in
 * that order.
 */
package com.tibco.bw.palette.smartmapper.runtime.fault;

import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.runtime.ERModelUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;

public class SmartMapperOperationException extends SmartMapperException {

	private static final long serialVersionUID = 7682249741519143239L;
    private Object errData = null;
	private Exception exception = null;
	
	public <N> SmartMapperOperationException(ActivityContext<N> activityContext, BundleMessage bundleMessage, Exception ex, N errData, Object[] args) {
		super(activityContext,
				ActivityFault.createLocalizedMessage(bundleMessage, args)
						.toString(),ex);
		this.errData = errData;
		this.exception = ex;
	}
	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// The element is created empty first, since constructErrData only adds attributes and a
		// child to a node that already exists.
		N fault = createFaultMessageElement(pcx);
		
		fault = constructErrData(fault, pcx);
		setData(fault);
	}
	
	@Override
	public <N> N createFaultMessageElement(ProcessingContext<N> pcx) {
		FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
		// endDocument sits in finally so the builder is always closed, even if startElement
		// throws.
		fragBuilder.startDocument(null, null);
		try {
			fragBuilder.startElement(getQName().getNamespaceURI(), getQName()
					.getLocalPart(), "ns0");
			fragBuilder.endElement();
		} finally {
			fragBuilder.endDocument();
		}
		N faultMsgDoc = fragBuilder.getNode();
		// The builder yields a document node, so the element has to be taken from under it as the
		// first child.
		N faultMsgElement = pcx.getModel().getFirstChildElement(faultMsgDoc);
		return faultMsgElement;
	}
	
	private <N> N constructErrData(N fault, ProcessingContext<N> processContext) {
		
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		// The default code joins component ID and error code with "-". If the cause is an
		// ActivityFault, its own code replaces this default.
		String msgCode = new StringBuilder().append(
				SMMessageBundle.SMARTMAPPER_OP_EXCEPTION.getComponentID())
				.append("-").append(
						SMMessageBundle.SMARTMAPPER_OP_EXCEPTION
								.getErrorCode()).toString();
		if(exception instanceof ActivityFault)
			msgCode = ((ActivityFault)exception).getCode();
		
		ERModelUtil.instance.createAttrNode(fault, "msgCode", msgCode,
				processContext);
		
		// The attribute gets the message with its leading code prefix cut off, as done by
		// subStringGetMessageContent.
		ERModelUtil.instance.createAttrNode(fault, "msg", subStringGetMessageContent(this.getMessage()),
				processContext);
		
		// This fallback is used unless the cause is an XRefException carrying its own code.
		String errCode = "ERR_GENERAL_EXCEPTION";
		if(exception instanceof XRefException)
			errCode = ((XRefException)exception).getErrorCode();
		
		ERModelUtil.instance.createAttrNode(fault, "errCode", errCode, processContext);
		// The error data node is appended as the last child, after the three attributes are set.
		if(errData != null){
			N inputData = (N)errData;		
			if (inputData != null) {			
				mutableModel.appendChild(fault, inputData);
				
			}
		}		
		return fault;
	}
	
	/**
	 * Keeps everything after the first colon. For "X-1: bad input" this gives " bad input", with
	 * the leading space kept. With no colon, indexOf gives -1, so the whole message is returned.
	 */
	private String subStringGetMessageContent(String message){
		return message.substring(message.indexOf(":") + 1 ,this.getMessage().length());
	}
}
