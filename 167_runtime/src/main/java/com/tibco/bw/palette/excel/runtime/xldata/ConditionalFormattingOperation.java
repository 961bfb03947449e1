/*
 * Reads a tree of conditional-formatting elements through a genxdm Model and registers the
 * resulting Apache POI rules on an XSSF sheet. The public entry point walks
 * ConditionalFormattingRules containers. In each one, a Condition builds the current rule,
 * FormattingAction children attach pattern and font formatting to it, and each later CellRange
 * pairs a range with that rule. Ranges are keyed by their "start:end" text, so rules for the same
 * range collect in one array. Only after the whole tree is read are these arrays handed to the
 * sheet, one call per range. Helpers turn user-facing names for comparators, colors and underline
 * styles into the numeric codes the POI methods take.
 */
package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.enums.ConditionaCompartor;
import com.tibco.bw.palette.excel.runtime.enums.StandardColors;
import com.tibco.bw.palette.excel.runtime.enums.Underline;
import com.tibco.bw.palette.excel.runtime.utils.CreateRowsUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingRule;
import org.apache.poi.xssf.usermodel.XSSFFontFormatting;
import org.apache.poi.xssf.usermodel.XSSFPatternFormatting;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheetConditionalFormatting;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

/**
 * Holds only static methods and no fields, so calls share no state apart from the sheet formatting
 * object and the map passed in.
 */
public class ConditionalFormattingOperation
{
  /**
   * The node is the element whose children are scanned; only children named
   * ConditionalFormattingRules are read. tagNameToCell lets StartTag and EndTag name a tag instead
   * of a cell. An unknown comparator, color or underline name makes Enum.valueOf throw, and that
   * exception leaves this method before any rule is registered on the sheet.
   */
  public static <N> void applyConditionalFormatting(XSSFWorkbook wb, XSSFSheet sheet, N node, Model<N> model, Map<String, String> tagNameToCell)
  {
    XSSFSheetConditionalFormatting scf = sheet.getSheetConditionalFormatting();
    Iterator<N> cfChildrenIter = model.getChildElements(node).iterator();
    
    // Collects the rules per cell range so that each range is registered once
    Map<String, XSSFConditionalFormattingRule[]> cellRangeToRulesMap = new HashMap<String, XSSFConditionalFormattingRule[]>();
    while (cfChildrenIter.hasNext()) {
      N cfChild = cfChildrenIter.next();
      // Each container starts again with no current rule, but all containers share the map, so
      // rules from different containers merge when their range text matches.
      if ("ConditionalFormattingRules".equals(model.getLocalName(cfChild)))
      {
        Iterator<N> cfRulesContainerChildIter = model.getChildElements(cfChild).iterator();
        
        // A CellRange sibling in this container is accepted while the current rule, the one of
        // the last Condition, exists. Each range is paired with that rule, so a CellRange must
        // come after the Rule it belongs to.
        XSSFConditionalFormattingRule rule = null;
        while (cfRulesContainerChildIter.hasNext()) {
          N cfRulesContainerChild = cfRulesContainerChildIter.next();
          if ("Rule".equals(model.getLocalName(cfRulesContainerChild)))
          {
            Iterator<N> cfRuleChildIter = model.getChildElements(cfRulesContainerChild).iterator();
            while (cfRuleChildIter.hasNext()) {
              N cfRuleChild = cfRuleChildIter.next();
              if ("Condition".equals(model.getLocalName(cfRuleChild)))
              {
                // The Condition's rule replaces the current one. If createCFRule yields null
                // because no operand was given, the FormattingAction and CellRange elements that
                // follow are skipped until another Condition builds a rule.
                rule = handleCFRuleCreation(model, cfRuleChild, rule, scf);
              }
              else if (("FormattingAction".equals(model.getLocalName(cfRuleChild))) && (rule != null))
              {
                // Formatting goes to whichever rule is current, so a FormattingAction must follow
                // its Condition within the Rule. Several PatternFormat or FontFormat children are
                // each applied to that same rule in turn.
                Iterator<N> cfFmtChildrenIter = model.getChildElements(cfRuleChild).iterator();
                
                while (cfFmtChildrenIter.hasNext()) {
                  N cfFmtChild = cfFmtChildrenIter.next();
                  if ("PatternFormat".equals(model.getLocalName(cfFmtChild)))
                  {
                    handlePatternFormattingForRule(model, cfFmtChild, rule);
                  }
                  else if ("FontFormat".equals(model.getLocalName(cfFmtChild)))
                  {
                    handleFontFormattingForRule(model, cfFmtChild, rule);
                  }
                }
              }
            }
          }
          else if (("CellRange".equals(model.getLocalName(cfRulesContainerChild))) && 
            (rule != null))
          {
            // Both ends must be found, so a CellRange missing StartTag or EndTag adds nothing. If
            // a tag appears twice, its last value wins.
            String startCellAddr = null;
            String endCellAddr = null;
            String cellRangeAddrInStr = null;
            Iterator<N> cfCellRangeChildIter = model.getChildElements(cfRulesContainerChild).iterator();
            while (cfCellRangeChildIter.hasNext())
            {
              N cfCellRangeChild = cfCellRangeChildIter.next();
              String userValue;
              if ("StartTag".equals(model.getLocalName(cfCellRangeChild)))
              {
                userValue = model.getStringValue(cfCellRangeChild);
                startCellAddr = returnCellAddressGivenUserValue(userValue, tagNameToCell);
              }
              else if ("EndTag".equals(model.getLocalName(cfCellRangeChild)))
              {
                userValue = model.getStringValue(cfCellRangeChild);
                endCellAddr = returnCellAddressGivenUserValue(userValue, tagNameToCell);
              }
            }
            if ((startCellAddr != null) && (endCellAddr != null))
            {
              // For example, StartTag B2 and EndTag D5 give the key "B2:D5", which
              // CellRangeAddress.valueOf parses later.
              cellRangeAddrInStr = new StringBuilder(String.valueOf(startCellAddr)).append(":").append(endCellAddr).toString();
              // A range already seen gets the current rule appended, so rules keep the order in
              // which their CellRanges appeared. Listing the same range twice after one rule adds
              // that rule twice.
              if (cellRangeToRulesMap.get(cellRangeAddrInStr) != null)
              {
                XSSFConditionalFormattingRule[] rules = cellRangeToRulesMap.get(cellRangeAddrInStr);
                
                // The array grows by one through copying; for example, two stored rules become a
                // three-slot array with the new rule last.
                int newArraySize = rules.length + 1;
                XSSFConditionalFormattingRule[] newRulesArray = new XSSFConditionalFormattingRule[newArraySize];
                for (int i = 0; i < rules.length; i++)
                {
                  newRulesArray[i] = rules[i];
                }
                newRulesArray[(newArraySize - 1)] = rule;
                cellRangeToRulesMap.put(cellRangeAddrInStr, newRulesArray);
              }
              else
              {
                XSSFConditionalFormattingRule[] rules = { rule };
                cellRangeToRulesMap.put(cellRangeAddrInStr, rules);
              }
            }
          }
        }
      }
    }
    // Registration happens only here, after the whole tree is read, so every rule for a range goes
    // to the sheet in a single call.
    addCFRulesBasedOnDataCollected(cellRangeToRulesMap, scf);
  }
  
  /**
   * The incoming rule argument is not read. The result is built only from this Condition's
   * Comparator, Operand1 and Operand2 children, and a missing child leaves its value null or the
   * operator at -1.
   */
  private static <N> XSSFConditionalFormattingRule handleCFRuleCreation(Model<N> model, N cfRuleChild, XSSFConditionalFormattingRule rule, XSSFSheetConditionalFormatting scf)
  {
    String operand1 = null;
    String operand2 = null;
    // -1 marks an absent Comparator element and is passed on to createCFRule, which treats it as
    // no operator.
    byte comparatorOperator = -1;
    Iterator<N> cfCondChildrenIter = model.getChildElements(cfRuleChild).iterator();
    while (cfCondChildrenIter.hasNext())
    {
      N cfCondChild = cfCondChildrenIter.next();
      String comparatorValue;
      if ("Comparator".equals(model.getLocalName(cfCondChild)))
      {
        comparatorValue = model.getStringValue(cfCondChild);
        comparatorOperator = returnComparatorTypeByte(comparatorValue);
      }
      else if ("Operand1".equals(model.getLocalName(cfCondChild)))
      {
        operand1 = model.getStringValue(cfCondChild);
      }
      else if ("Operand2".equals(model.getLocalName(cfCondChild)))
      {
        operand2 = model.getStringValue(cfCondChild);
      }
    }
    rule = createCFRule(operand1, operand2, comparatorOperator, scf);
    return rule;
  }
  
  /**
   * Picks the POI factory overload from which inputs are present. Blank or whitespace-only
   * operands count as absent, and when no operand is present the result is null.
   */
  private static XSSFConditionalFormattingRule createCFRule(String operand1, String operand2, byte comparatorOperator, XSSFSheetConditionalFormatting scf)
  {
    XSSFConditionalFormattingRule rule = null;
    
    boolean isOperand1Present = false;
    boolean isOperand2Present = false;
    boolean isComparatorOperatorPresent = false;
    // Only codes above 1 count as an operator, so -1, NO_COMPARISON (0) and BETWEEN (1) all take
    // the second branch below.
    if (comparatorOperator > 1) {
      isComparatorOperatorPresent = true;
    }
    if ((operand1 != null) && (operand1.trim().length() > 0)) {
      isOperand1Present = true;
    }
    if ((operand2 != null) && (operand2.trim().length() > 0)) {
      isOperand2Present = true;
    }
    if (isComparatorOperatorPresent)
    {
      // With an operator, both operands are passed when both exist; otherwise the single present
      // one is passed. For example, GT with only Operand2 "10" compares against "10".
      if ((isOperand1Present) && (isOperand2Present)) {
        rule = scf.createConditionalFormattingRule(comparatorOperator, operand1, operand2);
      } else if (isOperand1Present) {
        rule = scf.createConditionalFormattingRule(comparatorOperator, operand1);
      } else if (isOperand2Present) {
        rule = scf.createConditionalFormattingRule(comparatorOperator, operand2);
      }
    }
    else if ((isOperand1Present) && (isOperand2Present)) {
      // Both operands present without a counted operator still use the three-argument overload
      // with the raw code, so BETWEEN with two operands reaches POI here.
      rule = scf.createConditionalFormattingRule(comparatorOperator, operand1, operand2);
    } else if (isOperand1Present) {
      // A lone operand without a counted operator goes to the single-string overload, which POI
      // treats as a formula rule.
      rule = scf.createConditionalFormattingRule(operand1);
    } else if (isOperand2Present) {
      rule = scf.createConditionalFormattingRule(operand2);
    }
    return rule;
  }
  
  /**
   * Collects BackgroundColor and FillPattern from one PatternFormat element; when a child repeats,
   * its last value wins.
   */
  private static <N> void handlePatternFormattingForRule(Model<N> model, N cfFmtChild, XSSFConditionalFormattingRule rule)
  {
    Short bgColorIndex = null;
    Short fillPatternIndex = null;
    Iterator<N> cfPatternFmtChildrenIter = model.getChildElements(cfFmtChild).iterator();
    while (cfPatternFmtChildrenIter.hasNext())
    {
      N cfPatternFmtChild = cfPatternFmtChildrenIter.next();
      String fillPatternVal;
      if ("BackgroundColor".equals(model.getLocalName(cfPatternFmtChild)))
      {
        bgColorIndex = returnColorIndex(model.getStringValue(cfPatternFmtChild));
      }
      else if ("FillPattern".equals(model.getLocalName(cfPatternFmtChild)))
      {
        fillPatternVal = model.getStringValue(cfPatternFmtChild);
        fillPatternIndex = CreateRowsUtils.returnFillPatterValue(fillPatternVal);
      }
    }
    // Nothing is created on the rule when neither child was present.
    createPatternFormattingForRuleIfNeeded(bgColorIndex, fillPatternIndex, rule);
  }
  
  /**
   * Sets only the values given, so a fill pattern without a color leaves the background color
   * untouched.
   */
  private static void createPatternFormattingForRuleIfNeeded(Short bgColorIndex, Short fillPatternIndex, XSSFConditionalFormattingRule rule)
  {
    if ((bgColorIndex != null) || (fillPatternIndex != null))
    {
      XSSFPatternFormatting patternFmt = rule.createPatternFormatting();
      if (bgColorIndex != null) {
        patternFmt.setFillBackgroundColor(bgColorIndex);
      }
      if (fillPatternIndex != null) {
        patternFmt.setFillPattern(fillPatternIndex);
      }
    }
  }
  
  /**
   * Reads Bold, Italic, StandardColor and Underline from one FontFormat element into nullable
   * holders, so an absent child can be told apart from false or zero.
   */
  private static <N> void handleFontFormattingForRule(Model<N> model, N cfFmtChild, XSSFConditionalFormattingRule rule)
  {
    Boolean bold = null;
    Boolean italics = null;
    Short fontColorIndex = null;
    Short underLine = null;
    Iterator<N> cfFontFmtChildrenIter = model.getChildElements(cfFmtChild).iterator();
    while (cfFontFmtChildrenIter.hasNext())
    {
      N cfFontFmtChild = cfFontFmtChildrenIter.next();
      if ("Bold".equals(model.getLocalName(cfFontFmtChild)))
      {
        // Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
        // including empty, is false.
        bold = Boolean.parseBoolean(model.getStringValue(cfFontFmtChild));
      }
      else if ("Italic".equals(model.getLocalName(cfFontFmtChild)))
      {
        italics = Boolean.parseBoolean(model.getStringValue(cfFontFmtChild));
      }
      else if ("StandardColor".equals(model.getLocalName(cfFontFmtChild)))
      {
        fontColorIndex = returnColorIndex(model.getStringValue(cfFontFmtChild));
      }
      else if ("Underline".equals(model.getLocalName(cfFontFmtChild)))
      {
        String userValue = model.getStringValue(cfFontFmtChild);
        // An empty Underline value maps to 0 here, so it still counts as given and creates font
        // formatting.
        underLine = (short) getFontFormatUnderLineByteValue(userValue);
      }
    }
    createFontFormattingForRuleIfNeeded(bold, italics, fontColorIndex, underLine, rule);
  }
  
  /**
   * Creates the font formatting when at least one value was given.
   */
  private static void createFontFormattingForRuleIfNeeded(Boolean bold, Boolean italics, Short fontColorIndex, Short underLine, XSSFConditionalFormattingRule rule)
  {
    if ((bold != null) || (italics != null) || (fontColorIndex != null) || (underLine != null))
    {
      XSSFFontFormatting fontFmt = rule.createFontFormatting();
      // Bold and italic are applied together through setFontStyle, which takes italic first. If
      // only one of them was given, neither is set.
      if ((bold != null) && (italics != null)) {
        fontFmt.setFontStyle(italics, bold);
      }
      if (fontColorIndex != null) {
        fontFmt.setFontColorIndex(fontColorIndex);
      }
      if (underLine != null) {
        fontFmt.setUnderlineType(underLine);
      }
    }
  }
  
  /**
   * A known tag resolves to its mapped address with every "$" removed, so "$B$2" becomes "B2". Any
   * other value is returned as typed and treated as a literal address.
   */
  private static String returnCellAddressGivenUserValue(String userValue, Map<String, String> tagNameToCell)
  {
    String cellAddressToReturn = null;
    if (tagNameToCell.containsKey(userValue))
    {
      String cellAddr = tagNameToCell.get(userValue);
      if (cellAddr.contains("$")) {
        cellAddressToReturn = cellAddr.replace("$", "");
      } else {
        cellAddressToReturn = cellAddr;
      }
    }
    else
    {
      cellAddressToReturn = userValue;
    }
    return cellAddressToReturn;
  }
  
  /**
   * HashMap iteration has no fixed order, so ranges are added to the sheet in an unspecified
   * sequence.
   */
  private static void addCFRulesBasedOnDataCollected(Map<String, XSSFConditionalFormattingRule[]> cellRangeToRulesMap, XSSFSheetConditionalFormatting scf)
  {
    Iterator<String> cellRangesIter = cellRangeToRulesMap.keySet().iterator();
    while (cellRangesIter.hasNext())
    {
      String cellRange = cellRangesIter.next();
      try
      {
        // Each range is wrapped in a one-element array because the POI method takes several
        // regions that share the same rules. The array cast below is valid because Java array
        // types are covariant.
        CellRangeAddress[] cra = { CellRangeAddress.valueOf(cellRange) };
        XSSFConditionalFormattingRule[] rulesForSelectedCellRange = 
          cellRangeToRulesMap.get(cellRange);
        scf.addConditionalFormatting(cra, (ConditionalFormattingRule[]) rulesForSelectedCellRange);
      }
      // ranges that cannot be applied are skipped
      catch (Exception e) {}
    }
  }
  
  /**
   * Maps an underline name to the code passed to setUnderlineType: single 1, double 2, single
   * accounting 33, double accounting 34. Null or empty input gives 0, a name not in the Underline
   * enum makes valueOf throw IllegalArgumentException, and any constant without a case here keeps
   * 0.
   */
  private static byte getFontFormatUnderLineByteValue(String value)
  {
    byte underlineValue = 0;
    if ((value != null) && (!value.isEmpty()))
    {
      // Upper-casing lets "u_single" match U_SINGLE.
      Underline underLineValue = Underline.valueOf(value.toUpperCase());
      switch (underLineValue)
      {
      case U_SINGLE: 
        underlineValue = 1;
        break;
      case U_DOUBLE: 
        underlineValue = 2;
        break;
      case U_SINGLEACCOUNTING: 
        underlineValue = 33;
        break;
      case U_DOUBLEACCOUNTING: 
        underlineValue = 34;
      }
    }
    return underlineValue;
  }
  
  /**
   * Turns a comparator name into the operator code passed to createConditionalFormattingRule, from
   * NO_COMPARISON 0 through LE 8; for example, "gt" gives 5. A null value throws
   * NullPointerException from toUpperCase, and an unknown name throws IllegalArgumentException.
   */
  public static byte returnComparatorTypeByte(String userValue)
  {
    ConditionaCompartor comparator = ConditionaCompartor.valueOf(userValue.toUpperCase());
    byte comparatorValue = 0;
    switch (comparator)
    {
    case NO_COMPARISON: 
      comparatorValue = 0;
      break;
    case BETWEEN: 
      comparatorValue = 1;
      break;
    case NOT_BETWEEN: 
      comparatorValue = 2;
      break;
    case EQUAL: 
      comparatorValue = 3;
      break;
    case NOT_EQUAL: 
      comparatorValue = 4;
      break;
    case GT: 
      comparatorValue = 5;
      break;
    case LT: 
      comparatorValue = 6;
      break;
    case GE: 
      comparatorValue = 7;
      break;
    case LE: 
      comparatorValue = 8;
    }
    return comparatorValue;
  }
  
  /**
   * Maps a color name, in any letter case, to the color index passed to the POI setters; for
   * example, "red" gives 10. Any StandardColors constant without a case here returns 64, and null
   * or unknown names throw as in returnComparatorTypeByte.
   */
  private static short returnColorIndex(String userValue)
  {
    StandardColors standardColor = StandardColors.valueOf(userValue.toUpperCase());
    short colorIndex = 64;
    switch (standardColor)
    {
    case RED: 
      colorIndex = 10;
      break;
    case ORANGE: 
      colorIndex = 53;
      break;
    case YELLOW: 
      colorIndex = 13;
      break;
    case GREEN: 
      colorIndex = 17;
      break;
    case BLUE: 
      colorIndex = 12;
      break;
    case GRAY: 
      colorIndex = 23;
      break;
    case PINK: 
      colorIndex = 14;
      break;
    case BLACK: 
      colorIndex = 8;
      break;
    case WHITE: 
      colorIndex = 9;
    }
    return colorIndex;
  }
}
