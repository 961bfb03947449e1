/*
 * Builds design-time XML schema types with the TIBCO Sm schema API from Axis WSDL symbol-table
 * entries, so Salesforce operation parameters and SOAP headers can be shown as schema trees. The
 * private createParameters walks a TypeEntry recursively. Array types are unwrapped to their
 * element type, and simple types are unwrapped to their first contained element's type. Types
 * known to TypeMapper become leaf elements. Any other type becomes a new complex type whose
 * contained elements, including those of an extension base or referenced type, are added by
 * recursion. createHeaders and createHeader do a similar walk for header elements found by
 * HeaderParse, and the remaining methods build small fixed elements in a schema from
 * createMutableSchema(projectName).
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.plugin.salesforce.axis.HeaderParse;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.plugin.salesforce.util.TypeMapper;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.apache.axis.wsdl.symbolTable.DefinedElement;
import org.apache.axis.wsdl.symbolTable.DefinedType;
import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.w3c.dom.Node;

/**
 * class to parse the WSDL instance
 *
 */
public abstract class DesigntimeFactory extends SalesforceElementFactory {

	/**
	 * Attribute names read from the raw XSD node of a parameter to get its occurrence bounds.
	 */
	private static final String MAX_OCCURS = "maxOccurs";

	private static final String MIN_OCCURS = "minOccurs";

	/**
	 * Passes no parent schema, so on the outbound-message path each generated complex type gets a
	 * freshly created schema.
	 */
	public static void createParameters(Parameter paraType,
			MutableType containerType, String projectName, boolean isOutboundMsg) {
		createParameters(paraType, containerType, projectName, isOutboundMsg,
				null);
	}

	/**
	 *
	 * @param parentMutableSchema : for outboundMsg,but it may be null
	 */
	public static void createParameters(Parameter paraType,
			MutableType containerType, String projectName,
			boolean isOutboundMsg, MutableSchema parentMutableSchema) {
		// get minOccurs and maxOccurs from XSD segment
		Node node = paraType.getType().getNode();
		// Any failure while reading the attribute falls back to 1: a missing node, a missing
		// attribute (getNamedItem yields null), or a non-numeric value.
		int minOccurs;
		try {
			minOccurs = Integer.parseInt(node.getAttributes().getNamedItem(
					MIN_OCCURS).getNodeValue());
		} catch (Exception e) {
			minOccurs = 1;
		}
		int maxOccurs;
		try {
			// A value such as "unbounded" fails Integer.parseInt here and becomes 1, unlike
			// createHeader, which maps it to -1.
			maxOccurs = Integer.parseInt(node.getAttributes().getNamedItem(
					MAX_OCCURS).getNodeValue());
		} catch (Exception e) {
			maxOccurs = 1;
		}
		// The top-level call never forces the sObject namespace, and it uses the parameter QName's
		// namespace as the namespace for the element it adds.
		createParameters(paraType.getType(), paraType.getName(), paraType
				.isNillable(), minOccurs, maxOccurs, containerType, projectName,
				isOutboundMsg, false, paraType.getQName().getNamespaceURI(),
				parentMutableSchema);
	}

	/**
	 * Convenience overload that adds no parent schema and marks the call as not for a header.
	 */
	private static void createParameters(TypeEntry paraType, String paraName,
			boolean isNillable, int minOccurs, int maxOccurs,
			MutableType containerType, String projectName,
			boolean isOutboundMsg, boolean needDefaultENS,
			String namespaceOfTheCurrentNode) {
		createParameters(paraType, paraName, isNillable, minOccurs, maxOccurs,
				containerType, projectName, isOutboundMsg, needDefaultENS,
				namespaceOfTheCurrentNode, null);
	}

	/**
	 * Convenience overload that marks the call as not for a header.
	 */
	private static void createParameters(TypeEntry paraType, String paraName,
			boolean isNillable, int minOccurs, int maxOccurs,
			MutableType containerType, String projectName,
			boolean isOutboundMsg, boolean needDefaultENS,
			String namespaceOfTheCurrentNode, MutableSchema parentMutableSchema) {
		createParameters(paraType, paraName, isNillable, minOccurs, maxOccurs,
				containerType, projectName, isOutboundMsg, needDefaultENS,
				namespaceOfTheCurrentNode, parentMutableSchema, false);
	}

	/**
	 *
	 * @param forHeader: true--for header -- false:for other
	 */
	private static void createParameters(TypeEntry paraType, String paraName,
			boolean isNillable, int minOccurs, int maxOccurs,
			MutableType containerType, String projectName,
			boolean isOutboundMsg, boolean needDefaultENS,
			String namespaceOfTheCurrentNode, MutableSchema parentMutableSchema, boolean forHeader) {
		TypeEntry type;
		// An array type ("[]" dimension) replaces the passed maxOccurs with the array node's own
		// maxOccurs, or Integer.MAX_VALUE when that is absent or non-numeric, and continues with
		// the referenced element type.
		if ("[]".equals(paraType.getDimensions())) {
			try {
				maxOccurs = Integer.parseInt(paraType.getNode()
						.getAttributes().getNamedItem(MAX_OCCURS)
						.getNodeValue());
			} catch (Exception e) {
				maxOccurs = Integer.MAX_VALUE;
			}
			type = paraType.getRefType();
		} else {
			// A non-array type must arrive with maxOccurs 1. Recursive calls pass 0 or
			// Integer.MAX_VALUE for other bounds, so those reach this exception unless the child
			// type is an array.
			if (maxOccurs != 1) {
				throw new RuntimeException("Why maxOccurs != 1? maxOccurs is "
						+ maxOccurs);
			}
			type = paraType;
		}
		// A simple type is replaced by the type of its first contained element declaration.
		if (type.isSimpleType()) {
			type = (((ElementDecl) type.getContainedElements().firstElement()))
					.getType();
		}

		// TypeMapper.getType yields null for types without a registered mapping, and those take
		// the complex-type branch below.
		TypeMapper typeMapper = TypeMapper.getType(type);

		SmType childType;
		boolean isOutboundMsgSObjectENS = false;
		if (typeMapper == null) {
			// Base types are expected to always have a mapping, so a missing one is reported as a
			// registration error.
			if (type.isBaseType()) {
				String msg = "Type: " + type.getQName().toString()
						+ " needs register in " + TypeMapper.class.getName()
						+ ", Contact the Developer.";
				throw new NoSuchElementException(msg);
			}
			if (!isOutboundMsg) {
				// The new type is named after the parameter's QName local part with any bracket
				// suffix removed, for example "Foo[]" becomes "Foo".
				String typeName = paraType.getQName().getLocalPart();
				int index = typeName.indexOf("[");
				if (index != -1)
					typeName = typeName.substring(0, index);
				childType = MutableSupport.createType(
						createMutableSchema(projectName), typeName);
			} else {
				// for outbound msg , it needs declare the namespace of sObject
				String typeName = paraType.getQName().getLocalPart();
				int index = typeName.indexOf("[");
				if (index != -1)
					typeName = typeName.substring(0, index);
				// On the outbound path the caller's parent schema is reused when one is given, so
				// nested types share it.
				MutableSchema mutableschema = null;
				if (parentMutableSchema != null) {
					mutableschema = parentMutableSchema;
				} else {
					mutableschema = SmFactory.newInstance()
							.createMutableSchema();
				}
				childType = MutableSupport.createType(mutableschema, typeName);

				// An element named sObject gets an optional, nillable string child "type" in the
				// sobject enterprise namespace. The flag is then passed as needDefaultENS, so each
				// direct child element added below is put in that namespace too.
				if (paraName.equals("sObject")) {
					MutableElement typeEle = MutableSupport
							.addOptionalLocalElement(
									(MutableType) childType,
									"type",
									TypeMapper.String.getSmType(projectName));
					typeEle.setNillable(true);
					typeEle.setNamespace("urn:sobject.enterprise.soap.sforce.com");
					isOutboundMsgSObjectENS = true;
				}
			}

			// parameter and item
			List<Object> containedElements = new ArrayList<Object>();

			// For a type defined by extension, the base type's elements are used. If the base
			// lists none but is a reference, its referenced type's elements are used instead.
			if (type instanceof DefinedType) {
				TypeEntry extType = ((DefinedType) type)
						.getComplexTypeExtensionBase(null);
				if (extType != null) {
					Vector extTypeContainedElements = extType
							.getContainedElements();
					{
						if (extTypeContainedElements != null) {
							containedElements.addAll(extTypeContainedElements);
						} else if (extType.isReferenced()) {
							TypeEntry extRefType = extType.getRefType();
							if (extRefType != null) {
								Vector extRefTypeContainedElements = extRefType
										.getContainedElements();
								if (extRefTypeContainedElements != null) {
									containedElements
											.addAll(extRefTypeContainedElements);
								}
							}
						}
					}
				}
			} else if (type instanceof DefinedElement) {
				// For a defined element, the elements of the type it refers to are used.
				TypeEntry refType = type.getRefType();
				if (refType != null) {
					Vector refTypeContainedElements = refType
							.getContainedElements();
					if (refTypeContainedElements != null)
						containedElements.addAll(refTypeContainedElements);
				}
			}

			Vector typeContainedElements = type.getContainedElements();
			if (typeContainedElements != null) {
				containedElements.addAll(typeContainedElements);
			}

			// Each contained element recurses into childType. minOccurs maps to 0 or 1, and
			// maxOccurs maps to 1, Integer.MAX_VALUE when unbounded, or otherwise 0. The parent
			// schema and the header flag are carried down.
			Iterator iter = containedElements.iterator();
			while (iter.hasNext()) {
				ElementDecl eleDecl = (ElementDecl) iter.next();
				String namespaceOfEleDecl = eleDecl.getQName().getNamespaceURI();
				TypeEntry _type = eleDecl.getType();

				createParameters(_type, HeaderParse.parseHeaderContainedName(eleDecl.getQName()), eleDecl
						.getNillable(), eleDecl.getMinOccursIs0() ? 0 : 1,
						eleDecl.getMaxOccursIsExactlyOne() ? 1 : eleDecl
								.getMaxOccursIsUnbounded() ? Integer.MAX_VALUE
								: 0, (MutableType) childType, projectName,
						isOutboundMsg, isOutboundMsgSObjectENS,
						namespaceOfEleDecl, parentMutableSchema, forHeader);
			}
		} else {
			// Mapped types reuse the mapper's SmType for the project instead of building a new
			// type.
			childType = typeMapper.getSmType(projectName);
		}
		// The element for this parameter is added to the container last, after all of its children
		// were built into childType.
		MutableElement ele = MutableSupport.addLocalElement(containerType,
				paraName, childType, minOccurs, maxOccurs);
		ele.setNillable(isNillable);
		// Namespace precedence: the forced sObject namespace first. Otherwise, for non-header
		// elements only, the current node's namespace if non-blank, else the type QName's
		// namespace if non-empty. Header elements that are not forced keep no namespace set here.
		if (needDefaultENS) {
			ele.setNamespace("urn:sobject.enterprise.soap.sforce.com");
		} else {
			if (!forHeader) {
				if (namespaceOfTheCurrentNode != null
						&& !"".equals(namespaceOfTheCurrentNode.trim())) {
					ele.setNamespace(namespaceOfTheCurrentNode);
				} else {
					String namespace = type.getQName().getNamespaceURI();
					if (namespace != null && !"".equals(namespace))
						ele.setNamespace(namespace);
				}
			}
		}
	}

	/**
	 * create the subset setting element
	 *
	 * @param projectName
	 * @return SmElement
	 */
	public static SmElement createSubsetSettingNode(String projectName) {
		// Builds a SubsetSetting element whose optional children are a boolean ProcessInSubsets
		// and a positive-integer subsetSize.
		MutableSchema schema = createMutableSchema(projectName);
		MutableType mutableType = MutableSupport.createType(schema,
				"subsetSettingType");
		MutableSupport.addOptionalLocalElement(mutableType,
				"ProcessInSubsets", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(mutableType,
				"subsetSize", XSDL.POSITIVE_INTEGER);
		return MutableSupport.createElement(schema, "SubsetSetting",
				mutableType);
	}

	public static SmElement createConnectionInfo(String projectName) {
		// Produces a connectionInfo element with optional serverUrl and sessionId strings and a
		// boolean externalSessionIdUsed flag.
		MutableSchema schema = createMutableSchema(projectName);
		MutableType connectionInfoType = MutableSupport.createType(schema,
				"connectionInfoType");
		MutableSupport.addOptionalLocalElement(connectionInfoType,
				"serverUrl", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(connectionInfoType,
				"sessionId", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(connectionInfoType,
				"externalSessionIdUsed", XSDL.BOOLEAN);
		return MutableSupport.createElement(schema, "connectionInfo",
				connectionInfoType);
	}

	public static SmElement create_configData(String projectName) {
		// Produces a _configData element holding one optional integer timeout.
		MutableSchema schema = createMutableSchema(projectName);
		MutableType _configDataType = MutableSupport.createType(schema,
				"_configData");
		MutableSupport.addOptionalLocalElement(_configDataType, "timeout",
				XSDL.INTEGER);
		return MutableSupport.createElement(schema, "_configData",
				_configDataType);
	}

	public static SmElement createHeaders(List<Pair<String, Element>> pairs,
			String projectName) {

		MutableSchema schema = createMutableSchema(projectName);
		MutableType headersType = MutableSupport.createType(schema,
				"headers");
		// With null or empty pairs, the result is a "headers" element whose type has no children.
		if(pairs!=null){
			Iterator<Pair<String, Element>> iterPairs = pairs.iterator();
			while (iterPairs.hasNext()) {
				Pair<String, Element> _pair = iterPairs.next();
				String headerName = _pair.getFirst();
				// SessionHeader, QueryOptions and DebuggingInfo are skipped, matched
				// case-insensitively. Every other header gets its own type named after it, filled
				// by createHeader and added as an optional child.
				if (!"SessionHeader"
						.equalsIgnoreCase(headerName)
						&& !"QueryOptions"
								.equalsIgnoreCase(headerName)
						&& !"DebuggingInfo"
								.equalsIgnoreCase(headerName)) {
					MutableType headerType = MutableSupport.createType(schema,
							headerName);
					createHeader(_pair.getSecond(), headerType, projectName);
					MutableSupport.addOptionalLocalElement(headersType, _pair.getFirst(),
							headerType);
				}
			}
		}
	
		return MutableSupport.createElement(schema, "headers",
				headersType);
	}

	private static void createHeader(Element headerElement,
			MutableType containerType, String projectName) {
		// All complex types built for this header go into this one project schema, which is also
		// passed down as the parent schema of the recursion.
		MutableSchema mutableschema = createMutableSchema(projectName);
		HeaderParse hp = new HeaderParse(headerElement);
		Iterator<ElementDecl> iter = hp.getContainedElements().iterator();
		while (iter.hasNext()) {
			ElementDecl containedElements = iter.next();
			TypeEntry paraType = containedElements.getType();

			// A header child with a mapped type becomes a required leaf element (see the else
			// branch). Otherwise its referenced type is expanded into a new complex type, much as
			// in createParameters.
			TypeMapper typeMapper = TypeMapper.getType(paraType);
			if (typeMapper == null) {
				TypeEntry type = paraType.getRefType();
				String paraName;
				// Header types are never treated as outbound messages, so nested complex types are
				// created in mutableschema rather than a fresh schema.
				boolean isOutboundMsg = false;
				paraName = HeaderParse.parseHeaderContainedName(paraType.getQName());
				boolean isOutboundMsgSObjectENS = false;

				if (type.isBaseType()) {
					String msg = "Type: " + type.getQName().toString()
							+ " needs register in " + TypeMapper.class.getName()
							+ ", Contact the Developer.";
					throw new NoSuchElementException(msg);
				}
				String typeName = paraType.getQName().getLocalPart();
				int index = typeName.indexOf("[");
				if (index != -1)
					typeName = typeName.substring(0, index);
				SmType childType = MutableSupport.createType(mutableschema,
						typeName);
				if (paraName.equals("sObject")) {
					MutableElement typeEle = MutableSupport
							.addOptionalLocalElement(
									(MutableType) childType,
									"type",
									TypeMapper.String.getSmType(projectName));
					typeEle.setNillable(true);
					typeEle.setNamespace("urn:sobject.enterprise.soap.sforce.com");
					isOutboundMsgSObjectENS = true;
				}

				// parameter and item
				List<Object> containedElementsList = new ArrayList<Object>();

				// Unlike createParameters, only a directly listed extension base contributes
				// elements here, with no fallback to a referenced base type.
				if (type instanceof DefinedType) {
					TypeEntry extType = ((DefinedType) type)
							.getComplexTypeExtensionBase(null);
					if (extType != null && extType.getContainedElements() != null) {
						containedElementsList.addAll(extType
								.getContainedElements());
					}
				}
				if (type.getContainedElements() != null) {
					containedElementsList.addAll(type.getContainedElements());
				}

				Iterator nestedElements = containedElementsList.iterator();
				while (nestedElements.hasNext()) {
					ElementDecl eleDecl = (ElementDecl) nestedElements.next();

					String namespaceOfEleDecl = eleDecl.getQName()
							.getNamespaceURI();
					TypeEntry _type = eleDecl.getType();

					// Passing forHeader true keeps nested elements from taking namespaces from
					// their declarations or types.
					createParameters(_type, HeaderParse.parseHeaderContainedName(eleDecl.getQName()),
							eleDecl.getNillable(), eleDecl.getMinOccursIs0() ? 0 : 1,
							eleDecl.getMaxOccursIsExactlyOne() ? 1 : eleDecl
									.getMaxOccursIsUnbounded() ? Integer.MAX_VALUE : 0,
							(MutableType) childType, projectName, isOutboundMsg,
							isOutboundMsgSObjectENS, namespaceOfEleDecl, mutableschema,  true);
				}

				// get minOccurs and maxOccurs from XSD segment
				Node node = paraType.getNode();
				int minOccurs;
				try {
					minOccurs = Integer.parseInt(node.getAttributes()
							.getNamedItem(MIN_OCCURS).getNodeValue());
				} catch (Exception e) {
					minOccurs = 1;
				}
				int maxOccurs;
				try {
					String nodeValue = node.getAttributes().getNamedItem(
							MAX_OCCURS).getNodeValue();
					// Here "unbounded" is kept as the sentinel -1 instead of failing the parse and
					// defaulting to 1.
					if ("unbounded".equalsIgnoreCase(nodeValue)) {
						maxOccurs = -1;
					} else {
						maxOccurs = Integer.parseInt(nodeValue);
					}
				} catch (Exception e) {
					maxOccurs = 1;
				}

				// Optional and unbounded becomes a repeating element. Otherwise unbounded maps to
				// Integer.MAX_VALUE; for example minOccurs 1 with "unbounded" gives bounds 1 and
				// Integer.MAX_VALUE. The element is named after the stripped type name, not
				// paraName.
				if (maxOccurs == -1 && minOccurs == 0) {
					MutableSupport.addRepeatingLocalElement(containerType,
							childType.getName(), childType);
				} else if (maxOccurs == -1) {
					maxOccurs = Integer.MAX_VALUE;
					MutableSupport.addLocalElement(containerType, childType
							.getName(), childType, minOccurs, maxOccurs);
				} else {
					MutableSupport.addLocalElement(containerType, childType
							.getName(), childType, minOccurs, maxOccurs);
				}
			} else {
				MutableSupport.addRequiredLocalElement(containerType,
						HeaderParse.parseHeaderContainedName(containedElements.getQName()), typeMapper
								.getSmType(projectName));
			}
		}
	}
}
