/*
 * Sets up a BPEL resource set that can read the BW and bx extension elements of process files, and
 * resolves cross-references against a process's own inline schemas. The static block runs once,
 * when the class is initialized. It registers extension-element deserializers in the global
 * BPELExtensionRegistry and fills a separate BxExtensionRegistry that is handed to several of
 * those deserializers. newResourceSet builds a ready-to-use set with the metamodels, the
 * per-extension resource factories and a BWURIConverter. getEObject first tries the inline XSD
 * schemas of the process in the first BPEL resource of the set, then an index into the process
 * variables, and only then the inherited lookup.
 */
package com.tibco.bw.core.model.process.resource;

import com.tibco.bw.core.model.bwbinding.BWBaseBindingDeserializer;
import com.tibco.bw.core.model.util.BWExtensibleElementDeserializer;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bx.bpelExtension.BxExtensionRegistry;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.bx.bpelExtension.extensions.misc.ActivityContextDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ActivityExtensionDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.CheckpointDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.CriticalSectionDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.DesignExpressionDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ExtActivityDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.InitiateDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.InputBindingsDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.InterfaceContextDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.NamespaceRegistryDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.OnMilestoneDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.OnReceiveEventExtensionElementDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ProcessInfoDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ProcessInterfaceDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ProcessTemplateConfigurationsDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ReceiveEventActivityDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ReferenceBindingDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.ReferenceWireDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.TagsDeserializer;
import com.tibco.bx.bpelExtension.extensions.misc.VariableDescriptorDeserializer;

import java.util.Iterator;
import java.util.List;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.BPELPlugin;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.extensions.BPELExtensionRegistry;
import org.eclipse.bpel.model.extensions.BPELUnknownExtensionDeserializer;
import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.bpel.model.resource.BPELResourceSetImpl;
import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The <b>ResourceSet</b> for the model.
 * 
 */
public class BWBPELResourceSetImpl extends BPELResourceSetImpl {
	static {
		/******************************************************************************
		 * Deserializer for extended elements
		 ******************************************************************************/
		BPELPlugin.INSTANCE.getPluginResourceLocator();

		// Create the bx-specific registry
		BxExtensionRegistry bxRegistry = new BxExtensionRegistry();

			// These top-level registrations go through the helper below, so each takes effect only
			// if its QName has no deserializer yet or only the BPELUnknownExtensionDeserializer
			// placeholder. A deserializer registered earlier elsewhere keeps its place.
			registerDeserializer(BWExtensionElementUtil.PROCESS_INFO_QNAME, ProcessInfoDeserializer.INSTANCE);

			registerDeserializer(BWExtensionElementUtil.PROCESS_INTERFACE_QNAME, ProcessInterfaceDeserializer.INSTANCE);

			registerDeserializer(BWExtensionElementUtil.PROCESS_TEMPLATE_CONFIGURATIONS_QNAME, new ProcessTemplateConfigurationsDeserializer());

			registerDeserializer(BWExtensionElementUtil.REFERENCE_WIRE_QNAME, new ReferenceWireDeserializer());

		  // The three extension QNames are all mapped to the same shared deserializer instance.
		  registerDeserializer(BWExtensionElementUtil.EXTENSION_QNAME, BWExtensibleElementDeserializer.INSTANCE);
		  registerDeserializer(BWExtensionElementUtil.TIBEX_EXTENSION_QNAME, BWExtensibleElementDeserializer.INSTANCE);
		  registerDeserializer(BWExtensionElementUtil.SCA_EXTENSION_QNAME, BWExtensibleElementDeserializer.INSTANCE);

		  registerDeserializer(BWExtensionElementUtil.TYPES_QNAME, BWTypesDeserializer.newInstance());
		  
		  registerDeserializer(BWExtensionElementUtil.VARIABLE_DESCRIPTOR_QNAME,
		    new VariableDescriptorDeserializer());

			registerDeserializer(BWExtensionElementUtil.NAMESPACE_REGISTRY_QNAME, NamespaceRegistryDeserializer.INSTANCE);

			registerDeserializer(BWExtensionElementUtil.INPUT_BINDINGS_QNAME, InputBindingsDeserializer.INSTANCE);

			registerDeserializer(BWExtensionElementUtil.INTERFACE_CONTEXT_QNAME, InterfaceContextDeserializer.INSTANCE);

			// bxRegistry is passed here before the onMilestone, checkpoint and BW binding entries
			// are added below. Those entries are put into this same registry object.
			registerDeserializer(BWExtensionElementUtil.REFERENCE_BINDING_QNAME, new ReferenceBindingDeserializer(bxRegistry));

			registerDeserializer(BWExtensionElementUtil.ACTIVITY_CONTEXT_QNAME, new ActivityContextDeserializer());

			registerDeserializer(BWExtensionElementUtil.DESIGN_EXPRESSION_QNAME, DesignExpressionDeserializer.INSTANCE);

			registerDeserializer(BWExtensionElementUtil.INITIATE_QNAME, InitiateDeserializer.INSTANCE);

			registerDeserializer(BWExtensionElementUtil.TAGS_QNAME, TagsDeserializer.INSTANCE);

		// Registry for extension activities: milestones and checkpoints
		bxRegistry.registerDeserializer(new QName("http://www.tibco.com/bpel/2007/extensions", "onMilestone"),
				new OnMilestoneDeserializer());
		// These entries go only into bxRegistry, not into the global BPELExtensionRegistry. They
		// reach only the deserializers that were given bxRegistry.
		bxRegistry.registerDeserializer(new QName("http://www.tibco.com/bpel/2007/extensions", "checkpoint"),
				new CheckpointDeserializer());

		// bw
		bxRegistry.registerDeserializer(BWBaseBindingDeserializer.BWBASEBINDING_QNAME, new BWBaseBindingDeserializer());

		/******************************************************************************
		 * Create Binding for activities extensions
		 ******************************************************************************/
		BPELExtensionRegistry ext = BPELExtensionRegistry.getInstance();
		// The activity deserializers are registered directly on the global registry, without the
		// placeholder check that registerDeserializer applies to the elements above.
		ext.registerActivityDeserializer(BWExtensionElementUtil.DESERIALIZER_ACTIVITY_QNAME, new ActivityExtensionDeserializer(bxRegistry));
		ext.registerActivityDeserializer(BWExtensionElementUtil.DESERIALIZER_EVENTSOURCE_QNAME, new ReceiveEventActivityDeserializer(bxRegistry));
		ext.registerActivityDeserializer(BWExtensionElementUtil.DESERIALIZER_EXT_ACTIVITY_QNAME, new ExtActivityDeserializer(bxRegistry));

		/******************************************************************************
		 * OnReceiveEvent Extension Configuration
		 ******************************************************************************/
		ext.registerDeserializer(ExtensibleElement.class, BWExtensionElementUtil.DESERIALIZER_ON_RECEIVE_EVENT_QNAME, new OnReceiveEventExtensionElementDeserializer(bxRegistry));
		
		/******************************************************************************
		 * Deserializer for critical section extension
		 ******************************************************************************/

		BPELExtensionRegistry.getInstance().registerDeserializer(ExtensibleElement.class, BWExtensionElementUtil.DESERIALIZER_CRITICAL_SECTION_QNAME, new CriticalSectionDeserializer());

	} // end of Registers

	/**
	 * Registers the deserializer for ExtensibleElement under the QName only when the slot is empty
	 * or holds the generic placeholder. For example, if a plug-in has already put its own
	 * deserializer under TAGS_QNAME, the TagsDeserializer here is not registered.
	 */
	private static void registerDeserializer(QName qname, ExtensionDeserializer serializer) {
	  BPELExtensionRegistry registry = BPELExtensionRegistry.getInstance();
	  
	  // check if there is a registered serializer already.
	  ExtensionDeserializer prev = null;
	  try {
	    // If the lookup throws, the stack trace is printed and prev stays null, so registration
	    // still goes ahead.
	    prev = registry.queryDeserializer(ExtensibleElement.class, qname);
	  } catch (WSDLException e) {
	    e.printStackTrace();
	  }

	  // check if the registered serializer is a place holder
	  if (null == prev || prev instanceof BPELUnknownExtensionDeserializer) {
	    registry.registerDeserializer(ExtensibleElement.class, qname, serializer);
	  }
	}
	
	/**
	 * Creates a new ResourceSet, and initializes the URI resource factory.
	 * 
	 * @return The new ResourceSet.
	 */
	public static ResourceSet newResourceSet() {
		// Each call returns a new, independent set. The static registrations above have already
		// run by this point, because creating the instance initializes the class.
		ResourceSet resourceSet = new BWBPELResourceSetImpl();

		// register metamodels
		resourceSet.getPackageRegistry().put(BPELPackage.eINSTANCE.getNsURI(), BPELPackage.eINSTANCE);
		// Metamodels are keyed by namespace URI, so documents in these namespaces load into the
		// matching EMF packages.
		resourceSet.getPackageRegistry().put(WSDLPackage.eINSTANCE.getNsURI(), WSDLPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(XSDPackage.eINSTANCE.getNsURI(), XSDPackage.eINSTANCE);
		
		// register resource factories
		// --- routed by extensions of the artifact (file) with URI ---
		// Process
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		// WSDL
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		// XSD
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new BinaryXSDResourceFactoryImpl());
		// backup
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		
		// register the activity configuration metamodel
		resourceSet.getPackageRegistry().put("http://tns.tibco.com/bw/model/activityconfig", ActivityConfigPackage.eINSTANCE);
		// The converter is installed last and replaces the default one, so every load and save
		// through this set goes through BWURIConverter.
		BWURIConverter uriConverter = new BWURIConverter();
		resourceSet.setURIConverter(uriConverter);
		return resourceSet;
	}

	/**
	 * Resolution order: inline-schema element or type from the fragment, then a positional
	 * variable reference, then the standard lookup. The first two run only when the set contains a
	 * BPEL resource.
	 */
	@Override
	public EObject getEObject(URI uri, boolean loadOnDemand) {
		// getProcess looks only at the first BPEL resource in the set; without one, everything
		// falls through to super.
		Process proc = getProcess();
		if (proc != null) {
			String ref = uri.toString();
			String uriFragment = uri.fragment();
			// A fragment whose proxy type names XSDElementDeclaration or XSDTypeDefinition and
			// whose QName matches an inline schema returns that declaration here, before any other
			// lookup.
			EObject resolved = getEObjectExtended(uriFragment);
			if (resolved != null) {
				return resolved;
			}
			// For a reference such as "#//@variables/@children.2", the text after the last '.' is
			// read as an index, giving child 2 of the process variables. A non-numeric suffix or
			// an out-of-range index is caught, printed and left to super.
			if (ref.startsWith("#//@variables")) {
				try {
					int i = ref.lastIndexOf(".");
					// The pre-increment skips past the dot itself before parsing.
					i = Integer.parseInt(ref.substring(++i));
					return (EObject) proc.getVariables().getChildren().get(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Also reached when no BPEL resource is present or neither special case matched.
		return super.getEObject(uri, loadOnDemand);
	}

	/**
	 * Resolves an element or type proxy against the process's inline schemas.
	 * 
	 * @param uriFragment
	 * @return the resolved object, or null
	 */
	protected EObject getEObjectExtended(String uriFragment) {
		// o stays null unless a matching element or type is found, and null is what the caller
		// treats as "not resolved".
		Object o = null;

		// BPELProxyURI splits the fragment into the proxy's type name and its QName.
		BPELProxyURI proxyURI = new BPELProxyURI(uriFragment);
		String proxyType = proxyURI.getTypeName();
		QName qname = proxyURI.getQName();

		// Within getEObject this is reached only after the process was found to be non-null.
		Types inlineSchemas = getInlineSchemas(getProcess());
		// With no type name or no Types element there is nothing to search, so null is returned.
		if (proxyType == null || inlineSchemas == null)
			return (EObject) o;
		// The type name is compared with the EClass names of the XSD model. Any type other than an
		// element declaration or a type definition returns null.
		if (XSDPackage.eINSTANCE.getXSDElementDeclaration().getName().equals(proxyType)) {
			Iterator<XSDSchema> itInlineSchemas = inlineSchemas.getSchemas().iterator();
			// Schemas are tried in order and the first match wins. Schemas with a null target
			// namespace are skipped, so only a namespaced QName can be resolved on this path.
			while (itInlineSchemas.hasNext() && (o == null)) {
				XSDSchema schema = itInlineSchemas.next();
				if ((schema.getTargetNamespace() != null) && (schema.getTargetNamespace().equals(qname.getNamespaceURI()))) {
					o = getXSDElement(schema, qname);
					if (o != null) {
						// found match... break out!
						return (EObject) o;
					}
				}
			}
		} else if (XSDPackage.eINSTANCE.getXSDTypeDefinition().getName().equals(proxyType)) {
			// Same search as above, but for type definitions.
			Iterator<XSDSchema> itInlineSchemas = inlineSchemas.getSchemas().iterator();
			while (itInlineSchemas.hasNext() && (o == null)) {
				XSDSchema schema = itInlineSchemas.next();
				if ((schema.getTargetNamespace() != null) && (schema.getTargetNamespace().equals(qname.getNamespaceURI()))) {
					o = getXSDType(schema, qname);
					if (o != null) {
						// found match... break out!
						return (EObject) o;
					}
				}
			}
		}
		// Reached only when no schema produced a match, so the result is null.
		return (EObject) o;
	}

	/**
	 * Finds the element declaration of the given schema matching the QName.
	 * 
	 * @param xsdSchema
	 * @param qName
	 * @return the matching element declaration, or null
	 */
	protected XSDElementDeclaration getXSDElement(XSDSchema xsdSchema, QName qName) {
		XSDElementDeclaration iResolvedXSDElement = null;

		// A missing schema or QName yields null rather than an exception.
		if (xsdSchema == null || qName == null) {
			return iResolvedXSDElement;
		}

		String sNS = qName.getNamespaceURI();
		String sName = qName.getLocalPart();

		List<XSDElementDeclaration> xsdElements = xsdSchema.getElementDeclarations();

		if (xsdElements == null) {
			return iResolvedXSDElement;
		}

		XSDElementDeclaration xsdElement = null;

		Iterator<XSDElementDeclaration> it = xsdElements.iterator();
		while (it.hasNext()) {
			xsdElement = it.next();
			// The identity check keeps only declarations owned by this schema object itself; any
			// listed from another schema are passed over.
			if (xsdSchema == xsdElement.getSchema()) {
				String sTNS = xsdElement.getTargetNamespace();
				// A missing target namespace is treated as "" so that equals cannot fail on null
				// and a QName without a namespace URI can match.
				if (sTNS == null) {
					sTNS = ""; //$NON-NLS-1$
				}
				// Both namespace and local name must match, and the first match ends the loop.
				if (sNS.equals(sTNS) && sName.equals(xsdElement.getName())) {
					iResolvedXSDElement = xsdElement;
					break;
				}
			}
		}

		return iResolvedXSDElement;
	}

	/**
	 * Finds the type definition of the given schema matching the QName.
	 * 
	 * @param xsdSchema
	 * @param qName
	 * @return the matching type definition, or null
	 */
	protected XSDTypeDefinition getXSDType(XSDSchema xsdSchema, QName qName) {
		XSDTypeDefinition iResolvedXSDType = null;

		// Same guards as getXSDElement: null input gives null.
		if (xsdSchema == null || qName == null) {
			return iResolvedXSDType;
		}

		String sNS = qName.getNamespaceURI();
		String sName = qName.getLocalPart();

		List<XSDTypeDefinition>  xsdTypes = xsdSchema.getTypeDefinitions();

		if (xsdTypes == null) {
			return iResolvedXSDType;
		}
		
		Iterator<XSDTypeDefinition> it = xsdTypes.iterator();
		while (it.hasNext()) {
			XSDTypeDefinition xsdType = it.next();
			// As for elements, only types owned by this very schema are considered, and a null
			// target namespace counts as "".
			if (xsdSchema == xsdType.getSchema()) {
				String sTNS = xsdType.getTargetNamespace();
				if (sTNS == null) {
					sTNS = ""; //$NON-NLS-1$
				}
				// The first type with the same namespace and local name is returned.
				if (sNS.equals(sTNS) && sName.equals(xsdType.getName())) {
					iResolvedXSDType = xsdType;
					break;
				}
			}
		}

		return iResolvedXSDType;
	}

	/**
	 * Returns the first Types extensibility element holding the inline schemas.
	 * 
	 * @param process
	 * @return Types, or null
	 */
	protected Types getInlineSchemas(Process process) {
		Types schemas = null;
		boolean foundTypes = false;
		// Extensibility elements are scanned in order, and the flag stops the loop at the first
		// Types element; any later ones are ignored.
		Iterator<Object> itExtElements = process.getExtensibilityElements().iterator();
		while (itExtElements.hasNext() && (foundTypes == false)) {
			Object ee = itExtElements.next();
			if (ee instanceof Types) {
				foundTypes = true;
				schemas = (Types) ee;
			}
		}
		return schemas;
	}

	/**
	 * Returns the process of the first BPEL resource in this set.
	 * 
	 * @return the process, or null
	 */
	private Process getProcess() {
		// Resources are scanned in set order, and the first BPELResource ends the search even if
		// its process is null.
		for (Iterator it = this.getResources().iterator(); it.hasNext();) {
			Resource res = (Resource) it.next();
			if (res instanceof BPELResource) {
				BPELResource procRes = (BPELResource) res;
				Process process = procRes.getProcess();
				return process;
			}
		}
		// No BPEL resource in the set, so callers skip the process-based lookups.
		return null;
	}
}
