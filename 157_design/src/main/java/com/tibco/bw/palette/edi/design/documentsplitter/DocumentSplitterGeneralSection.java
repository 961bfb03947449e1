/*
 * Builds the General property panel for a document splitter activity and keeps its widgets in step
 * with the model. doCreateControl lays out label and widget pairs in a two-column composite and
 * stores the widgets in fields. initBindings then binds those fields to the splitter's attributes,
 * so it depends on doCreateControl having run first. The output mode binding goes through a custom
 * strategy. On each value it sets, that strategy turns the ignore-output-file-name check box, its
 * label and its binding field on for File and off for Memory.
 */
package com.tibco.bw.palette.edi.design.documentsplitter;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DocumentSplitterGeneralSection extends AbstractBWTransactionalSection {

    private CustomComboViewer inputMode;
    private CustomComboViewer outputMode;
    private CustomComboViewer reportType;
    private AttributeBindingField reportTypeField;
    private CustomComboViewer reportFormat;
    /**
     * Stays null until doCreateControl creates it; the strategy below tests it and the label for
     * null, so a value set before the widgets exist only updates the value.
     */
    private Button ignoreOutputFileName = null;
    private Label ignoreOutputFileNameLabel = null;
    private AttributeBindingField reportFormatField;
    private AttributeBindingField ignoreOutputFileNameField;

    @Override
    protected Class<?> getModelClass() {
        return DocumentSplitter.class;
    }

     /**
      * The same instance serves both directions of the output mode binding, so the enabled state
      * follows a model value pushed to the combo as well as the user's choice.
      */
     UpdateValueStrategy opearationTypeStrategy = new UpdateValueStrategy() {
         /**
          * Enables the ignore-output-file-name controls for the File output mode
          * and disables them for the Memory output mode.
          */
           protected IStatus doSet(IObservableValue observableValue, Object value) {
               if (value != null && value instanceof String) {
                    String name = (String)value;
                    if (name != null) {
                         // Matching ignores case, so "file" or "MEMORY" toggle too; any other
                         // string leaves the enabled state as it was.
                         if (name.compareToIgnoreCase("File") == 0) {
                              if (ignoreOutputFileName != null && ignoreOutputFileNameLabel != null) {
                                   ignoreOutputFileName.setEnabled(true);
                                   ignoreOutputFileNameLabel.setEnabled(true);
                                   ignoreOutputFileNameField.setEnabled(true);
                              }
                         } else if (name.compareToIgnoreCase("Memory") == 0) {
                              if (ignoreOutputFileName != null && ignoreOutputFileNameLabel != null) {
                                   ignoreOutputFileName.setEnabled(false);
                                   ignoreOutputFileNameLabel.setEnabled(false);
                                   ignoreOutputFileNameField.setEnabled(false);
                              }
                         }
                         
                    }
               }
               // The value is always passed on, matched or not, so toggling never holds up the
               // binding; a null or non-String value is set with no change to the controls.
               return super.doSet(observableValue, value);
          }     
     };

      @Override
    protected void initBindings() {
        getBindingManager().bindCustomViewer(inputMode, getInput(), EdiPackage.Literals.DOCUMENT_SPLITTER__INPUT_MODE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // Unlike input mode, output mode gets the custom strategy for both target-to-model and
        // model-to-target updates.
        getBindingManager().bindCustomViewer(outputMode, getInput(), EdiPackage.Literals.DOCUMENT_SPLITTER__OUTPUT_MODE, opearationTypeStrategy,opearationTypeStrategy);
        // Report type and format are bound through their AttributeBindingField wrappers, not
        // through the combo viewers themselves.
        getBindingManager().bind(reportTypeField, getInput(), EdiPackage.Literals.DOCUMENT_SPLITTER__REPORT_TYPE);
        getBindingManager().bind(reportFormatField, getInput(), EdiPackage.Literals.DOCUMENT_SPLITTER__REPORT_FORMAT);
        getBindingManager().bind(ignoreOutputFileNameField, getInput(), EdiPackage.Literals.DOCUMENT_SPLITTER__IGNORE_OUTPUT_FILE_NAME);
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory.getInstance().createLabel(parent, Messages.DOCUMENTSPLITTER_INPUTMODE, false);
        inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        inputMode.setContentProvider(new ArrayContentProvider());
        // doSet compares output mode values against these same strings, so renaming an item needs
        // the same change there and in the defaults of DocumentSplitterModelHelper.
        inputMode.setInput(new String[] {"File", "Memory"});
        BWFieldFactory.getInstance().createLabel(parent, Messages.DOCUMENTSPLITTER_OUTPUTMODE, false);
        outputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        outputMode.setContentProvider(new ArrayContentProvider());
        outputMode.setInput(new String[] {"File", "Memory"});
        BWFieldFactory.getInstance().createLabel(parent, Messages.DOCUMENTSPLITTER_REPORTTYPE, false);
        reportType = BWFieldFactory.getInstance().createComboViewer(parent);
        reportType.setContentProvider(new ArrayContentProvider());
        reportType.setInput(new String[] {"Both", "Valid only", "Invalid only", "No report"});
        // Wraps the combo's control in a field typed as a string property; initBindings binds this
        // field, not reportType.
        reportTypeField = BWFieldFactory.getInstance().createAttributeBindingField(parent, reportType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        BWFieldFactory.getInstance().createLabel(parent, Messages.DOCUMENTSPLITTER_REPORTFORMAT, false);
        reportFormat = BWFieldFactory.getInstance().createComboViewer(parent);
        reportFormat.setContentProvider(new ArrayContentProvider());
        reportFormat.setInput(new String[] {"xml"});
        reportFormatField = BWFieldFactory.getInstance().createAttributeBindingField(parent, reportFormat.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        // The label is kept in a field, unlike the others, because doSet enables and disables it
        // along with the check box.
        ignoreOutputFileNameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.DOCUMENTSPLITTER_IGNOREOUTPUTFILENAME, false);
        ignoreOutputFileName = BWFieldFactory.getInstance().createCheckBox(parent);
        ignoreOutputFileNameField = BWFieldFactory.getInstance().createAttributeBindingField(parent, ignoreOutputFileName, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
        // Starts unchecked, which agrees with the false default DocumentSplitterModelHelper gives
        // new activities.
        ignoreOutputFileName.setSelection(false);        
        return parent;
    }

}
