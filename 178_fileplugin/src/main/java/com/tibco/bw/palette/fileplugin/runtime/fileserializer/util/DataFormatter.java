package com.tibco.bw.palette.fileplugin.runtime.fileserializer.util;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributeDataTypes;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributes;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats one field's value into its text form using that field's SchemaAttributes, which are
 * fixed per instance. Numbers and dates are formatted first, and then width, padding and alignment
 * are applied.
 */
public class DataFormatter {
	
	private SchemaAttributes schemaAttributes;
	
	public static final String RIGHT_ALIGNMENT = "right";
	
	public static final String LEFT_ALIGNMENT = "left";
	
	public static final String GMT_TIMEZONE = "GMT";
	
	/**
	 * Input dates must match this pattern, with no zone or fraction.
	 */
	public static final String XSD_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
	
	public static final String DEFAULT_DATE_TIME_PATTERN = "EEEE, MMMM d, yyyy h:mm:ss a z";
	
	
	public DataFormatter(SchemaAttributes schemaAttributes) {
		
		this.schemaAttributes = schemaAttributes;						
	}
	/*
	 * This method formats string value according to the attributes related to
	 * the corresponding field
	 * 
	 * @param inputData
	 * 
	 * @return the formatted string
	 */
	public String formatStringData(String inputData) throws FileSerializerException {

		return formatData(inputData);

	}

	/**
	 * This method formats data according to the attributes related to the
	 * corresponding field
	 * 
	 * @param inputData
	 * 
	 * @return the formatted data
	 */
	public String formatData(String inputData) throws FileSerializerException {

		String formattedData = "";

		// check if width is set.If it is same as length then do nothing and
		// just return the data. If it is greater than the length of data then
		// do padding based on the setting of alignment.If alignment is left
		// then add the padding from right else if alignment is right then add
		// padding from left
		if (schemaAttributes.getWidth() != -1
				&& schemaAttributes.getWidth() != inputData.length()) {

			if (schemaAttributes.getWidth() > inputData.length()) {

				if (schemaAttributes.getPadding() == null
						|| "".equals(schemaAttributes.getPadding())) {
					formattedData = inputData;
				} else {

					// LEFT pads at the end via padLeft. RIGHT pads at the front via padRight.
					if (LEFT_ALIGNMENT.equals(schemaAttributes.getAlignment())) {
						formattedData = padLeft(inputData,
								schemaAttributes.getWidth(),
								schemaAttributes.getPadding());
					} else if (RIGHT_ALIGNMENT.equals(schemaAttributes.getAlignment())) {
						formattedData = padRight(inputData,
								schemaAttributes.getWidth(),
								schemaAttributes.getPadding());
					}
				}
			} else {
				formattedData = (inputData.substring(0, schemaAttributes
						.getWidth()));
			}
		} else {
			formattedData = inputData;
		}

		return formattedData;

	}

	/**
	 * This method formats integer data like byte,int,etc according to the
	 * attributes related to the corresponding field
	 * 
	 * @param inputData
	 * 
	 * @return the formatted integer data
	 */
	public String formatIntegerData(String inputData) throws FileSerializerException {

		String formattedData = "";

		// process for raw data. If sign to be shown incase of positive number
		// then add + before the numerical data
		String rawData = processSignForIntegerData(inputData);

		// check if width is set or not.Only if it is set, padding is done
		// otherwise data is returned as it is
		if (schemaAttributes.getWidth() != -1
				&& schemaAttributes.getWidth() != rawData.length()) {

			if (schemaAttributes.getWidth() > rawData.length()) {

				if (schemaAttributes.getPadding() == null
						|| "".equals(schemaAttributes.getPadding())) {
					formattedData = rawData;
				} else {

					// check for alignment and then push it across
					if (LEFT_ALIGNMENT.equals(schemaAttributes.getAlignment())) 
					{
						formattedData = padLeft(rawData, schemaAttributes.getWidth(),
								schemaAttributes.getPadding());
					} 
					else if (RIGHT_ALIGNMENT.equals(schemaAttributes.getAlignment())) 
					{
						// Check if padding value is "0" and data has a leading '+' or '-' sign:
						// if padding is 0 then sign on the number should be the fist char then remaining
						// chars
						if (schemaAttributes.getPadding().charAt(0) == '0'
								&& (rawData.charAt(0) == '+' || rawData
										.charAt(0) == '-')) 
						{

							// With zero padding and a leading sign, the sign stays first and the
							// zeros go between it and the digits. For example, "-42" at width 6
							// becomes "-" plus padRight("42", 5, "0"), giving "-00042".
							formattedData += rawData.charAt(0);
							String newRawData = rawData.substring(1,
									rawData.length());
							formattedData += padRight(newRawData,
									schemaAttributes.getWidth() - 1,
									schemaAttributes.getPadding());
						} 
						else 
						{
							formattedData = padRight(rawData,
									schemaAttributes.getWidth(),
									schemaAttributes.getPadding());
						}

					}
				}
			} else {
				formattedData = (rawData.substring(0, schemaAttributes
						.getWidth()));
			}
		} else {
			formattedData = rawData;
		}

		return formattedData;
	}

	/**
	 * This method process the integer values for adding the + sign for
	 * positive numbers if property is set. For the negative number it adds the
	 * negative sign. This is processed based on the data types of the value
	 * 
	 * @param inputData
	 * @return the value with the sign which is based on data types
	 */
	public String processSignForIntegerData(String inputData) throws FileSerializerException {

		String signData = "";

		try {
			// Each type is parsed and printed again, so leading zeros and a '+' in the input are
			// dropped. For example, "007" becomes "7", and "+7" when showSign is set. Types not
			// listed here give "".
			switch (SchemaAttributeDataTypes.getDataType(schemaAttributes.getDataType())) {

			case I1:
				Byte byteValue = Byte.valueOf(inputData);
				if (byteValue >= 0 && schemaAttributes.isShowSign())
					signData = signData + "+";

				signData = signData + byteValue.toString();
				break;

			case I2:
			case UI1:
				Short shortValue = Short.valueOf(inputData);
				if (shortValue >= 0 && schemaAttributes.isShowSign())
					signData = signData + "+";

				signData = signData + shortValue.toString();
				break;

			case I4:
			case UI2:
				Integer intValue = Integer.valueOf(inputData);
				if (intValue >= 0 && schemaAttributes.isShowSign())
					signData = signData + "+";

				signData = signData + intValue.toString();
				break;

			case I8:
			case UI4:
				Long longValue = Long.valueOf(inputData);
				if (longValue >= 0 && schemaAttributes.isShowSign())
					signData = signData + "+";

				signData = signData + longValue.toString();
				break;

			case UI8:
				BigInteger bigValue = new BigInteger(inputData);
				if (bigValue.signum() >= 0 && schemaAttributes.isShowSign())
					signData = signData + "+";

				signData = signData + bigValue.toString();
				break;

			default:
				break;
			}

		} catch (NumberFormatException nfe) {
			
			// Parse failures get their own message. Anything else, such as a failure in
			// getDataType, falls to the generic catch below.
			Object[] args = new Object[1];
			args[0] = "Error occurred while converting " + inputData + " to integer number for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));
			
		}
		catch(Exception e) {
			Object[] args = new Object[1];
			args[0] = "Error occurred while formatting " + inputData + " for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));
		}

		return signData;

	}

	/**
	 * This method formats the data related to the real numbered data types
	 * like float,double. For this it takes care of precision, decimal places,
	 * scientific notation and then returns the formatted data
	 * 
	 * @param inputData
	 * @return the formatted data
	 */
	public String formatRealData(String inputData) throws FileSerializerException {
		String pattern = "";
		String formattedData = "";
		String rawData = "";
		boolean isNegative = false;
		boolean isDecimal = false;

		try {

			DecimalFormat df = new DecimalFormat();
			// HALF_UP makes 0.125 at precision 2 become "0.13". The decimal separator comes from
			// the default locale.
			df.setRoundingMode(RoundingMode.HALF_UP);

			switch (SchemaAttributeDataTypes.getDataType(schemaAttributes.getDataType())) {

			case R4:
				Float floatValue = Float.valueOf(inputData);
				if (floatValue < 0)
					isNegative = true;

				// Marks values strictly between -1 and 1, excluding zero, whose scientific form
				// has a negative exponent. addSign relies on this flag.
				if ((floatValue > 0 && floatValue < 1)
						|| (floatValue < 0 && floatValue > -1)) {
					isDecimal = true;
				}

				pattern = getPattern(isNegative);
				df.applyPattern(pattern);
				rawData = df.format(floatValue);

				// if scientific notation is enabled then add the + sign after
				// the exponential sign
				if (schemaAttributes.isScientificNotation()) {
					// Switches the exponent letter to the case set by isUppercase and inserts its
					// sign.
					rawData = addSign(rawData, isDecimal);
				}
				break;

			case R8:
				Double doubleValue = Double.valueOf(inputData);
				if (doubleValue < 0)
					isNegative = true;

				if ((doubleValue > 0 && doubleValue < 1)
						|| (doubleValue < 0 && doubleValue > -1)) {
					isDecimal = true;
				}

				pattern = getPattern(isNegative);
				df.applyPattern(pattern);
				rawData = df.format(doubleValue);

				// if scientific notation is enabled then add the + sign after
				// the exponential sign
				if (schemaAttributes.isScientificNotation()) {
					rawData = addSign(rawData, isDecimal);
				}
				break;

			default:
				// An unmatched type leaves rawData empty, so only width padding of "" is returned.
				FilePluginLoggingHelper.activityLogger.trace(
						FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
			new Object[] {"No data type matched for " + schemaAttributes.getName() + ", inside format real data" });
				break;
			}

			// process for rawdata
			formattedData = formatData(rawData);

		} catch (NumberFormatException nfe) {
			
			Object[] args = new Object[1];
			args[0] = "Error occurred while converting " + inputData + " to real number for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));
			
		}
		catch(Exception e) {
			Object[] args = new Object[1];
			args[0] = "Error occurred while formatting " + inputData + " for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));
		}

		return formattedData;

	}

	/**
	 * This method gets the pattern for formatting related to real numbered
	 * data types
	 * 
	 * @param isNegative
	 * @return the decimal format pattern
	 */
	private String getPattern(boolean isNegative) {

		String pattern = "";

		// A '+' is written only for non-negative values with showSign. Negatives keep
		// DecimalFormat's own '-' prefix. Precision -1 means unset and falls back to six decimals.
		if (schemaAttributes.isScientificNotation()) {
			if (!isNegative && schemaAttributes.isShowSign())
				pattern = pattern + "+";

			if (schemaAttributes.getPrecision() != -1) {
				pattern += "0.";
				for (int i = 0; i < schemaAttributes.getPrecision(); i++)
					pattern += "0";
			} else {
				pattern += "0.000000"; // default precision number of places
										// after dec
			}

			pattern += "E000";
		}

		else {
			if (!isNegative && schemaAttributes.isShowSign())
				pattern = pattern + "+";

			if (schemaAttributes.getPrecision() != -1) {
				pattern += "0.";

				for (int i = 0; i < schemaAttributes.getPrecision(); i++) {
					pattern += "0";
				}

			} else {
				pattern += "0.000000"; // default precision number of places
										// after dec
			}
		}

		return pattern;
	}

	/**
	 * This method adds the sign for the exponent part of real data
	 * 
	 * @param inputData
	 * @param isDecimal
	 * @return the data with the exponent marker and sign applied
	 */
	private String addSign(String inputData, boolean isDecimal) {

		String sign = "+";
		String keyValue = "";
		if (schemaAttributes.isUppercase())
			keyValue = "E";
		else
			keyValue = "e";

		String realPart = inputData
				.substring(0, inputData.lastIndexOf((int) 'E'));
		String imaginaryPart = inputData.substring(
				(inputData.lastIndexOf((int) 'E') + 1), inputData.length());

		String modifiedInputData = realPart + keyValue;
		// The '+' is added only when isDecimal is false. For 0 < |x| < 1 DecimalFormat already
		// writes a negative exponent, so 0.05 becomes "5.000000e-002" rather than "e+-002". Larger
		// values get one: 1234.5 becomes "1.234500E+003".
		if (!isDecimal)
			modifiedInputData += sign;

		modifiedInputData += imaginaryPart;

		return modifiedInputData;
	}

	/*
	 * This method puts the padding before the data, so that the data ends up
	 * right aligned
	 */
	public String padRight(String inputString, int length, String padding) throws FileSerializerException {

		String result = "";
		
		try {
			int strlen = inputString.length();
			String padStr = "";
	
			if (strlen < length) {
	
				// Integer division, so a multi-character padding is repeated only as many whole
				// times as fit. If padding is empty, the division throws and the error is reported
				// as a padding failure.
				int num = (length - strlen) / padding.length();
				for (int i = 0; i < num; i++) {
	
					padStr = padStr + padding;
				}
			}
	
			if (!(padStr.equalsIgnoreCase(""))) {
				result = padStr + inputString;
			} else {
				result = inputString;
			}
	
			// Any gap left by that division is filled with spaces in front. For example, "42" at
			// width 7 with padding "ab" gives "abab42" and then " abab42". Input already at or
			// past the length comes back unchanged, never truncated.
			if (result.length() < length)
				result = padRight(result, length, " ");
	
		} catch (Exception e) {
			
			Object[] args = new Object[1];
			args[0] = "Error occurred while doing right padding for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_PADDING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PADDING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PADDING_ERROR_MSG.format(args));
			
		}
		// return padded result
		return result;
	}

	/*
	 * This method puts the padding after the data, so that the data ends up
	 * left aligned
	 */
	public String padLeft(String inputString, int length, String padding) throws FileSerializerException {

		String result = "";
		
		try {
			int strlen = inputString.length();
			String padStr = "";
	
			if (strlen < length) {
	
				int num = (length - strlen) / padding.length();
				for (int i = 0; i < num; i++) {
	
					padStr = padStr + padding;
				}
			}
	
			if (!(padStr.equalsIgnoreCase(""))) {
				result = inputString + padStr;
			} else {
				result = inputString;
			}
	
			// Same remainder rule as padRight, but the spaces go at the end. For example, "42" at
			// width 7 with padding "ab" gives "42abab ".
			if (result.length() < length)
				result = padLeft(result, length, " ");
	
		} catch (Exception e) {
			
			Object[] args = new Object[1];
			args[0] = "Error occurred while doing left padding for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_PADDING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PADDING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PADDING_ERROR_MSG.format(args));
			
		}
		// return padded result
		return result;
	}
	
	
	/*
	 * This method returns date time values after converting the input string to the date and
	 * then format it according to the environmental locale.The pattern used is 
	 * Full version of the date/time with pattern "EEEE, MMMM d, yyyy h:mm:ss a z". 
	 * This is used only if pattern is not mentioned for the field.
	 * 
	 * @param inputData
	 */
	public String formatDateTimeData(String inputData) throws FileSerializerException {

		String formattedData = "";
		try {
			//get the locale to be used for formatting the date
			Locale locale;
			if(schemaAttributes.getDateTimeLocale()!=null &&
					!"".equalsIgnoreCase(schemaAttributes.getDateTimeLocale())){
				// The whole setting is used as the language argument of Locale.
				locale = new Locale(schemaAttributes.getDateTimeLocale());
			}else{
				//get default environmental locale
				locale = Locale.getDefault();			
			}

			//get the pattern to be used for formatting the date
			String dateTimePattern;
			if(schemaAttributes.getDateTimePattern()!=null
					&& !"".equalsIgnoreCase(schemaAttributes.getDateTimePattern())){
				dateTimePattern = schemaAttributes.getDateTimePattern();
			}else{
				//use default pattern
				dateTimePattern = DEFAULT_DATE_TIME_PATTERN;			
			}	
			
			//create the xsd date time format used to parse the input string
			SimpleDateFormat xsdDateTime = new SimpleDateFormat(XSD_DATE_TIME_PATTERN);
			// DateFormat.parse reads from the start and ignores trailing text, so fractional
			// seconds or a zone suffix are dropped. The text is read in the JVM default time zone.
			Date date = xsdDateTime.parse(inputData.trim());
			
			//get the system timezone as a GMT offset at the parsed date
			TimeZone timeZone = TimeZone.getTimeZone(GMT_TIMEZONE + new SimpleDateFormat("Z").format(date));
			
			//initialise the format which will be used to format the date
			SimpleDateFormat outputSdf = new SimpleDateFormat(dateTimePattern,locale);
			outputSdf.setTimeZone(timeZone);			

			String rawData = outputSdf.format(date);
			// Width, padding and alignment apply to the rendered date text.
			formattedData = formatData(rawData);

		} catch (ParseException e) {				
			Object[] args = new Object[1];
			args[0] = "Error occurred while parsing date : "+ inputData +" for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));
			
		}
		catch(FileSerializerException fse){
			throw new FileSerializerException(Integer.parseInt(fse.getErrorCode()),
					fse.getMessage());
		}catch(Exception e) {
			Object[] args = new Object[1];
			args[0] = "Error occurred while formatting date : "+ inputData +" for field : \""+schemaAttributes.getName()+"\"";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);
			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));
		}
		return formattedData;
	}

	/**
	 * This method returns the time zone format for the local calendar
	 * 
	 * @return time zone format
	 */
	public String getTimeZoneFormat() throws FileSerializerException {
		
		String zoneDirection = "";
		
		// Builds a "+HH:MM" offset from the zone and DST offsets of the current moment. For
		// example, 5.75 h gives hour 5, 5.75 % 5 = 0.75, so 45 minutes and "+05:45".
		try {
			// get start date in the same time zone as the current time.
			Calendar calendar = Calendar.getInstance();
	
			// number of milliseconds in an hour
			double millisecPerHr = 1000 * 60 * 60;
	
			// get day light saving value
			int dayLightSaving = calendar.get(Calendar.DST_OFFSET);
	
			// get time zone offset
			double zoneOffSet = calendar.get(Calendar.ZONE_OFFSET);
	
			// calculated the hours of deviation with GMT
			double l_gmtOffset = (zoneOffSet + dayLightSaving) / millisecPerHr;
	
			// if GMT==5.75, then this calculates to +5
			int l_gmtOffset_hour = (int) l_gmtOffset;
	
			// if GMT==5.75, then this calculates to 45(absolute value)
			int l_gmtOffset_half_hour = Math
					.abs((int) (60 * (l_gmtOffset % l_gmtOffset_hour)));
	
			// if hours is + or - 0 or not
			if (l_gmtOffset_hour >= 0) {
				// The sign is taken from the whole hours, and minutes are kept absolute. For
				// example, -3.5 h gives hour -3, and -3.5 % -3 = -0.5, so 30 minutes and "-03:30".
				zoneDirection = "+";
			} else {
				zoneDirection = "-";
			}
	
			// if hours or minutes have only one digit add a 0 as prefix
			String l_gmtOffset_hour_ST, l_gmtOffset_half_hour_ST;
			if (Math.abs(l_gmtOffset_hour) < 10) {
				l_gmtOffset_hour_ST = "0"
						+ String.valueOf(Math.abs(l_gmtOffset_hour));
			} else {
				l_gmtOffset_hour_ST = String.valueOf(Math.abs(l_gmtOffset_hour));
			}
			if (l_gmtOffset_half_hour < 10) {
				l_gmtOffset_half_hour_ST = "0"
						+ String.valueOf(l_gmtOffset_half_hour);
			} else {
				l_gmtOffset_half_hour_ST = String.valueOf(l_gmtOffset_half_hour);
			}
	
			// create the string of time zone format
			String format = zoneDirection + l_gmtOffset_hour_ST + ":"
					+ l_gmtOffset_half_hour_ST;
	
			return format;
		} catch (Exception e) {
			Object[] args = new Object[1];
			args[0] = "Error occurred while getting time zone format";
			FilePluginLoggingHelper.activityLogger.error(
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG,
					args);			
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG.format(args));			
		}
	}
}
