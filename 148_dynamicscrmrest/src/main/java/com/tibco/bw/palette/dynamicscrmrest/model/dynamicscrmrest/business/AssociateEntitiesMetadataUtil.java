/*
 * Fetches the relationships of one CRM entity through the Web API service, turns each into an
 * AssociateEntitiesMetadata keyed by schema name, and caches them as XML on disk, while
 * readFromFile rebuilds the same map from that file. downloadAndSaveToFile runs the path in order:
 * service call, conversion, then serializeMetadataToXml. The writer and the reader share a fixed
 * layout: a Metadata root, one RelationshipMetadata per entry, and six child elements in a set
 * order, each holding text, with no whitespace between tags. The reader moves through events by
 * count, so any change to the element set or order must be made in both methods.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.EntitiesRelationshipData;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.MetadataServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class AssociateEntitiesMetadataUtil {

	/**
	 * Downloads the associated entities list, converts it to
	 * associateEntitiesMetadata objects and saves them to a file
	 * 
	 * @param connection
	 * @param entityName
	 * @param targetPath
	 * @return
	 */
	public static Map<String, AssociateEntitiesMetadata> downloadAndSaveToFile(
			DynamicCRMRestConnection connection, String entityName, String targetPath) {

		/*
		 * Downloads the contents and converts to AssociateEntitiesMetadata
		 * object using dynamicCRMrestService and stores to a file
		 */
		Map<String, AssociateEntitiesMetadata> metadataMap = null;
		// The service comes from the shared-resource connection, and the request model carries
		// only the entity whose relationships are wanted.
		WebAPIServiceInterfaceImpl service = RestServiceFactoryWrap
				.getOrganizationService1(connection);
		MetadataServiceRequestModel metadataModel = new MetadataServiceRequestModel();
		metadataModel.setEntityName(entityName);
		// The "associateentitylist" operation returns a map, and the list sits under the
		// "entitylist" key; the cast is unchecked, so a wrong element type shows up only later,
		// inside serializeRelationshipData.
		@SuppressWarnings("unchecked")
		List<EntitiesRelationshipData> relationshipDataList = (List<EntitiesRelationshipData>)service.execute("associateentitylist",metadataModel).get("entitylist");
		// The map is written to targetPath before it is returned, so the caller gets the same
		// entries that the file holds.
		metadataMap = serializeRelationshipData(relationshipDataList);
		if (metadataMap != null) {
			serializeMetadataToXml(metadataMap, targetPath);
		}
		return metadataMap;
	}

	/**
	 * Serializes entitiesRelationshipData to AssociateEntitiesMetadata
	 * 
	 * @param relationshipDataList
	 * @return
	 */
	private static Map<String, AssociateEntitiesMetadata> serializeRelationshipData(
			List<EntitiesRelationshipData> relationshipDataList) {

		/*
		 * Converts entitiesRelationshipData List to
		 * AssociateEntitiesMetadata Map keyed by schema name
		 */
		Map<String, AssociateEntitiesMetadata> metadataMap = new HashMap<String, AssociateEntitiesMetadata>();
		// A null list from the service throws a NullPointerException here, and an empty list gives
		// an empty map, which still produces a file with only the Metadata root.
		for (EntitiesRelationshipData relationshipData : relationshipDataList) {
			AssociateEntitiesMetadata metadata = DynamicscrmrestFactory.eINSTANCE
					.createAssociateEntitiesMetadata();
			metadata.setBaseEntity(relationshipData.getBaseEntity());
			metadata.setAssociatedEntity(relationshipData.getAssociatedEntity());
			metadata.setAttributeName(relationshipData.getAttributeName());
			metadata.setAttributeType(relationshipData.getAttributeType());
			metadata.setRelationshipType(relationshipData.getRelationshipType());
			metadata.setSchemaName(relationshipData.getSchemaName());
			// Entries are keyed by schema name, so when two relationships share a schema name, the
			// later one in the list replaces the earlier one.
			metadataMap.put(relationshipData.getSchemaName(), metadata);
		}
		return metadataMap;
	}

	/**
	 * Serializes associateEntitiesMetadata to xml format
	 * 
	 * @param metadataMap
	 * @param targetPath
	 */
	private static void serializeMetadataToXml(
			Map<String, AssociateEntitiesMetadata> metadataMap, String targetPath) {

		/* Serialization of associate entities data into xml format */
		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		// Both handles stay outside the try block so the finally block can close whichever of them
		// was opened.
		Writer fw = null;
		XMLStreamWriter xsw = null;

		final String METADATA_NODE_NAME = "Metadata";
		final String RELATIONSHIP_METADATA_NODE_NAME = "RelationshipMetadata";

		try {
			// Missing parent directories and the file itself are created first, and an existing
			// file is truncated when the stream opens.
			File file = new File(targetPath);
			if (!file.exists()) {
				if (file.getParent() != null && !"".equals(file.getParent())) {
					new File(file.getParent()).mkdirs();
				}
				file.createNewFile();
			}
			fw = new OutputStreamWriter(new FileOutputStream(
					targetPath), "UTF-8");
			// The writer adds no indentation, so each closing tag is followed directly by the next
			// tag, with no whitespace text between them; readFromFile counts on this.
			xsw = xof.createXMLStreamWriter(fw);
			xsw.writeStartDocument();
			xsw.writeStartElement(METADATA_NODE_NAME);
			// Entries come out in HashMap order, so the element order in the file is not the order
			// of the service list.
			Iterator<String> it = metadataMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				AssociateEntitiesMetadata metadata = metadataMap.get(key);
				xsw.writeStartElement(RELATIONSHIP_METADATA_NODE_NAME);
				xsw.writeStartElement("BaseEntity");
				// A null or blank value is written as the text "null" so that every field element
				// has a text node, which the reader needs; after a round trip such a field holds
				// the string "null", not null.
				if (metadata.getBaseEntity() != null
						&& !"".equals(metadata.getBaseEntity().trim())) {
					xsw.writeCharacters(metadata.getBaseEntity());
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();
				xsw.writeStartElement("AssociatedEntity");
				if (metadata.getAssociatedEntity() != null
						&& !"".equals(metadata.getAssociatedEntity().trim())) {
					xsw.writeCharacters(metadata.getAssociatedEntity());
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();
				xsw.writeStartElement("SchemaName");
				if (metadata.getSchemaName() != null
						&& !"".equals(metadata.getSchemaName().trim())) {
					xsw.writeCharacters(metadata.getSchemaName());
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();
				xsw.writeStartElement("RelationshipType");
				if (metadata.getRelationshipType() != null
						&& !"".equals(metadata.getRelationshipType().trim())) {
					xsw.writeCharacters(metadata.getRelationshipType());
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();
				xsw.writeStartElement("AttributeName");
				if (metadata.getAttributeName() != null
						&& !"".equals(metadata.getAttributeName().trim())) {
					xsw.writeCharacters(metadata.getAttributeName());
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();
				xsw.writeStartElement("AttributeType");
				if (metadata.getAttributeType() != null
						&& !"".equals(metadata.getAttributeType().trim())) {
					xsw.writeCharacters(metadata.getAttributeType());
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();
				// This closes RelationshipMetadata after exactly six fields, in the order
				// BaseEntity, AssociatedEntity, SchemaName, RelationshipType, AttributeName,
				// AttributeType.
				xsw.writeEndElement();
			}
			xsw.writeEndElement();
			xsw.writeEndDocument();
		} catch (XMLStreamException xex) {
			xex.printStackTrace();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} finally {
			// XMLStreamWriter.close does not close the underlying output, so the Writer is closed
			// on its own afterwards, which also flushes the UTF-8 bytes to disk.
			if (xsw != null) {
				try {
					xsw.close();
				} catch (XMLStreamException e) {
					// ignore
				}
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Reads objects from the file specified
	 * 
	 * @param targetPath
	 * @return
	 */
	public static Map<String, AssociateEntitiesMetadata> readFromFile(
			String targetPath) {

		/*
		 * Reading an xml file and retrieving the content to store in
		 * associateEntitiesMetadata and store to the map
		 */

		Map<String, AssociateEntitiesMetadata> metadataMap = null;
		XMLInputFactory xif = XMLInputFactory.newInstance();
		// Coalescing makes each element's text arrive as one CHARACTERS event, so a single
		// reader.next() reaches the whole value.
		xif.setProperty(XMLInputFactory.IS_COALESCING, true);
		// Turning off DTD support stops the cached file from pulling in external definitions.
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		Reader fr = null;
		XMLStreamReader reader = null;
		try {
			// If the file is missing, the exception is thrown before the map is created, so the
			// method returns null; a parse error later on returns whatever entries were read so
			// far.
			fr = new InputStreamReader(new FileInputStream(targetPath), StandardCharsets.UTF_8);
			reader = xif.createXMLStreamReader(fr);
			metadataMap = new HashMap<String, AssociateEntitiesMetadata>();
			while (reader.hasNext()) {
				int next = reader.next();
				if (next == XMLStreamConstants.START_ELEMENT) {
					// Setting all the relationships metadata information
					String localName = reader.getLocalName();
					// Container tags are skipped, so the first START_ELEMENT that passes this
					// check is BaseEntity, the first field of a record.
					if ("Metadata".equals(localName)
							|| "RelationshipMetadata".equals(localName)) {
						continue;
					}
					AssociateEntitiesMetadata metadata = new AssociateEntitiesMetadataImpl();
					String node_retriever = null;
					// Each pass reads one field: the next event is its text, then its END_ELEMENT,
					// then the next sibling's START_ELEMENT. After the sixth field, the cursor
					// rests on the RelationshipMetadata END_ELEMENT, and the outer loop resumes
					// from there. For example, i=0 on BaseEntity leaves the cursor on the
					// AssociatedEntity start tag.
					for (int i = 0; i < 6; i++) {
						node_retriever = reader.getLocalName();
						if ("BaseEntity".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setBaseEntity(text);
							reader.next();
							reader.next();
						} else if ("AssociatedEntity".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setAssociatedEntity(text);
							reader.next();
							reader.next();
						} else if ("SchemaName".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setSchemaName(text);
							reader.next();
							reader.next();
						} else if ("RelationshipType".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setRelationshipType(text);
							reader.next();
							reader.next();
						} else if ("AttributeName".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setAttributeName(text);
							reader.next();
							reader.next();
						} else if ("AttributeType".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setAttributeType(text);
							reader.next();
							reader.next();
						}
					}
					// Records are keyed by schema name as in serializeRelationshipData, so a
					// record whose SchemaName was blank is keyed by the text "null".
					metadataMap.put(metadata.getSchemaName(), metadata);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (XMLStreamException e) {
					e.printStackTrace();
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return metadataMap;
	}
}
