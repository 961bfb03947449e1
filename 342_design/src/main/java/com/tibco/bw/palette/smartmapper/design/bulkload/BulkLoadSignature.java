/*
 * Derives the input, output and fault XML schemas of the bulk-load activity from its BulkLoad
 * configuration. Each get method creates a schema in its own namespace and picks one of three
 * builders by output format: entity, one-participant, or any other value as two-participant. It
 * then compiles the schema and resolves its top element. Input records repeat one or more times.
 * Output and fault records sit as one optional element inside the "input" group that
 * addStatusGroup returns. Criteria decides whether fields are keyed by a name string or an index
 * integer.
 */
package com.tibco.bw.palette.smartmapper.design.bulkload;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class BulkLoadSignature extends BWActivitySignature {

  /**
   * The namespace base for the input and output schemas; fault schemas use a separate namespace
   * that includes the activity name.
   */
  private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/bulkloadactivity";
  /**
   * getInputType writes these fields. The relationship builders read mode from the configuration
   * they are given.
   */
  String outputFormat = null;
  String mode = null;
  boolean verbose ;
  /**
   * The activity always declares both an input and an output.
   */
  public boolean hasInput() {
    return true;
  }

  public boolean hasOutput() {
    return true;
  }

  /**
   * Returns null, and so declares no input element, when no output format is set. Otherwise it
   * returns the compiled "root" element holding one or more records of the chosen format.
   */
  public XSDElementDeclaration getInputType(Configuration conf) {

    XSDElementDeclaration root = null;

    BulkLoad bulkLoval = (BulkLoad) getDefaultEMFConfigObject(conf);
    XSDSchema schema = XSDUtility.createSchema(createNamespace(NAMESPACE, conf, "Input"));

    // Besides building the schema, these steps overwrite the instance fields with the current
    // configuration's values on every call.
    outputFormat = bulkLoval.getOutputFormat();
    mode = bulkLoval.getMode();
    verbose = bulkLoval.isVerbose();

    if (outputFormat != null) {
      XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(schema, "root", "root", XSDCompositor.SEQUENCE_LITERAL);

      // Matching is exact and case-sensitive, so a misspelled format silently produces the
      // two-participant layout.
      if (outputFormat.equals("Entity Format")) {
        addEntityElements(rootGroup, bulkLoval, false);
      } else if (outputFormat.equals("One Participant Relationship Format")) {
        addOneParticipantRelationshipElements(rootGroup, bulkLoval, false);
      } else {
        addTwoParticipantRelationshipElements(rootGroup, bulkLoval, false);
      }
      // The root element is resolved from the schema that compileSchema returns, not from the one
      // built above.
      schema = compileSchema(schema);

      root = schema.resolveElementDeclaration("root");
    }
    return root;
  }

  /**
   * Returns null when no output format is set. Otherwise the root holds a LoadStatusReport whose
   * entries each carry at most one copy of the record that was loaded.
   */
  public XSDElementDeclaration getOutputType(Configuration conf) {

    XSDElementDeclaration root = null;

    BulkLoad bulkLoval = (BulkLoad) getDefaultEMFConfigObject(conf);
    XSDSchema schema = XSDUtility.createSchema(createNamespace(NAMESPACE, conf, "Output"));

    String outputFormat = bulkLoval.getOutputFormat();
    Boolean verbose = bulkLoval.isVerbose();

    if (outputFormat != null) {
      XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(schema, "root", "root", XSDCompositor.SEQUENCE_LITERAL);

      if (outputFormat.equals("Entity Format")) {
        // For example, with verbose off the result is root / LoadStatusReport /
        // (loadSucceededCount, ErrorData* / (errorCode?, msg?, input? / entity?)).
        addEntityElements(addStatusGroup(rootGroup, verbose, "ErrorData"), bulkLoval, true);
      } else if (outputFormat.equals("One Participant Relationship Format")) {
        addOneParticipantRelationshipElements(addStatusGroup(rootGroup, verbose, "ErrorData"), bulkLoval, true);
      } else {
        addTwoParticipantRelationshipElements(addStatusGroup(rootGroup, verbose, "ErrorData"), bulkLoval, true);
      }

      schema = compileSchema(schema);

      root = schema.resolveElementDeclaration("root");
    }
    return root;
  }

  /**
   * Always returns a one-element list. When no output format is set, SmartMapperException is still
   * declared, holding only its empty sequence.
   */
  public List<XSDElementDeclaration> getFaultTypes(Configuration conf) {

    XSDElementDeclaration fault = null;

    BulkLoad bulkLoval = (BulkLoad) getDefaultEMFConfigObject(conf);
    // The activity name is part of the namespace, so each activity's fault element gets its own
    // namespace.
    XSDSchema schema = XSDUtility.createSchema(createNamespace("http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"
        + ModelHelper.INSTANCE.getActivityName(bulkLoval), "Fault"));

    XSDModelGroup faultGroup = XSDUtility.addComplexTypeElement(schema, "SmartMapperException", "SmartMapperException",
        XSDCompositor.SEQUENCE_LITERAL);

    String outputFormat = bulkLoval.getOutputFormat();
    if (outputFormat != null) {
      if (outputFormat.equals("Entity Format")) {
        // The verbose argument is not read on the ExceptionData path, so passing true here has no
        // effect on the shape.
        addEntityElements(addStatusGroup(faultGroup, true, "ExceptionData"), bulkLoval, true);
      } else if (outputFormat.equals("One Participant Relationship Format")) {
        addOneParticipantRelationshipElements(addStatusGroup(faultGroup, true, "ExceptionData"), bulkLoval, true);
      } else {
        addTwoParticipantRelationshipElements(addStatusGroup(faultGroup, true, "ExceptionData"), bulkLoval, true);
      }
    }
    schema = compileSchema(schema);

    fault = schema.resolveElementDeclaration("SmartMapperException");

    List<XSDElementDeclaration> faultList = new ArrayList<XSDElementDeclaration>();
    faultList.add(fault);

    return faultList;
  }

  /**
   * Each entity has a required name and zero or more fields. Input allows one or more entities,
   * and output and fault allow at most one.
   */
  private void addEntityElements(XSDModelGroup groupElement, BulkLoad bulkLoadVal, boolean isOutput) {
    XSDModelGroup groupField = null;

    if (isOutput) {
      groupField = XSDUtility
          .addComplexTypeElement(groupElement, "entity", "entity", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
    } else {
      groupField = XSDUtility.addComplexTypeElement(groupElement, "entity", "entity", 1, Integer.MAX_VALUE,
          XSDCompositor.SEQUENCE_LITERAL);
    }
    XSDUtility.addSimpleTypeElement(groupField, "name", "string", 1, 1);

    XSDModelGroup groupValue = XSDUtility.addComplexTypeElement(groupField, "field", "field", 0, Integer.MAX_VALUE,
        XSDCompositor.SEQUENCE_LITERAL);

    // With no criteria set, a field holds only its optional value element, with neither a name nor
    // an index.
    String criteriaVal = bulkLoadVal.getCriteria();
    if (criteriaVal != null) {
      if (criteriaVal.equals("Name")) {
        XSDUtility.addSimpleTypeElement(groupValue, "name", "string", 1, 1);
      } else {
        XSDUtility.addSimpleTypeElement(groupValue, "index", "integer", 1, 1);
      }
    }
    XSDUtility.addSimpleTypeElement(groupValue, "value", "string", 0, 1);
  }

  /**
   * Builds relationship / relationshipInstance / participant* / field*. Input makes relationship
   * and instance repeat one or more times, while output makes each optional and single.
   */
  private void addOneParticipantRelationshipElements(XSDModelGroup groupElement, BulkLoad bulkLoadVal, boolean isOutput) {
    XSDModelGroup groupField = null;
    XSDModelGroup groupInstance = null;

    if (isOutput) {
      groupInstance = XSDUtility.addComplexTypeElement(groupElement, "relationship", "relationship", 0, 1,
          XSDCompositor.SEQUENCE_LITERAL);
      XSDUtility.addSimpleTypeElement(groupInstance, "name", "string", 1, 1);
      groupField = XSDUtility.addComplexTypeElement(groupInstance, "relationshipInstance", "relationshipInstance", 0, 1,
          XSDCompositor.SEQUENCE_LITERAL);
    } else {
      groupInstance = XSDUtility.addComplexTypeElement(groupElement, "relationship", "relationship", 1,
          Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
      XSDUtility.addSimpleTypeElement(groupInstance, "name", "string", 1, 1);
      groupField = XSDUtility.addComplexTypeElement(groupInstance, "relationshipInstance", "relationshipInstance",
          1, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
    }
    XSDModelGroup groupParticipant = XSDUtility.addComplexTypeElement(groupField, "participant", "participant", 0,
        Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
    XSDUtility.addSimpleTypeElement(groupParticipant, "name", "string", 1, 1);
    // mode is read from the configuration being built
    if("Update".equals(bulkLoadVal.getMode())){
        // Only the exact mode "Update" adds these two required booleans, and they are placed
        // before the participant's fields.
        XSDUtility.addSimpleTypeElement(groupParticipant, "lookupParticipant", "boolean", 1, 1);
        XSDUtility.addSimpleTypeElement(groupParticipant, "unlinkParticipant", "boolean", 1, 1);
    }
    
    XSDModelGroup groupValue = XSDUtility.addComplexTypeElement(groupParticipant, "field", "field", 0, Integer.MAX_VALUE,
        XSDCompositor.SEQUENCE_LITERAL);

    // Unlike addEntityElements, this reads criteria without a null check, and any value other than
    // "Name" selects the integer index key.
    if (bulkLoadVal.getCriteria().equals("Name")) {
      XSDUtility.addSimpleTypeElement(groupValue, "name", "string", 1, 1);
    } else {
      XSDUtility.addSimpleTypeElement(groupValue, "index", "integer", 1, 1);
    }
    XSDUtility.addSimpleTypeElement(groupValue, "value", "string", 0, 1);
  }

  /**
   * Each relationship instance holds exactly one participant1 and one participant2, each with a
   * name and its own fields. Mode adds nothing here.
   */
  private void addTwoParticipantRelationshipElements(XSDModelGroup groupElement, BulkLoad bulkLoadVal, boolean isOutput) {
    XSDModelGroup groupField1 = null;
    XSDModelGroup groupInstance = null;

    if (isOutput) {
      groupInstance = XSDUtility.addComplexTypeElement(groupElement, "relationship", "relationship", 0, 1,
          XSDCompositor.SEQUENCE_LITERAL);
      XSDUtility.addSimpleTypeElement(groupInstance, "name", "string", 1, 1);
      groupField1 = XSDUtility.addComplexTypeElement(groupInstance, "relationshipInstance", "relationshipInstance", 0, 1,
          XSDCompositor.SEQUENCE_LITERAL);

    } else {
      groupInstance = XSDUtility.addComplexTypeElement(groupElement, "relationship", "relationship", 1,
          Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
      XSDUtility.addSimpleTypeElement(groupInstance, "name", "string", 1, 1);
      groupField1 = XSDUtility.addComplexTypeElement(groupInstance, "relationshipInstance", "relationshipInstance",
          1, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
    }

    XSDModelGroup groupParticipant1 = XSDUtility.addComplexTypeElement(groupField1, "participant1", "participant1", 1,
        1, XSDCompositor.SEQUENCE_LITERAL);
    XSDUtility.addSimpleTypeElement(groupParticipant1, "name", "string", 1, 1);
    XSDModelGroup groupValue1 = XSDUtility.addComplexTypeElement(groupParticipant1, "field", "field", 0,
        Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);

    XSDModelGroup groupParticipant2 = XSDUtility.addComplexTypeElement(groupField1, "participant2", "participant2", 1,
        1, XSDCompositor.SEQUENCE_LITERAL);
    XSDUtility.addSimpleTypeElement(groupParticipant2, "name", "string", 1, 1);
    XSDModelGroup groupValue2 = XSDUtility.addComplexTypeElement(groupParticipant2, "field", "field", 0,
        Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);

    // One criteria value applies to both participants, so their fields are always keyed the same
    // way.
    if (bulkLoadVal.getCriteria().equals("Name")) {
      XSDUtility.addSimpleTypeElement(groupValue1, "name", "string", 1, 1);
      XSDUtility.addSimpleTypeElement(groupValue2, "name", "string", 1, 1);
    } else {
      XSDUtility.addSimpleTypeElement(groupValue1, "index", "integer", 1, 1);
      XSDUtility.addSimpleTypeElement(groupValue2, "index", "integer", 1, 1);
    }
    XSDUtility.addSimpleTypeElement(groupValue1, "value", "string", 0, 1);
    XSDUtility.addSimpleTypeElement(groupValue2, "value", "string", 0, 1);
  }

  // Builds the status/exception structure and returns its "input" group, or null for an unknown kind.
  private XSDModelGroup addStatusGroup(XSDModelGroup rootGroup, Boolean isVerbose, String errorData) {
    XSDModelGroup groupErrorData = null;
    XSDModelGroup groupErrorInput = null;
    XSDModelGroup groupStatusData = null;
    XSDModelGroup statusfield = null;

    // The ErrorData kind wraps entries in exactly one LoadStatusReport. Verbose gives StatusData
    // entries for every record, and non-verbose gives a success count plus ErrorData entries.
    if (errorData != null && errorData.equals("ErrorData")) {
      statusfield = XSDUtility.addComplexTypeElement(rootGroup, "LoadStatusReport", "LoadStatusReport", 1, 1,
          XSDCompositor.SEQUENCE_LITERAL);
      if (isVerbose) {
        groupStatusData = XSDUtility.addComplexTypeElement(statusfield, "StatusData", "StatusData", 0, Integer.MAX_VALUE,
            XSDCompositor.SEQUENCE_LITERAL);
      } else {
        XSDUtility.addSimpleTypeElement(statusfield, "loadSucceededCount", "integer", 1, 1);
        groupStatusData = XSDUtility.addComplexTypeElement(statusfield, "ErrorData", "ErrorData", 0, Integer.MAX_VALUE,
            XSDCompositor.SEQUENCE_LITERAL);
      }
      // Both kinds give each entry an optional errorCode and msg before the "input" group that the
      // callers fill with the record.
      XSDUtility.addSimpleTypeElement(groupStatusData, "errorCode", "string", 0, 1);
      XSDUtility.addSimpleTypeElement(groupStatusData, "msg", "string", 0, 1);
      groupErrorInput = XSDUtility.addComplexTypeElement(groupStatusData, "input", "input", 0, 1,
          XSDCompositor.SEQUENCE_LITERAL);
      return groupErrorInput;
    } else if (errorData != null && errorData.equals("ExceptionData")) {
      // The ExceptionData kind puts the repeating entries directly under the given group, named
      // after errorData itself, and declares no success count.
      groupErrorData = XSDUtility.addComplexTypeElement(rootGroup, errorData, errorData, 0, Integer.MAX_VALUE,
          XSDCompositor.SEQUENCE_LITERAL);
      XSDUtility.addSimpleTypeElement(groupErrorData, "errorCode", "string", 0, 1);
      XSDUtility.addSimpleTypeElement(groupErrorData, "msg", "string", 0, 1);
      groupErrorInput = XSDUtility.addComplexTypeElement(groupErrorData, "input", "input", 0, 1,
          XSDCompositor.SEQUENCE_LITERAL);
      return groupErrorInput;
    }
    return null;
  }
}
