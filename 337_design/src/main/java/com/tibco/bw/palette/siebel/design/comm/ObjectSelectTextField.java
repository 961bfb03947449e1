/*
 * Shows a read-only text field with a toolbar of four buttons (browse, refresh, go to and clear)
 * for choosing a Siebel object reference. The caller supplies the listeners for browse, refresh
 * and clear. The go-to action is handled here: it reads the object reference from whichever
 * activity model was set, opens the referenced file in its default editor, and, if that editor is
 * the Siebel schema editor, selects the object in its tree. The matching setActivtyModel or
 * setWfActivityModel call must therefore be made before the go-to button is used.
 */
package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.siebel.design.Siebel;
import com.tibco.bw.palette.siebel.model.siebel.CrudBaseActivty;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.sharedresource.siebel.design.schema.SiebelSchemaEditor;
import com.tibco.bw.sharedresource.siebel.design.schema.SiebelSchemaPage;
import com.tibco.bw.sharedresource.siebel.design.util.EMFUtil;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
import com.tibco.zion.common.ZionCommon;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A read-only text field with a toolbar for browsing to a resource reference.
 */
public class ObjectSelectTextField extends Composite {

	
	/**
	 * Shows the current reference. It is read-only, so its text changes only through setText or a
	 * data binding.
	 */
	public Text textField;
	protected ToolBar toolBar;
	protected ToolItem browseButton;
	protected ToolItem refreshButton;
	protected ToolItem gotoButton;
	protected ToolItem clearButton;
	/**
	 * The property section that owns this control, passed in at construction.
	 */
	AbstractBWTransactionalSection section;
	SblBizBase bizObj;
	/**
	 * The activity models below are set by the setters; the go-to action reads the object
	 * reference from one of them.
	 */
	CrudBaseActivty activity;
	InvokeBusinessService businessServiceActivity;
	InvokeWorkflow wFActivity;
	

	public ObjectSelectTextField(AbstractBWTransactionalSection section,Composite parent,SelectionAdapter selectionListener,
			SelectionAdapter refreshListener, SelectionAdapter clearListener) {
		// Reuses the parent's style bits so the composite looks like its container.
		super(parent, parent.getStyle());

		this.section = section;

		setLayout(new FormLayout());
		setBackground(parent.getBackground());

		textField = new Text(this, SWT.FLAT | SWT.BORDER);
		textField.setEditable(false);

		toolBar = new ToolBar(this, SWT.FLAT);
		toolBar.setBackground(parent.getBackground());

		browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText("Browse resource...");
		browseButton.addSelectionListener(selectionListener);

		refreshButton = new ToolItem(toolBar, SWT.PUSH);
		refreshButton.setToolTipText("Refresh resource");
		refreshButton.setImage(Siebel.ICON.REFRESH.getImage());
		refreshButton.addSelectionListener(refreshListener);

		gotoButton = new ToolItem(toolBar, SWT.PUSH);
		gotoButton.setToolTipText("Go to referenced resource...");
		gotoButton.setImage(ZionCommon.getImage("icons/goto_16x16.gif"));
		gotoButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Picks the reference in a fixed order of precedence: the business service model
				// first, then the workflow model, then the CRUD activity model.
				String ref;
				if(businessServiceActivity!=null){
					ref = businessServiceActivity.getObjectRef();
				}else if(wFActivity!=null){
					ref = wFActivity.getObjectRef();
				}else{
					ref = activity.getObjectRef();
				}
				// A null or whitespace-only reference does nothing.
				if (ref != null && ref.trim().length() != 0) {
					URI objRef = URI.createURI(ref, false);

					if (objRef != null) {
						// The stored reference can be relative, so it is resolved to an absolute
						// URI before the referenced EMF object is loaded.
						URI absUri = UriUtil.getAbsoluteURI(objRef);
						EObject obj = EMFUtil.getEObject(absUri);
						if (obj != null) {
							IFile iFile = BWResourceUtil.getIFile(obj.eResource());
							IFileEditorMapping[] mappings = PlatformUI.getWorkbench().getEditorRegistry().getFileEditorMappings();

							// An editor is opened for each editor mapping whose extension matches
							// the file extension of the referenced resource.
							for (IFileEditorMapping iFileEditorMapping : mappings) {
								if (iFileEditorMapping.getExtension().equals(
										iFile.getLocation().getFileExtension())) {
									IWorkbenchPage page = PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow().getActivePage();
									try {
										IEditorPart part = page.openEditor(
                                                new FileEditorInput(iFile),
                                                iFileEditorMapping
                                                        .getDefaultEditor()
                                                        .getId());
										if(part instanceof SiebelSchemaEditor)
										{
											SiebelSchemaEditor editor=(SiebelSchemaEditor) part;
											// Switches to the page with id "sbl.schema" before
											// reading the active page, so the cast to
											// SiebelSchemaPage applies to that page.
											editor.setActivePage("sbl.schema");          //$NON-NLS-1$
											
											
											SiebelSchemaPage  schemaPage=(SiebelSchemaPage) editor.getActivePageInstance();
											StructuredSelection sr = new StructuredSelection(new Object[]{obj});
											// The second argument, true, also scrolls the tree so
											// the selected object is visible.
											schemaPage.getSchemaMaster().getTreeViewer().setSelection(sr,true);
										}
										
									} catch (PartInitException e1) {
										// If the editor fails to open, the error is only printed
										// and the click has no other effect.
										e1.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		});

		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear reference");
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		clearButton.addSelectionListener(clearListener);

		// Stretches across the parent's width; this GridData assumes the parent uses a GridLayout.
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		FormData data = new FormData();
		// Centres the text vertically on the toolbar and stretches it from the left edge to 1
		// pixel short of the toolbar's left side.
		data.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(toolBar, -1, SWT.LEFT);
		textField.setLayoutData(data);

		data = new FormData();
		// Pins the toolbar to the top-right corner, so the text field takes up the remaining
		// width.
		data.top = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		toolBar.setLayoutData(data);
		super.layout();

	}
	public void setActivtyModel(CrudBaseActivty activity){
		this.activity=activity;
	}
	/**
	 * Overload chosen by the argument's compile-time type; it fills the business service model,
	 * which goes to-first when the go-to button is used.
	 */
	public void setActivtyModel(InvokeBusinessService activity){
		this.businessServiceActivity=activity;
	}
	public void setWfActivityModel(InvokeWorkflow activity){
		this.wFActivity=activity;
	}
	/**
	 * Has the same effect as setActivtyModel(CrudBaseActivty).
	 */
	public void setWorkingCopy(CrudBaseActivty activity){
		this.activity=activity;
	}
	
	public void initData(SblBizBase bizObj, CrudBaseActivty activity){
		this.bizObj = bizObj;
		this.activity = activity;
		// Also stores the business object as SWT widget data on this composite, where getData can
		// read it.
		setData(bizObj);
	}
	
	public String getText(){
		
		return textField.getText();
	}
	
	public void setText(String string){
		textField.setText(string);
	}
	
	/**
	 * Exposes the inner Text widget, which BindingHelper uses as its binding target.
	 */
	public Control getTextField(){
		
		return this.textField;
	}
	
}
