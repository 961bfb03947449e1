/*
 * Builds the advanced property section of an IDoc reader activity, covering destinations, error
 * message expiration, input mode, SAP queue name and confirmation. doCreateControl creates the
 * widgets and binding fields, and initBindings, which reads those fields, binds each one to an
 * IDocReader attribute. The mode and confirmation bindings use custom update strategies whose
 * doSet hooks enable the queue fields only in qRFC mode and show the confirm destination only when
 * confirmation is checked. Each strategy is passed for both directions, so the widgets follow the
 * model both when a stored value loads and when the user edits it.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class IDocReaderAdvancedSection extends AbstractBWTransactionalSection
    implements SAPConstants {

  private AttributeBindingField postIdocDestinationField;

  private Text postIdocDestinationText;

  private AttributeBindingField confirmDestinationField;

  private Label confirmDestinationLabel;

  private Text confirmDestinationText;

  private Text messageText;

  private CustomComboViewer idocModeViewer;

  private AttributeBindingField unusedBindingField1;

  private Label unusedLabel;

  private Label sapQueueLabel;

  private IDocReader idocReader;

  private Button unusedButton;

  private AttributeBindingField unusedBindingField2;

  private AttributeBindingField sapQueueNameField;

  private Text errorDestinationText;

  private AttributeBindingField errorDestinationField;

  private Label idocErrorExpirationLabel;

  private Spinner idocErrorExpirationSpinner;

  private AttributeBindingField idocErrorExpirationField;

  private Text sapQueueNameText;

  private AttributeBindingField unusedBindingField3;

  private Button confirmationCheckBox;

  private DynamicComposite unusedComposite;

  @Override
  protected Class<?> getModelClass() {
    return IDocReader.class;
  }

  @Override
  protected void initBindings() {
    getBindingManager().bind(postIdocDestinationField, getInput(),
        SapPackage.Literals.IDOC_READER__POST_IDOC_DESTINATION);
    getBindingManager().bind(errorDestinationField, getInput(),
        SapPackage.Literals.IDOC_READER__ERROR_DESTINATION);
    // Because doSet runs whenever a value is pushed either way, queue-field enabling matches the
    // mode on load as well as on change.
    UpdateValueStrategy idocModeUpdateStrategy = new UpdateValueStrategy() {

      @Override
      protected IStatus doSet(IObservableValue observableValue, Object value) {
        // The value is the mode string from the combo or the model, and it must be non-null for
        // the comparison in setQueueFieldsEnabled.
        setQueueFieldsEnabled((String) value);
        return super.doSet(observableValue, value);
      }

    };
    getBindingManager().bindCustomViewer(idocModeViewer, getInput(),
        SapPackage.Literals.IDOC_READER__IDOC_MODE, idocModeUpdateStrategy, idocModeUpdateStrategy);
    getBindingManager().bind(sapQueueNameField, getInput(),
        SapPackage.Literals.IDOC_READER__SAP_QUEUE_NAME);
    // Works like the mode strategy: the checkbox value, in either direction, decides whether the
    // confirm destination row is visible.
    UpdateValueStrategy confirmValueStrategy = new UpdateValueStrategy() {

      @Override
      protected IStatus doSet(IObservableValue observableValue, Object value) {
        setConfirmDestinationVisible((Boolean) value);
        return super.doSet(observableValue, value);
      }
    };
    getBindingManager().bind(confirmationCheckBox,
        SapPackage.Literals.IDOC_READER__IDOC_CONFIRMATION, getInput(), confirmValueStrategy,
        confirmValueStrategy);
    getBindingManager().bind(confirmDestinationField, getInput(),
        SapPackage.Literals.IDOC_READER__CONFIRM_IDOC_DESTINATION);
    getBindingManager().bind(idocErrorExpirationField, getInput(),
        SapPackage.Literals.IDOC_READER__IDOC_ERROR_JMS_EXPIRATION);
  }

  @Override
  protected Composite doCreateControl(Composite parent) {
    // Two columns per row.
    Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

    postIdocDestinationText = BWFieldFactory.getInstance().createTextBox(composite);
    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_READINGIDOCDESTINATION, true);
    postIdocDestinationField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
        postIdocDestinationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

    errorDestinationText = BWFieldFactory.getInstance().createTextBox(composite);
    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_ERROR_DESTINATION, true);
    errorDestinationField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
        errorDestinationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

    idocErrorExpirationLabel = BWFieldFactory.getInstance().createLabel(composite,
        "IDoc Error Msg Expiration(ms):", false);
    // The minimum is set to 0 after creation, so an expiration of 0 ms can be entered.
    idocErrorExpirationSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2,
        2048);
    idocErrorExpirationSpinner.setMinimum(0);
    idocErrorExpirationField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
        idocErrorExpirationSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_IDOC_INPUT_MODE, false);
    idocModeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
    idocModeViewer.setContentProvider(new ArrayContentProvider());
    // Mode choices come from IDOC_MODE_VALUE in SAPConstants; "qRFC" is the only one that enables
    // the queue fields.
    idocModeViewer.setInput(IDOC_MODE_VALUE);
    idocModeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      @Override
      public void selectionChanged(SelectionChangedEvent event) {
      }
    });

    // Label, text and binding field are kept in fields so setQueueFieldsEnabled can toggle all
    // three together.
    sapQueueLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_SAP_QUEUE_NAME, true);
    sapQueueNameText = BWFieldFactory.getInstance().createTextBox(composite);
    sapQueueNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
        sapQueueNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_READER_IDOC_CONFIRMATION,
        false);
    confirmationCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);

    // Kept in fields so setConfirmDestinationVisible can show or hide the label, text and binding
    // field as one row.
    confirmDestinationLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_READER_CONFIRM_IDOC_DESTINATION, false);
    confirmDestinationText = BWFieldFactory.getInstance().createTextBox(composite);
    confirmDestinationField =
        BWFieldFactory.getInstance().createAttributeBindingField(composite, confirmDestinationText,
            PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

    return composite;
  }

  /**
   * Case-sensitive exact match on "qRFC"; any other mode disables the queue label, text box and
   * binding field.
   */
  private void setQueueFieldsEnabled(String idocMode) {
    boolean isQRFC = false;
    if (idocMode.equals("qRFC"))
      isQRFC = true;
    sapQueueLabel.setEnabled(isQRFC);
    sapQueueNameText.setEnabled(isQRFC);
    sapQueueNameField.setEnabled(isQRFC);
  }

  /**
   * Hides or shows the whole confirm destination row; the Boolean is unboxed for setVisible, so it
   * must not be null.
   */
  private void setConfirmDestinationVisible(Boolean value) {
    confirmDestinationLabel.setVisible(value);
    confirmDestinationText.setVisible(value);
    confirmDestinationField.setVisible(value);
  }

}
