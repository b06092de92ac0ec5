/*
 * Parses numeric strings leniently, returning a caller-chosen default instead of throwing.
 */
package sdk.util.number;

public class NumberParser {

    public static double parseDoubleOrDefault(String str, double defaultVal) {
        try {
            return Double.parseDouble(str);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return defaultVal;
        }
    }

    public static int parseInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static int parseIntOrDefault(String val, int defaultVal) {
        try {
            // Null or malformed input such as "12a" throws and yields the default, so parseInt
            // maps it to 0.
            return Integer.valueOf(val);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return defaultVal;
        }
    }

}
