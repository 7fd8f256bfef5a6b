/*
 * On creation it reads the track's Uri from the FILE_NAME extra and loads every contact's id and
 * display name, sorted by name without regard to case. It then lists them with ContactAdapter. The
 * activity passes itself to the adapter both as its context and as the ContactClickListener that a
 * tap reports to.
 */
package com.veldalia.Mp3Cutter.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;
import app.cutter.core.listener.ContactClickListener;
import app.cutter.core.model.ContactItem;

import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;

/**
 * Lists the phone's contacts by name; tapping one makes the given track (extra FILE_NAME, its
 * content Uri) that contact's ringtone.
 */
public class ChooseContactActivity extends AppCompatActivity implements ContactClickListener {
    /**
     * Filled once in onCreate in name order; the adapter shows this same list.
     */
    public ArrayList<ContactItem> contacts = new ArrayList<>();
    public Uri ringtoneUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contact);
        // FILE_NAME must hold the Uri as a string; it is parsed once and kept for when a contact
        // is tapped.
        ringtoneUri = Uri.parse(getIntent().getStringExtra("FILE_NAME"));
        // Only the id and display name are read; try-with-resources closes the cursor, and a null
        // cursor leaves the list empty.
        try (Cursor c = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC")) {
            while (c != null && c.moveToNext()) {
                ContactItem contact = new ContactItem();
                contact.contactId = c.getString(0);
                contact.name = c.getString(1);
                contacts.add(contact);
            }
        }
        RecyclerView list = findViewById(R.id.rvContactList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // this is passed twice: once as the adapter's context and once as the listener for taps.
        list.setAdapter(new ContactAdapter(this, contacts, this));
    }
}
