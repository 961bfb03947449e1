/*
 * Runs one CICS program call through the CICS Transaction Gateway client, either with a byte
 * commarea or with a channel of containers, and reports the outcome to the calling activity.
 * JavaGateway objects are cached in a static table keyed by connection resource name and shared by
 * all instances. Both getJavaGateway and bundleStop lock on the class, so lookup, creation and
 * teardown never overlap. Each call sends a synchronous ECIRequest in a new unit of work and
 * checks its return code. It then copies the output into the RequestResponse and records the
 * response time whether the call succeeds or fails.
 */
package com.tibco.bw.palette.cics.client.net;

import com.ibm.ctg.client.Channel;
import com.ibm.ctg.client.Container;
import com.ibm.ctg.client.ECIRequest;
import com.ibm.ctg.client.JavaGateway;
import com.ibm.ctg.client.exceptions.ContainerException;
import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.palette.cics.client.CicsLogger;
import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.RequestResponse;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

public class CicsInteractionCtg implements CicsConstants, CicsInteraction, Callable {

	protected boolean debug = false;
	protected CicsLogger logger;
	private CicsActivity<?> caller;

	private String channelName = null;
	/**
	 * Holds one gateway per connection resource name. Entries are created lazily and removed only
	 * by bundleStop.
	 */
	private static Hashtable<String,JavaGateway> JavaGateWays = new Hashtable<String,JavaGateway>();

	private RequestResponse input;
	/**
	 * Set by getJavaGateway whenever it creates a gateway. A gateway taken from the cache is
	 * returned without being stored here.
	 */
	private JavaGateway jg = null;

	public <T> CicsInteractionCtg(CicsActivity<T> caller,  RequestResponse req) throws CicsRtException {
		this.caller = caller;
		logger = caller.getLogger();
		this.input  = req;
		
	}
	
	@Override
	public void close() {
		// Not used for this implementation
		
	}

	@Override
	public Object call() throws Exception {
		
		try {
			// The choice of path comes from the request itself, not from the activity
			// configuration.
			if (input.isCommareaRequest()) {
				execCommarea();
			}
			else {
				execChannel();
			}
		}
		catch (CicsRtException ex) {
			// Errors are passed to prepareResponse and call() returns null, the same way as in the
			// socket-based interaction.
			caller.prepareResponse(input, ex);
			return null;
		}
		
		caller.prepareResponse(input, null);
		return null;
	}
	
	
	private void execCommarea() throws CicsRtException{

		
		List<String> timings = null;
		long startTime = System.currentTimeMillis();
		long respTime = startTime;
		if (caller.getActivityConfig().isCreateTimingReport()) {
			timings = new ArrayList<String>();
			startTime = System.currentTimeMillis();
		}
		if (timings != null){
			timings.add("CicsCtgInteractionCgi.exec created request: " + (System.currentTimeMillis() -startTime));
			startTime = System.currentTimeMillis();
		}

		

		try {
			 jg = getJavaGateway();

					
			 // ECI_SYNC blocks until the program returns. ECI_NO_EXTEND together with ECI_LUW_NEW
			 // runs the program as its own unit of work that is not extended past this call. The
			 // commarea length sent is exactly the input array length.
			 ECIRequest req = new ECIRequest(ECIRequest.ECI_SYNC,
			            caller.getConnectionConfig().getCtgServer(),
			            caller.getConnectionConfig().getUserid(),
			            caller.getConnectionConfig().getPassword(),
			            caller.getActivityConfig().getProgramName(),
			            caller.getConnectionConfig().getTranName(),
			            input.getInputCommarea(),
			            input.getInputCommarea().length,     
			            ECIRequest.ECI_NO_EXTEND,
			            ECIRequest.ECI_LUW_NEW);
			
			 jg.flow(req);
			 
			 // Any non-zero return code becomes a CicsRtException whose message combines the
			 // request, gateway and CICS return strings with the abend code. That exception is not
			 // caught below.
			 if(req.getRc() != 0) {
		        	throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format("CTG gateway call failed with RC: " + req.getRcString() + " and gateway RC: " + req.getGatewayRcString() + " and CICS RC: " + req.getCicsRcString() + " with abend code: " + req.Abend_Code));
			 }

			input.setOutputCommarea(req.Commarea);
			if (timings != null)
				input.setTimings(timings);
			if (timings != null) {
				timings.add("CicsCtgInteractionCgi.exec completed request: " + (System.currentTimeMillis() -startTime));
				startTime = System.currentTimeMillis();
			}
			
		} catch (IOException ioex) {
				// Only I/O failures from opening the gateway or flowing the request are wrapped
				// here.
				throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format(ioex.getLocalizedMessage()));
			
			

		} finally {
			// Runs on both success and failure, so the response time is always recorded.
			input.setResponseTimeMillisecs(System.currentTimeMillis() - respTime);
		}

	}
	private JavaGateway getJavaGateway() throws IOException {
		// Locking on the class serializes all callers, so two threads using the same resource
		// cannot both create and cache a gateway.
		synchronized (CicsInteractionCtg.class) {
		String conectionResource = caller.getConnectionConfig().getResourceName();
		if (JavaGateWays.containsKey(conectionResource)) {
			JavaGateway gw =JavaGateWays.get(conectionResource);
			// A cached gateway that has been closed is reopened in place, not replaced.
			if (!gw.isOpen())
				gw.open();
			return gw;
		}
		Properties sslProps = new Properties();
		CicsConnectionResource con = caller.getConnectionConfig();
		// With TLS on, the key store, its password and any cipher suites go into the properties,
		// and the gateway URL uses the ssl scheme. Otherwise a plain tcp URL is used.
		if (con.isTls()) {
	        sslProps.setProperty("JavaGateway.SSL_PROP_KEYRING_CLASS",
	        		con.getCtgKeyStore());
	        sslProps.setProperty("JavaGateway.SSL_PROP_KEYRING_PW",
	        		con.getCtgKeyStorePassword());
	        if (con.getCtgCiphers() != null ) {
	        	sslProps.setProperty("JavaGateway.SSL_PROP_CIPHER_SUITES",
	        		con.getCtgCiphers());
	        }
			jg = new JavaGateway("ssl://"+con.getHost()+":"+con.getPort(), con.getPort(), sslProps);
			JavaGateWays.put(conectionResource, jg);
			
		}
		else {
			jg = new JavaGateway("tcp://"+con.getHost()+":" + con.getPort(), con.getPort());
			JavaGateWays.put(conectionResource, jg);

		}
		return jg;
		}
	}
	/**
	 * Static synchronized, so it shares the class lock with getJavaGateway. It closes every cached
	 * gateway.
	 */
	public static synchronized void bundleStop() {
		if (JavaGateWays != null) 
			// iterate over a copy of the keys since entries are removed in the loop
			for (String conresource:new ArrayList<String>(JavaGateWays.keySet())) {
				try {
					JavaGateWays.get(conresource).close();
				} catch (IOException ioe) {
					// A close failure is only printed. The finally block still removes the entry,
					// so the table always ends up empty.
					ioe.printStackTrace();

				}
				finally {
					JavaGateWays.remove(conresource);
				}
			}
		
	}



	private void execChannel() throws CicsRtException{

		long startTime = System.currentTimeMillis();
		long respTime = startTime;
		List<String> timings = null;
		if (caller.getActivityConfig().isCreateTimingReport())
			timings = new ArrayList<String>();
		JavaGateway jg = null;
		// Use ECI call to send the channel and containers to CICS and retrieve the return container back.

		try {
			jg = getJavaGateway();
			
			// getChannel returns null when there is no input or the input size is zero, and that
			// case is turned into an error before any request is sent.
			Channel c = getChannel(input);
			if (c == null)
				throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format("No input containers for channel request"));
			
			ECIRequest req = new ECIRequest(ECIRequest.ECI_SYNC,
		            caller.getConnectionConfig().getCtgServer(),
		            caller.getConnectionConfig().getUserid(),
		            caller.getConnectionConfig().getPassword(),
		            caller.getActivityConfig().getProgramName(),
		            caller.getConnectionConfig().getTranName(),
		            c,
		            ECIRequest.ECI_NO_EXTEND,
		            ECIRequest.ECI_LUW_NEW);
			
			jg.flow(req);
	        // On return code zero, every container in the returned channel is copied to the output
	        // as BIT data under its own name.
	        if(req.getRc() == 0) {
	        	//if there are any return containers in CICS response populate them in the output side
	        	Channel outChan = req.getChannel();
	        	for (Container cont:outChan.getContainers()) {
	        		input.addOutputContainer(cont.getName() , cont.getBITData());
	        	}
	   			if (timings != null) {
	    			timings.add("CicsCtgInteractionCgi.exec completed request: " + (System.currentTimeMillis() -startTime));
	    			startTime = System.currentTimeMillis();
		   			if (timings != null)
		    			input.setTimings(timings);
	    		}
	   			return;
	        }
	        else {
	        	throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format("CTG gateway call failed with RC: " + req.getRcString() + " and gateway RC: " + req.getGatewayRcString() + " and CICS RC: " + req.getCicsRcString() + " with abend code: " + req.Abend_Code));
	        }
		} catch (IOException ex) {
				throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format(ex.getLocalizedMessage()));			

		}
		catch (ContainerException cex)    {
			// Raised by the container API, for example when reading a returned container's data.
			throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format(cex.getLocalizedMessage()));			

		} finally {
			// Recorded on every exit path, including the early return on success.
			input.setResponseTimeMillisecs(System.currentTimeMillis() - respTime);
		}

	}

	/**
	 * A null or empty channel name falls back to DEFAULTCHAN. The CCSID is set on the channel
	 * before any container is created from the input byte contents. Any failure is wrapped under
	 * the generic exec error code.
	 */
	private Channel getChannel(RequestResponse input) throws CicsRtException{
		Channel channel;
		
		try {
			if ( input == null || input.getInputSize() == 0)
				 return null;
			channelName = input.getChannelName();
			if (channelName == null || channelName.isEmpty()){
				channelName ="DEFAULTCHAN";
			}
			channel = new Channel(channelName);
			channel.setCCSID(1047);

			ArrayList<RequestResponse.Container> inputs = input.getInputContainers();
			for (RequestResponse.Container inputContainer : inputs) {
				channel.createContainer(inputContainer.getName(), inputContainer.getContents());

			}


		}
	catch (Exception ex) {
		throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE, Messages.ERROR_CICS_EXEC.format(ex,ex.getLocalizedMessage()));
	}
		return channel;
	}

	
	
}
