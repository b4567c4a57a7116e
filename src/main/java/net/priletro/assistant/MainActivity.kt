/*
 * Runs the main chat screen: it binds the chat list, text field, action button, drawer, toolbar,
 * tabs and ads, and connects them to the shared SpeechRecognition singleton for voice input and
 * spoken replies. A tap on the action button goes through onActionButtonClick, which stops any
 * active speech, starts listening, or sends the typed text. sendMessage appends a user message and
 * an empty reply to GlobalVariable.messages, which the adapter shows, and launches
 * actionSendCoroutine on IO under a fresh Job kept in pendingJob. setState turns one
 * ActionButtonState into the button icon, the microphone panel and a watch notification.
 * SpeechHelper buffers streamed reply fragments under a lock and hands joined sentences to
 * text-to-speech, taking audio focus with the first one.
 */
package net.priletro.assistant

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.net.Uri
import android.os.RemoteException
import android.provider.ContactsContract
import android.speech.RecognizerIntent
import android.speech.tts.Voice
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.core.view.drawToBitmap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoadedListener
import app.analytics.ErrorReporter
import com.google.firebase.auth.FirebaseAuth
import app.sybenia.SybeNiaFragment
import app.sybenia.SliderSnapFragment
import app.sybenia.SupportFragment
import app.data.AppGlobals.AppUtils
import app.data.BotImagesReadyHandler
import app.data.GlobalVariable
import app.locale.LocaleInfo
import app.monetization.AdManager
import app.monetization.MakePurchaseFragment
import app.monetization.PurchaseViewModel
import app.ui.ActionClickListener
import app.ui.AdsInitializationListener
import app.ui.AudioFocusListener
import app.ui.BotLongClickListener
import app.ui.ChatSmoothScroller
import app.ui.CheckedChangeListener
import app.ui.ClickDispatcher
import app.ui.OpenStoreClickListener
import app.ui.ContinueClickListener
import app.ui.DrawerClickListener
import app.ui.DrawerLongClickListener
import app.ui.EnableVoiceTypingListener
import app.ui.FocusListener
import app.ui.HelpLongClickListener
import app.ui.LanguageCallback
import app.ui.LanguageSelectListener
import app.ui.LocaleUtilsKt
import app.ui.LoginClickListener
import app.ui.MessageObserver
import app.ui.NavigationClickListener
import app.ui.NoopAction
import app.ui.OpenTtsSettings
import app.ui.Persona
import app.ui.PlayButtonUpdater
import app.ui.TabSelectionHandler
import app.ui.TextToSpeechInitListener
import app.ui.HumanPersona
import app.ui.VoiceComparator
import app.ui.VoiceDialogShowListener
import app.ui2.EmptyTtsCallback
import app.ui2.LocaleActivity
import app.ui2.SlideToggleAnimator
import app.ui2.VoiceHelper
import app.ui2.VoiceNameFormatter
import chat.ChatAdapter
import chat.AvatarLoader
import chat.MessageViewHolder
import com.aallam.openai.api.BetaOpenAI
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.NavigationListener
import net.priletro.assistant.completion.CompletionResult
import net.priletro.assistant.databinding.AdUnifiedBinding
import net.priletro.assistant.integration.PlayerService
import net.priletro.assistant.model.Bot
import net.priletro.assistant.model.MessageDetails
import net.priletro.assistant.screens.DialogHelper
import net.priletro.assistant.screens.IntroSplash
import net.gotev.speech.ui.SpeechProgressView
import sender.MessageSender
import speech.GoogleVoiceTypingDisabledException
import speech.LanguageResult
import speech.Logger
import speech.RecognizerParams
import speech.SpeechListener
import speech.SpeechRecognition
import speech.SpeechUnavailableException
import speech.SupportedLanguagesReceiver
import speech.TextToSpeechParams
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements SpeechListener, so the recognizer writes partial and final results straight into
 * inputField; onStartOfSpeech and onEndOfSpeech do nothing.
 */
class MainActivity : LocaleActivity(), SpeechListener {
    @JvmField
    var lastUpdateTime: Long = 0
    /**
     * Bound in onCreate before initViews sets its colors and bar heights; startVoiceInput hands it
     * to the recognizer to animate while listening.
     */
    lateinit var listeningIndicator: SpeechProgressView
    /**
     * Made visible only by the STATE_LISTENING branch of setState; every other state and
     * stopSpeech hide it again.
     */
    lateinit var micActivePanel: LinearLayout
    /**
     * Holds the continue button; onActionButtonClick, continueMessage and editMessage hide it
     * through setButtonPanelVisible(false).
     */
    lateinit var buttonPanel: LinearLayoutCompat
    lateinit var parentView: View
    /**
     * Null until onCreateOptionsMenu inflates the menu; updateLanguageFlag returns early while it
     * is null.
     */
    @JvmField
    var languageMenuItem: MenuItem? = null
    /**
     * Assigned in initViews on the main thread; the Bluetooth, beep and audio focus methods all
     * read it.
     */
    lateinit var audioManager: AudioManager
    lateinit var navView: NavigationView
    /**
     * Shows the signed-in account's email when there is a current user; otherwise the layout's own
     * text stays.
     */
    lateinit var accountTitle: TextView
    lateinit var toolbar: Toolbar
    lateinit var chatView: RecyclerView
    lateinit var adapter: ChatAdapter
    lateinit var mainActivityViewModel: PurchaseViewModel
    /**
     * Set by handleDeepLink for a listen link; initSpeechEngine consumes it once the engine exists
     * by clearing it and running onActionButtonClick, and onNewIntent clears it the same way.
     */
    @JvmField
    var deepLinkPending = false
    /**
     * Once set it stays true: it suppresses the intro screen, makes showStartupView open the chat,
     * and stops updateAdBanner from loading or rotating banners.
     */
    var listenDeepLink = false
    lateinit var drawerLayout: DrawerLayout
    /**
     * Background looper thread for banner rotation; updateAdBanner quits it before
     * startBannerRotation makes a new one, and onDestroy quits it.
     */
    var adRefreshThread: HandlerThread? = null
    /**
     * Null until setupDrawer; onOptionsItemSelected returns false for every item while it is null.
     */
    var drawerToggle: ActionBarDrawerToggle? = null
    var adContainer: LinearLayout? = null
    var smallAdView: TemplateView? = null
    /**
     * Null means this direction has not been seen in the current drag; onDrawerSlide sets it to
     * true once and the open or closed callbacks put both flags back to null.
     */
    var closingDetected: Boolean? = null
    var openingDetected: Boolean? = null
    /**
     * Only the value "SOURCE_BLUETOOTH" matters to isBluetoothHeadsetConnected;
     * onActionButtonClick resets it to null after every click.
     */
    var lastInputSource: String? = null
    /**
     * The previous slide offset, compared with the new one to tell opening from closing.
     */
    var lastSlideOffset = 0f
    lateinit var inputField: EditText
    /**
     * Built in initViews; its idGenerator counter supplies every message id and extra request id.
     */
    lateinit var dialog: Conversation
    lateinit var playButton: FloatingActionButton
    var toolbarActionBar: androidx.appcompat.app.ActionBar? = null
    @JvmField
    var overlayPanel: SlideToggleAnimator? = null
    /** The panel of the current tab, as TabSelectionHandler sets it in overlayPanel. */
    val activeSlideAnimator: SlideToggleAnimator? get() = overlayPanel
    /**
     * Name of the last non-error state reported to the watch; setState compares against it so a
     * state is sent only when the name changes.
     */
    var lastStateName: String = "IDLE"

    /**
     * Destroyed before each banner refresh in updateAdBanner and in onDestroy.
     */
    var adSession: NativeAd? = null
    /**
     * Chosen in initViews from the selected bot or a default Bot; addMessage attaches it to each
     * new MessageDetails.
     */
    var activeBot: Bot? = null
    /**
     * Request code for the microphone permission; onRequestPermissionsResult handles only this
     * code itself and passes all others to super.
     */
    val speechRequestCode = 2

    /**
     * Saved under the key "state" by onSaveInstanceState and read back in onCreate; screen holds
     * the last id given to displayView, and 0 means none, which lets showStartupView choose.
     */
    class ViewState : Serializable {
        var screen = 0
    }

    /**
     * The order of steps matters: saved state and deep link flags are read before the layout so
     * the splash check and showStartupView can see them, and any exception during setup shows an
     * error and closes the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val viewState = savedInstanceState?.getSerializable("state")

            if (viewState != null) {
                // Restored before showStartupView, so a re-created activity returns to the same
                // screen instead of the startup choice.
                this.viewState = viewState as ViewState
            }

            // Only sets the deep link flags and logs; the restored state is passed for the log
            // line alone.
            handleDeepLink(intent, "onCreate", viewState)
            setContentView(R.layout.activity_main)
            micActivePanel = findViewById(R.id.linearLayout)
            listeningIndicator = findViewById(R.id.progress)
            inputField = findViewById(R.id.input)
            parentView = findViewById(R.id.main_content)
            navView = findViewById(R.id.navigation_view)

            // Text sent to this activity in EXTRA_TEXT prefills the input field; inputWatcher is
            // not attached yet, so this does not touch the button state.
            val intentText = intent?.getStringExtra(Intent.EXTRA_TEXT)
            if (intentText != null) {
                inputField.text = Editable.Factory.getInstance().newEditable(intentText)
            }

            // Binds playButton, chatView, the adapter, the Conversation and audioManager, which
            // the later steps and listeners read.
            initViews()
            // setupToolbar must precede setupDrawer, because the drawer toggle is built with the
            // toolbar it assigns.
            setupToolbar(getDefaultTitle())
            // May already call onActionButtonClick for a pending listen link, so the views bound
            // above must exist first.
            initSpeechEngine()
            setupDrawer()
            // A fresh start (not a re-creation) counts as one run; showStartupView reads the count.
            if (savedInstanceState == null) {
                App.AppHelper.getSettings().runCount++
                App.AppHelper.saveSettings()
                // The intro opens over the chat screen until it has been finished once.
                if (!App.AppHelper.getSettings().splashShown && !listenDeepLink) {
                    startActivity(Intent(this, IntroSplash::class.java))
                }
            }
            // Runs after the run counter is raised, so the first two fresh starts (runCount 1 and
            // 2) open the samples screen.
            showStartupView()
            // Attaches inputWatcher only now, after initViews has bound playButton, because the
            // watcher reads playButton on every edit.
            setupInput()
        } catch (e: Exception) {
            // Any failure while building the screen is shown to the user and the activity
            // finishes.
            AppUtils.showError(this, e)
            finish()
        }
    }

    /**
     * Enabled from creation and registered in setupDrawer, so every back press that reaches the
     * dispatcher lands here: a visible web view steps back one page first; otherwise the whole
     * fragment back stack is popped and the default title restored; with neither, the press is
     * consumed and nothing happens.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null or other layout manager skips the web view check.
            val layoutManager = chatView.layoutManager as? LinearLayoutManager

            if (layoutManager != null) {
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

                // A web view inside a chat message consumes the back press first
                for (i in firstVisiblePos..lastVisiblePos) {
                    val holder = chatView.findViewHolderForAdapterPosition(i) as? MessageViewHolder
                    if (holder != null && holder.webView?.canGoBack() == true) {
                        holder.webView?.goBack()
                        return
                    }
                }
            }

            if (supportFragmentManager.backStackEntryCount > 0) {
                val fragmentManager = supportFragmentManager
                // The range is read once, so with 3 entries three pops are queued; popBackStack is
                // asynchronous and the count does not shrink during the loop.
                for (i in 0 until fragmentManager.backStackEntryCount) {
                    fragmentManager.popBackStack()
                }
                setupToolbar(getDefaultTitle())
            }
        }
    }

    /**
     * Turns an update code into adapter notifications: 4 redraws the whole list, while 1 inserted,
     * 2 removed and 3 changed act on the last position and then scroll to the last item. Callers
     * must have appended, removed or changed the tail of the list first. Example: with 5 items,
     * code 1 calls notifyItemInserted(4) and scrolls to 4.
     */
    object DisplayUpdater {
        fun notify(activity: MainActivity, updateType: Int) {
            try {
                if (updateType == 4) {
                    activity.adapter.notifyDataSetChanged()
                } else {
                    // With an empty list the targeted codes do nothing, not even the scroll, for
                    // example after code 2 removed the only item.
                    if (activity.adapter.itemCount != 0) {
                        val position: Int = activity.adapter.itemCount - 1

                        // Subtracting 1 maps codes 1..3 to 0..2; any other code only logs a
                        // warning but still scrolls.
                        when (updateType - 1) {
                            0 -> {
                                Log.d("CHATX", "notifyItemInserted, position: $position")
                                activity.adapter.notifyItemInserted(position)
                            }
                            1 -> {
                                Log.d("CHATX", "notifyItemInserted, position: $position")
                                activity.adapter.notifyItemRemoved(position)
                            }
                            2 -> {
                                Log.d("CHATX", "notifyItemChanged, position: $position")
                                // The "update" payload reaches onBindViewHolder, so the adapter
                                // can refresh the growing reply without a full rebind.
                                activity.adapter.notifyItemChanged(position, "update")
                            }
                            else -> Log.w("CHATX", "unknown update updateType, position: $position")
                        }
                        // After every targeted change the list scrolls to the last item with
                        // ChatSmoothScroller.
                        val smoothScroller = ChatSmoothScroller(activity)
                        smoothScroller.targetPosition = activity.adapter.itemCount - 1
                        activity.chatView.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
            } catch (e: Exception) {
                Log.d("ChatView", "Failed to bind chat view, " + e.message + "}")
            }
        }
    }

    /**
     * Only afterTextChanged acts: while the button is shown and the recognizer is not listening,
     * any edit resets to STATE_ACTION_SEND, which picks the mic or send icon from whether the
     * field is empty.
     */
    val inputWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The button is hidden only in STATE_BLOCKED, while a reply is being requested, so
            // edits then leave the state alone.
            if (playButton.visibility == View.VISIBLE) {
                var isListening: Boolean
                try {
                    // getInstance throws IllegalStateException before the engine exists; that case
                    // counts as not listening. Partial results rewrite the field while listening,
                    // and this check keeps them from leaving STATE_LISTENING.
                    isListening = SpeechRecognition.getInstance().isListening()
                } catch (e: IllegalStateException) {
                    e.message?.let { message -> Log.e(App.logTag, message) }
                    isListening = false
                }
                if (isListening) {
                    return
                }
                setState(ActionButtonState.STATE_ACTION_SEND)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Enables the button that initViews disabled and hides the keyboard, so the screen opens
     * without the soft keyboard.
     */
    fun setupInput() {
        playButton.setOnClickListener(ClickDispatcher(this, 0))
        inputField.addTextChangedListener(inputWatcher)
        inputField.onFocusChangeListener = FocusListener(this)
        playButton.isEnabled = true
        hideKeyboard()
    }

    /**
     * Buffers streamed reply fragments and speaks them one sentence at a time. The shown methods
     * read and drain pendingSentences only while holding lock. Speech runs in scope on IO, whose
     * parent is the given job, so cancelling that job cancels coroutines not yet finished. The
     * first spoken chunk switches the button to SPEAKING and takes audio focus; finished makes
     * endsSentence flush whatever remains.
     */
    class SpeechHelper(
        act: MainActivity,
        job: Job
    ) {
        @JvmField
        val pendingSentences = ArrayList<String>()
        @JvmField
        val activity = act
        @JvmField
        val scope = CoroutineScope(Dispatchers.IO + job)
        /**
         * True until the first speakPending coroutine reaches the first-sentence step.
         */
        var firstSentence = true
        @JvmField
        val lock = Any()
        @JvmField
        var speakingStarted = false
        /** The flag the Java callers set as speakingStarted. */
        var speaking: Boolean
            get() = speakingStarted
            set(value) { speakingStarted = value }
        @JvmField
        var finished = false

        fun hasPendingText(): Boolean = synchronized(lock) {
            pendingSentences.isNotEmpty()
        }

        /**
         * Compares the last buffered fragment as a whole string, so it matches only a fragment
         * that is exactly one listed token. Example: ["Hello", " world", "."] gives true,
         * ["Hello."] gives false unless finished is set. An empty buffer gives false even when
         * finished.
         */
        fun endsSentence(): Boolean {
            if (!hasPendingText()) {
                return false
            }
            val lastChar = synchronized(lock) { pendingSentences.last() }
            return lastChar == "." || lastChar == "," || lastChar == "?" || lastChar == "!" ||
                lastChar == ";" || lastChar == ":" || lastChar == "..." || lastChar == "\u2026" ||
                lastChar == "\u3002" ||
                lastChar == "\uff1f" || lastChar == "\uff01" || lastChar == "\uff0c" || lastChar == "\uff1b" ||
                lastChar == "\uff1a" || lastChar == "\u3001" ||
                lastChar == "\u0e04" || lastChar == "\u0ea1" || lastChar == "\u0640" ||
                lastChar == "\u0964" ||
                lastChar == "\u060c" ||
                lastChar == "\u104b" || lastChar == "\u104a" ||
                finished
        }

        /**
         * Joins and clears the buffer in one locked step, so fragments appended while this
         * sentence is spoken go into the next one; cleaning and speaking happen in a coroutine on
         * IO.
         */
        fun speakPending() {
            val sentence = synchronized(lock) {
                val joined = pendingSentences.joinToString("")
                pendingSentences.clear()
                joined
            }

            Log.d("SpeechHelper", "speakSentence: $sentence")
            scope.launch {
                if (!speaking) {
                    speaking = true
                }

                // Drops every character outside letters, marks, numbers, punctuation, separators,
                // format, surrogate and whitespace classes, such as symbols and most control
                // characters. Example: "Cost $5 + tax" becomes "Cost 5  tax".
                val allowedChars =
                    Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]")
                var spokenSentence = sentence.trim().replace(allowedChars.toRegex(), "")

                // Runs of hyphens shrink to one, so "a---b" becomes "a-b".
                val pattern: Pattern = Pattern.compile("-+")
                spokenSentence = pattern.matcher(spokenSentence).replaceAll("-")

                if (firstSentence) {
                    firstSentence = false
                    activity.runOnUiThread { activity.setState(ActionButtonState.STATE_SPEAKING) }
                    activity.requestAudioFocus()
                }

                // Strips the listed marks and whitespace from the end only, so "Done!.." becomes
                // "Done"; the callback still receives the uncleaned sentence.
                spokenSentence = spokenSentence.trimEnd(
                    '.',
                    '?',
                    '!',
                    ' ',
                    '\n',
                    '\t',
                    '\r',
                    ',',
                    ';',
                    ':',
                    '\u2026'
                )

                // When the speech engine is not created nothing is spoken; the view returns to
                // send state and audio focus is released.
                if (!App.helper.isSpeechInitialized()) {
                    activity.runOnUiThread { activity.setState(ActionButtonState.STATE_ACTION_SEND) }
                    activity.releaseAudioFocus()
                    speaking = false
                } else {
                    // SpeechCompletionCallback gets this helper and the original sentence, not the
                    // cleaned text that is spoken.
                    SpeechRecognition.getInstance().textToSpeech.say(
                        spokenSentence,
                        SpeechCompletionCallback(
                            this@SpeechHelper,
                            sentence
                        )
                    )
                }
            }
        }
    }

    /**
     * Opens BotProfileFragment through displayView with the bot and the mode flag in its
     * arguments, then makes sure the action bar is shown.
     */
    fun openBotProfile(
        bot: Bot,
        isCreateMode: Boolean
    ) {
        val args = Bundle()
        args.putBoolean("isCreateMode", isCreateMode)
        args.putSerializable("selected_bot", bot)
        displayView(R.layout.fragment_bot_profile, getDefaultTitle(), args)
        val actionBar = supportActionBar!!
        actionBar.show()
    }

    /**
     * Stops any rotation thread and destroys the held native ad, then either shows the banner
     * view, loads one ad now when the app is not paused and starts rotation (both skipped for a
     * listen link), or hides the view. Because the old thread is quit first, repeated calls leave
     * one rotation thread from this method.
     */
    fun updateAdBanner() {
        try {
            adRefreshThread?.quit()
            adSession?.destroy()

            val adView = findViewById<TemplateView>(R.id.smallAdd)

            // Runs under Firebase Test Lab (App.isFirebaseTestLab) never show or load a banner.
            if (App.helper.getSettings().showAdsForCredits && !App.isFirebaseTestLab) {
                adView.visibility = View.VISIBLE

                if (!listenDeepLink) {
                    // A null App.instance counts as not paused here and in the other isPaused
                    // checks.
                    if (App.instance?.isPaused != true) {
                        loadBannerAd()
                    }

                    startBannerRotation()
                }
            } else {
                adView.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error("MainActivity", "Error updating ad banner state", e)
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Sets the drawer header image and the toolbar bot image from the selected bot, or default
     * icons and other click handlers when none is selected. The update runs at once when bot
     * images were never started or have finished loading; otherwise it is deferred until
     * GlobalVariable.botImages completes.
     */
    fun updateHeaderImages() {
        val updateImages: () -> Unit = {
            if (App.helper.getSettings().botSelected != null) {
                // Null-checked because the header view may not be found in the current view tree.
                val headerImage = findViewById<ImageView>(R.id.header_image)
                if (headerImage != null) {
                    AvatarLoader.load(
                        App.helper.getSettings().botSelected!!,
                        headerImage,
                        this,
                        64
                    )
                    headerImage.setOnLongClickListener(DrawerLongClickListener(this))
                    headerImage.setOnClickListener(DrawerClickListener(this, 0))
                }

                // updateBotImage(null) decides visibility from the drawer and screen and returns
                // the view; its tint is cleared so the avatar keeps its own colors.
                updateBotImage(null).apply {
                    imageTintList = null
                    AvatarLoader.load(App.helper.getSettings().botSelected!!, this, this@MainActivity, 64)
                    setOnClickListener(LoginClickListener(this@MainActivity, 0))
                    setOnLongClickListener(BotLongClickListener(this@MainActivity))
                }
            } else {
                val headerImage = findViewById<ImageView>(R.id.header_image)
                headerImage?.setImageDrawable(this.resources.getDrawable(R.drawable.ic_aida_round))
                headerImage?.setOnLongClickListener(null)

                updateBotImage(null).apply {
                    setImageDrawable(this@MainActivity.resources.getDrawable(R.drawable.ic_person_add))
                    // The add-bot icon is tinted with the primary color; the avatar branch clears
                    // this tint again.
                    imageTintList = ColorStateList.valueOf(this@MainActivity.resources.getColor(R.color.colorPrimary))
                    setOnLongClickListener(HelpLongClickListener(this@MainActivity))
                    setOnClickListener(NavigationClickListener(this@MainActivity, 0))
                }
            }
        }

        val scope = lifecycleScope
        // Before App has started loading the bot images, the views are set up at once.
        if (!GlobalVariable.isBotImagesInitialized()) {
            updateImages()
            return
        }
        val botImages = GlobalVariable.botImages
        // Bot images are loaded in the background; update once they are ready
        if (botImages.isCompleted) {
            updateImages()
        } else {
            // The handler also gets lifecycleScope, since invokeOnCompletion may call it on
            // whatever thread completes botImages.
            botImages.invokeOnCompletion(BotImagesReadyHandler(updateImages, scope))
        }
    }

    /**
     * Binds the drawer and account header, installs the toggle that tracks slide direction, binds
     * each settings switch to its setting with a save on every change, and registers backCallback.
     */
    fun setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout)

        if (GlobalVariable.isPremium) {
            // Premium users do not see the unlock item.
            navView.menu.findItem(R.id.unlock_premium).isVisible = false
        }

        // Without a user the counter shows 0.
        updateCreditsMenu(navView, GlobalVariable.user?.availableCredits() ?: 0)
        val headerView = navView.getHeaderView(0)
        accountTitle = headerView.findViewById(R.id.header_title_name)
        if (FirebaseAuth.getInstance().currentUser != null) {
            accountTitle.text = FirebaseAuth.getInstance().currentUser!!.email
        }
        val logoutButton = headerView.findViewById<TextView>(R.id.logout)
        logoutButton.setOnClickListener(app.ui.click.ClickDispatcher(this, 2))

        // Overrides only add state tracking; each one still calls super so the toggle icon keeps
        // animating.
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                openingDetected = null
                closingDetected = null
                updateHeaderImages()
            }

            override fun onDrawerOpened(drawerView: View) {
                // Opening the drawer counts as user activity, which keeps banner rotation going,
                // and refreshes the credit counter.
                lastInteraction = Date()
                updateCreditsMenu(navView, GlobalVariable.user?.availableCredits() ?: 0)
                openingDetected = null
                closingDetected = null
                super.onDrawerOpened(drawerView)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)

                // Example: offsets 0.1 then 0.3 flag opening once at 0.1; a reversal to 0.2 then
                // flags closing once, so a drag that changes direction triggers both updates.
                if (slideOffset > lastSlideOffset) {
                    if (openingDetected == null) {
                        openingDetected = true
                        Log.i("MainActivity", "onDrawerSlide: OpeningDetected $slideOffset")
                        updateBotImage(null)
                    }
                } else if (slideOffset < lastSlideOffset) {
                    if (closingDetected == null) {
                        closingDetected = true
                        Log.i("MainActivity", "onDrawerSlide: ClosingDetected $slideOffset")
                        updateBotImage(null)
                    }
                }
                lastSlideOffset = slideOffset
            }
        }
        drawerToggle = toggle

        // setDrawerListener keeps a single listener, so the toggle replaces any earlier one.
        drawerLayout.setDrawerListener(toggle)

        val autoSendMenuItem = navView.menu.findItem(R.id.switchAutoSend)
        // Each switch shows the stored value and writes every change straight back to settings and
        // saves.
        bindSwitch(
            autoSendMenuItem,
            App.helper.getSettings().autoSend
        ) { checked: Boolean ->
            App.helper.getSettings().autoSend = checked
            App.helper.saveSettings()
        }

        val autoListenMenuItem = navView.menu.findItem(R.id.switchAutoListen)
        bindSwitch(
            autoListenMenuItem,
            App.helper.getSettings().autoListen
        ) { checked: Boolean ->
            App.helper.getSettings().autoListen = checked
            App.helper.saveSettings()

            // Turning an auto-listen switch on after a denial clears permissionDenied and asks for
            // the microphone again.
            if (checked && permissionDenied) {
                permissionDenied = false
                AppUtils.checkAndRequestPermissions(this, speechRequestCode, true)
            }
        }

        val headsetMenuItem = navView.menu.findItem(R.id.switchUseBluetoothHeadset)
        bindSwitch(
            headsetMenuItem,
            App.helper.getSettings().useBluetoothHeadsetMic
        ) { checked: Boolean ->
            App.helper.getSettings().useBluetoothHeadsetMic = checked
            App.helper.saveSettings()
        }

        val autoPronounceMenuItem = navView.menu.findItem(R.id.switchAutoPronounce)
        bindSwitch(
            autoPronounceMenuItem,
            App.helper.getSettings().autoPronounce
        ) { checked: Boolean ->
            App.helper.getSettings().autoPronounce = checked
            App.helper.saveSettings()
        }

        val autoListenOnStartMenuItem = navView.menu.findItem(R.id.switchAutoListenOnStart)
        bindSwitch(
            autoListenOnStartMenuItem,
            App.helper.getSettings().autoListenOnStart
        ) { checked: Boolean ->
            App.helper.getSettings().autoListenOnStart = checked
            App.helper.saveSettings()

            if (checked && permissionDenied) {
                permissionDenied = false
                AppUtils.checkAndRequestPermissions(this, speechRequestCode, true)
            }
        }

        val showAdsForCreditsMenuItem = navView.menu.findItem(R.id.switchShowAdsForCredits)
        bindSwitch(
            showAdsForCreditsMenuItem,
            App.helper.getSettings().showAdsForCredits
        ) { checked: Boolean ->
            App.helper.getSettings().showAdsForCredits = checked
            App.helper.saveSettings()
            // Flipping the ad switch applies at once: the banner is hidden, or shown and rotated.
            updateAdBanner()
        }

        navView.setNavigationItemSelectedListener(NavigationListener(this))
        // Tied to this activity's lifecycle, so the callback is removed when it is destroyed.
        this.onBackPressedDispatcher.addCallback(this, backCallback)
    }

    @JvmField
    val refreshDelay: Long = 1000
    /**
     * Time of the last throttled redraw in notifyMessageAdded.
     */
    var lastStatusUpdate: Date = Date()
    /**
     * Job of the reply in progress; sendMessage cancels and replaces it, onDestroy cancels and
     * clears it.
     */
    var pendingJob: Job? = Job()

    fun setButtonPanelVisible(visible: Boolean) {
        buttonPanel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Formats credits with one decimal and a suffix: 999 gives "999", 1500 gives "1.5K", 2500000
     * gives "2.5M", 1200000000 gives "1.2 B" with a space. The format uses the default locale, so
     * the separator can be a comma, as in "1,5K". Negative values fall into the first branch.
     */
    fun updateCreditsMenu(
        navigationView: NavigationView,
        availableCredits: Int
    ) {
        val user = GlobalVariable.user
        val creditsLeftItem = navigationView.menu.findItem(R.id.credits_left)
        val actionView = creditsLeftItem.actionView!!
        val counterView = actionView.findViewById<TextView>(R.id.counter)

        val formattedCredits = when {
            availableCredits < 1_000 -> "$availableCredits"
            availableCredits < 1_000_000 -> "%.1fK".format(availableCredits / 1_000.0)
            availableCredits < 1_000_000_000 -> "%.1fM".format(availableCredits / 1_000_000.0)
            else -> "%.1f B".format(availableCredits / 1_000_000_000.0)
        }
        counterView.text = formattedCredits

        // Without a user only the counter changes; the label and the visibility of the credits
        // item stay as they were.
        user?.let {
            val actionViewChat = navigationView.menu.findItem(R.id.chat).actionView!!
            val labelPremiumView = actionViewChat.findViewById<TextView>(R.id.label_premium)
            // Premium wins over a subscription; with neither the label text is empty and the view
            // is hidden.
            val labelPremium = when {
                user.checkIsPremium() -> getText(R.string.premium).toString()
                user.checkHasSubscription() -> getText(R.string.sub).toString()
                else -> ""
            }
            labelPremiumView.text = labelPremium
            labelPremiumView.visibility = if (labelPremium.isNotEmpty()) View.VISIBLE else View.GONE

            // Unlimited users do not see the credits item at all.
            navigationView.menu.findItem(R.id.credits_left).isVisible = !user.checkIsUnlimited()
        }
    }

    /**
     * Shows the flag for the recognizer's current locale, or a globe when the locale is null; any
     * failure, including an engine not yet created, is recorded and the flag stays unchanged.
     */
    fun updateLanguageFlag() {
        if (languageMenuItem == null) return

        try {
            val locale = SpeechRecognition.getInstance().recognizer.getCurrentLocale()
            val flagCode = locale?.let { LocaleUtilsKt.findLanguageCode(LocaleUtilsKt.localeTag(it)) } ?: "🌐"

            val menuItem = languageMenuItem!!
            val flagView = menuItem.actionView!!.findViewById<TextView>(R.id.flagIcon)
            flagView.text = flagCode
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Appends details only when the list is not empty and its last entry is not equal to it; an
     * empty list gets nothing added. The redraw of the last item is throttled to once per 200 ms,
     * or 600 ms for web view messages, unless forceUpdate. Example: last redraw at t=1000, a plain
     * message at t=1150 is skipped and one at t=1250 redraws.
     */
    fun notifyMessageAdded(details: MessageDetails, forceUpdate: Boolean) {
        if (GlobalVariable.messages.size > 0) {
            if (GlobalVariable.messages[GlobalVariable.messages.size - 1] != details) {
                GlobalVariable.messages.add(details)
            }
        }

        val refreshMSecs = if (details.requiresWebView) 600 else 200
        if (lastStatusUpdate.time + refreshMSecs < Date().time || forceUpdate) {
            lastStatusUpdate = Date()
            DisplayUpdater.notify(this, 3)
        }
    }

    /**
     * Updated on every action click and drawer opening; startBannerRotation stops loading ads when
     * it is too old.
     */
    var lastInteraction: Date = Date()
    var viewState: ViewState = ViewState()

    /**
     * Hides the continue panel and records activity before the guards, so even a dropped click
     * does both. Clicks during another click, or within 600 ms of the last accepted one, are
     * dropped: accepted at t=0, a click at t=400 is ignored and one at t=700 runs. If speech was
     * active it is only stopped; otherwise an empty field without a denied permission starts
     * listening and any text is sent.
     */
    fun onActionButtonClick() {
        setButtonPanelVisible(false)

        lastInteraction = Date()

        // Reset in the finally block, so it blocks only re-entry while this call is running.
        if (actionInProgress) {
            return
        }

        if (lastActionDate != null && Date().time - lastActionDate!!.time < 600) {
            return
        }

        lastActionDate = Date()
        actionInProgress = true

        try {
            if (!stopSpeech()) {
                if (inputField.text.isEmpty() && !permissionDenied) {
                    startListening()
                } else {
                    sendMessage(false)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
            Log.e("MainActivity", "actionButtonClick, error: ${e.message}")
            // STATE_ERROR falls through in setState to the state speechAvailabilityState reports.
            setState(ActionButtonState.STATE_ERROR)
        } finally {
            lastInputSource = null
            actionInProgress = false
        }
    }

    /**
     * Returns true only when voice input was started. When already listening it stops the
     * recognizer; if that worked the button resets to send. When not listening and permission is
     * granted it starts voice input; when not granted and not yet denied it shows a snackbar and
     * requests the permission; after a denial it only resets the button.
     */
    fun startListening(): Boolean {
        if (!checkPrerequisites()) {
            return false
        }
        if (SpeechRecognition.getInstance().isListening()) {
            SpeechRecognition.getInstance().recognizer.stopListening()

            if (SpeechRecognition.getInstance().isListening()) {
                return false
            }
        } else {
            if (AppUtils.checkAndRequestPermissions(this, speechRequestCode, false)) {
                startVoiceInput()
                return true
            }
            if (!permissionDenied) {
                Snackbar.make(
                    chatView,
                    chatView.resources.getText(R.string.permission_required),
                    Snackbar.LENGTH_LONG
                ).show()
                AppUtils.checkAndRequestPermissions(this, speechRequestCode, true)
                return false
            }
        }

        setState(ActionButtonState.STATE_ACTION_SEND)
        return false
    }

    /**
     * Checks prerequisites and, unless regenerating, non-empty input, then blocks the button and
     * chooses the reply to fill. Regenerating, or continuing a reply cut off by length, reuses the
     * last message and only draws a new id; otherwise the user message and an empty reply are
     * appended and the field is cleared. The previous request's job is cancelled before the new
     * one starts.
     */
    fun sendMessage(regenerate: Boolean): Boolean {
        if (!checkPrerequisites()) {
            return false
        }

        if (!regenerate && inputField.text.toString().trim().isEmpty()) {
            Snackbar.make(
                chatView,
                chatView.resources.getText(R.string.input_something),
                Snackbar.LENGTH_LONG
            ).show()
            return false
        }

        setState(ActionButtonState.STATE_BLOCKED)
        // Read before the field is cleared below; when regenerating with an empty field the text
        // is "".
        val text = inputField.text.toString().trim()
        val lastDetails = GlobalVariable.messages.lastOrNull()
        val responseDetails: MessageDetails
        val messageId: Long
        val responseId: Long
        // && binds tighter than ||, so this is (stopped by length and continue requested) or
        // regenerate.
        if (lastDetails != null && (lastDetails.isStoppedByLength && lastDetails.requestedContinue || regenerate)) {
            responseDetails = GlobalVariable.messages.last()
            responseId = responseDetails.id
            // Draws a fresh id from the conversation counter without adding any message.
            messageId = dialog.idGenerator.counter.incrementAndGet()
        } else {
            messageId = addMessage(text, true).id
            inputField.setText("")
            responseDetails = addMessage("", false)
            responseId = responseDetails.id
        }

        pendingJob?.cancel(null)
        val job = Job()
        pendingJob = job
        // Cleared for the new reply; stopSpeech sets it when speech is stopped.
        speechStopped = false

        // Runs on IO under job, so the next send or onDestroy cancels it through pendingJob.
        lifecycleScope.launch(Dispatchers.IO + job) {
            actionSendCoroutine(
                text,
                this@MainActivity,
                messageId,
                responseId,
                regenerate,
                job,
                responseDetails
            )
        }
        hideKeyboard()
        return true
    }

    /** The same refresh, under the name the fragments call. */
    fun notifyBotsRefreshed() = refreshBotViews()

    /**
     * Refreshes header images and the language flag, then posts an empty fragment result under
     * "BOT_REFRESH_EVENT" for any fragment listening on that key.
     */
    fun refreshBotViews() {
        updateHeaderImages()
        updateLanguageFlag()
        supportFragmentManager.setFragmentResult("BOT_REFRESH_EVENT", Bundle())
    }

    /**
     * Creates a message with the next conversation id and a display time, appends it to
     * GlobalVariable.messages and notifies an insertion with code 1, which also scrolls to it.
     */
    fun addMessage(text: String, isFromMe: Boolean): MessageDetails {
        val conversation = dialog
        val bot = activeBot
        val id = conversation.idGenerator.counter.incrementAndGet()
        val currentTimeMillis = System.currentTimeMillis()
        val messageTime = Calendar.getInstance()
        messageTime.timeInMillis = currentTimeMillis
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        // Same day shows the time, same year the day, otherwise month and year
        val format: Format = if (messageTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (messageTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                SimpleDateFormat("h:mm a", Locale.US)
            } else {
                SimpleDateFormat("MMM d", Locale.US)
            }
        } else {
            SimpleDateFormat("MMM yyyy", Locale.US)
        }
        val time = format.format(currentTimeMillis)
        val details = MessageDetails(id, time, bot, text, isFromMe)
        GlobalVariable.messages.add(details)
        DisplayUpdater.notify(this, 1)
        return details
    }

    /**
     * Clears both the conversation history and the shown list, redraws everything, then returns to
     * the chat screen, which pops all fragments.
     */
    fun clearChat() {
        dialog.messages.clear()
        GlobalVariable.messages.clear()
        DisplayUpdater.notify(this, 4)
        navigateTo(this, R.id.chat)
    }

    /**
     * With no messages it returns at once. Otherwise a reply cut off by length, or any reply when
     * forced, is marked for continuation and resent with regenerate true, which reuses it as the
     * reply to fill.
     */
    fun continueMessage(forceContinue: Boolean) {
        val lastMessage = GlobalVariable.messages.lastOrNull() ?: return
        if (lastMessage.isStoppedByLength || forceContinue) {
            lastMessage.requestContinue()
            sendMessage(true)
        }
        setButtonPanelVisible(false)
    }

    /**
     * Removes from the adapter's list and notifies, then from the conversation by id; a failed
     * conversation removal is only logged, and an index outside the list throws from removeAt.
     */
    fun removeMessage(index: Int) {
        stopSpeech()

        val adapter = chatView.adapter as ChatAdapter
        val removedMessage = adapter.messages.removeAt(index)
        adapter.notifyItemRemoved(index)
        val success = dialog.removeMessage(removedMessage.id)

        if (!success) {
            Log.e("Error", "Message not removed")
        }
    }

    var actionInProgress = false
    var lastActionDate: Date? = null

    /**
     * Priority: restored screen, then chat for a listen link, then samples for runs 1 and 2, then
     * What's New once per new release version, else chat. On run 3 a new version is recorded but
     * chat is shown, so those notes do not appear later; on run 5 a new version opens whats_new.
     */
    fun showStartupView() {
        val screen = if (viewState.screen != 0) {
            viewState.screen
        } else if (listenDeepLink) {
            R.id.chat
        } else if (App.helper.getSettings().runCount <= 2) {
            R.id.samples
        } else {
            var fragmentVersion: String
            try {
                // The version is the part before "||" in the last release-notes value, e.g.
                // "2.1||Fixes" gives "2.1"; any failure counts as no version, which opens chat.
                fragmentVersion = WhatsNewFragment.getReleaseNotes().values.last().split("||")[0]
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
                fragmentVersion = ""
            }

            if (fragmentVersion.isNotEmpty()) {
                if (App.helper.getSettings().lastWhatsNewVersionShown != fragmentVersion) {
                    App.helper.getSettings().lastWhatsNewVersionShown = fragmentVersion
                    App.helper.saveSettings()

                    if (App.helper.getSettings().runCount != 3)
                        R.id.whats_new
                    else
                        R.id.chat
                } else {
                    R.id.chat
                }
            } else {
                R.id.chat
            }
        }

        navigateTo(this, screen)
    }

    /**
     * Called for each screen to set its title; every call also re-installs the toolbar as the
     * action bar and sets the status bar color.
     */
    fun setupToolbar(title: String) {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbarActionBar = supportActionBar
        toolbarActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbarActionBar!!.setHomeButtonEnabled(true)
        toolbarActionBar!!.setTitle(title)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
    }

    /**
     * Uses the user's resolved locale, falling back to the device default when it is absent,
     * converts to null or throws. The recognizer stops after 10000 ms and uses a 1000 ms
     * transition delay; TTS gets the locale and any saved speed. An existing SpeechRecognition
     * instance is kept; onDestroy clears it, so a re-created activity normally builds a new one.
     */
    fun initSpeechEngine() {
        val listener: TextToSpeechInitListener = speechListener

        var locale: Locale?
        try {
            locale = null
            if (GlobalVariable.user?.resolveLocale() != null) {
                locale = VoiceHelper.toLocale(GlobalVariable.user!!.resolveLocale())
            }
            if (locale == null) {
                locale = Locale.getDefault()
            }
        } catch (e: Exception) {
            locale = Locale.getDefault()
        }

        val recogParams = RecognizerParams().apply {
            stopListeningDelay = 10000L
            transitionDelay = 1000L
            this.locale = locale
        }

        val ttsParams = TextToSpeechParams()
        ttsParams.setLocale(locale!!)
        if (App.helper.getSettings().voiceSpeed != null) {
            ttsParams.setSpeechRate(App.helper.getSettings().voiceSpeed!!)
        }

        try {
            // When getInstance throws IllegalStateException the engine is built in the catch
            // block, and deepLinkPending stays set.
            SpeechRecognition.getInstance()
            if (SpeechRecognition.instance == null) {
                SpeechRecognition.instance = SpeechRecognition(
                    this,
                    packageName,
                    listener,
                    recogParams,
                    ttsParams
                )
            }

            if (deepLinkPending) {
                deepLinkPending = false
                onActionButtonClick()
            }
        } catch (e: IllegalStateException) {
            if (SpeechRecognition.instance == null) {
                SpeechRecognition.instance = SpeechRecognition(
                    this,
                    packageName,
                    listener,
                    recogParams,
                    ttsParams
                )
            }
        }

        // True only when the installed TTS engines include the configured engine; false when no
        // TextToSpeech object exists.
        VoiceHelper.ttsEngineSupported = ttsParams.mTextToSpeech?.engines
            ?.any { engine -> engine.name == ttsParams.engine } ?: false
    }

    /**
     * Runs after onCreate: syncs the toggle icon, adds the role tab, pairs two SliderSnapFragments
     * with their own SlideToggleAnimator over the fragment container and chat wrapper, then starts
     * two coroutines for billing, ads and background services.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val tab = tabLayout.newTab()
        tab.setCustomView(R.layout.tab_header)
        tab.customView!!.findViewById<TextView>(R.id.tab_text).setText(R.string.role)
        tab.customView!!.findViewById<ImageView>(R.id.tab_icon).setImageResource(R.drawable.ic_expand_arrow)

        tabLayout.addTab(tab)

        val fragments = listOf<Fragment>(
            SliderSnapFragment(),
            SliderSnapFragment()
        )

        val slideAnimators: Map<Int, SlideToggleAnimator> = fragments.mapIndexed { index, _ ->
            index to SlideToggleAnimator(
                this,
                findViewById<View>(R.id.fragment_container),
                findViewById(R.id.chatViewWrapper)
            )
        }.toMap()

        // Mutable holders that TabSelectionHandler reads and writes across its callbacks for the
        // selected tab and the slide state.
        val selectedTabReference = Ref.IntRef()
        val slideStateReference = Ref.BooleanRef()

        val tabSelectedListener = TabSelectionHandler(
            this,
            slideAnimators,
            selectedTabReference,
            fragments,
            slideStateReference
        )

        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        updateHeaderImages()

        lifecycleScope.launch(Dispatchers.Main) {
            // mainActivityViewModel is lateinit and assigned about one second after this point, so
            // reading it sooner throws.
            delay(1000)
            val appContainer = (application as App).appContainer

            val factory = PurchaseViewModel.Factory(appContainer.billing)
            mainActivityViewModel = ViewModelProvider(this@MainActivity, factory).get(PurchaseViewModel::class.java)
            val purchaseEvents = mainActivityViewModel.repository.purchaseEvents.asLiveData()
            val messageObserver = MessageObserver(this@MainActivity)
            // The observer is bound to this activity's lifecycle and sees purchase events only
            // while it is started.
            purchaseEvents.observe(this@MainActivity) { messageObserver(it) }

            lifecycle.addObserver(mainActivityViewModel.repository.billingDataSource)

            delay(1000)

            adContainer = findViewById(R.id.chatViewWrapper)
            smallAdView = LayoutInflater.from(this@MainActivity)
                .inflate(R.layout.ad_small, adContainer, false) as TemplateView
            // Index 0 puts the ad view above the chat inside the wrapper; ads are set up about two
            // seconds after onPostCreate.
            adContainer!!.addView(smallAdView, 0)

            // Mobile Ads SDK initialization
            val initListener = AdsInitializationListener()
            MobileAds.initialize(this@MainActivity, initListener)

            AdManager.loadRewardedAd(this@MainActivity)

            AdUnifiedBinding.inflate(layoutInflater)

            val user = GlobalVariable.user
            // Banners run only for users who are neither checkIsGoogUser nor subscribed; others
            // lose the banner, the free-credits item and the ad switch.
            if (!(user != null && user.checkIsGoogUser()) &&
                !(GlobalVariable.user != null && GlobalVariable.user!!.checkHasSubscription())) {
                updateAdBanner()
            } else {
                findViewById<TemplateView>(R.id.smallAdd).visibility = View.GONE
                navView.menu.findItem(R.id.get_free_credits).isVisible = false
                navView.menu.findItem(R.id.switchShowAdsForCredits).isVisible = false
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The message receiver is registered only when the speech engine exists.
                if (App.helper.isSpeechInitialized()) {
                    // Registered with true here and unregistered with false in onDestroy.
                    MessageListenerService.registerReceiver(
                        true,
                        this@MainActivity,
                        messageListener
                    )
                }

                // The second argument is this IO coroutine's scope.
                PlayerService.start(
                    this@MainActivity,
                    this
                )

                val currentUser = FirebaseAuth.getInstance().currentUser
                // An anonymous signed-in user sets isAnonymousDisabled once and saves it.
                if (currentUser != null && currentUser.isAnonymous &&
                    !App.helper.getSettings().isAnonymousDisabled) {
                    App.helper.getSettings().isAnonymousDisabled = true
                    App.helper.saveSettings()
                }
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
            }

            try {
                GlobalVariable.user?.awardCrdIfApplicable()
                GlobalVariable.refreshLastPurchase()
                // With no user, the !! throws after the two calls above ran; the failure is
                // recorded like the others.
                GlobalVariable.updateUserFeatures(GlobalVariable.user!!, true)
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
            }
        }
    }

    /**
     * A listen link reaching a running activity triggers the action at once when prerequisites
     * pass; otherwise deepLinkPending stays set. The 600 ms click guard still applies.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Log.i("MainActivity", "ON_NEW_INTENT")
        if (handleDeepLink(intent, "onNewIntent", null)) {
            if (!checkPrerequisites()) return

            deepLinkPending = false
            onActionButtonClick()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (menu is MenuBuilder) {
            // MenuBuilder lets overflow items show their icons.
            menu.setOptionalIconsVisible(true)
        }

        menuInflater.inflate(R.menu.menu_main, menu)

        // Kept for updateLanguageFlag; a tap on the flag goes to ActionClickListener.
        languageMenuItem = menu.findItem(R.id.supportedSTTLanguages)
        val flagIcon = languageMenuItem!!.actionView!!.findViewById<TextView>(R.id.flagIcon)
        flagIcon.setOnClickListener(ActionClickListener(this, 0))
        updateLanguageFlag()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val toggle = drawerToggle ?: return false

        // The home button opens or closes the drawer while the drawer indicator is shown.
        if (item.itemId == android.R.id.home && toggle.isDrawerIndicatorEnabled) {
            toggle.onOptionsItemSelected(item)
            return true
        }

        when (item.itemId) {
            R.id.clearChat -> {
                try {
                    clearChat()
                } catch (e: Exception) {
                    Log.e("Error clearing chat", e.toString())
                }
                return true
            }

            R.id.share_as_image -> {
                // Snapshots main_content, writes it as JPEG at quality 100 to
                // files/images/screen1.jpg, replacing the previous file, and shares it through the
                // FileProvider authority with read access granted to each matching app and on the
                // chooser.
                val bitmap = parentView.drawToBitmap(Bitmap.Config.ARGB_8888)
                try {
                    val imagesDir = File(filesDir, "images")
                    imagesDir.mkdirs()
                    println(imagesDir.exists())
                    val imageFile = File(imagesDir, "screen1.jpg")
                    val bytes = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    FileOutputStream(imageFile).use { it.write(bytes.toByteArray()) }
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/jpeg"
                    val uri = FileProvider.getUriForFile(this, "net.priletro.assistant.fileprovider", imageFile)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    val chooser = Intent.createChooser(shareIntent, "Share Image")
                    val handlers = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (info in handlers) {
                        grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(chooser)
                } catch (e: IOException) {
                    e.printStackTrace()
                    ErrorReporter.getInstance().recordException(e)
                }
                return true
            }

            R.id.share_as_text -> {
                // Shares lines like "ME:hello" and "AI:hi", each ending in a newline.
                if (GlobalVariable.messages.isEmpty()) {
                    Snackbar.make(
                        chatView,
                        "No chat history to share",
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    val chatText = StringBuilder()
                    GlobalVariable.messages.forEach {
                        chatText.append(if (it.isFromMe) "ME:" else "AI:").append(it.content).append(
                            '\n'
                        )
                    }

                    AppUtils.shareText(this, chatText.toString())
                }

                return true
            }

            // Language list: without the Google app the callback gets GOOGLE_APP_NOT_FOUND;
            // otherwise an ordered broadcast asks for language details and
            // SupportedLanguagesReceiver passes the result to LanguageCallback.
            R.id.supportedSTTLanguages -> {
                val speech = SpeechRecognition.getInstance()
                val callback = LanguageCallback(this)
                val context = speech.context
                var googleAppInstalled = false
                for (info in context.packageManager.getInstalledPackages(0)) {
                    if (info.packageName.contains("com.google.android.googlequicksearchbox")) {
                        googleAppInstalled = true
                        break
                    }
                }
                if (!googleAppInstalled) {
                    callback.onLanguageError(LanguageResult.GOOGLE_APP_NOT_FOUND)
                } else {
                    var voiceDetailsIntent = RecognizerIntent.getVoiceDetailsIntent(context)
                    // getVoiceDetailsIntent returns null when no recognizer offers details, so the
                    // request is sent straight to that package instead.
                    if (voiceDetailsIntent == null) {
                        voiceDetailsIntent = Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS)
                        voiceDetailsIntent.setPackage("com.google.android.googlequicksearchbox")
                    }
                    speech.context.sendOrderedBroadcast(
                        voiceDetailsIntent, null, SupportedLanguagesReceiver(callback), null, Activity.RESULT_OK, null, null
                    )
                }
                return true
            }

            // A null current voice or an empty voice list records the reason and offers to open
            // TTS settings.
            R.id.supportedTTSVoices -> {
                val tts: Voice? = SpeechRecognition.getInstance().textToSpeech.getVoice()

                val availableVoices = VoiceHelper.getVoicesForLocale(null).sortedWith(VoiceComparator(this))

                if (availableVoices.isEmpty() || tts == null) {
                    ErrorReporter.getInstance().log(if (tts == null) "textToSpeechVoice is null" else "No TTS voices found")

                    DialogHelper.showConfirmDialog(
                        this,
                        getString(R.string.voice),
                        getString(R.string.no_tts_voices),
                        this.resources.getString(R.string.fix),
                        getString(R.string.cancel),
                        OpenTtsSettings(this),
                        NoopAction.instance
                    )

                    return true
                }

                val voiceNames = ArrayList<String>()
                for (voice in availableVoices) {
                    voiceNames.add(VoiceNameFormatter.formatVoiceName(voice, this.resources))
                }

                // -1 when the current voice is not in the list, so no item starts checked.
                val selectedIndex = availableVoices.indexOfFirst { it.name == tts.name }

                val dialog = AlertDialog.Builder(
                    ContextThemeWrapper(this, R.style.AlertDialogCustom)
                ).setSingleChoiceItems(voiceNames.toTypedArray<CharSequence>(), selectedIndex, null)
                    .setPositiveButton(getString(android.R.string.ok), null)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create()

                val titleTxt = getString(R.string.voices)
                val customTitleView = layoutInflater
                    .inflate(R.layout.dialog_custom_title, dialog.window?.decorView as ViewGroup, false)
                customTitleView.findViewById<TextView>(R.id.dialog_title).text = titleTxt
                dialog.setCustomTitle(customTitleView)

                // Item clicks and the OK button have no listeners here; VoiceDialogShowListener
                // wires the choice when the dialog is shown.
                dialog.setOnShowListener(VoiceDialogShowListener(dialog, availableVoices, voiceNames, this, tts))
                dialog.show()
                return true
            }
        }

        // Unhandled items still go to super, but this method returns false for them.
        super.onOptionsItemSelected(item)
        return false
    }

    /**
     * Loads one native ad, delivered to NativeAdLoadedListener; failures are only logged. Each
     * impression shows the ad notice and, when the app is not paused, adds config.bannerAdCredits
     * to the user's pendingCredits, e.g. 3 pending plus 2 gives 5.
     */
    fun loadBannerAd() {
        try {
            val adUnitId = AdManager.getAdUnitId(1)
            val builder = AdLoader.Builder(this, adUnitId)
            val nativeAdListener = NativeAdLoadedListener(this)
            builder.forNativeAd(nativeAdListener)

            val adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("MainActivity", "Error rotating ad: ${error.message}")
                }

                override fun onAdImpression() {
                    this@MainActivity.findViewById<View>(R.id.ad_notification_view).visibility = View.VISIBLE

                    if (App.instance?.isPaused != true) {
                        val user = GlobalVariable.user!!
                        val pendingCredits = user.pendingCredits
                        user.pendingCredits = GlobalVariable.config!!.bannerAdCredits + pendingCredits
                    }
                }
            }
            builder.withAdListener(adListener)

            val adLoader: AdLoader = builder.build()

            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            Log.e("MainActivity", "Error rotating ad", e)
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Switches to LISTENING and silences TTS, then starts the recognizer at once or after
     * Bluetooth SCO comes up. If the recognizer is not listening afterwards, or a speech exception
     * occurred, a short beep plays and the button goes back to send.
     */
    fun startVoiceInput() {
        setState(ActionButtonState.STATE_LISTENING)

        SpeechRecognition.getInstance().textToSpeech.stop()

        val showVoiceInputOption: () -> Unit = {
            var isListening = false
            try {
                // StartListeningContinuation starts on IO alongside the recognizer, not before it.
                lifecycleScope.launch(Dispatchers.IO) {
                    (StartListeningContinuation(this@MainActivity, null) as suspend CoroutineScope.() -> Unit)(this)
                }
                SpeechRecognition.getInstance().recognizer.startListening(
                    listeningIndicator,
                    this
                )
                isListening = SpeechRecognition.getInstance().isListening()
            } catch (ex: SpeechUnavailableException) {
                // Speech unavailable: a dialog offers to open the store.
                showSpeechUnavailableDialog(this)
            } catch (ex: GoogleVoiceTypingDisabledException) {
                // Voice typing disabled: a dialog that back cannot dismiss asks to enable it.
                AlertDialog.Builder(this)
                    .setMessage(R.string.enable_google_voice_typing)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, EnableVoiceTypingListener())
                    .create()
                    .show()
            }

            if (!isListening) {
                playBeepSound(shortBeepSoundId)
                setState(ActionButtonState.STATE_ACTION_SEND)
            }
        }

        // SCO is used only when off-call SCO is supported and isBluetoothHeadsetConnected finds a
        // usable headset.
        if (audioManager.isBluetoothScoAvailableOffCall && isBluetoothHeadsetConnected()) {
            // Request code 0 is not speechRequestCode, so its result goes to super and this click
            // does not start listening.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.MODIFY_AUDIO_SETTINGS),
                    0
                )
            } else {
                // The receiver gets the start lambda and is registered before startBluetoothSco,
                // so it is already listening for the state update.
                val scoStateReceiver = ScoStateReceiver(this, showVoiceInputOption)

                if (!audioManager.isBluetoothScoOn) {
                    this.registerReceiver(
                        scoStateReceiver,
                        IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                    )

                    // Communication mode, SCO on and speakerphone off; resetBluetoothAudio undoes
                    // these when focus is released.
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isBluetoothScoOn = true
                    audioManager.isSpeakerphoneOn = false
                    audioManager.startBluetoothSco()
                } else {
                    showVoiceInputOption()
                }

                // Shown whenever SCO is used, whether or not it was already on.
                Toast.makeText(this, "Bluetooth Headset", Toast.LENGTH_SHORT).show()
            }
        } else {
            showVoiceInputOption()
        }
    }

    /**
     * Set on a permission denial; it turns the button into send even with an empty field, and an
     * auto-listen switch clears it.
     */
    var permissionDenied = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A grant starts voice input straight away, completing the click that asked for
        // permission.
        if (requestCode == speechRequestCode) {
            // An empty grantResults counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceInput()
            } else {
                try {
                    permissionDenied = true
                    setState(ActionButtonState.STATE_ACTION_SEND)
                    Snackbar.make(
                        chatView,
                        chatView.resources.getText(R.string.permission_required),
                        Snackbar.LENGTH_LONG
                    ).show()
                } catch (e: Exception) {
                    ErrorReporter.getInstance().recordException(e)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Posts a runner on a new HandlerThread every bannerRotationMSecs, or 15000 ms when config is
     * null; the interval is read once. A tick loads an ad only when config exists, the app is not
     * paused and the last interaction is recent: interval 15000 with bannerInactivityRotations 4
     * allows 60 s. The runner reposts itself until the thread is quit.
     */
    fun startBannerRotation() {
        adRefreshThread = HandlerThread("RefreshAdThread")
        adRefreshThread!!.start()
        val adHandler = Handler(adRefreshThread!!.looper)
        val rotationMSecs: Long = GlobalVariable.config?.bannerRotationMSecs ?: 15000L
        val runner: Runnable = object : Runnable {
            override fun run() {
                if (GlobalVariable.config != null) {
                    val intervalSinceLastInteraction = Date().time - lastInteraction.time
                    // Ads only rotate while the user was active recently
                    val recentlyActive = intervalSinceLastInteraction <
                            GlobalVariable.config!!.bannerInactivityRotations * rotationMSecs

                    if (App.instance?.isPaused != true && recentlyActive) {
                        loadBannerAd()
                    }
                }

                adHandler.postDelayed(this, rotationMSecs)
            }
        }

        adHandler.postDelayed(runner, rotationMSecs)
    }

    /**
     * False when the headset setting is off. A wired or USB input wins unless the last input came
     * from Bluetooth. Otherwise the first SCO input whose product name lacks "watch" and "wear"
     * counts. Example: wired headset plus SCO earbuds gives false with lastInputSource null and
     * true with "SOURCE_BLUETOOTH".
     */
    fun isBluetoothHeadsetConnected(): Boolean {
        if (!App.helper.getSettings().useBluetoothHeadsetMic) return false

        val inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)

        for (device in inputDevices) {
            if ((device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                    device.type == AudioDeviceInfo.TYPE_USB_ACCESSORY) &&
                lastInputSource != "SOURCE_BLUETOOTH") {
                return false
            }
        }

        for (device in inputDevices) {
            val isWearOsDevice = device.productName.contains("watch", ignoreCase = true) ||
                    device.productName.contains("wear", ignoreCase = true)

            if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && !isWearOsDevice) {
                Log.i("MainActivity", "found connected Bluetooth headset: ${device.productName}, ${device.type}, ${device.id}, ${device.channelCounts}, ${device.encodings}, ${device.isSink}, ${device.isSource}, ${device.sampleRates}}")
                return true
            }
        }

        return false
    }

    /**
     * Stops speech, clears the chat for a new agent, opens chat and sends the prompt; an empty
     * prompt leaves the field empty and sends nothing.
     */
    fun sendPrompt(prompt: String, newAgent: Boolean) {
        stopSpeech()

        if (newAgent) {
            this.clearChat()
        }

        openChat()

        inputField.setText(prompt)
        if (inputField.length() > 0) sendMessage(false)
    }

    /**
     * An index past the end returns at once. Otherwise the message and all after it are removed
     * one by one at the same index: with 5 messages and index 2 three removals leave 2. The loop
     * condition reads GlobalVariable.messages while removing from adapter.messages; initViews
     * builds the adapter from GlobalVariable.messages.
     */
    fun editMessage(index: Int) {
        val messages = GlobalVariable.messages
        if (messages.size < index + 1) {
            return
        }

        val details = messages[index]
        // Drop the edited message and everything after it
        while (messages.size >= index + 1) {
            val adapter = chatView.adapter as ChatAdapter
            val removedMessage = adapter.messages.removeAt(index)
            adapter.notifyItemRemoved(index)
            dialog.removeMessage(removedMessage.id)
        }

        stopSpeech()
        setButtonPanelVisible(false)
        // The removed text returns to the field with the cursor at its end, ready to edit and
        // resend.
        inputField.setText(details.content)
        inputField.setSelection(inputField.text.length)
        val input = inputField
        input.requestFocus()
        // The keyboard request is posted 100 ms after requestFocus.
        input.postDelayed({
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
        DisplayUpdater.notify(this, 4)
    }

    /**
     * Checks the user, then credits, then connectivity; the first failure wins. No user shows a
     * snackbar and records an exception; no credits shows a snackbar and offers a rewarded ad; no
     * internet shows nothing. Every failure sends "DEBUG_" plus the reason to the watch with
     * recursive set.
     */
    fun checkPrerequisites(): Boolean {
        val user = GlobalVariable.user
        val failure: String
        if (user == null) {
            failure = "User Not initialized"
            Snackbar.make(chatView, "User Not initialized", Snackbar.LENGTH_LONG).show()
            ErrorReporter.getInstance().recordException(Exception("User Not initialized"))
        } else if (!user.canSendMessage()) {
            Snackbar.make(chatView, getString(R.string.no_credits_available_please_refill), Snackbar.LENGTH_LONG).show()
            AdManager.showRewardedAd(this)
            failure = "No credits"
        } else if (!AppUtils.hasInternetConnection(this)) {
            failure = "No Internet"
        } else {
            failure = ""
        }

        if (failure.isEmpty()) {
            return true
        }
        sendMessageToWatch("DEBUG_$failure", true)
        return false
    }

    /**
     * Replaces the field with the candidates, each followed by a space: ["hello", "world"] gives
     * "hello world ".
     */
    override fun onSpeechPartialResults(candidates: ArrayList<String>) {
        inputField.setText("")

        candidates.forEach { candidate ->
            inputField.append("$candidate ")
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun handleDeepLink(intent: Intent?, source: String, savedInstanceState: Serializable?): Boolean {
        val appLinkData = intent?.data

        Log.i("MainActivity", "$source, data: $appLinkData, savedState: $savedInstanceState")
        if (appLinkData != null && appLinkData.toString().startsWith("app://listen.")) {
            println("deep link: $appLinkData")
            deepLinkPending = true
            listenDeepLink = true
            return true
        }

        return false
    }

    /**
     * Picks the fragment and title for an id. Chat pops all fragments and shows none; free credits
     * shows a rewarded ad, opens chat and returns early. Then the title is set, viewState.screen
     * records the id for restoring, and a fragment replaces frame_content on the back stack.
     * Unknown ids only set title and screen; exceptions are recorded.
     */
    fun displayView(viewId: Int, requestedTitle: String, args: Bundle?) {
        try {
            val fragmentArgs = args ?: Bundle()
            var title = requestedTitle
            val fragment: Fragment?

            when (viewId) {
                R.id.bots -> {
                    fragment = SybeNiaFragment()
                    title = this.resources.getString(R.string.bots)
                }
                // Only buy_credits reports the purchase screen opening; both ids open the same
                // fragment.
                R.id.buy_credits, R.id.credits_left -> {
                    if (viewId == R.id.buy_credits)
                        DialogHelper.onPurchaseScreenOpened(GlobalVariable.user, this)
                    fragment = MakePurchaseFragment()
                    title = getString(R.string.buy_credits)
                }
                R.id.chat -> {
                    val fragmentManager = supportFragmentManager
                    for (i in 0 until fragmentManager.backStackEntryCount) {
                        fragmentManager.popBackStack()
                    }

                    title = getDefaultTitle()
                    fragment = null
                }
                R.id.get_free_credits -> {
                    stopSpeech()
                    AdManager.showRewardedAd(this)
                    openChat()
                    return
                }
                R.id.samples -> {
                    fragment = ExamplesFragment()
                    title = this.resources.getString(R.string.examples)
                }
                R.id.settings -> {
                    DialogHelper.onSettingsOpened(this, false)
                    fragment = SettingsFragment()
                    title = this.resources.getString(R.string.settings)
                }
                R.id.support_troubleshoot -> {
                    fragment = SupportFragment()
                    title = this.resources.getString(R.string.support)
                }
                R.id.unlock_premium -> {
                    DialogHelper.onPurchaseScreenOpened(GlobalVariable.user, this)
                    fragment = MakePurchaseFragment()
                    fragmentArgs.putBoolean("isPremium", true)
                    title = getString(R.string.unlock_premium)
                }
                // Keeps the requested title.
                R.id.whats_new -> {
                    fragment = WhatsNewFragment()
                }
                R.layout.fragment_bot_profile -> {
                    fragment = BotProfileFragment()
                    title = this.resources.getString(R.string.profile)
                }
                else -> fragment = null
            }

            setupToolbar(title)
            viewState.screen = viewId
            // Non-chat screens pass true, which hides the bot image; chat passes false, which
            // fades it in.
            updateBotImage(viewId != R.id.chat)

            if (fragment == null) return

            // A destroyed fragment manager cannot commit, so the screen is logged and closed
            // instead.
            if (supportFragmentManager.isDestroyed) {
                ErrorReporter.getInstance().log("displayView: supportFragmentManager.isDestroyed")
                finish()
                return
            }

            fragment.arguments = fragmentArgs
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.frame_content, fragment)
                .commit()

            hideKeyboard()
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Always passes the default title; each id in displayView may set its own.
     */
    fun navigateTo(activity: MainActivity, viewId: Int) {
        activity.displayView(viewId, activity.getDefaultTitle(), null)
    }

    fun navigateTo(viewId: Int) = navigateTo(this, viewId)

    @JvmField
    var speechStopped = false

    /**
     * true hides the image, false fades it in, null decides: hidden while the drawer is open,
     * faded in on the chat screen, left as is elsewhere. Returns the view so callers can set its
     * image and listeners.
     */
    fun updateBotImage(fadeIn: Boolean?): ImageView {
        val botImage = findViewById<ImageView>(R.id.activeBotImage)

        when (fadeIn) {
            true -> botImage.visibility = View.GONE
            false -> fadeIn(botImage)
            null -> {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    botImage.visibility = View.GONE
                } else if (viewState.screen == R.id.chat) {
                    fadeIn(botImage)
                }
            }
        }

        return botImage
    }

    /**
     * Opens the bots screen and makes sure the action bar is shown.
     */
    fun openBots() {
        navigateTo(this, R.id.bots)
        val actionBar = supportActionBar!!
        actionBar.show()
    }

    /**
     * Pops to the chat screen and makes sure the action bar is shown.
     */
    fun openChat() {
        navigateTo(this, R.id.chat)
        val actionBar = supportActionBar!!
        actionBar.show()
    }

    override fun onStartOfSpeech() {
    }

    override fun onEndOfSpeech() {
    }

    fun getDefaultTitle(): String {
        return this.resources.getString(R.string.aida_assistant)
    }

    /**
     * Built with the activity, before onCreate; initSpeechEngine passes it to the engine.
     */
    val speechListener: TextToSpeechInitListener = TextToSpeechInitListener(this)

    /**
     * Non-null while focus is held through this request; releaseAudioFocus clears it.
     */
    var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Returns the held request without asking again, so repeated calls from beeps and speech do
     * not stack requests. Focus is transient and exclusive, for voice communication speech.
     */
    fun requestAudioFocus(): AudioFocusRequest {
        if (audioFocusRequest != null) return audioFocusRequest!!

        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(AudioFocusListener())
            .build()

        audioManager.requestAudioFocus(request)
        audioFocusRequest = request

        return request
    }

    /**
     * Abandons the held focus and resets Bluetooth audio in one try; any failure is logged and
     * recorded.
     */
    fun releaseAudioFocus() {
        try {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)

                audioFocusRequest = null
            }

            resetBluetoothAudio()
        } catch (ex: Exception) {
            Log.e("MainActivity", "Error switching off headset", ex)
            ErrorReporter.getInstance().recordException(ex)
        }
    }

    /**
     * Undoes the SCO setup from startVoiceInput, but only while a usable headset is found and SCO
     * is on; the speakerphone is turned on.
     */
    fun resetBluetoothAudio() {
        if (isBluetoothHeadsetConnected() && audioManager.isBluetoothScoOn) {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
            audioManager.isSpeakerphoneOn = true
        }
    }

    /**
     * Sound ids stay 0 until loadSounds assigns them on IO.
     */
    @JvmField
    var startSoundId: Int = 0
    var stopSoundId: Int = 0
    var shortBeepSoundId: Int = 0

    /**
     * soundPool plays normally; bluetoothSoundPool is used while SCO is on.
     */
    var soundPool: SoundPool? = null
    var bluetoothSoundPool: SoundPool? = null

    /**
     * Takes audio focus and does not release it. The volume is 1 - ln 40 / ln 100, about 1 - 0.80
     * = 0.20, for both channels, played once at normal rate.
     */
    fun playBeepSound(soundId: Int) {
        requestAudioFocus()

        Log.d("MainActivity", "playBeepSound($soundId)")
        val volume =
            1 - Math.log(40.0).toFloat() / Math.log(100.0).toFloat()
        val toPlayPool =
            if (audioManager.isBluetoothScoOn) bluetoothSoundPool else soundPool
        toPlayPool?.play(soundId, volume, volume, 1, 0, 1f)
    }

    /**
     * On Android 10 and later with notification volume above 0 it never beeps; otherwise it beeps
     * when micBeepSound is on. Example: Android 11 at volume 5 stays silent, Android 9 with the
     * setting on beeps.
     */
    fun beepIfEnabled(soundId: Int) {
        val micBeepSound = App.helper.getSettings().micBeepSound
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)

        if (if (streamVolume > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) false else micBeepSound) {
            playBeepSound(soundId)
        }
    }

    /**
     * Puts the result into the field and resets to send. An empty result gives a short beep and
     * releases focus. Otherwise the stop beep may play; autoSend sends at once and keeps focus,
     * else focus is released.
     */
    override fun onSpeechResult(result: String) {
        setState(ActionButtonState.STATE_ACTION_SEND)

        inputField.setText(result)

        if (result.isEmpty()) {
            playBeepSound(shortBeepSoundId)
            releaseAudioFocus()
            return
        }

        beepIfEnabled(stopSoundId)

        if (App.helper.getSettings().autoSend) {
            sendMessage(false)
        } else {
            releaseAudioFocus()
        }
    }

    /**
     * The 1-based state code used from Java: 1 BLOCKED, 2 LISTENING, 3 SPEAKING, 4 ACTION_SEND,
     * 5 ERROR.
     */
    fun setState(state: Int) {
        // A code below 1 or above the number of states throws ArrayIndexOutOfBoundsException.
        setState(ActionButtonState.values()[state - 1])
    }

    fun setState(state: ActionButtonState) {
        // The watch hears only changes and never STATE_ERROR: LISTENING twice in a row is sent
        // once.
        if (lastStateName != state.name && state != ActionButtonState.STATE_ERROR) {
            Log.i("MainActivity", "CHANGING to $state")
            lastStateName = state.name
            sendMessageToWatch(state.name, false)
        }

        when (state) {
            ActionButtonState.STATE_BLOCKED -> {
                micActivePanel.visibility = View.GONE
                // Hiding the button also makes inputWatcher ignore edits until another state shows
                // it.
                playButton.visibility = View.GONE
                playButton.setImageResource(R.drawable.ic_send)
            }
            ActionButtonState.STATE_LISTENING -> {
                micActivePanel.visibility = View.VISIBLE
                playButton.visibility = View.VISIBLE
                playButton.contentDescription = "Stop"
                playButton.setImageResource(R.drawable.ic_close)
            }
            ActionButtonState.STATE_SPEAKING -> {
                micActivePanel.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                playButton.contentDescription = "Stop"
                playButton.setImageResource(R.drawable.ic_close)
            }
            ActionButtonState.STATE_ACTION_SEND -> {
                micActivePanel.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                // Uses the same condition as onActionButtonClick, so the icon matches what a tap
                // will do.
                if (inputField.text.isEmpty() && !permissionDenied) {
                    playButton.contentDescription = "Speak"
                    playButton.setImageResource(R.drawable.ic_mic)
                } else {
                    playButton.contentDescription = "Send"
                    playButton.setImageResource(R.drawable.ic_send)
                }
            }
            else -> setState(speechAvailabilityState())
        }

        // Runs on every call, including the STATE_ERROR call and its recursive follow-up, so
        // PlayButtonUpdater sees both.
        lifecycleScope.launch(Dispatchers.IO) {
            (PlayButtonUpdater(this@MainActivity, state.code, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    /**
     * Binds views, keeps the button disabled until setupInput, and sets five bar colors and five
     * bar heights in dp for the listening indicator. activeBot comes from settings or a default
     * Bot, and the shared explainer persona takes the selected bot's name, or the default name
     * when it has none. The adapter is built on GlobalVariable.messages, so earlier messages show
     * again.
     */
    fun initViews() {
        playButton = findViewById(R.id.bt_play)
        playButton.isEnabled = false

        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.colorAccent),
            ContextCompat.getColor(this, R.color.colorAccentDark),
            ContextCompat.getColor(this, R.color.colorAccentLight),
            ContextCompat.getColor(this, R.color.colorAccentDark),
            ContextCompat.getColor(this, R.color.colorAccent)
        )
        listeningIndicator.setColors(colors)
        listeningIndicator.setBarMaxHeightsInDp(intArrayOf(30, 38, 29, 40, 28))

        val personaSettings = Persona.EXPLAINER.params
        activeBot = if (App.helper.getSettings().botSelected != null) {
            val name = App.helper.getSettings().botSelected!!.name
            personaSettings.name = name ?: "AiCogni"
            App.helper.getSettings().botSelected
        } else {
            Bot("AiCogni")
        }
        dialog = Conversation(personaSettings, HumanPersona.Neutral.params)

        chatView = findViewById(R.id.chatView)
        adapter = ChatAdapter(this, GlobalVariable.messages)
        chatView.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = false
        chatView.layoutManager = layoutManager
        chatView.requestFocus()
        // Long presses on the chat list open a context menu.
        registerForContextMenu(chatView)
        DisplayUpdater.notify(this, 4)

        // audioManager is assigned here on the main thread, before anything can listen or speak;
        // the sounds load on IO.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                loadSounds(this@MainActivity)
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
            }
        }

        buttonPanel = findViewById(R.id.button_panel)
        findViewById<AppCompatButton>(R.id.btn_continue).setOnClickListener(ContinueClickListener(this))
    }

    /**
     * The media play, pause, play/pause and stop keys become a local broadcast of
     * ACTION_BUTTON_CLICK from SOURCE_WIRED on /message_path, consumed with a toast; all other
     * keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE &&
            keyCode != KeyEvent.KEYCODE_MEDIA_STOP &&
            keyCode != KeyEvent.KEYCODE_MEDIA_PLAY &&
            keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
            return super.onKeyDown(keyCode, event)
        }

        val intent = MessageListenerService.createIntent(
            "/message_path",
            "SOURCE_WIRED",
            "ACTION_BUTTON_CLICK".toByteArray(Charsets.UTF_8)
        )
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

        if (App.isDebug) Log.d("MainActivity", "MainAct onKeyDown:$keyCode")
        Toast.makeText(this, getString(R.string.media_button), Toast.LENGTH_SHORT).show()

        return true
    }

    /**
     * An expanded slide panel collapses first; otherwise super runs the back dispatcher, and so
     * backCallback.
     */
    override fun onBackPressed() {
        val animator = activeSlideAnimator
        if (animator != null && animator.isExpanded) {
            SlideToggleAnimator.collapse(animator)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Keeps the toggle in step with the new configuration and records it as a custom key for error
     * reports.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.let {
            it.onConfigurationChanged(newConfig)
            it.syncState()
        }

        ErrorReporter.getInstance().setCustomKey("config", newConfig.toString())
    }

    /**
     * Registered in onPostCreate when the engine exists and unregistered in onDestroy.
     */
    val messageListener: MessageBroadcastReceiver = MessageBroadcastReceiver(this)

    /**
     * Cancels the running send, then shuts down recognizer and TTS and clears the singleton under
     * its monitor, so the next activity builds a fresh engine. Then the banner thread, ad and
     * sound pools are released, the receiver unregistered and PlayerService marked inactive and
     * stopped.
     */
    override fun onDestroy() {
        pendingJob?.cancel(null)
        pendingJob = null

        if (App.helper.isSpeechInitialized()) {
            val speechRecog = SpeechRecognition.getInstance()
            synchronized(speechRecog) {
                speechRecog.recognizer.shutdown()
                speechRecog.textToSpeech.shutdown()
                SpeechRecognition.instance = null
            }
        }

        adRefreshThread?.quit()
        adSession?.destroy()
        soundPool?.release()
        bluetoothSoundPool?.release()

        MessageListenerService.registerReceiver(
            false,
            this,
            messageListener
        )
        PlayerService.isActive = false
        stopService(Intent(this, PlayerService::class.java))

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        speechAvailabilityState()

        // Stored under "state", the key onCreate reads back.
        outState.putSerializable("state", viewState)
    }

    fun stopSpeech(): Boolean {
        // Returns false when the speech engine is not created or nothing is active;
        // onActionButtonClick then proceeds to listen or send.
        if (!App.helper.isSpeechInitialized()) return false

        // If stopListening leaves the recognizer still listening, true is returned without
        // touching state or focus, so the click ends there. Otherwise TTS is stopped,
        // speechStopped set, focus and Bluetooth released, the panel hidden and the button reset.
        val speechRecog = SpeechRecognition.getInstance()
        Log.d("MainActivity", "stopSpeechActivities, isSpeaking: " + speechRecog.textToSpeech.isSpeaking() + ", isListening: " + speechRecog.isListening())

        val textToSpeech = speechRecog.textToSpeech
        if (!textToSpeech.isSpeaking() && !speechRecog.isListening()) return false

        if (speechRecog.isListening()) {
            speechRecog.recognizer.stopListening()

            if (speechRecog.isListening()) return true
        }

        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop()
        }

        speechStopped = true
        releaseAudioFocus()
        micActivePanel.visibility = View.GONE
        setState(ActionButtonState.STATE_ACTION_SEND)
        return true
    }

    /** Speech is stopped before the store's purchase screen takes over. */
    fun onPurchaseStarted() {
        stopSpeech()
    }

    /**
     * One helper per activity, starting intents through it.
     */
    val jsonHelper: JsonHelper = JsonHelper(this)

    /**
     * The actions offered for a link in a reply: call, text, search in Outlook/OneDrive/SharePoint
     * and look up a contact. Phone numbers may come wrapped in single quotes.
     */
    class JsonHelper(val activity: MainActivity) {
        // Quotes and spaces are trimmed from both ends, so "'12345'" gives tel:12345; ACTION_DIAL
        // opens the dialer without placing a call.
        fun dial_phone_number(number: String) {
            start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim('\'', ' '))))
        }

        // Opens a message composer addressed to the trimmed number.
        fun text_phone_number(number: String) {
            start(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number.trim('\'', ' '))))
        }

        /**
         * json names the app ("app_name": Outlook, OneDrive or SharePoint) and the text to search
         * ("launch_search" or "search_text"). Without that app the text is searched on the web.
         */
        fun launch(json: String) {
            // Malformed JSON or a non-object throws here; this method does not catch it.
            val launchRequest = JsonParser.parseString(json).asJsonObject
            // Any other name gives null, which falls through to a web search.
            val packageName = when (launchRequest.get("app_name")?.asString) {
                "Outlook" -> "com.microsoft.office.outlook"
                "OneDrive" -> "com.microsoft.skydrive"
                "SharePoint" -> "com.microsoft.sharepoint"
                else -> null
            }
            // launch_search is preferred over search_text; with neither the query is "".
            val query = (launchRequest.get("launch_search") ?: launchRequest.get("search_text"))?.asString ?: ""
            // getLaunchIntentForPackage returns null when the app is not installed.
            val intent = packageName?.let { activity.packageManager.getLaunchIntentForPackage(it) }
            if (intent != null) {
                intent.putExtra(SearchManager.QUERY, query)
                start(intent)
            } else {
                start(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query))
            }
        }

        // Opens the contact lookup for the trimmed, URI-encoded number.
        fun contact_info(number: String) {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number.trim('\'', ' '))
            )
            start(Intent(Intent.ACTION_VIEW, uri))
        }

        // Any failure, such as no app to handle the intent, is recorded and its message shown in a
        // toast.
        fun start(intent: Intent) {
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        // recursive is false, so the watch is told but nothing is spoken.
        sendMessageToWatch("ON_PHONE_APP_STOP", false)
    }

    companion object {
        const val DEFAULT_ZERO = 0
        const val CLASS_INIT = DEFAULT_ZERO

        /**
         * Adds reported completion tokens, or estimates length / 5 with a minimum of 1: 3
         * characters give 1, 23 give 4. Usage is then refreshed on IO as a child of job, so
         * cancelling the send cancels it.
         */
        @OptIn(BetaOpenAI::class)
        @JvmStatic
        fun trackUsage(activity: MainActivity, result: CompletionResult, job: Job) {
            if (result.usage != null) {
                GlobalVariable.tokens += result.usage!!.completionTokens!!
            } else {
                // Roughly five characters per token when no usage is reported
                val estTokens = if (result.content.length < 5) 1 else result.content.length / 5
                GlobalVariable.tokens += estTokens
                println(GlobalVariable.tokens)
            }

            CoroutineScope(Dispatchers.IO + job).launch {
                GlobalVariable.refreshUsage()
            }
        }

        /**
         * Ends a completed reply: the tokens it used are counted and deducted from the user's
         * credits.
         */
        @OptIn(BetaOpenAI::class)
        @JvmStatic
        fun finishSending(activity: MainActivity, chunk: ChatStreamer.ChatChunkExt, job: Job) {
            // trackUsage adds this reply's tokens before DeductCreditsCoroutine is launched; both
            // launches are children of job.
            trackUsage(activity, chunk, job)
            // The credits are deducted once per reply, for the tokens counted in GlobalVariable.tokens.
            CoroutineScope(Dispatchers.IO + job).launch(
                block = DeductCreditsCoroutine(null) as suspend CoroutineScope.() -> Unit
            )
        }

        /**
         * Each pool is built once, both with two streams: the normal one for voice communication
         * speech, the Bluetooth one for media. SoundPool.load is asynchronous, so an id exists at
         * once but plays nothing until its sound has loaded.
         */
        @JvmStatic
        fun loadSounds(activity: MainActivity) {
            if (activity.soundPool == null) {
                activity.soundPool = SoundPool.Builder()
                    .setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                    .setMaxStreams(2)
                    .build()

                activity.startSoundId = activity.soundPool!!.load(activity, R.raw.start, 1)
                activity.stopSoundId = activity.soundPool!!.load(activity, R.raw.stop, 1)
                activity.shortBeepSoundId = activity.soundPool!!.load(activity, R.raw.short_beep_tone, 1)
            }

            if (activity.bluetoothSoundPool == null) {
                activity.bluetoothSoundPool = SoundPool.Builder()
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setMaxStreams(2)
                    .build()

                // Loaded in the same order as soundPool, so the ids kept above name the same sounds
                // in this pool.
                activity.bluetoothSoundPool!!.load(activity, R.raw.start, 1)
                activity.bluetoothSoundPool!!.load(activity, R.raw.stop, 1)
                activity.bluetoothSoundPool!!.load(activity, R.raw.short_beep_tone, 1)
            }
        }

        /**
         * Caches TTS voices on first use, keeps LocaleInfo codes that have a matching voice, then
         * keeps recognizer languages that contain one of them ignoring case after turning "-" into
         * "_": "en-US" becomes "en_US" and matches a code "en". The current recognizer locale is
         * preselected, or none when -1.
         */
        @JvmStatic
        fun showLanguagePicker(supportedLanguages: ArrayList<String>, activity: MainActivity) {
            if (GlobalVariable.voices == null) {
                GlobalVariable.voices = SpeechRecognition.getInstance().textToSpeech.supportedTextToSpeechVoices.toList()
            }

            val availableLocales = LocaleInfo.values().map { it.code.replace("-", "_") }

            // Only offer locales that also have a text-to-speech voice
            val ttsLocales = availableLocales.filter { localeCode ->
                GlobalVariable.voices!!.any { voice -> VoiceHelper.localeMatches(voice.locale, localeCode) }
            }

            val supportedLocales = supportedLanguages.filter { supportedCode ->
                ttsLocales.any { localeCode ->
                    supportedCode != null && localeCode != null &&
                        supportedCode.replace("-", "_").contains(localeCode.replace("-", "_"), true)
                }
            }

            val displayLanguages = supportedLocales.map { localeCode ->
                val locale = Locale.forLanguageTag(localeCode.replace("_", "-"))
                "${locale?.let { LocaleUtilsKt.findLanguageCode(LocaleUtilsKt.localeTag(it)) } ?: "  "} ${locale.displayLanguage} (${locale.country})"
            }.toTypedArray<CharSequence>()

            val restoreLocale = SpeechRecognition.getInstance().recognizer.getCurrentLocale()
            val restoreIndex = supportedLocales.indexOfFirst {
                VoiceHelper.localeMatches(restoreLocale, it)
            }

            val dialog = AlertDialog.Builder(
                ContextThemeWrapper(activity, R.style.AlertDialogCustom)
            ).setSingleChoiceItems(
                displayLanguages,
                restoreIndex,
                LanguageSelectListener(supportedLocales, activity)
            ).setPositiveButton(activity.getString(R.string.cancel), null)
                .create()

            val titleTxt = activity.getString(R.string.languages)

            val customTitleView = activity.layoutInflater
                .inflate(R.layout.dialog_custom_title, dialog.window?.decorView as ViewGroup, false)

            customTitleView.findViewById<TextView>(R.id.dialog_title).text = titleTxt

            dialog.setCustomTitle(customTitleView)
            dialog.show()
        }

        @JvmStatic
        fun speechAvailabilityState(): ActionButtonState {
            var initialized = false
            try {
                SpeechRecognition.getInstance()
                initialized = true
            } catch (e: Exception) {
                // speech engine not created yet
            }
            if (!initialized) {
                return ActionButtonState.STATE_ACTION_SEND
            }

            val speech = SpeechRecognition.getInstance()
            return if (speech.textToSpeech.isSpeaking()) {
                ActionButtonState.STATE_SPEAKING
            } else if (speech.isListening()) {
                ActionButtonState.STATE_LISTENING
            } else {
                ActionButtonState.STATE_ACTION_SEND
            }
        }

        @JvmStatic
        fun sendMessageToWatch(message: String, recursive: Boolean) {
            try {
                MessageSender.sendMessage(
                    App.helper.getAppContext(),
                    "/message_path",
                    message
                )

                // Strips "DEBUG_" and speaks the rest when the speech engine exists, so "DEBUG_No
                // Internet" is spoken as "No Internet".
                if (recursive && App.helper.isSpeechInitialized()) {
                    val postProcessMessage = message.replace(
                        "DEBUG_",
                        ""
                    )

                    try {
                        SpeechRecognition.getInstance().textToSpeech.say(postProcessMessage, EmptyTtsCallback())
                    } catch (ex: Exception) {
                        ErrorReporter.getInstance().recordException(ex)
                    }
                }
            } catch (ex: Exception) {
                Log.e("MainActivity", "Error sending message to watch", ex)
            }
        }

        @JvmStatic
        fun bindSwitch(item: MenuItem, checked: Boolean, listener: (Boolean) -> Unit) {
            val switchView = item.actionView as SwitchCompat
            switchView.isChecked = checked
            switchView.setOnCheckedChangeListener(CheckedChangeListener(listener))
        }

        @JvmStatic
        fun showSpeechUnavailableDialog(activity: MainActivity) {
            val listener = OpenStoreClickListener(activity)
            AlertDialog.Builder(activity)
                .setMessage(R.string.speech_not_available)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .create()
                .show()
        }

        @JvmStatic
        fun fadeIn(imageView: ImageView) {
            if (imageView.visibility != View.VISIBLE) {
                imageView.alpha = 0f
                imageView.visibility = View.VISIBLE
                imageView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(null)
            }
        }
    }
}
