/*
 * Flattens an EMF configuration model, rooted at a named resource, into plain property maps with
 * one map per resource. convert starts chaseNamedResource, and chaseResource builds each
 * resource's map from its annotated attributes, then follows its references. Nested named
 * resources and annotated resources become separate entries in a shared map keyed by type plus
 * name, and are cross-linked with their parent. Other references become nested maps, lists of
 * maps, or entries inlined into the owner. Ecore annotations on classes, attributes, references
 * and enum literals decide which features are kept and under what names, and convert finally
 * groups the collected maps by runtime id or type.
 */
package com.tibco.bw.configuration.converter.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.Import;
import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.configuration.converter.ConversionException;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EMFToPropertyBagConverter {

	/**
	 * Annotation source marking a class, attribute, reference or enum literal as configuration;
	 * its details may carry the propertyname, enumstring, induceannotation, inlinereference and
	 * runtime.id entries read below.
	 */
	private static final String CONFIGURATION_ANNOTATION_SOURCE 				= "http://tns.tibco.com/bw/annotations/configuration";
	/**
	 * An attribute or reference carrying an annotation with this source is dropped even when its
	 * containing class is marked as configuration.
	 */
	private static final String IGNORE_CONFIGURATION_ANNOTATION_SOURCE 			= "http://tns.tibco.com/bw/annotations/configuration/ignore";
	
	private static final String PROPERTY_NAME_DETAIL_NAME 						= "propertyname";
	private static final String ENUM_STRING_DETAIL_NAME 						= "enumstring";
	private static final String INDUCE_ANNOTATION_DETAIL_NAME 					= "induceannotation";
	private static final String INLINE_REFERENCE_DETAIL_NAME 					= "inlinereference";
	
	/**
	 * Present on a reference whose targets are chased as separate resources rather than nested
	 * maps.
	 */
	private static final String RESOURCE_REFERENCE_ANNOTATION_SOURCE 			= "http://tns.tibco.com/bw/annotations/resourcereference";
	/**
	 * Required on the class of an annotated resource; its "type" detail supplies the resource
	 * type.
	 */
	private static final String RESOURCE_ANNOTATION_SOURCE 						= "http://tns.tibco.com/bw/annotations/resource";
	/**
	 * Marks the attribute whose value becomes an annotated resource's simple name.
	 */
	private static final String RESOURCE_NAME_ANNOTATION_SOURCE 				= "http://tns.tibco.com/bw/annotations/resource/name";
	
	/**
	 * An attribute with this annotation gets the password semantic type below, written under
	 * ".sematictype.<property>".
	 */
	private static final String PASSWORD_ANNOTATION_SOURCE 						= "http://tns.tibco.com/bw/annotations/semantictype/password";
	private static final String PASSWORD_SEMANTIC_TYPE 							= "{http://ns.tibco.com/bw/property}password";
	
	/**
	 * Key of a String array naming the properties whose values come from substitution bindings.
	 */
	private static final String PROPERTY_NAME_MPREFS 							= ".mprefs";	
	/**
	 * Key of a list of two-element String arrays, each holding an identity reference's type and
	 * URI.
	 */
	private static final String PROPERTY_NAME_IDENTITY_REFERENCES 				= ".identityReferences";
	
	/**
	 * Key of a map from import namespace to the list of its locations.
	 */
	private static final String PROPERTY_NAMESPACE_TO_LOCATION_MAP				= ".ns2locMap";

	private final Logger	logger= LoggerFactory.getLogger(EMFToPropertyBagConverter.class);

	/**
	 * Returns the collected resource maps grouped under "." plus the resource's runtime id, or "."
	 * plus its type when it has none; for example two resources whose class gives runtime id
	 * "jdbc" both land in the list under ".jdbc". Order within a list follows HashMap iteration,
	 * so it is not defined.
	 */
	public Map<String, List<Map<String, Object>>> convert(NamedResource nresource) throws ConversionException {
		Map<String, Map<String, Object>> resources = new HashMap<String, Map<String, Object>>();
		
		// The root has no parent, reference name or parent properties, so its name is its own name
		// with no prefix and it gets no parent links.
		chaseNamedResource(nresource, null, null, false, null, resources);
		Map<String, List<Map<String, Object>>> pidConfigMap = new HashMap<String, List<Map<String, Object>>>();
		Collection<Map<String, Object>> resourceList = resources.values();
		for (Map<String, Object> resource : resourceList) {
			// Present only when the resource's class has a configuration annotation with a
			// runtime.id detail.
			String runtimeId = (String)resource.get(".runtime.id");
			
			String pid = null;
			if (runtimeId != null) {	
				pid = new StringBuilder(".").append(runtimeId).toString();
			} else {
				pid = new StringBuilder(".").append((String)resource.get(".type")).toString();
			}
			
			List<Map<String, Object>> configList = pidConfigMap.get(pid);
			if (configList == null) {
				configList = new ArrayList<Map<String, Object>>();
				pidConfigMap.put(pid, configList);
			}
			configList.add(resource);
		}
		return pidConfigMap;
	}

	/**
	 * Builds the resource's own map through chaseResource, then looks that map up again to add
	 * identity references, resource-reference entries and the import namespace map to it. A later
	 * resource with the same type and name replaces an earlier one in the shared map.
	 */
	private void chaseNamedResource(NamedResource namedResource, String referenceSimpleName, String parentResourceName, boolean induceAnnotation, Map<String, Object> parentProperties, Map<String, Map<String, Object>> resources) throws ConversionException {
		EObject resource = namedResource.getConfiguration();
		// A nested named resource is prefixed with its parent's name, e.g. parent "app" and name
		// "db" give "app/db".
		String name =  getResourceName(parentResourceName, namedResource.getName());
		String type = namedResource.getType().toString();
		chaseResource(resource, name, type, referenceSimpleName, induceAnnotation, parentProperties, resources);
		// Matches the key getResourceKey used when chaseResource stored the map: the type followed
		// directly by the name.
		Map<String, Object> properties = resources.get(new StringBuilder(type).append(name).toString());
		addIdentitySet(namedResource, properties);
		
		EList<NamedResourceReference> resourceReferences = namedResource.getReferences();
		if (resourceReferences != null) {
			for (NamedResourceReference reference : resourceReferences) {
				String refkey = reference.getKey();
				String refvalue = reference.getValue();
				String reftype = reference.getType().toString();
				// For reference key "k" this writes ".resourceref.k.type" and
				// ".resourceref.k.value".
				properties.put(new StringBuilder(".resourceref.").append(refkey).append(".type").toString(), reftype);
				properties.put(new StringBuilder(".resourceref.").append(refkey).append(".value").toString(), refvalue);
			}
		}
		
		
		// get the namespace map
		EList<Import> importList = namedResource.getImports();
		// Imports sharing a namespace share one list; an import with a null location still creates
		// an entry for its namespace, possibly with an empty list.
		Map<String, List<String>> ns2LocMap = new HashMap<String, List<String>>();
		if (importList != null)	{
			for (Import impElm: importList)	{
				List<String> locList = ns2LocMap.get(impElm.getNamespace());
				if (locList == null) {
					locList = new ArrayList<String>();
					ns2LocMap.put(impElm.getNamespace(), locList);
				}
				if (impElm.getLocation() != null) {
					locList.add(impElm.getLocation());
				}
			}
		}
		// Written even when there are no imports, in which case the map is empty.
		properties.put(PROPERTY_NAMESPACE_TO_LOCATION_MAP, ns2LocMap);
	}

	/**
	 * Name comes from the resource-name attribute, prefixed by the parent's ".name", and type from
	 * the class's resource annotation. It is reached only through
	 * chaseNestedAnnotatedResourceReference, after assertValidAnnotatedResource has checked that
	 * both exist.
	 */
	private void chaseAnnotatedResource(EObject resource, String referenceSimpleName, boolean induceAnnotation, Map<String, Object> parentProperties, Map<String, Map<String, Object>> resources) throws ConversionException {
		String resourceName = getResourceName((String)parentProperties.get(".name"), getAnnotatedResourceName(resource));
		String resourceType = getAnnotatedResourceType(resource);
		chaseResource(resource, resourceName, resourceType, referenceSimpleName, induceAnnotation, parentProperties, resources);
	}
	
	/**
	 * Creates one resource map, links it to its parent, fills it from the object's attributes and
	 * references, and stores it in the shared resources map.
	 */
	private void chaseResource(EObject resource, String resourceName, String resourceType, String referenceSimpleName, boolean induceAnnotation, Map<String, Object> parentProperties, Map<String, Map<String, Object>> resources) throws ConversionException {
		Map<String, Object> resourceMap = new HashMap<String, Object>();
		resourceMap.put(".isresource", "true");
		resourceMap.put(".name", resourceName);
		resourceMap.put(".type", resourceType);
		// Links both ways only when the parent map has a name and type: the child records the
		// parent's name and type, and the parent records the child under ".res.<ref>" and
		// ".res.type.<ref>". For list elements the reference name carries an index, e.g.
		// ".res.conn[2]".
		if (parentProperties != null && parentProperties.containsKey(".name") && parentProperties.containsKey(".type")) {
			resourceMap.put(".parent.name", parentProperties.get(".name"));
			resourceMap.put(".parent.type", parentProperties.get(".type"));
			parentProperties.put(new StringBuilder(".res.").append(referenceSimpleName).toString(), resourceName);
			parentProperties.put(new StringBuilder(".res.type.").append(referenceSimpleName).toString(), resourceType);
		}
		String runtimeId = getRuntimeId(resource);
		if (runtimeId != null) {
			if (logger.isTraceEnabled())	{
				logger.trace(Messages.SETTING_RUNTIME_ID.format((Object)resourceName));
			}
			
			resourceMap.put(".runtime.id", runtimeId);
		}
		// Nested resources found while chasing references are stored in resources during this
		// call, before this map is.
		chasePropertiesForEObject(resource, resourceName, resourceMap, induceAnnotation, resources);
		resources.put(getResourceKey(resourceMap), resourceMap);
	}

	private void chasePropertiesForEObject(EObject eobject, String eobjectName, Map<String, Object> eobjectProperties, boolean induceAnnotation, Map<String, Map<String, Object>> resources) throws ConversionException {		
		// Attributes are copied in first, so an inlined or nested reference entry with the same
		// key later overwrites an attribute entry.
		Map<String, Object> attrProperties = getAttributeProperties(eobject, eobjectName, induceAnnotation);
		eobjectProperties.putAll(attrProperties);
		chaseReferencesRecursiveForEObject(eobject, eobject.eClass(), eobjectName, eobjectProperties, resources);		
	}

	/**
	 * Gathers configuration attributes of the object and its supertypes into a fresh map.
	 * Substitution-bound property names are collected without repeats and stored as a String array
	 * under ".mprefs", but only when at least one exists.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> getAttributeProperties(EObject eobject, String eobjectName, boolean induceAnnotation) {
		Map<String, Object> configuration = new HashMap<String, Object>();
		List<String> substitutables = new ArrayList<String>();
		getAttributePropertiesRecursive(eobject, eobjectName, eobject.eClass(), configuration, substitutables, induceAnnotation);
		if (!substitutables.isEmpty()) {
			configuration.put(PROPERTY_NAME_MPREFS, substitutables.toArray(new String[substitutables.size()]));
		}
		return configuration;
	}

	/**
	 * For each attribute with a configuration property name, stores the value under that name plus
	 * ".type.<name>" with the boxed Java class name, and a password semantic type when applicable.
	 * Attributes with no name or a null value are skipped, and values of unsupported Java types
	 * are logged as warnings and skipped.
	 */
	private void getAttributePropertiesRecursive(EObject eobject, String eobjectName, EClass targetClass, Map<String, Object> configuration, List<String> substitutables, boolean induceAnnotation) {
		EList<EAttribute> attrList = targetClass.getEAllAttributes();
		for (EAttribute attr : attrList) {			
			String propertyName = getPropertyNameIfConfiguration(attr, induceAnnotation);
			if (propertyName == null) {
				if (logger.isTraceEnabled())	{
					logger.trace(Messages.UNANNOTATED_PROPERTY_IGNORED.format((Object)attr.getName(), (Object)eobjectName));
				}
				continue;
			}
			boolean isSubstitutable = isAttributeSubstitutable(attr, eobject, eobjectName);
			boolean isPassword = isPassword(eobject, attr);
			Object propertyValue = getAttributeValue(eobject, attr, eobjectName);
			if (propertyValue != null) {				
				if (validateTypeFor(propertyValue)) {
					if (logger.isTraceEnabled()) {
						logger.trace(Messages.SETTING_PROPERTY_VALUE.format(attr.getName(), propertyValue, eobjectName));
					}
					if (isSubstitutable) {
						// The contains check keeps one entry per property name even when the same
						// attribute is visited again through a supertype.
						if (!substitutables.contains(propertyName)) {
							substitutables.add(propertyName);
						}
					}
					configuration.put(propertyName, propertyValue);
					// For example an int attribute "port" gives ".type.port" =
					// "java.lang.Integer", and an enum attribute gives "java.lang.String".
					configuration.put(new StringBuilder(".type.").append(propertyName).toString(), getTypeFor(attr).getName());
					if (isPassword) {
						configuration.put(new StringBuilder(".sematictype.").append(propertyName).toString(), PASSWORD_SEMANTIC_TYPE);
					}
				} else {		
					logger.warn(Messages.UNSUPPORTED_DATATYPE.format(propertyValue.getClass().getName(), eobjectName));
				}
			} else {
				if (logger.isTraceEnabled()) {
					logger.trace(Messages.NULL_VALUED_ATTRIBUTE_IGNORED.format((Object)attr.getName(), (Object)eobjectName));
				}
			}
		}
		// getEAllAttributes already includes inherited attributes, so walking supertypes here
		// visits those attributes again and writes the same keys with the same values.
		EList<EClass> superTypes = targetClass.getEAllSuperTypes();
		for (EClass superType : superTypes) {
			getAttributePropertiesRecursive(eobject, eobjectName, superType, configuration, substitutables, induceAnnotation);
		}
	}
	
	/**
	 * A substitution binding takes priority, and its property name becomes the value; otherwise
	 * the stored value is used, falling back to the attribute's default. Enum values become
	 * strings through getEnumValue, and QNames become their string form.
	 */
	private Object getAttributeValue(EObject eobject, EAttribute attr, String eobjectName) {
		SubstitutionBinding substitution = getSubstitutionBinding(eobject, attr);
		Object attrValue = null;
		if (substitution == null) {
			attrValue = eobject.eGet(attr);		
			if (attrValue == null) {
				if (logger.isTraceEnabled()) {
					logger.trace(Messages.TRYING_DEFAULT_VALUE.format((Object)attr.getName(), (Object)eobjectName));
				}
				// The default may also be null, in which case the caller skips the attribute.
				attrValue = attr.getDefaultValue();
			}
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace(Messages.TRYING_SUBSTITUTION_VALUE.format((Object)attr.getName(), (Object)eobjectName));
			}
			// The value is the substitution property's name, not a resolved value;
			// isAttributeSubstitutable also lists this property under ".mprefs".
			attrValue = substitution.getPropName();
		}		
		if (attrValue != null) {
			if (EEnum.class.isAssignableFrom(attr.getEType().getClass()) && attrValue instanceof Enumerator) {
				attrValue = getEnumValue(attr, (Enumerator)attrValue);
			} else if (QName.class.isAssignableFrom(attrValue.getClass())) {
				// QName.toString gives "{namespaceURI}localPart", or just the local part when the
				// namespace is empty.
				attrValue = ((QName)attrValue).toString();
			}
		}
		return attrValue;
	}

	/**
	 * Handles references declared directly on targetClass, then recurses into supertypes for
	 * inherited ones. Null, non-configuration, and non-EObject values are skipped. Lists of
	 * annotated resources become indexed resources, other lists become a list of maps typed
	 * java.util.Collection, named resources and annotated resources are chased as resources,
	 * inline references merge into this map, and the rest become a nested map typed java.util.Map.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void chaseReferencesRecursiveForEObject(EObject eobject, EClass targetClass, String eobjectName, Map<String, Object> eobjectProperties, Map<String, Map<String, Object>> resources) throws ConversionException {
		EList<EReference> references = targetClass.getEReferences();
		for (EReference reference : references) {
			Object referenceObject = eobject.eGet(reference);
			if (referenceObject == null) {
				if (logger.isTraceEnabled()) {
					logger.trace(Messages.NULL_VALUED_REFERENCE_IGNORED.format((Object)reference.getName(), (Object)eobjectName));
				}
				continue;
			}
			String referenceSimpleName = getReferenceNameIfConfiguration(reference);
			if (referenceSimpleName == null) {
				if (logger.isTraceEnabled()) {
					logger.trace(Messages.REFERENCE_IGNORED.format((Object)reference.getName(), (Object)eobjectName));
				}
				continue;
			}
			if (!EObject.class.isAssignableFrom(referenceObject.getClass()) && !EObjectEList.class.isAssignableFrom(referenceObject.getClass())) {
				if (logger.isTraceEnabled()) {
					logger.trace(Messages.REFERENCE_IGNORED.format((Object)reference.getName(), (Object)eobjectName));
				}
				continue;
			}
			
			// Induce makes every attribute of the target count as configuration even when its
			// class carries no configuration annotation.
			boolean induce = isInduceAnnotation(reference);
			// For example object "db" with reference "conn" gives the path "db/conn".
			String referencePath = new StringBuilder(eobjectName).append("/").append(referenceSimpleName).toString(); 
			if (EObjectEList.class.isAssignableFrom(referenceObject.getClass())) {
				
				if (isAnnotatedResource(reference)) {
					EObjectEList referenceList = (EObjectEList)referenceObject;
					int counter = 0;
					for (Object obj : referenceList) {
						// The counter rises before the type check, so indices are 1-based and
						// skipped elements still use up an index; the second element is "[2]" even
						// if the first was skipped.
						counter++;
						if (!EObject.class.isAssignableFrom(obj.getClass())) {
							continue;
						}
						EObject referenceValue = (EObject)obj;					
						String referencePath2 = new StringBuilder(referencePath).append("[").append(counter).append("]").toString();
						String referenceSimpleName2 = new StringBuilder(referenceSimpleName).append("[").append(counter).append("]").toString();						
						// List elements are chased with induce false, whatever the reference's
						// induce detail says.
						chaseNestedAnnotatedResourceReference(referenceValue, referenceSimpleName2, referencePath2, false, eobjectProperties, resources);
					}	
				} else {				
					EObjectEList referenceList = (EObjectEList)referenceObject;
					int counter = 0;
					List<Map<String, Object>> refPropsList = new ArrayList<Map<String, Object>>();
					for (Object obj : referenceList) {
						counter++;
						if (!EObject.class.isAssignableFrom(obj.getClass())) {
							continue;
						}
						EObject referenceValue = (EObject)obj;	
						String referenceSimpleName2 = new StringBuilder(referenceSimpleName).append("[").append(counter).append("]").toString();
						if (logger.isTraceEnabled()) {
							logger.trace(Messages.GETTING_REFERENCE_PROPERTIES.format((Object)new StringBuilder(reference.getName()).append("[").append(counter).append("]")
								.toString(), (Object)eobjectName));
						}			
						Map<String, Object> refProperties = new HashMap<String, Object>();
						// Element maps stay only inside this list and are not added to resources.
						// Because they hold no ".name" or ".type", resources nested beneath an
						// element get no parent links, and annotated ones get unprefixed names.
						chasePropertiesForEObject(referenceValue, referenceSimpleName2, refProperties, induce, resources);
						refPropsList.add(refProperties);
					}
					eobjectProperties.put(referenceSimpleName, refPropsList);
					eobjectProperties.put(new StringBuilder(".type.").append(referenceSimpleName).toString(), Collection.class.getName());
				}
			} else {				
				EObject referenceValue = (EObject)referenceObject;
				// A NamedResource target is checked before the resource-reference annotation, so
				// it is always chased as a named resource.
				if (NamedResource.class.isAssignableFrom(referenceValue.getClass())) {
					chaseNestedNamedResourceReference(referenceValue, referenceSimpleName, eobjectName, induce, eobjectProperties, resources);
				} else if (isAnnotatedResource(reference)) {
					chaseNestedAnnotatedResourceReference(referenceValue, referenceSimpleName, referencePath, induce, eobjectProperties, resources);
				} else {
					if (logger.isTraceEnabled()) {
						logger.trace(Messages.GETTING_REFERENCE_PROPERTIES.format((Object)reference.getName(), (Object)eobjectName));
					}	
					if (isInlineReference(reference)) {
						inlineReferenceProperties(referencePath, reference, referenceValue, eobjectName, eobjectProperties, induce);
					} else {
						Map<String, Object> refProperties = new HashMap<String, Object>();
						chasePropertiesForEObject(referenceValue, referenceSimpleName, refProperties, induce, resources);
						eobjectProperties.put(referenceSimpleName, refProperties);
						eobjectProperties.put(new StringBuilder(".type.").append(referenceSimpleName).toString(), Map.class.getName());
					}
				}
			}
		}		
		EList<EClass> superTypes = targetClass.getEAllSuperTypes();
		for (EClass superType : superTypes) {
			chaseReferencesRecursiveForEObject(eobject, superType, eobjectName, eobjectProperties, resources);
		}
	}

	/**
	 * The caller has already checked that the value is a NamedResource; the parent's name becomes
	 * the prefix of the nested resource's name.
	 */
	private void chaseNestedNamedResourceReference(EObject referenceValue, String referenceSimpleName, String parentResourceName,
			boolean induce, Map<String, Object> parentAttrProperties, Map<String, Map<String, Object>> resources) throws ConversionException {
		if (logger.isTraceEnabled()) {
			logger.trace(Messages.GETTING_NESTED_RESOURCE_PROPERTIES.format((Object)referenceSimpleName, (Object)parentResourceName));
		}
		NamedResource namedResource = (NamedResource)referenceValue;
		chaseNamedResource(namedResource, referenceSimpleName, parentResourceName, induce, parentAttrProperties, resources);
	}
	
	/**
	 * Validation runs first so the name and type lookups in chaseAnnotatedResource find their
	 * values; an invalid target aborts the whole conversion with the reference path in the
	 * exception.
	 */
	private void chaseNestedAnnotatedResourceReference(EObject referenceValue, String referenceSimpleName, String referencePath,
		boolean induce, Map<String, Object> parentProperties, Map<String, Map<String, Object>> resources) throws ConversionException {
		if (logger.isTraceEnabled()) {
			logger.trace(Messages.GETTING_ANNOTATED_NESTED_RESOURCE_PROPERTIES.format(referencePath));
		}
		assertValidAnnotatedResource(referenceValue, referencePath);
		chaseAnnotatedResource(referenceValue, referenceSimpleName, induce, parentProperties, resources);
	}

	/**
	 * Copies the target's attribute properties straight into the owner's map, overwriting equal
	 * keys, so they appear as the owner's own properties. A target whose class declares references
	 * throws, and this check runs after its attributes have been read.
	 */
	private void inlineReferenceProperties(String referencePath, EReference reference, EObject referenceValue, String eobjectPath, Map<String, Object> eobjectAttrProperties, boolean induce) throws ConversionException {
		if (logger.isTraceEnabled()) {
			logger.trace(Messages.INLINING_REFERENCE_PROPERTIES.format((Object)reference.getName(), (Object)eobjectPath));
		}		
		Map<String, Object> attrProperties = getAttributeProperties(referenceValue, referencePath, induce);	
		
		if (!referenceValue.eClass().getEReferences().isEmpty()) {
			throw new ConversionException(Messages.ERROR_NESTED_INLINED_REFERENCE, referencePath, eobjectPath);
		}
			
		// replace existing property entries with the inlined ones
		for (String key : attrProperties.keySet()){
			// Special handling of mprefs list
			if (PROPERTY_NAME_MPREFS.equals(key)) {	
				// Owner's substitutable names come first and the target's follow, e.g. ["a"] and
				// ["b"] give ["a","b"]; repeats are not removed. When the owner has none, the
				// target's array is used as it is.
				String[] mprefs = (String[])eobjectAttrProperties.get(PROPERTY_NAME_MPREFS);
				String[] refMprefs = (String[])attrProperties.get(key);
				if (mprefs != null) {
					String[] c = new String[mprefs.length + refMprefs.length];
					System.arraycopy(mprefs, 0, c, 0, mprefs.length);
					System.arraycopy(refMprefs, 0, c, mprefs.length, refMprefs.length);
					refMprefs = c;
				}
				eobjectAttrProperties.put(key, refMprefs);
			} else {
				eobjectAttrProperties.put(key, attrProperties.get(key));
			}
		}
	}
	
	/**
	 * Collects a type and URI pair for each identity reference found in the qualifiers of intent
	 * maps that provide the confidentiality intent QName given below. The list is stored only when
	 * it is not empty.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void addIdentitySet(NamedResource namedResource, Map<String, Object> properties) {
		List<String[]> identities = new ArrayList<String[]>();
		EList<IdentitySet> isets = namedResource.getIdentitySet();
		if (isets != null) {
			for (IdentitySet iset : isets) {			
				EList<IntentMap> intentMaps = iset.getIntentMap();
				if (intentMaps != null) {
					for (IntentMap intentMap : intentMaps) {
						// QName equality compares namespace URI and local part only, so the prefix
						// in the operand does not affect the match.
						if (!intentMap.getProvides().equals(new QName("http://www.tibco.com/ns/sca/201311", "confidentiality", "sca_ext"))) {
							continue;
						}
						EList<Qualifier> qualifiers = intentMap.getQualifier();
						if (qualifiers != null) {
							for (Qualifier qualifier : qualifiers) {
								FeatureMap anys = qualifier.getAny();
								if (anys != null) {
									for (FeatureMap.Entry any : anys) {
										Object value = any.getValue();
										if (IdentityReferenceType.class.isAssignableFrom(value.getClass())) {
											IdentityReferenceType irt = (IdentityReferenceType)value;
											QName type = irt.getType();
											String uri = irt.getURI();
											// The type is stored in "{namespace}local" string
											// form.
											identities.add(new String[] {type.toString(), uri});
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (!identities.isEmpty()) {
			properties.put(PROPERTY_NAME_IDENTITY_REFERENCES, identities);
		}
	}
	
	/**
	 * An ignore annotation always wins. The containing class is the class that declares the
	 * attribute, not necessarily the object's class. A propertyname detail renames the property,
	 * e.g. attribute "host" with detail "hostName" yields "hostName" even in an unannotated class.
	 */
	private String getPropertyNameIfConfiguration(EAttribute attr, boolean induceAnnotation) {
		// return the attribute name if the attribute belongs to an 'configuration' eclass or
		// if the attribute specifies a 'configuration' annotation
		// return null when the attribute specifies an ignore 'configuration' annotation
		
		EAnnotation ignoreAnnotation = attr.getEAnnotation(IGNORE_CONFIGURATION_ANNOTATION_SOURCE);
		if (ignoreAnnotation != null) {
			if (logger.isTraceEnabled()) {
				logger.trace(Messages.IGNORE_ANNOTATION.format((Object)attr.getName()));
			}
			return null;
		}
		EAnnotation eClassAnnotation = attr.getEContainingClass().getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		String propertyName = null;
		if (induceAnnotation || eClassAnnotation != null) {
			propertyName = attr.getName();
		}
		EAnnotation eAttrAnnotation = attr.getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		if (eAttrAnnotation != null) {
			EMap<String, String> details = eAttrAnnotation.getDetails();
			if (details != null) {
				propertyName = details.get(PROPERTY_NAME_DETAIL_NAME);
			}
			if (propertyName == null) {
				propertyName = attr.getName();
			}
		}
		
		return propertyName;
	}
	
	/**
	 * True when a substitution binding on the object names this attribute as its template.
	 */
	private boolean isAttributeSubstitutable(EAttribute attr, EObject eobject, String referencePath) {
		boolean isSubstitutable = getSubstitutionBinding(eobject, attr) != null;
		if (isSubstitutable) {
			if (logger.isTraceEnabled()) {
				logger.trace(Messages.SUNSTITUTION_BINDING_FOUND.format((Object)attr.getName(), (Object)referencePath));
			}
		}
		return isSubstitutable;
	}
	
	/**
	 * An attribute named "password" on an InlineCredentials object counts as a password with no
	 * annotation; any other attribute needs the password annotation.
	 */
	private boolean isPassword(EObject eobject, EAttribute attr) {
		// always consider InlineCredentials.password as a password
		if (InlineCredentials.class.isAssignableFrom(eobject.getClass()) && "password".equals(attr.getName())) {
			return true;
		} else {
			if (attr.getEAnnotation(PASSWORD_ANNOTATION_SOURCE) != null) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the first binding whose template equals the attribute name. It returns null when the
	 * object is not a SubstitutableObject, has no bindings, or none match.
	 */
	@SuppressWarnings("rawtypes")
	private SubstitutionBinding getSubstitutionBinding(EObject eobject, EAttribute attr) {
		// isSubstitutable if
		//  eobject is of type SubstitutableObject
		//  there exists a match between a name in the list of the SubstitutionBindings and attr.name
		
		EList<SubstitutionBinding> substitutions = null;	
		if (SubstitutableObject.class.isAssignableFrom(eobject.getClass())) {
			SubstitutableObject substitutable = (SubstitutableObject)eobject;
			substitutions = substitutable.getSubstitutionBindings();
		}
		SubstitutionBinding substitution = null;
		if (substitutions != null && !substitutions.isEmpty()) {		
			for (Iterator iterator = substitutions.iterator(); iterator.hasNext();) {
				SubstitutionBinding subst = (SubstitutionBinding)iterator.next();
				if (attr.getName().equals(subst.getTemplate())) {		
					substitution = subst;
					break;
				}
			}
		}
		return substitution;
	}
	
	/**
	 * Looks up the model literal by the enumerator's integer value; an enumstring detail on that
	 * literal replaces the literal text.
	 */
	private Object getEnumValue(EAttribute attr, Enumerator enumValue) {
		// return the raw enum string values by default; check for any alternate string values to these enums defined in an annotation
		String attrValue = enumValue.getLiteral();
		EEnumLiteral literal = ((EEnum)attr.getEType()).getEEnumLiteral(enumValue.getValue());						
		EAnnotation annotation = literal.getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		if (annotation != null)	{
			String enumString = annotation.getDetails().get(ENUM_STRING_DETAIL_NAME);
			if (enumString != null)	{
				attrValue = enumString;
			}
		}
		return attrValue;
	}
	
	/**
	 * Reads only the annotation on the object's own class; supertypes are not consulted.
	 */
	private String getRuntimeId(EObject eobject) {
		// return "runtime.id" value if defined in an annotation of the eobject's eclass
		EAnnotation eClassAnnotation = eobject.eClass().getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		if (eClassAnnotation != null) {
			EMap<String, String> details = eClassAnnotation.getDetails();
			
			if (details != null) {
				return details.get("runtime.id");
			} else
				return null;
			
		} else {
			return null;
		}
	}
		
	/**
	 * Accepts String, the boxed primitive types, and any List; other value classes such as Date
	 * are rejected, and the caller logs a warning.
	 */
	@SuppressWarnings({ "rawtypes" })
	private boolean validateTypeFor(Object attrValue) {
		// return true if attrValue is a valid java type supported in properties
		Class clazz = attrValue.getClass();
		if (clazz.isPrimitive() || clazz.equals(String.class) 
				|| clazz.equals(Integer.class) || clazz.equals(Long.class)
				|| clazz.equals(Float.class) || clazz.equals(Double.class)
				|| clazz.equals(Byte.class) || clazz.equals(Short.class)
				|| clazz.equals(Character.class) || clazz.equals(Boolean.class)
				|| (attrValue instanceof List)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Maps a primitive instance class to its boxed class. Enums map to String because getEnumValue
	 * always turns enum values into strings, and other types return their instance class
	 * unchanged.
	 */
	@SuppressWarnings({ "rawtypes" })
	private Class<?> getTypeFor(EAttribute attr) {		
		EClassifier attrEType = attr.getEType();
		if (EEnum.class.isAssignableFrom(attrEType.getClass())) {
			return String.class;
		}
		Class<?> instanceType = attrEType.getInstanceClass();
		if (int.class.equals(instanceType)) {
			return Integer.class;
		} else if (long.class.equals(instanceType)) {
			return Long.class;
		} else if (float.class.equals(instanceType)) {
			return Float.class;
		} else if (double.class.equals(instanceType)) {
			return Double.class;
		} else if (byte.class.equals(instanceType)) {
			return Byte.class;
		} else if (short.class.equals(instanceType)) {
			return Short.class;
		} else if (char.class.equals(instanceType)) {
			return Character.class;
		} else if (boolean.class.equals(instanceType)) {
			return Boolean.class;
		}
		return instanceType; 
	}
	
	/**
	 * Same rules as getPropertyNameIfConfiguration except that induce does not apply: a reference
	 * needs either its declaring class or itself annotated.
	 */
	private String getReferenceNameIfConfiguration(EReference reference) {
		// return the reference name if the reference belongs to an 'configuration' eclass or
		// if the reference specifies a 'configuration' annotation
		// return null when the reference specifies an ignore 'configuration' annotation

		EAnnotation ignoreAnnotation = reference.getEAnnotation(IGNORE_CONFIGURATION_ANNOTATION_SOURCE);
		if (ignoreAnnotation != null) {
			if (logger.isTraceEnabled()) {
				logger.trace(Messages.IGNORE_ANNOTATION.format((Object)reference.getName()));
			}
			return null;
		}
		EAnnotation eClassAnnotation = reference.getEContainingClass().getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		
		String propertyName = null;
		if (eClassAnnotation != null) {
			propertyName = reference.getName();
		}
		EAnnotation eRefAnnotation = reference.getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		if (eRefAnnotation != null) {
			EMap<String, String> details = eRefAnnotation.getDetails();
			if (details != null) {
				propertyName = details.get(PROPERTY_NAME_DETAIL_NAME); 
			}
			if (propertyName == null) {
				propertyName = reference.getName();
			}
		}
		
		return propertyName;
	}
	
	/**
	 * The detail must be exactly "true"; an absent annotation or detail, or any other text, gives
	 * false.
	 */
	private boolean isInduceAnnotation(EReference reference) {
		// return 'induce' setting of a 'configuration' annotation
		EAnnotation configAnnotation = reference.getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		boolean induce = false;
		if (configAnnotation != null) {
			String inlineDetail = configAnnotation.getDetails().get(INDUCE_ANNOTATION_DETAIL_NAME);
			induce = "true".equals(inlineDetail);
		}
		return induce;
	}
	
	private boolean isInlineReference(EReference reference) {
		// return 'inline' setting of a 'configuration' annotation
		EAnnotation configAnnotation = reference.getEAnnotation(CONFIGURATION_ANNOTATION_SOURCE);
		boolean inline = false;
		if (configAnnotation != null) {
			String inlineDetail = configAnnotation.getDetails().get(INLINE_REFERENCE_DETAIL_NAME);
			inline = "true".equals(inlineDetail);
		}
		return inline;
	}

	/**
	 * A null parent gives the simple name alone; parent "a" and name "b" give "a/b".
	 */
	private String getResourceName(String parentResourceName, String resourceSimpleName) {
		String namePrefix = (parentResourceName==null)?"":new StringBuilder(parentResourceName).append("/").toString();
		String resourceName = new StringBuilder(namePrefix).append(resourceSimpleName).toString();
		return resourceName;
	}

	/**
	 * Type and name are joined with no separator, e.g. type "T" and name "a/b" give "Ta/b".
	 */
	private String getResourceKey(Map<String, Object> resourceMap) {
		return resourceMap.get(".type") + (String)resourceMap.get(".name");
	}
	
	private boolean isAnnotatedResource(EModelElement modelElement) {
		// return true if the modelElement is annotated with the annotation specificed by RESOURCE_REFERENCE_ANNOTATION_SOURCE

		EAnnotation resourceAnnotation = modelElement.getEAnnotation(RESOURCE_REFERENCE_ANNOTATION_SOURCE);
		if (resourceAnnotation != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks in order that the class has the resource annotation, that a non-null name exists, and
	 * that a type detail exists. A null name attribute value is rethrown as the name-unavailable
	 * error with the context path.
	 */
	private void assertValidAnnotatedResource(EObject referenceValue, String ctxPath) throws ConversionException {
		// assert that the refrencevalue is valid a resource.  it must
		// be an object of an eclass anotated with the resource specified by RESOURCE_ANNOTATION_SOURCE
		// the object must have a valid name to be affixed for its hierarchy based on the annotation specified by RESOURCE_NAME_ANNOTATION_SOURCE

		// 1. ensure the referencevalue's eclass is annotated with the resource annotation
		EAnnotation resourceAnnotation = referenceValue.eClass().getEAnnotation(RESOURCE_ANNOTATION_SOURCE);
		if (resourceAnnotation == null) {
			throw new ConversionException(Messages.INVALID_ECLASS_FOR_RESOURCE, (Object)ctxPath);
		}
		// 2. ensure the referencevalue has a name specified by the resource.
		String resourceName = null;
		try {
			resourceName = getAnnotatedResourceName(referenceValue);
		} catch (ConversionException e) {
			throw new ConversionException(Messages.NAME_UNAVAILABLE_FOR_RESOURCE, e, new Object[] {ctxPath});
		}
		if (resourceName == null) {
			throw new ConversionException(Messages.NAME_UNAVAILABLE_FOR_RESOURCE, (Object)ctxPath);
		}
		
		// 3. ensure the referencevalue has a type specified by the resource.
		String resourceType = getAnnotatedResourceType(referenceValue);
		if (resourceType == null) {
			throw new ConversionException(Messages.TYPE_UNAVAILABLE_FOR_RESOURCE, (Object)ctxPath);
		}
	}

	private String getAnnotatedResourceName(EObject resource) throws ConversionException {
		// traverse the attributes and find the first attribute annotated with RESOURCE_NAME_ANNOTATION_SOURCE
		return getAnnotatedResourceNameRecursive(resource, resource.eClass());
	}

	/**
	 * Returns the string form of the first attribute carrying the resource-name annotation, and
	 * throws if that attribute's value is null. It returns null when no attribute of the class or
	 * its supertypes is so annotated.
	 */
	@SuppressWarnings("unchecked")
	private String getAnnotatedResourceNameRecursive(EObject resource, EClass eClass) throws ConversionException {
		EList<EAttribute> attributes = eClass.getEAllAttributes();
		for (EAttribute attribute : attributes) {
			EAnnotation annotation = attribute.getEAnnotation(RESOURCE_NAME_ANNOTATION_SOURCE);
			if (annotation != null) {
				Object attributeValue = resource.eGet(attribute);
				if (attributeValue == null) {
					throw new ConversionException(Messages.NAME_NULL_FOR_RESOURCE);
				}
				return attributeValue.toString();
			}
		}
		EList<EClass> superTypes = eClass.getEAllSuperTypes();
		for (EClass superType : superTypes) {
			String name = getAnnotatedResourceNameRecursive(resource, superType);
			if (name != null) {
				return name;
			}
		}
		return null; 
	}

	/**
	 * Expects the class to carry the resource annotation, which assertValidAnnotatedResource
	 * checks before any annotated resource is chased.
	 */
	private String getAnnotatedResourceType(EObject resource) {
		// return the 'type' detail of RESOURCE_ANNOTATION_SOURCE annotation
		EAnnotation annotation = resource.eClass().getEAnnotation(RESOURCE_ANNOTATION_SOURCE);
		EMap<String, String> details = annotation.getDetails();
		if (details != null) {
			return details.get("type");
		}
		return null;
	}
}
