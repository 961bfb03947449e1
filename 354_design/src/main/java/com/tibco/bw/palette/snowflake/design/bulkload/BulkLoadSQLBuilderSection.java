/*
 * Builds and refreshes the property section for the bulk-load activity: a table-name field, a
 * column metadata table, and a button that loads columns from an XSD schema element. initBindings
 * follows the model's create-table-from-schema flag, enabling the table-name controls or clearing
 * and disabling them. It then syncs or clears the column list against the selected Snowflake
 * connection and hands the model to the metadata viewer and its cell modifier. The load button
 * replaces the column list from the chosen element inside one recorded command. doCreateControl
 * must run first, since initBindings uses the widgets it creates.
 */
package com.tibco.bw.palette.snowflake.design.bulkload;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.common.dialog.BWSimpleSchemaElementSelectionDialog;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.util.Datatypes;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.zion.common.dialog.SchemaElementSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

/**
 * The SQL Builder Section is responsible for displaying the details of how the
 * data is being inserted and meta information about the columns in a palette
 * when chosen
 *
 */

public class BulkLoadSQLBuilderSection extends AbstractBWTransactionalSection
{
  /**
   * Viewer for the column list, created in doCreateControl; initBindings does nothing until it
   * exists.
   */
  private BulkLoadMetadataTableViewer md;
  private Button loadSchemaButton;

  private Text tableNameText;

  private Label tableNameLabel;

  private AttributeBindingField tableNameABF;

  protected void initBindings()
  {
    if ((md != null) && (getInput() != null))
    {
      SnowflakeBulkLoad activityModel = (SnowflakeBulkLoad) getInput();
      String sr = activityModel.getConnectionReference();
      // Resolves the connection reference to its shared resource configuration; only a
      // SnowflakeJdbc result leads to the column handling below.
      EObject eObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);

      if (activityModel.isCreateTableFromSchema())
      {
        loadSchemaButton.setEnabled(true);
        tableNameText.setEnabled(true);
        tableNameABF.setEnabled(true);
        tableNameLabel.setEnabled(true);
        PaletteUtil.toggleBoldFont(tableNameLabel, true);
        PaletteUtil.updateCellEditors(md.getTableViewer(), true);
      }
      else
      {
        // The binding field's clear button is clicked only when the field has children, which
        // drops any property binding before the field is disabled.
        if ((tableNameABF.getChildren() != null) && (tableNameABF.getChildren().length > 0))
        {
          PaletteUtil.clickClearButton(tableNameABF);
        }

        TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(getInput());

        // The new table name is blanked inside a recorded command so the change goes through the
        // editing domain's command stack.
        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain)
        {
          @Override
          protected void doExecute()
          {
            SnowflakeBulkLoad snowflakeBulkLoad = (SnowflakeBulkLoad) getInput();
            snowflakeBulkLoad.setNewTableName("");
          }
        });

        tableNameText.setEnabled(false);
        tableNameABF.setEnabled(false);
        PaletteUtil.toggleBoldFont(tableNameLabel, false);
        tableNameLabel.setEnabled(false);

        PaletteUtil.updateCellEditors(md.getTableViewer(), false);

        loadSchemaButton.setEnabled(false);
      }

      if (eObject instanceof SnowflakeJdbc)
      {
        SnowflakeJdbc connectionModel = (SnowflakeJdbc) eObject;

        // The column list is kept only when the stored catalog is unset or equals the connection's
        // schema; otherwise it is cleared. For example, a null catalog keeps the list, and when
        // the table is not built from a schema the list is also refreshed.
        if ((connectionModel != null) &&
            ((activityModel.getSrCatalog() == null) ||
             (activityModel.getSrCatalog().equals(connectionModel.getSchema()))))
        {

          if (!activityModel.isCreateTableFromSchema())
          {
            // Skipped when the table is built from a schema, so columns loaded from a schema
            // element are not replaced.
            PaletteUtil.updateColumnList(getInput(), getEditingDomain());
          }

        }
        else
        {
          PaletteUtil.clearColumnList(activityModel, getEditingDomain());

        }
        // With an empty column list no row is drawn, so the label provider never updates the
        // Values header image; it is reset to unchecked here instead.
        if (((SnowflakeBulkLoad) getInput()).getColumnList().size() == 0)
        {
          md.getTableViewer().getTable().getColumn(5).setImage(md.getUncheckedImage());
        }

        // The viewer and its cell modifier get the model before setInput, because the label
        // provider's all-checked test reads the viewer's palette reference while rows are drawn.
        md.setSnowflakePalette((SnowflakeBulkLoad) getInput());
        md.getMetadataCellModifier().setSnowflakePalette((SnowflakeBulkLoad) getInput());

        md.setInput((SnowflakeBulkLoad) getInput());

      }

      // The table-name binding is made for any input, even when the connection is not a
      // SnowflakeJdbc and the table gets no input.
      getBindingManager().bind(tableNameABF,
                               getInput(),
                               SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__NEW_TABLE_NAME);
    }

  }

  /**
   * Creates the SQL Builder section with the table name field, the column
   * metadata table and the button that loads the columns from a schema element
   *
   * @param root -- Composite above which the Builder composite will be placed
   *        and any controls that need to be shown on the SQL Builder section
   *
   */
  protected Composite doCreateControl(final Composite root)
  {
    final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

    final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

    tableNameLabel = bwFieldFactory.createLabel(parent, Messages.TABLE_NAME, false);
    tableNameText = bwFieldFactory.createTextBox(parent);
    tableNameABF = bwFieldFactory.createAttributeBindingField(parent, tableNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

    bwFieldFactory.createLabel(parent, Messages.METADATA, true);
    md = new BulkLoadMetadataTableViewer(getEditingDomain());
    md.createTableViewer(parent);

    // An invisible empty label fills the first cell of the two-column grid so the load button sits
    // in the second column.
    Label emptyLabel = bwFieldFactory.createLabel(parent, "", false);
    emptyLabel.setVisible(false);

    loadSchemaButton = bwFieldFactory.createButton(parent, Messages.LOAD_SCHEMA, Messages.LOAD_SCHEMA, null);
    loadSchemaButton.addSelectionListener(new SelectionAdapter()
    {

      @SuppressWarnings("deprecation")
      public void widgetSelected(SelectionEvent e)
      {

        SchemaElementSelectionDialog dialog =
                                              new BWSimpleSchemaElementSelectionDialog(parent.getShell(),
                                                                                       "Exchange Variables",
                                                                                       BWResourceUtil.getProject(getInput()),
                                                                                       getInput())
                                              {

                                                @Override
                                                protected String getTitle()
                                                {
                                                  return "Select Schema Element Declaration";
                                                }

                                              };

        // A cancelled dialog changes nothing.
        if (dialog.open() == Window.OK)
        {

          if ((tableNameABF.getChildren() != null) && (tableNameABF.getChildren().length > 0))
          {
            PaletteUtil.clickClearButton(tableNameABF);
          }

          final XSDElementDeclaration xsdElement = dialog.getSelectedElement();
          final SnowflakeBulkLoad snowflakeBulkLoad = (SnowflakeBulkLoad) getInput();

          final TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(getInput());

          try
          {
            editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain)
            {
              @Override
              protected void doExecute()
              {

                String connValue = snowflakeBulkLoad.getConnectionReference();

                ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connValue);

                // Follows the connection reference to its process property, then that property's
                // default value to the named shared resource, whose configuration supplies the
                // database and schema.
                NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), property.getDefaultValue());
                SnowflakeJdbc model = (SnowflakeJdbc) nr.getConfiguration();

                if ((model != null) && (xsdElement != null))
                {
                  // Existing columns are replaced, not merged.
                  snowflakeBulkLoad.getColumnList().clear();
                  List<XSDParticle> xsdParticleList = new ArrayList<XSDParticle>();

                  String tableName = xsdElement.getName();

                  // PaletteUtil.getParticles fills xsdParticleList, and its return value becomes
                  // the table name.
                  tableName = PaletteUtil.getParticles(xsdElement, xsdParticleList, tableName);

                  snowflakeBulkLoad.setEntity("");

                  // Fully qualified upper-case name; for example database mydb, schema public and
                  // table order give MYDB.PUBLIC.ORDER.
                  snowflakeBulkLoad.setNewTableName(model.getDatabase().toUpperCase() + "." + model.getSchema().toUpperCase() +
                                                    "." + tableName.toUpperCase());

                  for (XSDParticle xsdParticle : xsdParticleList)
                  {

                    // Only element particles become columns; particles with other terms are
                    // skipped.
                    if (xsdParticle.getTerm() instanceof XSDElementDeclaration)
                    {
                      XSDElementDeclaration childElement = (XSDElementDeclaration) xsdParticle.getTerm();

                      EntityColumn entityColumn = SnowflakepaletteFactory.eINSTANCE.createEntityColumn();
                      entityColumn.setName(childElement.getName());

                      // The stored datatype ends up as the name mapped by getDataTypeFromXSD,
                      // replacing the raw XSD type name set first; NotNull is the inverse of the
                      // element's nillable flag.
                      int dataTypeIntVal = Datatypes.getDataTypeIntValueFromXSD(childElement.getType().getName());

                      entityColumn.setDatatype(childElement.getType().getName());
                      entityColumn.setNotNull(!childElement.isNillable());
                      entityColumn.setDatatypeIntValue(dataTypeIntVal);

                      String dataType = Datatypes.getDataTypeFromXSD(childElement.getType().getName());
                      entityColumn.setDatatype(dataType);

                      // New columns start selected, not as parameters, and with Values checked.
                      entityColumn.setSelected(true);
                      entityColumn.setParameter(false);
                      entityColumn.setValues(true);

                      snowflakeBulkLoad.getColumnList().add(entityColumn);
                    }
                  }

                }

              }
            });

            // Runs after the command so the viewer and cell modifier see the rebuilt list.
            md.setSnowflakePalette((SnowflakeBulkLoad) getInput());
            md.getMetadataCellModifier().setSnowflakePalette((SnowflakeBulkLoad) getInput());

            md.setInput((SnowflakeBulkLoad) getInput());

            PaletteUtil.updateCellEditors(md.getTableViewer(), true);
          }
          catch (Exception ex)
          {

            // Failures are only printed to standard error; no message is shown in the section.
            ex.printStackTrace();
          }
        }

      }
    });

    // Returns root, not the inner two-column composite that holds the controls.
    return root;

  }

  protected Class<?> getModelClass()
  {
    return SnowflakeBulkLoad.class;
  }
}
