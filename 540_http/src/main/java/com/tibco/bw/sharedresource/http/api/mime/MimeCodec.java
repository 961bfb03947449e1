package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * The MimeCodec class provides a variety of encoding, decoding, and helper utilities
 * for use with MIME parsing and composition.
 */
public class MimeCodec implements MimeConstants
{

    /**
     * Extract all headers from an input stream and return them in a map where the
     * header names are the keys, and the header values are strings for a single value,
     * or arrays of strings if multiple values occur for the same header name.
     * @param actualStream InputStream containing the headers
     * @return Map of header names as keys and header values as values or arrays of value strings for multiples
     * @throws IOException
     */
    static public Map extractHeaders(InputStream actualStream) throws IOException
    {
        Map result = new HashMap();
        // Starts with the separator unknown (-1) and discards the separator that is detected, so a
        // caller that keeps reading the stream needs the three-argument form to carry it forward.
        extractHeaders(actualStream, result, -1);
        return result;
    }


    /**
     * Extracts all headers from an input stream and adds them to the passed map.
     * @param actualStream InputStream containing the headers
     * @param headers Map to populate with headers
     * @throws IOException
     */
    static public void extractHeaders(InputStream actualStream,Map headers) throws IOException
    {
        // Fills the caller's map; a name already present there as a String becomes an array
        // holding the old value and then the new one.
        extractHeaders(actualStream,headers,-1);
    }
    
    
    /**
     * Extracts all headers from an input stream and adds them to the passed map.  This method
     * also accepts and returns the line separator for use when strict CRLF line separators are not used.
     * @param actualStream InputStream containing the headers
     * @param headers Map to populate with headers
     * @param lineSeparator Current line separator code
     * @return Line separator code after reading the headers
     * @throws IOException
     */
    static public int extractHeaders(InputStream actualStream,Map headers,final int lineSeparator) throws IOException
    {
        StringBuffer line = new StringBuffer();
        String lineStr;
        List eachHeader = new ArrayList();
        int newLineSeparator = lineSeparator;
        // The separator passed in is used only for the first line. Each later read uses the one
        // returned by the read before it, so a detected style carries through the whole block.
        newLineSeparator = MimeHelper.readLineFromStream(actualStream,lineSeparator,line);
        lineStr = line.toString();
        
        // An empty line ends the header block. If the very first line is empty, the map is left
        // unchanged.
        while (!lineStr.equals("")) {
            // A line starting with a space or tab continues the previous header. Any other line
            // starts a new header, so the lines collected so far are flushed first. A folded first
            // line simply starts the first header.
            if (!lineStr.startsWith(" ") && !lineStr.startsWith("\t") && eachHeader.size() > 0) {
                processHeader(eachHeader,headers);
                eachHeader.clear();
            }
            
            eachHeader.add(lineStr);
            
            newLineSeparator = MimeHelper.readLineFromStream(actualStream, newLineSeparator, line);
            lineStr = line.toString();
        }
        
        // Flushes the last header; with no lines collected this does nothing.
        processHeader(eachHeader,headers);
        
        return newLineSeparator;
    }

    /**
     * Writes a list of headers to a stream. The headers are taken from the supplied map, and
     * each key is a header name mapped to the values to write. If there are multiple values for the same
     * header name, the value for the key should be a String array. Once all the header pairs are written,
     * a blank line is written for the true end of the headers.
     * @param headers Map containing the headers
     * @param outStream Stream to write to
     * @param parentPart Parent MimePart of the definition, used to validate headers
     * @throws IOException
     */
    static public void writeHeaders(Map headers,OutputStream outStream,MimePart parentPart) throws IOException
    {
        writeHeaders(headers, outStream, parentPart, true);
    }

    /**
     * Writes a list of headers to a stream. The headers are taken from the supplied map, and
     * each key is a header name mapped to the values to write. If there are multiple values for the same
     * header name, the value for the key should be a String array. Once all the header pairs are written,
     * a blank line is written for the true end of the headers.
     * @param headers Map containing the headers
     * @param outStream Stream to write to
     * @param parentPart Parent MimePart of the definition, used to validate headers
     * @param filterNonMaintained if TRUE and a parent part is given, only Content-* headers are written
     * @throws IOException
     */
    static public void writeHeaders(Map headers,OutputStream outStream,MimePart parentPart, boolean filterNonMaintained) throws IOException
    {
        // With no stream or no headers nothing is written, not even the terminating blank line.
        if (outStream == null || headers == null) {
            return;
        }
        else if (headers.size() == 0) {
            return;
        }
        
        String name;
        String value;
        Iterator it = headers.keySet().iterator();
        while (it.hasNext()) {
            name = (String)it.next();

            // Without a parent part, a name is accepted only if every character is printable ASCII
            // from '!' to '~' other than ':', as RFC 822 field names require. A failing name is
            // skipped, not repaired.
            if (parentPart == null) {
                boolean isValid = true;
                for (int i=0; i<name.length(); i++) {
                    char c = name.charAt(i);
                    if (c < '!' || c > '~' || c == ':') {
                        isValid = false;
                        continue;
                    }
                }

                if (!isValid) {
                    continue;
                }
            } else {
                // With a parent part and filtering on, only names starting with "content-" in any
                // case are written. With filtering off, every name passes unchecked.
                if (filterNonMaintained && !name.toLowerCase().startsWith(CONTENT_PREFIX)) {
                    continue;
                }
            }
            
            Object values = headers.get(name);
            
            // A key mapped to null writes nothing.
            if (values == null) {
                continue;
            }
            
            // Standardize the name to have an initial uppercase
            name = name.substring(0,1).toUpperCase() + name.substring(1);
            // A single String becomes a one-element array; any other non-null value must be a
            // String[] or the cast throws ClassCastException. The casing step above changes only
            // the first character, so "content-type" is written as "Content-type".
            String[] valueArr = null;
            if (values instanceof String) {
                valueArr = new String[1];
                valueArr[0] = (String)values;
            }
            else {
                valueArr = (String[])values;
            }
            
            // Each value is written as its own line under the same name, in array order.
            for (int i = 0; i < valueArr.length; i++) {
                value = valueArr[i];

                StringBuilder sbHeader = new StringBuilder();
                sbHeader.append(name).append(": ").append(value).append("\r\n");
                String header = sbHeader.toString();

                try {
                    // The value is not encoded here, so characters outside US-ASCII come out as
                    // '?' from String.getBytes. US-ASCII is always available in the JVM, so the
                    // catch does not run.
                    outStream.write(header.getBytes("US-ASCII"));
                }
                catch (UnsupportedEncodingException dontcare)
                {
                    // Do nothing.
                }
            }
        }

        // Write the empty CRLF line to indicate the end of headers.
        outStream.write("\r\n".getBytes());
    }

    /**
     * Encode an atom using an encoding.  If binary is true, binary encoding
     * using Base64 is used, otherwise a Quoted-Printable encoding using escapes
     * for non-ASCII characters is used.  The string returned is of the form
     * "=?charset?(Q|B)?(data)?=" as per RFC 2047.
     * @param input Input string to encode
     * @param charset Input string's character set
     * @param binary True if binary encoding, false if atomic encoding
     * @return Encoded string containing only 7-bit string output
     */
    static public String encodeAtom(String input,String charset,boolean binary)
    {
        // The result has the form =?charset?B?data?= or =?charset?Q?data?=. The charset is only
        // copied into the label; it is not passed to either encoder.
        StringBuffer encoded = new StringBuffer(input.length());
        encoded.append("=?").append(charset).append("?");
        try {
            if (binary) {
                encoded.append('B').append("?").
                  append(MimeCodec.encodeBase64(input));
            }
            else {
                encoded.append('Q').append("?").
                  append(MimeCodec.encodeQuotedPrintable(input));
            }
        }
        catch (UnsupportedEncodingException dontcare)
        {
            // Do nothing.
        }
        encoded.append("?=");

        // Find any spaces in the quoted-printable output and
        // replace them with "=20" to be safe
        if (!binary) {
            // Scans back to front so that replacing one character with three does not shift
            // positions still to be checked. The whole buffer is scanned, label included; "a b"
            // yields Q data "a=20b".
            for (int i=encoded.length()-1; i>=0; i--) {
                if (encoded.charAt(i) == ' ') {
                    encoded.replace(i,i+1,"=20");
                }
            }
        }
        return encoded.toString();
    }
    
    
    /**
     * Given a header MIME atom, decode it from quoted printable or character set
     * quoting if it is required.
     * @param atom Atom string to decode
     * @return Converted string as Java-readable
     */
    static public String decodeAtom(String atom)
    {
        StringBuffer result = new StringBuffer(atom.length());

        // Only atoms starting with "=?" are treated as encoded words; anything else is decoded as
        // plain quoted-printable.
        if (atom.startsWith(MimeConstants.ENCODED_WORD_START)) {
            // The search for the second '?' starts one past "=?", so the charset is at least one
            // character long.
            int encodingIdx = atom.indexOf(MimeConstants.QMARK,MimeConstants.ENCODED_WORD_START.length() + 1);
            if (encodingIdx > 1) {
                String charset = atom.substring(MimeConstants.ENCODED_WORD_START.length(),encodingIdx);
                // The encoding letter follows the second '?', and the data starts two characters
                // later, after the third '?'. The last two characters are dropped as the closing
                // "?=". For "=?UTF-8?B?YWJj?=" the charset is "UTF-8" and the data is "YWJj".
                char encoding = atom.charAt(encodingIdx + 1);
                // If the charset is not supported, the exception is caught here and this atom
                // decodes to an empty string.
                try {
                    // The letter matches in either case: 'q' or 'Q' for quoted-printable and 'b'
                    // or 'B' for base64, taken from the first character of each constant.
                    if (encoding == MimeConstants.ENCODING_QP.charAt(0) || 
                        encoding == Character.toUpperCase(MimeConstants.ENCODING_QP.charAt(0))) {
                        result.append(decodeQuotedPrintable(atom.substring(encodingIdx + 3,
                                atom.length() - ENCODED_WORD_END.length()),charset));
                    }
                    else if (encoding == MimeConstants.ENCODING_BASE64.charAt(0) || 
                             encoding == Character.toUpperCase(MimeConstants.ENCODING_BASE64.charAt(0))) {
                        // Base64 yields raw bytes, so the charset is applied here when the String
                        // is built.
                        result.append(new String(decodeBase64(atom.substring(encodingIdx + 3,
                                atom.length() - ENCODED_WORD_END.length())),charset));
                    }
                    // no case for seven bit, no conversion required
                    else {
                        // Any other letter returns the data unchanged.
                        result.append(atom.substring(encodingIdx + 3,atom.length() - ENCODED_WORD_END.length()));
                    }
                }
                catch (UnsupportedEncodingException dontcare)
                {
                    // Do nothing.
                }
            }
            else {
                // With no second '?', everything after "=?" is decoded as quoted-printable,
                // including any trailing "?=".
                try {
                    result.append(decodeQuotedPrintable(atom.substring(ENCODED_WORD_START.length())));
                }
                catch (UnsupportedEncodingException dontcare)
                {
                    // Do nothing.
                }
            }
        }
        else {
            try {
                result.append(decodeQuotedPrintable(atom));
            }
            catch (UnsupportedEncodingException dontcare)
            {
                // Do nothing.
            }
        }

        return result.toString();
    }

    
    /**
     * Given a MIME header with parameters, parse out the primary value and build an
     * array of the value and parameter name/value strings.  Parameters are assumed
     * to follow the format of name=value;name=value...
     *
     * Semicolons inside quoted sections do not split parameters, so improperly
     * structured lines that might look like parameters will be kept together if quoted.
     * @param headerValue Header from which to build the parameter array
     * @return String array of the parameter names and values
     */
    public static String[] parseHeaderParameters(String headerValue)
    {
        // For example, text/plain; charset="a;b"; name=x gives ["text/plain", "charset=\"a;b\"",
        // "name=x"]. Quotes stay in the output, each piece is trimmed, and the base value is the
        // first entry.
        List result = new ArrayList();
        int currentIdx = 0;
        StringBuffer currentParam = new StringBuffer();

        // Iterate over all the characters in the string, extracting
        // pieces at semicolons unless they are inside quotes.  Escaped
        // quotes within quoted sequences do not cause quotes to stop
        // and start.
        while (currentIdx < headerValue.length()) {
            char c = headerValue.charAt(currentIdx++);
            if (c == ';') {
                // Every semicolon emits a piece, so "a;;b" yields an empty middle entry.
                result.add(currentParam.toString().trim());
                currentParam.delete(0,currentParam.length());
            }
            else if (c == '\"') {
                // Not 100% valid, but close enough.
                currentParam.append(c);
                // Inside quotes a backslash is copied along with the character after it, so an
                // escaped quote does not end the quoted section.
                while (currentIdx < headerValue.length()) {
                    c = headerValue.charAt(currentIdx++);
                    currentParam.append(c);
                    if (c == '\"') {
                        break;
                    }
                    if (c == '\\' && currentIdx < headerValue.length()) {
                        currentParam.append(headerValue.charAt(currentIdx++));
                    }
                }
            }
            else {
                currentParam.append(c);
            }
        }

        // Get the last parameter if the length is non-zero.
        if (currentParam.length() > 0) {
            // A value ending exactly in a semicolon adds no empty last entry, and an empty value
            // gives an empty array.
            result.add(currentParam.toString().trim());
        }

        // Copy to the output array
        String[] resultArr = new String[result.size()];
        resultArr = (String[])result.toArray(resultArr);
        return resultArr;
    }


    /**
     * Given a header value string and the name of a parameter on the header, return
     * the parameter's value.
     * @param headerValue Header value to find the value in
     * @param parmName Parameter name to find the value of
     * @return Parameter value or null if not present
     */
    static public String getParameterValue(String headerValue,String parmName)
    {
        String result = null;
        
        if (parmName != null && headerValue != null) {
            String[] parameters = parseHeaderParameters(headerValue);
            int icnt = 0;
            // Stops at the first match, so a repeated parameter yields its first value. The base
            // value is checked too, but it matches only if it contains '='.
            while (result == null && icnt < parameters.length) {
                // startsWith is only a quick filter. The text before '=' must then equal the name
                // exactly and case-sensitively after trimming, so "charsetx=1" does not match
                // "charset", while "charset = x" does.
                if (parameters[icnt].startsWith(parmName)) {
                    int equaIdx = parameters[icnt].indexOf("=");
                    if (equaIdx > 0 && parmName.equals(parameters[icnt].substring(0,equaIdx).trim())) {
                        // The value is trimmed but keeps any quotes; decodeQuotedStrings removes
                        // them.
                        result = parameters[icnt].substring(equaIdx + 1).trim();
                    }
                }
                icnt++;
            }
        }

        return result;
    }
    
    
    /**
     * Given a string that may or may not be quoted, remove the surrounding quotes
     * and the backslashes that escape characters within them.
     * @param string String to decode into quoted strings
     * @return Dequoted string value
     */
    static public String decodeQuotedStrings(String string)
    {
        String result = string;
        
        // Not a quoted string if the zeroth char isn't a quote.
        if (string.length() != 0 && string.charAt(0) == '\"') {
            StringBuffer resultBuf = new StringBuffer();
            // Starts after the opening quote and stops before the last character, which is taken
            // to be the closing quote. A backslash is dropped and the character after it is kept,
            // so the quoted input "a\"b" becomes a"b. An empty string, or one not starting with a
            // quote, is returned as is.
            int currentPos = 1;
            while (currentPos < string.length() - 1) {
                char c = string.charAt(currentPos++);
                if (c == '\\') {
                    // If there is an escaped char here, add it to the buffer.
                    c = string.charAt(currentPos++);
                }
                resultBuf.append(c);
            }

            result = resultBuf.toString();
        }

        return result;
    }
    
    
    /**
     * Parses out a list of atoms from a header string and returns them in a string
     * array.  The parsing is done without regard to encoding or syntax, simply based
     * on whitespace characters.
     * @param headerValue Header from which to build the array of atoms
     * @return String array of the atoms
     */
    static public String[] parseHeaderAtoms(String headerValue)
    {
        List result = new ArrayList();
        // The default StringTokenizer delimiters are space, tab, newline, carriage return and form
        // feed. Runs of them produce no empty atoms, and encoded words are not joined.
        StringTokenizer tkn = new StringTokenizer(headerValue);
        while (tkn.hasMoreTokens()) {
            result.add(tkn.nextToken());
        }

        // Copy to the output array
        String[] resultArr = new String[result.size()];
        resultArr = (String[])result.toArray(resultArr);
        return resultArr;
    }

    /** 
     * Encode a string using the Base64 algorithm and return the encoded data
     * as a String object.
     * @param input The string to encode.
     * @return String object containing the encoded data.
     */
    static public String encodeBase64(String input) throws UnsupportedEncodingException
    {
        return Base64Codec.encodeBase64(input);
    }


    /** 
     * Encode a string using the Base64 algorithm and return the encoded data
     * as a String object.
     * @param input The string to encode.
     * @param dontBreakLines If true, no line breaks are inserted.
     * @return String object containing the encoded data.
     */
    static public String encodeBase64(String input,boolean dontBreakLines) throws UnsupportedEncodingException
    {
        return Base64Codec.encodeBase64(input,dontBreakLines);
    }


    /** 
     * Encode a buffer of data (array of byte) using the Base64 algorithm 
     * and return the String representation of the data.
     * @param inData The data to encode.
     * @return String object containing the Base64 String representation of the input.
     */
    static public String encodeBase64(byte[] inData) throws UnsupportedEncodingException
    {
        return Base64Codec.encodeBase64(inData);
    }


    /** 
     * Encode a buffer of data (array of byte) using the Base64 algorithm 
     * and return the String representation of the data.
     * @param inData The data to encode.
     * @param dontBreakLines If true, no line breaks are inserted.
     * @return String object containing the Base64 String representation of the input.
     */
    static public String encodeBase64(byte[] inData,boolean dontBreakLines)
    {
        return Base64Codec.encodeBase64(inData,dontBreakLines);
    }


    /** 
     * Decodes a Base64 string into a string in the given character encoding.
     * @param inString The data to decode.
     * @param encoding The character encoding of the decoded data.
     * @return String object containing the decoded data.
     */
    static public String decodeBase64(String inString,String encoding) throws UnsupportedEncodingException
    {
        return Base64Codec.decodeBase64(inString,encoding);
    }


    /** 
     * Decode a string containing the Base64 String representation of a buffer of data into
     * a byte array and return the data.
     * @param base64Rep The String representation of the Base64-encoded data.
     * @return byte array containing the actual data.
     */
    static public byte[] decodeBase64(String base64Rep)
    {
        return Base64Codec.decodeBase64(base64Rep);
    }


    /** 
     * Encode a string using the quoted-printable algorithm and return the encoded data
     * as a String object.
     * @param input The string to encode.
     * @return String object containing the encoded data.
     */
    static public String encodeQuotedPrintable(String input)
    {
        return QuotedPrintableCodec.encodeQuotedPrintable(input);
    }


    /** 
     * Decode a string containing the quoted-printable String representation of a buffer of data into
     * a string and return the data.
     * @param qpRep The String representation of the quoted-printable-encoded data.
     * @return String String containing the actual data.
     */
    static public String decodeQuotedPrintable(String qpRep) throws UnsupportedEncodingException
    {
        return QuotedPrintableCodec.decodeQuotedPrintable(qpRep);
    }


    /** 
     * Decode a string containing the quoted-printable String representation of a buffer of data into
     * a string in the specified character set and return the data.
     * @param qpRep The String representation of the quoted-printable-encoded data.
     * @param charset The character set in which the string is to be represented.
     * @return String String containing the actual data.
     */
    static public String decodeQuotedPrintable(String qpRep,String charset) throws UnsupportedEncodingException
    {
        return QuotedPrintableCodec.decodeQuotedPrintable(qpRep,charset);
    }


    /**
     * Generates a MIME-compliant boundary of a random length between 1 and 64.
     */
    static public String generateBoundary()
    {
        // nextValue gives 0 to 63, so the length is 1 to 64, which is inside the 1 to 70 range
        // that RFC 2046 allows and the overload checks.
        return generateBoundary(random.nextValue() + 1);
    }
    
    
    /**
     * Generates a MIME-compliant boundary of the specified number of characters.
     */
    static public String generateBoundary(int length)
    {
        if (length < 1 || length > 70) {
            throw new IllegalArgumentException("MIME boundaries must have length 1-70");
        }

        StringBuffer boundary = new StringBuffer(length);
        for (int count = 0; count < length; count++) {
            // BOUNDARY_CHARACTERS has exactly 64 characters, so every six-bit value is a valid
            // index.
            boundary.append(BOUNDARY_CHARACTERS.charAt(random.nextValue()));
        }
        
        return boundary.toString();
    }
    
    
    /**
     * Adds a header to the headers map under its lower-case name.  For an existing
     * Content-Type header, the parameters of the old and new values are merged.
     */
    static void addToHeaders(String name,String value,Map headers)
    {
        // Keys are stored lower-case, matching the header constants and processHeader.
        String lowName = name.toLowerCase();
        
        Object currVal = headers.get(lowName);
        
        if (currVal != null) {
            // Only Content-Type is merged. Any other repeated name is replaced by the new value,
            // whereas processHeader keeps every value.
            if (lowName.equals(CONTENT_TYPE)) {
                // Update parameters in the string that are present, and add the
                // remainder that are not present to the end.  First, get the arrays of
                // parameters, then search for a duplicate, replacing if one is found.
                String oldParams[] = MimeCodec.parseHeaderParameters((String)currVal);
                String newParams[] = MimeCodec.parseHeaderParameters(value);
                // The base type always comes from the new value.
                List combinedParams = new ArrayList();
                boolean foundNew;

                // Add the "base" type of the header - the first parameter.
                combinedParams.add(newParams[0]);

                // Compare every parameter present in the old value against every
                // one in the new value and add them to the new list.
                for (int currOld=1; currOld<oldParams.length; currOld++) {
                    // Old parameters are visited in order, and one the new value also has is
                    // replaced by the new one, so the result follows the old parameters' order.
                    String oldPName = parameterName(oldParams[currOld]);
                    foundNew = false;
                    for (int currNew=1; currNew<newParams.length; currNew++) {
                        String newPName = parameterName(newParams[currNew]);
                        if (oldPName.equals(newPName)) {
                            foundNew = true;
                            combinedParams.add(newParams[currNew]);
                            break;
                        }
                    }
                    
                    // If the new value didn't include the old parameter and it
                    // wasn't a parameter name with no value, then it should be
                    // kept into the output list.
                    if (!foundNew && oldParams[currOld].length() != oldPName.length() + 1) {
                        // An old parameter with nothing after '=' is dropped: old "text/plain; a=;
                        // b=1" merged with new "text/html" gives "text/html; b=1".
                        combinedParams.add(oldParams[currOld]);
                    }
                }

                // Add the new parameters that the old value did not have to the end.
                for (int currNew=1; currNew<newParams.length; currNew++) {
                    String newPName = parameterName(newParams[currNew]);
                    foundNew = false;
                    for (int currOld=1; currOld<oldParams.length; currOld++) {
                        if (newPName.equals(parameterName(oldParams[currOld]))) {
                            foundNew = true;
                            break;
                        }
                    }
                    if (!foundNew) {
                        combinedParams.add(newParams[currNew]);
                    }
                }
                
                // At this point the old parameter values/names have been updated from the previous
                // pass, so compile them into a new header to store.
                StringBuffer newVal = new StringBuffer();
                Iterator paramIt = combinedParams.iterator();
                while (paramIt.hasNext()) {
                    if (newVal.length() > 0) {
                        newVal.append(MimeConstants.PARAMETER_DELIMITER).append(' ');
                    }
                    newVal.append((String)paramIt.next());
                }

                headers.put(lowName,newVal.toString());
            }
            else {
                headers.put(lowName,value);
            }
        }
        else {
            // This is the first of its kind, so just put it right on.
            headers.put(lowName,value);
        }
    }
    
    
    /**
     * Returns the name part of a parameter, the text before '=' or the whole
     * parameter if it has no '='.
     */
    private static String parameterName(String param)
    {
        int eqIdx = param.indexOf("=");
        return eqIdx < 0 ? param : param.substring(0,eqIdx);
    }


    /**
     * Joins the lines of a single header, including its continuation lines, and
     * adds the header's value to the map under its lower-case name.
     */
    private static void processHeader(List headerLines,Map headers) throws IOException, ClassCastException
    {
        if (headerLines.size() > 0) {
            Iterator ittr = headerLines.iterator();
    
            // Put the lines together to form a single header.  Trim each piece to avoid any
            // blank units separated by spaces.
            String workingHeader = "";
            // Each line is trimmed and lines are joined with one space, so "Subject: a" followed
            // by the folded line "\tb" becomes "Subject: a b".
            while (ittr.hasNext()) {
                if (workingHeader.length() > 0) {
                    workingHeader += " ";
                }
                workingHeader += ((String)ittr.next()).trim();
            }
    
            // A header without a colon makes the whole extraction fail with IOException.
            int colonIndex = workingHeader.indexOf(":");
            if (colonIndex < 0) {
                throw new IOException("Malformed header: " + workingHeader);
            }
    
            // The name is lower-cased and the value trimmed; a space before the colon stays part
            // of the name.
            String attribute = workingHeader.substring(0,colonIndex).toLowerCase();
            String headerValue = workingHeader.substring(colonIndex + ":".length()).trim();
    
            // If the header is present, add onto the array of values.  If not,
            // set the value.
            Object currVal = headers.get(attribute);
            // A repeated name grows its value: a String first, then a String[2], then an array one
            // element longer for each repeat, in arrival order.
            if (currVal != null) {
                if (currVal instanceof String) {
                    String newVal[] = new String[2];
                    newVal[0] = (String)currVal;
                    newVal[1] = headerValue;
                    headers.put(attribute,newVal);
                }
                else {
                    String[] origArr = (String[])currVal;
                    String newArr[] = new String[origArr.length + 1];
                    System.arraycopy(origArr,0,newArr,0,origArr.length);
                    newArr[origArr.length] = headerValue;
                    headers.put(attribute,newArr);
                }
            }
            else {
                headers.put(attribute,headerValue);
            }
    
            // Clear out the current lines once processed.
            headerLines.clear();
        }
    }


    
    /**
     * A random number generator that generates values in the range 0-63 to
     * facilitate generating boundaries.
     */
    private static class SixBitRandom extends Random
    {
        public int nextValue()
        {
            // next(bits) is protected in Random, hence the subclass; next(6) yields six random
            // bits, so the result is 0 to 63.
            return next(6);
        }
    }

    /**
     * One generator is shared by all boundary calls; java.util.Random is thread-safe.
     */
    private static SixBitRandom random = new SixBitRandom();   
}
