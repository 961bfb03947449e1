/*
 * Shows a concurrent program's details as a two-column tree of names and types: each parameter
 * group with its parameters, then each interface table with its columns. doCreateControl must run
 * first to supply the parent composite. initBindings then reads the section input as the program
 * model and rebuilds the tree from scratch each time it is called.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public abstract class BaseConcurrentProgramDetailsSection extends AbstractBWTransactionalSection {

    private Composite parent;

    private Tree CPTree;

    private BaseConcurrentProgram baseCPModel;

    @Override
    protected void initBindings() {
        // The input must be a BaseConcurrentProgram; any other type raises ClassCastException.
        this.baseCPModel = (BaseConcurrentProgram) getInput();

        // Disposing the previous tree keeps repeated bindings from stacking trees in the same
        // parent.
        if (CPTree != null) {
            CPTree.dispose();
        }
        CPTree = new Tree(this.parent, SWT.BORDER);
	    createTreeComp(this.parent,CPTree);
        initCPDetails();
        // Re-layout lets the newly created tree take its place in the composite.
        parent.layout();
    }

    private void initCPDetails() {
        // Without details the tree keeps only its column headers.
        if (baseCPModel.getConcurrentProgramDetailsRef() != null) {
            addItemsToTree(CPTree);
        }
    }

    private void addItemsToTree(Tree tree) {
        tree.deselectAll();
        tree.layout();
        addParametersToTree(tree);
        // Parameters are added before interface tables, so they come first at the top level.
        addInterFaceTableToTree(tree);
    }

    /**
     * add parameters of concurrent program to tree
     *
     * @param tree
     */
    private void addParametersToTree(Tree tree) {
        EList<ConcurrentProgramDetails_Parameters> parameters_list = baseCPModel.getConcurrentProgramDetailsRef()
                .getParametersRef();
        for (ConcurrentProgramDetails_Parameters parameters : parameters_list) {
            // One top-level item per parameter group and a child per parameter; column 0 holds the
            // name, column 1 the type.
            TreeItem item_parameters = new TreeItem(tree, SWT.NULL);
            item_parameters.setText(0, parameters.getName());
            for (ConcurrentProgramDetails_parameter parameter : parameters.getParameterRef()) {
                TreeItem item_parameter = new TreeItem(item_parameters, SWT.NULL);
                item_parameter.setText(0, parameter.getName());
                if ("".equals(parameter.getType())) {
                    item_parameter.setText(1, "");
                }
                else {
                    item_parameter.setText(1, parameter.getType());
                }

            }
            // Groups start collapsed; the same holds for interface tables below.
            item_parameters.setExpanded(false);

        }

    }

    /**
     * add InterFaceTable to tree
     *
     * @param tree
     */
    private void addInterFaceTableToTree(Tree tree) {
        EList<InterfaceTableModel> interfaceTabels_list = baseCPModel.getConcurrentProgramDetailsRef()
                .getInterfaceTableRef();
        for (InterfaceTableModel interfacetable : interfaceTabels_list) {
            TreeItem item_table = new TreeItem(tree, SWT.NULL);
            item_table.setText(0, interfacetable.getName());
            for (ColumnModel column : interfacetable.getColumn()) {
                TreeItem item_column = new TreeItem(item_table, SWT.NULL);
                item_column.setText(0, column.getName());
                item_column.setText(1, column.getType());
            }
            item_table.setExpanded(false);

        }

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // Single-column composite that initBindings later fills with the tree.
        this.parent = BWFieldFactory.getInstance().createComposite(root, 1);

        return this.parent;
    }
    /**
     * create tree view
     * 
     * @param parent
     * @param tree
     */
    private void createTreeComp(Composite parent,Tree tree){
        tree.setHeaderVisible(true);
        tree.setLinesVisible(false);
        
        new TreeColumn(tree, SWT.LEFT).setText("Name");
 	    new TreeColumn(tree, SWT.LEFT).setText("Type");
 	   
 	    TreeColumn[] columns = tree.getColumns();
        int n = columns.length;
        // pack sizes each column to its content, but the fixed width set right after overrides it:
        // 1080 / 2 columns = 540 pixels each.
        for (int i = 0; i < n; i++) {
            columns[i].pack();
            int temp = 1080;
            columns[i].setWidth(temp / columns.length);
        }
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        // The tree fills horizontally with a height hint of 220.
        gd.heightHint = 220;
        tree.setLayoutData(gd);
    }

}
