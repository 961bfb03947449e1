/*
 * Receives process, activity and transition execution statistics over UDP and hands each one to a
 * statistics provider. startListener reads the port and data format from the properties, then
 * starts a named thread that binds the socket to the address resolved from localhost and runs a
 * blocking receive loop. Each datagram is deserialized, with class names limited to a fixed set of
 * package prefixes, and submitted to a 60-thread pool as a DefaultDispatcher, which stores it
 * through the provider according to its type. The port, format, socket, pool and provider fields
 * are shared by the loop thread and the pool tasks. stopListener clears the running flag before
 * closing the socket, so the loop ends.
 */
package com.tibco.bw.thor.management.transport.monitor.udp;

import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.provider.StatisticsProviderFactory;
import com.tibco.bw.thor.management.transport.monitor.MonitorListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UDPMonitorListener implements MonitorListener {

	/**
	 * Default that applies until startListener parses bw.monitor.udp.port; a non-numeric value
	 * leaves it at 34561.
	 */
	private int port = 34561;
	private static final String SERVER_ADDRESS = "localhost";
	/**
	 * Overwritten in startListener by bw.monitor.data.format, which is null when the property is
	 * absent. Only a case-insensitive "json" selects the JSON path in DefaultDispatcher; any other
	 * value, null included, takes the serialized-object path.
	 */
	private String BW_STATS_DATA_FORMAT = "byteStream";

	private final Logger logger = LoggerFactory.getLogger(UDPMonitorListener.class);	
	
	/**
	 * Set in the constructor and again by each DefaultDispatcher run; it stays null if the
	 * constructor's factory call throws.
	 */
	private StatisticsProvider bwAdminDataManager;
	
	private Properties persistenceProps;
	
	private Properties props;
	
	private InetAddress servAddress = null;
    DatagramSocket serverSocket = null;
	
	/**
	 * Volatile so that the loop thread sees the write made by stopListener and leaves the receive
	 * loop.
	 */
	private volatile boolean receiverFlag = true;
	
    private ExecutorService pool;
	
	/**
	 * A failure from the factory is only logged, so construction always completes.
	 */
	public UDPMonitorListener(Properties persistenceProps) 
	{
		this.persistenceProps = persistenceProps;		
		try
		{
			logger.debug("Process monitoring DB intializtion in process : "+this.persistenceProps.getProperty("bw.monitor.provider"));
			//intialized DataManager Here
			bwAdminDataManager = StatisticsProviderFactory.getInstance(this.persistenceProps);
		}
		catch(Exception e)
		{
			logger.info("Inside UDPMonitorListener, DB Intialization Failed "+this.persistenceProps.getProperty("bw.monitor.provider"));
		}
	}
	
	@Override
	public void startListener() 
	{		
		logger.info("UDPMonitorListener initialized");
		props = persistenceProps;
		try {
			// Example: for bw.monitor.udp.port=abc, the parse throws here, so the format line
			// below is skipped too and BW_STATS_DATA_FORMAT keeps its previous value.
			port = Integer.parseInt(props.getProperty("bw.monitor.udp.port","34561"));
			BW_STATS_DATA_FORMAT = props.getProperty("bw.monitor.data.format");
			logger.info("UDP Server Port : "+port);
		}catch(NumberFormatException e) 
		{
			logger.error("Invalid value for bw.monitor.udp.port in bwagent.ini file");
		}

		
		try
		{
			servAddress = InetAddress.getByName(SERVER_ADDRESS);
		}catch (UnknownHostException e) 
		{
			logger.error("Error while getting server Address");
		}
		// At most 60 dispatchers run at once; further submissions wait in the pool's queue.
		pool = Executors.newFixedThreadPool(60);
		// Binding and the blocking loop run on their own thread so that startListener returns at
		// once. A BindException is logged at info level, and the thread then ends without
		// receiving.
		new Thread( new Runnable() {				
			@Override
			public void run() 
			{
				try 
				{
					startUDPServer();
					listen();
				}catch (BindException e)
				{
					// Socket is already bound.
					logger.info("UDP Server listening on "+SERVER_ADDRESS+":"+port);
				} 
				catch (SocketException e) {
					logger.debug(" SocketException "+e.getMessage());			
				}
			}			
		},"UDPMonitorListener").start();
		
	}

	private void startUDPServer() throws SocketException
	{
		// Bound to servAddress, so only datagrams sent to that address and port arrive here.
		serverSocket = new DatagramSocket(port, servAddress);	 
		logger.info("UDP server for Application stat started at localhost:"+port);


	}
	
	private void listen()
	{
        // The same buffer and packet are reused for every receive; a datagram longer than 100000
        // bytes is cut to fit.
        byte[] buf = new byte[100000];
        Object message = null;
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        while (receiverFlag) 
        {
            try {
				serverSocket.receive(packet);
			} catch (IOException e) {
				logger.info("IOException : "+e.getMessage());
				// After stopListener closes the socket, receive throws and control comes back
				// here; the flag check then ends the loop.
				continue;
			}
           
            byte[] packetData = packet.getData();
            if(packetData != null) 
            {           
            	// do not re-dispatch the previous packet's message if this one cannot be read
            	message = null;
            	try 
            	{
					message = toObject(packetData);
				} catch (ClassNotFoundException e) {
					logger.error("ClassNotFoundException  "+e.getMessage());
				}catch(StreamCorruptedException sce) {
					logger.error("StreamCorruptedException "+sce.getMessage());
				} catch (IOException e) {
					logger.error("IOException  "+e.getMessage());
				}
	
	            // A null message, from an unreadable or rejected datagram, is still submitted.
	            // DefaultDispatcher then fails its instanceof checks and logs the failure.
	            pool.submit(new DefaultDispatcher(message));

            }
        }

	}

	 /**
	  * Returns null when the stream is corrupt, because that exception is caught here. Other read
	  * failures, including InvalidClassException from the class check, propagate to listen.
	  */
	 private Object toObject(byte[] bytes) throws IOException, ClassNotFoundException 
	 {
        Object obj = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;

		try 
		{
			bis = new ByteArrayInputStream(bytes);
			ois = new ObjectInputStream(bis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					// resolveClass is called for every class descriptor in the stream, nested ones
					// included, so one disallowed type aborts the whole read.
					if (!isStatsDataClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in stats data");
					}
					return super.resolveClass(desc);
				}
			};
			obj = ois.readObject();
		}catch(StreamCorruptedException e)
		{
			logger.info("Stream Corrupted Exception ");
		}finally {
			if(bis!=null)
			bis.close();
			if(ois!=null)
			ois.close();
		}
        return obj;
	 }

	 /**
	  * Example: "[[I" strips to "I" and is accepted as a primitive array. "[Ljava.util.Date;"
	  * strips to "java.util.Date" and passes by prefix. "org.other.Foo" is refused.
	  */
	 private static boolean isStatsDataClass(String className)
	 {
		String name = className;
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		if (name.length() == 1) {
			return true;
		}
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		return name.startsWith("com.tibco.bw.")
				|| name.startsWith("java.lang.")
				|| name.startsWith("java.util.")
				|| name.startsWith("java.math.")
				|| name.startsWith("org.codehaus.jettison.json.");
	 }

	/**
	 * Runs on the pool, one instance per datagram. It maps the payload to a stats type, then calls
	 * the matching provider setter.
	 */
	class  DefaultDispatcher implements Runnable {
		private Object statObjData = null;
		private static final String ACTIVITY_EXECUTION_STATS = "activitystats";
		private static final String PROCESS_EXECUTION_STATS = "processstats";
		private static final String TRANSITION_EXECUTION_STATS= "transitionstats";

		public DefaultDispatcher(Object message)
		{
			this.statObjData =message;
		}
		public void run() 
		{
			try 
			{
				JSONObject statsJson = null;
				String statJsonData = null;
				// Fetches the provider from the no-argument factory call on every run and stores
				// it in the outer shared field.
				bwAdminDataManager = StatisticsProviderFactory.getInstance();
				String statsType = "";
				if("json".equalsIgnoreCase(BW_STATS_DATA_FORMAT)) {
					if (!(statObjData instanceof JSONObject)) 
					{
						throw new Exception("Stats data format in BWAgent.ini is set to json, but received data in other format");
					}
					statsJson = (JSONObject) statObjData;
					// In JSON mode the payload must carry string "type" and "value" entries. A
					// missing key or a non-string value throws, and the exception is only logged
					// below.
					statsType = (String) statsJson.get("type");
					statJsonData = (String) statsJson.get("value");
				}
				else
				{
					if (statObjData instanceof ActivityInstanceStats) {
						statsType = ACTIVITY_EXECUTION_STATS;
					} else if (statObjData instanceof ProcessInstanceStats) {
						statsType = PROCESS_EXECUTION_STATS;
					} else if (statObjData instanceof TransitionInstanceStats) {
						statsType = TRANSITION_EXECUTION_STATS;
					} else {
						throw new Exception("Invalid stats data received");
					}
				}

				// In JSON mode a type other than the three constants reaches default and is
				// dropped without a log. In object mode, statsType is always one of the three
				// constants.
				switch (statsType) {
					case ACTIVITY_EXECUTION_STATS:
						if("json".equalsIgnoreCase(BW_STATS_DATA_FORMAT)) {
							bwAdminDataManager.setApplicationActivityStats(statJsonData);
						}
						else if (statObjData instanceof ActivityInstanceStats)
						{
							ActivityInstanceStats activityStats = (ActivityInstanceStats) statObjData;
							bwAdminDataManager.setApplicationActivityStats(activityStats);
						}
						break;
					case PROCESS_EXECUTION_STATS:
						if("json".equalsIgnoreCase(BW_STATS_DATA_FORMAT)) {
							bwAdminDataManager.setApplicationProcessStats(statJsonData);
						}
						else if (statObjData instanceof ProcessInstanceStats)
						{
							ProcessInstanceStats processStats = (ProcessInstanceStats) statObjData;
							bwAdminDataManager.setApplicationProcessStats(processStats);
						}
						break;
					case TRANSITION_EXECUTION_STATS:
						if("json".equalsIgnoreCase(BW_STATS_DATA_FORMAT)) {
							bwAdminDataManager.setApplicationTransitionStats(statJsonData);
						}
						else if (statObjData instanceof TransitionInstanceStats)
						{
							TransitionInstanceStats transitionStats = (TransitionInstanceStats) statObjData;
							bwAdminDataManager.setApplicationTransitionStats(transitionStats);
						}
						break;
					default:
						break;
				}
			} 
			catch (Exception exception) 
			{
				// Every failure during a dispatch ends here and is logged at info level, and that
				// datagram is discarded.
				logger.info("Exception while getting instance of data manager"+exception.getMessage());			
			}
			
		}
	}

	@Override
	public void stopListener() 
	{
		this.receiverFlag = false;
		if (this.serverSocket != null) {
			this.serverSocket.close();
		}
		if (this.pool != null) {
			// shutdown lets already-queued dispatchers finish but accepts no new ones.
			this.pool.shutdown();
		}
	}
}
