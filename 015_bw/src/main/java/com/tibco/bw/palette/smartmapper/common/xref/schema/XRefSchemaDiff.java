/*
 * Builds the whole comparison in the constructor and afterwards only reports it; the nine lists
 * are filled once and returned as they are, so a caller that changes one changes this diff.
 * Applications are compared by the names of their participants, participants and relationships by
 * a text description of the fields that matter. generateReconcileSqls in the JDBC store turns
 * these lists into delete and insert statements.
 */
package com.tibco.bw.palette.smartmapper.common.xref.schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What differs from one schema to another, matched by name: the applications, participants and
 * relationships that only the new one has (added), that only the old one has (removed, as the old one
 * holds them) and that both have but not alike (changed, as the new one holds them).
 */
public class XRefSchemaDiff {

	private final List<Application> addedApplications = new ArrayList<Application>();
	private final List<Application> removedApplications = new ArrayList<Application>();
	private final List<Application> changedApplications = new ArrayList<Application>();
	private final List<Participant> addedParticipants = new ArrayList<Participant>();
	private final List<Participant> removedParticipants = new ArrayList<Participant>();
	private final List<Participant> changedParticipants = new ArrayList<Participant>();
	private final List<Relationship> addedRelationships = new ArrayList<Relationship>();
	private final List<Relationship> removedRelationships = new ArrayList<Relationship>();
	private final List<Relationship> changedRelationships = new ArrayList<Relationship>();

	/**
	 * Each kind is matched by name in two passes: over the new schema for added and changed, then
	 * over the old one for removed. Entries keep the order of the schema they come from.
	 */
	public XRefSchemaDiff(XRefSchema oldSchema, XRefSchema newSchema) {
		for (Application app : newSchema.getApplications()) {
			Application old = find(oldSchema.getApplications(), app.getName());
			if (old == null) {
				addedApplications.add(app);
			} else if (!participantsOf(oldSchema, old).equals(participantsOf(newSchema, app))) {
				changedApplications.add(app);
			}
		}
		for (Application app : oldSchema.getApplications()) {
			if (find(newSchema.getApplications(), app.getName()) == null) {
				removedApplications.add(app);
			}
		}
		for (Participant p : newSchema.getParticipants()) {
			Participant old = oldSchema.getParticipantByName(p.getName());
			if (old == null) {
				addedParticipants.add(p);
			} else if (!describe(old).equals(describe(p))) {
				changedParticipants.add(p);
			}
		}
		for (Participant p : oldSchema.getParticipants()) {
			if (newSchema.getParticipantByName(p.getName()) == null) {
				removedParticipants.add(p);
			}
		}
		for (Relationship r : newSchema.getRelationships()) {
			Relationship old = oldSchema.getRelationshipByName(r.getName());
			if (old == null) {
				addedRelationships.add(r);
			} else if (!describe(old).equals(describe(r))) {
				changedRelationships.add(r);
			}
		}
		for (Relationship r : oldSchema.getRelationships()) {
			if (newSchema.getRelationshipByName(r.getName()) == null) {
				removedRelationships.add(r);
			}
		}
	}

	/**
	 * Objects.equals lets a null name match a null name, which loadSchema produces for a
	 * participant row with no application name.
	 */
	private static Application find(List<Application> apps, String name) {
		for (Application app : apps) {
			if (Objects.equals(app.getName(), name)) {
				return app;
			}
		}
		return null;
	}

	/**
	 * Participants without an Application object belong to none and are never listed.
	 */
	private static List<String> participantsOf(XRefSchema schema, Application app) {
		List<String> names = new ArrayList<String>();
		for (Participant p : schema.getParticipants()) {
			if (p.getApplication() != null && Objects.equals(p.getApplication().getName(), app.getName())) {
				names.add(p.getName());
			}
		}
		return names;
	}

	/**
	 * Id, application name, automatic flag and each key part with all six of its fields, in list
	 * order; the name is left out because it is what was matched, and the description is not
	 * compared.
	 */
	private static String describe(Participant p) {
		StringBuilder sb = new StringBuilder().append(p.getId()).append('|')
				.append(p.getApplication() == null ? null : p.getApplication().getName()).append('|').append(p.isAutomatic());
		for (KeyPart kp : p.getKeyParts()) {
			sb.append('|').append(kp.getName()).append(',').append(kp.getType()).append(',').append(kp.getLength()).append(',')
					.append(kp.getIsKey()).append(',').append(kp.getIsRequired()).append(',').append(kp.getPosition());
		}
		return sb.toString();
	}

	/**
	 * Id, type and each member's name with whether it is many, in order; any cardinality other
	 * than "N" reads as one, so "1" and other values compare alike.
	 */
	private static String describe(Relationship r) {
		StringBuilder sb = new StringBuilder().append(r.getId()).append('|').append(r.getRelType());
		for (Relationship.ParticipantEntry entry : r.getParticipantEntries()) {
			sb.append('|').append(entry.getParticipant().getName()).append(',').append(entry.isMany());
		}
		return sb.toString();
	}

	/**
	 * True only when all nine lists are empty.
	 */
	public boolean isSchemaSame() {
		return addedApplications.isEmpty() && removedApplications.isEmpty() && changedApplications.isEmpty()
				&& addedParticipants.isEmpty() && removedParticipants.isEmpty() && changedParticipants.isEmpty()
				&& addedRelationships.isEmpty() && removedRelationships.isEmpty() && changedRelationships.isEmpty();
	}

	public List<Application> getAddedApplications() {
		return addedApplications;
	}

	public List<Application> getRemovedApplications() {
		return removedApplications;
	}

	public List<Application> getChangedApplications() {
		return changedApplications;
	}

	public List<Participant> getAddedParticipants() {
		return addedParticipants;
	}

	public List<Participant> getRemovedParticipants() {
		return removedParticipants;
	}

	public List<Participant> getChangedParticipants() {
		return changedParticipants;
	}

	public List<Relationship> getAddedRelationships() {
		return addedRelationships;
	}

	public List<Relationship> getRemovedRelationships() {
		return removedRelationships;
	}

	public List<Relationship> getChangedRelationships() {
		return changedRelationships;
	}
}
