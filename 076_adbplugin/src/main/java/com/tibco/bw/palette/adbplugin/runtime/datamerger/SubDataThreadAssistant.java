/*
 * Extends the merger thread base with one shared state object and helpers for building error rows.
 * The constructor creates an ADBMergerThreadStates from its arguments and stores it in tStates. It
 * then hands that same instance to both the binding and the statement helper, so state changed
 * through one is seen by the other. The remaining methods return a node's child table list, give
 * fixed lists of ADB control column names, test whether input holds several root rows, and derive
 * a join ID from a tracking ID.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.ArrayList;
import java.util.List;

public class SubDataThreadAssistant<N> extends AbstractMergerThread<N> {

    public ADBMergerBinding<N> mBind;
    public ADBMergerThreadStmt<N> tStmt;

    public ADBMergerThreadStmt<N> getThreadStmt() {
        return tStmt;
    }

    public ADBMergerBinding<N> getmBind() {
        return mBind;
    }

    public SubDataThreadAssistant(ADBPluginConnectionResource sharedResourceobject, ADBMergerCatalog mergerCatalog, DBConnection dbConnection, ActivityContext<N> activityContext, BatchAndBulkCatalog batchAndBulkCatalog) {
        super(sharedResourceobject, mergerCatalog, dbConnection, activityContext, batchAndBulkCatalog);

        // tStates must be assigned before the next two lines, since both helpers take it in their
        // constructors.
        this.tStates = new ADBMergerThreadStates<N>(sharedResourceobject, mergerCatalog, dbConnection, activityContext, batchAndBulkCatalog);
        this.mBind = new ADBMergerBinding<N>(tStates);
        this.tStmt = new ADBMergerThreadStmt<N>(tStates);

    }

    public List<TableInputNode> getChildDataSequenceList(TableInputNode data) {
        List<TableInputNode> childList = data.getChildTableList();
        return childList;
    }

    public List<String> getExcpADBColumns() {
        // Each call builds a new list, so callers may change it without affecting later calls.
        List<String> excpADBColumnNames = new ArrayList<String>();
        excpADBColumnNames.add("ADB_OPCODE");
        excpADBColumnNames.add("ADB_ERROR_TEXT");
        excpADBColumnNames.add("ADB_TRACKINGID");
        excpADBColumnNames.add("ADB_JOIN_ID");
        return excpADBColumnNames;
    }

    public List<String> getOpaqExcpADBColumns() {
        List<String> opaqExcpADBColumnNames = new ArrayList<String>();
        opaqExcpADBColumnNames.add("ADB_SUBTAB");
        opaqExcpADBColumnNames.add("ADB_ERROR_TEXT");
        opaqExcpADBColumnNames.add("ADB_MSG");
        opaqExcpADBColumnNames.add("ADB_TRACKINGID");
        return opaqExcpADBColumnNames;
    }

    public List<String> getChildExcpADBColumns() {
        List<String> childExcpADBColumnNames = new ArrayList<String>();
        childExcpADBColumnNames.add("ADB_TRACKINGID");
        childExcpADBColumnNames.add("ADB_JOIN_ID");
        childExcpADBColumnNames.add("ADB_ERROR_TEXT");
        return childExcpADBColumnNames;
    }

    public boolean isGroupMessage(InputData data) {
        // Null input counts as a single message; two or more root table nodes make a group.
        if ((data != null) && (data.getTableInputNodesList().size() > 1)) {
            return true;
        }
        return false;
    }

    public String getADBJOINID(String trackingID, int groupRowIndex) {
        // The row index is appended as decimal text: tracking ID "abc" with index 3 gives "abc3",
        // while index 0 returns the tracking ID unchanged.
        if (groupRowIndex != 0) {
            return ((new StringBuilder(String.valueOf(trackingID))).append(groupRowIndex)).toString();
        } else {
            return trackingID;
        }
    }

}
