/*
 * Holds a relationship's id, name, type and its members in the order they were added; loadSchema
 * builds it from XREF_RELATIONSHIP and its member rows, and generateReconcileSqls writes it back.
 */
package com.tibco.bw.palette.smartmapper.common.xref.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * A relationship between entities: each of its cross-references maps one instance of each
 * participant (or many, for a participant of cardinality many) to a common id.
 */
public class Relationship {

	public static final String CARDINALITY_ONE = "1";
	public static final String CARDINALITY_MANY = "N";
	public static final String IDENTITY = "Identity";

	/** A participant of the relationship with its cardinality. */
	public static class ParticipantEntry {
		private final Participant participant;
		private final String cardinality;

		public ParticipantEntry(Participant participant, String cardinality) {
			this.participant = participant;
			this.cardinality = cardinality;
		}

		public Participant getParticipant() {
			return participant;
		}

		/**
		 * Only the exact string "N" means many; null, "1" or any other value, "n" included, counts
		 * as one.
		 */
		public boolean isMany() {
			return CARDINALITY_MANY.equals(cardinality);
		}
	}

	private final String id;
	private final String name;
	private final String type;
	private final List<ParticipantEntry> entries = new ArrayList<ParticipantEntry>();

	public Relationship(String id, String name, String description, String type, boolean audit, String auditTable) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRelType() {
		return type;
	}

	public void addParticipant(Participant participant, String cardinality) {
		entries.add(new ParticipantEntry(participant, cardinality));
	}

	public List<ParticipantEntry> getParticipantEntries() {
		return entries;
	}

	/**
	 * Finds a member by participant id, taking the first match in the order added; null when the
	 * participant is not a member.
	 */
	public ParticipantEntry getParticipantEntry(String participantId) {
		for (ParticipantEntry entry : entries) {
			if (entry.getParticipant().getId().equals(participantId)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Compares the type with "Identity" ignoring case, so "IDENTITY" also matches; a null type
	 * gives false.
	 */
	public boolean isIdentityRealtionship() {
		return IDENTITY.equalsIgnoreCase(type);
	}
}
