package com.tibco.bw.sharedresource.fileplugin.design.editor.details;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.forms.IDetailsPage;

/**
 * The details page of a read record schema (delimited or positional): it listens to the working
 * copy, and gives the schema shown, the schema tree and the attribute table.
 */
public abstract class AdfileReadRecordDetail implements IDetailsPage, PropertyChangeListener {

	public abstract ReadSchema getReadSchema();

	public abstract WorkingCopy getWorkingCopy();

	public abstract TreeViewer getTreeViewer();

	public abstract TableViewer getAttributeTableViewer();
}
