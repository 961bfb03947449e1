package com.tibco.bw.palette.http.runtime.util;

import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.exceptions.MimeAttachmentException;
import com.tibco.bw.palette.http.runtime.helper.FileNameGenerator;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.xml.sax.SAXException;

/**
 * Attachment helpers that move MIME parts between XML nodes (mimePart, mimeHeaders, textContent,
 * binaryContent, fileName) and transport entities, spilling large contents to files. The static
 * fields hold process-wide state shared by every caller.
 */
public class MimeUtils {
	
	/** The Constant BASE_DIR. */
	public static final String BASE_DIR = "TIBCO_BW_ATTACHMENT_BASEDIR";
	/** The Constant MIN_SIZE. */
	public static final String MIN_SIZE = "TIBCO_BW_ATTACHMENT_MINIMUM_SIZE";
	/** The Constant HEADERS_EN. */
	public static final String HEADERS_EN = "Headers";
	/** The Constant CONTENT_TYPE_EN. */
	public static final String CONTENT_TYPE_EN = "Content-Type";
	/** The Constant EMPTY_STRING. */
	public static final String EMPTY_STRING = "";
	/** The Constant ISO_8859_1. */
	public static final String ISO_8859_1 = "ISO-8859-1";
	/** The predefined mime headers. */
	public static Vector<String> predefinedMimeHeaders = new Vector<String>();
	/** The Constant HEADER_CONTENT_DISPOSITION. */
	private static final String HEADER_CONTENT_DISPOSITION = "content-disposition";
	/** The non mime file path. */
	public static String nonMimeFilePath = null;
	/** The mime file name. */
	public static String mimeFileName = null;
	/** The logger. */
	private static ActivityLogger logger = null;
	/** The threshold. */
	private static long threshold = 0;
	/** The write response to file. */
	private static boolean writeResponseToFile = false;
	/** The write request to file. */
	private static boolean writeRequestToFile = false;
	/** The file charset. */
	private static String fileCharset = null;

	static {

		// Lower-case names of the headers written as fixed children of mimeHeaders. Matching is
		// case-sensitive, and user-defined headers with these names are skipped in both
		// directions.
		predefinedMimeHeaders.add("content-disposition");
		predefinedMimeHeaders.add("content-type");
		predefinedMimeHeaders.add("content-transfer-encoding");
		predefinedMimeHeaders.add("content-id");
	}

	/**
	 * Sets the write request to file.
	 *
	 * @param writeRequest
	 *            the new write request to file
	 */
	public static void setWriteRequestToFile(boolean writeRequest) {
		// Read by getFileContents, and only for PUT, POST and PATCH methods.
		writeRequestToFile = writeRequest;
	}

	/**
	 * Sets the write response to file.
	 *
	 * @param writeResponse
	 *            the new write response to file
	 */
	public static void setWriteResponseToFile(boolean writeResponse) {
		// Read by getFileContents, and only for the GET method.
		writeResponseToFile = writeResponse;
	}

	/**
	 * Sets the write to file threshold.
	 *
	 * @param file_threshold
	 *            the new write to file threshold
	 */
	public static void setWriteToFileThreshold(long file_threshold) {
		// Byte size a file must exceed before getFileContents leaves it on disk and returns null.
		threshold = file_threshold;
	}

	/**
	 * Gets the node from transport entity.
	 *
	 * @param <N>
	 *            the generic type
	 * @param transportEntity
	 *            the transport entity
	 * @param filePolicyReader
	 *            the file policy reader
	 * @param pcx
	 *            the pcx
	 * @param nonMime
	 *            the non mime
	 * @return the node from transport entity
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 * @throws UnsupportedEncodingException
	 *             the unsupported encoding exception
	 */
	public static <N> N getNodeFromTransportEntity(TransportEntity transportEntity,
			IFilePolicyReader filePolicyReader, ProcessingContext<N> pcx, boolean nonMime)
			throws MimeAttachmentException, UnsupportedEncodingException {
		N neededNode = null;
		N headersNode = null;

		// For non-MIME data no node is built, so a null node is returned and only the file
		// handling below takes effect.
		if (!nonMime) {
			neededNode = pcx.getMutableContext().getNodeFactory().createElement(EMPTY_STRING, "mimePart", EMPTY_STRING);
			headersNode = pcx.getMutableContext().getNodeFactory().createElement(EMPTY_STRING, "mimeHeaders",
					EMPTY_STRING);
		}

		String strContentID = transportEntity.getContentID();
		String strContentType = transportEntity.getContentType();

		// A missing type is treated as text, so the contents later go to textContent.
		if (strContentType == null || strContentType.isEmpty()) {
			strContentType = "text/plain";
		}

		String contentDisposition = transportEntity.getAdditionalHeaders().get(HEADER_CONTENT_DISPOSITION);

		if (contentDisposition != null) {
			if (!nonMime) {
				addChildElement(pcx, headersNode, HEADER_CONTENT_DISPOSITION, contentDisposition);
			}
			// Only the last path component is suggested, so a header such as filename="../x/a.txt"
			// yields "a.txt".
			if (filePolicyReader != null) {
				filePolicyReader.setSuggestedFileName(
						getBaseFileName(getFileNameFromContentDisposition(contentDisposition)));
			}
		}

		// An extension is derived from the content type only for non-MIME data with no
		// disposition, because a disposition already supplies a file name.
		if (filePolicyReader != null && nonMime && contentDisposition == null) {
			filePolicyReader.setSuggestedFileExtension(getFileExtensionFromContentType(strContentType));
		}

		if (!nonMime) {
			addChildElement(pcx, headersNode, "content-type", strContentType);
			addChildElement(pcx, headersNode, "content-transfer-encoding", "base64");
			if (strContentID != null) {
				addChildElement(pcx, headersNode, "content-id", strContentID);
			}

			// add headers
			fillUserDefinedHeadersInNode(headersNode, transportEntity, pcx);

			// Headers are appended before the contents, so mimeHeaders is always the first child
			// of mimePart.
			pcx.getMutableContext().getModel().appendChild(neededNode, headersNode);
		}

		fillContentsInNode(neededNode, transportEntity.getContent(), strContentType, filePolicyReader, pcx, nonMime);
		return neededNode;
	}

	/**
	 * Gets the file extension from content type.
	 *
	 * @param contentType
	 *            the content type
	 * @return the file extension from content type
	 */
	public static String getFileExtensionFromContentType(String contentType) {
		// For example "image/png; charset=x" gives "png". An unparseable type gives null.
		try {
			ContentType ct = new ContentType(contentType);
			return ct.getSubType();
		} catch (ParseException e) {
			// Ignore
			return null;
		}
	}

	/**
	 * Gets the file name from content disposition.
	 *
	 * @param contentDisposition
	 *            the content disposition
	 * @return the file name from content disposition
	 */
	public static String getFileNameFromContentDisposition(String contentDisposition) {
		// For example attachment; filename="a.txt" gives a.txt. One leading and one trailing quote
		// are removed, and everything after "filename=" is kept. A bare quote gives null.
		if (contentDisposition == null) {
			return null;
		}

		String lookFor = "filename=";
		int index = contentDisposition.indexOf(lookFor);

		if (index >= 0) {
			String fileName = contentDisposition.substring(index + lookFor.length()).trim();

			if (fileName.startsWith("'") || fileName.startsWith("\"")) {
				fileName = fileName.substring(1);
			}

			if (fileName.endsWith("'") || fileName.endsWith("\"")) {
				fileName = fileName.substring(0, fileName.length() - 1);
			}

			if (fileName.length() > 0) {
				return fileName;
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Gets the last name component of a file name, without any directory part.
	 *
	 * @param fileName
	 *            the file name
	 * @return the base file name, or null if there is none
	 */
	private static String getBaseFileName(String fileName) {
		// For example "dir\sub/a.txt" gives "a.txt". "dir/", "." and ".." give null.
		if (fileName == null) {
			return null;
		}
		int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		String name = fileName.substring(sep + 1);
		if (name.isEmpty() || name.equals(".") || name.equals("..")) {
			return null;
		}
		return name;
	}

	/**
	 * Gets the transport entity from node.
	 *
	 * @param <N>
	 *            the generic type
	 * @param childNode
	 *            the child node
	 * @param pcx
	 *            the pcx
	 * @param method
	 *            the method
	 * @return the transport entity from node
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 * @throws SAXException
	 *             the SAX exception
	 * @throws UnsupportedEncodingException
	 *             the unsupported encoding exception
	 */
	public static <N> TransportEntity getTransportEntityFromNode(N childNode, ProcessingContext<N> pcx, String... method)
			throws MimeAttachmentException, SAXException, UnsupportedEncodingException {
		N headers;
		// Reads the part back in the shape built by getNodeFromTransportEntity.
		headers = pcx.getModel().getFirstChildElementByName(childNode, null, "mimeHeaders");

		String strContentType = HTTPMessageDataHelper.getChildElementStringValue("content-type", headers, pcx);

		String contentTranferEncoding = HTTPMessageDataHelper.getChildElementStringValue("content-transfer-encoding",
				headers, pcx);

		HTTPTransportEntityImpl transportEntity = new HTTPTransportEntityImpl();

		// Content-ID
		transportEntity.setContentID(HTTPMessageDataHelper.getChildElementStringValue("content-id", headers, pcx));

		// Content-Type
		transportEntity.setContentType(strContentType);

		// Content-Disposition.
		transportEntity.getAdditionalHeaders().put("content-disposition",
				HTTPMessageDataHelper.getChildElementStringValue("content-disposition", headers, pcx));

		// get the content.
		transportEntity.setContent(readPartContents(strContentType, childNode, false, pcx, method));

		// The entity holds decoded bytes, so any declared transfer encoding is recorded as
		// "binary".
		if (contentTranferEncoding != null && !contentTranferEncoding.isEmpty()) {
			transportEntity.getAdditionalHeaders().put("content-transfer-encoding", "binary");
		}

		// get additional headers
		fillUserDefinedHeadersInTransportEntity(transportEntity, headers, pcx);
		return transportEntity;
	}

	/**
	 * Read message sent on which depends upon whether the part represents a
	 * text or binary.
	 *
	 * @param <N>
	 *            the generic type
	 * @param strContentType
	 *            the str content type
	 * @param childNode
	 *            the child node
	 * @param useCharset
	 *            the use charset
	 * @param pcx
	 *            the pcx
	 * @param method
	 *            the method
	 * @return the byte[]
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 * @throws UnsupportedEncodingException
	 *             the unsupported encoding exception
	 */
	public static <N> byte[] readPartContents(String strContentType, N childNode, boolean useCharset,
			ProcessingContext<N> pcx, String... method) throws MimeAttachmentException, UnsupportedEncodingException {
		// This runs outside the try, so an unparseable content type fails here and the fileName
		// fallback is never tried.
		String charset = getCharset(strContentType);
		byte[] resultBytes = null;
		try {
			// Text parts are encoded with the part's charset, which defaults to ISO-8859-1. All
			// other parts are taken from base64 binaryContent.
			if (strContentType != null && strContentType.toLowerCase().startsWith("text")) {
				// in this case, the text was sent.
				String strContent = HTTPMessageDataHelper.getChildElementStringValue("textContent", childNode, pcx);
				if (strContent == null) {
					throw new MimeAttachmentException(
							"Input 'textContent' not set for attachment of content-type '" + strContentType + "'");
				}

				resultBytes = strContent.getBytes(charset);
			} else {
				// In this case, the binary was sent.
				try {
					resultBytes = HTTPMessageDataHelper.getChildElementBinaryValue("binaryContent", childNode, pcx);
				} catch (AtomCastException e) {
					throw new MimeAttachmentException("Error occurred while reading binary content", e);
				}
				if (resultBytes == null) {
					throw new MimeAttachmentException(
							"Input 'binaryContent' not set for attachment of content-type '" + strContentType + "'");
				}

				// Empty binary becomes null. fillContentsInNode then writes a file for it rather
				// than keeping it in the node.
				if (resultBytes.length == 0) {
					resultBytes = null;
				}
			}
		} catch (MimeAttachmentException mae) {
			// ok, maybe the file name was given directly
			String strFileName = HTTPMessageDataHelper.getChildElementStringValue("fileName", childNode, pcx);
			// The fileName element is a fallback for any missing or unreadable content. With no
			// file name the original error is rethrown.
			if (strFileName != null && strFileName.length() > 0) {
				// Only the charset-aware reader strips a UTF-8 BOM and re-decodes text.
				// getTransportEntityFromNode passes false, so its parts always use the raw byte
				// reader.
				if ((useCharset == true) && (strContentType != null)
						&& strContentType.toLowerCase().startsWith("text")) {
					resultBytes = getFileContents(strFileName, charset, method);
				} else {
					resultBytes = getFileContents(strFileName, method);
				}

			} else {
				throw mae;
			}
		} // end-catch
		return resultBytes;
	}

	/**
	 * Function to read file contents.
	 *
	 * @param strFileName
	 *            the str file name
	 * @param methods
	 *            the methods
	 * @return the byte[]
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 */
	private static byte[] getFileContents(String strFileName, String... methods) throws MimeAttachmentException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// Get the file into a stream
			FileInputStream fis = new FileInputStream(strFileName);
			// Records the source path so putContentsInFile can copy from it when this method
			// returns null.
			mimeFileName = strFileName;

			File infile = new File(strFileName);

			// The current request method is used first. The varargs value is used only when none
			// is set.
			String method = HTTPServerUtils.getRequestMethod();

			if ((method == null) && (methods != null) && (methods.length > 0)) {
				method = methods[0];
			}

			if (method != null) {
				// Upper-cased so that "post" also matches the list below.
				method = method.toUpperCase();
			}

			List<String> supportedMethodsList = Arrays.asList("PUT", "POST", "PATCH");

			// large files are streamed from disk later instead of being read here
			if (((("GET".equalsIgnoreCase(method)) && (writeResponseToFile == true))
					|| ((method != null) && supportedMethodsList.contains(method) && (writeRequestToFile == true)))
					&& (infile.length() > threshold)) {
				fis.close();
				mimeFileName = infile.getAbsolutePath();
				fileCharset = null;
				return null;
			}

			// This only logs a warning; the whole file is still read into memory.
			if (infile.length() >= Runtime.getRuntime().freeMemory()) {
				logger.warn(RuntimeMessageBundle.WARN_FORMAT1,
						"Attempting to read file contents with not enough free memory");

			}

			int readBytes;
			byte[] readBuffer = new byte[1024];
			while (true) // Until we break out
			{
				readBytes = fis.read(readBuffer);
				if (readBytes < 0) {
					break;
				} // if
				baos.write(readBuffer, 0, readBytes);
			} // while
			byte[] returnValue = baos.toByteArray();

			// clean up
			fis.close();
			baos.close();

			// return the result
			return returnValue;

		} catch (IOException e) {
			throw new MimeAttachmentException(e);
		} // end-catch
	}

	/**
	 * Gets the file contents.
	 *
	 * @param strFileName
	 *            the str file name
	 * @param charset
	 *            the charset
	 * @param methods
	 *            the methods
	 * @return the file contents
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 */
	private static byte[] getFileContents(String strFileName, String charset, String... methods)
			throws MimeAttachmentException {

		try {
			// Get the file into a stream
			File file = new File(strFileName);
			// Lengths above Integer.MAX_VALUE wrap when cast to int, which can make this value
			// negative.
			int cnt = (int) file.length();
			// An empty file yields the charset's encoding of "" instead of being opened.
			if (cnt <= 0) {
				return EMPTY_STRING.getBytes(charset);
			}

			String method = HTTPServerUtils.getRequestMethod();

			if ((method == null) && (methods != null) && (methods.length > 0)) {
				method = methods[0];
			}

			List<String> supportedMethodsList = Arrays.asList("PUT", "POST", "PATCH");

			// large files are streamed from disk later instead of being read here
			if (((("GET".equalsIgnoreCase(method)) && (writeResponseToFile == true))
					|| ((method != null) && supportedMethodsList.contains(method) && (writeRequestToFile == true)))
					&& (file.length() > threshold)) {
				// fileCharset is given a charset only here. A non-null value makes putContentsInFile copy as
				// text and drop a UTF-8 BOM.
				mimeFileName = file.getAbsolutePath();
				fileCharset = charset;
				return null;
			}

			if (file.length() >= Runtime.getRuntime().freeMemory()) {
				logger.warn(RuntimeMessageBundle.WARN_FORMAT1,
						"Attempting to read file contents with not enough free memory");

			}

			InputStreamReader reader = null;

			if (charset != null && !charset.isEmpty()) {
				reader = new InputStreamReader(new FileInputStream(file), charset);

			} else {

				reader = new InputStreamReader(new FileInputStream(file));

			}

			// The file length is used only as the initial buffer capacity. Character counts may be
			// smaller.
			StringBuffer sb = new StringBuffer(cnt);
			char[] c = new char[4096];
			int read = 0;

			try {
				// This must run before the loop, because it may already have consumed and appended
				// the first character.
				possiblyConsumeBOM(reader, sb, charset);
				while ((read = reader.read(c)) != -1) {
					sb.append(c, 0, read);
				}

			} finally {
				reader.close();
			}

			// return the result
			if (charset != null && !charset.isEmpty()) {
				return sb.toString().getBytes(charset);
			}
			return sb.toString().getBytes();
		} catch (IOException e) {
			throw new MimeAttachmentException(e);
		} // end-catch
	}

	/**
	 * Possibly consume bom.
	 *
	 * @param reader
	 *            the reader
	 * @param sb
	 *            the sb
	 * @param charset
	 *            the charset
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private static void possiblyConsumeBOM(Reader reader, StringBuffer sb, String charset) throws IOException {
		// Only the exact names "UTF8" and "UTF-8" trigger this. 65279 is U+FEFF, the byte order
		// mark, which is dropped. Any other first character is kept.
		if (charset != null && (charset.equals("UTF8") || charset.equals("UTF-8"))) {
			int firstChar = reader.read();
			if ((firstChar >= 0) && (firstChar != 65279)) {
				sb.append((char) firstChar);
			}
		}
	}

	/**
	 * Put contents in file.
	 *
	 * @param contents
	 *            the contents
	 * @param fileCompleteFile
	 *            the file complete file
	 * @throws FileNotFoundException
	 *             the file not found exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private static void putContentsInFile(byte[] contents, File fileCompleteFile)
			throws FileNotFoundException, IOException {

		FileOutputStream fos = new FileOutputStream(fileCompleteFile);

		try {
		// Null or empty contents mean getFileContents left the data on disk, so the source file at
		// mimeFileName is copied instead.
		if (mimeFileName != null && (contents == null || contents.length == 0)) {

			FileInputStream fis = new FileInputStream(mimeFileName);
			mimeFileName = null;

			if (fileCharset == null) {
				byte[] buffer = new byte[1024];
				int length;

				while ((length = fis.read(buffer)) > 0) {
					fos.write(buffer, 0, length);
				}

				fis.close();
			} else {
				// Both the reader and the writer use fileCharset, which also decides whether the
				// BOM check runs.
				Reader reader = new InputStreamReader(fis, fileCharset);

				Writer writer = new OutputStreamWriter(fos, fileCharset);
				char[] c = new char[4096];
				// drop a leading byte order mark, keep any other first character
				if (fileCharset.equals("UTF8") || fileCharset.equals("UTF-8")) {
					int firstChar = reader.read();
					if ((firstChar >= 0) && (firstChar != 65279)) {
						writer.write(firstChar);
					}
				}

				try {

					int read = -1;
					while ((read = reader.read(c)) != -1) {
						writer.write(c, 0, read);

					}
				} finally {

					reader.close();
					writer.close();
					if (fis != null) {
						fis.close();
					}
					if (fos != null) {
						fos.close();
					}
				}
			}
		} else {
			// Null contents with no source file give an empty file.
			if (contents != null) {
				fos.write(contents);
			}
		}
		} finally {
			fos.close();
		}
	}

	/**
	 * Fill contents in node.
	 *
	 * @param <N>
	 *            the generic type
	 * @param neededNode
	 *            the needed node
	 * @param part
	 *            the part
	 * @param filePolicyReader
	 *            the file policy reader
	 * @param boundary
	 *            the boundary
	 * @param pcx
	 *            the pcx
	 * @param nonMime
	 *            the non mime
	 * @return the input stream
	 * @throws ParseException
	 *             the parse exception
	 * @throws UnsupportedEncodingException
	 *             the unsupported encoding exception
	 * @throws MessagingException
	 *             the messaging exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	@SuppressWarnings("null")
	public static <N> InputStream fillContentsInNode(N neededNode, Part part, IFilePolicyReader filePolicyReader,
			String boundary, ProcessingContext<N> pcx, boolean nonMime)
			throws ParseException, UnsupportedEncodingException, MessagingException, IOException {

		// filePolicyReader must be non-null here. Unlike the byte[] overload, no null check is
		// made.
		boolean bWriteToFileEnabled = filePolicyReader.isWriteToFileEnabled();

		byte[] buff = new byte[8192];

		InputStream is = part.getInputStream();
		String contentType = part.getContentType();
		String contentStr = null;

		// With write-to-file off, the whole part is buffered in memory and added to the node.
		// Non-MIME data never takes this path.
		if (bWriteToFileEnabled == false && !nonMime) {
			// don't write to file
			String strContentType = part.getContentType();

			if (null == strContentType || strContentType.isEmpty()) {
				// "unknown/unknown" is not text and has no charset, so the contents go to
				// binaryContent.
				strContentType = "unknown/unknown";
			}

			String strCharset = null;

			strCharset = getCharset(strContentType);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			while (true) {
				int nBytesRead = is.read(buff);

				if (nBytesRead < 0) {
					break;
				}

				baos.write(buff, 0, nBytesRead);
			} // end-while
			baos.close();

			// copy the buffer to the byte array
			byte[] contents = baos.toByteArray();

			// add to the node
			if (strContentType != null && strContentType.toLowerCase().startsWith("text")) {
				appendNodeText(neededNode, "textContent", new String(contents, strCharset),
						pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());

			} else {
				appendNodeBinary(neededNode, "binaryContent", contents, pcx.getMutableContext().getNodeFactory(),
						pcx.getMutableContext().getModel(), pcx.getTypedContext(null));

			}

			return is;

		} // write to file is disabled

		// write to file is enabled, or the data is non-mime

		String dirName = filePolicyReader.getWriteToFileDir();

		if (dirName == null) {
			// The process working directory is used when no directory is configured.
			dirName = System.getProperty("user.dir");
		}

		File dir = new File(dirName);

		// This local limit shadows the static threshold set by setWriteToFileThreshold.
		long threshold = filePolicyReader.getWriteToFileLimit();

		/*
		 * without a threshold always write to file; otherwise read up to the
		 * threshold and only write to file when it is exceeded.
		 */

		if (threshold <= 0) {
			File fileCompleteFile = null;
			if (!nonMime) {
				fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFile(
						filePolicyReader.createNonExistingDirs(), dir, filePolicyReader.getSuggestedFileName());

				// need to put the file path in the node.
				// it'll be under ns0:fileName

				appendNodeText(neededNode, "fileName", new String(fileCompleteFile.getAbsolutePath()),
						pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());

			} else {
				fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFileForNonMime(
						filePolicyReader.createNonExistingDirs(), dir, filePolicyReader.getSuggestedFileName(),
						filePolicyReader.getSuggestedFileExtension());
			}

			FileOutputStream fos = new FileOutputStream(fileCompleteFile);

			try {
			// Write to file
			if (contentType == null || !contentType.startsWith("text")) {
				while (true) {
					int nBytesRead = is.read(buff);
					if (nBytesRead < 0) {
						break;
					}

					fos.write(buff, 0, nBytesRead);

				} // end-while
			} else {
				contentStr = (String) part.getContent();
				// Text from getContent is cut at the first occurrence of the boundary.
				if ((-1) != contentStr.indexOf(boundary)) {
					contentStr = contentStr.substring(0, contentStr.indexOf(boundary));
				}
				// Encoded with the part charset when one is declared, else the platform default.
				String partCharset = new ContentType(contentType).getParameter("charset");
				byte[] content = (partCharset != null)
						? contentStr.getBytes(MimeUtility.javaCharset(partCharset)) : contentStr.getBytes();
				fos.write(content);
			}

			} finally {
				fos.close();
			}
			fos = null;

		} else {

			// For example, with a limit of 10000 and the 8192-byte buffer: after the first read
			// the count is 8192, which is not above the limit. After the second read it is up to
			// 16384, so reading stops. The buffered bytes are written first and the rest is
			// streamed.
			int readCount = 0;
			boolean provideFile = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (contentType == null || !contentType.startsWith("text")) {
				while (true) {
					int nBytesRead = is.read(buff);
					if (nBytesRead < 0) {
						break;
					}

					readCount += nBytesRead;
					baos.write(buff, 0, nBytesRead);

					if (readCount > threshold) {
						provideFile = true;
						break;
					}

				} // end-while
			} else {
				contentStr = (String) part.getContent();
				if ((-1) != contentStr.indexOf(boundary)) {
					contentStr = contentStr.substring(0, contentStr.indexOf(boundary));
				}
				byte[] content = contentStr.getBytes();
				// Text is decided on its fully decoded size, because getContent has already read
				// the whole part.
				if (content.length > threshold) {
					provideFile = true;
				}

			}
			baos.close();

			if (provideFile) {
				// Write to file
				File fileCompleteFile = null;
				if (nonMime) {
					fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFileForNonMime(
							filePolicyReader.createNonExistingDirs(), dir, filePolicyReader.getSuggestedFileName(),
							filePolicyReader.getSuggestedFileExtension());
				} else {
					fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFile(
							filePolicyReader.createNonExistingDirs(), dir, filePolicyReader.getSuggestedFileName());

					// need to put the file path in the node.
					// it'll be under ns0:fileName

					appendNodeText(neededNode, "fileName", new String(fileCompleteFile.getAbsolutePath()),
							pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());
				}

				FileOutputStream fos = new FileOutputStream(fileCompleteFile);
				// When text went to the file, the bytes written are those of contentStr. The baos
				// buffer holds nothing in that case.
				if (contentType == null || !contentType.startsWith("text") || contentStr == null) {
					fos.write(baos.toByteArray());
					baos = null;

					// continue from where it stopped

					while (true) {
						int nBytesRead = is.read(buff);
						if (nBytesRead < 0) {
							break;
						}

						fos.write(buff, 0, nBytesRead);

					}
				} else {
					fos.write(contentStr.getBytes());
				}

				fos.close();
				fos = null;
				fileCompleteFile = null;
			} else {
				// copy the buffer to the byte array
				if (!nonMime) {
					byte[] contents = baos.toByteArray();
					String strContentType = part.getContentType();

					if (strContentType != null && strContentType.toLowerCase().startsWith("text")) {
						String strCharset = null;
						strCharset = getCharset(strContentType);
						appendNodeText(neededNode, "textContent",
								contentStr != null ? contentStr : new String(contents, strCharset),
								pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());

					} else {
						appendNodeBinary(neededNode, "binaryContent", contents, pcx.getMutableContext().getNodeFactory(),
								pcx.getMutableContext().getModel(), pcx.getTypedContext(null));

					}
				}

			}
		}
		return is;
	}

	/**
	 * Fill contents in node.
	 *
	 * @param <N>
	 *            the generic type
	 * @param neededNode
	 *            the needed node
	 * @param contents
	 *            the contents
	 * @param strContentType
	 *            the str content type
	 * @param filePolicyReader
	 *            the file policy reader
	 * @param pcx
	 *            the pcx
	 * @param nonMime
	 *            the non mime
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 * @throws UnsupportedEncodingException
	 *             the unsupported encoding exception
	 */
	public static <N> void fillContentsInNode(N neededNode, byte[] contents, String strContentType,
			IFilePolicyReader filePolicyReader, ProcessingContext<N> pcx, boolean nonMime)
			throws MimeAttachmentException, UnsupportedEncodingException {

		String strBaseDir = null;

		File fileCompleteFile = null;

		// A negative limit means there is no limit, and contents are always kept in the node.
		long nMimimumFileSizeForFileOutput = -1;

		// first of all, getting the encoding.
		String strCharset = getCharset(strContentType);

		boolean bWriteToFileEnabled = false;

		if (filePolicyReader != null) {

			bWriteToFileEnabled = filePolicyReader.isWriteToFileEnabled();
		}

		if (bWriteToFileEnabled == true) {
			strBaseDir = filePolicyReader.getWriteToFileDir();

			// if the user hasn't specified a directory, use the working directory

			if (strBaseDir == null) {
				strBaseDir = System.getProperty("user.dir");
			}

			nMimimumFileSizeForFileOutput = filePolicyReader.getWriteToFileLimit();
		}

		if (bWriteToFileEnabled == true) {

			// For example, with a limit of 1024, 1023 bytes stay in the node and 1024 bytes go to
			// a file. Null or empty contents always go to a file, which putContentsInFile fills
			// from mimeFileName.
			if (contents != null && contents.length > 0
					&& (contents.length < nMimimumFileSizeForFileOutput || nMimimumFileSizeForFileOutput < 0)) {
				// small enough to keep in the node
				if (!nonMime) {
					if (strContentType != null && strContentType.toLowerCase().startsWith("text")) {
						appendNodeText(neededNode, "textContent", new String(contents, strCharset),
								pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());

					} else {
						appendNodeBinary(neededNode, "binaryContent", contents,
								pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel(),
								pcx.getTypedContext(null));

					}
				}

			} else {

				// create the file.

				// non-MIME data is not written when writing it is turned off
				if (nonMime && !filePolicyReader.getWriteNonMimeData()) {
					return;
				}

				File dirFile = new File(strBaseDir);

				try {
					// For non-MIME data the path is returned through the static nonMimeFilePath,
					// not through the node.
					if (nonMime == true && filePolicyReader.getWriteNonMimeData()) {
						fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFileForNonMime(
								filePolicyReader.createNonExistingDirs(), // create missing directories
								dirFile, // base directory
								filePolicyReader.getSuggestedFileName(), // suggested file name
								filePolicyReader.getSuggestedFileExtension()); // suggested file extension

						// remember the file path for the caller
						nonMimeFilePath = new String(fileCompleteFile.getAbsolutePath());

					} else {
						fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFile(
								filePolicyReader.createNonExistingDirs(), // create missing directories
								dirFile, // base directory
								filePolicyReader.getSuggestedFileName() // suggested file name
						);

						// need to put the file path in the node.
						// it'll be under ns0:fileName
						appendNodeText(neededNode, "fileName", new String(fileCompleteFile.getAbsolutePath()),
								pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());

					}
				} catch (IOException e) {
					throw new MimeAttachmentException(e);
				}

				// now write the contents to it.
				try {
					// This must run after the file is created. Failures surface as
					// MimeAttachmentException.
					putContentsInFile(contents, fileCompleteFile);
				} catch (FileNotFoundException e) {
					throw new MimeAttachmentException(e);
				} catch (IOException e) {
					throw new MimeAttachmentException(e);
				}

			}
		} // end-write to file has to be done.
		else // write to file not enabled.
		{

			if (!nonMime) {
				if (strContentType != null && strContentType.toLowerCase().startsWith("text")) {
					// Throws NullPointerException if contents is null, because there is no file
					// fallback when write-to-file is off.
					appendNodeText(neededNode, "textContent", new String(contents, strCharset),
							pcx.getMutableContext().getNodeFactory(), pcx.getMutableContext().getModel());
				} else {
					appendNodeBinary(neededNode, "binaryContent", contents, pcx.getMutableContext().getNodeFactory(),
							pcx.getMutableContext().getModel(), pcx.getTypedContext(null));
				}
			}

		}

	}

	/**
	 * Fill user defined headers in transport entity.
	 *
	 * @param <N>
	 *            the generic type
	 * @param transportEntity
	 *            the transport entity
	 * @param mimePartHeadersNode
	 *            the mime part headers node
	 * @param pcx
	 *            the pcx
	 */
	private static <N> void fillUserDefinedHeadersInTransportEntity(TransportEntity transportEntity,
			N mimePartHeadersNode, ProcessingContext<N> pcx) {
		Map<String, String> additionalHeadersMap = transportEntity.getAdditionalHeaders();
		Iterator<N> itChildren;
		itChildren = pcx.getModel().getChildElements(mimePartHeadersNode).iterator();
		if (itChildren != null) {
			for (; itChildren.hasNext();) {
				N childNode = itChildren.next();

				// skip the predefined headers
				String childName = pcx.getModel().getLocalName(childNode);

				// Predefined headers were already read individually by getTransportEntityFromNode.
				// Everything else is copied under its local name.
				if ((childName != null) && (true != predefinedMimeHeaders.contains(childName))) {
					String strValue = pcx.getModel().getStringValue(childNode);
					additionalHeadersMap.put(childName, strValue);
				}
			} // end-for.
		}
	}

	/**
	 * Fill user defined headers in node.
	 *
	 * @param <N>
	 *            the generic type
	 * @param mimePartHeadersNode
	 *            the mime part headers node
	 * @param transportEntity
	 *            the transport entity
	 * @param pcx
	 *            the pcx
	 */
	private static <N> void fillUserDefinedHeadersInNode(N mimePartHeadersNode, TransportEntity transportEntity,
			ProcessingContext<N> pcx) {
		// add headers.
		Map<String, String> additionalHeadersMap = transportEntity.getAdditionalHeaders();
		Set<String> headerNames = null;

		// add each header that is not predefined
		headerNames = additionalHeadersMap.keySet();

		Iterator<String> itHeaderNames;

		itHeaderNames = headerNames.iterator();

		while (itHeaderNames.hasNext()) {

			// first get the name of the header

			String strHeaderName = itHeaderNames.next();

			if (null == strHeaderName) {
				continue;
			}

			// if it's a predefined header, skip it.
			if (predefinedMimeHeaders.contains(strHeaderName)) {
				continue;
			}

			// if it is statusline, skip it.
			if (strHeaderName.equalsIgnoreCase("http:Statusline")) {
				continue;
			}

			addChildElement(pcx, mimePartHeadersNode, strHeaderName, additionalHeadersMap.get(strHeaderName));
		} // end-while
	}

	/**
	 * Gets the charset.
	 *
	 * @param strContentType
	 *            the str content type
	 * @return the charset
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 */
	private static String getCharset(String strContentType) throws MimeAttachmentException {

		try {
			// An empty or missing content type, or one with no charset parameter, decodes as
			// ISO-8859-1. For example "text/plain; charset=UTF-8" gives "UTF-8".
			if (strContentType == null || strContentType.isEmpty()) {
				return ISO_8859_1;
			}

			ContentType contentType = new ContentType(strContentType);
			String charset = contentType.getParameter("charset");
			if (charset == null) {
				charset = ISO_8859_1;

			}

			return charset;
		} catch (ParseException e) {
			throw new MimeAttachmentException(
					"Invalid content-type '" + strContentType + "' specified for attachment");
		} // end-catch

	}

	/**
	 * Copy attachments.
	 *
	 * @param <N>
	 *            the generic type
	 * @param inputData
	 *            the input data
	 * @param httpMessage
	 *            the http message
	 * @param pcx
	 *            the pcx
	 * @param actx
	 *            the actx
	 * @param method
	 *            the method
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 */
	public static <N> void copyAttachments(N inputData, TransportMessage httpMessage, ProcessingContext<N> pcx,
			ActivityContext<N> actx, String... method) throws MimeAttachmentException {

		// get the logger
		logger = actx.getActivityLogger(MimeUtils.class);

		// The top-level Content-Type, if given, is folded into the multipart header below.
		N headers = pcx.getModel().getFirstChildElementByName(inputData, null, MimeUtils.HEADERS_EN);

		String contentType = null;

		if (headers != null) {
			contentType = HTTPMessageDataHelper.getChildElementStringValue(MimeUtils.CONTENT_TYPE_EN, headers, pcx);
		}

		try {
			N mimeEnvelopeElement = pcx.getModel().getFirstChildElementByName(inputData, null, "mimeEnvelopeElement");

			List<TransportEntity> attachments = getAttachments(mimeEnvelopeElement, pcx, actx, method);

			// The message content type is changed only when at least one mimePart was found.
			if (attachments.size() > 0) {
				// add the appropriate http header too

				if (contentType != null && !contentType.isEmpty()) {
					// Content-Type is user defined, append the Headers content
					// type value
					if (contentType.startsWith("multipart")) {
						// For example "multipart/related" becomes "multipart/related;
						// boundary=_NextPart_000_0002_01C3E1CC.3BB37320". Any other type becomes
						// the type parameter of multipart/mixed.
						contentType = contentType + "; " + "boundary=" + "_NextPart_000_0002_01C3E1CC.3BB37320";

					} else {
						contentType = "multipart/mixed; type=" + contentType + " ; " + "boundary="
								+ "_NextPart_000_0002_01C3E1CC.3BB37320";
					}
				} else {
					// assigning default content-type to mime content
					contentType = "multipart/mixed; boundary=" + "_NextPart_000_0002_01C3E1CC.3BB37320"
							+ "; type=text/html;charset=UTF-8";

				}

				httpMessage.getTransportContext().getFieldMap().put("content-type", contentType);
				httpMessage.setAttachments(attachments.iterator());
			}

		} catch (SAXException e) {
			throw new MimeAttachmentException("Exception occured in processing attachments ", e);
		}

	}

	/**
	 * Gets the attachments.
	 *
	 * @param <N>
	 *            the generic type
	 * @param mimeEnvelopeElement
	 *            the mime envelope element
	 * @param pcx
	 *            the pcx
	 * @param actx
	 *            the actx
	 * @param method
	 *            the method
	 * @return the attachments
	 * @throws MimeAttachmentException
	 *             the mime attachment exception
	 * @throws SAXException
	 *             the SAX exception
	 */
	public static <N> List<TransportEntity> getAttachments(N mimeEnvelopeElement, ProcessingContext<N> pcx,
			ActivityContext<N> actx, String... method) throws MimeAttachmentException, SAXException {

		// Keeps any logger set by copyAttachments. getFileContents logs through it.
		if (logger == null) {
			logger = actx.getActivityLogger(MimeUtils.class);
		}

		List<TransportEntity> listAttachments = new ArrayList<TransportEntity>();

		// first, look for a MIME envelope. if not found, then return.

		if (mimeEnvelopeElement != null) {
			// got a MIMEEnvelope. now go for it.

			Iterator<N> itChildren;
			itChildren = pcx.getModel().getChildElements(mimeEnvelopeElement).iterator();
			for (; itChildren.hasNext();) {
				N childNode = itChildren.next();

				// see if it is a mimePart. if so create a mime part.
				String childNodeName = pcx.getModel().getLocalName(childNode);

				// Children other than mimePart are ignored.
				if ((childNodeName != null) && (childNodeName.equals("mimePart") == true)) {
					// got a new part. now get it. read it.
					try {
						TransportEntity transportEntity;
						transportEntity = getTransportEntityFromNode(childNode, pcx, method);

						String contDisp = transportEntity.getAdditionalHeaders().get("content-disposition");

						if ((null != contDisp) && (!contDisp.isEmpty())) {
							int fileNameFound = contDisp.indexOf("filename=");

							// Only the text after "filename=" is passed through
							// MimeUtility.encodeText, which leaves pure ASCII unchanged.
							// setAttachments applies the reverse decoding.
							if (fileNameFound >= 0) {
								contDisp = contDisp.substring(0, fileNameFound + "filename=".length())
										+ MimeUtility.encodeText(
												contDisp.substring(fileNameFound + "filename=".length()), "UTF-8",
												null);

								transportEntity.getAdditionalHeaders().put("content-disposition", contDisp);
							}

						}
						// A part whose encoding fails ends the call with an exception.
						listAttachments.add(transportEntity);
					} catch (UnsupportedEncodingException e) {
						throw new MimeAttachmentException(e);
					}

				} // end-if mime part
			} // end-for each child node

		}

		return listAttachments;

	}

	public static <N> String setNonMimeAttachments(N data, TransportEntity entity, IFilePolicyReader filePolicyReader,
			ProcessingContext<N> pcx) throws IOException, ParseException {

		try {

			TransportEntity transportEntity;
			transportEntity = entity;

			String contDisp = transportEntity.getAdditionalHeaders().get("content-disposition");

			if ((null != contDisp) && (!contDisp.isEmpty())) {
				// The quoted form is checked first, so the opening quote stays outside the decoded
				// text.
				int fileNameFoundComponent = contDisp.indexOf("filename=\"");
				int fileNameFoundCommons = contDisp.indexOf("filename=");

				if (fileNameFoundComponent >= 0) {
					contDisp = contDisp.substring(0, fileNameFoundComponent + "filename=\"".length())
							+ MimeUtility.decodeText(contDisp.substring(fileNameFoundComponent + "filename=\"".length()));

					transportEntity.getAdditionalHeaders().put("content-disposition", contDisp);
				}

				else if (fileNameFoundCommons >= 0) {
					contDisp = contDisp.substring(0, fileNameFoundCommons + "filename=".length())
							+ MimeUtility.decodeText(contDisp.substring(fileNameFoundCommons + "filename=".length()));

					transportEntity.getAdditionalHeaders().put("content-disposition", contDisp);
				}

			}

			// No node is built. Only the file is written.
			nonMimeFilePath = null;
			getNodeFromTransportEntity(transportEntity, filePolicyReader, pcx, true);
		} catch (IOException e) {
			throw e;
		} catch (Exception ex) {
			throw ex;
		}
		// Holds the path written by the last non-MIME file output in this process, which is null
		// when none was written since this call began.
		return nonMimeFilePath;
	}

	/**
	 * Sets the attachments.
	 *
	 * @param <N>
	 *            the generic type
	 * @param data
	 *            the data
	 * @param it
	 *            the it
	 * @param filePolicyReader
	 *            the file policy reader
	 * @param pcx
	 *            the pcx
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static <N> void setAttachments(N data, Iterator it, IFilePolicyReader filePolicyReader,
			ProcessingContext<N> pcx) throws IOException {

		// One envelope collects all parts. It is attached to data only if at least one part was
		// added.
		N mimeEnvelopeElement = pcx.getMutableContext().getNodeFactory().createElement(
				"http://xmlns.tibco.com/encodings/mime", "mimeEnvelopeElement", "ns0");

		boolean hasAttachments = false;

		while (it.hasNext()) {

			try {
				TransportEntity transportEntity = (TransportEntity) it.next();
				String contDisp = transportEntity.getAdditionalHeaders().get("content-disposition");

				if ((null != contDisp) && (!contDisp.isEmpty())) {
					int fileNameFoundComponent = contDisp.indexOf("filename=\"");
					int fileNameFoundCommons = contDisp.indexOf("filename=");

					// Decodes file names encoded by getAttachments before the part node is built.
					if (fileNameFoundComponent >= 0) {
						contDisp = contDisp.substring(0, fileNameFoundComponent + "filename=\"".length())
								+ MimeUtility
										.decodeText(contDisp.substring(fileNameFoundComponent + "filename=\"".length()));

						transportEntity.getAdditionalHeaders().put("content-disposition", contDisp);
					}

					else if (fileNameFoundCommons >= 0) {
						contDisp = contDisp.substring(0, fileNameFoundCommons + "filename=".length())
								+ MimeUtility.decodeText(contDisp.substring(fileNameFoundCommons + "filename=".length()));

						transportEntity.getAdditionalHeaders().put("content-disposition", contDisp);
					}

				}

				// The node is built as MIME, so headers and either contents or a fileName element
				// are written.
				N neededMimePartNode = getNodeFromTransportEntity(transportEntity, filePolicyReader, pcx, false);
				pcx.getMutableContext().getModel().appendChild(mimeEnvelopeElement, neededMimePartNode);
				hasAttachments = true;

			} catch (IOException e) {
				throw e;
			} catch (Exception ex) {
				throw ex;
			}
		}

		if (hasAttachments) { // attachment present
			pcx.getMutableContext().getModel().appendChild(data, mimeEnvelopeElement);
		}
	}

	/**
	 * Adds the child element.
	 *
	 * @param <N>
	 *            the generic type
	 * @param pcx
	 *            the pcx
	 * @param parentNode
	 *            the parent node
	 * @param nodeName
	 *            the node name
	 * @param nodeValue
	 *            the node value
	 */
	private static <N> void addChildElement(ProcessingContext<N> pcx, N parentNode, String nodeName,
			String nodeValue) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(parentNode);
		// Element names are created with empty namespace and prefix, matching the null-namespace
		// lookups in getTransportEntityFromNode.
		N nameNode = factory.createElement("", nodeName, "");
		model.appendChild(nameNode, factory.createText(nodeValue));
		model.appendChild(parentNode, nameNode);
	}

	/**
	 * Append node text.
	 *
	 * @param <N>
	 *            the generic type
	 * @param rootNode
	 *            the root node
	 * @param nodeName
	 *            the node name
	 * @param nodeValue
	 *            the node value
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 */
	public static <N> void appendNodeText(N rootNode, String nodeName, String nodeValue, NodeFactory<N> factory,
			MutableModel<N> model) {
		N node = factory.createElement("", nodeName, "");
		model.appendChild(node, factory.createText(nodeValue));
		model.appendChild(rootNode, node);
	}

	/**
	 * Append node binary.
	 *
	 * @param <N>
	 *            the generic type
	 * @param <A>
	 *            the generic type
	 * @param rootNode
	 *            the root node
	 * @param nodeName
	 *            the node name
	 * @param nodeValue
	 *            the node value
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 * @param tc
	 *            the tc
	 */
	public static <N, A> void appendNodeBinary(N rootNode, String nodeName, byte[] nodeValue, NodeFactory<N> factory,
			MutableModel<N> model, TypedContext<N, A> tc) {
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		// The bytes are stored as the canonical base64 text of a base64Binary atom.
		A atom = atomBridge.createBase64Binary(nodeValue);
		N nameNode = factory.createElement("", "binaryContent", "");
		model.appendChild(nameNode, factory.createText(atomBridge.getC14NForm(atom)));
		model.appendChild(rootNode, nameNode);
	}

}
