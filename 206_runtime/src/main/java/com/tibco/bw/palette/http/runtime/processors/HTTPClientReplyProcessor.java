/*
 * Delivers the outcome of an asynchronous HTTP client call to the waiting activity through the
 * completion notifier. The constructor builds one output node from the activity's output type. It
 * also loads the header names declared under that type's "Headers" element. processMessage fills
 * the first child of that node from the transport message and hands it over as a serializable XML
 * document. A failure while building that output, or an exception reported by the transport, is
 * passed to setReady instead, so the notifier gets either a document or an exception.
 */
package com.tibco.bw.palette.http.runtime.processors;

import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.util.HTTPClientUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.TransportApplication;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.xs.components.ElementDefinition;

public class HTTPClientReplyProcessor<N> implements TransportApplication{

	protected ActivityContext<N> m_activityContext;
	protected ProcessingContext<N> m_processingContext;
	protected AsyncActivityController m_activityController;
	protected AsyncActivityCompletionNotifier  notifier;
	protected String[] definedOutputHeaders;
	protected N outputNode;
	
	IFilePolicyReader filePolicyReader;
	
	
	public HTTPClientReplyProcessor(ActivityContext<N> m_activityContext,
			AsyncActivityController activityController, 
			AsyncActivityCompletionNotifier notifier,
			ProcessingContext<N> processingContext,
			IFilePolicyReader filePolicyReader) {
		super();
		this.m_activityContext = m_activityContext;
		this.m_activityController = activityController;
		this.notifier = notifier;
		this.filePolicyReader = filePolicyReader;
		this.m_processingContext = processingContext;	
		// The output node is built once here, and every later processMessage call writes into its
		// first child, so all replies on this instance share it.
		outputNode = HTTPMessageDataHelper.generateOutputNode(m_processingContext,
				m_activityContext.getActivityOutputType()
						.getTargetNamespace(),
				"RequestActivityOutput");
		// Must come after m_activityContext is assigned, because it reads the activity's output
		// type.
		initializeOutputHeaders();

	}

	
	 private void initializeOutputHeaders() {

			ElementDefinition  outputHeadersElement  = HTTPMessageDataHelper.findElement(m_activityContext.getActivityOutputType(),
					"Headers");
			definedOutputHeaders = HTTPMessageDataHelper.loadDefinedHeaderNamesAsStringArray(outputHeadersElement);
	 }
	
	public void processMessage(TransportMessage message) {
		try {
			MutableModel<N> model = m_processingContext.getMutableContext().getModel();
			N firstChild =model.getFirstChild(outputNode);
			HTTPClientUtils.createXMLNodeFromTransportMessage(message,definedOutputHeaders,filePolicyReader,firstChild,m_processingContext);
			SerializableXMLDocument<N> serXmlDoc = new SerializableXMLDocument<N>(m_processingContext, firstChild);
			notifier.setReady(serXmlDoc);
		} catch (Exception e) {
			// Catching everything means the notifier is still completed, with the exception, when
			// conversion fails, so the caller is not left waiting.
			notifier.setReady(e);
		}

	}

	
	public void processReplyException(TransportContext requestContext, Exception x) {
		try {
			// If handing over the exception itself throws, the second setReady call reports that
			// new exception instead.
			notifier.setReady(x);
			
		} catch (Exception e) {
			notifier.setReady(e);
		}

	}

}
