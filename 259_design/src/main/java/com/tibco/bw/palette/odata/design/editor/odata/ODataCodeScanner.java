/*
 * Colors OData URI text: the constructor installs fixed rules for // comments, quoted strings,
 * whitespace and words, and refresh later teaches that single word rule the names from the current
 * metadata. Words the word rule matches but does not know keep the default color. Metadata names
 * come from ODataEditorConstants and from the names and property names of the entity types, and
 * each group is mapped to its own token built from the shared color provider.
 */
package com.tibco.bw.palette.odata.design.editor.odata;

import com.tibco.bw.palette.odata.design.editor.util.ODataColorProvider;
import com.tibco.bw.palette.odata.design.editor.util.ODataWhitespaceDetector;
import com.tibco.bw.palette.odata.design.editor.util.ODataWordDetector;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.ex.ODataException;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;

public class ODataCodeScanner extends RuleBasedScanner
{

    /**
     * One token per color category; each wraps a TextAttribute whose foreground color belongs to
     * the provider, so these tokens depend on colors that the provider owns.
     */
    IToken comment, other, string, entityset_token, queryoptions_token, operator_token, services_token,
                            functions_token, actions_token, types_token, entity_token, entity_property_token, entity_nav_token;

    private ODataColorProvider colorProvider;

    public ODataCodeScanner(ODataColorProvider provider)
    {
        colorProvider = provider;
        string = new Token(new TextAttribute(provider.getColor(ODataColorProvider.STRING)));
        comment = new Token(new TextAttribute(provider.getColor(ODataColorProvider.SINGLE_LINE_COMMENT)));
        other = new Token(new TextAttribute(provider.getColor(ODataColorProvider.DEFAULT)));
        
        entityset_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.ENTITYSET)));
        queryoptions_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.QUERYOPTIONS)));
        operator_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.OPERATOR)));
        services_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.SERVICE)));
        types_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.ENTITY_TYPE)));
        functions_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.FUNCTION)));
        actions_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.ACTION)));
        entity_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.ENTITY)));
        entity_property_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.ENTITY_PROPERTY)));
        entity_nav_token = new Token(new TextAttribute(provider.getColor(ODataColorProvider.ENTITY_NAVIGATION_PROPERTY)));

        // RuleBasedScanner tries the rules in list order at each position, so // and quotes claim
        // their text before the word rule can see it.
        List<IRule> rules = new ArrayList<IRule>();
        // Add rule for single line comments.
        rules.add(new EndOfLineRule("//", comment));

        // Add rule for strings and character constants.
        rules.add(new SingleLineRule("\"", "\"", string, '\\'));
        // Single quotes are scanned like double quotes, with backslash escapes, so an OData
        // literal such as 'abc' gets the string color.
        rules.add(new SingleLineRule("'", "'", string, '\\'));

        // Add generic whitespace rule.
        rules.add(new WhitespaceRule(new ODataWhitespaceDetector()));

        // Add word rule for keywords, types, and constants.
        WordRule wordRule = new WordRule(new ODataWordDetector(), other);
        // Starts with no words, so every word is drawn in the default color until refresh adds
        // names; refresh finds this same rule again through getWordRule.
        rules.add(wordRule);

        // setRules stores this array in fRules, which getWordRule searches later.
        IRule[] result = new IRule[rules.size()];
        rules.toArray(result);
        setRules(result);
    }

    /**
     * Only adds words and never removes any, so names from earlier metadata keep their colors.
     * Adding a word that is already present replaces its token, so later loops win: a name that is
     * both an entity set and a type ends up with the type color.
     */
    public void refresh(WordRule wordRule) throws ODataException, Exception {
        // Add word rule for metadata.
        for(String entityset : ODataEditorConstants.getEntitysets())
            wordRule.addWord(entityset, entityset_token);
        for(String singleton : ODataEditorConstants.getSingletons())
            wordRule.addWord(singleton, entityset_token);
        for(String queryOpt : ODataEditorConstants.getQueryoptions())
            wordRule.addWord(queryOpt, queryoptions_token);
        for(String oper : ODataEditorConstants.getOperators())
            wordRule.addWord(oper, operator_token);
        for(String service : ODataEditorConstants.getServices())
            wordRule.addWord(service, services_token);
        for(String type : ODataEditorConstants.getTypes())
            wordRule.addWord(type, types_token);
        for(String function : ODataEditorConstants.getFunctions())
            wordRule.addWord(function, functions_token);
        for(String action : ODataEditorConstants.getActions())
            wordRule.addWord(action, actions_token);
        
        // Entity and property names are added last, so they override any same-named word from the
        // loops above.
        addEntity(ODataEditorConstants.getEntityList(), wordRule);
    }

    /**
     * Uses the word rule the constructor installed, so the added words reach the rule that
     * scanning actually uses.
     */
    public void refresh() throws ODataException, Exception{
        refresh(getWordRule());
    }

    /**
     * Registers each entity type's name with the entity color and each of its property names with
     * the property color; a name added again later in the list takes the later token.
     */
    public void addEntity(List<EdmEntityType> entityTypies, WordRule wordRule){
        for(EdmEntityType entityType : entityTypies){
            wordRule.addWord(entityType.getName(), entity_token);
            if(entityType != null){
                List<String> navigationProperties = entityType.getNavigationPropertyNames();
                for(String s : navigationProperties){
                }
                List<String> properties = entityType.getPropertyNames();
                for(String property : properties){
                    wordRule.addWord(property, entity_property_token);
                }
            }
        }
    }
    
    /**
     * Returns the first WordRule among the installed rules, or null if there is none; with the
     * constructor's rules this is the single word rule.
     */
    public WordRule getWordRule(){
        for (int i = 0; i < fRules.length; i++) {
            if (fRules[i] instanceof WordRule) {
                WordRule wordRule = (WordRule) fRules[i];
                return wordRule;
            }
        }
        return null;
    }
}
