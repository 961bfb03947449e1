/*
 * Builds the XML Schema signature of a SAP HANA insert activity (its fault elements, input element
 * and output element) from the activity's configuration model. Each public method reads the
 * default EMF configuration object and works only when it is a SapHanaDbInsert; for any other
 * object it yields an empty list or null. In IMPORT FROM mode the input and output elements are
 * loaded from a generated ImportFrom.xsd inside the project. Otherwise they are built in memory,
 * then compiled and resolved by name. The fault list depends on the same mode flag, so the three
 * methods agree on which shape the activity has.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.Datatypes;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.Utils;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class InsertSignature extends BWActivitySignature {

    /**
     * Project-relative folder prefix. With "ImportFrom" it names the folder checked for the
     * generated schema; with "/" plus the project name in front it forms a workspace path such as
     * "/P/Schemas/.SAPHanaDB/ImportFrom/ImportFrom.xsd".
     */
    protected static final String BASE_SCHEMA_LOCATION = "/Schemas/.SAPHanaDB/";

    /**
     * All fault elements go into one schema, which is compiled once; each element is then resolved
     * by its global name. The list order is plugin exception, SQL exception, then the insert
     * exception when present.
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config)
            throws BWActivitySignatureUnknown {
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

        EObject object = getDefaultEMFConfigObject(config);

        String namespace = createNamespace("http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
        XSDSchema schema = XSDUtility.createSchema(namespace);
        // Unqualified form keeps the local children such as msg and msgCode out of the target
        // namespace, so only the top-level fault elements carry it.
        schema.setElementFormDefault(XSDForm.UNQUALIFIED_LITERAL);
        XSDModelGroup pluginExceptionModelGroup = XSDUtility
                .addAnonymousComplexTypeElement(schema, "SapHanaDatabaseJdbcPluginException",
                        XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(pluginExceptionModelGroup, "msg", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(pluginExceptionModelGroup, "msgCode", "string", 0, 1);
        XSDModelGroup sqlExceptionModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema,
                "SapHanaDatabaseJdbcSQLException", XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(sqlExceptionModelGroup, "msg", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(sqlExceptionModelGroup, "msgCode", "string", 0, 1);

        if (object instanceof SapHanaDbInsert) {
            SapHanaDbInsert model = (SapHanaDbInsert) object;
            // Only a statement-based insert (not IMPORT FROM) gets the richer insert exception,
            // which reports rows inserted and details of each failed batch.
            if ((!model.isUseImportFromStmt())) {
                {
                    String entityName = model.getEntity();
                    XSDModelGroup insertExceptionModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema,
                            "SapHanaDatabaseJdbcInsertSQLException", XSDCompositor.SEQUENCE_LITERAL);
                    XSDUtility.addSimpleTypeElement(insertExceptionModelGroup, "msg", "string", 0, 1);
                    XSDUtility.addSimpleTypeElement(insertExceptionModelGroup, "msgCode", "string", 0, 1);
                    XSDUtility.addSimpleTypeElement(insertExceptionModelGroup, "rowsInserted", "int", 0, 1);
                    // Nesting built here is failedBatches/batch/item/{batchNumber, errorMessage,
                    // failedRecords}. The item element is given maximum -1 where its parents use
                    // 1, so one batch element can list several failed items.
                    XSDModelGroup failedBatchesModelGroup = XSDUtility
                            .addAnonymousComplexTypeElement(insertExceptionModelGroup,
                                    "failedBatches", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
                    XSDModelGroup batchModelGroup = XSDUtility
                            .addAnonymousComplexTypeElement(failedBatchesModelGroup, "batch", 0, 1,
                                    XSDCompositor.SEQUENCE_LITERAL);
                    XSDModelGroup itemsBatchModelGroup = XSDUtility.addAnonymousComplexTypeElement(
                            batchModelGroup, "item", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
                    XSDUtility.addSimpleTypeElement(itemsBatchModelGroup, "batchNumber", "int", 0, 1);
                    XSDUtility.addSimpleTypeElement(itemsBatchModelGroup, "errorMessage", "string", 0, 1);
                    XSDModelGroup failedRecordsModelGroup = XSDUtility.addAnonymousComplexTypeElement(
                            itemsBatchModelGroup, "failedRecords", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

                    // The entity name becomes an element name, so a null or blank name (for
                    // example "  ") leaves failedRecords as an empty sequence rather than adding
                    // an invalid element.
                    if (!(entityName == null || entityName.trim().isEmpty())) {
                        XSDModelGroup entityModelGroup = XSDUtility
                                .addAnonymousComplexTypeElement(failedRecordsModelGroup, entityName,
                                        0, 1, XSDCompositor.SEQUENCE_LITERAL);
                        XSDModelGroup recordModelGroup = XSDUtility.addAnonymousComplexTypeElement(
                                entityModelGroup, "record", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
                        XSDModelGroup itemsRecordModelGroup = XSDUtility
                                .addAnonymousComplexTypeElement(recordModelGroup, "item", 0, -1,
                                        XSDCompositor.SEQUENCE_LITERAL);

                        // The record item mirrors the input's values element: one optional,
                        // nillable child per column flagged isValues, typed through Datatypes. A
                        // failed record can then be reported with the same fields that were sent.
                        EList<EntityColumn> columnList = model.getColumnList();
                        Iterator<EntityColumn> itrColumn = columnList.iterator();
                        while (itrColumn.hasNext()) {
                            EntityColumn column = itrColumn.next();
                            if (column.isValues()) {
                                XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(
                                        itemsRecordModelGroup, column.getName(),
                                        Datatypes.getXSDTypeDefinitionASString(column.getDatatype()), 0, 1);
                                element.setNillable(true);
                            }
                        }
                    }

                }
            }

            // Compilation happens only for an insert model, so a non-insert configuration returns
            // the empty list created above.
            XSDSchema compiledSchema = compileSchema(schema);

            faultTypeElements.add(compiledSchema.resolveElementDeclaration("SapHanaDatabaseJdbcPluginException"));
            faultTypeElements.add(compiledSchema.resolveElementDeclaration("SapHanaDatabaseJdbcSQLException"));
            // Repeats the mode test from the build step. In IMPORT FROM mode the insert exception
            // was never added, so resolving it there would find nothing; the list holds two
            // elements in that mode and three otherwise.
            if (!model.isUseImportFromStmt()) {
                faultTypeElements.add(compiledSchema.resolveElementDeclaration("SapHanaDatabaseJdbcInsertSQLException"));
            }
        }

        return faultTypeElements;
    }

    /**
     * Returns null when the configuration is not an insert model, when no entity is set in
     * statement mode, or when the IMPORT FROM schema cannot be found or resolved.
     */
    @Override
    public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {

        return getInputXsdElementDeclaration(config);
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {

        return getOutputXsdElementDeclaration(config);
    }

    /**
     * Picks one of three cases: the IMPORT FROM schema file, null for a missing entity, or a
     * schema generated from the column list. Any IMPORT FROM step that fails to produce a schema
     * falls through to the final null.
     */
    private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
        EObject object = getDefaultEMFConfigObject(config);

        if (object instanceof SapHanaDbInsert) {
            SapHanaDbInsert model = (SapHanaDbInsert) object;
            String entityName = model.getEntity();
            XSDElementDeclaration returnVal = null;
            if ((model.isUseImportFromStmt())) {
                // The IMPORT FROM input schema is read from the generated file in the project
                IProject curProject = Utils.getCurrentProject(config);
                // Checks that the file exists before resolving, so a project without the generated
                // schema gets a null input rather than a failed schema load.
                IFolder schemaFolder = curProject.getFolder(BASE_SCHEMA_LOCATION + "ImportFrom");
                if (schemaFolder.getFile("ImportFrom.xsd").exists()){
                Resource baseResource = config.eResource();
                // A workspace-absolute path, starting with the project name, is needed because
                // createPlatformResourceURI expects a path from the workspace root.
                String schemaPath = "/" + curProject.getName() + BASE_SCHEMA_LOCATION
                        + "ImportFrom" + "/" + "ImportFrom.xsd";
                if (baseResource != null && schemaPath != null) {
                    URI baseURI = baseResource.getURI();
                    URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
                    String relativeLocation = null;
                    if (baseURI != null && schemaURI != null) {
                        // ModelHelper.getSchema takes a base resource plus a location relative to
                        // it. For example, the base platform:/resource/P/Processes/a.bwp and this
                        // schema give "../Schemas/.SAPHanaDB/ImportFrom/ImportFrom.xsd".
                        URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                        if (relativeURI != null) {
                            relativeLocation = relativeURI.toString();
                        }
                    }
                    if (relativeLocation != null) {
                        XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
                        if (xsdSchema != null) {
                            // The generated file must declare a global element named
                            // ActivityInput; if it does not, the resolved declaration will not
                            // match the intended input.
                            returnVal = xsdSchema.resolveElementDeclaration("ActivityInput");
                            return returnVal;
                        }
                    }
                }
                }
                else{
                    return null;
                }
            } else if (entityName == null || entityName.isEmpty()) {
                return null;
            } else {
                // The namespace call takes the configuration and entity name, whereas the output
                // namespace takes only the configuration.
                String namespace = createNamespace("http://tns.tibco.com/bw/activity/saphanadbjdbc/insert/input", config,
                        entityName);
                XSDSchema schema = XSDUtility.createSchema(namespace);
                XSDModelGroup inputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityInput",
                        XSDCompositor.SEQUENCE_LITERAL);
                // The shape is ActivityInput/entity/values, with values repeating. For entity
                // ORDERS whose columns are ID (isValues true) and NOTE (isValues false), the input
                // is ActivityInput/ORDERS/values/ID only.
                XSDModelGroup entityModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputModelGroup, entityName, 0,
                        1, XSDCompositor.SEQUENCE_LITERAL);
                XSDModelGroup valuesModelGroup = XSDUtility.addAnonymousComplexTypeElement(entityModelGroup, "values", 0,
                        -1, XSDCompositor.SEQUENCE_LITERAL);

                EList<EntityColumn> columnList = model.getColumnList();
                Iterator<EntityColumn> itrColumn = columnList.iterator();
                while (itrColumn.hasNext()) {
                    EntityColumn column = itrColumn.next();
                    if (column.isValues()) {
                        XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(valuesModelGroup,
                                column.getName(), Datatypes.getXSDTypeDefinitionASString(column.getDatatype()), 0, 1);
                        // Nillable lets a mapping send an explicit null for a column instead of
                        // leaving the element out.
                        element.setNillable(true);
                    }
                }

                // Resolution is done on the compiled schema, so the returned declaration comes
                // from that schema rather than from the uncompiled one.
                XSDSchema compiledSchema = compileSchema(schema);

                returnVal = compiledSchema.resolveElementDeclaration("ActivityInput");
                return returnVal;
            }

        }
        return null;
    }

    /**
     * Uses the same file lookup as the input, but resolves ActivityOutput. In statement mode the
     * output does not depend on the entity, so no entity check is made here.
     */
    private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
        EObject object = getDefaultEMFConfigObject(config);
        XSDElementDeclaration returnVal = null;

        if (object instanceof SapHanaDbInsert) {
            SapHanaDbInsert model = (SapHanaDbInsert) object;
            if ((model.isUseImportFromStmt())) {
                IProject curProject = Utils.getCurrentProject(config);
                IFolder schemaFolder = curProject.getFolder(BASE_SCHEMA_LOCATION + "ImportFrom");
                if (schemaFolder.getFile("ImportFrom.xsd").exists()) {
                    Resource baseResource = config.eResource();
                    String schemaPath = "/" + curProject.getName() + BASE_SCHEMA_LOCATION
                            + "ImportFrom" + "/" + "ImportFrom.xsd";
                    if (baseResource != null && schemaPath != null) {
                        URI baseURI = baseResource.getURI();
                        URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
                        String relativeLocation = null;
                        if (baseURI != null && schemaURI != null) {
                            URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                            if (relativeURI != null) {
                                relativeLocation = relativeURI.toString();
                            }
                        }
                        if (relativeLocation != null) {
                            XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
                            if (xsdSchema != null) {
                                returnVal = xsdSchema.resolveElementDeclaration("ActivityOutput");
                                return returnVal;
                            }
                        }
                    }
                } else {
                    return null;
                }
            } else {
                String namespace = createNamespace("http://tns.tibco.com/bw/activity/saphanadbjdbc/insert/output",
                        config);
                XSDSchema schema = XSDUtility.createSchema(namespace);

                XSDModelGroup outputModelGroup = XSDUtility.addAnonymousComplexTypeElement(schema, "ActivityOutput",
                        XSDCompositor.SEQUENCE_LITERAL);
                // Both counts are optional ints: rowsAttempted for the rows submitted and
                // rowsAffected for the rows the database reported.
                XSDUtility.addSimpleTypeElement(outputModelGroup, "rowsAttempted", "int", 0, 1);
                XSDUtility.addSimpleTypeElement(outputModelGroup, "rowsAffected", "int", 0, 1);
                XSDSchema compiledSchema = compileSchema(schema);

                returnVal = compiledSchema.resolveElementDeclaration("ActivityOutput");
                return returnVal;
            }

        }
        // Reached when the configuration is not an insert model, or when IMPORT FROM resolution
        // yields no URI, relative location or schema.
        return null;
    }
}
