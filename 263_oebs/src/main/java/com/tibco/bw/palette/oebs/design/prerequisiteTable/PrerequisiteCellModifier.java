/*
 * Lets a JFace table edit prerequisite procedure rows in place: canModify decides which columns
 * accept edits, getValue supplies the current cell text, and modify writes the new text back into
 * the model. Columns are identified by position in fieldColumns: index 1 is the owner, 2 the
 * package and 3 the procedure. canModify records the row and column in the shared
 * SelectionModelObjectProvider instance. modify runs each change as a RecordingCommand on that
 * provider's editing domain and then refreshes the viewer, so the provider's model object must be
 * set before any edit is committed.
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

public class PrerequisiteCellModifier implements ICellModifier {
	
	/**
	 * Column property names matched by position; the array must hold at least four entries because
	 * indices 1 to 3 are read.
	 */
	private String[] fieldColumns;
	private final TableViewer viewer;
	static String info;
	// activity type of the table; for CUSTOM_API the owner column is editable as well
	private ACTIVITY_TYPE type;

    public PrerequisiteCellModifier(TableViewer viewer, String[] fieldColumns, ACTIVITY_TYPE type) {
        this.viewer = viewer;
        this.fieldColumns = fieldColumns;
        this.type = type;
    }

    /**
     * When a cell is accepted, the clicked row and column are stored in the shared provider before
     * returning true, so anything reading the provider sees the last cell opened for editing.
     */
    public boolean canModify(Object element, String property) {
        // The viewer may pass a table Item rather than the row object, so the row is unwrapped
        // from the item's data.
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        if(!(element instanceof BasePrerequisiteProcedure)){
            return false;
        }
        
        // Only CUSTOM_API tables allow the owner column (index 1); other types allow the package
        // and procedure columns only, and column 0 is never editable.
        if(type.equals(ACTIVITY_TYPE.CUSTOM_API)){
        	if (fieldColumns[1].equals(property) || fieldColumns[2].equals(property)|| fieldColumns[3].equals(property)) {
                BasePrerequisiteProcedure entry = (BasePrerequisiteProcedure) element;
                SelectionModelObjectProvider.INSTANCE
                    .setEntry(entry);
                SelectionModelObjectProvider.INSTANCE
                .setInfo(property);
                return true;
            }}
        else{	
        	if (fieldColumns[2].equals(property) || fieldColumns[3].equals(property)) {
        		BasePrerequisiteProcedure entry = (BasePrerequisiteProcedure) element;
        		SelectionModelObjectProvider.INSTANCE
        		.setEntry(entry);
        		SelectionModelObjectProvider.INSTANCE
        		.setInfo(property);
        		return true;
        	}}
        return false;
    }

    /**
     * Non-prerequisite elements and unmatched columns give an empty string, so the cell editor
     * always receives a value.
     */
    public Object getValue(Object element, String property) {
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        if(!(element instanceof BasePrerequisiteProcedure)){
            return "";
        }
        BasePrerequisiteProcedure prerequisite = (BasePrerequisiteProcedure) element;
        Object retValue = "";
        if(fieldColumns[1].equals(property)){
            retValue = prerequisite.getOwner();
        }else if(fieldColumns[2].equals(property)){
            retValue = prerequisite.getPackage();
        }else if(fieldColumns[3].equals(property)){
            retValue = prerequisite.getProcedure();
        }
        // A null model attribute is shown as an empty string rather than null.
        if (retValue == (Object) null) {
        	retValue = "";
        }
        return retValue;
    }

    public void modify(Object element, String property, Object value) {
        if (element instanceof Item)
            element = ((Item) element).getData();
        if(!(element instanceof BasePrerequisiteProcedure)){
            return;
        }
        // A null edit value becomes an empty string, so clearing a cell stores "" in the model
        // instead of null.
        String newValue = "";
        if(value != null){
            newValue = value.toString();
        }
        if(newValue == null){
            newValue = "";
        }
        // Copied into final locals so the anonymous commands below can capture them.
        final String theValue = newValue;
        final BasePrerequisiteProcedure entry = (BasePrerequisiteProcedure) element;
        Command cmd = null;

        if(fieldColumns[1].equals(property)){

                // The command looks the row up again in the current model object's prerequisite
                // list and edits that element, so the entry must still be in that list for indexOf
                // to find it.
                cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(),
                        "Edit Owner") {

                    protected void doExecute() {
                        final EList<BasePrerequisiteProcedure> prerequisites  = SelectionModelObjectProvider.INSTANCE.getModelObject().getPrerequisiteRef();
                        int index = prerequisites.indexOf(entry);
                        final BasePrerequisiteProcedure oracledef = prerequisites.get(index);
                        oracledef.setOwner(theValue);
                        

                    }

                };
           
        }else if(fieldColumns[2].equals(property)){

                cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(),
                        "Edit Package") {

                    protected void doExecute() {
                        final EList<BasePrerequisiteProcedure> prerequisites = SelectionModelObjectProvider.INSTANCE.getModelObject()
                                .getPrerequisiteRef();
                        int index = prerequisites.indexOf(entry);
                        final BasePrerequisiteProcedure oracledef = prerequisites.get(index);
                        oracledef.setPackage(theValue);

                    }

                };
            
        }else if(fieldColumns[3].equals(property)){

                cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(),
                        "Edit Procedure") {

                    protected void doExecute() {
                        final EList<BasePrerequisiteProcedure> prerequisites =  SelectionModelObjectProvider.INSTANCE.getModelObject()
                                .getPrerequisiteRef();
                        int index = prerequisites.indexOf(entry);
                        final BasePrerequisiteProcedure oracledef = prerequisites.get(index);
                        oracledef.setProcedure(theValue);
                       }

                };
           
        }
        
        // An unmatched column leaves cmd null, so nothing runs and the viewer is not refreshed.
        // Executing through the command stack records the change for undo, and refresh then
        // redraws the edited value.
        if (cmd != null) {
            TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
            ed.getCommandStack().execute(cmd);
            viewer.refresh();
        }

    }
}
