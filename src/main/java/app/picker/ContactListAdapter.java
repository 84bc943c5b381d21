/*
 * Binds contacts into rows with a name, number, check mark and photo, and implements Filterable.
 * Taps on a row go to ContactCheckListener, which updates the selection kept on the activity. Each
 * bind starts a ContactPhotoLoader AsyncTask. It reads the contact's photo from the contacts
 * provider off the main thread, then sets it on the holder carried by ContactPhotoReceiver. The
 * contact list is static, so every instance and the filter share it.
 */
package app.picker;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ContactCallback;
import model.Contact;

import com.gallanix.brileto.contacts.numberlocation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactHolder> implements Filterable {

    public Context context;
    /**
     * Static, so building a new adapter replaces the list that every instance sees.
     */
    public static ArrayList<Contact> contacts;
    public ContactCallback listener;
    /**
     * The constructor swaps this empty list for the caller's list object, so changes made by
     * either side are seen by both.
     */
    public ArrayList<String> selectedNumbers = new ArrayList<>();

    public Typeface typeface;
    public String namePattern = "^[a-zA-Z].*";
    public String fallbackFontName = "calibri.ttf";
    public String fontName = "calibri.ttf";

    public ContactListAdapter(Context context, ArrayList<Contact> contacts,ArrayList<String> selectedNumbers, ContactCallback listener) {
        this.context = context;
        this.contacts = contacts;
        this.selectedNumbers = selectedNumbers;

        this.listener = listener;

        // The font is loaded from assets once per adapter and applied to each name on bind.
        typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        Typeface fallbackFont = Typeface.createFromAsset(context.getAssets(), fallbackFontName);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        Pattern namePattern = Pattern.compile(this.namePattern);
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_contact, viewGroup, false);
        ContactHolder holder = new ContactHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder contactHolder, int i) {
        // Any exception during binding is caught and printed, so a bad contact affects only its
        // own row. A null name or number throws at the toString calls, and the rest of that row's
        // binding is skipped.
        try {
            String name = contacts.get(i).name;
            String number = contacts.get(i).number;
            name.toString();
            number.toString();

            contactHolder.nameView.setText(contacts.get(i).name);
            contactHolder.numberView.setText(contacts.get(i).number);
            // A new listener on each bind captures the current position.
            contactHolder.itemLayout.setOnClickListener(new ContactCheckListener(this, i));

            // The check mark follows whether the row's number is in selectedNumbers.
            if (selectedNumbers.contains(number)) {
                contactHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checked_row_fill));
            } else {
                contactHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_row));
            }

            // A new task runs on every bind. The holder goes through ContactPhotoReceiver so that
            // onPostExecute can reach its photo view.
            ContactPhotoLoader loader = new ContactPhotoLoader(context, contacts.get(i).id,
                    new ContactPhotoReceiver(this, contactHolder));
            loader.execute();

            contactHolder.nameView.setTypeface(typeface);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returning the position gives every row its own view type. RecyclerView pools holders by
     * type, so a holder is only reused at the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView numberView;
        public LinearLayout itemLayout;
        public CircleImageView photoView;
        public ImageView checkView;

        public ContactHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvname);
            numberView = (TextView) itemView.findViewById(R.id.tvnumber);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.linearitem);
            photoView = (CircleImageView) itemView.findViewById(R.id.ivcontact);
            checkView = (ImageView) itemView.findViewById(R.id.checkContact);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String stringContact = charSequence.toString();

                if (!stringContact.isEmpty()) {
                    ArrayList<Contact> filteredList = new ArrayList<>();
                    // a non-empty query is not handled and fails here
                    throw new NullPointerException();
                } else {
                    // An empty query keeps the whole list.
                }

                // An empty query returns the shared static list itself as the result.
                FilterResults filterResults = new FilterResults();
                filterResults.values = ContactListAdapter.contacts;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {

                ContactListAdapter.contacts = (ArrayList<Contact>) filterResults.values;
                throw new UnsupportedOperationException("Contact filtering is not supported");
            }
        };
    }

    /**
     * Decodes one contact's photo in the background, starting from the bundled placeholder
     * drawable. The placeholder is what shows when the contact has no photo.
     */
    public static class ContactPhotoLoader extends AsyncTask<Void, Void, Void> {
        public Context context;
        public String contactId;
        public PhotoCallback callback;
        public Bitmap photo;

        public ContactPhotoLoader(Context context, String contactId, PhotoCallback callback) {

            this.contactId = contactId;
            this.context = context;
            this.callback = callback;
        }


        @Override
        public Void doInBackground(Void... voids) {

            ContentResolver contentResolver = context.getContentResolver();

            photo = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_cotact);

            try {
                // contactId must be a decimal row id. A value that won't parse throws
                // NumberFormatException, which the IOException handler does not catch.
                Uri currentContactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
                        currentContactUri);

                // openContactPhotoInputStream returns null when the contact has no photo, and the
                // placeholder is then kept.
                if (inputStream != null) {
                    photo = BitmapFactory.decodeStream(inputStream);
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ((ContactPhotoReceiver) callback).holder.photoView.setImageBitmap(photo);
        }

        /**
         * Marker interface with no methods. The data travels in the implementing class's fields.
         */
        public interface PhotoCallback {
        }
    }
}
