/*
 * Splits one record's text into network and location strings, both empty by default.
 */
package lookup;

/**
 * One record of the number-series files (assets data5.txt / data4.txt). Each line there is a record:
 * the series prefix, ',', network, ',', location (the last line padded to 100 characters, the span
 * the reader slices). SearchDetailsActivity hands parse() the text from just past a prefix and its ','.
 */
public class NumberInfo {
    public String network = "";
    public String location = "";

    /** Reads the record's first line: network before the first ',', location after it. */
    public NumberInfo parse(String record) {
        // Returns a new object; the receiver's own fields are never changed.
        NumberInfo info = new NumberInfo();
        String line = record.split("\n", 2)[0].trim();
        int comma = line.indexOf(',');
        // With no comma both fields stay empty; for example, "Net A , City B" gives "Net A" and
        // "City B".
        if (comma >= 0) {
            info.network = line.substring(0, comma).trim();
            info.location = line.substring(comma + 1).trim();
        }
        return info;
    }
}
