/*
 * Static helpers for property references: one binds an activity attribute to a module property the
 * process declares, and two strip decoration from expressions to leave a bare property name.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.util.MigrationUtils;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class RefactorUtils {

    public static void setModulePropertyForActivity(org.eclipse.bpel.model.Process process, EObject jaxbObject,
            String moduleProperty, QName propertyType, String modulePropertyName) {
        String $moduleProperty = moduleProperty;
        String[] process_properties_names = BWProcessHelper.INSTANCE.getProcessPropertiesName(process);
        // Binds the attribute only when the process declares a property of that name; otherwise
        // the object is left unchanged.
        if (Arrays.asList(process_properties_names).contains($moduleProperty))
            MigrationUtils.createAttributeBinding(jaxbObject, modulePropertyName, "moduleProperty", $moduleProperty); // $NON-NLS-1$
    }

    public static String fetchModulePropertyName(String prop) {
        // Double quotes become single quotes, then the text between the first and last single
        // quote is taken, so bw:getModuleProperty("/Foo") gives /Foo. The input must contain a
        // quoted part.
        String value = prop.replaceAll(RefactorConstants.BSLASH_DBL_QUOTE, RefactorConstants.SINGLE_QUOTE);
        String newProp = value.substring(value.indexOf(RefactorConstants.SINGLE_QUOTE) + 1,
                value.lastIndexOf(RefactorConstants.SINGLE_QUOTE));
        String[] sarr = newProp.split(RefactorConstants.SINGLE_FORWARD_SLASH);
        // A leading slash is dropped only for a single segment: /Foo becomes Foo, while /A/B and
        // A/B come back whole.
        if (sarr.length == 2 && sarr[0].trim().isEmpty()) {
            return sarr[1];
        }
        return newProp;
    }

    public static String fetchProcessPropertyName(String serviceName) {

        // Keeps what follows the first $, so $Svc gives Svc; with no $, indexOf is -1 and the
        // whole string comes back.
        int indexOfDollar = serviceName.indexOf(RefactorConstants.DOLLAR);
        String processPropName = serviceName.substring(indexOfDollar + 1);
        return processPropName;
    }

}
