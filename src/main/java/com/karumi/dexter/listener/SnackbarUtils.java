/*
 * Attaches a Material Snackbar to a suitable ancestor of a given view and queues it through the
 * SnackbarManager from the snackbarsupport package instead of calling Snackbar.show(). show first
 * finds the host layout, then fills in the message, the action and the callback. Holding the
 * manager's lock, it then either refreshes the timeout of the snackbar already on screen or stores
 * the new one as the next record and displaces the current one. The view passed in must sit inside
 * a CoordinatorLayout, the content frame or at least one FrameLayout, or an
 * IllegalArgumentException is thrown.
 */
package com.karumi.dexter.listener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import snackbarsupport.SnackbarManager;

public class SnackbarUtils {
    /**
     * The search starts at the view itself, so a CoordinatorLayout or the content frame passed in
     * is used directly. Example: a view inside FrameLayout A, inside FrameLayout B, with no
     * content frame above them, ends with B, the outermost FrameLayout, as host. If the content
     * frame sits above them, the content frame wins.
     */
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup parentGroup;
        View current = view;
        View candidate = view;
        ViewGroup viewGroup = null;
        // Walks up to a CoordinatorLayout or the content view, keeping the last FrameLayout seen as a fallback
        while (true) {
            if (candidate instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) candidate;
                break;
            }
            if (candidate instanceof FrameLayout) {
                if (candidate.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) candidate;
                    break;
                }
                viewGroup = (ViewGroup) candidate;
            }
            if (current != null) {
                ViewParent parent = current.getParent();
                current = parent instanceof View ? (View) parent : null;
            }
            if (current == null) {
                parentGroup = viewGroup;
                break;
            }
            candidate = current;
        }
        if (parentGroup != null) {
            // Material inflates its own or the design layout, by whether the theme styles the
            // snackbar's text and button.
            Snackbar snackbar = Snackbar.make(parentGroup, message, duration);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText(message);
            snackbar.setDuration(duration);
            // The action is changed only when both the text and the listener are given. An empty
            // text hides the button and drops its listener instead.
            if (actionText != null && onClickListener != null) {
                TextView actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                if (TextUtils.isEmpty(actionText)) {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.setAction(actionText, null);
                } else {
                    snackbar.setAction(actionText, onClickListener);
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(actionText);
                }
            }
            if (callback != null) {
                snackbar.addCallback(callback);
            }
            SnackbarManager manager = SnackbarManager.getInstance();
            int managerDuration = snackbar.getDuration();
            SnackbarManager.Callback managerCallback = manager.callbackFor(snackbar);
            synchronized (manager.lock) {
                // If the same snackbar is already on screen, its duration is updated and its
                // pending handler messages are removed before a fresh timeout is scheduled, so the
                // old timeout cannot fire.
                if (manager.isCurrentSnackbarLocked(managerCallback)) {
                    SnackbarManager.SnackbarRecord snackbarRecord = manager.currentSnackbar;
                    snackbarRecord.duration = managerDuration;
                    manager.handler.removeCallbacksAndMessages(snackbarRecord);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    if (manager.isNextSnackbarLocked(managerCallback)) {
                        manager.nextSnackbar.duration = managerDuration;
                    } else {
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(managerDuration, managerCallback);
                    }
                    SnackbarManager.SnackbarRecord snackbarRecord2 = manager.currentSnackbar;
                    // When there is no current record, or cancelling it with
                    // DISMISS_EVENT_CONSECUTIVE reports false, the current slot is cleared and the
                    // next record is shown at once. Otherwise the current slot is left as it is.
                    if (snackbarRecord2 == null || !manager.cancelSnackbarLocked(snackbarRecord2, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                        manager.currentSnackbar = null;
                        manager.showNextSnackbarLocked();
                    }
                }
            }
            return;
        }
        // Reached for a null view, or when no ancestor is a CoordinatorLayout or FrameLayout.
        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
}
