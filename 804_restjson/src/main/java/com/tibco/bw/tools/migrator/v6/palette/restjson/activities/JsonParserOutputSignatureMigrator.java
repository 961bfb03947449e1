/*
 * Describes how a Parse JSON activity's output schema changes between the old and new signatures.
 * getActivityTypeSignatureChangeInfo records a move of the old output type's namespace to the
 * target namespace of the new output element. When the activity's SchemaType setting is present
 * and is not "generic", it also records the change built from the BW5/BW6
 * RemoveActivityOutputClass pair. It returns null when the old activity has no output type.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaComponentChangeFactory;
import com.tibco.bw.migration.SchemaTargetNamespaceChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmParticleTerm;

import org.eclipse.xsd.XSDElementDeclaration;

public class JsonParserOutputSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	/**
	 * Local name of the config parameter child that is read from the old activity's configParms.
	 */
	private static final String SCHEMA_TYPE = "SchemaType";
	/**
	 * Compared with equals, so the match is case-sensitive: "generic" skips the removal change,
	 * while "Generic" or any other value adds it.
	 */
	private static final String GENERIC_SCHEMA_TYPE = "generic";

	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps activityConfigProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivitTypeSignature) {

	}

	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		// Built up front, but added to the change list only when the schema type check further
		// down passes.
		ISchemaComponentChange removeActivityOutputClass = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(
						new BW5JsonParserActivityOutputSchemaRemoveActivityOutputClass(), 
						new BW6JsonParserActivityOutputSchemaRemoveActivityOutputClass());
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature
				.getActivityOutputElementDecl();
		// Without an old output type there is no namespace to map from, so the method skips to the
		// final return null.
		if (bw5OutputType != null) {
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(bw5OutputType
							.getNamespace(), activityOutputElemDecl
							.getTargetNamespace());
			ISchemaChangeInfo outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(schemaTargetNamespaceChange);

			DataModel dataModel = activityReport.getActivity();
			// A missing piece at any level (activity data, config parameters, SchemaType child or
			// its text) skips only the removal change. The namespace change is still returned.
			if (dataModel != null) {
				XiNode configParms = dataModel.getConfigParms();
				if (configParms != null) {
					XiNode schemaType = XiChild.getChild(configParms, ExpandedName.makeName(SCHEMA_TYPE));
					if (schemaType != null) {
						String schemaTypeStr = schemaType.getStringValue();
						if (schemaTypeStr != null) {
							if (!schemaTypeStr.equals(GENERIC_SCHEMA_TYPE)) {
								outputSchemaChanges.getSchemaChangeInfo().add(removeActivityOutputClass);
							}
						}
					}
				}
			}
			IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(null,
							outputSchemaChanges);
			return activityTypeSignatureChangeInfo;
		}
		return null;

	}
}
