/*
 * Builds the general property panel of the Instream model and decides which optional stages the
 * other Instream sections treat as active. doCreateControl lays out a four-column grid of labels,
 * widgets and hidden placeholder buttons for operation type, input and output modes, the TA1 and
 * document-level validation check boxes, and a callback class row with create and browse buttons.
 * initBindings ties each widget to its model attribute. The operation-type binding uses a custom
 * strategy that sets the response-generator, document-splitter and data-swapper flags on
 * InstreamModelHelper; the splitter and swapper sections read those flags when they bind. The
 * callback binding re-evaluates which class-name controls are enabled whenever its value is set.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.design.jdtcommon.B2BClassCreationWizard;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Instream;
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
import org.eclipse.swt.widgets.Text;

public class InstreamGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Combo viewers whose fixed choices are assigned at the end of doCreateControl; the selected
	 * string itself is what the model stores.
	 */
	@SuppressWarnings("rawtypes")
	private CustomComboViewer operationType;
	@SuppressWarnings("rawtypes")
	private CustomComboViewer inputMode;
	@SuppressWarnings("rawtypes")
	private CustomComboViewer outputMode;
	
	private Button docLevelValid;
	private AttributeBindingField docLevelValidField;
	
	private Button tA1ForICError;
	private AttributeBindingField tA1ForICErrorField;
	
	/**
	 * Callback check box; its state decides whether the class-name label, the text box and the
	 * create and browse buttons are enabled.
	 */
	private Button callBack;
	private Text className;
	private Button newClass;
	private Button browseClass;
	private Label callBackClassNameLabel;
	
	protected Class<?> getModelClass() {
		return Instream.class;
	}

	/**
	 * Passed as both strategies of the operation-type binding, so the helper flags follow the
	 * value whichever way it is set. Each of the five combo strings maps to one on/off triple; for
	 * example "Instream and DocumentSplitter" gives response generator off, document splitter on,
	 * data swapper off. Any other string, or a value that is not a String, leaves the flags
	 * unchanged.
	 */
	UpdateValueStrategy opearationTypeStrategy = new UpdateValueStrategy()
	{
		@Override
		protected IStatus doSet(IObservableValue observableValue, Object Value)
		{
			if(Value!=null && (Value instanceof String))
			{
				String name = (String)Value;
				InstreamModelHelper hep = InstreamModelHelper.getInstance();
				// compareToIgnoreCase returns 0 for strings equal apart from case, so "instream
				// only" also matches here.
				if(name.compareToIgnoreCase("Instream only")==0)
				{
					// A null helper only skips the flag update; the value is still set by the call
					// at the end.
					if(hep!=null)
					{
						hep.SetResponseGeneratorAvtivated(false);
						hep.SetDocumentSplitterAvtivated(false);
						hep.SetDataswapperAvtivated(false);
					}
				}else if(name.compareToIgnoreCase("Instream and ResponseGenerator")==0)
				{
					if(hep!=null)
					{
						hep.SetResponseGeneratorAvtivated(true);
						hep.SetDocumentSplitterAvtivated(false);
						hep.SetDataswapperAvtivated(false);
					}
				}else if(name.compareToIgnoreCase("Instream and DocumentSplitter")==0)
				{
					if(hep!=null)
					{
						hep.SetResponseGeneratorAvtivated(false);
						hep.SetDocumentSplitterAvtivated(true);
						hep.SetDataswapperAvtivated(false);
					}
				}else if(name.compareToIgnoreCase("Instream, ResponseGenerator and DocumentSplitter")==0)
				{
					if(hep!=null)
					{
						hep.SetResponseGeneratorAvtivated(true);
						hep.SetDocumentSplitterAvtivated(true);
						hep.SetDataswapperAvtivated(false);
					}
				}else if(name.compareToIgnoreCase("Instream and DataSwapper")==0)
				{
					if(hep!=null)
					{
						hep.SetResponseGeneratorAvtivated(false);
						hep.SetDocumentSplitterAvtivated(false);
						hep.SetDataswapperAvtivated(true);
						
					}
				}
			}
			// The flags are updated before the default set runs, so the helper state changes ahead
			// of the model or combo update.
			return super.doSet(observableValue, Value);
		}
	};
	
	/**
	 * Enables or disables the four class-name controls together, based on the callback check box's
	 * current selection.
	 */
	private void updateCallbackVisibility() {
		if(callBack.getSelection()) {
			className.setEnabled(true);
			callBackClassNameLabel.setEnabled(true);
			browseClass.setEnabled(true);
			newClass.setEnabled(true);
		} else {
			className.setEnabled(false);
			callBackClassNameLabel.setEnabled(false);
			browseClass.setEnabled(false);
			newClass.setEnabled(false);
		}
	}
	
	/**
	 * The default doSet runs first so the new value is in place before updateCallbackVisibility
	 * reads callBack.getSelection(); the reverse order could read the previous state.
	 */
	UpdateValueStrategy callbackStrategy = new UpdateValueStrategy()
	{
		@Override
		protected IStatus doSet(IObservableValue observableValue, Object Value)
		{
			IStatus status = super.doSet(observableValue, Value);
			updateCallbackVisibility();
			return status;
		}
	};
	
	@SuppressWarnings("unchecked")
	protected void initBindings() {
		getBindingManager().bindCustomViewer(operationType, getInput(), EdiPackage.Literals.INSTREAM__OPERATION_TYPE,
				opearationTypeStrategy, opearationTypeStrategy);
		getBindingManager().bindCustomViewer(inputMode, getInput(), EdiPackage.Literals.INSTREAM__INPUT_MODE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bindCustomViewer(outputMode, getInput(), EdiPackage.Literals.INSTREAM__OUTPUT_MODE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(tA1ForICErrorField, getInput(), EdiPackage.Literals.INSTREAM__TA1_FOR_IC_ERROR);
		getBindingManager().bind(docLevelValid, getInput(), EdiPackage.Literals.INSTREAM__DOC_LEVEL_VALID);
		getBindingManager().bind(className, getInput(), EdiPackage.Literals.INSTREAM__CLASS_NAME);
		getBindingManager().bind(newClass, getInput(), EdiPackage.Literals.INSTREAM__NEW_CLASS);
		getBindingManager().bind(browseClass, getInput(), EdiPackage.Literals.INSTREAM__BROWSE_CLASS);
		
		// The same strategy is used in both directions, so the class-name controls are re-enabled
		// or disabled both when the user ticks the box and when the stored value is loaded.
		getBindingManager().bind(callBack, EdiPackage.Literals.INSTREAM__CALL_BACK, getInput(), callbackStrategy, callbackStrategy);
		
		// The check box was bound directly earlier; here its wrapping field is bound to the same
		// attribute.
		getBindingManager().bind(docLevelValidField, getInput(), EdiPackage.Literals.INSTREAM__DOC_LEVEL_VALID);
	}
	
	/**
	 * Fills grid cells with invisible, disabled buttons so that each row uses all four columns;
	 * num counts the empty cells, e.g. a label plus a combo take two columns and two placeholders
	 * finish the row.
	 */
	private void createplacewholder(Composite root, int num)
	{
		for(int i=0;i<num;i++)
		{
			Button tmp = BWFieldFactory.getInstance().createButton(root, "", "", BWDesign.ICON.NOFIELD.getImage());
			tmp.setVisible(false);
			tmp.setEnabled(false);
		}
	}
	
	@SuppressWarnings("unchecked")
	protected Composite doCreateControl(final Composite root) {
		
		// The factory composite holds a single inner composite, whose own four-column GridLayout
		// has zero horizontal margin and fills the outer cell, so every row lines up on the same
		// columns.
		Composite parentB = BWFieldFactory.getInstance().createComposite(root, 4);

		final Composite parent = new Composite(parentB, SWT.NONE);
		final GridLayout buttonGridLayout = new GridLayout(4, false);
		buttonGridLayout.marginWidth = 0;
		parent.setLayout(buttonGridLayout);
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Copies the outer background so the inner composite does not show a different colour.
		parent.setBackground(parentB.getBackground());
		
		/******** operation type ******/
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_OPERATIONTYPE, false);
		operationType = BWFieldFactory.getInstance().createComboViewer(parent);
		operationType.setContentProvider(new ArrayContentProvider());
		
		//place wholder
		createplacewholder(parent, 2);
		
		/******** input mode type ******/
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_INPUTMODE, false);
		inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
		inputMode.setContentProvider(new ArrayContentProvider());
		
		//place wholder
		createplacewholder(parent, 2);
		
		/******** output mode type ******/
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_OUTPUTMODE, false);
		outputMode = BWFieldFactory.getInstance().createComboViewer(parent);
		outputMode.setContentProvider(new ArrayContentProvider());
		
		//place wholder
		createplacewholder(parent, 2);
		
		/******** ta1 for ic type ******/
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_TA1FORICERROR, false);
		tA1ForICError = BWFieldFactory.getInstance().createCheckBox(parent);
		tA1ForICErrorField = BWFieldFactory.getInstance().createAttributeBindingField(parent, tA1ForICError,PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		//place wholder
		createplacewholder(parent, 2);
		
		/********* document level valid **************/
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_DOCLEVELVALID, false);
		docLevelValid = BWFieldFactory.getInstance().createCheckBox(parent);
		docLevelValidField = BWFieldFactory.getInstance().createAttributeBindingField(parent, docLevelValid,PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		//place wholder
		createplacewholder(parent, 2);
		
		/********* call back **************/
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_CALLBACK, false);
		// The callback check box has no binding field, so this row uses two cells and the
		// placeholders below complete it.
		callBack = BWFieldFactory.getInstance().createCheckBox(parent);
		
		/*********** className *************/
		createplacewholder(parent, 2);
		// The class-name row is label, text box, create button and browse button, filling all four
		// columns with no placeholder.
		callBackClassNameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_CLASSNAME, false);
		className = BWFieldFactory.getInstance().createTextBox(parent);
		
		newClass = BWFieldFactory.getInstance().createButton(parent, "" , "Create a new class", null);
		// Opens a class-creation wizard for the Java project of the current input; on OK the
		// created type's fully qualified name is written into the text box, which is bound to the
		// class-name attribute.
		newClass.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				final IProject iproject = InstreamModelHelper.getInstance().getProject(getInput());
				final IJavaProject javaproject = InstreamModelHelper.getInstance().getJavaProject(iproject);
				
				B2BClassCreationWizard nw = new B2BClassCreationWizard(javaproject, "InstreamCallback");
				WizardDialog wizardDialog = new WizardDialog(parent.getShell(), nw);

				if (wizardDialog.open() == Window.OK) {
					className.setText(((IType)nw.getCreatedElement()).getFullyQualifiedName());
				}
			}
		});
		
		browseClass = BWFieldFactory.getInstance().createButton(parent, "" , "Browse a class", null);
		browseClass.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("restriction")
			public void widgetSelected(SelectionEvent e) {
				final IProject iproject = InstreamModelHelper.getInstance().getProject(getInput());
				final IJavaProject javaproject = InstreamModelHelper.getInstance().getJavaProject(iproject);
				
				// Without a Java project no dialog opens and the text box keeps its current
				// content.
				if(javaproject!=null) {
					FilteredTypesSelectionDialog dialog = InstreamModelHelper.getInstance().getClassSelectionDialog(root, javaproject);
					if (dialog.open() == Window.OK) {
						IType itype = (IType) dialog.getFirstResult();
						// The name written here includes type parameters, as formatted by
						// SuperInterfaceSelectionDialog, whereas the create wizard writes the
						// plain fully qualified name.
						className.setText(SuperInterfaceSelectionDialog.getNameWithTypeParameters(itype));
							if (itype != null) {
								RecordingCommand recordingCommand = new RecordingCommand(
										getEditingDomain()) {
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
		
		// The create button reuses an icon from the Java palette's design plug-in, looked up by
		// plug-in id and path.
		newClass.setImage(BWDesign.getImage("com.tibco.bw.palette.java.design","icons/obj16/newclass_wiz.gif"));
		browseClass.setImage(BWDesign.ICON.BROWSE.getImage());
		
		// The choices are set after every widget exists. The operation-type strings must match,
		// apart from case, those compared in opearationTypeStrategy, or picking one will not
		// update the helper flags.
		inputMode.setInput(new String[]{"File", "Memory"});
		outputMode.setInput(new String[]{"File", "Memory"});
		operationType.setInput(new String[]{"Instream only", "Instream and ResponseGenerator", "Instream and DocumentSplitter", 
				"Instream, ResponseGenerator and DocumentSplitter", "Instream and DataSwapper"});
		
		return parent;
		
	}
	
}
