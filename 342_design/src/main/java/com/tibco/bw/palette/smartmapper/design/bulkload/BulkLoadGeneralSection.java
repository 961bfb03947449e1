/*
 * Builds the property page for the bulk-load activity. doCreateControl lays out a two-column grid
 * of labelled widgets: combos for output format, criteria and mode, a property field and a verbose
 * checkbox. initBindings then ties each widget to its feature of the BulkLoad model, so it uses
 * the widget fields that doCreateControl assigns. The mode label and combo start hidden. The
 * section listens to the output-format combo, shows them only while the one-participant
 * relationship format is selected, and re-lays out the container.
 */
package com.tibco.bw.palette.smartmapper.design.bulkload;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.design.Utils;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BulkLoadGeneralSection extends AbstractBWTransactionalSection implements ISelectionChangedListener {

  private CustomComboViewer outputFormatViewer;

  private PropertyField erModelField;

  private CustomComboViewer criteriaViewer;

  private Button verboseButton;

  private CustomComboViewer modeViewer;

  private Label modeLabel;

  /**
   * Holds the mode label and combo so that one call can show or hide both together.
   */
  private Object[] modeControls;

  /**
   * Must equal, character for character, the second entry of the output-format combo, because
   * selectionChanged compares the selection text against it.
   */
  private static final String ONE_PARTICIPANT_FORMAT = "One Participant Relationship Format";

  /**
   * Tells the base section which model type this page edits.
   */
  protected Class<?> getModelClass() {

    return BulkLoad.class;
  }

  protected void initBindings() {
    // The three combos and the property field use the same target-to-model update strategy, while
    // the checkbox uses the binding manager's default.
    getBindingManager().bindCustomViewer(outputFormatViewer, getInput(), SmartmapperPackage.Literals.BULK_LOAD__OUTPUT_FORMAT,
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    getBindingManager().bind(erModelField, SmartmapperPackage.Literals.BULK_LOAD__ERMODEL, getInput(),
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    getBindingManager().bindCustomViewer(criteriaViewer, getInput(), SmartmapperPackage.Literals.BULK_LOAD__CRITERIA,
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    getBindingManager().bind(verboseButton, getInput(), SmartmapperPackage.Literals.BULK_LOAD__VERBOSE);
    
    getBindingManager().bindCustomViewer(modeViewer, getInput(), SmartmapperPackage.Literals.BULK_LOAD__MODE,
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
  }

  protected Composite doCreateControl(Composite parent) {

    // Two columns, so each label followed by its widget fills exactly one row.
    Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

    BWFieldFactory.getInstance().createLabel(composite, Messages.BULKLOADACTIVITY_OUTPUTFORMAT, true);
    outputFormatViewer = BWFieldFactory.getInstance().createComboViewer(composite);
    outputFormatViewer.setContentProvider(new ArrayContentProvider());
    // BulkLoadSignature compares the stored output format against these same strings, and any
    // value it does not recognise falls into its two-participant branch, so the two lists must
    // change together.
    outputFormatViewer
        .setInput(new String[]{"Entity Format", "One Participant Relationship Format", "Two Participant Relationship Format"});

    BWFieldFactory.getInstance().createLabel(composite, Messages.BULKLOADACTIVITY_ERMODEL, true);
    erModelField = BWFieldFactory.getInstance().createPropertyField(composite, "Property",
        SmartmapperConstants.ERMODEL_QNAME);
    erModelField.setDefaultPropertyPrefix("ermodel");

    BWFieldFactory.getInstance().createLabel(composite, Messages.BULKLOADACTIVITY_CRITERIA, true);
    criteriaViewer = BWFieldFactory.getInstance().createComboViewer(composite);
    criteriaViewer.setContentProvider(new ArrayContentProvider());
    // In the generated schemas "Name" keys fields by a string name element, and any other value
    // keys them by an integer index element.
    criteriaViewer.setInput(new String[]{"Name", "Index"});

    modeLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.BULKLOADACTIVITY_MODE, true);
    modeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
    modeViewer.setContentProvider(new ArrayContentProvider());
    // BulkLoadSignature adds the lookup and unlink participant flags to the one-participant schema
    // only when the mode is "Update".
    modeViewer.setInput(new String[]{"Create", "Add", "Update"});

    BWFieldFactory.getInstance().createLabel(composite, Messages.BULKLOADACTIVITY_VERBOSE, false);
    verboseButton = BWFieldFactory.getInstance().createCheckBox(composite);
    // Must run after modeViewer and modeLabel are assigned, otherwise the array would capture
    // nulls.
    initModeControls();
    // The mode row starts hidden, whatever format the model holds; only a later change on the
    // output-format combo shows it.
    Utils.setVisiableTo(modeControls, false);

    // Only the output-format combo is registered, so it is the only viewer whose changes toggle
    // the mode row.
    setChangedListener();
    return composite;
  }

  protected void setChangedListener() {
    outputFormatViewer.addSelectionChangedListener(this);
  }
  
  public void selectionChanged(SelectionChangedEvent event) {
    Object sourceViewer = event.getSource();
    String selectionStr = event.getSelection().toString();
    // strip the surrounding brackets of the selection's string form
    selectionStr = selectionStr.substring(1, selectionStr.length() - 1);
    // Events from any other source are ignored, so the other viewers never change visibility.
    if (sourceViewer == outputFormatViewer) {
      if (ONE_PARTICIPANT_FORMAT.equals(selectionStr)) {
        Utils.setVisiableTo(modeControls, true);
      } else {
        Utils.setVisiableTo(modeControls, false);
      }
      // Re-lays out the container so the grid gives space to, or takes it back from, the row that
      // was just shown or hidden.
      Utils.reLayout(getContainer());
    }
  }
  
  private void initModeControls() {
    modeControls = new Object[]{modeViewer, modeLabel};
  }
}
