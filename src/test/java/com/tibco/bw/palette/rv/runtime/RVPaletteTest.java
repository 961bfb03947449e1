package com.tibco.bw.palette.rv.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.rv.runtime.activities.RVPubActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.rvtransport.runtime.RVTransportResource;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvXml;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RV palette's publisher in the activity host, on a transport of the in-process Rendezvous
 * replacement; a listener of the test on the same service and network takes what it publishes.
 */
class RVPaletteTest {

    private static final String ACTIVATOR = "--activator=" + RVPaletteRuntimeActivator.class.getName();

    @TempDir
    Path dir;

    private static Map<String, Object> transport() {
        return Collections.<String, Object>singletonMap("rvTransport", new RVTransportResource("7500", ";239.1.1.1", "tcp:7500"));
    }

    @Test
    void aPublishedXmlBodyReachesAListenerOfTheSubject() throws Exception {
        RVTransportResource listening = new RVTransportResource("7500", ";239.1.1.1", "tcp:7500");
        BlockingQueue<TibrvMsg> received = new LinkedBlockingQueue<TibrvMsg>();
        TibrvQueue queue = new TibrvQueue();
        TibrvListener listener = new TibrvListener(queue, (l, msg) -> received.add(msg), listening.getRVResourceInstance(), "orders.>", null);
        try {
            String input = Files.writeString(dir.resolve("input.xml"),
                    "<input><body><order id=\"7\">seven pens</order></body><subject>orders.pens</subject></input>").toString();
            String published = ActivityHost.run(transport(), RVPubActivity.class.getName(), input, ACTIVATOR, "transport=rvTransport",
                    "subject=orders.default", "xmlFormat=true");
            assertEquals("no output", published);
            assertTrue(queue.timedDispatch(5));
            TibrvMsg msg = received.take();
            assertEquals("orders.pens", msg.getSendSubject());
            String xml = new String(((TibrvXml) msg.get("xml")).getBytes(), StandardCharsets.UTF_8);
            assertTrue(xml.contains("seven pens"), xml);
        } finally {
            listener.destroy();
            queue.destroy();
        }
    }

    @Test
    void aPublishWithNoSubjectFailsToSend() throws Exception {
        String input = Files.writeString(dir.resolve("input.xml"), "<input><body><order/></body></input>").toString();
        String published = ActivityHost.run(transport(), RVPubActivity.class.getName(), input, ACTIVATOR, "transport=rvTransport", "xmlFormat=true");
        assertTrue(published.startsWith("fault RVPluginException: ") && published.contains("The Rendezvous message could not be sent."), published);
    }
}
