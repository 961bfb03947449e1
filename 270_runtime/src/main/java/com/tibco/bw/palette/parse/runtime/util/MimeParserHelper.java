/*
 * parseStream drives the whole read: it checks the package headers, where no headers, no
 * Content-Type, a type other than multipart/related or no boundary fail at once. It then splits
 * the body into parts, indexes them by Content-ID, picks the root part, parses it with readRoot,
 * inlines the referenced parts with includeParts and serializes the result. Soft faults from each
 * step go to the errors list through error, while fault builds the exceptions for hard ones. The
 * list is never cleared, so getErrors belongs after parseStream, and an instance reused for a
 * second package still holds the first package's errors.
 */
package com.tibco.bw.palette.parse.runtime.util;

import com.tibco.bw.palette.parse.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.parse.runtime.exceptions.XOPParseException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads an MTOM (XOP) package: a multipart/related MIME message whose root part is the SOAP
 * message, and gives back that SOAP message with each xop:Include replaced by the base64 text of
 * the part it references. With strict parsing, header faults that do not stop the parse are
 * collected as errors; a package that cannot be read fails with XOPParseException.
 */
public class MimeParserHelper<N> implements MimeParserConstants {

	private final ActivityContext<N> activityContext;
	private final boolean strictParsing;
	private final List<String> errors = new ArrayList<String>();

	public MimeParserHelper(ActivityContext<N> activityContext, Boolean strictParsing) {
		this.activityContext = activityContext;
		// A null Boolean counts as non-strict, so error then drops every soft fault.
		this.strictParsing = strictParsing != null && strictParsing;
	}

	public List<String> getErrors() {
		return errors;
	}

	public String parseStream(InputStream input) throws XOPParseException {
		try {
			MimeMessage mimePackage = new MimeMessage(Session.getInstance(new Properties()), input);
			// Only a stream with no headers at all fails here; any single header gets past this
			// check.
			if (!mimePackage.getAllHeaders().hasMoreElements())
				throw fault(RuntimeMessageBundle.NO_HEADERS_FOUND_PACKAGE, HeaderType.PACKAGE.getValue());
			String[] contentTypes = mimePackage.getHeader(HEADER_CONTENTTYPE);
			if (contentTypes == null)
				throw fault(RuntimeMessageBundle.CONTENT_TYPE_HEADER_NOT_FOUND, HeaderType.PACKAGE.getValue());
			// When several Content-Type headers are present, only the first is read.
			ContentType packageType = new ContentType(contentTypes[0]);
			if (!packageType.match("multipart/related"))
				throw fault(RuntimeMessageBundle.INVALID_CONTENT_TYPE, packageType.getBaseType());
			if (packageType.getParameter(HEADER_BOUNDARY) == null)
				throw fault(RuntimeMessageBundle.BOUNDARY_ATTRIBUTE_MISSING, HeaderType.PACKAGE.getValue());
			String startInfo = packageType.getParameter(START_INFO);
			// checkPackage only records soft faults, so the parse goes on even when its checks
			// fail.
			checkPackage(packageType, startInfo);

			// The raw body is split using the package's own Content-Type string, which carries the
			// boundary checked above.
			MimeMultipart parts = new MimeMultipart(
					new ByteArrayDataSource(mimePackage.getRawInputStream(), packageType.toString()));
			if (parts.getCount() == 0)
				throw fault(RuntimeMessageBundle.SOAP_MSG_DOESNT_EXIST);

			// The root part is the one named by the start parameter, else the first one.
			String start = packageType.getParameter("start");
			// The first part stays the root when start is absent or names no part.
			BodyPart root = parts.getBodyPart(0);
			Map<String, BodyPart> partsById = new HashMap<String, BodyPart>();
			for (int i = 0; i < parts.getCount(); i++) {
				BodyPart part = parts.getBodyPart(i);
				String[] ids = part.getHeader(CONTENT_ID);
				// A part without a Content-ID is left out of the map, so no xop:Include can reach
				// it, though it can still be the default root at index 0.
				if (ids == null) {
					error(RuntimeMessageBundle.CONTENTID_HEADER_MISSING, HeaderType.PART.getValue() + " " + i);
					continue;
				}
				String id = stripAngles(ids[0]);
				// put returns the earlier part with that id, so on a duplicate the later part
				// replaces it in the map and is the one included.
				if (partsById.put(id, part) != null)
					error(RuntimeMessageBundle.DUPLICATE_CONTENT_ID, id);
				// Both sides lose their angle brackets first, so a start of "<r@x>" matches a
				// Content-ID of "<r@x>" or "r@x".
				if (start != null && id.equals(stripAngles(start)))
					root = part;
			}
			Document soap = readRoot(root, startInfo);
			includeParts(soap, partsById);
			return serialize(soap);
		} catch (MessagingException e) {
			throw new XOPParseException(activityContext,
					new LocalizedMessage(RuntimeMessageBundle.IOEXCEPTION_SOAP_MSG_PARSING, e.getMessage()), e);
		} catch (IOException e) {
			throw new XOPParseException(activityContext,
					new LocalizedMessage(RuntimeMessageBundle.IOEXCEPTION_SOAP_MSG_PARSING, e.getMessage()), e);
		}
	}

	/**
	 * Checks the package's type and start-info parameters; each wrong or missing value is only
	 * recorded, never thrown.
	 */
	private void checkPackage(ContentType packageType, String startInfo) {
		String type = packageType.getParameter(TYPE);
		if (type == null)
			error(RuntimeMessageBundle.TYPE_ATTRIBUTE_NOT_PRESENT, HeaderType.PACKAGE.getValue());
		else if (!ROOT_PART_MEDIA_TYPE.equalsIgnoreCase(type))
			error(RuntimeMessageBundle.ROOT_PART_MEDIA_TYPE_WRONG, type);
		// start-info is accepted as either the SOAP media type constant or "text/xml", ignoring
		// case.
		if (startInfo == null)
			error(RuntimeMessageBundle.START_INFO_MISSING, HeaderType.PACKAGE.getValue());
		else if (!APP_SOAP_XML.equalsIgnoreCase(startInfo) && !"text/xml".equalsIgnoreCase(startInfo))
			error(RuntimeMessageBundle.INVALID_START_INFO_VALUE, startInfo);
	}

	/** Reads the root part as a SOAP envelope, after checking its media type against the package. */
	private Document readRoot(BodyPart root, String startInfo)
			throws MessagingException, IOException, XOPParseException {
		ContentType rootType = new ContentType(root.getContentType());
		if (!rootType.match(ROOT_PART_MEDIA_TYPE))
			error(RuntimeMessageBundle.ROOT_PART_MEDIA_TYPE_WRONG, rootType.getBaseType());
		String rootInfo = rootType.getParameter(TYPE);
		// The mismatch is checked only when both the package and the root part name a type.
		if (startInfo != null && rootInfo != null && !startInfo.equalsIgnoreCase(rootInfo))
			error(RuntimeMessageBundle.STARTINFO_TYPE_VALUE_MISMATCH, rootInfo);
		String charset = rootType.getParameter(CHARSET);
		// A MessagingException from getInputStream here is caught below and reported as an invalid
		// SOAP message.
		try (InputStream content = root.getInputStream()) {
			InputSource source = new InputSource(content);
			// Without a charset parameter on the root part, the constant default encoding is used.
			source.setEncoding(charset == null ? DEFAULT_ENCODING : charset);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			Document soap = factory.newDocumentBuilder().parse(source);
			String ns = soap.getDocumentElement().getNamespaceURI();
			// Only a document element in one of the two SOAP envelope namespaces passes; anything
			// else fails with its tag name.
			if (!SOAP_1_1_URL.equals(ns) && !SOAP_1_2_URL.equals(ns))
				throw fault(RuntimeMessageBundle.INVALID_SOAP_MSG, soap.getDocumentElement().getTagName());
			return soap;
		} catch (XOPParseException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new XOPParseException(activityContext,
					new LocalizedMessage(RuntimeMessageBundle.INVALID_SOAP_MSG, e.getMessage()), e);
		}
	}

	/** Replaces each xop:Include by the base64 text of the part that its href ("cid:...") names. */
	private void includeParts(Document soap, Map<String, BodyPart> partsById) throws MessagingException, IOException {
		NodeList includes = soap.getElementsByTagNameNS(XOP_URL, INCLUDE);
		// The NodeList is live, so replacing an include drops it from the list; walking backwards
		// keeps the lower indexes still valid.
		for (int i = includes.getLength() - 1; i >= 0; i--) {
			Element include = (Element) includes.item(i);
			String href = include.getAttribute(HREF);
			// DOM returns an empty string, not null, for an absent attribute.
			if (href.isEmpty()) {
				error(RuntimeMessageBundle.HREF_ATTR_NOT_PRESENT, include.getParentNode().getNodeName());
				continue;
			}
			// The href is URL-decoded, so "cid:a%40b" looks up the part whose Content-ID is
			// "<a@b>" (stored as "a@b").
			String id = java.net.URLDecoder.decode(href.startsWith("cid:") ? href.substring(4) : href, "UTF-8");
			BodyPart part = partsById.get(id);
			// An unknown id leaves that xop:Include in the output and only records a soft fault.
			if (part == null) {
				error(RuntimeMessageBundle.CONTENTID_HEADER_MISSING, id);
				continue;
			}
			byte[] data;
			try (InputStream content = part.getInputStream()) {
				data = content.readAllBytes();
			}
			// The include element itself is swapped for a text node, so its parent ends up holding
			// the base64 text directly.
			include.getParentNode().replaceChild(soap.createTextNode(Base64.getEncoder().encodeToString(data)), include);
		}
	}

	private String serialize(Document soap) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(soap), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			// Wrapping as IOException routes transformer failures to parseStream's I/O handler.
			throw new IOException(e);
		}
	}

	private static String stripAngles(String id) {
		id = id.trim();
		// Removes one enclosing pair only after trimming: " <a@b> " gives "a@b", while "<a@b" is
		// returned unchanged.
		return id.startsWith("<") && id.endsWith(">") ? id.substring(1, id.length() - 1) : id;
	}

	/** A header fault that the parse can go past: recorded only with strict parsing. */
	private void error(BundleMessage message, Object argument) {
		// In non-strict mode the message is not even built.
		if (strictParsing)
			errors.add(new LocalizedMessage(message, argument).getLocalizedMessage());
	}

	private XOPParseException fault(BundleMessage message, Object... arguments) {
		// Returns the exception rather than throwing it, so each call site reads "throw
		// fault(...)"; the cause is always null.
		return new XOPParseException(activityContext, new LocalizedMessage(message, arguments), null);
	}
}
