package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.zion.common.internal.ZionUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * 
 * The dialog to select the OData EntityType and XSD Element to be mapped.
 * 
 */
public class LinkODataSchemaXSDElementSelectionDialog extends Dialog {

	// The main container to host visual content of this dialog.
	protected Composite mainComposite;

	// The combo box for OData EntityType
	protected CCombo entityTypeComboBox;
	// The combo viewer for OData EntityType
	protected ComboViewer entityTypeComboViewer;
	// The combo box for XSD Element
	protected CCombo xsdElementComboBox;
	// The combo viewer for XSDElement
	protected ComboViewer xsdElementComboViewer;

	// The label provider for OData Entity Type
	protected ElementLabelProvider<EntityType> odataEntityTypeLabelProvider;
	// The label provider for XSDElement
	protected ElementLabelProvider<XSDElementDeclaration> xsdElementLabelProvider;

	// The job used to execute validation
	protected Job validationJob;
	
	// Indicates the visual controls are being refreshed, used to prevent combo box
	// selection change listener invoked.
	protected boolean isRefreshVisual;
	
	/**
	 * Existing mappings. They are only read, to preselect an entity type that is not yet mapped.
	 */
	protected SchemaMapping schemaMapping;
	
	// The OData Schema
	protected Schema odataSchema;

	// The XSD Schema
	protected XSDSchema xsdSchema;

	// The selected OData Entity Type
	protected EntityType selectedEntityType;

	// The selected XSD Element
	protected XSDElementDeclaration selectedXSDElement;

	/**
	 * <code>ValidationJob</code> is used to execute validation.
	 */
	public class ValidationJob extends Job {

		/**
		 * Creates an instance of <code>ValidationJob</code>.
		 */
		public ValidationJob() {
			// The job runs off the UI thread and is reused for every validation.
			super("Validate XSD element Job");
		}

		/**
		 * Run the implemented runnable method.
		 */
		@Override
		protected IStatus run(IProgressMonitor monitor) {

			// setPageComplete touches the OK button, so it must run on the display thread.
			// syncExec blocks the job until it is done.
			DisplayUtils.getDisplay().syncExec(new Runnable() {
				public void run() {
					setPageComplete(validatePage());
				}
			});

			return Status.OK_STATUS;
		}
	}

	/**
	 * The label provider for the combobox elements in this dialog
	 * 
	 */
	public static abstract class ElementLabelProvider<T> extends LabelProvider {

		/**
		 * Gets the label image of the element
		 * 
		 * @param element
		 *            the element
		 * 
		 * @return the label image for this element.
		 */
		abstract public Image getTImage(T element);

		/**
		 * Gets the label text of the element
		 * 
		 * @param element
		 *            the element
		 * 
		 * @return the label text for this element.
		 */
		abstract public String getTText(T element);

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
		public Image getImage(Object element) {
			// The unchecked cast holds because each viewer's input array contains only T elements.
			return getTImage((T) element);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
		public String getText(Object element) {
			return getTText((T) element);
		}
	}

	/**
	 * Creates an instance of <code>LinkODataSchemaXSDElementSelectionDialog</code>.
	 * 
	 * @param parentShell
	 *            the parent shell
	 */
	public LinkODataSchemaXSDElementSelectionDialog(Shell parentShell, SchemaMapping schemaMapping, Schema odataSchema, XSDSchema xsdSchema) {
		super(parentShell);
				
		this.schemaMapping = schemaMapping;
		this.odataSchema = odataSchema;		
		this.xsdSchema = xsdSchema;
		
		// Initialize label provider for OData Entity Type
		odataEntityTypeLabelProvider = new ElementLabelProvider<EntityType>() {

			public Image getTImage(EntityType entityType) {
				return ODataIcons.SCHEMA.getImage();
			}

			public String getTText(EntityType entityType) {
				return entityType.getName();
			}
		};
		
		// Initialize label provider for XSD Element
		xsdElementLabelProvider = new ElementLabelProvider<XSDElementDeclaration>() {

			public Image getTImage(XSDElementDeclaration xsdElement) {
				return ODataIcons.SCHEMA.getImage();
			}

			public String getTText(XSDElementDeclaration xsdElement) {
				return xsdElement.getName();
			}
		};
		
		List<EntityType> entityTypes = null;
		if (odataSchema != null) {
			entityTypes = odataSchema.getEntityTypes();
		}
		// Preselects the first entity type whose name matches no mapping name. If all are mapped,
		// the first type is used. Example: types A, B, C with A mapped selects B. schemaMapping
		// must be non-null whenever entity types exist. No XSD element is preselected, so OK stays
		// disabled until one is chosen.
		if (entityTypes != null && !entityTypes.isEmpty()) {
			EntityType candidateEntityType = null;
			
			// Prefer the first entity type that is not mapped yet
			if (schemaMapping.getEntityTypeMappings() != null) {
				for (EntityType currEntityType : entityTypes) {
					
					boolean exists = false;
					for (EntityTypeMapping entityTypeMapping : schemaMapping.getEntityTypeMappings()) {
						if (currEntityType.getName() != null && currEntityType.getName().equals(entityTypeMapping.getName())) {
							exists = true;
							break;
						}
					}
					
					if (!exists) {
						candidateEntityType = currEntityType;
						break;
					}
				}
			}
			
			if (candidateEntityType == null) {
				candidateEntityType = entityTypes.get(0);
			}

			
			this.setSelectedEntityType(candidateEntityType);
		}
	}

	/**
	 * Getter method for the selected OData Entity Type.
	 * 
	 * @return the selected OData Entity Type
	 */
	public EntityType getSelectedEntityType() {
		return selectedEntityType;
	}

	/**
	 * Setter method for the selected OData Entity Type.
	 * 
	 * @param selectedEntityType
	 *            the selected OData Entity Type
	 */
	public void setSelectedEntityType(EntityType selectedEntityType) {
		this.selectedEntityType = selectedEntityType;
	}

	/**
	 * Getter method for the selected XSD Element.
	 * 
	 * @return the selected XSD Element
	 */
	public XSDElementDeclaration getSelectedXSDElement() {
		return selectedXSDElement;
	}

	/**
	 * Setter method for the selected XSD Element.
	 * 
	 * @param selectedXSDElement
	 *            the selected XSD Element
	 */
	public void setSelectedXSDElement(XSDElementDeclaration selectedXSDElement) {
		this.selectedXSDElement = selectedXSDElement;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets
	 * .Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {		
		// Fixed size of 550 by 200 pixels.
		newShell.setSize(550, 200);		
		newShell.setText("XSD Element Selection");
		
		// Center the Dialog
		ZionUtil.centerShell(DisplayUtils.getDefaultShell(), newShell);
		
		super.configureShell(newShell);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.
	 * widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		
		// The buttons exist only after super.createContents, so this is the first point where the
		// OK state can be set.
		setPageComplete(validatePage());
		
		return contents;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		layout.marginTop = 5;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;

		layout.horizontalSpacing = 10;

		mainComposite.setLayout(layout);

		// Label for the EntityType combo box
		Label odataSchemaLabel = new Label(mainComposite, SWT.NONE);
		odataSchemaLabel.setText("OData EntityType: ");
		
		// Combo box for the EntityType 
		entityTypeComboBox = new CCombo(mainComposite, SWT.FLAT | SWT.READ_ONLY);
		entityTypeComboBox.setBackground(ColorConstants.white);
		
		// Combo viewer for the EntityType 
		entityTypeComboViewer = new ComboViewer(entityTypeComboBox);
		entityTypeComboViewer.setContentProvider(new ArrayContentProvider());
		entityTypeComboViewer.setLabelProvider(odataEntityTypeLabelProvider);
		entityTypeComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
					
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						
						// Ignore the change if it is invoked because visual controls are being refreshed 
						if (isRefreshVisual) {
							return;
						}
						
						// Update the selected OData Entity Type
						EntityType selectedEntityType = null;
						if (event.getSelection() instanceof IStructuredSelection) {
							Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
							if (element instanceof EntityType) {
								selectedEntityType = (EntityType) element;
							}
						}						
						// An empty or foreign selection stores null, which disables OK on the next
						// validation.
						setSelectedEntityType(selectedEntityType);
						
						// Schedule to validate the dialog
						scheduleValidation();						
					}
				});
		
		// Label for the XSD Element combo box
		Label xsdSchemaLabel = new Label(mainComposite, SWT.NONE);
		xsdSchemaLabel.setText("XSD Element: ");
		
		// Combo box for the XSD Element
		xsdElementComboBox = new CCombo(mainComposite, SWT.FLAT | SWT.READ_ONLY);
		xsdElementComboBox.setBackground(ColorConstants.white);
		
		// Combo viewer for the XSD Element
		xsdElementComboViewer = new ComboViewer(xsdElementComboBox);
		xsdElementComboViewer.setContentProvider(new ArrayContentProvider());
		xsdElementComboViewer.setLabelProvider(xsdElementLabelProvider);
		xsdElementComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
					
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						
						// Ignore the change if it is invoked because visual controls are being refreshed 
						if (isRefreshVisual) {
							return;
						}

						// Update the selected XSD Element
						XSDElementDeclaration selectedXSDElementDeclaration = null;
						if (event.getSelection() instanceof IStructuredSelection) {
							Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
							if (element instanceof XSDElementDeclaration) {
								selectedXSDElementDeclaration = (XSDElementDeclaration) element;
							}
						}						
						// An empty or foreign selection stores null, which disables OK on the next
						// validation.
						setSelectedXSDElement(selectedXSDElementDeclaration);
						
						// Schedule to validate the dialog
						scheduleValidation();						
					}
				});
		
		GridData gd12 = new GridData(GridData.FILL_HORIZONTAL);
		gd12.heightHint = 22;
		entityTypeComboBox.setLayoutData(gd12);
		
		GridData gd22 = new GridData(GridData.FILL_HORIZONTAL);
		gd22.heightHint = 22;
		xsdElementComboBox.setLayoutData(gd22);

		// Runs after both listeners are attached; the flag suppresses their callbacks. The buttons
		// are not yet created at this point.
		refreshVisual();

		return mainComposite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse
	 * .swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Refresh the dialog UI based on the updated variables.
	 */
	protected synchronized void refreshVisual() {

		// The flag is set before the dispose check. The finally block clears it even on the early
		// return.
		isRefreshVisual = true;
		
		try {
			// Return if the visual controls are disposed.
			if (mainComposite == null || mainComposite.isDisposed())
				return;
			
			// Update combo viewer for OData Entity Type 
			List<EntityType> entityTypes = null;
			if (odataSchema != null) {
				entityTypes = odataSchema.getEntityTypes();
			}		
			// With no entity types, the combo keeps no input and the selection stays null.
			if (entityTypes == null || entityTypes.isEmpty()) {
				
			} else {
				entityTypeComboViewer.setInput(entityTypes.toArray(new EntityType[entityTypes.size()]));
				if (selectedEntityType != null) {
					entityTypeComboViewer.setSelection(new StructuredSelection(selectedEntityType));
				}
			}
			
			// Update combo viewer for XSD Element
			List<XSDElementDeclaration> xsdElements = null;
			if (xsdSchema != null) {
				xsdElements = xsdSchema.getElementDeclarations();
			}				
			// With no element declarations, the combo keeps no input and the selection stays null.
			if (xsdElements == null || xsdElements.isEmpty()) {
				
			} else {
				xsdElementComboViewer.setInput(xsdElements.toArray(new XSDElementDeclaration[xsdElements.size()]));
				if (selectedXSDElement != null) {
					xsdElementComboViewer.setSelection(new StructuredSelection(selectedXSDElement));
				}
			}			
		} finally {
			isRefreshVisual = false;			
		}
	}

	/**
	 * Updates the completion state of the page based on edit validation.
	 * 
	 * @param canComplete
	 *            a boolean indicates whether is page is complete
	 */
	public void setPageComplete(boolean canComplete) {
		// getButton yields null before the button bar exists. In that case nothing changes.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null && !okButton.isDisposed()){
			if (canComplete) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		}
		
	}

	/*
	 * validation job
	 */
	protected synchronized void scheduleValidation() {

		// A pending run is cancelled and the single job rescheduled 300 ms later, so rapid
		// selection changes collapse into one validation.
		if (validationJob != null) {
			if (validationJob.getState() == Job.SLEEPING
					|| validationJob.getState() == Job.WAITING
					|| validationJob.getState() == Job.RUNNING) {
				validationJob.cancel();
			}
		}

		if (validationJob == null) {
			validationJob = new ValidationJob();
		}

		validationJob.schedule(300);
	}

	/**
	 * Validate the page.
	 * 
	 * @return a boolean indicates whether the page is valid.
	 */
	protected boolean validatePage() {
		// OK is allowed only when both an entity type and an XSD element are selected.
		if (this.selectedEntityType != null && this.selectedXSDElement != null) {
			return true;
		} 
		
		return false;
	}	
}
