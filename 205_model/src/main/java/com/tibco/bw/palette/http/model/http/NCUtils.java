/*
 * Checks whether a character sequence is an XML NCName, meaning an XML Name that contains no
 * colon, by testing each Unicode code point against the Name start and Name character ranges.
 */
package com.tibco.bw.palette.http.model.http;

public final class NCUtils {
    /**
     * Static-only holder; the private constructor prevents instances.
     */
    private NCUtils() {
    }

    // Code point ranges of the XML NameStartChar production.
    public static boolean isValidXMLNameStart(int codePoint) {
        return codePoint == 58 || codePoint >= 65 && codePoint <= 90 || codePoint == 95 || codePoint >= 97 && codePoint <= 122 || codePoint >= 192 && codePoint <= 214 || codePoint >= 216 && codePoint <= 246 || codePoint >= 248 && codePoint <= 767 || codePoint >= 880 && codePoint <= 893 || codePoint >= 895 && codePoint <= 8191 || codePoint >= 8204 && codePoint <= 8205 || codePoint >= 8304 && codePoint <= 8591 || codePoint >= 11264 && codePoint <= 12271 || codePoint >= 12289 && codePoint <= 55295 || codePoint >= 63744 && codePoint <= 64975 || codePoint >= 65008 && codePoint <= 65533 || codePoint >= 65536 && codePoint <= 983039;
    }

    // Code point ranges of the XML NameChar production.
    public static boolean isValidXMLNameChar(int codePoint) {
        return isValidXMLNameStart(codePoint) || codePoint == 45 || codePoint == 46 || codePoint >= 48 && codePoint <= 57 || codePoint == 183 || codePoint >= 768 && codePoint <= 879 || codePoint >= 8255 && codePoint <= 8256;
    }

    public static boolean isValidNCNameStart(int codePoint) {
        // Code point 58 is the colon, which the XML ranges allow but NCNames exclude, so it is
        // rejected before delegating.
        return codePoint == 58 ? false : isValidXMLNameStart(codePoint);
    }

    public static boolean isValidNCNameChar(int codePoint) {
        return codePoint == 58 ? false : isValidXMLNameChar(codePoint);
    }

    public static boolean isValidNCName(CharSequence sequence) {
        if (isNullOrEmpty(sequence)) {
            return false;
        } else {
            assert sequence != null;

            // Walks by code point rather than by char, stepping one or two chars via
            // Character.charCount so that a supplementary character counts once. An unpaired
            // surrogate yields a value outside every allowed range and fails. For "a-b" the start
            // 'a' passes and '-' and 'b' are name chars, giving true. "-ab" fails at the start and
            // "a:b" fails at the colon.
            int codePoint = Character.codePointAt(sequence, 0);
            if (!isValidNCNameStart(codePoint)) {
                return false;
            } else {
                for(int index = Character.charCount(codePoint); index < sequence.length(); index += Character.charCount(codePoint)) {
                    codePoint = Character.codePointAt(sequence, index);
                    if (!isValidNCNameChar(codePoint)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Null and zero-length sequences both count as empty; whitespace does not.
     */
    public static boolean isNullOrEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }
}
