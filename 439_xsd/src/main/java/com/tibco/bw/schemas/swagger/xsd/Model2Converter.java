/*
 * Turns a Swagger JSON tree into a single XML Schema document, emitted as SAX events to a
 * ContentHandler. generateSchema fixes the target namespace and gets the models from S2Genetrix.
 * It opens the schema with start only when the first model arrives, so an empty model list emits
 * no document events at all. Each model then goes through convertModel, which hands element
 * content to convertProperty, convertArray and convertComplexProperty, and end closes the
 * document. Per-document state lives in fields (uri, the namespace-to-prefix map, imported
 * locations and the prefix counter); start resets it and the writers read it to qualify external
 * type names.
 */
package com.tibco.bw.schemas.swagger.xsd;

import com.fasterxml.jackson.databind.JsonNode;
import com.tibco.bw.schemas.swagger.xsd.io.JsonRelLocationToXSDInformation;
import com.tibco.bw.schemas.swagger.xsd.s2model.ArraySchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.ComposedModel;
import com.tibco.bw.schemas.swagger.xsd.s2model.ComposedModelExternal;
import com.tibco.bw.schemas.swagger.xsd.s2model.ExternalRefSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.JsonSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.Model;
import com.tibco.bw.schemas.swagger.xsd.s2model.NumberSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.ObjectSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;
import com.tibco.bw.schemas.swagger.xsd.s2model.Property;
import com.tibco.bw.schemas.swagger.xsd.s2model.RefSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.StringSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.impl.S2Genetrix;
import com.tibco.bw.swagger.model.exceptions.SwaggerError;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;
import com.tibco.bw.swagger.model.exceptions.SwaggerSerializationException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Default implementation of {@link Swagger2ModelConverter}; writes
 * XML Schema for the s2model models extracted from a Swagger document.
 * <p/>
 * Conversion methods are <b>not</b> thread-safe;
 * Only single-threaded use is supported.
 * <p/>
 * Behavior-affecting methods must be invoked before conversion is started.
 */
public class Model2Converter implements Swagger2ModelConverter {

	/**
	 * Starts as a ModelExceptionHandler and is replaced only through setExceptionHandler, which
	 * accepts only non-null handlers; every catch block hands wrapped SAX errors to it.
	 */
	private SwaggerExceptionHandler exceptions = new ModelExceptionHandler();
	/**
	 * Target namespace of the document being written: set in generateSchema, bound to the tns
	 * prefix in start, and cleared again in end.
	 */
	private String uri;
	/**
	 * When true, boolean, integer, number and string properties of object models are written as
	 * xs:attribute instead of xs:element, and required-ness is expressed with use=required rather
	 * than minOccurs.
	 */
	private boolean preferAttributes;
	/**
	 * Maps each external target namespace to its generated prefix (tns1, tns2 and so on); filled
	 * in start and read wherever an external reference or external parent type is written.
	 */
	private Map<String, String> tnsPrefixMap = new HashMap<String, String>();
	/**
	 * Schema locations already imported into the current document, so each location gets one
	 * xs:import.
	 */
	private Set<String> xsdRelativeLocationSet = new HashSet<String>();

	/**
	 * Prefix bound to the document's own namespace; every local type reference is written as
	 * tns:Name.
	 */
	private final String prefix = "tns";
	/**
	 * Number appended to prefix for the next external namespace; start puts it back to 1 for each
	 * document.
	 */
	private int counter = 1;

	public Model2Converter() {
	}

	/**
	 * convertModel and convertProperty read the flag while writing, so it needs to be set before
	 * generateSchema to affect that document.
	 */
	@Override
	public void setConvertSimpleToAttributes(final boolean flag) {
		preferAttributes = flag;
	}

	@Override
	public void setExceptionHandler(final SwaggerExceptionHandler handler) {
		// A null handler is ignored and the current one is kept.
		if (handler != null) {
			exceptions = handler;
		}
	}

	/**
	 * Passes null for both maps and the warnings list, so start writes no extra prefix mappings
	 * and no xs:import elements.
	 */
	@Override
	public void generateSchema(JsonNode swagger, final ContentHandler handler, final String tns)
			throws SwaggerException {
		generateSchema(swagger, handler, tns, null, null, null);
	}

	/**
	 * A non-null tns overrides the namespace derived from the Swagger document; if neither yields
	 * one, a SwaggerError is thrown before any SAX event is sent.
	 */
	@Override
	public void generateSchema(JsonNode swagger, final ContentHandler handler, final String tns,
			final Map<String, JsonNode> relLocToJsonNodeMap,
			final Map<String, JsonRelLocationToXSDInformation> jsonToXSDInformationMap, final List<String> warnings)
			throws SwaggerException {
		Iterator<Model> iterator;
		boolean started = false;
		uri = (tns != null) ? tns : S2Genetrix.extractURI(swagger);
		if (uri == null) {
			throw new SwaggerError(null, null, "Missing one of: schemes, host, basePath; cannot generate targetNamespace.");
		}
		// The location maps and warnings list go to the model extraction unchanged; the
		// XSD-information map is used again by start for prefixes and imports.
		Iterable<Model> models = S2Genetrix.extractModels(swagger, relLocToJsonNodeMap, jsonToXSDInformationMap, warnings);
		for (iterator = models.iterator(); iterator.hasNext();) {
			Model model = iterator.next();
			// The root is opened lazily on the first model, so a document with no models writes
			// nothing and end is skipped as well.
			if (!started) {
				start(handler, jsonToXSDInformationMap);
				started = true;
			}
			convertModel(model, handler);
		}
		if (started) {
			end(handler);
		}
		// finish and reset run whether or not a model was written, letting the handler deal with
		// collected errors and then clear them for the next call.
		exceptions.finish();
		exceptions.reset();
	}

	/**
	 * Writes startDocument, the tns and xs prefix mappings, one mapping per distinct external
	 * namespace, the xs:schema root with targetNamespace and elementFormDefault=qualified, and
	 * then the imports. SAX requires prefix mappings to precede the element they apply to, which
	 * is why every mapping is sent before startElement. For example, entries with namespaces
	 * urn:a, urn:a and urn:b give tns1 for urn:a and tns2 for urn:b, numbered in the map's key
	 * order.
	 */
	private void start(ContentHandler sax, Map<String, JsonRelLocationToXSDInformation> jsonToXSDInformationMap)
			throws SwaggerException {
		try {
			// Clearing here means the prefixes and imports of each document depend only on the map
			// passed to this call.
			tnsPrefixMap.clear();
			xsdRelativeLocationSet.clear();
			counter = 1;
			sax.startDocument();
			sax.startPrefixMapping(prefix, uri);
			sax.startPrefixMapping("xs", "http://www.w3.org/2001/XMLSchema");
			AttributesImpl atts = new AttributesImpl();
			atts.addAttribute("", "targetNamespace", "targetNamespace", "CNAME", uri);
			atts.addAttribute("", "elementFormDefault", "elementFormDefault", "CNAME", "qualified");
			if (jsonToXSDInformationMap != null) {
				for (String relLocation : jsonToXSDInformationMap.keySet()) {
					JsonRelLocationToXSDInformation cur = jsonToXSDInformationMap.get(relLocation);
					// Each distinct target namespace gets one prefix: tns1, tns2 and so on. The
					// map and counter are reset at the start of each call, so every document
					// declares its own mappings.
					if (tnsPrefixMap.get(cur.getTargetNamespace()) == null) {
						String curPrefix = prefix + counter;
						tnsPrefixMap.put(cur.getTargetNamespace(), curPrefix);
						counter++;
						sax.startPrefixMapping(curPrefix, cur.getTargetNamespace());
					}
				}
			}
			// Opened only after all prefix mappings, including the numbered external ones, have
			// been announced.
			sax.startElement("http://www.w3.org/2001/XMLSchema", "schema", "xs:schema", atts);

			if (jsonToXSDInformationMap != null) {
				for (String relLocation : jsonToXSDInformationMap.keySet()) {
					JsonRelLocationToXSDInformation cur = jsonToXSDInformationMap.get(relLocation);
					// XSD requires xs:import to come before any element or type declaration, which
					// is why imports are written here, before any model. Locations are
					// deduplicated through a set that is cleared for each call, so each location is
					// imported at most once per schema document.
					if (!xsdRelativeLocationSet.contains(cur.getXsdRelativeLocation())) {
						AttributesImpl importAtts = new AttributesImpl();
						importAtts.addAttribute("", "namespace", "namespace", "CNAME", cur.getTargetNamespace());
						importAtts.addAttribute("", "schemaLocation", "schemaLocation", "CNAME", cur.getXsdRelativeLocation());
						sax.startElement("http://www.w3.org/2001/XMLSchema", "import", "xs:import", importAtts);
						sax.endElement("http://www.w3.org/2001/XMLSchema", "import", "xs:import");
						xsdRelativeLocationSet.add(cur.getXsdRelativeLocation());
					}
				}
			}

		} catch (SAXException sxe) {
			SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
			if (exceptions == null) {
				throw swe;
			}
			exceptions.handle(swe);
		}
	}

	/**
	 * Writes a global xs:element named after the model and, unless the model is only a reference,
	 * a named simpleType or complexType of the same name for it to point at. Composed models wrap
	 * their content in complexContent and extension of the parent type, object properties and
	 * array items go inside an xs:sequence, and simple models become a restriction with facets.
	 * Each wrapper opened here is closed further down in reverse order.
	 */
	private void convertModel(final Model model, final ContentHandler handler) throws SwaggerException {
		try {
			String typeName = model.getName();

			AttributesImpl atts = new AttributesImpl();
			JsonSchema modelType = model.getSchema();

			atts.addAttribute("", "name", "name", "CNAME", typeName);

			if (modelType.isExternalReference()) {
				ExternalRefSchema refSchema = (ExternalRefSchema) modelType;
				// The prefix comes from tnsPrefixMap, which start filled from the same location
				// map that produced the external reference.
				atts.addAttribute("", "type", "type", "CNAME", tnsPrefixMap.get(refSchema.getXSDTargetnamespace()) + ":"
						+ refSchema.getReference());
			} else if (modelType.isReference()) {
				RefSchema refSchema = (RefSchema) modelType;
				String reference = refSchema.getReference();
				// Slashes become underscores before _properties is dropped: a reference
				// Pet/properties/tag becomes Pet_properties_tag and then Pet_tag, giving type
				// tns:Pet_tag.
				reference = reference.replace("/", "_").replace("_properties", "");
				atts.addAttribute("", "type", "type", "CNAME", prefix + ':' + reference);
			} else {
				atts.addAttribute("", "type", "type", "CNAME", prefix + ':' + typeName);
			}
			// The element itself is empty; its content model is the named type written below or
			// the referenced type.
			handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);

			handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");

			// References need no type of their own, since the element already points at an
			// existing one.
			if (modelType.isExternalReference() || modelType.isReference()) {
				return;
			}

			// Simple schemas become xs:simpleType; everything else, arrays and objects included,
			// becomes xs:complexType.
			boolean simpleton = model.getSchema().isSimple();

			atts = new AttributesImpl();
			atts.addAttribute("", "name", "name", "CNAME", typeName);
			if (simpleton) {
				handler.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType", atts);
			} else {
				handler.startElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType", atts);
			}

			if (model.isComposed()) {
				atts = new AttributesImpl();
				handler.startElement("http://www.w3.org/2001/XMLSchema", "complexContent", "xs:complexContent", atts);

				// With the prefix already attached, slashes become underscores and then
				// properties_ is removed, so a parent Pet/properties/Base gives base tns:Pet_Base.
				String base = prefix + ':' + ((ComposedModel) model).getParentSchema().getReference();
				base = base.replace("/", "_");
				base = base.replace("properties_", "");
				atts.addAttribute("", "base", "base", "CNAME", base);
				handler.startElement("http://www.w3.org/2001/XMLSchema", "extension", "xs:extension", atts);
			}
			if (model.isComposedExternal()) {
				atts = new AttributesImpl();
				handler.startElement("http://www.w3.org/2001/XMLSchema", "complexContent", "xs:complexContent", atts);

				// External parents keep their reference text as is, qualified by the prefix that
				// start assigned to their namespace.
				String base = tnsPrefixMap.get(((ComposedModelExternal) model).getParentSchema().getXSDTargetnamespace()) + ":"
						+ ((ComposedModelExternal) model).getParentSchema().getReference();
				atts.addAttribute("", "base", "base", "CNAME", base);
				handler.startElement("http://www.w3.org/2001/XMLSchema", "extension", "xs:extension", atts);

			}

			// A sequence is opened only for complex types that have element content. With
			// preferAttributes set, simple properties are written as attributes after the sequence,
			// directly inside the complexType or extension. The same condition must guard the close
			// at line 346.
			if (!simpleton && (!preferAttributes || needsSequence(modelType))) {
				atts = new AttributesImpl();
				handler.startElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence", atts);
			}
			// Required-ness is looked up by property name in the owning object schema. With
			// preferAttributes, simple properties are skipped here and written after the sequence
			// closes, because XSD places attribute declarations after the content model.
			if (modelType.isObject()) {
				ObjectSchema object = (ObjectSchema) modelType;
				for (Property property : object.getProperties()) {
					if (!preferAttributes || !isAttributeProperty(property)) {
						convertProperty(property, handler, object.isRequiredProperty(property.getName()));
					}
				}
			} else if (modelType.isArray()) {
				ArraySchema array = (ArraySchema) modelType;
				// Path models carry a suffix on their type name that is stripped to name the item
				// element: five characters, plus the length of the items' format when it is
				// non-blank. For a 20-character name with items format int64 the element keeps the
				// first 10 characters; with no format it keeps the first 15.
				if (model.isPathModel()) {
					JsonSchema itemsType = array.getItemsType();
					String format = null;
					if (itemsType != null) {
						format = itemsType.getFormat();
					}
					if (format != null && !format.trim().equals("")) {
						convertArray(array, handler, typeName.substring(0, typeName.length() - 5 - format.length()));
					} else {
						convertArray(array, handler, typeName.substring(0, typeName.length() - 5));
					}
				} else {
					convertArray(array, handler, typeName);
				}
			} else if (simpleton) {
				// Records that a restriction was opened so it is closed once after the switch;
				// every handled case sets it, and any other type throws instead.
				boolean rest = false;
				String simpName = null;
				switch (modelType.getType()) {
					case BOOLEAN:
						atts = new AttributesImpl();
						atts.addAttribute("", "base", "base", "CNAME", "xs:boolean");
						handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
						rest = true;
						break;
					case INTEGER:
						simpName = "xs:integer";
						// Fall through to finish up setting the attribute
					case NUMBER:
						// INTEGER arrives here with xs:integer already chosen, while NUMBER starts
						// from xs:decimal.
						simpName = (simpName == null) ? "xs:decimal" : simpName;
						BigDecimal min = ((NumberSchema) modelType).getMinimum();
						BigDecimal max = ((NumberSchema) modelType).getMaximum();
						String format = modelType.getFormat();
						// Format overrides the base type: int32 gives xs:int, int64 xs:long, float
						// xs:float and double xs:double, so an integer with format int64 becomes
						// xs:long. The two checks are separate if chains, but one format string
						// can match at most one of the four names.
						if (format != null) {
							if (format.equals("int32")) {
								simpName = "xs:int";
							} else if (format.equals("int64")) {
								simpName = "xs:long";
							}
							if (format.equals("float")) {
								simpName = "xs:float";
							} else if (format.equals("double")) {
								simpName = "xs:double";
							}
						}
						atts = new AttributesImpl();
						atts.addAttribute("", "base", "base", "CNAME", simpName);
						handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
						atts = new AttributesImpl();
						// Facets are written only for bounds that are present; the exclusive flag
						// picks the facet name, so an exclusive minimum of 5 gives xs:minExclusive
						// with value 5 and an inclusive one xs:minInclusive.
						if (min != null) {
							atts.addAttribute("", "value", "value", "CNAME", min + "");
							boolean ex = ((NumberSchema) modelType).isExclusiveMinimum();
							String facet = "min" + (ex ? "Ex" : "In") + "clusive";
							handler.startElement("http://www.w3.org/2001/XMLSchema", facet, "xs:" + facet, atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", facet, "xs:" + facet);
						}
						atts = new AttributesImpl();
						if (max != null) {
							atts.addAttribute("", "value", "value", "CNAME", max + "");
							boolean ex = ((NumberSchema) modelType).isExclusiveMaximum();
							String facet = "max" + (ex ? "Ex" : "In") + "clusive";
							handler.startElement("http://www.w3.org/2001/XMLSchema", facet, "xs:" + facet, atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", facet, "xs:" + facet);
						}
						rest = true;
						break;
					case STRING:
						// Formats date, date-time, byte and uri select xs:date, xs:dateTime,
						// xs:base64Binary and xs:anyURI; any other format keeps xs:string.
						simpName = "xs:string";
						Iterable<String> permitted = null;
						if (((StringSchema) modelType).hasEnum()) {
							permitted = ((StringSchema) modelType).getEnum();
						}
						format = modelType.getFormat();
						if (format != null) {
							if (format.equals("date")) {
								simpName = "xs:date";
							} else if (format.equals("date-time")) {
								simpName = "xs:dateTime";
							} else if (format.equals("byte")) {
								simpName = "xs:base64Binary";
							} else if (format.equals("uri")) {
								simpName = "xs:anyURI";
							}
						}
						atts = new AttributesImpl();
						atts.addAttribute("", "base", "base", "CNAME", simpName);
						handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
						// Enumeration facets are written first, followed by minLength, maxLength
						// and pattern, each only when set.
						if (permitted != null) {
							for (String value : permitted) {
								atts = new AttributesImpl();
								atts.addAttribute("", "value", "value", "CNAME", value);
								handler.startElement("http://www.w3.org/2001/XMLSchema", "enumeration", "xs:enumeration", atts);
								handler.endElement("http://www.w3.org/2001/XMLSchema", "enumeration", "xs:enumeration");
							}
						}

						BigInteger minL = ((StringSchema) modelType).getMinLength();
						BigInteger maxL = ((StringSchema) modelType).getMaxLength();
						String pat = ((StringSchema) modelType).getPattern();
						if (minL != null) {
							atts = new AttributesImpl();
							atts.addAttribute("", "value", "value", "CNAME", minL + "");
							handler.startElement("http://www.w3.org/2001/XMLSchema", "minLength", "xs:minLength", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "minLength", "xs:minLength");
						}
						if (maxL != null) {
							atts = new AttributesImpl();
							atts.addAttribute("", "value", "value", "CNAME", maxL + "");
							handler.startElement("http://www.w3.org/2001/XMLSchema", "maxLength", "xs:maxLength", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "maxLength", "xs:maxLength");
						}
						if (pat != null) {
							atts = new AttributesImpl();
							atts.addAttribute("", "value", "value", "CNAME", pat);
							handler.startElement("http://www.w3.org/2001/XMLSchema", "pattern", "xs:pattern", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "pattern", "xs:pattern");
						}
						rest = true;
						break;
					// Only boolean, integer, number and string have a simple mapping; any other
					// simple type stops the conversion with a SwaggerError naming the type.
					default:
						throw new SwaggerError(null, null, "Unrecognized simple base type for simple type " + typeName);
				}
				if (rest) {
					handler.endElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction");
				}
			}
			// Mirrors the opening condition exactly, so the sequence is closed only when it was
			// opened.
			if (!simpleton && (!preferAttributes || needsSequence(modelType))) {
				handler.endElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence");
			}
			// These attributes land after the sequence, inside the extension when the model is
			// composed, as XSD requires.
			if (preferAttributes && modelType.isObject()) {
				ObjectSchema object = (ObjectSchema) modelType;
				for (Property property : object.getProperties()) {
					if (isAttributeProperty(property)) {
						convertProperty(property, handler, object.isRequiredProperty(property.getName()));
					}
				}
			}
			// Closes the composition wrappers before the type element, in reverse order of
			// opening.
			if (model.isComposed() || model.isComposedExternal()) {
				handler.endElement("http://www.w3.org/2001/XMLSchema", "extension", "xs:extension");
				handler.endElement("http://www.w3.org/2001/XMLSchema", "complexContent", "xs:complexContent");
			}
			if (simpleton) {
				handler.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType");

			} else {
				handler.endElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType");
			}

		} catch (SAXException saxy) {
			SwaggerError swe = new SwaggerSerializationException(saxy, null, "Error while writing xs:schema element");
			if (exceptions == null) {
				throw swe;
			}
			exceptions.handle(swe);
		}
	}

	/**
	 * A property can be an attribute when its schema's primitive type is boolean, integer, number
	 * or string; arrays, objects and references never qualify.
	 */
	private boolean isAttributeProperty(Property p) {
		PrimitiveType t = p.getSchema().getType();
		return t == PrimitiveType.BOOLEAN || t == PrimitiveType.INTEGER || t == PrimitiveType.NUMBER
				|| t == PrimitiveType.STRING;
	}

	/**
	 * Decides whether an xs:sequence is still needed when preferAttributes is set: arrays always
	 * need one, objects only if some property cannot be an attribute, and any other schema needs
	 * none. An object whose properties are all strings therefore ends up with attributes only and
	 * no sequence.
	 */
	private boolean needsSequence(JsonSchema modelType) {
		if (modelType.isArray()) {
			return true;
		}
		if (modelType.isObject()) {
			for (Property p : ((ObjectSchema) modelType).getProperties()) {
				if (!isAttributeProperty(p)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only for an object with at least one property, or an array whose items are an object
	 * with at least one property; empty objects and arrays of simple items give false.
	 */
	private boolean isComplexProperty(Property p) {

		Iterator<Property> propertyIterator = null;
		if (p.getSchema().isObject()) {
			propertyIterator = ((ObjectSchema) p.getSchema()).getProperties().iterator();

		}
		if (p.getSchema().isArray()) {
			JsonSchema arraySchema = ((ArraySchema) p.getSchema());
			JsonSchema items = ((ArraySchema) arraySchema).getItemsType();
			if (items.getType() == PrimitiveType.OBJECT) {
				propertyIterator = ((ObjectSchema) items).getProperties().iterator();
			}

		}

		if (propertyIterator != null && propertyIterator.hasNext()) {
			return true;

		}
		return false;

	}

	/**
	 * Writes the repeating item element for an array model, named typeName, with minOccurs from
	 * minItems and maxOccurs from maxItems. Reference items become a typed element, object items
	 * an element with an anonymous complexType holding their properties, and simple items an
	 * element typed from type and format.
	 */
	private void convertArray(final ArraySchema array, final ContentHandler handler, final String typeName)
			throws SwaggerException {
		AttributesImpl atts = new AttributesImpl();
		try {
			atts.addAttribute("", "name", "name", "CNAME", typeName);
			JsonSchema itemsType = array.getItemsType();
			long minO = array.getMinItems();
			long maxO = array.getMaxItems();
			// throw error if maxO == 0 or maxO == 1
			atts.addAttribute("", "minOccurs", "minOccurs", "CNAME", minO + "");
			// Values above 1 are written as they are, so maxItems 10 gives maxOccurs 10, while
			// maxItems 1 raises a SwaggerError naming the element.
			if (maxO == 0 || maxO == 1) {
				throw new SwaggerError(null, null, "Array-element " + typeName + " should not have maxOccurs 0 or 1");
			} else if (maxO > 1) {
				atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", maxO + "");
			} else {
				// no upper bound given
				atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", "unbounded");
			}

			if (itemsType.getType() == PrimitiveType.REF) {
				String shortName = prefix + ':' + ((RefSchema) itemsType).getReference();
				// Here /properties is removed before slashes become underscores, so
				// Pet/properties/tag gives tns:Pet/tag and then tns:Pet_tag.
				shortName = shortName.replace("/properties", "").replace("/", "_");
				atts.addAttribute("", "type", "type", "CNAME", shortName);

			} else if (itemsType.getType() == PrimitiveType.OBJECT) {
				AttributesImpl atts2 = new AttributesImpl();

				// The element carries name, minOccurs and maxOccurs but no type attribute, since
				// its type is the anonymous complexType that follows.
				handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
				handler.startElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType", atts2);
				handler.startElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence", atts2);

				Iterator<Property> propIt = ((ObjectSchema) itemsType).getProperties().iterator();
				while (propIt.hasNext()) {
					Property p = propIt.next();
					// atts1 holds the name and minOccurs of a nested element and is used only for
					// complex properties; simple ones go through convertProperty, which builds its
					// own attributes.
					AttributesImpl atts1 = new AttributesImpl();
					atts1.addAttribute("", "name", "name", "CNAME", p.getName());
					if (((ObjectSchema) itemsType).isRequiredProperty(p.getName())) {
						setMinOccurrence(atts1, true, false);
					} else {
						setMinOccurrence(atts1, false, false);
					}

					// Simple and empty nested properties are written directly; non-empty objects
					// and arrays of objects get a nested element with its own sequence, filled by
					// convertComplexProperty.
					if (!isComplexProperty(p)) {
						convertProperty(p, handler, ((ObjectSchema) itemsType).isRequiredProperty(p.getName()));
						continue;

					}
					handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts1);
					handler.startElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType", atts2);
					handler.startElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence", atts2);

					convertComplexProperty(p, atts, handler);

					handler.endElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence");
					handler.endElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType");
					handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");

				}
				handler.endElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence");
				handler.endElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType");
				handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");

			} else {
				// Boolean, number, integer and string items map to built-in types the same way
				// simple models do; other item types add no type attribute.
				PrimitiveType it = itemsType.getType();
				String typeName1;
				String format = itemsType.getFormat();
				if (it == PrimitiveType.BOOLEAN) {
					atts.addAttribute("", "type", "type", "CNAME", "xs:boolean");
				} else if (it == PrimitiveType.NUMBER || it == PrimitiveType.INTEGER) {
					typeName1 = "xs:decimal";
					if (it == PrimitiveType.INTEGER) {
						typeName1 = "xs:integer";
					}
					if (format != null) {
						if (format.equals("int32")) {
							typeName1 = "xs:int";
						} else if (format.equals("int64")) {
							typeName1 = "xs:long";
						} else if (format.equals("float")) {
							typeName1 = "xs:float";
						} else if (format.equals("double")) {
							typeName1 = "xs:double";
						}
					}
					atts.addAttribute("", "type", "type", "CNAME", typeName1);
				} else if (it == PrimitiveType.STRING) {
					typeName1 = "xs:string";
					if (format != null) {
						if (format.equals("date")) {
							typeName1 = "xs:date";
						} else if (format.equals("date-time")) {
							typeName1 = "xs:dateTime";
						} else if (format.equals("byte")) {
							typeName1 = "xs:base64Binary";
						} else if (format.equals("uri")) {
							typeName1 = "xs:anyURI";
						}
					}
					atts.addAttribute("", "type", "type", "CNAME", typeName1);
				}
			}

			// Object items already wrote and closed their element above; every other kind writes
			// its single empty element here.
			if (itemsType.getType() != PrimitiveType.OBJECT) {
				handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
				handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
			}
		} catch (SAXException sax) {
			SwaggerError swe = new SwaggerSerializationException(sax, null, "Error while writing xs:schema element");
			if (exceptions == null) {
				throw swe;
			}
			exceptions.handle(swe);
		}
	}

	/**
	 * Writes one declaration for a property inside the current sequence or, with preferAttributes,
	 * as an attribute. Simple types reference a built-in type directly or, when bounds, lengths, a
	 * pattern or an enum are present, an anonymous simpleType restriction. Arrays become repeating
	 * elements, objects an element with an inline complexType, and references elements typed
	 * through tns or the external prefix. isRequired becomes minOccurs or use through
	 * setMinOccurrence.
	 */
	private void convertProperty(final Property property, final ContentHandler handler, final boolean isRequired)
			throws SwaggerException {
		try {
			String localName = property.getName();
			AttributesImpl atts = new AttributesImpl();
			atts.addAttribute("", "name", "name", "CNAME", localName);
			String typeName = null;
			JsonSchema schema = property.getSchema();
			PrimitiveType propType = schema.getType();
			switch (propType) {
				case BOOLEAN:
					// Element form gets minOccurs=0 when optional; attribute form gets
					// use=required when required.
					setMinOccurrence(atts, isRequired, preferAttributes);
					atts.addAttribute("", "type", "type", "CNAME", "xs:boolean");
					if (preferAttributes) {
						handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
						handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
					} else {
						handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
						handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
					}
					break;
				case INTEGER:
					typeName = "integer";
					// Fall through; an anonymous type is added
					// to handle the min/max constraints.
				case NUMBER:
					boolean anonType = false;
					BigDecimal min = ((NumberSchema) schema).getMinimum();
					BigDecimal max = ((NumberSchema) schema).getMaximum();
					// Any bound forces an anonymous simpleType so the facets have a restriction to
					// sit in; without bounds the built-in type is referenced directly.
					if (min != null || max != null) {
						anonType = true;
					}
					setMinOccurrence(atts, isRequired, preferAttributes);
					if (typeName == null) {
						typeName = "decimal";
					}
					String format = schema.getFormat();
					// Example: integer with format int64 and no bounds gives type xs:long; number
					// with an inclusive minimum of 0 gives an anonymous restriction on xs:decimal
					// with minInclusive 0.
					if (format != null) {
						if (format.equals("int32")) {
							typeName = "int";
						} else if (format.equals("int64")) {
							typeName = "long";
						}
						if (format.equals("float")) {
							typeName = "float";
						} else if (format.equals("double")) {
							typeName = "double";
						}
					}
					if (anonType) {
						if (preferAttributes) {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
						} else {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
						}
						handler.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType", new AttributesImpl());
						// setMinOccurrence already put minOccurs or use on the outer declaration,
						// so a fresh set is used for the restriction's base.
						atts = new AttributesImpl();
						atts.addAttribute("", "base", "base", "CNAME", "xs:" + typeName);
						handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
						atts = new AttributesImpl();
						if (min != null) {
							String ex = ((NumberSchema) schema).isExclusiveMinimum() ? "Ex" : "In";
							String aName = "min" + ex + "clusive";
							atts.addAttribute("", "value", "value", "CNAME", min + "");
							handler.startElement("http://www.w3.org/2001/XMLSchema", aName, "xs:" + aName, atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", aName, "xs:" + aName);
						}
						atts = new AttributesImpl();
						if (max != null) {
							String ex = ((NumberSchema) schema).isExclusiveMaximum() ? "Ex" : "In";
							String aName = "max" + ex + "clusive";
							atts.addAttribute("", "value", "value", "CNAME", max + "");
							handler.startElement("http://www.w3.org/2001/XMLSchema", aName, "xs:" + aName, atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", aName, "xs:" + aName);
						}
						handler.endElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction");
						handler.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType");
						if (preferAttributes) {
							handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
						} else {
							handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
						}
					} else {
						atts.addAttribute("", "type", "type", "CNAME", "xs:" + typeName);
						if (preferAttributes) {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
						} else {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
						}
					}
					break;
				case STRING:
					setMinOccurrence(atts, isRequired, preferAttributes);
					typeName = "string";
					// Variables declared in the NUMBER case stay in scope here but are not
					// initialized when the switch jumps straight to STRING, so anonType and format
					// are assigned before use.
					anonType = false;
					Iterable<String> permitted = null;
					if (((StringSchema) schema).hasEnum()) {
						anonType = true;
						permitted = ((StringSchema) schema).getEnum();
					}
					BigInteger minL = ((StringSchema) schema).getMinLength();
					BigInteger maxL = ((StringSchema) schema).getMaxLength();
					String pat = ((StringSchema) schema).getPattern();
					// An enum, a length bound or a pattern each force the anonymous restriction.
					if (minL != null || maxL != null || pat != null) {
						anonType = true;
					}

					format = schema.getFormat();
					if (format != null) {
						if (format.equals("date")) {
							typeName = "date";
						} else if (format.equals("date-time")) {
							typeName = "dateTime";
						} else if (format.equals("byte")) {
							typeName = "base64Binary";
						} else if (format.equals("uri")) {
							typeName = "anyURI";
						}
					}

					if (anonType) {
						if (preferAttributes) {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
						} else {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
						}
						handler.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType", new AttributesImpl());
						atts = new AttributesImpl();
						atts.addAttribute("", "base", "base", "CNAME", "xs:" + typeName);
						handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
						if (permitted != null) {
							for (String value : permitted) {
								atts = new AttributesImpl();
								atts.addAttribute("", "value", "value", "CNAME", value);
								handler.startElement("http://www.w3.org/2001/XMLSchema", "enumeration", "xs:enumeration", atts);
								handler.endElement("http://www.w3.org/2001/XMLSchema", "enumeration", "xs:enumeration");
							}
						}
						if (minL != null) {
							atts = new AttributesImpl();
							atts.addAttribute("", "value", "value", "CNAME", minL + "");
							handler.startElement("http://www.w3.org/2001/XMLSchema", "minLength", "xs:minLength", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "minLength", "xs:minLength");
						}
						if (maxL != null) {
							atts = new AttributesImpl();
							atts.addAttribute("", "value", "value", "CNAME", maxL + "");
							handler.startElement("http://www.w3.org/2001/XMLSchema", "maxLength", "xs:maxLength", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "maxLength", "xs:maxLength");
						}
						if (pat != null) {
							atts = new AttributesImpl();
							atts.addAttribute("", "value", "value", "CNAME", pat);
							handler.startElement("http://www.w3.org/2001/XMLSchema", "pattern", "xs:pattern", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "pattern", "xs:pattern");
						}
						handler.endElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction");
						handler.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType");
						if (preferAttributes) {
							handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
						} else {
							handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
						}
					} else {
						atts.addAttribute("", "type", "type", "CNAME", "xs:" + typeName);
						if (preferAttributes) {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
						} else {
							handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
							handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
						}
					}
					break;
				case ARRAY:
					// Arrays are always elements, even with preferAttributes. When required,
					// minItems is written unless it is 0; when optional, a positive minItems is
					// written and otherwise minOccurs=0. So an optional array with minItems 2 gets
					// minOccurs 2, and a required one with minItems 0 gets no minOccurs.
					long minO = ((ArraySchema) schema).getMinItems();
					long maxO = ((ArraySchema) schema).getMaxItems();
					if (isRequired) {
						if (minO != 0) {
							atts.addAttribute("", "minOccurs", "minOccurs", "CNAME", minO + "");
						}
					} else {
						if (minO > 0) {
							atts.addAttribute("", "minOccurs", "minOccurs", "CNAME", minO + "");
						} else {
							setMinOccurrence(atts, false, false);
						}
					}

					// Any non-negative maxItems is written as it is, 0 and 1 included; a negative
					// value means no upper bound and gives unbounded.
					if (maxO >= 0) {
						atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", maxO + "");
					} else {
						atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", "unbounded");
					}
					JsonSchema itemsType = ((ArraySchema) schema).getItemsType();
					if (itemsType.getType() == PrimitiveType.REF) {
						String refItemsName = ((RefSchema) itemsType).getReference();
						// Slashes become underscores before _properties is dropped, so
						// Pet/properties/tag gives tns:Pet_tag.
						refItemsName = refItemsName.replace("/", "_").replace("_properties", "");
						String shortName = prefix + ':' + refItemsName;
						atts.addAttribute("", "type", "type", "CNAME", shortName);

					} else if (itemsType.getType() == PrimitiveType.OBJECT) {
						// Object items get an element with an inline complexType; the break skips
						// the generic empty element written after the if chain.
						AttributesImpl atts2 = new AttributesImpl();

						handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
						handler.startElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType", atts2);
						handler.startElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence", atts2);
						convertComplexProperty(property, atts, handler);

						handler.endElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence");
						handler.endElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType");
						handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
						break;

					} else {
						// Simple items take their type from the same mapping as simple models;
						// other item types leave the element without a type attribute.
						PrimitiveType it = itemsType.getType();
						String typeName1;
						format = itemsType.getFormat();
						if (it == PrimitiveType.BOOLEAN) {
							atts.addAttribute("", "type", "type", "CNAME", "xs:boolean");
						} else if (it == PrimitiveType.NUMBER || it == PrimitiveType.INTEGER) {
							typeName1 = "xs:decimal";
							if (it == PrimitiveType.INTEGER) {
								typeName1 = "xs:integer";
							}
							if (format != null) {
								if (format.equals("int32")) {
									typeName1 = "xs:int";
								} else if (format.equals("int64")) {
									typeName1 = "xs:long";
								} else if (format.equals("float")) {
									typeName1 = "xs:float";
								} else if (format.equals("double")) {
									typeName1 = "xs:double";
								}
							}
							atts.addAttribute("", "type", "type", "CNAME", typeName1);
						} else if (it == PrimitiveType.STRING) {
							typeName1 = "xs:string";
							if (format != null) {
								if (format.equals("date")) {
									typeName1 = "xs:date";
								} else if (format.equals("date-time")) {
									typeName1 = "xs:dateTime";
								} else if (format.equals("byte")) {
									typeName1 = "xs:base64Binary";
								} else if (format.equals("uri")) {
									typeName1 = "xs:anyURI";
								}
							}
							atts.addAttribute("", "type", "type", "CNAME", typeName1);
						}

					}
					handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
					handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
					break;
				case OBJECT:
					// Objects always become elements, optional ones marked minOccurs=0; their
					// properties are written recursively through convertComplexProperty, so
					// nesting depth follows the schema.
					AttributesImpl atts2 = new AttributesImpl();
					setMinOccurrence(atts, isRequired, false);
					handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
					handler.startElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType", atts2);
					handler.startElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence", atts2);
					convertComplexProperty(property, atts, handler);
					handler.endElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence");
					handler.endElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType");
					handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
					break;
				case REF:
					// Only optional references get minOccurs=0; a required one needs nothing
					// because minOccurs defaults to 1 in XSD.
					if (!isRequired) {
						setMinOccurrence(atts, isRequired, false);
					}
					String reference = ((RefSchema) schema).getReference();
					reference = reference.replace("/properties", "").replace("/", "_");
					atts.addAttribute("", "type", "type", "CNAME", prefix + ':' + reference);
					handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
					handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
					break;
				case EXTERNALREF:
					ExternalRefSchema refSchema = (ExternalRefSchema) schema;
					if (!isRequired) {
						setMinOccurrence(atts, isRequired, false);
					}
					// The prefix comes from the namespace-to-prefix map that start built for this
					// document.
					atts.addAttribute("", "type", "type", "CNAME", tnsPrefixMap.get(refSchema.getXSDTargetnamespace())
							+ ":" + refSchema.getReference());
					handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
					handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
					break;
				default:
					throw new SwaggerError(null, null, "Encountered a property '" + localName
							+ "' which is not of type boolean, integer, number, string, or array, and is not a " + "$ref, "
							+ "and is consequently unsupported.");
			}

		} catch (SAXException sxe) {
			SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
			if (exceptions == null) {
				throw swe;
			}
			exceptions.handle(swe);
		}
	}

	/**
	 * Writes each child of an object property, or of an array property whose items are objects, by
	 * calling convertProperty with the child's required flag taken from the object schema that
	 * owns it. Together with convertProperty this forms the recursion: nested objects and arrays
	 * of objects come back here.
	 */
	private void convertComplexProperty(Property property, AttributesImpl atts, ContentHandler handler)
			throws SwaggerException, SAXException {
		Iterator<Property> propertyIterator = null;
		JsonSchema propertySchema = null;
		if (property.getSchema().isObject()) {
			propertySchema = ((ObjectSchema) property.getSchema());
			propertyIterator = ((ObjectSchema) property.getSchema()).getProperties().iterator();

		}
		if (property.getSchema().isArray()) {
			JsonSchema arraySchema = ((ArraySchema) property.getSchema());
			JsonSchema items = ((ArraySchema) arraySchema).getItemsType();
			propertySchema = ((ObjectSchema) items);
			if (items.getType() == PrimitiveType.OBJECT) {
				propertyIterator = ((ObjectSchema) items).getProperties().iterator();
			}

		}

		// With neither an object nor object items, the iterator stays null and nothing is written.
		while (propertyIterator != null && propertyIterator.hasNext()) {
			Property p = propertyIterator.next();
			boolean isRequired = ((ObjectSchema) propertySchema).isRequiredProperty(p.getName());
			convertProperty(p, handler, isRequired);

		}

	}

	/**
	 * Of the four combinations only two write anything: required attributes get use=required and
	 * optional elements get minOccurs=0. Required elements keep the XSD default minOccurs of 1,
	 * and optional attributes the default use of optional.
	 */
	private void setMinOccurrence(final AttributesImpl attributes, final boolean isRequired, final boolean isAttribute) {
		if (isRequired && isAttribute) {
			attributes.addAttribute("", "use", "use", "CNAME", "required");
		}
		if (!isRequired && !isAttribute) {
			attributes.addAttribute("", "minOccurs", "minOccurs", "CNAME", "0");
		}
	}

	/**
	 * Closes the xs:schema root and the document, then clears uri; generateSchema sets it again at
	 * the start of the next call.
	 */
	private void end(final ContentHandler handler) throws SwaggerException {
		try {
			handler.endElement("http://www.w3.org/2001/XMLSchema", "schema", "xs:schema");
			handler.endDocument();
			uri = null;
		} catch (SAXException sxe) {
			SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
			if (exceptions == null) {
				throw swe;
			}
			exceptions.handle(swe);
		}
	}

} // class Model2Converter
