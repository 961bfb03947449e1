/*
 * Merges several XML Schema documents that share one target namespace into one new schema, run as
 * a Callable task. The constructor builds an empty result schema whose target namespace, form
 * defaults and prefix map come from the source list. call() then runs generateMergedSchema, which
 * clones each source's top-level components into two shared lists (imports and everything else),
 * deduplicates them, and adds them to the result with imports first. The isContentMerged flag
 * makes the merge happen once; later calls return the same schema object.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNotationDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The instance holds mutable lists and the result schema, so each instance produces one merged
 * schema and keeps it after the first call().
 */
public final class XSDSchemaMerger implements Callable<XSDSchema> {

	/**
	 * Used only by getNamespace, the debug log and the empty-list case; for a non-empty list the
	 * merged target namespace comes from the first schema instead.
	 */
	protected String namespace;
	protected List<SchemaItem> schemalist;
	protected XSDSchema mergedSchema;
	/**
	 * Cloned imports from all sources; cleared at the start of a merge, then deduplicated by
	 * namespace and placed ahead of other contents.
	 */
	protected final List<XSDSchemaContent> importsContents = new ArrayList<XSDSchemaContent>();
	/**
	 * Cloned top-level components other than imports and includes, in source order; later
	 * deduplicated per kind by name.
	 */
	protected final List<XSDSchemaContent> nonImportcontents = new ArrayList<XSDSchemaContent>();
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	/**
	 * Preferred prefixes for well-known namespaces, read by getPrefix; three XML Schema namespace
	 * versions share "xsd", so a second one gets a counter suffix such as "xsd0".
	 */
	private final static Map<String, String> STANDARD_NAMESPACES_PREFIX_MAP = new HashMap<String, String>();

	static {
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/soap/http", "soaphttp");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS", "soapjms");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/wsdl/", "wsdl");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2005/05/wsdl", "wsdl2");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2001/XMLSchema-instance", "xmi");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2001/XMLSchema", "xsd");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2000/10/XMLSchema", "xsd");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/1999/XMLSchema", "xsd");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/soap/encoding/", "soapenc11");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://www.w3.org/2001/12/soap-encoding", "soapenc12");
		STANDARD_NAMESPACES_PREFIX_MAP.put("http://schemas.xmlsoap.org/wsdl/mime/", "mime");
	}
	
	
	/**
	 * Prepares the merging of a list of source schemas into a single schema.
	 * 
	 * @param _namespace
	 *            namespace of list of schemas
	 * @param _setOfSchemas
	 *            list of schemas sharing that namespace
	 */
	public XSDSchemaMerger(final String _namespace, final List<SchemaItem> _setOfSchemas) {
		this.namespace = _namespace;
		this.schemalist = _setOfSchemas;
		// A null or empty list yields an empty schema in the given namespace, already marked merged, so
		// call() returns it unchanged. Otherwise the target namespace comes from the first schema,
		// not from _namespace.
		if (this.schemalist != null && !this.schemalist.isEmpty()) {
			if (_setOfSchemas.size() >= 1) {
				// The new schema starts with no contents; generateMergedSchema fills it when
				// call() runs.
				this.mergedSchema = createNewXSDSchemaWithoutContent(this.schemalist);
			} else {
				this.mergedSchema = this.schemalist.get(0).getXSDSchema();
				this.isContentMerged = true;
			}
		} else {
			this.mergedSchema = XSDFactory.eINSTANCE.createXSDSchema();
			this.mergedSchema.setTargetNamespace(_namespace);
			// update(true) followed by updateElement brings the model and its DOM element in line
			// with the namespace just set.
			this.mergedSchema.update(true);
			this.mergedSchema.updateElement();
			this.isContentMerged = true;
		}
	}

	/**
	 * The lists are cleared and refilled from every source in list order before merging; the flag
	 * is set only after mergeContentsIntoSchema returns, so an exception leaves it false and a
	 * later call refills the lists from scratch.
	 */
	private XSDSchema generateMergedSchema() {
		if (!this.isContentMerged) {
			importsContents.clear();
			nonImportcontents.clear();
			for (final SchemaItem item : this.schemalist) {
				extractSchemaContent(item);
			}
		}
		if (!this.isContentMerged) {
			mergeContentsIntoSchema();
			this.isContentMerged = true;
		}
		return this.mergedSchema;
	}

	/**
	 * Keeps the first occurrence per name, with one name set per component kind: an element
	 * "Order" and a complex type "Order" both survive, but a second element "Order" from a later
	 * schema is dropped. A null name is a valid set key too, so only the first unnamed component
	 * of a kind is kept. Contents matching none of the branches are not returned at all.
	 */
	private XSDSchemaContent[] getUniqueSchemaContents(final List<XSDSchemaContent> schemaContentList) {
		XSDSchemaContent[] schemaContents = new XSDSchemaContent[0];
		final List<XSDSchemaContent> listContents = new ArrayList<XSDSchemaContent>();

		final Set<String> setOfXSDElementDeclaration = new HashSet<String>();
		final Set<String> setOfXSDComplexTypeDefinition = new HashSet<String>();
		final Set<String> setOfXSDSimpleTypeDefinition = new HashSet<String>();
		final Set<String> setOfXSDModelGroupDefinition = new HashSet<String>();
		final Set<String> setOfXSDAttributeDeclaration = new HashSet<String>();
		final Set<String> setOfXSDAttributeGroupDefinition = new HashSet<String>();
		final Set<String> setOfXSDNotationDeclaration = new HashSet<String>();
		final Set<String> setOfXSDImport = new HashSet<String>();

		for (final XSDSchemaContent schemaContent : schemaContentList) {
			String name = "";
			if (schemaContent instanceof XSDElementDeclaration) {
				final XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) schemaContent;
				name = xsdElementDeclaration.getName();
				addContent(listContents, setOfXSDElementDeclaration, schemaContent, name);

			} else if (schemaContent instanceof XSDComplexTypeDefinition) {
				final XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition) schemaContent;
				name = xsdComplexTypeDefinition.getName();
				addContent(listContents, setOfXSDComplexTypeDefinition, schemaContent, name);
			} else if (schemaContent instanceof XSDSimpleTypeDefinition) {
				final XSDSimpleTypeDefinition xsdSimpleTypeDefinition = (XSDSimpleTypeDefinition) schemaContent;
				name = xsdSimpleTypeDefinition.getName();
				addContent(listContents, setOfXSDSimpleTypeDefinition, schemaContent, name);
			} else if (schemaContent instanceof XSDModelGroupDefinition) {
				final XSDModelGroupDefinition xsdModelGroupDefinition = (XSDModelGroupDefinition) schemaContent;
				name = xsdModelGroupDefinition.getName();
				addContent(listContents, setOfXSDModelGroupDefinition, schemaContent, name);
			} else if (schemaContent instanceof XSDAttributeDeclaration) {
				final XSDAttributeDeclaration xsdAttributeDeclaration = (XSDAttributeDeclaration) schemaContent;
				name = xsdAttributeDeclaration.getName();
				addContent(listContents, setOfXSDAttributeDeclaration, schemaContent, name);
			} else if (schemaContent instanceof XSDAttributeGroupDefinition) {
				final XSDAttributeGroupDefinition xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition) schemaContent;
				name = xsdAttributeGroupDefinition.getName();
				addContent(listContents, setOfXSDAttributeGroupDefinition, schemaContent, name);
			} else if (schemaContent instanceof XSDNotationDeclaration) {
				final XSDNotationDeclaration xsdNotationDeclaration = (XSDNotationDeclaration) schemaContent;
				name = xsdNotationDeclaration.getName();
				addContent(listContents, setOfXSDNotationDeclaration, schemaContent, name);
			} else if (schemaContent instanceof XSDImport) {
				final XSDImport impt = (XSDImport) schemaContent;
				// Clearing schemaLocation leaves the merged import pointing at its namespace only;
				// imports are keyed by that namespace.
				impt.setSchemaLocation(null);
				addContent(listContents, setOfXSDImport, impt, impt.getNamespace());
			}
		}

		return listContents.toArray(schemaContents);
	}

	@SuppressWarnings("unchecked")
	private void mergeContentsIntoSchema() {
		final XSDSchema _mergedXSDSchema = this.mergedSchema;

		// The two lists are deduplicated separately, so an import never competes with a named
		// component.
		XSDSchemaContent[] _uniqueNonImportContents = getUniqueSchemaContents(nonImportcontents);
		final XSDSchemaContent[] _uniqueImportContents = getUniqueSchemaContents(importsContents);

		// Keeping Imports on top
		for (final XSDSchemaContent importedContent : _uniqueImportContents) {
			// Inserting each import at index 0 puts imports before all other contents but reverses
			// their order: imports A, B, C end up as C, B, A.
			_mergedXSDSchema.getContents().add(0, importedContent);
		}

		for (final XSDSchemaContent nonImportcontent : _uniqueNonImportContents) {
			_mergedXSDSchema.getContents().add(nonImportcontent);
		}
		// Duplicate imports are removed only after the model is updated, and this also drops any
		// import of the merged schema's own target namespace.
		_mergedXSDSchema.update(true);
		_mergedXSDSchema.updateElement();
		removeDuplicateImport(_mergedXSDSchema);
	}

	
	/**
	 * Set.add returns false for a name already seen, which is how only the first component with a
	 * given name is kept.
	 */
	private void addContent(final List<XSDSchemaContent> listContents, final Set<String> existingContentNames,
			final XSDSchemaContent schemaContent, final String name) {
		boolean added = existingContentNames.add(name);
		if (added) {
			listContents.add(schemaContent);
		}
	}
	
	
	public String getNamespace() {
		return this.namespace;
	}

	/**
	 * Pins the source's attributeFormDefault onto nested attribute declarations that have no
	 * explicit form, so they keep their qualification under the merged schema's different default.
	 * eAllContents does not include the clone itself, so a top-level declaration's own form is
	 * left as is.
	 */
	private void updateAttributeFormDefault(final XSDSchemaContent cloned, final XSDForm attributeFormDefault) {
		for (final TreeIterator<EObject> allCtns = cloned.eAllContents(); allCtns.hasNext();) {
			final EObject nextContent = allCtns.next();

			if (nextContent instanceof XSDAttributeDeclaration) {
				final XSDAttributeDeclaration _nextCnt = (XSDAttributeDeclaration) nextContent;

				if (!_nextCnt.isSetForm()) {
					_nextCnt.setForm(attributeFormDefault);
				}
			}
		}
	}

	/**
	 * Same as updateAttributeFormDefault but for element declarations; top-level elements are
	 * skipped because eAllContents starts below the clone.
	 */
	private void updateElementFormDefault(final XSDSchemaContent cloned, final XSDForm elementFormDefault) {
		for (final TreeIterator<EObject> allCtns = cloned.eAllContents(); allCtns.hasNext();) {
			final EObject nextContent = allCtns.next();

			if (nextContent instanceof XSDElementDeclaration) {
				final XSDElementDeclaration _nextCnt = (XSDElementDeclaration) nextContent;
				if (!_nextCnt.isSetForm()) {
					_nextCnt.setForm(elementFormDefault);
				}
			}
		}
	}

	/**
	 * Compares the source's form defaults with the merged schema's and, when they differ, writes
	 * the source's defaults onto each cloned component's nested declarations before collecting it.
	 * Schemas with a null or empty target namespace skip the comparison, so their components are
	 * copied without form changes.
	 */
	private void extractSchemaContent(final SchemaItem sourceSchema) {
		if (this.mergedSchema == null) {
			this.mergedSchema = createNewXSDSchemaWithoutContent(this.schemalist);
		}
		final XSDSchema _mergedXSDSchema = this.mergedSchema;
		final XSDSchema _candidateSchema = sourceSchema.getXSDSchema();

		boolean isEleFrmDfdNeedsUpdate = false;
		boolean isAttrFrmDfdNeedsUpdate = false;

		if ((_candidateSchema.getTargetNamespace() != null) && !_candidateSchema.getTargetNamespace().isEmpty()) {
			if (!_candidateSchema.getElementFormDefault().equals(_mergedXSDSchema.getElementFormDefault())) {
				isEleFrmDfdNeedsUpdate = true;
			}
		}

		if ((_candidateSchema.getTargetNamespace() != null) && !_candidateSchema.getTargetNamespace().isEmpty()) {
			if (!_candidateSchema.getAttributeFormDefault().equals(_mergedXSDSchema.getAttributeFormDefault())) {
				isAttrFrmDfdNeedsUpdate = true;
			}
		}

		for (final XSDSchemaContent content : _candidateSchema.getContents()) {

			// Includes are not copied into the merged schema
			if (!(content instanceof XSDInclude) && !_mergedXSDSchema.getContents().contains(content)) {
				XSDSchemaContent cloned = null;
				// A deep copy that does not share the source's DOM, so form updates and the later
				// move into the merged schema leave the source schema intact.
				cloned = (XSDSchemaContent) content.cloneConcreteComponent(true, false);
				if (cloned instanceof XSDImport) {
					XSDImport impt = (XSDImport) cloned;
					XSDImport originalImport = (XSDImport) content;
					if (impt.getNamespace() != null
							&& impt.getNamespace().equals("http://www.w3.org/XML/1998/namespace")) {
						// Imports of the XML namespace are skipped
						continue;
					} else {
						// An import with no namespace and no resolved target namespace matches
						// neither branch and is dropped.
						if (impt.getNamespace() != null) {
							importsContents.add(cloned);
						}
						// Namespace can be null, so take it from the resolved schema
						else if (impt.getNamespace() == null && originalImport.getResolvedSchema() != null
								&& originalImport.getResolvedSchema().getTargetNamespace() != null) {
							impt.setNamespace(originalImport.getResolvedSchema().getTargetNamespace());
							importsContents.add(cloned);
						}
					}

				} else {
					if (isEleFrmDfdNeedsUpdate) {
						updateElementFormDefault(cloned, _candidateSchema.getElementFormDefault());
					}

					if (isAttrFrmDfdNeedsUpdate) {
						updateAttributeFormDefault(cloned, _candidateSchema.getAttributeFormDefault());
					}
					nonImportcontents.add(cloned);
				}
			}
		}
	}

	private String getPrefix(final String namespace, final Map<String, String> prefixNamespaceMap) {

		String pfx = "tns";

		if (STANDARD_NAMESPACES_PREFIX_MAP.containsKey(namespace)) {
			pfx = STANDARD_NAMESPACES_PREFIX_MAP.get(namespace);
		}

		String counterPfx = pfx;

		if ((prefixNamespaceMap != null) && !prefixNamespaceMap.values().contains(namespace)) {
			int counter = 0;
			while (prefixNamespaceMap.containsKey(counterPfx)) {
				counterPfx = pfx + counter;
				counter++;
			}
			return counterPfx;
		} else {
			for (final String prefix : prefixNamespaceMap.keySet()) {
				final String tns = prefixNamespaceMap.get(prefix);
				if (tns.equals(namespace)) {
					return prefix;
				}
			}
		}
		return counterPfx;
	}

	/**
	 * True once mergedSchema is final: set by the constructor for an empty list, or after the
	 * first merge.
	 */
	protected boolean isContentMerged = false;

	/**
	 * Duplicates are collected first and removed afterwards so the contents list is not changed
	 * while it is being iterated. An import whose namespace equals the schema's own target
	 * namespace is removed even on its first occurrence.
	 */
	private void removeDuplicateImport(XSDSchema mergedXSDSchema) {
		final Set<String> uniqueImportSet = new HashSet<String>();

		final List<XSDImport> duplicateImports = new ArrayList<XSDImport>();
		for (final XSDSchemaContent content : mergedXSDSchema.getContents()) {
			if (content instanceof XSDImport) {
				final XSDImport importTag = (XSDImport) content;
				if (!uniqueImportSet.contains(importTag.getNamespace())
						&& !importTag.getNamespace().equals(mergedXSDSchema.getTargetNamespace())) {
					uniqueImportSet.add(importTag.getNamespace());
				} else {
					duplicateImports.add((XSDImport) content);
				}
			}
		}

		for (final XSDImport item : duplicateImports) {
			mergedXSDSchema.getContents().remove(item);
		}
	}

	/**
	 * The first schema supplies the target namespace and any explicitly set form defaults; then
	 * every namespace bound in any source's prefix map gets a prefix in the merged schema.
	 * Namespaces come from a HashSet, so which one receives "tns" rather than "tns0" is not fixed
	 * between runs.
	 */
	private XSDSchema createNewXSDSchemaWithoutContent(final List<SchemaItem> listofschemas) {

		final XSDSchema _mergedXSDSchema = XSDFactory.eINSTANCE.createXSDSchema();
		final XSDSchema baseSchema = listofschemas.get(0).getXSDSchema();
		_mergedXSDSchema.setTargetNamespace(baseSchema.getTargetNamespace());

		// An unset elementFormDefault also reads as unqualified, so the target namespace becomes
		// the default (null-prefix) namespace in that case too.
		if (baseSchema.getElementFormDefault() == XSDForm.UNQUALIFIED_LITERAL) {
			_mergedXSDSchema.getQNamePrefixToNamespaceMap().put(null, baseSchema.getTargetNamespace());
		}

		if (baseSchema.isSetAttributeFormDefault()) {
			_mergedXSDSchema.setAttributeFormDefault(baseSchema.getAttributeFormDefault());
		}
		if (baseSchema.isSetElementFormDefault()) {
			_mergedXSDSchema.setElementFormDefault(baseSchema.getElementFormDefault());
		}

		_mergedXSDSchema.setSchemaForSchemaQNamePrefix("xsd");
		final Map<String, String> qNamePrefixToNamespaceMap = _mergedXSDSchema.getQNamePrefixToNamespaceMap();

		// Binding "xsd" before the loop makes getPrefix reuse it for the XML Schema namespace
		// instead of creating "xsd0".
		qNamePrefixToNamespaceMap.put(_mergedXSDSchema.getSchemaForSchemaQNamePrefix(), 
				"http://www.w3.org/2001/XMLSchema");

		Set<String> namespaces = new HashSet<String>();
		for (SchemaItem schemaitem : listofschemas) {
			if (schemaitem.getXSDSchema() != null) {
				namespaces.addAll(schemaitem.getXSDSchema().getQNamePrefixToNamespaceMap().values());
			}
		}
		
		for (final String targetNamespace : namespaces) {

			// A namespace already bound, including to the null default prefix, gets its existing
			// prefix back, so put stores the same pair again.
			String uniquePrefix = getPrefix(targetNamespace, _mergedXSDSchema.getQNamePrefixToNamespaceMap());
			_mergedXSDSchema.getQNamePrefixToNamespaceMap().put(uniquePrefix, targetNamespace);

		}

		// Writes the prefix declarations into the DOM element of the still-empty schema.
		_mergedXSDSchema.updateElement();
		return _mergedXSDSchema;
	}

	// this will overlay toPrefixNamespaceMap with fromPrefixNamespaceMap
	private void copyPrefixToNamespaceMap(final Map<String, String> fromPrefixNamespaceMap,
			final Map<String, String> toPrefixNamespaceMap) {
		// Namespaces already bound in the target map are skipped; a source prefix is copied
		// unchanged only when the target does not use it yet.
		for (final String prefix : fromPrefixNamespaceMap.keySet()) {

			if (prefix == null) {
				final String _dNmspc = fromPrefixNamespaceMap.get(null);

				if (!toPrefixNamespaceMap.values().contains(_dNmspc)) {
					toPrefixNamespaceMap.put(getPrefix(_dNmspc, null), _dNmspc);
				}
			} else {

				final String _nmspc = fromPrefixNamespaceMap.get(prefix);

				if (!toPrefixNamespaceMap.values().contains(_nmspc)) {
					if (!toPrefixNamespaceMap.keySet().contains(prefix)) {
						toPrefixNamespaceMap.put(prefix, _nmspc);
					} else {
						toPrefixNamespaceMap.put(getPrefix(_nmspc, null), _nmspc);
					}
				}
			}
		}
	}

	@Override
	public XSDSchema call() throws Exception {

		// Renames the executing thread to "SOAP-XSDSchemaMerger-<thread id>" so log output can be
		// tied to this task.
		Thread.currentThread()
				.setName(new StringBuilder("SOAP-XSDSchemaMerger").append("-").append(Thread.currentThread().getId()).toString());
		
		XSDSchema _mergedSchema = null;

		// The message is built only when debug logging is enabled, avoiding the string work
		// otherwise.
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(new StringBuilder(" Schema merger task invoked for namespace =").append(this.namespace)
					.append(" size of schema resource list=").append(getMergeSize()).toString());
		}
		_mergedSchema = generateMergedSchema();
		return _mergedSchema;
	}

	/**
	 * Number of source schemas, 0 for a null list; reported in the debug log of call().
	 */
	public int getMergeSize() {
		if (this.schemalist == null) {
			return 0;
		} else {
			return this.schemalist.size();
		}
	}

}
