/*
 * Lists bundled ringtones, previews one at a time, and applies a chosen one as ringtone or
 * notification sound. Preview state is shared through two static values:
 * RingtoneActivity.previewPlayer and playingPath. RingtonePlayListener sets them, and
 * onBindViewHolder reads them to show the equalizer and pause icon on the playing row. A row tap
 * opens RingtoneOptionsListener's dialog, which calls applyRingtone. On API 23+, applyRingtone
 * checks the write-settings grant and then either asks for it or starts RingtoneSaveTask.
 */
package app.picker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.RingtoneSaveTask;
import model.RingtoneItem;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.RingtoneActivity;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneHolder> {

    public List<RingtoneItem> items;
    public Activity activity;
    /**
     * File name of the ringtone being previewed; set to null when a preview is stopped by a tap.
     * Each bind compares it with RingtoneItem.fileName.
     */
    public static String playingPath;
    /**
     * Set by RingtonePlayListener each time a preview starts.
     */
    public AudioManager audioManager;
    public AudioAttributes audioAttributes;

    public RingtoneAdapter(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
        // Starts empty; the caller fills it and notifies the adapter.
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RingtoneHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_ringtone, viewGroup, false);
        RingtoneHolder ringtoneHolder = new RingtoneHolder(view);
        return ringtoneHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RingtoneHolder ringtoneHolder, int i) {
        RingtoneItem item = items.get(i);
        // All playing visuals are reset first because holders are recycled. The branch below turns
        // them back on only for the row being played.
        ringtoneHolder.titleView.setText(item.title);
        ringtoneHolder.equalizer.stopBars();
        ringtoneHolder.equalizer.setVisibility(View.GONE);
        ringtoneHolder.playButton.setImageResource(R.drawable.ic_play);
        ringtoneHolder.moreButton.setVisibility(View.VISIBLE);
        // isPlaying is checked first, so once the player stops, no row shows as playing, whatever
        // playingPath holds.
        if (RingtoneActivity.previewPlayer.isPlaying() && playingPath.equals(item.fileName)) {
            // start or resume the equalizer bars of the ringtone being played
            EqualizerView equalizer = ringtoneHolder.equalizer;
            // The equalizer's AnimatorSet is reused if it exists. Otherwise one is built from
            // three bar animators that repeat forever (-1 is ValueAnimator.INFINITE) and share the
            // equalizer's duration and a linear interpolator.
            AnimatorSet playingSet = equalizer.playingSet;
            if (playingSet == null) {
                ObjectAnimator firstBar = ObjectAnimator.ofFloat(equalizer.musicBar1, "scaleY",
                        0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f,
                        0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f);
                firstBar.setRepeatCount(-1);
                ObjectAnimator secondBar = ObjectAnimator.ofFloat(equalizer.musicBar2, "scaleY",
                        0.2f, 0.5f, 1.0f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f,
                        0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1.0f, 0.6f, 0.7f, 0.4f, 0.1f);
                secondBar.setRepeatCount(-1);
                ObjectAnimator thirdBar = ObjectAnimator.ofFloat(equalizer.musicBar3, "scaleY",
                        0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f,
                        0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f);
                thirdBar.setRepeatCount(-1);
                equalizer.playingSet = new AnimatorSet();
                equalizer.playingSet.playTogether(secondBar, thirdBar, firstBar);
                equalizer.playingSet.setDuration(equalizer.duration);
                equalizer.playingSet.setInterpolator(new LinearInterpolator());
                equalizer.playingSet.start();
            } else if (Build.VERSION.SDK_INT >= 19) {
                if (playingSet.isPaused()) {
                    equalizer.playingSet.resume();
                }
            } else if (!playingSet.isStarted()) {
                equalizer.playingSet.start();
            }
            ringtoneHolder.equalizer.setVisibility(View.VISIBLE);
            ringtoneHolder.playButton.setImageResource(R.drawable.ic_pause);
            ringtoneHolder.moreButton.setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on every bind so they point at this row's current item,
        // holder and position.
        ringtoneHolder.playButton.setOnClickListener(new RingtonePlayListener(this, item, ringtoneHolder));
        ringtoneHolder.rowLayout.setOnClickListener(new RingtoneOptionsListener(this, item, i));
    }

    /**
     * On API 23+, setting system sounds needs the Settings.System.canWrite grant. Without it, a
     * dialog offers to open the system screen and the method returns without saving, so the user
     * must choose the action again after granting. With the grant, or below API 23,
     * RingtoneSaveTask runs with the given type, for example RingtoneManager.TYPE_RINGTONE.
     */
    public void applyRingtone(String realPath, String title, int type, final Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(context)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(context.getString(R.string.sys_permission));
                alertDialog.setMessage(context.getString(R.string.permission_msg));
                alertDialog.setPositiveButton(context.getResources().getString(R.string.ok), new WriteSettingsListener(this, realPath, title, context));
                alertDialog.setNegativeButton(context.getResources().getString(R.string.cancel), new NoOpDialogListener(this));
                alertDialog.create().show();
                return;
            }
        }

        new RingtoneSaveTask(realPath, title, null, type, context).execute("");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RingtoneHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout rowLayout;
        public ImageView playButton;
        public EqualizerView equalizer;
        public ImageView moreButton;

        public RingtoneHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.header_title);
            rowLayout = itemView.findViewById(R.id.relativeFull);
            playButton = itemView.findViewById(R.id.btn_play);
            equalizer = itemView.findViewById(R.id.equalizer_view);
            moreButton = itemView.findViewById(R.id.moreImg);
        }
    }
}
