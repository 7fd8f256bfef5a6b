/*
 * Shows contacts as rows with a name, a default user picture and the name's first letter on a
 * random colour. Tapping a row saves the activity's chosen ringtone URI as that contact's custom
 * ringtone through the ContentResolver, shows a toast with the name and closes the activity. The
 * row holder reaches the listener through the outer adapter. The tapped contact is read from the
 * activity's own list, not from this adapter's list.
 */
package app.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.veldalia.Mp3Cutter.activities.ChooseContactActivity;
import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;

import app.cutter.core.listener.ContactClickListener;
import app.cutter.core.model.ContactItem;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The caller's list is kept by reference, so later changes to it show up only after a notify
     * call.
     */
    public ArrayList<ContactItem> contacts;
    public ContactClickListener listener;

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView photoView;

        public AppCompatTextView letterView;

        public AppCompatTextView nameView;

        /**
         * Each inflated row looks up its three views once. The whole row is the click target.
         */
        public ContactViewHolder(View view) {
            super(view);
            this.photoView = (AppCompatImageView) view.findViewById(R.id.imgContactClContactList);
            this.letterView = (AppCompatTextView) view.findViewById(R.id.tvOneLetterClContactList);
            this.nameView = (AppCompatTextView) view.findViewById(R.id.tvContactNameClContactList);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ContactClickListener clickListener = ContactAdapter.this.listener;
            int position = getAdapterPosition();
            // The listener must be a ChooseContactActivity or this cast throws. Its contacts list
            // must be in the same order as this adapter's, because the adapter position indexes it
            // directly.
            ChooseContactActivity activity = (ChooseContactActivity) clickListener;
            ContactItem contact = activity.contacts.get(position);
            // Assign the chosen ringtone to the tapped contact
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.contactId);
            ContentValues values = new ContentValues();
            // This is the literal column name used by ContactsContract.Contacts.CUSTOM_RINGTONE.
            // The activity's ringtoneUri must be non-null here, or toString throws.
            values.put("custom_ringtone", activity.ringtoneUri.toString());
            // The selection and its arguments are null because the URI alone picks the row.
            activity.getContentResolver().update(uri, values, null, null);
            Toast.makeText(activity, activity.getResources().getText(R.string.success_contact_ringtone) + " " + contact.name, Toast.LENGTH_SHORT)
                    .show();
            // The screen closes after one assignment, so each visit sets the ringtone for a single
            // contact.
            activity.finish();
        }
    }

    public ContactAdapter(Context context, ArrayList<ContactItem> arrayList, ContactClickListener contactClickListener) {
        this.context = context;
        this.contacts = arrayList;
        this.listener = contactClickListener;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return this.contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        String name = this.contacts.get(position).name;
        contactViewHolder.nameView.setText(name);
        try {
            RequestManager loader = Glide.with(this.context);
            // The default options are set on the request manager before the load, so the drawable
            // is centre-cropped and its decoded resource is cached on disk.
            loader.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop());
            loader.load(R.drawable.ic_user_default).into(contactViewHolder.photoView);
            // A contact with no name gets no letter, so a recycled row does not keep the last one.
            contactViewHolder.letterView.setText(TextUtils.isEmpty(name) ? "" : String.valueOf(name.charAt(0)));
            // The colour array is obtained on each bind and released by the recycle call two lines
            // below.
            TypedArray colors = this.context.getApplicationContext().getResources().obtainTypedArray(R.array.mdcolor_500);
            // Random material colour behind the initial letter
            int color = colors.getColor((int) (Math.random() * colors.length()), Color.BLACK);
            colors.recycle();
            contactViewHolder.letterView.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_contact_list, viewGroup, false));
    }
}
