/*
 * Sends a transport message as a multipart MIME POST body through commons-httpclient, with its
 * content length worked out in advance. The constructor runs configureMessageLength, which walks
 * the body and the attachments and adds up boundary, header and content sizes. Because that walk
 * uses up the message's attachment iterator, it gives the message a fresh iterator and keeps a
 * second one for a resend. writeRequestBody picks the output stream, wrapping FilterOutputStreams
 * so that a leading CRLF is dropped, and sendMessage writes the part built by MimeHelper.
 */
package com.tibco.bw.sharedresource.http.client.primitive.impl;

import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.mime.MimeHelper;
import com.tibco.bw.sharedresource.http.api.mime.MutableBodyMimePart;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;
import com.tibco.bw.sharedresource.http.impl.io.FileInputStreamExt;
import com.tibco.bw.sharedresource.http.impl.io.ProxyInputStream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.methods.MultipartPostMethod;

public class BWHTTPMultipartPostMethod extends MultipartPostMethod{

	protected TransportMessage m_msg;
	protected long messageLength;
	/**
	 * These prefix lengths are added to each header value's length in processTransportEntity; they
	 * are static and not final, so any change affects every instance.
	 */
	static int contentIdLength = 12;
	static int contentTypeLength = 14;
	static int contentDispositionLength = 21;
	static int contentTransferEncodingLength = 27;
	/**
	 * Two-byte counts for a line break and for the "--" marker, used in every length sum.
	 */
	static final int CRLF = 2;
	static final int DASH = 2;
	/**
	 * Second iterator over the same attachment list, kept so that a later send can restore the
	 * attachments after the first send has consumed the message's iterator.
	 */
	private Iterator<TransportEntity> attachmentIter;
	private boolean isNonPreemptive = true; //keep the attachments so the request can be resent in case of non-preemptive authentication
	private boolean firtstAttempt = true; //first attempt to send the request

	public BWHTTPMultipartPostMethod(TransportMessage _transportMessage) 
	{
		m_msg = _transportMessage;
		// The length is computed only here, so changes made to the message after construction are
		// not reflected in getRequestContentLength.
		configureMessageLength();
	}

	public BWHTTPMultipartPostMethod(TransportMessage _transportMessage, boolean nonPreemptive) 
	{
		this(_transportMessage);
		isNonPreemptive = nonPreemptive; 
	}

	@Override
	protected boolean writeRequestBody(HttpState state,
			HttpConnection conn) throws IOException, HttpException
			{
		OutputStream out = conn.getRequestOutputStream();
		// Only FilterOutputStreams are wrapped; other streams get the MIME output unchanged.
		if (out instanceof FilterOutputStream) {
			FilterOutputStream fos = new FilterOutputStreamWrapper(out);
			sendMessage(fos);
		} else {
			sendMessage(out);
		}
		return true;
			}

	public boolean sendMessage(OutputStream out) throws IOException, HttpException {

		if(isNonPreemptive){
			// On every call after the first, the message gets the saved iterator back, because the
			// earlier write drained its own iterator.
			if(!firtstAttempt && attachmentIter.hasNext()){	m_msg.setAttachments(attachmentIter);	}
			firtstAttempt =false;
		}

		MutableBodyMimePart mime = MimeHelper.createMimePart(m_msg, false);
		mime.setOutputStream(out);
		mime.writePart();

		out.flush();		
		return true;
	}

	@Override
	public long getRequestContentLength() {
		// This returns the total fixed at construction; it is not recomputed from what sendMessage
		// actually writes.
		return messageLength;
	}

	/**
	 * Worked example: with a 3-character boundary, boundaryLength is 5, and each part adds 5+2+2=9
	 * plus its own header and content sizes. A closing 9 is added at the end, so a body plus one
	 * attachment gives 27 plus both parts' sizes.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void configureMessageLength() {

		if(m_msg!=null){
			int boundaryLength = m_msg.getContentBoundary().length()+CRLF;

			// The body counts only when its content array is non-empty; attachments are counted
			// even when they are empty.
			if (m_msg.getBody().getContent().length != 0) {
				HTTPTransportEntityImpl bodyEntity = ((HTTPTransportEntityImpl)m_msg.getBody());
				messageLength += boundaryLength+CRLF+DASH;
				processTransportEntity(bodyEntity);		
			} 

			Iterator iter = m_msg.getAttachments();
			List<TransportEntity> entityList = new ArrayList<TransportEntity>();
			while (iter.hasNext()) {
				HTTPTransportEntityImpl hTTPTransportEntity = (HTTPTransportEntityImpl) iter.next();
				messageLength += boundaryLength+CRLF+DASH;
				processTransportEntity(hTTPTransportEntity);
				entityList.add(hTTPTransportEntity);
			}
			messageLength+=boundaryLength+CRLF+DASH;
			// The loop above used up the message's iterator, so the collected list is handed back
			// as a new one.
			m_msg.setAttachments(entityList.iterator());
			attachmentIter = entityList.iterator();
		}

	}

	/**
	 * Each known header adds its prefix length, CRLF and value length. Other extra headers add
	 * name, CRLF, value and CRLF. The content adds its size plus CRLF.
	 */
	private void processTransportEntity(
			HTTPTransportEntityImpl hTTPTransportEntity) {
		long headersLength = 0;

		if (hTTPTransportEntity.getContentType() != null) {
			headersLength += (contentTypeLength +CRLF+ hTTPTransportEntity.getContentType().length());
		}

		Map additionalHeaders = hTTPTransportEntity.getAdditionalHeaders();
		Iterator extraheaders = additionalHeaders.entrySet().iterator();

		String contentTransferEncoding = null;

		// Disposition and transfer-encoding are looked up under lowercase keys and skipped in the
		// loop below, so each is counted only once.
		if (additionalHeaders != null && additionalHeaders.size() > 0) {
			// Count custom Content-Disposition and Content-Transfer-Encoding values from the additional headers.
			String contentDisposition = (String) additionalHeaders.get("content-disposition");
			if (contentDisposition != null) {
				headersLength += (contentDispositionLength+CRLF+contentDisposition.length());
			}
			contentTransferEncoding = (String) additionalHeaders.get("content-transfer-encoding");
		}

		if (contentTransferEncoding != null) {
			headersLength += (contentTransferEncodingLength +CRLF+contentTransferEncoding.length());
		}

		if (hTTPTransportEntity.getContentID() != null) {
			headersLength += (contentIdLength+CRLF+hTTPTransportEntity.getContentID().length());
		}

		while (extraheaders.hasNext()) {
			Map.Entry header = (Map.Entry)extraheaders.next();
			String name = (String) header.getKey();
			if (!name.equals("content-disposition") && !name.equals("content-transfer-encoding")) {
				headersLength += (name.length()+CRLF+(header.getValue() ).toString().length()+CRLF);
			}
		}

		try {
			ProxyInputStream proxyInputStream = (ProxyInputStream)hTTPTransportEntity.getContentStream();
			if (proxyInputStream!=null) {
				InputStream inStream =	proxyInputStream.getTargetInputStream();
				if(inStream != null) {
					if ( inStream instanceof FileInputStreamExt ) {
						headersLength+= ((FileInputStreamExt) inStream).getFileLength() + CRLF; 
					} else {
						// For non-file streams, available() is used as the size. An IOException is
						// ignored, so the part then adds only its header lengths.
						headersLength+= inStream.available() + CRLF;
					}
				}
			}
		} catch (IOException e) {
			//do nothing
		}


		messageLength+=headersLength;
	}

	/**
	 * Only the first write(byte[],int,int) call is checked. If that call has fewer than two bytes
	 * or does not start with CR LF, it passes through unchanged, and later writes are never
	 * altered.
	 */
	class FilterOutputStreamWrapper extends FilterOutputStream {
		private boolean isFirstWrite = true;

		public FilterOutputStreamWrapper(OutputStream out) {
			super(out);
		}

		public synchronized void write(byte b[], int off, int len) throws IOException {
			if (isFirstWrite) {
				// skip a leading CRLF on the first write
				if ((len >= 2) && (b[off] == '\r') && (b[off + 1] == '\n')) {
					off = off + 2;
					len = len - 2;
				}
				isFirstWrite = false;
			}

			super.write(b, off, len);
		}
	}
}
