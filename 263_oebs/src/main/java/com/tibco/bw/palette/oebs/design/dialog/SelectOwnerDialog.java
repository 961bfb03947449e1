/*
 * Lets the user pick an API owner name matching a given pattern from a PackageList and returns it
 * as a string. isValidOwnerName fetches the names on a worker thread behind a progress dialog and
 * copies them into items. The dialog area needs items, so isValidOwnerName runs before showDialog.
 * Unlike the other selection dialogs, a list is used whatever the number of names, and query
 * failures are printed rather than thrown.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class SelectOwnerDialog extends Dialog {

    private String result;
    private PackageList oList;
    private String[] items;
    private Point sizePoint;
    String wrapperPackageName;
    OEBSConnection oebsConnection;
    String like;
    private ACTIVITY_TYPE activityType;
    /**
     * Starts empty so isValidOwnerName can convert it even if the query never assigns it.
     */
    private List<String> namesList = new ArrayList<String>();

    public SelectOwnerDialog(OEBSConnection oebsConnection, String like, ACTIVITY_TYPE activityType) {
        super(Display.getCurrent().getActiveShell());
        this.oebsConnection = oebsConnection;
        this.like = like;
        this.activityType = activityType;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        composite.getShell().setText("Owner List");
        Composite topComposite = new Composite(composite, SWT.NONE);
        topComposite.setBounds(4, 4, 210, 132);
        Label label = new Label(topComposite, SWT.NONE);
        label.setText("Please select an Owner");
        label.setBounds(6, 0, 220, 25);
        // One size serves any number of owners, since the list is the only widget shown.
        sizePoint = new Point(260, 227);
        createPackageList(topComposite);
        return topComposite;
    }

    @Override
    protected void buttonPressed(int buttonId) {
        if (buttonId == IDialogConstants.OK_ID) {
            // The string comes straight from the list's getResult, with no lookup.
            result = oList.getResult();
        }
        super.buttonPressed(buttonId);
    }

    public String getResult() {
        return result;
    }

    private void createPackageList(Composite comp) {
        oList = new PackageList(comp, items);
    }

    @Override
    protected Point getInitialSize() {
        return sizePoint;
    }

    public String showDialog() {
        // Returns null on Cancel or close.
        if (open() == Window.OK) {
            return getResult();
        }
        return null;
    }

    public boolean isValidOwnerName() {
        try {
            ProgressMonitorDialog warningDialog =
                new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
            // With true, true the query runs on a separate thread while this call blocks, and the
            // user may cancel.
            warningDialog.run(true, true, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException {
                    monitor.beginTask("Getting owner name list...", 20);
                    try {
                        namesList = getOwnerListFromDB();
                    } catch (SQLException e) {
                        // The error is printed and namesList keeps its earlier value, so the
                        // method's answer reflects the last list held.
                        e.printStackTrace();
                    }
                    monitor.done();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // With the initial empty list this gives an empty array, and the method returns false.
        String[] names = namesList.toArray(new String[namesList.size()]);
        items = names;
        if (items == null || items.length == 0) {
            return false;
        } else {
            return true;
        }
    }

    private List<String> getOwnerListFromDB() throws SQLException {
        DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
        try {
            OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
            return dao.getAPIOwnerName(like);
        } finally {
            // Released whether the query returns or throws.
            daoHelper.releaseConnection();
        }
    }

}
