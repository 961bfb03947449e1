/*
 * Fetches entity metadata from a Dynamics CRM organization service, writes it to an XML file and
 * returns it as CRMEntity objects, while readFromFile rebuilds that list from the file. The writer
 * emits a Metadata root with one EntityMetadata element per entity, each holding six child
 * elements in a fixed order. The reader depends on exactly that order and on every child having
 * text, so element names or order must change on both sides together. Errors are printed, not
 * thrown, so callers can get null or a partial list.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.business;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.metadata.EntityMetadata;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.ServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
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
	 * Returns null when the service yields no metadata; otherwise it returns the list built while
	 * writing, even if writing failed partway.
	 */
	public static List<CRMEntity> downloadAndSaveToFile(DynamicsCRMConnection connection, String targetPath) {
		List<CRMEntity> enityList = null;
		XRMOrganizationService service = ServiceFactoryWrap.getOrganizationService(connection);
		List<EntityMetadata> metadata = service.getEntitiesMetadata();
		if (null != metadata) {
			enityList = serializeCRMEntitiesToXml(metadata, targetPath);
		}
		return enityList;

	}

	public static List<CRMEntity> readFromFile(
			DynamicsCRMConnection dynamicsCRMConnection, String targetPath) {
		List<CRMEntity> entityList = null;
		XMLInputFactory xif = XMLInputFactory.newInstance();
		// Coalescing merges adjacent character data into one event, so the single getText call per
		// element sees the whole value.
		xif.setProperty(XMLInputFactory.IS_COALESCING, true);
		// DTDs in the file are not processed.
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		FileInputStream fr = null;
		XMLStreamReader reader = null;
		try {
			fr = new FileInputStream(targetPath);
			reader = xif.createXMLStreamReader(fr);
			// Created only after the file opens, so a missing file leaves the result null.
			entityList = new ArrayList<CRMEntity>();
			while (reader.hasNext()) {
				int next = reader.next();

				if (next == XMLStreamConstants.START_ELEMENT) {
					String localName = reader.getLocalName();
					// Any other start element is taken as an entity's first child, normally
					// LogicalName.
					if ("Metadata".equals(localName)
							|| "EntityMetadata".equals(localName)) {
						// container elements carry no entity data
					} else {
						String currentlocalName;
						// Each of the six passes consumes one child element: from its start tag,
						// next() reaches the text, a second next() the end tag, and a third the
						// next sibling's start tag. For example, from <LogicalName> the steps are
						// text, </LogicalName>, <DisplayName>. After IsActivity the reader rests
						// on </EntityMetadata>, and the outer loop moves on. An unrecognized name
						// advances nothing, so later passes see the same element.
						CRMEntity crmEntity = new CRMEntity();
						// the entity's child elements follow one another in the order they were written
						for (int i = 0; i < 6; i++) {
							currentlocalName = reader.getLocalName();
							if ("LogicalName".equals(currentlocalName)) {
								next = reader.next();
								// Trimming turns the single space written for a missing value back
								// into an empty string.
								String text = reader.getText().trim();
								crmEntity.setLogicalName(text);
								reader.next();
								reader.next();
							} else if ("DisplayName".equals(currentlocalName)) {
								next = reader.next();
								String text = reader.getText().trim();
								crmEntity.setDisplayName(text);
								reader.next();
								reader.next();
							} else if ("PrimaryIdAttribute"
									.equals(currentlocalName)) {
								next = reader.next();
								String text = reader.getText().trim();
								crmEntity.setPrimaryIdAttribute(text);
								reader.next();
								reader.next();
							} else if ("SchemaName".equals(currentlocalName)) {
								next = reader.next();
								String text = reader.getText().trim();
								crmEntity.setSchemaName(text);
								reader.next();
								reader.next();
							} else if ("MetadataId".equals(currentlocalName)) {
								next = reader.next();
								String text = reader.getText().trim();
								Guid guid = new Guid();
								guid.setValue(text);
								crmEntity.setMetadataId(guid);
								reader.next();
								reader.next();
							} else if ("IsActivity".equals(currentlocalName)) {
								next = reader.next();
								String text = reader.getText().trim();
								// Any text other than exactly true, including an empty string,
								// gives false.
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
			}
		} catch (FileNotFoundException e) {
			// Errors are only printed; the method still returns whatever entityList holds.
			e.printStackTrace();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		} finally{
			// Closing a StAX reader does not close its source, so the FileInputStream is closed
			// separately below.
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
	 * Writes the file and converts each EntityMetadata to a CRMEntity in the same pass, so the
	 * returned list follows the order of the entities written. No indentation is written, which
	 * keeps whitespace text from appearing between elements, as the reader's fixed stepping
	 * requires.
	 */
	private static List<CRMEntity> serializeCRMEntitiesToXml(
			List<EntityMetadata> metadata, String targetPath) {
		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		XMLStreamWriter xsw = null;
		Writer fw = null;
		List<CRMEntity> cRMEntites = new ArrayList<CRMEntity>();
		final String METADATA_NODE_NAME = "Metadata";
		final String ENTITY_METADATA_NODE_NAME = "EntityMetadata";
		try {
			File file = new File(targetPath);
			if (!file.exists()) {
				// Missing parent directories are created first; a bare file name has no parent and
				// resolves against the working directory.
				if(file.getParent() != null && !"".equals(file.getParent())){
					new File(file.getParent()).mkdirs();
				}
				file.createNewFile();
			}
			// Opening the stream replaces any earlier content, and the encoding is set to UTF-8
			// rather than the platform default.
			fw = new OutputStreamWriter(new FileOutputStream(
					targetPath), "UTF-8");
			xsw = xof.createXMLStreamWriter(fw);
			xsw.writeStartDocument();
			xsw.writeStartElement(METADATA_NODE_NAME);
			for (EntityMetadata currentEntity : metadata) {
				CRMEntity cRMEntity = new CRMEntity();
				xsw.writeStartElement(ENTITY_METADATA_NODE_NAME);
				xsw.writeStartElement("LogicalName");
				xsw.writeCharacters(currentEntity.getLogicalName());
				xsw.writeEndElement();
				cRMEntity.setLogicalName(currentEntity.getLogicalName());
				// Without a user-localized label the display name falls back to the logical name,
				// so an entity named account with no label gets DisplayName account.
				if (currentEntity.getDisplayName().getUserLocalizedLabel() != null) {
					cRMEntity.setDisplayName(currentEntity.getDisplayName()
							.getUserLocalizedLabel().getLabel());

					xsw.writeStartElement("DisplayName");
					// An empty label is written as one space so the element still has a text event
					// for readFromFile, while the returned CRMEntity keeps the empty string.
					xsw.writeCharacters("".equals(cRMEntity.getDisplayName()) ? " " : cRMEntity.getDisplayName());
					xsw.writeEndElement();
				} else {
					cRMEntity.setDisplayName(currentEntity.getLogicalName());
					xsw.writeStartElement("DisplayName");
					xsw.writeCharacters(currentEntity.getLogicalName());
					xsw.writeEndElement();
				}
				if (currentEntity.getPrimaryIdAttribute() != null) {
					cRMEntity.setPrimaryIdAttribute(currentEntity
							.getPrimaryIdAttribute());

					xsw.writeStartElement("PrimaryIdAttribute");
					xsw.writeCharacters(currentEntity.getPrimaryIdAttribute());
					xsw.writeEndElement();
				} else {
					// Absent values are null in the returned entity but are written as a single
					// space, which readFromFile reads back as an empty string, not null.
					cRMEntity.setPrimaryIdAttribute(null);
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
					xsw.writeCharacters(currentEntity.getMetadataId()
							.getValue());
					xsw.writeEndElement();
				} else {
					cRMEntity.setMetadataId(null);
					xsw.writeStartElement("MetadataId");
					xsw.writeCharacters(" ");
					xsw.writeEndElement();
				}
				cRMEntity.setIsActivity(currentEntity.isIsActivity());
				xsw.writeStartElement("IsActivity");
				// Written as true or false, the form readFromFile compares against.
				xsw.writeCharacters(String.valueOf(currentEntity.isIsActivity()));
				xsw.writeEndElement();
				cRMEntites.add(cRMEntity);
				xsw.writeEndElement();
			}
			xsw.writeEndElement();
			xsw.writeEndDocument();
		} catch (XMLStreamException xex) {
			// A failure stops writing midway, but cRMEntites still holds every entity converted so
			// far and is returned.
			xex.printStackTrace();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} finally {
			// Closing a StAX writer does not close its target, so the underlying Writer is closed
			// separately next.
			if (xsw != null) {
				try {
					xsw.close();
				} catch (XMLStreamException e) {
					// NOP
				}
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
				}
			}
		}
		return cRMEntites;
	}

}
