/*
 * Opens a dialog of actions for one ringtone when its row is tapped: set as ringtone, set as
 * notification, share, or close. The first two go through RingtoneAdapter.applyRingtone with a
 * RingtoneManager type. Share runs RingtoneSaveTask directly with type 101. Each action dismisses
 * the dialog once its work has started.
 */
package app.picker;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.LinearLayout;

import app.settings.RingtoneSaveTask;
import model.RingtoneItem;

import com.gallanix.brileto.contacts.numberlocation.R;

public class RingtoneOptionsListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;
    public final RingtoneItem item;
    public final int position;

    public RingtoneOptionsListener(RingtoneAdapter adapter, RingtoneItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // A new dialog is built on every tap, styled with R.style.MyDialog and tied to the
        // adapter's activity.
        final Dialog bottomSheetDialog = new Dialog(adapter.activity, R.style.MyDialog);
        bottomSheetDialog.setContentView(R.layout.dlg_ringtone);
        bottomSheetDialog.show();
        // findViewById works here because the content view was set above.
        bottomSheetDialog.findViewById(R.id.ivDlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });


        ((LinearLayout) bottomSheetDialog.findViewById(R.id.relativeViewRingtone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // applyRingtone may show the permission dialog instead of saving; this dialog is
                // dismissed in either case.
                adapter.applyRingtone(item.fileName, item.title, RingtoneManager.TYPE_RINGTONE, adapter.activity);
                bottomSheetDialog.dismiss();
            }
        });

        ((LinearLayout) bottomSheetDialog.findViewById(R.id.relativeViewNotification)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.applyRingtone(item.fileName, item.title, RingtoneManager.TYPE_NOTIFICATION, adapter.activity);
                bottomSheetDialog.dismiss();
            }
        });
        ((LinearLayout) bottomSheetDialog.findViewById(R.id.relativeViewShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 101 is passed where the other actions pass a RingtoneManager type, and this path
                // skips the write-settings check in applyRingtone.
                RingtoneSaveTask task = new RingtoneSaveTask(item.fileName, item.title, null, 101, adapter.activity);
                task.execute("");
                bottomSheetDialog.dismiss();
            }
        });
    }
}
