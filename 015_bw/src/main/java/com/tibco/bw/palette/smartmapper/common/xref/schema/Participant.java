package com.tibco.bw.palette.smartmapper.common.xref.schema;

import java.util.ArrayList;

/**
 * An entity of an application. An automatic entity has no key parts: its instances hold a
 * generated "id".
 */
public class Participant {

	private final String id;
	private final Application application;
	private final String name;
	private final String description;
	private final boolean automatic;
	private final ArrayList<KeyPart> keyParts = new ArrayList<KeyPart>();

	public Participant(String id, Application application, String name, String description, boolean automatic) {
		this.id = id;
		this.application = application;
		this.name = name;
		this.description = description;
		this.automatic = automatic;
	}

	public String getId() {
		return id;
	}

	public Application getApplication() {
		return application;
	}

	public String getName() {
		return name;
	}

	public boolean isAutomatic() {
		return automatic;
	}

	public void addKeyPart(KeyPart keyPart) {
		keyParts.add(keyPart);
	}

	public ArrayList<KeyPart> getKeyParts() {
		return keyParts;
	}

	/** Whether the entity has a field of that name: "id" for an automatic entity, else one of its key parts. */
	public boolean isValidKey(String name) {
		if (automatic) {
			return "id".equals(name);
		}
		for (KeyPart kp : keyParts) {
			if (kp.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasNonKeys() {
		for (KeyPart kp : keyParts) {
			if (!"Y".equals(kp.getIsKey())) {
				return true;
			}
		}
		return false;
	}
}
