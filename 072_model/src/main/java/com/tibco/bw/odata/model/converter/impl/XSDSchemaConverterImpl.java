/*
 * Turns one OData schema into an XML Schema document by sending start and end element events to an
 * XSDSchemaWriter. The public convert works out the target namespace and its prefix, reserves
 * prefixes for referenced schemas, and opens the schema element with its prefix mappings. It then
 * writes imports, followed by primitive types, type definitions, enum types, complex types and
 * entity types in that order, and closes the document in a finally block. Every overload shares
 * the two maps odataNsToXSDNsMap and xsdNsToPrefixMap, which getXSDNamespace and getXSDPrefix fill
 * on demand, so a prefix chosen for a namespace is reused wherever later types and properties
 * refer to it.
 */
package com.tibco.bw.odata.model.converter.impl;

import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.converter.XSDSchemaConverter;
import com.tibco.bw.odata.model.converter.XSDSchemaWriter;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Converts an OData schema into an XML Schema written through an {@link XSDSchemaWriter}.
 */
public class XSDSchemaConverterImpl implements XSDSchemaConverter {
	
	/**
	 * Prefix that startDocument binds to the target namespace, and the default that convert passes
	 * to getXSDPrefix for that namespace, so the target namespace gets "tns" unless the map
	 * already gives it another prefix.
	 */
	protected static String TNS_PREFIX = "tns";
	/**
	 * Both XSD prefix constants are empty, so schema elements get unprefixed qNames such as
	 * "simpleType", which sit in the XML Schema namespace through the default xmlns attribute that
	 * startDocument writes; XSD_PREFIX is also the prefix handed to getXSDTypeName.
	 */
	protected static String XSD_PREFIX = "";
	protected static String XSD_PREFIX_COLON = "";
	/**
	 * Joined to a primitive type name before the XSD lookup, so a primitive type named "Int32" is
	 * looked up as "Edm.Int32".
	 */
	protected static String EDM_ALIAS = "Edm";
	protected static String EDM_PREFIX = "edm";

	/**
	 * When true, convert writes no import for the edm namespace; both flags are also passed on to
	 * getXSDTypeName each time a primitive type name is mapped.
	 */
	protected boolean preferXSDSimpleTypeForODataPrimitiveType = true;
	protected boolean preferXSDSchemaForODataPrimitiveType = false;

	@Override
	public boolean isPreferXSDSimpleTypeForODataPrimitiveType()
	{
		return preferXSDSimpleTypeForODataPrimitiveType;
	}

	@Override
	public void setPreferXSDSimpleTypeForODataPrimitiveType(boolean preferXSDSimpleTypeForODataPrimitiveType)
	{
		this.preferXSDSimpleTypeForODataPrimitiveType = preferXSDSimpleTypeForODataPrimitiveType;
	}

	@Override
	public boolean isPreferXSDSchemaForODataPrimitiveType()
	{
		return preferXSDSchemaForODataPrimitiveType;
	}

	@Override
	public void setPreferXSDSchemaForODataPrimitiveType(boolean preferXSDSchemaForODataPrimitiveType)
	{
		this.preferXSDSchemaForODataPrimitiveType = preferXSDSchemaForODataPrimitiveType;
	}

	/**
	 * Rejects a null writer or schema with IllegalArgumentException, and replaces a null map with
	 * a new empty HashMap. Maps the caller passes in are changed in place, so afterwards they hold
	 * every namespace and prefix this run assigned. Each SAXException from the writer is wrapped
	 * in an IOException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void convert(XSDSchemaWriter writer, Schema schema, Map<String, String> odataNsToXSDNsMap, Map<Schema, String> odataSchemaToFileLocationMap, Map<String, String> xsdNsToPrefixMap)
		throws IOException 
	{
		if (writer == null) {
			throw new IllegalArgumentException("XSDSchemaWriter is null.");
		}
		if (schema == null) {
			throw new IllegalArgumentException("OData Schema is null.");
		}
		if (odataNsToXSDNsMap == null) {
			odataNsToXSDNsMap = new HashMap<String, String>();
		}
		if (odataSchemaToFileLocationMap == null) {
			odataSchemaToFileLocationMap = new HashMap<Schema, String>();
		}
		if (xsdNsToPrefixMap == null) {
			xsdNsToPrefixMap = new HashMap<String, String>();
		}
		String xsdPrefix;
		String odataSchemaNamespace = schema.getNamespace();

		// When the map has no entry, getXSDNamespace maps an OData namespace to itself, so a
		// schema with namespace "My.Ns" targets "My.Ns".
		String xsdSchemaNamespace = getXSDNamespace(odataSchemaNamespace, odataNsToXSDNsMap);
		xsdPrefix = getXSDPrefix(xsdNsToPrefixMap, xsdSchemaNamespace, TNS_PREFIX);
		
		// reserve a prefix for every referenced namespace before the prefix mappings are written
		List<Schema> referencedSchemas = getReferencedSchemas(schema, false, true);
		for (Iterator<Schema> referencedIterator = referencedSchemas.iterator(); referencedIterator.hasNext(); ) {
			Schema currReferencedSchema = referencedIterator.next();
			String currODataNamespace = currReferencedSchema.getNamespace();

			String currXSDNamespace = getXSDNamespace(currODataNamespace, odataNsToXSDNsMap);
			// The return value is ignored because the call is made only to store a prefix in
			// xsdNsToPrefixMap: an existing one, "edm" or "edmx" for the OData namespaces, or else
			// the first free "ns0", "ns1" and so on.
			getXSDPrefix(xsdNsToPrefixMap, currXSDNamespace, null);
		}

		// The outer finally makes endDocument close the schema element and the document even when
		// writing the body throws.
		try {
			try {
				// startDocument has to run before any import, because the prefix mappings and the
				// schema start element must come before its children.
				startDocument(writer, xsdSchemaNamespace, xsdNsToPrefixMap);

				for (Schema currReferencedSchema : referencedSchemas) {
					String odataNamespace = currReferencedSchema.getNamespace();
					String xsdNamespace = getXSDNamespace(odataNamespace, odataNsToXSDNsMap);
					// A null namespace becomes "" so that the import still gets a namespace
					// attribute value.
					if (xsdNamespace == null) {
						xsdNamespace = "";
					}
					// With the simple-type preference on, the edm namespace is given no import at
					// all, whatever location is known for it.
					if (preferXSDSimpleTypeForODataPrimitiveType && "http://docs.oasis-open.org/odata/ns/edm".equals(xsdNamespace)) {
						continue;
					}

					// A location given by the caller is written as schemaLocation. Without one, if
					// the Edmx containing this schema has a reference including that namespace
					// with a URI beginning with "http", the import is skipped. In every other case
					// an import with only a namespace attribute is written.
					String location = odataSchemaToFileLocationMap.get(currReferencedSchema);
					if (location == null) {
						String referenceLocation = getReferenceLocation(schema, currReferencedSchema, true);
						if (referenceLocation != null) {
							continue;
						}
					}

					createXSDImport(writer, xsdNamespace, location);
				}
	
				// Each group of types is converted in its own try block, and any SAXException
				// becomes an IOException. Within a group, types are written in the order the
				// schema's list holds them.
				try {
					EList<PrimitiveType> primitiveTypes = schema.getPrimitiveTypes();
					for (PrimitiveType primitiveType : primitiveTypes) {
						convert(writer, xsdSchemaNamespace, xsdPrefix, primitiveType, odataNsToXSDNsMap, xsdNsToPrefixMap);
					}
				} catch (SAXException e) {
					throw new IOException(e);
				}
	
				try {
					EList<TypeDefinition> typeDefinitions = schema.getTypeDefinitions();
					for (TypeDefinition typeDefinition : typeDefinitions) {
						convert(writer, xsdSchemaNamespace, xsdPrefix, typeDefinition, odataNsToXSDNsMap, xsdNsToPrefixMap);
					}
				} catch (SAXException e) {
					throw new IOException(e);
				}
	
				try {
					EList<EnumType> enumTypes = schema.getEnumTypes();
					for (EnumType enumType : enumTypes) {
						convert(writer, xsdSchemaNamespace, xsdPrefix, enumType, odataNsToXSDNsMap, xsdNsToPrefixMap);
					}
				} catch (SAXException e) {
					throw new IOException(e);
				}
	
				try {
					EList<ComplexType> complexTypes = schema.getComplexTypes();
					for (ComplexType complexType : complexTypes) {
						convert(writer, xsdSchemaNamespace, xsdPrefix, complexType, odataNsToXSDNsMap, xsdNsToPrefixMap);
					}
				} catch (SAXException e) {
					throw new IOException(e);
				}
	
				try {
					EList<EntityType> entityTypes = schema.getEntityTypes();
					for (EntityType entityType : entityTypes) {
						convert(writer, xsdSchemaNamespace, xsdPrefix, entityType, odataNsToXSDNsMap, xsdNsToPrefixMap);
					}
				} catch (SAXException e) {
					throw new IOException(e);
				}
			} catch (SAXException e) {
				throw new IOException(e);
			}
		} finally {
			try {
				endDocument(writer);
			} catch (SAXException e) {
				throw new IOException(e);
			}
		}
	}

	/**
	 * Writes a named simpleType restricting the XSD type that getXSDSimpleTypeName finds for the
	 * qualified name; for example "Int32" is looked up as "Edm.Int32". The base gets
	 * XSD_PREFIX_COLON in front, which is empty, so it is unprefixed.
	 */
	protected void convert(XSDSchemaWriter writer, String xsdTargetNamespace, String xsdSchemaPrefix, PrimitiveType primitiveType, Map<String, String> odataNStoXSDNsMap, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{		
		if (primitiveType == null) {
			return;
		}
		String name = primitiveType.getName();
		
		String xsdSimpleTypeName = ODataNamingHelper.INSTANCE.getXSDSimpleTypeName(EDM_ALIAS + "." + name);
	
		AttributesImpl atts1 = new AttributesImpl();
	    // "CNAME" is the string passed as the SAX attribute type for every attribute this class
	    // writes.
	    atts1.addAttribute("", "name", "name", "CNAME", name);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", XSD_PREFIX_COLON + "simpleType", atts1);
				
		AttributesImpl atts2 = new AttributesImpl();
		atts2.addAttribute("", "base", "base", "CNAME", XSD_PREFIX_COLON + xsdSimpleTypeName);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "restriction", XSD_PREFIX_COLON + "restriction", atts2);

		writer.endElement("http://www.w3.org/2001/XMLSchema", "restriction", XSD_PREFIX_COLON + "restriction");
		writer.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", XSD_PREFIX_COLON + "simpleType");
	}

	/**
	 * Writes a named simpleType restricting the XSD type mapped from the underlying primitive
	 * type, with a maxLength facet when one is set.
	 */
	protected void convert(XSDSchemaWriter writer, String xsdTargetNamespace, String xsdSchemaPrefix, TypeDefinition typeDefinition, Map<String, String> odataNStoXSDNsMap, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{
		if (typeDefinition == null) {
			return;
		}
		String name = typeDefinition.getName();
		String xsdElementName = name;

		PrimitiveType baseType = typeDefinition.getUnderlyingType();

		String baseTypeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(typeDefinition, baseType);
		// getXSDTypeName returns a two-element array, with the prefix at index 0 and the local
		// name at index 1; both hang on the two preference flags.
		String[] xsdTypeNameResult = ODataNamingHelper.INSTANCE.getXSDTypeName(baseTypeQualifiedName, preferXSDSimpleTypeForODataPrimitiveType, preferXSDSchemaForODataPrimitiveType,
																			   XSD_PREFIX, EDM_PREFIX);
		String baseXSDTypePrefix = xsdTypeNameResult[0];
		String baseXSDTypeName = xsdTypeNameResult[1];
		
		// The facet is written unless the transient property "maxlength_unspecified" is
		// Boolean.TRUE. A missing or non-TRUE value counts as specified, and getMaxLength is then
		// written as is, so 40 becomes value="40".
		boolean isMaxLengthSpecified = !Boolean.TRUE.equals(typeDefinition.getTransientProperty("maxlength_unspecified"));
		long maxLength = typeDefinition.getMaxLength();
		
		AttributesImpl atts1 = new AttributesImpl();
	    atts1.addAttribute("", "name", "name", "CNAME", xsdElementName);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", XSD_PREFIX_COLON + "simpleType", atts1);
	
		AttributesImpl atts2 = new AttributesImpl();
		// A null or empty prefix leaves the bare local name; otherwise the two are joined with a
		// colon, so prefix "p" and name "n" give "p:n".
		String base = (baseXSDTypePrefix != null && !baseXSDTypePrefix.isEmpty()) ? (baseXSDTypePrefix + ":" + baseXSDTypeName) : baseXSDTypeName;
		atts2.addAttribute("", "base", "base", "CNAME", base);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "restriction", XSD_PREFIX_COLON + "restriction", atts2);

		if (isMaxLengthSpecified) {
			AttributesImpl atts3 = new AttributesImpl();
		    atts3.addAttribute("", "value", "value", "CNAME", "" + maxLength);
			writer.startElement("http://www.w3.org/2001/XMLSchema", "maxLength", XSD_PREFIX_COLON + "maxLength", atts3);
		    writer.endElement("http://www.w3.org/2001/XMLSchema", "maxLength", XSD_PREFIX_COLON + "maxLength");
		}

		writer.endElement("http://www.w3.org/2001/XMLSchema", "restriction", XSD_PREFIX_COLON + "restriction");
		writer.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", XSD_PREFIX_COLON + "simpleType");
	}

	/**
	 * Writes a named simpleType restricting the mapped underlying type, with one enumeration facet
	 * per member. Each facet carries the member's name, and the facets follow the member list
	 * order.
	 */
	protected void convert(XSDSchemaWriter writer, String xsdTargetNamespace, String xsdSchemaPrefix, EnumType enumType, Map<String, String> odataNStoXSDNsMap, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{
		if (enumType == null) {
			return;
		}
		String name = enumType.getName();
		String xsdElementName = name;

		PrimitiveType baseType = enumType.getUnderlyingType();

		String baseTypeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(enumType, baseType);
		String[] xsdTypeNameResult = ODataNamingHelper.INSTANCE.getXSDTypeName(baseTypeQualifiedName, preferXSDSimpleTypeForODataPrimitiveType, preferXSDSchemaForODataPrimitiveType,
																			   XSD_PREFIX, EDM_PREFIX);
		String baseXSDTypePrefix = xsdTypeNameResult[0];
		String baseXSDTypeName = xsdTypeNameResult[1];
		
		EList<Member> members = enumType.getMembers();
		// The facets are written from this ArrayList copy of the member list, not from the EList
		// itself.
		List<Member> theMembers = new ArrayList<Member>();
		theMembers.addAll(members);
		
		AttributesImpl atts1 = new AttributesImpl();
	    atts1.addAttribute("", "name", "name", "CNAME", xsdElementName);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", XSD_PREFIX_COLON + "simpleType", atts1);
	
		AttributesImpl atts2 = new AttributesImpl();
		String base = (baseXSDTypePrefix != null && !baseXSDTypePrefix.isEmpty()) ? (baseXSDTypePrefix + ":" + baseXSDTypeName) : baseXSDTypeName;
		atts2.addAttribute("", "base", "base", "CNAME", base);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "restriction", XSD_PREFIX_COLON + "restriction", atts2);

		for (Member member : theMembers) {
			String memberName = member.getName();
			AttributesImpl atts = new AttributesImpl();
		    atts.addAttribute("", "value", "value", "CNAME", memberName);
			writer.startElement("http://www.w3.org/2001/XMLSchema", "enumeration", XSD_PREFIX_COLON + "enumeration", atts);
		    writer.endElement("http://www.w3.org/2001/XMLSchema", "enumeration", XSD_PREFIX_COLON + "enumeration");
		}

		writer.endElement("http://www.w3.org/2001/XMLSchema", "restriction", XSD_PREFIX_COLON + "restriction");
		writer.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", XSD_PREFIX_COLON + "simpleType");
	}

	/**
	 * Writes a complexType whose sequence holds one element per property, followed by a global
	 * element of the same name typed by it. When a base type is present, the sequence is wrapped
	 * in complexContent and extension.
	 */
	protected void convert(XSDSchemaWriter writer, String xsdTargetNamespace, String xsdSchemaPrefix, ComplexType complexType, Map<String, String> odataNStoXSDNsMap, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{
		if (complexType == null) {
			return;
		}
		String xsdElementName = complexType.getName();
		String xsdComplexTypeName = xsdElementName;
		
		boolean hasBaseType = false;
		String baseXSDTypePrefix = null;
		String baseXSDTypeName = null;
		ComplexType baseType = complexType.getBaseType();
		if (baseType != null) {
			String baseTypeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(complexType, baseType);
			// The extension is written only when the base's local name resolves. Its prefix comes
			// from getXSDPrefix on the base's schema namespace, which yields the prefix reserved
			// earlier in convert, or tns when the base lives in the target namespace.
			baseXSDTypeName = ODataNamingHelper.INSTANCE.getLocalName(baseTypeQualifiedName);
			if (baseXSDTypeName != null) {
				hasBaseType = true;
			}

			String baseODataSchemaNamespace = ODataNamingHelper.INSTANCE.getSchemaNamespace(complexType, baseType);
			if (baseODataSchemaNamespace != null) {
				String baseXSDNamespace = getXSDNamespace(baseODataSchemaNamespace, odataNStoXSDNsMap);
				baseXSDTypePrefix = getXSDPrefix(xsdNsToPrefixMap, baseXSDNamespace, null);
			}
		}
		
		// The nesting runs complexType, complexContent, extension, sequence, and the ends below
		// close in reverse order. createSequence is false because the sequence is opened
		// separately so that it sits inside the extension.
		startXSDComplexType(writer, xsdComplexTypeName, false);

		if (hasBaseType) {
			startXSDBaseType(writer, baseXSDTypePrefix, baseXSDTypeName);
		}

		startXSDSequence(writer);
		
		EList<Property> properties = complexType.getProperties();
		for (Property property : properties) {
			convert(writer, property, odataNStoXSDNsMap, xsdNsToPrefixMap);
		}

		endXSDSequence(writer);

		if (hasBaseType) {
			endXSDBaseType(writer);
		}

		endXSDComplexType(writer, false);

		// The global element is typed with the target prefix, so a complex type "Address" gives
		// element Address of type "tns:Address".
		createXSDElement(writer, xsdElementName, xsdSchemaPrefix, xsdComplexTypeName);
	}

	/**
	 * Writes the same complexType and global element as for a complex type, then an array wrapper.
	 * For entity "Order" the output is complexType Order, element Order, complexType OrderArray
	 * whose sequence holds element Order of type tns:Order with minOccurs 0 and maxOccurs
	 * unbounded, and element OrderArray of type tns:OrderArray.
	 */
	protected void convert(XSDSchemaWriter writer, String xsdTargetNamespace, String xsdSchemaPrefix, EntityType entityType, Map<String, String> odataNStoXSDNsMap, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{
		if (entityType == null) {
			return;
		}
		String xsdElementName = entityType.getName();
		String xsdComplexTypeName = xsdElementName;
		
		boolean hasBaseType = false;
		String baseXSDTypePrefix = null;
		String baseXSDTypeName = null;
		EntityType baseType = entityType.getBaseType();
		if (baseType != null) {
			String baseTypeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(entityType, baseType);
			baseXSDTypeName = ODataNamingHelper.INSTANCE.getLocalName(baseTypeQualifiedName);
			if (baseXSDTypeName != null) {
				hasBaseType = true;
			}

			String baseODataSchemaNamespace = ODataNamingHelper.INSTANCE.getSchemaNamespace(entityType, baseType);
			if (baseODataSchemaNamespace != null) {
				String baseXSDNamespace = getXSDNamespace(baseODataSchemaNamespace, odataNStoXSDNsMap);
				baseXSDTypePrefix = getXSDPrefix(xsdNsToPrefixMap, baseXSDNamespace, null);
			}
		}
		
		startXSDComplexType(writer, xsdComplexTypeName, false);

		if (hasBaseType) {
			startXSDBaseType(writer, baseXSDTypePrefix, baseXSDTypeName);
		}

		startXSDSequence(writer);
		
		EList<Property> properties = entityType.getProperties();
		for (Property property : properties) {
			convert(writer, property, odataNStoXSDNsMap, xsdNsToPrefixMap);
		}

		endXSDSequence(writer);

		if (hasBaseType) {
			endXSDBaseType(writer);
		}

		endXSDComplexType(writer, false);

		createXSDElement(writer, xsdElementName, xsdSchemaPrefix, xsdComplexTypeName);

		startXSDComplexType(writer, xsdComplexTypeName + "Array", false);
		startXSDSequence(writer);

		AttributesImpl atts = new AttributesImpl();
		atts.addAttribute("", "name", "name", "CNAME", xsdElementName);
		// The type reference gets the target prefix only when that prefix is non-empty, in the
		// same way as createXSDElement.
		atts.addAttribute("", "type", "type", "CNAME", (xsdSchemaPrefix != null && !xsdSchemaPrefix.isEmpty()) ? (xsdSchemaPrefix + ":" + xsdComplexTypeName) : xsdComplexTypeName);
		atts.addAttribute("", "minOccurs", "minOccurs", "CNAME", "0");
		atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", "unbounded");
		writer.startElement("http://www.w3.org/2001/XMLSchema", "element", XSD_PREFIX_COLON + "element", atts);
		writer.endElement("http://www.w3.org/2001/XMLSchema", "element", XSD_PREFIX_COLON + "element");

		endXSDSequence(writer);

		endXSDComplexType(writer, false);

		createXSDElement(writer, xsdElementName + "Array", xsdSchemaPrefix, xsdComplexTypeName + "Array");
	}

	/**
	 * Writes one local element for a property. A CollectionType is unwrapped to its item type, and
	 * the element then gets maxOccurs="unbounded". If no item type is found, a message goes to
	 * standard error and no element is written.
	 */
	protected void convert(XSDSchemaWriter writer, Property property, Map<String, String> odataNStoXSDNsMap, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{
		if (property == null) {
			return;
		}
		boolean isCollection = false;
		boolean isSimpleType = false;
		boolean isPrimitiveType = false;
		
		String name = property.getName();
		Type type = property.getType();
		if (type instanceof CollectionType) {
			type = ((CollectionType)type).getType();
			isCollection = true;
		}
		if (type == null) {
			System.err.println("OData Property '" + property.getName() + "' doesn't reference any OData type.");
			return;
		}
		String xsdElementName = name;

		// Enum types, type definitions and primitive types count as simple, and only simple-typed
		// properties may get a default attribute.
		if ((type instanceof EnumType) || (type instanceof TypeDefinition) || (type instanceof PrimitiveType)) {
			isSimpleType = true;
		}
		if ((type instanceof PrimitiveType)) {
			isPrimitiveType = true;
		}
		
 		String xsdTypePrefix = null;
		String xsdTypeName = null;
		String typeQualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(property, type);
		// Primitive types are mapped by getXSDTypeName under the two flags. Every other type uses
		// its local name with the prefix that getXSDPrefix gives its schema namespace.
		if (isPrimitiveType) {
			String[] xsdTypeNameResult = ODataNamingHelper.INSTANCE.getXSDTypeName(typeQualifiedName, preferXSDSimpleTypeForODataPrimitiveType, preferXSDSchemaForODataPrimitiveType,
				   																   XSD_PREFIX, EDM_PREFIX);
			xsdTypePrefix = xsdTypeNameResult[0];
			xsdTypeName = xsdTypeNameResult[1];
		} else {
			xsdTypeName = ODataNamingHelper.INSTANCE.getLocalName(typeQualifiedName);
	
			String odataSchemaNamespace = ODataNamingHelper.INSTANCE.getSchemaNamespace(property, type);
			if (odataSchemaNamespace != null) {
				String xsdSchemaNamespace = getXSDNamespace(odataSchemaNamespace, odataNStoXSDNsMap);
				xsdTypePrefix = getXSDPrefix(xsdNsToPrefixMap, xsdSchemaNamespace, null);
			}
		}
		
		// nillable="true" is written only when nullability is specified and true; a
		// "nullable_unspecified" value of Boolean.TRUE suppresses it even when isNullable returns
		// true.
		boolean isNullableSpecified = !Boolean.TRUE.equals(property.getTransientProperty("nullable_unspecified"));
		boolean isNullable = property.isNullable();
		String defaultValue = property.getDefaultValue();
		
	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute("", "name", "name", "CNAME", xsdElementName);
	    // The type attribute is left out when no type name resolved, and the element is still
	    // written.
	    if (xsdTypeName != null) {
	    	if (xsdTypePrefix != null && !xsdTypePrefix.isEmpty()) {
		    	atts.addAttribute("", "type", "type", "CNAME", xsdTypePrefix + ":" + xsdTypeName);
	    	} else {
		    	atts.addAttribute("", "type", "type", "CNAME", xsdTypeName);
	    	}
	    }
	    if (isNullableSpecified && isNullable) {
		    atts.addAttribute("", "nillable", "nillable", "CNAME", "true");
	    }
	    if (isCollection) {
		    atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", "unbounded");
	    }
	    // A default value on a property of complex or entity type is dropped, because only simple
	    // types take the attribute.
	    if ((isSimpleType && defaultValue != null)) {
		    atts.addAttribute("", "default", "default", "CNAME", defaultValue);
	    }
		writer.startElement("http://www.w3.org/2001/XMLSchema", "element", XSD_PREFIX_COLON + "element", atts);
		writer.endElement("http://www.w3.org/2001/XMLSchema", "element", XSD_PREFIX_COLON + "element");
	}

	/**
	 * Starts the SAX document and maps TNS_PREFIX to the target namespace. It then declares each
	 * map entry whose namespace and prefix are both non-null, following the map's own iteration
	 * order. Last it opens the schema element with the XML Schema default namespace, the
	 * targetNamespace and elementFormDefault="qualified".
	 */
	protected void startDocument(XSDSchemaWriter writer, String xsdTargetNamespace, Map<String, String> xsdNsToPrefixMap)
		throws SAXException 
	{
		writer.startDocument();
		
		writer.startPrefixMapping(TNS_PREFIX, xsdTargetNamespace);

		for (Iterator<String> nsItor = xsdNsToPrefixMap.keySet().iterator(); nsItor.hasNext(); ) {
			String currXsdNamespace = nsItor.next();
			String currPrefix = xsdNsToPrefixMap.get(currXsdNamespace);
			if (currXsdNamespace != null && currPrefix != null) {
				writer.startPrefixMapping(currPrefix, currXsdNamespace);
			}
		}

		AttributesImpl atts = new AttributesImpl();
		// xmlns is passed as an ordinary attribute so that the unprefixed schema qNames fall in
		// the XML Schema namespace.
		atts.addAttribute("", "xmlns", "xmlns", "CNAME", "http://www.w3.org/2001/XMLSchema");
		atts.addAttribute("", "targetNamespace", "targetNamespace", "CNAME", xsdTargetNamespace);
		atts.addAttribute("", "elementFormDefault", "elementFormDefault", "CNAME", "qualified");
		writer.startElement("http://www.w3.org/2001/XMLSchema", "schema", XSD_PREFIX_COLON + "schema", atts);
	}

	/**
	 * Closes the schema element and ends the SAX document, so it pairs with one earlier
	 * startDocument.
	 */
	protected void endDocument(XSDSchemaWriter writer)
		throws SAXException 
	{
		writer.endElement("http://www.w3.org/2001/XMLSchema", "schema", XSD_PREFIX_COLON + "schema");
		writer.endDocument();
	}
	
	/**
	 * Writes an empty import element; schemaLocation is added only for a non-null location.
	 */
	protected void createXSDImport(XSDSchemaWriter writer, String xsdNamespace, String location)
		throws SAXException 
	{
	    AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "namespace", "namespace", "CNAME", xsdNamespace);
		if (location != null) {
			attrs.addAttribute("", "schemaLocation", "schemaLocation", "CNAME", location);
		}
		writer.startElement("http://www.w3.org/2001/XMLSchema", "import", XSD_PREFIX_COLON + "import", attrs);
		
		writer.endElement("http://www.w3.org/2001/XMLSchema", "import", XSD_PREFIX_COLON + "import");
	}

	/**
	 * Writes a global element declaration. The type attribute is omitted when the type name is
	 * null and is prefixed only when the prefix is non-empty.
	 */
	protected void createXSDElement(XSDSchemaWriter writer, String xsdElementName, String xsdTypePrefix, String xsdTypeName)
		throws SAXException 
	{
	    AttributesImpl atts = new AttributesImpl();
		atts.addAttribute("", "name", "name", "CNAME", xsdElementName);
	    if (xsdTypeName != null) {
	    	if (xsdTypePrefix != null && !xsdTypePrefix.isEmpty()) {
		    	atts.addAttribute("", "type", "type", "CNAME", xsdTypePrefix + ":" + xsdTypeName);
	    	} else {
		    	atts.addAttribute("", "type", "type", "CNAME", xsdTypeName);
	    	}
	    }
		writer.startElement("http://www.w3.org/2001/XMLSchema", "element", XSD_PREFIX_COLON + "element", atts);
		
		writer.endElement("http://www.w3.org/2001/XMLSchema", "element", XSD_PREFIX_COLON + "element");
	}

	/**
	 * With createSequence true, a sequence is also opened inside the complexType, so
	 * endXSDComplexType must be called with the same value to close the elements in balance. The
	 * convert methods here pass false.
	 */
	protected void startXSDComplexType(XSDSchemaWriter writer, String xsdTypeName, boolean createSequence)
		throws SAXException 
	{
		AttributesImpl atts1 = new AttributesImpl();
	    atts1.addAttribute("", "name", "name", "CNAME", xsdTypeName);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "complexType", XSD_PREFIX_COLON + "complexType", atts1);
		
	    if (createSequence) {
	    	startXSDSequence(writer);
	    }
	}

	protected void endXSDComplexType(XSDSchemaWriter writer, boolean createSequence)
		throws SAXException 
	{
	    if (createSequence) {
	    	endXSDSequence(writer);	
	    }		
		writer.endElement("http://www.w3.org/2001/XMLSchema", "complexType", XSD_PREFIX_COLON + "complexType");
	}

	protected void startXSDSequence(XSDSchemaWriter writer)
		throws SAXException 
	{			
		AttributesImpl atts = new AttributesImpl();
		writer.startElement("http://www.w3.org/2001/XMLSchema", "sequence", XSD_PREFIX_COLON + "sequence", atts);
	}

	protected void endXSDSequence(XSDSchemaWriter writer)
		throws SAXException 
	{
		writer.endElement("http://www.w3.org/2001/XMLSchema", "sequence", XSD_PREFIX_COLON + "sequence");
	}

	/**
	 * Opens complexContent and then extension with the resolved base qName; endXSDBaseType closes
	 * them in the reverse order.
	 */
	protected void startXSDBaseType(XSDSchemaWriter writer, String baseXSDSchemaPrefix, String baseXSDTypeName)
		throws SAXException 
	{	
		AttributesImpl atts1 = new AttributesImpl();
		writer.startElement("http://www.w3.org/2001/XMLSchema", "complexContent", XSD_PREFIX_COLON + "complexContent", atts1);
		
	    AttributesImpl atts2 = new AttributesImpl();
		String base = (baseXSDSchemaPrefix != null && !baseXSDSchemaPrefix.isEmpty()) ? (baseXSDSchemaPrefix + ":" + baseXSDTypeName) : baseXSDTypeName;
	    atts2.addAttribute("", "base", "base", "CNAME", base);
		writer.startElement("http://www.w3.org/2001/XMLSchema", "extension", XSD_PREFIX_COLON + "extension", atts2);
	}

	protected void endXSDBaseType(XSDSchemaWriter writer)
		throws SAXException 
	{
		writer.endElement("http://www.w3.org/2001/XMLSchema", "extension", XSD_PREFIX_COLON + "extension");
		writer.endElement("http://www.w3.org/2001/XMLSchema", "complexContent", XSD_PREFIX_COLON + "complexContent");		
	}

	/**
	 * Collects distinct schemas other than the given one from two optional sources: the references
	 * of its containing Edmx, then the schemas of the types it uses. A candidate is dropped when
	 * it equals or is equivalent to the given schema or to one already collected, so the first one
	 * found is kept, and reference-derived schemas come before type-derived ones. convert asks
	 * only for the type-derived ones.
	 */
	public List<Schema> getReferencedSchemas(Schema schema, boolean includeSchemaFromReferences, boolean includeSchemaFromReferencedTypes) {
		List<Schema> resultReferencedSchemas = new ArrayList<Schema>();

		if (includeSchemaFromReferences) {
			Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(schema);

			List<Schema> referencedSchemas = ODataModelHelper.INSTANCE.getReferencedSchemas(edmx);
			for (Schema currReferencedSchema : referencedSchemas) {
				if (!schema.equals(currReferencedSchema) && !ODataNamingHelper.INSTANCE.equivalent(schema, currReferencedSchema)) {
					boolean exist = false;
					for (Schema resultReferencedSchema : resultReferencedSchemas) {
						if (resultReferencedSchema.equals(currReferencedSchema) || ODataNamingHelper.INSTANCE.equivalent(resultReferencedSchema, currReferencedSchema)) {
							exist = true;
							break;
						}
					}
					if (!exist) {
						resultReferencedSchemas.add(currReferencedSchema);
				    }
				}
			}			
		}

		if (includeSchemaFromReferencedTypes) {
			List<Schema> referencedSchemas = ODataModelHelper.INSTANCE.getReferencedSchemasForTypes(schema, true, false);
			for (Schema currReferencedSchema : referencedSchemas) {
				if (!schema.equals(currReferencedSchema) && !ODataNamingHelper.INSTANCE.equivalent(schema, currReferencedSchema)) {
					boolean exist = false;
					for (Schema resultReferencedSchema : resultReferencedSchemas) {
						if (resultReferencedSchema.equals(currReferencedSchema) || ODataNamingHelper.INSTANCE.equivalent(resultReferencedSchema, currReferencedSchema)) {
							exist = true;
							break;
						}
					}
					if (!exist) {
						resultReferencedSchemas.add(currReferencedSchema);
				    }
				}
			}
		}

		return resultReferencedSchemas;		
	}

	/**
	 * Looks up the XSD namespace for an OData namespace. When none is mapped, it stores and
	 * returns the OData namespace itself, so the map grows with each new namespace it sees.
	 */
	protected String getXSDNamespace(String odataSchemaNamespace, Map<String, String> odataNsToXSDNsMap) {
		String xsdSchemaNamespace = odataNsToXSDNsMap.get(odataSchemaNamespace);
		if (xsdSchemaNamespace == null) {
			xsdSchemaNamespace = odataSchemaNamespace; // default maps to itself
			odataNsToXSDNsMap.put(odataSchemaNamespace, xsdSchemaNamespace);
		}		      		
		return xsdSchemaNamespace;
	}

	/**
	 * A null or empty namespace yields "" and nothing is stored. Otherwise the mapped prefix is
	 * returned. If none is mapped, a given default is stored; failing that, the OData edmx and edm
	 * namespaces get "edmx" and "edm", and any other namespace gets the first "ns" plus index not
	 * already among the map's values, so values {tns, ns0} lead to ns1.
	 */
	public String getXSDPrefix(Map<String, String> xsdNsToPrefixMap, String xsdSchemaNamespace, String defaultPrefix) {
		if (xsdSchemaNamespace == null || xsdSchemaNamespace.isEmpty()) {
			return "";
		}
		String prefix = xsdNsToPrefixMap.get(xsdSchemaNamespace);
		if (prefix == null && defaultPrefix != null) {
			prefix = defaultPrefix;
			xsdNsToPrefixMap.put(xsdSchemaNamespace, prefix);
		}
		if (prefix == null) {
			if ("http://docs.oasis-open.org/odata/ns/edmx".equals(xsdSchemaNamespace)) {
				prefix = "edmx";
			} else if ("http://docs.oasis-open.org/odata/ns/edm".equals(xsdSchemaNamespace)) {
		    	prefix = "edm";
			} else {
			    int index = 0;
				String newPrefix = "ns" + index;
				while (xsdNsToPrefixMap.values().contains(newPrefix)) {	// if the new prefix is already used
					index++;
					newPrefix = "ns" + index;
				}
				prefix = newPrefix;
			}
			xsdNsToPrefixMap.put(xsdSchemaNamespace, prefix);			
		}
		return prefix;
	}

	/**
	 * Returns the URI of the first reference in the referencing schema's Edmx that includes the
	 * referenced schema's namespace. With httpOnly, a matching reference whose URI is null or does
	 * not begin with "http" is passed over and the search goes on. Null schemas, a null namespace,
	 * a missing Edmx or no match give null.
	 */
	public String getReferenceLocation(Schema referencingSchema, Schema referencedSchema, boolean httpOnly) {
		if (referencingSchema == null || referencedSchema == null) {
			return null;
		}
		
		String namespace = referencedSchema.getNamespace();
		
		Edmx edmx = ODataModelHelper.INSTANCE.getContainerEdmx(referencingSchema);
		if (namespace == null || edmx == null) {
			return null;
		}
		
		EList<Reference> references = edmx.getReferences();
		for (Reference reference : references) {
			boolean match = false;
			EList<Include> includes = reference.getIncludes();
			for (Include include : includes) {
				String currNamespace = include.getNamespace();
				if (namespace.equals(currNamespace)) {
					match = true;
					break;
				}
			}
			if (match) {
				String uri = reference.getUri();
				if (httpOnly) {
					if (uri != null && (uri.startsWith("http") || uri.startsWith("https"))) {
						return uri;
					}
				} else {
					return uri;
				}
			}
		}
		
		return null;
	}

}
