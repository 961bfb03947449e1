// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

import java.util.LinkedHashMap;
import java.util.Map;

/** The definition of a space: name, fields, key and policies. */
public class SpaceDef {

	public enum SpaceState { READY, RECOVER, INITIAL }
	public enum DistributionPolicy { DISTRIBUTED, NON_DISTRIBUTED }
	public enum ReplicationPolicy { SYNC, ASYNC }
	public enum PersistencePolicy { SYNC, ASYNC }
	public enum PersistenceType { NONE, SHARE_NOTHING }

	private String name;
	private final Map<String, FieldDef> fields = new LinkedHashMap<String, FieldDef>();
	private final Map<String, Object> settings = new LinkedHashMap<String, Object>();

	public static SpaceDef create() {
		return new SpaceDef();
	}

	public String getName() {
		return name;
	}

	public SpaceDef setName(String name) {
		this.name = name;
		return this;
	}

	public SpaceDef putFieldDef(FieldDef field) {
		fields.put(field.getName(), field);
		return this;
	}

	public SpaceDef setKeyDef(KeyDef keyDef) {
		settings.put("keyDef", keyDef);
		return this;
	}

	public KeyDef getKeyDef() {
		return (KeyDef) settings.get("keyDef");
	}

	/**
	 * These settings are only recorded: of them the in-memory space reads just the key definition,
	 * so TTL, policies, seeder and replication counts and timeouts have no effect here.
	 */
	public SpaceDef setTTL(long ttl) {
		settings.put("ttl", ttl);
		return this;
	}

	public SpaceDef setDistributionPolicy(DistributionPolicy policy) {
		settings.put("distributionPolicy", policy);
		return this;
	}

	public SpaceDef setReplicationPolicy(ReplicationPolicy policy) {
		settings.put("replicationPolicy", policy);
		return this;
	}

	public SpaceDef setPersistencePolicy(PersistencePolicy policy) {
		settings.put("persistencePolicy", policy);
		return this;
	}

	public SpaceDef setPersistenceType(PersistenceType type) {
		settings.put("persistenceType", type);
		return this;
	}

	public SpaceDef setMinSeederCount(int count) {
		settings.put("minSeederCount", count);
		return this;
	}

	public SpaceDef setReplicationCount(int count) {
		settings.put("replicationCount", count);
		return this;
	}

	public SpaceDef setReadTimeout(long timeout) {
		settings.put("readTimeout", timeout);
		return this;
	}

	public SpaceDef setWriteTimeout(long timeout) {
		settings.put("writeTimeout", timeout);
		return this;
	}
}
