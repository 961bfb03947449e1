/*
 * Edits a REST operation's documentation fields as a two-column label and field grid: a summary,
 * an HTTP method field and multi-line notes. Summary changes are written through a
 * RecordingCommand on the transactional editing domain when Enter is released or focus is lost,
 * and only if the text differs from the stored documentation. Notes and method are turned into
 * SetCommands on the RestOperation features by doGetCommand. doRefresh reloads all three fields
 * from the input and then sets them editable or read-only depending on whether the binding
 * definition is external.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ODataOperationDocumentationSection extends AbstractTransactionalSection {
	protected BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
	
	protected Text summaryText;
	protected Text methodText;
	protected Text noteText;

  @Override
	protected Control doCreateControls(Composite root, XpdFormToolkit toolkit) {
		Composite common = toolkit.createComposite(root);
		// Two columns hold each label and its field side by side, with no spacing or margin
		// between them.
		GridLayout commonLayout = new GridLayout(2, false);
		commonLayout.horizontalSpacing = 0;
		commonLayout.marginWidth = 0;
		common.setLayout(commonLayout);
		common.setLayoutData(new GridData(GridData.FILL_BOTH));

		//Summary label with width 90px.
		Label summaryLabel = bwFieldFactory.createLabel(common, "Summary:", 8, false);
	  	GridData summaryLabelGD =  new GridData();
	  	summaryLabelGD.widthHint = 90;
	  	summaryLabel.setLayoutData(summaryLabelGD);
	  	
		summaryText = toolkit.createText(common, "", SWT.SINGLE, "summary");
		GridData summaryGD = new GridData(GridData.FILL_HORIZONTAL);
		summaryText.setLayoutData(summaryGD);
		// Releasing Enter commits the summary without the user having to leave the field.
		summaryText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if(e.keyCode == SWT.CR){
					updateSummary();
				}					
			}
		});
		// Losing focus also commits the summary, so tabbing away saves it. If Enter was already
		// pressed, the second call finds the text unchanged and writes nothing.
		summaryText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				updateSummary();
			}			
		});
		manageControl(summaryText);
		
		//HTTP Method label with width 90px.
		Label methodLabel = bwFieldFactory.createLabel(common, "HTTP Method:", 8, false);
	  	GridData methodLabelGD =  new GridData();
	  	methodLabelGD.widthHint = 90;
	  	methodLabel.setLayoutData(methodLabelGD);
	  	
		methodText = toolkit.createText(common, "", SWT.SINGLE, "method");
		GridData methodGD = new GridData(GridData.FILL_HORIZONTAL);
		// The field is disabled, and enableOrDisableFields only changes its editable flag, so it
		// stays disabled whatever the binding state.
		methodText.setEnabled(false);
		methodText.setLayoutData(methodGD);
		manageControl(methodText);
		
		Label noteLabel = bwFieldFactory.createLabel(common, "Notes:", 8, false);
	  	GridData noteLabelGD =  new GridData(GridData.GRAB_VERTICAL);
	  	noteLabelGD.widthHint = 90;
	  	noteLabelGD.verticalAlignment = SWT.BEGINNING;
	  	noteLabel.setLayoutData(noteLabelGD);

		noteText = toolkit.createText(common, "", 3, "notes");
		GridData noteGD = new GridData(GridData.FILL_BOTH);
		
		noteText.setLayoutData(noteGD);
		manageControl(noteText);
		
		return common;
	}

	private void updateSummary() {
		// The cast requires the section's editing domain to be a TransactionalEditingDomain; a
		// RecordingCommand must run on such a domain's command stack to change the model.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
	    editingDomain.getCommandStack().execute(	new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				RestOperation operation = ((RestOperation)getInput());
				String current = ODataUtil.getRestOperationDocumentation(ODataUtil.INSTANCE.getOperation(operation));
				// A missing documentation value counts as empty text. For example, stored null
				// with an empty field makes no write, while stored null with the field "List
				// orders" stores "List orders".
				if (current == null) {
					current = "";
				}
				if (!current.equals(summaryText.getText())) {
					ODataUtil.INSTANCE.setOperationDocumentation(operation, summaryText.getText());
				}
			}} );
	}

  @Override
	protected Command doGetCommand(Object object) {
		// Only the notes and method controls produce a command; any other control yields null.
		Command result = null;
		if(object == noteText) {
			result = SetCommand.create(getEditingDomain(), getInput(), ODataBindingPackage.Literals.REST_OPERATION__NOTES, noteText.getText());
		} else if(object == methodText) {
			result = SetCommand.create(getEditingDomain(), getInput(), ODataBindingPackage.Literals.REST_OPERATION__HTTP_METHOD, methodText.getText());
		}
		return result;
	}
	
  @Override
	protected void doRefresh() {
		// Assumes the input is a non-null RestOperation. Summary, method and notes are all
		// reloaded from the model, discarding any uncommitted text.
		RestOperation operation = (RestOperation)getInput();
		updateText(summaryText, ODataUtil.getRestOperationDocumentation(ODataUtil.INSTANCE.getOperation(operation)));
		updateText(methodText, operation.getHttpMethod());
		updateText(noteText, operation.getNotes());
		enableOrDisableFields();
	}
	
	/**
	 * 
	 * Make the fields read-only when the binding definition is external.
	 * 
	 */
	private void enableOrDisableFields() {
		// The container cast assumes the operation sits directly in an ODataBinding. All three
		// fields switch together, so they are either all editable or all read-only.
		Object object = getInput();
		if (object != null && object instanceof RestOperation) {
			RestOperation operation = (RestOperation) object;
			boolean isExternal = ODataBindingHelper.INSTANCE.isODataDefinitionExternal((ODataBinding) operation.eContainer());
			if(isExternal){
				summaryText.setEditable(false);
				methodText.setEditable(false);
				noteText.setEditable(false);
			} else {
				summaryText.setEditable(true);
				methodText.setEditable(true);
				noteText.setEditable(true);
			}
		}
	}
	
}
