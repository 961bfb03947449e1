/*
 * Resolves WSDL and XSD definitions for EMF model objects used by the validator: messages, partner
 * link types, port types, properties, element declarations and type definitions. Each lookup first
 * climbs to the enclosing root with getRoot. When the root is a WSDL Definition or an XSD schema
 * it resolves directly; when the root is a BPEL process it searches the process's imports with
 * scanImports. Import searches try resolvers from the registry provider first, then the BW XSD and
 * WSDL resolvers from the global registry, and return the first non-null result.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bw.core.model.helper.ImportResolverRegistryManager;
import com.tibco.bw.core.model.helper.ImportResolverRegistryProvider;
import com.tibco.bw.core.validation.importresolver.BWWSDLImportResolver;
import com.tibco.bw.core.validation.importresolver.BWXSDImportResolver;

import java.util.Arrays;
import java.util.Comparator;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.util.ImportResolver;
import org.eclipse.bpel.model.util.ImportResolverRegistry;
import org.eclipse.bpel.model.util.WSDLUtil;
import org.eclipse.bpel.model.util.XSDUtil;
import org.eclipse.bpel.validator.EmfModelQuery;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;

/**
 * EmfModelQuery for the validator extension. This class introduces lookup API
 * for import resolvers for resolving property a partner link type, portType
 * etc...
 */
public class BWEmfModelQuery extends EmfModelQuery {

	/**
	 * Message of the RuntimeException thrown when a lookup receives a null context object.
	 */
	static final String CONTEXT_MSG = "The EMF context object object cannot be null"; //$NON-NLS-1$

	/**
	 * Orders the BW XSD and WSDL import resolvers before all other import
	 * resolvers.
	 */
	static class ImportResolverComparator implements
			Comparator<ImportResolver> {

		/**
		 * Returns -1 when the first resolver is a BW XSD or WSDL resolver, 1 when only the second
		 * is, and 0 otherwise, so a sort moves the BW resolvers to the front.
		 */
		public int compare(ImportResolver r1, ImportResolver r2) {
			if (r1 == r2) {
				return 0;
			}
			// -1 means make first value come before second value
			// 1 means make second value come before first value
			if (r1 instanceof BWXSDImportResolver
					|| r1 instanceof BWWSDLImportResolver) {
				return -1;
			} else if (r2 instanceof BWXSDImportResolver
					|| r2 instanceof BWWSDLImportResolver) {
				return 1;
			}

			return 0;
		}

	}

	/**
	 * Climbs eContainer links and stops at the first Process above the start object, or at the
	 * topmost object when no Process is found. Example: an activity nested in a process returns
	 * the process. A null start throws a RuntimeException.
	 */
	static EObject getRoot(EObject eObj) {
		assertTrue(eObj != null, CONTEXT_MSG);
		EObject top = eObj;
		for (;;) {
			if (top.eContainer() == null) {
				assertTrue(top != null, "The top object cannot be null"); //$NON-NLS-1$
				return top;
			}
			top = top.eContainer();
			if (top instanceof org.eclipse.bpel.model.Process) {
				return top;
			}
		}
	}

	static void assertTrue(boolean mustBeTrue, String msg) {
		if (!mustBeTrue) {
			throw new RuntimeException(msg);
		}
	}

	/**
	 * Each lookup returns null when the root is of a kind it does not handle. Only the element and
	 * type lookups also accept an XSD schema as the root.
	 */
	public static EObject lookupMessage(EObject eObj, QName qname) {
		EObject top = getRoot(eObj);

		if (top instanceof Definition) {
			return WSDLUtil.resolveMessage((Definition) top, qname);
		}

		if (top instanceof org.eclipse.bpel.model.Process) {
			return scanImports((org.eclipse.bpel.model.Process) top, qname,
					WSDLUtil.WSDL_MESSAGE);
		}

		return null;
	}

	public static EObject lookupPartnerLinkType(EObject eObj, QName qname) {
		EObject top = getRoot(eObj);

		if (top instanceof Definition) {
			return WSDLUtil.resolveBPELPartnerLinkType((Definition) top,
					qname);
		}
		if (top instanceof org.eclipse.bpel.model.Process) {
			return scanImports((org.eclipse.bpel.model.Process) top, qname,
					WSDLUtil.BPEL_PARTNER_LINK_TYPE);
		}

		return null;
	}

	public static EObject lookupPortType(EObject eObj, QName qname) {
		EObject top = getRoot(eObj);

		if (top instanceof Definition) {
			return WSDLUtil.resolvePortType((Definition) top, qname);
		}
		if (top instanceof org.eclipse.bpel.model.Process) {
			return scanImports((org.eclipse.bpel.model.Process) top, qname,
					WSDLUtil.WSDL_PORT_TYPE);
		}

		return null;
	}

	public static EObject lookupProperty(EObject eObj, QName qname) {
		EObject top = getRoot(eObj);

		if (top instanceof Definition) {
			return WSDLUtil.resolveBPELProperty((Definition) top, qname);
		}
		if (top instanceof org.eclipse.bpel.model.Process) {
			return scanImports((org.eclipse.bpel.model.Process) top, qname,
					WSDLUtil.BPEL_PROPERTY);
		}

		return null;
	}

	public static EObject lookupXSDElement(EObject eObj, QName qname) {
		EObject top = getRoot(eObj);
		if (top instanceof Definition) {
			return WSDLUtil.resolveXSDElementDeclaration((Definition) top,
					qname);
		}
		if (top instanceof XSDSchema) {
			return XSDUtil.resolveElementDeclaration((XSDSchema) top, qname);
		}
		if (top instanceof org.eclipse.bpel.model.Process) {
			return scanImports((org.eclipse.bpel.model.Process) top, qname,
					XSDUtil.XSD_ELEMENT_DECLARATION);
		}
		return null;
	}

	public static EObject lookupXSDType(EObject eObj, QName qname) {

		EObject top = getRoot(eObj);

		if (top instanceof Definition) {
			return WSDLUtil.resolveXSDTypeDefinition((Definition) top, qname);
		}

		if (top instanceof XSDSchema) {
			return XSDUtil.resolveTypeDefinition((XSDSchema) top, qname);
		}

		if (top instanceof org.eclipse.bpel.model.Process) {

			return scanImports((org.eclipse.bpel.model.Process) top, qname,
					XSDUtil.XSD_TYPE_DEFINITION);
		}

		return null;
	}

	/**
	 * Imports are tried in their declared order, and the first resolver returning a non-null
	 * object ends the search. A null result means no import resolved the name.
	 */
	static EObject scanImports(org.eclipse.bpel.model.Process process,
			QName qname, String refType) {

		EObject result = null;

		for (Object n : process.getImports()) {
			Import imp = (Import) n;
			// Try the resolvers of the registry provider first
			ImportResolverRegistryProvider registryProvider = ImportResolverRegistryManager.INSTANCE
					.getRegistryProvider();
			// The provider and its resolver list may each be null, in which case only the global
			// registry is searched for this import.
			if (registryProvider != null) {
				ImportResolver[] resolverList = registryProvider
						.getResolvers(imp.getImportType());
				if (resolverList != null) {
					for (ImportResolver r : resolverList) {

						result = r.resolve(imp, qname, null, refType);

						if (result != null) {
							return result;
						}
					}
				}
			}
			ImportResolver[] resolverList = ImportResolverRegistry.INSTANCE
					.getResolvers(imp.getImportType());

			// Sorting brings the BW resolvers first, and the loop below still skips every other
			// resolver.
			Arrays.sort(resolverList, RESOLVER_COMPARATOR);

			for (ImportResolver r : resolverList) {

				// Skip other resources as we only care about the WSDL and XSD
				// resolvers
				if (r instanceof BWXSDImportResolver
						|| r instanceof BWWSDLImportResolver) {
					result = r.resolve(imp, qname, null, refType);

					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Resolves the top element of an import itself, with no QName, using the same two-stage
	 * resolver order as scanImports. An object that is not an Import yields null, and a null
	 * object throws.
	 */
	public static EObject lookupImport(EObject eObj, String name) {
		assertTrue(eObj != null, CONTEXT_MSG);
		/* Check if the passed Object is of Import type */
		if (eObj instanceof Import) {
			Import imp = (Import) eObj;
			// Try the resolvers of the registry provider first
			ImportResolverRegistryProvider registryProvider = ImportResolverRegistryManager.INSTANCE
					.getRegistryProvider();
			if (registryProvider != null) {
				ImportResolver[] resolverList = registryProvider
						.getResolvers(imp.getImportType());
				if (resolverList != null) {
					for (ImportResolver r : resolverList) {

						EObject result = r.resolve(imp, null, null, "top.element"); //$NON-NLS-1$

						if (result != null) {
							return result;
						}
					}
				}
			}

			ImportResolver[] resolverList = ImportResolverRegistry.INSTANCE
					.getResolvers(imp.getImportType());

			Arrays.sort(resolverList, RESOLVER_COMPARATOR);

			for (ImportResolver r : resolverList) {
				// Skip other resources as we only care about the WSDL and XSD
				// resolvers
				if (r instanceof BWXSDImportResolver
						|| r instanceof BWWSDLImportResolver) {
					EObject result = r.resolve(imp, null, null, "top.element"); //$NON-NLS-1$

					if (result != null) {
						return result;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Shared comparator instance. It keeps no state, so one instance serves every sort.
	 */
	public static ImportResolverComparator RESOLVER_COMPARATOR = new ImportResolverComparator();
}
