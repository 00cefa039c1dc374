/*
 * Shows a system notification for each incoming push message and stores each new push token
 * through MC. onMessageReceived turns the message's data payload into an FCMData, lets the
 * notification part override its title and body, and hands it to sendNotification.
 * sendNotification builds an intent for MainActivityJava with the message id, vid and screen as
 * extras and wraps it in a PendingIntent. It then posts the notification under the message id,
 * creating the notification channel first on Android O and later.
 */
package ru.dorlafen.myhome

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.classes.MC

@Suppress("LocalVariableName")
class FactFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Holds the most recently parsed message; onMessageReceived assigns it before passing it to
     * sendNotification.
     */
    lateinit var fcmData: FCMData

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.d("islog", "NEW_TOKEN: $s")
        // The token is handed to MC for storage each time the platform issues a new one.
        MC.storeFCMToken(s)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("islog", "From: " + remoteMessage.from)

        // Check if message contains a data payload.
        if (remoteMessage.data != null) {
            Log.d("islog", "Message data: '" + remoteMessage.data + "'")

            val jdata = remoteMessage.data.toString()

            Log.d("islog", "Message data : '"+jdata+"'")
            // Gson parses the string form of the data map into FCMData fields.
            fcmData = Gson().fromJson(jdata, FCMData::class.java)

            val notification = remoteMessage.notification
            // Title and body come from the notification part when it sets them; otherwise the values
            // parsed from the data payload are kept.
            fcmData.title = notification?.title ?: fcmData.title
            fcmData.body = notification?.body ?: fcmData.body

            Log.d("islog", "fcmData  : '$fcmData'")
        }

        // Called outside the data check, so it uses whatever fcmData currently holds.
        sendNotification(fcmData)
    }

    private fun sendNotification(fcmData: FCMData) {
        val intent = Intent(this, MainActivityJava::class.java)
        intent.flags = 0
        Log.d("islog", "intent flags " + intent.flags)
        intent.putExtra("fcm_notification_id", fcmData.id)
        intent.putExtra("fcm_notification_vid", fcmData.vid)
        // A screen value of 0 becomes 4 in the extra, and any other value passes through
        // unchanged: screen 0 gives 4, screen 2 gives 2.
        if (fcmData.screen == 0) intent.putExtra("fcm_notification_screen", 4)
        else intent.putExtra("fcm_notification_screen", fcmData.screen)

        // The request code is the notification id, so each notification keeps its own
        // PendingIntent and target; a later message with the same id updates both.
        val pendingIntent =
            PendingIntent.getActivity(this, fcmData.id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The same channel id is given to the builder and to the channel created below, so
        // notifications are posted to that channel on Android O and later.
        val chanelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, chanelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(fcmData.title)
                .setContentText(fcmData.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(chanelId, "Уведомления ФАКТ", NotificationManager.IMPORTANCE_DEFAULT)
            // Android keeps an existing channel with this id, so calling this for every message
            // does not create duplicates.
            notificationManager.createNotificationChannel(channel)
        }

        // Posting with the message id replaces any shown notification with the same id; that id is
        // also the PendingIntent request code.
        notificationManager.notify(fcmData.id, notificationBuilder.build())
    }

    private fun isAppRunning(packageName: String): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Get the list of running apps
        val procInfos = activityManager.runningAppProcesses
        // Iterate through the list and return true if you find the match otherwise return false at last
        for (i in procInfos.indices) {
            // Compares each running process name with the given package name and returns on the
            // first match.
            Log.i("islog", "processes: " + procInfos[i].processName)
            if (procInfos[i].processName == packageName) {
                return true
            }
        }
        return false
    }

    @Suppress("unused")
    private fun checkAppRun(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        Log.i("islog", "PROCESS: $appProcessInfo")
        ActivityManager.getMyMemoryState(appProcessInfo)

        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE
    }
}
