package com.tibco.bw.palette.eftl.runtime.message.processor;

import com.tibco.eftl.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.components.SchemaWildcard;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * Turns a received eFTL message into an XML element tree shaped by a cached output schema.
 * cacheSchemaElementsNamespaces must run before process, because process reads the root name and
 * paths that only that method fills in.
 */
public class EFTLCustomMessageProcessor<N, A> {

	/**
	 * Stores the schema element and its corresponding namespace as key value pair.
	 * Helps in looking up the namespace for an element name.<br>
	 * The message root element is stored under its local name; every other
	 * element is stored under its full path built with {@link #ELEMENT_SEPARATOR}.
	 * <p>
	 * For example, for a root element containing a {@code Stock} element with the
	 * children {@code name} and {@code limits}, where {@code limits} contains
	 * {@code low} and {@code high}, the map keys are:
	 *  <pre>
	 *	&lt;root element name&gt;
	 *	/Stock
	 *	/Stock/name
	 *	/Stock/limits
	 *	/Stock/limits/low
	 *	/Stock/limits/high
	 *  </pre>
	 *
	 */
	LinkedHashMap<String, String> mNamespaceMap = new LinkedHashMap<String, String>();

	// Complex types currently being walked, so a type that contains itself is not descended again
	private final Set<Type> mVisitingTypes = new HashSet<Type>();
	
	/**
	 * Stores a map of element name and a list of its immediate children as key-value pair.
	 * This is used to determine the order in which the children are created in the output xml.
	 * The key will be the full depth path of the element so that the same element at different levels
	 * will have the child list accordingly. For example, for a {@code Message} element containing
	 * {@code detail} and {@code outer}, where {@code outer} again contains {@code detail} and
	 * {@code outer}, and the innermost {@code outer} contains only {@code detail}, the map
	 * will have the following entries
	 * <pre>
	 *	/Message                 : detail, outer
	 *	/Message/outer           : detail, outer
	 *	/Message/outer/outer     : detail
	 * </pre>
	 *
	 */
	LinkedHashMap<String, ArrayList<String>> mapNest = new LinkedHashMap<String, ArrayList<String>>();
	
	// Persist the values of these elements as they are constant values.
	String MESSAGE_ROOT_ELEMENT;
	/**
	 * Both root values stay null until cacheSchemaElementsNamespaces has run.
	 */
	String MESSAGE_ROOT_NAMESPACE;

	static final String ELEMENT_SEPARATOR = "/";
	/**
	 * Used as the empty namespace prefix for written elements and as the empty path for the root
	 * level.
	 */
	static final String NAMESPACE_PREFIX = "";


	
	
	/**
	 * Cache the schema elements (prefixed with containing elements) and their namespace.
	 * Also cache the mapping between the leaf/stem element and the sequence in
	 * which the elements should appear.
	 * <p>
	 * Implementation details here<br>
	 *  1. Cache the root element and its namespace.<br>
	 *  2. Loop through each child particle of the root's complex type.<br>
	 *  3. For each child element, save its namespace and its sequence in the map nest.<br>
	 *  4. If complex, then go recursively into the element.
	 * @param rootElement
	 */
	public void cacheSchemaElementsNamespaces(ElementDefinition rootElement) {
		
			QName messageRootElement = rootElement.getName();
			MESSAGE_ROOT_ELEMENT =  messageRootElement.getLocalPart();
			MESSAGE_ROOT_NAMESPACE = messageRootElement.getNamespaceURI();
			
			mNamespaceMap.put(MESSAGE_ROOT_ELEMENT,
					MESSAGE_ROOT_NAMESPACE);
			Type type = rootElement.getType();
			if(type instanceof ComplexType) {
				// The empty prefix is the starting path, so a child of the root named Stock is
				// keyed "/Stock". This matches the "/Message" lookup in process.
				cacheSchemaElementsNamespacesFromComplexType((ComplexType)type, NAMESPACE_PREFIX);
			}else if(type instanceof SimpleType){
				
			}
	}
	
	public N process(Message msg, TypedContext<N, A> tcx) throws Exception {
		
		ProcessingContext<N> pcx = tcx.getProcessingContext();
		final Model<N> model = pcx.getModel();
		final FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
		N mMessageNode;
		fragBuilder.startDocument(null, null);
		fragBuilder.startElement(MESSAGE_ROOT_NAMESPACE, MESSAGE_ROOT_ELEMENT, NAMESPACE_PREFIX);
		//parse the message here.
		try {
			// Needs an entry for "/Message", which exists only when the root's type has a child
			// element named Message with element children of its own.
			String parentElement = ELEMENT_SEPARATOR + "Message";
			ArrayList<String> list = mapNest.get(parentElement);
			// The message conforms if it carries at least one schema field and no field outside the schema
			boolean conform_flag = false;
			// The top-level message conforms only if it has at least one schema field of Message
			// and no field outside that list.
			Iterator<String> iterator = list.iterator();
			while(iterator.hasNext()) {
				Message.FieldType f = msg.getFieldType(iterator.next());
				if ( f != null) {
					conform_flag = true;
					break;
				}
			}
			if (conform_flag) {
				String fnames[] = msg.getFieldNames();
				for (int i=0;i<fnames.length;i++) {
					String f = fnames[i];
					// Fields named _dest, in any letter case, are exempt from the schema check.
					if ( ! "_dest".equalsIgnoreCase(f) && ! list.contains(f)) {
						conform_flag = false;
						break;
					}
				}
			}

			if ( ! conform_flag)
				throw new Exception("The message received does not conform with the Subscriber activity output schema");
			
			// The Message element is written in the empty namespace, not the one cached for its
			// path.
			fragBuilder.startElement("","Message","");
			constructOutputNode(fragBuilder,msg, parentElement );
			fragBuilder.endElement();
		
		} finally {
			// Runs in finally so the root element and document opened above are closed even when a
			// conformance check throws.
			fragBuilder.endElement();
			fragBuilder.endDocument();
		}
		
		// Returns the root element rather than the document node.
		mMessageNode = model.getFirstChildElement(fragBuilder
					.getNode());
		return mMessageNode;
	}
	
	/**
	 * Parse the schema and store in mapNest as child ElementDefinition order.
	 * Recursive function.
	 * @param complexType
	 * @param parentElement
	 */
	private void cacheSchemaElementsNamespacesFromComplexType(
			ComplexType complexType, String parentElement) {
		
		ArrayList<String> childtagList = null;
		// The empty path marks the root level, which gets no child list. The root's direct
		// children go only into mNamespaceMap, so the top-level entry in mapNest is the one for
		// "/Message".
		if(!parentElement.equalsIgnoreCase(NAMESPACE_PREFIX)) {
			// If the same path is seen again, its existing list is extended rather than replaced.
			if(mapNest.containsKey(parentElement)) {
				childtagList = mapNest.get(parentElement);
			}else {
				childtagList = new ArrayList<String>();
			}
		}
		
		ContentType contentType = complexType.getContentType();
		
		if(contentType.isElementOnly() || contentType.isMixed()) {
			// Element particles inside this model group and its nested groups are cached.
			// Wildcards add no keys.
			ModelGroup modelGroup = contentType
					.getContentModel().getTerm();
			// Here we will be handling only mixed or elementonly content types
			List<SchemaParticle> list = new ArrayList<SchemaParticle>();
			collectParticles(modelGroup, list);
			for(SchemaParticle firstlevelparticle: list) {
				
				ParticleTerm particleTerm = firstlevelparticle.getTerm();
				if (particleTerm instanceof ElementDefinition) {
					
					ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;
					
					QName qname = elementDefParticle.getName();
					
					String elementName = parentElement + ELEMENT_SEPARATOR
							+ qname.getLocalPart();
	
					String elementNamespace = qname.getNamespaceURI();
					mNamespaceMap.put(elementName, elementNamespace);
					if(childtagList!= null) {
						childtagList.add(qname.getLocalPart());
						mapNest.put(parentElement, childtagList);
					}
	
					
					Type typeParticle = elementDefParticle.getType();
					
					if (typeParticle instanceof ComplexType && mVisitingTypes.add(typeParticle)) {
						try {
							cacheSchemaElementsNamespacesFromComplexType((ComplexType)typeParticle, elementName);
						} finally {
							mVisitingTypes.remove(typeParticle);
						}
					} 
						
							
				} else if ((Object) particleTerm instanceof SchemaWildcard) {
					
				}
			}
				
		
		}
		
	}
	

	private void collectParticles(ModelGroup group, List<SchemaParticle> out) {
		for (SchemaParticle particle : group.getParticles()) {
			if (particle.getTerm() instanceof ModelGroup) {
				collectParticles((ModelGroup) particle.getTerm(), out);
			} else {
				out.add(particle);
			}
		}
	}

	/**
	 * Write the fields of the message as child elements, in the order the schema
	 * defines for the given parent element path.
	 * 
	 * @param fragBuilder
	 * @param msg
	 * @param parentElement
	 */
	private void constructOutputNode(FragmentBuilder<N> fragBuilder, Message msg,String parentElement) throws Exception {
		
		ArrayList<String> list = mapNest.get(parentElement);
		if (list == null)
			return;
		Iterator<String> iterator = list.iterator();
		String elementName;
		Message.FieldType fieldType;
		while(iterator.hasNext()) {
			elementName = iterator.next();
			// A field missing from the message has a null type. No branch in createElement matches
			// null, so an absent optional element writes nothing.
			fieldType = msg.getFieldType(elementName);
				/*
				 * In schema, we can have multiples and optionals. For multiples we should have MESSAGE_ARRAY as field type in the 
				 * received eFTL message. For optional we need to check if the field exists in the eFTL message and skip if not.
				 */
			 if( fieldType == Message.FieldType.MESSAGE) {
				 
				String nestedParentElement = new String(elementName);
				nestedParentElement = parentElement + ELEMENT_SEPARATOR
							+ nestedParentElement;
				String chainedSchemaNS = mNamespaceMap.get(nestedParentElement);
				// Elements without a cached namespace get the empty namespace.
				if ( chainedSchemaNS == null)
					chainedSchemaNS = "";
				Message nestmsg = msg.getMessage(elementName);
				
				// Unlike the top level, a nested message only has to avoid fields outside its
				// schema. An empty nested message still produces an empty element.
				ArrayList<String> schemalist = mapNest.get(nestedParentElement);
				String fnames[] = nestmsg.getFieldNames();
				boolean conform_flag = true;
				for (int i=0;i<fnames.length;i++) {
					String f = fnames[i];
					if ( ! "_dest".equalsIgnoreCase(f) && (schemalist == null || ! schemalist.contains(f))) {
						conform_flag = false;
						break;
					}
				}
				if ( conform_flag) {
					fragBuilder.startElement(chainedSchemaNS, elementName, "");
					try {
						constructOutputNode(fragBuilder,nestmsg,nestedParentElement );
					} catch (Exception e) {
						// The nested call has closed this element already; close the enclosing one too.
						fragBuilder.endElement();
						throw e;
					}
					fragBuilder.endElement();
				}
				else {
					// Closes the enclosing open element, because the throw skips the caller's
					// endElement for it.
					fragBuilder.endElement();
					throw new Exception("The message received does not conform with the Subscriber activity output schema");
				}
			}
			
			// Array of Message
			else if( fieldType == Message.FieldType.MESSAGE_ARRAY) {
				String nestedParentElement = new String(elementName);
				nestedParentElement = parentElement + ELEMENT_SEPARATOR
							+ nestedParentElement;
				String chainedSchemaNS = mNamespaceMap.get(nestedParentElement);
				if ( chainedSchemaNS == null)
					chainedSchemaNS = "";
			
				Message[] nestarr = msg.getMessageArray(elementName);
				// Each array entry becomes a repeated sibling with the same element name. An empty
				// array writes nothing.
				for( Message m: nestarr) {
					fragBuilder.startElement(chainedSchemaNS, elementName, "");
					try {
						constructOutputNode(fragBuilder,m,nestedParentElement );
					} catch (Exception e) {
						// The nested call has closed this element already; close the enclosing one too.
						fragBuilder.endElement();
						throw e;
					}
					fragBuilder.endElement();
				}
				
			}
			else {
				// Treat all types uniformly!
				createElement(fragBuilder,msg,elementName,fieldType,parentElement);
			}
			
				

		}
	}
	
	/**
	 * Create a new element 
	 * @param fragBuilder
	 * @param msg
	 * @param elementName
	 * @param fieldType
	 * @param parentElement
	 * @throws Exception 
	 */
	private void createElement (FragmentBuilder<N> fragBuilder, Message msg,String elementName, Message.FieldType fieldType, String parentElement ) throws Exception {
		String stringValue;
		String namespace = null;
		
		// The namespace is looked up by full path, so the same name at different depths can carry
		// different namespaces.
		String chainedElementName = parentElement + ELEMENT_SEPARATOR + elementName;
		String cachedNamespace = mNamespaceMap.get(chainedElementName);
		// Elements without a cached namespace get the empty namespace.
		if (cachedNamespace == null)
			cachedNamespace = "";
		
		namespace = cachedNamespace;
		

		if ( fieldType == Message.FieldType.STRING ) {
			stringValue = msg.getString(elementName);
			// A _dest string field is read but not written to the output.
			if (! "_dest".equalsIgnoreCase(elementName)) {
				fragBuilder.startElement(namespace, elementName, "");
				fragBuilder.text(stringValue);
				fragBuilder.endElement();
			}
		}
		else if ( fieldType == Message.FieldType.STRING_ARRAY ) {
			String[] obj = msg.getStringArray(elementName);
			for ( String stringArrayValue : obj) {
				fragBuilder.startElement(namespace, elementName, "");
				fragBuilder.text(stringArrayValue);
				fragBuilder.endElement();		
			}		
		}
		else if ( fieldType == Message.FieldType.LONG ) {
			long longValue = msg.getLong(elementName);
			fragBuilder.startElement(namespace, elementName, "");
			fragBuilder.text(String.valueOf(longValue));
			fragBuilder.endElement();

		}
		else if ( fieldType == Message.FieldType.LONG_ARRAY ) {
			Long[] obj = msg.getLongArray(elementName);;
			for (Long longArrayValue : obj) {
				fragBuilder.startElement(namespace, elementName, "");
				fragBuilder.text(String.valueOf(longArrayValue));
				fragBuilder.endElement();
			}	

		}

		else if ( fieldType == Message.FieldType.DOUBLE ) {
			Double doubleValue = msg.getDouble(elementName);
			fragBuilder.startElement(namespace, elementName, "");
			// Uses Java double formatting, so 0.5 gives "0.5" but 10000000.0 gives "1.0E7".
			fragBuilder.text(String.valueOf(doubleValue));
			fragBuilder.endElement();

		} 

		else if ( fieldType == Message.FieldType.DOUBLE_ARRAY ) {
			Double[] obj = msg.getDoubleArray(elementName);
			for (double doubleArrayValue : obj) {
				fragBuilder.startElement(namespace, elementName, "");
				fragBuilder.text(String.valueOf(doubleArrayValue));
				fragBuilder.endElement();
			}
		}
			else if ( fieldType == Message.FieldType.DATE ) {
				Date tibDateValue = msg.getDate(elementName);
				// Keeps only the calendar date, in the JVM default time zone, and drops the time
				// of day.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");         
				String dateTimeValue =formatter.format(tibDateValue);  
				fragBuilder.startElement(namespace, elementName, "");
				fragBuilder.text(dateTimeValue);
				fragBuilder.endElement();
			}

			else if ( fieldType == Message.FieldType.DATE_ARRAY ) {
				Date[] obj = msg.getDateArray(elementName);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");         
				
				for (Date tibDateTimeArrayValue : obj) {
					String dateTimeArrayValue =formatter.format(tibDateTimeArrayValue);
					fragBuilder.startElement(namespace, elementName, "");
					fragBuilder.text(dateTimeArrayValue);
					fragBuilder.endElement();
				}
			}
		
	}

}
