/*
 * Tree node describing one piece of a filter expression: a property name, a literal value, a type,
 * an optional method, and child nodes for nested expressions. getType prefers a fixed result type
 * for known methods over the stored type. toString prints a leaf on one line, or walks the tree
 * depth first and prints one line per node.
 */
package com.tibco.bw.odata.common.uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.server.core.uri.queryoption.expression.MethodImpl;

public class Parameter
{
    /**
     * Maps a method's toString text to the name of the type it returns; getType consults it only
     * when a method is set.
     */
    private static Map<String, String> mapFunctionType = new HashMap<String, String>();
    static
    {
        mapFunctionType.put("length", "Int64");
        mapFunctionType.put("indexof", "Int64");
        mapFunctionType.put("year", "Int32");
        mapFunctionType.put("month", "Int32");
        mapFunctionType.put("day", "Int32");
        mapFunctionType.put("hour", "Int32");
        mapFunctionType.put("minute", "Int32");
        mapFunctionType.put("second", "Int32");
        mapFunctionType.put("fractionalseconds", "Decimal");
        mapFunctionType.put("date", "Date");
        mapFunctionType.put("time", "TimeOfDay");
        mapFunctionType.put("totaloffsetminutes", "Decimal");
        mapFunctionType.put("now", "DateTime");
        mapFunctionType.put("mindatetime", "DateTime");
        mapFunctionType.put("maxdatetime", "DateTime");
        mapFunctionType.put("totalseconds", "Decimal");
        mapFunctionType.put("geo.distance", "Double");
        mapFunctionType.put("geo.length", "Double");
        mapFunctionType.put("geo.intersects", "Boolean");
        mapFunctionType.put("isof", "Boolean");
    }
    
    /**
     * Every field may be null, and the leaf branch of toString prints null ones as "null".
     */
    private String name;
    
    private String value;
    
    private String type;
    
    private MethodImpl method;
    
    private List<Parameter> parameters;
    
    /**
     * The child list starts empty and mutable, which both addParameter overloads rely on.
     */
    public Parameter()
    {
        this.parameters = new ArrayList<Parameter>();
        
    }
    
    public Parameter(String name, String value, String type)
    {
        this.name = name;
        this.value = value;
        this.type = type;
        this.parameters = new ArrayList<Parameter>();
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    /**
     * With a method set whose name is in the table, the table wins, so a node typed String from
     * the argument of length reports Int64; otherwise the stored type is returned.
     */
    public String getType()
    {
        if (this.method == null)
        {
            return this.type;
        }
        else
        {
            if (this.method.getMethod() != null)
            {
                String methodName = this.method.getMethod().toString();
                if (StringUtils.isNotEmpty(mapFunctionType.get(methodName)))
                {
                    return mapFunctionType.get(methodName);
                }
            }
        }
        
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public List<Parameter> getParameters()
    {
        return parameters;
    }
    
    /**
     * Replaces the list wholesale; a null list makes later addParameter calls throw.
     */
    public void setParameters(List<Parameter> parameters)
    {
        this.parameters = parameters;
    }
    
    public void addParameter(Parameter p)
    {
        this.parameters.add(p);
    }
    
    /**
     * Creates and attaches an empty child and returns it so the caller can fill it in afterwards.
     */
    public Parameter addParameter()
    {
        Parameter p = new Parameter();
        this.parameters.add(p);
        return p;
    }
    
    public void addParameters(List<Parameter> parameters)
    {
        this.parameters.addAll(parameters);
    }
    
    public MethodImpl getMethod()
    {
        return method;
    }
    
    public void setMethod(MethodImpl method)
    {
        this.method = method;
    }
    
    @Override
    public String toString()
    {
        // Any children switch to the multi-line tree form, which also prints this node.
        if (this.parameters != null && this.parameters.size() > 0)
        {
            StringBuilder builder = new StringBuilder();
            buildParameter(builder, this);
            return builder.toString();
        }
        else if (method == null)
        {
            // The leaf form reads the type field directly rather than calling getType, so a mapped
            // method type shows only in the tree form; `Price 5 Decimal` is a typical result.
            return new StringBuilder().append(name).append(" ").append(value).append(" ").append(type).toString();
        }
        else
        {
            return new StringBuilder().append(name).append(" ").append(value).append(" ").append(type).append(" ")
                .append(method.getMethod()).toString();
        }
        
    }
    
    /**
     * Pre-order walk: this node's line comes first, then each child's subtree in list order. Every
     * line ends with a newline, and a line without a method has a trailing space before it.
     */
    private void buildParameter(StringBuilder builder, Parameter parameter)
    {
        if (parameter != null)
        {
            if (parameter.getMethod() != null)
            {
                builder.append(
                    new StringBuilder().append(parameter.getName()).append(" ").append(parameter.getValue()).append(" ")
                        .append(parameter.getType()).append(" ").append(parameter.getMethod().getMethod()).append("\n").toString());
            }
            else
            {
                builder.append(new StringBuilder().append(parameter.getName()).append(" ").append(parameter.getValue())
                    .append(" ").append(parameter.getType()).append(" ").append("\n").toString());
            }
            for (Parameter param : parameter.getParameters())
            {
                buildParameter(builder, param);
            }
            
        }
        else
        {
            return;
        }
    }
}
