/*
 * Base SWT composite that hosts a single editable viewer, sizes that viewer's container to fill
 * its parent, and exposes it as a custom viewer for property binding. The constructor sets a
 * margin-free grid layout and lets the subclass create the viewer in initComponents. It then takes
 * the viewer's control container and runs layout, which sizes that container from the parent's
 * client area. Actions passed to addViewerAction are added to the viewer's action manager and then
 * matched to the tool buttons beside the viewer, and each matched button gets a "name" data tag.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.utils.CustomViewerValueProperty;
import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class EditableCommonField extends Composite implements ICustomViewer{
	
	/**
	 * Assigned only by the subclass's initComponents, and read by layout, addViewerAction,
	 * instrumentControl and getViewer.
	 */
	protected AbstractEditableViewer viewer;
	
	protected Composite componentsContainer;	
	
	public EditableCommonField(XpdFormToolkit xpdFormToolkit, Composite parent)
	{
		super(parent, SWT.NONE);
			
		GridLayout gridLayout= new GridLayout();
		
		gridLayout.marginHeight=0;		
		gridLayout.marginWidth=0;							
		setLayout(gridLayout);
		
		// Must come before the next step: createControl is called on the viewer this method
		// assigns, so leaving it unset throws NullPointerException here.
		initComponents(xpdFormToolkit);

		componentsContainer=viewer.createControl();													
		
		layout();
	}								
	
	protected abstract void initComponents(XpdFormToolkit xpdFormToolkit);	
		
	/**
	 * Runs from the constructor and on any later layout() call, so the container's size hints
	 * follow the parent's current client area each time.
	 */
	public void layout()
	{			
		if (viewer!=null)
		{				
			GridData gridData=new GridData(GridData.FILL_BOTH);			
			gridData.grabExcessHorizontalSpace=true;
			Composite parent = this.getParent();
			// The hints copy the parent's client area, less 10 pixels of width: a 400 by 120 area
			// gives a widthHint of 390 and a heightHint of 120.
			if ( parent != null && parent.getClientArea() != null ){
				Rectangle size= parent.getClientArea(); 				
				gridData.heightHint=size.height;
				gridData.widthHint=size.width - 10;
			}
			
			
			componentsContainer.setLayoutData(gridData);
		}
		
		super.layout();
	}
			
	public void setEFeature(EStructuralFeature eFeature)
	{
	 					
	}	
	
	public IValueProperty getValueProperty()
	{		
		return new CustomViewerValueProperty(true);
	}
	
	/**
	 * update(true) runs before instrumentControls, so the button scan sees the action manager's
	 * state after all the actions are added.
	 */
	public void addViewerAction(NewViewerAction[] viewerActions) {
		for (NewViewerAction viewerAction : viewerActions) {
			viewer.getActionsManager().add(viewerAction);
		}
		viewer.getActionsManager().update(true);	
		instrumentControls(viewerActions);
	}
	
	/**
	 * Tags the tool buttons next to the viewer with the text or tooltip of
	 * the matching action under the "name" key.
	 */
	protected void instrumentControls(NewViewerAction[] viewActions) {
		// Any exception in the scan is caught and printed, so a failure can leave some or all
		// buttons untagged without stopping the caller.
		try{
			if (viewActions != null) {
				Hashtable hashTable = new Hashtable();
				// This local hides the field and comes from getViewer(), the TextViewer. Its
				// parent's Composite children are taken as tool containers, and only Button
				// children one level below them are checked.
				Viewer viewer = getViewer();
				if (viewer != null) {
					Control intrinsicControl = viewer.getControl();
					Control parentContainer = intrinsicControl.getParent();
					if (parentContainer != null) {
						Control[] children = ((Composite) parentContainer).getChildren();
						if (children != null) {
							for (Control  child : children) {
								if (child instanceof Composite) {
									Composite toolContainer = (Composite) child;
									Control[] subControls = toolContainer.getChildren();
									if (subControls != null) {
										for (Control subControl : subControls) {
											if (subControl instanceof Button) {
												Button toolButton = (Button) subControl;
												String buttonText  = toolButton.getText();
												String buttonToolTip  = toolButton.getToolTipText();
												for (NewViewerAction viewerAction : viewActions) {
													boolean matched = false;
													
													// Text is compared when the button has any; the
													// tooltip is compared only when the text is null or
													// empty. So a button whose text matches no action is
													// never tried by tooltip, and the first matching
													// action in array order wins.
													if (buttonText != null && !"".equals(buttonText)) {
														String actionText = viewerAction.getText();
														if (buttonText.equals(actionText)) {
															matched = true;		
														}
													}
													else if (buttonToolTip != null && !"".equals(buttonToolTip)) {
														String actionToolTip = viewerAction.getToolTipText();
														if (buttonToolTip.equals(actionToolTip)) {
															matched = true;	
														}
													}
													
													if (matched) {
														hashTable.put(toolButton, viewerAction);
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
				// The tag prefers the action's text over its tooltip, whichever field made the
				// match; an action with neither leaves its button untagged.
				Iterator iter = hashTable.keySet().iterator();
				while (iter.hasNext()) {
					Button toolButton = (Button) iter.next();
					if (toolButton != null) {
						NewViewerAction action = (NewViewerAction) hashTable.get(toolButton);
						if (action != null) {
							String toolLabel = action.getText();
							String toolTip = action.getToolTipText();
							
							if (toolLabel != null && !"".equals(toolLabel)) {
								toolButton.setData("name",toolLabel);
								continue;
							}
							if (toolTip != null && !"".equals(toolTip)) {
								toolButton.setData("name",toolTip);
								continue;
							}
						}
					}
				}
				
			}	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void instrumentControl(String namePrefix)
	{
		// A prefix of "uri" gives the value "uri_styledText".
		viewer.getViewer().setData("name",namePrefix + "_styledText");		
	}
	
	public TextViewer getViewer() {
		// Throws ClassCastException when the wrapped viewer is not a TextViewer.
		return (TextViewer) viewer.getViewer();
	}
	
}
