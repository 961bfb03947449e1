/*
 * When an XSD schema's target namespace is renamed with reference updating on, this participant
 * rewrites the stored target namespace in every schema conversion mapping that points at that
 * schema. It walks the schema's project and the related projects reported by BWCompositeHelper,
 * loads each project's schema conversion file and records, and checks every schema mapping. A
 * mapping is updated only if its resolved schema is equivalent to the renamed one and its stored
 * namespace equals the old namespace. Edits are grouped per conversion file under a synthetic
 * root, and null is returned when nothing matched.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;
import com.tibco.zion.common.refactoring.participant.RenameXSDSchemaNamespaceParticipant;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.xsd.XSDSchema;

public class RenameXSDSchemaNamespaceUpdateSchemaMappingParticipant extends RenameXSDSchemaNamespaceParticipant {
	public static String ID = "com.tibco.bw.binding.odata.design.renameXSDSchemaNamespaceUpdateSchemaMappingParticipant";

	public String getName() {
		return "Rename XSD Schema Namespace Update Schema Conversion Records Participant";
	}

	/**
	 * Returns null, adding nothing to the refactoring, when there are no arguments or the user
	 * turned off reference updates.
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (getArguments() == null || !getArguments().getUpdateReferences()) {
			return null;
		}

		XSDSchema xsdSchema = getXSDSchema();
		if (xsdSchema == null) {
			return null;
		}

		IProject project = BWResourceUtil.getProject(xsdSchema);
		if (project == null) {
			return null;
		}

		String oldTargetNamespace = getOldNamespace();
		String newTargetNamespace = getNewNamespace();

		// Null namespaces become "" so they can be compared with equals, and a schema with no
		// target namespace matches mappings that store none.
		if (oldTargetNamespace == null) {
			oldTargetNamespace = "";
		}
		if (newTargetNamespace == null) {
			newTargetNamespace = "";
		}

		CompositeChange rootChange = new CompositeChange("Root Change");
		// Marked synthetic so the preview is not meant to show a separate "Root Change" node above
		// the file groups.
		rootChange.markAsSynthetic();

		// Related projects are searched too, since their conversion records may map the same
		// schema.
		List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		for (IProject currProject : projects) {
			IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile(currProject);
			// Projects with no conversion file on disk are skipped.
			if (schemaConversionFile == null || !schemaConversionFile.exists()) {
				continue;
			}

			String fileName = RefactoringHelper.INSTANCE.getFileName(schemaConversionFile);
			String pathName = RefactoringHelper.INSTANCE.getPathName(schemaConversionFile);

			CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));

			SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(currProject);
			for (SchemaConversionRecord record : records.getRecords()) {
				for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
					String currTargetNamespace = schemaMapping.getXSDSchemaTargetNamespace();
					// Normalised like the old namespace: with old namespace null and a mapping
					// namespace null, both become "" and the mapping is updated.
					if (currTargetNamespace == null) {
						currTargetNamespace = "";
					}

					XSDSchema resolvedXSDSchema = SchemaConversionPersistence.getInstance().resolveXSDSchema(schemaMapping);
					// Both conditions are required: an equivalent schema whose mapping stores a
					// different namespace, or a matching namespace on an unrelated schema, is left
					// unchanged.
					if (resolvedXSDSchema == null || !RefactoringHelper.INSTANCE.equivalent(xsdSchema, resolvedXSDSchema) || !oldTargetNamespace.equals(currTargetNamespace)) {
						continue;
					}

					// Only update targetNamespace of the schemamapping
					UpdateSchemaMappingChange schemaMappingChange = new UpdateSchemaMappingChange(schemaConversionFile, schemaMapping, false, currProject, currProject);
					schemaMappingChange.setOldXSDSchemaTargetNamespace(oldTargetNamespace);
					schemaMappingChange.setNewXSDSchemaTargetNamespace(newTargetNamespace);
					schemaMappingChange.setHasXSDSchemaTargetNamespaceChange(true);
					fileChange.add(schemaMappingChange);
				}
			}

			// Files with no qualifying mappings are left out, so the preview lists only files that
			// will change.
			if (fileChange.getChildren().length > 0) {
				rootChange.add(fileChange);
			}
		}

		// Returning null instead of an empty composite tells the framework there is nothing to
		// contribute.
		if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
			return null;
		}

		return rootChange;
	}
}
