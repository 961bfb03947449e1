/*
 * Records an OData schema namespace rename as a refactoring descriptor so the rename can be
 * rebuilt later. createRefactoring turns the stored schema, namespaces and update flag back into a
 * RenameRefactoring driven by a fresh processor. The processor creates this descriptor while
 * building its change and attaches it to that change.
 */
package com.tibco.bw.binding.odata.design.refactoring.initiator;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.odata.model.Schema;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringDescriptor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;

public class RenameODataSchemaNamespaceDescriptor extends RefactoringDescriptor
{
	public static final String ID = "com.tibco.bw.binding.odata.refactoring.renameODataSchemaNamespaceDescriptor";

	protected Schema schema;
	protected String oldNamespace;
	protected String newNamespace;
	protected boolean updateReferences;
	
	protected RenameODataSchemaNamespaceDescriptor(Schema schema, String oldNamespace, String newNamespace, boolean updateReferences)
	{
		// Flagged as a structural, multi-change refactoring; the project is left null here and set
		// afterwards by the processor.
		super(ID, null, "Rename OData schema namespace descriptor", null, RefactoringDescriptor.STRUCTURAL_CHANGE | RefactoringDescriptor.MULTI_CHANGE);
		
		this.schema = schema;
		this.oldNamespace = oldNamespace;
		this.newNamespace = newNamespace;
		this.updateReferences = updateReferences;
		
		// The localized pattern gets the old namespace as argument 0 and the new one as argument
		// 1, and the same text serves as both description and comment.
		String description = MessageFormat.format(Messages.RenameODataSchemaNamespaceDescriptor_description_label, oldNamespace, newNamespace);
		if (description != null)
		{
			setDescription(description);
			setComment(description);
		}
	}
	
	@Override
	public Refactoring createRefactoring(RefactoringStatus status) throws CoreException
	{
		// The processor's update flag starts out true, so the stored flag is copied over
		// explicitly after construction.
		RenameODataSchemaNamespaceProcessor processor = new RenameODataSchemaNamespaceProcessor(getSchema(), getOldNamespace(), getNewNamespace());
		processor.setUpdateReferences(isUpdateReferences());
		return new RenameRefactoring(processor);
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
}
