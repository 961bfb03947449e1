/*
 * Takes twitter4j users off a shared blocking queue, one at a time, and turns each into an XML
 * document that it passes to the listener activity's onEvent. Each user is marshalled with JAXB to
 * a string, parsed back into an XiNode and placed under a stream wrapper element. Any marshalling,
 * parsing or I/O failure goes to onException. That method clears the consumerActive flag,
 * deactivates the activity and sends one empty document that carries the exception. The run loop
 * also reads consumerActive, so the first failure ends consumption.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.pojo.StatusPojo;
import com.tibco.plugin.pojo.UserPojo;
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

import twitter4j.User;

public class UserConsumer implements Runnable {

    /**
     * Receives every built event; while it reports inactive, users taken from the queue are
     * discarded without an event.
     */
    TwitterStreamListenerActivity twitterStreamListenerActivity;

    int streamClosingLimit;

    /**
     * Source of users for run; take() removes each element, so a user reaches this consumer once.
     */
    BlockingQueue<User> sharedUserQueue;

    /**
     * Starts true; only onException sets it false, and run checks it before each take, so an item
     * being processed finishes first.
     */
    boolean consumerActive = true;

    public UserConsumer(TwitterStreamListenerActivity twitterStreamListenerActivity, TwitterEventContext eventContext, int streamClosingLimit, BlockingQueue<User> sharedQueue) {
        this.twitterStreamListenerActivity = twitterStreamListenerActivity;
        this.streamClosingLimit = streamClosingLimit;
        sharedUserQueue = sharedQueue;
        consumerActive = true;
    }

    /**
     * Sets only the queue; the activity reference stays unset and streamClosingLimit stays zero.
     */
    public UserConsumer(BlockingQueue<User> sharedQueue) {
        sharedUserQueue = sharedQueue;
    }

    @Override
    public void run() {
        // The loop ends once onException clears the flag, or when the thread is interrupted.
        // While the queue is empty, take() blocks.
        while (consumerActive) {
            try {
                User user = sharedUserQueue.take();
                startBWStarterProcess(user);
            }
            catch (InterruptedException ex) {
                // Restores the interrupt status that take() cleared, so code above this thread can
                // still see it, then leaves the loop.
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * Each event gets a fresh context with no exception set, which lets onEvent treat it as a
     * success rather than an error report.
     */
    private void startBWStarterProcess(User user) {
        if (twitterStreamListenerActivity.isActive()) {
            TwitterEventContext eventContext = new TwitterEventContext();
            eventContext.setActivityException(null);
            try {
                LogUtil.trace("BW-TW-400004");
                UserPojo userObj = new UserPojo(user);

                // A new JAXB context and marshaller are built for every user, not shared across
                // calls.
                JAXBContext jaxbcontext = JAXBContext.newInstance(StatusPojo.class);
                Marshaller m = jaxbcontext.createMarshaller();

                // output pretty printed
                m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

                StringWriter w = new StringWriter();
                m.marshal(userObj, w);

                LogUtil.trace("BW-TW-400005", w.toString());

                XiParser xp = new DefaultXiParser();
                // The bytes are encoded as UTF-8 to match the encoding the marshaller declares in
                // the XML header, so the parser decodes non-ASCII names correctly.
                ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
                InputSource inputXML = new InputSource(in);
                XiNode outputTextNode = xp.parse(inputXML);

                XiNode output = createResponse(outputTextNode);

                twitterStreamListenerActivity.onEvent(output, eventContext);

            } catch (JAXBException e) {

                // All three failure paths wrap the message in a TwitterPluginException; the first
                // one reported stops this consumer.
                LogUtil.trace("BW-TW-100031", e.getMessage());
                onException(new TwitterPluginException("BW-TW-100031", e.getMessage()));

            } catch (SAXException e) {
                LogUtil.trace("BW-TW-100031", "Plugin schema SAXException in output. " + e.getMessage());
                onException(new TwitterPluginException("BW-TW-100031", "Plugin schema SAXException in output. " + e.getMessage()));

            } catch (IOException e) {
                LogUtil.trace("BW-TW-400001", "I/O exception while creating output. " + e.getMessage());
                onException(new TwitterPluginException("BW-TW-400001", "I/O exception while creating output. " + e.getMessage()));
            }
        }
    }

    /**
     * Builds a new document and moves the parsed root element, the first child of the parsed
     * document, under a USER_STREAM_EN element typed as anyType, so the output is document, then
     * wrapper, then user element.
     */
    private XiNode createResponse(XiNode xiNode) {

        XiFactory xiFactory = XiFactoryFactory.newInstance();
        XiNode output = xiFactory.createDocument();
        XiNode outputNode = xiFactory.createElement(Constants.USER_STREAM_EN);

        outputNode.setType(XSDL.ANY_TYPE);
        outputNode.appendChild(xiNode.getFirstChild());
        output.appendChild(outputNode);
        return output;

    }


    /**
     * Only the first call has any effect because the flag is cleared at once; the activity is
     * deactivated before the empty error document is delivered.
     */
    public void onException(ActivityException ex) {
        if (consumerActive) {
            consumerActive = false;
            TwitterEventContext eventContext = new TwitterEventContext();
            eventContext.setActivityException(ex);

            XiFactory xiFactory = XiFactoryFactory.newInstance();
            XiNode output = xiFactory.createDocument();
            twitterStreamListenerActivity.deactivate();
            twitterStreamListenerActivity.onEvent(output, eventContext);
        }
    }

}
