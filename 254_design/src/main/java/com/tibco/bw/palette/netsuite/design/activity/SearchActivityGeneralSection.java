/*
 * Property section of a search activity: a shared NetSuite connection field and three cascading
 * combos for record category, subcategory and search record. A change to the connection refills
 * the categories. Choosing a category refills the subcategories, choosing a subcategory refills
 * the search records, and choosing a search record is handed to the subclass's fillSearchRecord.
 * The combo lists come from ActivityDropDownListParser, keyed by the schema version of a service
 * resolved from the connection's endpoint URL and by an activity name mapped from the input's
 * class name. The connection's endpoint version is cached in nsEPVersion and, when it differs from
 * the model, written to the model inside a recording command.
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

public abstract class SearchActivityGeneralSection extends AbstractBWTransactionalSection  {

	/**
	 * Passed to createPropertyReferenceField in doCreateControl so the field refers to NetSuite
	 * connection shared resources.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/netsuite",
			"NetSuiteConnection");
	/**
	 * Placeholder text that setInitialData puts in all three combos.
	 */
	private static final String NAME_SELECT = "---Select---";
	protected PropertyField sharedconnection;
	protected CustomComboViewer recordcategory;
	protected CustomComboViewer recordsubcategory;
	protected CustomComboViewer searchrecord;
	/**
	 * The combo inside the shared connection field, found by doCreateControl; its modify events
	 * refill the categories.
	 */
	protected CustomComboField field;
	private ILogger logger = Logger.getInstance();
	/**
	 * After the endpoint version is written to the model, setNSEPModelAttribute re-lays out this
	 * control's parent, so it must be non-null by then.
	 */
	protected Text nsEndpointVersion;
    /**
     * getSchemaService sets this only while it is null or empty, and isSharedConnChanged sets it
     * whenever it reports a change. setNSEPModelAttribute copies it into the model.
     */
    private String nsEPVersion = "";
    public String getNsEnpointVersion() {
		return nsEPVersion;
	}

	public void setNsEnpointVersion(String nsEnpointVersion) {
		this.nsEPVersion = nsEnpointVersion;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(sharedconnection,
				NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__SHARED_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(recordcategory, getInput(),
				NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__RECORD_CATEGORY,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(recordsubcategory, getInput(),
				NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__RECORD_SUB_CATEGORY,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(searchrecord, getInput(),
				NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__SEARCH_RECORD,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// This runs after the bindings, so the combos already show the model values when it checks
		// for empty selections.
		setInitialData();
	}

	private void setInitialData() {
		// If any one of the three selections is empty, all three show the placeholder, including
		// combos that hold a value.
		if ((NSStringUtils.IsNullOrEmpty(NSComboViewerHelper.getSelectedValue(recordcategory)))
				|| (NSStringUtils.IsNullOrEmpty(NSComboViewerHelper.getSelectedValue(recordsubcategory)))
				|| (NSStringUtils.IsNullOrEmpty(NSComboViewerHelper.getSelectedValue(searchrecord)))) {
			recordcategory.getControl().setText(NAME_SELECT);
			recordsubcategory.getControl().setText(NAME_SELECT);
			searchrecord.getControl().setText(NAME_SELECT);
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_SHAREDCONNECTION, true);
		sharedconnection = createPropertyReferenceField(parent, "Property", SHAREDRESOURCE_QNAME);
		// The first CustomComboField child is taken. The listener below uses field without a null
		// check, so the property field must contain such a child.
		Control[] childs = sharedconnection.getChildren();
		for (int i = 0; i < childs.length; i++) {
			if (childs[i] instanceof CustomComboField) {
				field = (CustomComboField) childs[i];
				break;
			}
		}
		 field.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					fillRecordCategory();
				}
			});
			
		 ((NSPropertyReferenceFieldImpl) sharedconnection)
					.addPropertyValueListener(new NSPropertyReferenceFieldImpl.PropertyValuedChangedListener() {
						@Override
						public void propertyValuedChanged() {
							// When the endpoint version changed, only the model is updated on this
							// path. Otherwise the categories are refilled.
							if (isSharedConnChanged()) {
                                EObject obj = getnsVersionEndptEObject();
                                setNSEPModelAttribute(obj);
							}                               
							else
							    {
							    fillRecordCategory();
							    }
						}
					});
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_RECORDCATEGORY, true);
		recordcategory = NSComboViewerHelper.createCustomComboViewer(parent);
		recordcategory.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent e) {
				// Each combo's selection refills only the next combo in the chain; deeper combos
				// keep their old lists.
				fillSubRecordCategory();
			}
		});
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_RECORDSUBCATEGORY, true);
		recordsubcategory = NSComboViewerHelper.createCustomComboViewer(parent);
		recordsubcategory.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent e) {
				fillRecordTypeNames();
			}
		});
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_SEARCHRECORD, true);
		searchrecord = NSComboViewerHelper.createCustomComboViewer(parent);
		searchrecord.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				fillSearchRecord();
			}
		});
		return parent;
	}
	
	abstract protected void fillSearchRecord();

	/**
	 * Search record types are fetched only when both category and subcategory are selected.
	 * Otherwise a null array is passed to setInput.
	 */
	protected void fillRecordTypeNames() {
		try {
			String category = NSComboViewerHelper.getSelectedValue(recordcategory);
			String subCategory = NSComboViewerHelper.getSelectedValue(recordsubcategory);
			String[] searchrecordChoice = null;

			if (NSStringUtils.IsNotNullOrEmpty(category) && NSStringUtils.IsNotNullOrEmpty(subCategory)) {

				INetSuiteSchemaService service = getSchemaService();
				if (service != null) {
					searchrecordChoice = service.getSearchRecordTypes(category, subCategory);
				}
			}

			NSComboViewerHelper.setInput(searchrecord, searchrecordChoice, searchrecordChoice);
		} catch (Exception ex) {
			// Errors are logged and also shown in a dialog, so a failed lookup does not leave the
			// section unreported.
			Logger.getInstance().error(ex, "Error message:" + ex.getMessage());
			showMessage("Error", ex.toString());
		}
	}

	protected void fillRecordCategory() {
		try {
			String[] recordcategoryChoice = null;
			String[] recordcategoryValue = null;
			INetSuiteSchemaService service = getSchemaService();
			if (service != null) {
				// The activity name used by the parser is looked up from the runtime class name of
				// the bound input object.
				String activityName = RecordConstants.INSTANCE.getActivityName(getInput().getClass().getName());
				// The parser runs twice. The copy passed through changeToDisplayName becomes the
				// shown labels, and the unchanged folder names become the stored values.
				recordcategoryChoice = changeToDisplayName(
						ActivityDropDownListParser.newInstance(logger).getFolders(service.getSchemaVersion(), activityName));
				recordcategoryValue = ActivityDropDownListParser.newInstance(logger).getFolders(service.getSchemaVersion(), activityName);
			}

			NSComboViewerHelper.setInput(recordcategory, recordcategoryChoice, recordcategoryValue);

		} catch (Exception ex) {
			Logger.getInstance().error(ex, "Error message:" + ex.getMessage());
			showMessage("Error", ex.toString());
		}
	}

	protected void fillSubRecordCategory() {
		try {
			String[] recordsubcategoryChoice = null;
			String[] recordsubcategoryValue = null;

			// Unlike fillRecordTypeNames, this reads the combo's visible text, not its selected
			// value, and passes it through startWithLowerCase before the lookup.
			String categoryName = NSStringUtils.startWithLowerCase(recordcategory.getControl().getText());
			if (categoryName != null) {
				INetSuiteSchemaService service = getSchemaService();
				if (service != null) {
					String activityName = RecordConstants.INSTANCE.getActivityName(getInput().getClass().getName());
					recordsubcategoryChoice = changeToDisplayName(ActivityDropDownListParser.newInstance(logger).getFiles(
							service.getSchemaVersion(), activityName,categoryName));
					recordsubcategoryValue = ActivityDropDownListParser.newInstance(logger).getFiles(service.getSchemaVersion(), activityName, categoryName);
				}
			}
			// With no category or no service, both arrays stay null when passed to setInput.
			NSComboViewerHelper.setInput(recordsubcategory, recordsubcategoryChoice, recordsubcategoryValue);
		} catch (Exception ex) {
			Logger.getInstance().error(ex, "Error Message:" + ex.getMessage());
			showMessage("Error", ex.toString());
		}
	}

	/**
	 * Resolves the connection from the field's current UI value rather than the bound model, so it
	 * follows edits that are not yet committed. ResolveGV gives the endpoint URL, and NSVersion
	 * derives the endpoint and WSDL versions from it. The WSDL version picks the schema service.
	 * Any exception is logged and turned into null, and every caller treats null as no choices.
	 */
	protected INetSuiteSchemaService getSchemaService() {
		try {
			String currentProperty = ((NSPropertyReferenceFieldImpl) sharedconnection).getUIPropertyValue();
			SearchAbstractObject activity = (SearchAbstractObject) getInput();
			NetSuiteConnection connection = SharedResModelHelper.getInstance()
					.getConnectionFromSharedResource(activity, currentProperty);
			if (connection == null) {
				return null;
			}
			ResolveGV helper = new ResolveGV(connection);
			String endpoint = helper.getEndpointURL();
			NSVersion version = new NSVersion(endpoint);
			// The cached endpoint version is only filled when empty, so a value set by
			// isSharedConnChanged is not overwritten here.
			if(nsEPVersion == null || nsEPVersion.isEmpty())
			setNsEnpointVersion(version.getEndpointVersion());
			String wsdlVersion = version.getWsdlVersion();
			INetSuiteSchemaService m_SchemaService = NetSuiteSchemaServiceFactory.getNSSchemaService(wsdlVersion, logger);

			return m_SchemaService;
		} catch (Exception ex) {
			Logger.getInstance().error(ex, "From getting server side error message"+ ex.getMessage());
			return null;
		}
	}

	protected void showMessage(final String title, final String msg) {
		// syncExec runs the dialog on the UI thread and blocks the calling thread until it closes.
		// The dialog has no parent shell.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				MessageDialog.openInformation(null, title, msg);
			}

		});
	}

	public PropertyField createPropertyReferenceField(Composite parent, String propertyType, QName propertyOfType) {
		PropertyField propertyReferenceField = new NSPropertyReferenceFieldImpl(parent, propertyType, propertyOfType);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		propertyReferenceField.setLayoutData(gd);

		return propertyReferenceField;
	}

	protected String[] changeToDisplayName(String[] values) {
		// Null or empty input returns null, not an empty array, so the combos receive null.
		if ((values == null) || (values.length == 0)) {
			return null;
		}
		String[] choises = new String[values.length];
		int i = 0;
		for (String value : values) {
			choises[i] = NSStringUtils.startWithUpperCase(value);
			i++;
		}

		return choises;
	}
	
	/**
	 * Returns true when the model has no endpoint version yet, or when the connection's version
	 * differs from it ignoring case; in both cases the new version is cached first. For example, a
	 * model version "A" against a connection version "a" counts as unchanged. An empty UI value, a
	 * missing connection or any exception gives false.
	 */
	protected boolean isSharedConnChanged() {
		boolean result = false;
        try {
            String currentProperty = ((NSPropertyReferenceFieldImpl)sharedconnection).getUIPropertyValue();
            if ((currentProperty == null) || (currentProperty.isEmpty())) {
            return result;
            }
            SearchAbstractObject activity = (SearchAbstractObject)getInput();
            NetSuiteConnection connection = SharedResModelHelper.getInstance().getConnectionFromSharedResource(activity,currentProperty);
            if (connection == null) {
            return result;
            }
            ResolveGV helper = new ResolveGV(connection);
            String newVersion = helper.getEndpointVersion();
            if ((activity.getEndpointVersion() == null) || (activity.getEndpointVersion().isEmpty())) {
            setNsEnpointVersion(newVersion);
            result = true;
            return result;
            }
            if (newVersion.equalsIgnoreCase(activity.getEndpointVersion())) {
            return result;
            }
            setNsEnpointVersion(newVersion);
            result = true;
            return result;
        }
	 catch (Exception ex) {
            logger.error(ex, ex.toString());
     }
     return result;
}

	/**
	 * Returns the input only when it is a SearchAbstractObject and not an AbstractObject. An
	 * AbstractObject input yields null, which setNSEPModelAttribute ignores.
	 */
	private EObject getnsVersionEndptEObject() {
        EObject activity = getInput();
        SearchAbstractObject searchObj = null;
        if (activity instanceof AbstractObject) {
        AbstractObject object = (AbstractObject)activity;
        }else if (activity instanceof SearchAbstractObject) {
            searchObj = (SearchAbstractObject)activity;
            }
        return searchObj; 
    }
     
    /**
     * The write runs as a RecordingCommand on the element's editing domain, so the model change
     * happens inside a write transaction on the command stack. The element must be a
     * SearchAbstractObject.
     */
    public void setNSEPModelAttribute(EObject element) {
        if (element == null) {
            return;
        }
        final SearchAbstractObject obj = (SearchAbstractObject)element;
        TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
        domain.getCommandStack().execute(new RecordingCommand(domain){
        protected void doExecute() {
        // nsEPVersion is read when the command runs, not when it is created.
        obj.setEndpointVersion(nsEPVersion);
        nsEndpointVersion.getParent().layout(true);
        }
        });
        
    }
}
