/*
 * Builds CodeMirror-based CMEditor widgets for Hive, Scala, SQL and Pig text. A static initializer
 * first turns the bundle's resource folder into a file and registers it under the shared id and
 * alias. Each create method then makes a language-specific builder from the shared base URL, sets
 * the Eclipse theme, wraps the builder in a CMEditor on the given parent, and applies one common
 * grid layout. RESOURCE_ID and RESOURCE_ALIAS are compile-time constants, so the registration does
 * not load CMConstants; RESOURCE_BASE_URL is first computed inside a create method, after
 * registration.
 */
package com.tibco.bw.palette.spark.design.cmeditor;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.resources.CMResourcesManager;

import com.tibco.bw.palette.spark.design.cmeditor.hive.builder.CMHiveBuilder;
import com.tibco.bw.palette.spark.design.cmeditor.pig.builder.CMPigBuilder;
import com.tibco.bw.palette.spark.design.cmeditor.scala.builder.CMScalaBuilder;
import com.tibco.bw.palette.spark.design.cmeditor.sql.builder.CMSQLBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class CMEditorFactory {

    static {
        // Errors while locating or converting the folder are only printed, so the class still
        // loads and editors are built without the registration.
        try {
            // FileLocator.toFileURL turns the bundle resource URL into a file: URL, extracting it
            // to disk if needed, so that a File can be built from it.
            final URL cmURL = FileLocator.toFileURL(CMEditorFactory.class.getClassLoader().getResource(CMConstants.RESOURCE_ALIAS));
            final File cmresources = new File(URIUtil.toURI(cmURL));
            CMResourcesManager.INSTANCE.register(CMConstants.RESOURCE_ID, CMConstants.RESOURCE_ALIAS, cmresources);
        } catch (URISyntaxException e) {
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
		}
    }
    
	/**
	 * Creates a Hive editor.
	 */
	public static CMEditor createHiveEditor(final Composite parent) {
		CMBuilder builder = new CMHiveBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		CMEditor editor = new CMEditor(builder, parent);
		setEditorLayout(editor);
		return editor;
	}

	/**
	 * Creates a Scala editor.
	 */
	public static CMEditor createScalaEditor(final Composite parent) {
		CMBuilder builder = new CMScalaBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		CMEditor editor = new CMEditor(builder, parent);
		setEditorLayout(editor);
		return editor;
	}

	/**
	 * Creates a SQL editor.
	 */
	public static CMEditor createSqCmEditor(final Composite parent) {
		CMBuilder builder = new CMSQLBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		CMEditor editor = new CMEditor(builder, parent);
		setEditorLayout(editor);
		return editor;

	}

	/**
	 * Creates a Pig editor.
	 */
	public static CMEditor createPigEditor(final Composite parent) {
		CMBuilder builder = new CMPigBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		CMEditor editor = new CMEditor(builder, parent);
		setEditorLayout(editor);
		return editor;

	}

	/**
	 * Makes the editor span the parent's width with a preferred height of 150 pixels; GridData
	 * only takes effect when the parent uses a GridLayout.
	 */
	private static void setEditorLayout(CMEditor editor) {
		GridData viewerParentData = new GridData(GridData.FILL_HORIZONTAL);
		viewerParentData.heightHint = 150;
		viewerParentData.horizontalAlignment = SWT.FILL;
		editor.setLayoutData(viewerParentData);
	}
}
