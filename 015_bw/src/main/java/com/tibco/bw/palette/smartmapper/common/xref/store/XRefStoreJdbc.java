package com.tibco.bw.palette.smartmapper.common.xref.store;

import com.tibco.bw.palette.smartmapper.common.fw.jdbc.ConnectionManager;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Application;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cross-reference store in a JDBC database. The ER model (synchronized into the database from
 * the designer) is in the XREF_PARTICIPANT, XREF_KEYPART, XREF_RELATIONSHIP and
 * XREF_RELATIONSHIP_PARTICIPANT tables; instances are in XREF_OBJECT and cross-references in
 * XREF_MAPPING. open() creates the tables that are missing.
 */
public class XRefStoreJdbc extends XRefService {

	static final String[] TABLES = {
		"CREATE TABLE IF NOT EXISTS XREF_PARTICIPANT (ID VARCHAR(255) PRIMARY KEY, NAME VARCHAR(255) NOT NULL, APPLICATION_NAME VARCHAR(255), AUTOMATIC CHAR(1) NOT NULL)",
		"CREATE TABLE IF NOT EXISTS XREF_KEYPART (PARTICIPANT_ID VARCHAR(255) NOT NULL, NAME VARCHAR(255) NOT NULL, KEY_TYPE VARCHAR(8), KEY_LENGTH INTEGER, IS_KEY CHAR(1) NOT NULL, IS_REQUIRED CHAR(1) NOT NULL, KEY_POSITION INTEGER NOT NULL)",
		"CREATE TABLE IF NOT EXISTS XREF_RELATIONSHIP (ID VARCHAR(255) PRIMARY KEY, NAME VARCHAR(255) NOT NULL, RELATIONSHIP_TYPE VARCHAR(64))",
		"CREATE TABLE IF NOT EXISTS XREF_RELATIONSHIP_PARTICIPANT (RELATIONSHIP_ID VARCHAR(255) NOT NULL, PARTICIPANT_ID VARCHAR(255) NOT NULL, CARDINALITY VARCHAR(1) NOT NULL)",
		"CREATE TABLE IF NOT EXISTS XREF_OBJECT (PARTICIPANT_ID VARCHAR(255) NOT NULL, OBJECT_KEY VARCHAR(1024) NOT NULL, OBJECT_VALUES VARCHAR(4000), PRIMARY KEY (PARTICIPANT_ID, OBJECT_KEY))",
		"CREATE TABLE IF NOT EXISTS XREF_MAPPING (RELATIONSHIP_ID VARCHAR(255) NOT NULL, COMMON_ID VARCHAR(255) NOT NULL, PARTICIPANT_ID VARCHAR(255) NOT NULL, OBJECT_KEY VARCHAR(1024) NOT NULL)" };

	private final String driver;
	private final String url;
	private final String user;
	private final String password;
	private final int loginTimeout;

	public XRefStoreJdbc(String driver, String url, String user, String password, int loginTimeout) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
		this.loginTimeout = loginTimeout;
	}

	private Connection connection() throws XRefException {
		try {
			return ConnectionManager.getConnection(driver, url, user, password, loginTimeout);
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			throw new XRefException("ERR_JDBC", "JDBC driver class not found: " + driver, e);
		}
	}

	public void open() throws XRefException {
		try (Statement st = connection().createStatement()) {
			for (String table : TABLES) {
				st.execute(table);
			}
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
	}

	public XRefSchema loadSchema() throws XRefException {
		XRefSchema loaded = new XRefSchema();
		try {
			Connection con = connection();
			try (Statement st = con.createStatement();
					ResultSet rs = st.executeQuery("SELECT ID, NAME, APPLICATION_NAME, AUTOMATIC FROM XREF_PARTICIPANT")) {
				while (rs.next()) {
					Application app = new Application(rs.getString(3), rs.getString(3));
					loaded.addApplication(app);
					loaded.addParticipant(new Participant(rs.getString(1), app, rs.getString(2), null, "Y".equals(rs.getString(4))));
				}
			}
			try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(
					"SELECT PARTICIPANT_ID, NAME, KEY_TYPE, KEY_LENGTH, IS_KEY, IS_REQUIRED, KEY_POSITION FROM XREF_KEYPART ORDER BY PARTICIPANT_ID, KEY_POSITION")) {
				while (rs.next()) {
					Participant p = loaded.getParticipantById(rs.getString(1));
					if (p != null) {
						p.addKeyPart(new KeyPart(rs.getString(2), rs.getString(3), rs.getInt(4), rs.getString(5), rs.getString(6), rs.getInt(7)));
					}
				}
			}
			try (Statement st = con.createStatement();
					ResultSet rs = st.executeQuery("SELECT ID, NAME, RELATIONSHIP_TYPE FROM XREF_RELATIONSHIP")) {
				while (rs.next()) {
					loaded.addRelationship(new Relationship(rs.getString(1), rs.getString(2), null, rs.getString(3), false, null));
				}
			}
			try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(
					"SELECT r.NAME, rp.PARTICIPANT_ID, rp.CARDINALITY FROM XREF_RELATIONSHIP_PARTICIPANT rp JOIN XREF_RELATIONSHIP r ON r.ID = rp.RELATIONSHIP_ID")) {
				while (rs.next()) {
					Participant p = loaded.getParticipantById(rs.getString(2));
					if (p != null) {
						loaded.getRelationshipByName(rs.getString(1)).addParticipant(p, rs.getString(3));
					}
				}
			}
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
		if (loaded.getParticipants().isEmpty()) {
			throw new XRefException("ERR_SCHEMA_NOT_DEFINED", "The ER model is not synchronized into the database " + url);
		}
		this.schema = loaded;
		return loaded;
	}

	public void close() {
	}

	private List<String> strings(String sql, String... params) throws XRefException {
		List<String> values = new ArrayList<String>();
		try (PreparedStatement ps = connection().prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setString(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					values.add(rs.getString(1));
				}
			}
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
		return values;
	}

	private void update(String sql, String... params) throws XRefException {
		try (PreparedStatement ps = connection().prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setString(i + 1, params[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
	}

	protected Map<String, String> getObject(String participantId, String key) throws XRefException {
		List<String> values = strings("SELECT OBJECT_VALUES FROM XREF_OBJECT WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", participantId, key);
		return values.isEmpty() ? null : decodeValues(values.get(0));
	}

	protected List<Map<String, String>> getObjects(String participantId) throws XRefException {
		List<Map<String, String>> objects = new ArrayList<Map<String, String>>();
		for (String values : strings("SELECT OBJECT_VALUES FROM XREF_OBJECT WHERE PARTICIPANT_ID = ?", participantId)) {
			objects.add(decodeValues(values));
		}
		return objects;
	}

	protected void putObject(String participantId, String key, Map<String, String> values, boolean insert) throws XRefException {
		if (insert) {
			update("INSERT INTO XREF_OBJECT (PARTICIPANT_ID, OBJECT_KEY, OBJECT_VALUES) VALUES (?, ?, ?)", participantId, key, encodeValues(values));
		} else {
			update("UPDATE XREF_OBJECT SET OBJECT_VALUES = ? WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", encodeValues(values), participantId, key);
		}
	}

	protected void removeObject(String participantId, String key) throws XRefException {
		update("DELETE FROM XREF_OBJECT WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", participantId, key);
	}

	protected String findCommonId(String relationshipId, String participantId, String key) throws XRefException {
		List<String> ids = strings("SELECT COMMON_ID FROM XREF_MAPPING WHERE RELATIONSHIP_ID = ? AND PARTICIPANT_ID = ? AND OBJECT_KEY = ?", relationshipId, participantId, key);
		return ids.isEmpty() ? null : ids.get(0);
	}

	protected List<String> getMappedKeys(String relationshipId, String commonId, String participantId) throws XRefException {
		return strings("SELECT OBJECT_KEY FROM XREF_MAPPING WHERE RELATIONSHIP_ID = ? AND COMMON_ID = ? AND PARTICIPANT_ID = ?", relationshipId, commonId, participantId);
	}

	protected void addMapping(String relationshipId, String commonId, String participantId, String key) throws XRefException {
		update("INSERT INTO XREF_MAPPING (RELATIONSHIP_ID, COMMON_ID, PARTICIPANT_ID, OBJECT_KEY) VALUES (?, ?, ?, ?)", relationshipId, commonId, participantId, key);
	}

	protected void removeMappings(String relationshipId, String commonId) throws XRefException {
		update("DELETE FROM XREF_MAPPING WHERE RELATIONSHIP_ID = ? AND COMMON_ID = ?", relationshipId, commonId);
	}

	protected void removeMappingsOf(String participantId, String key) throws XRefException {
		update("DELETE FROM XREF_MAPPING WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", participantId, key);
	}

	protected void rekeyMappings(String participantId, String oldKey, String newKey) throws XRefException {
		update("UPDATE XREF_MAPPING SET OBJECT_KEY = ? WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", newKey, participantId, oldKey);
	}
}
