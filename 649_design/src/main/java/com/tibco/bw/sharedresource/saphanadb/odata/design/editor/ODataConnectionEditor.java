/*
 * Builds a two-page editor for an OData connection that downloads the service's $metadata
 * document, turns its entity sets into model Entity and Property objects, and shows them in the
 * schema page's tree. Selecting the schema page calls setTreeViewerInput, which runs fetchMetadata
 * (an HTTP GET with Basic credentials, parsed by Olingo into the edm field) and then
 * fetchEntityList over that edm. It then deletes cached per-entity XSD files whose entity is gone
 * and prunes the downloaded entity names to match the XSDs that remain. Model changes go through
 * recording commands on the working copy's transactional editing domain.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.editor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.saphanadb.odata.design.ODataConnectionUIPlugin;
import com.tibco.bw.sharedresource.saphanadb.odata.design.page.ODataConfigurationPage;
import com.tibco.bw.sharedresource.saphanadb.odata.design.page.ODataSchemaPage;
import com.tibco.bw.sharedresource.saphanadb.odata.design.util.Utils;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmFacets;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.core.edm.provider.EdmPropertyImplProv;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.PartInitException;

/**
 * Keeps the last fetched Edm and the entity list built from it between page switches; edm stays
 * null until a fetch returns a model.
 */
public class ODataConnectionEditor extends AbstractSREditor {

	/**
	 * EDM entity which is returned by metadata request.
	 */
	private Edm edm;

	/**
	 * EDM entity to Entity mapping.
	 */
	private List<Entity> entityList;

	/**
	 * Configuration Page
	 */
	private ODataConfigurationPage configPage;

	/**
	 * Schema Page
	 */
	private ODataSchemaPage schemaPage;

	/**
	 * This is for implementing the editor part.
	 */
	protected void addPages() {
		// Pages are added in this order, so the configuration page comes first and the schema page
		// second; a PartInitException from either is logged and rethrown unchecked, so the editor
		// does not open.
		try {
			/**
			 * First page configPage
			 */
			configPage = new ODataConfigurationPage(this);
			addPage(configPage);

			/**
			 * Second page schemaPage
			 */
			schemaPage = new ODataSchemaPage(this);
			addPage(schemaPage);

			/**
			 * Add PageChangedListener for schemaPage. When schemaPage is
			 * selected, the tree will be filled.
			 */
			IPageChangedListener pageChangedListener = new IPageChangedListener() {
				// Runs on every switch to the schema page and always passes true, so each visit
				// sends a new metadata request instead of reusing the cached edm.
				public void pageChanged(final PageChangedEvent event) {
					Object obj = event.getSelectedPage();
					if (obj instanceof ODataSchemaPage) {
						setTreeViewerInput(true);
					}
				}
			};

			/**
			 * 
			 * Register pageChangedListener
			 *
			 */
			this.addPageChangedListener(pageChangedListener);

		} catch (PartInitException e) {
			ODataConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,
					"com.tibco.bw.sharedresource.saphanadb.odata.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

	/*
	 * This is fetching the metadata from sap hana db odata url.
	 */
	public Edm fetchMetadata() throws Exception {

		// A missing model configuration is reported as the same metadata failure as a bad URL or
		// bad credentials.
		SapHanaDbOData sapHanaDbOData = getSapHanaDbODataModel();
		if (sapHanaDbOData == null) {
			throw new Exception("Failed to retrieve metadata, please check URL / username / password");
		}

		/**
		 * Check URL field is empty.
		 */
		String url = sapHanaDbOData.getUrl();

		/**
		 * If the URL field is empty, the module property is used; if that is
		 * empty too, an error dialog is shown to the user.
		 */
		if (url == null || "".equals(url)) {
			// The value falls back to the module property named after the model's url attribute.
			url = Utils.getModulePropertyValue(sapHanaDbOData,
					SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__URL.getName(), false);
			if (url == null || "".equals(url)) {
				// Returning null instead of throwing lets setTreeViewerInput clear the tree
				// without showing a second error dialog.
				MessageDialog.openError(schemaPage.getManagedForm().getForm().getShell(), "Empty Field",
						"Please specify URL field.");
				return null;
			}
		}

		/**
		 * Check user name field is empty
		 */
		String userName = sapHanaDbOData.getUsername();

		/**
		 * If the user name field is empty, the module property is used; if
		 * that is empty too, an error dialog is shown to the user.
		 */
		if (userName == null || "".equals(userName)) {
			userName = Utils.getModulePropertyValue(sapHanaDbOData,
					SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__USERNAME.getName(), false);
			if (userName == null || "".equals(userName)) {
				MessageDialog.openError(schemaPage.getManagedForm().getForm().getShell(), "Empty Field",
						"Please specify user name field.");
				return null;
			}
		}

		/**
		 * Check password field is empty
		 */
		String password = sapHanaDbOData.getPassword();

		/**
		 * If the password field is empty, the module property is used; if that
		 * is empty too, an error dialog is shown to the user.
		 */
		if (password == null || "".equals(password)) {

			// A module-property password is used as returned, while a password typed into the
			// model goes through getDecryptedPassword in the else branch.
			password = Utils.getModulePropertyValue(sapHanaDbOData,
					SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__PASSWORD.getName(), true);

			if (password == null || "".equals(password)) {
				MessageDialog.openError(schemaPage.getManagedForm().getForm().getShell(), "Empty Field",
						"Please specify password field.");
				return null;
			}

		} else {

			/**
			 * Get decrypted password from obfuscated password.
			 */
			password = getDecryptedPassword(password);

		}

		/**
		 * Check if url string ends with "/".
		 */
		if (url.endsWith("/")) {
			// A base ending in /svc/ becomes /svc/$metadata, and a base ending in /svc gets the
			// slash added first, so both forms request the same document.
			url += "$metadata";
		} else {
			url += "/" + "$metadata";
		}

		URL u = new URL(url);
		HttpURLConnection con = (HttpURLConnection) u.openConnection();
		con.setRequestProperty("Accept", "application/xml");
		// The header value is the Base64 form of "user:password" built by getAuthorizationValue.
		con.setRequestProperty("Authorization", "Basic " + getAuthorizationValue(userName, password));
		con.setRequestMethod("GET");

		// Reading the response code sends the request; any status other than 200 throws, and
		// setTreeViewerInput turns that into a generic error dialog.
		int responseCode = con.getResponseCode();
		if (responseCode != 200) {
			throw new Exception("Failed to retrieve metadata, received HTTP Response Code : " + responseCode);
		}

		// The try-with-resources block closes the stream before the finally block disconnects the
		// connection.
		try (InputStream in = con.getInputStream()) {
			Edm edm = EntityProvider.readMetadata(in, false);

			return edm;
		} finally {
			con.disconnect();
		}
	}

	/**
	 * Reads the edm field, not a parameter, so a fetched Edm must be stored first. A null edm or
	 * any failure while walking it ends in the generic "Failed to fetch entity list" exception,
	 * with no cause attached.
	 */
	public List<Entity> fetchEntityList() throws Exception {

		List<Entity> entityList = new ArrayList<Entity>();

		try {

			EdmEntityContainer edmEntityContainer = edm.getDefaultEntityContainer();
			List<EdmEntitySet> edmEntitySetList = edmEntityContainer.getEntitySets();

			for (EdmEntitySet eset : edmEntitySetList) {

				// Each entity set becomes one non-dummy Entity named after the set, not its type,
				// with one Property for each property of the set's entity type.
				Entity entity = SapHanaDbODataFactory.eINSTANCE.createEntity();
				entity.setDummyNode(false);
				entity.setEntityName(eset.getName());

				EdmEntityType edmEntityType = eset.getEntityType();
				for (String pName : edmEntityType.getPropertyNames()) {
					EdmTyped prop = edmEntityType.getProperty(pName);

					EdmType edmType = prop.getType();
					Property property = SapHanaDbODataFactory.eINSTANCE.createProperty();
					property.setPropertyName(pName);
					// The data type is stored as the toString text of the Olingo EdmType.
					property.setDataType(edmType.toString());

					// The cast gives access to the property facets; a ClassCastException here is
					// caught below like any other failure.
					EdmPropertyImplProv edmPropertyImplProv = (EdmPropertyImplProv) prop;
					EdmFacets facets = edmPropertyImplProv.getFacets();

					// Nullable defaults to true when there are no facets or the facet leaves it
					// unset, so only an explicit false marks a property non-nullable.
					if (facets == null) {
						property.setNullable(true);
					} else {
						property.setNullable((facets.isNullable() == null) ? true : facets.isNullable().booleanValue());
					}

					// Only names in the type's key list get the key flag; the other properties
					// keep the factory default.
					List<String> keyProp = edmEntityType.getKeyPropertyNames();
					if (keyProp.contains(pName)) {
						property.setKey(true);
					}

					entity.getProperties().add(property);
				}

				entityList.add(entity);
			}

		} catch (Exception e) {
			throw new Exception("Failed to fetch entity list");
		}

		return entityList;
	}

	/**
	 * Used for getting the authorization from base64 Encode.
	 * 
	 * @param userName
	 * @param password
	 * @return
	 */
	public String getAuthorizationValue(String userName, String password) {

		// Example: user "a" and password "b" give "a:b", which encodes to "YTpi"; getBytes uses
		// the platform default charset.
		Base64.Encoder encoder = Base64.getEncoder();
		String usernamePassword = userName + ":" + password;
		String encodedString = encoder.encodeToString(usernamePassword.getBytes());

		return encodedString;
	}

	/**
	 * This is fetching SapHanaDbOData object.
	 * 
	 * @return
	 */
	public SapHanaDbOData getSapHanaDbODataModel() {
		// Both casts assume the working copy's root is a NamedResource whose configuration is this
		// model; any other type throws ClassCastException.
		WorkingCopy wc = this.getWorkingCopy();
		NamedResource nr = (NamedResource) wc.getRootElement();
		SapHanaDbOData sapHanaDbOData = (SapHanaDbOData) nr.getConfiguration();
		return sapHanaDbOData;
	}

	/**
	 * @return the Edm
	 */
	public Edm getEdm() {
		return edm;
	}

	/**
	 * @param edm
	 *            the edm to set
	 */
	public void setEdm(Edm edm) {
		this.edm = edm;
	}

	/**
	 * @param refreshMetadata
	 *            if true, metadata is read from target
	 */
	public void setTreeViewerInput(boolean refreshMetadata) {

		/**
		 * If refreshMetadata, then read metadata from target
		 */
		if (edm == null || refreshMetadata) {

			// Metadata is fetched when none is cached or a refresh is requested; otherwise the
			// cached edm is reused and only the entity list is rebuilt.
			try {
				edm = fetchMetadata();

				// A null result means fetchMetadata has already shown an empty-field dialog, so
				// the tree is only cleared here.
				if (edm == null) {
					TreeViewer treeViewer = schemaPage.getoDataMasterPage().getTreeViewer();
					if (treeViewer != null) {
						treeViewer.setInput(null);
						treeViewer.refresh();
					}
					return;
				}
			} catch (Exception e) {

				// Connection, HTTP and parse failures all clear the tree and show one generic
				// dialog.
				TreeViewer treeViewer = schemaPage.getoDataMasterPage().getTreeViewer();
				if (treeViewer != null) {
					treeViewer.setInput(null);
					treeViewer.refresh();
				}
				MessageDialog.openError(schemaPage.getManagedForm().getForm().getShell(),
						"Failed to retrieve metadata.", "Failed to retrieve metadata, please check URL, username, password.");
				return;
			}
		}

		try {
			// The order matters: the new entity list must exist before stale XSDs are checked
			// against it, and refreshEntityList reads the folder only after those deletions.
			entityList = fetchEntityList();
			deleteXsdAfterRefresh(entityList);
			refreshEntityList();
		} catch (Exception e) {
			MessageDialog.openError(schemaPage.getManagedForm().getForm().getShell(), "Failed to retrieve entity list.",
					"Failed to retrieve entity list.");
			return;
		}
		final SapHanaDbOData sapHanaDbOData = getSapHanaDbODataModel();

		TransactionalEditingDomain txnEdDomain = (TransactionalEditingDomain) this.getWorkingCopy().getEditingDomain();
		// The entity list is replaced inside a recording command, so the change runs in the
		// editing domain's transaction and goes onto its command stack.
		final RecordingCommand recordingCommand = new RecordingCommand(txnEdDomain) {
			protected void doExecute() {
				sapHanaDbOData.getEntityList().clear();

				// A dummy entity is used to make the tree look expandable.
				final Entity dummyEntity = SapHanaDbODataFactory.eINSTANCE.createEntity();
				// The dummy entity is placed first, ahead of every real entity.
				dummyEntity.setDummyNode(true);
				sapHanaDbOData.getEntityList().add(dummyEntity);
				
				sapHanaDbOData.getEntityList().addAll(entityList);
			}
		};
		txnEdDomain.getCommandStack().execute(recordingCommand);

		// The master page or its tree may not exist yet; when both exist, the whole model becomes
		// the input and the tree is fully expanded.
		if (schemaPage.getoDataMasterPage() != null && schemaPage.getoDataMasterPage().getTreeViewer() != null) {
			TreeViewer treeViewer = schemaPage.getoDataMasterPage().getTreeViewer();
			treeViewer.setInput(sapHanaDbOData);
			treeViewer.expandAll();
		}

	}

	/**
	 * This is for getting the decrypted password from obfuscation password.
	 * 
	 * @param obfuscatedPassword
	 * @return
	 * @throws AXSecurityException
	 */
	public String getDecryptedPassword(String obfuscatedPassword) throws AXSecurityException {

		String decryptedPassword = "";
		// Only values that carry the encryption prefix are decrypted; any other non-empty password
		// becomes the empty string, which is then sent in the Basic credentials.
		if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
			decryptedPassword = new String(ObfuscationEngine.decrypt(obfuscatedPassword));
		}
		return decryptedPassword;
	}

	/**
	 * Get XSD file names from the uid folder.
	 * 
	 * @return
	 */
	public List<String> getXsdFileNames() {

		// The list stays empty when the folder is missing or its members cannot be read.
		List<String> fileNamesList = new ArrayList<String>();

		IFolder uidFolder = getUidFolder();
		IResource[] files = null;

		if (uidFolder != null && uidFolder.exists()) {

			try {
				files = uidFolder.members();
			} catch (CoreException e) {
				return fileNamesList;
			}

			if (files.length > 0) {

				for (int i = 0; i < files.length; i++) {
					IResource iResource = files[i];
					String name = iResource.getName();
					int len = name.length();
					// Each member name, file or folder, loses its last four characters, so
					// "Customers.xsd" becomes "Customers".
					name = name.substring(0, len - (".xsd").length());
					fileNamesList.add(name);
				}
			}
		}

		return fileNamesList;
	}

	/**
	 * Getting the uid folder
	 * 
	 * @return
	 */
	public IFolder getUidFolder() {

		SapHanaDbOData sapHanaDbOData = getSapHanaDbODataModel();

		IFolder uidFolder = null;
		IFolder sapHanaDbODataFolder = null;
		URI resURI = EcoreUtil.getURI(sapHanaDbOData);
		// In a platform resource URI, segment 0 is "resource" and segment 1 is the project name.
		if (resURI.isPlatformResource() && resURI.segmentCount() > 0) {
			String currProjectName = resURI.segment(1);

			IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

			IProject myProject = myWorkspaceRoot.getProject(currProjectName);

			// The result is Schemas/.saphanadbodata/<uuid> inside the project. It is null when the
			// URI is not a platform resource or Schemas is missing, and it is a handle that may
			// not exist yet.
			IFolder schemaFolder = myProject.getFolder("Schemas");

			if (schemaFolder.exists()) {
				sapHanaDbODataFolder = schemaFolder.getFolder(".saphanadbodata");
				String uid = sapHanaDbOData.getUuid();
				uidFolder = sapHanaDbODataFolder.getFolder(uid);
			}
		}

		return uidFolder;
	}

	/**
	 * This is for removing the stale xsd which are newly downloaded, So the
	 * user will have the latest metadata.
	 * 
	 * @param entityList
	 */
	public void deleteXsdAfterRefresh(List<Entity> entityList) {

		// A cached name is deleted only when no entity name matches it exactly; the comparison is
		// case-sensitive.
		List<String> fileNamesList = getXsdFileNames();
		IFolder uidFolder = getUidFolder();
		IFile xsdIFile = null;
		File xsdFile = null;
		IPath xsdPath = null;
		boolean xsdPresent = false;

		/** Remove the stale xsd */
		for (String entityName : fileNamesList) {
			xsdPresent = false;

			for (Entity entity : entityList) {
				if (entity.getEntityName().equals(entityName)) {
					xsdPresent = true;
				}
			}
			if (false == xsdPresent) {
				// The folder is non-null here, because getXsdFileNames returns names only when
				// that folder exists.
				xsdIFile = uidFolder.getFile(entityName + ".xsd");
				xsdPath = xsdIFile.getLocation();
				xsdFile = null;
				if (xsdPath != null) {
					xsdFile = xsdPath.toFile();
				}

				if (xsdFile != null && xsdFile.exists()) {
					// The delete goes through java.io.File and bypasses the workspace, so
					// refreshFolder below brings the workspace back in step with the disk.
					xsdFile.delete();
				}
			}
		}

		if (uidFolder != null) {
			refreshFolder(uidFolder);
		}
	}

	/**
	 * 
	 * Refresh the folder passed.
	 * 
	 * @param folder
	 */
	public void refreshFolder(IFolder folder) {

		try {
			// The folder is refreshed to full depth; a CoreException is printed and otherwise
			// ignored.
			folder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After removing the stale, downloadedEntityNames list should be updated.
	 */
	public void refreshEntityList() {

		// Drops the downloaded entity names that no longer have an XSD file in the uid folder.
		SapHanaDbOData sapHanaDbOData = getSapHanaDbODataModel();
		List<String> fileNamesList = getXsdFileNames();
		// Names are collected first and removed later inside a command, so the model list is not
		// changed while it is being iterated and the removal runs in the editing domain's
		// transaction.
		List<String> entitiesToRemove = new ArrayList<String>();

		for (String entity : sapHanaDbOData.getDownloadedEntityNames()) {
			if (!fileNamesList.contains(entity)) {
				entitiesToRemove.add(entity);
			}
		}

		TransactionalEditingDomain txnEdDomain = (TransactionalEditingDomain) this.getWorkingCopy().getEditingDomain();
		final RecordingCommand recordingCommand = new RecordingCommand(txnEdDomain) {
			protected void doExecute() {
				for (String entity : entitiesToRemove) {
					sapHanaDbOData.getDownloadedEntityNames().remove(entity);
				}
			}
		};
		txnEdDomain.getCommandStack().execute(recordingCommand);

	}

}
