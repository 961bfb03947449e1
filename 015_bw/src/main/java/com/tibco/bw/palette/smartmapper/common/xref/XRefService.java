/*
 * Implements the cross-reference operations once, on top of ten abstract store primitives that a
 * subclass supplies. Objects are stored per participant id under the key that XRefObject.getKey
 * builds, and mappings tie a relationship, a common id and a participant's key together. Public
 * methods first check the store (existence, duplicates, the one-side limit) and then write through
 * the primitives. Lookups read keys back and rebuild XRefObject and MapEntry values from the
 * stored field maps. Common ids come from the AutoIdGenerator, and bulk extracts filter the full
 * list on every call and let the BulkExtractContext pick the next subset.
 */
package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.xref.autoid.AutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.DefaultAutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.batch.XRefBatch;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cross-reference service: entity instances (objects) by participant and key, and the
 * cross-references of relationships, which map instances of their participants to a common id.
 * A store keeps the objects and mappings; the operations are the same for every store.
 */
public abstract class XRefService {

	protected XRefSchema schema;
	/**
	 * Used by createMapping for each new common id; setAutoIdGenerator replaces it.
	 */
	protected AutoIdGenerator autoIdGenerator = new DefaultAutoIdGenerator();

	public XRefSchema getSchema() {
		return schema;
	}

	public void setSchema(XRefSchema schema) {
		this.schema = schema;
	}

	public void setAutoIdGenerator(AutoIdGenerator autoIdGenerator) {
		this.autoIdGenerator = autoIdGenerator;
	}

	/** Reads the schema from the store and keeps it. */
	public abstract XRefSchema loadSchema() throws XRefException;

	public abstract void close();

	// the store's own records: objects by participant id and key, mappings by relationship and common id
	protected abstract Map<String, String> getObject(String participantId, String key) throws XRefException;

	protected abstract List<Map<String, String>> getObjects(String participantId) throws XRefException;

	/**
	 * insert is true when the key is new to the store and false when an existing record is
	 * overwritten under the same key.
	 */
	protected abstract void putObject(String participantId, String key, Map<String, String> values, boolean insert) throws XRefException;

	protected abstract void removeObject(String participantId, String key) throws XRefException;

	protected abstract String findCommonId(String relationshipId, String participantId, String key) throws XRefException;

	protected abstract List<String> getMappedKeys(String relationshipId, String commonId, String participantId) throws XRefException;

	protected abstract void addMapping(String relationshipId, String commonId, String participantId, String key) throws XRefException;

	protected abstract void removeMappings(String relationshipId, String commonId) throws XRefException;

	protected abstract void removeMappingsOf(String participantId, String key) throws XRefException;

	protected abstract void rekeyMappings(String participantId, String oldKey, String newKey) throws XRefException;

	/** A batch of calls on this service. */
	public XRefBatch createBatch() {
		return new XRefBatch(this);
	}

	public String generateAutoId(String entityName) throws XRefException {
		return autoIdGenerator.generateId(entityName);
	}

	public void createObjects(XRefObject[] objects) throws XRefException {
		for (XRefObject obj : objects) {
			String key = obj.getKey();
			// Each object is checked and written in turn, so when a later object is a duplicate,
			// the earlier ones stay stored.
			if (getObject(obj.getParticipant().getId(), key) != null) {
				throw new XRefException("ERR_DUPLICATE_OBJECT", "The instance " + obj + " already exists.");
			}
			putObject(obj.getParticipant().getId(), key, obj.getValues(), true);
		}
	}

	public void updateObject(XRefObject oldObject, XRefObject newObject) throws XRefException {
		String pid = oldObject.getParticipant().getId();
		String oldKey = oldObject.getKey();
		Map<String, String> values = getObject(pid, oldKey);
		if (values == null) {
			throw new XRefException("ERR_OBJECT_NOT_FOUND", "The instance " + oldObject + " does not exist.");
		}
		// The new object's values are laid over the stored ones, so fields it does not give keep
		// their stored values.
		values.putAll(newObject.getValues());
		// The key is rebuilt from the merged values. For example, if the key part "code" changes
		// from "A" to "B", the key "A|" becomes "B|" and the record moves.
		String newKey = new XRefObject(oldObject.getParticipant(), values).getKey();
		if (!newKey.equals(oldKey)) {
			if (getObject(pid, newKey) != null) {
				throw new XRefException("ERR_DUPLICATE_OBJECT", "The instance " + newObject + " already exists.");
			}
			// The record moves before the mappings are rekeyed, so the new key already exists in
			// the store when rekeyMappings runs.
			removeObject(pid, oldKey);
			putObject(pid, newKey, values, true);
			rekeyMappings(pid, oldKey, newKey);
		} else {
			putObject(pid, oldKey, values, false);
		}
	}

	public void deleteObjects(XRefObject[] objects) throws XRefException {
		for (XRefObject obj : objects) {
			String pid = obj.getParticipant().getId();
			String key = obj.getKey();
			if (getObject(pid, key) == null) {
				throw new XRefException("ERR_OBJECT_NOT_FOUND", "The instance " + obj + " does not exist.");
			}
			// Mappings are removed first, so no cross-reference is left pointing at a removed
			// record.
			removeMappingsOf(pid, key);
			removeObject(pid, key);
		}
	}

	/** The instances of the object's participant whose values match every value the object gives. */
	public LookupResult[] lookupObject(XRefObject obj) throws XRefException {
		List<LookupResult> results = new ArrayList<LookupResult>();
		for (Map<String, String> values : getObjects(obj.getParticipant().getId())) {
			// An object is matched when its stored entries contain every given name and value
			// pair. For example, stored {a=1, b=2} matches given {a=1} but not {a=1, c=3}. An
			// object with no values matches every stored instance.
			if (values.entrySet().containsAll(obj.getValues().entrySet())) {
				results.add(new LookupResult(new MapEntry(null, new XRefObject(obj.getParticipant(), values)), null));
			}
		}
		return results.toArray(new LookupResult[results.size()]);
	}

	/** Maps the entries' instances to one new common id, creating missing instances when asked. */
	public void createMapping(MapEntry[] entries, boolean createObjects) throws XRefException {
		// With no entries, no common id is generated.
		if (entries.length == 0) {
			return;
		}
		Relationship rel = entries[0].getRelationship();
		// All entries go into the relationship of the first entry under one common id, generated
		// from the relationship's name.
		addEntries(rel, generateAutoId(rel.getName()), entries, createObjects);
	}

	public void addEntriesToMapping(MapEntry existing, MapEntry[] entries, boolean createObjects) throws XRefException {
		addEntries(existing.getRelationship(), commonIdOf(existing), entries, createObjects);
	}

	private void addEntries(Relationship rel, String commonId, MapEntry[] entries, boolean createObjects) throws XRefException {
		for (MapEntry entry : entries) {
			XRefObject obj = entry.getObject();
			String pid = obj.getParticipant().getId();
			String key = obj.getKey();
			if (getObject(pid, key) == null) {
				if (!createObjects) {
					throw new XRefException("ERR_OBJECT_NOT_FOUND", "The instance " + obj + " does not exist.");
				}
				putObject(pid, key, obj.getValues(), true);
			}
			// An instance can be in at most one cross-reference per relationship.
			if (findCommonId(rel.getId(), pid, key) != null) {
				throw new XRefException("ERR_DUPLICATE_MAPPING", "The instance " + obj + " is already mapped in " + rel.getName() + ".");
			}
			Relationship.ParticipantEntry partEntry = rel.getParticipantEntry(pid);
			// A participant that is not on the many side may have only one instance per common id.
			// A participant the relationship does not list skips this check.
			if (partEntry != null && !partEntry.isMany() && !getMappedKeys(rel.getId(), commonId, pid).isEmpty()) {
				throw new XRefException("ERR_DUPLICATE_MAPPING", "The cross-reference already holds an instance of " + obj.getParticipant().getName() + ".");
			}
			addMapping(rel.getId(), commonId, pid, key);
		}
	}

	/** Deletes the whole cross-reference of each entry's instance. */
	public void deleteMappings(MapEntry[] entries) throws XRefException {
		for (MapEntry entry : entries) {
			removeMappings(entry.getRelationship().getId(), commonIdOf(entry));
		}
	}

	public LookupResult lookup(MapEntry entry, Participant toPart) throws XRefException {
		LookupResult[] results = lookupOneToMany(entry, toPart);
		// Returns the first instance found, or null when the entry has no cross-reference or none
		// of toPart's instances are stored.
		return results.length == 0 ? null : results[0];
	}

	public LookupResult[] lookupOneToMany(MapEntry entry, Participant toPart) throws XRefException {
		Relationship rel = entry.getRelationship();
		// A null common id means the entry is unmapped, and the result is then an empty array.
		String commonId = findCommonId(rel.getId(), entry.getObject().getParticipant().getId(), entry.getObject().getKey());
		List<LookupResult> results = new ArrayList<LookupResult>();
		if (commonId != null) {
			for (String key : getMappedKeys(rel.getId(), commonId, toPart.getId())) {
				Map<String, String> values = getObject(toPart.getId(), key);
				// Keys whose record is gone from the store are skipped.
				if (values != null) {
					results.add(new LookupResult(new MapEntry(rel, new XRefObject(toPart, values)), commonId));
				}
			}
		}
		return results.toArray(new LookupResult[results.size()]);
	}

	/** The next subset of the participant's instances that meet every filter of the extract. */
	public BulkExtractResults lookupObjects(Participant part, BulkExtractContext context) throws XRefException {
		List<XRefObject> matches = new ArrayList<XRefObject>();
		for (Map<String, String> values : getObjects(part.getId())) {
			if (accepts(context, values)) {
				matches.add(new XRefObject(part, values));
			}
		}
		// The match list is rebuilt on every call, and nextSubset advances the context's offset
		// within it, so the context must be passed back unchanged for the next call.
		return new BulkExtractResults(context.nextSubset(matches), context);
	}

	/**
	 * The next subset of the relationship's cross-references, each the list of its entries, where an entry meets
	 * each filter of the extract.
	 */
	public BulkExtractResults lookupRelationships(Relationship rel, BulkExtractContext context) throws XRefException {
		// Groups the entries by common id, keeping the order in which each id is first met.
		Map<String, ArrayList<MapEntry>> instances = new LinkedHashMap<String, ArrayList<MapEntry>>();
		for (Relationship.ParticipantEntry partEntry : rel.getParticipantEntries()) {
			Participant part = partEntry.getParticipant();
			for (Map<String, String> values : getObjects(part.getId())) {
				String commonId = findCommonId(rel.getId(), part.getId(), new XRefObject(part, values).getKey());
				if (commonId != null) {
					instances.computeIfAbsent(commonId, id -> new ArrayList<MapEntry>()).add(new MapEntry(rel, new XRefObject(part, values)));
				}
			}
		}
		List<ArrayList<MapEntry>> matches = new ArrayList<ArrayList<MapEntry>>();
		for (ArrayList<MapEntry> entries : instances.values()) {
			boolean accepted = true;
			// Each filter must be met by some entry of the cross-reference, though not necessarily
			// the same entry for every filter. For example, filter A met only by entry 1 and
			// filter B met only by entry 2 still accepts the whole list.
			for (BulkExtractContext_Filter filter : context.getExtractionFilter()) {
				boolean any = false;
				for (MapEntry entry : entries) {
					any |= filter.accepts(entry.getObject().getValues());
				}
				accepted &= any;
			}
			if (accepted) {
				matches.add(entries);
			}
		}
		return new BulkExtractResults(context.nextSubset(matches), context);
	}

	/**
	 * Every filter must hold, and with no filters every instance is accepted.
	 */
	private static boolean accepts(BulkExtractContext context, Map<String, String> values) {
		for (BulkExtractContext_Filter filter : context.getExtractionFilter()) {
			if (!filter.accepts(values)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The one instance and the many instances mapped to it, after the many instances given are mapped to it: added
	 * to its cross-reference, or all mapped to a new one when it has none.
	 */
	public OneToManyResult maintainMappingOneToMany(MapEntry one, MapEntry[] many, int maintainMode) throws XRefException {
		Participant onePart = one.getObject().getParticipant();
		// This looks up the one participant within one's own cross-reference, so the result is
		// non-null when one is mapped and its record is stored.
		if (lookup(one, onePart) == null) {
			List<MapEntry> entries = new ArrayList<MapEntry>(Arrays.asList(many));
			// One goes first, so createMapping takes its relationship from one.
			entries.add(0, one);
			createMapping(entries.toArray(new MapEntry[entries.size()]), true);
		} else {
			for (MapEntry entry : many) {
				// An entry is left alone when its cross-reference already holds an instance of the
				// one participant. Otherwise it is added, which throws ERR_DUPLICATE_MAPPING when
				// the entry is mapped elsewhere.
				if (lookup(entry, onePart) == null) {
					addEntriesToMapping(one, new MapEntry[] { entry }, true);
				}
			}
		}
		// When many is empty, the lookup falls back to the one participant.
		Participant manyPart = many.length > 0 ? many[0].getObject().getParticipant() : onePart;
		return new OneToManyResult(one, lookupOneToMany(one, manyPart));
	}

	/**
	 * Takes instances out of the cross-reference that the input entry's instance is in: all of them
	 * ("RELATIONSHIPONLY"), the output entry's instance ("RELATIONSHIP&PARTICIPANT") or every instance
	 * of the output entry's participant ("RELATIONSHIP&DELPARTNAME"). Returns those taken out; an
	 * input instance without a cross-reference, or nothing to take out, is an error.
	 */
	public LookupResult[] dynamicDelete(MapEntry inputEntry, MapEntry outputEntry, String condition) throws XRefException {
		Relationship rel = inputEntry.getRelationship();
		String commonId = commonIdOf(inputEntry);
		List<LookupResult> deleted = new ArrayList<LookupResult>();
		List<String[]> kept = new ArrayList<String[]>();
		for (Relationship.ParticipantEntry partEntry : rel.getParticipantEntries()) {
			Participant part = partEntry.getParticipant();
			// RELATIONSHIPONLY takes out every key. The other conditions keep keys of participants
			// other than the output entry's participant. For example, under
			// RELATIONSHIP&PARTICIPANT, only the output instance's own key goes, and the other
			// keys of its participant stay.
			for (String key : getMappedKeys(rel.getId(), commonId, part.getId())) {
				boolean delete;
				if ("RELATIONSHIPONLY".equals(condition)) {
					delete = true;
				} else if (!part.getId().equals(outputEntry.getObject().getParticipant().getId())) {
					delete = false;
				} else {
					delete = "RELATIONSHIP&DELPARTNAME".equals(condition) || key.equals(outputEntry.getObject().getKey());
				}
				if (delete) {
					// If the record is gone, getObject gives null, and the XRefObject is built
					// with no values.
					deleted.add(new LookupResult(new MapEntry(rel, new XRefObject(part, getObject(part.getId(), key))), commonId));
				} else {
					kept.add(new String[] { part.getId(), key });
				}
			}
		}
		// Nothing is changed in the store before this check.
		if (deleted.isEmpty()) {
			throw new XRefException("ERR_OBJECT_NOT_FOUND", "The cross-reference of " + inputEntry.getObject() + " holds no instance " + outputEntry.getObject() + ".");
		}
		// The cross-reference is rewritten as its kept keys under the same common id. Only
		// mappings are removed, and the instance records themselves stay in the store.
		removeMappings(rel.getId(), commonId);
		for (String[] k : kept) {
			addMapping(rel.getId(), commonId, k[0], k[1]);
		}
		return deleted.toArray(new LookupResult[deleted.size()]);
	}

	/**
	 * Throws ERR_MAPPING_NOT_FOUND instead of returning null, so callers can use the id directly.
	 */
	private String commonIdOf(MapEntry entry) throws XRefException {
		XRefObject obj = entry.getObject();
		String commonId = findCommonId(entry.getRelationship().getId(), obj.getParticipant().getId(), obj.getKey());
		if (commonId == null) {
			throw new XRefException("ERR_MAPPING_NOT_FOUND", "The instance " + obj + " has no cross-reference in " + entry.getRelationship().getName() + ".");
		}
		return commonId;
	}

	/** Field values as one text: name=value pairs, URL-encoded, joined by '&'. */
	protected static String encodeValues(Map<String, String> values) {
		StringBuilder text = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : values.entrySet()) {
				if (text.length() > 0) {
					text.append('&');
				}
				// String.valueOf turns a null value into the text "null", which decodeValues
				// returns as the string "null", not as null.
				text.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required of every Java platform, so this is not expected to be
			// reached.
			throw new IllegalStateException(e);
		}
		return text.toString();
	}

	protected static Map<String, String> decodeValues(String text) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		try {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				// Pairs without "=" or with an empty name are skipped, so empty text gives an
				// empty map. For example, "a=1&b=x%26y" gives {a=1, b=x&y}, because encodeValues
				// encodes "&" inside names and values.
				if (eq > 0) {
					values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}
}
