/*
 * Writes the HTTP response for one received request from the reply data an activity produces.
 * reply converts the data into a transport message and either sends a complete response or
 * finishes a response started by partialReply. A complete response carries the status, headers,
 * content type, and a body or multipart attachments. The flags firstReplyOut and isReplyDone
 * enforce the order: partial replies set the first, a finished reply sets the second, and any
 * reply after that throws. When a reply finishes, or closeConnection sends a fallback 500,
 * notify() wakes one thread waiting on this object's monitor. setBwHttpReplyConfiguration must be
 * called before any reply, because conversion and the flush choice read it.
 */
package com.tibco.bw.palette.http.runtime.processors;

import com.tibco.bw.palette.http.runtime.HTTPPaletteRuntimeConstants;
import com.tibco.bw.palette.http.runtime.config.BwHttpReceiverConfiguration;
import com.tibco.bw.palette.http.runtime.config.BwHttpReplyConfiguration;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPRequest;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponse;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponseMessage;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponseMessageImpl;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPServerTransportContext;
import com.tibco.bw.palette.http.runtime.util.HTTPServerUtils;
import com.tibco.bw.palette.http.runtime.util.MimeHeadersHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.mime.MimeHelper;
import com.tibco.bw.sharedresource.http.api.mime.MutableBodyMimePart;

import io.opentracing.Span;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.util.URIUtil;
import org.genxdm.ProcessingContext;

public class HTTPServerRequestProcessor<N> implements HTTPPaletteRuntimeConstants{

	private TransportMessage transportMessage = null;
	private String httpMethod;
	private BwHttpReceiverConfiguration bwHttpReceiverConfiguration = null;
	private BwHttpReplyConfiguration bwHttpReplyConfiguration = null;
	/**
	 * isReplyDone is set only after a send returns normally, and firstReplyOut only after the
	 * first partial reply is written.
	 */
	private boolean isReplyDone = false;
	private boolean firstReplyOut = false;
	
	public HTTPServerRequestProcessor(TransportMessage transportMessage,BwHttpReceiverConfiguration bwHttpReceiverConfiguration,String httpMethod)
	{
		this.transportMessage = transportMessage;
		this.bwHttpReceiverConfiguration = bwHttpReceiverConfiguration;
		this.httpMethod = httpMethod;
	}
	
	/**
	 * Same steps as the overload below, except that activitySpan is passed on to message
	 * conversion.
	 */
	public void reply(N replyData,ProcessingContext<N> pcx,ActivityContext<N> ctx,Span activitySpan) throws IOException
	{
		 if(isReplyDone)
		 {
			 throw new IllegalStateException("The reply was already sent");
		 }
		 try{
				TransportMessage outputMessage = xiNodeToTranportMessage(replyData, pcx,ctx,activitySpan);
				 // Status and headers already went out with the first partial reply, so only the
				 // remaining body is written and the stream is closed.
				 if(firstReplyOut)
				 {
					sendLastMessage(outputMessage,isFlushResponse());
				 }
				 else
				 {
					 sendMessage(outputMessage,isFlushResponse()); 
				 }
				 isReplyDone = true;
		 }finally{
			 // If conversion or sending throws, isReplyDone stays false, so nothing is notified
			 // and closeConnection can still respond.
			 if(isReplyDone){
				 notifyTransport();
			 }
		 }
	}
	
	public void reply(N replyData,ProcessingContext<N> pcx,ActivityContext<N> ctx) throws IOException
	{
		
		 if(isReplyDone)
		 {
			 throw new IllegalStateException("The reply was already sent");
		 }
		 try
		 {
			TransportMessage outputMessage = xiNodeToTranportMessage(replyData, pcx,ctx,null);
			 if(firstReplyOut)
			 {
				sendLastMessage(outputMessage,isFlushResponse());
			 }
			 else
			 {
				 sendMessage(outputMessage,isFlushResponse()); 
			 }
			 isReplyDone = true;
		 }finally{
			 if(isReplyDone){
				 notifyTransport();
			 }
		 }
	}
	
	/**
	 * With no reply sent, a 500 message is sent instead. Once partial replies have gone out, the
	 * status is already on the wire, so it throws. The finally block notifies in both cases.
	 */
	public void closeConnection() throws IOException {
		if(!isReplyDone()){
			try{
				TransportMessage responseMessage = HTTPServerUtils.create500Message(
						getTransportContext(), null);
				if(firstReplyOut)
				{
					throw new IllegalStateException(
							"Abnormal connection close exception. This might be a PD design issue. There is no HTTP Reply activity that closes the connection");
				}
				else{
					sendMessage(responseMessage, true);
				}
			}finally{
				notifyTransport();
			}

		}
	}
	
	private void notifyTransport()
	{
		// notify() must be called while holding this object's monitor, or it throws
		// IllegalMonitorStateException.
		synchronized(this)
		{
			notify();
		}
	}
	
	private TransportContext getTransportContext(){
		return transportMessage.getTransportContext();
	}
	
	public HTTPRequest getRequestMessage(){
		// Assumes the transport context is an HTTPServerTransportContext; any other type raises
		// ClassCastException.
		return ((HTTPServerTransportContext)getTransportContext()).getRequestMessage();
	}
	
	public HTTPResponse getResponseMessage(){
		return ((HTTPServerTransportContext)getTransportContext()).getResponseMessage();
	}
	
	/**
	 * Returns null when the request has no query string. Otherwise the query is percent-decoded
	 * with the request's character encoding, or with URIUtil's default when none is set.
	 */
	public String getQuery() throws IOException 
	{
		HTTPRequest httpRequest = getRequestMessage();

		String query = httpRequest.getQueryString();
		if (query != null) {
			String encoding =  httpRequest.getCharacterEncoding();
			if (encoding == null){
				query = URIUtil.decode(query);
			}
			else {
				query = URIUtil.decode(query, encoding);				
			}
		}
		return query;
	}

	
	public void partialReply(N replyData,ProcessingContext<N> pcx,ActivityContext<N> ctx) throws IOException
	{
		
		if(isReplyDone)
		{
			 throw new IllegalStateException("The reply was already sent");
		}
		TransportMessage outputMessage = xiNodeToTranportMessage(replyData, pcx,ctx,null);
		// !firstReplyOut marks the first chunk, the only one that writes the status and headers.
		sendPartialReplyMessage(outputMessage,!firstReplyOut,isFlushResponse());
		firstReplyOut =true;
	}
	
	private void sendPartialReplyMessage(TransportMessage msg,boolean isFirst,boolean isFlush) throws IOException
	{
		HTTPServerTransportContext ctx = (HTTPServerTransportContext)msg.getTransportContext();
		HTTPResponse response = ctx.getResponseMessage();
		HTTPRequest request = ctx.getRequestMessage();
		if(isFirst)
		{
			setStatus(msg, response, request.getProtocol());
		}
		TransportEntity body = msg.getBody();		
		byte[] content = body.getContent();
		
		// set content type and header, once should suffice per connection
		if(isFirst)
		{
			// No Content-Length is set on a chunked reply, since the total size is not known when
			// the first chunk is written.
			if ((content != null) && (content.length > 0)){			
				response.setContentType(body.getContentType());
			}
			copyHeaders(ctx,response);			
		}
		
		if ((content != null) && (content.length > 0))
		{
			OutputStream os = response.getOutputStream();
			os.write(content); 
			if(isFlush)
			{
				os.flush();  
			}
		}
	}
	
	private TransportMessage xiNodeToTranportMessage(N replyData,ProcessingContext<N> pcx,ActivityContext<N> ctx,Span activitySpan) throws IOException
	{
		HTTPResponseMessage<N> httpMessage = new HTTPResponseMessageImpl<N>(replyData, pcx);
		
		// Also fills in charset and content type when the reply data lacks them.
		String contentType = fillOutDefaultValues(httpMessage);

		return HTTPServerUtils.createResponseTransportMessage(getTransportContext(),
				httpMessage, 
				bwHttpReceiverConfiguration.getConnector().getConfiguration(), 
				bwHttpReplyConfiguration, contentType,ctx,pcx,activitySpan);
	}
	
	protected String fillOutDefaultValues(HTTPResponseMessage<N> httpMessage) throws IOException {
		
		String encoding = httpMessage.getCharset();
		// A null or empty charset becomes "UTF8".
		if(encoding == null || encoding.length() == 0){
			httpMessage.setCharset("UTF8");
		}
		
		//if content type is available in XI Structure, use it
		//otherwise set to default
		String contentType = httpMessage.getContentType();
		// The default is also stored as a Content-Type header, so copyHeaders later sends it with
		// the response.
		if (contentType==null || contentType.length() <= 0){
			contentType = "text/html;charset=UTF-8";
			httpMessage.setHeaderValue("Content-Type", contentType);
		}
		return contentType;
		
	
	}
	public void sendLastMessage(TransportMessage msg,boolean isFlush)throws IOException
	{
		HTTPServerTransportContext ctx = (HTTPServerTransportContext)msg.getTransportContext();
		HTTPResponse response = ctx.getResponseMessage();
		TransportEntity body = msg.getBody();
		
		byte[] content = body.getContent();


		if ((content != null) && (content.length > 0)){
			OutputStream os = response.getOutputStream();
			os.write(content);
			if(isFlush)
			{
				os.flush();  
			}
			// The stream is closed only when this last chunk has content; an empty final chunk
			// leaves it open.
			os.close(); //actually sends thebytes to client, 
		}
	}
	
	public void sendMessage(TransportMessage msg,boolean isFlush) throws IOException
	{
		HTTPServerTransportContext ctx = (HTTPServerTransportContext)msg.getTransportContext();
		HTTPResponse response = ctx.getResponseMessage();
		HTTPRequest request = ctx.getRequestMessage();
		// setStatus removes the status entries from the field map before copyHeaders reads it.
		setStatus(msg, response, request.getProtocol());
		TransportEntity body = msg.getBody();		
		byte[] content = body.getContent();
		// Without attachments, the body is written as is with an explicit length; with
		// attachments, the whole message is written as a MIME multipart.
		if(!isAttachmentPresent(msg))
		{
			// set content type and header, once should suffice per connection
			if ((content != null) && (content.length > 0)){			
				response.setContentType(body.getContentType());
				// The length is the byte count of the encoded body; for example, 512 bytes gives
				// Content-Length 512.
				response.setContentLength(content.length);
			}
			copyHeaders(ctx,response);			
			OutputStream os = response.getOutputStream();
			if ((content != null) && (content.length > 0))
			{
				os.write(content); 
			}
			if(isFlush)
			{
				os.flush();  
			}
			// Closed even when the body is empty, so a response with only status and headers is
			// still completed.
			os.close(); //actually sends thebytes to client
		}
		else
		{   
			String httpAttach = (String) msg.getTransportContext().getFieldMap().get("customHeaderHttpAttach");
			boolean isMTOM = false;
			
			Object cType = msg.getTransportContext().getFieldMap().get("content-type");
			// A content-type field containing "application/xop+xml" marks an MTOM message, whose
			// content type is taken from that field unchanged.
			if(cType != null && ((String) cType).contains("application/xop+xml")){
				 isMTOM = true;				
			}
			

			if(!isMTOM){
				// Only the exact string "true" takes this branch. The marker entry is removed
				// first, so copyHeaders does not send it as a header.
				if(httpAttach!=null  && httpAttach.equals("true"))
				{ 
		
					msg.getTransportContext().getFieldMap().remove("customHeaderHttpAttach");
					response.setContentType((String) msg.getTransportContext().getFieldMap().get("Content-Type".toLowerCase()));
				}
				else
				{
					//set Content-Type
					String strContentTypeForMultipart = getContentTypeForMultipart();
					response.setContentType(strContentTypeForMultipart);
				}
			}
				
			else
			{
				//get Content-Type from morph calculated
				response.setContentType((String) msg.getTransportContext().getFieldMap().get("content-type"));
			}
	
			
			copyHeaders(ctx, response);
			// Set on the message before createMimePart is called.
			msg.setContentBoundary("_NextPart_000_0002_01C3E1CC.3BB37320");				
			OutputStream os = response.getOutputStream();					
			MutableBodyMimePart mime = MimeHelper.createMimePart(msg,false); //create mulitPart	
			
			mime.setOutputStream(os);
			mime.writePart();
			
			// Closed after writePart has written every part to the stream.
			os.close();
					
		}
	}
	
	/**
	 * Return Content-Type for Multipart messages
	 */
	private static String getContentTypeForMultipart(){
		
		String strResult = null;
		strResult =  MimeHeadersHelper.getContentType(true,true,true,false);
		return strResult; 
	}
	
	/**
	 * True only when the message returns a non-null iterator with at least one attachment.
	 */
	private static boolean isAttachmentPresent(TransportMessage _msg)
	{
		
		boolean bResult = false;
		
		Iterator itAttachments =  _msg.getAttachments();
		
		if (itAttachments != null)
		{
			bResult = itAttachments.hasNext();
		}
		return bResult;
	}
	
	private void copyHeaders(HTTPServerTransportContext ctx,HTTPResponse response) {
		
		Map headerMap = ctx.getFieldMap();
		Set headerEntries = headerMap.entrySet();
		// Iterates over an array copy of the entries rather than the live map.
		Map.Entry[] hi = (Map.Entry[]) headerEntries.toArray(new Map.Entry[0]) ;
		int hiLength = hi.length;
		for (int i = 0; i < hiLength; i++) {
			Map.Entry e = hi[i];
			String key = (String)e.getKey();
			if (isSyntheticName(key)) continue;
			Object value = e.getValue();				
			// A non-String value is cast to String[], and each element is added as a separate
			// header with the same name. A String value replaces any existing header of that name.
			// Any other value type raises ClassCastException.
			if(!(value instanceof String))
			{
				String[] headerValues = (String[])value;
				for(int j = 0; j < headerValues.length; j++ )
				{ 
					 response.addHeader(key, headerValues[j]); 
				}
			}else{
				response.setHeader(key,(String) value);
				
			}
		
		}
		
	}
	
	public static boolean isSyntheticName(String name)
	{
		// For example, "http:statuscode" counts as synthetic and is skipped, while "Content-Type"
		// is copied.
		if(name.indexOf(":") >= 0) 
		{
			return true;
		}
		return false;
	}
	
	private void setStatus(TransportMessage msg,HTTPResponse response,String httpProtocolVersion) throws IOException
	{
		Map<String,Object> headersMap = msg.getTransportContext().getFieldMap();
		String statusLineOrCode = (String)headersMap.get("http:statuscode");
		if (statusLineOrCode == null)
		{
			statusLineOrCode = (String)headersMap.get("https:statuscode");

		}
		if (statusLineOrCode == null || statusLineOrCode.equals(""))
		{
			// With no status given, the line is built from the request protocol, for example
			// "HTTP/1.1 200 OK".
			statusLineOrCode = httpProtocolVersion+" "+"200 OK";
		}
		headersMap.remove("http:statuscode");
		String statusPhrase = (String)headersMap.get("http:statusphrase");
		
		headersMap.remove("http:statusphrase");
		int statusCode = -1;
		// With no separate phrase and a value containing a space, the value is parsed as a full
		// status line, so "HTTP/1.1 404 Not Found" gives 404 and "Not Found". Otherwise the value
		// must be a bare number such as "404", or parseInt throws NumberFormatException.
		if (statusPhrase == null && statusLineOrCode != null && statusLineOrCode.split(" ").length > 1){
			//New statusline: http/https
			StatusLine statusLine =new StatusLine(statusLineOrCode);
			statusCode= statusLine.getStatusCode();
			statusPhrase = statusLine.getReasonPhrase();
		}
		else{
			//backward compatibility. Statuscode & StatusPhrase
			statusCode = Integer.parseInt(statusLineOrCode);
		}
		// An empty phrase is passed to setStatus as null.
		if (statusPhrase != null && statusPhrase.isEmpty()) {
			statusPhrase = null;
			}
			response.setStatus(statusCode,statusPhrase);
	}
	
	
	public TransportMessage getTransportMessage() {
		return transportMessage;
	}

	public BwHttpReceiverConfiguration getBwHttpReceiverConfiguration() {
		return bwHttpReceiverConfiguration;
	}

	public String getHttpMethod() {
		return httpMethod;
	}
	
	public boolean isReplyDone() {
		return isReplyDone;
	}

	public boolean isFirstReplyOut() {
		return firstReplyOut;
	}

	public void setBwHttpReplyConfiguration(
			BwHttpReplyConfiguration bwHttpReplyConfiguration) {
		this.bwHttpReplyConfiguration = bwHttpReplyConfiguration;
	}

	/**
	 * This and isFlushResponse require setBwHttpReplyConfiguration to have been called; otherwise
	 * they throw NullPointerException.
	 */
	public boolean isCloseConnection() {
		return bwHttpReplyConfiguration.isCloseConnection();
	}

	public boolean isFlushResponse(){
		return bwHttpReplyConfiguration.isFlushResponse();
	}
}
