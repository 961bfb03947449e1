package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.BW6CoercionInfo;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.IBw5xServiceEventSourceConfig;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.ActivityUtils;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IEndActivityConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStyleSheetReOrderer;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IThrowActivityConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.plexus.util.ExceptionUtils;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Links;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder
{

	private org.eclipse.bpel.model.Process process;
	private PortType processPortType;
    private Operation processOperation;
	
	/**
	 * When both a port type and an operation are known, the End activity is converted against
	 * them. Otherwise it is converted within the flow.
	 */
	private Activity convertEndActivity(
			 IBw6MigrationContext context,
			 ProcessReport groupReport,
			 ActivityReport activityReport,
			 Flow flow) {
		final IEndActivityConverter converter = new EndActivityConverter();
		if( processPortType != null && processOperation != null ){
			return  converter.convert(context, groupReport,
					activityReport, processPortType, processOperation);
		}else{
			return  converter.convert(context, groupReport,
					activityReport, flow);
		}
	}
	
	private Activity convertThrowActivity( IBw6MigrationContext context,
			 ProcessReport processReport,
			 ActivityReport activityReport){
		final IThrowActivityConverter converter = new ThrowActivityConverter();
		return converter.convert(context, processReport, activityReport);
				
	}


	/**
	 * Entry point for one BW5 transition. A SOAP request-reply source (send-receive or event
	 * source) or a SOAP send-receive target goes through the context-aware path; anything else
	 * gets a single direct link. Exceptions are logged and swallowed, so one failed transition
	 * does not stop the rest of the flow.
	 */
	private void addLinksToFlow(IBw6MigrationContext context, ProcessReport groupReport,
					Scope scope, Flow flow, TransitionDefinition transDef,String endActivityName)
	{

		String fromActNm = transDef.getFromActivity();
	
		String toActNm = transDef.getToActivity();
		

		boolean isSrcActSOAPRequestReply = false;
		boolean isTargetActSOAPRequestReply= false;
		try{
			
			ActivityReport fromActReport = groupReport.getActivity(fromActNm);
			if( fromActReport != null ){
				// The source test accepts both SOAP send-receive and SOAP event source, while the
				// target test accepts only send-receive.
				isSrcActSOAPRequestReply = "ae.activities.SOAPSendReceiveUI".equals(fromActReport.getActivityDefinition().getResourceType()) || 
			"ae.activities.SOAPEventSourceUI".equals(fromActReport.getActivityDefinition().getResourceType());
			}
			ActivityReport  toActReport = groupReport.getActivity(toActNm);
			if( toActReport != null ){
				isTargetActSOAPRequestReply  = "ae.activities.SOAPSendReceiveUI".equals(toActReport.getActivityDefinition().getResourceType()) ; 
			}
			if ( !isSrcActSOAPRequestReply && !isTargetActSOAPRequestReply ){
				addLinksToFlow(context, groupReport, scope, flow, transDef,fromActNm,toActNm,endActivityName);
			}else{
				// A false result means an end was not found or a context hop could not be linked.
				// The transition then gets a plain direct link between its own two activities
				// instead.
				if (! addLinksWithContextToFlow(context, groupReport, scope, flow, transDef,fromActNm,toActNm,endActivityName)){
					addLinksToFlow(context, groupReport, scope, flow, transDef,fromActNm,toActNm,endActivityName);
				}
			}
		}
		catch (final Exception e)
		{
		
			e.printStackTrace();
			context.getLogger().error(new StringBuilder().append("Exception migrating link ").append(fromActNm).append(" to ").append(toActNm).toString());
			context.getLogger().error(new StringBuilder().append("The Exception stack is ").append(ExceptionUtils.getStackTrace(e)).toString());

		}
		
	}

	/**
	 * Chains the transition through header-context activities, for example Receive -> GetContext
	 * -> SetContext -> target. Every hop reuses the same transDef, so each hop gets the same
	 * condition. True is returned once the final hop has been attempted, whatever that hop's
	 * result.
	 */
	private boolean  addLinksWithContextToFlow(IBw6MigrationContext context, ProcessReport groupReport,
		Scope scope, Flow flow, TransitionDefinition transDef, String fromActNm, String toActNm,String endActivityName)
{

	boolean success= false;
	String bw6FromActName = fromActNm;
	if (fromActNm.equals("start"))
	{
		
		final Activity groupStartAct = BWProcessHelper.INSTANCE.getGroupStartActivity(flow);
		if (groupStartAct != null)
		{
			bw6FromActName = groupStartAct.getName();
		}
		else
		{
			// Unlike the plain overload, scope is used here without a null check.
			bw6FromActName = new StringBuilder().append(scope.getName()).append(fromActNm).toString();
		}
		
	}
	Activity sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6FromActName));
	if (sourceActivity == null)
	{
		// Account for unmangled activity name lookup
		sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6FromActName);
		if (sourceActivity == null) {
			return success;
		}
	}
	final ActivityReport fromActReport = groupReport.getActivity(fromActNm);
	if (fromActReport == null && sourceActivity == null)
		return success;

	String bw6ToActName = toActNm;


	if (toActNm.equals("end"))
	{
		final Activity groupEndAct = BWProcessHelper.INSTANCE.getGroupEndActivity(flow);
		if (groupEndAct != null)
		{
			bw6ToActName = groupEndAct.getName();
		}
		else
		{
            bw6ToActName = toActNm;
		}
	}else if (toActNm.equals("End") ){
		if (endActivityName != null) {
			bw6ToActName = endActivityName;
		}
	}
	Activity targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6ToActName));
	if (targetActivity == null)
	{
		targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6ToActName);
		if (targetActivity == null)  {
			return success;
		}
	}

	// The event-source map is keyed by the resolved BW6 name of the source. After each hop, the
	// last context activity becomes the source for the next link.
	if (sourceActivity instanceof Receive && 
			context.getProcessMigrationContext().getSoapEventSourceActivityContextMap().containsKey(bw6FromActName) ){
		
		IBw5xServiceEventSourceConfig soapEvtSrcConfig = context.getProcessMigrationContext().getSoapEventSourceActivityContextMap().get(bw6FromActName);
		
		if (soapEvtSrcConfig.isHasInputHeaders() &&  soapEvtSrcConfig.getGetContextExtActivity() != null){

			String getGetContextActivityName =  soapEvtSrcConfig.getGetContextExtActivity().getName();
			
		
			// This hop's result is not checked, unlike the Invoke hops below. The chain continues
			// from GetContext either way.
			addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,getGetContextActivityName,endActivityName);

			fromActNm = getGetContextActivityName;
			
			bw6FromActName = getGetContextActivityName;
			
			if (soapEvtSrcConfig.isHasOutputHeaders() && soapEvtSrcConfig.getSetContextExtActivity() != null){
				String  getSetContextActivityName = soapEvtSrcConfig.getSetContextExtActivity().getName();
				addLinksToFlow(context, groupReport, scope, 
						flow, transDef, getGetContextActivityName, getSetContextActivityName  ,endActivityName);
				fromActNm = getSetContextActivityName;
				bw6FromActName = getSetContextActivityName ; 
			}
		}
	}
	
	// The instanceof test still looks at the original source activity, but the map lookup uses the
	// possibly advanced bw6FromActName.
	if (sourceActivity instanceof Invoke && 
			context.getProcessMigrationContext().getInvokeActivityContextMap().containsKey(bw6FromActName) ){

		

		IBw5xServiceContractInfo srcInvokeServiceInfo = 
				context.getProcessMigrationContext().getInvokeActivityContextMap().get(bw6FromActName);
		if (srcInvokeServiceInfo.hasOutputHeaders() && srcInvokeServiceInfo.getGetContextExtActivity() != null ){
		String getGetContextActivityName =  srcInvokeServiceInfo.getGetContextExtActivity().getName();

		
		// If the hop to GetContext is not added, the whole method returns false and the caller
		// falls back to a direct link.
		boolean linkAdded = addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,getGetContextActivityName,endActivityName);

		if (linkAdded) { 
		fromActNm = getGetContextActivityName;
		bw6FromActName = getGetContextActivityName;
		}else{
			return success;
		}
		
	}
	}
	 // A target Invoke with input headers is reached through its SetContext activity. The current
	 // source links to SetContext, and SetContext then links to the target.
	 if (targetActivity instanceof Invoke && 
			 context.getProcessMigrationContext().getInvokeActivityContextMap().containsKey(targetActivity.getName())){
		 IBw5xServiceContractInfo targetInvokeServiceInfo = 
					context.getProcessMigrationContext().getInvokeActivityContextMap().get(targetActivity.getName());
			if (targetInvokeServiceInfo.hasInputHeaders() && targetInvokeServiceInfo.getSetContextExtActivity() != null ){
			String getSetContextActivityName =  targetInvokeServiceInfo.getSetContextExtActivity().getName();

			
			boolean linkAdded = addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,getSetContextActivityName,endActivityName);

			if (linkAdded) { 
				fromActNm = getSetContextActivityName;
				bw6FromActName = getSetContextActivityName;
				}else{
					return success;
				}
			
		}
	 }
	
	
	addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,bw6ToActName,endActivityName);
		
	success = true;

	
	
	return success;
}
	/**
	 * Creates one link. Returns false when either end cannot be found, when the target is a REST
	 * adapter, or when a link with the same name already exists.
	 */
	private boolean addLinksToFlow(IBw6MigrationContext context, ProcessReport groupReport,
			Scope scope, Flow flow, TransitionDefinition transDef,String fromActNm, String toActNm,String endActivityName)
	{

		boolean success= false;
		String bw6FromActName = fromActNm;

		if (fromActNm.equals("start"))
		{
			final Activity groupStartAct = BWProcessHelper.INSTANCE.getGroupStartActivity(flow);
			if (groupStartAct != null)
			{
				bw6FromActName = groupStartAct.getName();
			}
			else
			{
				// With no group start activity and no scope, "start" is looked up unchanged.
				if (scope != null)
					bw6FromActName = new StringBuilder().append(scope.getName()).append(fromActNm).toString();
				else
					bw6FromActName = fromActNm;
			}
		}
		Activity sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6FromActName));
		if (sourceActivity == null)
		{
			// Account for unmangled activity name lookup
			sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6FromActName);
			if (sourceActivity == null) {
				return success;
			}
		}
		final ActivityReport fromActReport = groupReport.getActivity(fromActNm);
		if (fromActReport == null && sourceActivity == null)
			return success;

		String bw6ToActName = toActNm;
	
		
		// A renamed target is applied first, but "end" and "End" below override the rename.
		Map<String,String> renActMap = context.getProcessMigrationContext().getRenamedActivityMap();
		if ( (renActMap != null) && renActMap.containsKey(toActNm)){
			bw6ToActName = renActMap.get(toActNm);
		}
		
		// Lowercase "end" resolves to the group end activity if there is one. Capitalized "End"
		// resolves to endActivityName when that is given.
		if (toActNm.equals("end"))
		{
			final Activity groupEndAct = BWProcessHelper.INSTANCE.getGroupEndActivity(flow);
			if (groupEndAct != null)
			{
				bw6ToActName = groupEndAct.getName();
			}
			else
			{
	           bw6ToActName = toActNm;
			}
		}else if (toActNm.equals("End") ){
			if (endActivityName != null) {
				bw6ToActName = endActivityName;
			}
		}
		Activity targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6ToActName));
		if (targetActivity == null)
		{
			targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6ToActName);
			if (targetActivity == null)  {
				return success;
			}
		}

	

		final ActivityReport toActReport = groupReport.getActivity(toActNm);
		if (toActReport == null && targetActivity == null)
			return success;

		final ActivityDefinition toActDef = (toActReport != null) ? toActReport.getActivityDefinition() : null;
		if (toActDef != null){
		final String resourceType = toActDef.getResourceType();

		// Transitions into REST adapter activities get no link.
		if ((resourceType != null) && resourceType.equals("rest.activities.RestAdapter"))
			return success;
		}

		// Both names are mangled, so "A" and "B" give "A-to-B" when mangling leaves them
		// unchanged. Link uniqueness rests on this name.
		final String linkName = new StringBuilder().append(OutputBindingRunner.mangleActivityName(bw6FromActName)).append("-to-").append(OutputBindingRunner.mangleActivityName(bw6ToActName)).toString();
		
		// Avoid adding a link twice with the same name.
		
		final Link link = BPELFactory.eINSTANCE.createLink();
		
		link.setName(linkName);
		Links links = flow.getLinks();
		if (links == null)
		{
			links = BPELFactory.eINSTANCE.createLinks();
			flow.setLinks(links);
		}else{
			// A same-named link already present ends the method with false, before anything is
			// attached.
			Iterator itr = links.getChildren().iterator();
			while( itr.hasNext()){
				Link existingLink  = (Link)itr.next();
				if (existingLink.getName().equals(linkName)){
					return success;
				}
			}
			
		}
		// The link is registered in the flow before its source and target are wired.
		links.getChildren().add(link);

		final Source source = BPELFactory.eINSTANCE.createSource();
		source.setLink(link);

		final Condition condition = BPELFactory.eINSTANCE.createCondition();
		final String transExp = transDef.getExpression();
		// A null or empty expression makes an unconditional link: no coercion info and no
		// tibex:linkType attribute.
		if (transExp == null || transExp.equals(""))
		{
			addSource(context,sourceActivity, source);
			addTarget(targetActivity, link);
		}
		else
		{

			// Coercion info is attached only to conditional, error and otherwise links.
			addCoercionInfoToSource(context,groupReport,fromActReport,source,sourceActivity);
			if (transExp.equals("##ERROR"))
			{
				BWProcessBuilder.INSTANCE.setLinkCondition(source, "##error##", "##error##");
				addSource(context,sourceActivity, source);
				addTarget(targetActivity, link);
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType", "ERROR");
				buildErrorTransitionEquivalentFor6x(context,sourceActivity,link);
				
				
			}
			else if (transExp.equals("##OTHERWISE"))
			{
				condition.setBody("##otherwise##");
				source.setTransitionCondition(condition);
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType",
					
						"SUCCESSWITHNOCONDITION");
				addSource(context,sourceActivity, source);
				addTarget(targetActivity, link);
				

			}
			else
			{
			
				// setTransitionCondition reassigns only its own parameter. setLinkLabel below
				// still receives this method's condition object, which has no body set on this
				// branch.
				setTransitionCondition(context, groupReport, source, transExp, condition);
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType",
						"SUCCESSWITHCONDITION");
				addSource(context,sourceActivity, source);
				addTarget(targetActivity, link);
				
			
			}
		}
       setLinkLabel(transDef,link, condition);
       success = true;
       
       return success;
		
	}
	/**
	 * Writes entries of the form "path,type,n " for every coercion comment on the activities in
	 * the path. For example, the comment "/a/b,x,int" yields "/a/b,int,0 ". The counter n runs
	 * across all activities and comments.
	 */
	private void addCoercionInfoToSource(IBw6MigrationContext context, ProcessReport groupReport,
			ActivityReport activityReport, Source source, Activity activity) {
		if (activityReport == null) {
			return;  
		}
		Set<String> activitiesInPath = ActivityUtils.getActivityInPath(groupReport,activityReport.getName());
		Map<String, BW6CoercionInfo> coercionMap = context.getProcessMigrationContext().getCoercionMap();
		// The coercion map is expected to be non-null; an empty map adds nothing.
		if (coercionMap.size()==0) {
			return;
		}
		int coercionCnt =0;
		String path=null;
		String type =null;
		StringBuilder sb= new StringBuilder();
		for (String xpath: activitiesInPath){
			
			if (coercionMap.containsKey(xpath)){
				
				BW6CoercionInfo info = coercionMap.get(xpath);
				if (info.getCoercionComments() != null &&  info.getCoercionComments().size()>0){
					List<CommentBinding> comments = info.getCoercionComments();
					for (int k=0;k<comments.size();k++){
						String c = comments.get(k).getComment();
						int offset = c.indexOf(',');
						// A comment with no comma, or one that begins with a comma, is skipped and
						// does not advance the counter.
						if ((offset<=0)||offset >c.length()) {
							continue;
						}
						 path = c.substring(0, offset);
						offset =c.lastIndexOf(',');
						if ((offset<=0)||offset >c.length()) {
							continue;
						}
						 type = c.substring(offset+1);
						sb.append(path);
						sb.append(',');
						sb.append(type);
						sb.append(',');
						sb.append(coercionCnt++);
						sb.append(' ');
					}
				}
			}
		}
		// The attribute is set only when at least one entry was written.
		if (coercionCnt > 0){
			BWProcessBuilder.INSTANCE.setCoercion(source, "tibex:coercion_condition", sb.toString());
		}
		
	}

	private void addSource(IBw6MigrationContext context,Activity sourceActivity, Source source)
	{

		Sources sources = sourceActivity.getSources();
		if (sources == null)
		{
			sources = BPELFactory.eINSTANCE.createSources();
			sourceActivity.setSources(sources);
		}
		// The source is reported as implemented before it joins the activity's sources.
		Bw6MigratorUtils.processReportImplemented(context, source);
		sources.getChildren().add(source);
	
	}

	private void addTarget(Activity targetActivity, Link link)
	{
		final Target target = BPELFactory.eINSTANCE.createTarget();
		target.setLink(link);
		
		Targets targets = targetActivity.getTargets();
		if (targets == null)
		{
			targets = BPELFactory.eINSTANCE.createTargets();
			targetActivity.setTargets(targets);
		}
		targets.getChildren().add(target);
		
	}

	/**
	 * Pipeline order: register global variables used by the expression against the process,
	 * convert the expression, then adjust for output schema changes. Next the XPath converter
	 * runs, then the stylesheet reorder, then the boolean type-cast fix that also yields the
	 * part-variable runtime form.
	 */
	private void setTransitionCondition(IBw6MigrationContext context, ProcessReport groupReport, 
			Source source, String transExp, Condition condition)
	{
	
		String transExpwithBoolean = transExp;
		
		GVToCPMapper mapper = new GVToCPMapper(context);
		mapper.addGVsforExpr(transExp, process);
		Expr texpr = convertTransitionExpression(context, groupReport, transExpwithBoolean);
		Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context, groupReport.getNamespaceMapper(), texpr, groupReport);
		String designTimeXPath = expr.toString();
		String runTimeXPath = null;
		
		IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();

		try{
		// If conversion fails, the schema-adjusted expression is kept.
		Expr nexpr = expressionConverter.convert(context, context.get6xProcess(), groupReport, expr);
		designTimeXPath  = nexpr.toString();
        }catch (Exception e){
        	// keep the unconverted expression
        }
		
		IStyleSheetReOrderer reordrer = new StyleSheetReOrderer();
        designTimeXPath = reordrer.replaceMappings(designTimeXPath,context,null);
		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context,variableNames);
		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();
		 // A failure here is logged, and the runtime XPath falls back to the design-time text.
		 try {
			 designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context, variableNames, designTimeXPath, mapperModelWrapper,sourceTerms,"boolean");
			 runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
			
		 } catch ( Exception ex) {
			 ILogger logger = context.getLogger();
	    	  logger.error(ex.getLocalizedMessage(),ex);
		 }
		 
		 if (runTimeXPath == null ){
			 runTimeXPath = designTimeXPath;
		 }
		 
			
		 // For XPath 2 no expression language is set. For XPath 1 it is set on both the returned
		 // condition and the design expression.
		 if (context.getMigrationWizardContext().isXpath2()) {
			 BWProcessBuilder.INSTANCE.setLinkCondition(source, designTimeXPath,runTimeXPath);
		 }else{
			 condition = BWProcessBuilder.INSTANCE.setLinkCondition(source, designTimeXPath,runTimeXPath);
    		 if (condition != null) {
    			 condition.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
    		 }
    				 
    		 // This relies on the first extensibility element of the source being the
    		 // DesignExpression added by setLinkCondition. Any other element there makes the cast
    		 // throw, and the caller's catch logs it.
    		 DesignExpression designExpression = (DesignExpression)  source.getExtensibilityElements().get(0);
    		 Expression expression = designExpression.getExpression();
    		 if (expression != null) {
    			 expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
    		 }
    		
		 }
	      
	}


}
