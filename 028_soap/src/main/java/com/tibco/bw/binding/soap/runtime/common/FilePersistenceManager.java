/*
 * Stores incoming SOAP attachments either in memory or as files, depending on a size threshold.
 * The threshold size and units come from the file persistence configuration. Entries in the
 * properties map can override the threshold size, the target directory and the create-directories
 * flag. Up to threshold bytes are first buffered. A stream that ends before the threshold becomes
 * an inline `textContent` or `binaryContent` element. A larger stream is written to a uniquely
 * named file as the buffered head followed by the rest of the stream, and is represented by a
 * `fileName` element holding the absolute path. MTOM attachments follow the same threshold rule
 * but come wrapped in a MIME part element.
 */
package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilePersistenceConfiguration;
import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilepersistencePackage;
import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.runtime.api.PersistenceManager;
import com.tibco.bw.binding.soap.runtime.common.utils.FileNameGenerator;
import com.tibco.bw.binding.soap.runtime.common.utils.MimePartUtils;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axiom.attachments.ByteArrayDataSource;
import org.apache.axiom.attachments.IncomingAttachmentInputStream;
import org.apache.axiom.attachments.impl.BufferUtils;
import org.apache.axiom.attachments.utils.BAAInputStream;
import org.apache.axiom.attachments.utils.BAAOutputStream;
import org.apache.axiom.attachments.utils.IOUtils;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMText;

public class FilePersistenceManager implements PersistenceManager {

	public OMElement persist(AttachmentPersistenceConfiguration persistenceConfiguration,
			IncomingAttachmentInputStream stream, Map<String, Object> properties) throws IOException {

		FilePersistenceConfiguration fpc = (FilePersistenceConfiguration) persistenceConfiguration;
		// For example, size 2 with units "KB" gives 2048 bytes. A negative configured size stays
		// negative and selects full in-memory processing.
		int thresholdSize = calculateThreshold(getThresholdSize(fpc, properties), fpc.getThresholdUnits());
		if (thresholdSize < 0) {
			return processInMemory(stream);
		}
		BAAOutputStream baaos = new BAAOutputStream();
		int count = BufferUtils.inputStream2OutputStream(stream, baaos, thresholdSize);
		// A count below the threshold means the stream ended early. For example, with a threshold
		// of 2048, a 1500-byte part is kept in memory. A 5000-byte part stops at 2048 buffered
		// bytes and continues to the file branch.
		if (count < thresholdSize) {
			return processInMemory(stream, baaos);
		} else {
			// write the buffered head first, then the rest of the stream
			BAAInputStream baais = new BAAInputStream(baaos.buffers(), baaos.length());
			// The suggested name is taken from the part's Content-Disposition header. The
			// generator receives the create-directories flag and the target directory.
			File fileCompleteFile = FileNameGenerator.getInstance()
					.generateUniqueFile(getCreateWTFDirectory(fpc, properties), new File(getWTFDirectory(fpc, properties)),
							getSuggestedFileName(stream.getHeader("Content-Disposition")));
			// The buffered head must be written before the remaining stream so that the file
			// content stays in the original byte order.
			FileOutputStream fos = new FileOutputStream(fileCompleteFile);
			try {
				BufferUtils.inputStream2OutputStream(baais, fos);
				BufferUtils.inputStream2OutputStream(stream, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			return createFileNameElement(fileCompleteFile.getAbsolutePath());

		}

	}

	private OMElement processInMemory(IncomingAttachmentInputStream stream, BAAOutputStream baaos) throws IOException {

		BAAInputStream baais = new BAAInputStream(baaos.buffers(), baaos.length());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferUtils.inputStream2OutputStream(baais, baos);
		baos.flush();
		baos.close();
		byte[] bytes = baos.toByteArray();
		OMElement inMemoryElement = createInMemoryElement(bytes, stream);
		return inMemoryElement;
	}

	private OMElement createFileNameElement(String absolutePath){

		OMElement fileContentEle = null;
		fileContentEle = SoapMessageConverter.getOMFactory().createOMElement(new QName("fileName"));
		OMText omtext = null;
		omtext = SoapMessageConverter.getOMFactory().createOMText(absolutePath);
		fileContentEle.addChild(omtext);
		return fileContentEle;
	}

	public OMElement persistMTOMAttachment(AttachmentPersistenceConfiguration persistenceConfiguration, DataHandler dh,
			Map<String, Object> properties)  throws IOException{
		InputStream stream = dh.getInputStream();
		// This drops the first and last character of the handler name. For example, "<part1>"
		// gives the content ID "part1".
		String contentID = dh.getName().substring(1, dh.getName().length() -1);
		FilePersistenceConfiguration fpc = (FilePersistenceConfiguration) persistenceConfiguration;
		int thresholdSize = calculateThreshold(getThresholdSize(fpc, properties), fpc.getThresholdUnits());

		BAAOutputStream baaos = new BAAOutputStream();
		// With a negative threshold, the buffer is still empty, so the whole stream is written to
		// a file. Unlike `persist`, which keeps content in memory in this case, this path always
		// goes to a file.
		if (thresholdSize < 0) {
		
			BAAInputStream baais = new BAAInputStream(baaos.buffers(), baaos.length());
			File fileCompleteFile = FileNameGenerator.getInstance()
					.generateUniqueFile(getCreateWTFDirectory(fpc, properties), new File(getWTFDirectory(fpc, properties)),
							null);
			FileOutputStream fos = new FileOutputStream(fileCompleteFile);
			try {
				BufferUtils.inputStream2OutputStream(baais, fos);
				BufferUtils.inputStream2OutputStream(stream, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			OMElement fileNameElement = createFileNameElement(fileCompleteFile.getAbsolutePath());
			OMElement mimePart = MimePartUtils.createBasicMimePart(dh.getContentType(),
					contentID, "", ""); 
			mimePart.addChild(fileNameElement);
			return mimePart;
		}
		int count = BufferUtils.inputStream2OutputStream(stream, baaos, thresholdSize);
		
		// When the content is below the threshold, no file is written and null is returned instead
		// of an element.
		if (count < thresholdSize) {
			return null;
		} else {
			BAAInputStream baais = new BAAInputStream(baaos.buffers(), baaos.length());
			File fileCompleteFile = FileNameGenerator.getInstance()
					.generateUniqueFile(getCreateWTFDirectory(fpc, properties), new File(getWTFDirectory(fpc, properties)),
							null);
			FileOutputStream fos = new FileOutputStream(fileCompleteFile);
			try {
				BufferUtils.inputStream2OutputStream(baais, fos);
				BufferUtils.inputStream2OutputStream(stream, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			OMElement fileNameElement = createFileNameElement(fileCompleteFile.getAbsolutePath());
			OMElement mimePart = MimePartUtils.createBasicMimePart(dh.getContentType(),
					contentID, "", ""); 
			mimePart.addChild(fileNameElement);
			return mimePart;

		}
	}

	/**
	 * Takes the text after "filename=" and strips one leading and one trailing quote. It then
	 * keeps only the part after the last slash or backslash. For example, `attachment;
	 * filename="../docs/report.pdf"` yields "report.pdf". A result of ".", ".." or an empty string
	 * returns null, as does a missing header or a missing "filename=".
	 */
	private String getSuggestedFileName(String contentDisposition) {

		if (contentDisposition == null)
			return null;

		String lookFor = "filename=";
		int index = contentDisposition.indexOf(lookFor);
		if (index >= 0) {
			String fileName = contentDisposition.substring(index + lookFor.length()).trim();
			if (fileName.startsWith("'") || fileName.startsWith("\""))
				fileName = fileName.substring(1);
			if (fileName.endsWith("'") || fileName.endsWith("\""))
				fileName = fileName.substring(0, fileName.length() - 1);
			int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
			if (separator >= 0)
				fileName = fileName.substring(separator + 1);
			if (fileName.equals(".") || fileName.equals(".."))
				return null;
			if (fileName.length() > 0)
				return fileName;
			return null;
		}
		return null;
	}

	private OMElement processInMemory(IncomingAttachmentInputStream stream) throws IOException{
		// Reads the entire remaining stream into memory, with no size limit.
		byte[] bytes = IOUtils.getStreamAsByteArray(stream);
		OMElement inMemoryElement = createInMemoryElement(bytes, stream);
		return inMemoryElement;

	}

	private OMElement createInMemoryElement(byte[] bytes, IncomingAttachmentInputStream stream) {
		OMElement binaryContentEle = null;
		OMElement textContentEle = null;
		OMText omtext = null;
		// Headers are matched case-insensitively. Only Content-Type affects the result; the other
		// headers are read but not used.
		Map headers = stream.getHeaders();
		String contentID ="";
		String contentTypeValue = "";
		String encoding="";
		String contentDisposition="";
		Set<String> keys = headers.keySet();
		for (String key : keys) {
			if (key.equalsIgnoreCase("Content-Type")){
				contentTypeValue = (String)headers.get(key);
			}else if (key.equalsIgnoreCase("Content-ID")){
				contentID = (String)headers.get(key);
			}else if (key.equalsIgnoreCase("Content-Transfer-Encoding")){
				encoding = (String)headers.get(key);
			}else if (key.equalsIgnoreCase("Content-Disposition")){
				contentDisposition = (String)headers.get(key);
			}

		}

		// A Content-Type starting with "text" gives a `textContent` element. Its bytes are decoded
		// with the platform default charset. A missing Content-Type stays "" and falls through to
		// the binary branch.
		if (contentTypeValue.startsWith("text")) {
			textContentEle = SoapMessageConverter.getOMFactory().createOMElement(new QName("textContent"));
			omtext = SoapMessageConverter.getOMFactory().createOMText(new String(bytes));
			textContentEle.addChild(omtext);
			return textContentEle;
		} else{
			ByteArrayDataSource bads = new ByteArrayDataSource(bytes);
			DataHandler dh = new DataHandler(bads);
			// The binary content is wrapped in a `DataHandler`, and the text node is created with
			// the optimize flag set to true.
			omtext = SoapMessageConverter.getOMFactory().createOMText(dh, true);
			binaryContentEle = SoapMessageConverter.getOMFactory().createOMElement(new QName("binaryContent"));
			binaryContentEle.addChild(omtext);
			return binaryContentEle;
		}


	}

	/**
	 * Units are matched case-sensitively against "Bytes", "KB" and "MB". Any other unit returns 0,
	 * which sends content to the file branch in `persist`.
	 */
	private int calculateThreshold(int thresholdSize, String thresholdUnits) {
		switch (thresholdUnits) {
		case "Bytes":
			return thresholdSize;
		case "KB":
			return thresholdSize * 1024;
		case "MB":
			return thresholdSize * 1024 * 1024;
		}
		return 0;
	}

	/**
	 * A directory entry in the properties map, keyed by the EMF feature name, takes precedence
	 * over the configured directory.
	 */
	private String getWTFDirectory(FilePersistenceConfiguration fpc, Map<String, Object> properties) {
		if (properties.containsKey(FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION__DIRECTORY.getName()))
			return (String) properties
					.get(FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION__DIRECTORY.getName());

		return fpc.getDirectory();
	}

	private boolean getCreateWTFDirectory(FilePersistenceConfiguration fpc, Map<String, Object> properties) {
		if (properties.containsKey(
				FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION__CREATE_NON_EXISTING_DIRECTORIES
						.getName()))
			return (Boolean) properties.get(
					FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION__CREATE_NON_EXISTING_DIRECTORIES
							.getName());
		return fpc.isCreateNonExistingDirectories();
	}

	/**
	 * The override value must be an Integer. The create-directories override above must likewise
	 * be a Boolean, or the cast fails.
	 */
	private int getThresholdSize(FilePersistenceConfiguration fpc, Map<String, Object> properties) {
		if (properties.containsKey(FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION__THRESHOLD_SIZE.getName()))
			return (Integer) properties
					.get(FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION__THRESHOLD_SIZE.getName());
		else
			return fpc.getThresholdSize();
	}
}
