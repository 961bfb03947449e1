/*
 * Reports an error when the URL is left empty, unless the URL property is bound to a substitution
 * variable.
 */
package com.tibco.bw.sharedresource.spark.model.spark;

import com.tibco.bw.sharedresource.spark.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class SparkConnectionValidator implements SharedResourceConfigurationValidator {
  
  @Override
  public void validateSharedResourceConfiguration(
      SharedResourceValidationContext context) {
      SparkConnection model = (SparkConnection)context.getSharedResourceModel();
      
      // A non-empty binding name means the URL comes from a variable, so the literal value is not
      // checked.
      String URLModul = context.getSubstitutionBindingPropertyName("URL");
      if (URLModul == null || "".equals(URLModul)) {
        String URL = model.getURL();
        if (URL == null || "".equals(URL)) {
          String message = "";
          message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "URL" });
          // The error points at the URL attribute.
          context.createError(message, null, "BW-SPARK-100001", SparkPackage.Literals.SPARK_CONNECTION__URL);
        }
      }

  }

}
