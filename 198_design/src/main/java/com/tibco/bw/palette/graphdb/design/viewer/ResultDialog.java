package com.tibco.bw.palette.graphdb.design.viewer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog is used to host a result set table viewer
 *
 */
public class ResultDialog extends Dialog{
    /**
     * These sizes are static and mutable, so changing them alters the initial size of every dialog
     * opened afterwards.
     */
    public static int default_w = 800;
    public static int default_h = 600;
    private TableViewer tv;
    
    private int style;
    private IResultSetObject result;
    private boolean showRowCount;

    
    
    /**
     * 
     * @return viewerStyle
     */
    public int getStyle() {
        return style;
    }

    /**
     * 
     * @param style
     */
    public void setStyle(int style) {
        this.style = style;
    }

    
    /**
     * 
     * @return ResultSetObject
     */
    public IResultSetObject getResult() {
        return result;
    }

    /**
     * set the data which will be shown in the table viewer
     * @param result
     */
    public void setResult(IResultSetObject result) {
        this.result = result;
    }

    /**
     * 
     * @return if the row count is shown with the table viewer
     */
    public boolean isShowRowCount() {
        return showRowCount;
    }

    /**
     * set whether the row count is shown with the table viewer during initialization of the table
     * @param showRowCount
     */
    public void setShowRowCount(boolean showRowCount) {
        this.showRowCount = showRowCount;
    }

    /**
     * creates the result dialog using the parent shell
     * @param parentShell
     */
    public ResultDialog(Shell parentShell) {
        super(parentShell);
    }

    
    @Override
    public Control createDialogArea(Composite parent){
        // style, result and showRowCount are read only here, when the dialog area is built, so the
        // setters must be called before the dialog opens; later changes do not reach the viewer.
        tv = new ResultSetViewer(parent, style, result, showRowCount);
        return parent;
    }
    
    @Override
    protected Point getInitialSize() {
        // The initial size ignores the table's content and defaults to 800 by 600.
        return new Point(default_w,default_h);
    }

}
