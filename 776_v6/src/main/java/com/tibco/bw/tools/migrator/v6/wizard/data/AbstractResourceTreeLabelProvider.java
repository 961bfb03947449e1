/*
 * Supplies the icon, text, font and background for resources in a JFace tree. It matches the flat
 * label provider in icons, fonts and gray backgrounds, but every AbstractResource, process or not,
 * is labelled by its display name, and other objects get an empty string.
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

public class AbstractResourceTreeLabelProvider implements ILabelProvider, IColorProvider,
		IFontProvider {

	/**
	 * No listeners are kept, so the viewer is never told that labels changed.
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
	 * Same type-to-icon mapping as the flat provider; unmatched types and non-resources get null.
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
		if (element instanceof AbstractResource) {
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
		// Main processes and service agents stand out in the bold dialog font from the shared
		// registry; null elsewhere keeps the viewer's default.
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
		// Grays process resources whose isExistsInStudio is true; the display-owned system color
		// needs no disposal, and null leaves other rows at the default background.
		if (element instanceof AbstractProcessResource) {			
			if(((AbstractResource) element).isExistsInStudio()){
				return PlatformUI.getWorkbench().getDisplay().getSystemColor(SWT.COLOR_GRAY);
			}
		}
		return null;
	}

}
