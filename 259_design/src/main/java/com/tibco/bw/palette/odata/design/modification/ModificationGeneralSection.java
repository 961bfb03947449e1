/*
 * Property section for modifications that adds an operation combo (Create, Update, Delete) and an
 * update-type radio group (Patch, Replace) to the common OData controls. It binds these, the
 * connection and the URI text to the Modification model. The radio group and its label show only
 * while the operation is Update, both when bindings are set up and whenever the combo selection
 * changes. The URI builder opens only after an operation is chosen, and the activity type string
 * is built from the operation.
 */
package com.tibco.bw.palette.odata.design.modification;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.palette.odata.design.Messages;
import com.tibco.bw.palette.odata.design.ODataCommonSection;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.URIBuilder;
import com.tibco.bw.palette.odata.design.util.UIUtils;
import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ModificationGeneralSection extends ODataCommonSection {
  private CustomComboViewer operation;
  private Label typeLabel;
  private RadioGroupViewer updateType;
  
  @Override
  protected Class<?> getModelClass() {
   return Modification.class;
  }
  
  @Override
  protected void initBindings() {
	  // The connection field comes from ODataCommonSection and is bound to the feature of the
	  // abstract OData object, with widget-to-model updates going through the property strategy.
	  getBindingManager()
      .bind(
        this.odataConnection,
        ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION,
        getInput(),
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
        null);
	  getBindingManager().bindCustomViewer(operation, getInput(), ODataPackage.Literals.MODIFICATION__OPERATION,
	    BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	  getBindingManager().bindCustomViewer(updateType, getInput(), ODataPackage.Literals.MODIFICATION__UPDATE_TYPE,
			    BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	  getBindingManager()
	  .bind(this.uriViewer.getViewer().getTextWidget(),
	    ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_URI, getInput(),
	    BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
	    null);
	  // After the text widget is bound, the URI viewer also receives the model through its own
	  // binding method.
	  this.uriViewer.binding(getInput());
	  
	  // Sets the initial visibility from the stored operation; any value other than Update,
	  // including null, hides the update-type controls.
	  Modification model = (Modification) getInput();
	  if ("Update".equals(model.getOperation())) {
	   UIUtils.setVisiableTo(new Object[] {this.typeLabel, this.updateType}, true);
	  } else {
	   UIUtils.setVisiableTo(new Object[] {this.typeLabel, this.updateType}, false);
	  }
  }
  
  @Override
  protected void createExtraControls(final Composite parent) {
	  BWFieldFactory.getInstance().createLabel(parent, Messages.ODATAOPERATION_OPERATION, true);
		this.operation = BWFieldFactory.getInstance().createComboViewer(parent);
		this.operation.setContentProvider(new ArrayContentProvider());
		this.operation.setInput(new String[] { "Create", "Update", "Delete" });
	  
	  // Keeps visibility in step when the user picks another operation. Empty selections are
	  // ignored, and the parent is laid out again after each toggle.
	  this.operation.addSelectionChangedListener(new ISelectionChangedListener() {
	   public void selectionChanged(SelectionChangedEvent event) {
	    if (!event.getSelection().isEmpty()) {
	     StructuredSelection selections = (StructuredSelection) event.getSelection();
	     Object selected = selections.getFirstElement();
	     // The combo input holds only Strings, so this cast holds.
	     String type = (String) selected;
	     if ("Update".equals(type)) {
	      UIUtils.setVisiableTo(new Object[] {ModificationGeneralSection.this.typeLabel, ModificationGeneralSection.this.updateType}, true);
	     } else {
	      UIUtils.setVisiableTo(new Object[] {ModificationGeneralSection.this.typeLabel, ModificationGeneralSection.this.updateType}, false);
	     }
	     UIUtils.reLayout(parent);
	    }
	   }
	  });
	  // Kept in fields so that the listener and initBindings can toggle label and radio group
	  // together.
	  this.typeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ODATAOPERATION_UPDATE_TYPE, false);

	  this.updateType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
	  this.updateType.add(new String[] {"Patch", "Replace"});
  }

  @Override
  protected void openBuilder(URIBuilder popup) {
   // Blocks the builder until an operation is selected; a null or empty selection shows a warning
   // instead.
   if ((this.operation.getSelection() == null) || (this.operation.getSelection().isEmpty())) {
    showWarningDialog("OData URIBuilder", "Please select an operation!");
   } else {
	   super.openBuilder(popup);
   }
  }
  
  @Override
  public String getActivityType() {
   // Example: operation Update gives "1:Update"; a null operation gives "1:null" through string
   // concatenation.
   return "1:" + ((Modification)getInput()).getOperation();
  }	
}
