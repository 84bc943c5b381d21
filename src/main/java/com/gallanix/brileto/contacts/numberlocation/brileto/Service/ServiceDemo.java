package com.gallanix.brileto.contacts.numberlocation.brileto.Service;

import android.service.notification.NotificationListenerService;

/**
 * Notification listener whose access lets the call screen reach the telecom media session.
 */
public class ServiceDemo extends NotificationListenerService {
}
