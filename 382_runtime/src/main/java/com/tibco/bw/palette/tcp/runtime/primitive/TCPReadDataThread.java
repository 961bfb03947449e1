/*
 * Runs one asynchronous TCP read. It takes a connection key from the activity input, looks up the
 * matching open socket, and tags the tracing span with the peer's host and port. It then reads
 * until the delimiter or the timeout and turns the bytes into the activity's XML output. The
 * result document or fault goes to the completion notifier instead of being returned, because run
 * has no return value, so callers learn the outcome only through that notifier. Read settings come
 * from the activity configuration, and an input element can override the timeout.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.runtime.BWTCPPaletteMessageBundle;
import com.tibco.bw.palette.tcp.runtime.util.TCPReadDataHelper;
import com.tibco.bw.palette.tcp.runtime.util.TCPWriteDataEventHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.net.InetSocketAddress;

import org.genxdm.ProcessingContext;

public class TCPReadDataThread<N> implements Runnable {

	private ReadTCPData activityConfig;
	private AsyncActivityCompletionNotifier notifer = null;
	private N input = null;
	private ProcessContext<N> context = null;
	private ActivityContext<N> activityContext = null;

	
	public TCPReadDataThread(ReadTCPData activityConfig, AsyncActivityCompletionNotifier notifer, N input,ProcessContext<N> context, ActivityContext<N> activityContext){
		this.activityConfig= activityConfig;
		this.notifer = notifer;
		this.input = input;
		this.context = context;		
		this.activityContext = activityContext;		
	}

	public void run() {
		boolean binaryMode = false;
		N dataRead = null;
		try {
			
			// Only the exact, case-sensitive value "Binary" selects binary mode; any other type,
			// including null, reads as text.
			if ("Binary".equals(activityConfig.getType())) {
				binaryMode = true;
			}
			ProcessingContext<N> pcx = this.context.getXMLProcessingContext();
			
			String namespace = this.activityContext.getActivityInputType().getTargetNamespace();
			byte[] connectionKey = TCPWriteDataEventHelper.getInputConnection(input,this.context.getXMLProcessingContext(), this.activityContext.getActivityInputType().getTargetNamespace());
			SocketResource socketR = TCPConnectionUtils.lookupSocketResource(connectionKey);
			// Span tags are set only when a socket was found; a missing socket falls through to
			// the fault below.
			if(socketR!=null){
				InetSocketAddress inet = (InetSocketAddress)socketR.getRemoteSocketAddress();
				String readTCPDataHost = inet.getHostName();
				String readTCPDataPort = Integer.toString(inet.getPort());
				Span activitySpan = this.context.getActivitySpan();

				if(activitySpan != null) {
					activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(), readTCPDataHost);
					activitySpan.setTag(Tags.PEER_PORT.getKey(),readTCPDataPort);
				}
			}
			if (socketR == null){
				// This fault is thrown inside the try, so the ActivityFault handler catches it and
				// passes it to the notifier unwrapped.
				throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_ERROR_READING_DATA_INVALID_CON));
			}

			long timeout = activityConfig.getTimeout();
			// A timeout element in the input that parses as an int, e.g. "5000", replaces the
			// configured value. A value such as "5s" raises NumberFormatException, which is
			// swallowed, so the configured timeout stays.
			String strTimeout = TCPWriteDataEventHelper.getStringElementData(input, this.context.getXMLProcessingContext(), "timeout", this.activityContext.getActivityInputType().getTargetNamespace());
			if (strTimeout != null && strTimeout!="") {
				try{
					timeout = Integer.parseInt(strTimeout);
				}catch(NumberFormatException nfEx){
					
				}
			}
			// The timer starts counting here, so the time spent building the delimiter below
			// counts against the read.
			TCPReadTimer timer = new TCPReadTimer((int) timeout, this.activityContext);
			
			Delimiter separator = Delimiter.getSeparator(activityConfig, activityConfig, input, binaryMode, pcx, namespace);

			/* Read Data according to the needs */
			SocketResource.SocketData socketData = socketR.read(separator, timer);
			dataRead = TCPReadDataHelper.getTCPReadOutput(socketData,binaryMode, this.context.getXMLProcessingContext(), this.activityContext.getActivityOutputType().getTargetNamespace());
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>( pcx,  dataRead);
			notifer.setReady(wrapper);

		} catch (ActivityFault af) {
			notifer.setReady(af);

		} catch (Exception e) {			
			// Any other failure is wrapped in a TCPActivityFault that carries the original message
			// and cause.
			Object[] params = {e.getMessage() };
			ActivityFault af = new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_ERROR_READING_DATA, params), e);
			notifer.setReady(af);
		}
	}


}
