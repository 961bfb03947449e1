/*
 * Keeps one process-wide registry of OData schema converters keyed by their names, created lazily
 * with the default converter already registered. Callers ask it for the first converter whose
 * support check accepts a given file.
 */
package com.tibco.bw.binding.odata.design.schemaconverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.extensions.ExtensionRegistry;

import org.eclipse.core.resources.IFile;

public class ODataSchemaConverterRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = -8861838074803096407L;

	protected static ODataSchemaConverterRegistry SCHEMA_CONVERTER_REGISTRY_INSTANCE;

	/**
	 * Synchronized so that concurrent first calls create and seed only one instance.
	 */
	public static synchronized ODataSchemaConverterRegistry getInstance() {
		if (SCHEMA_CONVERTER_REGISTRY_INSTANCE == null) {
			SCHEMA_CONVERTER_REGISTRY_INSTANCE = new ODataSchemaConverterRegistry();

			// register the default:
			SCHEMA_CONVERTER_REGISTRY_INSTANCE.registerConverter(new ODataSchemaConverterImpl());
		}

		return SCHEMA_CONVERTER_REGISTRY_INSTANCE;
	}

	protected Map<String, ODataSchemaConverter> nameToConverterMap;

	public ODataSchemaConverterRegistry() {
		nameToConverterMap = new HashMap<String, ODataSchemaConverter>();
	}

	public void registerConverter(ODataSchemaConverter schemaConverter) {
		if (schemaConverter != null) {
			// Putting under an existing name replaces the earlier converter; a null converter is
			// ignored.
			nameToConverterMap.put(schemaConverter.getName(), schemaConverter);
		}
	}

	public void unregisterConverter(String name) {
		if (name != null) {
			nameToConverterMap.remove(name);
		}
	}

	public ODataSchemaConverter querySchemaConverter(IFile odataFile) {
		ODataSchemaConverter converter = null;
		ODataSchemaConverter currConverter;

		Iterator<String> itor = nameToConverterMap.keySet().iterator();
		String name;
		while (itor.hasNext()) {
			name = itor.next();
			currConverter = nameToConverterMap.get(name);

			// HashMap iteration order is unspecified, so when several converters accept the file,
			// which one wins is not defined; null is returned when none does.
			if (currConverter.support(odataFile)) {
				converter = currConverter;
				// We break when the first one is found.
				break;
			}
		}

		return converter;
	}
}
