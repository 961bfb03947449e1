package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.pojo.StatusPojo;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.xml.data.primitive.ExpandedName;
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

import twitter4j.Status;
import twitter4j.TwitterException;

/**
 * Consumer side of the status queue. Each status is marshalled to XML, wrapped in the element
 * given to the constructor, and handed to the listener activity.
 */
public class StreamConsumer implements Runnable {

	// Consumer constructor variables
	TwitterStreamListenerActivity twitterStreamListenerActivity;
	int streamClosingLimit;
	BlockingQueue<Status> sharedQueue; // queue to which prod insert or
										// consumer takes.
	ExpandedName streamTypeExpandedName;
	boolean consumerActive = true; // true = consumer is active and not trying to
									// close.

	

	/**
	 * Constructor for the consumer thread passing the activity object to trigger
	 * BW process
	 */
	public StreamConsumer(
			TwitterStreamListenerActivity twitterStreamListenerActivity,
			TwitterEventContext eventContext, int streamClosingLimit,
			BlockingQueue<Status> sharedQueue, ExpandedName output) {
		this.twitterStreamListenerActivity = twitterStreamListenerActivity;
		this.streamClosingLimit = streamClosingLimit;
		this.sharedQueue = sharedQueue;
		this.streamTypeExpandedName = output;
		this.consumerActive = true;
	}

	/**
	 * Constructor taking only the shared queue.
	 */
	public StreamConsumer(BlockingQueue<Status> sharedQueue) {
		// Only the queue is set. The activity and wrapper element name stay null, yet
		// startBWStarterProcess dereferences the activity.
		this.sharedQueue = sharedQueue;
	}

	/**
	 * Run method for the Consumer Thread
	 */
	@Override
	public void run() {

		// take() blocks until a status arrives. The loop ends when onException clears
		// consumerActive, or when the thread is interrupted.
		while (consumerActive) {
			try {
				// It will continuously take the next entry from the sharedQueue,
				// and pass it to the startBWStarterProcess(Status) method.
				startBWStarterProcess(sharedQueue.take());
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				break;
			}
		} // while
	} // run

	

	/**
	 * Method takes in an incoming Status and create the response and send it
	 * back to the BWProcess.
	 * 
	 * @param status
	 * 			the Object containing the incoming Status into the BW.
	 */

	private void startBWStarterProcess(Status status) {
		// A status taken while the activity is inactive is dropped, not put back on the queue.
		if(twitterStreamListenerActivity.isActive())
		{
			// The context carries no exception, so postPostProcessing returns the output
			// unchanged.
			TwitterEventContext eventContext = new TwitterEventContext();
			eventContext.setActivityException(null);
			
			XiNode outputTextNode = null;
			try {

				LogUtil.trace("BW-TW-400004");

				StatusPojo statusObj = new StatusPojo(status);

				JAXBContext jaxbContext = JAXBContext.newInstance(StatusPojo.class);
				Marshaller marshaller = jaxbContext.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
				marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

				StringWriter w = new StringWriter();
				marshaller.marshal(statusObj, w);
				LogUtil.trace("BW-TW-400005",w.toString());

				XiParser parser = new DefaultXiParser();
				// The bytes are encoded as UTF-8 to match the encoding declared by the marshaller.
				ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8")); // this should give the bytes of the converted string.  
				InputSource inputXML = new InputSource(in);	
				XiNode outputNode = parser.parse(inputXML);
				outputTextNode = outputNode;
				
				//Creating the response.
				XiNode output = createResponse(outputTextNode);

				// Wake up the activity and perform the BW process based on
				// inputted output.
				twitterStreamListenerActivity.onEvent(output, eventContext);
			} catch (JAXBException e) {
				LogUtil.trace("BW-TW-100031", e.getMessage());
				this.onException(new TwitterPluginException("BW-TW-100031", e.getMessage()));
			} catch (SAXException e) {
				LogUtil.trace("BW-TW-100031", "Plugin schema SAXException in output. " + e.getMessage());
				this.onException(new TwitterPluginException("BW-TW-100031", "Plugin schema SAXException in output. " + e.getMessage()));
			} catch (IOException e) {
				LogUtil.trace("BW-TW-400001", "I/O exception while creating output. " + e.getMessage());
				this.onException(new TwitterPluginException("BW-TW-400001", "I/O exception while creating output. " + e.getMessage()));
			}
			
		}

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
		// The wrapper name comes from the constructor, so each consumer produces one output
		// element type.
		XiNode outputNode = xiFactory.createElement(streamTypeExpandedName);
		outputNode.setType(XSDL.ANY_TYPE);
		// Only the marshalled root element is moved under the wrapper.
		outputNode.appendChild(xiNode.getFirstChild());
		output.appendChild(outputNode);
		return output;
	}

	/**
	 * Acts only on the first call. It deactivates the activity, then sends an empty document whose
	 * context carries the exception so the process receives the error.
	 */
	public void onException(ActivityException ex) {
		if(consumerActive)
		{
			consumerActive = false;
			TwitterEventContext eventContext = new TwitterEventContext();
			eventContext.setActivityException(ex);
			XiFactory xiFactory = XiFactoryFactory.newInstance();
		    XiNode output = xiFactory.createDocument();
		
			this.twitterStreamListenerActivity.deactivate();
		    this.twitterStreamListenerActivity.onEvent(output, eventContext);
		}

	}

	/**
	 * Maps a twitter4j error code to a plugin error code. Unlisted codes keep BW-TW-700001 and
	 * fall through to the message checks below.
	 */
	private String getErrorCode(TwitterException e) {

		String errorCode = "BW-TW-700001";
		int code = e.getErrorCode();

		switch (code) {
		case 32:
			errorCode = "BW-TW-100400";
			break;
		case 215:
			errorCode = "BW-TW-100400";
			break;
		case 89:
			errorCode = "BW-TW-100401";
			break;
		case 135:
			errorCode = "BW-TW-100401";
			break;
		case 34:
			errorCode = "BW-TW-100404";
			break;
		case 131:
			errorCode = "BW-TW-100500";
			break;
		case 187:

			errorCode = "BW-TW-100403";
			break;
		case 88:
			errorCode = "BW-TW-100429";
			break;
		case 130:
			errorCode = "BW-TW-100503";
			break;

		case 3:
			errorCode = "BW-TW-100400";
			break;

		case 11:
			errorCode = "BW-TW-100400";
			break;

		}

		// if we not are able to find the error code then
		if (errorCode == "BW-TW-700001") {
			String errorMsg = e.getMessage();
			// These are independent ifs, not else-ifs. Only the message prefix is tested, so "420
			// ..." gives BW-TW-500420. "stream closed exception" anywhere in the message overrides
			// any prefix match.
			if (errorMsg.startsWith("400")) {
				errorCode = "BW-TW-100400";
			}
			if (errorMsg.startsWith("401")) {
				errorCode = "BW-TW-100401";
			}
			if (errorMsg.startsWith("403")) {
				errorCode = "BW-TW-100403";
			}
			if (errorMsg.startsWith("404")) {
				errorCode = "BW-TW-100404";
			}
			if (errorMsg.startsWith("406")) {
				errorCode = "BW-TW-100406";
			}
			if (errorMsg.startsWith("413")) {
				errorCode = "BW-TW-500413";
			}
			if (errorMsg.startsWith("416")) {
				errorCode = "BW-TW-500416";
			}
			if (errorMsg.startsWith("420")) {
				errorCode = "BW-TW-500420";
			}
			if (errorMsg.startsWith("500")) {
				errorCode = "BW-TW-100500";
			}
			if (errorMsg.startsWith("502")) {
				errorCode = "BW-TW-100502";
			}
			if (errorMsg.startsWith("503")) {
				errorCode = "BW-TW-100503";
			}
			if (errorMsg.startsWith("504")) {
				errorCode = "BW-TW-100504";
			}
			if (errorMsg.contains("stream closed exception")) {
				errorCode = "BW-TW-500022";
			}
		}

		return errorCode;
	}
}
