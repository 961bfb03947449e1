/*
 * Activity fault for REST activity errors. Its constructors record a code and message and mirror
 * the code into ActivityFault's code field. buildFault produces a fault element with a details
 * child reading "code : message". In the BundleMessage constructor the localized argument joins
 * the code and the message with a colon.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SalesforceRESTActivityFault
      extends ActivityFault {

   private static final long serialVersionUID = 1624286043793002035L;

   private String errorCode;
   private String errorMessage;

   /**
    * This is the constructor with arguments provided by user
    *
    * @param context
    * @param errorCode
    * @param errorMessage
    * @param details
    */
   public SalesforceRESTActivityFault(ActivityContext<?> context, String errorCode, String errorMessage, String details) {
      super(context, details);
      this.errorCode = errorCode;
      super.code = errorCode;
      this.errorMessage = errorMessage;
   }


   /**
    * This is the constructor with arguments provided by user
    *
    * @param activityContext
    * @param exceptionCode
    * @param exceptionMessage
    * @param message
    */
   public SalesforceRESTActivityFault(final ActivityContext<?> activityContext, final String exceptionCode, final String exceptionMessage,
         final BundleMessage message) {
      // String.valueOf keeps a null code from failing. For example, code "E1" with message "bad"
      // gives the argument "E1:bad", and a null code gives "null:bad".
      super(activityContext, ActivityFault.createLocalizedMessage(message, new Object[] {
            new StringBuilder(String.valueOf(exceptionCode)).append(":").append(exceptionMessage).toString() }));
      this.errorCode = exceptionCode;
      super.code = exceptionCode;
      this.errorMessage = exceptionMessage;
   }


   @Override
   public <N> void buildFault(ProcessingContext<N> pcx) {

      N faultData = createFaultMessageElement(pcx);

      setDetails(pcx, faultData);
      setData(faultData);
   }

   private <N> void setDetails(ProcessingContext<N> pcx, N faultData) {
      MutableModel<N> model = pcx.getMutableContext().getModel();
      NodeFactory<N> factory = model.getFactory(faultData);
      N detailsElement = factory.createElement("", "details", "");
      // The details child is appended even when the message is null, so the fault data always
      // contains one details element, which may be empty.
      if (errorMessage != null) {

         N detailsText = factory.createText(errorCode + " : " + errorMessage);
         model.appendChild(detailsElement, detailsText);
      }

      model.appendChild(faultData, detailsElement);
   }

   public String getErrorCode() {
      return errorCode;
   }

   public String getErrorMessage() {
      return errorMessage;
   }
}
