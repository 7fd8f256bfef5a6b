package app.cutter.core.listener;

/**
 * The screen a contact list belongs to, which receives the tapped contact.
 */
public interface ContactClickListener {
}
