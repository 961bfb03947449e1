package com.tibco.bw.palette.ftl.runtime.message.processor;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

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
 * Subclasses turn a received message into an XML tree. This base caches the namespace the output
 * schema declares for each element path.
 */
public abstract class FTLMessageProcessor<N, A> {

    /**
     * Keys are slash paths below the root. For example, child "Message" with child "id" gives
     * "/Message" and "/Message/id". The root itself is keyed by its bare local name.
     */
    final Map<String, String> mNamespaceMap = new HashMap<String, String>();

    // Complex types currently being walked, so a type that contains itself is not descended again
    private final Set<Type> mVisitingTypes = new HashSet<Type>();

    // Name and namespace of the root element of the output schema
    String MESSAGE_ROOT_ELEMENT;
    String MESSAGE_ROOT_NAMESPACE;

    // Constants used when constructing the supported namespaces map
    final static String ELEMENT_SEPARATOR = "/";
    
    final static String NAMESPACE_PREFIX = "";

	public abstract FTLProcessedMessageDetails<N, A> process(Message cMsg, TypedContext<N, A> tcx) throws FTLException;
    
    /**
     * Must be called before process, since only this sets MESSAGE_ROOT_ELEMENT and
     * MESSAGE_ROOT_NAMESPACE. Calling it again adds to the map without clearing older entries.
     */
    public void cacheSchemaElementsNamespaces(ElementDefinition rootElement) {
        QName qname = rootElement.getName();
        MESSAGE_ROOT_ELEMENT = qname.getLocalPart();
        MESSAGE_ROOT_NAMESPACE = qname.getNamespaceURI();
        mNamespaceMap.put(MESSAGE_ROOT_ELEMENT, MESSAGE_ROOT_NAMESPACE);
        Type rootType = rootElement.getType();
        if (rootType instanceof ComplexType) {
            ComplexType complexRootType = (ComplexType) rootType;
            cacheSchemaElementsNamespacesFromComplexType(complexRootType, ""); //$NON-NLS-1$
        } else if (rootType instanceof SimpleType) {
            // Not much to do to find namespace info
        }
    }

    /**
     * Element particles in the top model group and its nested groups are recorded. Wildcards add
     * no entries, and lookups for them fall back to "".
     */
    private void cacheSchemaElementsNamespacesFromComplexType(ComplexType complexType, String parentElement) {
        ContentType contentType = complexType.getContentType();

        if (contentType.isElementOnly() || contentType.isMixed()) {
            // Navigating Content Model
            ModelGroup modelGroup = contentType.getContentModel().getTerm();
            // iterate over each particle in the model group
            List<SchemaParticle> childParticles = new ArrayList<SchemaParticle>();
            collectParticles(modelGroup, childParticles);
            for (SchemaParticle childParticle : childParticles) {
                // for each particle
                ParticleTerm particleTerm = childParticle.getTerm();
                if (particleTerm instanceof ElementDefinition) {
                    // If element
                    ElementDefinition elementDef = (ElementDefinition) particleTerm;
                    QName qname = elementDef.getName();
                    String elemName = parentElement + ELEMENT_SEPARATOR + qname.getLocalPart();
                    String elemNamespace = qname.getNamespaceURI();
                    // An element reached again at the same path overwrites the namespace stored
                    // earlier.
                    mNamespaceMap.put(elemName, elemNamespace);

                    Type elemType = elementDef.getType();
                    if (elemType instanceof ComplexType && mVisitingTypes.add(elemType)) {
                        try {
                            cacheSchemaElementsNamespacesFromComplexType((ComplexType) elemType, elemName);
                        } finally {
                            mVisitingTypes.remove(elemType);
                        }
                    }
                } else if (particleTerm instanceof SchemaWildcard) {
                    // Not much to do to find namespace info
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
}
