package com.tibco.bw.cloud.palette.ftl.runtime.message.processor;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.components.SchemaWildcard;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * Base for turning an FTL message into an XML node. The root name and namespace stay null until
 * cacheSchemaElementsNamespaces runs, and every process call reads them.
 */
public abstract class FTLMessageProcessor<N, A> {

	/**
	 * Keys are element paths. The root's key is its bare local name, while its descendants start
	 * from an empty path, so a field under Message is keyed "/Message/field" with no root name in
	 * front.
	 */
	final Map<String, String> mNamespaceMap = new HashMap<String, String>();

	// Complex types currently being walked, so a type that contains itself is not descended again
	private final Set<Type> mVisitingTypes = new HashSet<Type>();

	String MESSAGE_ROOT_NAMESPACE;
	String MESSAGE_ROOT_ELEMENT;

	static final String ELEMENT_SEPARATOR = "/"; //$NON-NLS-1$
	static final String NAMESPACE_PREFIX = ""; //$NON-NLS-1$

	/**
	 * Caches the namespaces of the root element and of its descendant elements, keyed by element path.
	 * 
	 * @param rootElement
	 */
	public void cacheSchemaElementsNamespaces(ElementDefinition rootElement)
	{
		QName e = rootElement.getName();
		MESSAGE_ROOT_ELEMENT = e.getLocalPart();
		MESSAGE_ROOT_NAMESPACE = e.getNamespaceURI();

		// Process MESSAGE_ROOT_ELEMENT into key
		mNamespaceMap.put(MESSAGE_ROOT_ELEMENT, MESSAGE_ROOT_NAMESPACE);

		Type rootElementType = rootElement.getType();

		if (rootElementType instanceof ComplexType) {
			// Child keys start from the empty path, e.g. "/Message/field"
			cacheChildNamespaces((ComplexType) rootElementType, "");
		} else if (rootElementType instanceof SimpleType) {
			// A simple type has no child elements to cache
		}
	}

	/**
	 * Only particles of the top content model's term are walked. A particle whose term is neither
	 * an element nor a wildcard is skipped, and only complex-typed children are recursed into.
	 */
	private void cacheChildNamespaces(ComplexType complexType, String parentKey) {

		ContentType contentType = complexType.getContentType();

		// Simple or empty content has no child elements, so nothing is added.
		if (contentType.isElementOnly() || contentType.isMixed()) {

			// get list of any curComplexType's child elements and process into the namespace map
			List<SchemaParticle> curParticles =
				(List<SchemaParticle>) (List) contentType.getContentModel().getTerm().getParticles();

			for (SchemaParticle curParticle : curParticles) {

				ParticleTerm tempParticleTerm = curParticle.getTerm();

				if (tempParticleTerm instanceof ElementDefinition) {
					ElementDefinition curElement = (ElementDefinition) tempParticleTerm;
					QName curElementName = curElement.getName();

					// Create a key for the Map e.g. parentKey/elementName
					StringBuilder keyStringBuilder = new StringBuilder(parentKey);
					keyStringBuilder.append(ELEMENT_SEPARATOR).append(curElementName.getLocalPart());

					String childKey = keyStringBuilder.toString();
					String childNamespace = curElementName.getNamespaceURI();

					// A later element with the same path replaces the earlier namespace.
					mNamespaceMap.put(childKey, childNamespace);

					Type childType = curElement.getType();

					if (childType instanceof ComplexType && mVisitingTypes.add(childType)) {
						ComplexType childComplexType = (ComplexType) childType;
						try {
							cacheChildNamespaces(childComplexType, childKey);
						} finally {
							mVisitingTypes.remove(childType);
						}
					}
				} else if (tempParticleTerm instanceof SchemaWildcard) {
					// Wildcards name no element whose namespace could be cached
				}
			}
		}
	}

	public abstract FTLProcessedMessageDetails<N, A> process(Message ftlMessage, TypedContext<N, A> tibxmlContext)
		throws FTLException;

}
