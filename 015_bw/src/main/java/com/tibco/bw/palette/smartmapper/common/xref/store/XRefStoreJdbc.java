/*
 * Stores cross-references in six plain JDBC tables and serves the model tables to loadSchema and
 * reconcile. Each data method gets its connection through connection(), which asks
 * ConnectionManager for a named datasource or for a driver and url connection, binds every
 * parameter as a string and wraps any SQLException as an XRefException with code ERR_JDBC. The
 * expected order is open(), which runs createTableSqls, then loadSchema(), which stores the model
 * as the service's schema; the designer passes the old and new models to generateReconcileSqls and
 * the result to reconcile, which runs it in one transaction.
 */
package com.tibco.bw.palette.smartmapper.common.xref.store;

import com.tibco.bw.palette.smartmapper.common.fw.jdbc.ConnectionManager;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Application;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchemaDiff;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The cross-reference store in a JDBC database. The ER model (synchronized into the database from
 * the designer) is in the XREF_PARTICIPANT, XREF_KEYPART, XREF_RELATIONSHIP and
 * XREF_RELATIONSHIP_PARTICIPANT tables; instances are in XREF_OBJECT and cross-references in
 * XREF_MAPPING. open() creates the tables that are missing. The designer reconciles the model tables
 * with its ER model through generateReconcileSqls and reconcile.
 */
public class XRefStoreJdbc extends XRefService {

	/**
	 * DDL in IF NOT EXISTS form, so open() can run on every start without failing on existing
	 * tables where the database accepts that syntax. XREF_OBJECT keys an instance by participant
	 * and key string; XREF_MAPPING has no key, so one common id can carry several rows per
	 * participant.
	 */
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
	/**
	 * Set only by the one-argument constructor; when non-null, connection() uses it and ignores
	 * the driver settings.
	 */
	private final String datasource;

	public XRefStoreJdbc(String driver, String url, String user, String password, int loginTimeout) {
		this(driver, url, user, password, loginTimeout, null);
	}

	/** A store on a database that ConnectionManager.addDatasource named. */
	public XRefStoreJdbc(String datasource) {
		this(null, null, null, null, 0, datasource);
	}

	private XRefStoreJdbc(String driver, String url, String user, String password, int loginTimeout, String datasource) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
		this.loginTimeout = loginTimeout;
		this.datasource = datasource;
	}

	String getDatasource() {
		return datasource;
	}

	/**
	 * Each call asks ConnectionManager for a connection; a missing driver class is reported with
	 * the driver name added to the message.
	 */
	private Connection connection() throws XRefException {
		try {
			if (datasource != null) {
				return ConnectionManager.getConnection(datasource);
			}
			return ConnectionManager.getConnection(driver, url, user, password, loginTimeout);
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			throw new XRefException("ERR_JDBC", "JDBC driver class not found: " + driver, e);
		}
	}

	public void open() throws XRefException {
		// An entry equal to "go", which a subclass's createTableSqls may add between statements as
		// a batch separator, is not sent to the database.
		try (Statement st = connection().createStatement()) {
			for (String table : createTableSqls()) {
				if (!table.equals("go")) {
					st.execute(table);
				}
			}
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
	}

	/**
	 * Builds the model in four passes that must run in this order: participants first, so key
	 * parts and relationship members can find their participant by id, and relationships before
	 * their member rows. The schema field is replaced only when every pass succeeded and at least
	 * one participant exists.
	 */
	public XRefSchema loadSchema() throws XRefException {
		XRefSchema loaded = new XRefSchema();
		try {
			Connection con = connection();
			try (Statement st = con.createStatement();
					ResultSet rs = st.executeQuery("SELECT ID, NAME, APPLICATION_NAME, AUTOMATIC FROM XREF_PARTICIPANT")) {
				while (rs.next()) {
					// XREF_PARTICIPANT holds only the application's name, so it serves as both id
					// and name; a later row with the same name replaces the entry in the schema's
					// applications, while each participant keeps its own Application object.
					Application app = new Application(rs.getString(3), rs.getString(3));
					loaded.addApplication(app);
					// Only "Y" marks an automatic participant; any other value, null included,
					// means not automatic. There is no description column, so it is null.
					loaded.addParticipant(new Participant(rs.getString(1), app, rs.getString(2), null, "Y".equals(rs.getString(4))));
				}
			}
			try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(
					"SELECT PARTICIPANT_ID, NAME, KEY_TYPE, KEY_LENGTH, IS_KEY, IS_REQUIRED, KEY_POSITION FROM XREF_KEYPART ORDER BY PARTICIPANT_ID, KEY_POSITION")) {
				while (rs.next()) {
					// Key parts whose participant id has no XREF_PARTICIPANT row are skipped; the
					// ORDER BY adds each participant's parts in position order.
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
						// The join guarantees the relationship row exists, so the lookup by its
						// name finds it; members whose participant is unknown are dropped.
						loaded.getRelationshipByName(rs.getString(1)).addParticipant(p, rs.getString(3));
					}
				}
			}
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
		// An empty XREF_PARTICIPANT table means no model was synchronized; the message names the
		// url, or the datasource when the store was built on one.
		if (loaded.getParticipants().isEmpty()) {
			throw new XRefException("ERR_SCHEMA_NOT_DEFINED", "The ER model is not synchronized into the database " + (url == null ? datasource : url));
		}
		this.schema = loaded;
		return loaded;
	}

	public void close() {
	}

	/**
	 * Runs a query with every parameter bound in order as a string and returns the first column of
	 * each row, or an empty list when none match.
	 */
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

	/**
	 * Same binding as strings(), for a statement that changes rows; the count of rows changed is
	 * not checked, so matching no row is not an error.
	 */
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

	/**
	 * Reads one instance by participant and key; null when it has no row. The XREF_OBJECT primary
	 * key allows at most one row, so only the first is used.
	 */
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

	/**
	 * insert chooses INSERT for a new instance, which fails with ERR_JDBC when the key already has
	 * a row, or UPDATE, which changes nothing when it has none.
	 */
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

	/**
	 * The common id of one instance in a relationship, or null when it is not mapped; XREF_MAPPING
	 * has no key, so when several rows match only the first returned is used.
	 */
	protected String findCommonId(String relationshipId, String participantId, String key) throws XRefException {
		List<String> ids = strings("SELECT COMMON_ID FROM XREF_MAPPING WHERE RELATIONSHIP_ID = ? AND PARTICIPANT_ID = ? AND OBJECT_KEY = ?", relationshipId, participantId, key);
		return ids.isEmpty() ? null : ids.get(0);
	}

	/**
	 * All keys of one participant mapped to a common id; a participant of cardinality many can
	 * have several.
	 */
	protected List<String> getMappedKeys(String relationshipId, String commonId, String participantId) throws XRefException {
		return strings("SELECT OBJECT_KEY FROM XREF_MAPPING WHERE RELATIONSHIP_ID = ? AND COMMON_ID = ? AND PARTICIPANT_ID = ?", relationshipId, commonId, participantId);
	}

	protected void addMapping(String relationshipId, String commonId, String participantId, String key) throws XRefException {
		update("INSERT INTO XREF_MAPPING (RELATIONSHIP_ID, COMMON_ID, PARTICIPANT_ID, OBJECT_KEY) VALUES (?, ?, ?, ?)", relationshipId, commonId, participantId, key);
	}

	/**
	 * Drops a whole cross-reference: every participant's row under that common id in that
	 * relationship.
	 */
	protected void removeMappings(String relationshipId, String commonId) throws XRefException {
		update("DELETE FROM XREF_MAPPING WHERE RELATIONSHIP_ID = ? AND COMMON_ID = ?", relationshipId, commonId);
	}

	/**
	 * Removes an instance's rows from every relationship, not just one.
	 */
	protected void removeMappingsOf(String participantId, String key) throws XRefException {
		update("DELETE FROM XREF_MAPPING WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", participantId, key);
	}

	/**
	 * Moves an instance's cross-references to its new key in every relationship, so its mappings
	 * follow a key change.
	 */
	protected void rekeyMappings(String participantId, String oldKey, String newKey) throws XRefException {
		update("UPDATE XREF_MAPPING SET OBJECT_KEY = ? WHERE PARTICIPANT_ID = ? AND OBJECT_KEY = ?", newKey, participantId, oldKey);
	}

	/** The columns of each table that this store reads and writes. */
	static final String[][] LAYOUT = {
		{ "XREF_PARTICIPANT", "ID, NAME, APPLICATION_NAME, AUTOMATIC" },
		{ "XREF_KEYPART", "PARTICIPANT_ID, NAME, KEY_TYPE, KEY_LENGTH, IS_KEY, IS_REQUIRED, KEY_POSITION" },
		{ "XREF_RELATIONSHIP", "ID, NAME, RELATIONSHIP_TYPE" },
		{ "XREF_RELATIONSHIP_PARTICIPANT", "RELATIONSHIP_ID, PARTICIPANT_ID, CARDINALITY" },
		{ "XREF_OBJECT", "PARTICIPANT_ID, OBJECT_KEY, OBJECT_VALUES" },
		{ "XREF_MAPPING", "RELATIONSHIP_ID, COMMON_ID, PARTICIPANT_ID, OBJECT_KEY" } };

	/** Whether the database's tables are of another layout than this store's: a table or a column of it missing. */
	public boolean versionsDiffer() throws XRefException {
		// Probes each table with a query that selects its columns and returns no rows; the first
		// SQLException of any kind, such as a missing table or column, counts as a difference.
		Connection con = connection();
		for (String[] table : LAYOUT) {
			try (Statement st = con.createStatement()) {
				st.executeQuery("SELECT " + table[1] + " FROM " + table[0] + " WHERE 1 = 0").close();
			} catch (SQLException e) {
				return true;
			}
		}
		return false;
	}

	/** The statements that create this store's tables, in the database's dialect. */
	protected List<String> createTableSqls() {
		// Returns a fresh modifiable list, so generateReconcileSqls can append to it; a subclass
		// can override it to give DDL of another dialect.
		return new ArrayList<String>(Arrays.asList(TABLES));
	}

	/**
	 * The statements that turn the model tables holding oldSchema into ones holding newSchema, values
	 * written as literals: a removed or changed participant or relationship is deleted (with its
	 * instances and cross-references when erase is set, else they stay), then an added or changed one is
	 * inserted. withCreateTables puts the statements that create the tables first.
	 */
	public List<String> generateReconcileSqls(boolean erase, XRefSchema oldSchema, XRefSchema newSchema, boolean withCreateTables) {
		// With withCreateTables the DDL leads the list, so one script can build the tables of a
		// new database and fill its model tables.
		List<String> sqls = withCreateTables ? createTableSqls() : new ArrayList<String>();
		XRefSchemaDiff diff = new XRefSchemaDiff(oldSchema, newSchema);
		// A changed relationship is deleted under the old schema's object, and so under its old
		// id, then inserted again from the new one; contains() below compares objects, so only the
		// removed ones match it.
		List<Relationship> oldRels = new ArrayList<Relationship>(diff.getRemovedRelationships());
		for (Relationship r : diff.getChangedRelationships()) {
			oldRels.add(oldSchema.getRelationshipByName(r.getName()));
		}
		for (Relationship r : oldRels) {
			sqls.add("DELETE FROM XREF_RELATIONSHIP_PARTICIPANT WHERE RELATIONSHIP_ID = " + literal(r.getId()));
			sqls.add("DELETE FROM XREF_RELATIONSHIP WHERE ID = " + literal(r.getId()));
			// Cross-references of a changed relationship are kept even with erase; only a removed
			// one loses its XREF_MAPPING rows.
			if (erase && diff.getRemovedRelationships().contains(r)) {
				sqls.add("DELETE FROM XREF_MAPPING WHERE RELATIONSHIP_ID = " + literal(r.getId()));
			}
		}
		List<Participant> oldParts = new ArrayList<Participant>(diff.getRemovedParticipants());
		for (Participant p : diff.getChangedParticipants()) {
			oldParts.add(oldSchema.getParticipantByName(p.getName()));
		}
		for (Participant p : oldParts) {
			sqls.add("DELETE FROM XREF_KEYPART WHERE PARTICIPANT_ID = " + literal(p.getId()));
			sqls.add("DELETE FROM XREF_PARTICIPANT WHERE ID = " + literal(p.getId()));
			// A removed participant's membership rows go whether or not erase is set; a changed
			// participant keeps them.
			if (diff.getRemovedParticipants().contains(p)) {
				sqls.add("DELETE FROM XREF_RELATIONSHIP_PARTICIPANT WHERE PARTICIPANT_ID = " + literal(p.getId()));
			}
			if (erase && diff.getRemovedParticipants().contains(p)) {
				sqls.add("DELETE FROM XREF_MAPPING WHERE PARTICIPANT_ID = " + literal(p.getId()));
				sqls.add("DELETE FROM XREF_OBJECT WHERE PARTICIPANT_ID = " + literal(p.getId()));
			}
		}
		// Inserts follow all deletes, participants before relationships, so a changed item's old
		// rows are gone before its new ones go in. Example: a participant whose key part length
		// grows is deleted with all its key parts and inserted again with all of them.
		List<Participant> newParts = new ArrayList<Participant>(diff.getAddedParticipants());
		newParts.addAll(diff.getChangedParticipants());
		for (Participant p : newParts) {
			sqls.add("INSERT INTO XREF_PARTICIPANT (ID, NAME, APPLICATION_NAME, AUTOMATIC) VALUES (" + literal(p.getId()) + ", "
					+ literal(p.getName()) + ", " + literal(p.getApplication() == null ? null : p.getApplication().getName()) + ", "
					+ literal(p.isAutomatic() ? "Y" : "N") + ")");
			for (KeyPart kp : p.getKeyParts()) {
				sqls.add("INSERT INTO XREF_KEYPART (PARTICIPANT_ID, NAME, KEY_TYPE, KEY_LENGTH, IS_KEY, IS_REQUIRED, KEY_POSITION) VALUES ("
						+ literal(p.getId()) + ", " + literal(kp.getName()) + ", " + literal(kp.getType()) + ", " + kp.getLength() + ", "
						+ literal(kp.getIsKey()) + ", " + literal(kp.getIsRequired()) + ", " + kp.getPosition() + ")");
			}
		}
		List<Relationship> newRels = new ArrayList<Relationship>(diff.getAddedRelationships());
		newRels.addAll(diff.getChangedRelationships());
		for (Relationship r : newRels) {
			sqls.add("INSERT INTO XREF_RELATIONSHIP (ID, NAME, RELATIONSHIP_TYPE) VALUES (" + literal(r.getId()) + ", "
					+ literal(r.getName()) + ", " + literal(r.getRelType()) + ")");
			for (Relationship.ParticipantEntry entry : r.getParticipantEntries()) {
				sqls.add("INSERT INTO XREF_RELATIONSHIP_PARTICIPANT (RELATIONSHIP_ID, PARTICIPANT_ID, CARDINALITY) VALUES ("
						+ literal(r.getId()) + ", " + literal(entry.getParticipant().getId()) + ", "
						+ literal(entry.isMany() ? Relationship.CARDINALITY_MANY : Relationship.CARDINALITY_ONE) + ")");
			}
		}
		return sqls;
	}

	/**
	 * Quotes a value as an SQL string literal, doubling each quote: it's becomes 'it''s', and null
	 * becomes the bare word NULL. reconcile relies on this form to turn literals back into
	 * parameters.
	 */
	private static String literal(String value) {
		return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Runs the statements of generateReconcileSqls in one transaction, each string literal of them
	 * bound as a parameter; a "go" or "commit" line of a script is skipped.
	 */
	public void reconcile(List<String> sqls) throws XRefException {
		Connection con = connection();
		try {
			// The connection's auto-commit setting is saved here and restored in finally, so a
			// finished or failed run leaves it as it was.
			boolean autoCommit = con.getAutoCommit();
			con.setAutoCommit(false);
			try {
				for (String sql : sqls) {
					String trimmed = sql.trim();
					if (trimmed.equalsIgnoreCase("go") || trimmed.equalsIgnoreCase("commit")) {
						continue;
					}
					List<String> values = new ArrayList<String>();
					StringBuilder text = new StringBuilder();
					// Scans the statement, copying text outside quotes and replacing each quoted
					// literal with ?, its content going to values in order. A doubled quote inside
					// a literal is one quote: 'it''s' binds it's. Numbers and NULL are unquoted,
					// so they stay in the text.
					for (int i = 0; i < trimmed.length(); i++) {
						char c = trimmed.charAt(i);
						if (c != '\'') {
							text.append(c);
							continue;
						}
						StringBuilder value = new StringBuilder();
						// i starts on the opening quote and the loop stops with i on the closing
						// quote, which the outer loop's i++ then passes; at a doubled quote i
						// moves to the second one, which is appended.
						while (++i < trimmed.length()) {
							if (trimmed.charAt(i) == '\'') {
								if (i + 1 < trimmed.length() && trimmed.charAt(i + 1) == '\'') {
									i++;
								} else {
									break;
								}
							}
							value.append(trimmed.charAt(i));
						}
						values.add(value.toString());
						text.append('?');
					}
					// Every value binds as a string, since literal() wrote each of them as a
					// string literal.
					try (PreparedStatement ps = con.prepareStatement(text.toString())) {
						for (int i = 0; i < values.size(); i++) {
							ps.setString(i + 1, values.get(i));
						}
						ps.execute();
					}
				}
				con.commit();
			} catch (SQLException e) {
				// Any failure rolls back every statement run so far, so the model tables are not
				// left half reconciled; the error is then rethrown and wrapped as ERR_JDBC.
				con.rollback();
				throw e;
			} finally {
				con.setAutoCommit(autoCommit);
			}
		} catch (SQLException e) {
			throw new XRefException("ERR_JDBC", e.getMessage(), e);
		}
	}
}
