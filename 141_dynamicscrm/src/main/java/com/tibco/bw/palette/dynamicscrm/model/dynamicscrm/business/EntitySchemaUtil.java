/*
 * Fetches an entity's attribute metadata from a Dynamics CRM organization service and turns each
 * attribute into a CRMEntityAttributesMetadata keyed by logical name. It then stores the result as
 * an XML file that readFromFile can parse back into the same kind of map. downloadAndSave drives
 * the path: service lookup, conversion through serializeCRMEntityMetadata (which uses MapCRMtoXSD
 * to pick an XSD type name), then writing through serializeCRMEntitiyMetadataToXml. Writer and
 * reader share one layout: a Metadata root holding EntityMetadata elements, each with fifteen
 * text-only children in a fixed order and no whitespace between tags. The reader steps through
 * events by counting on exactly that layout.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.business;

import com.microsoft.schemas.xrm._2011.metadata.AttributeMetadata;
import com.microsoft.schemas.xrm._2011.metadata.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl.CRMEntityAttributesMetadataImpl;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.ServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Holds only static methods and no fields, so the methods share nothing but the file format;
 * readFromFile needs a file in the layout that serializeCRMEntitiyMetadataToXml writes.
 */
public class EntitySchemaUtil {
	
/**
 * Returns the converted map and, as a side effect, overwrites targetPath with its XML form; only
 * failures from the service lookup or the attribute query surface as DynamicsCRMException.
 */
public static Map<String, CRMEntityAttributesMetadata> downloadAndSave(DynamicsCRMConnection connection, String entityName, String targetPath) throws DynamicsCRMException{
		XRMOrganizationService service = ServiceFactoryWrap.getOrganizationService(connection);
		// The raw attribute list goes straight into serializeCRMEntityMetadata, which reads
		// display names, required levels and type codes from every entry.
		List<AttributeMetadata> attrs = service.getEntityAttributes(entityName);
		
		
		 Map<String, CRMEntityAttributesMetadata> CRMEntityAttributesMetadataMap = serializeCRMEntityMetadata(attrs, entityName);	

	
		
		// serializeCRMEntityMetadata always returns a new map, so the file is written even for
		// zero attributes, giving a Metadata element with no children.
		if(CRMEntityAttributesMetadataMap != null){
			serializeCRMEntitiyMetadataToXml(CRMEntityAttributesMetadataMap, targetPath);
		}
		
	// Returned even when writing the file failed, because the writer prints its IO and XML errors
	// instead of throwing them.
	return CRMEntityAttributesMetadataMap;
	}

	/**
	 * Writes one EntityMetadata element per map entry, with the fifteen children in the order
	 * readFromFile expects; any change to names or order here must be matched in the reader's
	 * branches and its iteration count.
	 */
	private static void serializeCRMEntitiyMetadataToXml(
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap, String targetPath) {
		
		
		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		FileWriter fw = null;
		XMLStreamWriter xsw = null;
		Writer writer = null;

		final String METADATA_NODE_NAME = "Metadata";
		final String ENTITY_METADATA_NODE_NAME = "EntityMetadata";

		try {
			// Missing parent directories are created first; a bare file name has a null parent, so
			// the mkdirs step is skipped for it.
			File file = new File(targetPath);
			if(!file.exists()){
				if (file.getParent() != null && !("").equals(file.getParent())) {
					new File(file.getParent()).mkdirs();
				}
				file.createNewFile();
			}
			// FileOutputStream truncates an existing file, so each call replaces the previous
			// contents instead of appending.
			writer = new OutputStreamWriter(new FileOutputStream(targetPath), "UTF-8");
			
			xsw = xof.createXMLStreamWriter(writer);
			// <?xml
			xsw.writeStartDocument();

			// <Metadata>
			xsw.writeStartElement(METADATA_NODE_NAME);

			// Entries come out in HashMap order, not the order the service returned them; the
			// reader keys by logical name, so order does not matter on the way back.
			for (String key : cRMEntityAttributesMetadataMap.keySet()) {
				CRMEntityAttributesMetadata cRMEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(key);
				// <EntityMetadata>
				xsw.writeStartElement(ENTITY_METADATA_NODE_NAME);
				
				// <AttributeOf>
				xsw.writeStartElement("AttributeOf");
				// A null or blank AttributeOf is written as the text null so the element always
				// has a text event, which the reader's fixed next/getText/next/next pattern relies
				// on.
				if(cRMEntityAttributesMetadata.getAttributeOf()==null ||("").equals(cRMEntityAttributesMetadata.getAttributeOf().trim())){
					xsw.writeCharacters("null");
				}else{
					xsw.writeCharacters(cRMEntityAttributesMetadata.getAttributeOf());
				}
				// </AttributeOf>
				xsw.writeEndElement();
				
				// <CRMType>
				xsw.writeStartElement("CRMType");
				// Written as-is with no placeholder, unlike AttributeOf and DisplayName.
				xsw.writeCharacters(cRMEntityAttributesMetadata.getCRMType());
				// </CRMType>
				xsw.writeEndElement();

				// <DisplayName>
				xsw.writeStartElement("DisplayName");
				if(cRMEntityAttributesMetadata.getDisplayName()== null ||("").equals(cRMEntityAttributesMetadata.getDisplayName().trim())){
					xsw.writeCharacters("null");
				}else{
					xsw.writeCharacters(cRMEntityAttributesMetadata.getDisplayName());
				}
				// </DisplayName>
				xsw.writeEndElement();

				// <EntityLogicalName>
				xsw.writeStartElement("EntityLogicalName");
				xsw.writeCharacters(cRMEntityAttributesMetadata.getEntityLogicalName());
				// </EntityLogicalName>
				xsw.writeEndElement();
				
				// <LogicalName>
				xsw.writeStartElement("LogicalName");
				xsw.writeCharacters(cRMEntityAttributesMetadata.getLogicName());
				// </LogicalName>
				xsw.writeEndElement();
				
				// <Required>
				xsw.writeStartElement("Required");
				xsw.writeCharacters(cRMEntityAttributesMetadata.getRequried());
				// </Required>
				xsw.writeEndElement();
				
				// <SchemaName>
				xsw.writeStartElement("SchemaName");
				xsw.writeCharacters(cRMEntityAttributesMetadata.getSchemaName());
				// </SchemaName>
				xsw.writeEndElement();

				// <XSDType>
				xsw.writeStartElement("XSDType");
				xsw.writeCharacters(cRMEntityAttributesMetadata.getXsdType());
				// </XSDType>
				xsw.writeEndElement();
				
				// <AsInput>
				xsw.writeStartElement("AsInput");
				// String.valueOf gives the text true or false; the reader treats exactly true as
				// true and any other text as false.
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isAsInput()));
				// </AsInput>
				xsw.writeEndElement();
				
				// <AsOutput>
				xsw.writeStartElement("AsOutput");
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isAsOutput()));
				// </AsOutput>
				xsw.writeEndElement();
				
				// <Changeable>
				xsw.writeStartElement("Changeable");
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isChangeable()));
				// </Changeable>
				xsw.writeEndElement();
				
				// <IsPrimaryID>
				xsw.writeStartElement("IsPrimaryID");
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isPrimaryId()));
				// </IsPrimaryID>
				xsw.writeEndElement();
				
				// <ValidForCreate>
				xsw.writeStartElement("ValidForCreate");
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isValidForCreate()));
				// </ValidForCreate>
				xsw.writeEndElement();
				
				// <ValidForRead>
				xsw.writeStartElement("ValidForRead");
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isValidForRead()));
				// </ValidForRead>
				xsw.writeEndElement();
				
				// <ValidForUpdate>
				xsw.writeStartElement("ValidForUpdate");
				xsw.writeCharacters(String.valueOf(cRMEntityAttributesMetadata.isValidForUpdate()));
				// </ValidForUpdate>
				xsw.writeEndElement();

				// </EntityMetadata>
				xsw.writeEndElement();
			}

			// </Metadata>
			xsw.writeEndElement();
			// end of document
			xsw.writeEndDocument();

		} catch (XMLStreamException xex) {
			// Errors are only printed, so callers cannot tell that the file is incomplete or
			// missing.
			xex.printStackTrace();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} finally {
			// The stream writer is closed first so its buffered output is flushed before the
			// OutputStreamWriter and file stream close.
			if (xsw != null) {
				try {
					xsw.close();
				} catch (XMLStreamException e) {
				}
			}

			// XMLStreamWriter.close() leaves the underlying stream open
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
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
	 * Parses a file written by serializeCRMEntitiyMetadataToXml into a map keyed by logical name.
	 * It returns null if the file cannot be opened, and a possibly partial map if the XML is
	 * malformed partway through.
	 */
	public static Map<String, CRMEntityAttributesMetadata> readFromFile(String targetPath) {
        
		Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = null;
        XMLInputFactory xif = XMLInputFactory.newInstance();
        // Coalescing delivers each element's text as a single event. That way the one
        // reader.next() before getText returns the whole value, even when escaped characters such
        // as &amp; would otherwise split it.
        xif.setProperty("javax.xml.stream.isCoalescing", true);
        // Turning off DTDs and external entities keeps the parser from fetching or expanding
        // anything outside the file itself.
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

        FileInputStream fr = null;
        XMLStreamReader reader = null;

        try {
            fr = new FileInputStream(targetPath);
            reader = xif.createXMLStreamReader(fr, "UTF-8");
            
            // Created only after the file opened, so a FileNotFoundException leaves the result
            // null rather than empty.
            cRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();

            while (reader.hasNext()) {
                int next = reader.next();
                switch (next) {
                case (XMLStreamReader.START_ELEMENT):
                    String localName = reader.getLocalName();
                    // The two wrapper elements carry no data; this break leaves the switch and the
                    // outer loop advances to the next event.
                    if ("Metadata".equals(localName) || "EntityMetadata".equals(localName)) {
                    	// Skip this step
                        break;
                    } else{
                    	// Reached on the first child of an EntityMetadata, which the writer always
                    	// makes AttributeOf, with the reader still on its start tag.
                    	CRMEntityAttributesMetadata cRMEntityAttributesMetadata = new CRMEntityAttributesMetadataImpl();
                    	// Fifteen passes match the fifteen children each EntityMetadata holds.
                    	// Each pass consumes one child and leaves the reader on the next child's
                    	// start tag; after the fifteenth it sits on the closing EntityMetadata
                    	// tag, and the outer loop moves on from there.
                    	for(int i=0;i<15;i++){
                    		 String currentlocalName = reader.getLocalName();
                    		 if("AsInput".equals(currentlocalName)){
                    			 // Each branch moves to the text event, reads it, then steps past
                    			 // the end tag and onto the next sibling; this only works because
                    			 // the writer puts no whitespace between tags.
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 // Only the exact trimmed text true sets the flag; false, an empty
                    			 // value or any other text gives false.
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setAsInput(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setAsInput(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("AsOutput".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setAsOutput(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setAsOutput(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("AttributeOf".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 // A value stored as the placeholder null comes back as the
                    			 // four-letter string, not as a Java null.
                    			 cRMEntityAttributesMetadata.setAttributeOf(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("Changeable".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setChangeable(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setChangeable(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("CRMType".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setCRMType(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("DisplayName".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setDisplayName(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("EntityLogicalName".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setEntityLogicalName(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("LogicalName".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setLogicName(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("IsPrimaryID".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setPrimaryId(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setPrimaryId(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("Required".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setRequried(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("SchemaName".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setSchemaName(text);
                    			 reader.next();
                    			 reader.next();
                    		 }else if("ValidForCreate".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setValidForCreate(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setValidForCreate(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("ValidForRead".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setValidForRead(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setValidForRead(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("ValidForUpdate".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 if("true".equals(text)){
                    				 cRMEntityAttributesMetadata.setValidForUpdate(true);
                    			 }else{
                    				 cRMEntityAttributesMetadata.setValidForUpdate(false);
                    			 }
                    			 reader.next();
                    			 reader.next();
                    		 }else if("XSDType".equals(currentlocalName)){
                    			 reader.next();
                    			 String text = reader.getText().trim();
                    			 cRMEntityAttributesMetadata.setXsdType(text);
                    			 reader.next();
                    			 reader.next();
                    		 }
                    		 
                    	}
                    	 // Keyed by logical name like the map written out, so a repeated logical
                    	 // name keeps only the last entry read.
                    	 cRMEntityAttributesMetadataMap.put(cRMEntityAttributesMetadata.getLogicName(), cRMEntityAttributesMetadata);
                    	
                    }
                    break;
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XMLStreamException e) {
            // Entries parsed before the error stay in the returned map.
            e.printStackTrace();
            
        } finally {
            if (reader != null) {
                try {
                	reader.close();
                } catch (XMLStreamException e) {
                    e.printStackTrace();
                }
            }
            // XMLStreamReader.close() leaves the underlying reader open
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }

        }
        // Null only when the file could not be opened; otherwise a map with one entry per distinct
        // logical name read.
        return cRMEntityAttributesMetadataMap;
        
    }

	/**
	 * Copies the fields the palette needs from each AttributeMetadata into a model object. The XSD
	 * type is derived from the CRM type code, and both direction flags start false.
	 */
	private static Map<String, CRMEntityAttributesMetadata> serializeCRMEntityMetadata(List<AttributeMetadata> attrs,String EntityLogicName) {
		
		Map<String, CRMEntityAttributesMetadata> CRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();
		
	
		
		for(AttributeMetadata currentAttributeMetadata : attrs){
			CRMEntityAttributesMetadata CRMEntityAttributesMetadata = DynamicscrmFactory.eINSTANCE.createCRMEntityAttributesMetadata();
			// A missing user-localized label becomes the text null, the same placeholder the file
			// writer uses for blank display names.
			if(currentAttributeMetadata.getDisplayName().getUserLocalizedLabel()==null){
				CRMEntityAttributesMetadata.setDisplayName("null");
			}else{
				CRMEntityAttributesMetadata.setDisplayName(currentAttributeMetadata.getDisplayName().getUserLocalizedLabel().getLabel());
			}
			// Changeable reflects whether the required level can be changed, not whether the
			// attribute value itself is updatable.
			CRMEntityAttributesMetadata.setChangeable(currentAttributeMetadata.getRequiredLevel().isCanBeChanged());
			CRMEntityAttributesMetadata.setCRMType(currentAttributeMetadata.getAttributeType().value());
			CRMEntityAttributesMetadata.setEntityLogicalName(currentAttributeMetadata.getEntityLogicalName());
			CRMEntityAttributesMetadata.setPrimaryId(currentAttributeMetadata.isIsPrimaryId());
			// Derived from the same type code stored as CRMType; for example, a Money attribute
			// gets decimal and a Picklist gets integer.
			CRMEntityAttributesMetadata.setXsdType(MapCRMtoXSD(currentAttributeMetadata.getAttributeType().value()));
			CRMEntityAttributesMetadata.setLogicName(currentAttributeMetadata.getLogicalName());
			CRMEntityAttributesMetadata.setValidForCreate(currentAttributeMetadata.isIsValidForCreate());
			CRMEntityAttributesMetadata.setValidForRead(currentAttributeMetadata.isIsValidForRead());
			CRMEntityAttributesMetadata.setValidForUpdate(currentAttributeMetadata.isIsValidForUpdate());
			// Stores the required level's enum value string, which is written to and read back
			// from the file unchanged.
			CRMEntityAttributesMetadata.setRequried(currentAttributeMetadata.getRequiredLevel().getValue().value());
			CRMEntityAttributesMetadata.setAttributeOf(currentAttributeMetadata.getAttributeOf());
			CRMEntityAttributesMetadata.setSchemaName(currentAttributeMetadata.getSchemaName());
			// Both flags start false for every attribute here; they appear in the file so that set
			// values can be read back.
			CRMEntityAttributesMetadata.setAsInput(false);
			CRMEntityAttributesMetadata.setAsOutput(false);
			
			
			// Keyed by logical name, so an attribute repeating an earlier logical name replaces
			// it.
			CRMEntityAttributesMetadataMap.put(CRMEntityAttributesMetadata.getLogicName(), CRMEntityAttributesMetadata);
			
		}
		
		return CRMEntityAttributesMetadataMap;
	}

	/**
	 * Maps a CRM attribute type code string to an XSD simple type name by comparing the trimmed
	 * input against each AttributeTypeCode value in turn. Every unmatched code falls back to
	 * string; a null argument throws NullPointerException at the first trim.
	 */
	protected static String MapCRMtoXSD(String CRM) {
		if (AttributeTypeCode.BIG_INT.value().equals(CRM.trim())) {
			return "long";
		} else if (AttributeTypeCode.BOOLEAN.value().equals(CRM.trim())) {
			return "boolean";
		} else if (AttributeTypeCode.CALENDAR_RULES.value().equals(CRM.trim())) {
			// Calendar rules and party lists are given string, with a note printed to standard
			// error each time.
			System.err.println("Need research more");
			return "string";
		} else if (AttributeTypeCode.PARTY_LIST.value().equals(CRM.trim())) {
			System.err.println("Need research more");
			return "string";
		} else if (AttributeTypeCode.CUSTOMER.value().equals(CRM.trim())||AttributeTypeCode.ENTITY_NAME.value().equals(CRM.trim())||AttributeTypeCode.LOOKUP.value().equals(CRM.trim())||
				AttributeTypeCode.MEMO.value().equals(CRM.trim())||AttributeTypeCode.OWNER.value().equals(CRM.trim())||AttributeTypeCode.UNIQUEIDENTIFIER.value().equals(CRM.trim())||
				AttributeTypeCode.STRING.value().equals(CRM.trim())||AttributeTypeCode.VIRTUAL.value().equals(CRM.trim())||AttributeTypeCode.MANAGED_PROPERTY.value().equals(CRM.trim())) {
			// Reference-like, text and identifier types all become string; for example, a Lookup
			// or Uniqueidentifier code returns string.
			return "string";
		} else if (AttributeTypeCode.DATE_TIME.value().equals(CRM.trim())) {
			return "dateTime";
		} else if (AttributeTypeCode.DECIMAL.value().equals(CRM.trim())||AttributeTypeCode.MONEY.value().equals(CRM.trim())) {
			return "decimal";
		} else if (AttributeTypeCode.DOUBLE.value().equals(CRM.trim())) {
			return "double";
		} else if (AttributeTypeCode.INTEGER.value().equals(CRM.trim())||AttributeTypeCode.PICKLIST.value().equals(CRM.trim())||
				AttributeTypeCode.STATE.value().equals(CRM.trim())||AttributeTypeCode.STATUS.value().equals(CRM.trim())) {
			// Option-set style codes such as Picklist, State and Status map to integer along with
			// plain Integer.
			return "integer";
		} else {
			// Any type code not listed above is reported on standard error and still given string,
			// so the caller always gets a usable type name.
			System.err.println("********Mapping Error:\t"+CRM+"\t***********");
			return "string";
		}
	}

}
