// Stand-in for the DTP SQL builder's schema-omission settings (not served by Maven Central): whether
// the statement leaves out the current schema's name.
package org.eclipse.datatools.sqltools.sqlbuilder.model;

public class OmitSchemaInfo implements IOmitSchemaInfo {

	private boolean omitCurrentSchema;

	/** The builder's preference: no preference store outside the designer, so the default, schema names kept. */
	public void initFromPreferences() {
		omitCurrentSchema = false;
	}

	public void setOmitCurrentSchema(boolean omitCurrentSchema) {
		this.omitCurrentSchema = omitCurrentSchema;
	}
}
