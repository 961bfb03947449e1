/*
 * Runs one asynchronous TCP write. It looks up the open socket named by the connection key in the
 * input, writes the input's data element as Base64-decoded bytes or as encoded text, appends the
 * delimiter and flushes. Both writers share getSocketResource, which also tags the tracing span
 * with the peer address. run reports success to the notifier with a null result and any failure as
 * an ActivityFault.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;
import com.tibco.bw.palette.tcp.runtime.BWTCPPaletteMessageBundle;
import com.tibco.bw.palette.tcp.runtime.util.TCPWriteDataEventHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.apache.commons.codec.binary.Base64;

public class TCPWriteDataThread<N> implements Runnable {

	private WriteTCPData activityConfig;
	private ActivityContext<N> activityContext = null;
	private N input = null;
	private ProcessContext<N> context = null;
	private AsyncActivityCompletionNotifier notifier = null;
	
	public TCPWriteDataThread(WriteTCPData activityConfig,ActivityContext<N> activityContext, N input, ProcessContext<N> context, AsyncActivityCompletionNotifier notifier){
		this.activityConfig = activityConfig;
		this.activityContext = activityContext;
		this.input = input;
		this.context = context;		
		this.notifier = notifier;
	}
	
	public void run() {
		String type = activityConfig.getType();
		boolean binaryMode = false;

		// Only the exact value "Binary" selects binary mode; anything else, null included, writes
		// text.
		if ("Binary".equals(type)) {
			binaryMode = true;
		}
		try{
			if (binaryMode) {
				writeBinary(input,context);
			} else {
				writeText(input,context);
			}
			// A null result tells the notifier that the write finished with no output.
			notifier.setReady(null);
			
		} catch (ActivityFault af) {
			notifier.setReady(af);

		} catch (Exception e) {			
			Object[] params = {e.getMessage() };
			// Exceptions that are not faults, such as an unsupported encoding name, are wrapped in
			// a generic write fault with the original message.
			TCPActivityFault af = new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_ERROR_WRITING_DATA_GENERIC,params), e);			
			notifier.setReady(af);
		}
		
	}
	

	private void writeBinary(N input, ProcessContext<N> context) throws Exception {
	
			// Get the socket resource
		SocketResource socket = getSocketResource(input,context);

		// Get the output stream
		OutputStream out = socket.getOutputStream();

		// Data to be written
		String buf = TCPWriteDataEventHelper.getStringElementData(input, context.getXMLProcessingContext(), "data", activityContext.getActivityInputType().getTargetNamespace());

		// Delimitter to be used while writing the data

		Delimiter separator = Delimiter.getSeparator(activityConfig, null, input, true, context.getXMLProcessingContext(),activityContext.getActivityInputType().getTargetNamespace());	
		// The null check comes after the stream and delimiter lookups but before any write, so a
		// missing data element sends nothing.
		if (buf != null) {
			// The data element carries Base64 text; for example, "AQID" becomes the three bytes 1,
			// 2 and 3.
			byte[] content = Base64.decodeBase64(buf.getBytes());
			out.write(content,0,content.length);
			// Only a BinaryDelimiter with bytes adds a trailer; any other delimiter, or none,
			// leaves just the data.
			if(separator!=null &&  separator instanceof BinaryDelimiter){
				byte[] sepBytes = ((BinaryDelimiter)separator).getBytesValue();
				if(sepBytes!=null) out.write(sepBytes,0,sepBytes.length);
			}
			out.flush();
		} else {
			throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_DATA_EMPTY));
		}
	}

	public void writeText(N input, ProcessContext<N> context) throws Exception{		
		// Get the socket resource
		SocketResource socket = getSocketResource(input,context);

		// Get the output stream
		OutputStream out = socket.getOutputStream();

		// Data to be written
		String buf = TCPWriteDataEventHelper.getStringElementData(input,
				context.getXMLProcessingContext(),
				"data",
				activityContext.getActivityInputType()
						.getTargetNamespace());
		// Checked first, so a missing data element fails with the empty-data fault before any
		// encoding or write.
		if (buf == null) {
			throw new TCPActivityFault(activityContext,
					new LocalizedMessage(
							BWTCPPaletteMessageBundle.EX_DATA_EMPTY));
		}
		byte[] encodedBuf = null;
		// if encoding in activity configuration is specified then use this
		// encoding for write activity
		String encoding = activityConfig.getEncoding();
		// check for encoding element is set in the input, if set then use
		// it instead of encoding that specified in activity configuration
		String inEncoding = TCPWriteDataEventHelper.getStringElementData(
				input, context.getXMLProcessingContext(),
				"encoding",
				activityContext.getActivityInputType()
						.getTargetNamespace());
		// A non-empty encoding element in the input overrides the configured encoding.
		if (inEncoding != null && !(inEncoding.isEmpty())) {
			encoding = inEncoding;
		}

		// With no encoding from either source, the platform default charset is used.
		if (encoding != null && !encoding.equals("")) {
			encodedBuf = buf.getBytes(encoding);
		} else {
			encodedBuf = buf.getBytes();
		}

		// Delimitter to be used while writing the data
		Delimiter separator = Delimiter.getSeparator(activityConfig,
				null, input, false, context.getXMLProcessingContext(),
				activityContext.getActivityInputType()
						.getTargetNamespace());
		String strMimimalLLPString = "\u001c\r";
		if (separator != null && strMimimalLLPString.equals(separator.getValue())) {
			StringBuffer buffer=new StringBuffer();
			buffer.append((char)0x0B);
			String strHeader = buffer.toString();
			out.write(strHeader.getBytes());
		}

		out.write(encodedBuf, 0, encodedBuf.length);
		if (separator != null) {
			// A NullDelimiter adds nothing after the data; other delimiters are encoded with the
			// same charset as the data.
			if (!(separator instanceof NullDelimiter)) {
				String sep = separator.getValue();
				if (encoding != null && !encoding.equals("")) {
					encodedBuf = sep.getBytes(encoding);
				} else {
					encodedBuf = sep.getBytes();
				}
				out.write(encodedBuf, 0, encodedBuf.length);
			}
		}
		out.flush();	
	}

	private SocketResource getSocketResource(N input, ProcessContext<N> context) throws Exception{
		
			// The span is tagged only when the key matches a socket; otherwise the fault below is
			// thrown before any stream is touched.
			byte[] connectionKey = TCPWriteDataEventHelper.getInputConnection(input, context.getXMLProcessingContext(), activityContext.getActivityInputType().getTargetNamespace());
			SocketResource socket = TCPConnectionUtils.lookupSocketResource(connectionKey);
			if(socket!=null){
				InetSocketAddress inet = (InetSocketAddress)socket.getRemoteSocketAddress();
				String writetcpDataHost = inet.getHostName();
				String writeTcpDataPort = Integer.toString(inet.getPort());
				Span activitySpan = context.getActivitySpan();
				if(activitySpan != null) {
					activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(), writetcpDataHost);
					activitySpan.setTag(Tags.PEER_PORT.getKey(),writeTcpDataPort);
				}
			}
			
			// If the socket is null we will throw the exception
			if (socket == null) {
				throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_ERROR_WRITING_DATA_INVALID_CON));
			} 
			return socket;
	}
}
