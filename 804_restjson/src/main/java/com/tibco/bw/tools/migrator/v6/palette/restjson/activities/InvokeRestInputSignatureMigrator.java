/*
 * Builds the schema changes that carry a REST invoke activity's 5.x input and output types over to
 * its 6.x signature. getActivityTypeSignatureChangeInfo pairs source and target XPath locators
 * from this package into five component changes. The four input changes are grouped under a
 * target-namespace change, from the 5.x input namespace to the 6.x input element's namespace. The
 * single output change is grouped the same way on the output side. migrateActivitySignature does
 * nothing, so all of the result comes from the returned change info.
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
import com.tibco.xml.schema.SmParticleTerm;

import org.eclipse.xsd.XSDElementDeclaration;

public class InvokeRestInputSignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	/**
	 * Makes no changes: the config props, report and signature passed in are ignored.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivitTypeSignature) {
		// do not implement
	}

	/**
	 * Maps the 5.x REST invoke input and output schema components to their
	 * 6.x counterparts. Returns null if the 5.x input or output type is
	 * unavailable.
	 */
	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

		// Stays null unless both 5.x types are present; once built it is returned at once.
		IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = null;
		// change schema input locations

		ISchemaComponentChange changeActivityInput = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(
						new BW5RestInvokeAcivityInputSchemaChangeActivityInput(),
						new BW6RestInvokeAcivityInputSchemaChangeRestActivityInput());
		// The 6.x side of this pair returns null for both its XPath and its prefix map, as does
		// the URI pair below.
		ISchemaComponentChange changeParameters = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(
						new BW5RestInvokeAcivityInputSchemaChangeParameter(),
						new BW6RestInvokeAcivityInputSchemaChangeParameter());
		// Maps the namespaced 5.x Query path onto the unprefixed 6.x QueryParameters path, whose
		// locator gives no prefix map.
		ISchemaComponentChange changeQuery = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(
						new BW5RestInvokeAcivityInputSchemaChangeQuery(),
						new BW6RestInvokeAcivityInputSchemaChangeQuery());
		ISchemaComponentChange changeURI = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(
						new BW5RestInvokeAcivityInputSchemaChangeURI(),
						new BW6RestInvokeAcivityInputSchemaChangeURI());
		// The only output change: it maps the 5.x RESTOutput msg element to asciiContent under
		// MessageBody in RestActivityOutput.
		ISchemaComponentChange changeOutput = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(
						new BW5RestInvokeActivityOutputSchemaChange(),
						new BW6RestInvokeActivityOutputSchemaChange());
		// Grab all the required information.
		SmParticleTerm bw5InputType = activityReport.getActivityInputType();
		// The 6.x declarations may be null; each side handles that below instead of skipping the
		// migration.
		XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature
				.getActivityInputElementDecl();
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature
				.getActivityOutputElementDecl();
		// Both 5.x types are required. If either is null, no change info is built and null is
		// returned, even when the 6.x declarations exist.
		if ((bw5InputType != null && bw5OutputType != null)) {
			String activityInputElemDeclNs = null;

			// With no 6.x input declaration the namespace stays null, so the change maps the 5.x
			// namespace to null.
			if (activityInputElemDecl != null) {
				activityInputElemDeclNs = activityInputElemDecl
						.getTargetNamespace();
			}
			// This change heads the input group and runs from the 5.x input type's namespace to
			// the 6.x one. For example, namespaces A and B give an A-to-B change.
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(
							bw5InputType.getNamespace(),
							activityInputElemDeclNs);
			ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(schemaTargetNamespaceChange);
			// Four component changes go into the input group: the root ActivityInput change first,
			// then Query, URI and Parameters.
			inputSchemaChanges.getSchemaChangeInfo().add(changeActivityInput);
			inputSchemaChanges.getSchemaChangeInfo().add(changeQuery);
			inputSchemaChanges.getSchemaChangeInfo().add(changeURI);
			inputSchemaChanges.getSchemaChangeInfo().add(changeParameters);
			// Check for the target namespace change in Output schema files.

			String activityOutputElemDeclNs = null;
			// Same null handling as the input side: a missing 6.x output declaration leaves the
			// target namespace null.
			if (activityOutputElemDecl != null) {
				activityOutputElemDeclNs = activityOutputElemDecl
						.getTargetNamespace();
			}
			// Runs from the 5.x output type's namespace to the 6.x output element's namespace, or
			// to null when that element is absent.
			ISchemaTargetNamespaceChange schemaTargetNamespaceOutputChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(
							bw5OutputType.getNamespace(),
							activityOutputElemDeclNs);

			ISchemaChangeInfo outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(schemaTargetNamespaceOutputChange);
			outputSchemaChanges.getSchemaChangeInfo().add(changeOutput);
			// Joins the input and output groups, in that order, into the single result.
			activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(
							inputSchemaChanges, outputSchemaChanges);
			return activityTypeSignatureChangeInfo;
		}
		// Reached only when the 5.x input type or output type is null.
		return null;
	}
}
