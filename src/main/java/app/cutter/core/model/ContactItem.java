package app.cutter.core.model;

/**
 * One contact of the contact picker.
 */
public class ContactItem {
    /**
     * Both fields are plain text and stay null until set.
     */
    public String name, contactId;
}
