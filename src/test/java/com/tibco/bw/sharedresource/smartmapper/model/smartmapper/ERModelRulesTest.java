/*
 * Checks the ER model's participant lookup through a relationship folder, the sorting of
 * participants by name, and the type-code checks of Relationship and KeyPart, on objects built
 * straight from SmartmapperFactory with no editor or display.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The ER model's lookups and the relationship and key-part rules that the smartmapper activities use. */
class ERModelRulesTest {

	private final SmartmapperFactory factory = SmartmapperFactory.eINSTANCE;

	/**
	 * Creates a participant with the given name and appends it to the relationship, so the
	 * participants keep their insertion order.
	 */
	private Participant participant(Relationship relationship, String name) {
		Participant participant = factory.createParticipant();
		participant.setName(name);
		relationship.getParticipant().add(participant);
		return participant;
	}

	@Test
	void findsParticipantsThroughFoldersAndSortsThemByName() {
		ERModel model = factory.createERModel();
		model.setRelationships(factory.createRelationships());
		RelationshipFolder folder = factory.createRelationshipFolder();
		model.getRelationships().getRelationshipFolder().add(folder);
		Relationship relationship = factory.createRelationship();
		relationship.setName("customer");
		// The relationship lives inside a RelationshipFolder rather than directly in the
		// relationships list, so both lookups must reach through the folder.
		folder.getRelationship().add(relationship);
		Participant crm = participant(relationship, "crm");
		Participant billing = participant(relationship, "billing");

		// The lookup takes a relationship name and then a participant name, and must return the
		// very same object.
		assertSame(billing, model.getParticipantByName("customer", "billing"));
		// Returns null when either name is unknown: first an unknown participant, then an unknown
		// relationship.
		assertNull(model.getParticipantByName("customer", "erp"));
		assertNull(model.getParticipantByName("order", "billing"));
		// getERModel on the participant must reach the model, even across the folder level.
		assertSame(model, crm.getERModel());

		// The participants were added as crm then billing, so sorting by name reverses their
		// order.
		relationship.sortParticipant();
		assertEquals("billing", relationship.getParticipant().get(0).getName());
		assertEquals("crm", relationship.getParticipant().get(1).getName());
	}

	@Test
	void identityAndIntegerTypesFollowTheirCodes() {
		Relationship relationship = factory.createRelationship();
		relationship.setRelationship_Type(Relationship.TYPE_IDENTITY);
		assertTrue(relationship.isIdentity());
		relationship.setRelationship_Type(Relationship.TYPE_ASSOCIATION);
		assertFalse(relationship.isIdentity());

		KeyPart keyPart = factory.createKeyPart();
		keyPart.setType(KeyPart.TYPE_INTEGER);
		assertTrue(keyPart.isIntegerType());
		// Besides KeyPart.TYPE_INTEGER, isIntegerType also accepts the literal Integer.
		keyPart.setType("Integer");
		assertTrue(keyPart.isIntegerType());
		keyPart.setType(KeyPart.TYPE_STRING);
		assertFalse(keyPart.isIntegerType());
	}
}
