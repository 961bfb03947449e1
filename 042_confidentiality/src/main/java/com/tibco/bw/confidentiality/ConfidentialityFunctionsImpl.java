package com.tibco.bw.confidentiality;

import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Supplies the bodies for the functions declared in ConfidentialityFunctions. The XPath
 * annotations stay on those abstract declarations.
 */
public class ConfidentialityFunctionsImpl extends ConfidentialityFunctions {

	@Override
	public String encrypt(String plaintext, String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		return null;
	}

	@Override
	public String decrypt(String encryptedText, String connectionSharedResource, String applicationName,
			String applicationVersion) throws Exception {
		return null;
	}

	@Override
	public String maskString(String inputString, int skipStartCharCount, int skipEndCharCount) {
		if (inputString == null || skipStartCharCount + skipEndCharCount >= inputString.length()) {
			return inputString;
		}
		int end = inputString.length() - skipEndCharCount;
		return inputString.substring(0, skipStartCharCount) + "*".repeat(end - skipStartCharCount)
				+ inputString.substring(end);
	}

	@Override
	public String maskDocumentField(String inputData, String inputType, int skipStartCharCount, int skipEndCharCount,
			String path) throws Exception {
		if ("JSON".equalsIgnoreCase(inputType)) {
			return maskJson(inputData, skipStartCharCount, skipEndCharCount, path);
		}
		return maskXml(inputData, skipStartCharCount, skipEndCharCount, path);
	}

	/** path is an XPath: each node it selects is masked, an element with children text by text. */
	private String maskXml(String inputData, int skipStartCharCount, int skipEndCharCount, String path)
			throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(inputData)));
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(path, document,
				XPathConstants.NODESET);
		for (int i = 0; i < nodes.getLength(); i++) {
			maskXmlNode(nodes.item(i), skipStartCharCount, skipEndCharCount);
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		if (!inputData.trim().startsWith("<?xml")) {
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		}
		StringWriter output = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(output));
		return output.toString();
	}

	private void maskXmlNode(Node node, int skipStartCharCount, int skipEndCharCount) {
		if (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.DOCUMENT_NODE) {
			if (!node.getNodeValue().isBlank()) {
				node.setNodeValue(maskString(node.getNodeValue(), skipStartCharCount, skipEndCharCount));
			}
			return;
		}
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
		if (target.isMissingNode()) {
			return mapper.writeValueAsString(root);
		}
		JsonNode masked = maskJsonNode(target, skipStartCharCount, skipEndCharCount);
		JsonNode parent = root.at(pointer.head());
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
		return node.isNull() ? node : TextNode.valueOf(maskString(node.asText(), skipStartCharCount, skipEndCharCount));
	}

}
