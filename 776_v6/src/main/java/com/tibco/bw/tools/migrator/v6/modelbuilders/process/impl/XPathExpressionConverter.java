/*
 * Rewrites XPath expression trees from the 5.x mapping form into the 6.x form while a process is
 * migrated. A public convert call enters the dispatching convertExpr. That method records each
 * visited node on an expression stack, handles several location-path special cases, and then hands
 * the node to a converter chosen by its kind. Most converters rebuild the node and recurse into
 * its children through the child-rebuilding convertExpr overload. Along the way they read the
 * process pipeline data held by the migration context, and they add namespace prefixes, parameter
 * bindings and pipeline entries to the context and to the container, which is a StylesheetBinding
 * or a BPEL Process. The stack pairs each visited node with the element declaration resolved for
 * it, so that a later step can resolve its name relative to the step before it.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.model.report.impl.CatchAllReportImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.core.CatchActivity;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.plugin.soap.SOAPEventSource;
import com.tibco.plugin.soap.SOAPSendReceiveActivity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.ChildAxisExpr;
import com.tibco.xml.xdata.xpath.expr.CommentExpr;
import com.tibco.xml.xdata.xpath.expr.EqualsExpr;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.NameTestExpr;
import com.tibco.xml.xdata.xpath.expr.NotEqualsExpr;
import com.tibco.xml.xdata.xpath.expr.OrExpr;
import com.tibco.xml.xdata.xpath.expr.ParenExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.UnionExpr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The only instance state is the picture string converter. Every other effect of a conversion is a
 * change to the migration context, to the container passed in, or to the caller's paramNames list.
 */
public class XPathExpressionConverter implements IXPathExpressionConverter {

	/**
	 * Field names under the _processContext output. processProcessContext renames ProcessId to
	 * JobId, CustomId to CustomJobId and ProjectName to ApplicationName, but only when the step
	 * sits under _processContext.
	 */
	private static final String JOB_ID = "JobId"; //$NON-NLS-1$
	private static final String PROCESS_ID = "ProcessId"; //$NON-NLS-1$
	private static final String CUSTOM_ID = "CustomId"; //$NON-NLS-1$
	private static final String CUSTOM_JOB_ID = "CustomJobId"; //$NON-NLS-1$
	private static final String PROCESS_CONTEXT = "_processContext"; //$NON-NLS-1$

	private static final String PROJECT_NAME = "ProjectName"; //$NON-NLS-1$
	private static final String APPLICATION_NAME = "ApplicationName"; //$NON-NLS-1$
	
	/**
	 * Appended to a 5.x prefix when no existing prefix can be reused. For example, "ns" becomes
	 * "nsbw6", which is then bound to the activity output namespace.
	 */
	private static final String BW6_NS_SUFFIX = "bw6"; //$NON-NLS-1$

	/**
	 * Emitted as the function name when tokenize or tokenize-allow-empty is converted.
	 * convertEqualsExpr also uses it as the value string of the equality node it rebuilds.
	 */
	public static final String TIBX_TOKENIZE_XPATH_FUNCTION = "tokenize"; //$NON-NLS-1$

	/**
	 * Local names accepted by isTibxFormatDateTimeFunc in the custom-function namespace. The
	 * matched name is reused unchanged as the 6.x function name, and only the argument order and
	 * the picture string change.
	 */
	private static final String TIBX_FORMAT_DATE_TIME_XPATH_FUNCTION = "format-dateTime"; //$NON-NLS-1$
	private static final String TIBX_FORMAT_DATE_XPATH_FUNCTION = "format-date"; //$NON-NLS-1$
	private static final String TIBX_FORMAT_TIME_XPATH_FUNCTION = "format-time"; //$NON-NLS-1$
	private static final String TIBX_PARSE_DATE_TIME_XPATH_FUNCTION = "format-dateTime"; //$NON-NLS-1$
	private static final String TIBX_PARSE_DATE_XPATH_FUNCTION = "format-date"; //$NON-NLS-1$
	private static final String TIBX_PARSE_TIME_XPATH_FUNCTION = "format-time"; //$NON-NLS-1$
	/**
	 * The prefixed name emitted for converted render-xml calls. RENDER_XML_FUNCTION below is the
	 * unprefixed local name that the 5.x call is matched on.
	 */
	private static final String TIBX_RENDER_XML_FUNCTION = "tib:render-xml"; //$NON-NLS-1$
	
	private static final String RENDER_XML_FUNCTION = "render-xml"; //$NON-NLS-1$
	
	/**
	 * Compared case-insensitively with a global variable's declared type. A match tells
	 * convertEqualsExpr to turn a bare true or false operand into a function call.
	 */
	private static final String XPATH_BOOLEAN_FUNCTION = "boolean"; //$NON-NLS-1$
	
	/**
	 * The 5.x name that is matched and the 6.x name that is emitted. The 6.x call receives one
	 * extra argument, a literal 0 inserted before the last two arguments.
	 */
	private static final String TIBX_CREATE_DATE_TIME_TIMEZONE_XPATH_FUNCTION = "create-dateTime-timezone"; //$NON-NLS-1$
	private static final String BW6_TIBX_CREATE_DATE_TIME_TIMEZONE_XPATH_FUNCTION = "tib:create-dateTime-timezone"; //$NON-NLS-1$
	/**
	 * Matched by isTibxGetFromDateTimeFunc. The converter drops the first four characters, so
	 * "get-year-from-date" is emitted as "year-from-date" with no prefix.
	 */
	private static final String TIBX_GET_YEAR_FROM_DATE_XPATH_FUNCTION = "get-year-from-date"; //$NON-NLS-1$
	private static final String TIBX_GET_YEAR_FROM_DATE_TIME_XPATH_FUNCTION = "get-year-from-dateTime"; //$NON-NLS-1$
	private static final String TIBX_GET_MONTH_FROM_DATE_XPATH_FUNCTION = "get-month-from-date"; //$NON-NLS-1$
	private static final String TIBX_GET_MONTH_FROM_DATE_TIME_XPATH_FUNCTION = "get-month-from-dateTime"; //$NON-NLS-1$
	private static final String TIBX_GET_DAY_FROM_DATE_XPATH_FUNCTION = "get-day-from-date"; //$NON-NLS-1$
	private static final String TIBX_GET_DAY_FROM_DATE_TIME_XPATH_FUNCTION = "get-day-from-dateTime"; //$NON-NLS-1$
	private static final String TIBX_GET_HOURS_FROM_TIME_XPATH_FUNCTION = "get-hours-from-time"; //$NON-NLS-1$
	private static final String TIBX_GET_HOURS_FROM_DATE_TIME_XPATH_FUNCTION = "get-hours-from-dateTime"; //$NON-NLS-1$
	private static final String TIBX_GET_MINUTES_FROM_TIME_XPATH_FUNCTION = "get-minutes-from-time"; //$NON-NLS-1$
	private static final String TIBX_GET_MINUTES_FROM_DATE_TIME_XPATH_FUNCTION = "get-minutes-from-dateTime"; //$NON-NLS-1$
	private static final String TIBX_GET_SECONDS_FROM_TIME_XPATH_FUNCTION = "get-seconds-from-time"; //$NON-NLS-1$
	private static final String TIBX_GET_SECONDS_FROM_DATE_TIME_XPATH_FUNCTION = "get-seconds-from-dateTime"; //$NON-NLS-1$
	private static final String TIBX_GET_TIMEZONE_FROM_DATE_XPATH_FUNCTION = "get-timezone-from-date"; //$NON-NLS-1$
	private static final String TIBX_GET_TIMEZONE_FROM_TIME_XPATH_FUNCTION = "get-timezone-from-time"; //$NON-NLS-1$
	private static final String TIBX_GET_TIMEZONE_FROM_DATE_TIME_XPATH_FUNCTION = "get-timezone-from-dateTime"; //$NON-NLS-1$
	/**
	 * A step whose text ends with JDBCTimedOutException is renamed to ActivityTimedOutException
	 * and placed under a prefix bound to the 5.x exception namespace below. The preferred prefix
	 * is activityTimeout.
	 */
	private static final String ACTIVITY_TIMED_OUT_EXCEPTION = "ActivityTimedOutException"; //$NON-NLS-1$
	private static final String ACTIVITY_TIMED_OUT_EXCEPTION_PREFIX = "activityTimeout"; //$NON-NLS-1$
	private static final String JDBC_TIMED_OUT_EXCEPTION = "JDBCTimedOutException"; //$NON-NLS-1$
	/**
	 * A step whose text ends with this name is replaced by a variable reference named after the
	 * current 6.x activity.
	 */
	private static final String EVENT_SOURCE_OUTPUT_TEXT_CLASS = "EventSourceOuputTextClass"; //$NON-NLS-1$
	private static final String BW_5X_PE_PLUGIN_EXCEPTION_NS = "http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions"; //$NON-NLS-1$
		
    /**
     * A one-argument evaluate call is only renamed. A two-argument call also has its two arguments
     * swapped before the rename.
     */
    private static final String BW5_TIBX_EVALUATE_XPATH_FUNCTION = "evaluate"; //$NON-NLS-1$
    private static final String BW6_TIBX_EVALUATE_XPATH_FUNCTION = "tib:evaluate-xpath"; //$NON-NLS-1$

    /**
     * Both the process-name and the activity-name conversions emit bw:getModuleProperty. Each
     * passes its own constant as the single argument, in place of whatever arguments the 5.x call
     * had.
     */
    private static final String BW5_GET_CURRENT_PROCESS_NAME_XPATH_FUNCTION = "getCurrentProcessName"; //$NON-NLS-1$
    private static final String BW6_GET_CURRENT_PROCESS_NAME_XPATH_FUNCTION = "bw:getModuleProperty"; //$NON-NLS-1$
    private static final String BW6_GET_CURRENT_PROCESS_NAME_CONST = "BW.PROCESS.NAME"; //$NON-NLS-1$

    private static final String BW5_GET_CURRENT_ACTIVITY_NAME_XPATH_FUNCTION = "getCurrentActivityName"; //$NON-NLS-1$
    private static final String BW6_GET_CURRENT_ACTIVITY_NAME_XPATH_FUNCTION = "bw:getModuleProperty"; //$NON-NLS-1$
    private static final String BW6_GET_CURRENT_ACTIVITY_NAME_CONST = "BW.ACTIVITY.NAME"; //$NON-NLS-1$

    /**
     * getHostName is only renamed, and its argument list is kept as it is.
     */
    private static final String BW5_GET_HOST_NAME_XPATH_FUNCTION = "getHostName"; //$NON-NLS-1$
    private static final String BW6_GET_HOST_NAME_XPATH_FUNCTION = "bw:getHostName"; //$NON-NLS-1$
    
    /**
     * Converted to tokenize. With one argument, a whitespace regex literal is added as the second
     * argument.
     */
    public static final String BW5_TIBX_TOKENIZE_ALLOW_EMPTY_XPATH_FUNCTION = "tokenize-allow-empty"; //$NON-NLS-1$
   
    private static final String BW6_TOKENIZE_ALLOW_EMPTY_FUNCTION = "tokenize"; //$NON-NLS-1$
    /**
     * Matched by isDocumentFunction on the exact unprefixed function text.
     */
    private static final String BW5_DOCUMENT_XPATH_FUNCTION = "document"; //$NON-NLS-1$
    private static final String BW6_DOCUMENT_URI_XPATH_FUNCTION = "document-uri"; //$NON-NLS-1$
    private static final String BW6_DOCUMENT_XPATH_FUNCTION = "doc"; //$NON-NLS-1$
    
    /**
     * The error variable name. Pipeline keys starting with it are skipped when namespaces are
     * matched in isBW5xActivityNamespaceURI, and output names starting with it take the
     * error-output path in convertVariableAndStepExpression.
     */
    private static final String BW_ERROR_LINK = "_error"; //$NON-NLS-1$
    
    /**
     * A function prefix must resolve to one of these two namespaces before any of the tib or bw
     * function rewrites applies. The first namespace covers the tokenize, format, evaluate,
     * render-xml, create-dateTime-timezone and get-*-from-* functions; the second covers the
     * process-name, activity-name and host-name functions.
     */
    public static final String TIB_CUSTOM_FUNCTION_NAMESPACE = "http://www.tibco.com/bw/xslt/custom-functions"; //$NON-NLS-1$
    public static final String BW_CUSTOM_FUNCTION_NAMESPACE = "java://com.tibco.pe.core.JavaCustomXPATHFunctions"; //$NON-NLS-1$
    
	/**
	 * An optional minus sign, at least one digit, and an optional fraction with digits on both
	 * sides of the point. "-12" and "3.50" match; "1e3", ".5" and "5." do not.
	 */
	public static final Pattern INT_PATTERN = Pattern.compile("^-?[0-9]+(\\.[0-9]+)?$"); //$NON-NLS-1$
	
	/**
	 * Tested against the 5.x activity definition's resource type when a variable-plus-step path
	 * has no pipeline data entry.
	 */
	private static final String PROCESS_GROUP_RESOURCE_TYPE = "ae.process.group"; //$NON-NLS-1$
	
	/**
	 * Turns a 5.x picture string into the 6.x form for the format functions. A null result keeps
	 * the original picture argument.
	 */
	PictureStringConverter pictureStringConverter = new PictureStringConverter();
	
	/**
	 * Entry point used without an activity output name. It starts a fresh parameter list and a
	 * fresh expression stack for each call, so stack entries from one conversion never leak into
	 * another.
	 */
	@Override
	public Expr convert(IBw6MigrationContext migrationContext,Object exprContainer, ProcessReport groupReport,Expr expr) {
		return convertExpr(migrationContext, groupReport,exprContainer, expr, null, null, null,new LinkedList<String>(),new ArrayList<Map<Expr, XSDElementDeclaration>>());
	}
	
	
	/**
	 * Depth-first search of the descendants of expr, not expr itself, for a UnionExpr node. A null
	 * input, or a tree with no union, gives false.
	 */
	private boolean isUnion(Expr expr){
		if((expr != null)){
			for (Expr child : expr.getChildren()) {
				if (child instanceof UnionExpr)
					return true;
				boolean ret = isUnion(child);
				if(ret)
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns expr itself when it is a union. Otherwise it returns the first union found
	 * depth-first among the descendants, or expr unchanged when there is none. The recursive
	 * result is checked with instanceof because a non-union child comes back as itself.
	 */
	private Expr getUnionExpr(Expr expr){
		if(expr instanceof UnionExpr)
			return expr;
		if(expr != null){
			for (Expr child : expr.getChildren()) {
				if (child instanceof UnionExpr)
					return child;
				Expr ret = getUnionExpr(child);
				if(ret instanceof UnionExpr)
					return ret;
			}
			return expr;
		}
		return expr;
	}
	
	/**
	 * Expands an equality or inequality that has a union operand into a parenthesised OR of the
	 * pairwise comparisons. Each side is split on "|" as text and each pair is re-parsed. For
	 * example, a|b = c becomes (a = c or b = c), and a = c|d becomes (a = c or a = d). Anything
	 * other than EqualsExpr or NotEqualsExpr is returned untouched.
	 */
	private Expr convertEqualsToOr(Expr expr){
		if(!(expr instanceof EqualsExpr) && !(expr instanceof NotEqualsExpr)){
			return expr;
		}	
		// The operator text, with a leading space, that joins each left and right piece before the
		// pair is parsed again.
		String assignmentSymbol = null;
		if(expr instanceof EqualsExpr)
			assignmentSymbol = " ="; //$NON-NLS-1$
		else
			assignmentSymbol = " !="; //$NON-NLS-1$
		// getUnionExpr picks the union inside each operand. If an operand has no union, its full
		// text is used and it splits into a single piece.
		String leftUnion = getUnionExpr(expr.getChildren()[0]).toString();
        String rightUnion = getUnionExpr(expr.getChildren()[1]).toString();
        String[] rconditions = rightUnion.split("\\|"); //$NON-NLS-1$
        String[] lconditions = leftUnion.split("\\|"); //$NON-NLS-1$
        // Neither side splits into two or more pieces, so there is nothing to expand.
        if (rconditions.length < 2 && lconditions.length < 2) {
            return expr;

        }
		// The first two pairs seed the OR. They are left[0] with right[0], plus left[1] with
		// right[0] when the right side has one piece, or left[0] with right[1] otherwise.
		Expr firstPair = Parser.parse(lconditions[0] + assignmentSymbol + rconditions[0]);
		Expr secondPair = null;
		if(rconditions.length < 2){
			secondPair = Parser.parse(lconditions[1] + assignmentSymbol + rconditions[0]);
		} else {
			secondPair = Parser.parse(lconditions[0] + assignmentSymbol + rconditions[1]);
		}
		Expr next = null;
		Expr expr1 = new OrExpr(firstPair, secondPair, expr.getTextRange(), expr.getWhitespace());
		// The remaining pairs are chained onto the OR from the left. With a|b = c|d, the skips for
		// i=0 leave b = c and b = d to be added, which gives (((a = c or a = d) or b = c) or b =
		// d).
		for (int i=0; i<lconditions.length;i++) {
            if (rconditions.length < 2) {
                // With a single right piece, indexes 0 and 1 were already used by the seed pair.
                // The continue skips the whole outer iteration, including the inner loop.
                if (i == 0 || i == 1) {
                    continue;

                }
                next = Parser.parse(lconditions[i] + assignmentSymbol + rconditions[0]);
                expr1 = new OrExpr(expr1, next, expr.getTextRange(), expr.getWhitespace());

            }
            for (int j=0; j<rconditions.length;j++) {
                // Pairs (0,0) and (0,1) form the seed OR and are not added a second time.
                if ((i == 0 && j == 0) || (i == 0 && j == 1)) {
                    continue;

                }
                next = Parser.parse(lconditions[i] + assignmentSymbol + rconditions[j]);
                expr1 = new OrExpr(expr1, next,  expr.getTextRange(), expr.getWhitespace());
            }
        }
		// The parentheses keep the OR chain grouped when it is embedded in a larger expression.
		return new ParenExpr(expr1, expr.getTextRange(), expr.getWhitespace(), expr.getWhitespace());
	}

	/**
	 * Entry point for callers that know the activity output name. Any parameter names this
	 * conversion binds are appended to the caller's paramNames list.
	 */
	@Override
	public Expr convert(IBw6MigrationContext migrationContext,Object exprContainer, ProcessReport groupReport,Expr expr, String activityOutputName, List<String> paramNames) {
		return convertExpr(migrationContext, groupReport,exprContainer, expr, activityOutputName, null, null,paramNames,new ArrayList<Map<Expr,XSDElementDeclaration>>());
	}
	
	/**
	 * Central dispatcher. The order of the checks matters. Union equalities are expanded first.
	 * Location paths are then tested for error-report, invoke-fault and catch-all forms.
	 * Global-variable references come next, then the three variable-path shapes, and only after
	 * those the node-kind converters. A variable-plus-step path is also a location path, so moving
	 * the kind tests ahead of the variable tests would change which converter handles it.
	 */
	private Expr convertExpr(IBw6MigrationContext migrationContext,ProcessReport groupReport,Object container, Expr expr, String activityOutputName, String activityOutputNs, String activityFaultName,List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack) {
	     // Each visited node is pushed with a null declaration, which attachTypeToStep may fill in
	     // later. The shown code never removes entries, so index 0 always holds the root
	     // expression of the conversion.
	     Map<Expr,XSDElementDeclaration> map = new HashMap<Expr,XSDElementDeclaration>();
		 map.put(expr, null);
		 exprStack.add(map);
		 if (((expr instanceof EqualsExpr)||(expr instanceof NotEqualsExpr)) && isUnion(expr)){			
			expr = convertEqualsToOr(expr);	 
		 }
		 // c holds the original children. nc has the same length and is filled by whichever
		 // converter rebuilds the node. Some branches below replace c with a narrower array.
		 Expr[] c = expr.getChildren();
		 Expr[]nc = new Expr[c.length];		
		 if(expr instanceof LocationPathExpr){
			 // $_error/<prefix>:ErrorReport is returned in its rewritten form at once, and its
			 // children are not converted.
			 if(isErrorReport(migrationContext, expr.toString())){
				 return getErrorReportExpr(migrationContext, expr);
			 }if(isInvokeFault(migrationContext, groupReport, expr.toString())){
				 Expr invokeDefaultFaultExpr = getInvokeFaultExpr(migrationContext, groupReport, expr);		
				 convertExpr(migrationContext, groupReport, container, invokeDefaultFaultExpr, activityOutputName, activityOutputNs, activityFaultName, c, nc, paramNames,exprStack);
				 if(container instanceof StylesheetBinding){
					 StylesheetBinding stylesheetBinding = (StylesheetBinding) container;        
					 NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
					 namespaceImporter.getOrAddPrefixForNamespaceURI("http://schemas.tibco.com/bw/plugins/basic/6.0/invokefaults","dfe"); //$NON-NLS-1$ //$NON-NLS-2$
				 }
				 return invokeDefaultFaultExpr;
			 }
			 // An output name taken from this path overrides the inherited one. A null result
			 // keeps the parent's name, so nested nodes keep resolving against the same output.
			 String nactivityOutputName = Bw6MigratorUtils.extractActivityOutputName(migrationContext, expr);
			 if(nactivityOutputName != null)
				 activityOutputName = nactivityOutputName;	
			 // The flag only changes from false to true and is never reset here, so the first path
			 // that reads a variable of any-element type marks the whole mapping.
			 if(!migrationContext.isMappingFromVariableOfAnyElementType() && Bw6MigratorUtils.isVariableOfAnyElementType(migrationContext, activityOutputName)){
					 migrationContext.setMappingFromVariableOfAnyElementType(true);
			 }
			 // The fault name is inherited unless this path yields a different non-null one. A
			 // null extraction keeps the parent's fault name.
			 if(activityFaultName == null){
				 activityFaultName = Bw6MigratorUtils.extractActivityFaultName(migrationContext, expr, activityOutputName);
			 }else{
				 String nActivityFaultName = Bw6MigratorUtils.extractActivityFaultName(migrationContext, expr, activityOutputName);
				 if((nActivityFaultName != null) && (!nActivityFaultName.equals(activityFaultName))){
					 activityFaultName = nActivityFaultName;
				 }
			 }
			 // Recomputed for every location path, using the fault name just settled, and passed
			 // down to the name-test conversion.
			 activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(migrationContext, expr, activityFaultName);			 			 
			 Expr[] cexpr = expr.getChildren();
			 Expr stepExpr = Bw6MigratorUtils.getStepExpr(expr);
			 String stepExprStr = stepExpr.toString();
			 // Paths whose step is namespace::node() or ancestor-or-self::* skip the catch-all
			 // handling.
			 if((cexpr != null) && (cexpr.length > 0) && !stepExprStr.equalsIgnoreCase("namespace::node()") && !stepExprStr.equalsIgnoreCase("ancestor-or-self::*")){ //$NON-NLS-1$ //$NON-NLS-2$
					if (cexpr[0] instanceof LocationPathExpr) {
						Expr[] lcExpr = cexpr[0].getChildren();
						if ((lcExpr != null) && (lcExpr.length > 1)) {
							// For paths under the _error output whose first child is itself a
							// multi-step path, c is narrowed to that inner path's first child plus
							// this path's second child. That drops the intermediate steps before
							// the children are converted.
							if ((activityOutputName != null) && activityOutputName.equals(BW_ERROR_LINK)) {
								c = new Expr[] { lcExpr[0], cexpr[1] };
							}
						}
					}
				 // A non-null result means the path was rewritten against a catch or fault
				 // variable, and it is returned without further conversion.
				 Expr newCatchAllExpr = convertCatchAllExceptionDataExpr(migrationContext, container, expr,paramNames);
				 if(newCatchAllExpr != null)
					 return newCatchAllExpr;
			 }			 
		 }
		 // Global-variable references are rewritten as a whole before the variable handlers can
		 // treat them as ordinary variables.
		 if (MigrationUtils.isGvarRefExpr(expr))
				return MigrationUtils.createBW6GvarRefExpr(expr);
		if(Bw6MigratorUtils.isVariableAndStepExpr(expr)){
			return convertVariableAndStepExpression(migrationContext, groupReport, container, expr, activityOutputName, activityFaultName, c);
		}
		if(Bw6MigratorUtils.isVariableAndPredicateExpr(expr)){
			return convertVariableAndPredicateExpression(migrationContext, groupReport, container, expr, activityOutputName, activityFaultName, c);
		}
		if(Bw6MigratorUtils.isVariableExpr(expr)){
				return convertVariableExpression(migrationContext, container, expr,activityFaultName);
		}
		// Only prefixed name tests are changed. An unprefixed one comes back as it is from
		// makeNameTestExprNamespaceComplaint.
		if(expr instanceof NameTestExpr){
			return makeNameTestExprNamespaceComplaint(migrationContext, container, (NameTestExpr)expr, activityOutputName, activityOutputNs);
		}
		if(expr instanceof StepExpr){
			expr = convertStepExpression(migrationContext, groupReport, container, expr, activityOutputName, activityOutputNs, activityFaultName, c, nc, paramNames,exprStack);
			return expr;
		}
		if (expr instanceof FunctionCallExpr) {
			return convertFuncCallExpr(migrationContext, groupReport, container,
					expr, activityOutputName, activityOutputNs, activityFaultName,
					c, nc, paramNames,exprStack);
		}
		if (expr instanceof EqualsExpr) {
			return convertEqualsExpr(migrationContext, groupReport, container,
					expr, activityOutputName, activityOutputNs, activityFaultName,
					c, nc, paramNames,exprStack);
		}
		if(expr instanceof PredicateExpr){
			return convertPredicateExpression(migrationContext, groupReport, container, expr, activityOutputName, activityOutputNs, activityFaultName, c, nc, (PredicateExpr) expr, paramNames,exprStack);
		}
		if (expr instanceof CommentExpr) {
			return convertCommentExpression(migrationContext, groupReport,
					container, expr, activityOutputName, activityOutputNs,
					activityFaultName, c, nc, paramNames,exprStack);
		}
		if (expr instanceof UnionExpr) {
			return convertUnionExpression(migrationContext, groupReport,
					container, expr, activityOutputName, activityOutputNs,
					activityFaultName, c, nc, paramNames,exprStack);
		}
		// The fallback for other node kinds rebuilds the node with each child converted.
		return convertExpr(migrationContext, groupReport, container, expr,
				activityOutputName, activityOutputNs, activityFaultName, c, nc,
				paramNames,exprStack);
	}
	
	/**
	 * Matches only a bare error-report path. $_error/ns:ErrorReport and $_error/ns2:ErrorReport
	 * match; $_error/ErrorReport and $_error/ns:ErrorReport/msg do not.
	 */
	private boolean isErrorReport(IBw6MigrationContext migrationContext, String expr){
		if((expr != null) && (expr.matches("\\$_error/ns\\d*:ErrorReport"))){ //$NON-NLS-1$
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * "ActivityErrors" must appear after the first character. A path into
	 * defaultFaultElement/fault... always counts as an invoke fault. Other ActivityErrors paths
	 * count only when the named activity's 5.x model is a SOAPSendReceiveActivity.
	 */
	private boolean isInvokeFault(IBw6MigrationContext migrationContext, ProcessReport groupReport, String expr){
		
		if((expr.indexOf("ActivityErrors") > 0)){ //$NON-NLS-1$
			if((expr != null) && (expr.toString().matches("\\$_error_.*/ActivityErrors/defaultFaultElement/fault.*"))){ //$NON-NLS-1$
				return true;
			}
			if((expr != null) && (expr.toString().matches("\\$_error_.*/ActivityErrors/.*"))){ //$NON-NLS-1$
				// "$_error_" is eight characters long, so the activity name runs from index 8 up
				// to the first slash. For example, $_error_Invoke/ActivityErrors/x yields
				// "Invoke".
				String invokeActivityName = expr.substring(8, expr.indexOf("/")); //$NON-NLS-1$
				ActivityReport actRep = groupReport.getActivity(invokeActivityName);
				if(actRep != null) {
					DataModel activityDataModel = actRep.getActivity();
					if(activityDataModel instanceof SOAPSendReceiveActivity){
						return true;
					}
		         }				
			}
		}
		return false;
	}
	
	/**
	 * Rewrites an invoke-fault path as text and parses it again. For example,
	 * $_error_Invoke/ActivityErrors/defaultFaultElement/faultstring becomes
	 * $_error_Invoke/dfe:DefaultFaultElement/faultString. The replacements apply to every
	 * occurrence in the text. A parse failure is printed and the original expression is returned.
	 */
	private Expr getInvokeFaultExpr(IBw6MigrationContext migrationContext, ProcessReport groupReport, Expr expr) {
		try{
			if(!isInvokeFault(migrationContext, groupReport, expr.toString())){
				return expr;
			}else{
				String formula = expr.toString().replace("ActivityErrors/", ""); //$NON-NLS-1$ //$NON-NLS-2$
				formula = formula.replace("defaultFaultElement", "dfe:DefaultFaultElement"); //$NON-NLS-1$ //$NON-NLS-2$
				formula = formula.replace("faultstring", "faultString");//$NON-NLS-1$ //$NON-NLS-2$
				formula = formula.replace("faultcode", "faultCode");//$NON-NLS-1$ //$NON-NLS-2$
				formula = formula.replace("faultactor", "faultActor");//$NON-NLS-1$ //$NON-NLS-2$

				Expr pExpr = Parser.parse(formula);
				return pExpr;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return expr;
	}
	
	/**
	 * Outside a catch block, the path is reduced to its first child. Inside one, a node is built
	 * with the first child's type code, the path's own children and the fault variable name as its
	 * value. That name is the catch block's fault variable when set, and "FaultDetails" otherwise.
	 */
	private Expr getErrorReportExpr(IBw6MigrationContext migrationContext, Expr expr){
		try{
			Expr[] child = expr.getChildren();
			 if(!expr.toString().matches("\\$_error/ns\\d*:ErrorReport")){ //$NON-NLS-1$
			 	return expr;
			 }else{
				 if(migrationContext.isInCatchBlock()){
					 String faultName = "FaultDetails"; //$NON-NLS-1$
					 if(migrationContext.getCatchFaultVariableName() != null){
						 faultName = migrationContext.getCatchFaultVariableName();
					 }
					 return Expr.create(child[0].getExprTypeCode(), child, faultName, child[0].getWhitespace(), child[0].getRepresentationClosure());
				 }else{
					 return child[0];
				 }
			 }
		}catch(Exception e){
			e.printStackTrace();
		}
		return expr;
	}

	/**
	 * Converts each branch of a union. A null result falls back to the original branch. The
	 * rebuilt node gets type code 32 when every converted branch is a location path and 30
	 * otherwise, so the code follows the branches as they look after conversion, not before.
	 */
	private Expr convertUnionExpression(IBw6MigrationContext migrationContext,ProcessReport processReport,Object container, Expr expr,
			String activityOutputName, String activityOutputNs,String activityFaultName, Expr[] c, Expr[] nc,List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack) {
		for(int i=0; i< nc.length; i++){
			Expr r = convertExpr(migrationContext, processReport,container, c[i], activityOutputName, activityOutputNs, activityFaultName, paramNames,exprStack);
			nc[i] = r;
		}		
		for(int i=0; i< nc.length; i++){
			if(nc[i] ==  null){
				nc[i] = c[i];
			}
		}
		boolean isAllChildrenPathExprs = true;
		for(int i=0; i < nc.length; i++){
			if(!(nc[i] instanceof LocationPathExpr)){
				isAllChildrenPathExprs = false;
				break;
			}
		}
		if(isAllChildrenPathExprs)	
			return Expr.create(32, nc, expr.getExprValue(), expr.getWhitespace(), expr.getRepresentationClosure());			
		else
			return Expr.create(30, nc, expr.getExprValue(), expr.getWhitespace(), expr.getRepresentationClosure());
	}
	
	/**
	 * True when any non-null element of the list is an EqualsExpr. The backward scan finds the
	 * nearest one first, but the boolean result is the same whatever the order.
	 */
	private boolean belongsToEquals(List<Expr> exprStack){
		for(int i=exprStack.size()-1;i>=0;i--){
			if(exprStack.get(i) != null){
				if((exprStack.get(i) instanceof EqualsExpr)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Converts the children like the fallback does, then rewrites the comment delimiters in the
	 * node's own text through convertToBw6Comment.
	 */
	private Expr convertCommentExpression(IBw6MigrationContext migrationContext,ProcessReport processReport, Object container, Expr expr,
			String activityOutputName, String activityOutputNs,String activityFaultName, Expr[] c, Expr[] nc,List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack) {
		for(int i=0; i< nc.length; i++){
			Expr r = convertExpr(migrationContext, processReport, container, c[i], activityOutputName, activityOutputNs, activityFaultName, paramNames,exprStack);
			nc[i] = r;
		}		
		for(int i=0; i< nc.length; i++){
			if(nc[i] ==  null){
				nc[i] = c[i];
			}
		}
		return Expr.create(expr.getExprTypeCode(), nc, convertToBw6Comment(expr.getExprValue()), expr.getWhitespace(), expr.getRepresentationClosure());
	}
	
	/**
	 * Replaces only the first "{--" with [" and the first "--}" with "]. For example, {-- note --}
	 * becomes [" note "]. Text without the delimiters is returned unchanged.
	 */
	private String convertToBw6Comment(String exprValue){
			String s1 = exprValue.replaceFirst("\\{--", "[\""); //$NON-NLS-1$ //$NON-NLS-2$
			exprValue = s1.replaceFirst("--}", "\"]"); //$NON-NLS-1$ //$NON-NLS-2$
		return exprValue;
	}
	
	/**
	 * Handles paths that read an error or catch variable. It returns a rewritten expression, or
	 * null to let the dispatcher continue. Rewriting happens only when the container is a
	 * stylesheet, and the fault variable name decides both the parameter binding added and the
	 * text of the result.
	 */
	private Expr convertCatchAllExceptionDataExpr(IBw6MigrationContext migrationContext, Object container,Expr expr,List<String> paramNames) {
	      Expr variableExpression = Bw6MigratorUtils.getVariableRefExpr(expr);
	      Expr stepExpression = Bw6MigratorUtils.getStepExpr(expr);
	      String expressionValue = null;
	      Expr[] childs = stepExpression.getChildren();
	      // A simple name is recorded only when the step is exactly a child axis followed by a
	      // name test. Any other step shape leaves expressionValue null.
	      if((childs != null) && (childs.length == 2)  && (childs[0] instanceof ChildAxisExpr) && (childs[1] instanceof NameTestExpr)){
	    	  expressionValue = childs[1].getExprValue();
	      }
	      // True for $_error paths whose simple step name contains ErrorReport. Such a path maps
	      // to the fault variable as a whole.
	      boolean isErrorReportMapping = (((expressionValue != null) && expr.toString().contains("$_error") && expressionValue.contains("ErrorReport")));	      //$NON-NLS-1$ //$NON-NLS-2$
	      // Set only while still false. It records a read of $_error through a step that is not a
	      // simple name.
	      if(!migrationContext.isMappingFromErrorVariable()){
			migrationContext.setMappingFromErrorVariable(((expr.toString().contains("$_error") && (expressionValue == null))));	 //$NON-NLS-1$
	      }
		  String exprStr = expr.toString();
		  String variableExpressionValue = variableExpression.getExprValue();	
		  if(variableExpressionValue != null) {
			  String faultVariable = BW_ERROR_LINK;
			  Variable variable = MigrationUtils.getVariable(migrationContext, faultVariable);
			  // Inside a catch block, a path on the Catch variable, or on _error when no _error
			  // BPEL variable exists, is redirected to the catch fault variable. That is the
			  // configured name, or "FaultDetails" when none is configured.
			  if(migrationContext.isInCatchBlock() && (("Catch".equalsIgnoreCase(variableExpressionValue))||(BW_ERROR_LINK.equalsIgnoreCase(variableExpressionValue) && variable == null))){ //$NON-NLS-1$
					if(migrationContext.getCatchFaultVariableName() != null){
						faultVariable = migrationContext.getCatchFaultVariableName();
					} else {
						faultVariable = "FaultDetails"; //$NON-NLS-1$
					}
			  }
		      if(container instanceof StylesheetBinding){
			    		 StylesheetBinding stylesheetBinding = (StylesheetBinding) container;	
			    		 // For the _error variable, a parameter with the fault variable name is
			    		 // inserted at position 0 of the stylesheet and recorded in paramNames. An
			    		 // ErrorReport mapping returns just the fault variable. Otherwise the
			    		 // result is the fault variable followed by the step name; for example,
			    		 // FaultDetails with step msg gives FaultDetails/msg.
			    		 if(variableExpressionValue.equals(BW_ERROR_LINK)) {
				    		 ParamBinding paramBinding = new ParamBinding(BindingElementInfo.EMPTY_INFO, faultVariable); 
				    		 stylesheetBinding.addChild(0, paramBinding);
				    		 paramNames.add(faultVariable);
				    		 if(isErrorReportMapping){
				    			 return Expr.create(204, null, faultVariable, expr.getWhitespace(), expr.getRepresentationClosure());
				    		 }else{
				    			 return Expr.create(204, new Expr[]{stepExpression}, new StringBuilder().append(faultVariable).append("/").append(expressionValue).toString(), expr.getWhitespace(), expr.getRepresentationClosure()); //$NON-NLS-1$
				    		 }
	    		 } else if(migrationContext.isInCatchBlock() && ((exprStr != null) && exprStr.contains("exceptiondata"))) { //$NON-NLS-1$
			    		 if(!MigrationUtils.containsParamBinding(stylesheetBinding, faultVariable)){
				    		 ParamBinding paramBinding = new ParamBinding(BindingElementInfo.EMPTY_INFO, faultVariable); 
				    		 stylesheetBinding.addChild(0, paramBinding);
				     	 }
			    		 CatchAllReportImpl catchAllReport = new CatchAllReportImpl(); 
			       		 XSDElementDeclaration faultDetails = catchAllReport.createCatchAllFaultDetailsElement();								 
			       		 if(faultDetails != null){
			       			 XSDSchema faultDetailsSchema = faultDetails.getSchema();
			       			 if(faultDetailsSchema != null){
				       		 	IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
				       			Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
				       			IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
				       			processPipeLineData.setData(faultDetailsSchema);
				       			Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
				       			dataMap.put(faultVariable,processPipeLineData);
			       				processPipeLineDataMap.put(faultVariable, dataMap);
			       				paramNames.add(faultVariable);
			       			 }
			       		 }					
			    		 String finalExpressionValue = null;
						// A step of exactly exceptiondata maps to the Data element of the fault
						// variable. Any other step is placed under Data; for example, with
						// FaultDetails and step code the value is FaultDetails/Data/code.
						if (expressionValue != null && (stepExpression.toString().equals("exceptiondata"))) { //$NON-NLS-1$
							//
							// A step of exactly "exceptiondata" is mapped to "<fault>/Data"
							//
							finalExpressionValue=(new StringBuilder().append(faultVariable).append("/Data").toString());//$NON-NLS-1$							
						}
						else
						{
							
							finalExpressionValue=(new StringBuilder().append(faultVariable).append("/Data/").append(expressionValue).toString());//$NON-NLS-1$ 
						}
			    		return Expr.create(204, new Expr[]{stepExpression}, finalExpressionValue, expr.getWhitespace(), expr.getRepresentationClosure());
			     }
		      }
		  }
		return null;
	}

	/**
	 * Converts $variable/step paths. c holds the variable and the step. Outputs of catch
	 * activities become parameter references. Error outputs and catch-block end activities get a
	 * namespace-qualified step. Element outputs shrink to the bare variable. WSDL message outputs
	 * go to the message converters, chosen by activity type and SOAP style. When no pipeline entry
	 * exists, a 5.x activity report check decides.
	 */
	private Expr convertVariableAndStepExpression(IBw6MigrationContext migrationContext,ProcessReport groupReport,Object container, Expr expr, String activityOutputName, String activityFaultName,Expr[] c){
		Expr varExpr = c[0];
		Expr stepExpr = c[1];	
		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
		Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();	
		// The variable name is an NC-name. The map gives back the 5.x activity name, and a missing
		// or empty mapping falls back to the variable name itself.
		String activityName = activityNcNameToNameMap.get(varExpr.getExprValue());
		if(activityName == null || activityName.equals("")) //$NON-NLS-1$
			activityName = varExpr.getExprValue();
		String exprValue = null;
		if(stepExpr != null){
			exprValue = stepExpr.toString();
		}
		ActivityReport activityReport = groupReport.getActivity(activityName);
	    if((activityReport != null) && (activityReport.getActivity() instanceof CatchActivity)){
	    	// Only the text after the first colon of the step becomes the parameter name. For
	    	// example, pfx:fault becomes fault. The parameter is appended to the stylesheet only
	    	// when it is not already bound.
	    	int cIdx = exprValue.indexOf(":"); //$NON-NLS-1$
	    	if(cIdx != -1){
	    		exprValue = exprValue.substring(cIdx + 1);
	    	}
	    	 if(container instanceof StylesheetBinding){
	    		 StylesheetBinding stylesheetBinding = (StylesheetBinding) container; 
	    		 if(!MigrationUtils.containsParamBinding(stylesheetBinding, exprValue)){
		    		 ParamBinding paramBinding = new ParamBinding(BindingElementInfo.EMPTY_INFO, exprValue); 
		    		 stylesheetBinding.addChild( paramBinding);
		     	 }
	         }
	    	return Expr.create(204, null, exprValue, expr.getWhitespace(), expr.getRepresentationClosure()); 
	    }else if((exprValue !=null) && (exprValue.equals("//"))){ //$NON-NLS-1$
			return expr;
		}
	    Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
 		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if(processPipeLineData != null) {
			IProcessPipeLineData data = null;
			// Within the output's map, the fault name takes precedence as the key. Without one,
			// the variable name is used.
			if(activityFaultName != null){
				data = processPipeLineData.get(activityFaultName);
			}else{
				data = processPipeLineData.get(varExpr.getExprValue());
			}
			// For error outputs, a step of ActivityErrors collapses the path to a reference named
			// by the output itself. Any other step is rebuilt with a namespace-qualified name
			// under the original variable.
			if((activityOutputName != null) && activityOutputName.startsWith(BW_ERROR_LINK)){
				Expr[] cexpr = expr.getChildren();
				if((cexpr[1] != null) && (cexpr[1].toString().equals("ActivityErrors"))){ //$NON-NLS-1$
					return Expr.create(204, null, activityOutputName, expr.getWhitespace(), expr.getRepresentationClosure());
				}else{
					String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(migrationContext, expr, activityFaultName);
					Expr[] ncexpr = new Expr[2];
					ncexpr[0] = cexpr[0];
					ncexpr[1] = makeStepExprNamespaceCompliant(migrationContext, container, cexpr[1],activityOutputName, activityOutputNs, activityFaultName, varExpr, null);
					return Expr.create(203, ncexpr, null, expr.getWhitespace(), expr.getRepresentationClosure());
				}
			}
	 		if(data != null){
		 		EObject activityOutput = data.getData();
		 		if ((activityOutput instanceof XSDElementDeclaration)) {
		 			// Only for the internal end activity inside a catch block is the step kept,
		 			// and qualified. For other activities the path shrinks to the variable alone.
		 			if(migrationContext.isInCatchBlock()){
		 				Activity activity = migrationContext.get6xActivityMigrationContext().getActivity();
		 				if(activity instanceof ActivityExtension){
		 					ActivityExtension actext = (ActivityExtension)migrationContext.get6xActivityMigrationContext().getActivity();
		 					if((actext.getConfig() != null) && (actext.getConfig().get(0) != null) && (actext.getConfig().get(0) instanceof BWActivity)){
		 						BWActivity bwact = (BWActivity)actext.getConfig().get(0);
		 						if(bwact.getActivityTypeID().equals("bw.internal.end")){ //$NON-NLS-1$
		 							Expr[] cexpr = expr.getChildren();
		 							String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(migrationContext, expr, activityFaultName);
		 							Expr[] ncexpr = new Expr[2];
		 							ncexpr[0] = cexpr[0];
		 							ncexpr[1] = makeStepExprNamespaceCompliant(migrationContext, container, cexpr[1], activityOutputName, activityOutputNs, activityFaultName, varExpr, null);			
		 							return Expr.create(203, ncexpr, null, expr.getWhitespace(), expr.getRepresentationClosure());
		 						}else{
		 							return Expr.create(varExpr.getExprTypeCode(), varExpr.getChildren(),  varExpr.getExprValue(), varExpr.getWhitespace(), varExpr.getRepresentationClosure());			 			
		 						}
		 					}
		 				}
		 			}
		 			return Expr.create(varExpr.getExprTypeCode(), varExpr.getChildren(),  varExpr.getExprValue(), varExpr.getWhitespace(), varExpr.getRepresentationClosure());			 			
		 	     }else if((activityOutput instanceof Message)){
		 			Message message = (Message) activityOutput;
		 			String serviceName = null;
		 			String portName = null;
		 			ActivityReport actRep = groupReport.getActivity(activityOutputName);
		 	    	// With no 5.x report for the output, the message is treated as document style.
		 	    	if(actRep == null){
		 	    		return convertWSDLMessageBasedExpr(container, expr, message, varExpr, stepExpr, false);
		 	    	}else {
		 	    		 DataModel activityDataModel = actRep.getActivity();
		 	    		 if(activityDataModel instanceof SOAPEventSource){
		 	    			SOAPEventSource soapEventSource = (SOAPEventSource)activityDataModel;
		 	    			XiNode configParams = soapEventSource.getConfigParms();
		 	    			String style = XiChild.getString(configParams, ExpandedName.makeName("operationStyle")); //$NON-NLS-1$
		 	    			// A null operationStyle matches no branch, and the method falls
		 	    			// through to return the expression unchanged.
		 	    			if(style != null){
		 	    				if(style.equals("rpc")){ //$NON-NLS-1$
		 	    					return convertSoapBasedWSDLMessageBasedExpr(container,expr,message, varExpr, stepExpr,true);
		 	    				}else{
		 	    					return convertSoapBasedWSDLMessageBasedExpr(container,expr,message, varExpr, stepExpr,false);
		 	    				}
		 	    			}
		 	    		 }else if(activityDataModel instanceof SOAPSendReceiveActivity){
		 	    			SOAPSendReceiveActivity sendReceiveActivity = (SOAPSendReceiveActivity)activityDataModel;
		 	    			XiNode configParams = sendReceiveActivity.getConfigParms();
		 	    			serviceName = XiChild.getString(configParams, ExpandedName.makeName("service")); //$NON-NLS-1$
		 	    			 portName = XiChild.getString(configParams, ExpandedName.makeName("servicePort")); //$NON-NLS-1$
		 	    			 // The binding is found from the message's WSDL definition and the
		 	    			 // configured service and port. A null binding falls through to return
		 	    			 // the expression unchanged.
		 	    			 SOAPBinding soapBinding = MigrationUtils.getSOAPBinding(migrationContext, ((Message) activityOutput).getEnclosingDefinition(), serviceName, portName);
		 	    			 if(soapBinding != null){
		 	    				boolean isSOAP_RPC = false;
		 		 		    	if(soapBinding != null){
		 		 		    		String style = soapBinding.getStyle();
		 		 		    		if(style != null && style.equalsIgnoreCase("rpc")){ //$NON-NLS-1$
		 		 		    			isSOAP_RPC = true;
		 		 		    		}
		 		 		    	}
		 		 		    	return convertWSDLMessageBasedExpr(container, expr, message, varExpr, stepExpr, isSOAP_RPC);
		 	    			 }
		 	    		 }else{
		 	    			return convertWSDLMessageBasedExpr(container, expr, message, varExpr, stepExpr, false);
		 	    		 }
		 	    	}		 			 			 			
		 	 }
		  }else{
			  // No data entry under this output. Inside a process group, a path whose variable
			  // matches a group activity's NC-name is reduced to the variable. Elsewhere the
			  // variable alone is kept for AccumulatedOutput or for outputs of activities after a
			  // catch. Every other case keeps the path.
			  ActivityReport bw5ActivityReport = migrationContext.get6xActivityMigrationContext().get5xActivityReport();
			   ActivityDefinition actDef = bw5ActivityReport.getActivityDefinition();
			   String resourceType = actDef.getResourceType();
			   if((resourceType != null) && (resourceType.equals(PROCESS_GROUP_RESOURCE_TYPE))){
					String[] activities = groupReport.getActivities();
					for(String activity : activities){
						if((NCNameUtils.makeNCNameCompliant(activity)).equals(varExpr.getExprValue())){
							return Expr.create(varExpr.getExprTypeCode(), varExpr.getChildren(), varExpr.getExprValue(), varExpr.getWhitespace(), varExpr.getRepresentationClosure());
						}
					}
			   }else{
				   if(stepExpr.toString().equals("AccumulatedOutput")){ //$NON-NLS-1$
					    return Expr.create(varExpr.getExprTypeCode(), varExpr.getChildren(), varExpr.getExprValue(), varExpr.getWhitespace(), varExpr.getRepresentationClosure());
				   }else{
					    if(isOutputFromActivityInsideCatchBlock(migrationContext, groupReport, activityName)){
						   return Expr.create(varExpr.getExprTypeCode(), varExpr.getChildren(), varExpr.getExprValue(), varExpr.getWhitespace(), varExpr.getRepresentationClosure());
					    }
				   }
			   }
		  }
		}
		return expr;
	}
	
	/**
	 * Joins the variable name with the predicate text from its first '['. For example, variable
	 * Items with predicate text x[1] gives the value Items[1] on a variable-typed node. Predicate
	 * text that is empty or has no bracket leaves the expression unchanged.
	 */
	private Expr convertVariableAndPredicateExpression(IBw6MigrationContext migrationContext,ProcessReport groupReport,Object container, Expr expr, String activityOutputName, String activityFaultName,Expr[] c){
         Expr varExpr = c[0];
         Expr predExpr = c[1];
		 String predS = predExpr.toExactString();
	     if(predS != null && predS.length() != 0){
	          int lefti = predS.indexOf('[');
		      if (lefti >= 0)
			   {
			      predS = predS.substring(lefti);
			      String exprS = varExpr.getExprValue() + predS;

			      return Expr.create(varExpr.getExprTypeCode(), varExpr.getChildren(), exprS, varExpr.getWhitespace(), varExpr.getRepresentationClosure());	
			   }
	      }
	     return expr;
	}

	/**
	 * Hyphens are treated as spaces on both sides of the name comparison. catchIndex becomes the
	 * lowest position of any catch activity in the group's activity list. It starts at the last
	 * position, so when no catch name is listed only the last activity can match.
	 */
	private boolean isOutputFromActivityInsideCatchBlock(IBw6MigrationContext migrationContext,ProcessReport groupReport,String activityName) {			
		activityName =  activityName.replace('-', ' ');
		Set<String> catchActNames = Bw6ProcessBuilder.buildCatchActivityNames(groupReport);
		if(catchActNames != null && catchActNames.size() > 0){
			String[] actNms = groupReport.getActivities();
			int catchIndex = actNms.length - 1;
			for(String catchActName : catchActNames){
				for(int i = 0; i < actNms.length; i++){
					if (catchActName.equals(actNms[i])) {
						if (i < catchIndex)
							catchIndex = i;
					}
				}
			}
			// Activities at or after the first catch count as inside the catch block. With [Start,
			// A, Catch, B] and catch names {Catch}, B gives true and A gives false.
			for(int i = catchIndex; i < actNms.length; i++){
				String _acts = actNms[i].replace('-', ' ');
				if(activityName.equals(_acts)){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}			
	}
	
	/**
	 * Converts a bare $variable. When its pipeline data is a WSDL message, it goes through the
	 * single-part message rewrite. Inside a catch block it becomes a parameter reference, with
	 * _error renamed to the catch fault variable or "FaultDetails". Both rewrites need a pipeline
	 * map keyed by the variable name; without one, the variable is returned unchanged.
	 */
	public Expr convertVariableExpression(IBw6MigrationContext context, Object container, Expr expr,String activityFaultName){
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(expr.getExprValue());
		if(processPipeLineData != null){
			IProcessPipeLineData data = null;
			if(activityFaultName != null){
				data = processPipeLineData.get(activityFaultName);
			}else{
				data = processPipeLineData.get(expr.getExprValue());
			}
	    	if(data != null){
	    	    EObject param = data.getData();
				if ((processPipeLineData != null) && (param instanceof Message)){
					return convertWSDLMessageBasedExpr(container, expr, (Message)param, expr);
				}
			}
	    	if(context.isInCatchBlock()){
	    		String paramName = expr.getExprValue(); 
				if(paramName.equals(BW_ERROR_LINK)){
					if(context.getCatchFaultVariableName() != null){
						paramName = context.getCatchFaultVariableName();
					} else {
							paramName = "FaultDetails"; //$NON-NLS-1$
					}
				}
				return Expr.create(204, null, paramName, expr.getWhitespace(), expr.getRepresentationClosure());
	    	}
		}
		return expr;
	}

	/**
	 * Converts a step. The original text is captured first, so the tests below look at the 5.x
	 * name even after processProcessContext has replaced the expression.
	 */
	private Expr convertStepExpression(IBw6MigrationContext migrationContext,ProcessReport groupReport, Object container, Expr expr, String activityOutputName, String activityOutputNs, String activityFaultName, Expr[] c, Expr[] nc, List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack) {
		String exprValue = expr.toString();

		if(activityOutputName != null){
			expr = processProcessContext(activityOutputName, expr);
		}
		
		// For example, pfx:JDBCTimedOutException becomes the local name ActivityTimedOutException
		// under the prefix that addPrefixToContainer returns, normally activityTimeout. c and nc
		// are rebuilt because the node was replaced.
		if(exprValue.endsWith(JDBC_TIMED_OUT_EXCEPTION)){
			String localName = exprValue.replace(JDBC_TIMED_OUT_EXCEPTION, ACTIVITY_TIMED_OUT_EXCEPTION);
			if(localName.indexOf(":") != -1){ //$NON-NLS-1$
	    		localName = localName.substring(localName.indexOf(":") + 1); //$NON-NLS-1$
	    	}
			String prefix = addPrefixToContainer(container, ACTIVITY_TIMED_OUT_EXCEPTION_PREFIX, BW_5X_PE_PLUGIN_EXCEPTION_NS);
			expr = Parser.parse(new StringBuilder().append(prefix).append(":").append(localName).toString()); //$NON-NLS-1$
		    c = expr.getChildren();
		    nc = new Expr[c.length];		
		}else if(exprValue.endsWith(EVENT_SOURCE_OUTPUT_TEXT_CLASS)){
		     String actName = (migrationContext.get6xActivityMigrationContext().getActivity()).getName();
		     String localName = exprValue.replace(EVENT_SOURCE_OUTPUT_TEXT_CLASS, actName);
			 	if(localName.indexOf(":") != -1){ //$NON-NLS-1$
			 		localName = localName.substring(localName.indexOf(":") + 1); //$NON-NLS-1$
			 	}
			 expr = Parser.parse(new StringBuilder().append("$").append(localName).toString()); //$NON-NLS-1$
			 c = expr.getChildren();
			 nc = new Expr[c.length];	
		}
		// cIdx is taken from the original text, so a step that was prefixed in 5.x still counts as
		// prefixed here.
		int cIdx = exprValue.indexOf(":"); //$NON-NLS-1$
		// convertStepExpression is only reached for StepExpr nodes. With a single stack entry this
		// step is the root and the flag is true. Only steps nested under a root that is not a step
		// can reach makeStepExprNamespaceCompliant below.
		boolean isStepExpr=isFirstExprStepExpr(migrationContext, expr, exprStack);
		// Unprefixed child steps that are not attributes and not the context node are qualified
		// against the output schema when an output name is known, and otherwise kept as they are.
		// All other steps have their children converted.
		if((cIdx == -1) && !exprValue.startsWith("@") && !exprValue.equals(".") && !isStepExpr){	  //$NON-NLS-1$ //$NON-NLS-2$
			if(activityOutputName != null){
				return makeStepExprNamespaceCompliant(migrationContext, container, expr, activityOutputName, activityFaultName, null,exprStack);
			}
			return expr;
		}
		return convertExpr(migrationContext, groupReport,container, expr, activityOutputName, activityOutputNs, activityFaultName, c, nc,paramNames,exprStack);
	}
	
	/**
	 * Renames three fields of the _processContext output. Any other output name, or any other
	 * field, returns the expression as it is.
	 */
	private Expr processProcessContext(String paramName,Expr expr){
		String exprValue = expr.toString();
		if(paramName.equals("_processContext")){ //$NON-NLS-1$
			if(exprValue.equals("ProcessId")){ //$NON-NLS-1$
				return Parser.parse("JobId"); //$NON-NLS-1$
			}else if(exprValue.equals("CustomId")){ //$NON-NLS-1$
				return Parser.parse("CustomJobId"); //$NON-NLS-1$
			}else if(exprValue.equals("ProjectName")){ //$NON-NLS-1$
				return Parser.parse("ApplicationName"); //$NON-NLS-1$
			}
		}
		return expr;
	}
	
	private Expr convertPredicateExpression(IBw6MigrationContext migrationContext,ProcessReport groupReport, Object container, Expr expr, String activityOutputName, String activityOutputNs, String activityFaultName, Expr[] c, Expr[] nc, PredicateExpr predicateExpr, List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack){
		String predString = predicateExpr.toExactString();		
		List<String> predicates = parsePredicates(predString);
		if (predicates.size() <= 1) {
			Expr[]cpredicateExpr = predicateExpr.getChildren();		
			// The rebuilt node assumes exactly two children: the path and the predicate.
			Expr[]ncpredicateExpr = new  Expr[2];
			ncpredicateExpr[0] = makeStepExprNamespaceCompliant(migrationContext, container, cpredicateExpr[0], activityOutputName, activityFaultName, null,exprStack);
			ncpredicateExpr[1] = cpredicateExpr[1];		
			Expr npredicateExpr = Expr.create(205, ncpredicateExpr, null, expr.getWhitespace(), expr.getRepresentationClosure());		
			return convertExpr(migrationContext, groupReport,container, npredicateExpr, activityOutputName, activityOutputNs, activityFaultName, ncpredicateExpr, nc, paramNames,exprStack);
		} else {
			// The path is the text before the first '['. It is parsed again on its own, so it can
			// be namespace-qualified before the predicates are attached.
			int offset = predString.indexOf('[');
			String path = predString.substring(0, offset);
			Expr[] preds = new Expr[predicates.size() + 1];
			nc = new Expr[preds.length];
			preds[0] = Parser.parse(path);
			preds[0] = makeStepExprNamespaceCompliant(migrationContext, container, preds[0], activityOutputName, activityFaultName, null,exprStack);
			for (int i = 0; i < predicates.size(); i++) {
				preds[i+1] = Parser.parse(predicates.get(i));
			}
			Expr multiplePredicateExpr =  new MultiplePredicateExpr( preds, null, expr.getRepresentationClosure(), expr.getWhitespace());
			return convertExpr(migrationContext, groupReport,container, multiplePredicateExpr, activityOutputName, activityOutputNs, activityFaultName, preds, nc, paramNames,exprStack);
		}
	}
	
	/**
	 * Splits the text into its top-level bracket groups, with nested brackets kept inside the
	 * group. For example, a[b[1]][2] gives "b[1]" and "2". Text without brackets gives an empty
	 * list. Brackets inside string literals are counted like any other bracket.
	 */
	public static List<String> parsePredicates(String p) {
		List<String> result = new ArrayList<String>();
		int openBrackets = 0;
		int firstPos = -1;

		for (int i = 0; i < p.length(); i++) {
			if (p.charAt(i) == '[') {
				openBrackets++;
				if (firstPos < 0)
					firstPos = i + 1;
			} else if (p.charAt(i) == ']') {
				openBrackets--;
				if (openBrackets == 0) {
					result.add(p.substring(firstPos, i));
					firstPos = -1;
				}
			}
		}
		return result;
	}

	/**
	 * Rebuilds a node from its converted children. nc's length sets how many entries of c are
	 * converted, so c must be at least that long. A null child result keeps the original child.
	 * MultiplePredicateExpr is rebuilt through its own constructor to keep that class; every other
	 * node goes through Expr.create with the same type code and value.
	 */
	private Expr convertExpr(IBw6MigrationContext migrationContext,ProcessReport processReport, Object container, Expr expr, String activityOutputName, String activityOutputNs, String activityFaultName, Expr[] c, Expr[] nc, List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack){
		for(int i=0; i< nc.length; i++){
			Expr r = convertExpr(migrationContext, processReport,container, c[i], activityOutputName, activityOutputNs, activityFaultName, paramNames,exprStack);
			nc[i] = r;
		}			
		for(int i=0; i< nc.length; i++){
			if(nc[i] ==  null){
				nc[i] = c[i];
			}
		}
		if(expr instanceof MultiplePredicateExpr){
			return  new MultiplePredicateExpr( nc, null, expr.getRepresentationClosure(), expr.getWhitespace());
		}
		return Expr.create(expr.getExprTypeCode(), nc, expr.getExprValue(), expr.getWhitespace(), expr.getRepresentationClosure());			
	}	
	
	/**
	 * Runs a fixed series of function-name tests. The first one that matches builds a 6.x call and
	 * sends it back through the child-rebuilding overload with fresh arrays. concat is the
	 * exception: it only adjusts its arguments and then goes on to the other tests. A call that
	 * matches no test is rebuilt generically.
	 */
	private Expr convertFuncCallExpr(IBw6MigrationContext migrationContext,ProcessReport groupReport, Object container, Expr expr, String activityOutputName, String activityOutputNs, String activityFaultName, Expr[] c, Expr[] nc,List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack){
 	    FunctionCallExpr functionCallExpr = (FunctionCallExpr) expr;
	    String whitespace = functionCallExpr.getWhitespace();
        String representationClosure = functionCallExpr.getRepresentationClosure();
        String functionName = null;
        Expr[] funcExprs = functionCallExpr.getChildren();
        Expr[] nfuncExprs = functionCallExpr.getChildren();
        // Each location-path argument of concat is wrapped in a call node whose value is string,
        // built with the call's own type code. c and the argument arrays are refreshed from the
        // rebuilt call, so later steps see the wrapped arguments.
        if(isConcatFunction(functionCallExpr, container)){
        	for(int i=0;i< funcExprs.length;i++){ 
        		if(funcExprs[i] instanceof LocationPathExpr){
            		Expr exprLiteralStr = Expr.create(functionCallExpr.getExprTypeCode(), new Expr[]{funcExprs[i]}, "string", whitespace, representationClosure);		 //$NON-NLS-1$
            		funcExprs[i] = exprLiteralStr;
            	}           		
            }
        	functionCallExpr = (FunctionCallExpr) Expr.create(functionCallExpr.getExprTypeCode(), funcExprs, "concat", whitespace, representationClosure);		 //$NON-NLS-1$
         	c = functionCallExpr.getChildren();
        	funcExprs = functionCallExpr.getChildren();
        	nfuncExprs = functionCallExpr.getChildren();
        }
        // empty(x) becomes not(exists(x)), with both new calls built at type code 200.
        if(isEmptyFunction(functionCallExpr, container)){
			Expr existsFunc = Expr.create(200, nfuncExprs, "exists", whitespace, representationClosure); //$NON-NLS-1$
			Expr notExpr = Expr.create(200, new Expr[] {existsFunc}, "not", whitespace, representationClosure); //$NON-NLS-1$
            Expr[] fc = notExpr.getChildren();
    	 	Expr[] fnc = new Expr[fc.length];
    	 	return convertExpr(migrationContext, groupReport,container, notExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
        }
        if(isTibxRenderXmlFunc(functionCallExpr, container, groupReport)){
        	// With two or three arguments, an argument whose trimmed text is exactly 1 or 0
        	// becomes a zero-argument call named true or false. For example, render-xml($x, 1)
        	// becomes tib:render-xml($x, true()). Other argument counts keep their arguments as
        	// they are.
        	if((funcExprs != null) && ((funcExprs.length ==  2) || (funcExprs.length ==  3))){
        		nfuncExprs = new Expr[funcExprs.length];
        		nfuncExprs[0] = funcExprs[0];
        		for(int i=1;i<funcExprs.length;i++){
                    String boolString = funcExprs[i].getExprValue().trim();
                    if (boolString.equals("1") || boolString.equals("0")) { //$NON-NLS-1$ //$NON-NLS-2$
                           Boolean bool = boolString.equals("1"); //$NON-NLS-1$
                           Expr booleanFunction = Expr.create(200, new Expr[] {}, bool.toString(), whitespace, representationClosure);
                           nfuncExprs[i] = booleanFunction;
                    } else {
                        	nfuncExprs[i] = funcExprs[i];
                    }
        		}
        	}
     		Expr renderXmlfuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, TIBX_RENDER_XML_FUNCTION, whitespace, representationClosure);
            Expr[] fc = renderXmlfuncCallExpr.getChildren();
			Expr[] fnc = new Expr[fc.length];
			return convertExpr(migrationContext, groupReport,container, renderXmlfuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    }
	    if(XslMappingUtils.isTibxTokenizeFunc(functionCallExpr, container, groupReport)){
        	// With one argument, the regex \s+ is added as a string literal, so the input is split
        	// on whitespace. With two, a second argument whose text is exactly * or ? is escaped
        	// to \* or \?.
        	if((funcExprs != null) && (funcExprs.length == 1))
        	 {
        		Expr exprLiteralStr = Expr.create(220, new Expr[]{}, "\\s+", whitespace, representationClosure);  //$NON-NLS-1$
        		nfuncExprs = new Expr[2];
        		nfuncExprs[0] = funcExprs[0];
        		nfuncExprs[1] = exprLiteralStr;
        	}else if((funcExprs != null) && (funcExprs.length == 2)){
        		String pattern = funcExprs[1].toString();
        		if(((pattern != null) && pattern.equals("*")) || (pattern.equals("?"))){ //$NON-NLS-1$ //$NON-NLS-2$
        			Expr exprLiteralStr = Expr.create(220, new Expr[]{}, new StringBuilder().append("\\").append(pattern).toString(), whitespace, representationClosure); //$NON-NLS-1$
        			nfuncExprs = new Expr[2];
            		nfuncExprs[0] = funcExprs[0];
            		nfuncExprs[1] = exprLiteralStr;
        		}
        	}
        	Expr tokenizefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, TIBX_TOKENIZE_XPATH_FUNCTION, whitespace, representationClosure);
            Expr[] fc = tokenizefuncCallExpr.getChildren();
			Expr[] fnc = new Expr[fc.length];
			return convertExpr(migrationContext, groupReport,container, tokenizefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    }
	    // The 5.x call takes the picture first and the value second; the 6.x call takes the value
	    // first. The picture string is converted when the converter returns a value, and kept as
	    // written otherwise. Only the first two arguments are carried over.
	    if((functionName = isTibxFormatDateTimeFunc(functionCallExpr, container, groupReport)) != null){
	    	String pictureString = pictureStringConverter.convert(funcExprs[0].getExprValue());
	    	nfuncExprs = new Expr[2];
	       	nfuncExprs[0] = funcExprs[1];
	       	if(pictureString != null) {
	       		Expr pictureStringExpr = Expr.create(220, new Expr[]{}, pictureString, whitespace, representationClosure);
	       		nfuncExprs[1] = pictureStringExpr;
	       	} else {
	       		nfuncExprs[1] = funcExprs[0];
	       	}
        	Expr formatDateTimefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, functionName, whitespace, representationClosure);
            Expr[] fc = formatDateTimefuncCallExpr.getChildren();
			Expr[] fnc = new Expr[fc.length];
			return convertExpr(migrationContext, groupReport,container, formatDateTimefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    }
	    if(isTibxEvaluateFunc(functionCallExpr, container, groupReport)){
	    	if(funcExprs != null){
	    		// One argument is only renamed. Two arguments are swapped as well. Any other count
	    		// keeps the 5.x function and is rebuilt generically.
	    		if(funcExprs.length == 1){
		     		Expr evaluatefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, BW6_TIBX_EVALUATE_XPATH_FUNCTION , whitespace, representationClosure);
		            Expr[] fc = evaluatefuncCallExpr.getChildren();
		            Expr[] fnc = new Expr[c.length];
					return convertExpr(migrationContext, groupReport,container, evaluatefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    		}else if(funcExprs.length == 2){
		 			nfuncExprs = new Expr[2];
		        	nfuncExprs[0] = funcExprs[1];
		        	nfuncExprs[1] = funcExprs[0];
		 			Expr evaluatefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, BW6_TIBX_EVALUATE_XPATH_FUNCTION, whitespace, representationClosure);
		            Expr[] fc = evaluatefuncCallExpr.getChildren();
		            Expr[] fnc = new Expr[c.length];
					return convertExpr(migrationContext, groupReport,container, evaluatefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    		}
	 		}
	    	return convertExpr(migrationContext, groupReport,container, functionCallExpr, activityOutputName, activityOutputNs, activityFaultName, c, nc,paramNames,exprStack);
	    }
        if(XslMappingUtils.isTibxTokenizeAllowEmptyFunc(functionCallExpr, container, groupReport)){
        	if((funcExprs != null) && (funcExprs.length == 1))
        	 {
        		Expr exprLiteralStr = Expr.create(220, new Expr[]{}, "\\s+", whitespace, representationClosure);  //$NON-NLS-1$
        		nfuncExprs = new Expr[2];
        		nfuncExprs[0] = funcExprs[0];
        		nfuncExprs[1] = exprLiteralStr;
        	}
        	Expr tokenizefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, TIBX_TOKENIZE_XPATH_FUNCTION, whitespace, representationClosure);
            Expr[] fc = tokenizefuncCallExpr.getChildren();
			Expr[] fnc = new Expr[fc.length];
			return convertExpr(migrationContext, groupReport,container, tokenizefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    }
        if(isTibxCreateDateTimeTimeZoneFunc(functionCallExpr, container, groupReport)){
        	// The six leading arguments keep their positions, a numeric literal 0 is inserted at
        	// position 6, and the last two arguments move to positions 7 and 8. Any count other
        	// than eight keeps the 5.x call and is rebuilt generically.
        	if((funcExprs != null) && (funcExprs.length == 8))
        	 {
        		Expr exprMilliseconds = Expr.create(221, new Expr[]{}, "0", whitespace, representationClosure);  //$NON-NLS-1$
        		nfuncExprs = new Expr[9];
        		nfuncExprs[0] = funcExprs[0];
        		nfuncExprs[1] = funcExprs[1];
        		nfuncExprs[2] = funcExprs[2];
        		nfuncExprs[3] = funcExprs[3];
        		nfuncExprs[4] = funcExprs[4];
        		nfuncExprs[5] = funcExprs[5];
        		nfuncExprs[6] = exprMilliseconds;
        		nfuncExprs[7] = funcExprs[6];
        		nfuncExprs[8] = funcExprs[7];
        	}else{
        		return convertExpr(migrationContext, groupReport,container, functionCallExpr, activityOutputName, activityOutputNs, activityFaultName, c, nc,paramNames,exprStack);
        	}
        	Expr createDateTimeTimeZoneExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, BW6_TIBX_CREATE_DATE_TIME_TIMEZONE_XPATH_FUNCTION, whitespace, representationClosure);
            Expr[] fc = createDateTimeTimeZoneExpr.getChildren();
			Expr[] fnc = new Expr[fc.length];
			return convertExpr(migrationContext, groupReport,container, createDateTimeTimeZoneExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	    }
        // The 5.x argument list is discarded and replaced by the single property-name string
        // literal. The activity-name conversion below works the same way with its own constant.
        if(isBWGetCurrentProcessNameFunc(functionCallExpr, container, groupReport)){
        	 Expr ModulePropertyConstExpr = Expr.create(220, new Expr[]{}, BW6_GET_CURRENT_PROCESS_NAME_CONST, whitespace, representationClosure);
        	 nfuncExprs = new Expr[1];  		
			 nfuncExprs[0] = ModulePropertyConstExpr;
          	 Expr getCurrentProcessNamefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, BW6_GET_CURRENT_PROCESS_NAME_XPATH_FUNCTION, whitespace, representationClosure);
             Expr[] fc = getCurrentProcessNamefuncCallExpr.getChildren();
 			 Expr[] fnc = new Expr[fc.length];
 			 return convertExpr(migrationContext, groupReport,container, getCurrentProcessNamefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);	
        }
        if(isBWGetCurrentActivityNameFunc(functionCallExpr, container, groupReport)){
       	 	Expr ModulePropertyConstExpr = Expr.create(220, new Expr[]{}, BW6_GET_CURRENT_ACTIVITY_NAME_CONST, whitespace, representationClosure);
       	 	nfuncExprs = new Expr[1];  		
			nfuncExprs[0] = ModulePropertyConstExpr;
		  	Expr getCurrentActivityNamefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, BW6_GET_CURRENT_ACTIVITY_NAME_XPATH_FUNCTION, whitespace, representationClosure);
		    Expr[] fc = getCurrentActivityNamefuncCallExpr.getChildren();
	 		Expr[] fnc = new Expr[fc.length];
	 		return convertExpr(migrationContext, groupReport,container, getCurrentActivityNamefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);	
       }
       if(isBWGetHostNameFunc(functionCallExpr, container, groupReport)){
    	 	Expr getHostNamefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, BW6_GET_HOST_NAME_XPATH_FUNCTION, whitespace, representationClosure);
            Expr[] fc = getHostNamefuncCallExpr.getChildren();
 			Expr[] fnc = new Expr[fc.length];
 			return convertExpr(migrationContext, groupReport,container, getHostNamefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);	
       }
	   if((functionName = isTibxGetFromDateTimeFunc(functionCallExpr, container, groupReport)) != null){
    		// Drops the leading "get-". For example, get-month-from-dateTime becomes
    		// month-from-dateTime, emitted without a prefix and with the same arguments.
    		functionName = functionName.substring(4);
        	Expr getFromDateTimefuncCallExpr = Expr.create(functionCallExpr.getExprTypeCode(), nfuncExprs, functionName, whitespace, representationClosure);
            Expr[] fc = getFromDateTimefuncCallExpr.getChildren();
			Expr[] fnc = new Expr[fc.length];
			return convertExpr(migrationContext, groupReport,container, getFromDateTimefuncCallExpr, activityOutputName, activityOutputNs, activityFaultName, fc, fnc,paramNames,exprStack);
	   }
	   return convertExpr(migrationContext, groupReport,container, functionCallExpr, activityOutputName, activityOutputNs, activityFaultName, c, nc,paramNames,exprStack);
	}
    
    /**
     * Compares the raw value of the call, so a prefixed concat is not matched. The same holds for
     * isEmptyFunction and isDocumentFunction below.
     */
    private boolean isConcatFunction(FunctionCallExpr functionCallExpr, Object container){
		String exprValue = functionCallExpr.getExprValue();
		if(exprValue.equals("concat")){ //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
    private boolean isEmptyFunction(FunctionCallExpr functionCallExpr, Object container){
		String exprValue = functionCallExpr.getExprValue();
		if(exprValue.equals("empty")){ //$NON-NLS-1$
			return true;
		}
		return false;
	}
    
    private boolean isDocumentFunction(FunctionCallExpr functionCallExpr, Object container){
		String exprValue = functionCallExpr.getExprValue();
		if(exprValue.equals(BW5_DOCUMENT_XPATH_FUNCTION)){ 
			return true;
		}
		return false;
	}
    
    /**
     * Returns the matched local name, or null. The call must be prefixed, and the prefix must
     * resolve to the custom-function namespace through the container or the process report. A
     * prefix that cannot be resolved gives null rather than an exception.
     */
    private String isTibxGetFromDateTimeFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport) {
    	String result = null;

        if (!XslMappingUtils.isPrefixedFunction(functionCallExpr)) {
            return result;
        }

        try {
            String prefix = XslMappingUtils.getFunctionPrefix(functionCallExpr);

            String functionName = XslMappingUtils.getPrefixedFunctionName(functionCallExpr);

            String namespaceURI = XslMappingUtils.getNamespaceUriForFunctionPrefix(prefix, container,groupReport);
            if ((namespaceURI != null) && namespaceURI.equals(TIB_CUSTOM_FUNCTION_NAMESPACE) && (functionName != null)  && (functionName.equals(TIBX_GET_YEAR_FROM_DATE_XPATH_FUNCTION)||
            	 																	functionName.equals(TIBX_GET_YEAR_FROM_DATE_TIME_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_MONTH_FROM_DATE_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_MONTH_FROM_DATE_TIME_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_DAY_FROM_DATE_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_DAY_FROM_DATE_TIME_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_HOURS_FROM_TIME_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_HOURS_FROM_DATE_TIME_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_MINUTES_FROM_TIME_XPATH_FUNCTION)||
                 																	functionName.equals(TIBX_GET_MINUTES_FROM_DATE_TIME_XPATH_FUNCTION)||
             																		functionName.equals(TIBX_GET_SECONDS_FROM_TIME_XPATH_FUNCTION)||
             																		functionName.equals(TIBX_GET_SECONDS_FROM_DATE_TIME_XPATH_FUNCTION)||
             																		functionName.equals(TIBX_GET_TIMEZONE_FROM_DATE_XPATH_FUNCTION)||
             																		functionName.equals(TIBX_GET_TIMEZONE_FROM_TIME_XPATH_FUNCTION)||
             																		functionName.equals(TIBX_GET_TIMEZONE_FROM_DATE_TIME_XPATH_FUNCTION))) {
            	result = functionName;
            }
        } catch (PrefixNotFoundException e) {
            result = null;
        }

        return result;
    }

    /**
     * Same contract as isTibxGetFromDateTimeFunc. It returns the unprefixed local name of a
     * matched format function, which the caller reuses as the 6.x function name.
     */
    private String isTibxFormatDateTimeFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport) {
    	String result = null;

        if (!XslMappingUtils.isPrefixedFunction(functionCallExpr)) {
            return result;
        }

        try {
            String prefix = XslMappingUtils.getFunctionPrefix(functionCallExpr);

            String functionName = XslMappingUtils.getPrefixedFunctionName(functionCallExpr);

            String namespaceURI = XslMappingUtils.getNamespaceUriForFunctionPrefix(prefix, container,groupReport);
            if ((namespaceURI != null) && namespaceURI.equals(TIB_CUSTOM_FUNCTION_NAMESPACE) && (functionName != null)  && (functionName.equals(TIBX_FORMAT_DATE_TIME_XPATH_FUNCTION)||
            																	functionName.equals(TIBX_FORMAT_DATE_XPATH_FUNCTION)||
            																	functionName.equals(TIBX_FORMAT_TIME_XPATH_FUNCTION)|| 
            																	functionName.equals(TIBX_PARSE_DATE_TIME_XPATH_FUNCTION)||
            																	functionName.equals(TIBX_PARSE_DATE_XPATH_FUNCTION)||
            																	functionName.equals(TIBX_PARSE_TIME_XPATH_FUNCTION) )) {
            	result = functionName;
            }
        } catch (PrefixNotFoundException e) {
            result = null;
        }

        return result;
    }
    
    /**
     * Each of these wrappers asks XslMappingUtils whether the call is the named function under the
     * given namespace, with its prefix resolved through the container and the process report.
     */
    private boolean isTibxRenderXmlFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport){
    	return XslMappingUtils.isGivenPrefixedFunction(TIB_CUSTOM_FUNCTION_NAMESPACE, RENDER_XML_FUNCTION , functionCallExpr, container, groupReport);
    }
     
    private boolean isTibxCreateDateTimeTimeZoneFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport){
    	return XslMappingUtils.isGivenPrefixedFunction(TIB_CUSTOM_FUNCTION_NAMESPACE, TIBX_CREATE_DATE_TIME_TIMEZONE_XPATH_FUNCTION , functionCallExpr, container, groupReport);
    }
    
    private boolean isTibxEvaluateFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport){
    	return XslMappingUtils.isGivenPrefixedFunction(TIB_CUSTOM_FUNCTION_NAMESPACE, BW5_TIBX_EVALUATE_XPATH_FUNCTION, functionCallExpr, container, groupReport);
    }
     
    private boolean isBWGetCurrentProcessNameFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport){
    	return XslMappingUtils.isGivenPrefixedFunction(BW_CUSTOM_FUNCTION_NAMESPACE, BW5_GET_CURRENT_PROCESS_NAME_XPATH_FUNCTION , functionCallExpr, container, groupReport);
    }
    
    private boolean isBWGetHostNameFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport){
    	return XslMappingUtils.isGivenPrefixedFunction(BW_CUSTOM_FUNCTION_NAMESPACE, BW5_GET_HOST_NAME_XPATH_FUNCTION , functionCallExpr, container, groupReport);
    }
    
    private boolean isBWGetCurrentActivityNameFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport){
    	return XslMappingUtils.isGivenPrefixedFunction(BW_CUSTOM_FUNCTION_NAMESPACE, BW5_GET_CURRENT_ACTIVITY_NAME_XPATH_FUNCTION , functionCallExpr, container, groupReport);
    }
    
    /**
     * Adjusts the right operand of a two-operand equality to the type of the left operand's leaf
     * element. Bare true and false become boolean function calls when the left operand is boolean.
     * true() and false() become string literals when it is a string. Numbers become numeric or
     * string forms to match. Other operand counts are rebuilt generically.
     */
    private Expr convertEqualsExpr(IBw6MigrationContext migrationContext,
			ProcessReport groupReport, Object container, Expr expr,
			String activityOutputName, String activityOutputNs,
			String activityFaultName, Expr[] c, Expr[] nc,
			List<String> paramNames,List<Map<Expr,XSDElementDeclaration>> exprStack) {
		EqualsExpr equalsExpr = (EqualsExpr) expr;
		if (c.length == 2) {
			String whitespace = equalsExpr.getWhitespace();
			String representationClosure = equalsExpr.getRepresentationClosure();
			Expr[] equalsExprs = equalsExpr.getChildren();
			Expr[] nfuncExprs = equalsExpr.getChildren();
			if(equalsExprs != null){
				String literalStrExprValue = c[1].getExprValue();
				if(literalStrExprValue != null){	
					// Bare true or false. The call form is used when the leaf type is an
					// xs:boolean or a boolean in the ae2xsd namespace, or when the left operand is
					// a global variable declared boolean (case-insensitive). Otherwise both
					// operands are kept.
					if(literalStrExprValue.equals("true") || literalStrExprValue.equals("false")){ //$NON-NLS-1$ //$NON-NLS-2$
						XSDTypeDefinition typeDef = getXSDTypeDefinition(migrationContext, activityOutputName, activityFaultName, expr, equalsExprs);
			    		if(typeDef != null && typeDef instanceof XSDSimpleTypeDefinition) {
			    			if((XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(typeDef.getTargetNamespace()) || (typeDef.getTargetNamespace().contains("http://www.tibco.com/xmlns/ae2xsd/2002/05"))) && "boolean".equals((typeDef.getName()))){ //$NON-NLS-1$ //$NON-NLS-2$
			    	 			Expr trueFunc = Expr.create(200, new Expr[]{}, literalStrExprValue, whitespace, representationClosure);
			    	 			nfuncExprs = new Expr[2];
						   		nfuncExprs[0] = equalsExprs[0];
						   		nfuncExprs[1] = trueFunc;			    				
			    			}			    		
			    		}else if((c[0] instanceof LocationPathExpr) && MigrationUtils.isGvarRefExpr(c[0])){
			    			String globalVarName = MigrationUtils.buildBW5xGlobalVariableName(c[0]);
			    		  	IBw5GlobalVariable var = migrationContext.getGlobalVariables().getGlobalVariable(globalVarName);
				    		if(var != null){
				    			String type = var.getType();
				    			if(type.equalsIgnoreCase(XPATH_BOOLEAN_FUNCTION)){
				    				Expr exprLiteralStr = Expr.create(200, new Expr[]{}, literalStrExprValue, whitespace, representationClosure);
				    	 			nfuncExprs = new Expr[2];
							   		nfuncExprs[0] = equalsExprs[0];
							   		nfuncExprs[1] = exprLiteralStr;	
				    			}else{
			    		  			nfuncExprs = new Expr[2];
			    	 				nfuncExprs[0] = equalsExprs[0];
			    	 				nfuncExprs[1] = equalsExprs[1];
				    			}
				    		}else{
				    			nfuncExprs = new Expr[2];
			    	 			nfuncExprs[0] = equalsExprs[0];
			    	 			nfuncExprs[1] = equalsExprs[1];
				    		}	    			
			    		}else{
	   		   			nfuncExprs = new Expr[2];
	   		   			nfuncExprs[0] = equalsExprs[0];
	   		   			nfuncExprs[1] = equalsExprs[1];
			    		}
					}else if(literalStrExprValue.equals("true()")){ //$NON-NLS-1$
						XSDTypeDefinition typeDef = getXSDTypeDefinition(migrationContext, activityOutputName, activityFaultName, expr, equalsExprs);
			    		if(typeDef != null && typeDef instanceof XSDSimpleTypeDefinition) {
			    			if((XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(typeDef.getTargetNamespace()) || (typeDef.getTargetNamespace().contains("http://www.tibco.com/xmlns/ae2xsd/2002/05"))) && "string".equals((typeDef.getName()))){ //$NON-NLS-1$ //$NON-NLS-2$
				    	   		Expr exprLiteralStr = Expr.create(220, new Expr[]{}, "\"true\"", whitespace, representationClosure);  //$NON-NLS-1$
				    	 		nfuncExprs = new Expr[2];
							    nfuncExprs[0] = equalsExprs[0];
							    nfuncExprs[1] = exprLiteralStr;	
			    			}			    		
			    		}else{
			    			nfuncExprs = new Expr[2];
			    	 		nfuncExprs[0] = equalsExprs[0];
			    	 		nfuncExprs[1] = equalsExprs[1];	
			    		}
					}else if(literalStrExprValue.equals("false()")){ //$NON-NLS-1$
						XSDTypeDefinition typeDef = getXSDTypeDefinition(migrationContext, activityOutputName, activityFaultName, expr, equalsExprs);
			    		if(typeDef != null && typeDef instanceof XSDSimpleTypeDefinition) {
			    			if((XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(typeDef.getTargetNamespace()) || (typeDef.getTargetNamespace().contains("http://www.tibco.com/xmlns/ae2xsd/2002/05"))) && "string".equals((typeDef.getName()))){ //$NON-NLS-1$ //$NON-NLS-2$
				    	   		Expr exprLiteralStr = Expr.create(220, new Expr[]{}, "\"false\"", whitespace, representationClosure);  //$NON-NLS-1$
				    	 		nfuncExprs = new Expr[2];
							    nfuncExprs[0] = equalsExprs[0];
							    nfuncExprs[1] = exprLiteralStr;	
			    			}			    		
			    		}else{
			    			nfuncExprs = new Expr[2];
			    	 		nfuncExprs[0] = equalsExprs[0];
			    	 		nfuncExprs[1] = equalsExprs[1];	
			    		}
					}else{
						// Quotes are stripped before the numeric test, so both 5 and "5" count as
						// numbers here.
						literalStrExprValue = literalStrExprValue.replace("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
						if(isInt(literalStrExprValue)){
							if(equalsExprs[0] instanceof LocationPathExpr){
								XSDTypeDefinition typeDef = getXSDTypeDefinition(migrationContext, activityOutputName, activityFaultName, expr, equalsExprs);
					    		if(typeDef != null && typeDef instanceof XSDSimpleTypeDefinition) {
					    			// An anonymous simple type has no name, so its root type is
					    			// used to find the built-in type name.
					    			if(typeDef.getName() == null){
					    				typeDef = typeDef.getRootType();
					    			}
					    			if(typeDef != null && typeDef instanceof XSDSimpleTypeDefinition && (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(typeDef.getTargetNamespace()) || (typeDef.getTargetNamespace().contains("http://www.tibco.com/xmlns/ae2xsd/2002/05")))){	 //$NON-NLS-1$
				    					// For a string leaf, a quoted number stays a string
				    					// literal, and an unquoted one becomes xsd:string(n),
				    					// built at type code 221. Any other built-in simple type
				    					// receives the bare number. For example, an xs:int leaf
				    					// compared with "5" gets 5.
				    					if("string".equals(typeDef.getName())){			    						 //$NON-NLS-1$
				    						boolean literal = false;
				    						if(c[1].toString().startsWith("\"") && c[1].toString().endsWith("\"")){   //$NON-NLS-1$ //$NON-NLS-2$
				    							literal = true;
				    						}
				    						Expr exprLiteralStr = Expr.create(literal ? 220 : 221, new Expr[]{}, literal ? literalStrExprValue :  new StringBuilder().append("xsd:string(").append(literalStrExprValue).append(")").toString(), whitespace, representationClosure);  //$NON-NLS-1$ //$NON-NLS-2$
				    	 					nfuncExprs = new Expr[2];
				    						nfuncExprs[0] = equalsExprs[0];
				    						nfuncExprs[1] = exprLiteralStr;
				    					}else{			    						
				    	 	    	   			Expr numExpr = Expr.create(221, new Expr[]{}, literalStrExprValue, whitespace, representationClosure);		    	 		
				    	 	    	   			nfuncExprs = new Expr[2];
				    	 	    	   			nfuncExprs[0] = equalsExprs[0];
				    	 	    	   			nfuncExprs[1] = numExpr;	
				    	 	    	   		}
					    			}
					    	   	}else{
					    	   		nfuncExprs = new Expr[2];
					   	 			nfuncExprs[0] = equalsExprs[0];
					   	 			nfuncExprs[1] = equalsExprs[1];							    		 		
					    	   	}
							}else{
					   	  		nfuncExprs = new Expr[2];
					   	  		nfuncExprs[0] = equalsExprs[0];
					   	  		nfuncExprs[1] = equalsExprs[1];
					   	  	}
						}else{
							nfuncExprs = new Expr[2];
					   	  	nfuncExprs[0] = equalsExprs[0];
					   	  	nfuncExprs[1] = equalsExprs[1];
					 	}
	                }
				}
			 }
			if(nfuncExprs == null){
		   		nfuncExprs = new Expr[2];
		   		nfuncExprs[0] = equalsExprs[0];
		   		nfuncExprs[1] = equalsExprs[1];
		   	}
			Expr mEqualsExprExpr = Expr.create(equalsExpr.getExprTypeCode(),
					nfuncExprs, TIBX_TOKENIZE_XPATH_FUNCTION, whitespace,
					representationClosure);
			Expr[] fc = mEqualsExprExpr.getChildren();
			Expr[] fnc = new Expr[c.length];
			return convertExpr(migrationContext, groupReport, container,
					mEqualsExprExpr, activityOutputName, activityOutputNs,
					activityFaultName, fc, fnc, paramNames,exprStack);
	    }
		return convertExpr(migrationContext, groupReport, container, equalsExpr,
				activityOutputName, activityOutputNs, activityFaultName, c, nc,
				paramNames,exprStack);
	}
    
    /**
     * Finds the schema type of the leaf element named by the left operand. The output and fault
     * names are derived again from the expression rather than taken from the arguments. The leaf's
     * namespace comes from its 5.x prefix through the 5.x process namespace mapper, and the
     * pipeline data for the output is searched for that element. It returns null when anything
     * along the way is missing.
     */
    private XSDTypeDefinition getXSDTypeDefinition(IBw6MigrationContext migrationContext, String activityOutputName, String activityFaultName, Expr expr,Expr[] equalsExprs) {
    	IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();       
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
		activityOutputName = Bw6MigratorUtils.extractActivityOutputName(migrationContext,expr);
		if(activityFaultName == null){
			activityFaultName = Bw6MigratorUtils.extractActivityFaultName(migrationContext,expr,activityOutputName);
		}else{
			String nActivityFaultName = Bw6MigratorUtils.extractActivityFaultName(migrationContext,expr,activityOutputName);
			if((nActivityFaultName != null) && (!nActivityFaultName.equals(activityFaultName))){
				activityFaultName = nActivityFaultName;
			}
		}
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if (processPipeLineData != null) {
			IProcessPipeLineData data = null;
			if(activityFaultName != null){
				 data = processPipeLineData.get(activityFaultName);
			}else{
				 data = processPipeLineData.get(activityOutputName);
			}
			if (data != null) {
				EObject activityOutput = data.getData();
				if (activityOutput != null) {
					String leafElementName = Bw6MigratorUtils.extractLeafElementName(migrationContext, equalsExprs[0]);
					if (leafElementName != null) {
						if (leafElementName.indexOf(":") != -1) { //$NON-NLS-1$
							leafElementName = leafElementName.substring(leafElementName.indexOf(":") + 1); //$NON-NLS-1$
						}
					}
					String leafElementNs = null;
					XSDElementDeclaration leafElemDecl = null;
					String leafElementNsPrefix = Bw6MigratorUtils.extractLeafElementNsPrefix(migrationContext, equalsExprs[0]);
					ProcessReport processReport = migrationContext.get5xProcessReport();
					NamespaceImporter namespaceImporter = processReport.getProcessModel().getNamespaceMapper();
					if (leafElementNsPrefix != null) {
						try {
							leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
						} catch (PrefixNotFoundException e) {
							leafElementNs = null;
						}
					}
					XSDSchema schema = null;
					// For message data, each part's schema is searched for a global declaration of
					// the leaf. A declaration without a type is looked up again through
					// XslMappingUtils. The first type found is returned, and null if no part
					// yields one.
					if ((activityOutput instanceof Message)) {
						Message message = (Message) activityOutput;
						Map parts = message.getParts();
						Set partNames = parts.keySet();
						Iterator iter = partNames.iterator();
						while (iter.hasNext()) {
							String partName = (String) iter.next();
							Part part = (Part) parts.get(partName);
							XSDElementDeclaration pElemDecl = part.getElementDeclaration();
							XSDTypeDefinition typeDef = part.getTypeDefinition();
							if(pElemDecl != null){
								typeDef = pElemDecl.getTypeDefinition();
							}
							if(typeDef != null){
								schema = typeDef.getSchema();
								if(schema != null){
									leafElemDecl = schema.resolveElementDeclaration(leafElementNs, leafElementName);
									if(leafElemDecl != null){
										XSDTypeDefinition etypeDef = leafElemDecl.getType();
										if(etypeDef != null){
											return etypeDef;
										}else{
											leafElemDecl = XslMappingUtils.findElementDeclaration(migrationContext, schema, ExpandedName.makeName(leafElementNs, leafElementName), new HashSet());
											if(leafElemDecl != null){
												XSDElementDeclaration cleafElemDecl = XslMappingUtils.findElementDeclaration(migrationContext, ExpandedName.makeName(leafElementNs, leafElementName), leafElemDecl, new HashSet());
												if(cleafElemDecl != null){
													return cleafElemDecl.getTypeDefinition();
												}else{
													return leafElemDecl.getType();	
												}
											}
										}						
									}
								}
							}
						}
						return null;
					} else if ((activityOutput instanceof XSDElementDeclaration)) {
						XSDElementDeclaration pElemDecl = (XSDElementDeclaration) activityOutput;
						String data5xNs = data.get5xDataTargetNamespace();
						// If the leaf is in the 5.x namespace of the data, the 6.x target
						// namespace of the declaration is searched instead, so a renamed namespace
						// still finds the element.
						if ((data5xNs != null) && data5xNs.equals(leafElementNs)){
							leafElementNs = pElemDecl.getTargetNamespace();
						}
						leafElemDecl = XslMappingUtils.findElementDeclaration(migrationContext, pElemDecl, ExpandedName.makeName(leafElementNs, leafElementName), new HashSet());
						if (leafElemDecl != null) {
							return leafElemDecl.getType();
						}
					}
				}
			}
		}
		return null;
	}
    
    /**
     * Handles SOAP event-source messages. A step that names a part is kept. A step that ends with
     * the message's local name becomes $var/part for a document-style message with one part, and
     * the bare variable for one with several parts. RPC style in that case keeps the expression.
     * Any other step goes to the single-part rewrite.
     */
    private Expr convertSoapBasedWSDLMessageBasedExpr(Object container, Expr expr, Message message, Expr locExpr, Expr stepExpr, Boolean isSOAP_RPC) {
 		QName msgQName = message.getQName();		
		Map parts = message.getParts();
		String stepExprStr = stepExpr.toExactString();
		Part part = (Part) parts.get(stepExprStr);
		if(part != null){
			return expr;
		}
		if(msgQName != null && stepExprStr.endsWith(msgQName.getLocalPart())){
			if(!isSOAP_RPC){
				Expr varRefExpr = Expr.create(locExpr.getExprTypeCode(),  locExpr.getChildren(), locExpr.getExprValue(), locExpr.getWhitespace(),locExpr.getRepresentationClosure()); 
				if(parts.size() == 1){
					Set keys = parts.keySet();
					for (Iterator kiter = keys.iterator(); kiter.hasNext();) {
						String partName = (String) kiter.next();
						Expr partNmStepExpr = createStepExpr(partName, locExpr.getWhitespace(), locExpr.getRepresentationClosure());
						Expr[] locExprs = new Expr[2];
						locExprs[0] = varRefExpr;
						locExprs[1] = partNmStepExpr;
						Expr msgPartExpr = Expr.create(203, locExprs, null,  locExpr.getWhitespace(), locExpr.getRepresentationClosure());
						return msgPartExpr;
					}
	 			}else{
					return Expr.create(locExpr.getExprTypeCode(),  locExpr.getChildren(), locExpr.getExprValue(), locExpr.getWhitespace(),locExpr.getRepresentationClosure()); 
			    }		
			}			
		}else{
			Expr cExpr = convertWSDLMessageBasedExprWithSinglePart(container, message, locExpr, stepExpr, isSOAP_RPC, parts);
			if(cExpr != null){
				return cExpr;
			}
		}							  
		return expr;		
	}
	 
	/**
	 * A step that names a part is kept. A step ending with the message's local name, where the
	 * message has no namespace, reduces to the bare variable. Otherwise a message with at least
	 * one part goes through the single-part rewrite, which can return null and leave the
	 * expression unchanged.
	 */
	private Expr convertWSDLMessageBasedExpr(Object container,Expr expr,Message message,Expr locExpr,Expr stepExpr,Boolean isSOAP_RPC) {
 		QName msgQName = message.getQName();		
		Map parts = message.getParts();
		String stepExprStr = stepExpr.toExactString();
		Part part = (Part) parts.get(stepExprStr);
		if(part != null){
			return expr;
		}
		if(msgQName != null && stepExprStr.endsWith(msgQName.getLocalPart())){
			if(msgQName.getNamespaceURI() == null || XMLConstants.NULL_NS_URI.equals(msgQName.getNamespaceURI())){
				return Expr.create(locExpr.getExprTypeCode(),  locExpr.getChildren(), locExpr.getExprValue(), locExpr.getWhitespace(), locExpr.getRepresentationClosure());			 			
			}		
		}
		if(parts.size() >= 1){
			Expr cExpr = convertWSDLMessageBasedExprWithSinglePart(container, message, locExpr, stepExpr, isSOAP_RPC, parts);
			if(cExpr != null){
				return cExpr;
			}
		}							  
		return expr;		
	}
	
	/**
	 * Only the first key in the map's iteration order is examined, because both branches return.
	 * An empty map gives null. For named parts, RPC style gives the bare variable and document
	 * style gives $var/part.
	 */
	private Expr convertWSDLMessageBasedExprWithSinglePart(Object container, Message message, Expr locExpr, Expr stepExpr, Boolean isSOAP_RPC, Map parts) {
		Set keys = parts.keySet();
		for (Iterator kiter = keys.iterator(); kiter.hasNext();) {
			String partName = (String) kiter.next();
			if(!partName.equals("Input-Msg-Part") && !partName.equals("Output-Msg-Part")){ //$NON-NLS-1$ //$NON-NLS-2$
				Part part = (Part) parts.get(partName);
				String whitespace = locExpr.getWhitespace();
				String representationClosure = locExpr.getRepresentationClosure();
				Expr varRefExpr = Expr.create(locExpr.getExprTypeCode(),  locExpr.getChildren(), locExpr.getExprValue(), whitespace, representationClosure); 
				if(isSOAP_RPC){
					return varRefExpr;
				}else{
					Expr partNmStepExpr = createStepExpr(part.getName(), whitespace, representationClosure);
					Expr[] locExprs = new Expr[2];
					locExprs[0] = varRefExpr;
					locExprs[1] = partNmStepExpr;
					Expr msgPartExpr = Expr.create(203, locExprs, null, whitespace, representationClosure);
					return msgPartExpr;
				}				
			}else{
				Part part = (Part) parts.get(partName);
				String whitespace = locExpr.getWhitespace();
				String representationClosure = locExpr.getRepresentationClosure();
				Expr varRefExpr = Expr.create(locExpr.getExprTypeCode(),  locExpr.getChildren(), locExpr.getExprValue(), whitespace, representationClosure); 
				QName msgQNm = message.getQName();
				String targetNamespace = msgQNm.getNamespaceURI();
				Expr partNmStepExpr = createStepExpr(part.getName(), whitespace, representationClosure);
				Expr[] locExprs = new Expr[2];
				locExprs[0] = varRefExpr;
				locExprs[1] = partNmStepExpr;
				Expr msgPartExpr = Expr.create(203, locExprs, null, whitespace, representationClosure);
				XSDElementDeclaration elemDecl = part.getElementDeclaration();
				if(elemDecl != null){
					targetNamespace = elemDecl.getTargetNamespace();
				}else{
					QName elemQName = part.getElementName();
					if(elemQName != null){
						targetNamespace = elemQName.getNamespaceURI();
					}
				}
				String prefix = message.getEnclosingDefinition().getPrefix(targetNamespace);
				prefix = addPrefixToContainer(container, prefix, targetNamespace);
				String nameTestExprNm = stepExpr.toExactString();
				if((prefix != null) && !prefix.equals("")){ //$NON-NLS-1$
					// A part element named bogusroot puts that root in front of the step, so the
					// step text becomes prefix:bogusroot/Order. Steps that already carry a prefix
					// are not prefixed again.
					if((elemDecl != null) && elemDecl.getName().equals("bogusroot")){ //$NON-NLS-1$
						nameTestExprNm = new StringBuilder().append(prefix).append(":").append("bogusroot").append("/").append(nameTestExprNm).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}else if(nameTestExprNm.indexOf(":") == -1){ //$NON-NLS-1$
						nameTestExprNm = new StringBuilder().append(prefix).append(":").append(nameTestExprNm).toString(); //$NON-NLS-1$
					}
				}					
				Expr msgPartStepExpr = createStepExpr(nameTestExprNm, whitespace, representationClosure);
				Expr[] msgLocExprs = new Expr[2];
				msgLocExprs[0] = msgPartExpr;
				msgLocExprs[1] = msgPartStepExpr;
				Expr paramExpr = Expr.create(203, msgLocExprs, null, whitespace, representationClosure);
				return paramExpr;
			}																							    	 			    		 	    
		}
		return null;
	}
	
	/**
	 * Only a single-part message whose part has one of the two generic names becomes $var/part.
	 * Every other message returns the variable reference as it is.
	 */
	private Expr convertWSDLMessageBasedExpr(Object container, Expr expr,Message message, Expr varExpr){
		message.getQName();
		Map parts = message.getParts();
		if(parts.size() == 1){
			Set keys = parts.keySet();
			for (Iterator kiter = keys.iterator(); kiter.hasNext();) {
				String partName = (String) kiter.next();
				if(partName.equals("Input-Msg-Part") || partName.equals("Output-Msg-Part")){ //$NON-NLS-1$ //$NON-NLS-2$
					Part part = (Part) parts.get(partName);
					String whitespace = varExpr.getWhitespace();
					String representationClosure = varExpr.getRepresentationClosure();
					Expr varRefExpr = Expr.create(varExpr.getExprTypeCode(),  varExpr.getChildren(), varExpr.getExprValue(), whitespace, representationClosure);
	                message.getQName();
	                Expr partNmStepExpr = createStepExpr(part.getName(), whitespace, representationClosure );
					Expr[] locExprs = new Expr[2];
					locExprs[0] = varRefExpr;
					locExprs[1] = partNmStepExpr;
					Expr msgPartExpr = Expr.create(203, locExprs, null, whitespace, representationClosure); 
					return msgPartExpr;
				}								
			}
		}
		return varExpr;
	}
	
	/**
	 * Builds a step node, type 202, with two leaf children of types 53 and 100. The name is stored
	 * both as the step's value and as the second leaf's value.
	 */
	private Expr createStepExpr(String name,String whitespace,String representationClosure){
		Expr childAxis = Expr.create(53, new Expr[]{}, "", whitespace, representationClosure); //$NON-NLS-1$
		Expr nameTest = Expr.create(100, new Expr[]{}, name, whitespace, representationClosure);
		Expr[] sexpr = new Expr[2];
		sexpr[0] = childAxis;
		sexpr[1] = nameTest;
		Expr stepExpr = Expr.create(202, sexpr, name, whitespace, representationClosure);
		return stepExpr;
	}
	
	/**
	 * Gives a prefixed name test a prefix that is bound in the 6.x container. The 5.x prefix is
	 * reused when it maps to a suitable namespace there. Otherwise prefix plus bw6 is bound to the
	 * namespace the code selects, and the result is chosen-prefix:local-name. Unprefixed name
	 * tests are returned unchanged.
	 */
	private Expr makeNameTestExprNamespaceComplaint(IBw6MigrationContext migrationContext, Object container,NameTestExpr nameTestExpr, String activityOutputName, String activityOutputNs){
		String exprValue = nameTestExpr.getExprValue();
		int cIdx = exprValue.indexOf(":"); //$NON-NLS-1$
		String localName;
		String prefix = null;
		 if(cIdx != -1){
			prefix = exprValue.substring(0, cIdx);
			localName = exprValue.substring(cIdx + 1);
			String bw6Prefix = null;
			ProcessReport processReport = migrationContext.get5xProcessReport();
			ProcessModel processModel = processReport.getProcessModel();
			NamespaceImporter pnamespaceImporter = processModel.getNamespaceMapper();
			String nsIn5xProcess = null;
			// The URI the prefix had in the 5.x process. It stays null when the 5.x process does
			// not bind the prefix.
			try {
		    nsIn5xProcess = pnamespaceImporter.getNamespaceURIForPrefix(prefix);      
			} catch (PrefixNotFoundException e) {            
			}
			if(container instanceof StylesheetBinding){
				StylesheetBinding stylesheetBinding = (StylesheetBinding) container;        
				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
				PassDataPipeLine passDataPipeLine = new PassDataPipeLine();		
				try {
				    String namespaceURI = namespaceImporter.getNamespaceURIForPrefix(prefix);
                    // In a stylesheet, a prefix bound to a namespace that is not a 5.x activity
                    // namespace is kept when the 5.x process agrees with the binding or lacks it.
                    // A prefix bound to a 5.x activity namespace is kept only when the local name
                    // is a type in the schema of the data entry found by the lookup.
                    if((namespaceURI != null) && !namespaceURI.equals("")){ //$NON-NLS-1$
                        if(!isBW5xActivityNamespaceURI(migrationContext, namespaceURI, passDataPipeLine)){
                            if((nsIn5xProcess == null) || namespaceURI.equals(nsIn5xProcess)){
                                    bw6Prefix = prefix;
                            }
                        }else{
                            if(nameIsTypeInSchema(localName, passDataPipeLine.getIdata())){
                                bw6Prefix = prefix;
                            }
                        }
				    }else{
                        bw6Prefix = prefix;
                        namespaceImporter.getOrAddPrefixForNamespaceURI(nsIn5xProcess,prefix);
				    }
				} catch (PrefixNotFoundException e) {
				  	// The prefix is unknown to the stylesheet. The element is resolved in the
				  	// output schema to find its 6.x namespace, and the prefix, or one the importer
				  	// picks, is bound to that namespace.
				  	String ns = lookupBW6NamespaceURI(migrationContext, activityOutputName, localName, nsIn5xProcess);
				  	if(ns != null){
				  		bw6Prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(ns, prefix);
				  	}
				} finally{
					// Runs on every path out of the try. When no prefix was settled, prefix plus
					// bw6 is bound to the activity output namespace.
					if((bw6Prefix == null) || bw6Prefix.equals("")){ //$NON-NLS-1$
						bw6Prefix = new StringBuilder().append(prefix).append(BW6_NS_SUFFIX).toString();					
					    bw6Prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(activityOutputNs,bw6Prefix);	 
					}
				}									
			}else if(container instanceof org.eclipse.bpel.model.Process){
				org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) container;
				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
				Definition definition = null;
				EList<Definition> definitions = bxTypes.getDefinitions();
				if(definitions != null && definitions.size() > 0 ){
					definition = definitions.get(0);
				}
				INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);					
				String namespaceURI = nsMap.get(prefix);
				try {
					// For a BPEL process, the 5.x URI is used when the process map does not bind
					// the prefix. The prefix is kept only when that URI is not a 5.x activity
					// namespace and matches the 5.x binding.
					if(namespaceURI == null || namespaceURI.equals("")){ //$NON-NLS-1$
						namespaceURI = nsIn5xProcess;
					}
					if(!isBW5xActivityNamespaceURI(migrationContext, namespaceURI, null)){
						if((namespaceURI != null) && namespaceURI.equals(nsIn5xProcess)){
							bw6Prefix = prefix;
						}
					}
				} finally{
					if((bw6Prefix == null) || bw6Prefix.equals("")){ //$NON-NLS-1$
						bw6Prefix = new StringBuilder().append(prefix).append(BW6_NS_SUFFIX).toString();					
						// The new bw6 prefix is bound to the 5.x namespace when that namespace is
						// not an activity namespace. For an activity namespace it is bound to the
						// output namespace, or to the target namespace of a matching schema
						// element, and the bound prefix is also added to the first types
						// definition.
						if(nsIn5xProcess != null){
							if(!isBW5xActivityNamespaceURI(migrationContext, nsIn5xProcess, null)){
								nsMap.put(bw6Prefix, nsIn5xProcess);	
								if(definition != null){
									definition.addNamespace(bw6Prefix, nsIn5xProcess);
								}
							}else{
								if(activityOutputNs != null){
									XSDSchemaContent contentResult = null;
									bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
									if (bxTypes != null) {									
										XSDSchema inlineSchema = BWProcessHelper.INSTANCE.getInlineSchema(bxTypes,activityOutputNs);
										boolean isElementInSchema = false;
										if (inlineSchema != null) {
											isElementInSchema = elementInSchema(inlineSchema,localName);
										}
										EList<XSDSchema> schemas = bxTypes.getSchemas();
										if (isElementInSchema) {
											nsMap.put(bw6Prefix, activityOutputNs);
										} else {
											contentResult = findElementInSchemas(schemas, localName, nsIn5xProcess);
										}
									    if(contentResult == null){
										      nsMap.put(bw6Prefix, activityOutputNs);
									    }else{
									    	String elementTargetNameSpace = getElementTargetNamespace(contentResult);
									      	if(elementTargetNameSpace != null){
										      Set<String> prefixSet = nsMap.keySet();
										      // An existing prefix already bound to the element's
										      // target namespace (case-insensitive) replaces the
										      // bw6 prefix, so no second prefix for the same
										      // namespace is introduced.
										      for (String prefixKey : prefixSet) {
										    	  if((nsMap.get(prefixKey)).equalsIgnoreCase(elementTargetNameSpace)){
										    		  bw6Prefix = prefixKey;
										    		  break;
										    	  }
										      }
										      nsMap.put(bw6Prefix, elementTargetNameSpace);
									      }
									    }
								    }
									if(definition != null){
										definition.addNamespace(bw6Prefix, activityOutputNs);
									}
								}
							}							
						}else{
							// With no 5.x binding, the bw6 prefix goes to the output namespace, or
							// to the process-bound URI when no output namespace is known.
							String outputNs = activityOutputNs;
							if((outputNs == null) && (namespaceURI != null)){
								outputNs = namespaceURI;
							}							
							nsMap.put(bw6Prefix, outputNs);	
							if(definition != null){
								definition.addNamespace(bw6Prefix, outputNs);
							}
						}
					}else{
						// The kept prefix is bound again to the 5.x namespace, and the same
						// binding is added to the first types definition when one exists.
						nsMap.put(bw6Prefix, nsIn5xProcess);
						if(definition != null){
							definition.addNamespace(bw6Prefix, nsIn5xProcess);
						}
					}
				}
			}
			if((bw6Prefix == null) && (cIdx != -1)){
				bw6Prefix = prefix;
			}
			String bw6ExprValue = new StringBuilder().append(bw6Prefix).append(":").append(localName).toString(); //$NON-NLS-1$
			Expr expr = Expr.create(nameTestExpr.getExprTypeCode(), nameTestExpr.getChildren(), bw6ExprValue, nameTestExpr.getWhitespace(), nameTestExpr.getRepresentationClosure());
			return expr;
	    }
		 return nameTestExpr;
	}
	
	/**
	 * True only when the data holds an element declaration whose schema defines a type with
	 * exactly this name. Null data gives false.
	 */
	private boolean nameIsTypeInSchema(String localName, IProcessPipeLineData data){
		if(data == null){
			return false;
		}
		if((data.getData() != null) && (data.getData() instanceof XSDElementDeclaration)) {
			XSDElementDeclaration xsdElemDecl =  (XSDElementDeclaration)data.getData();
			XSDSchema xsdSchema = xsdElemDecl.getSchema();
			List<XSDTypeDefinition> xsdTypes = xsdSchema.getTypeDefinitions();
			if(xsdTypes != null){
				for(XSDTypeDefinition xsdType : xsdTypes){
					if(localName.equals(xsdType.getName())){
						return true;
					}
				}
			}
		}		
		return false;
	}
	
	/**
	 * Uses the output name as both the outer and the inner pipeline key. It resolves the element
	 * by its 5.x namespace and local name in the schema of that output's element, and returns the
	 * resolved target namespace, or null.
	 */
	private String lookupBW6NamespaceURI(IBw6MigrationContext migrationContext,String activityOutputName, String elementLocalName, String elementNs){
  		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();       
  		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();     
  		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
  		if(processPipeLineData != null){
  			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
  			if(data != null){
  				EObject pipeLineData = data.getData();
  				if((pipeLineData instanceof XSDElementDeclaration)){
  					XSDElementDeclaration elemDecl = (XSDElementDeclaration)pipeLineData;
  					XSDSchema schema = elemDecl.getSchema();
  					if(schema != null){
  						XSDElementDeclaration resolvedElemDecl = schema.resolveElementDeclaration(elementNs, elementLocalName);
  						if(resolvedElemDecl != null){
  							String resolveElementNs = resolvedElemDecl.getTargetNamespace();
  	  						if(resolveElementNs != null){
  	  							return resolveElementNs;
  	  						}
  						}  						
  					}		
  				}
  			}
  		}
  		return null;
  	}
	
	/*
	 * Determines whether namespaceURI is the 5.x target namespace of any
	 * non-error pipeline data; the last data looked at is passed back.
	 */
	private boolean isBW5xActivityNamespaceURI(IBw6MigrationContext migrationContext, String namespaceURI, PassDataPipeLine passDataPipeLine){
		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();       
  		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();       						
  		Set<String> processPipeLineDataNms = processPipeLineDataMap.keySet();
  		for (Iterator<String> iter = processPipeLineDataNms.iterator(); iter.hasNext();) {
  			String processPipeLineDataNm = iter.next();
			if(!processPipeLineDataNm.startsWith(BW_ERROR_LINK)){
				Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(processPipeLineDataNm);
			    Set<String> dataNames = processPipeLineData.keySet();
				for (Iterator<String> diter = dataNames.iterator(); diter.hasNext();) {
					String dataName = diter.next();
					IProcessPipeLineData data = processPipeLineData.get(dataName);
					String bw5xDataTargetNamespace = data.get5xDataTargetNamespace();
					// Set before the namespace test, so on a true return the holder has the
					// matching entry, which nameIsTypeInSchema then inspects. On a false return it
					// has the last entry scanned.
					if(passDataPipeLine != null){
						passDataPipeLine.setIdata(data);
					}
					if(bw5xDataTargetNamespace != null && !bw5xDataTargetNamespace.equals("")){  //$NON-NLS-1$
						if(bw5xDataTargetNamespace.equals(namespaceURI)){
    			    	    return true;
    			    	}    			    	   
				    }
			    }
		    }
	    }
		return false;
	}
	
	/**
	 * Overload with no namespace URI. Child declarations are then searched by local name only.
	 */
	private Expr makeStepExprNamespaceCompliant(IBw6MigrationContext migrationContext, Object container, Expr expr, String activityOutputName, String activityFaultName, Expr varExpr, List<Map<Expr,XSDElementDeclaration>> exprStack){
		return makeStepExprNamespaceCompliant(migrationContext, container, expr, activityOutputName, null, activityFaultName, varExpr, exprStack);
	}
	
	/**
	 * Qualifies an unprefixed step against the schema of the activity output, or of the fault or
	 * BPEL variable element. Message outputs are matched part by part. Element outputs are
	 * resolved relative to the previous step's declaration on the stack, and the declaration found
	 * is recorded for the next step. Depending on elementFormDefault, the step becomes prefixed,
	 * is stripped to its local name, or stays as it is.
	 */
	private Expr makeStepExprNamespaceCompliant(IBw6MigrationContext migrationContext, Object container, Expr expr, String activityOutputName,String OutputNsURI, String activityFaultName, Expr varExpr, List<Map<Expr,XSDElementDeclaration>> exprStack){
		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();       
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData(); 
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if(processPipeLineData != null){
			// The fault name, when non-empty, is the inner lookup key. Otherwise the output name
			// is used.
			String lookupStr = activityOutputName;
			if(activityFaultName != null && !activityFaultName.equals("")){ //$NON-NLS-1$
				lookupStr = activityFaultName;
			}
			XSDElementDeclaration varXsdElement = null;
			if(varExpr != null){
				Variable errorVar = MigrationUtils.getVariable(migrationContext, varExpr.getExprValue());
				if(errorVar != null){
					varXsdElement = errorVar.getXSDElement();
				}
			}
			IProcessPipeLineData data = processPipeLineData.get(lookupStr);
			if(data != null){
				EObject activityOutput = data.getData(); 	
				// Used only when neither the output data nor the variable is an element
				// declaration. A step equal to a part name is parsed again as that bare name. A
				// step naming a qualified child of a part element, or the part element itself, is
				// prefixed with that element's namespace.
				if(!(activityOutput instanceof XSDElementDeclaration) && varXsdElement == null){
					if((activityOutput instanceof Message)){
						Message message = (Message) activityOutput;
						Map parts = message.getParts();
						Set partNames = parts.keySet();
						for (Iterator iter = partNames.iterator(); iter.hasNext();) {
							String partName = (String) iter.next();
							Part part = (Part) parts.get(partName);
							if((partName != null) && partName.equals(expr.toString())){
								return Parser.parse(partName);
							}
							XSDElementDeclaration elemDecl = part.getElementDeclaration();
		 					if (elemDecl != null){
		 						XSDElementDeclaration decl = XslMappingUtils.findElementDeclaration(migrationContext, elemDecl, ExpandedName.makeName(expr.toString()), new HashSet());
		 						if(decl != null){
		 							XSDElementDeclaration resolvedElemDecl = decl.getResolvedElementDeclaration();
			 						if(resolvedElemDecl == null){
			 							resolvedElemDecl = decl;
			 						}
		 							if(Bw6MigratorUtils.isElementFormDefaultQualified(resolvedElemDecl, expr.toString())){
				 						String activityOutputNs = elemDecl.getTargetNamespace();
				 						if(activityOutputNs != null){								
		 									return makeStepExprNamespaceComplaint(migrationContext, container, (StepExpr) expr, activityOutputName, activityOutputNs, null);
		 								}
		 		    				}
		 						}		 						
		 					}else{
		 						QName elemQName = part.getElementName();
		 						if(elemQName != null){
		 							String elemName = elemQName.getLocalPart();
		 							String activityOutputNs = elemQName.getNamespaceURI();	
  								if(elemName != null && elemName.equals(expr.toString())){
                                        if(activityOutputNs != null){                                          
  										return makeStepExprNamespaceComplaint(migrationContext, container, (StepExpr) expr, activityOutputName, activityOutputNs, null);
  									}
  		 						}else if((activityOutputNs != null) && activityOutputNs.startsWith("http://ns.tibco.com/bw/palette/dataformat") && elemName.equals("Rows") && "root".equals(expr.toString())){//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
  		 							return makeStepExprNamespaceComplaint(migrationContext, container, (StepExpr) expr, activityOutputName, activityOutputNs, null);
  		 						}
		 					}						
		 				}	
		 			}
					}
					return expr;
				}else{ 
					XSDElementDeclaration elemDecl = null;
					if(varXsdElement != null){
						elemDecl = varXsdElement;
					}else{
						elemDecl = (XSDElementDeclaration)activityOutput;
					}
					String prefix = null;
					String localName = expr.toString();
					String exprValue = expr.toString();
					int cIdx = exprValue.indexOf(":"); //$NON-NLS-1$
					if(cIdx != -1){
						localName =  exprValue.substring(cIdx + 1);
					    prefix = exprValue.substring(0, cIdx);
					}
					// A step nested under an earlier step is searched inside that step's
					// declaration. The first step, or a step whose predecessor resolved nothing,
					// is searched in the root declaration.
					XSDElementDeclaration containingElement = getPreviousStepType(migrationContext,exprStack);
					if(containingElement == null){
						containingElement = elemDecl;
					}
					XSDElementDeclaration relemDecl = null;
					if(OutputNsURI != null){
						relemDecl = XslMappingUtils.findElementDeclaration(migrationContext, containingElement, ExpandedName.makeName(OutputNsURI,localName), new HashSet());
					}else{
						relemDecl  = XslMappingUtils.findElementDeclaration(migrationContext, containingElement, ExpandedName.makeName(localName), new HashSet());
					}										
					if(relemDecl != null){
						// A declaration found without an owning schema is resolved again through
						// the schema for its namespace. The namespace falls back to the root
						// declaration's schema namespace, then to the root declaration's own
						// namespace.
						if(relemDecl.getSchema() == null){
							String targetNamespace = relemDecl.getTargetNamespace();
							if(targetNamespace == null){
								if(elemDecl.getSchema() != null){
									targetNamespace = elemDecl.getSchema().getTargetNamespace();
								}else{
									targetNamespace = elemDecl.getTargetNamespace();
								}
							}
							relemDecl = MigrationUtils.resolveElementLookingUpSchema(migrationContext, relemDecl, targetNamespace);
						}
						attachTypeToStep(migrationContext,exprStack,relemDecl);	
					}					
					if(Bw6MigratorUtils.isElementFormDefaultQualified(relemDecl, expr.toString())){
						String activityOutputNs = null;
						ProcessReport processReport = migrationContext.get5xProcessReport();
						ProcessModel processModel = processReport.getProcessModel();
						NamespaceImporter pnamespaceImporter = processModel.getNamespaceMapper();
						try {
							// The 5.x prefix's namespace is preferred, except for error outputs
							// whose name contains _error_. There, or when the prefix is unknown,
							// the declaration's target namespace is used.
							if(activityOutputName == null || !activityOutputName.contains("_error_")){ //$NON-NLS-1$
								activityOutputNs = pnamespaceImporter.getNamespaceURIForPrefix(prefix);  
							}  					           
				        } catch (PrefixNotFoundException e) {            
				        }	 						
					    if(activityOutputNs == null){
					    	activityOutputNs = relemDecl.getTargetNamespace();
					    }
						if(activityOutputNs != null){
							return makeStepExprNamespaceComplaint(migrationContext, container, Parser.parse(localName), activityOutputName, activityOutputNs, prefix);
						}else if((relemDecl != null) && !relemDecl.isGlobal()){
	 		    			return Parser.parse(localName);
	 		    		}
	 		    	}else{ 
						// An unqualified local declaration loses its 5.x prefix. For example,
						// ns:Name becomes Name. A global or unresolved one keeps the step as
						// written.
						if((relemDecl != null) && !relemDecl.isGlobal()){
	 		    			return Parser.parse(localName);
	 		    		}
	 		    	}						
		 		}
			}
		}
		return expr;
	}
	
	/**
	 * With more than one stack entry, the answer depends on whether the root of the conversion is
	 * a StepExpr. With one entry or none, it depends on expr itself. An exception while reading
	 * the root entry gives false.
	 */
	private boolean isFirstExprStepExpr(IBw6MigrationContext migrationContext, Expr expr, List<Map<Expr,XSDElementDeclaration>> exprStack) {
		if((exprStack != null) && (exprStack.size() > 1)){
			try {
				Map<Expr,XSDElementDeclaration> map = exprStack.get(0);
				Expr firstExpr = map.keySet().iterator().next();
		    	if((firstExpr != null) && (firstExpr instanceof StepExpr)){
		    		return true;
		    	}else{
		    		return false;
		    	}
			} catch (Exception e) {
				return false;
			}
		}else if(expr instanceof StepExpr){
			return true;
		}
		return false;
	}

	/**
	 * Needs more than two entries. It reads the second-newest entry and steps back one more when
	 * that entry is not a StepExpr, so an intervening predicate or path node is skipped. For
	 * example, with [path, step A, name test] it returns the declaration recorded for step A,
	 * which can be null.
	 */
	private XSDElementDeclaration getPreviousStepType(IBw6MigrationContext migrationContext, List<Map<Expr,XSDElementDeclaration>> exprStack) {
		if((exprStack != null) && (exprStack.size() > 2)){
			try {
				int previousStepIndex = exprStack.size() - 2;
				Map<Expr,XSDElementDeclaration> map = exprStack.get(previousStepIndex);
				Expr expr = map.keySet().iterator().next();
		    	if((expr != null) && !(expr instanceof StepExpr)){
		    		--previousStepIndex;
		    		if(previousStepIndex >= 0){
			    		map = exprStack.get(previousStepIndex);
		    		}
		    	}
		    	Map.Entry<Expr,XSDElementDeclaration> entry = map.entrySet().iterator().next();
		    	return entry.getValue();
			} catch (Exception e) {
				e.printStackTrace();	
			}
		}
		return null;
	}

	/**
	 * Each stack entry is a one-key map. This replaces the declaration recorded for the newest
	 * entry, but only once the stack holds more than the root entry. Failures are printed and
	 * ignored.
	 */
	private void attachTypeToStep(IBw6MigrationContext migrationContext,
			List<Map<Expr, XSDElementDeclaration>> exprStack,XSDElementDeclaration relemDecl) {
		if((exprStack != null) && (exprStack.size() > 1)){
			try {
				Map<Expr,XSDElementDeclaration> map = exprStack.get(exprStack.size() - 1);
				map.replace(map.keySet().stream().findFirst().get(), relemDecl);
			} catch (Exception e) {
				e.printStackTrace();	
			}
		}		
	}
	
	/**
	 * Prefixes an unprefixed step with a prefix for activityOutputNs and returns a new step.
	 * Already-prefixed text is returned as it is. In a stylesheet, the importer supplies or
	 * creates the prefix. In a BPEL process, any prefix already bound to the namespace is reused;
	 * failing that a new binding is added, and an origPrefix taken is replaced with a unique
	 * variant.
	 */
	private Expr makeStepExprNamespaceComplaint(IBw6MigrationContext migrationContext, Object container, Expr expr, String activityOutputName, String activityOutputNs, String origPrefix){			
		String exprValue = expr.toString();
		int cIdx = exprValue.indexOf(":"); //$NON-NLS-1$
		if(cIdx == -1){
			String prefix = ""; //$NON-NLS-1$
			String localName = exprValue;
			String bw6ExprValue = localName;
			if(container instanceof StylesheetBinding){
				StylesheetBinding stylesheetBinding = (StylesheetBinding) container;        
				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
				prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(activityOutputNs);
				if((prefix != null) && !prefix.equalsIgnoreCase("")){ //$NON-NLS-1$					
					bw6ExprValue = new StringBuilder().append(prefix).append(":").append(localName).toString(); //$NON-NLS-1$
		    	}  	      
			}else if(container instanceof org.eclipse.bpel.model.Process){
				ProcessReport processReport = migrationContext.get5xProcessReport();
				ProcessModel processModel = processReport.getProcessModel();
				NamespaceImporter pnamespaceImporter = processModel.getNamespaceMapper();
				String nsIn5xProcess = null;
				try {
					nsIn5xProcess = pnamespaceImporter.getNamespaceURIForPrefix(origPrefix);      
				} catch (PrefixNotFoundException e) {            
				}									
				// origPrefix is used only when the 5.x process binds it. Otherwise the prefix
				// stays empty and, unless a new one is generated below, the namespace is bound to
				// the empty prefix and the step stays unprefixed.
				if((origPrefix != null) && (nsIn5xProcess != null)){
					prefix = origPrefix;
				}
				org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) container;
				boolean containsPrefix = false;
				INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
				Set<String> prefixes = nsMap.keySet();
				Iterator<String> piter = prefixes.iterator();
			    String currentPrefix = null;
				while(piter.hasNext()){
					currentPrefix = piter.next();
					String ns = nsMap.get(currentPrefix);
					if((ns != null) && (ns.equals(activityOutputNs))){
						containsPrefix = true;
						bw6ExprValue = new StringBuilder().append(currentPrefix).append(":").append(localName).toString(); //$NON-NLS-1$
						break;
					}
				}
				if(!containsPrefix){
					if(origPrefix != null){
						if(nsMap.get(origPrefix) != null){
							prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, origPrefix);
						}
					}else{
						prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "pfx"); //$NON-NLS-1$
					}   							
					nsMap.put(prefix, activityOutputNs);
					if((prefix != null) && !prefix.equals("")){ //$NON-NLS-1$
						bw6ExprValue = new StringBuilder().append(prefix).append(":").append(localName).toString(); //$NON-NLS-1$
					}
				}
			}  
			Expr nexpr = createStepExpr(bw6ExprValue, expr.getWhitespace(), expr.getRepresentationClosure());
			return nexpr;
		}
		return expr;
	}	
	
	/**
	 * Returns the prefix actually bound. A stylesheet importer may return one different from the
	 * preferred prefix. In a BPEL process, a prefix that is already bound, even to the same URI,
	 * is swapped for a unique variant before the binding is added.
	 */
	private String addPrefixToContainer(Object container, String prefix, String namespaceURI){
		if(container instanceof StylesheetBinding){
			StylesheetBinding stylesheetBinding = (StylesheetBinding) container;        
			NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
			prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(namespaceURI, prefix);	
		}else if(container instanceof org.eclipse.bpel.model.Process){
			org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) container;
			INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
			String processNsPrefix = nsMap.get(prefix);
			if(processNsPrefix != null){
				prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, prefix);
			} 
			if ((prefix != null) && (namespaceURI != null)) {
				nsMap.put(prefix, namespaceURI);
			}
		}
		return prefix;
	}

	/**
	 * Out-parameter holder used by isBW5xActivityNamespaceURI to hand back the pipeline entry it
	 * examined.
	 */
	class PassDataPipeLine {
		IProcessPipeLineData idata;

		public IProcessPipeLineData getIdata() {
			return idata;
		}

		public void setIdata(IProcessPipeLineData idata) {
			this.idata = idata;
		}
	}
	
	/**
	 * Full-string match against INT_PATTERN, so decimals such as 2.5 count as well as whole
	 * numbers.
	 */
	public static boolean isInt(String s)
	{
	    return INT_PATTERN.matcher(s).matches();
	}

	/**
	 * True when a top-level element declaration or complex type of the schema has this name,
	 * compared case-insensitively.
	 */
	public boolean elementInSchema(XSDSchema inlineSchema, String elementName){
		EList<XSDSchemaContent> schemaContents = inlineSchema.getContents();
		boolean isElementInSchema = false;
		for (XSDSchemaContent content : schemaContents) {
			if (content instanceof XSDElementDeclaration) {
				if (((XSDElementDeclaration) content).getName().equalsIgnoreCase(elementName)) {
					isElementInSchema = true;
					break;
				}
			} else if (content instanceof XSDComplexTypeDefinition) {
				if (((XSDComplexTypeDefinition) content).getName().equalsIgnoreCase(elementName)) {
					isElementInSchema = true;
					break;
				}
			}
		}
		return isElementInSchema;	
	}
	
	/**
	 * Searches only schemas whose target namespace equals nsIn5xProcess, case-insensitively, so
	 * the argument must not be null. The first match within each schema is kept. A match in a
	 * later schema replaces one from an earlier schema, while a later schema with no match leaves
	 * the earlier one in place.
	 */
	public XSDSchemaContent findElementInSchemas(EList<XSDSchema> schemas, String localName,String nsIn5xProcess){
		XSDSchemaContent contentResult = null;
		for (XSDSchema schema : schemas) {
			if(nsIn5xProcess.equalsIgnoreCase(schema.getTargetNamespace()))
			{
				EList<XSDSchemaContent> schemaContents1 = schema.getContents();
				for (XSDSchemaContent content : schemaContents1) {
					if(content instanceof XSDElementDeclaration){
						if(((XSDElementDeclaration)content).getName().equalsIgnoreCase(localName)){
							contentResult = content;
							break;
						}
					}else if(content instanceof XSDComplexTypeDefinition){
						if(((XSDComplexTypeDefinition)content).getName().equalsIgnoreCase(localName)){
							contentResult = content;
							break;
						}
					}
				}
			}
		}
		return contentResult;
	}
	
	/**
	 * Returns the target namespace of an element declaration or complex type, and null for any
	 * other schema content.
	 */
	public String getElementTargetNamespace(XSDSchemaContent content) {
		if (content instanceof XSDElementDeclaration) {
			return ((XSDElementDeclaration) content).getTargetNamespace();
		} else if (content instanceof XSDComplexTypeDefinition) {
			return ((XSDComplexTypeDefinition) content).getTargetNamespace();
		}
		return null;
	}

}
