package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import com.tibco.bw.migration.ILogger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.xerces.impl.dtd.DTDGrammar;
import org.apache.xerces.impl.dtd.XMLAttributeDecl;
import org.apache.xerces.impl.dtd.XMLElementDecl;
import org.apache.xerces.impl.dtd.XMLSimpleType;
import org.apache.xerces.parsers.XMLGrammarPreparser;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.grammars.XMLGrammarDescription;
import org.apache.xerces.xni.parser.XMLInputSource;

/**
 * Reads a DTD (with Xerces' DTD loader) and writes the XML schema of its declarations: each element a global
 * element whose content model refers to the others (a sequence for ",", a choice for "|", with their
 * occurrences), text content as a string, mixed and ANY content as mixed types, and each attribute with its
 * type, enumeration, default and use. The text of an element or a character data attribute whose name a type
 * pattern matches takes the pattern's type.
 */
public class DTD2XSDParserV6 {

	private static final String XSD = "xsd:"; //$NON-NLS-1$

	private final DTD2XSDConfigurationV6 configuration;

	private final ILogger logger;

	private DTDGrammar grammar;

	public DTD2XSDParserV6(DTD2XSDConfigurationV6 configuration, ILogger logger) {
		this.configuration = configuration;
		this.logger = logger;
	}

	public String getTargetNamespace() {
		return configuration.getTargetNamespace();
	}

	public void setTargetNamespace(String targetNamespace) {
		configuration.setTargetNamespace(targetNamespace);
	}

	public void addXsdTypesPattern(List<XsdTypePatternV6> list) {
		configuration.getXsdTypePatterns().addAll(list);
	}

	public void addXsdTypePattern(XsdTypePatternV6 xsdTypePattern) {
		configuration.getXsdTypePatterns().add(xsdTypePattern);
	}

	public void parse(XMLInputSource xmlInputSource) throws XNIException, IOException {
		logger.debug("Reading DTD " + xmlInputSource.getSystemId()); //$NON-NLS-1$
		XMLGrammarPreparser preparser = new XMLGrammarPreparser();
		preparser.registerPreparser(XMLGrammarDescription.XML_DTD, null);
		grammar = (DTDGrammar) preparser.preparseGrammar(XMLGrammarDescription.XML_DTD, xmlInputSource);
	}

	/** Writes the schema of the DTD read last; the stream is flushed and left open. */
	public void writeXsd(OutputStream outStream) {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8));
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
		String namespace = getTargetNamespace();
		out.println("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + (namespace == null ? "" //$NON-NLS-1$ //$NON-NLS-2$
				: " targetNamespace=\"" + escape(namespace) + "\" xmlns=\"" + escape(namespace) + "\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ " elementFormDefault=\"qualified\">"); //$NON-NLS-1$
		XMLElementDecl element = new XMLElementDecl();
		for (int i = grammar.getFirstElementDeclIndex(); i >= 0; i = grammar.getNextElementDeclIndex(i)) {
			grammar.getElementDecl(i, element);
			writeElement(out, i, element);
		}
		out.println("</xsd:schema>"); //$NON-NLS-1$
		out.flush();
	}

	private void writeElement(PrintWriter out, int index, XMLElementDecl element) {
		String name = element.name.rawname;
		String contentSpec = grammar.getContentSpecAsString(index);
		boolean hasAttributes = grammar.getFirstAttributeDeclIndex(index) >= 0;
		if (element.type == XMLElementDecl.TYPE_MIXED && contentSpec == null) {
			// text only
			if (!hasAttributes) {
				out.println("  <xsd:element name=\"" + name + "\" type=\"" + textType(name, XSD + "string") + "\"/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return;
			}
			out.println("  <xsd:element name=\"" + name + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
			out.println("    <xsd:complexType>"); //$NON-NLS-1$
			out.println("      <xsd:simpleContent>"); //$NON-NLS-1$
			out.println("        <xsd:extension base=\"" + textType(name, XSD + "string") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			writeAttributes(out, index, "          "); //$NON-NLS-1$
			out.println("        </xsd:extension>"); //$NON-NLS-1$
			out.println("      </xsd:simpleContent>"); //$NON-NLS-1$
			out.println("    </xsd:complexType>"); //$NON-NLS-1$
			out.println("  </xsd:element>"); //$NON-NLS-1$
			return;
		}
		out.println("  <xsd:element name=\"" + name + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
		boolean mixed = element.type == XMLElementDecl.TYPE_MIXED || element.type == XMLElementDecl.TYPE_ANY;
		out.println("    <xsd:complexType" + (mixed ? " mixed=\"true\">" : ">")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (element.type == XMLElementDecl.TYPE_ANY) {
			out.println("      <xsd:sequence>"); //$NON-NLS-1$
			out.println("        <xsd:any minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"lax\"/>"); //$NON-NLS-1$
			out.println("      </xsd:sequence>"); //$NON-NLS-1$
		} else if (element.type == XMLElementDecl.TYPE_MIXED) {
			// (#PCDATA|a|b)*: any number of the elements, in any order, among the text
			out.println("      <xsd:choice minOccurs=\"0\" maxOccurs=\"unbounded\">"); //$NON-NLS-1$
			for (String child : contentSpec.replaceAll("[()*\\s]", "").split("\\|")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.println("        <xsd:element ref=\"" + child + "\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			out.println("      </xsd:choice>"); //$NON-NLS-1$
		} else if (element.type == XMLElementDecl.TYPE_CHILDREN) {
			String model = contentSpec.replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
			int end = writeParticle(out, model, 0, "      "); //$NON-NLS-1$
			if (end != model.length()) {
				logger.warn("Content model of " + name + " read up to " + end + ": " + model); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		writeAttributes(out, index, "      "); //$NON-NLS-1$
		out.println("    </xsd:complexType>"); //$NON-NLS-1$
		out.println("  </xsd:element>"); //$NON-NLS-1$
	}

	/**
	 * Writes the particle of the content model that starts at the position, a name or a parenthesized group,
	 * with its occurrence ("?", "*", "+"); returns the position after it. A group of one particle is a sequence.
	 */
	private int writeParticle(PrintWriter out, String model, int position, String indent) {
		if (model.charAt(position) != '(') {
			int end = position;
			while (end < model.length() && ",|()?*+".indexOf(model.charAt(end)) < 0) { //$NON-NLS-1$
				end++;
			}
			String occurrence = end < model.length() ? occurrence(model.charAt(end)) : null;
			out.println(indent + "<xsd:element ref=\"" + model.substring(position, end) + "\"" //$NON-NLS-1$ //$NON-NLS-2$
					+ (occurrence == null ? "" : occurrence) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$
			return occurrence == null ? end : end + 1;
		}
		int close = matching(model, position);
		String occurrence = close + 1 < model.length() ? occurrence(model.charAt(close + 1)) : null;
		String compositor = isChoice(model, position, close) ? "choice" : "sequence"; //$NON-NLS-1$ //$NON-NLS-2$
		out.println(indent + "<xsd:" + compositor + (occurrence == null ? "" : occurrence) + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		int next = position + 1;
		while (next < close) {
			next = writeParticle(out, model, next, indent + "  "); //$NON-NLS-1$
			if (next < close) {
				next++; // the separator
			}
		}
		out.println(indent + "</xsd:" + compositor + ">"); //$NON-NLS-1$ //$NON-NLS-2$
		return occurrence == null ? close + 1 : close + 2;
	}

	/** Whether the group's own separators (not those of groups inside it) are "|". */
	private static boolean isChoice(String model, int open, int close) {
		int depth = 0;
		for (int i = open + 1; i < close; i++) {
			char c = model.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && (c == '|' || c == ',')) {
				return c == '|';
			}
		}
		return false;
	}

	private static int matching(String model, int open) {
		int depth = 0;
		for (int i = open; i < model.length(); i++) {
			if (model.charAt(i) == '(') {
				depth++;
			} else if (model.charAt(i) == ')' && --depth == 0) {
				return i;
			}
		}
		return model.length() - 1;
	}

	private static String occurrence(char c) {
		switch (c) {
		case '?':
			return " minOccurs=\"0\""; //$NON-NLS-1$
		case '*':
			return " minOccurs=\"0\" maxOccurs=\"unbounded\""; //$NON-NLS-1$
		case '+':
			return " maxOccurs=\"unbounded\""; //$NON-NLS-1$
		default:
			return null;
		}
	}

	private void writeAttributes(PrintWriter out, int elementIndex, String indent) {
		XMLAttributeDecl attribute = new XMLAttributeDecl();
		for (int i = grammar.getFirstAttributeDeclIndex(elementIndex); i >= 0; i = grammar.getNextAttributeDeclIndex(i)) {
			grammar.getAttributeDecl(i, attribute);
			XMLSimpleType type = attribute.simpleType;
			String name = attribute.name.rawname;
			StringBuilder declaration = new StringBuilder(indent).append("<xsd:attribute name=\"").append(name).append('"'); //$NON-NLS-1$
			boolean enumerated = type.type == XMLSimpleType.TYPE_ENUMERATION || type.type == XMLSimpleType.TYPE_NOTATION;
			if (!enumerated) {
				declaration.append(" type=\"").append(attributeType(name, type)).append('"'); //$NON-NLS-1$
			}
			if (type.defaultType == XMLSimpleType.DEFAULT_TYPE_REQUIRED) {
				declaration.append(" use=\"required\""); //$NON-NLS-1$
			} else if (type.defaultType == XMLSimpleType.DEFAULT_TYPE_FIXED) {
				declaration.append(" fixed=\"").append(escape(type.defaultValue)).append('"'); //$NON-NLS-1$
			} else if (type.defaultValue != null) {
				declaration.append(" default=\"").append(escape(type.defaultValue)).append('"'); //$NON-NLS-1$
			}
			if (!enumerated) {
				out.println(declaration.append("/>")); //$NON-NLS-1$
				continue;
			}
			out.println(declaration.append('>'));
			out.println(indent + "  <xsd:simpleType>"); //$NON-NLS-1$
			out.println(indent + "    <xsd:restriction base=\"" + XSD + (type.type == XMLSimpleType.TYPE_NOTATION ? "NOTATION" : "NMTOKEN") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			for (String value : type.enumeration) {
				out.println(indent + "      <xsd:enumeration value=\"" + escape(value) + "\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			out.println(indent + "    </xsd:restriction>"); //$NON-NLS-1$
			out.println(indent + "  </xsd:simpleType>"); //$NON-NLS-1$
			out.println(indent + "</xsd:attribute>"); //$NON-NLS-1$
		}
	}

	private String attributeType(String name, XMLSimpleType type) {
		switch (type.type) {
		case XMLSimpleType.TYPE_ENTITY:
			return XSD + (type.list ? "ENTITIES" : "ENTITY"); //$NON-NLS-1$ //$NON-NLS-2$
		case XMLSimpleType.TYPE_ID:
			return XSD + "ID"; //$NON-NLS-1$
		case XMLSimpleType.TYPE_IDREF:
			return XSD + (type.list ? "IDREFS" : "IDREF"); //$NON-NLS-1$ //$NON-NLS-2$
		case XMLSimpleType.TYPE_NMTOKEN:
			return XSD + (type.list ? "NMTOKENS" : "NMTOKEN"); //$NON-NLS-1$ //$NON-NLS-2$
		default:
			return textType(name, XSD + "string"); //$NON-NLS-1$
		}
	}

	/** The type of the first pattern that matches the name, else the default. */
	private String textType(String name, String defaultType) {
		for (XsdTypePatternV6 pattern : configuration.getXsdTypePatterns()) {
			if (pattern.match(name)) {
				return pattern.getXsdType();
			}
		}
		return defaultType;
	}

	private static String escape(String value) {
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}
}
