/*
 * Implements the confidentiality XPath functions. Encrypt and decrypt look up a confidentiality
 * configuration published as an OSGi service for the given application name and version, use its
 * key, transformation and provider, and release the service when done. Encrypted output is one
 * Base64 text packing the IV, an optional wrapped data key and the cipher text, which decrypt
 * unpacks in that order. maskString stars out the middle of a string, and maskDocumentField
 * applies it to the XML or JSON nodes a path selects, returning the reserialised document.
 */
package com.tibco.bw.confidentiality;

import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.tibco.bw.sharedresource.confidentiality.runtime.ConfidentialityConfigurationResource;
import com.tibco.bw.sharedresource.runtime.Activator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ConfidentialityFunctionsImpl extends ConfidentialityFunctions {

	@Override
	public String encrypt(String plaintext, String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		// Looked up before the try, so a missing configuration throws without reaching the finally
		// block, and nothing is released that was never taken.
		ConfidentialityConfigurationResource configuration = getConfiguration(connectionSharedResource, applicationName,
				applicationVersion);
		try {
			String type = configuration.getEncryptionType();
			Key key = configuration.getEncryptionKey();
			// Stays empty unless dual encryption is on; an empty key block is how decrypt knows no
			// unwrapping is needed.
			byte[] wrappedKey = new byte[0];
			if (configuration.isDualEncryption()) {
				// a fresh data key encrypts the text; the store's key encrypts the data key, carried with the text
				KeyGenerator generator = KeyGenerator.getInstance(type.split("/")[0]);
				// The generator's algorithm is the part of the transformation before the first
				// slash, e.g. AES for AES/GCM/NoPadding, and the key size comes from the
				// configuration.
				generator.init(configuration.getDataKeyLength());
				Key dataKey = generator.generateKey();
				// Wrapping uses the store key's own algorithm name as the transformation, not the
				// data cipher's.
				Cipher wrap = cipher(key.getAlgorithm(), configuration.getProvider());
				wrap.init(Cipher.WRAP_MODE, key);
				wrappedKey = wrap.wrap(dataKey);
				key = dataKey;
			}
			Cipher cipher = cipher(type, configuration.getProvider());
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encrypted = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
			// The cipher picks its own IV when its mode needs one; a null IV is recorded as zero
			// length.
			byte[] iv = cipher.getIV() == null ? new byte[0] : cipher.getIV();
			// one text: the IV and the encrypted data key, each after its length, then the cipher text
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// With a 12-byte IV and no data key the bytes are 00 0C, the 12 IV bytes, 00 00, then
			// the cipher text; each length is a big-endian short, at most 65535.
			out.writeShort(iv.length);
			out.write(iv);
			out.writeShort(wrappedKey.length);
			out.write(wrappedKey);
			out.write(encrypted);
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (GeneralSecurityException | IOException e) {
			// Only crypto and stream failures are wrapped; a runtime error such as a null
			// plaintext passes through unchanged.
			throw new Exception("Confidentiality configuration " + connectionSharedResource + " cannot encrypt the text: " + e, e);
		} finally {
			// Runs on success and failure alike, balancing the getService call made in
			// getConfiguration.
			releaseConfiguration(connectionSharedResource, applicationName, applicationVersion);
		}
	}

	@Override
	public String decrypt(String encryptedText, String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		ConfidentialityConfigurationResource configuration = getConfiguration(connectionSharedResource, applicationName,
				applicationVersion);
		try {
			// Malformed Base64 raises IllegalArgumentException, and a truncated text makes
			// readFully throw EOFException; both are caught below.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(encryptedText)));
			byte[] iv = new byte[in.readUnsignedShort()];
			in.readFully(iv);
			byte[] wrappedKey = new byte[in.readUnsignedShort()];
			in.readFully(wrappedKey);
			byte[] encrypted = in.readAllBytes();
			String type = configuration.getEncryptionType();
			Key key = configuration.getKey();
			// A non-empty key block means dual encryption: the configuration key unwraps the data
			// key, typed by the algorithm before the first slash.
			if (wrappedKey.length > 0) {
				Cipher unwrap = cipher(key.getAlgorithm(), configuration.getProvider());
				unwrap.init(Cipher.UNWRAP_MODE, key);
				key = unwrap.unwrap(wrappedKey, type.split("/")[0], Cipher.SECRET_KEY);
			}
			Cipher cipher = cipher(type, configuration.getProvider());
			// No IV was recorded, so the cipher is initialised without parameters, as encrypt's
			// mode used none.
			if (iv.length == 0) {
				cipher.init(Cipher.DECRYPT_MODE, key);
			} else {
				// GCM needs a GCMParameterSpec, here with a 128-bit tag; any other mode gets the
				// IV as a plain IvParameterSpec.
				cipher.init(Cipher.DECRYPT_MODE, key,
						type.toUpperCase().contains("/GCM/") ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
			}
			return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
			throw new Exception("Confidentiality configuration " + connectionSharedResource + " cannot decrypt the text: " + e, e);
		} finally {
			releaseConfiguration(connectionSharedResource, applicationName, applicationVersion);
		}
	}

	/**
	 * The confidentiality configuration resource of that name that the application of that name and version holds,
	 * as the engine publishes it.
	 */
	private ConfidentialityConfigurationResource getConfiguration(String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		BundleContext context = Activator.getBundleContext();
		ServiceReference<?>[] references = configurationReferences(context, connectionSharedResource, applicationName,
				applicationVersion);
		// The OSGi framework returns null, not an empty array, when no service matches the filter.
		if (references == null) {
			throw new Exception("Application " + applicationName + " " + applicationVersion
					+ " holds no confidentiality configuration " + connectionSharedResource);
		}
		// With several matches the first reference is used; the service must be handed back
		// through releaseConfiguration.
		return (ConfidentialityConfigurationResource) context.getService(references[0]);
	}

	private void releaseConfiguration(String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		BundleContext context = Activator.getBundleContext();
		ServiceReference<?>[] references = configurationReferences(context, connectionSharedResource, applicationName,
				applicationVersion);
		if (references != null) {
			// The references are looked up again rather than kept; ungetting the first pairs with
			// getConfiguration's getService while the matching services are unchanged.
			context.ungetService(references[0]);
		}
	}

	private static ServiceReference<?>[] configurationReferences(BundleContext context, String connectionSharedResource,
			String applicationName, String applicationVersion) throws Exception {
		// For application App, version 1.0 and resource Res the filter reads
		// (&(.deployment.name=App)(.deployment.version=1.0)(.name=Res)).
		return context.getServiceReferences(ConfidentialityConfigurationResource.class.getName(),
				String.format("(&(%s=%s)(%s=%s)(%s=%s))", ".deployment.name", applicationName, ".deployment.version",
						applicationVersion, ".name", connectionSharedResource));
	}

	private static Cipher cipher(String transformation, String provider) throws GeneralSecurityException {
		// A null or empty provider name falls back to the JCA provider search order.
		return provider == null || provider.isEmpty() ? Cipher.getInstance(transformation)
				: Cipher.getInstance(transformation, provider);
	}

	@Override
	public String maskString(String inputString, int skipStartCharCount, int skipEndCharCount) {
		// The input is returned untouched when null or when the kept characters cover all of it:
		// "abc" with 2 and 1 keeps 3 of 3, so nothing is masked.
		if (inputString == null || skipStartCharCount + skipEndCharCount >= inputString.length()) {
			return inputString;
		}
		// For "sampledata" with 2 and 2, end is 8, giving "sa", six asterisks, then "ta".
		int end = inputString.length() - skipEndCharCount;
		return inputString.substring(0, skipStartCharCount) + "*".repeat(end - skipStartCharCount)
				+ inputString.substring(end);
	}

	@Override
	public String maskDocumentField(String inputData, String inputType, int skipStartCharCount, int skipEndCharCount,
			String path) throws Exception {
		// Any other inputType, null included, is parsed as XML.
		if ("JSON".equalsIgnoreCase(inputType)) {
			return maskJson(inputData, skipStartCharCount, skipEndCharCount, path);
		}
		return maskXml(inputData, skipStartCharCount, skipEndCharCount, path);
	}

	/** path is an XPath: each node it selects is masked, an element with children text by text. */
	private String maskXml(String inputData, int skipStartCharCount, int skipEndCharCount, String path)
			throws Exception {
		// External entities and the external DTD are switched off before parsing, so references in
		// the input are not fetched.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = factory.newDocumentBuilder()
				.parse(new InputSource(new StringReader(inputData)));
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(path, document,
				XPathConstants.NODESET);
		for (int i = 0; i < nodes.getLength(); i++) {
			maskXmlNode(nodes.item(i), skipStartCharCount, skipEndCharCount);
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// The transformer writes an XML declaration by default, so it is dropped when the input
		// had none.
		if (!inputData.trim().startsWith("<?xml")) {
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		}
		StringWriter output = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(output));
		return output.toString();
	}

	private void maskXmlNode(Node node, int skipStartCharCount, int skipEndCharCount) {
		// Anything but an element or the document, such as a text, CDATA or attribute node the
		// XPath selected, is masked through its value.
		if (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.DOCUMENT_NODE) {
			// Whitespace-only values, such as indentation between elements, stay as they are.
			if (!node.getNodeValue().isBlank()) {
				node.setNodeValue(maskString(node.getNodeValue(), skipStartCharCount, skipEndCharCount));
			}
			return;
		}
		// Only children are walked, so attributes are masked only when the XPath selects them
		// directly.
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.COMMENT_NODE && child.getNodeType() != Node.PROCESSING_INSTRUCTION_NODE) {
				maskXmlNode(child, skipStartCharCount, skipEndCharCount);
			}
		}
	}

	/** path is a JSON pointer (RFC 6901), such as /order/card: a value is masked, an object or array value by value. */
	private String maskJson(String inputData, int skipStartCharCount, int skipEndCharCount, String path)
			throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode root = mapper.readTree(inputData);
		JsonPointer pointer = JsonPointer.compile(path);
		JsonNode target = root.at(pointer);
		// A pointer that finds nothing returns the input reserialised but otherwise unchanged.
		if (target.isMissingNode()) {
			return mapper.writeValueAsString(root);
		}
		JsonNode masked = maskJsonNode(target, skipStartCharCount, skipEndCharCount);
		// An empty pointer matches the root, which has no parent; otherwise the parent is the node
		// one step up, e.g. /order for /order/card.
		JsonNode parent = pointer.matches() ? null : root.at(pointer.head());
		// The result is written back because a scalar comes back as a new TextNode; the last step
		// is an index under an array and a property name under an object.
		if (pointer.matches()) {
			root = masked;
		} else if (parent.isArray()) {
			((ArrayNode) parent).set(pointer.last().getMatchingIndex(), masked);
		} else {
			((ObjectNode) parent).set(pointer.last().getMatchingProperty(), masked);
		}
		return mapper.writeValueAsString(root);
	}

	private JsonNode maskJsonNode(JsonNode node, int skipStartCharCount, int skipEndCharCount) {
		// Objects and arrays are changed in place, each field value replaced through its map
		// entry.
		if (node.isObject()) {
			for (Iterator<Map.Entry<String, JsonNode>> fields = node.fields(); fields.hasNext();) {
				Map.Entry<String, JsonNode> field = fields.next();
				field.setValue(maskJsonNode(field.getValue(), skipStartCharCount, skipEndCharCount));
			}
			return node;
		}
		if (node.isArray()) {
			for (int i = 0; i < node.size(); i++) {
				((ArrayNode) node).set(i, maskJsonNode(node.get(i), skipStartCharCount, skipEndCharCount));
			}
			return node;
		}
		// Numbers and booleans become masked strings, e.g. 1234567 with 2 and 2 gives "12***67";
		// JSON null stays null.
		return node.isNull() ? node : TextNode.valueOf(maskString(node.asText(), skipStartCharCount, skipEndCharCount));
	}

}
