/*
 * Provides a property-sheet widget that shows a resource reference in a read-only text box beside
 * a toolbar with browse, refresh, go-to and clear buttons. Browse, refresh and clear only forward
 * clicks to listeners passed in by the caller, so what they do is decided by the owning section.
 * The go-to button reads the reference from whichever activity model a setter has stored and opens
 * that resource in its workbench editor. When that editor is the Siebel schema editor, it also
 * selects the referenced object in the schema tree. The text is shown or changed only through
 * setText and getText.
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
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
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

public class ObjectSelectTextField extends Composite {
	
	/**
	 * Public and non-editable, so the shown value changes only through setText or direct access to
	 * this field.
	 */
	public Text textField;

	protected ToolBar toolBar;

	protected ToolItem browseButton;
	
	protected ToolItem refreshButton;

	protected ToolItem gotoButton;
	
	protected ToolItem clearButton;
	
	/**
	 * Stored from the constructor; none of the shown methods read it.
	 */
	AbstractBWTransactionalSection section;
	
	/**
	 * Set by initData and also attached as the widget's data through setData.
	 */
	SblBizBase bizObj;
	
	CrudBaseActivty activity;
	
	/**
	 * The go-to handler checks these in a fixed order: business service, workflow, event process,
	 * then event invocation. It falls back to the CRUD activity field only when all four are null.
	 */
	InvokeBusinessService businessServiceActivity;
	InvokeWorkflow wFActivity;
	SiebelEventProcess siebelEventProcess;
	SiebelEventInvocation siebelEventInvocation;
	
	/**
	 * Creates a read-only reference field with browse, refresh, go-to and clear buttons.
	 */
	public ObjectSelectTextField(AbstractBWTransactionalSection section,Composite parent,
			SelectionAdapter selectionListener,
			SelectionAdapter refreshListener,
			SelectionAdapter clearListener) {
		// Copies the parent's style bits so this composite matches the parent's look.
		super(parent, parent.getStyle());
		this.section=section;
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
		// Resolves the stored reference to a model object and opens its file; a null or blank
		// reference does nothing.
		gotoButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				String ref=null;
				if(businessServiceActivity!=null){
					ref = businessServiceActivity.getObjectRef();	
				}
				else if(wFActivity!=null){
					ref = wFActivity.getObjectRef();	
				}else if(siebelEventProcess!=null){
					ref = siebelEventProcess.getObjectRef();	
				}else if(siebelEventInvocation != null){
					ref = siebelEventInvocation.getObjectRef();	
				}else{
					ref = activity.getObjectRef();	
				}
	            if (ref != null && ref.trim().length() != 0) {
	                // Passing false to createURI leaves the reference text unencoded.
	                URI objRef = URI.createURI(ref,false);
	                if (objRef != null) {
	                    // Turns a relative reference into an absolute one so EMFUtil can load the
	                    // object; if no object is found, nothing opens.
	                    URI absUri = UriUtil.getAbsoluteURI(objRef);

	                    EObject obj = EMFUtil.getEObject(absUri);
	                    if (obj != null) {
	                    	IFile iFile=BWResourceUtil.getIFile(obj.eResource());
	                    	IFileEditorMapping[] mappings = PlatformUI.getWorkbench().getEditorRegistry().getFileEditorMappings();
	                    	// Matches editor mappings on file extension; each matching mapping
	                    	// opens the file with that mapping's default editor.
	                    	for (IFileEditorMapping iFileEditorMapping : mappings) {
	                    		if(iFileEditorMapping.getExtension().equals(iFile.getLocation().getFileExtension())){
	                    			IWorkbenchPage page = PlatformUI.getWorkbench()
	                    					.getActiveWorkbenchWindow().getActivePage();
	                    			try {
	                    				IEditorPart part = page.openEditor(new FileEditorInput(iFile),iFileEditorMapping.getDefaultEditor().getId());
	                    				if (part instanceof SiebelSchemaEditor) {
	                    					SiebelSchemaEditor editor = (SiebelSchemaEditor) part;
	                    					// Switches to the schema page first, so that
	                    					// getActivePageInstance returns a SiebelSchemaPage for
	                    					// the cast.
	                    					editor.setActivePage("sbl.schema");
	                    					SiebelSchemaPage schemaPage = (SiebelSchemaPage) editor
	                    							.getActivePageInstance();
	                    					StructuredSelection sr = new StructuredSelection(
	                    							new Object[] { obj });
	                    					// The second argument, true, scrolls the tree to the
	                    					// selected node.
	                    					schemaPage.getSchemaMaster().getTreeViewer().setSelection(sr, true);
	                    				}
	                    			}catch (PartInitException e1) {
	                    				// An editor that fails to open is only printed to the
	                    				// console; the click has no further effect.
	                    				e1.printStackTrace();
	                    			}
	                    		};
	                    	}
	                    }
	                    
	                }
	            }
			}
		});
		
		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton
				.setToolTipText("Clear reference");
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		clearButton.addSelectionListener(clearListener);
		// Makes the widget stretch across its cell when the parent uses a GridLayout.
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		FormData data11 = new FormData();
		// Centres the text box vertically on the toolbar, which keeps its natural height.
		data11.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		data11.left = new FormAttachment(0, 0);
		// The right edge stops 1 pixel before the toolbar's left edge, so the text grows with the
		// width while the buttons keep their size.
		data11.right = new FormAttachment(toolBar, -1, SWT.LEFT);
		textField.setLayoutData(data11);

		FormData data12 = new FormData();
		// Pins the toolbar to the top-right corner.
		data12.top = new FormAttachment(0, 0);
		data12.right = new FormAttachment(100, 0);

		toolBar.setLayoutData(data12);
		// Lays out the children immediately, so the attachments take effect before the first
		// resize.
		super.layout();
	}
	


	public void setSiebelEventProcessModel(SiebelEventProcess activity) {
		this.siebelEventProcess = activity;
	}



	/**
	 * These overloads are chosen by the argument's static type; each one fills a different model
	 * field.
	 */
	public void setActivtyModel(CrudBaseActivty activity) {
		this.activity=activity;
	}
	

	public void setActivtyModel(InvokeBusinessService activity) {
		this.businessServiceActivity=activity;
	}

	public void setWfActivityModel(InvokeWorkflow activity) {
		this.wFActivity = activity;
	}

	/**
	 * Same effect as setActivtyModel(CrudBaseActivty).
	 */
	public void setWorkingCopy(CrudBaseActivty activity){
		this.activity=activity;
	}

	/**
	 * setData attaches bizObj to the widget, so getData on this composite returns it.
	 */
	public void initData(SblBizBase bizObj,CrudBaseActivty activity){
		this.bizObj=bizObj;
		this.activity=activity;
		this.setData(bizObj);
	}
	
	public String getText() {
		return textField.getText();
	}

	public void setText(String string) {
		textField.setText(string);
	}
		
	public Control getTextField() {
		return textField;
	}

	public void setSiebelEventInvocationModel(SiebelEventInvocation activity) {
		this.siebelEventInvocation = activity;
	}

	
	
}
