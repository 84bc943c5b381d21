/*
 * Mutable holder of three strings (id, name and number), all set by the constructor and open to
 * later change.
 */
package model;

/**
 * One phone contact: its contacts-provider id, display name and number.
 */
public class Contact {
    public String id;
    public String name;
    public String number;

    public Contact(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }
}
