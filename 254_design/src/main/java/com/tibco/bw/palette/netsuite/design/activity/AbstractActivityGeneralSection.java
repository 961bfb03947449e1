/*
 * Builds the shared General tab for NetSuite record activities: a shared-connection picker, three
 * cascading combos for record category, subcategory and record type, and an endpoint version text
 * field for sections other than the record listener. Changing the connection refills the
 * categories, choosing a category refills the subcategories, and choosing a subcategory refills
 * the record types. Each fill resolves the connection's endpoint to a WSDL version and asks the
 * matching schema service for the choices. doCreateControl must run before initBindings, which
 * binds the created widgets to the AbstractObject input. The endpoint version is cached in
 * nsEPVersion and written to the model through an EMF command when the connection's version
 * changes.
 */
package com.tibco.bw.palette.netsuite.design.activity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.design.Messages;
import com.tibco.bw.palette.netsuite.design.field.NSComboViewerHelper;
import com.tibco.bw.palette.netsuite.design.field.NSPropertyReferenceFieldImpl;
import com.tibco.bw.palette.netsuite.design.helper.ActivityDropDownListParser;
import com.tibco.bw.palette.netsuite.design.helper.RecordConstants;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaServiceFactory;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public abstract class AbstractActivityGeneralSection extends AbstractBWTransactionalSection {
	
	
	/**
	 * Resource type passed to the property reference field, so the picker is tied to
	 * NetSuiteConnection resources of this namespace.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/netsuite",
			"NetSuiteConnection");
	
    /**
     * Placeholder text shown in all three combos when any of them has no selection.
     */
    private static final String NAME_SELECT = "---Select---"; //$NON-NLS-1$

	protected PropertyField sharedconnection;
	protected CustomComboViewer recordcategory,recordsubcategory,record;
	protected Text nsEndpointVersion;
	/**
	 * The combo found inside the shared connection field by doCreateControl; edits to its text
	 * trigger fillRecordCategory.
	 */
	protected CustomComboField field;
	
	private ILogger logger = Logger.getInstance();
	/**
	 * Endpoint version cached by the section. It stays empty until getSchemaService or
	 * isSharedConnChanged fills it, and setNSEPModelAttribute copies it into the model.
	 */
	private String nsEPVersion = "";

	/**
	 * @return the nsEPVersion
	 */
	public String getNsEnpointVersion() {
		return nsEPVersion;
	}

	/**
	 * @param nsEnpointVersion the nsEPVersion to set
	 */
	public void setNsEnpointVersion(String nsEnpointVersion) {
		
		this.nsEPVersion = nsEnpointVersion;
	}

	
	@Override
	protected void initBindings(){
		// Each widget is bound to the matching AbstractObject feature of the input, so user edits
		// reach the model through the binding manager.
		getBindingManager().bind(sharedconnection, NetsuitePackage.eINSTANCE.getAbstractObject_SharedConnection(), getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		getBindingManager().bindCustomViewer(recordcategory, getInput(), NetsuitePackage.eINSTANCE.getAbstractObject_RecordCategory(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(recordsubcategory, getInput(), NetsuitePackage.eINSTANCE.getAbstractObject_RecordSubCategory(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(record, getInput(), NetsuitePackage.eINSTANCE.getAbstractObject_Record(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		//The record listener section has no endpoint version field
		if (!this.toString().contains("RecordListenerGeneralSection")){
			getBindingManager().bind(nsEndpointVersion, NetsuitePackage.eINSTANCE.getAbstractObject_NsEndpointVersion(), getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		}
		// Runs after binding, so the combos already hold the values loaded from the model when
		// they are checked for emptiness.
		setInitialData();
	}
	
	private void setInitialData() {
		// If any one of the three selections is empty, all three show the placeholder. For
		// example, a saved category and subcategory with no record still puts the placeholder text
		// into all three combos.
		if (NSStringUtils.IsNullOrEmpty(NSComboViewerHelper.getSelectedValue(recordcategory))
				|| NSStringUtils.IsNullOrEmpty(NSComboViewerHelper.getSelectedValue(recordsubcategory))
				|| NSStringUtils.IsNullOrEmpty(NSComboViewerHelper.getSelectedValue(record))) {
			recordcategory.getControl().setText(NAME_SELECT);
			recordsubcategory.getControl().setText(NAME_SELECT);
			record.getControl().setText(NAME_SELECT);
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid: each row is a label in the first column and its widget in the second,
		// which is why an empty label precedes the version text field.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.ADDRECORD_SHAREDCONNECTION, true);
		// The labels come from the ADDRECORD_ messages whichever subclass builds the section.
		sharedconnection = createPropertyReferenceField(parent, "Property", SHAREDRESOURCE_QNAME); //$NON-NLS-1$
		
		//Find the combo inside the shared connection field to refresh the categories on change
		Control[] childs = sharedconnection.getChildren();
		for(int i = 0; i< childs.length;i++){
			if(childs[i] instanceof CustomComboField){
				field = ((CustomComboField)childs[i]);
				break;
			}
		}
		field.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				fillRecordCategory();
			}
		});

		((NSPropertyReferenceFieldImpl)sharedconnection).addPropertyValueListener(new NSPropertyReferenceFieldImpl.PropertyValuedChangedListener(){  
			@Override
			public void propertyValuedChanged() {
				if(isSharedConnChanged()){
					EObject obj = getnsVersionEndptEObject();
					setNSEPModelAttribute(obj);

				}	
				else {
					fillRecordCategory();
				}

			}});
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.ADDRECORD_RECORDCATEGORY, true);
		// Selecting a category refills the subcategory combo, which in turn drives the record
		// combo, giving the cascade connection, category, subcategory, record.
		recordcategory = NSComboViewerHelper.createCustomComboViewer(parent);
		recordcategory.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				fillSubRecordCategory();
			}
		});
		
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.ADDRECORD_RECORDSUBCATEGORY, true);
		recordsubcategory = NSComboViewerHelper.createCustomComboViewer(parent);
		recordsubcategory.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				fillRecordTypeNames();
			}
		});
		BWFieldFactory.getInstance().createLabel(parent, Messages.ADDRECORD_RECORD, true);
		// The record combo has no listener because it is the last step of the cascade.
		record = NSComboViewerHelper.createCustomComboViewer(parent);
		
		//The record listener section has no endpoint version field
		if (!this.toString().contains("RecordListenerGeneralSection")){
			BWFieldFactory.getInstance().createLabel(parent, "", false);
			nsEndpointVersion = NSComboViewerHelper.createText(parent);
		}
		
		return parent;
	}
	
	/**
	 * Gets the folder names for this activity under the service's schema version and shows them
	 * capitalized, keeping the raw names as values. The activity name is looked up from the
	 * input's implementation class name. With no schema service both arrays stay null, so the
	 * combo gets empty input instead of keeping stale choices. Any failure is logged and shown in
	 * a dialog rather than thrown out of the listener.
	 */
	protected void fillRecordCategory(){
		try{
			String[] categaries =null;
			String[] categaryNames=null;
			
			INetSuiteSchemaService service = getSchemaService();
			if(service != null){
				String activityName = RecordConstants.INSTANCE.getActivityName(getInput().getClass().getName());
				categaries = ActivityDropDownListParser.newInstance(logger).getFolders(service.getSchemaVersion(), activityName);
				//display first letter as caps
				categaryNames = changeToDisplayName(categaries);
			}
			NSComboViewerHelper.setInput(recordcategory, categaryNames, categaries);
		}catch(Exception ex){
			logger.error(ex, ex.toString());
			showMessage("Error", ex.toString()); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Works like fillRecordCategory one level down: the files listed under the selected category
	 * become the subcategory choices. An empty category or a missing service passes null arrays,
	 * which clears the subcategory combo.
	 */
	protected void fillSubRecordCategory(){
		try{
			String categoryName = NSComboViewerHelper.getSelectedValue(recordcategory);
			String[] subCategories = null;
			String[] subCategoryNames = null;
			
			if(NSStringUtils.IsNotNullOrEmpty(categoryName)){
				INetSuiteSchemaService service = getSchemaService();
				if(service != null){
					String activityName = RecordConstants.INSTANCE.getActivityName(getInput().getClass().getName());
					
					subCategories =  ActivityDropDownListParser.newInstance(logger).getFiles(service.getSchemaVersion(), activityName,categoryName);
					//display first letter as caps
					subCategoryNames = changeToDisplayName(subCategories);
				}
			}
			
			NSComboViewerHelper.setInput(recordsubcategory, subCategoryNames, subCategories);
		}
		catch(Exception ex){
			logger.error(ex, ex.toString());
			showMessage("Error", ex.toString()); //$NON-NLS-1$
		}
	}
	
	/**
	 * Needs both a category and a subcategory. The service's record types serve as both display
	 * names and values, so the record combo shows exactly the stored names. Missing input or a
	 * missing service clears the combo.
	 */
	protected void fillRecordTypeNames(){
		try{
			
			String category = NSComboViewerHelper.getSelectedValue(recordcategory);
			String subCategory = NSComboViewerHelper.getSelectedValue(recordsubcategory);
			String[] records = null;
			
			if(NSStringUtils.IsNotNullOrEmpty(category) && NSStringUtils.IsNotNullOrEmpty(subCategory)){
				INetSuiteSchemaService service = getSchemaService();
				if(service != null){
					records = service.getRecordTypes(category, subCategory);
				}				
			}
			NSComboViewerHelper.setInput(record, records, records);
		}
		catch(Exception ex){
			logger.error(ex, ex.toString());
			showMessage("Error", ex.toString()); //$NON-NLS-1$
		}
	}
	//converts values to display names
	protected String[] changeToDisplayName(String[] values)
	{
		// Returns null for null or empty input, so callers pass null to the combo. Otherwise each
		// entry goes through NSStringUtils.startWithUpperCase at the same index, which keeps
		// display names aligned with the raw values passed alongside them.
		if(values!= null && values.length != 0)
		{
			String[] choises = new String[values.length];
			int i =0;
			for(String value : values)
			{
				choises[i] = NSStringUtils.startWithUpperCase(value);
				i++;
			}
			return choises;
		}
		return null;
	}
	
	
	/**
	 * Resolves the schema service from the connection currently chosen in the UI, which may not
	 * yet be saved in the model. The connection's endpoint URL, as returned by ResolveGV, is
	 * parsed by NSVersion into an endpoint version and a WSDL version, and the endpoint version is
	 * cached only when none is cached yet. Returns null when no connection matches, no WSDL
	 * version is derived or any step throws; the exception is only logged.
	 */
	protected INetSuiteSchemaService getSchemaService(){
		try{
			String currentProperty = ((NSPropertyReferenceFieldImpl)sharedconnection).getUIPropertyValue();
			AbstractObject activity = (AbstractObject) getInput();
			NetSuiteConnection connection = SharedResModelHelper.getInstance().getConnectionFromSharedResource(activity,currentProperty);
			if(connection==null)return null;
			ResolveGV helper = new ResolveGV(connection);
			String endpoint =helper.getEndpointURL();
			NSVersion version = new NSVersion(endpoint);
			
			if (nsEPVersion == null || nsEPVersion.isEmpty()){
				setNsEnpointVersion(version.getEndpointVersion());			
			}
			
			String wsdlVersion = version.getWsdlVersion();
			
			if(wsdlVersion == null)return null;			
			INetSuiteSchemaService m_SchemaService = NetSuiteSchemaServiceFactory.getNSSchemaService(wsdlVersion,logger);
			return m_SchemaService;	
			
		}catch(Exception ex){
			
			logger.error(ex,ex.toString());
			
			return null;
		}	
		
	}


	/**
	 * Runs the dialog synchronously on the default display's UI thread, so callers on any thread
	 * return only after the modal dialog is dismissed. The dialog has no parent shell.
	 */
	protected void showMessage(final String title, final String msg){
		Display.getDefault().syncExec(new Runnable() {

			@Override
			public void run() {

				MessageDialog.openInformation(null, title, msg);
			}
		});
	}

	
	/**
	 * Creates the NetSuite-specific reference field. getSchemaService, isSharedConnChanged and
	 * doCreateControl cast sharedconnection to NSPropertyReferenceFieldImpl, so it must be created
	 * here. Its layout fills a one-column cell with a one-pixel indent.
	 */
	public PropertyField createPropertyReferenceField( Composite parent, String propertyType,
			QName propertyOfType )
			{
		PropertyField propertyReferenceField = new NSPropertyReferenceFieldImpl( parent, propertyType,
				propertyOfType );
		GridData gd = new GridData( GridData.FILL_BOTH );
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		propertyReferenceField.setLayoutData( gd );
		return propertyReferenceField;
			}
	
	/**
	 * Returns true when the endpoint version of the selected shared connection differs
	 * from the one stored in the model, and remembers the new version.
	 */
	protected boolean isSharedConnChanged(){
		boolean result = false;
		try{
			String currentProperty = ((NSPropertyReferenceFieldImpl)sharedconnection).getUIPropertyValue();
			// With no connection chosen, nothing counts as changed.
			if (currentProperty == null || currentProperty.isEmpty())
				return result;
			
			AbstractObject activity = (AbstractObject) getInput();
			NetSuiteConnection connection =  SharedResModelHelper.getInstance().getConnectionFromSharedResource(activity,currentProperty);
			if(connection==null)return result;
			ResolveGV helper = new ResolveGV(connection);
			String newVersion =helper.getEndpointVersion();
			// A model with no stored version counts as changed, so the first chosen connection
			// stores its version.
			if (activity.getNsEndpointVersion() == null || activity.getNsEndpointVersion().isEmpty()){
				setNsEnpointVersion(newVersion);
				return true;
			}
			
			// Versions compare case-insensitively. A model holding 2020_1 and a connection giving
			// 2021_2 returns true and caches 2021_2, while equal versions return false and leave
			// the cache unchanged.
			if (newVersion.equalsIgnoreCase(activity.getNsEndpointVersion())){
				return result;
			}
			else {
				setNsEnpointVersion(newVersion);
				return true;
			}
		}catch(Exception ex){			
			logger.error(ex,ex.toString());			
			return result;
		}
	}
	
	/**
	 * Returns the input as an AbstractObject, or null when the input is of another type, in which
	 * case setNSEPModelAttribute does nothing.
	 */
	private EObject getnsVersionEndptEObject(){
		 EObject activity = getInput();
		 AbstractObject obj = null;
		 
		 if (activity instanceof AbstractObject){
			  obj = (AbstractObject) activity;
		 }
		 else if (activity instanceof AbstractObject){
			 SearchAbstractObject object = (SearchAbstractObject) activity;
		 }		 
		 return obj;		
	}
	
	/**
	 * This will update the model for NetSuite Version property.
	 *
	 */
	public void setNSEPModelAttribute(EObject element){
		
		if(element == null){
			return;
		}
		
		final AbstractObject obj = (AbstractObject) element;		
		// A model in a transactional editing domain may only be written inside a write
		// transaction, which the RecordingCommand on the domain's command stack provides; this
		// also makes the change undoable.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				obj.setNsEndpointVersion(nsEPVersion);
				nsEndpointVersion.getParent().layout(true);
			}			
		});	 
	}
}
