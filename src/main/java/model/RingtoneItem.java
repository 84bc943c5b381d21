/*
 * Mutable holder pairing a display title with the raw file name, both set by the constructor.
 */
package model;

/**
 * One built-in sound: the title shown and its raw file name with extension.
 */
public class RingtoneItem {
    public String title;
    public String fileName;

    public RingtoneItem(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }
}
