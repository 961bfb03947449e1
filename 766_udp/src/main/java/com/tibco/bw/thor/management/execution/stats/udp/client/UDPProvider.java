/*
 * Sends execution statistics as UDP datagrams from one DatagramSocket to port udpPort on
 * serverName. initConnection reads the port and format from Activator.getConfigProperties, so it
 * needs the bundle started and should run before publishing; otherwise the defaults 34561 and
 * byteStream apply. Each publish method accepts either a String or an ArrayList of stats model
 * objects. In json format a String is wrapped in a JSONObject with "type" and "value" and sent as
 * one packet; each list element is sent as its own packet. Every payload is produced by Java
 * object serialization in toByteArray, and any other input sends nothing.
 */
package com.tibco.bw.thor.management.execution.stats.udp.client;

import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.execution.stats.udp.Activator;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UDPProvider implements ExecutionStatsHelper {

    private final String type = "UDP";
    private final Logger logger = LoggerFactory.getLogger(UDPProvider.class);
    /**
     * Null until initConnection fills it from Activator.getConfigProperties.
     */
    private Map<String, String> config;

    /**
     * Used when initConnection has not run or when the configured port fails to parse.
     */
    private int udpPort = 34561;
    /**
     * Every packet goes to this host; nothing in this class changes it.
     */
    private String serverName = "localhost";
    private static final String ACTIVITY_EXECUTION_STATS = "activitystats";
    private static final String PROCESS_EXECUTION_STATS = "processstats";
    private static final String TRANSITION_EXECUTION_STATS = "transitionstats";
    private static final String STATS_FORMAT_BYTE = "byteStream";
    private static final String STATS_FORMAT_JSON = "json";
    /**
     * Only matters for String input: that input is sent only when this equals "json", ignoring
     * case. ArrayList input is serialized in either format.
     */
    private String statsDataFormat = STATS_FORMAT_BYTE;
    
    /**
     * Shared by all publish calls and bound to any free local port. If creation fails, the
     * exception is only logged and this stays null, so a later send throws NullPointerException.
     */
    private DatagramSocket udpSocket;
    
    public UDPProvider() {
        
        try {
            udpSocket = new DatagramSocket();
            if(udpSocket != null) {
                logger.info("UDP Provider Socket Created ");
            }
        } catch (SocketException e) {
            logger.error(e.getMessage());
        }
    }

    public void initConnection() throws Exception {

        config = Activator.getConfigProperties();
        logger.info("UDP client connection Initiated");
        if (config != null && config.containsKey(Activator.UDP_PORT)) {
            try {
                // For example, "8125" becomes 8125. An unset property arrives as null, parseInt
                // throws NumberFormatException, the catch below logs it, and udpPort keeps its
                // previous value.
                udpPort = Integer.parseInt(config.get(Activator.UDP_PORT));
                logger.debug("UDP Port for stat: " + udpPort);
            } catch (NumberFormatException ne) {
                logger.error("Invalid PORT for (" + Activator.UDP_PORT + ") " + ne.getMessage());
            }
        }
        
        if(config != null && config.containsKey(Activator.BW_STATS_DATA_FORMAT)) {
            // Because getConfigProperties always puts this key, an unset property stores null
            // here; equalsIgnoreCase(null) is false, so the JSON branch then never runs.
            statsDataFormat = config.get(Activator.BW_STATS_DATA_FORMAT);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper#
     * publishActivityExecutionStats(java.lang.Object)
     */
    public void publishActivityExecutionStats(Object activityInstance) throws Exception {
        // Null is only logged; execution continues, and since null matches neither instanceof
        // test, nothing is sent.
        if (activityInstance == null) {
            logger.info("Activity Exectuion stats are null");
        }
        
        // The host name is resolved again on every call.
        InetAddress serverAddress = InetAddress.getByName(serverName);
        DatagramPacket dataPacket = null;
        // For example, in json format the input "abc" becomes
        // {"type":"activitystats","value":"abc"}. The packet holds that JSONObject's
        // Java-serialized bytes, not its JSON text.
        if (STATS_FORMAT_JSON.equalsIgnoreCase(statsDataFormat) && activityInstance instanceof String) {
            String activityStat = (String) activityInstance;
            JSONObject activityJsonObj = new JSONObject();
            activityJsonObj.put("type", ACTIVITY_EXECUTION_STATS);
            activityJsonObj.put("value", activityStat);

            dataPacket = new DatagramPacket(toByteArray(activityJsonObj), toByteArray(activityJsonObj).length, serverAddress,
                                                udpPort);
            logger.debug("Activity Datagram packet prepared, packet length " + toByteArray(activityStat).length);
            udpSocket.send(dataPacket);
        } else if (activityInstance instanceof ArrayList<?>) {
            // This raw cast checks nothing. Each element is cast only as the loop reaches it, so a
            // foreign element throws ClassCastException after the earlier elements have already
            // been sent.
            ArrayList<ActivityInstanceStats> activityStatList = (ArrayList) activityInstance;

            // One datagram per element, and an empty list sends nothing. A failed send throws out
            // of the method and leaves the remaining elements unsent.
            for (ActivityInstanceStats activityStat : activityStatList) {
                dataPacket = new DatagramPacket(toByteArray(activityStat), toByteArray(activityStat).length, serverAddress,
                        udpPort);
                logger.debug("Activity Datagram packet prepared, packet length " + toByteArray(activityStat).length);
                udpSocket.send(dataPacket);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper#
     * publishProcessExecutionStats(java.lang.Object)
     */
    public void publishProcessExecutionStats(Object processInstance) throws Exception {

        // Same flow as publishActivityExecutionStats: null is logged and then simply matches
        // neither branch.
        if (processInstance == null) {
            logger.info("Process Exectuion stats are null");
        }
       
        InetAddress serverAddress = InetAddress.getByName(serverName);
        DatagramPacket dataPacket = null;
        if (STATS_FORMAT_JSON.equalsIgnoreCase(statsDataFormat) && processInstance instanceof String) {
            String processStat = (String) processInstance;
            JSONObject processJsonObj = new JSONObject();
            // The type tag "processstats" lets a receiver tell process payloads from activity and
            // transition payloads.
            processJsonObj.put("type", PROCESS_EXECUTION_STATS);
            processJsonObj.put("value", processStat);

            dataPacket = new DatagramPacket(toByteArray(processJsonObj), toByteArray(processJsonObj).length, serverAddress,
                                                udpPort);
            logger.debug("Activity Datagram packet prepared, packet length " + toByteArray(processStat).length);
            udpSocket.send(dataPacket);
        } else if (processInstance instanceof ArrayList<?>) {
            // Elements are cast to ProcessInstanceStats one at a time inside the loop.
            ArrayList<ProcessInstanceStats> processStatList = (ArrayList) processInstance;

            for (ProcessInstanceStats processStat : processStatList) {
                dataPacket = new DatagramPacket(toByteArray(processStat), toByteArray(processStat).length, serverAddress,
                        udpPort);
                logger.debug("Process Datagram packet prepared, packet length " + toByteArray(processStat).length);
                udpSocket.send(dataPacket);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper#
     * publishTransitionExecutionStats(java.lang.Object)
     */
    public void publishTransitionExecutionStats(Object transitionInstance) throws Exception {
        // Same flow as the other publish methods; null only produces this log line.
        if (transitionInstance == null) {
            logger.info("Transition Exectuion stats are null");
        }
        
        InetAddress serverAddress = InetAddress.getByName(serverName);
        DatagramPacket dataPacket = null;
        if (STATS_FORMAT_JSON.equalsIgnoreCase(statsDataFormat) && transitionInstance instanceof String) {
            String transitionStat = (String) transitionInstance;
            JSONObject transitionJsonObj = new JSONObject();
            // The type tag "transitionstats" marks transition payloads for the receiver.
            transitionJsonObj.put("type", TRANSITION_EXECUTION_STATS);
            transitionJsonObj.put("value", transitionStat);

            dataPacket = new DatagramPacket(toByteArray(transitionJsonObj), toByteArray(transitionJsonObj).length, serverAddress,
                                                udpPort);
            logger.debug("Activity Datagram packet prepared, packet length " + toByteArray(transitionStat).length);
            udpSocket.send(dataPacket);
        } else if (transitionInstance instanceof ArrayList<?>) {
            // Elements are cast to TransitionInstanceStats one at a time inside the loop.
            ArrayList<TransitionInstanceStats> transitionStatList = (ArrayList) transitionInstance;

            for (TransitionInstanceStats transitionStat : transitionStatList) {
                dataPacket = new DatagramPacket(toByteArray(transitionStat), toByteArray(transitionStat).length, serverAddress,
                        udpPort);
                logger.debug("Transition Datagram packet prepared, packet length " + toByteArray(transitionStat).length);
                udpSocket.send(dataPacket);
            }
        }
    }

    /**
     * Returns "UDP", the same value Activator compares bw.monitor.provider against.
     */
    public String getProviderType() {
        return type;
    }

    // Serializes the object with Java object serialization
    private byte[] toByteArray(Object obj) throws IOException {

        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // The object must implement Serializable, or writeObject throws
            // NotSerializableException, which the publish methods pass on.
            oos.writeObject(obj);
            // ObjectOutputStream buffers its data, so it is flushed before bos is read; otherwise
            // the returned array could miss trailing bytes.
            oos.flush();
            bytes = bos.toByteArray();
        } finally {
            // Closing in finally releases the streams even when writeObject throws, in which case
            // no array is returned.
            if (oos != null) {
                oos.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
        return bytes;
    }
}
