/*
 * Carries the old and new namespace of an OData schema rename, plus optional old and new files, to
 * rename participants. The superclass receives the new namespace as the new name, along with the
 * update-references flag. getProject works out the owning project from whichever file is set, and
 * prefers the old one.
 */
package com.tibco.bw.binding.odata.design.refactoring.initiator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;

public class RenameODataSchemaNamespaceArguments extends RenameArguments
{
	protected String oldNamespace;
	protected String newNamespace;
	
	protected IFile oldFile;
	protected IFile newFile;
	
	
	/**
	 * Leaves both files null, so getProject returns null for arguments built this way.
	 */
	public RenameODataSchemaNamespaceArguments(String oldNamespace, String newNamespace, boolean updateReferences)
	{
		super(newNamespace, updateReferences);
		this.oldNamespace=oldNamespace;
		this.newNamespace=newNamespace;
	}
	
	public RenameODataSchemaNamespaceArguments(IFile oldFile, IFile newXsdFile, String oldNamespace, String newNamespace,
			boolean updateReferences) {
		super(newNamespace, updateReferences);
		this.oldFile=oldFile;
		this.newFile=newXsdFile;
		this.oldNamespace=oldNamespace;
		this.newNamespace=newNamespace;
	}
	
	public String getOldNamespace()
	{
		return this.oldNamespace;
	}
	
	public void setOldNamespace(String oldNamespace)
	{
		this.oldNamespace=oldNamespace;
	}
	
	public String getNewNamespace()
	{
		return this.newNamespace;
	}
	
	public void setNewNamespace(String newNamespace)
	{
		this.newNamespace=newNamespace;
	}
	
	public IFile getOldFile()
	{
		return this.oldFile;
	}
	
	public void setOldFile(IFile oldFile)
	{
		this.oldFile=oldFile;
	}
	
	public IFile getNewFile()
	{
		return this.newFile;
	}
	
	public void setNewXsdFile(IFile newFile)
	{
		this.newFile=newFile;
	}
	
	/**
	 * Falls back to the new file only when the old file is null or yields no project, and returns
	 * null when neither file gives one.
	 */
	public IProject getProject()
	{
		IProject project=null;
		if(this.oldFile!=null)
		{
			project=this.oldFile.getProject();
		}
		if((project==null)&&(this.newFile!=null))
		{
			project=this.newFile.getProject();
		}
		return project;
	}
}
