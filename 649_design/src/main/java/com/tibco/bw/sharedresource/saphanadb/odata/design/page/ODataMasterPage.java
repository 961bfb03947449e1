/*
 * Builds the master-details block of the schema page: a tree of entities from the model, the
 * details of the chosen entity, and two action buttons. The inherited createContent creates the
 * sash and then calls createMasterPart, registerPages and createToolBarActions. Tree selections go
 * through the managed form to the details part, which shows an ODataDetailsPage for EntityImpl
 * objects. The selection listener also keeps the last Entity, which the download button uses to
 * generate an XSD through XsdUtil, refresh the editor's folder and record the entity name in the
 * model with an undoable command. The working copy is read from the schema page's editor when the
 * block is constructed.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.saphanadb.odata.design.editor.ODataConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.odata.design.provider.MasterPageContentProvider;
import com.tibco.bw.sharedresource.saphanadb.odata.design.provider.MasterPageLabelProvider;
import com.tibco.bw.sharedresource.saphanadb.odata.design.xsd.XsdUtil;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.EntityImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;

import org.apache.olingo.odata2.api.edm.Edm;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class ODataMasterPage extends MasterDetailsBlock {

	/**
	 * Read once in the constructor; it supplies both the model root for the tree and the editing
	 * domain used by the download command.
	 */
	private WorkingCopy workingCopy;
	private FormToolkit formToolkit;
	private TreeViewer treeViewer;

	private Button refreshEntityList;
	private Button downloadSchema;

	/**
	 * Set by the tree listener to the last Entity in a selection; a selection without an Entity
	 * leaves the previous value, and it stays null until an Entity is first selected.
	 */
	private Entity selectedEntity;
	/**
	 * Kept so the button handlers can parent their dialogs on its shell; it is also passed to
	 * XsdUtil.
	 */
	private ScrolledForm form;
	private ODataSchemaPage oDataSchemaPage;

	public ODataMasterPage(final ODataSchemaPage oDataSchemaPage) {
		// Runs from the schema page's constructor after its super call, so getEditor already
		// returns the editor; getAdapter can return null, in which case the model accessor returns
		// null too.
		workingCopy = oDataSchemaPage.getEditor().getAdapter(
				WorkingCopy.class);
		this.oDataSchemaPage = oDataSchemaPage;
	}

	@Override
	public void createContent(final IManagedForm managedForm, final Composite parent) {
		final ScrolledForm form = managedForm.getForm();
		form.setText("Schema Editor");

		final GridLayout gridLayout = new GridLayout(1, false);
		managedForm.getForm().getBody().setLayout(gridLayout);
		// The form is stored in the field for the button handlers, which read it only when
		// clicked.
		this.form = managedForm.getForm();
		// Creates sashForm and calls createMasterPart, createDetailsPart (which calls
		// registerPages) and createToolBarActions, so the weights can only be set after this call,
		// once sashForm exists.
		super.createContent(managedForm, parent);

		// Controls the ratio in which master and details parts are divided
		
		sashForm.setWeights(new int[] { 30, 70 });
	}

	@Override
	protected void createMasterPart(final IManagedForm managedForm, final Composite parent) {

		// Stored in a field so the section, tree and buttons are all built with the same toolkit.
		formToolkit = managedForm.getToolkit();

		final Section schemaSection = formToolkit.createSection(parent,
				ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);
		schemaSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		schemaSection.setText("Entity");
		schemaSection.marginHeight = 5;
		final Composite schemaSectionComposite = formToolkit.createComposite(schemaSection);

		formToolkit.paintBordersFor(schemaSectionComposite);
		schemaSection.setClient(schemaSectionComposite);
		// Two columns: the tree composite fills the first and the button composite sits in the
		// second.
		final GridLayout glSchemaSectionComposite = new GridLayout(2, false);

		schemaSectionComposite.setLayout(glSchemaSectionComposite);
		final GridData gdSchemaSectionComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		schemaSectionComposite.setLayoutData(gdSchemaSectionComposite);

		// Registering the section as a form part gives fireSelectionChanged a source part, which
		// the details part listens to.
		final SectionPart masterSectionPart = new SectionPart(schemaSection);
		managedForm.addPart(masterSectionPart);

		final Composite treeComposite = new Composite(schemaSectionComposite, SWT.NONE);
		final GridData treeCompositeGridData = new GridData(GridData.FILL_BOTH);
		treeComposite.setLayoutData(treeCompositeGridData);
		formToolkit.adapt(treeComposite);
		formToolkit.paintBordersFor(treeComposite);
		// TreeColumnLayout lays out the columns of the single tree in this composite, which is why
		// the tree gets a composite of its own.
		treeComposite.setLayout(new TreeColumnLayout());
		treeViewer = new TreeViewer(treeComposite, SWT.BORDER);
		treeViewer.setLabelProvider(new MasterPageLabelProvider());
		treeViewer.setContentProvider(new MasterPageContentProvider());

		// The input is the model root, or null when there is no working copy; expandAll then opens
		// every level.
		treeViewer.setInput(getSapHanaDbODataModelObject());
		treeViewer.expandAll();

		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					// Walks every selected element and keeps the last Entity; the tree is created
					// with SWT.BORDER and no SWT.MULTI, so it allows a single selection and at
					// most one element is seen.
					for (@SuppressWarnings("rawtypes")
					Iterator iterator = structuredSelection.iterator(); iterator
							.hasNext();) {
						Object object = iterator.next();
						if (object instanceof Entity) {
							selectedEntity = (Entity) object;
						}
					}
				}

				// Forwarded to the managed form's parts whether or not an Entity was found; the
				// details part then shows the page registered for the selected object's class.
				managedForm.fireSelectionChanged(masterSectionPart,
						event.getSelection());
			}
		});
		
		final Composite buttonComposite = formToolkit.createComposite(schemaSectionComposite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, true));
		final GridData buttonCompositeGridData = new GridData(GridData.FILL_VERTICAL);
		buttonComposite.setLayoutData(buttonCompositeGridData);

		refreshEntityList = new Button(buttonComposite, SWT.NONE);
		refreshEntityList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(refreshEntityList, true, true);
		refreshEntityList.setText("Refresh Entity List");
		refreshEntityList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				// The refresh is delegated to the editor, first setTreeViewerInput(true) and then
				// refreshEntityList; the confirmation dialog appears whenever both calls return
				// without throwing.
				final ODataConnectionEditor oDataConnectionEditor = oDataSchemaPage.getoDataConnectionEditor();
				oDataConnectionEditor.setTreeViewerInput(true);
				oDataConnectionEditor.refreshEntityList();
				MessageDialog.openInformation(form.getShell(), "Refresh Entity List", "Entity List has been refreshed.");
			}
		});
		
		downloadSchema = new Button(buttonComposite, SWT.NONE);
		downloadSchema.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		formToolkit.adapt(downloadSchema, true, true);
		downloadSchema.setText("Download Entity");
		downloadSchema.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(final SelectionEvent e) {
				// Nothing happens with no selected entity or with a dummy node, so only real
				// entities reach XSD generation.
				if (selectedEntity != null && !selectedEntity.isDummyNode()) {
					final ODataConnectionEditor oDataConnectionEditor = oDataSchemaPage.getoDataConnectionEditor();
					final Edm edm = oDataConnectionEditor.getEdm();
					final SapHanaDbOData sapHanaDbOData = oDataConnectionEditor.getSapHanaDbODataModel();
					// The Edm and the model are read from the editor at click time, so the values
					// in place after a refresh are used.
					final XsdUtil xsdUtil = new XsdUtil(edm, selectedEntity.getEntityName(), sapHanaDbOData, form); 
					// Steps run in order: generate the XSD, refresh the folder, then record the
					// entity name. If generation throws or is cancelled, the name is never recorded.
					try {
						// A false result from generateXsd ends the handler silently, with no
						// folder refresh, no recorded name and no message.
						if (!xsdUtil.generateXsd()) {
							return;
						}
						final IFolder uidFolder = oDataConnectionEditor.getUidFolder();
						// The folder refresh runs only after generation has returned true.
						oDataConnectionEditor.refreshFolder(uidFolder);
						final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
						// The model change runs as a RecordingCommand on the editing domain's
						// command stack, which executes it inside a write transaction and records
						// it for undo; changing the list outside a transaction is rejected by a
						// transactional editing domain.
						final RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								sapHanaDbOData.getDownloadedEntityNames().add(selectedEntity.getEntityName());
							}
						};
						editingDomain.getCommandStack().execute(command);
						// isRefresh only chooses the dialog title and wording; for example, an
						// entity named Orders with isRefresh true gives "The entity 'Orders' has
						// been refreshed.".
						if (xsdUtil.isRefresh()) {
							final String message = new StringBuilder("The entity '").append(selectedEntity.getEntityName()).append("' has been refreshed.").toString();
							MessageDialog.openInformation(form.getShell(), "Entity Refresh", message);
						} else {
							final String message = new StringBuilder("The entity '").append(selectedEntity.getEntityName()).append("' has been downloaded.").toString();
							MessageDialog.openInformation(form.getShell(), "Entity Download", message);
						}
					} catch (Exception e2) {
						final String message = new StringBuilder("Failed to download entity '").append(selectedEntity.getEntityName()).append("'.").toString();
						MessageDialog.openError(form.getShell(), "Entity Download", message);
					}
				}
			}

		});
	}

	/**
	 * Left empty, so the block adds no toolbar actions.
	 */
	@Override
	protected void createToolBarActions(final IManagedForm managedForm) {
	}

	@Override
	protected void registerPages(final DetailsPart detailsPart) {
		// Keyed by EntityImpl, so only selections whose object is an EntityImpl get this page; one
		// page instance serves every such selection.
		detailsPart.registerPage(EntityImpl.class, new ODataDetailsPage());

	}

	/**
	 * Accessor for the SAP HANA DB OData model element of the working copy
	 * 
	 * @return the model element, or null if there is no working copy
	 */
	public SapHanaDbOData getSapHanaDbODataModelObject() {

		if (workingCopy != null) {
			// The root is cast to NamedResource and its configuration to the model, so a root or
			// configuration of another type fails with a ClassCastException.
			final NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
			final SapHanaDbOData sapHanaDbOData = (SapHanaDbOData) namedResource.getConfiguration();

			return sapHanaDbOData;
		} else
			return null;

	}

	/**
	 * Exposes the tree; the setter below replaces only this field and leaves the widget built in
	 * createMasterPart on screen.
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

}
