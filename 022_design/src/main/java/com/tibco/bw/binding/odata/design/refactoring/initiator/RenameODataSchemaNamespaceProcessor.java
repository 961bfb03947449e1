/*
 * Drives the Eclipse LTK rename of an OData schema namespace. The wizard or a descriptor builds it
 * with the schema and both namespaces. The framework then calls checkInitialConditions to confirm
 * the schema's workspace file is in sync, checkFinalConditions to validate the new namespace,
 * loadParticipants to gather rename participants for the schema, and createChange to build the
 * change that performs the rename. The workspace resource is looked up from the schema's EMF
 * resource each time it is needed, and a schema without one makes the processor inapplicable.
 */
package com.tibco.bw.binding.odata.design.refactoring.initiator;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.refactoring.change.RenameODataSchemaNamespaceChange;
import com.tibco.bw.odata.model.Schema;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringChangeDescriptor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.core.refactoring.resource.Resources;
import org.eclipse.ltk.internal.core.refactoring.resource.ResourceProcessors;

public class RenameODataSchemaNamespaceProcessor extends RenameProcessor {


	/**
	 * Identifier reported through getIdentifier.
	 */
	public static final String ID = "com.tibco.bw.binding.odata.refactoring.renameXSDSchemaNamespaceProcessor";
	
	
	protected Schema schema;
	protected String oldNamespace;
	protected String newNamespace;
	protected boolean updateReferences;
	

	/**
	 * A null schema fails the assertion. Reference updating starts enabled and may be switched off
	 * by the wizard page or the descriptor.
	 */
	public RenameODataSchemaNamespaceProcessor(Schema xsdSchema, String oldNamespace, String newNamespace) {
		Assert.isNotNull(xsdSchema);
		this.schema=xsdSchema;
		this.oldNamespace=oldNamespace;
		this.newNamespace=newNamespace;
		this.updateReferences=true;
	}
	
	public Schema getSchema()
	{
		return this.schema;
	}
	
	public String getOldNamespace()
	{
		return this.oldNamespace;
	}
	
	public void setOldNamespace(String oldNamespace)
	{
		this.oldNamespace = oldNamespace;
	}
	
	public String getNewNamespace()
	{
		return this.newNamespace;
	}
	
	public void setNewNamespace(String newNamespace)
	{
		this.newNamespace = newNamespace;
	}
	
	public boolean isUpdateReferences()
	{
		return this.updateReferences;
	}
	
	public void setUpdateReferences(boolean updateReferences)
	{
		this.updateReferences = updateReferences;
	}
	
	/**
	 * Maps the schema's EMF resource to its workspace resource through the shared helper;
	 * isApplicable and loadParticipants treat a null result as no backing file.
	 */
	protected IResource getIResource()
	{
		return RefactoringHelper.INSTANCE.getIResourceFromEResource(getSchema().eResource());
	}




	@Override
	public Object[] getElements() {
		// The schema is the only element, so participants are loaded for it alone.
		return new Object[] {getSchema()};
	}




	@Override
	public String getIdentifier() {
		return ID;
	}


	@Override
	public String getProcessorName() {
		return Messages.RenameODataSchemaNamespaceProcessor_processorName_label;
	}


	@Override
	public boolean isApplicable() throws CoreException {
		if((getSchema()!= null)&& (getIResource()!=null))
			return true;
	
		return false;
	}
	



	@Override
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm)
			throws CoreException, OperationCanceledException {
		pm.beginTask("", 1); //$NON-NLS-1$
		try {

			// checkInSync reports whether the file matches the file system, and the IStatus is
			// wrapped so that an out-of-sync file shows up as a refactoring status entry.
			return RefactoringStatus.create(Resources.checkInSync(getIResource()));
		} finally {
			pm.done();
		}
	}

	@Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws CoreException,
			OperationCanceledException {

		pm.beginTask("", 1); //$NON-NLS-1$
		try {
			// Validates the namespace currently stored on the processor, so the same check also
			// guards refactorings rebuilt from a descriptor without the wizard page.
			return XSDValidation.INSTANCE.validateRefactoringXSDSchemaNamespace(getNewNamespace());
		} finally {
			pm.done();
		}
	}
	
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		pm.beginTask("", 1); //$NON-NLS-1$
		try {
			String fileName = RefactoringHelper.INSTANCE.getFileName(getSchema());
			String pathName = RefactoringHelper.INSTANCE.getPathName(getSchema());
			// The root composite is labelled with the schema's file name and path joined by " - ".
			final CompositeChange rootChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName)); //$NON-NLS-1$
			RenameODataSchemaNamespaceChange change = new RenameODataSchemaNamespaceChange(getSchema(), getOldNamespace(), getNewNamespace());
			// The descriptor lets the refactoring history replay this rename, and it is tied by
			// name to the project that owns the schema's file.
			RenameODataSchemaNamespaceDescriptor descriptor = new RenameODataSchemaNamespaceDescriptor(getSchema(), getOldNamespace(), getNewNamespace(),isUpdateReferences());
			descriptor.setProject(this.getIResource().getProject().getName());
			change.setDescriptor(new RefactoringChangeDescriptor(descriptor));
			rootChange.add(change);
			return rootChange;
		} finally {
			pm.done();
		}		
	}
	
	@Override
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants) throws CoreException {
		IResource iResource = getIResource();  
		if (iResource == null) {		
			return new RefactoringParticipant[0];
		}
	
		List<RefactoringParticipant> result = new ArrayList<RefactoringParticipant>();
		
	
		Object[] elements = getElements();
		
		String[] natures = ResourceProcessors.computeAffectedNatures(iResource);
		// These arguments are built without files, so participants calling getProject on them get
		// null.
		RenameODataSchemaNamespaceArguments arguments = new RenameODataSchemaNamespaceArguments(getOldNamespace(), getNewNamespace(), isUpdateReferences());
		// The participants returned for each element are appended, so results for all elements end
		// up merged into one array.
		for (int i = 0; i < elements.length; i++) {
			result.addAll(Arrays.asList(ParticipantManager.loadRenameParticipants(
					status, this, elements[i], arguments, natures, sharedParticipants)));
		}
		return result.toArray(new RefactoringParticipant[result.size()]);
	}

	
}
