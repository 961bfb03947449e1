/*
 * Keeps schema conversion records in step when a file is renamed, but only if the file's
 * working-copy root is an OData Edmx model or an XSD schema. initialize sorts the element into one
 * of those two kinds and stores it in the fields, and createChange reads those fields to build a
 * synthetic root CompositeChange. The root holds one child per schema conversion file that has
 * matching entries. For an OData file, only the renamed file's own project is searched, and record
 * locations are compared with the file. For an XSD file, every project from getInterestedInProject
 * is searched, and schema mapping locations are compared instead. When nothing matches, null is
 * returned so the refactoring gets no empty change.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaConversionRecordChange;
import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.xsd.XSDSchema;

public class RenameFileUpdateSchemaConversionRecordsParticipant extends
		RenameParticipant {

	/**
	 * Identifier string for this participant.
	 */
	public static String ID = "com.tibco.bw.binding.odata.design.renameFileUpdateSchemaConversionRecordsParticipant"; //$NON-NLS-1$

	/**
	 * The renamed file. initialize sets it only when the root element is an Edmx or an XSDSchema,
	 * and leaves it null otherwise.
	 */
	protected IFile file;

	/**
	 * At most one of this flag and isXSDFile is true, and only when file is set.
	 */
	protected boolean isODataFile = false;

	protected boolean isXSDFile = false;

	@Override
	public String getName() {
		return "Rename File Update Schema Conversion Records Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		// Reset first, so no value from an earlier initialize call survives when the new element
		// is not an OData or XSD file.
		file = null;
		isODataFile = false;
		isXSDFile = false;

		if (element instanceof IFile) { // file
			IFile file = (IFile) element;
			// A null working copy means there is no model to inspect, so the file is ignored and
			// initialize returns false.
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
			if (wc != null) {
				EObject rootElement = wc.getRootElement();
				if (rootElement instanceof Edmx) { // odata
					this.file = file;
					isODataFile = true;
				} else if (rootElement instanceof XSDSchema) { // xsd
					this.file = file;
					isXSDFile = true;
				}
			}
		}

		// The local variable declared inside the block above is out of scope here, so this tests
		// the field: it is non-null only if the element was classified.
		if (file != null) {
			return true;
		}
		return false;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// No preconditions are checked, so the status is always OK.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// When the user turned off reference updates, no change is contributed.
		if (getArguments() != null && !getArguments().getUpdateReferences()) {
			return null;
		}

		if (file == null || file.getProject() == null) {
			return null;
		}

		String oldFileName = file.getName();
		String newFileName = getArguments().getNewName();
		// A blank old or new name gives nothing usable to build a location from, so no change is
		// contributed.
		if (oldFileName == null || oldFileName.trim().isEmpty()
				|| newFileName == null || newFileName.trim().isEmpty()) {
			return null;
		}

		IProject project = file.getProject();
		// The new file is a handle in the same parent folder, which need not exist yet. For
		// example, renaming /P/odata/a.edmx to b.edmx gives /P/odata/b.edmx.
		IFile newFile = file.getParent().getFile(new Path(newFileName));

		CompositeChange rootChange = new CompositeChange("Root Change");
		// The root only groups the per-file changes below.
		rootChange.markAsSynthetic();

		if (isODataFile) { // odata file
			IFile schemaConversionFile = SchemaConversionPersistence
					.getInstance().getSchemaConversionFile(project);
			// A project without an existing schema conversion file has no records to update.
			if (schemaConversionFile != null && schemaConversionFile.exists()) {
				String fileName = RefactoringHelper.INSTANCE
						.getFileName(schemaConversionFile);
				String pathName = RefactoringHelper.INSTANCE
						.getPathName(schemaConversionFile);

				// The child's label has the form "fileName - pathName".
				CompositeChange fileChange = new CompositeChange(
						MessageFormat.format("{0} - {1}", fileName, pathName));

				SchemaConversionRecords records = SchemaConversionPersistence
						.getInstance().getRecords(project);
				// Each record's stored location is resolved to a file handle, so the match is done
				// on resources, not on raw strings.
				for (SchemaConversionRecord record : records.getRecords()) {
					IFile odataFile = SchemaConversionPersistence.getInstance()
							.getFile(record.getLocation());
					if (odataFile != null && file.equals(odataFile)) {
						String oldFileLocation = record.getLocation();
						// The new location is produced by the same persistence helper that
						// resolves stored locations, so it has the form the records use.
						String newFileLocation = SchemaConversionPersistence
								.getInstance().getFileLocation(newFile);
						UpdateSchemaConversionRecordChange recordChange = new UpdateSchemaConversionRecordChange(
								schemaConversionFile, record, false, project,
								project);
						// The change carries the exact stored string as the old value and the
						// computed one as the new value.
						recordChange.setOldODataFileLocation(oldFileLocation);
						recordChange.setNewODataFileLocation(newFileLocation);
						recordChange.setHasODataFileLocationChange(true);
						fileChange.add(recordChange);
					}
				}
				// A schema conversion file with no matching records is left out of the root.
				if (fileChange.getChildren().length > 0) {
					rootChange.add(fileChange);
				}
			}

		} else if (isXSDFile) { // xsd file
			// Schemas can be referenced from other projects, so every project reported as
			// interested in the renamed file's project is searched.
			List<IProject> projects = BWCompositeHelper.INSTANCE
					.getInterestedInProject(project, true, true, true);
			for (IProject currProject : projects) {
				IFile schemaConversionFile = SchemaConversionPersistence
						.getInstance().getSchemaConversionFile(currProject);
				if (schemaConversionFile != null
						&& schemaConversionFile.exists()) {
					String fileName = RefactoringHelper.INSTANCE
							.getFileName(schemaConversionFile);
					String pathName = RefactoringHelper.INSTANCE
							.getPathName(schemaConversionFile);

					CompositeChange fileChange = new CompositeChange(
							MessageFormat.format("{0} - {1}", fileName,
									pathName));

					SchemaConversionRecords records = SchemaConversionPersistence
							.getInstance().getRecords(currProject);
					for (SchemaConversionRecord record : records.getRecords()) {
						// A single record can hold several mappings, and each mapping that points
						// at the renamed XSD gets its own change.
						for (SchemaMapping schemaMapping : record
								.getSchemaMappings()) {
							IFile xsdSchemaFile = SchemaConversionPersistence
									.getInstance().getFile(
											schemaMapping.getXSDSchemaLocation());
							if (xsdSchemaFile != null
									&& file.equals(xsdSchemaFile)) {
								String oldFileLocation = schemaMapping
										.getXSDSchemaLocation();
								String newFileLocation = SchemaConversionPersistence
										.getInstance().getFileLocation(newFile);
								// The last two arguments are the renamed file's project, not
								// currProject.
								UpdateSchemaMappingChange schemaMappingChange = new UpdateSchemaMappingChange(
										schemaConversionFile, schemaMapping,
										false, project, project);
								schemaMappingChange
										.setOldXSDSchemaLocation(oldFileLocation);
								schemaMappingChange
										.setNewXSDSchemaLocation(newFileLocation);
								schemaMappingChange
										.setHasXSDSchemaLocationChange(true);
								fileChange.add(schemaMappingChange);
							}
						}
					}
					if (fileChange.getChildren().length > 0) {
						rootChange.add(fileChange);
					}
				}
			}
		}

		// Returning null instead of an empty composite tells the refactoring that this participant
		// has nothing to do.
		if (rootChange.getChildren() == null
				|| rootChange.getChildren().length == 0) {
			return null;
		}

		return rootChange;
	}
}
