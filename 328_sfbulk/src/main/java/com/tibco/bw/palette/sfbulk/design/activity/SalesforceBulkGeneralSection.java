/*
 * Supplies the Salesforce connection field shared by the bulk activity property sections.
 * doCreateControl builds a two-column composite holding a shared-resource picker, and initBindings
 * binds that picker to the input's salesforceConnection attribute. doCreateControl must run first,
 * because it creates the field that initBindings binds.
 */
package com.tibco.bw.palette.sfbulk.design.activity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.util.DesignUiUtil;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.swt.widgets.Composite;

public abstract class SalesforceBulkGeneralSection extends AbstractBWTransactionalSection{

   PropertyField salesforceConnection;
   
   protected void initBindings(){
     // Edits made in the picker are written to the model through the property update strategy; no
     // strategy is given for model-to-target updates.
     getBindingManager().bind(salesforceConnection, SfbulkPackage.Literals.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
   }
   
   protected Composite doCreateControl(Composite root) { 
     Composite parent = BWFieldFactory.getInstance().createComposite(root, 2); 
     // The label text comes from the label provider for the same model attribute that initBindings
     // binds.
     salesforceConnection = DesignUiUtil.createSharedResource(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION)); 
     return parent; 
   }

}
