/*
 * Describes the data types of the receive-misc-message activity: a single BC fault element, and an
 * output element generated from the schema of the message named in the model, under the connection
 * that model refers to. getOutputType returns null when that message schema is empty.
 */
package com.tibco.bw.palette.bc.design.receivemiscmsg;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;
import com.tibco.bw.sharedresource.bc.design.schemas.BCFaultSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCIOSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCSchemas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReceiveMiscMsgSignature extends BWEventSourceSignature {

        public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/SendRequest";

        private final String outputNamespace = "http://tns.tibco.com/bw/bc/sendrequest/xsd/";
        private final String outputElementName = "ReceiveMiscMsgOutput";     


        @Override
        public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
          // Always a one-element list holding the root element of the compiled BC fault schema;
          // the configuration is not consulted.
          List<XSDElementDeclaration> elemList = new ArrayList<XSDElementDeclaration>();

          final BCFaultSchema bcFault = BCSchemas.getBcFaultSchema();
          XSDElementDeclaration faultElement = compileSchema(bcFault.getSchema()).resolveElementDeclaration(bcFault.getRootElementName());
          elemList.add(faultElement);
          
          return elemList;
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public XSDElementDeclaration getOutputType(Configuration configuration) {
          XSDElementDeclaration result = null;

          ReceiveMiscMsg model = (ReceiveMiscMsg)getDefaultEMFConfigObject(configuration);

          ModelHelper helper = ModelHelper.INSTANCE;
          final ProcessProperty pConnection = helper.getProperty(model, model.getServerDetails());
          // When no property stands behind the server details name, BCSchemas is created with a
          // null connection.
          final BCSchemas bcSchemas = BCSchemas.create(BWResourceUtil.getProject(model), pConnection == null ? null : pConnection.getDefaultValue());

          final String nameProperty = helper.getPropertyNameForEStructuralFeature(model, BcPackage.Literals.RECEIVE_MISC_MSG__MESSAGE_NAME);
          final ProcessProperty pMessageName = helper.getProperty(model, nameProperty);
          // If the message name is bound to a process property, that property's default value is
          // used; otherwise the literal name stored in the model is used.
          final BCIOSchema bcioSchema = bcSchemas.getBcioSchema(pMessageName == null ? model.getMessageName() : pMessageName.getDefaultValue(), null, false, false, false, false, true);
          // Generated under a namespace built from outputNamespace, the configuration and
          // "output", with ReceiveMiscMsgOutput as its root element.
          final XSDSchema outputSchema = bcioSchema.generate(createNamespace(outputNamespace, configuration, "output"), outputElementName);

          if(!bcioSchema.isEmpty()) 
          {
            // Each dependency's schema is imported into the output schema before compiling, so
            // references to those elements can resolve.
            for (XSDElementDeclaration dep : (List<XSDElementDeclaration>) (List) bcioSchema.getDependences())
            {
              createImport(configuration, outputSchema, dep.getSchema());
            }

            XSDSchema outputSchemaRef = compileSchema(outputSchema);
            result = outputSchemaRef.resolveElementDeclaration(outputElementName);
            // Resolution runs after compiling so that it works against the compiled schema holding
            // the output element.
            bcioSchema.resolve(outputSchemaRef, outputElementName);
          }

          return result;
        }

        @Override
        public boolean isConfirmable()
        {
          return true;
        }
}
