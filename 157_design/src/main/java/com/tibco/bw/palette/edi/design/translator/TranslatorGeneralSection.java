/*
 * Builds the property panel for a Translator model object. It holds combos for operation type and
 * input and output mode, a buffer-size spinner, a callback checkbox, and a callback class name
 * with buttons that create or browse for a Java class. doCreateControl places the widgets in a
 * four-column grid and pads short rows with hidden placeholder buttons so each field starts on a
 * new row. initBindings then binds the widgets to the input object. Every value set on the
 * callback flag re-runs updateCallbackVisibility through callbackStrategy. Project lookup and the
 * class dialog come from TranslatorModelHelper.
 */
package com.tibco.bw.palette.edi.design.translator;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.design.jdtcommon.B2BClassCreationWizard;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Translator;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jdt.internal.ui.wizards.SuperInterfaceSelectionDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class TranslatorGeneralSection extends AbstractBWTransactionalSection {
    /**
     * Its eight choices are set at the end of doCreateControl, and EDIToXML is the default
     * TranslatorModelHelper writes.
     */
    private CustomComboViewer operationType;

    private CustomComboViewer inputMode;

    private CustomComboViewer outputMode;

    private Spinner callBackBufferSize;

    /**
     * Wraps the spinner as an integer-typed field; the wrapper, not the spinner, is bound to the
     * buffer size attribute.
     */
    private AttributeBindingField callBackBufferSizeField;

    private Button callBack;

    private Text className;

    private Button newClass;

    private Button browseClass;

    /**
     * Kept as a field so the label can be greyed out together with the class name widgets.
     */
    private Label callBackClassNameLabel;

    @Override
    protected Class<?> getModelClass() {
        return Translator.class;
    }

    /**
     * Enables the class name label, text box and both class buttons when the callback checkbox is
     * checked, and disables all four otherwise. It reads the checkbox, so it must run after the
     * selection is updated.
     */
    private void updateCallbackVisibility() {
        boolean isEnabled = this.callBack.getSelection();
        if (isEnabled) {
            this.className.setEnabled(true);
            this.callBackClassNameLabel.setEnabled(true);
            this.browseClass.setEnabled(true);
            this.newClass.setEnabled(true);
        } else {
            this.className.setEnabled(false);
            this.callBackClassNameLabel.setEnabled(false);
            this.browseClass.setEnabled(false);
            this.newClass.setEnabled(false);
        }
    }

    /**
     * Passed for both binding directions of the callback flag. It runs updateCallbackVisibility
     * after super.doSet stores the value, so it reads the checkbox selection once the value is
     * set.
     */
    UpdateValueStrategy callbackStrategy = new UpdateValueStrategy() {
        @Override
        protected IStatus doSet(IObservableValue observableValue,
                Object value) {
            // The status from super.doSet is returned unchanged, so a failed set still reports its
            // error after the enable state is refreshed.
            IStatus status = super.doSet(observableValue, value);
            updateCallbackVisibility();
            return status;
        }
    };

    @Override
    protected void initBindings() {
        getBindingManager().bindCustomViewer(this.operationType, getInput(),
                EdiPackage.Literals.TRANSLATOR__OPERATION_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bindCustomViewer(this.inputMode, getInput(),
                EdiPackage.Literals.TRANSLATOR__INPUT_MODE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bindCustomViewer(this.outputMode, getInput(),
                EdiPackage.Literals.TRANSLATOR__OUTPUT_MODE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(this.callBackBufferSizeField, getInput(),EdiPackage.Literals.TRANSLATOR__CALL_BACK_BUFFER_SIZE);
        getBindingManager().bind(this.className, getInput(), EdiPackage.Literals.TRANSLATOR__CLASS_NAME);
        getBindingManager().bind(this.newClass, getInput(), EdiPackage.Literals.TRANSLATOR__NEW_CLASS);
        getBindingManager().bind(this.browseClass, getInput(), EdiPackage.Literals.TRANSLATOR__BROWSE_CLASS);
        // Unlike the other bind calls, this overload takes the feature before the input and one
        // strategy per direction. Passing callbackStrategy for both keeps the class widgets'
        // enable state in step with changes that arrive from either the checkbox or the model.
        getBindingManager().bind(this.callBack, EdiPackage.Literals.TRANSLATOR__CALL_BACK, getInput(), callbackStrategy,
                callbackStrategy);
    }

    /**
     * Adds num invisible buttons only to fill grid cells. A hidden SWT control still takes its
     * cell in a GridLayout, so a row with one label and one control plus two holders fills all
     * four columns.
     */
    private void createplacewholder(Composite root, int num) {
        for (int i = 0; i < num; i++) {
            Button holder = BWFieldFactory.getInstance().createButton(root, "", "", BWDesign.ICON.NOFIELD.getImage());
            holder.setVisible(false);
        }
    }

    @Override
    protected Composite doCreateControl(final Composite root) {
        // The outer composite comes from the factory. The widgets go into an inner composite with
        // its own zero-margin four-column layout, which copies the outer background so the two
        // blend.
        final Composite parentB = BWFieldFactory.getInstance().createComposite(root, 4);
        Composite parent = new Composite(parentB, SWT.NONE);
        GridLayout buttonGridLayout = new GridLayout(4, false);
        buttonGridLayout.marginWidth = 0;
        parent.setLayout(buttonGridLayout);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setBackground(parentB.getBackground());

        BWFieldFactory.getInstance().createLabel(parent, Messages.TRANSLATOR_OPERATIONTYPE, false);
        this.operationType = BWFieldFactory.getInstance().createComboViewer(parent);
        this.operationType.setContentProvider(new ArrayContentProvider());
        // The two holders finish this row, so the next label starts in the first column; the same
        // pattern repeats for each single-control row below.
        createplacewholder(parent, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.TRANSLATOR_INPUTMODE, false);
        this.inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        this.inputMode.setContentProvider(new ArrayContentProvider());
        createplacewholder(parent, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.TRANSLATOR_OUTPUTMODE, true);
        this.outputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        this.outputMode.setContentProvider(new ArrayContentProvider());
        createplacewholder(parent, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.TRANSLATOR_CALLBACKBUFFERSIZE, false);
        this.callBackBufferSize = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
        this.callBackBufferSizeField = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.callBackBufferSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        createplacewholder(parent, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.TRANSLATOR_CALLBACK, false);
        this.callBack = BWFieldFactory.getInstance().createCheckBox(parent);
        createplacewholder(parent, 2);

        // This row needs no placeholders, because the label, text box and the two buttons created
        // next fill the four columns.
        this.callBackClassNameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.TRANSLATOR_CLASSNAME, false);
        this.className = BWFieldFactory.getInstance().createTextBox(parent);

        this.newClass = BWFieldFactory.getInstance().createButton(parent, "", "Create a Class", null);
        this.newClass.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Resolves the workspace project and then the Java project from the input, and
                // opens the class creation wizard. On OK, the created type's fully qualified name
                // is written into the text box that initBindings binds to the class name
                // attribute.
                IProject iproject = TranslatorModelHelper.getInstance().getProject(getInput());
                IJavaProject javaproject = TranslatorModelHelper.getInstance().getJavaProject(iproject);
                B2BClassCreationWizard wizard = new B2BClassCreationWizard(javaproject, "TranslatorCallback");
                WizardDialog wizardDialog = new WizardDialog(parent.getShell(), wizard);
                if (wizardDialog.open() == Window.OK) {
                    className.setText(((IType) wizard.getCreatedElement()).getFullyQualifiedName());
                }
            }
        });

        this.browseClass = BWFieldFactory.getInstance().createButton(parent, "", "Browse a Class", null);
        this.browseClass.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                IProject iproject = TranslatorModelHelper.getInstance().getProject(getInput());
                IJavaProject javaproject = TranslatorModelHelper.getInstance().getJavaProject(iproject);
                // getJavaProject returns null when no project could be resolved from the input,
                // and in that case the button does nothing.
                if (javaproject != null) {
                    FilteredTypesSelectionDialog dialog = TranslatorModelHelper.getInstance().getClassSelectionDialog(root,javaproject);
                    if (dialog.open() == Window.OK) {
                        IType itype = (IType) dialog
                                .getFirstResult();
                        // Writes the chosen type's name with its type parameters, for example a
                        // generic type appears with its parameter list rather than the bare name.
                        className.setText(SuperInterfaceSelectionDialog
                                .getNameWithTypeParameters(itype));
                        if (itype != null) {
                            final RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
                                @Override
                                protected void doExecute() {
                                }
                            };
                            execute(recordingCommand);
                        }
                    }
                }
            }
        });


        // The icon is loaded by plug-in id and path from another bundle, while the browse button
        // uses a shared design icon.
        this.newClass.setImage(BWDesign.getImage(
                "com.tibco.bw.palette.java.design", //$NON-NLS-1$
                "icons/obj16/newclass_wiz.gif")); //$NON-NLS-1$
        this.browseClass.setImage(BWDesign.ICON.BROWSE.getImage());

        this.operationType
                .setInput(new String[]{"EDIToXML", "XMLToEDI", "EDIToFLAT",
                        "FLATToEDI", "FLATToXML", "XMLToFLAT", "EDIToEDI",
                        "FLATToFLAT"});
        this.inputMode.setInput(new String[] { "File", "Memory" });
        this.outputMode.setInput(new String[] { "File", "Memory" });

        // Returns the inner composite that holds the widgets, not the factory-made outer one.
        return parent;
    }
}
