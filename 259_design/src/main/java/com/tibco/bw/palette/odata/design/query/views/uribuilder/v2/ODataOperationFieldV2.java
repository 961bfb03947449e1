/*
 * Combo box that lists filter operations and hides some of them. Its input is expected to be a
 * FilterOperationV2 array. The content provider drops every operation whose toString ends with
 * "_4Param", and the label provider shows each remaining operation's display name. isLabelProperty
 * returns false, so property changes never cause labels to be updated.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.FilterOperationV2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ODataOperationFieldV2 extends CustomComboViewer
{

    public ODataOperationFieldV2(Composite parent, int style)
    {
        super(parent, style);
        // getElements casts its input to FilterOperationV2[], so input of any other kind throws
        // ClassCastException; the array's order is kept.
        IStructuredContentProvider contentProvider = new IStructuredContentProvider()
        {
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            }

            public void dispose()
            {
            }

            @SuppressWarnings({ "rawtypes", "unchecked" })
            public Object[] getElements(Object inputElement)
            {
                List newList = new ArrayList();
                for (FilterOperationV2 operation : (FilterOperationV2[]) inputElement)
                {
                    // An operation left out here stays in the input array but never appears in the
                    // combo.
                    if (!operation.toString().endsWith("_4Param"))
                    {
                        newList.add(operation);
                    }
                }
                return newList.toArray();
            }
        };

        ILabelProvider labelProvider = new ILabelProvider()
        {
            public void removeListener(ILabelProviderListener listener)
            {
            }

            public boolean isLabelProperty(Object element, String property)
            {
                return false;
            }

            public void dispose()
            {
            }

            public void addListener(ILabelProviderListener listener)
            {
            }

            // The cast holds for every element the content provider above returns.
            public String getText(Object element)
            {
                FilterOperationV2 filter = (FilterOperationV2) element;
                return filter.getDisplayName();
            }

            public Image getImage(Object element)
            {
                return null;
            }
        };

        setLabelProvider(labelProvider);
        setContentProvider(contentProvider);
    }

    /**
     * Selects the element at index among those the content provider shows. An index outside the
     * shown elements throws ArrayIndexOutOfBoundsException.
     */
    public void select(int index)
    {
        // The list is rebuilt from the current input on each call, so it has the same filtered
        // order as the combo.
        Object[] list = ((IStructuredContentProvider) getContentProvider()).getElements(getInput());
        setSelection(new StructuredSelection(list[index]));
    }

}
