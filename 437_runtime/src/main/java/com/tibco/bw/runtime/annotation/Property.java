package com.tibco.bw.runtime.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * This annotation is used to indicate a field or member in a schema bean is of Property element type
 * In cases when a bean reference a bean, the field/member containing it should be annotated
 * with this annotation.
 * <p>
 * For example:
 * <pre>
 * <code>
 * @BeanInfo(element="instance")
 * class MyBean{
 *   &nbsp;&nbsp;&nbsp;&nbsp;@Property(name="property")
 *   &nbsp;&nbsp;&nbsp;&nbsp;PropertiesWrapper m_properties;
 * }
 * @BeanInfo()
 * public class PropertiesWrapper{
 *   &nbsp;&nbsp;&nbsp;&nbsp;@Property
 *   &nbsp;&nbsp;&nbsp;&nbsp;Properties m_properties;
 * }
 * </code>
 * </pre>
 *
 *
 */
@Retention (value = RetentionPolicy.RUNTIME)
@Target (value = ElementType.FIELD)
@Documented
public @interface Property {


    // Name of the property element for the annotated field. It may be omitted, as in the
    // PropertiesWrapper example. The annotation is retained at runtime and allowed only on fields,
    // so the runtime reads it by reflecting over a bean's fields, not its methods.
    String name() default "";

    /**
     * This element is used to specify the {@code QName} of
     * the {@code XML} attribute in the BW Plug-ins's {@code XML} schema
     * property file (configurationschema.xsd), which specifies a configuration
     * property of the Activity as type {@code anyType}. The {@code config} is the {@code default} attribute
     * name.
     *
     * <p>
     * Every bean field annotated with the {@code Property} annotation in the
     * Activity will be mapped to the {@code config} element attribute typed by
     * {@code anyType} by default.
     *
     * This {@code QName} must match exactly with
     * the {@code attribute} element attribute of the {@code XML} schema elements
     * with {@code type} of {@code anyType}, which represents a
     * configurable property of the Activity in the BW Plug-ins's {@code XML} schema
     * property file (configurationschema.xsd).
     * <br>
     */
    String configPropertyName() default "config";
}
