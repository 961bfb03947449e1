/*
 * Provides the first wizard page for defining an OData entity set. It offers fields for a resource
 * name, an OData file, an entity set name, two schema namespaces and an XSD element, plus one
 * checkbox per REST operation. The page is a two-way view over a shared ODataSettings object. Text
 * and checkbox listeners write user edits into the settings, and settings change events come back
 * through propertyChange, which rebuilds the widgets with refreshVisual and revalidates. The
 * isRefreshing flag stops that loop: text listeners ignore edits made while refreshVisual copies
 * settings values back into the fields. The settings action decides which rows are hidden or
 * locked, and also sets the shell size, title and description.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataSettings.ODataProperty;
import com.tibco.bw.binding.odata.design.util.ODataSettings.ODataPropertyRef;
import com.tibco.bw.binding.odata.design.util.ODataSettings.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.design.field.dialogs.AnonymousComplexElementSchemaCreationStrategy;
import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.field.dialogs.SimpleSchemaElementSelectionDialog;
import com.tibco.bw.odata.model.Schema;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.SpecialFolderUtil;
import com.tibco.zion.common.internal.UIUtil;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Wizard page that both edits and observes its ODataSettings. init registers it as a listener, and
 * dispose removes it again, so the page and settings stay in sync for as long as the page lives.
 */
@SuppressWarnings("restriction")
public class ODataServiceGeneralPage extends ODataResourceWizardPage implements
		IPropertyChangeListener {
	/* --- Constants --- */
	public static String PAGE_NAME = "ODATA_SERVICE_WIZARD_GENERAL_PAGE"; //$NON-NLS-1$

	/* --- Fields --- */

	protected ODataSettings settings;

	/**
	 * Three-column grid (label, field, button or filler). Every row must add exactly three
	 * children or the following rows shift out of alignment.
	 */
	protected Composite mainComposite;

	protected Label odataResourceNameLabel;

	protected Text odataResourceNameText;

	/**
	 * Placeholder for the third grid column in the resource name row, which has no browse button.
	 */
	protected Label odataResourceNameEmptyLabel;
	
	protected Label odataFileLabel;

	protected Text odataFileText;

	protected Button odataFileBrowseButton;

	protected Label odataEntitySetNameLabel;

	protected Text odataEntitySetNameText;

	/**
	 * Placeholder for the third grid column in the entity set name row.
	 */
	protected Label odataEntitySetNameEmptyLabel;

	protected Label odataEntitySetNamespaceLabel;

	protected Text odataEntitySetNamespaceText;

	protected Button odataEntitySetNamespaceBrowseButton;

	protected Label odataEntityTypeNamespaceLabel;

	protected Text odataEntityTypeNamespaceText;

	protected Button odataEntityTypeNamespaceBrowseButton;

	protected Label odataXsdDefinitionLabel;

	protected Text odataXsdDefinitionText;

	protected Button odataXsdDefinitionButton;

	protected Label oDataOperationsLabel;

	/**
	 * Holds the operation checkboxes. layout gives it a horizontal span of two so it covers the
	 * field and button columns.
	 */
	protected Composite odataOperationsPanel;

	/**
	 * Checkboxes in creation order. They are disposed and rebuilt on every refreshVisual, so
	 * references to them must not be kept across refreshes.
	 */
	protected List<Button> operationCheckboxes;

	/**
	 * Maps each operation to its checkbox so the Query/Read pairing in the checkbox listener can
	 * find the partner button. It is replaced whenever the checkboxes are recreated.
	 */
	protected Map<RestOperation, Button> operationToButtons;

	/**
	 * Width hint for the first (label) column of every row, so all labels line up at 160 pixels.
	 */
	protected int defaultLabelWidth = 160;

	/**
	 * True only while refreshVisual runs. Every text modify listener returns early while it is
	 * set, so that values copied from the settings are not written straight back into them.
	 */
	protected boolean isRefreshing = false;
	
	/**
	 * Created lazily by getSchemaCreationStrategy from the resource name that is current at the
	 * first call.
	 */
	protected SchemaCreationStrategy schemaCreationStrategy;

	/**
	 * System color obtained from the display. It is owned by the display and is not created or
	 * disposed by this page.
	 */
	protected Color colorWhite;

	/**
	 * The page starts without settings. init must supply them before the fields show any values,
	 * because refreshVisual returns early while settings is null.
	 */
	protected ODataServiceGeneralPage() {
		super(PAGE_NAME);

		this.setImageDescriptor(Activator.ICON.ODATA_WIZARD_P1
				.getImageDescriptor());
		this.setTitle(Messages.ODataServiceGeneralPage_title1);
		this.setDescription(Messages.ODataServiceGeneralPage_description1);
	}

	/**
	 * Binds the page to the shared settings, rejecting null through Assert. It registers for
	 * change events, optionally generates entity type properties, then refreshes the widgets and
	 * computes the initial completion state.
	 */
	public void init(ODataSettings settings) {
		Assert.isNotNull(settings);
		this.settings = settings;
		settings.addPropertyChangeListener(this);
		// Do not generate Entity type properties for DnD add service or
		// reference, or for add operation
		boolean generateEntityTypeProperties = true;
		// For the drag-and-drop add service, drag-and-drop add reference and add operation
		// actions, the existing entity type properties are kept rather than regenerated.
		if (ODataSettings.ACTION_DND_ADD_SERVICE == settings.getAction()
				|| ODataSettings.ACTION_DND_ADD_REFERENCE == settings.getAction()
				|| ODataSettings.ACTION_ADD_OPERATION == settings.getAction()) {
			generateEntityTypeProperties = false;
		}
		if (generateEntityTypeProperties) {
			settings.generateEntityTypeProperties();
		}
		this.refreshVisual();
		this.setPageComplete(this.validatePage());
	}

	/**
	 * Before the page becomes visible, the shell is resized for the current action and centered,
	 * and the fields and completion state are refreshed. This covers settings that changed while
	 * another page was showing.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			this.updateShellSize();
			UIUtil.centerShell(this.getShell());

			this.refreshVisual();
			this.setPageComplete(this.validatePage());
		}
		super.setVisible(visible);
	}

	/**
	 * Chooses the shell height by action at a fixed width of 600: 200 for adding an operation
	 * (most rows hidden), 275 for drag-and-drop add service, and 430 for every other action.
	 */
	protected void updateShellSize() {
		if (ODataSettings.ACTION_ADD_OPERATION == this.settings.getAction()) {
			Point size = this.getShell().computeSize(600, 200);
			this.getShell().setSize(size);
		} else {
			if (ODataSettings.ACTION_DND_ADD_SERVICE == this.settings
					.getAction()) {
				Point size = this.getShell().computeSize(600, 275);
				this.getShell().setSize(size);
			} else {
				int normalHeight = 430;
				Point size = this.getShell().computeSize(600, normalHeight);
				this.getShell().setSize(size);
			}
		}
	}

	/**
	 * Builds all rows in grid order but sets no layout data. That is assigned by layout, which
	 * runs from refreshVisual at the end, so rows can be hidden per action. If init has not run
	 * yet, the operation panel stays empty until a later refresh creates the checkboxes.
	 */
	@Override
	public void createControl(Composite parent) {
		Display display = parent.getDisplay();
		this.colorWhite = display.getSystemColor(SWT.COLOR_WHITE);

		this.mainComposite = new Composite(parent, SWT.NONE);
		this.mainComposite.setBackground(parent.getBackground());
		GridLayout mainLayout = new GridLayout(3, false);
		this.mainComposite.setLayout(mainLayout);

		// Resource name
		this.odataResourceNameLabel = new Label(this.mainComposite, SWT.NONE);
		this.odataResourceNameLabel
				.setText(Messages.ODataServiceGeneralPage_resourceName_label);
		this.odataResourceNameText = new Text(this.mainComposite, SWT.BORDER);
		this.odataResourceNameText
				.setToolTipText(Messages.ODataServiceGeneralPage_resourceName_tooltip);
		// Each field's listener follows the same pattern: skip while refreshing, otherwise push
		// the text into the settings, whose change event then triggers refresh and validation.
		this.odataResourceNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ODataServiceGeneralPage.this.isRefreshing) {
					return;
				}
				ODataServiceGeneralPage.this
						.setResourceName(ODataServiceGeneralPage.this.odataResourceNameText.getText());
			}
		});
		this.odataResourceNameEmptyLabel = new Label(this.mainComposite,
				SWT.NONE);

		// odata file name
		this.odataFileLabel = new Label(this.mainComposite, SWT.NONE);
		this.odataFileLabel
				.setText(Messages.ODataServiceGeneralPage_odataFileLabel_label);
		this.odataFileText = new Text(this.mainComposite, SWT.BORDER);
		this.odataFileText
				.setToolTipText(Messages.ODataServiceGeneralPage_odataFileText_tooltip);
		this.odataFileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (ODataServiceGeneralPage.this.isRefreshing) {
					return;
				}
				ODataServiceGeneralPage.this.setODataFile(ODataServiceGeneralPage.this.odataFileText
						.getText());
			}
		});
		this.odataFileBrowseButton = new Button(this.mainComposite, SWT.PUSH);
		this.odataFileBrowseButton
				.setToolTipText(Messages.ODataServiceGeneralPage_odataFileButton_tooltip);
		this.odataFileBrowseButton
				.setText(Messages.ODataServiceGeneralPage_browseButton_label);
		// Only widgetSelected reacts. Default selection (for example Enter on the button) is
		// ignored for every browse button on this page.
		this.odataFileBrowseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				Shell shell = ODataServiceGeneralPage.this.getShell();
				ODataServiceGeneralPage.this.browseODataFile(shell);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Entity Set Name
		this.odataEntitySetNameLabel = new Label(this.mainComposite, SWT.NONE);
		this.odataEntitySetNameLabel.setText(Messages.ODataServiceGeneralPage_entitySetNameLabel_label);
		this.odataEntitySetNameText = new Text(this.mainComposite, SWT.BORDER);
		this.odataEntitySetNameText
				.setToolTipText(Messages.ODataServiceGeneralPage_entitySetNameText_tooltip);
		this.odataEntitySetNameText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				if (ODataServiceGeneralPage.this.isRefreshing) {
					return;
				}
				ODataServiceGeneralPage.this.setEntitySetName(ODataServiceGeneralPage.this.odataEntitySetNameText
						.getText());
			}
		});
		this.odataEntitySetNameEmptyLabel = new Label(this.mainComposite,
				SWT.NONE);

		// Entity Set namespace label and text
		this.odataEntitySetNamespaceLabel = new Label(this.mainComposite,
				SWT.NONE);
		this.odataEntitySetNamespaceLabel
				.setText(Messages.ODataServiceGeneralPage_entitySetNamespaceLabel_label);
		this.odataEntitySetNamespaceText = new Text(this.mainComposite,
				SWT.BORDER);
		this.odataEntitySetNamespaceText
				.setToolTipText(Messages.ODataServiceGeneralPage_entitySetNamespaceText_tooltip);
		this.odataEntitySetNamespaceText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (ODataServiceGeneralPage.this.isRefreshing) {
					return;
				}
				ODataServiceGeneralPage.this
						.setEntitySetNamespace(ODataServiceGeneralPage.this.odataEntitySetNamespaceText
								.getText());
			}
		});
		this.odataEntitySetNamespaceBrowseButton = new Button(
				this.mainComposite, SWT.PUSH);
		this.odataEntitySetNamespaceBrowseButton
				.setToolTipText(Messages.ODataServiceGeneralPage_entitySetNamespaceButton_tooltip);
		this.odataEntitySetNamespaceBrowseButton
				.setText(Messages.ODataServiceGeneralPage_browseButton_label);
		this.odataEntitySetNamespaceBrowseButton
				.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent event) {
						Shell shell = ODataServiceGeneralPage.this.getShell();
						ODataServiceGeneralPage.this
								.browseODataSchemaForEntitySet(shell);
					}

					public void widgetDefaultSelected(SelectionEvent arg0) {
					}
				});

		// Entity Type Namespace label and text
		this.odataEntityTypeNamespaceLabel = new Label(this.mainComposite,
				SWT.NONE);
		this.odataEntityTypeNamespaceLabel
				.setText(Messages.ODataServiceGeneralPage_odataNamespaceLabel_label);
		this.odataEntityTypeNamespaceText = new Text(this.mainComposite,
				SWT.BORDER);
		this.odataEntityTypeNamespaceText
				.setToolTipText(Messages.ODataServiceGeneralPage_odataNamespaceText_tooltip);
		this.odataEntityTypeNamespaceText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ODataServiceGeneralPage.this.isRefreshing) {
					return;
				}
				ODataServiceGeneralPage.this
						.setEntityTypeNamespace(ODataServiceGeneralPage.this.odataEntityTypeNamespaceText
								.getText());
			}
		});
		this.odataEntityTypeNamespaceBrowseButton = new Button(
				this.mainComposite, SWT.PUSH);
		this.odataEntityTypeNamespaceBrowseButton
				.setToolTipText(Messages.ODataServiceGeneralPage_odataNamespaceButton_tooltip);
		this.odataEntityTypeNamespaceBrowseButton
				.setText(Messages.ODataServiceGeneralPage_browseButton_label);
		this.odataEntityTypeNamespaceBrowseButton
				.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						Shell shell = ODataServiceGeneralPage.this.getShell();
						ODataServiceGeneralPage.this
								.browseODataSchemaForEntityType(shell);
					}

					public void widgetDefaultSelected(SelectionEvent e) {
					}
				});

		// Select odataXsdDefinitionLabel
		this.odataXsdDefinitionLabel = new Label(this.mainComposite, SWT.NONE);
		this.odataXsdDefinitionLabel.setText(Messages.ODataServiceGeneralPage_xsdElementLabel_label);
		this.odataXsdDefinitionText = new Text(this.mainComposite, SWT.BORDER);
		this.odataXsdDefinitionText
				.setToolTipText(Messages.ODataServiceGeneralPage_elementText_tooltip);
		// The XSD element name can be set only through the browse dialog, so the text is read-only
		// and is filled by refreshVisual from the settings.
		this.odataXsdDefinitionText.setEditable(false);
		this.odataXsdDefinitionButton = new Button(this.mainComposite, SWT.PUSH);
		this.odataXsdDefinitionButton
				.setToolTipText(Messages.ODataServiceGeneralPage_elementButton_tooltip);
		this.odataXsdDefinitionButton
				.setText(Messages.ODataServiceGeneralPage_browseButton_label);
		this.odataXsdDefinitionButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				Shell shell = ODataServiceGeneralPage.this.getShell();
				ODataServiceGeneralPage.this.browseXSDElement(shell);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Select Operations
		this.oDataOperationsLabel = new Label(this.mainComposite, SWT.NONE);
		this.oDataOperationsLabel.setText(Messages.ODataServiceGeneralPage_operations_label);
		this.odataOperationsPanel = new Composite(this.mainComposite, SWT.NONE);
		// Returns without creating anything when settings is still null. Checkboxes then appear on
		// the first refreshVisual after init.
		this.createOperationsCheckboxes();

		// setControl must come before refreshVisual. refreshVisual itself only needs
		// mainComposite, but the wizard needs the control registered for the page.
		this.setControl(this.mainComposite);
		this.refreshVisual();
		// Focus is put on the first field. When that row is hidden for the add-operation action,
		// the focus call lands on an invisible control.
		this.odataResourceNameText.setFocus();
	}

	/**
	 * Assigns fresh GridData to every control on each call. Setting exclude on the GridData and
	 * hiding the control together removes a whole row from the grid, so hidden rows take no space.
	 * Lock flags from the settings turn fields read-only and disable their browse buttons.
	 */
	protected void layout() {
		boolean isAddingOperation = this.isAddingOperation();

		// Resource name
		GridData gd11 = new GridData();
		gd11.widthHint = this.defaultLabelWidth;
		GridData gd12 = new GridData(GridData.FILL_HORIZONTAL);
		GridData gd13 = new GridData();
		// When adding an operation, only the operations row remains, matching the small 600x200
		// shell chosen in updateShellSize.
		if (isAddingOperation) {
			gd11.exclude = true;
			gd12.exclude = true;
			gd13.exclude = true;
			this.odataResourceNameLabel.setVisible(false);
			this.odataResourceNameText.setVisible(false);
			this.odataResourceNameEmptyLabel.setVisible(false);
		}
		this.odataResourceNameLabel.setLayoutData(gd11);
		this.odataResourceNameText.setLayoutData(gd12);
		if (this.settings.isRestResourceNameLocked()) {
			this.odataResourceNameText.setEditable(false);
		}
		this.odataResourceNameEmptyLabel.setLayoutData(gd13);

		// odata file name
		GridData gd21 = new GridData();
		gd21.widthHint = this.defaultLabelWidth;
		GridData gd22 = new GridData(GridData.FILL_HORIZONTAL);
		GridData gd23 = new GridData();
		if (isAddingOperation) {
			gd21.exclude = true;
			gd22.exclude = true;
			gd23.exclude = true;
			this.odataFileLabel.setVisible(false);
			this.odataFileText.setVisible(false);
			this.odataFileBrowseButton.setVisible(false);
		}
		this.odataFileLabel.setLayoutData(gd21);
		this.odataFileText.setLayoutData(gd22);
		this.odataFileBrowseButton.setLayoutData(gd23);
		if (this.settings.isODataFileLocked()) {
			this.odataFileText.setEditable(false);
			this.odataFileBrowseButton.setEnabled(false);
		}

		// Entity Set Name
		GridData gd31 = new GridData();
		gd31.widthHint = this.defaultLabelWidth;
		GridData gd32 = new GridData(GridData.FILL_HORIZONTAL);
		GridData gd33 = new GridData();
		if (isAddingOperation) {
			gd31.exclude = true;
			gd32.exclude = true;
			gd33.exclude = true;
			this.odataEntitySetNameLabel.setVisible(false);
			this.odataEntitySetNameText.setVisible(false);
			this.odataEntitySetNameEmptyLabel.setVisible(false);
		}
		this.odataEntitySetNameLabel.setLayoutData(gd31);
		this.odataEntitySetNameText.setLayoutData(gd32);
		if (this.settings.isEntitySetNameLocked()) {
			this.odataEntitySetNameText.setEditable(false);
		}
		this.odataEntitySetNameEmptyLabel.setLayoutData(gd33);

		// Entiry Set Namespace
		GridData gd41 = new GridData();
		gd41.widthHint = this.defaultLabelWidth;
		GridData gd42 = new GridData(GridData.FILL_HORIZONTAL);
		GridData gd43 = new GridData();
		// Because && binds tighter than ||, this reads as (settings not null and external) or
		// adding an operation. An external resource with action new resource therefore hides this
		// row, as does any add-operation action.
		if (this.settings != null && this.settings.isExternal() || isAddingOperation) {
			gd41.exclude = true;
			gd42.exclude = true;
			gd43.exclude = true;
			this.odataEntitySetNamespaceLabel.setVisible(false);
			this.odataEntitySetNamespaceText.setVisible(false);
			this.odataEntitySetNamespaceBrowseButton.setVisible(false);
		}
		this.odataEntitySetNamespaceLabel.setLayoutData(gd41);
		this.odataEntitySetNamespaceText.setLayoutData(gd42);
		// The lock check is separate from the hide check, so a locked namespace row that is still
		// visible shows a read-only field and a disabled button.
		if (this.settings.isEntitySetNamespaceLocked()) {
			this.odataEntitySetNamespaceText.setEditable(false);
			this.odataEntitySetNamespaceBrowseButton.setEnabled(false);
		}
		this.odataEntitySetNamespaceBrowseButton.setLayoutData(gd43);

		// Entity Type Namespace
		GridData gd51 = new GridData();
		gd51.widthHint = this.defaultLabelWidth;
		GridData gd52 = new GridData(GridData.FILL_HORIZONTAL);
		GridData gd53 = new GridData();
		if (this.settings != null && this.settings.isExternal() || isAddingOperation) {
			gd51.exclude = true;
			gd52.exclude = true;
			gd53.exclude = true;
			this.odataEntityTypeNamespaceLabel.setVisible(false);
			this.odataEntityTypeNamespaceText.setVisible(false);
			this.odataEntityTypeNamespaceBrowseButton.setVisible(false);
		}
		this.odataEntityTypeNamespaceLabel.setLayoutData(gd51);
		this.odataEntityTypeNamespaceText.setLayoutData(gd52);
		this.odataEntityTypeNamespaceBrowseButton.setLayoutData(gd53);

		// Select odataXsdDefinition
		GridData gd61 = new GridData();
		gd61.widthHint = this.defaultLabelWidth;
		GridData gd62 = new GridData(GridData.FILL_HORIZONTAL);
		GridData gd63 = new GridData();
		if (this.settings != null && this.settings.isExternal() || isAddingOperation) {
			gd61.exclude = true;
			gd62.exclude = true;
			gd63.exclude = true;
			this.odataXsdDefinitionLabel.setVisible(false);
			this.odataXsdDefinitionText.setVisible(false);
			this.odataXsdDefinitionButton.setVisible(false);
		}
		this.odataXsdDefinitionLabel.setLayoutData(gd61);
		this.odataXsdDefinitionText.setLayoutData(gd62);
		this.odataXsdDefinitionButton.setLayoutData(gd63);

		// Select Operations
		GridData operationsLabelGD = new GridData();
		operationsLabelGD.widthHint = this.defaultLabelWidth;
		this.oDataOperationsLabel.setLayoutData(operationsLabelGD);
		GridData operationsPanelGD = new GridData(GridData.FILL_HORIZONTAL);
		// The operations panel spans the field and button columns, so the operations label plus
		// the panel fill all three grid columns.
		operationsPanelGD.horizontalSpan = 2;
		this.odataOperationsPanel.setLayoutData(operationsPanelGD);

		// Re-runs the grid so the new layout data and exclusions take effect immediately.
		this.mainComposite.layout();
	}

	/**
	 * True for the add service and add operation actions. validatePage uses it to demand a
	 * selected process.
	 */
	protected boolean isAddingServiceOrOperation() {
		boolean isAddingServiceOrOperation = false;
		if (ODataSettings.ACTION_ADD_SERVICE == this.settings.getAction()
				|| ODataSettings.ACTION_ADD_OPERATION == this.settings.getAction()) {
			isAddingServiceOrOperation = true;
		}
		return isAddingServiceOrOperation;
	}

	protected boolean isAddingOperation() {
		boolean isAddingOperation = false;
		if (ODataSettings.ACTION_ADD_OPERATION == this.settings.getAction()) {
			isAddingOperation = true;
		}
		return isAddingOperation;
	}

	/**
	 * Set while a checkbox handler runs, so that nested selection handling during the Query/Read
	 * sync returns early instead of recursing.
	 */
	protected boolean isUpdatingButtons = false;

	/**
	 * Builds one checkbox per settings operation inside a grid with as many columns as operations,
	 * so all checkboxes sit in a single row. For example, five operations give a five-column
	 * layout. The initial check and enabled state of each box are copied from its operation.
	 */
	protected void createOperationsCheckboxes() {
		// Returns early when settings are not yet bound or the panel is gone, which happens during
		// the first createControl call or after disposal.
		if (this.settings == null || this.odataOperationsPanel == null || this.odataOperationsPanel.isDisposed()) {
			return;
		}
		int size = this.settings.getOperations().size();
		GridLayout panelLayout = new GridLayout(size, false);
		this.odataOperationsPanel.setLayout(panelLayout);
		this.operationCheckboxes = new ArrayList<Button>();
		this.operationToButtons = new HashMap<ODataSettings.RestOperation, Button>();
		// Query and Read are looked up once by name. Either may be null when the settings lack
		// that operation, and the pairing logic below then skips it.
		final RestOperation queryOperation = this.settings.getOperation("Query");
		final RestOperation readOperation = this.settings.getOperation("Read");
		for (final ODataSettings.RestOperation operation : this.settings
				.getOperations()) {
			final Button operationCheckbox = new Button(
					this.odataOperationsPanel, SWT.CHECK);
			operationCheckbox.setData(operationCheckbox);
			operationCheckbox.setText(operation.getOperationName());
			operationCheckbox.setSelection(operation.isSelected());
			operationCheckbox.setEnabled(operation.isEnabled());
			this.operationCheckboxes.add(operationCheckbox);
			this.operationToButtons.put(operation, operationCheckbox);
			// On toggle, the listener marks the operation selected or deselected, recomputes its
			// request/response style from the current XSD element, and then keeps Query and Read
			// in the same state.
			operationCheckbox.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					if (ODataServiceGeneralPage.this.isUpdatingButtons) {
						return;
					}
					ODataServiceGeneralPage.this.isUpdatingButtons = true;
					try {
						boolean isSelected = operationCheckbox.getSelection();
						operation.setSelected(isSelected);

						// Update request/respone style for selected operation
						setOperationRequestResponse(operation, ODataServiceGeneralPage.this.settings.getEntityTypeXSDElement());

						// Query and Read operations are selected and
						// deselected together
						RestOperation otherOperation = null;
						Button otherCheckbox = null;
						// Worked example: with Query and Read both checked, unchecking Query finds
						// the Read box still checked (different from false), so Read is unchecked,
						// deselected and restyled too. If the partner already matches, nothing
						// extra happens.
						if (operation.isOperation("Query")) {
							if (readOperation != null) {
								Button readCheckbox = ODataServiceGeneralPage.this.operationToButtons
										.get(readOperation);
								if (readCheckbox != null
										&& readCheckbox.getSelection() != isSelected) {
									otherOperation = readOperation;
									otherCheckbox = readCheckbox;
								}
							}
						} else {
							if (operation.isOperation("Read")) {
								if (queryOperation != null) {
									Button queryCheckbox = ODataServiceGeneralPage.this.operationToButtons
											.get(queryOperation);
									if (queryCheckbox != null
											&& queryCheckbox.getSelection() != isSelected) {
										otherOperation = queryOperation;
										otherCheckbox = queryCheckbox;
									}
								}
							}
						}
						if (otherOperation != null && otherCheckbox != null) {
							// Setting the selection from code does not fire the partner's
							// selection listener. Its operation must therefore be updated and
							// restyled here by hand.
							otherCheckbox.setSelection(isSelected);
							otherOperation.setSelected(isSelected);

							// Update request/respone style for selected other
							// operation
							setOperationRequestResponse(otherOperation,ODataServiceGeneralPage.this.settings.getEntityTypeXSDElement());
						}
					} finally {
						// Resetting the guard in finally keeps the checkboxes responsive even if a
						// settings call throws.
						ODataServiceGeneralPage.this.isUpdatingButtons = false;
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}
		this.odataOperationsPanel.layout();
	}

	/**
	 * Disposes the current checkboxes and drops the list. It does nothing when there are none, so
	 * calling it twice in a row is harmless. The operation-to-button map is left as is until
	 * createOperationsCheckboxes replaces it.
	 */
	protected void disposeOperationsCheckboxes() {
		if (this.odataOperationsPanel == null || this.odataOperationsPanel.isDisposed()
				|| this.operationCheckboxes == null || this.operationCheckboxes.isEmpty()) {
			return;
		}
		for (Button operationCheckbox : this.operationCheckboxes) {
			operationCheckbox.dispose();
		}
		this.operationCheckboxes.clear();
		this.operationCheckboxes = null;
	}

	/**
	 * Copies the settings into the widgets. The order is: apply layout for the action, fill the
	 * text fields, set browse button enablement, rebuild the checkboxes, update title and
	 * description, then apply read-only rules for external resources. isRefreshing brackets the
	 * whole pass so that the text listeners stay silent.
	 */
	protected synchronized void refreshVisual() {
		if (this.settings == null || this.mainComposite == null || this.mainComposite.isDisposed()) {
			return;
		}
		this.isRefreshing = true;
		this.layout();
		this.updateText(this.odataResourceNameText, this.settings.getRestResourceName());

		// odataFile
		IFile odataFile = this.settings.getODataFile();
		if (odataFile != null) {
			// The file is shown as a path relative to its project. setODataFile resolves typed
			// text against the same project, so the round trip keeps that form.
			String value = odataFile.getProjectRelativePath().toString();
			this.updateText(this.odataFileText, value);
		}
		
		this.updateText(this.odataEntitySetNameText, this.settings.getEntitySetName());
		this.updateText(this.odataEntitySetNamespaceText,this.settings.getEntitySetNamespace()); 
		// When the OData file already has an entity set container, the namespace browse button is
		// disabled, overriding the lock-based enabling done in layout.
		if (ODataUtil.INSTANCE.entitySetContainerExist(odataFile)) {
			this.odataEntitySetNamespaceBrowseButton.setEnabled(false);
		}
		
		// The entity type namespace can be browsed only when the file exists on disk, because the
		// schema dialog reads schemas from that file. A null or not-yet-created file disables the
		// button.
		boolean odataFileExists = odataFile == null ? false : odataFile.exists();
		this.odataEntityTypeNamespaceBrowseButton.setEnabled(odataFileExists);
		if (this.settings.getEntityTypeNamespace() != null) {
			String value = this.settings.getEntityTypeNamespace();
			this.updateText(this.odataEntityTypeNamespaceText, value);
		}
		if (this.settings.getEntityTypeXSDElement() != null) {
			this.updateText(this.odataXsdDefinitionText, this.settings.getEntityTypeXSDElement().getName());
		}
		// The checkboxes are recreated on every refresh because the operation list, or its
		// selected and enabled flags, may have changed in the settings.
		this.disposeOperationsCheckboxes();
		this.createOperationsCheckboxes();
		this.refreshPageDescription();
		if (this.settings.isRestResourceNameLocked()) {
			this.odataResourceNameText.setEditable(false);
		}
		
		// For an external resource, every field except the resource name becomes read-only,
		// regardless of the individual lock flags checked in layout.
		if (this.settings.isExternal()) {
			this.odataFileText.setEditable(false);
			this.odataFileBrowseButton.setEnabled(false);
			
			this.odataEntitySetNameText.setEditable(false);
			
			this.odataEntitySetNamespaceText.setEditable(false);
			this.odataEntitySetNamespaceBrowseButton.setEnabled(false);
			
			this.odataEntityTypeNamespaceText.setEditable(false);
			this.odataEntityTypeNamespaceBrowseButton.setEnabled(false);

			this.odataXsdDefinitionText.setEditable(false);
			this.odataXsdDefinitionButton.setEnabled(false);
		} else {
			// The read-only XSD field gets a white background when the resource is not external.
			this.odataXsdDefinitionText.setBackground(this.colorWhite);
		}

		this.isRefreshing = false;
	}

	/**
	 * Chooses the title and description pair for the new resource, add service and add operation
	 * actions. Any other action, such as the drag-and-drop ones, keeps the title already set.
	 */
	protected void refreshPageDescription() {
		if (this.settings == null) {
			return;
		}
		if (ODataSettings.ACTION_NEW_RESOURCE == this.settings.getAction()) {
			this.setTitle(Messages.ODataServiceGeneralPage_title1);
			this.setDescription(Messages.ODataServiceGeneralPage_description1);
		} else {
			if (ODataSettings.ACTION_ADD_SERVICE == this.settings.getAction()) {
				this.setTitle(Messages.ODataServiceGeneralPage_title2);
				this.setDescription(Messages.ODataServiceGeneralPage_description2);
			} else {
				if (ODataSettings.ACTION_ADD_OPERATION == this.settings
						.getAction()) {
					this.setTitle(Messages.ODataServiceGeneralPage_title3);
					this.setDescription(Messages.ODataServiceGeneralPage_description3);
				}
			}
		}
	}

	/**
	 * Treats null on either side as empty and writes only when the value differs. Because setText
	 * fires the modify listener, this avoids needless events and keeps the caret in place while
	 * the user types. For example, a null settings value and an empty field cause no write.
	 */
	protected void updateText(Text text, String newValue) {
		String oldValue = text.getText() == null ? "" : text.getText(); //$NON-NLS-1$
		newValue = newValue == null ? "" : newValue; //$NON-NLS-1$
		if (!oldValue.equals(newValue)) {
			text.setText(newValue);
		}
	}

	/**
	 * Opens the process picker with the project's process special folder preselected, falling back
	 * to the project itself. On OK it stores the chosen process in the settings. It does nothing
	 * when no settings are bound.
	 */
	protected void browseProcess(Shell shell) {
		if (this.settings == null) {
			return;
		}
		ODataProcessSelectionDialog dialog = new ODataProcessSelectionDialog(
				shell, "IT");
		IProject project = this.settings.getProject();
		if (project != null) {
			IStructuredSelection selection = null;
			SpecialFolder folder = SpecialFolderUtil.getSpecialFolderOfKind(
					project, "com.tibco.bw.process.folder");
			if (folder != null) {
				selection = new StructuredSelection(folder);
			} else {
				selection = new StructuredSelection(project);
			}
			if (selection != null) {
				dialog.setCurrentSelection(selection);
			}
		}
		if (dialog.open() == Window.OK) {
			org.eclipse.bpel.model.Process process = dialog.getProcess();
			this.settings.setSelectedProcess(process);
		}
	}

	/**
	 * After a file is chosen, the resource name follows the file. If the file already has a
	 * resource name in the settings map, that name is adopted. Otherwise, if the current name
	 * belongs to a different file, a fresh default name is generated. Cancelling leaves everything
	 * unchanged.
	 */
	protected void browseODataFile(Shell shell) {
		IFile odataFile = null;

		ODataFileSelectionDialog dialog = this.createODataFileSelectionDialog(shell);
		if (dialog.open() == Window.OK) {
			odataFile = dialog.getSelectedElement();
		}

		if (odataFile != null &&this.settings != null) {
			this.settings.setODataFile(odataFile);

			Map<IFile, String> odataFileToResourceNames = this.settings
					.getODataFileToResourceNameMap();
			String existingResourceName = odataFileToResourceNames
					.get(odataFile);
			// Example: if file A maps to "Orders", choosing A sets the resource name to "Orders"
			// even if the user had typed something else.
			if (existingResourceName != null && !existingResourceName.isEmpty()) {
				this.settings.setRestResourceName(existingResourceName);
			} else {
				String resourceName = this.settings.getRestResourceName();
				Map<String, IFile> resourceNameToODataFileMap = this.settings
						.getResourceNameToODataFileMap();
				IFile otherODataFile = resourceNameToODataFileMap
						.get(resourceName);
				// Example: if the name is "Orders", which maps to file A, and the user picks
				// unmapped file B, a generated default name replaces "Orders" so that two files do
				// not share it. An empty or null generated name keeps the current one.
				if (otherODataFile != null && !otherODataFile.equals(odataFile)) {
					String newResourceName = ODataServiceHelper.INSTANCE
							.generateDefaultResourceName(this.settings,
									this.settings.getSelectedProcess(), null);
					if (newResourceName != null && !newResourceName.isEmpty()) {
						this.settings.setRestResourceName(newResourceName);
					}
				}

			}
		}
	}
	
	/**
	 * Factory hook so subclasses can supply a different file dialog. It reads the project from the
	 * settings.
	 */
	protected ODataFileSelectionDialog createODataFileSelectionDialog(Shell shell) {
		return new ODataFileSelectionDialog(shell, this.settings.getProject());
	}

	/**
	 * Stores only the namespace of the chosen schema as the entity set namespace. A cancelled
	 * dialog or no selection leaves the setting unchanged.
	 */
	protected void browseODataSchemaForEntitySet(Shell shell) {
		Schema odataSchema = null;

		IFile odataFile = this.settings.getODataFile();

		ODataSchemaSelectionDialog dialog = this.createODataSchemaSelectionDialog(shell, odataFile);
		if (dialog.open() == Window.OK) {
			odataSchema = dialog.getSelectedElement();
		}

		if (odataSchema != null && this.settings != null) {
			this.settings.setEntitySetNamespace(odataSchema.getNamespace());
		}
	}

	/**
	 * Same flow as the entity set browse, but the chosen schema's namespace becomes the entity
	 * type namespace.
	 */
	protected void browseODataSchemaForEntityType(Shell shell) {
		Schema odataSchema = null;

		IFile odataFile = this.settings.getODataFile();

		ODataSchemaSelectionDialog dialog = this.createODataSchemaSelectionDialog(shell, odataFile);
		if (dialog.open() == Window.OK) {
			odataSchema = dialog.getSelectedElement();
		}

		if (odataSchema != null && this.settings != null) {
			this.settings.setEntityTypeNamespace(odataSchema.getNamespace());
		}
	}
	
	protected ODataSchemaSelectionDialog createODataSchemaSelectionDialog(Shell shell, IFile odataFile) {
		return new ODataSchemaSelectionDialog(shell, odataFile);
	}

	/**
	 * Opens the XSD element dialog with this page's schema creation strategy. On OK it takes the
	 * selected element. On any other close it falls back to the dialog's new element, so an
	 * element created in the dialog is still used. A null result changes nothing.
	 */
	protected void browseXSDElement(Shell shell) {
		XSDElementDeclaration xsdElement = null;
		SimpleSchemaElementSelectionDialog dialog = this.createElementSelectionDialog(shell);
		if (this.getSchemaCreationStrategy() != null) {
			dialog.setSchemaCreationStrategy(this.getSchemaCreationStrategy());
		}
		if (dialog.open() == Window.OK) {
			xsdElement = dialog.getSelectedElement();
		} else {
			xsdElement = dialog.getNewElement();
		}
		
		if (xsdElement != null && this.settings != null) {
			// After the element is stored, the request/response style of every selected operation
			// is recomputed, because that style depends on the element.
			this.settings.setXSDElement(xsdElement, true);
			//update reqeust/response style for all selected operations
			this.setOperationsRequestResponse(xsdElement);
		}
	}

	/**
	 * Restyles only operations that are both selected and enabled. Unchecked or disabled ones keep
	 * their old style. A null element is ignored.
	 */
	protected void setOperationsRequestResponse(XSDElementDeclaration xsdElement) {
		if (xsdElement == null) {
			return;
		}
		List<RestOperation> operations = this.settings.getOperations();
		for (RestOperation operation : operations) {
			if (operation.isSelected() && operation.isEnabled()) {
				setOperationRequestResponse(operation, xsdElement);
			}
		}
	}

	/**
	 * Sets both request and response style to the array style only when the helper reports the
	 * element as an array and its name ends with "Array". Otherwise both become the element style.
	 * For example, an array element "OrderArray" gets array style, while an array element "Orders"
	 * gets element style. A null element leaves both styles untouched.
	 */
	protected void setOperationRequestResponse(RestOperation operation, XSDElementDeclaration xsdElement) {
		if (xsdElement == null) {
			return;
		}
		String elementName = xsdElement.getName();
		boolean containsArray = elementName.endsWith("Array");
		if (ODataServiceHelper.INSTANCE.isXSDElementArray(xsdElement)
				&& containsArray) {
			operation.setRequestStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ARRAY);
			operation.setResponseStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ARRAY);
		} else {
			operation.setRequestStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ELEMENT);
			operation.setResponseStyle(ODataConstants.OPERATION_RESPONSE_STYLE_ELEMENT);
		}
	}
	
	/**
	 * Created once and then cached, using the resource name text at that moment. For example,
	 * "Orders" gives the default schema resource "OrdersSchema" and the element "Orders". Later
	 * renames do not change the cached defaults.
	 */
	public SchemaCreationStrategy getSchemaCreationStrategy() {
		if (this.schemaCreationStrategy == null) {
			this.schemaCreationStrategy = new AnonymousComplexElementSchemaCreationStrategy();
			((AnonymousComplexElementSchemaCreationStrategy) this.schemaCreationStrategy).setDefaultResourceName(this.odataResourceNameText.getText()+"Schema");
			((AnonymousComplexElementSchemaCreationStrategy) this.schemaCreationStrategy).setDefaultElementName(this.odataResourceNameText.getText());
		}
		return this.schemaCreationStrategy;
	}
	
	/**
	 * Factory hook for the element dialog, scoped to the settings project.
	 */
	protected SimpleSchemaElementSelectionDialog createElementSelectionDialog(Shell shell) {
		IProject project = this.settings.getProject();
		return new ODataXSDSchemaElementSelectionDialog(shell, "Exchange Variables", project);
	}

	/**
	 * Each of the setters below forwards to the settings only when they are bound. The settings'
	 * change event then drives refresh and validation through propertyChange.
	 */
	protected void setResourceName(String resourceName) {
		if (this.settings != null) {
			this.settings.setRestResourceName(resourceName);
		}
	}

	/**
	 * An empty path clears the OData file. Any other text is resolved as a project-relative path,
	 * for example "Resources/orders.xml" becomes that file in the settings project. The resulting
	 * file may not exist yet, which refreshVisual reflects by disabling the namespace browse
	 * button.
	 */
	protected void setODataFile(String filePath) {
		if (filePath.isEmpty()) {
			this.settings.setODataFile(null);
		} else if (this.settings != null) {
			IProject project = this.settings.getProject();
			IFile file = project.getFile(filePath);
			this.settings.setODataFile(file);
		}
	}
	
	protected void setEntitySetName(String value) {
		if (this.settings != null) {
			this.settings.setEntitySetName(value);
		}
	}
	
	protected void setEntitySetNamespace(String value) {
		if (this.settings != null) {
			this.settings.setEntitySetNamespace(value);
		}
	}
	
	protected void setEntityTypeNamespace(String namespace) {
		if (this.settings != null) {
			this.settings.setEntityTypeNamespace(namespace);
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, setting one message in the
	 * page's message area. The order is: process, the XSD element for generated persistence,
	 * entity set name, OData file, schema namespace, properties and keys, resource name syntax,
	 * resource name conflicts, and finally at least one operation. Reordering changes which
	 * message the user sees first.
	 */
	protected boolean validatePage() {
		setMessage(null);
		setErrorMessage(null);
		boolean isValid = false;

		boolean isSettingValid = false;
		boolean isResourceNameEmpty = false;
		boolean isResourceNameInUse = false;
		boolean isRestServiceURLEmpty = false;
		boolean restServiceURLExists = false;
		boolean isSummaryEmpty = false;
		boolean hasSelectedOperations = false;

		if (this.settings != null) {
			// Whenever settings exist, the add service and add operation actions require a
			// selected process before any other check runs.
			isSettingValid = true;
			// Validate process
			if (isAddingServiceOrOperation() && this.settings.getSelectedProcess() == null) {
				this.setMessage(Messages.ODataServiceGeneralPage_validation_emptyProces, IMessageProvider.ERROR);
				return false;
			}

			// Validate resource name
			if (this.settings.getRestResourceName() == null
					|| "".equals(this.settings.getRestResourceName())) {
				isResourceNameEmpty = true;
			}
			// Here "valid" means a conflict was found: some other OData file is already mapped to
			// the same resource name. Example: if file A maps to "Orders" and the current file is
			// B with name "Orders", the name is in use. The same name on file A itself is not
			// counted.
			boolean valid = false;
			if (this.settings.getRestResourceName() != null && this.settings.getODataFile() != null) {
				String resourceName = this.settings.getRestResourceName();
				IFile odataFile = this.settings.getODataFile();

				Map<IFile, String> odataFileToResourceNames = this.settings.getODataFileToResourceNameMap();
				for (Iterator<IFile> itor = odataFileToResourceNames.keySet().iterator(); itor.hasNext();) {
					IFile currODataFile = itor.next();
					String currResourceName = odataFileToResourceNames.get(currODataFile);
					if (resourceName.equals(currResourceName) && currODataFile != null
							&& !currODataFile.equals(odataFile)) {
						valid = true;
						break;
					}
				}
			}
			if (valid) {
				isResourceNameInUse = true;
			}

			// Is any operation checkbox checked?
			valid = false;
			// At least one operation must be both enabled and selected. A checked but disabled
			// operation does not count.
			if (this.settings.getOperations() != null) {
				for (ODataSettings.RestOperation operation : this.settings.getOperations()) {
					if (operation.isEnabled() && operation.isSelected()) {
						valid = true;
						break;
					}
				}
			}
			if (valid) {
				hasSelectedOperations = true;
			}
			
			// Validate the XSD element for generated persistence logic
			if (this.settings.isAutoGeneratePersistenceLogic()) {
				// When persistence logic is generated, the XSD element is checked against the
				// rules for the chosen option, collection or single operations. The helper's
				// status message becomes the page error.
				XSDElementDeclaration xsdElement = this.settings.getEntityTypeXSDElement();
				if (ODataSettings.OPTION_COLLECTION_OPERATIONS == this.settings.getOption()) {
					IStatus status = ODataServiceHelper.INSTANCE.validateXSDElementForCollectionOperations(xsdElement);
					if (!status.isOK()) {
						this.setMessage(status.getMessage(), IMessageProvider.ERROR);
						return false;
					}
				} else if (ODataSettings.OPTION_SINGLE_OPERATIONS == this.settings.getOption()) {
					IStatus status = ODataServiceHelper.INSTANCE.validateXSDElementForSingleOperations(xsdElement);
					if (!status.isOK()) {
						this.setMessage(status.getMessage(), IMessageProvider.ERROR);
						return false;
					}
				}
			}
			
			// Entity set name is required and must not already exist in the
			// OData file unless the resource is external or an operation is added
			String entitySetName = this.settings.getEntitySetName();
			// An empty entity set name fails without a message, so the page simply stays
			// incomplete.
			if (entitySetName == null || entitySetName.isEmpty()) {
				return false;
			}
			// A new entity set name must not already exist in the OData file. External resources
			// and the add-operation action skip this check because they refer to an existing set.
			if (!this.settings.isExternal() && !this.isAddingOperation()) {
				if(ODataUtil.INSTANCE.entitySetNameExist(this.settings.getODataFile(), entitySetName)) {
					this.setMessage(Messages.ODataServiceGeneralPage_validation_entitySetNameExist, IMessageProvider.ERROR);
					return false;
				}
			}
			
			// A missing OData file is reported only after the entity set checks have passed.
			if (this.settings.getODataFile() == null) {
				this.setMessage(Messages.ODataServiceGeneralPage_validation_invalidODataFile, IMessageProvider.ERROR);
				return false;
			}
			
			// Every action other than adding an operation also needs an entity type namespace, at
			// least one property and at least one key property.
			if (this.settings.getAction() != ODataSettings.ACTION_ADD_OPERATION) {
				String schemaName = this.settings.getEntityTypeNamespace();
				if (schemaName == null || schemaName.isEmpty()) {
					this.setMessage(Messages.ODataServiceGeneralPage_validation_emptyODataSchemaNamespace, IMessageProvider.ERROR);
					return false;
				}
				
				List<ODataProperty> properties = this.settings.getProperties();
				if (properties.isEmpty()) {
					this.setMessage(Messages.ODataServicePropertiesPage_validation_emptyPropertiesList, IMessageProvider.ERROR);
					return false;
				}
				List<ODataPropertyRef> keys = this.settings.getKeys();
				if (keys.isEmpty()) {
					this.setMessage(Messages.ODataServicePropertiesPage_validation_noPropertyKey, IMessageProvider.ERROR);
					return false;
				}
			}
		}

		// Reached only when settings is null, because every failing check above returns directly.
		if (!isSettingValid) {
			this.setMessage(Messages.ODataServiceGeneralPage_validation_invalidSettings, IMessageProvider.ERROR);
			return false;
		}
		
		// Slashes are removed before the NCName test, so "my/orders" is tested as "myorders". A
		// blank name skips the syntax check entirely.
		String reosurceName = ""; //$NON-NLS-1$
		if (this.settings.getRestResourceName() != null) {
			reosurceName = this.settings.getRestResourceName().replace("/","");
		}
		if (!reosurceName .trim().equals("")) {
			// NCName rules reject names such as "1orders" (leading digit). Dots are legal in an
			// NCName, so the separate contains check is what rejects "orders.v1". This failure is
			// set as a plain message without an error type.
			if (!DataValue.XMLChar.isValidNCName(reosurceName) ||
					this.settings.getRestResourceName().contains(".")) {
				this.setMessage(Messages.ODataServiceGeneralPage_invalidResourceName);
				return false;
			}
		}
		if (isResourceNameInUse) {
			this.setMessage(Messages.ODataServiceGeneralPage_validation_resourceNameExist, IMessageProvider.ERROR);

			return false;
		}

		if (!hasSelectedOperations) {
			this.setMessage(Messages.ODataServiceGeneralPage_validation_emptyOperation, IMessageProvider.ERROR);

			return false;
		}
		// Reached only when every check passed, so all the terms combine to true unless the
		// resource name is empty. An empty name therefore still leaves the page incomplete.
		isValid = isSettingValid && !isResourceNameEmpty && !isResourceNameInUse && !isRestServiceURLEmpty
				&& !restServiceURLExists && !isSummaryEmpty && hasSelectedOperations;
		return isValid;
	}

	/**
	 * Unregisters from the settings so that later setting changes no longer call refreshVisual or
	 * validatePage on this page.
	 */
	@Override
	public void dispose() {
		if (this.settings != null) {
			this.settings.removePropertyChangeListener(this);
		}
		super.dispose();
	}

	/**
	 * Any of the listed properties causes a full widget refresh and revalidation. An
	 * operation-selection change only revalidates, which leaves the checkboxes in place instead of
	 * disposing and recreating them. All other properties are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getProperty();
		if (ODataSettings.P_ACTION.equals(propertyName)
				|| ODataSettings.P_OPTION.equals(propertyName)
				|| ODataSettings.P_CONTAINER_NAME.equals(propertyName)
				|| ODataSettings.P_PACKAGE_NAME.equals(propertyName)
				|| ODataSettings.P_FILE_NAME.equals(propertyName)
				|| ODataSettings.P_RESOURCE_SERVICE_URL.equals(propertyName)
				|| ODataSettings.P_RESOURCE_NAME.equals(propertyName)
				|| ODataSettings.P_OPERATIONS.equals(propertyName)
				|| ODataSettings.P_SUMMARY.equals(propertyName)
				|| ODataSettings.P_SELECTED_PROCESS.equals(propertyName)
				|| ODataSettings.P_XSD_ELEMENT.equals(propertyName)
				|| ODataSettings.P_CLIENT_FORMAT.equals(propertyName)
				|| ODataSettings.P_IMPLEMENTATION_DATA.equals(propertyName)
				|| ODataSettings.P_JDBC_SHARED_RESOURCE.equals(propertyName)
				|| ODataSettings.P_DATABASE_TABLE_NAME.equals(propertyName)
				|| ODataSettings.P_SQL_DDL_FILE_PATH.equals(propertyName)
				|| ODataSettings.P_ODATA_FILE.equals(propertyName)
				|| ODataSettings.P_ODATA_SCHEMA.equals(propertyName)
				|| ODataSettings.P_ODATA_ENTITY_SET_NAME.equals(propertyName)
				|| ODataSettings.P_ODATA_ENTITY_TYPE_NAME.equals(propertyName)
				|| ODataSettings.P_ODATA_ENTITY_SET_NAMESPACE.equals(propertyName)
				|| ODataSettings.P_ODATA_PROPERTY_REFERENCE.equals(propertyName)) {
			this.refreshVisual();
			this.setPageComplete(this.validatePage());
		} else if (ODataSettings.P_OPERATION_SELECTED.equals(propertyName)) {
			this.setPageComplete(this.validatePage());
		}
	}

	/**
	 * Labels folders for a package tree. The icon depends on whether the folder contains files,
	 * and the text is the package name relative to the settings' process folder, falling back to
	 * the element's toString, or an empty string for null. Non-folder elements get no image.
	 */
	public class ProcessPackageLabelProvider extends LabelProvider
			implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {

		@Override
		public Image getImage(Object element) {
			if (element instanceof IFolder) {
				IFolder packageFolder = (IFolder) element;
				if (ZionProjectHelper.INSTANCE.hasFiles(packageFolder)) {
					return Activator.ICON.BWPROCESS_PACKAGE.getImage();
				}
				return Activator.ICON.BWPROCESS_EMPTY_PACKAGE.getImage();
			}
			return null;
		}

		public String getText(Object element) {
			if (element instanceof IFolder) {
				IFolder packageFolder = (IFolder) element;
				if (ODataServiceGeneralPage.this.settings.getBWProcessFolder() != null) {
					String packageName = ZionProjectHelper.INSTANCE
							.getPackageName(ODataServiceGeneralPage.this.settings.getBWProcessFolder(),
									packageFolder);
					if (packageName != null) {
						return packageName;
					}
				}
			}
			return element == null ? "" : element.toString(); //$NON-NLS-1$
		}

		/**
		 * Returns no styled text, so only the plain getText label carries information.
		 */
		public StyledString getStyledText(Object element) {
			return null;
		}
	}

	/**
	 * Next is enabled at all times, whatever the completion state that validatePage sets.
	 */
	@Override
	public boolean canFlipToNextPage() {
		return true;
	}

}
