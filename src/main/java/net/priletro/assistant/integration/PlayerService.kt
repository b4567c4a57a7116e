/*
 * Keeps a media session and audio focus so that hardware media button presses reach the app, and
 * forwards each press as an in-process "WearableMessageDisplay" broadcast. It also posts a
 * notification with a primary action and a hide action. Static callers use startIfNeeded, which
 * picks foreground or plain start from settings, and buildNotification, which posts only while the
 * companion's isRunning flag is set. onCreate sets up the session, focus and a short sound,
 * onStartCommand handles the HIDE and ACTION_BUTTON intents and rebuilds the notification, and
 * onDestroy releases both session and focus.
 */
package net.priletro.assistant.integration

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.AppGlobals.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.priletro.assistant.App
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import sender.AudioFocusListener
import sender.PlayerCompletionListener

/** A pseudo-player service that shows a notification and handles media button events. */
class PlayerService : Service() {
    companion object {
        /**
         * Set to true in onCreate and onStartCommand and to false in onDestroy; buildNotification
         * reads it so nothing is posted while the service is not alive.
         */
        @JvmField
        var isRunning = false
        /**
         * Chosen by startIfNeeded and read by onStartCommand and the media callback, so that
         * restarts use the same mode as the first start.
         */
        @JvmField
        var isForeground = true
        /**
         * Filled asynchronously by startIfNeeded and null until that load finishes, so a
         * notification built earlier without a selected bot has no large icon.
         */
        var defaultIcon: Bitmap? = null

        @JvmStatic
        fun log(s: String) {
            Log.d("MPS", s)
        }

        /**
         * Builds the title and large icon from the selected bot. Role and style count only when
         * they are non-empty and not "Neutral". With both present the title is " name flag (role,
         * style)", with only one it is " name flag (role)" or " name flag (style)", and with
         * neither nothing follows the flag. Without a bot a fixed title and defaultIcon are used.
         */
        fun getNotificationContent(): Pair<String, Bitmap?> {
            val bot = App.getSettings().botSelected
            return if (bot != null) {
                var attributes = ""
                if (!bot.role.isNullOrEmpty() && bot.role != "Neutral") attributes += bot.localizedRole()
                if (!bot.style.isNullOrEmpty() && bot.style != "Neutral") {
                    if (attributes.isNotEmpty()) attributes += ", "
                    attributes += bot.localizedStyle()!!
                }

                attributes = if (attributes.isNotEmpty()) " ($attributes)" else attributes
                Pair(" ${bot.name} ${bot.checkFlag()}$attributes", bot.notifBitmap)
            } else {
                Pair("Examplo Service", defaultIcon)
            }
        }

        /**
         * Re-creates or updates its notification (if it is currently running),
         * otherwise does nothing (returns null).
         */
        fun buildDefaultNotification(context: Context): Notification? {
            // Uses the same defaults that onStartCommand passes: action "Speak" and state 0.
            return buildNotification(context, "Speak", 0)
        }

        @JvmStatic
        fun buildNotification(
            context: Context,
            actionName: String,
            voiceRecognitionState: Int
        ): Notification? {
            var builtNotification: Notification? = null
            try {
                // Returns null without posting when the service is not running or the panel is
                // disabled. Any exception goes to Crashlytics, and whatever was built so far,
                // possibly null, is returned.
                if (!isRunning || App.getSettings().disableNotificationPanel) return null

                // All three service PendingIntents share request code 0 but carry different
                // actions, so the system treats them as distinct. FLAG_CANCEL_CURRENT replaces the
                // previous one of each kind on every rebuild.
                val collapseIntent = Intent(context, PlayerService::class.java)
                    .setAction("HIDE")
                val collapsePendingIntent =
                    PendingIntent.getService(context, 0, collapseIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val actionIntent = Intent(context, PlayerService::class.java)
                    .setAction("ACTION_BUTTON")
                val actionPendingIntent =
                    PendingIntent.getService(context, 0, actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val stubIntent = Intent(context, PlayerService::class.java)
                    .setAction("ACTION_STUB")
                val stubPendingIntent =
                    PendingIntent.getService(context, 0, stubIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Tapping the notification opens MainActivity; SINGLE_TOP reuses the existing
                // instance when it is already on top.
                val intent = Intent(context, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val pendingIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Emoji suffix shown after the title for the current voice state
                val volumeEmoji = when (voiceRecognitionState) {
                    // States 0 and 4, and any value not listed, add no suffix.
                    0, 4 -> ""
                    1 -> " \u23F3"
                    2 -> " \uD83C\uDFA4"
                    3 -> " \uD83D\uDDE3\uFE0F"
                    else -> ""
                }
                val notificationContent = getNotificationContent()
                val contentTitle = notificationContent.first
                val contentBitmap = notificationContent.second
                val notificationBuilder = NotificationCompat.Builder(context, "234324")
                    .setSmallIcon(R.drawable.ic_stat_aida_logo_round_profile)
                    .setLargeIcon(contentBitmap)
                    .setContentTitle("$contentTitle $volumeEmoji")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(pendingIntent)
                    .apply {
                        // The first action always exists. It shows the localized actionName unless
                        // the state is 1 or 5 or the action is "Send"; in those cases it is an
                        // empty-labelled action that sends ACTION_STUB. onStartCommand matches
                        // neither of its branches for that action and only rebuilds the
                        // notification, so hide always stays the second action.
                        if (voiceRecognitionState != 1 && voiceRecognitionState != 5 && actionName != "Send") {
                            val translatedText = AppUtils.getLocalizedResourceString(context, actionName)
                            addAction(
                                NotificationCompat.Action(
                                    R.drawable.pixel,
                                    translatedText,
                                    actionPendingIntent
                                )
                            )
                        } else {
                            addAction(NotificationCompat.Action(R.drawable.pixel, "", stubPendingIntent))
                        }
                        addAction(
                            NotificationCompat.Action(
                                R.drawable.ic_close,
                                AppUtils.getLocalizedText(
                                    R.string.hide,
                                    context,
                                    App.getSettings().resolveUILanguage()
                                ),
                                collapsePendingIntent
                            )
                        )
                    }
                // Assigned before notify, so a failure while posting still returns the built
                // notification.
                builtNotification = notificationBuilder.build()
                val notificationManager =
                    App.getAppContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Same id as the startForeground call in onStartCommand, so this notify replaces
                // the foreground notification rather than adding a second one.
                val notId = 34_545
                notificationManager.notify(notId, builtNotification)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            return builtNotification
        }

        @JvmStatic
        fun startIfNeeded(ctx: Context, ioScope: CoroutineScope) {
            // Picasso's synchronous get cannot run on the main thread, hence the launch on the
            // supplied scope. Calls made before the first load completes each start another load.
            if (defaultIcon == null) {
                ioScope.launch {
                    val request = Picasso.get().load(
                        R.drawable.aida_logo_round
                    )
                    request.resize(128, 128)

                    defaultIcon = request.get()
                }
            }

            // Notification panel enabled means a foreground start. Panel disabled but media
            // buttons enabled means a plain background start. With both disabled the service is
            // not started.
            if (!App.getSettings().disableNotificationPanel) {
                isForeground = true
                ctx.startForegroundService(Intent(ctx, PlayerService::class.java))
            } else if (!App.getSettings().disableMediaButtons) {
                isForeground = false
                ctx.startService(Intent(ctx, PlayerService::class.java))
            }
        }

        // Other names the callers use for the members above.
        @JvmField
        val companion: Companion = this

        /**
         * Another name for isRunning; reads and writes go straight to that flag.
         */
        var isActive: Boolean
            get() = isRunning
            set(value) {
                isRunning = value
            }

        /**
         * Both start and onRemoteButton simply delegate to startIfNeeded.
         */
        fun start(ctx: Context, ioScope: CoroutineScope) = startIfNeeded(ctx, ioScope)

        fun onRemoteButton(ctx: Context, ioScope: CoroutineScope) = startIfNeeded(ctx, ioScope)
    }

    /** The companion's log and buildNotification under the name Java callers use. */
    object PlayerCompanion {
        @JvmStatic
        fun log(s: String) = PlayerService.log(s)

        @JvmStatic
        fun buildNotification(context: Context, actionName: String, voiceRecognitionState: Int) =
            PlayerService.buildNotification(context, actionName, voiceRecognitionState)
    }

    /**
     * Stays null when media buttons were disabled at creation; onStartCommand and onDestroy reach
     * it only through safe calls.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Kept so that the same request object can be abandoned later, both on an unhandled key and in
     * onDestroy.
     */
    private var focusRequest: AudioFocusRequest? = null

    /**
     * Sends a local broadcast inside this process only. The message is the bytes of a fixed
     * string, with fixed path and source extras, so receivers cannot tell which media key was
     * pressed.
     */
    fun sendButtonClickToWear() {
        val intentMessage = Intent()
        intentMessage.action = "WearableMessageDisplay"
        intentMessage.putExtra(
            "Message",
            "ACTION_BUTTON_CLICK".toByteArray()
        )
        intentMessage.putExtra("Path", "/message_path")
        intentMessage.putExtra("Source", "SOURCE_WIRED")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intentMessage)
    }

    /**
     * Acts only on a first press, meaning ACTION_DOWN with repeat count 0, so one press sends one
     * broadcast. Key-up events and auto-repeats are only logged and end in return false.
     */
    val mediaCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            val intentAction = mediaButtonEvent.action
            log("intentAction=$intentAction")
            if (Intent.ACTION_MEDIA_BUTTON == intentAction) {
                log("intentAction=ACTION_MEDIA_BUTTON")
                // An intent without a KeyEvent goes to the default session handling.
                val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                    ?: return super.onMediaButtonEvent(mediaButtonEvent)
                val keycode = event.keyCode
                val action = event.action

                if (event.repeatCount != 0 || action != KeyEvent.ACTION_DOWN)
                    log("event.repeatCount=${event.repeatCount} action=${event.action}")
                else {
                    log("ACTION DOWN:event.repeatCount=${event.repeatCount} action=${event.action}")

                    // Logging only; the routing decision is made by the next when.
                    when (keycode) {
                        KeyEvent.KEYCODE_MEDIA_PLAY -> log("KEYCODE_MEDIA_PLAY")
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> log("KEYCODE_MEDIA_PAUSE")
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> log("KEYCODE_MEDIA_PLAY_PAUSE")
                        KeyEvent.KEYCODE_MEDIA_STOP -> log("KEYCODE_MEDIA_STOP")
                        KeyEvent.KEYCODE_MEDIA_NEXT -> log("KEYCODE_MEDIA_NEXT")
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> log("KEYCODE_MEDIA_PREVIOUS")
                    }

                    // The six transport keys are all forwarded the same way. Any other key gives
                    // up audio focus and reports the event as unhandled.
                    when (keycode) {
                        KeyEvent.KEYCODE_MEDIA_PLAY,
                        KeyEvent.KEYCODE_MEDIA_PAUSE,
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                        KeyEvent.KEYCODE_MEDIA_STOP,
                        KeyEvent.KEYCODE_MEDIA_NEXT,
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> sendButtonClickToWear()

                        else -> {
                            if (focusRequest != null) {
                                val am = getSystemService(AUDIO_SERVICE) as AudioManager
                                am.abandonAudioFocusRequest(focusRequest!!)
                            }
                            return false
                        }
                    }

                    // After forwarding, the service is started again in its current mode, which
                    // runs onStartCommand and refreshes the notification and playback state. If
                    // the start throws, the keycode and mode go to Crashlytics, and the press
                    // still counts as handled.
                    try {
                        if (isForeground)
                            startForegroundService(
                                Intent(
                                    applicationContext,
                                    PlayerService::class.java
                                )
                            ) else startService(
                            Intent(applicationContext, PlayerService::class.java)
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log(
                            "PlayerService: start failed," +
                                    " keycode=$keycode, isForegroundMode=$isForeground"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    return true
                }
            } else log("intentAction=OTHER")

            return false
        }
    }

    /**
     * Start-only service; binding returns null.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that buildNotification can post during the following start.
        isRunning = true
        log("onCreate")
        // With media buttons disabled there is no session, no audio focus and no sound; the
        // service only carries the notification.
        if (App.getSettings().disableMediaButtons) return

        // Media button intents for this session are directed to RemoteReceiver.
        val mediaButtonReceiverComponent = ComponentName(packageName, RemoteReceiver::class.java.name)

        mediaSession = MediaSessionCompat(this, "PlayerService", mediaButtonReceiverComponent, null).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }

        val session = mediaSession!!
        // Marks the session as playing and lists the play, pause and stop actions, which makes it
        // a candidate to receive media buttons.
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_PAUSE
                )
                .setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    0L,
                    1.0f,
                    SystemClock.elapsedRealtime()
                )
                .build()
        )
        // The Handler is bound to the looper of the thread running onCreate, so the callbacks run
        // on that thread.
        val callback = mediaCallback
        if (callback == null) session.setCallback(null, null)
        else session.setCallback(callback, Handler())

        val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Asks for exclusive transient focus for speech, with delayed gain turned off, so the
        // request is decided right away; the result of requestAudioFocus is not checked.
        focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            .setOnAudioFocusChangeListener(AudioFocusListener())
            .setWillPauseWhenDucked(false)
            .setAcceptsDelayedFocusGain(false).build()

        mAudioManager.requestAudioFocus(focusRequest!!)

        // Activated only after the flags, playback state and callback are in place.
        mediaSession!!.isActive = true
        // Inside apply, this is the MediaPlayer, so the completion listener receives the player
        // itself. Actually playing a short sound makes the app the most recent audio player, which
        // Android considers when routing media buttons.
        MediaPlayer.create(this, R.raw.dummy_sound_500ms).apply {
            setOnCompletionListener(PlayerCompletionListener(this))
            start()
        }

    }

    override fun onDestroy() {
        // Cleared first so that notification calls stop posting even if teardown throws;
        // exceptions during teardown are only logged.
        isRunning = false
        try {
            log("onDestroy")
            super.onDestroy()
            mediaSession?.release()
            if (focusRequest != null) {
                val am = getSystemService(AUDIO_SERVICE) as AudioManager
                am.abandonAudioFocusRequest(focusRequest!!)
            }
        } catch (e: Exception) {
            log("onDestroy exception: ${e.message}")
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        log("onStartCommand")
        isRunning = true
        // HIDE removes the foreground notification and stops the service, returning before any
        // rebuild.
        if ("HIDE" == intent.action) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
            return Service.START_NOT_STICKY
        } else if ("ACTION_BUTTON" == intent.action) {
            sendButtonClickToWear()
        }

        // Every start rebuilds with "Speak" and state 0, replacing any other state the
        // notification showed.
        val notification = buildNotification(this, "Speak", 0)

        // Promotes to foreground only in foreground mode with the panel enabled and a notification
        // actually built; the id matches the one used in buildNotification.
        if (notification != null && isForeground && !App.getSettings().disableNotificationPanel)
            startForeground(34_545, notification)

        // Refreshes the playing state and its timestamp on each start. The safe call skips this
        // when no session was created.
        if (!App.getSettings().disableMediaButtons) {
            mediaSession?.apply {
                setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                                    PlaybackStateCompat.ACTION_STOP or
                                    PlaybackStateCompat.ACTION_PLAY or
                                    PlaybackStateCompat.ACTION_PAUSE
                        )
                        .setState(
                            PlaybackStateCompat.STATE_PLAYING,
                            0L,
                            1.0f,
                            SystemClock.elapsedRealtime()
                        )
                        .build()
                )
            }
        }

        // Not sticky, so the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY
    }
}
