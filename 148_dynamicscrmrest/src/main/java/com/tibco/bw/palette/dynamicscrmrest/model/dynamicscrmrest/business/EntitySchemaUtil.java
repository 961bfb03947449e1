/*
 * Fetches attribute metadata for one Dynamics CRM entity through the Web API service, turns each
 * attribute into a CRMEntityAttributesMetadata keyed by logical name, and caches that map as a
 * UTF-8 XML file that readFromFile can later load back. downloadAndSave drives the chain: request,
 * conversion via serializeCRMEntityMetadata (which derives each XSD type through MapCRMtoXSD),
 * then the XML write. The writer and the reader share one fixed layout: a Metadata root holding
 * EntityMetadata elements, each with 19 text-only children and no whitespace between elements. The
 * reader steps through events by position, so it depends on exactly that layout.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.CRMEntityAttributesMetadataImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.EntityAttribute;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.MetadataServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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

/**
 * Stateless helpers, all static; nothing is shared between calls except the file at targetPath.
 */
public class EntitySchemaUtil {

	/**
	 * Returns the map built from the service response even when writing the file fails, because
	 * the XML writer reports its errors by printing them rather than throwing. Only request
	 * failures surface as DynamicsCRMRestException.
	 */
	public static Map<String, CRMEntityAttributesMetadata> downloadAndSave(DynamicCRMRestConnection connection,
			String entityName, String targetPath) throws DynamicsCRMRestException {
		Map<String, CRMEntityAttributesMetadata> metadataMap = null;

		MetadataServiceRequestModel metadataModel = new MetadataServiceRequestModel();
		metadataModel.setEntityName(entityName);

		WebAPIServiceInterfaceImpl service = RestServiceFactoryWrap.getOrganizationService1(connection);

		// The "entityattribute" type, together with the "entitymetadata" operation below, asks for
		// the entity's attribute list rather than entity-level metadata.
		metadataModel.setType("entityattribute");

		// The service result is a map, and its "entitylist" entry is cast unchecked to a list of
		// EntityAttribute; a different element type would only fail later, inside the conversion
		// loop.
		@SuppressWarnings("unchecked")
		List<EntityAttribute> attrs = (List<EntityAttribute>) service.execute("entitymetadata", metadataModel)
				.get("entitylist");

		// Keys are attribute logical names, so the returned map and the XML both hold at most one
		// entry per logical name.
		metadataMap = serializeCRMEntityMetadata(attrs, entityName);

		if (metadataMap != null) {

			serializeCRMEntitiyMetadataToXml(metadataMap, targetPath);
		}

		return metadataMap;
	}

	/**
	 * Writes one EntityMetadata element per map value under a single Metadata root, children
	 * always in the same 19-element order. An empty map produces a file whose Metadata root is
	 * empty. Any existing file at targetPath is overwritten.
	 */
	private static void serializeCRMEntitiyMetadataToXml(Map<String, CRMEntityAttributesMetadata> metadataMap,
			String targetPath) {
		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		Writer fw = null;
		XMLStreamWriter xsw = null;

		final String METADATA_NODE_NAME = "Metadata";
		final String ENTITY_METADATA_NODE_NAME = "EntityMetadata";

		try {

			File file = new File(targetPath);

			// Parent directories are created only when the path has a non-empty parent, so a bare
			// file name such as "x.xml" is created in the working directory.
			if (!file.exists()) {
				if (file.getParent() != null && !"".equals(file.getParent())) {
					new File(file.getParent()).mkdirs();
				}
				file.createNewFile();
			}

			// The encoding must stay UTF-8 because readFromFile decodes with UTF-8.
			fw = new OutputStreamWriter(new FileOutputStream(targetPath), "UTF-8");

			xsw = xof.createXMLStreamWriter(fw);
			xsw.writeStartDocument();

			xsw.writeStartElement(METADATA_NODE_NAME);// <Metadata>

			// HashMap key order is unspecified, so the order of EntityMetadata elements in the
			// file can differ between runs; readFromFile does not rely on it.
			Iterator<String> it = metadataMap.keySet().iterator();
			String key = null;
			CRMEntityAttributesMetadata metadata = null;
			while (it.hasNext()) {
				key = it.next();
				metadata = metadataMap.get(key);

				xsw.writeStartElement(ENTITY_METADATA_NODE_NAME);// <EntityMetadata>

				xsw.writeStartElement("AttributeOf");// <AttributeOf>
				// A null or blank AttributeOf is written as the literal text "null", so the
				// element always has character content, which the positional reader needs. On
				// reload the value is the string "null", not a Java null.
				if (metadata.getAttributeOf() != null && !"".equals(metadata.getAttributeOf().trim())) {
					xsw.writeCharacters(metadata.getAttributeOf());// content
																	// </AttributeOf>
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();

				xsw.writeStartElement("CRMType");
				// CRMType and the other plain string fields are written as they are, with no
				// placeholder; the reader expects each of them to hold text.
				xsw.writeCharacters(metadata.getCRMType());
				xsw.writeEndElement();

				xsw.writeStartElement("DisplayName");// <DisplayName>
				if (metadata.getDisplayName() != null && !"".equals(metadata.getDisplayName().trim())) {
					xsw.writeCharacters(metadata.getDisplayName());// content
																	// </DisplayName>
				} else {
					xsw.writeCharacters("null");
				}
				xsw.writeEndElement();

				xsw.writeStartElement("EntityLogicalName");// <EntityLogicalName>
				xsw.writeCharacters(metadata.getEntityLogicalName());// content</EntityLogicalName>
				xsw.writeEndElement();

				xsw.writeStartElement("LogicalName");// <LogicalName>
				xsw.writeCharacters(metadata.getLogicName());// content</LogicalName>
				xsw.writeEndElement();

				xsw.writeStartElement("Required");// <Required>
				xsw.writeCharacters(metadata.getRequried());// content</Required>
				xsw.writeEndElement();

				xsw.writeStartElement("SchemaName");// <SchemaName>
				xsw.writeCharacters(metadata.getSchemaName());// content</SchemaName>
				xsw.writeEndElement();

				xsw.writeStartElement("XSDType");// <XSDType>
				xsw.writeCharacters(metadata.getXsdType());// content</XSDType>
				xsw.writeEndElement();

				xsw.writeStartElement("AsInput");// <AsInput>
				// Booleans are written as "true" or "false"; the reader treats any text other than
				// exactly "true" as false.
				xsw.writeCharacters(String.valueOf(metadata.isAsInput()));// content</AsInput>
				xsw.writeEndElement();

				xsw.writeStartElement("AsOutput");// <AsOutput>
				xsw.writeCharacters(String.valueOf(metadata.isAsOutput()));// content</AsOutput>
				xsw.writeEndElement();

				xsw.writeStartElement("Changeable");// <Changeable>
				xsw.writeCharacters(String.valueOf(metadata.isChangeable()));// content</Changeable>
				xsw.writeEndElement();

				xsw.writeStartElement("IsPrimaryId");// <IsPrimaryId>
				xsw.writeCharacters(String.valueOf(metadata.isPrimaryId()));// content</IsPrimaryId>
				xsw.writeEndElement();

				xsw.writeStartElement("ValidForCreate");// <ValidForCreate>
				xsw.writeCharacters(String.valueOf(metadata.isValidForCreate()));// content</ValidForCreate>
				xsw.writeEndElement();

				xsw.writeStartElement("ValidForRead");// <ValidForRead>
				xsw.writeCharacters(String.valueOf(metadata.isValidForRead()));// content</ValidForRead>
				xsw.writeEndElement();

				xsw.writeStartElement("ValidForUpdate");// <ValidForUpdate>
				xsw.writeCharacters(String.valueOf(metadata.isValidForUpdate()));// content</ValidForUpdate>
				xsw.writeEndElement();

				xsw.writeStartElement("MultipleTargets");// <MultipleTargets>
				xsw.writeCharacters(String.valueOf(metadata.isMultipleTargets()));// content</MultipleTargets>
				xsw.writeEndElement();

				xsw.writeStartElement("Target");// <Target>
				// String.valueOf turns a null Target or Format into the text "null", so these
				// elements never come out empty.
				xsw.writeCharacters(String.valueOf(metadata.getTarget()));// content</Target>
				xsw.writeEndElement();

				xsw.writeStartElement("Format");// <Format>
				xsw.writeCharacters(String.valueOf(metadata.getFormat()));// content</Format>
				xsw.writeEndElement();

				xsw.writeStartElement("IsCustomAttribute");// <IsCustomAttribute>
				xsw.writeCharacters(String.valueOf(metadata.isIsCustomAttribute()));// content</IsCustomAttribute>
				xsw.writeEndElement();

				xsw.writeEndElement();// </EntityMetadata>

			}

			xsw.writeEndElement();// </Metadata>
			xsw.writeEndDocument();

		} catch (XMLStreamException xex) {
			xex.printStackTrace();
		} catch (IOException ioex)

		{
			ioex.printStackTrace();
		} finally {

			// The stream writer is closed first, and then the underlying Writer is closed
			// separately, since closing an XMLStreamWriter does not close the stream beneath it. A
			// failure in either close is ignored.
			if (xsw != null) {
				try {
					xsw.close();
				} catch (XMLStreamException e) {
				}
			}

			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Loads a file written by serializeCRMEntitiyMetadataToXml back into a map keyed by
	 * LogicalName. It returns null if the file cannot be opened, because the map is created only
	 * after the reader exists. A parse error partway through returns the entries read so far.
	 */
	public static Map<String, CRMEntityAttributesMetadata> readFromFile(String targetPath) {
		Map<String, CRMEntityAttributesMetadata> metadataMap = null;
		XMLInputFactory xif = XMLInputFactory.newInstance();
		// Coalescing makes each element's text arrive as a single CHARACTERS event, so one getText
		// call per element reads the whole value. DTDs and external entities are disabled, so the
		// parser resolves none.
		xif.setProperty(XMLInputFactory.IS_COALESCING, true);
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = null;
		Reader fr = null;

		try {
			// Reads as UTF-8, matching the writer.
			fr = new InputStreamReader(new FileInputStream(targetPath), StandardCharsets.UTF_8);
			reader = xif.createXMLStreamReader(fr);
			String currentName = null;
			metadataMap = new HashMap<String, CRMEntityAttributesMetadata>();

			while (reader.hasNext()) {
				int next = reader.next();

				if (next == XMLStreamConstants.START_ELEMENT) {
					String currntName = reader.getLocalName();
					// Wrapper start tags are skipped. The first child start tag of each
					// EntityMetadata then begins a new attribute record.
					if ("Metadata".equals(currntName) || "EntityMetadata".equals(currntName)) {
						continue;
					}

					CRMEntityAttributesMetadata metadata = new CRMEntityAttributesMetadataImpl();

					// each EntityMetadata element holds 19 child elements, read one per pass
					for (int i = 0; i < 19; i++) {
						currentName = reader.getLocalName();

						// Every branch has the same shape: advance to the text, convert it, then
						// advance twice to land on the next sibling's start tag. An unrecognised
						// element name matches no branch, so the reader does not move and that
						// pass is used up without reading anything.
						if ("AsInput".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							if ("true".equals(text)) {
								metadata.setAsInput(true);
							} else {
								metadata.setAsInput(false);
							}

							reader.next();
							reader.next();

						} else if ("AsOutput".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							if ("true".equals(text)) {
								metadata.setAsOutput(true);
							} else {
								metadata.setAsOutput(false);
							}

							reader.next();
							reader.next();

						} else if ("AttributeOf".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							// Text is stored as it appears after trimming, so a placeholder
							// written as "null" comes back as the four-character string.
							metadata.setAttributeOf(text);

							reader.next();
							reader.next();
						} else if ("Changeable".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();
							if ("true".equals(text)) {
								metadata.setChangeable(true);
							} else {
								metadata.setChangeable(false);
							}

							reader.next();
							reader.next();
						} else if ("CRMType".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setCRMType(text);

							reader.next();
							reader.next();

						} else if ("DisplayName".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setDisplayName(text);

							reader.next();
							reader.next();

						} else if ("EntityLogicalName".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setEntityLogicalName(text);

							reader.next();
							reader.next();

						} else if ("LogicalName".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setLogicName(text);

							reader.next();
							reader.next();

						} else if ("IsPrimaryId".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							if ("true".equals(text)) {
								metadata.setPrimaryId(true);
							} else {
								metadata.setPrimaryId(false);
							}

							reader.next();
							reader.next();

						} else if ("Required".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setRequried(text);

							reader.next();
							reader.next();

						} else if ("SchemaName".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setSchemaName(text);

							reader.next();
							reader.next();

						} else if ("ValidForCreate".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							if ("true".equals(text)) {
								metadata.setValidForCreate(true);
							} else {
								metadata.setValidForCreate(false);
							}

							reader.next();
							reader.next();

						} else if ("ValidForRead".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							if ("true".equals(text)) {
								metadata.setValidForRead(true);
							} else {
								metadata.setValidForRead(false);
							}

							reader.next();
							reader.next();

						} else if ("ValidForUpdate".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							if ("true".equals(text)) {
								metadata.setValidForUpdate(true);
							} else {
								metadata.setValidForUpdate(false);
							}

							reader.next();
							reader.next();

						} else if ("XSDType".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setXsdType(text);

							reader.next();
							reader.next();
						} else if ("MultipleTargets".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();
							if ("true".equals(text)) {
								metadata.setMultipleTargets(true);
							} else {
								metadata.setMultipleTargets(false);
							}

							reader.next();
							reader.next();
						} else if ("Target".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();

							metadata.setTarget(text);

							reader.next();
							reader.next();
						} else if ("Format".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();
							metadata.setFormat(text);

							reader.next();
							reader.next();
						} else if ("IsCustomAttribute".equals(currentName)) {
							reader.next();
							String text = reader.getText().trim();
							if ("true".equals(text)) {
								metadata.setIsCustomAttribute(true);
							} else {
								metadata.setIsCustomAttribute(false);
							}

							reader.next();
							reader.next();
						}

					}

					// A record whose LogicalName repeats an earlier one replaces it in the map.
					metadataMap.put(metadata.getLogicName(), metadata);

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

	/**
	 * Copies each service attribute into a new model object created by the EMF factory, deriving
	 * XsdType from the CRM type and format. An empty list gives an empty map. The
	 * entityLogicalName parameter is not read; each record takes its entity name from the
	 * attribute itself.
	 */
	private static Map<String, CRMEntityAttributesMetadata> serializeCRMEntityMetadata(List<EntityAttribute> attrs,
			String entityLogicalName) {
		Map<String, CRMEntityAttributesMetadata> metadataMap = new HashMap<String, CRMEntityAttributesMetadata>();

		CRMEntityAttributesMetadata metadata = null;

		for (EntityAttribute entityAttribute : attrs) {
			metadata = DynamicscrmrestFactory.eINSTANCE.createCRMEntityAttributesMetadata();
			metadata.setDisplayName(entityAttribute.getDisplayName());
			metadata.setChangeable(entityAttribute.getCanBeChanged());
			metadata.setCRMType(entityAttribute.getAttributeType());
			metadata.setEntityLogicalName(entityAttribute.getEntityLogicalName());
			metadata.setPrimaryId(entityAttribute.getIsPrimaryId());
			metadata.setXsdType(MapCRMtoXSD(entityAttribute.getAttributeType(), entityAttribute.getFormat()));
			metadata.setLogicName(entityAttribute.getLogicalName());
			metadata.setValidForCreate(entityAttribute.getIsValidForCreate());
			metadata.setValidForRead(entityAttribute.getIsValidForRead());
			metadata.setValidForUpdate(entityAttribute.getIsValidForUpdate());
			metadata.setRequried(entityAttribute.getRequired());
			metadata.setAttributeOf(entityAttribute.getAttributeOf());
			metadata.setSchemaName(entityAttribute.getSchemaName());
			// AsInput and AsOutput always start as false for freshly downloaded metadata; they do
			// not come from the service.
			metadata.setAsInput(false);
			metadata.setAsOutput(false);
			metadata.setMultipleTargets(entityAttribute.getMultipleTargets());
			metadata.setTarget(entityAttribute.getTarget());
			metadata.setFormat(entityAttribute.getFormat());
			metadata.setIsCustomAttribute(entityAttribute.getIsCustomAttribute());

			// If two attributes share a logical name, the later one in the list wins.
			metadataMap.put(metadata.getLogicName(), metadata);
		}

		return metadataMap;
	}

	/**
	 * Maps a CRM attribute type name to an XSD simple type name by comparing it, trimmed and
	 * ignoring case, with AttributeTypeCode values in a fixed order. For example, a type equal to
	 * PICKLIST's value gives "integer", and DateTime gives "date" or "dateTime" depending on
	 * format. crmType must be non-null, because it is trimmed before any comparison.
	 */
	protected static String MapCRMtoXSD(String crmType, String format) {
		if (AttributeTypeCode.BIGINT.value().equalsIgnoreCase(crmType.trim())) {
			return "long";
		} else if (AttributeTypeCode.BOOLEAN.value().equalsIgnoreCase(crmType.trim())) {
			return "boolean";
		} else if (AttributeTypeCode.CALENDARRULES.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.PARTYLIST.value().equalsIgnoreCase(crmType.trim())) {
			// Calendar-rule and party-list types fall back to "string", and a notice is printed to
			// standard error.
			System.err.println("Need research more");
			return "string";
		} else if (AttributeTypeCode.CUSTOMER.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.ENTITYNAME.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.LOOKUP.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.MEMO.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.OWNER.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.UNIQUEIDENTIFIER.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.STRING.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.VIRTUAL.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.IMAGE.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.MANAGEDPROPERTY.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.MULTISELECTPICKLIST.value().equalsIgnoreCase(crmType.trim())) {

			return "string";
		} else if (AttributeTypeCode.DATETIME.value().equalsIgnoreCase(crmType.trim())) {
			// The format is consulted only for DateTime types, and is trimmed there, so it must be
			// non-null in that case. A format equal to DATEONLY's value gives "date", and anything
			// else gives "dateTime".
			if (AttributeTypeCode.DATEONLY.value().equalsIgnoreCase(format.trim())) {
				return "date";
			} else {
				return "dateTime";
			}
		} else if (AttributeTypeCode.DECIMAL.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.MONEY.value().equals(crmType)) {
			return "decimal";
		} else if (AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType.trim())) {
			return "double";
		} else if (AttributeTypeCode.INTEGER.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.PICKLIST.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.STATE.value().equalsIgnoreCase(crmType.trim())
				|| AttributeTypeCode.STATUS.value().equalsIgnoreCase(crmType.trim())) {
			return "integer";
		} else {
			// Any unmatched type is reported on standard error and mapped to "string", so every
			// call returns a usable XSD type name.
			System.err.println("********Mapping Error:\t" + crmType + "\t***********");
			return "string";
		}
	}

}
