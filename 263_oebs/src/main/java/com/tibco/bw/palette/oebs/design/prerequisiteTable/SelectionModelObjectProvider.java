/*
 * Holds editor-wide selection state in one shared instance: the current API model object, separate
 * API, concurrent-program and business-event objects, and the prerequisite row and column last
 * accepted for editing. The cell modifier writes the row and column through setEntry and setInfo.
 * When committing an edit it reads the model object and editing domain. The editing domain is
 * derived from modelObject only, so updateModelObject must run before any edit command is built.
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class SelectionModelObjectProvider {

	private SelectionModelObjectProvider() {

	}

	/**
	 * Public and not final, so any caller can replace the shared instance.
	 */
	public static SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private BaseAPI modelObject;
	
	private BaseAPI baseAPIModel;
	
	private BaseConcurrentProgram baseCPObject;
	
    private OracleBusinessEvent businessEvent;
	private String info;

	private BasePrerequisiteProcedure entry;

	/**
	 *  Returns the column property of the cell the user has clicked
	 */
	public String getInfo() {
		return info;
	}

	
	/**
	 * Returns the row which is selected in the prerequisite procedure table
	 */
	public BasePrerequisiteProcedure getEntry() {
		return entry;
	}

	public void setEntry(BasePrerequisiteProcedure entry) {
		this.entry = entry;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void updateModelObject(BaseAPI modelObject) {
		this.modelObject = modelObject;
	}
	public void updateBaseAPIObject(BaseAPI baseAPIModel) {
		this.baseAPIModel = baseAPIModel;
	}
	public BaseAPI getModelObject() {
		return modelObject;
	}


	public void updateBaseCPObject(BaseConcurrentProgram baseCPObject) {
		this.baseCPObject = baseCPObject;
	}

	public BaseConcurrentProgram getBaseCPObject() {
		return baseCPObject;
	}
	
	public BaseAPI getBaseAPIModel() {
		return baseAPIModel;
	}


	public void updateBusinessEventObject(OracleBusinessEvent businessEvent) {
		this.businessEvent = businessEvent;
	}


	public OracleBusinessEvent getBusinessEvent() {
		return businessEvent;
	}

	/**
	 * Returns null while no model object is set; otherwise the domain is obtained from the working
	 * copy that holds modelObject and cast to a transactional domain.
	 */
	public final TransactionalEditingDomain getEditingDomain() {
		if (modelObject == null)
			return null;
		return (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(modelObject);
	}
}
