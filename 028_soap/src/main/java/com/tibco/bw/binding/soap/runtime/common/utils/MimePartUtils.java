/*
 * Wraps one incoming MIME attachment in an Axiom "mimePart" element, either by handing its stream
 * to a persistence manager or by reading it fully into memory. getMimePart first caps how many
 * attachments are processed at once, using a shared counter guarded by a lock object, then picks a
 * path from whether a persistence configuration is given. Both paths copy four MIME headers,
 * matched case-insensitively, into a "mimeHeaders" child built by createBasicMimePart, then append
 * the content. In-memory content goes under "textContent" when the content type starts with
 * "text", and under "binaryContent" otherwise.
 */
package com.tibco.bw.binding.soap.runtime.common.utils;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.runtime.api.PersistenceManager;
import com.tibco.bw.binding.soap.runtime.common.AttachmentPersistenceConfigurationFactory;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axiom.attachments.ByteArrayDataSource;
import org.apache.axiom.attachments.IncomingAttachmentInputStream;
import org.apache.axiom.attachments.utils.IOUtils;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMText;

public class MimePartUtils {

	/**
	 * Number of callers currently past the wait in getMimePart; it is read and changed only while
	 * holding the semaphore lock.
	 */
	private static int inflight = 0;
	private final static String semaphore = "MimePartUtils.semaphore";
	/**
	 * At most four attachments are read or persisted at the same time, so a fifth caller blocks
	 * until one finishes.
	 */
	private final static int INFLIGHT_MAX = 4;
	private final static int THRESHOLD_FACTOR = 5;

	public static OMElement getMimePart(IncomingAttachmentInputStream stream, AttachmentPersistenceConfiguration persistenceConfiguration, boolean isMTOM,
			Map<String, Object> properties) throws IOException, InterruptedException {
		OMElement mimePart = null;

		synchronized (semaphore) {
			// The count is checked again after each wake-up because another thread may have taken
			// the freed slot first.
			while (inflight >= INFLIGHT_MAX) {
				semaphore.wait();
			}
			inflight++;
		}

		try {

			if (persistenceConfiguration != null) {

				com.tibco.bw.binding.soap.runtime.api.PersistenceManager persistenceManager = AttachmentPersistenceConfigurationFactory
						.getPresistenceManager(persistenceConfiguration);

				// The persistence manager consumes the stream; only its headers are read
				// afterwards.
				OMElement omElement = persistenceManager.persist(persistenceConfiguration, stream, properties);
				mimePart = createMimePartForPersistedAttachment(stream.getHeaders(), omElement);
			} else {
				// The whole attachment is held in memory, so its size is limited only by what the
				// stream delivers.
				byte[] bytes = IOUtils.getStreamAsByteArray(stream);
				mimePart = createMimePartForInMemoryattachment(bytes, stream.getHeaders());
			}

		} finally {
			// Runs in finally so a slot is freed even when persisting or reading throws; otherwise
			// failed calls would keep waiters blocked. notify wakes one waiting thread, which
			// rechecks the count once this lock is released.
			synchronized (semaphore) {
				semaphore.notify();
				inflight--;
			}
		}
		return mimePart;
	}

	public static OMElement createMimePartForPersistedAttachment(Map headers, OMElement omElement) {

		// Headers missing from the map stay as empty strings, so every header element is still
		// created, with empty text.
		String contentTypeValue = "";
		String contentIdValue = "";
		String contentTransEncValue = "";
		String contentDispValue = "";

		// If the map holds two keys that differ only in case, the value of the one iterated last
		// wins.
		for (Iterator<String> iterator = headers.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			if (key.equalsIgnoreCase("Content-Type")) {
				contentTypeValue = (String) headers.get(key);
			} else if (key.equalsIgnoreCase("Content-ID")) {
				contentIdValue = (String) headers.get(key);
			} else if (key.equalsIgnoreCase("Content-Transfer-Encoding")) {
				contentTransEncValue = (String) headers.get(key);
			} else if (key.equalsIgnoreCase("Content-Disposition")) {
				contentDispValue = (String) headers.get(key);
			}
		}

		OMElement mimePart = createBasicMimePart(contentTypeValue, contentIdValue, contentTransEncValue, contentDispValue);

		// The persisted element is added after mimeHeaders, so mimeHeaders stays the first child.
		mimePart.addChild(omElement);
		return mimePart;

	}

	/**
	 * Elements use unqualified names; header children are added in the order disposition, transfer
	 * encoding, type, id, and a null value leaves that element without text.
	 */
	public static OMElement createBasicMimePart(String contentTypeValue, String contentIdValue, String contentTransEncValue, String contentDispValue) {
		OMFactory fac = SoapMessageConverter.getOMFactory();
		OMElement mimePart = fac.createOMElement(new QName("mimePart"));
		OMElement mimeHeaders = fac.createOMElement(new QName("mimeHeaders"));
		mimePart.addChild(mimeHeaders);

		OMElement contentId = fac.createOMElement(new QName("content-id"));
		if (contentIdValue != null) {
			contentId.setText(contentIdValue);
		}

		OMElement contentType = fac.createOMElement(new QName("content-type"));
		if (contentType != null) {
			contentType.setText(contentTypeValue);
		}

		OMElement contentTransfer = fac.createOMElement(new QName("content-transfer-encoding"));
		if (contentTransEncValue != null) {
			contentTransfer.setText(contentTransEncValue);
		}

		OMElement contentDisposition = fac.createOMElement(new QName("content-disposition"));
		if (contentDispValue != null) {
			contentDisposition.setText(contentDispValue);
		}
		mimeHeaders.addChild(contentDisposition);
		mimeHeaders.addChild(contentTransfer);
		mimeHeaders.addChild(contentType);
		mimeHeaders.addChild(contentId);
		return mimePart;
	}

	public static OMElement createMimePartForInMemoryattachment(byte[] bytes, Map headers) {

		OMText omText = null;

		String contentType = "";
		String contentIdValue = "";
		String contentTransEncValue = "";
		String contentDispValue = "";

		for (Iterator<String> iterator = headers.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			if (key.equalsIgnoreCase("Content-Type")) {
				contentType = (String) headers.get(key);
			} else if (key.equalsIgnoreCase("Content-ID")) {
				contentIdValue = (String) headers.get(key);
			} else if (key.equalsIgnoreCase("Content-Transfer-Encoding")) {
				contentTransEncValue = (String) headers.get(key);
			} else if (key.equalsIgnoreCase("Content-Disposition")) {
				contentDispValue = (String) headers.get(key);
			}
		}

		// For example "text/xml" yields a plain text node, while "application/pdf", or an empty
		// type when the header is absent, takes the binary branch.
		if (contentType.startsWith("text")) {
			// The bytes are decoded with the platform default charset.
			omText = SoapMessageConverter.getOMFactory().createOMText(new String(bytes));
		} else {
			// let OMText handle base64 encoding.
			ByteArrayDataSource bads = new ByteArrayDataSource(bytes);
			DataHandler dh = new DataHandler(bads);
			// The true flag marks the node as optimizable, so it can be sent as an MTOM attachment
			// instead of inline base64.
			omText = SoapMessageConverter.getOMFactory().createOMText(dh, true);
		}

		OMElement mimePart = createBasicMimePart(contentType, contentIdValue, contentTransEncValue, contentDispValue);

		OMFactory fac = SoapMessageConverter.getOMFactory();

		boolean isBinary = false;
		if (contentType != null) {
			isBinary = !contentType.startsWith("text");
		}
		// This repeats the test on the content type used above, so a text node always lands under
		// textContent and a data-handler node under binaryContent.
		if (isBinary) {
			OMElement binaryContent = fac.createOMElement(new QName("binaryContent"));
			binaryContent.addChild(omText);
			mimePart.addChild(binaryContent);
		} else {
			OMElement textContent = fac.createOMElement(new QName("textContent"));
			textContent.addChild(omText);
			mimePart.addChild(textContent);
		}
		return mimePart;
	}
}
