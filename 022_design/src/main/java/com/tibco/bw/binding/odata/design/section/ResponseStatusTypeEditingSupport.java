/*
 * Lets a table column change the payload type of a StatusLine through a read-only combo. The combo
 * lists a pseudo-type entry for browsing to an XSD element, followed by every CommonPrimitiveType.
 * Choosing the browse entry opens a schema element dialog, and the element it returns is stored
 * inside a recorded command. That command also adds a project dependency where needed, updates the
 * WSDL, imports the schema into the process reached through the binding's port type, and links the
 * schema to the OData definition file. Choosing a primitive converts its label into a data type
 * that is stored and mirrored into the WSDL as an XSD simple type. On either path the external
 * WSDL is saved after the command only if a WSDL update reported success.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.StatusLine;
import com.tibco.bw.binding.odata.design.schemaconverter.ODataSchemaConversionBuilder;
import com.tibco.bw.binding.odata.design.schemaconverter.SchemaConversionSettings;
import com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.binding.odata.design.util.ResponseStatusHelper;
import com.tibco.bw.core.design.common.dialog.BWSimpleSchemaElementSelectionDialog;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWModuleDependencyHandler;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.field.dialogs.AnonymousComplexElementSchemaCreationStrategy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant.CommonPrimitiveType;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant.Type;
import com.tibco.zion.common.internal.XSDHelper;
import com.tibco.zion.common.util.EditingDomainUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class ResponseStatusTypeEditingSupport extends EditingSupport implements IAdaptable{
	/**
	 * The table whose cells are edited; each combo is parented on its table.
	 */
	protected TableViewer viewer;
	/**
	 * Holds only the latest editor; getCellEditor disposes it before building another.
	 */
	protected ComboBoxViewerCellEditor cellEditor;

	public static final String BROWSE_XSD_ELEMENT = "BROWSE_XSD_ELEMENT";
	/**
	 * The listener recognises the browse entry by this label, so it must not equal any primitive
	 * type's label.
	 */
	public static final String BROWSE_XSD_ELEMENT_LABEL = "XSD Element...";
	
	/**
	 * Lets the browse action sit in the same combo list as the primitive types and be labelled by
	 * the same label provider.
	 */
	public static Type BrowseXsdElementAction = new SimpleXsdConstant.Type() {
		public String getLiteral() {
			return BROWSE_XSD_ELEMENT;
		}		
		
		public String getLabel() {
			return BROWSE_XSD_ELEMENT_LABEL;
		}
	};	
	
	/**
	 * Convenient constructor.
	 * @param viewer to attach the editing support.
	 */
	public ResponseStatusTypeEditingSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	/**
	 * get shell
	 * 
	 * @return shell
	 */
	public Shell getShell() {
		return DisplayUtils.getDefaultShell();
	}

	protected boolean canEdit (Object element) {
		if (element instanceof StatusLine) {
			return true;
		}
		
		return false;
	}

	/**
	 * Override super method to get the value
	 */
	protected Object getValue (Object element) {		
		if (element instanceof StatusLine) {
			// Shows the type label computed by ResponseStatusHelper for the row.
			return ResponseStatusHelper.INSTANCE.getTypeLabel((StatusLine)element);
		}
		
		return "";
	}
	
	/**
	 * Override super method to set the value. 
	 */
	protected void setValue (Object element, Object value) {
		// Writes nothing: the combo's selection listener is what updates the model.
		if (!(element instanceof StatusLine)) {
			return;
		}
	}
	
	/**
	 * Bring up the XSD element selection dialog.
	 * 
	 * @param shell
	 * @param project 
	 * @return IXSDElementDeclaration.
	 */
	protected XSDElementDeclaration browseXSDElement(Shell shell, IProject project) {
		// Stays null when the dialog neither selects nor creates an element, and callers treat
		// null as "no change".
		XSDElementDeclaration xsdElement = null;
				
		// bring up the dialog - the creation strategy is for creating an xsd element 
		// that has an anonymous complex type.
		BWSimpleSchemaElementSelectionDialog dialog = new BWSimpleSchemaElementSelectionDialog(shell, "Exchange Variables", project);		
		dialog.setSchemaCreationStrategy(new AnonymousComplexElementSchemaCreationStrategy());
		
		if (dialog != null) {
			// OK returns the selected element; any other close returns the element created in the
			// dialog, which may be null.
			if (dialog.open() == Window.OK) {
				xsdElement = dialog.getSelectedElement();
			} else {
				// even if the user dismiss the dialog via clicking the Cancel button, we'll still 
				// return the newly generated element if the user has gone so far as to 'creating it'.				
				xsdElement = dialog.getNewElement();
			}
		}
		
		return xsdElement;
	}
		
	/**
	 * Override super method to get cell editor.
	 *  
	 */
	protected CellEditor getCellEditor (Object element) {
		if (!(element instanceof StatusLine)) {
			return null;
		}
		
		final StatusLine responseStatus = (StatusLine)element;
		
		// A new editor is built per edit, so the previous one is disposed to keep a single combo
		// alive.
		if (cellEditor != null) {
			cellEditor.dispose();
		}
		cellEditor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY | SWT.BORDER);
	
		final CCombo combo = (CCombo)cellEditor.getControl();
		cellEditor.setContentProvider(getTypeContentProvider());
		cellEditor.setLabelProvider(getTypeLabelProvider());
		
		combo.addSelectionListener(new SelectionListener(){
						public void widgetSelected(SelectionEvent e) {
							int index = combo.getSelectionIndex();		
							String restTypeLabel = combo.getItem(index);				
							// A one-element array lets either anonymous command flag a WSDL change
							// back to the listener, since captured locals cannot be reassigned.
							final boolean [] isWsdlUpdated = new boolean [1];
							
							// The browse entry is matched by its label text, not by the Type
							// object.
							if (BROWSE_XSD_ELEMENT_LABEL.equals(restTypeLabel)) {							
				
								final Shell shell = getShell();
								// we need to persist (to external WSDL) if xsd element changes
								final IProject sourceProject = BWResourceUtil.getProject(responseStatus);
								
								// The dialog runs before any command is created, so a null result
								// returns with the model unchanged.
								final XSDElementDeclaration xsdElement = browseXSDElement (shell, sourceProject);
								if (xsdElement == null) {
									return;
								}
	
								TransactionalEditingDomain ed = EditingDomainUtil.INSTANCE.getEditingDomain(responseStatus);
								ed.getCommandStack().execute(new RecordingCommand(ed) {
									@Override
									protected void doExecute() {
										// okay, it's possible that the user 'browse' for another xsd element which
										// live in another project - hence we add project dependency if needed.
										IProject targetProject = BWResourceUtil.getProject(xsdElement);
										// The dependency is ensured from the status line's project
										// to the element's project before the element is stored.
										BWModuleDependencyHandler dependencyHandler = new BWModuleDependencyHandler(shell, sourceProject, targetProject);
										dependencyHandler.ensureDepencency();
										
										// store the xsd element
										Object value = getAdapter(RestOperation.class);
										// The element is stored only when the subclass's
										// getAdapter yields a RestOperation; otherwise only the
										// dependency step has run.
										if(value instanceof RestOperation) {
											RestOperation restOperation = (RestOperation)value;

											// Migration to the operation runs before the element
											// is set on the status line.
											ResponseStatusHelper.INSTANCE.ensureMigratedToOperation(restOperation, responseStatus);
											ResponseStatusHelper.INSTANCE.setXsdElement(responseStatus, xsdElement);
									
											// persist to external WSDL need
											boolean succeed1 = ResponseStatusHelper.INSTANCE.updateWSDLForXsdElementChange(responseStatus, xsdElement);
											if (succeed1) {
												isWsdlUpdated[0] = true;
											}
											
											// import the xsd schema into the process (so we can compile BPEL)
									      org.eclipse.bpel.model.Process process = null;
											
									      EObject eo = restOperation.eContainer();
									      Interface wsdlInterface = null;
									      // The interface comes from the binding's container: a
									      // Reference for a reference binding or a PromotedService
									      // for a service binding. Any other container leaves it
									      // null, which skips both the import and the linking
									      // below.
									      if(eo instanceof ODataReferenceBinding){
									        Reference reference = (Reference)eo.eContainer();
									        wsdlInterface = reference.getInterface();
									      }else if (eo instanceof ODataServiceBinding){
									        PromotedService promotedService = (PromotedService)eo.eContainer();
									        wsdlInterface = promotedService.getInterface();
									      }
		
		                    PortType portType = null;
		                    // Only a WSDL 1.1 interface yields a port type, and only a port type
		                    // yields the process.
		                    if( ( wsdlInterface != null ) && wsdlInterface instanceof Wsdl11Interface  )
		                    {
		                      portType = BWCompositeHelper.INSTANCE.getPortType( ( Wsdl11Interface ) wsdlInterface );
		                       if( portType != null )
		                       {
		                        process = BWProcessHelper.INSTANCE.getProcess(portType);
		                       } 
		                    }
									      
									      XSDSchema schema = xsdElement.getSchema();
									      // The import needs both the element's schema and a
									      // process found from the port type.
									      if (schema != null && process != null) {
									        BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
									        importHandler.ensureImported(schema);
									      }
									      
									      // Linking needs the schema's resource to locate its
									      // file, and the port type to locate the OData definition
									      // file.
									      if (schema != null && schema.eResource() != null && portType != null)
									      {
									        // link the schema to the OData definition file
									        IFile swaggerFile = ODataUtil.INSTANCE.getODataDefinitionFile(portType); 
									        IFile xsdSchemaFile = BWResourceUtil.getIFile(schema.eResource());
									        if(swaggerFile!=null && xsdSchemaFile!=null)
									        {
									          boolean foundRecord = false;
									          
									          if(!foundRecord)
									          {
										          String targetNamespace = schema.getTargetNamespace();
										          
										          // The link is described by the definition file, the
										          // schema's target namespace and the schema file.
										          SchemaConversionSettings schemaSettings = new SchemaConversionSettings(swaggerFile, targetNamespace, xsdSchemaFile);
										          ODataSchemaConversionBuilder.INSTANCE.linkSchema(schemaSettings);
									          }
									        }
									      }
									      
										}
									}				
								});
							} else {
								// A label that matches no primitive type gives null, and the
								// selection is then ignored.
								String restTypeLiteral = CommonPrimitiveType.getLiteral(restTypeLabel);
								
								if (restTypeLiteral != null) {
									TransactionalEditingDomain ed = EditingDomainUtil.INSTANCE.getEditingDomain(responseStatus);
									ed.getCommandStack().execute(new RecordingCommand(ed) {
			        
										@Override
										protected void doExecute() {
											// update data type
											String swaggerDataType = ResponseStatusHelper.INSTANCE.convertRestDataTypeToSwaggerDataType(restTypeLiteral);
											ResponseStatusHelper.INSTANCE.setDataType(responseStatus, swaggerDataType);
											
											// persist to external WSDL need
											String xsdTypeName = ODataFormParametersHelper.INSTANCE.getXsdTypeFrom(swaggerDataType);
											XSDTypeDefinition xsdType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition(xsdTypeName);
											boolean succeed2 = ResponseStatusHelper.INSTANCE.updateWSDLForXsdTypeChange(responseStatus, xsdType);
											if (succeed2) {
												isWsdlUpdated[0] = true;
											}
										}
									});
								}
							}
							
							// Runs after whichever command executed, outside it, and only when
							// that command flagged a WSDL change.
							if (isWsdlUpdated[0] == true) {
								ResponseStatusHelper.INSTANCE.saveExternalWSDL(responseStatus);	
							}
						}
						public void widgetDefaultSelected(SelectionEvent e) {}
					});		

		// The same list from getTypes is used for every row.
		cellEditor.setInput(getTypes());	
		// Shows the row's current type label, computed the same way as getValue.
		combo.setText(ResponseStatusHelper.INSTANCE.getTypeLabel(responseStatus));		
		
		return cellEditor;
	}
	
	/**
	 * Get types that can be edited.
	 * 
	 * @return List
	 */
	protected List<Type> getTypes () {
		// The browse entry is always first, followed by every CommonPrimitiveType in the enum's
		// order.
		List<Type> input = new ArrayList<Type>();
		
		// very special data type : 'xsd element'
		input.add(BrowseXsdElementAction);
		
		for (Type t : CommonPrimitiveType.values()) {
			input.add(t);
		}
		
		return input;
	}
	
	/**
	 * Get type content provider.
	 * 
	 * @return IStructuredContentProvider.
	 */
	protected IStructuredContentProvider getTypeContentProvider(){
		return new IStructuredContentProvider() {
			public void dispose() {				
			}

			@SuppressWarnings("unchecked")
			public Object[] getElements(Object inputElement) {
				// A List input is copied to an array and an array input is returned as is; other
				// input yields null.
				if (inputElement instanceof List) {
					List<?> elements = (List)inputElement;
					
					return elements.toArray(new Object [elements.size()]);
				} else if (inputElement instanceof Object []) {
					return (Object[])inputElement;
				}
				
				return null;
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}			
		};
	}
	
	/**
	 * Get type label provider.
	 * 
	 * @return IBaseLabelProvider
	 */
	protected IBaseLabelProvider getTypeLabelProvider (){
		return new LabelProvider () {

			public String getText(Object element) {
				// Both the browse entry and the primitives are labelled by their Type label; any
				// other element gets null text.
				if (element instanceof Type) {
					Type type = (Type)element;
					
					return type.getLabel();
				}
							
				return null;
			}

			public Image getImage(Object element) {
				return null;
			}			
		};
	}	
	
}
