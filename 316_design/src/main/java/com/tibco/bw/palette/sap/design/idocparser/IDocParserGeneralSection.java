/*
 * Builds the general property page for an IDocParser activity and binds its widgets to the parser:
 * SAP and JMS connection property fields, the IDoc name, the messaging source and the max session
 * count. The IDoc name box is disabled; it changes only through the Fetch button. Fetch resolves
 * the SAP connection shared resource from the parser's connection property and opens an IDoc
 * search dialog on it. On OK, it writes the IDoc name, message selector and original selector in
 * one command. restoreSlashes turns __SLASH__ markers back into slashes inside that selector.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.IDocSearchDialog;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.common.design.viewer.SharedResourceViewerFilter;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class IDocParserGeneralSection extends AbstractBWTransactionalSection implements SAPConstants {
    
    /**
	 * SAPConnection QName
	 */
	public static final QName SAPCONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * QName of the JMS connection factory shared resource type; the model helper also uses it to
	 * find or create the default JMS property.
	 */
	public static final QName JMS_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactory");
	
	private PropertyField connectionReferenceField;
	private PropertyField jmsConnectionField;
	private CustomComboViewer messagingSourceViewer;

	private Text idocNameText;
	/**
	 * Set from the section input on each Fetch click and read by the command that follows.
	 */
	private IDocParser parser;

	@SuppressWarnings("rawtypes")
    @Override
	protected Class<?> getModelClass() {
		return IDocParser.class;
	}

	@SuppressWarnings("unchecked")
    @Override
	protected void initBindings() {
		// The two connection fields bind through the factory's property target-to-model update
		// strategy; the other widgets bind directly to their attributes.
		getBindingManager().bind(connectionReferenceField,
				SapPackage.Literals.IDOC_PARSER__CONNECTION_REFERENCE,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(jmsConnectionField, SapPackage.Literals.IDOC_PARSER__JMS_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(idocNameText, getInput(), SapPackage.Literals.IDOC_PARSER__IDOC_NAME);
		
		getBindingManager().bindCustomViewer(messagingSourceViewer,
				getInput(),
				SapPackage.Literals.IDOC_PARSER__MESSAGING_SOURCE);
		
		// maxSessionField is declared below this method but, like the other fields, is assigned in
		// doCreateControl before binding.
		getBindingManager().bind(maxSessionField,
        		getInput(), 
        		SapPackage.Literals.IDOC_PARSER__MAX_SESSION);
	}
	
	
	private AttributeBindingField maxSessionField=null;
	private Label maxSessionLabel;
	private Spinner maxSessionSpinner;

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.REQUESTRESPONSESERVER_SAPCONNECTION, true);
		
		connectionReferenceField = BWFieldFactory.getInstance().createPropertyField(composite,
				"Property", SAPCONNECTION_QNAME); //$NON-NLS-1$
		connectionReferenceField.setDefaultPropertyPrefix("sapConnection"); //$NON-NLS-1$
		Label label = new Label(composite, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_IDOC_NAME, true);
		
		idocNameText = BWFieldFactory.getInstance().createTextBox(composite);
		
		// Disabled so the IDoc name can only be filled by Fetch, which keeps it consistent with
		// the selectors written alongside it.
		idocNameText.setEnabled(false);
		
		Button fetchButton= BWFieldFactory.getInstance().createButton(composite, Messages.IDOC_PARSER_FETCH,Messages.IDOC_PARSER_FETCH, null );		
		fetchButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				parser=(IDocParser)getInput();
				
				// The connection property must exist and carry a non-empty default value naming
				// the shared resource; otherwise an error dialog ends the fetch.
				String connectionBinding=parser.getConnectionReference();
				final ProcessProperty property=ModelHelper.INSTANCE.getProperty(parser, connectionBinding);
				if (property==null || property.getDefaultValue()==null || property.getDefaultValue().isEmpty()) {
					MessageDialog.openError(fetchButton.getShell(), 
							"SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
					return ;
				}
				final EObject connectionSharedResource = ModelHelper.INSTANCE.getNamedResource(parser, property.getDefaultValue());
				// A null lookup means the named shared resource cannot be resolved, so fetching
				// stops with an error dialog.
				if (connectionSharedResource==null) {
					MessageDialog.openError(composite.getShell(), "", "The SAP Connection shared resource is not specified, please specify and try again!");
					return ;
				}
				NamedResource nReference=(NamedResource) connectionSharedResource;
				String sapNameRaw=nReference.getName();
				// Keeps only the part after the last dot, e.g. "a.b.Conn" gives "Conn"; with no
				// dot lastIndexOf is -1, so the whole name is kept.
				String sapName=sapNameRaw.substring(sapNameRaw.lastIndexOf(".")+1);
				SAPConnection connection=(SAPConnection) nReference.getConfiguration();
				
				final IDocSearchDialog dialog=new IDocSearchDialog(composite.getShell(),new LabelProvider(), sapName , false,parser);
				// If the dialog cannot initialize against the connection, nothing is opened and
				// the model is not changed.
				if(!dialog.initialize(connection))return ;
				if(dialog.open()==Dialog.OK){
					// Only the first result is used; it passes through SAPEMFUtil.replaceSlash
					// before being split below.
					final String selected=SAPEMFUtil.replaceSlash((String)dialog.getResult()[0]);
					
						TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(parser);
						if (domain == null){
							domain = XpdResourcesPlugin.getDefault().getEditingDomain();
						}
						// The three attributes are set inside one RecordingCommand run on the
						// command stack, so they change in one transaction and undo together.
						RecordingCommand cmd=new RecordingCommand(domain) {	
							
							@Override
							protected void doExecute() {
								EAttribute messageSelector=SapPackage.eINSTANCE.getIDocParser_MessageSelector();
								EAttribute idocName=SapPackage.eINSTANCE.getIDocParser_IdocName();
								EAttribute originalSelector=SapPackage.eINSTANCE.getIDocParser_OriginalSelector();
								// A dash separates IDoc type and extension: "X__SLASH__Y-Z" gives
								// SAPIDOC_IDOCTYP='X/Y' AND SAPIDOC_CIMTYP='Z', while idocName
								// keeps "X__SLASH__Y-Z"; any parts after a second dash are
								// dropped.
								if (selected.indexOf("-")!=-1) {
									
									String[] array=selected.split("-");
									String targetStructure=array[0];
									String cimTypeStructure=array[1];
									// convert __SLASH__ back to /
									String newSelector="SAPIDOC_IDOCTYP='"+restoreSlashes(targetStructure)+"'"+
												" AND SAPIDOC_CIMTYP='"+restoreSlashes(cimTypeStructure)+	"'";
									
									parser.eSet(messageSelector, newSelector);
									parser.eSet(idocName, targetStructure+"-"+cimTypeStructure);
									// originalSelector mirrors the new selector so the Advanced
									// section's reset button can restore it after hand edits.
									parser.eSet(originalSelector, newSelector);
								} else {
									// Without a dash the whole value is the IDoc type and CIMTYP
									// is matched against an empty string, e.g. "X" gives
									// SAPIDOC_IDOCTYP='X' AND SAPIDOC_CIMTYP=''.
									String idctName=selected;
									String newSelector="SAPIDOC_IDOCTYP='"+restoreSlashes(idctName)+"'"+ " AND SAPIDOC_CIMTYP='"+""+	"'";
									
									parser.eSet(messageSelector, newSelector);
									parser.eSet(idocName, idctName);
									parser.eSet(originalSelector, newSelector);
								}
								
								
							}
						};
						domain.getCommandStack().execute(cmd);
				}				
			}
		});
		
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_MESSAGING_SOURCE, false);
		messagingSourceViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		messagingSourceViewer.setContentProvider(new ArrayContentProvider());
		// Lists every MessagingSource value as a combo entry.
		messagingSourceViewer.setInput(MessagingSource.VALUES);
		
		label = new Label(composite, SWT.NONE);
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_JMS_CONNECTION, true);
		jmsConnectionField = BWFieldFactory.getInstance().createPropertyField(composite,
				"Property", JMS_QNAME); //$NON-NLS-1$
		jmsConnectionField.setDefaultPropertyPrefix("jmsConnection"); //$NON-NLS-1$
		
		label = new Label(composite, SWT.NONE);
		
		maxSessionLabel=BWFieldFactory.getInstance().createLabel(composite, "Max Session", false);//$NON-NLS-1$	
    	
    	maxSessionSpinner =BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER);	
    	// The minimum of 1 matches the maxSession of 1 that the model helper sets on new parsers.
    	maxSessionSpinner.setMinimum(1);
    	maxSessionField=BWFieldFactory.getInstance().createAttributeBindingField(composite, maxSessionSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		return composite;
	}

	
	
	
	/**
	 * Accepts a shared resource only when its configuration is non-null and isS_enabled returns
	 * true; the cast expects each resource's configuration to be a SAPConnection.
	 */
	public class DataFormatSharedResourceViewerFilter extends SharedResourceViewerFilter {
		public DataFormatSharedResourceViewerFilter(EObject input) {
			super(input);
		}

		@Override
		protected boolean accept(NamedResource namedResource) {
			SAPConnection connection = (SAPConnection) namedResource.getConfiguration();
			if (connection!=null){
				if (connection.isS_enabled()){
				return true;
				}
			}
			return false;
		}
	}
	
	
	/**
	 * Returns "" for null or blank input, otherwise the text with every __SLASH__ replaced by "/",
	 * e.g. "A__SLASH__B" becomes "A/B".
	 */
	private String restoreSlashes(String origin) {
		if (origin==null || origin.trim().equals("") )return "";
		StringBuffer buffer = new StringBuffer();
		if (origin.indexOf("__SLASH__")!=-1){
			buffer.append(origin.replace("__SLASH__", "/"));
		}else {
			buffer.append(origin);
		}
		return buffer.toString();
	}

}
