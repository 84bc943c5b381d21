/*
 * Gives the test host a phone's data: a contacts provider registered under "com.android.contacts",
 * a camera "0" for torch calls, and a media duration for every sound. setUp must run before each
 * test that touches calls. Contacts answers queries from a fixed two-contact table and records
 * each cursor in the static cursors list, so tests can count queries and check that they were
 * closed.
 */
package calls;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** What the phone holds that the host lacks: contacts, a camera with a torch, playable sounds. */
public class Phone {

    /** Every cursor the contacts provider has handed out since setUp. */
    public static final java.util.List<Cursor> cursors = new java.util.ArrayList<>();

    public static void setUp() {
        // The list is static, so it is emptied here to keep earlier tests' cursors out of the
        // counts.
        cursors.clear();
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Camera "0" is the id the call code's torch calls use. Without it the torch calls find no
        // camera.
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Every data source gets a 60000 ms duration and a 0 ms preparation delay, so any sound
        // the code sets can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A provider as the platform holds it: answers queries; inserts, updates and deletes change nothing. */
    public abstract static class Provider extends ContentProvider {
        /**
         * Returning true marks the provider as ready. query stays abstract, and writes return null
         * or 0, so stored data never changes.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's contacts as the platform's contacts provider answers them. */
    public static class Contacts extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With a null projection the cursor has only _id, display_name and photo_uri.
            String[] columns = projection != null ? projection : new String[]{"_id", "display_name", "photo_uri"};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Each cursor is recorded before rows are added, so every query counts, matched or
            // not.
            cursors.add(cursor);
            String path = uri.getPath();
            // Each fixture row holds an id, a display name and a stored number.
            for (String[] contact : new String[][]{{"8", "Bob", "5550001111"}, {"7", "Alice", "+911234567890"}}) {
                // && binds tighter than ||, so /data/phones lists every contact, while a
                // phone_lookup path matches only on the number's last ten digits. "+911234567890"
                // gives "1234567890", so a lookup path for either form returns the second contact.
                // "5550001111" is exactly ten digits long, so it is used whole.
                if (path.equals("/data/phones") || path.startsWith("/phone_lookup/")
                        && path.trim().endsWith(contact[2].substring(contact[2].length() - 10))) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("_id", contact[0]);
                    row.put("contact_id", contact[0]);
                    row.put("display_name", contact[1]);
                    row.put("data1", contact[2]);
                    // Columns absent from the row map, photo_uri among them, come back as null.
                    Object[] values = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        values[i] = row.get(columns[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }
    }
}
