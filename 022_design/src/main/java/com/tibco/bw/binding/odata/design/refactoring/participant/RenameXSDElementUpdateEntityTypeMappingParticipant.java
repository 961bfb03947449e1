/*
 * When an XSD element is renamed with reference updating on, this participant finds every schema
 * conversion record that maps an entity type to that element and queues an edit that renames the
 * element there. It starts from the element's project, asks BWCompositeHelper for the related
 * projects, and for each one loads that project's schema conversion file and records. Inside each
 * record it considers only schema mappings whose resolved schema is equivalent to the renamed
 * element's schema. Edits are grouped per conversion file under one synthetic root, and null is
 * returned when nothing matched.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.UpdateEntityTypeMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;
import com.tibco.zion.common.refactoring.participant.AbstractRenameXSDElementParticipant;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RenameXSDElementUpdateEntityTypeMappingParticipant extends AbstractRenameXSDElementParticipant {
	public static final String ID = "com.tibco.bw.binding.odata.design.renameXSDElementUpdateEntityTypeMappingParticipant";

	@Override
	public String getName() {
		return "Rename XSD element Update Schema Conversion Records Participant";
	}

	/**
	 * Returns null, meaning the participant adds nothing, when there is no element, no owning
	 * schema, no arguments, or the user turned off reference updates.
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (getElementDeclaration() == null || getElementDeclaration().getSchema() == null || getArguments() == null || !getArguments().getUpdateReferences()) {
			return null;
		}

		XSDElementDeclaration xsdElement = getElementDeclaration();
		// The element's current name is treated as the name stored in the mappings, and the new
		// name comes from the rename arguments.
		final String oldXSDElementName = xsdElement.getName();
		final String newXSDElementName = getArguments().getNewName();

		XSDSchema xsdSchema = xsdElement.getSchema();
		if (xsdSchema == null) {
			return null;
		}

		IProject project = BWResourceUtil.getProject(xsdElement);
		if (project == null) {
			return null;
		}

		CompositeChange rootChange = new CompositeChange("Root Change");
		// A synthetic composite is not meant to appear as its own node in the refactoring preview,
		// so the per-file groups show at the top level.
		rootChange.markAsSynthetic();

		// Related projects are searched as well, so mappings in other projects that point at this
		// element are also updated.
		List<IProject> interestedInProjects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		for (IProject currProject : interestedInProjects) {
			IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile(currProject);
			// Projects with no conversion file, or one that is not on disk, have nothing to
			// update.
			if (schemaConversionFile == null || !schemaConversionFile.exists()) {
				continue;
			}

			String fileName = RefactoringHelper.INSTANCE.getFileName(schemaConversionFile);
			String pathName = RefactoringHelper.INSTANCE.getPathName(schemaConversionFile);

			// The group is labelled with the file name and its path, for example "name - path", as
			// the refactoring preview shows it.
			CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));

			SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(currProject);
			for (SchemaConversionRecord record : records.getRecords()) {
				for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
					XSDSchema resolvedXSDSchema = SchemaConversionPersistence.getInstance().resolveXSDSchema(schemaMapping);
					// Mappings whose schema cannot be resolved, or whose schema is a different
					// one, are skipped, so a same-named element in another schema is left alone.
					if (resolvedXSDSchema == null || !RefactoringHelper.INSTANCE.equivalent(xsdSchema, resolvedXSDSchema)) {
						continue;
					}

					for (EntityTypeMapping entityTypeMapping : schemaMapping.getEntityTypeMappings()) {
						String xsdElementName = entityTypeMapping.getXSDElementName();
						// Exact, case-sensitive match: renaming "Order" to "PurchaseOrder" updates
						// a mapping that stores "Order" but not one that stores "order", and
						// mappings with no element name are skipped.
						if (xsdElementName != null && xsdElementName.equals(oldXSDElementName)) {
							// One change per matching entity type mapping, so two mappings of the
							// same element each get their own entry in the preview.
							UpdateEntityTypeMappingChange entityTypeMappingChange = new UpdateEntityTypeMappingChange(schemaConversionFile, entityTypeMapping);
							entityTypeMappingChange.setOldXSDElementName(xsdElementName);
							entityTypeMappingChange.setNewXSDElementName(newXSDElementName);
							entityTypeMappingChange.setHasXSDElementNameChange(true);
							fileChange.add(entityTypeMappingChange);
						}
					}
				}
			}

			// Files with no matching mappings are left out of the root, so the preview lists only
			// files that will change.
			if (fileChange.getChildren().length > 0) {
				rootChange.add(fileChange);
			}
		}

		// Null rather than an empty composite tells the refactoring framework this participant has
		// no changes to contribute.
		if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
			return null;
		}

		return rootChange;
	}
}
