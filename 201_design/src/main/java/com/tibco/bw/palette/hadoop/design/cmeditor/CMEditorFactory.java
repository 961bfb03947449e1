/*
 * Builds Hive or Pig CodeMirror editors inside a given parent composite. The static block runs
 * once when the class loads. It turns the bundle's "cmres" resource into a file-system folder and
 * registers it with the resources manager under the plugin ID. Each factory method gives a builder
 * the Eclipse theme, wraps it in a CMEditor and applies one shared grid layout.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.resources.CMResourcesManager;

import com.tibco.bw.palette.hadoop.design.cmeditor.hive.builder.CMHiveBuilder;
import com.tibco.bw.palette.hadoop.design.cmeditor.pig.builder.CMPigBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class CMEditorFactory {

	static {
		// Failures are only printed, so the class still loads and the folder stays unregistered.
		try {
			URL cmURL = FileLocator.toFileURL(
					CMEditorFactory.class.getClassLoader().getResource(
							CMConstants.RESOURCE_ALIAS));
			File cmresources = new File(URIUtil.toURI(cmURL));
			CMResourcesManager.INSTANCE.register(
					CMConstants.RESOURCE_ID, CMConstants.RESOURCE_ALIAS,
					cmresources);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		
	public static CMEditor createHiveEditor(Composite parent) {
		// RESOURCE_BASE_URL is not a compile-time constant, so reading it here first initializes
		// CMConstants, after this class's registration block has run.
		CMBuilder builder = new CMHiveBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		CMEditor editor = new CMEditor(builder, parent);
		setEditorLayout(editor);
		return editor;
	}
	
	public static CMEditor createPigEditor(Composite parent) {
		CMBuilder builder = new CMPigBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		CMEditor editor = new CMEditor(builder, parent);
		setEditorLayout(editor);
		return editor;
	}


	private static void setEditorLayout(CMEditor editor) {
		// Fills horizontally, with a preferred size of 670 by 100 pixels.
		GridData viewerParentData = new GridData(GridData.FILL_HORIZONTAL);
		viewerParentData.heightHint = 100;
		viewerParentData.widthHint = 670;
		editor.setLayoutData(viewerParentData);		
		
	}	

}
