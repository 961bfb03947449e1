/*
 * Turns an Olingo filter expression tree into a tree of Parameter nodes that record property
 * names, types, literal values and called methods. getBinary and getUnary are the entry points.
 * parseLeft and expression walk each operand: a node that names a property sets name and type, and
 * a literal or alias sets value. A nested binary expression becomes a child Parameter. The
 * comparison or logical operator itself is never stored, so only the operands survive in the
 * result.
 */
package com.tibco.bw.odata.common.uri;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.EdmEnumType;
import org.apache.olingo.commons.api.edm.EdmPrimitiveTypeKind;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.server.api.uri.UriInfoResource;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceLambdaAll;
import org.apache.olingo.server.api.uri.UriResourceLambdaAny;
import org.apache.olingo.server.api.uri.UriResourceLambdaVariable;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.queryoption.expression.Binary;
import org.apache.olingo.server.api.uri.queryoption.expression.Expression;
import org.apache.olingo.server.core.uri.UriInfoImpl;
import org.apache.olingo.server.core.uri.UriResourceLambdaAllImpl;
import org.apache.olingo.server.core.uri.UriResourceLambdaAnyImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.AliasImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.BinaryImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.EnumerationImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.LambdaRefImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.LiteralImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.MemberImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.MethodImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.TypeLiteralImpl;
import org.apache.olingo.server.core.uri.queryoption.expression.UnaryImpl;

public class ExpressionUtils
{
    /**
     * The unary operator is dropped, and the operand is parsed directly into a fresh Parameter, so
     * `not Active` gives the same node as `Active`.
     */
    public static Parameter getUnary(UnaryImpl unaryExpression)
    {
        Parameter parameter = new Parameter();
        Expression operand = unaryExpression.getOperand();
        expression(operand, parameter);
        return parameter;
    }
    
    /**
     * Returns a new node and never null; for a binary right operand, or a left operand that is
     * itself binary, the nested comparison appears as a child rather than as fields of this node.
     */
    public static Parameter getBinary(BinaryImpl binaryExpression)
    {
        Parameter parameter = new Parameter();
        Expression left = binaryExpression.getLeftOperand();
        Expression right = binaryExpression.getRightOperand();
        parseLeft(left, parameter);
        // A non-binary right operand is a leaf such as a literal, member or method, so it can be
        // merged into this node's fields.
        if(!(right instanceof Binary))
        {
            // When the left side already set a value (for example `5 eq Price`), the right side
            // goes into a new child so it cannot overwrite that value; the child gets the String
            // default if it ends up with a value only.
            if (StringUtils.isNotEmpty(parameter.getValue()))
            {
                Parameter param = parameter.addParameter();
                parseLeft(right, param);
                checkParameterType(param);
            }
            else
            {
                // Usual case, `Price gt 5`: the left member set name Price and type Decimal, and
                // the right literal now sets value to its text, giving one node holding the whole
                // comparison.
                parseLeft(right, parameter);
            }
            
        }
        else
        {
            // A binary right operand, as in `A eq 1 and B eq 2`, goes through parseLeft, which
            // calls getBinary and appends the result as a child; the `and` node then has two
            // children and no fields of its own.
            parseLeft(right, parameter);
        }
        // Runs after both operands so a node that only received a literal is typed, while one that
        // named a property keeps that property's type.
        checkParameterType(parameter);
        return parameter;
    }
    
    /**
     * Defaults the type to "String" only when the node has a value but neither a name nor a type,
     * that is, when it came from a literal or alias alone.
     */
    private static void checkParameterType(Parameter parameter)
    {
        if (parameter.getName() == null && parameter.getType() == null && StringUtils.isNotEmpty(parameter.getValue()))
        {
            parameter.setType(EdmPrimitiveTypeKind.String.name());
        }
    }
    
    /**
     * Like expression, but handles only binary, member and literal nodes itself and hands every
     * other kind to expression; a member whose last segment is a lambda variable leaves the
     * parameter unchanged here.
     */
    public static void parseLeft(Expression expression, Parameter parameter)
    {
        if (expression instanceof BinaryImpl)
        {
            Parameter p = getBinary((BinaryImpl) expression);
            if(p != null)
            {
                parameter.addParameter(p);
            }
        }
        else if (expression instanceof MemberImpl)
        {
            MemberImpl memberImpl = (MemberImpl) expression;
            
            UriInfoResource resourcePath = memberImpl.getResourcePath();
            if(resourcePath instanceof UriInfoImpl)
            {
                // Only the last path segment counts, so for `Address/City` the name and type come
                // from City.
                UriResource resource = ((UriInfoImpl) resourcePath).getLastResourcePart();
                if(resource instanceof UriResourceComplexProperty)
                {
                    EdmProperty property = ((UriResourceComplexProperty) resource).getProperty();
                    EdmType type = ((UriResourceComplexProperty) resource).getType();
                    // An enum-typed property is marked with the fixed type "Enum" rather than its
                    // own type name.
                    if (type instanceof EdmEnumType){
                      parameter.setType("Enum");
                    }else{
                      parameter.setType(type.getName());
                    }
                    parameter.setName(property.getName());
                }
                else if(resource instanceof UriResourcePrimitiveProperty)
                {
                    EdmProperty property = ((UriResourcePrimitiveProperty) resource).getProperty();
                    EdmType type = ((UriResourcePrimitiveProperty) resource).getType();
                    parameter.setType(type.getName());
                    parameter.setName(property.getName());
                    
                }
                else if (resource instanceof UriResourceLambdaAny) {
                    UriResourceLambdaAnyImpl anyImpl = (UriResourceLambdaAnyImpl) resource;
                    
                    Expression anyExpression = anyImpl.getExpression();
                    expression(anyExpression, parameter);
                    
                }
                else if (resource instanceof UriResourceLambdaAll) {
                    UriResourceLambdaAllImpl allImpl = (UriResourceLambdaAllImpl) resource;
                    Expression allExpression = allImpl.getExpression();
                    expression(allExpression, parameter);
                }
            }
            
            
        }
        else if (expression instanceof LiteralImpl)
        {
            LiteralImpl impl = (LiteralImpl) expression;
            
            parameter.setValue(impl.getText());
        }
        else
        {
            expression(expression, parameter);
        }
    }
    
    /**
     * Writes into the given parameter in place; each branch sets only some fields, so a later call
     * on the same parameter overwrites what an earlier one set. Expression kinds not listed here
     * leave it untouched.
     */
    public static void expression(Expression expression, Parameter parameter)
    {
        if (expression instanceof BinaryImpl)
        {
            BinaryImpl impl = (BinaryImpl) expression;
            parameter.addParameter(getBinary(impl));
        }
        else if (expression instanceof AliasImpl)
        {
            AliasImpl impl = (AliasImpl) expression;
            // An alias such as @p stores the alias name as the value, not the value it stands for.
            parameter.setValue(impl.getParameterName());
            
        }
        else if (expression instanceof EnumerationImpl)
        {
            EnumerationImpl impl = (EnumerationImpl) expression;
            // Name and type are both the enum type's name, and the value is the list's toString
            // form, so one member gives text like "[Red]".
            parameter.setName(impl.getType().getName());
            parameter.setType(impl.getType().getName());
            parameter.setValue(impl.getValues().toString());
        }
        else if (expression instanceof LambdaRefImpl)
        {
            LambdaRefImpl impl = (LambdaRefImpl) expression;
            // A lambda reference only sets the name to the variable; the type comes from a
            // lambda-variable member, which sets the type only.
            parameter.setName(impl.getVariableName());
        }
        else if (expression instanceof LiteralImpl)
        {
            LiteralImpl impl = (LiteralImpl) expression;
            parameter.setValue(impl.getText());
        }
        else if (expression instanceof MemberImpl)
        {
            MemberImpl memberImpl = (MemberImpl) expression;
            
            UriInfoResource resourcePath = memberImpl.getResourcePath();
            if(resourcePath instanceof UriInfoImpl)
            {
                UriResource resource = ((UriInfoImpl) resourcePath).getLastResourcePart();
                if(resource instanceof UriResourceComplexProperty)
                {
                    EdmProperty property = ((UriResourceComplexProperty) resource).getProperty();
                    EdmType type = ((UriResourceComplexProperty) resource).getType();
                    if (type instanceof EdmEnumType){
                      parameter.setType("Enum");
                    }else{
                      parameter.setType(type.getName());
                    }
                    parameter.setName(property.getName());
                }
                else if(resource instanceof UriResourcePrimitiveProperty)
                {
                    EdmProperty property = ((UriResourcePrimitiveProperty) resource).getProperty();
                    EdmType type = ((UriResourcePrimitiveProperty) resource).getType();
                    parameter.setType(type.getName());
                    parameter.setName(property.getName());
                    
                }
                else if (resource instanceof UriResourceLambdaAny) {
                    UriResourceLambdaAny any = (UriResourceLambdaAny) resource;
                    
                    Expression anyExpression = any.getExpression();
                    expression(anyExpression, parameter);
                }
                else if (resource instanceof UriResourceLambdaAll) {
                    UriResourceLambdaAll all = (UriResourceLambdaAll) resource;
                    Expression allExpression = all.getExpression();
                    expression(allExpression, parameter);
                }
                else if (resource instanceof UriResourceLambdaVariable) {
                    UriResourceLambdaVariable lambdaVariable = (UriResourceLambdaVariable) resource;
                    parameter.setType(lambdaVariable.getType().getName());
                }
            }
            
            
        }
        else if (expression instanceof MethodImpl)
        {
            MethodImpl impl = (MethodImpl) expression;
            // Storing the method lets Parameter.getType report the method's result type:
            // `length(Name) gt 3` gives name Name, value 3 and type Int64 instead of String.
            parameter.setMethod(impl);
            // All arguments write into the same parameter, so with `contains(Name,'a')` the member
            // sets name and type and the literal then sets value.
            for (Expression e : impl.getParameters())
            {
                
                expression(e, parameter);
            }
            
        }
        else if (expression instanceof TypeLiteralImpl)
        {
            TypeLiteralImpl impl = (TypeLiteralImpl) expression;
            // A type literal, as in isof, sets only the type name.
            parameter.setType(impl.getType().getName());
        }
        else if (expression instanceof UnaryImpl)
        {
            // The unary operator is not recorded; only its operand is parsed.
            expression(((UnaryImpl) expression).getOperand(), parameter);
            
        }
    }
    
    
}
