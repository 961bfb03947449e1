/*
 * Shows and edits the navigation properties of one OData entity type in an Eclipse property sheet.
 * A table on the left lists the properties of the resolved entity type, and a details panel on the
 * right shows and edits whichever property is held in inputNavProperty. The input arrives either
 * as a list whose first element is a NavigationProperty or as an EntityTypeRef, and resollveInput
 * maps both to the owning EntityType, which getEntityType reads back. The widget listeners write
 * edits through ODataUtil.INSTANCE and usually refresh afterwards. doRefresh sets isRefreshing
 * while it fills the widgets, so the listeners it triggers do not write values back into the
 * model. When the definition behind the stored EntityTypeRef is external, the detail fields are
 * disabled and the add/remove column is excluded from the layout.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ConfirmableTextField;
import com.tibco.bw.design.field.IConfirmableTextFieldChangeListener;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.OnDelete;
import com.tibco.bw.odata.model.Type;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.PortType;

/**
 * Property section for the navigation properties of an OData entity type.
 * 
 * The section is shown for a selection that is a list of Navigation Properties.
 * 
 */
public class ODataEntityTypeNavigationPropertiesSection extends
                AbstractTransactionalSection implements IFilter {

        /**
         * Stored under the key "columnId" on the single table column that createTableViewerColumn
         * builds, the name column.
         */
        protected static final String COLUMN_ID_NAME = "columnIdName";
        
        /**
         * The EntityTypeRef being edited
         * 
         */
        protected EntityTypeRef entityTypeRef;
        
        /**
         * A two-column grid that holds the table panel and the details panel side by side.
         * doLayout also copies its background onto both read-only combos.
         */
        protected Composite mainComposite;
        
        /**
         * The list of Navigation Properties for given EntityType
         * 
         */
        protected TableViewer tableViewer;
        
        /**
         * Add/Remove buttons
         */
        protected Composite tableButtonsComposite;
        /**
         * The add button calls createNewNavigationProperty, and the remove button deletes only the
         * first selected row.
         */
        protected Button addButton;
        protected Button removeButton;
        
        /**
         * Navigation Property details
         */
        protected ConfirmableTextField navPropertyNameTxt;
        /**
         * Its current selection is also read by the collection checkbox listener, which uses it to
         * find the type to wrap or unwrap.
         */
        protected ComboViewer typeComboViewer;
        /**
         * doRefresh ticks this only when the property's type is a CollectionEntityType, so its
         * state always follows the model type rather than being stored separately.
         */
        protected Button collectionBtn;
        /**
         * Shows an empty string when the property has no partner.
         */
        protected ConfirmableTextField partnerPathText;
        protected Button nullableBtn;
        protected Button containsTargetBtn;
        /**
         * Lists every OnDeleteActionType constant. No label provider is set, so the entries show
         * the default JFace label, which is the element's toString.
         */
        protected ComboViewer onDeleteComboViewer;

        /**
         * Opens the referential constraints dialog for the whole entity type. disableFields
         * enables it only while the current property has a type.
         */
        protected Button editConstraintsBtn;
        
        /**
         * The input Navigation Property
         * 
         */
        protected NavigationProperty inputNavProperty;
        
        /**
         * Flag used to prevent updates while refreshing
         */
        protected boolean isRefreshing = false;

        /**
         * Accepts only a non-empty List whose first element is a NavigationProperty, and the later
         * elements are not checked. For example, [navProp, "x"] gives true, while [] or ["x",
         * navProp] gives false.
         */
        @Override
        public boolean select(Object element) {
            if (element instanceof List<?>) {
                List<?> list = (List<?>)element;
                if (!list.isEmpty()) {
                        Object o = list.get(0);
                        if (o instanceof NavigationProperty) {
                                return true;
                        }                               

                }
            }
            
            return false;
        }
        
        /**
         * Builds the table panel first and the details panel second, so in the two-column grid the
         * table sits left and the details sit right. doLayout and disableFields run here as well,
         * so the new, still empty widgets get layout data and the right enabled state straight
         * away instead of only after a refresh.
         */
        @Override
        protected Control doCreateControls(Composite parent,
                        XpdFormToolkit toolkit) {
                
                this.mainComposite = toolkit.createComposite(parent, SWT.NONE);
                GridLayout gl = new GridLayout(2, false);
                this.mainComposite.setLayout(gl);
                this.mainComposite.setLayoutData(new GridData(SWT.FILL,
                                SWT.FILL, true, true));
                
                createNavigationPropertiesTablePanel(this.mainComposite, toolkit);
                createNavigationPropertyConfigPanel(this.mainComposite, toolkit);
                
                doLayout();
                disableFields();
                
                return this.mainComposite;
        }
        
        protected void createNavigationPropertiesTablePanel(Composite parent,
                        XpdFormToolkit toolkit) {
                
                // Holds the table and its button column in two grid columns.
                Composite tableComposite = toolkit.createComposite(parent, SWT.NONE);
                GridLayout gl = new GridLayout(2, false);
                tableComposite.setLayout(gl);
                // Grabs only vertical space, so extra width in mainComposite goes to the details
                // panel, which grabs both directions.
                GridData tcgd = new GridData(SWT.FILL, SWT.FILL, false, true);
                
                tableComposite.setLayoutData(tcgd);
                
                this.tableViewer = new TableViewer(tableComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
                // getNavigationPropertiesEditingSupport reads this.tableViewer, so it must be
                // called after the viewer is assigned on the line above. Otherwise the editing
                // support would be built on null.
                createTableViewerColumn(this.tableViewer, COLUMN_ID_NAME, Messages.ODataServiceNavigationPropertiesSection_table_nameColumn_label, 180,
                                getNavigationPropertiesEditingSupport());
                this.tableViewer.setContentProvider(getNavigationPropertiesContentProvider());
                this.tableViewer.setLabelProvider(getNavigationPropertiesLabelProvider());
                // doRefresh sets the table selection itself while isRefreshing is true, and the
                // early return stops that from feeding back into inputNavProperty and starting a
                // nested refresh. A user click refreshes only when it picks a property other than
                // the current one.
                this.tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                        @Override
                        public void selectionChanged(SelectionChangedEvent event) {
                                if (isRefreshing) {
                                        return;
                                }
                                boolean changed = changeInputNavigationProperty(event.getSelection());
                                if (changed) {
                                        refresh();
                                }
                        }
                });
                Table table = this.tableViewer.getTable();
                table.setHeaderVisible(true);
                table.setLinesVisible(true);
                
                // grid data
                GridData tgd = new GridData(SWT.FILL, SWT.FILL, true, true);
                table.setLayoutData(tgd);
                
                createTableButtonsPanel(tableComposite, toolkit);
        }
        
        /**
         * Left-aligned, resizable but not movable, so column index 0 stays the name column that
         * the label provider expects. The id is kept on the SWT column under the key "columnId".
         */
        protected TableViewerColumn createTableViewerColumn(TableViewer tableViewer, String columnId,
                        String columnLabel, int columnWidth,
                        EditingSupport columnEditingSupport) {
                TableViewerColumn viewerColumn = new TableViewerColumn(tableViewer, SWT.LEFT);
                TableColumn column = viewerColumn.getColumn();
                column.setData("columnId", columnId);
                column.setText(columnLabel);
                column.setWidth(columnWidth);
                column.setResizable(true);
                column.setMoveable(false);
                
                viewerColumn.setEditingSupport(columnEditingSupport);
                
                return viewerColumn;
        }
        
        /**
         * Get the content provider for navigation properties table.
         * 
         * @return The content provider for the navigation properties table
         */
        protected IContentProvider getNavigationPropertiesContentProvider() {
                return new ODataListContentProvider();
        }
        
        /**
         * Get the label provider for navigation properties table.
         * 
         * @return The label provider for the navigation properties table
         */
        protected ITableLabelProvider getNavigationPropertiesLabelProvider() {
                return new NavigationPropertiesLabelProvider();
        }
        
        /**
         * Built on the current tableViewer field, so this must be called only after that field is
         * set.
         */
        protected EditingSupport getNavigationPropertiesEditingSupport() {
                return new NameCellEditingSupport(this.tableViewer);
        }
        
        /**
         * A single-column grid of two full-width buttons under each other. disableFields casts
         * this composite's layout data to GridData to toggle exclude, so its layout data must stay
         * a GridData.
         */
        protected void createTableButtonsPanel(Composite parent,
                        XpdFormToolkit toolkit) {
                
                this.tableButtonsComposite = toolkit.createComposite(parent, SWT.NONE);
                GridLayout gl = new GridLayout(1, false);
                this.tableButtonsComposite.setLayout(gl);
                this.tableButtonsComposite.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, false, false));
                
                this.addButton = new Button(this.tableButtonsComposite, SWT.PUSH);
                this.addButton.setText(Messages.ODataServiceNavigationPropertiesSection_table_addButton_label);
                this.addButton.addSelectionListener(new SelectionListener() {

                        @Override
                        public void widgetSelected(SelectionEvent event) {
                                createNewNavigationProperty();
                        }

                        @Override
                        public void widgetDefaultSelected(SelectionEvent event) {
                                // Not used
                        }
                });
                
                this.removeButton = new Button(this.tableButtonsComposite, SWT.PUSH);
                this.removeButton.setText(Messages.ODataServiceNavigationPropertiesSection_table_removeButton_label);
                this.removeButton.addSelectionListener(new SelectionListener() {

                        @Override
                        public void widgetSelected(SelectionEvent event) {
                                removeNavigationProperty();
                        }

                        @Override
                        public void widgetDefaultSelected(SelectionEvent event) {
                                // Not used
                        }
                });
                
                GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
                this.addButton.setLayoutData(gd1);

                GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
                this.removeButton.setLayoutData(gd2);
        }

        /**
         * If no entity type is resolved, nothing is created but the section still refreshes.
         * inputNavProperty is left as it is, so the details keep showing the chosen property, or
         * the first one if none was chosen.
         */
        protected void createNewNavigationProperty() {
                EntityType input = getEntityType();
                if (input != null) {
                	ODataUtil.INSTANCE.createNewNavigationProperty(input);
                }
                doRefresh();
        }
        
        /**
         * Returns early only before the controls exist. Clearing inputNavProperty after a delete
         * makes the following refresh fall back to the first remaining property. With an empty
         * selection nothing is deleted, but the refresh still runs.
         */
        protected void removeNavigationProperty() {
        	if (tableViewer == null) {
        		return;
            }
            	
            if (tableViewer.getSelection() instanceof StructuredSelection) {
                StructuredSelection selection = (StructuredSelection)tableViewer.getSelection();
                Object object = selection.getFirstElement();
                if (object instanceof NavigationProperty) {
                    ODataUtil.INSTANCE.deleteNavigationProperty((NavigationProperty)object);
                    this.inputNavProperty = null;
                }
            }
            refresh();
        }

        /**
         * Each row is a label followed by its field in a two-column bordered grid, so the order of
         * creation below sets the row order.
         */
        protected void createNavigationPropertyConfigPanel(Composite parent, XpdFormToolkit toolkit) {

        	Composite panelComposite = toolkit.createComposite(parent, SWT.BORDER);
            GridLayout gl = new GridLayout(2, false);
            panelComposite.setLayout(gl);
            GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);  
            panelComposite.setLayoutData(gd);
            
            toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_name_label, SWT.NULL);            
            // A confirmable field, so the model changes only when an edit is confirmed, not on
            // every keystroke.
            this.navPropertyNameTxt = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
            this.navPropertyNameTxt.addChangeListener(new IConfirmableTextFieldChangeListener() {

                @Override
                public void changeStarted() {
                    if (isRefreshing) {
                        return;
                    }
                }
                
                @Override
                public void changeConfirmed() {
                    String newName = ODataEntityTypeNavigationPropertiesSection.this.navPropertyNameTxt.getText();
                    if (newName != null && !newName.isEmpty()) {
                    	setPropertyName(newName);
                    }
                    else {
                    	setStatusLineError(Messages.ODataServiceNavigationPropertiesSection_validation_emptyName);
                    }
                    refresh();
                }
                
                @Override
                public void changeCancelled() {
                    if (isRefreshing) {
                        return;
                    }
                    refresh();
                }
            });
            
            toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_type_label, SWT.NULL);
            // Read-only, so only types from the viewer's input list can be picked.
            CCombo typeCombo = new CCombo(panelComposite, SWT.BORDER | SWT.READ_ONLY);
            this.typeComboViewer = new ComboViewer(typeCombo);
            this.typeComboViewer.setContentProvider(new ArrayContentProvider());
            this.typeComboViewer.setLabelProvider(new EntityTypeLabelProvider());
            this.typeComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
                
                @Override
                public void selectionChanged(SelectionChangedEvent event) {
                    if (isRefreshing) {
                        return;
                    }
                    
                    ISelection selection = ODataEntityTypeNavigationPropertiesSection.this.typeComboViewer.getSelection();
                    if (selection instanceof IStructuredSelection) {
                        Object object = ((IStructuredSelection)selection).getFirstElement();
                        if (object instanceof EntityType) {
                        	setType((EntityType)object);
                        }
                    }
                    refresh();
                }
            });

            toolkit.createLabel(panelComposite, "Collection:");
            this.collectionBtn = new Button(panelComposite, SWT.CHECK);
            this.collectionBtn.addSelectionListener(new SelectionListener() {
                
                @Override
                public void widgetSelected(SelectionEvent event) {
                    if (isRefreshing) {
                        return;
                    }
                    
                    EntityType type = null;
                    ISelection selection = ODataEntityTypeNavigationPropertiesSection.this.typeComboViewer.getSelection();
                    if (selection instanceof IStructuredSelection) {
                        Object object = ((IStructuredSelection)selection).getFirstElement();
                        if (object instanceof EntityType) {
                            type = (EntityType)object;
                        }
                    }
                    boolean isSelected = ODataEntityTypeNavigationPropertiesSection.this.collectionBtn.getSelection();
                    if (isSelected) {
                        // Create collection Type and set
                        setCollectionType(type);
                    }
                    else {
                        // If the selected type is not a collection, unticking changes nothing in
                        // the model, and the refresh re-derives the box from the type.
                        if (type instanceof CollectionEntityType) {
                        	type = ((CollectionEntityType)type).getType();
                        	setType(type);
                        }
                    }
                    refresh();
                }
                
                @Override
                public void widgetDefaultSelected(SelectionEvent event) {
                    // Not used
                }
            });

            toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_partner_label, SWT.NULL);            
            this.partnerPathText = BWFieldFactory.getInstance().createConfirmableTextField(panelComposite);
            // The partner is free text and is not checked against the target type.
            this.partnerPathText.addChangeListener(new IConfirmableTextFieldChangeListener() {

                @Override
                public void changeStarted() {
                    if (isRefreshing) {
                        return;
                    }
                }
                
                @Override
                public void changeConfirmed() {
                    String newPath = ODataEntityTypeNavigationPropertiesSection.this.partnerPathText.getText();
                    setPartner(newPath);
                }
                
                @Override
                public void changeCancelled() {
                    if (isRefreshing) {
                        return;
                    }
                    refresh();
                }
            });
            
            toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_nullable_label, SWT.NULL);
            this.nullableBtn = new Button(panelComposite, SWT.CHECK);
            this.nullableBtn.addSelectionListener(new SelectionListener() {
                
                @Override
                public void widgetSelected(SelectionEvent event) {
                    if (isRefreshing) {
                        return;
                    }
                    setNullable(nullableBtn.getSelection());
                }
                
                @Override
                public void widgetDefaultSelected(SelectionEvent event) {
                    // Not used
                }
            });
            
            toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_containsTarget_label, SWT.NULL);
            this.containsTargetBtn = new Button(panelComposite, SWT.CHECK);
            this.containsTargetBtn.addSelectionListener(new SelectionListener() {
                
                @Override
                public void widgetSelected(SelectionEvent event) {
                    if (isRefreshing) {
                        return;
                    }
                    setContainsTarget(containsTargetBtn.getSelection());
                }
                
                @Override
                public void widgetDefaultSelected(SelectionEvent event) {
                    // Not used
                }
            });
            
            toolkit.createLabel(panelComposite, Messages.ODataServiceNavigationPropertiesSection_onDelete_label, SWT.NULL);
            // Read-only, so only OnDeleteActionType values can be chosen.
            CCombo onDeleteCombo = new CCombo(panelComposite, SWT.BORDER | SWT.READ_ONLY);
            this.onDeleteComboViewer = new ComboViewer(onDeleteCombo);
            this.onDeleteComboViewer.setContentProvider(new ArrayContentProvider());
            this.onDeleteComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
                
                @Override
                public void selectionChanged(SelectionChangedEvent event) {
                	if (isRefreshing) {
                        return;
                    }
                    
                    ISelection selection = event.getSelection();
                    if (selection instanceof StructuredSelection) {
                        StructuredSelection sSel = (StructuredSelection)selection;
                        Object object = sSel.getFirstElement();
                        if (object instanceof ODataSettings.OnDeleteActionType) {
                            setOnDeleteAction((ODataSettings.OnDeleteActionType)object);
                        }
                    }
                }
            });

            // An empty label fills the first grid column, so the button lands in the second
            // column, where doLayout aligns it to the end.
            toolkit.createLabel(panelComposite, "", SWT.NULL);            
            this.editConstraintsBtn = toolkit.createButton(panelComposite, Messages.ODataServiceNavigationPropertiesSection_refConstraintsButton_label, SWT.PUSH);
            this.editConstraintsBtn.addSelectionListener(new SelectionListener() {
            
              @Override
              public void widgetSelected(SelectionEvent e) {
                  if (isRefreshing) {
                      return;
                  }
                  Shell shell = DisplayUtils.getDefaultShell();
                  ODataReferentialConstraintsDialog dialog = new ODataReferentialConstraintsDialog(shell, getEntityType());
                  dialog.setExternal(isExternal());
                  dialog.open();
              }
            
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                  // Not used
            }
          });         
        }

        /**
         * Edits in this section are applied by the listeners through ODataUtil rather than
         * returned as a command from here.
         */
        @Override
        protected Command doGetCommand(Object element) {
                return null;
        }
        
        @Override
        protected void doRefresh() {
                this.isRefreshing = true;
                
                EntityType input = getEntityType();
                
                // Chooses a default when nothing is chosen yet. For an entity with properties [a,
                // b] and no current choice, a becomes the input and is selected in the table.
                if (this.inputNavProperty == null && input != null) {
                	List<NavigationProperty> list = input.getNavigationProperties();
                	if (list != null && !list.isEmpty()) {
                		this.inputNavProperty = list.get(0);
                	}
                }
                
                // Populate table
                if (tableViewer != null && input != null) {
                	// The table is given the model's own list of navigation properties, so adds
                	// and deletes show after the next refresh.
                	tableViewer.setInput(input.getNavigationProperties());
                	if (this.inputNavProperty != null) {
                		tableViewer.setSelection(new StructuredSelection(this.inputNavProperty));
                	}
                }
                
                // Populate details corresponding to input
                if (this.inputNavProperty != null) {
                	// NavigationProperty Name
                	if (navPropertyNameTxt != null) {
                        String name = this.inputNavProperty.getName();
                        this.navPropertyNameTxt.setText(name);
                	}

                	// Type
                	if (this.typeComboViewer != null) {
                		EntityType type = this.inputNavProperty.getType();
                		// Lists the entity types found in the document that contains the property.
                		List<EntityType> typesInput = ODataUtil.INSTANCE.getAllEntityTypesFromDocument(this.inputNavProperty, false);
                		// A collection wrapper is not among the document's entity types, so it is
                		// appended so that the combo can show and select it. This needs the
                		// returned list to accept add.
                		if (type instanceof CollectionEntityType) {
                			typesInput.add(type);
                        }
                		typeComboViewer.setInput(typesInput);
	                	if (type != null) {
	                		typeComboViewer.setSelection(new StructuredSelection(type));
	                    }
                	}
                	
                	// Collection
                	if (this.collectionBtn != null) {
                		// The checkbox is derived only from whether the type is a collection
                		// wrapper.
                		EntityType type = this.inputNavProperty.getType();
                    	if (type instanceof CollectionEntityType) {
                    		collectionBtn.setSelection(true);
                        }
                    	else {
                    		collectionBtn.setSelection(false);
                        }
                	}
                	
                	// Partner
                	if (this.partnerPathText != null) {
                        // A null partner is shown as an empty field rather than left holding the
                        // previous property's text.
                        String partnerPath = this.inputNavProperty.getPartner();
                        if (partnerPath != null) {
                            this.partnerPathText.setText(partnerPath);
                        }
                        else {
                            this.partnerPathText.setText("");
                        }
                	}

                	// Nullable
                	if (this.nullableBtn != null) {
                		this.nullableBtn.setSelection(inputNavProperty.isNullable());
                	}

                	// ContainsTarget
                	if (this.containsTargetBtn != null) {
                		this.containsTargetBtn.setSelection(inputNavProperty.isContainsTarget());
                	}

                	// OnDelete
                	if (this.onDeleteComboViewer != null) {
                		this.onDeleteComboViewer.setInput(ODataSettings.OnDeleteActionType.values());
                		OnDelete onDelete = this.inputNavProperty.getOnDelete();
                		if (onDelete != null) {
                		    // The model's action string must match the name of an
                		    // OnDeleteActionType constant exactly. Enum.valueOf throws
                		    // IllegalArgumentException for any other name and NullPointerException
                		    // for null.
                		    ODataSettings.OnDeleteActionType actionType = ODataSettings.OnDeleteActionType.valueOf(onDelete.getAction());
	                		if (actionType != null) {
	                			this.onDeleteComboViewer.setSelection(new StructuredSelection(actionType));
	                		}
                		}
                	}
                }

                // Layout and enabled state are redone on every refresh, because the input, and
                // with it the external flag and the current type, may have changed.
                doLayout();
                disableFields();
                
                // Runs after the widgets are filled and may put an error on the status line.
                validateSection();
                
                this.isRefreshing = false;
        }

        protected void doLayout() {
                // Builds fresh GridData for each field on every call, so the fields always fill
                // the width of their column.
                if (this.navPropertyNameTxt != null) {
                        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
                        this.navPropertyNameTxt.setLayoutData(gd1);
                }
                if (this.typeComboViewer != null) {
                    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                    this.typeComboViewer.getCCombo().setLayoutData(gd); 
                    // Read-only CCombos do not take the form toolkit's background on their own, so
                    // they are given mainComposite's colour.
                    this.typeComboViewer.getCCombo().setBackground(this.mainComposite.getBackground());
                }
                if (this.partnerPathText != null) {
                        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
                        this.partnerPathText.setLayoutData(gd2);
                }
                if (this.onDeleteComboViewer != null) {
                    this.onDeleteComboViewer.getCCombo().setBackground(this.mainComposite.getBackground());
                }
                if (this.editConstraintsBtn != null) {
                    GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_END);
                    this.editConstraintsBtn.setLayoutData(gd3);
                }
        }
        
        protected void disableFields() {
                // isExternal depends on entityTypeRef, which is assigned only when the input is an
                // EntityTypeRef. For a list input, it reflects the ref stored last, or false if
                // none was ever stored.
                if (isExternal()) {
                    if (this.tableButtonsComposite != null) {
                        GridData gd = (GridData)this.tableButtonsComposite.getLayoutData();
                        // exclude makes GridLayout skip the button column when it lays out the
                        // table panel.
                        gd.exclude = true;
                    }
                    if (this.navPropertyNameTxt != null) {
                        this.navPropertyNameTxt.setEnabled(false);
                    }
                    if (this.typeComboViewer != null) {
                        this.typeComboViewer.getCCombo().setEnabled(false);
                    }
                    if (this.collectionBtn != null) {
                        this.collectionBtn.setEnabled(false);
                    }
                    if (this.partnerPathText != null) {
                        this.partnerPathText.setEnabled(false);
                    }
                    if (this.nullableBtn != null) {
                        this.nullableBtn.setEnabled(false);
                    }
                    if (this.containsTargetBtn != null) {
                        this.containsTargetBtn.setEnabled(false);
                    }
                    if (this.onDeleteComboViewer != null) {
                        this.onDeleteComboViewer.getCCombo().setEnabled(false);
                    }
                }
                else {
                    if (this.tableButtonsComposite != null) {
                        GridData gd = (GridData)this.tableButtonsComposite.getLayoutData();
                        gd.exclude = false;
                    }
                    if (this.navPropertyNameTxt != null) {
                        this.navPropertyNameTxt.setEnabled(true);
                    }
                    if (this.typeComboViewer != null) {
                        this.typeComboViewer.getCCombo().setEnabled(true);
                    }
                    if (this.collectionBtn != null) {
                        this.collectionBtn.setEnabled(true);
                    }
                    if (this.partnerPathText != null) {
                        this.partnerPathText.setEnabled(true);
                    }
                    if (this.nullableBtn != null) {
                        this.nullableBtn.setEnabled(true);
                    }
                    if (this.containsTargetBtn != null) {
                        this.containsTargetBtn.setEnabled(true);
                    }
                    if (this.onDeleteComboViewer != null) {
                        this.onDeleteComboViewer.getCCombo().setEnabled(true);
                    }
                }
                // When no property is chosen, the constraints button keeps whatever enabled state
                // it had before. Otherwise it follows whether the property has a type, regardless
                // of the external flag.
                if (this.inputNavProperty != null) {
                	Type type = this.inputNavProperty.getType();
                    if (type == null) {
                    	this.editConstraintsBtn.setEnabled(false);
                    }
                    else {
                    	this.editConstraintsBtn.setEnabled(true); 
                    }
                }
        }
        
        /**
         * Runs validation semantics on this Navigation Property.
         *  
         */
        protected void validateSection() {
        	// Reports only a missing type, naming the property in the message. It does not clear
        	// the status line when the type is present.
        	if (this.inputNavProperty != null) {
            	EntityType type = this.inputNavProperty.getType();
            	if (type == null) {
            		setStatusLineError(MessageFormat.format(Messages.ODataServiceNavigationPropertiesSection_validation_typeNull, this.inputNavProperty.getName()));
            		return;
            	}
        	}
        }

        @Override
        public void setInput(IWorkbenchPart part, ISelection selection) {
                
                // super.setInput runs first so that getEntityType below already returns the entity
                // type of the new selection.
                super.setInput(part, selection);
                
                EntityType entityType = getEntityType();
                // Keeps the current choice only if it still belongs to the new entity type. For
                // example, moving from entity A to entity B clears a property owned by A, so
                // doRefresh falls back to B's first property.
                if (this.inputNavProperty != null && this.inputNavProperty.eContainer() != entityType) {
                        this.inputNavProperty = null;
                }
                if (this.tableViewer != null && entityType != null) {
                        this.tableViewer.setInput(entityType.getNavigationProperties());
                }
                if (this.typeComboViewer != null) {
                    // This type list is temporary: doRefresh replaces it with the document's types
                    // for the chosen property, plus any collection wrapper.
                    List<EntityType> types = ODataUtil.INSTANCE.getAllEntityTypesFromDocument(entityType, true);
                    typeComboViewer.setInput(types);
                }
                if (this.onDeleteComboViewer != null) {
                        this.onDeleteComboViewer.setInput(ODataSettings.OnDeleteActionType.values());
                }
        }
        
        @Override
        protected EObject resollveInput(Object object) {
                
                if (object instanceof List<?>) {
                    List<?> list = (List<?>)object;
                    if (!list.isEmpty()) {
                        Object o = list.get(0);
                        if (o instanceof NavigationProperty) {
                            NavigationProperty np = (NavigationProperty)o;
                            EObject eo = np.eContainer();
                            if (eo instanceof EntityType) {
                            	// input was the entity type
                                return eo;
                            }
                        }
                    }
                }
                else if (object instanceof EntityTypeRef) {
                        this.entityTypeRef = (EntityTypeRef)object;
                        // input was the entity type ref
                        EObject container = this.entityTypeRef.eContainer();
                        if (container instanceof ODataBinding) {
                                ODataBinding binding = (ODataBinding)container;
                                EntityType entityType = ODataBindingHelper.INSTANCE.getEntityTypeFromBinding(binding);
                                return entityType;
                        }
                }
                
                return null;
        }
        
        protected EntityType getEntityType() {
                // resollveInput only ever yields an EntityType or null, so this cast holds for any
                // input resolved there.
                return (EntityType)getInput();
        }
        
        protected EntityTypeRef getEntityTypeRef() {
                return this.entityTypeRef;
        }
        
        protected boolean isExternal() {
                // Defaults to false when there is no stored EntityTypeRef or no port type can be
                // found for it, which leaves all fields editable.
                boolean isExternal = false;
                
                EntityTypeRef object = getEntityTypeRef();
                
                if (object != null) {
                        PortType portType = ODataBindingHelper.INSTANCE.getPortType(object);
                        if (portType != null) {
                                isExternal = ODataUtil.INSTANCE.isODataDefinitionExternal(portType);
                        }
                }
            
            return isExternal;
        }

        /**
         * Sets a new input Navigation Property
         * 
         * @param selection The selection holding the new input Navigation Property
         * @return          True if the input has changed
         */
        protected boolean changeInputNavigationProperty(ISelection selection) {
                // Only the first element of a structured selection counts. An empty selection, a
                // non-property element or the same property again leaves inputNavProperty
                // unchanged and returns false, so the caller skips the refresh. Sameness is tested
                // with equals against the current choice.
                if (selection == null) {
                        return false;
                }
                if (selection instanceof StructuredSelection) {
                        StructuredSelection sSelection = (StructuredSelection)selection;
                        Object object = sSelection.getFirstElement();
                        // new selected entity is NavigationProperty
                        if (object instanceof NavigationProperty) {
                            NavigationProperty selectedProperty = (NavigationProperty)object;
                            if (!selectedProperty.equals(this.inputNavProperty)) {
                                this.inputNavProperty = (NavigationProperty)object;
                                return true;
                            }
                        }
                }
                return false;
        }

        protected void setPropertyName(String name) {
    		// Uniqueness is checked against the whole resolved entity type. On success, any
    		// earlier error message is cleared from the status line. On failure, the model keeps
    		// its old name and the error names the rejected value.
    		if (ODataUtil.INSTANCE.isPropertyNameUnique(getEntityType(), name)) {
    			ODataUtil.INSTANCE.setNavigationPropertyName(this.inputNavProperty, name);
    			cleanStatusLine();
    		}
    		else {
    			setStatusLineError(MessageFormat.format(Messages.ODataServiceNavigationPropertiesSection_validation_nameExists, name));
    		}
        }

        protected void setType(EntityType type) {
        	ODataUtil.INSTANCE.setNavigationPropertyType(this.inputNavProperty, type);
        }

        protected void setCollectionType(EntityType type) {
        	// Builds a new wrapper around the given type on each call, and that wrapper becomes
        	// the property's type.
        	CollectionEntityType collectionType = ODataUtil.INSTANCE.createCollectionEntityType(type);
        	ODataUtil.INSTANCE.setNavigationPropertyType(this.inputNavProperty, collectionType);
        }

        protected void setPartner(String partnerText) {
        	ODataUtil.INSTANCE.setNavigationPropertyPartner(this.inputNavProperty, partnerText);
        }

        protected void setNullable(boolean nullable) {
        	ODataUtil.INSTANCE.setNavigationPropertyNullable(this.inputNavProperty, nullable);
        }
        
        protected void setContainsTarget(boolean containsTarget) {
        	ODataUtil.INSTANCE.setNavigationPropertyContainsTarget(this.inputNavProperty, containsTarget);
        }

        protected void setOnDeleteAction(ODataSettings.OnDeleteActionType onDeleteAction) {
        	ODataUtil.INSTANCE.setNavigationPropertyOnDeleteAction(this.inputNavProperty, onDeleteAction);
        }
        
        protected void setStatusLineError(String message) {
        	// Shows the workbench's shared error icon with the message and sounds a beep.
        	Image image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
        	BWProcessHelper.INSTANCE.setStatusLineMessage(image, message);
        	BWProcessHelper.INSTANCE.beep();
        }
        
        protected void cleanStatusLine() {
        	// A null image and empty text remove the message that setStatusLineError put there.
        	BWProcessHelper.INSTANCE.setStatusLineMessage(null, "");
        }
        
        /**
         * The label provider for Navigation Properties Table
         * 
         */
        protected class NavigationPropertiesLabelProvider extends LabelProvider
                        implements ITableLabelProvider {

                @Override
                public Image getColumnImage(Object element, int columnIndex) {
                        if (columnIndex == 0) {
                                return ODataIcons.NAVIGATION_PROPERTY.getImage();
                        }
                        return null;
                }
                
                @Override
                public String getColumnText(Object element, int columnIndex) {
                        String text = null;
                        if (element instanceof NavigationProperty) {
                                NavigationProperty property = (NavigationProperty) element;
                                
                                switch (columnIndex) {
                                case 0:
                                        text = property.getName();
                                        break;
                                }
                        }
                        return text;
                }
        }
        
        /**
         * The class used to edit navigation property name from the above table
         * 
         */
        protected class NameCellEditingSupport extends EditingSupport {
                
                protected TextCellEditor textEditor;
                protected Text text;
                protected TableViewer viewer;
                /**
                 * The row seen by the last canEdit call, used to tell a first click on a row from
                 * a second click on the same row.
                 */
                protected TableItem previousSelectedItem;
                
                /**
                 * Creates an instance for given viewer
                 * 
                 * @param viewer The viewer for this editor
                 */
                public NameCellEditingSupport(TableViewer viewer) {
                        super(viewer);
                        this.viewer = viewer;
                        // One text cell editor is created on the table and reused for every row.
                        this.textEditor = new TextCellEditor(this.viewer.getTable());
                        this.text = (Text) this.textEditor.getControl();
                }

                @Override
                protected boolean canEdit(Object element) {
                        if (isExternal()) {
                            return false;
                        }
                        
                        TableItem currentSelectedTableItem = null;
                        TableItem[] selectedTableItems = this.viewer.getTable().getSelection();
                        
                        if (selectedTableItems != null && selectedTableItems.length > 0 ) {
                                currentSelectedTableItem = selectedTableItems[0];
                        }
                        
                        // editing starts only on a second click on the already selected item
                        if (previousSelectedItem != null && 
                                        currentSelectedTableItem == previousSelectedItem) {
                                previousSelectedItem = null;
                                return true;
                        } else {
                                previousSelectedItem = currentSelectedTableItem;
                                return false;
                        }
                }
                
                @Override
                protected CellEditor getCellEditor(Object element) {
                        return textEditor;
                }
                
                @Override
                protected Object getValue(Object element) {
                        if (element != null) {
                                if (element instanceof NavigationProperty) {
                                        NavigationProperty property = (NavigationProperty)element;
                                        return property.getName();
                                }
                        }
                        return null;
                }
                
                @Override
                protected void setValue(Object element, Object value) {
                        String name = null;
                        if (value instanceof String) {
                                name = (String) value;
                        } else {
                                name = value.toString();
                        }
                        if (name != null && !name.isEmpty()) {
                                if (!ODataUtil.INSTANCE.isPropertyNameUnique(getEntityType(), name)) {
                                	// do nothing
                                	return;
                                }
                                if (element != null && element instanceof NavigationProperty) {
                                	ODataUtil.INSTANCE.setNavigationPropertyName((NavigationProperty)element, name);
                                }
                                // Reselecting the edited row, with reveal set, keeps it selected
                                // and visible. The table's selection listener then makes it the
                                // input property if it was not already, before the refresh shows
                                // the new name.
                                this.viewer.setSelection(new StructuredSelection(element), true);
                                refresh();
                        }
                }
        }

}
