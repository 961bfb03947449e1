/*
 * Builds the editor section for a message body schema: a three-column table of rows (name, type,
 * length) with add and delete buttons and in-cell editing. createChildControl builds the table and
 * attaches one editing support per column. initBindings then sets the providers and feeds the
 * schema's row list to the viewer. The add action, the delete action and cell edits each change
 * the model inside a RecordingCommand on the transactional editing domain's command stack. After
 * each change the activity report is updated and the table is refreshed.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MQMessageBodyConfigurationSection extends AbstractBWSharedResourceSection {

    private SRAttributeBindingField bindingField;

    /**
     * Created in createChildControl and used by initBindings, both actions and the editing
     * supports, so those all depend on createChildControl having run first.
     */
    protected TableField             msgBodySchema = null;

    @Override
    public String getSectionHeaderLabel() {
        return "Message Body Configuration";
    }

    @Override
    protected void createChildControl( FormToolkit toolkit, Composite parent ) {
        BWFieldFactory factory = BWFieldFactory.getInstance();
        // An empty label is placed in the parent ahead of the table.
        toolkit.createLabel( parent, "" );
        // Column order here fixes the index contract used everywhere below: 0 is the row name, 1
        // the data type literal, 2 the string length.
        msgBodySchema = factory.createTableField( parent, new String[] { "FieldName", "FieldType", "String Length" } );
        // Each column gets its own editing support instance, so each keeps its own lazily built
        // cell editor.
        msgBodySchema.getColumns().get( 0 )
                .setEditingSupport( new MsgBdySchemaCellEditingSupport( msgBodySchema.getViewer(), 0 ) );
        msgBodySchema.getColumns().get( 1 )
                .setEditingSupport( new MsgBdySchemaCellEditingSupport( msgBodySchema.getViewer(), 1 ) );
        msgBodySchema.getColumns().get( 2 )
        .setEditingSupport( new MsgBdySchemaCellEditingSupport( msgBodySchema.getViewer(), 2 ) );
        ViewerAction[] addActions = { createAddAction(), createDeleteAction() };
        msgBodySchema.addViewerAction( addActions );
        // The table fills and grabs the spare space in both directions, with a preferred height of
        // 300 pixels.
        GridData gd = new GridData( GridData.FILL_BOTH );
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.heightHint = 300;
        msgBodySchema.setLayoutData( gd );
    }

    @Override
    protected void initBindings() {
        // The content provider is set before setInput because JFace needs a content provider in
        // place when the input is assigned.
        msgBodySchema.setContentProvider( new MsgBodySchemaTableContentProvider() );
        msgBodySchema.setLableProvider( new MsgBodySchemaTableLabelProvider() );
        // The viewer input is the row list, not the schema itself. The content provider's list
        // branch therefore reads the rows back from the section input.
        msgBodySchema.getViewer().setInput( ((MsgBodySchema)getInput()).getMessageBodyRows() );
        getBindingManager().bindListViewerControl( bindingField, getInput(),
                                                   MessagebodyPackage.Literals.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS );
    }

    private ViewerAction createAddAction() {
        ViewerAction addAction = new ViewerAction( msgBodySchema.getViewer(), "Field Add",
                                                  PropertiesPlugin.getDefault().getImageRegistry()
                                                                  .getDescriptor( "images/add.gif" ) ) {

            public String getToolTipText() {
                return "Add a new field";
            }

            @Override
            public void run() {
                // Model changes are made inside a RecordingCommand because a transactional editing
                // domain rejects writes made outside a write transaction. Running it on the
                // command stack also makes the change undoable.
                RecordingCommand command = new RecordingCommand( getTransactionalEditingDomain() ) {

                    @Override
                    protected void doExecute() {
                        MsgBodySchema input = (MsgBodySchema) getInput();
                        MessageBodyRow newProperties = MessagebodyFactory.eINSTANCE.createMessageBodyRow();
                        // The default name is built by NameGenerator from the base "fieldname",
                        // the schema's current contents and the row name attribute.
                        String fieldname = NameGenerator.createName( "fieldname",
                                                                     input.eContents(),
                                                                     MessagebodyPackage.Literals.MESSAGE_BODY_ROW__NAME,
                                                                     false );
                        newProperties.setName( fieldname );
                        // A new row starts as a string field with length 0.
                        newProperties.setType( MqDataTypes.STRING );
                        newProperties.setLen(0);
                        input.getMessageBodyRows().add( newProperties );
                    }
                };
                // The command runs first; only then are the activity report updated and the table
                // refreshed, so both see the changed row list.
                getTransactionalEditingDomain().getCommandStack().execute( command );
                ModelHelper.INSTANCE.updateActivityReport( getInput() );
                msgBodySchema.getViewer().refresh( true);
            }
        };

        return addAction;
    }

    private ViewerAction createDeleteAction() {
        ViewerAction deleteAction = new ViewerAction( msgBodySchema.getViewer(), "Field Del",
                                                     PropertiesPlugin.getDefault().getImageRegistry()
                                                                     .getDescriptor( "images/delete.gif" ) ) {

            public String getToolTipText() {
                return "Delete the field";
            }

            @Override
            public void run() {
                // The selection is read once, when the button is clicked, and held as final so the
                // command removes exactly those rows.
                final IStructuredSelection selection = (IStructuredSelection) msgBodySchema.getViewer().getSelection();
                // With nothing selected, no command is executed, so no empty undo entry is
                // recorded.
                if( selection.isEmpty() )
                    return;
                RecordingCommand command = new RecordingCommand( getTransactionalEditingDomain() ) {

                    @Override
                    protected void doExecute() {
                        MsgBodySchema input = (MsgBodySchema) getInput();
                        Iterator<?> iterator = selection.iterator();

                        // Each selected element is removed by identity; an element that is not in
                        // the list is skipped, because remove returns false for it.
                        while( iterator.hasNext() ) {
                            input.getMessageBodyRows().remove( iterator.next() );
                        }
                    }
                };
                getTransactionalEditingDomain().getCommandStack().execute( command );
                ModelHelper.INSTANCE.updateActivityReport( getInput() );
                msgBodySchema.getViewer().refresh( true);
            }
        };

        return deleteAction;
    }

    /**
     * Combo editor for the type column. Its item strings are the names the type combo offers and
     * the ones doSetValue matches against.
     */
    protected class TypeCellEditor extends CustomComboCellEditor {

        public TypeCellEditor( Composite parent ) {
            super( parent, new String[] { "string", "boolean", "byte", "bytes", "short", "int", "long", "float",
                    "double", "decimal2", "decimal4", "decimal8", "unsignedbyte", "unsignedshort", "utf", "char",
                    "line" });
        }

        @Override
        protected Object doGetValue() {
            // Returns the raw combo text; setValue turns it into a type via MqDataTypes.get.
            return combo.getText();
        }

        @Override
        protected void doSetValue( Object value ) {

            // The value's toString is compared with each item. If nothing matches, index stays -1,
            // and SWT ignores an out-of-range select, so the combo keeps its previous selection. A
            // null value would throw here.
            int index = -1;
            String val = value.toString();

            for( int i = 0; i < items.length; i++ ) {
                if( items[i].equals( val ) ) {
                    index = i;
                    break;
                }
            }
            combo.select( index);
        }

        @Override
        protected boolean hasBrowseButton() {
            // No browse button is offered, so doBrowseAction is left empty.
            return false;
        }

        @Override
        protected void doBrowseAction() {
        }

    }

    public class MsgBodySchemaTableLabelProvider extends LabelProvider implements ITableLabelProvider {

        @Override
        public String getColumnText( Object element, int columnIndex ) {

            if( element instanceof MessageBodyRow ) {
                // Columns map 0 to name, 1 to the type literal and 2 to the length as a string,
                // for example 12 is shown as "12".
                if( columnIndex == 0 )
                    return ((MessageBodyRow) element).getName();
                else if( columnIndex == 1 )
                    return ((MessageBodyRow) element).getType().getLiteral();
                else if( columnIndex == 2 )
                    return String.valueOf(((MessageBodyRow) element).getLen());
            }

            // Any element that is not a row, or any column index outside 0 to 2, raises
            // IllegalArgumentException.
            throw new IllegalArgumentException();
        }

        @Override
        public Image getColumnImage( Object element, int columnIndex ) {

            return null;
        }

    }

    public class MsgBodySchemaTableContentProvider extends ArrayContentProvider {

        @Override
        public Object[] getElements( Object inputElement ) {

            // A schema input yields its rows directly.
            if( inputElement instanceof MsgBodySchema ) {
                MsgBodySchema schema = (MsgBodySchema) inputElement;
                return schema.getMessageBodyRows().toArray();
            } else if( inputElement instanceof EObjectContainmentEList ) {
            	// A containment list input is not read itself. The rows are fetched again from the
            	// section's current input schema.
            	MsgBodySchema schema = (MsgBodySchema) (getInput());
                return schema.getMessageBodyRows().toArray();
            }
            // Other inputs fall back to ArrayContentProvider, which handles arrays and
            // collections.
            return super.getElements( inputElement );

        }

    }

    /**
     * One instance exists per column; columnIndex picks which row attribute it reads and writes.
     */
    public class MsgBdySchemaCellEditingSupport extends EditingSupport {

        private final TableViewer viewer;
        private final int         columnIndex;
        private CellEditor        cellEditor;

        public MsgBdySchemaCellEditingSupport( TableViewer viewer, int columnIndex ) {
            super( viewer );
            this.viewer = viewer;
            this.columnIndex = columnIndex;
        }

        @Override
        protected CellEditor getCellEditor( Object element ) {

            // Column 1 gets the type combo. Columns 0 and 2, and any other index, get a plain text
            // editor. It is made on the first edit and reused.
            if( cellEditor == null )
                cellEditor = columnIndex == 1 ? new TypeCellEditor( viewer.getTable() ) : new TextCellEditor( viewer.getTable() );
            return cellEditor;
        }

        @Override
        protected boolean canEdit( Object element ) {

            // Every cell in every column is editable.
            return true;
        }

        @Override
        protected Object getValue( Object element ) {

            if( columnIndex == 0 )
                return ((MessageBodyRow) element).getName();
            else if( columnIndex == 1 )
                return ((MessageBodyRow) element).getType();
            else if( columnIndex == 2 ){
                // The length goes out as a String because TextCellEditor accepts only String
                // values; for example 8 becomes "8".
                return Integer.toString(((MessageBodyRow) element).getLen());
            }
                
            // An index outside 0 to 2 gets an empty string.
            return "";
        }

        @Override
        protected void setValue( final Object element, final Object value ) {

            // Elements that are not EObjects are ignored, so no command runs for them.
            if( element instanceof EObject ) {

                RecordingCommand command = new RecordingCommand( getTransactionalEditingDomain() ) {

                    @Override
                    protected void doExecute() {
                        if( element instanceof MessageBodyRow ) {
                            if( columnIndex == 0 )
                                ((MessageBodyRow) element).setName( (String) value );
                            else if( columnIndex == 1 )
                                ((MessageBodyRow) element).setType( MqDataTypes.get( (String) value ) );
                            else if( columnIndex == 2 ){
                                try {
                                    // Worked cases: "12" stores 12 and "-5" stores -5. "abc", an
                                    // empty string or "99999999999" (beyond int range) throw
                                    // NumberFormatException and store 0.
                                    int len = Integer.parseInt( (String) value);
                                    ((MessageBodyRow) element).setLen(len);
                                    
                                } catch (NumberFormatException e) {
                                    // invalid length falls back to 0
                                    ((MessageBodyRow) element).setLen(0);
                                }
                                
                            }
                        }
                    }
                };

                // Same order as the actions: run the command, update the activity report, then
                // refresh the table so the edited cell shows the stored value.
                getTransactionalEditingDomain().getCommandStack().execute( command );
                ModelHelper.INSTANCE.updateActivityReport( getInput() );
                msgBodySchema.getViewer().refresh();
            }

        }
    }
}
