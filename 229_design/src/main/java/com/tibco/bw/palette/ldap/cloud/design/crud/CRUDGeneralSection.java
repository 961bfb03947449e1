/*
 * Builds the general property page of the CRUD activity as a grid of labelled widgets: a property
 * field for the cloud connection and two combo viewers for resource and operation. doCreateControl
 * creates the widgets and fills the combos with every enumeration literal. initBindings then ties
 * each widget to its feature of the CRUD model from getInput(). It reads the fields that
 * doCreateControl sets, so it relies on running after it.
 */
package com.tibco.bw.palette.ldap.cloud.design.crud;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource;
import com.tibco.bw.palette.ldap.cloud.model.utils.Messages;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class CRUDGeneralSection extends AbstractBWTransactionalSection {
    protected PropertyField cloudSharedResource = null;

    private CustomComboViewer selectResource;
    private CustomComboViewer crudOperation;

    @Override
	protected void initBindings() {
		// The field's value, a process property name, is written to the activity's
		// cloudConnection; no model-to-widget strategy is passed.
		getBindingManager().bind(cloudSharedResource,
				AzurePackage.Literals.CRUD__CLOUD_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);

		// The chosen literals go to selectResource and selectOperation, whose numeric values (1
		// user, 2 group; 1 create, 2 delete) CommonCloudSignature uses to pick schemas.
		getBindingManager().bindCustomViewer(selectResource,getInput(),AzurePackage.Literals.CRUD__SELECT_RESOURCE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(crudOperation,getInput(),AzurePackage.Literals.CRUD__SELECT_OPERATION, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

    @Override
	protected Composite doCreateControl(Composite root) {
    	
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        // Two columns, so each label sits beside its widget.
        final Composite parent = bwFieldFactory.createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.CLOUD_SHARED_RESOURCE, true);

        // Only process properties of the cloud identity configuration type are offered, the same
        // type CRUDModelHelper looks for and creates; new ones get the LDAPCloudConnection prefix.
        cloudSharedResource = BWFieldFactory.getInstance().createPropertyField(parent, "Property", CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME);
        cloudSharedResource.setDefaultPropertyPrefix("LDAPCloudConnection");

        BWFieldFactory.getInstance().createLabel(parent, Messages.AZURE_SELECT_RESOURCE, true);
        selectResource =  BWFieldFactory.getInstance().createComboViewer(parent);
		selectResource.setContentProvider(new ArrayContentProvider());
		selectResource.setInput(getSelectResourceList());

        BWFieldFactory.getInstance().createLabel(parent, Messages.AZURE_CRUD_OPERATION, true);
        crudOperation =  BWFieldFactory.getInstance().createComboViewer(parent);
		crudOperation.setContentProvider(new ArrayContentProvider());
		crudOperation.setInput(getCRUDOperations());

        return parent;
    }

    private  Object getCRUDOperations() {
    	return CRUDOperations.VALUES;
	}

    @Override
    protected Class<?> getModelClass() {
    	return CRUD.class;
    }

	/**
	 * Protected, so a subclass can offer another set of resources; the combo shows one entry per
	 * list element.
	 */
	protected List<?> getSelectResourceList() {
	    
		return SelectResource.VALUES;
	}

}
