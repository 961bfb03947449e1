/*
 * Supplies the icon, text, font and background for resources in a JFace viewer. Icons follow the
 * resource type, process names show their model name trimmed, main processes and service agents
 * are bold, and process resources flagged as existing in Studio get a gray background.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import com.tibco.bw.tools.migrator.v6.Activator;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class AbstractResourceFlatLabelProvider implements ILabelProvider, IColorProvider, IFontProvider {

	/**
	 * Listeners are not stored, so this provider never signals label changes to the viewer.
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}

	/**
	 * Picks the icon from getType; a type with no case, or an element that is not an
	 * AbstractResource, gets null and so shows no image.
	 */
	public Image getImage(Object element) {
		if (element instanceof AbstractResource) {
			switch (((AbstractResource) element).getType()) {
			case ROOT:
				return Activator.ICON.BW5PROJECT.getImage();
			case FOLDER:
				return Activator.ICON.ALLPROJECT.getImage();
			
			case MAINPROCESS:
				return Activator.ICON.MAINPROCESS.getImage();
			case SUBPROCESS:
				return Activator.ICON.SUBPROCESS.getImage();
			case SERVICEAGENT:
				return Activator.ICON.SERVICEAGENT.getImage();
			default:
				return null;
			}
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof AbstractProcessResource) {
			// Service agents are checked first so they keep their display name instead of the
			// trimmed model name.
			if(element instanceof ServiceAgentResource) {
				return ((AbstractResource) element).getDisplayName();
			}
			// Drops the last 8 characters of the model name, so a 20-character name shows its
			// first 12; a name shorter than 8 characters makes substring throw
			// StringIndexOutOfBoundsException.
			return ((AbstractResource) element).getModelName().substring(0, ((AbstractResource) element).getModelName().length()-8);
		}
		
		if(element instanceof AbstractResource) {
			return ((AbstractResource) element).getDisplayName();
		}
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IFontProvider#getFont(java.lang.Object)
	 */
	public Font getFont(Object element) {
		// The bold font comes from the shared JFace registry, which owns it, so it must not be
		// disposed here; null keeps the viewer's default font.
		if (element instanceof MainProcessResource || element instanceof ServiceAgentResource ) {
			return JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IColorProvider#getForeground(java.lang.Object)
	 */
	public Color getForeground(Object element) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IColorProvider#getBackground(java.lang.Object)
	 */
	public Color getBackground(Object element) {
		// Only process resources are grayed, and only when isExistsInStudio is true; the system
		// color belongs to the display and needs no disposal, and null keeps the default
		// background.
		if (element instanceof AbstractProcessResource) {			
			if(((AbstractResource) element).isExistsInStudio()){
				return PlatformUI.getWorkbench().getDisplay().getSystemColor(SWT.COLOR_GRAY);
			}
		}
		return null;
	}

}
