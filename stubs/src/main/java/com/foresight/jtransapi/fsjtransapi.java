// Stand-in for the EDI translator's Java API (fsjtransapi, not served): only what the project calls.
// A working replacement for X12: EDIToXML reads the interchange (separators from its ISA), checks each
// segment of its transactions against the map, a guideline in the plain form of an SEF file's .SEGS section
// (one line a segment, "BEG=[353,M][92,M][324,O]"), and writes one element a segment and a child a data element
// (BEG01, BEG02, ...); XMLToEDI writes such XML back as segments. The other conversions are refused.
package com.foresight.jtransapi;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class fsjtransapi {

	public static final int EDIToXML = 1;
	public static final int XMLToEDI = 2;
	public static final int EDIToFLAT = 4;
	public static final int FLATToEDI = 8;
	public static final int EDIToEDI = 16;
	public static final int FLATToFLAT = 32;
	public static final int FLATToXML = 64;
	public static final int XMLToFLAT = 128;

	public static final int INPUTFILE_BYMEMORY = 1;
	public static final int OUTPUTFILE_BYMEMORY = 2;
	public static final int UTF8_ENCODING = 4;
	public static final int UTF16_ENCODING = 8;
	public static final int ISO8859_ENCODING = 16;

	/** What updateMessage answers. */
	public static final int CONTINUEPROCESS = 0;
	public static final int STOPPROCESS = 1;
	public static final int VALUEUPDATED = 2;

	/** Convert's return codes. */
	public static final int COMPLETED = 100;
	public static final int NOT_READABLE = 1;
	public static final int NO_MAP = 2;
	public static final int NOT_VALID = 3;
	public static final int NOT_SUPPORTED = 4;
	public static final int STOPPED = 5;

	public int FEATURE_OPTION;
	public int configuration_flag;
	public String inputFile;
	public byte[] inputMemoryBuffer;
	public String outputFile;
	public byte[] mapFile;
	public String mapFile_name;
	public String nameString;
	public byte[] sourceGuideline;
	public byte[] targetGuideline;
	public String options;
	public String updatedValue;

	public void init() {
		FEATURE_OPTION = 0;
		configuration_flag = 0;
		inputFile = null;
		inputMemoryBuffer = null;
		outputFile = null;
		mapFile = null;
		mapFile_name = null;
		nameString = null;
		sourceGuideline = null;
		targetGuideline = null;
		options = null;
		updatedValue = null;
	}

	/** Receives the translator's messages: 1 version, 2 error, 4 start of document, 5 timing, 6 output data. */
	public int updateMessage(int type, String value) {
		return CONTINUEPROCESS;
	}

	public int Convert(int operation) {
		long start = System.currentTimeMillis();
		updateMessage(1, "fsjtransapi stand-in 1.0");
		String input;
		try {
			input = (configuration_flag & INPUTFILE_BYMEMORY) != 0
					? new String(inputMemoryBuffer, charset())
					: new String(Files.readAllBytes(new File(inputFile).toPath()), charset());
		} catch (IOException | RuntimeException e) {
			updateMessage(2, "the input cannot be read: " + e);
			return NOT_READABLE;
		}
		updateMessage(4, nameString == null ? "" : nameString);
		StringBuilder out = new StringBuilder();
		int ret;
		if (operation == EDIToXML) {
			ret = ediToXml(input, out);
		} else if (operation == XMLToEDI) {
			ret = xmlToEdi(input, out);
		} else {
			updateMessage(2, "conversion " + operation + " is not supported: only EDIToXML and XMLToEDI are");
			return NOT_SUPPORTED;
		}
		if (ret != COMPLETED) {
			return ret;
		}
		if ((configuration_flag & OUTPUTFILE_BYMEMORY) != 0) {
			if (updateMessage(6, out.toString()) == STOPPROCESS) {
				return STOPPED;
			}
		} else {
			try {
				Files.write(new File(outputFile).toPath(), out.toString().getBytes(charset()));
			} catch (IOException e) {
				updateMessage(2, "the output cannot be written: " + e);
				return NOT_READABLE;
			}
		}
		updateMessage(5, "Translation " + (System.currentTimeMillis() - start) / 1000.0 + " sec");
		return COMPLETED;
	}

	private Charset charset() {
		if ((configuration_flag & UTF16_ENCODING) != 0) {
			return StandardCharsets.UTF_16;
		}
		return (configuration_flag & ISO8859_ENCODING) != 0 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
	}

	private int ediToXml(String input, StringBuilder out) {
		List<String[]> segments = readX12(input);
		if (segments == null) {
			updateMessage(2, "the input is not an X12 interchange: it does not begin with a whole ISA segment");
			return NOT_READABLE;
		}
		Map<String, String[]> map;
		try {
			map = readGuideline(mapFile_name != null ? mapFile_name : new String(mapFile, StandardCharsets.UTF_8));
		} catch (IOException e) {
			updateMessage(2, "the map cannot be read: " + e.getMessage());
			return NO_MAP;
		}
		out.append("<Interchange>");
		for (String[] segment : segments) {
			String id = segment[0];
			boolean envelope = id.matches("ISA|IEA|GS|GE|ST|SE");
			if (!envelope && !map.containsKey(id)) {
				updateMessage(2, "segment " + id + " is not in the map's guideline");
				return NOT_VALID;
			}
			if (id.equals("GS")) {
				out.append("<FunctionalGroup>");
			} else if (id.equals("ST")) {
				out.append("<Transaction>");
			}
			out.append('<').append(id).append('>');
			for (int i = 1; i < segment.length; i++) {
				String name = String.format("%s%02d", id, i);
				out.append('<').append(name).append('>').append(escape(segment[i])).append("</").append(name).append('>');
			}
			out.append("</").append(id).append('>');
			if (id.equals("SE")) {
				out.append("</Transaction>");
			} else if (id.equals("GE")) {
				out.append("</FunctionalGroup>");
			}
		}
		out.append("</Interchange>");
		return COMPLETED;
	}

	private int xmlToEdi(String input, StringBuilder out) {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(input))).getDocumentElement();
		} catch (Exception e) {
			updateMessage(2, "the input is not XML: " + e.getMessage());
			return NOT_READABLE;
		}
		writeSegments(root, out);
		return COMPLETED;
	}

	/** A segment is an element whose children are its data elements (SEG01, SEG02, ...). */
	private static void writeSegments(Element parent, StringBuilder out) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element e = (Element) n;
			Element first = firstElement(e);
			if (first != null && first.getTagName().startsWith(e.getTagName()) && first.getTagName().length() == e.getTagName().length() + 2) {
				out.append(e.getTagName());
				for (Element d = first; d != null; d = nextElement(d)) {
					out.append('*').append(d.getTextContent());
				}
				out.append('~');
			} else {
				writeSegments(e, out);
			}
		}
	}

	private static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element nextElement(Node node) {
		Node n = node.getNextSibling();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * The segments of an X12 interchange, each as its ID and data elements, read with the separators that its
	 * 106-character ISA segment declares (element separator at 3, segment terminator at 105); null when the text
	 * does not begin with one.
	 */
	public static List<String[]> readX12(String text) {
		String t = text == null ? "" : text.replaceFirst("^\\s+", "");
		if (!t.startsWith("ISA") || t.length() < 106) {
			return null;
		}
		char element = t.charAt(3);
		char terminator = t.charAt(105);
		if (Character.isLetterOrDigit(terminator) || t.substring(0, 105).split(java.util.regex.Pattern.quote(String.valueOf(element)), -1).length != 17) {
			return null;
		}
		List<String[]> segments = new ArrayList<>();
		for (String s : t.split(java.util.regex.Pattern.quote(String.valueOf(terminator)))) {
			s = s.trim();
			if (!s.isEmpty()) {
				segments.add(s.split(java.util.regex.Pattern.quote(String.valueOf(element)), -1));
			}
		}
		return segments;
	}

	/**
	 * A guideline's segments from its .SEGS section: each ID with the requirement (M or O) of each of its data
	 * elements, in order.
	 */
	public static Map<String, String[]> readGuideline(String path) throws IOException {
		Map<String, String[]> segments = new LinkedHashMap<>();
		boolean inSegs = false;
		for (String line : Files.readAllLines(new File(path.trim()).toPath(), StandardCharsets.ISO_8859_1)) {
			line = line.trim();
			if (line.startsWith(".")) {
				inSegs = line.equalsIgnoreCase(".SEGS");
			} else if (inSegs && line.contains("=")) {
				String id = line.substring(0, line.indexOf('='));
				List<String> req = new ArrayList<>();
				for (String ref : line.substring(line.indexOf('=') + 1).split("\\]")) {
					if (ref.contains("[")) {
						String[] parts = ref.substring(ref.indexOf('[') + 1).split(",");
						req.add(parts.length > 1 ? parts[1].trim().toUpperCase() : "O");
					}
				}
				segments.put(id, req.toArray(new String[0]));
			}
		}
		if (segments.isEmpty()) {
			throw new IOException(path + " holds no .SEGS section");
		}
		return segments;
	}
}
