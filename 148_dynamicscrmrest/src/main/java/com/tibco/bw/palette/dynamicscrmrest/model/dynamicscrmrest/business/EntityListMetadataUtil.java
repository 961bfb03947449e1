/*
 * Fetches the list of CRM entities through the Web API service and caches it as XML, readFromFile
 * rebuilds CRMEntity objects from that cache, and getEntitySetName looks up the set name for one
 * logical name. downloadAndSaveToFile passes a non-empty list to serializeCRMEntitiesToXml, which
 * writes each entity and returns fresh copies. The writer and the reader share a fixed layout: a
 * Metadata root, one EntityMetadata per entity, and six child elements in the order LogicalName,
 * DisplayName, PrimaryIdAttribute, SchemaName, MetadataId, IsActivity, with no whitespace between
 * tags. The reader moves by event count, so both methods must change together.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class EntityListMetadataUtil {

	/**
	 * Downloads the entity list and saves it to a file
	 * 
	 * @param connection
	 * @param targetPath
	 */
	public static List<CRMEntity> downloadAndSaveToFile(
			DynamicCRMRestConnection connection, String targetPath) {

		/*
		 * Downloads the contents and converts to EntityListMetadata object
		 * using dynamicCRMrestService and stores to a file
		 */
		List<CRMEntity> enityList = null;
		WebAPIServiceInterfaceImpl service = RestServiceFactoryWrap
				.getOrganizationService1(connection);
		MetadataServiceRequestModel metadataModel = new MetadataServiceRequestModel();
		// Both this call and getEntitySetName use the "entitymetadata" operation, and the type set
		// on the request model picks which result comes back.
		metadataModel.setType("entitylist");
		enityList = (List<CRMEntity>) service.execute("entitymetadata",
				metadataModel).get("entitylist");
		// A null or empty list is returned as is, and no file is written or changed.
		if (enityList != null && !enityList.isEmpty()) {
			// The returned list holds copies made during serialization; if writing fails partway,
			// it holds only the entities copied before the failure.
			enityList = serializeCRMEntitiesToXml(enityList, targetPath);
		}
		return enityList;
	}

	/**
	 * This method downloads the entity set name that is to be passed in the
	 * request
	 * 
	 * @param entityLogicalName
	 * @param connection
	 * @return entitySetName
	 */
	public static String getEntitySetName(String entityLogicalName,
			DynamicCRMRestConnection connection) {

		/*
		 * Downloads the entity set name based on entitylogical name.
		 */
		WebAPIServiceInterfaceImpl service = RestServiceFactoryWrap
				.getOrganizationService1(connection);
		// The logical name goes in as the attribute entity name, and the answer is read from the
		// "entitysetname" key of the result map.
		EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
		setnameModel.setAttributeEntityName(entityLogicalName);
		setnameModel.setType("entitysetname");
		String entitySetName = (String) service.execute("entitymetadata",
				setnameModel).get("entitysetname");
		return entitySetName;
	}

	/**
	 * Reads objects from the file specified
	 * 
	 * @param targetPath
	 * @return
	 */
	public static List<CRMEntity> readFromFile(
			DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath) {

		/*
		 * Reading an xml file and retrieving the content to store in
		 * CRMEntity and store to the list
		 */
		List<CRMEntity> entityList = null;
		XMLInputFactory xif = XMLInputFactory.newInstance();
		xif.setProperty(XMLInputFactory.IS_COALESCING, true);
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		Reader fr = null;
		XMLStreamReader reader = null;
		try {
			// A missing file throws before the list is created, so the method returns null rather
			// than an empty list.
			fr = new InputStreamReader(new FileInputStream(targetPath),
					StandardCharsets.UTF_8);
			reader = xif.createXMLStreamReader(fr);
			entityList = new ArrayList<CRMEntity>();
			while (reader.hasNext()) {
				int next = reader.next();
				if (next == XMLStreamConstants.START_ELEMENT) {
					String localName = reader.getLocalName();
					// Container tags are skipped, so the first START_ELEMENT that passes this
					// check is LogicalName, the first field of an entity.
					if ("Metadata".equals(localName)
							|| "EntityMetadata".equals(localName)) {
						continue;
					}
					CRMEntity crmEntity = new CRMEntity();
					// Setting all the entityList metadata information
					String node_retriever = null;
					// Each pass reads one field: the next event is its text, then its END_ELEMENT,
					// then the next sibling's START_ELEMENT. Coalescing ensures the text is one
					// event. After the sixth field, the cursor rests on the EntityMetadata
					// END_ELEMENT.
					for (int i = 0; i < 6; i++) {
						node_retriever = reader.getLocalName();
						if ("LogicalName".equals(node_retriever)) {
							reader.next();
							// A field written as a single space comes back trimmed to an empty
							// string, not null.
							String text = reader.getText().trim();
							crmEntity.setLogicalName(text);
							reader.next();
							reader.next();
						} else if ("DisplayName".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							crmEntity.setDisplayName(text);
							reader.next();
							reader.next();
						} else if ("PrimaryIdAttribute".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							crmEntity.setPrimaryIdAttribute(text);
							reader.next();
							reader.next();
						} else if ("SchemaName".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							crmEntity.setSchemaName(text);
							reader.next();
							reader.next();
						} else if ("MetadataId".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							crmEntity.setMetadataId(text);
							reader.next();
							reader.next();
						} else if ("IsActivity".equals(node_retriever)) {
							reader.next();
							String text = reader.getText().trim();
							// Only the exact text "true" gives true; any other text, including an
							// empty value, gives false.
							if ("true".equals(text)) {
								crmEntity.setIsActivity(true);
							} else {
								crmEntity.setIsActivity(false);
							}
							reader.next();
							reader.next();
						}
					}
					entityList.add(crmEntity);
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
		return entityList;
	}

	/**
	 * Writes the entities to an xml file and returns copies of them
	 * 
	 * @param entityList
	 * @param targetPath
	 * @return
	 */
	private static List<CRMEntity> serializeCRMEntitiesToXml(
			List<CRMEntity> entityList, String targetPath) {

		/* Serialization of crm entities data into xml format */
		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		Writer fw = null;
		XMLStreamWriter xsw = null;
		List<CRMEntity> cRMEntites = new ArrayList<CRMEntity>();

		final String METADATA_NODE_NAME = "Metadata";
		final String ENTITY_METADATA_NODE_NAME = "EntityMetadata";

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
			xsw = xof.createXMLStreamWriter(fw);
			xsw.writeStartDocument();
			xsw.writeStartElement(METADATA_NODE_NAME);
			for (CRMEntity currentEntity : entityList) {
				CRMEntity cRMEntity = new CRMEntity();
				xsw.writeStartElement(ENTITY_METADATA_NODE_NAME);
				xsw.writeStartElement("LogicalName");
				xsw.writeCharacters(currentEntity.getLogicalName());
				xsw.writeEndElement();
				cRMEntity.setLogicalName(currentEntity.getLogicalName());
				cRMEntity.setDisplayName(currentEntity.getDisplayName());
				xsw.writeStartElement("DisplayName");
				// Null DisplayName, PrimaryIdAttribute, SchemaName and MetadataId are written as a
				// single space so that each element has a text node, which the reader needs;
				// LogicalName is written without this guard.
				xsw.writeCharacters(currentEntity.getDisplayName() != null ? currentEntity
						.getDisplayName() : " ");
				xsw.writeEndElement();
				if (currentEntity.getPrimaryIdAttribute() != null) {
					cRMEntity.setPrimaryIdAttribute(currentEntity
							.getPrimaryIdAttribute());
					xsw.writeStartElement("PrimaryIdAttribute");
					xsw.writeCharacters(currentEntity.getPrimaryIdAttribute());
					xsw.writeEndElement();
				} else {
					cRMEntity.setPrimaryIdAttribute((null));
					xsw.writeStartElement("PrimaryIdAttribute");
					xsw.writeCharacters(" ");
					xsw.writeEndElement();
				}
				if (currentEntity.getSchemaName() != null) {
					cRMEntity.setSchemaName(currentEntity.getSchemaName());
					xsw.writeStartElement("SchemaName");
					xsw.writeCharacters(currentEntity.getSchemaName());
					xsw.writeEndElement();
				} else {
					cRMEntity.setSchemaName(null);
					xsw.writeStartElement("SchemaName");
					xsw.writeCharacters(" ");
					xsw.writeEndElement();
				}
				if (currentEntity.getMetadataId() != null) {
					cRMEntity.setMetadataId(currentEntity.getMetadataId());
					xsw.writeStartElement("MetadataId");
					xsw.writeCharacters(currentEntity.getMetadataId());
					xsw.writeEndElement();
				} else {
					cRMEntity.setMetadataId((null));
					xsw.writeStartElement("MetadataId");
					xsw.writeCharacters(" ");
					xsw.writeEndElement();

				}
				// IsActivity is written through String.valueOf, so readFromFile recovers it by
				// comparing the text with "true".
				cRMEntity.setIsActivity(currentEntity.getIsActivity());
				xsw.writeStartElement("IsActivity");
				xsw.writeCharacters(String.valueOf(currentEntity
						.getIsActivity()));
				xsw.writeEndElement();
				cRMEntites.add(cRMEntity);
				xsw.writeEndElement();
			}
			xsw.writeEndElement();
			xsw.writeEndDocument();
		} catch (XMLStreamException xex) {
			// Failures are only printed, and the copies made so far are still returned.
			xex.printStackTrace();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} finally {
			// XMLStreamWriter.close does not close the underlying output, so the Writer is closed
			// on its own afterwards, which also flushes the file.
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
		return cRMEntites;
	}
}
