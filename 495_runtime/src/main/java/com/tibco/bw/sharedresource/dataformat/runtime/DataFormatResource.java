/*
 * Holds the settings of a data-format shared resource (format type, column and line separators,
 * fill character, line length, field offsets, schema element QName) and looks up that element's
 * schema declaration. Setters swap empty input for defaults: a comma, a newline, a space, or the
 * first format type and parse rule. They also keep derived forms, such as the separator as a char
 * array, the line length as string and int, and the parsed offsets. getSchemaElement needs the
 * QName, the namespace-to-location map and the bound cache set first. It maps the QName's
 * namespace to schema locations and searches the caches found there.
 */
package com.tibco.bw.sharedresource.dataformat.runtime;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;

/**
 * This is a sample Shared resource provided POJO's that uses Gen-xdm
 */

public class DataFormatResource {

	/**
	 * These strings must match the setSchemaCache and unsetSchemaCache method names below, because
	 * the factory hands them to the dependency builder as the bind and unbind methods.
	 */
	static final String SCHEMA_CACHE_BIND_METHOD = "setSchemaCache";

	static final String SCHEMA_CACHE_UNBIND_METHOD = "unsetSchemaCache";

	private String formatType;
	private String colSeparator;
	private String colSeparatorParseRule;
	private String lineSeparator;
	/**
	 * Char form of lineSeparator, recomputed every time setLineSeparator runs.
	 */
	private char[] lineSeparatorArray;

	private String fillCharacter;
	private String fillWith;
	private String lineLength;
	/**
	 * Int copy of lineLength, written together with the string form by setLineLength(int).
	 */
	private int lineLengthValue;
	private String schemaElementQName;
	/**
	 * Parsed from fieldOffsetsStr by DataFormatHelper when that string is set.
	 */
	private DataFormatHelper.Entry[] fieldOffsets;
	private String fieldOffsetsStr;

	private LocXsdCacheService schemaCache;
	private Map<String, List<String>> ns2loc;

	/*
	 * map of all namespaces known by all Type References in this module.
	 * namespaces mapped to schema locations.
	 */
	public Map<String, List<String>> getNs2loc() {
		return ns2loc;
	}

	/**
	 * Must be set before getSchemaElement, which reads this map through getLocationsForNamespace.
	 */
	public void setNs2loc(Map<String, List<String>> ns2loc) {
		this.ns2loc = ns2loc;
	}

	/**
	 * Bound through the dependency the factory declares; getSchemaCache reads this field for every
	 * lookup.
	 */
	public void setSchemaCache(LocXsdCacheService cache) {
		schemaCache = cache;
	}

	public void unsetSchemaCache() {
		this.schemaCache = null;
	}

	public String getFormatType() {
		return formatType;
	}

	public void setFormatType(String formatType) {
		if (DataFormatHelper.isEmptyString(formatType))
			this.formatType = DataFormatConstants.FORMAT_TYPES[0];
		else
			this.formatType = formatType;
	}

	public String getColSeparator() {
		return colSeparator;
	}

	public void setColSeparator(String colSeparator) {
		if (DataFormatHelper.isEmptyString(colSeparator))
			this.colSeparator = ",";
		else
			this.colSeparator = colSeparator;
	}

	public String getColSeparatorParseRule() {
		return colSeparatorParseRule;
	}

	public void setColSeparatorParseRule(String colSeparatorParseRule) {
		if (DataFormatHelper.isEmptyString(colSeparatorParseRule))
			this.colSeparatorParseRule = DataFormatConstants.COL_SEPARATOR_PARSE_RULE_TYPES[0];
		else
			this.colSeparatorParseRule = colSeparatorParseRule;
	}

	public String getLineSeparator() {
		return lineSeparator;
	}

	public void setLineSeparator(String lineSeparator) {
		if (DataFormatHelper.isEmptyString(lineSeparator))
			this.lineSeparator = "\n";
		else
			this.lineSeparator = DataFormatConstants.LINE_SEPARATOR_VALUES.get(lineSeparator);

		// Done after either branch so the array always matches the stored separator.
		this.lineSeparatorArray = this.lineSeparator.toCharArray();
	}

	public char[] getLineSeparatorArray() {
		return lineSeparatorArray;
	}

	public void setLineSeparatorArray(char[] lineSeparatorArray) {
		return;
	}

	public String getFillCharacter() {
		return fillCharacter;
	}

	public void setFillCharacter(String fillCharacter) {
		if (DataFormatHelper.isEmptyString(fillCharacter))
			this.fillCharacter = " "; // Single space character
		else
			this.fillCharacter = DataFormatConstants.FILL_CHARACTER_VALUES.get(fillCharacter);
	}

	public String getFillWith() {
		return fillWith;
	}

	public void setFillWith(String fillWith) {
		this.fillWith = fillWith;
	}

	public String getSchemaElementQName() {
		return schemaElementQName;
	}

	public void setSchemaElementQName(String schemaElementQName) {
		this.schemaElementQName = schemaElementQName;
	}

	/**
	 * Walks the caches from getSchemaCache in order and returns the first declaration found for
	 * the QName, or null when no cache has one. A CacheException from building the list is
	 * rethrown as SchemaLookupException.
	 */
	public ElementDefinition getSchemaElement() throws CacheException,
			SchemaLookupException {
		// Check if schema is null
		List<SchemaComponentCache> schemas = null;
		try {
			schemas = getSchemaCache();
		} catch (CacheException e) {
			throw new SchemaLookupException("Exception occured while trying to retrieve schema cache", e);
		}
		if (schemas == null)
			throw new SchemaLookupException("Schema is null in SchemaCache");

		// get the base & resolved Schema
		ElementDefinition element = null;
		Iterator<SchemaComponentCache> itSchemas = schemas.iterator();

		// Stops at the first cache that yields a non-null declaration, so earlier locations win
		// over later ones.
		while (itSchemas.hasNext() && element == null) {
			SchemaComponentCache schema = itSchemas.next();
			// QName.valueOf parses the "{namespace}local" form; for example "{urn:x}Order" gives
			// namespace urn:x and local part Order.
			element = schema.getComponentProvider().getElementDeclaration(
					QName.valueOf(getSchemaElementQName()));
		}

		return element;
	}

	private List<SchemaComponentCache> getSchemaCache() throws CacheException {
		// local schema caches are mapped by location
		// where the keys are schema locations.
		// namespace to locations maps is done elsewhere.
		// see the ns2loc map.
		List<SchemaComponentCache> scc = new ArrayList<SchemaComponentCache>();

		String schemaNamespace = getNamespace(getSchemaElementQName());
		List<String> locationList = getLocationsForNamespace(schemaNamespace);

		// No locations are known for this namespace, so every cache the service holds for the
		// namespace is used.
		if (locationList == null || locationList.size() <= 0) {
			Iterator<SchemaComponentCache> itAscc = schemaCache.getCache(
					schemaNamespace).iterator();
			while (itAscc.hasNext()) {
				scc.add(itAscc.next());
			}

			return scc;
		}

		Iterator<String> itLocations = locationList.iterator();
		while (itLocations.hasNext()) {
			String loc = itLocations.next();
			// With known locations, one cache is fetched per location, in list order.
			SchemaComponentCache ascc = schemaCache.getCache(loc,
					schemaNamespace);
			// Locations with no cache are skipped, so the list can come back empty.
			if (ascc != null) {
				scc.add(ascc);
			}
		}

		return scc;
	}

	/**
	 * Returns the text between the first "{" and the last "}", for example "urn:x" from
	 * "{urn:x}Order". A name without "{" gives the empty string.
	 */
	private String getNamespace(String qName) {
		int firstIdx = qName.indexOf("{");
		if (firstIdx < 0)
			return "";

		int lastIdx = qName.lastIndexOf("}");
		String namespace = qName.substring(firstIdx + 1, lastIdx);
		return namespace;
	}

	private List<String> getLocationsForNamespace(String namespace) {
		return getNs2loc().get(namespace);
	}

	public String getLineLength() {
		return lineLength;
	}

	public void setLineLength(int lineLength) {
		this.lineLength = String.valueOf(lineLength);
		this.lineLengthValue = lineLength;
	}

	public int getLineLengthValue() {
		return lineLengthValue;
	}

	public void setLineLengthValue(int lineLengthValue) {
		return;
	}

	public String getFieldOffsetsStr() {
		return fieldOffsetsStr;
	}

	public void setFieldOffsetsStr(String fieldOffsetsStr) {
		// The offsets are parsed from the same string that is then stored, so the two fields stay
		// consistent.
		this.fieldOffsets = DataFormatHelper
				.convertFieldOffsetToList(fieldOffsetsStr);
		this.fieldOffsetsStr = fieldOffsetsStr;
	}

	public DataFormatHelper.Entry[] getFieldOffsets() {
		return fieldOffsets;
	}

	public void setFieldOffsets(List<DataFormatFieldOffset> fieldOffsets) {
		return;
	}
}
