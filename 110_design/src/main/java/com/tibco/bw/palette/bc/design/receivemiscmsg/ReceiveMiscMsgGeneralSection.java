/*
 * Property section for the receive-misc-message activity that adds a message name combo and nested
 * smart routing options below the inherited server details row. The combo is filled through the
 * inherited message name hooks and lists only messages flagged both as coming from BC and as misc
 * messages. Smart routing details appear only while the smart routing box is checked. Within them,
 * the smart routing ID field is shown only while the shared smart ID box is unchecked. Each
 * visibility update also runs once after binding, so the initial view matches the model.
 */
package com.tibco.bw.palette.bc.design.receivemiscmsg;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bc.design.BcAbstractTransactionalSection;
import com.tibco.bw.palette.bc.design.Messages;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCAEInfo;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ReceiveMiscMsgGeneralSection extends BcAbstractTransactionalSection
{
  private CustomComboViewer messageNameCombo;
  private AttributeBindingField messageNameField;
  private Button smartRoutingCheckBox;
  private Composite routingContainer;
  private StackLayout smartRoutingStack;
  private Composite smartRoutingDetails;
  private Button sharedSmartIdCheckBox;
  private Composite sharedRoutingContainer;
  private StackLayout sharedRoutingStack;
  private Composite sharedRoutingDetails;
  private AttributeBindingField smartRoutingIdField;

  @Override
  protected void onBind()
  { 
    // Refreshing first fills the combo with the connection's message names before the message name
    // field is bound to the model.
    refreshSharedResource();
    getBindingManager().bind(messageNameField, getInput(), BcPackage.Literals.RECEIVE_MISC_MSG__MESSAGE_NAME);
    
    bindSmartRouting();
    bindSharedSection();
  }

  @Override
  protected void onCreate(Composite composite)
  { 
    BWFieldFactory factory = BWFieldFactory.getInstance();
    factory.createLabel(composite, Messages.RECEIVE_MISC_MESSAGE_NAME, false);
    messageNameCombo = factory.createComboViewer(composite);
    // The combo's control is wrapped in an attribute binding field, and that field is what gets
    // bound to the message name attribute.
    messageNameField = factory.createAttributeBindingField(composite, messageNameCombo.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
    
    // The checkbox row is created before the routing container, so it sits above the container in
    // the two-column grid.
    createSmartRoutingControls(composite);
    createSmartRoutingSection(composite);
  }

  @Override
  protected Class<?> getModelClass()
  {
    return ReceiveMiscMsg.class;
  }

  @Override
  protected EAttribute getServerDetailsAttribute()
  {
    return BcPackage.Literals.RECEIVE_MISC_MSG__SERVER_DETAILS;
  }

  @Override
  protected void insertMessageName(int pos, String messageName)
  {
    // The inherited diff supplies the position each name must take, so the combo keeps the same
    // order as the message name list.
    messageNameCombo.insert(messageName, pos);
  }

  @Override
  protected void removeMessageName(String messageName)
  {
    messageNameCombo.remove(messageName);
  }
  
  @Override
  protected boolean isAllowedMessage(BCAEInfo messageName) 
  {
    // A message must carry both flags; any other message is left out of the combo.
    if (messageName.isFromBC() && messageName.isMiscMsg()) {
      return true;
    }
    
    return false;
  }
  
  private void createSmartRoutingControls(Composite composite)
  {
    getBwFieldFactory().createLabel(composite, Messages.FIELD_LABEL_USE_SMART_ROUTING, false);

    smartRoutingCheckBox = getBwFieldFactory().createCheckBox(composite);

    smartRoutingCheckBox.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent event)
      {
        updateSmartRoutingVisibility(event);
      }
    });
  }
  
  private void bindSmartRouting()
  {
    getBindingManager().bind(smartRoutingCheckBox, getInput(), BcPackage.Literals.RECEIVE_MISC_MSG__USE_SMART_ROUTING);
    // Runs after binding, so the details are shown or hidden according to the checkbox state
    // loaded from the model.
    updateSmartRoutingVisibility(null);
  }
  
  private void updateSmartRoutingVisibility(SelectionEvent event)
  {
    if (smartRoutingCheckBox.getSelection())
    {
      // A StackLayout shows only its top control; null shows nothing, which hides the details.
      smartRoutingStack.topControl = smartRoutingDetails;
    }
    else
    {
      smartRoutingStack.topControl = null;
    }

    routingContainer.layout();
  }
  
  private void createSmartRoutingSection(Composite composite)
  {
    // Created by the factory with a one-column layout, which is replaced below by the stack
    // layout.
    routingContainer = getBwFieldFactory().createComposite(composite, 1);

    smartRoutingStack = new StackLayout();

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    // Spans both columns of the parent grid, so the details take the full width below the checkbox
    // row.
    gridData.horizontalSpan = 2;

    // The details are created as a child of the container before the stack layout is set, and stay
    // hidden until made the top control.
    createSmartRoutingDetails(routingContainer);

    routingContainer.setLayoutData(gridData);
    routingContainer.setLayout(smartRoutingStack);
  }

  private void bindSharedSection(){
    bindSharedSettings();
  }

  private void createSmartRoutingDetails(Composite composite)
  {
    smartRoutingDetails = getBwFieldFactory().createComposite(composite, 2);

    createSharedSmartIdControls(smartRoutingDetails);
    createSharedRoutingSection(smartRoutingDetails);
  }


  private void bindSharedSettings(){

    bindSharedSmartIdCheckBox();
    bindSmartRoutingSection();
  }

  private void createSharedSmartIdControls(Composite composite)
  {
    getBwFieldFactory().createLabel(composite, Messages.FIELD_LABEL_SHARED_SMART_ID, false);

    sharedSmartIdCheckBox = getBwFieldFactory().createCheckBox(composite);

    sharedSmartIdCheckBox.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent event)
      {
        updateSharedRoutingVisibility(event);
      }
    });
  }

  private void bindSharedSmartIdCheckBox()
  {
    getBindingManager().bind(sharedSmartIdCheckBox, getInput(), BcPackage.Literals.RECEIVE_MISC_MSG__SHARED_SMART_ID);

    updateSharedRoutingVisibility(null);
  }

  private void updateSharedRoutingVisibility(SelectionEvent event)
  {
    // The logic is inverted relative to the smart routing box: a checked shared smart ID hides the
    // routing ID field.
    if (sharedSmartIdCheckBox.getSelection())
    {
      sharedRoutingStack.topControl = null;
    }
    else
    {
      sharedRoutingStack.topControl = sharedRoutingDetails;
    }

    sharedRoutingContainer.layout();
  }

  private void createSharedRoutingSection(Composite composite)
  {
    sharedRoutingContainer = getBwFieldFactory().createComposite(composite, 1);

    sharedRoutingStack = new StackLayout();

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;

    createSharedRoutingDetails(sharedRoutingContainer);

    sharedRoutingContainer.setLayoutData(gridData);
    sharedRoutingContainer.setLayout(sharedRoutingStack);
  }

  private void bindSmartRoutingSection() {
    bindSmartRoutingIdSection();
  }

  private void createSharedRoutingDetails(Composite composite)
  {
    sharedRoutingDetails = getBwFieldFactory().createComposite(composite, 2);

    createSmartRoutingIdControls(sharedRoutingDetails);
  }

  private void bindSmartRoutingIdSection() {
    bindSmartRoutingIdField();
  }

  private void createSmartRoutingIdControls(Composite composite)
  {
    getBwFieldFactory().createLabel(composite, Messages.FIELD_LABEL_SMART_ROUTING_ID, false);

    Text smartRoutingIdBox = getBwFieldFactory().createTextBox(composite);

    // The text box is wrapped in a binding field, which bindSmartRoutingIdField binds to the smart
    // routing ID attribute.
    smartRoutingIdField = getBwFieldFactory().createAttributeBindingField(composite, smartRoutingIdBox, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
  }

  private void bindSmartRoutingIdField()
  {
    getBindingManager().bind(smartRoutingIdField, getInput(), BcPackage.Literals.RECEIVE_MISC_MSG__SMART_ROUTING_ID);
  }

}
