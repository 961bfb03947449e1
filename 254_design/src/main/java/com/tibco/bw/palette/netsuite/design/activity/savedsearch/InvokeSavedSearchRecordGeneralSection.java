/*
 * Builds the general property section for the saved-search activity by adding four controls to the
 * inherited search controls: an editable saved-search combo with a fetch button, a page-size
 * spinner and an endpoint-version text. Fetching reads the selected search record and the chosen
 * connection shared resource, builds login details, calls a saved-search service and fills the
 * combo with sorted "name--internalId" entries parsed from the SOAP response. The overridden fill
 * methods reload search record types from the schema service for the chosen category and
 * subcategory, and empty the saved-search list when a search record is picked. initBindings uses
 * fields that doCreateControl creates, so it relies on that method having run first.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.netsuite.design.Messages;
import com.tibco.bw.palette.netsuite.design.activity.SearchActivityGeneralSection;
import com.tibco.bw.palette.netsuite.design.field.NSComboViewerHelper;
import com.tibco.bw.palette.netsuite.design.field.NSPropertyReferenceFieldImpl;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPMessage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InvokeSavedSearchRecordGeneralSection extends
SearchActivityGeneralSection {
	
	/**
	 * Editable combo listing saved searches; savedsearchesSBF wraps it so the value can be bound
	 * to the model or to a property.
	 */
	private CustomComboViewer savedsearches;
	private AttributeBindingField savedsearchesSBF;

	private Spinner pagesize;
	private AttributeBindingField pagesizeSBF;

	private Button fetchsavedsearches;

	/**
	 * The model class that this section edits.
	 */
	protected Class<?> getModelClass() {
		return InvokeSavedSearchRecord.class;
	}

	protected void initBindings() {
		super.initBindings();
		getBindingManager().bind(savedsearchesSBF,
				NetsuitePackage.Literals.INVOKE_SAVED_SEARCH_RECORD__SAVED_SEARCHES,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				new UpdateValueStrategy() {
			// Seeds the combo with the stored model value when it has at most one item, so a saved
			// value still shows before any fetch; for example, an empty combo and a model value of
			// "Open Orders--42" give the single item "Open Orders--42". Null or empty values are
			// not seeded.
			protected IStatus doSet(IObservableValue observableValue,
					Object newValue) {

				if (savedsearches.getControl().getItemCount() <= 1) {
					if (newValue != null && newValue.toString().length() > 0) {
						String[] items = new String[] { newValue.toString() };
						NSComboViewerHelper.setInput(savedsearches, items,
								items);
					}

				}
				return super.doSet(observableValue, newValue);
			}

		});
		getBindingManager().bind(pagesizeSBF, getInput(), NetsuitePackage.Literals.INVOKE_SAVED_SEARCH_RECORD__PAGE_SIZE);
		
		// The endpoint-version text is bound to the endpoint version on SearchAbstractObject, with
		// only a target-to-model strategy given.
		getBindingManager().bind(nsEndpointVersion, NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__ENDPOINT_VERSION, getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
	}

	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.INVOKESAVEDSEARCHRECORD_SAVEDSEARCHES, true);
		// Holds the combo and the fetch button side by side in a two-column grid with no outer
		// margins.
		Composite savedsearchescomposite = new Composite(parent, 8388608);
		savedsearchescomposite.setBackground(parent.getBackground());
		GridData griddata2 = new GridData(GridData.FILL_HORIZONTAL);
		griddata2.grabExcessVerticalSpace = true;
		griddata2.grabExcessHorizontalSpace = true;

		savedsearchescomposite.setLayoutData(griddata2);
		GridLayout gridlayout = new GridLayout(2, false);
		gridlayout.marginWidth = 0;
		gridlayout.marginHeight = 0;
		gridlayout.horizontalSpacing = 10;
		savedsearchescomposite.setLayout(gridlayout);

		savedsearches = NSComboViewerHelper.createCustomComboViewer(savedsearchescomposite);
		savedsearches.getControl().setEditable(true);
		savedsearchesSBF = BWFieldFactory.getInstance().createAttributeBindingField(
						savedsearchescomposite, savedsearches.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		fetchsavedsearches = BWFieldFactory.getInstance().createButton(
				savedsearchescomposite, "Fetch Saved Searches",
				"Fetch Saved Searches", null);
		// The button only starts the fetch; the work runs in fetchSavedSearchs on the UI thread.
		fetchsavedsearches.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fetchSavedSearchs();
			}
		});

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.INVOKESAVEDSEARCHRECORD_PAGESIZE, true);
		pagesize = BWFieldFactory.getInstance().createSpinner(
				parent, 0, SWT.BORDER);
		pagesizeSBF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, pagesize,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// A label with no text sits in front of the endpoint-version field.
		BWFieldFactory.getInstance().createLabel(parent, "", false);
		nsEndpointVersion = NSComboViewerHelper.createText(parent);
		return root;
	}

	/**
	 * Returns the text after the first " -- " separator, trimmed, so "Administrator -- 3" gives
	 * "3"; without the separator the whole value is trimmed, and null gives an empty string.
	 */
	private String getRoleId(String loginRole) {
		if (loginRole == null) {
			return "";
		} else if (loginRole.indexOf(" -- ") != -1) {
			loginRole = loginRole.substring(loginRole.indexOf(" -- ") + 4);
		}
		return loginRole.trim();
	}

	protected void fetchSavedSearchs() {
		// The button stays disabled with a waiting label during the call; every exit path below
		// restores its text and enabled state.
		fetchsavedsearches.setEnabled(false);
		fetchsavedsearches.setText("Waiting.....");
		String searchRecordValue = NSComboViewerHelper.getSelectedValue(searchrecord);
		// A search record must be selected first, because the search type sent to the service is
		// derived from it.
		if (searchRecordValue == null || String.valueOf(searchRecordValue).trim().equals("")) {
			showMessage("Message", "please select a Search Record!");
			fetchsavedsearches.setText("Fetch Saved Searches");
			fetchsavedsearches.setEnabled(true);
			return;
		}
		
		try {
			String currentProperty = ((NSPropertyReferenceFieldImpl) sharedconnection).getUIPropertyValue();

			SearchAbstractObject activity = (SearchAbstractObject) getInput();
			
			NetSuiteConnection connection = SharedResModelHelper.getInstance().getConnectionFromSharedResource(
					activity, currentProperty);
			
			// A missing connection ends the fetch with no message shown.
			if (connection == null) {
				fetchsavedsearches.setEnabled(true);
				fetchsavedsearches.setText("Fetch Saved Searches");
				return;
			}
			final ResolveGV helper = new ResolveGV(connection);

			String email = helper.getLoginEmail();
			String password = helper.getLoginPassword();
			String account = helper.getLoginAccount();
			String loginRole = getRoleId(helper.getLoginRole());
			String endpoint = helper.getEndpointURL();
			String applicationId = helper.getApplicationId();
			String authenticationType = connection.getAuthenticationType();
			// Credentials are the default; token-based auth is used only when the connection's
			// type matches the TOKEN_BASED name, ignoring case.
			AuthType authType = AuthType.CREDENTIALS;
			if (authenticationType != null && authenticationType.length() != 0
					&& authenticationType.equalsIgnoreCase(AuthType.TOKEN_BASED.getName())) {
				authType = AuthType.TOKEN_BASED;
			}
			final String consumerKey = helper.getConsumerKey();
			final String consumerSecret = helper.getConsumerSecret();
			final String tokenKey = helper.getTokenKey();
			final String tokenSecret = helper.getTokenSecret();

			NSVersion version = new NSVersion(endpoint);
			NSPassport nsPassport = new NSPassport();
			nsPassport.setApplicataionId(applicationId);
			nsPassport.setConsumerKey(consumerKey);
			nsPassport.setConsumerSecret(consumerSecret);
			nsPassport.setTokenKey(tokenKey);
			nsPassport.setTokenSecret(tokenSecret);
			nsPassport.setEndpointURL(endpoint);
			nsPassport.setAccount(account);
			nsPassport.setEmail(email);
			nsPassport.setPassword(password);
			nsPassport.setRole(loginRole);
			nsPassport.setVersion(version);
			nsPassport.setAuthType(authType);
			
			// Removes "SearchAdvanced" from the record name before startWithLowerCase, so
			// "TransactionSearchAdvanced" becomes "Transaction" before that call.
			String searchType = NSStringUtils.startWithLowerCase(searchRecordValue.toString().replace("SearchAdvanced", ""));
			// The service builds its request with the message and core namespaces that the schema
			// service reports.
			String messageNameSpace  =  getSchemaService().getWSDLMessageNS();
			String coreNameSpace = getSchemaService().getXSDFileNameSpace("platform", "core");
			
			GetSavedSearchService savedSearchService = new GetSavedSearchService(nsPassport,messageNameSpace,coreNameSpace);
			SOAPMessage message = savedSearchService.invoke(searchType);

			SOAPBody responseBody = message.getSOAPBody();
			// The response is read two element levels below the body, and only children named
			// recordRefList are used.
			NodeList nodeList = responseBody.getFirstChild().getFirstChild().getChildNodes();
			List<String> choices = new ArrayList<String>();
			
			if(nodeList !=  null){
				for(int i = 0; i<nodeList.getLength();i++){
					Node node = nodeList.item(i);
					if(node.getLocalName().equalsIgnoreCase("recordRefList")){
						NodeList recordRefs =  node.getChildNodes();
						for(int j =0 ; j<recordRefs.getLength() ; j++){
							Node recordRef = recordRefs.item(j);
							// Each entry joins the text of the record ref's first child's first
							// child with its internalId attribute, so a search named "Open Orders"
							// with id 42 becomes "Open Orders--42".
							String value = new StringBuilder(String.valueOf(recordRef.getFirstChild().getFirstChild().getTextContent())).append("--").
							append(recordRef.getAttributes().getNamedItem("internalId").getNodeValue()).toString();
							choices.add(value);
						}
					}
				}
			}
			// Natural String order is used, which is case-sensitive; the sorted list replaces all
			// current combo items.
			java.util.Collections.sort(choices);
			String[] savedsearchesChoice = new String[choices.size()];
			savedsearchesChoice = choices.toArray(savedsearchesChoice);
			NSComboViewerHelper.setInput(savedsearches, savedsearchesChoice, savedsearchesChoice);
			fetchsavedsearches.setEnabled(true);
			fetchsavedsearches.setText("Fetch Saved Searches");
		} catch (Exception e) {
			Logger.getInstance().error(e, "Fetch SavedSearch Error . " +e);
			showMessage("Message", "Fetch SavedSearch Error");
			fetchsavedsearches.setEnabled(true);
			fetchsavedsearches.setText("Fetch Saved Searches");
		}
	}
	
	@Override
	protected void fillRecordTypeNames() {
		try {
			String [] searchrecordChoice = null;
			String category = NSComboViewerHelper.getSelectedValue(recordcategory);
			String subCategory = NSComboViewerHelper.getSelectedValue(recordsubcategory);
			if(NSStringUtils.IsNotNullOrEmpty(category) && NSStringUtils.IsNotNullOrEmpty(subCategory)){
				INetSuiteSchemaService service = getSchemaService();
				if(service != null){
					searchrecordChoice = service.getAdvancedSearchRecordTypes(category, subCategory);
				}
			}
			NSComboViewerHelper.setInput(searchrecord, searchrecordChoice,
					searchrecordChoice);
		} catch (Exception ex) {
			// Errors are both logged and shown to the user with the exception text.
			Logger.getInstance().error(ex, ex.getMessage());
			showMessage("Error", ex.toString());
		}
	}
	
	@Override
	protected void fillSearchRecord() {
		String searchrecordValue = NSComboViewerHelper.getSelectedValue(searchrecord);
		String [] value = new String[0];
		if(!searchrecordValue.equals("")){
			NSComboViewerHelper.setInput(savedsearches, value,
					value);
		}
	}

}
