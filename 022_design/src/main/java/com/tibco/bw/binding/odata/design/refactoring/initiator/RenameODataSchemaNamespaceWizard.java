/*
 * Presents the OData schema namespace rename to the user. The wizard builds a RenameRefactoring
 * around a processor whose old and new namespace both start as the schema's current namespace. Its
 * single input page edits that processor directly: each keystroke validates the text and stores it
 * as the new namespace, and the checkbox toggles reference updating. The page starts incomplete,
 * so the user must edit the text into a valid namespace before continuing.
 */
package com.tibco.bw.binding.odata.design.refactoring.initiator;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.odata.model.Schema;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.refactoring.initiator.ZionRefactoringWizard;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RenameODataSchemaNamespaceWizard extends ZionRefactoringWizard
{
	protected boolean isAutoBuild;
	
	public RenameODataSchemaNamespaceWizard(Schema schema, int mode)
	{
		// The current namespace is passed as both old and new, so the page's text field opens
		// showing it.
		super(new RenameRefactoring(new RenameODataSchemaNamespaceProcessor(schema, schema.getNamespace(), schema.getNamespace())), 4, mode);
		
		String title = Messages.RenameODataSchemaNamespaceWizard_title_label;
		setDefaultPageTitle(title);
		setWindowTitle(title);
	}
	
	@Override
	protected void addUserInputPages()
	{
		// getAdapter hands back the processor wrapped by the refactoring, which lets the page
		// write user input straight into it.
		RenameODataSchemaNamespaceProcessor processor = getRefactoring().getAdapter(RenameODataSchemaNamespaceProcessor.class);
		addPage(new RenameODataSchemaNamespaceWizardPage(processor));
	}	
	
	@Override
	public boolean performCancel() {
		
	    return super.performCancel();
	}
	
	protected class RenameODataSchemaNamespaceWizardPage extends UserInputWizardPage
	{	
		protected RenameODataSchemaNamespaceProcessor processor;
		protected Text namespaceText;
		protected Button updateReferencesCheckBox;
		
		public RenameODataSchemaNamespaceWizardPage(RenameODataSchemaNamespaceProcessor processor)
		{
			super(Messages.RenameODataSchemaNamespaceWizard_userInputPage_label);
			this.processor = processor;
		}
	
		public void createControl(Composite parent)
		{
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite.setFont(parent.getFont());

			Label label = new Label(composite, SWT.NONE);
			label.setText(Messages.RenameODataSchemaNamespaceWizard_userInputPage_newNamespace_label);
			label.setLayoutData(new GridData());

			namespaceText = new Text(composite, SWT.BORDER);
			namespaceText.setText(processor.getNewNamespace());
			namespaceText.setFont(composite.getFont());
			namespaceText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
			namespaceText.addModifyListener(new ModifyListener() {
				
					@Override
					public void modifyText(ModifyEvent e) {
						// validatePage reads the field itself, so running it before the store does
						// not change the outcome. The namespace is stored even when it is invalid;
						// only the page's completion state holds the user back.
						validatePage();
						processor.setNewNamespace(namespaceText.getText());
						
					}
				});
			// Selecting the prefilled namespace lets typing replace it outright.
			namespaceText.selectAll(); 
			
			updateReferencesCheckBox = new Button(composite, SWT.CHECK);
			String checkBoxLabel = Messages.RenameODataSchemaNamespaceWizard_userInputPage_updateReferences_label;
			updateReferencesCheckBox.setText(checkBoxLabel);
			updateReferencesCheckBox.setSelection(processor.isUpdateReferences());
			updateReferencesCheckBox.addSelectionListener(new SelectionAdapter() {
			
				@Override
				public void widgetSelected(SelectionEvent e) {
					processor.setUpdateReferences(updateReferencesCheckBox.getSelection());
				}
			});
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			updateReferencesCheckBox.setLayoutData(gd);
			
			// For a local change the checkbox is hidden and its cell is excluded from layout.
			// Reference updating is forced off, overriding the processor's default of true.
			if (isLocalChange()) {
				updateReferencesCheckBox.setVisible(false);
				gd.exclude = true; // allow the grid data to employ the hidden controls space
				processor.setUpdateReferences(false);
			}
			
			setPageComplete(false);
			setControl(composite);
		}
		
		@Override
		public void setVisible(boolean visible)
		{
			// Focus moves to the namespace field each time the page is shown.
			if (visible) namespaceText.setFocus();
			super.setVisible(visible);
		}
		
		protected  void validatePage()
		{
			String text = namespaceText.getText();
			RefactoringStatus status = XSDValidation.INSTANCE.validateRefactoringXSDSchemaNamespace(text);
			// Page completion follows the validator's status, and that status message is also
			// shown on the page.
			setPageComplete(status);
		}
	}
}
