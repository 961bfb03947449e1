/*
 * Starts one in-memory ActiveMQ broker for the whole class and builds gateway requests whose
 * connector fields point TibcoTargetConnector at a queue on it. The first test sends three
 * messages and then reads the queue back with a plain JMS consumer, checking each message's text,
 * JMS type, priority and delivery mode. The other two tests check that a priority that is not a
 * number, and an ssl URL with no trusted certificate, each come back as an InvalidMessageException
 * with a fixed message.
 */
package com.drarirex.pt.integrationgateway.targetconnector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarirex.pt.integrationgateway.common.InvalidMessageException;
import com.drarirex.pt.integrationgateway.framework.ConnectorInfo;
import com.drarirex.pt.integrationgateway.framework.IBRequest;
import com.drarirex.pt.integrationgateway.framework.IBResponse;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The PeopleSoft gateway's target connector, as the gateway calls it, publishing a node's message to a queue of an
 * ActiveMQ broker that the test starts (through the EMS client's stand-in).
 */
class TibcoTargetConnectorTest {

    /**
     * Shared by all tests; it is started once before them and stopped once after them.
     */
    private static BrokerService broker;
    /**
     * The broker's real connect string, read after start, so it carries the port that the
     * operating system chose.
     */
    private static String url;

    @BeforeAll
    static void startBroker() throws Exception {
        broker = new BrokerService();
        // No persistent store and no JMX, so a run leaves no files behind and registers no MBeans.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://127.0.0.1:0");
        broker.start();
        url = broker.getTransportConnectors().get(0).getPublishableConnectString();
    }

    @AfterAll
    static void stopBroker() throws Exception {
        broker.stop();
    }

    /**
     * Priority is passed as text, as the connector field holds it; a null deliveryMode leaves the
     * JMSDeliveryMode field out, so the connector falls back to its default.
     */
    private static IBRequest request(String priority, String deliveryMode) {
        ConnectorInfo info = new ConnectorInfo();
        info.addConnectorField("JMSQueue", "psft.orders");
        info.addConnectorField("JMSUrl", url);
        info.addConnectorField("ServiceType", "PUBLISHER");
        info.addConnectorField("JMSUserName", "gateway");
        // The password field carries the Base64 form of the password, not the plain text.
        info.addConnectorField("JMSPassword", Base64.getEncoder().encodeToString("secret".getBytes()));
        info.addConnectorField("JMSPriority", priority);
        if (deliveryMode != null) {
            info.addConnectorField("JMSDeliveryMode", deliveryMode);
        }
        // The request carries the message name and a transaction id; its single content section is
        // the body that should arrive on the queue.
        IBRequest request = new IBRequest("PURCHASE_ORDER", "tx-7", info);
        request.addContentSection("<order id=\"7\"/>");
        return request;
    }

    @Test
    void publishedMessagesReachTheQueueWithTheirPrioritiesAndDeliveryModes() throws Exception {
        IBResponse response = new TibcoTargetConnector().send(request("6", "NON_PERSISTENT"));
        // The publisher's response echoes the message name as its first content section.
        assertEquals("PURCHASE_ORDER", response.getContentSectionAt(0));
        new TibcoTargetConnector().send(request("2", "PERSISTENT"));
        // With no mode given, the assertion below expects NON_PERSISTENT for this message, so that
        // is the connector's default.
        new TibcoTargetConnector().send(request("3", null));
        Connection connection = new ActiveMQConnectionFactory(url).createConnection();
        try {
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer(session.createQueue("psft.orders"));
            Map<Integer, Integer> deliveryModes = new HashMap<>();
            for (int i = 0; i < 3; i++) {
                // Waits at most 5 seconds per message; a timeout yields null, and the getText call
                // then fails the test.
                TextMessage message = (TextMessage) consumer.receive(5000);
                assertEquals("<order id=\"7\"/>", message.getText());
                // no JMSMessageType configured: the default type
                assertEquals("Text", message.getJMSType());
                // Keyed by priority, e.g. 6 maps to NON_PERSISTENT, so each message is identified
                // whatever order it arrives in.
                deliveryModes.put(message.getJMSPriority(), message.getJMSDeliveryMode());
            }
            // a broker keeps the order within one delivery mode only: the priorities tell the messages apart
            assertEquals(Map.of(6, DeliveryMode.NON_PERSISTENT, 2, DeliveryMode.PERSISTENT, 3, DeliveryMode.NON_PERSISTENT), deliveryModes);
        } finally {
            // Closed in finally so a failed assertion does not leave the connection open against
            // the broker.
            connection.close();
        }
    }

    @Test
    void aPriorityThatIsNoNumberIsAnInvalidMessage() {
        // "high" cannot be read as a priority number, so the send is refused before anything is
        // published.
        InvalidMessageException fault = assertThrows(InvalidMessageException.class, () -> new TibcoTargetConnector().send(request("high", null)));
        assertTrue(fault.getMessage().startsWith("JMSMessageInfo:"), fault.getMessage());
    }

    @Test
    void anSslUrlThatNamesNoTrustedCertificateIsAnInvalidConfiguration() throws Exception {
        int port;
        // Binds port 0 on loopback only to learn a free port, then closes it, so nothing is
        // listening there when the connector is pointed at it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        ConnectorInfo info = new ConnectorInfo();
        info.addConnectorField("JMSQueue", "psft.orders");
        info.addConnectorField("JMSUrl", "ssl://127.0.0.1:" + port);
        info.addConnectorField("ServiceType", "PUBLISHER");
        info.addConnectorField("JMSUserName", "gateway");
        info.addConnectorField("JMSPassword", Base64.getEncoder().encodeToString("secret".getBytes()));
        info.addConnectorField("JMSPriority", "4");
        IBRequest request = new IBRequest("PURCHASE_ORDER", "tx-8", info);
        request.addContentSection("<order id=\"8\"/>");
        // without ssl_verify_host the server's certificate is checked, and nothing is named to check it against
        InvalidMessageException fault = assertThrows(InvalidMessageException.class, () -> new TibcoTargetConnector().send(request));
        // The exact message shows that the failure comes from the SSL configuration, raised even
        // though no server listens on that port.
        assertEquals("TibcoTargetConnector:InvalidConfigurationException", fault.getMessage());
    }
}
