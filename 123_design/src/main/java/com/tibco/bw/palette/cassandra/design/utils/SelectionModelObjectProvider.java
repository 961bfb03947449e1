package com.tibco.bw.palette.cassandra.design.utils;

import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class SelectionModelObjectProvider {
	
	private SelectionModelObjectProvider(){
		
	}
	/**
	 * Single shared holder of the selected model object; it stays null until updateModelObject is
	 * called.
	 */
	public static SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();
	
	private EObject modelObject;
	
	public void updateModelObject(EObject object){
		this.modelObject=object;
	}
	
	public EObject getModelObject(){
		return modelObject;
	}	

	
	/**
	 * Gets the editing domain for the current model object.
	 *
	 * @return the editing domain, or null if no model object is set
	 */
	public final TransactionalEditingDomain getEditingDomain() {
		if (modelObject == null) {
			return null;
		}

		// Throws ClassCastException if the domain found is not transactional.
		return (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(modelObject);
		}
}
