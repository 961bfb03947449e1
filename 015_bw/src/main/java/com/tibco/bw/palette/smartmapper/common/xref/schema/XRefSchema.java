/*
 * Keeps each kind in a map keyed by name, so each lookup by name is direct and a second item of
 * the same name replaces the first.
 */
package com.tibco.bw.palette.smartmapper.common.xref.schema;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ER model as the cross-reference service sees it: applications, their entities
 * (participants) and the relationships between them, by name.
 */
public class XRefSchema {

	/**
	 * LinkedHashMap keeps the order of first insertion, which the list getters return and
	 * XRefSchemaDiff compares; replacing a name keeps its old position.
	 */
	private final Map<String, Application> applications = new LinkedHashMap<String, Application>();
	private final Map<String, Participant> participants = new LinkedHashMap<String, Participant>();
	private final Map<String, Relationship> relationships = new LinkedHashMap<String, Relationship>();

	public void addApplication(Application application) {
		applications.put(application.getName(), application);
	}

	public void addParticipant(Participant participant) {
		participants.put(participant.getName(), participant);
	}

	public void addRelationship(Relationship relationship) {
		relationships.put(relationship.getName(), relationship);
	}

	public Participant getParticipantByName(String name) {
		return participants.get(name);
	}

	/**
	 * Ids are not indexed, so this scans the participants in order and returns the first match, or
	 * null.
	 */
	public Participant getParticipantById(String id) {
		for (Participant p : participants.values()) {
			if (p.getId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	public Relationship getRelationshipByName(String name) {
		return relationships.get(name);
	}

	/**
	 * Each getter returns a new list, so changing it leaves the schema as it was, though the items
	 * are the same objects.
	 */
	public List<Participant> getParticipants() {
		return new ArrayList<Participant>(participants.values());
	}

	public List<Relationship> getRelationships() {
		return new ArrayList<Relationship>(relationships.values());
	}

	public List<Application> getApplications() {
		return new ArrayList<Application>(applications.values());
	}
}
