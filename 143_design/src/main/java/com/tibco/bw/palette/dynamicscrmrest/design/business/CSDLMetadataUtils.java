/*
 * Downloads a service's CSDL metadata to a file, and copies elements with a given tag out of such
 * a file into a new XML file under a pluralized root. Copying is streamed with StAX, with DTDs and
 * external entities disabled. Nested start tags, end tags and attributes are copied, but text
 * content is not. Errors are printed rather than thrown.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.MetadataServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class CSDLMetadataUtils {

	public static void downloadAndSaveToFile(DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath) {
		// Runs the service's "csdlmetadatadownload" operation for targetPath. The result's
		// "download" entry is cast and unboxed, so a missing entry throws a NullPointerException.
		WebAPIServiceInterfaceImpl service = RestServiceFactoryWrap.getOrganizationService1(dynamicsCRMRestConnection);
		MetadataServiceRequestModel metadataModel = new MetadataServiceRequestModel();
		metadataModel.setTargetPath(targetPath);
		((Boolean) service.execute("csdlmetadatadownload", metadataModel).get("download")).booleanValue();
	}

	/**
	 * Parse Metadata xml based on the tag passed in and write to a new xml
	 * file
	 *
	 * @param filepath
	 * @param tagName
	 * @param outputfileName 
	 */
	public static void parseMetaDataXMLToTagNames(String filepath, String tagName, String outputfileName) {

		XMLInputFactory inpfact = XMLInputFactory.newInstance();
		inpfact.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, true);
		inpfact.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inpfact.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

		// The output goes next to the input, keeping everything before the last "Dynamics". A path
		// ending .../Dynamics-CRM-Rest-CSDLMetadata.xml with output Functions.xml gives
		// .../Functions.xml. A path without "Dynamics" makes substring throw.
		String outpufiletName = filepath.substring(0, filepath.lastIndexOf("Dynamics")) + outputfileName;
		FileWriter writer = null;
		XMLOutputFactory outputFactory = null;
		XMLStreamWriter streamWriter = null;
		XMLStreamReader parser = null;
		FileInputStream inputStream = null;

		try {
			writer = new FileWriter(outpufiletName);
			outputFactory = XMLOutputFactory.newInstance();
			streamWriter = outputFactory.createXMLStreamWriter(writer);

			streamWriter.writeStartDocument();
			// The root is the tag name plus "s", so the tag Function gives a Functions root.
			streamWriter.writeStartElement(tagName + "s");

			/*
			 * Read the input as UTF-8
			 */
			inputStream = new FileInputStream(filepath);
			parser = inpfact.createXMLStreamReader(inputStream, "UTF-8");

			// copy stays true while the reader is inside a matching element, so the descendants'
			// tags are mirrored to the output.
			boolean copy = false;
			while (parser.hasNext()) {
				int event = parser.next();
				if (event == XMLStreamConstants.START_ELEMENT || event == XMLStreamConstants.END_ELEMENT) {
					String localPart = parser.getName().getLocalPart();
					// Local names are compared ignoring case, so namespace prefixes and letter
					// case do not affect matching.
					if (localPart != null && localPart.equalsIgnoreCase(tagName)) {
						if (event == XMLStreamConstants.START_ELEMENT) {
							copy = true;
							if (tagName.equals("Function")) {
							}
							parseElementToWriter(parser, streamWriter);
							// continue skips the copy block below, which would otherwise write the
							// matching start tag a second time.
							continue;
						} else if (event == XMLStreamConstants.END_ELEMENT) {
							streamWriter.writeEndElement();
							copy = false;
						}
					}
				}
				if (copy) {
					if (event == XMLStreamConstants.END_ELEMENT) {
						streamWriter.writeEndElement();
					} else if (event == XMLStreamConstants.START_ELEMENT) {
						parseElementToWriter(parser, streamWriter);
					}
				}
			}

			streamWriter.writeEndElement();
			streamWriter.writeEndDocument();

		} catch (FileNotFoundException | XMLStreamException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The XML writer is flushed before the FileWriter beneath it is closed, so buffered
			// output reaches the file.
			if (streamWriter != null) {
				try {
					streamWriter.flush();
					streamWriter.close();
				} catch (XMLStreamException xstex) {
					xstex.printStackTrace();
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ioex) {
					ioex.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioex) {
					ioex.printStackTrace();
				}
			}
		}
		if (parser != null) {
			try {
				parser.close();
			} catch (XMLStreamException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes a start tag from the reader's current local name, with each attribute's local name
	 * and value. Namespaces are dropped. The caller writes the matching end tag when the reader
	 * reaches it.
	 */
	private static void parseElementToWriter(XMLStreamReader xmlr, XMLStreamWriter writer) throws XMLStreamException {
		try {
			writer.writeStartElement(xmlr.getLocalName());
			int count = xmlr.getAttributeCount();
			for (int i = 0; i < count; i++) {
				String name = xmlr.getAttributeLocalName(i);
				String value = xmlr.getAttributeValue(i);
				writer.writeAttribute(name, value);
			}

		} catch (XMLStreamException xmlex) {
			throw xmlex;
		}
	}
}
