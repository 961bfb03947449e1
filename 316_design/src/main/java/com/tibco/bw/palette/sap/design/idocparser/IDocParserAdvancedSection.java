/*
 * Builds the advanced property page for an IDocParser activity: destination and message-selector
 * text fields plus an acknowledge-mode combo, each bound to its IDocParser attribute by
 * initBindings. doCreateControl must run first, because initBindings binds the widgets it creates.
 * A reset button writes the stored original selector back into the message selector inside an
 * editing-domain command, which discards any hand edits made to the selector text.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IDocParserAdvancedSection extends AbstractBWTransactionalSection
{

	/**
	 * Binding wrapper around destText; it is null until doCreateControl builds it.
	 */
	protected AttributeBindingField destField=null;
	protected Text destText;
	private Text messageSelectorText;
	private AttributeBindingField messageSelectorField=null;
	
	/**
	 * Combo offering the AckMode values, bound to the parser's acknowledge-mode attribute.
	 */
	private CustomComboViewer ackModeViewer;
	
	
	/**
	 * Links each widget to its IDocParser attribute on the section input; the fields start as null
	 * and are assigned only in doCreateControl, so this has to follow it.
	 */
	@Override
	protected void initBindings()
	{
		getBindingManager().bind(destField, getInput(), SapPackage.Literals.IDOC_PARSER__DESTINATION);
		getBindingManager().bind(messageSelectorField, getInput(), SapPackage.Literals.IDOC_PARSER__MESSAGE_SELECTOR);
		getBindingManager().bindCustomViewer(ackModeViewer,
							getInput(),
							SapPackage.Literals.IDOC_PARSER__ACK_MODE);
	}
	
	@Override
	protected Composite doCreateControl(Composite parent)
	{
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_DESTINATION, true);
			
		destText = BWFieldFactory.getInstance().createTextBox(composite);
		destField = BWFieldFactory.getInstance().createAttributeBindingField(composite, destText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Text-less label used as a spacer after the destination field in the three-column
		// composite.
		Label label = new Label(composite, SWT.NONE);
		
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_ACKNOWLEDGE_MODE, false);
		ackModeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		ackModeViewer.setContentProvider(new ArrayContentProvider());
		// ArrayContentProvider turns the AckMode.VALUES list into one combo entry per literal.
		ackModeViewer.setInput(AckMode.VALUES);
		ackModeViewer.setLabelProvider(new LabelProvider()
		{

			@Override
			public String getText(Object element)
			{
				// AckMode entries show their literal; any other element falls back to
				// LabelProvider's default text.
				if (element instanceof AckMode)
				{
					return ((AckMode) element).getLiteral();
				}
				return super.getText(element);
			}
		});
		
		label = new Label(composite, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_MESSAGE_SELECTOR, false);
		
		messageSelectorText= BWFieldFactory.getInstance().createTextBox(composite);
		messageSelectorField = BWFieldFactory.getInstance().createAttributeBindingField(composite, messageSelectorText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Reset restores the selector that the General section's Fetch saved as originalSelector
		// at the same time it generated the message selector.
		Button resetSyntaxButton= BWFieldFactory.getInstance().createButton(composite, Messages.IDOC_PARSER_RESET_SYNTAX,Messages.IDOC_PARSER_RESET_SYNTAX, null );
		resetSyntaxButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				final IDocParser parser=(IDocParser)getInput();
				// The original selector is read when the button is clicked, before the command
				// runs, so the command writes that value.
				final String originalSelector=parser.getOriginalSelector();
				// Prefer the working copy's editing domain; when the parser has none, fall back to
				// the plugin-wide domain so the change still runs inside a transactional domain.
				TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(parser);
				if (domain == null){
					domain = XpdResourcesPlugin.getDefault().getEditingDomain();
				}
				SAPEMFUtil.execute(false, domain, new RecordingCommand() {
                    protected void doExecute() {
						// The selector is set through eSet inside the command, so the change goes
						// through the editing domain instead of a plain setter call outside a
						// transaction.
						EAttribute attr=SapPackage.eINSTANCE.getIDocParser_MessageSelector();
						parser.eSet(attr,originalSelector);
					}
				});
				
			}
		});
		
		return composite;
	}
	
	/**
	 * Declares IDocParser as the input type, which the casts of getInput() in this class depend
	 * on.
	 */
	@Override
    protected Class<?> getModelClass() {
		return IDocParser.class;
	}

}
