/*
 * Builds the advanced property page for the IDoc listener activity. It is a two-column form with a
 * text box for the destination and a spinner for the IDoc expiration, and each control is wrapped
 * in an attribute binding field. doCreateControl must run before initBindings, which binds those
 * wrapper fields to the destination and expiration attributes of the input model.
 */
package com.tibco.bw.palette.sap.design.idoclistener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class IDocListenerAdvancedSection extends AbstractBWTransactionalSection {

  protected Text destText;
  /**
   * Stays null until doCreateControl runs, and initBindings passes it straight to the binding
   * manager.
   */
  protected AttributeBindingField destField = null;
  private Label expirationLabel;
  private Spinner expirationSpinner;
  private AttributeBindingField expirationField;

  protected void initBindings() {
    
    getBindingManager().bind(destField, getInput(), SapPackage.Literals.IDOC_LISTENER__DESTINATION);
    getBindingManager().bind(expirationField, getInput(), SapPackage.Literals.IDOC_LISTENER__IDOC_EXPIRATION);
    
  }
  
  protected Composite doCreateControl(Composite parent) {

     Composite container = BWFieldFactory.getInstance().createComposite(parent, 2);
     
     BWFieldFactory.getInstance().createLabel(container, Messages.IDOC_LISTENER_DESTINATION, true);
     
     destText = BWFieldFactory.getInstance().createTextBox(container);
     destField = BWFieldFactory.getInstance().createAttributeBindingField(container, destText,
         PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
     
     expirationLabel = BWFieldFactory.getInstance().createLabel(container, Messages.IDOC_LISTENER_EXPIRATION, false);         
      expirationSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, SWT.BORDER);
      // A lower bound of 0 keeps negative expiration values out of the spinner; no maximum is set
      // here.
      expirationSpinner.setMinimum(0); 
      // The spinner is bound as an integer primitive, while the destination field uses the string
      // primitive type.
      expirationField = BWFieldFactory.getInstance().createAttributeBindingField(container, expirationSpinner,
          PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
      
      return container;         
  }

  /**
   * Tells the section framework which model type this page edits.
   */
  protected Class<?> getModelClass() {
      return com.tibco.bw.palette.sap.model.sap.IDocListener.class;
  }

}
