/*
 * Transactional working copy for a single sblObject file. It loads the first root object of that
 * file through the editing domain inside a transaction. It keeps that object for callers and
 * reports the sblcom package unless setEPackage changes it.
 */
package com.tibco.bw.sharedresource.siebel.design.wc;

import com.tibco.amf.tools.composite.resources.wc.EditorBasedWorkingCopy;
import com.tibco.amf.tools.composite.resources.wc.SDSWorkingCopy;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.bw.core.design.resource.wc.BWAbstractTransactionalWorkingCopy;
import com.tibco.xpd.resources.wc.InvalidFileException;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;

public class SiebelSchemaWorkingCopy extends BWAbstractTransactionalWorkingCopy
		implements SDSWorkingCopy, EditorBasedWorkingCopy {
	
	/**
	 * Defaults to the sblcom singleton, and SiebelResourceSelector compares this value by identity
	 * to decide what gets validated.
	 */
	private EPackage epackage = SblcomPackage.eINSTANCE;
	/**
	 * Assigned only when a load succeeds, to the first root object of the loaded resource.
	 */
	private EObject actualLoadedObject;
	//Loads the working copy and returns the object read from the resource
	public  EObject getActualLoadedObject(){
		getRootElement();
		return actualLoadedObject;
	}
	
	public SiebelSchemaWorkingCopy(IResource resource) {
		super(Collections.singletonList(resource));
	}
	

	@Override
	protected EObject doLoadModel() throws InvalidFileException {
		InternalTransactionalEditingDomain ed = (InternalTransactionalEditingDomain) getEditingDomain();
		try {			
			// The transaction starts before any resource access so that loading runs inside it,
			// and the finally block commits whichever transaction is active on every path.
			ed.startTransaction(false, null);
			IResource er = getEclipseResources().get(0);
			// A file that does not exist gives a null model instead of an error.
			if(er.exists()){ 
				URI uri = URI.createPlatformResourceURI(er.getFullPath().toPortableString(), true);
				Resource resource = ed.getResourceSet().createResource(uri);
				if (resource != null){
					resource.load(null);
					// Only the first content object is taken, and any further roots are ignored.
					EObject retValue= resource.getContents().get(0);
					this.actualLoadedObject = retValue;
					installAdapters(resource);
					return retValue;
				} else{
					throw new InvalidFileException();
				}
			}else{
				return null;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure prints its trace and becomes InvalidFileException.
			throw new InvalidFileException();
		} finally{
			InternalTransaction tr = ed.getActiveTransaction();
			if (tr != null){
				try {
					// A failed commit is printed and not rethrown, so the value already chosen is
					// still returned.
					tr.commit();
				} catch (RollbackException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after an interrupted transaction start, so the model is then
		// null.
		return null;
	}

	@Override
	public boolean isVersionFormat(String versionConstant) {
		// No version format constant is recognized for this file type.
		return false;
	}

	public void setEPackage(EPackage epackage){
		this.epackage = epackage;
	}
	@Override
	public EPackage getWorkingCopyEPackage(){
		return this.epackage;
	}
}
