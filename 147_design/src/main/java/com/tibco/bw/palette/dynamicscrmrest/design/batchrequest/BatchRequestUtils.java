/*
 * Static helpers for the batch request builder dialog. They create the modal shell, the HTTP
 * method and upsert restriction combo boxes, buttons, and table settings, each at fixed pixel
 * bounds. getEntitiesList loads the CRM entity list for a connection. It resolves and validates
 * the connection, then derives a cache file path from the plugin home, server type, and service
 * root URL host and path. It reads the entities from that file, or downloads them when the file is
 * missing or a refresh is requested.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class BatchRequestUtils {

	/**
	 * Returns a title-bar, application-modal child of root's shell, placed at (50,10) with size
	 * 1300x1000. It is not opened here, so the caller must add its controls and open it.
	 */
	public static Shell getBatchBuilderShell(Composite root) {

		Rectangle dialogBounds = new Rectangle(50, 10, 1300, 1000);

		Shell schemaCustomizationDialog = new Shell(root.getShell(),
				SWT.TITLE | SWT.APPLICATION_MODAL);
		schemaCustomizationDialog.setEnabled(true);
		schemaCustomizationDialog.setTouchEnabled(true);
		schemaCustomizationDialog.setImage(null);
		schemaCustomizationDialog.setBounds(dialogBounds);
		schemaCustomizationDialog.setText("Batch Request Builder");

		return schemaCustomizationDialog;

	}

	public static List<CRMEntity> getEntitiesList(
			final DynamicCRMRestConnection dynamicsCRMRestConnection,
			boolean isRefresh) throws DynamicsCRMRestException,
			MalformedURLException {
		List<CRMEntity> crmEntites = null;
		DynamicCRMRestConnection connection = DesignUtil
				.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
		DynamicCRMRestConnectionValidator.validate(connection,
				"fetchentitypurpose");
		// The service root URL is trimmed first. A value that still does not parse raises
		// MalformedURLException out of this method.
		URL orgnizationserviceURL = new URL(connection.getServiceRootURL()
				.trim());
		String pluginHome = EnvHelper.getPluginHome();

		// No separator is inserted after the plugin home value. For example, host h with URL path
		// "/a/b/" gives
		// <pluginHome>Dynamics-CRM-Rest-Entity-Cache/<serverType>/h/a/b/Dynamics-CRM-Rest-Entities.xml.
		String targetPathTemp = pluginHome + "Dynamics-CRM-Rest-Entity-Cache"
				+ File.separatorChar + connection.getServerType()
				+ File.separatorChar + orgnizationserviceURL.getHost()
				+ File.separatorChar;
		
		// Splitting "/a//b" on "/" yields empty strings for the leading and doubled slashes.
		// Skipping them keeps empty directory names out of the path.
		for (String temppath : orgnizationserviceURL.getPath().split("/")) {
			if (!"".equals(temppath)) {
				targetPathTemp = targetPathTemp + temppath + File.separatorChar;
			}
		}
		targetPathTemp = targetPathTemp + "Dynamics-CRM-Rest-Entities.xml";
		final String targetPath = targetPathTemp;
		// The cached file is read only when it exists and isRefresh is false. A refresh always
		// takes the download branch, even if the file is present.
		if (new File(targetPath).exists() && !isRefresh) {
			crmEntites = EntityListMetadataUtil.readFromFile(connection,
					targetPath);
		} else {
			crmEntites = EntityListMetadataUtil.downloadAndSaveToFile(
					connection, targetPath);
		}
		return crmEntites;
	}

	/**
	 * Read-only drop-down offering DELETE, UPDATE and CREATE. Unlike the upsert combo, it starts
	 * with no selection, so callers must handle an empty selection.
	 */
	public static ComboViewer getHttpMethodComboBox(Shell schemaCustomizationDialog) {
		Rectangle firstcolumnBounds = new Rectangle(70, 65, 160, 30);
		ComboViewer httpMethodcomboBox = new ComboViewer(schemaCustomizationDialog, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		httpMethodcomboBox.getControl().setBounds(firstcolumnBounds);
		httpMethodcomboBox.setContentProvider(new ArrayContentProvider());
		httpMethodcomboBox.setInput(new String[] { "DELETE", "UPDATE", "CREATE" });
		httpMethodcomboBox.getControl().setEnabled(true);
		
		return httpMethodcomboBox;
	}

	public static ComboViewer getUpsertRestrictionsComboBox(Shell schemaCustomizationDialog) {
		Rectangle upsertRestrictcolumnBounds = new Rectangle(70, 130, 170, 30);
		ComboViewer upsertRestrictionscomboBox = new ComboViewer(schemaCustomizationDialog, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		upsertRestrictionscomboBox.getControl().setBounds(upsertRestrictcolumnBounds);
		upsertRestrictionscomboBox.setContentProvider(new ArrayContentProvider());
		upsertRestrictionscomboBox.setInput(new String[] { "NONE", "PREVENT CREATE", "PREVENT UPDATE" });
		// NONE is preselected, so the restriction has a value before the user picks one.
		upsertRestrictionscomboBox.setSelection(new StructuredSelection("NONE"));
		upsertRestrictionscomboBox.getControl().setEnabled(true);
		
		return upsertRestrictionscomboBox;
	}
	
	/**
	 * Creates a push button that starts hidden. The caller must call setVisible(true) to show it.
	 */
	public static Button createButton(Shell schemaCustomizationDialog, String buttonName,
			Rectangle buttonBounds, Font boldFont) {
		Button buttonObject = null;
		
		buttonObject = new Button(schemaCustomizationDialog, SWT.NONE);
		buttonObject.setBounds(buttonBounds);
		buttonObject.setText(buttonName);
		buttonObject.setFont(boldFont);
		buttonObject.setVisible(false);
		
		return buttonObject;
	}
	
	/**
	 * Same as createButton, but the button is an SWT.TOGGLE that keeps a pressed or unpressed
	 * state. It also starts hidden.
	 */
	public static Button createAttributesButton(Shell schemaCustomizationDialog, String buttonName,
			Rectangle buttonBounds, Font boldFont) {
		Button buttonObject = null;
		
		buttonObject = new Button(schemaCustomizationDialog, SWT.TOGGLE);
		buttonObject.setBounds(buttonBounds);
		buttonObject.setText(buttonName);
		buttonObject.setFont(boldFont);
		buttonObject.setVisible(false);
		
		return buttonObject;
	}
	
	/**
	 * Configures the table owned by the viewer in place and returns it. Visibility is set from
	 * isTableVisible, which lets the dialog build tables hidden and reveal them later.
	 */
	public static Table getAttributesTable(TableViewer attributesTableViewer, 
			Rectangle tableBounds, boolean isLinesVisible, boolean isHeaderVisible, boolean isTableVisible) {
		Table attributesTable = null;
		
		attributesTable = attributesTableViewer.getTable();
		attributesTable.setBounds(tableBounds);		
		attributesTable.setLinesVisible(isLinesVisible);
		attributesTable.setHeaderVisible(isHeaderVisible);
		attributesTable.setVisible(isTableVisible);
 
		return attributesTable;
	}

	/**
	 * Configures the viewer column's SWT column in place (alignment, resizing, width in pixels,
	 * header text) and returns it.
	 */
	public static TableColumn getTableColumn(TableViewerColumn tableViewerColumn, int alignment , boolean isResizable, int width, String text) {
		TableColumn column = null;
		
		column = tableViewerColumn.getColumn();
		column.setAlignment(alignment);
		column.setResizable(isResizable);
		column.setWidth(width);		
		column.setText(text);	

		return column;
	}
	
}
