/*
 * Property-sheet section for the business-object manipulation activity, reusing the CRUD section
 * base. It binds the operation viewer to the model's operation feature and supplies the
 * business-object operation list and object type.
 */
package com.tibco.bw.palette.siebel.design.manipulatebo;

import com.tibco.bw.palette.siebel.design.crud.CrudAbstractSection;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;

import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;

public class ManipulateBOGeneralSection extends CrudAbstractSection {
    protected Class<?> getModelClass() {
		return ManipulateBO.class;

	}

	@Override
	protected void initBindings() {
		// Base bindings are set up first, then the operation viewer is bound to the
		// MANIPULATE_BO__OPERATION feature of the input.
		super.initBindings();
		getBindingManager().bindCustomViewer(operation, getInput(),
				SiebelPackage.Literals.MANIPULATE_BO__OPERATION);
		// Labels the object reference as business objects, then checks the input's current
		// reference.
		updateObjectReference("Business Objects");
		checkObjectReference(getInput());
	}
    
	@Override
	protected List<?> getOperationList() {
		return BOOperation.VALUES;
	}

	@Override
	protected ISelectionChangedListener getOperationSelectionListener() {
		// No listener is supplied, so changing the operation triggers no extra handling from this
		// section.
		return null;
	}

	@Override
	protected SblObjectType getObjectType() {
		return SblObjectType.BUSINESSOBJECT;
	}
}
