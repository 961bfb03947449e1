package com.tibco.bw.palette.smartmapper.common.xref.store;

import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The cross-reference store in one XML file (a properties file in XML form): an instance is the
 * entry "o|" participant id "|" key, holding its values; a cross-reference member is the entry
 * "m|" relationship id "|" participant id "|" key, holding its common id. The schema comes from
 * the ER model; every change is written back to the file.
 */
public class XRefStoreXmlFile extends XRefService {

	private static final String SEP = "|"; // the entry names are XML attributes: a tab would be read back as a space
	private final File file;
	private final Properties maps = new Properties();

	public XRefStoreXmlFile(File file) {
		this.file = file;
	}

	public void loadMaps() throws XRefException {
		maps.clear();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				maps.loadFromXML(in);
			} catch (IOException e) {
				throw new XRefException("ERR_FILE_STORAGE", e.getMessage(), e);
			}
		}
	}

	private void save() throws XRefException {
		try (OutputStream out = new FileOutputStream(file)) {
			maps.storeToXML(out, "SmartMapper cross-references");
		} catch (IOException e) {
			throw new XRefException("ERR_FILE_STORAGE", e.getMessage(), e);
		}
	}

	public XRefSchema loadSchema() throws XRefException {
		if (schema == null) {
			throw new XRefException("ERR_SCHEMA_NOT_DEFINED", "No ER model for " + file);
		}
		return schema;
	}

	public void close() {
	}

	protected Map<String, String> getObject(String participantId, String key) {
		String values = maps.getProperty("o" + SEP + participantId + SEP + key);
		return values == null ? null : decodeValues(values);
	}

	protected List<Map<String, String>> getObjects(String participantId) {
		List<Map<String, String>> objects = new ArrayList<Map<String, String>>();
		String prefix = "o" + SEP + participantId + SEP;
		for (String name : maps.stringPropertyNames()) {
			if (name.startsWith(prefix)) {
				objects.add(decodeValues(maps.getProperty(name)));
			}
		}
		return objects;
	}

	protected void putObject(String participantId, String key, Map<String, String> values, boolean insert) throws XRefException {
		maps.setProperty("o" + SEP + participantId + SEP + key, encodeValues(values));
		save();
	}

	protected void removeObject(String participantId, String key) throws XRefException {
		maps.remove("o" + SEP + participantId + SEP + key);
		save();
	}

	protected String findCommonId(String relationshipId, String participantId, String key) {
		return maps.getProperty("m" + SEP + relationshipId + SEP + participantId + SEP + key);
	}

	protected List<String> getMappedKeys(String relationshipId, String commonId, String participantId) {
		List<String> keys = new ArrayList<String>();
		String prefix = "m" + SEP + relationshipId + SEP + participantId + SEP;
		for (String name : maps.stringPropertyNames()) {
			if (name.startsWith(prefix) && commonId.equals(maps.getProperty(name))) {
				keys.add(name.substring(prefix.length()));
			}
		}
		return keys;
	}

	protected void addMapping(String relationshipId, String commonId, String participantId, String key) throws XRefException {
		maps.setProperty("m" + SEP + relationshipId + SEP + participantId + SEP + key, commonId);
		save();
	}

	protected void removeMappings(String relationshipId, String commonId) throws XRefException {
		String prefix = "m" + SEP + relationshipId + SEP;
		for (String name : maps.stringPropertyNames()) {
			if (name.startsWith(prefix) && commonId.equals(maps.getProperty(name))) {
				maps.remove(name);
			}
		}
		save();
	}

	protected void removeMappingsOf(String participantId, String key) throws XRefException {
		for (String name : maps.stringPropertyNames()) {
			String[] fields = name.split(java.util.regex.Pattern.quote(SEP), 4);
			if (fields[0].equals("m") && fields[2].equals(participantId) && fields[3].equals(key)) {
				maps.remove(name);
			}
		}
		save();
	}

	protected void rekeyMappings(String participantId, String oldKey, String newKey) throws XRefException {
		for (String name : maps.stringPropertyNames()) {
			String[] fields = name.split(java.util.regex.Pattern.quote(SEP), 4);
			if (fields[0].equals("m") && fields[2].equals(participantId) && fields[3].equals(oldKey)) {
				String commonId = maps.getProperty(name);
				maps.remove(name);
				maps.setProperty("m" + SEP + fields[1] + SEP + participantId + SEP + newKey, commonId);
			}
		}
		save();
	}
}
