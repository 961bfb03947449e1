/*
 * Handles a click on an entity row in a batch activity's property section. It takes the entity
 * logical name from the clicked table item and closes any open customization dialog. It then
 * resolves and validates the shared Dynamics CRM REST connection and loads the entity's attribute
 * metadata, either from a per-server cache file or by downloading and saving it.
 * CustomizeAttributesUtil tailors that metadata to the selected HTTP method; the result is kept in
 * customAttributeMap and pushed into the input or delete table through
 * BatchEntityAttributeSelection. Failures are logged and shown in a popup tip.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntitySchemaUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The constructor used decides which widget fields are set; every field a constructor does not
 * take stays null.
 */
public class BatchBuildSchemaAdapter extends SelectionAdapter {
	/**
	 * Holds the resolved form of the shared connection; it is reassigned on each run of
	 * widgetSelected that gets past the connection lookup, and is null before that.
	 */
	DynamicCRMRestConnection connection;

	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	protected Shell parent;

	public Object[] selectedCRMEntityInputMetadataArray;

	private Shell schemaCustomizationDialog;

	private Text selectField;
	private boolean isForExpand;
	private String entityLogicalName;
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private TableViewer delattrcombobox;
	private ComboViewer httpmethod;
	/**
	 * Null until widgetSelected gets as far as customize(); each later run that reaches that call
	 * replaces it.
	 */
	private Map<String, CRMEntityAttributesMetadata> customAttributeMap;
	private Button addButton;
	private Button saveEditBtn;
	private Button cancelEditBtn;
	/**
	 * When true, the next selection downloads fresh metadata even if a cache file exists;
	 * widgetSelected clears it only after the table update succeeds.
	 */
	private boolean forceRefresh;
	public static int counter = 0;

	public BatchBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
	}

	public BatchBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog, Text selectField, boolean isForExpand) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.selectField = selectField;
		this.isForExpand = isForExpand;
	}

	public BatchBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog, CheckboxTableViewer inputAttributesTableViewer, CheckboxTableViewer outputAttributesTableViewer) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.outputAttributesTableViewer = outputAttributesTableViewer;

	}

	public BatchBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog, CheckboxTableViewer inputAttributesTableViewer, CheckboxTableViewer outputAttributesTableViewer, TableViewer delattrcombobox, ComboViewer httpmethod) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.outputAttributesTableViewer = outputAttributesTableViewer;
		this.delattrcombobox = delattrcombobox;
		this.httpmethod = httpmethod;

	}

	/**
	 * Only this constructor sets addButton, saveEditBtn and cancelEditBtn, which widgetSelected
	 * reads at its end; the output table viewer stays null.
	 */
	public BatchBuildSchemaAdapter(Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, Shell schemaCustomizationDialog, CheckboxTableViewer inputAttributesTableViewer, TableViewer delattrcombobox, ComboViewer httpmethod, Button addButton, Button saveEditBtn,
			Button cancelEditBtn) {
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.delattrcombobox = delattrcombobox;
		this.httpmethod = httpmethod;
		this.addButton = addButton;
		this.saveEditBtn = saveEditBtn;
		this.cancelEditBtn = cancelEditBtn;

	}

	public String getEntityLogicalName() {
		return entityLogicalName;
	}

	public void setEntityLogicalName(String entityLogicalName) {
		this.entityLogicalName = entityLogicalName;
	}

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	/**
	 * Requires httpmethod from a constructor that takes it; otherwise this throws. Returns "" when
	 * the selection is null or empty.
	 */
	public String getHTTPMethod() {

		IStructuredSelection selectMethod = (IStructuredSelection) httpmethod.getSelection();
		String text = "";
		if (selectMethod != null && !selectMethod.isEmpty()) {
			text = selectMethod.getFirstElement().toString();
		}

		return text;

	}

	/**
	 * @return the customAttributeMap
	 */
	public Map<String, CRMEntityAttributesMetadata> getCustomAttributeMap() {
		return customAttributeMap;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Selection events that carry no item do nothing.
		if (e.item != null) {
			TableItem item = (TableItem) e.item;
			// A null item text keeps the previous entity name, for example one given through
			// setEntityLogicalName.
			if (item.getText() != null) {
				entityLogicalName = item.getText();
			}

			int max = 100;
			// The progress bar is opened only when no connection is found; on an exception it is
			// handed to popupTip instead.
			final CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);
			try {
				// syncExec blocks until the UI thread has closed the dialog, so the dialog is gone
				// before the slow fetch starts.
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						if (schemaCustomizationDialog != null) {

							schemaCustomizationDialog.close();
						}

					}
				});

				// The section input must be an AbstractDynamicsCRMRestObject; any other type
				// throws here, and the catch below reports it.
				AbstractDynamicsCRMRestObject abstractDynamicsCRMObject = (AbstractDynamicsCRMRestObject) abstractBWTransactionalSection.getInput();

				DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(abstractDynamicsCRMObject, abstractDynamicsCRMObject.getDynamicscrmRestConnection());

				// Without a shared connection the bar is driven straight to 100 and closed, and an
				// information dialog is shown; the tables and forceRefresh are left untouched.
				if (dynamicsCRMRestConnection == null) {

					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {

							cRMProgressBar.open();
							cRMProgressBar.progressBar.setSelection(100);
							cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
							cRMProgressBar.shell.close();

							MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Getting configuration information failed,please selected a shared resource");
						}

					});

					return;

				}
				connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);

				// Any exception thrown while validating is reported by the catch below.
				DynamicCRMRestConnectionValidator.validate(connection, "buildschemapurpose");

				String crmEntityLogicName = entityLogicalName;

				// The URL is trimmed before parsing; a malformed URL throws MalformedURLException,
				// which is reported like any other failure.
				URL serviceURL = new URL(connection.getServiceRootURL().trim());
				String pluginHome = EnvHelper.getPluginHome();

				String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + connection.getServerType() + File.separatorChar + serviceURL.getHost() + File.separatorChar;

				// Empty segments are skipped. For example, the path "/api/data/" splits into "",
				// "api", "data", so the cache directory ends in api, then data, each followed by a
				// separator.
				String[] pathArray = serviceURL.getPath().split("/");
				for (String temppath : pathArray) {
					if (!"".equals(temppath)) {
						targetPathTemp = targetPathTemp + temppath + File.separatorChar;
					}
				}

				// The file name is built from the entity logical name, so every entity gets its
				// own cache file under the server's directory.
				targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-" + crmEntityLogicName + ".xml";

				String targetPath = targetPathTemp;

				Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;

				// The cache is read only when all three conditions hold; an open customization
				// dialog or a forced refresh always downloads and overwrites the file.
				if (new File(targetPath).exists() && schemaCustomizationDialog == null && !isForceRefresh()) {
					cRMEntityAttributesMetadataMap = EntitySchemaUtil.readFromFile(targetPath);
				} else {
					cRMEntityAttributesMetadataMap = EntitySchemaUtil.downloadAndSave(connection, crmEntityLogicName, targetPath);
				}

				CustomizeAttributesUtil customizeAttributesUtil = new CustomizeAttributesUtil(cRMEntityAttributesMetadataMap, abstractDynamicsCRMObject, isForExpand);
				// An empty method selection makes getFirstElement return null, so toString throws
				// and the failure is reported through the catch.
				customizeAttributesUtil.setHttpMethod(((IStructuredSelection) httpmethod.getSelection()).getFirstElement().toString());
				customAttributeMap = customizeAttributesUtil.customize();
				IStructuredSelection selection = (IStructuredSelection) httpmethod.getSelection();

				// The same selected method decides whether the input table or the delete table is
				// filled.
				BatchEntityAttributeSelection window = new BatchEntityAttributeSelection(customizeAttributesUtil, inputAttributesTableViewer, delattrcombobox, selection.getFirstElement().toString());

				window.update();

				// Cleared only after a successful update, so a failed forced refresh downloads
				// again on the next click.
				setForceRefresh(false);

				// The add button is hidden while both edit buttons are showing, which is while a
				// row is being edited.
				if (saveEditBtn.isVisible() && cancelEditBtn.isVisible()) {
					addButton.setVisible(false);
				} else {
					addButton.setVisible(true);
				}

			} catch (Exception ex) {
				Logger.getInstance().error(ex, ex.getMessage());

				String message = null;
				if (ex instanceof FileNotFoundException) {
					// FileNotFoundException and UnknownHostException carry the missing path or
					// host name as their message, so a suffix is added to make it readable.
					message = ex.getMessage() + " is not able to found";
				} else if (ex instanceof UnknownHostException) {
					message = ex.getMessage() + " is unknown host";
				} else {
					message = ex.getMessage();
				}

				// Exceptions with no message, such as a NullPointerException, fall back to
				// toString, which at least names the exception class.
				message = (message == null) ? ex.toString() : message;

				// The popup reuses the progress bar and drives it to 100 before showing the
				// message.
				DesignUtil.popupTip(parent, cRMProgressBar, 100, message);

			}
		}

	}

}
