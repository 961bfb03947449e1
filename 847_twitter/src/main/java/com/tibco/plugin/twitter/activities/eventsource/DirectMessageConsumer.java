package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.pojo.DirectMessagePojo;
import com.tibco.plugin.twitter.Constants;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.BlockingQueue;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.DirectMessage;

/**
 * Consumer side of the direct-message queue. It turns each message into XML and starts the
 * listener activity's process with it.
 */
public class DirectMessageConsumer implements Runnable {

	// Consumer constructor variables
	TwitterStreamListenerActivity twitterStreamListenerActivity;
	int streamClosingLimit;
	BlockingQueue<DirectMessage> sharedDirectMessageQueue; // queue to which prod
															// insert or consumer
															// takes.
	boolean consumerActive; // true = consumer is active and not trying to close.


	/**
	 * Constructor
	 */
	public DirectMessageConsumer(
			TwitterStreamListenerActivity twitterStreamListenerActivity,
			TwitterEventContext eventContext, int streamClosingLimit,
			BlockingQueue<DirectMessage> sharedQueue) {
		this.twitterStreamListenerActivity = twitterStreamListenerActivity;
		this.streamClosingLimit = streamClosingLimit;
		this.sharedDirectMessageQueue = sharedQueue;
		this.consumerActive = true;
	}

	/**
	 * Constructor taking only the shared queue.
	 */
	public DirectMessageConsumer(BlockingQueue<DirectMessage> sharedQueue) {
		// consumerActive stays false here, so run() returns at once. The activity is also left
		// null.
		this.sharedDirectMessageQueue = sharedQueue;
	}

	/**
	 * Run method for the consumer thread
	 */
	@Override
	public void run() {

	    // It will continuously take the next entry from the sharedQueue, 
		// and pass it to the startBWStarterProcess(DirectMessage) method.

		while (consumerActive) {
			// take() blocks until a message arrives. The loop exits on an interrupt, or once
			// onException has cleared consumerActive.
			try {
				startBWStarterProcess(this.sharedDirectMessageQueue.take());
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				return;
			}
		} // while
	} // run
	
	/**
	 * Method takes in an incoming DirectMessage object and create the response and send it back to the BWProcess.
	 * 
	 * @param directMessage
	 * 			the Object containing the incoming DirectMessage into the BW.
	 */

	private void startBWStarterProcess(DirectMessage directMessage) {
		XiNode outputTextNode = null;
		// Parse the twitter4j object to XiNode
		outputTextNode = parseDirectMessage(outputTextNode, directMessage);
		// Null means parsing failed and onException has already deactivated the activity and
		// reported the error.
		if (outputTextNode == null) {
			// parsing failed and the error was already reported
			return;
		}

		// Create the response
		XiNode output = createResponse(outputTextNode);
		// The context carries no exception, so postPostProcessing passes the output through
		// unchanged.
		TwitterEventContext eventContext = new TwitterEventContext();
		eventContext.setActivityException(null);
		this.twitterStreamListenerActivity.onEvent(output, eventContext);
	}

	/**
	 * Method to create the xiNode-response to be send.
	 * 
	 * @param xiNode
	 *            the XiNode whose first child is added as child node to the
	 *            response.
	 * @return The created xiNode response.
	 */
	private XiNode createResponse(XiNode xiNode) {
		XiFactory xiFactory = XiFactoryFactory.newInstance();
		XiNode output = xiFactory.createDocument();
		XiNode outputNode = xiFactory.createElement(Constants.USER_STREAM_EN);
		outputNode.setType(XSDL.ANY_TYPE);
		// Only the parsed document's first child, the marshalled root element, is moved under the
		// USER_STREAM_EN wrapper.
		outputNode.appendChild(xiNode.getFirstChild());
		output.appendChild(outputNode);
		return output;
	}

	/**
	 * Acts only on the first call. It clears the flag, deactivates the activity, then sends an
	 * empty document whose context holds the exception, so postPostProcessing throws it into the
	 * process.
	 */
	public void onException(ActivityException ex) {
		if (this.consumerActive) {
			this.consumerActive = false;
			TwitterEventContext eventContext = new TwitterEventContext();
			eventContext.setActivityException(ex);
			XiFactory xiFactory = XiFactoryFactory.newInstance();
			XiNode output = xiFactory.createDocument();
			this.twitterStreamListenerActivity.deactivate();
			this.twitterStreamListenerActivity.onEvent(output, eventContext);
		}

	}

	/**
	 * Method for parsing the incoming DirectMessage Object
	 */

	private XiNode parseDirectMessage(XiNode outputTextNode,
			DirectMessage directMessage) {

		try {


			LogUtil.trace("BW-TW-400004");

			// prepares a directMessage Pojo
			DirectMessagePojo directMessagePojo = new DirectMessagePojo(
					directMessage);

			// JAXBContext to obtain the Marshaller instance to convert the
			// DirectMessagePojo class to XML.
			JAXBContext jaxbContext = JAXBContext
					.newInstance(DirectMessagePojo.class);
			// Marshaller to set the output properties and finally marshal
			// the resultant string.
			Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter w = new StringWriter();
			marshaller.marshal(directMessagePojo, w);
			LogUtil.trace("BW-TW-200005",w.toString());

			// used to parse the resulting string to xiNode,
			// the form required by the BW.
			XiParser parser = new DefaultXiParser();
			// The bytes are encoded as UTF-8 to match the encoding the marshaller declares in the
			// XML header.
			ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes(
					"UTF8"));
			InputSource inputXML = new InputSource(in);
			// startBWStarterProcess passes null, so the parsed document itself becomes the result.
			if (outputTextNode == null) {
				outputTextNode = parser.parse(inputXML);
			} else {
				outputTextNode.appendChild(parser.parse(inputXML));
			}
		} catch (JAXBException e) {

			LogUtil.trace("BW-TW-100031", e.getMessage());
			this.onException(new TwitterPluginException("BW-TW-100031",e.getMessage()));
		
		} catch (SAXException e) {

			LogUtil.trace("BW-TW-100022", "Plugin schema SAXException in output. "
					+ e.getMessage());
			this.onException(new TwitterPluginException("BW-TW-100022", "Plugin schema SAXException in output. "
					+ e.getMessage()));

		} catch (IOException e) {

			LogUtil.trace("BW-TW-100022",
					"I/O exception while creating output. " + e.getMessage());
			this.onException(new TwitterPluginException("BW-TW-100022", "I/O exception while creating output. "
					+ e.getMessage()));
		}
		
		// Null whenever one of the caught exceptions occurred.
		return outputTextNode;
	}

}
