/*
 * Walks XSD element definitions from a BW module or context to derive IDoc metadata, filling its
 * collections only during construction. The constructors taking localPart find a root element and
 * hand it to loadSchema, whose recursive walk records segment paths, segment-definition pairs and
 * per-segment field lengths. The constructors taking only a context look up the EDI_DC40 and
 * EDI_DD40 elements and record field-to-max-length maps through getSchema and getMetadata. The
 * getters expose these collections. replaceSlash and recoverSlash are static name converters
 * shared with other code.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.SchemaComponentAcccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.constraint.FacetMaxLengthImpl;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.components.SchemaWildcard;
import org.genxdm.xs.facets.MaxLength;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class IDocXSDHelper<N> {


	/**
	 * Slash-joined element paths from the root, e.g. /ROOT/IDOC/SEG1, in depth-first order with
	 * each parent ahead of its children.
	 */
	private List<String> segmentPaths = new ArrayList<String>();
	private final String SEGMENT_SEPARATOR = "/";
	
	/**
	 * Maps a segment definition name (the type local name minus its last five characters) to the
	 * segment element name. segTypeAndSegDefMap holds the reverse pairs, and a later duplicate key
	 * overwrites the earlier one.
	 */
	private Map<String, String> segDefAndSegTypeMap = new HashMap<String,String> ();
	private Map<String, String> segTypeAndSegDefMap = new HashMap<String,String> ();
	/**
	 * Maps a segment element name to field entries written as name##maxLength, e.g. F1##10.
	 */
	private Map<String, List<String>> segTypeAndFieldMap = new HashMap<String,List<String>> ();
	private final String SAPSchema_NS = "http://www.tibco.com/xmlns/sapscalar/2015/05";
	private final String EDIDC_ELEMENT = "EDI_DC40";
	private final String EDIDD_ELEMENT = "EDI_DD40";
	/**
	 * Field name to max length for EDI_DC40 and EDI_DD40, kept in schema order. The context-only
	 * constructors are the only ones that fill these maps.
	 */
	private LinkedHashMap<String, String> controlMetadataMap = new  LinkedHashMap<String,String> ();
	private LinkedHashMap<String,String> dataMetadataMap     = new LinkedHashMap<String,String> ();
	/**
	 * Looks up the root element in the namespace built from localPart, then falls back to one that
	 * also holds uuid as a folder segment. An access error is rethrown as IllegalStateException.
	 */
	public IDocXSDHelper (EventSourceContext<N> context, String uuid,String localPart) {
		String namespaceURI = "http://www.tibco.com/xmlns/sap/" + localPart;
		QName qname = new QName(namespaceURI,localPart);
		ModuleResource<N> mr = context.getModuleResource();
		SchemaComponent sc = null;
		try {
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION,
					qname);

			if (sc == null) {
				//now check if it is in a different folder
				namespaceURI = "http://www.tibco.com/xmlns/sap/" + uuid+"/"+localPart;
				qname = new QName(namespaceURI,localPart);
				sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION,
					qname);
			}
			
		} catch (SchemaComponentAcccessException ex) {
			throw new IllegalStateException(ex);
		}

		ElementDefinition rootElement = (ElementDefinition) sc;
		loadSchema(rootElement);
	}
	/**
	 * Uses the event source's declared output element as the root instead of a module lookup.
	 */
	public IDocXSDHelper (EventSourceContext<N> context,String localPart) {
		ElementDefinition rootElement = context.getEventSourceOutputType();
		loadSchema(rootElement);
	}

	public IDocXSDHelper (ActivityContext<N> context, String uuid,String localPart) {
		String namespaceURI = "http://www.tibco.com/xmlns/sap/" + localPart;
		QName qname = new QName(namespaceURI,localPart);
		ModuleResource<N> mr = context.getModuleResource();
		SchemaComponent sc = null;
		try{
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION,
					qname);

			if (sc == null) {
				//now check if it is in a different folder
				namespaceURI = "http://www.tibco.com/xmlns/sap/" + uuid+"/"+localPart;
				qname = new QName(namespaceURI,localPart);
				sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION,
					qname);
			}
		} catch (SchemaComponentAcccessException e) {
			throw new IllegalStateException(e);
	}

		ElementDefinition rootElement = (ElementDefinition) sc;
		loadSchema(rootElement);
	}
	/**
	 * This is the activity counterpart: the activity's output element is the root.
	 */
	public IDocXSDHelper (ActivityContext<N> context,String localPart) {
		ElementDefinition rootElement = context.getActivityOutputType();
		loadSchema(rootElement);
	}
	
	/**
	 * Reads the EDI_DC40 and EDI_DD40 definitions from SAPSchema_NS. Lookup errors are swallowed
	 * and leave the component null, so getSchema yields an empty map for that record.
	 */
	public IDocXSDHelper (EventSourceContext<N> context) {
		ModuleResource<N> moduleResource = context.getModuleResource();
		SchemaComponent schemaComponent = null;
		QName controlQName = new QName(SAPSchema_NS, EDIDC_ELEMENT);
		try{
			schemaComponent = moduleResource.getSchemaComponent(
					ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, controlQName);
		}catch(SchemaComponentAcccessException e){}
		catch(Exception e){
		}
		ElementDefinition controlElem = (ElementDefinition) schemaComponent;
		controlMetadataMap = getSchema(controlElem);
		
		QName dataQName = new QName(SAPSchema_NS, EDIDD_ELEMENT);
		// Reset here so that a failed data lookup cannot reuse the control element.
		schemaComponent = null;
		try{
			schemaComponent = moduleResource.getSchemaComponent(
					ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, dataQName);
		}catch(SchemaComponentAcccessException e){}
		catch(Exception e){
		}
		ElementDefinition dataElem = (ElementDefinition) schemaComponent;
		dataMetadataMap = getSchema(dataElem);
	}
	/**
	 * Same steps as the event-source constructor, but using the activity's module resource.
	 */
	public IDocXSDHelper (ActivityContext<N> context) {
		ModuleResource<N> moduleResource = context.getModuleResource();
		SchemaComponent schemaComponent = null;
		QName controlQName = new QName(SAPSchema_NS, EDIDC_ELEMENT);
		try{
		schemaComponent = moduleResource.getSchemaComponent(
				ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, controlQName);
		}catch(SchemaComponentAcccessException e){}
		catch(Exception e){
		}
		ElementDefinition controlElem = (ElementDefinition) schemaComponent;
		controlMetadataMap = getSchema(controlElem);
		
		QName dataQName = new QName(SAPSchema_NS, EDIDD_ELEMENT);
		schemaComponent = null;
		try{
		schemaComponent = moduleResource.getSchemaComponent(
				ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, dataQName);
		}catch(SchemaComponentAcccessException e){}
		catch(Exception e){
		}
		ElementDefinition dataElem = (ElementDefinition) schemaComponent;
		dataMetadataMap = getSchema(dataElem);
	}
	
	/**
	 * These getters return the live collections, so a caller sees and can change the helper's own
	 * state.
	 */
	public LinkedHashMap<String,String> getControMetadata(){	
			return controlMetadataMap;
	}
	
	public LinkedHashMap<String,String> getDataMetadata(){
		return dataMetadataMap;
	}
	public Map<String, String> getSegDefAndSegTypeMap() {
		return segDefAndSegTypeMap;
	}

	public Map<String, String> getSegTypeAndSegDefMap() {
		return segTypeAndSegDefMap;
	}

	public Map<String, List<String>> getSegTypeAndFieldMap() {
		return segTypeAndFieldMap;
	}

	public List<String> getSegmentPaths() {
		return segmentPaths;
	}

	/**
	 * Records the root path first so it heads segmentPaths, then walks the root's complex type. A
	 * simple-typed root adds only its path.
	 */
	private void loadSchema(ElementDefinition rootElement){
		String localPart = rootElement.getName().getLocalPart();
		segmentPaths.add(SEGMENT_SEPARATOR + localPart);
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			handleComplexType((ComplexType) type, SEGMENT_SEPARATOR + localPart);
		} else {
			if (type instanceof SimpleType) {
			}
		}
	}

	
	/**
	 * Any exception, including one from a null root element, is caught and yields whatever was
	 * collected, usually an empty map.
	 */
	private  LinkedHashMap<String,String> getSchema(ElementDefinition rootElement){
		LinkedHashMap<String,String> result = new LinkedHashMap<String,String>();
		try{
		Type type = rootElement.getType();
		if (type instanceof ComplexType) {
			getMetadata((ComplexType) type,result);
		} 
		} catch(Exception e){}
		return result;
	}
	
	/**
	 * Visits only the particles of the top-level model group, since nested groups are neither
	 * elements nor wildcards and are skipped. Complex children are treated as segments, and simple
	 * children as fields of the segment named by the last part of parentElement.
	 */
	private void handleComplexType(ComplexType complexType,
			String parentElement) {
		ContentType contentType = complexType.getContentType();
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType
					.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {
				ParticleTerm particleTerm = particle.getTerm();
				if (particleTerm instanceof ElementDefinition) {
					ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;
					QName qname = elementDefParticle.getName();

					Type typeParticle = elementDefParticle.getType();

					if (typeParticle instanceof ComplexType) {

						String curPath = "";
						//special handle for the first element
						if(parentElement.equals("")){
							curPath = SEGMENT_SEPARATOR + qname.getLocalPart();
						}else{
							curPath = parentElement + SEGMENT_SEPARATOR
								+ qname.getLocalPart();
						}
						String segType = elementDefParticle.getName().getLocalPart();
						//filter out the control segment, the data segment and the root element
						if(!segType.equals("IDOC") && !segType.equals("EDI_DD40") &&!segType.equals("EDI_DC40")){
							String segComplexType = elementDefParticle.getType().getLocalName();
							int length = segComplexType.length();
							// For example, a type local name SEGDEF12345 gives SEGDEF.
							String segDef = segComplexType.substring(0,length-5);//drop the 5-character type name suffix
							segDefAndSegTypeMap.put(segDef, segType);
							segTypeAndSegDefMap.put(segType, segDef);
						}
						// Added before recursing so that a segment's path comes before the paths
						// of its children.
						segmentPaths.add(curPath);
						handleComplexType((ComplexType) typeParticle,
								curPath);
					} else if (typeParticle instanceof SimpleType) {
						// Fields directly under EDI_DC40 or EDI_DD40 are skipped here, because the
						// context-only constructors read them through getMetadata.
						if(!parentElement.endsWith(EDIDC_ELEMENT) && !parentElement.endsWith(EDIDD_ELEMENT)){
							AtomicType type = (AtomicType)elementDefParticle.getType();
							Iterator iter = type.getFacets().iterator();
							String fieldName = null;
							String fieldLen = null;
							// Only MaxLength facets count. A field without one is not recorded,
							// and if it has several the last one wins.
							while (iter.hasNext()){
								Object obj = iter.next();
								if(obj instanceof MaxLength){
									FacetMaxLengthImpl maxLengthObj = (FacetMaxLengthImpl)obj;
									fieldName = elementDefParticle.getName().getLocalPart();
									fieldLen = String.valueOf(maxLengthObj.getMaxLength());
								}								
							}
							if(fieldName != null && fieldLen != null){
								// E.g. parent /ROOT/IDOC/SEG1 and field F1 with max length 10 add
								// F1##10 under SEG1. A segment type met at two paths gets its
								// fields appended to the same list again.
								int idx = parentElement.lastIndexOf("/");
								String segType = parentElement.substring(idx+1);
								List<String> field = null;
								if (segTypeAndFieldMap.containsKey(segType)){
									field = segTypeAndFieldMap.get(segType);
									field.add(fieldName+"##"+fieldLen);
								}
								else{
									field = new ArrayList<String>();
									field.add(fieldName+"##"+fieldLen);
									segTypeAndFieldMap.put(segType, field);
								}		
							}
						}
					}
				} else if (particleTerm instanceof SchemaWildcard) {// Not
																	// possible
																	// for
																	// IDOCs so
																	// far
				}
			}
		}

	}
	
	/**
	 * A flat pass that puts only simple children with a MaxLength facet and ignores complex
	 * children. A repeated field name overwrites the length but keeps its first position in the
	 * map.
	 */
	private void getMetadata(ComplexType complexType,LinkedHashMap<String,String> result ) {
		ContentType contentType = complexType.getContentType();
		if (contentType.isElementOnly() || contentType.isMixed()) {
			ModelGroup modelGroup = contentType
					.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			for (SchemaParticle particle : list) {
				ParticleTerm particleTerm = particle.getTerm();
				if (particleTerm instanceof ElementDefinition) {
					ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;

					Type typeParticle = elementDefParticle.getType();

					if (typeParticle instanceof ComplexType) {
						// nothing to do
					} else if (typeParticle instanceof SimpleType) {
							AtomicType type = (AtomicType)elementDefParticle.getType();
							Iterator iter = type.getFacets().iterator();
							String fieldName = null;
							String fieldLength = null;
							while (iter.hasNext()){
								Object obj = iter.next();
								if(obj instanceof MaxLength){
									FacetMaxLengthImpl maxLengthObj = (FacetMaxLengthImpl)obj;
									fieldName = elementDefParticle.getName().getLocalPart();
									fieldLength = String.valueOf(maxLengthObj.getMaxLength());
								}								
							}
							if(fieldName != null && fieldLength != null){
								result.put(fieldName, fieldLength);
							}					
					}
				} else if (particleTerm instanceof SchemaWildcard) {// Not
					// possible
					// for
					// IDOCs so
					// far
				}
			}
		}

	}
	
	/**
	 * Makes a name usable as an XML node name. Null or empty input gives null. A leading digit
	 * gets a __ prefix and returns at once, skipping slash handling. Otherwise each / becomes
	 * __SLASH__, e.g. A/B gives A__SLASH__B.
	 */
	public static String replaceSlash(String str){
		if(str==null || str.isEmpty()){
			return null;
		}
		//the node name should not like this "01_E1GVPLPDU"
		// For this kind of name, we'll change it to "__01_E1GVPLPDU"
		char [] chars = str.toCharArray();
		if(Character.isDigit(chars[0])){
			return "__"+str;
		}
		if(str.indexOf("/")!= -1){
			return str.replaceAll("/", "__SLASH__");
		}else{
			return str;
		}
	}
	
	/**
	 * Reverses the __SLASH__ substitution. Blank or null input gives null, and a __ prefix added
	 * by replaceSlash is left in place.
	 */
	public static String recoverSlash(String str){
		if(str==null || str.trim().equals("")){
			return null;
		}
		if(str.indexOf("__SLASH__")!= -1){
			String ret = str.replaceAll("__SLASH__", "/");
			return ret;
		}else{
			return str;
		}
	
	}
}
