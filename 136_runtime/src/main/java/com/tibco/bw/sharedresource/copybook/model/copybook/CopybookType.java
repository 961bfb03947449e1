// The copybook shared resource's model: the language a copybook is written in, as the copybook's schema names it
// (its copybookType attribute).
package com.tibco.bw.sharedresource.copybook.model.copybook;

public enum CopybookType {

	COBOL("COBOL"), PL1("PL1"), RPG("RPG");

	private final String name;

	CopybookType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
