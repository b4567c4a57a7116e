/*
 * Shows the login screen and runs Firebase e-mail sign-in, guest sign-in and account creation from
 * it. onCreateView looks up every view and packs them into binding, and onViewCreated sets up the
 * e-mail switch, the buttons, the saved e-mail and the terms text. Sign-in, sign-up, user reload
 * and verification each start a Firebase task and hand it to a listener class that receives this
 * fragment. continueSignIn, createUserDocument and updateUI are never called from inside this
 * class. binding exists only between onCreateView and onDestroyView, and most methods read it with
 * !!, so they must run while the view is alive.
 */
package net.priletro.assistant.fragment

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.data.GlobalVariable
import app.sybenia.EmailSignUpListener
import app.sybenia.LoadingFragment
import app.sybenia.ReloadUserListener
import app.sybenia.ResetUiAction
import app.sybenia.SignInJob
import app.sybenia.SignInSuccessAction
import app.sybenia.ToastMessageAction
import app.sybenia.VerificationEmailListener
import app.ui.ActionClickListener
import app.ui.DrawerClickListener
import app.ui.LoginClickListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import app.billing.ui.LoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.priletro.assistant.App
import net.priletro.assistant.R
import net.priletro.assistant.model.User
import net.priletro.assistant.screens.DialogHelper
import kotlin.jvm.internal.Ref

/**
 * progressBar and hideProgress are not declared here and come from LoadingFragment.
 */
class LoginFragment : LoadingFragment() {
    companion object {
        // Read by the Java listeners (a class-init touch)
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onStart, so onStart and
     * every handler can read it.
     */
    lateinit var auth: FirebaseAuth
    @JvmField
    var binding: LoginBinding? = null
    /**
     * This scope uses a plain Job and is not tied to the fragment lifecycle. Only
     * createUserDocument launches into it, and onDestroyView cancels those children.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_login, container, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val detail = findRequired<TextView>(R.id.detail)
        val emailCreateAccountButton = findRequired<TextView>(R.id.emailCreateAccountButton)
        val emailCreateAccountLayout = findRequired<LinearLayout>(R.id.emailCreateAccountLayout)
        val emailPasswordButtons = findRequired<Group>(R.id.emailPasswordButtons)
        val emailPasswordFields = findRequired<Group>(R.id.emailPasswordFields)
        val emailPasswordLayout = findRequired<LinearLayout>(R.id.emailPasswordLayout)
        val emailSignInButton = findRequired<AppCompatButton>(R.id.emailSignInButton)
        val fieldEmail = findRequired<TextInputEditText>(R.id.fieldEmail)
        val fieldPassword = findRequired<TextInputEditText>(R.id.fieldPassword)
        val forgotPassword = findRequired<TextView>(R.id.forgot_password)
        // The result is discarded. The lookup only makes a layout that lacks this view fail here.
        findRequired<Guideline>(R.id.guideline)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        val progress = findRequired<ProgressBar>(R.id.progressBar)
        val signedInButtons = findRequired<Group>(R.id.signedInButtons)
        val switchLoginWithEmail = findRequired<SwitchCompat>(R.id.switchLoginWithEmail)
        findRequired<LinearLayout>(R.id.switchLoginWithEmailLayout)
        val termsAndPrivacy = findRequired<TextView>(R.id.termsAndPrivacy)
        val verifyEmailButton = findRequired<AppCompatButton>(R.id.verifyEmailButton)

        // Arguments are positional. The guideline and switchLoginWithEmailLayout lookups are not
        // passed in.
        binding = LoginBinding(
            root, detail, emailCreateAccountButton, emailCreateAccountLayout,
            emailPasswordButtons, emailPasswordFields, emailPasswordLayout, emailSignInButton, fieldEmail,
            fieldPassword, forgotPassword, progress, signedInButtons, switchLoginWithEmail,
            termsAndPrivacy, verifyEmailButton
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        Log.d("LoginFragment", "onDestroyView:LoginFragment")
        // Stops coroutines launched by createAccount when the view goes away. binding is already
        // null by this point. The scope itself stays open for the next view.
        scope.coroutineContext.cancelChildren()
    }

    public override fun onStart() {
        super.onStart()

        // Check if user is signed in (non-null) and update UI accordingly.
        if (auth.currentUser != null) {
            binding?.emailCreateAccountButton?.isEnabled = true
            // Reload runs only for an existing user. ReloadUserListener receives this fragment and
            // handles the result.
            auth.currentUser?.reload()
                    ?.addOnCompleteListener(ReloadUserListener(this))
        }
    }

    /**
     * progressBar must be set before any handler below shows or hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views
        progressBar = binding!!.progressBar
        // [START initialize_auth]
        // Initialize Firebase Auth
        auth = Firebase.auth
        // [END initialize_auth]

        // Buttons
        val isAnonymousDisabled = App.settings.isAnonymousDisabled
        // With anonymous login disabled, the switch is hidden and its listener is never set. The
        // e-mail layouts keep the visibility the layout file gives them.
        if (isAnonymousDisabled) {
            binding!!.switchLoginWithEmail.visibility = View.GONE
        } else {
            val currentUser = auth.currentUser
            // A signed-in, non-anonymous user starts with the e-mail form shown. No user, or an
            // anonymous user, starts with it hidden. The listener is attached after this call, so
            // this first change does not trigger it.
            setEmailLoginVisible(currentUser != null && !currentUser.isAnonymous)
            binding!!.switchLoginWithEmail.setOnCheckedChangeListener { _, isChecked ->
                setEmailLoginVisible(isChecked)
            }
        }

        binding!!.emailSignInButton.setOnClickListener {
            // With the e-mail form switched off, the button signs in as a guest (SignInJob).
            val withEmail = isAnonymousDisabled || binding!!.switchLoginWithEmail.isChecked
            if (withEmail && !validateCredentials()) {
                return@setOnClickListener
            }
            // The e-mail is trimmed but the password is not, so spaces count as password
            // characters.
            val email = binding!!.fieldEmail.text.toString().trim()
            // Disabled against repeated taps. continueSignIn turns it back on, except when it
            // hands off to launchWithCallbacks.
            binding!!.emailSignInButton.isEnabled = false
            progressBar?.visibility = View.VISIBLE
            // The listener is tied to the activity and runs on failure too (EmailSignInListener).
            val emailRef = Ref.ObjectRef<String>().apply { element = email }
            SignInJob(withEmail, this, emailRef, binding!!.fieldPassword.text.toString()).signIn()
        }
        binding!!.emailCreateAccountButton.setOnClickListener(ActionClickListener(this, 1))

        binding!!.verifyEmailButton.setOnClickListener(DrawerClickListener(this, 2))
        binding!!.forgot_password.setOnClickListener(LoginClickListener(this, 1))
        // Pre-fills the e-mail field from the saved userName, if there is one.
        if (App.settings.userName != null) {
            binding!!.fieldEmail.setText(App.settings.userName)
        }
        // Create spannable string
        val termsLabel = getString(R.string.terms_and_conditions)
        val privacyLabel = getString(R.string.privacy_policy)
        // The labels come from string resources. The format string supplies the two %s slots,
        // filled with the terms link first and the privacy link second.
        val termsLink = "<a href=\"https://app.example/terms-and-conditions/\">$termsLabel</a>"
        val privacyLink = "<a href=\"https://app.example/privacy-policy/\">$privacyLabel</a>"
        // The (String, Int) overload of Html.fromHtml exists only from API 24.
        val fullText: Spanned = Html.fromHtml(
                String.format(getString(R.string.by_creating_account_you_agree), termsLink, privacyLink), Html.FROM_HTML_MODE_LEGACY
        )
        binding!!.termsAndPrivacy.text = fullText
        // Make the TextView clickable
        binding!!.termsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sends a verification e-mail to the current user's own address. It returns early when the
     * fragment is detached or the e-mail field fails validation. It needs a signed-in user who has
     * an e-mail address.
     */
    fun reloadUser() {
        if (activity == null) {
            return
        }
        val isCorrect = validateEmail()
        if (!isCorrect) {
            return
        }
        // Stays disabled until code outside this class turns it back on.
        binding!!.verifyEmailButton.isEnabled = false
        val currUser = auth.currentUser!!

        // false means the cached token is used without a forced refresh. continueWithTask runs its
        // block even if the token fetch fails, because the block never reads that result.
        currUser.getIdToken(false)
                .continueWithTask {
                    // Passes the user's current address as the target, so the verification mail
                    // goes to that same address.
                    currUser.verifyBeforeUpdateEmail(currUser.email!!)
                }
                .addOnCompleteListener(requireActivity(), VerificationEmailListener(this, currUser))
    }

    /**
     * Setting isChecked fires the switch listener only when the state actually changes. The
     * listener calls this method again with the same value, which changes nothing, so the
     * recursion stops after one level.
     */
    fun setEmailLoginVisible(isVisible: Boolean) {
        binding!!.switchLoginWithEmail.isChecked = isVisible
        val visibleValue = if (isVisible) View.VISIBLE else View.GONE
        binding!!.emailCreateAccountLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding!!.emailPasswordLayout.visibility = visibleValue
    }

    /**
     * An anonymous user gets the e-mail credential linked, which keeps the same uid. Otherwise a
     * new account is created, which replaces any current e-mail user.
     */
    fun createAccount(email: String, password: String) {
        Log.d("LoginFragment", "createAccount:" + email)
        // On invalid input the field errors set by validateCredentials stay in place and a dialog
        // asks for e-mail and password.
        if (!validateCredentials()) {
            DialogHelper.showDialog(requireContext(), getString(R.string.create_account),
                    getString(R.string.please_enter_your_email_and_password), "OK", null, { }, { })
            return
        }

        // Disable button
        binding!!.emailCreateAccountButton.isEnabled = false
        // [START create_user_with_email]
        if (progressBar != null) {
            progressBar!!.visibility = View.VISIBLE
        }
        val task: Task<AuthResult>
        val currentUser = auth.currentUser
        task = if (currentUser != null && currentUser.isAnonymous) {
            auth.currentUser!!.linkWithCredential(EmailAuthProvider.getCredential(email, password))
        } else {
            if (auth.currentUser?.email != null) {
                // Before the current e-mail user is replaced, Crashlytics records that user's
                // e-mail.
                FirebaseCrashlytics.getInstance().log("BeforeRecreateUser_" + auth.currentUser!!.email + "_:old")
            }
            auth.createUserWithEmailAndPassword(email, password)
        }
        // A listener registered with an Activity is removed when that activity stops, so it does
        // not run on a stopped screen.
        task.addOnCompleteListener(requireActivity(), EmailSignUpListener(this, email))
        // [END create_user_with_email]
    }

    /**
     * After a successful sign-up (EmailSignUpListener): creates the user document, then sends the
     * verification mail and logs sign_up.
     */
    fun createUserDocument(user: FirebaseUser?) {
                var newUser: User? = null
                scope.launch(Dispatchers.IO) {
                    // Runs on the IO dispatcher. user must be non-null here.
                    newUser = User.createUser(user!!)
                    withContext(Dispatchers.Main) { // Switch to the main thread for UI update
                        // Returns without UI work when the fragment has detached while the
                        // document was being created.
                        if (context == null) {
                            return@withContext
                        }
                        if (newUser == null) {
                            Toast.makeText(context,
                                    "Error creating user", Toast.LENGTH_SHORT)
                                    .show()
                        } else {
                            Toast.makeText(context,
                                    getString(R.string.user_created), Toast.LENGTH_SHORT)
                                    .show()
                            // reloadUser sends the verification mail, and its early returns apply
                            // here too.
                            reloadUser()

                            // Log the event to Google Analytics
                            val logBundle = Bundle()
                            logBundle.putString(FirebaseAnalytics.Param.METHOD, "email")
                            val analytics = FirebaseAnalytics.getInstance(requireContext())
                            analytics.logEvent("sign_up", logBundle)
                        }
                    }
                }
    }

    /**
     * Returns true only for a non-empty string that matches Patterns.EMAIL_ADDRESS. Each call sets
     * or clears the field's error. Example: "abc" is non-empty but has no @, so it gets
     * invalid_email.
     */
    fun validateEmail(): Boolean {
        var valid = true
        val email = binding!!.fieldEmail.text.toString().trim()
        if (TextUtils.isEmpty(email)) {
            binding!!.fieldEmail.error = getString(R.string.required)
            valid = false
        } else {
            // This trim also removes control characters (every char up to ' '), which the earlier
            // whitespace trim leaves in place.
            val trimmedEmail = email.trim { it <= ' ' }
            if (trimmedEmail.isEmpty() || TextUtils.isEmpty(trimmedEmail) || !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
                binding!!.fieldEmail.error = getString(R.string.invalid_email)
                valid = false
            } else {
                binding!!.fieldEmail.error = null
            }
        }
        return valid
    }

    /**
     * The password is checked only after the e-mail passes. With a bad e-mail, the password field
     * keeps whatever error it had before.
     */
    fun validateCredentials(): Boolean {
        var valid = true
        val isEmailValid = validateEmail()
        if (isEmailValid) {
            val password = binding!!.fieldPassword.text.toString()
            if (TextUtils.isEmpty(password)) {
                binding!!.fieldPassword.error = getString(R.string.required)
                valid = false
            } else if (password.length < 6) {
                binding!!.fieldPassword.error = getString(R.string.password_must_be_at_least_6_symbols)
                valid = false
            } else {
                binding!!.fieldPassword.error = null
            }
        } else {
            valid = false
        }
        return valid
    }

    fun updateUI(currentUser: FirebaseUser?) {
        // Returns without doing anything once the view has been destroyed.
        if (binding == null) {
            return
        }
        Log.d("LoginFragment", "updateUI")
        // The progress bar is hidden on both the signed-in and signed-out paths.
        hideProgress()
        if (currentUser != null) {
            val status = getString(R.string.firebase_status_fmt, currentUser.uid)

            binding!!.detail.text = status
            binding!!.emailPasswordButtons.visibility = View.GONE
            binding!!.emailPasswordFields.visibility = View.GONE
            binding!!.signedInButtons.visibility = View.VISIBLE
            // For an unverified user the verify button's visibility is left as it was, not forced
            // to visible.
            if (currentUser.isEmailVerified) {
                binding!!.verifyEmailButton.visibility = View.GONE
            }
        } else {
            binding!!.detail.text = null
            binding!!.emailPasswordButtons.visibility = View.VISIBLE
            binding!!.emailPasswordFields.visibility = View.VISIBLE
            binding!!.signedInButtons.visibility = View.GONE
        }
    }

    fun continueSignIn(email: String) {
        val currUser = auth.currentUser
        if (currUser != null) {
            val bundle = Bundle()
            // Example: an anonymous user logs "anon". A verified e-mail user logs "email". Any
            // other user logs "not_verified".
            bundle.putString(FirebaseAnalytics.Param.METHOD, if (currUser.isAnonymous) "anon" else if (currUser.isEmailVerified) "email" else "not_verified")
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            analytics.logEvent("login", bundle)
            // Anonymous or verified users continue through launchWithCallbacks. The return then
            // skips re-enabling the sign-in button, which is left to those actions.
            if (currUser.isEmailVerified || currUser.isAnonymous) {
                // Loads the profile, then opens MainActivity (SignInSuccessAction).
                GlobalVariable.launchWithCallbacks(
                        lifecycleScope,
                        SignInSuccessAction(this, currUser, email),
                        ToastMessageAction(this),
                        ResetUiAction(this)
                )
                return
            } else {
                Toast.makeText(context, getString(R.string.verify_email_address_first),
                        Toast.LENGTH_LONG).show()
                // Choosing yes calls reloadUser, which sends the verification mail again.
                DialogHelper.showDialog(requireContext(), getString(R.string.verify_email),
                        resources.getString(R.string.resend_verification_email, email)
                        , getString(R.string.yes), getString(R.string.no), { reloadUser() },
                        { }
                )
            }
        }
        // Reached when there is no user or the user is unverified. This undoes the progress bar
        // and button changes made by the sign-in click.
        hideProgress()
        // The safe calls make this line do nothing if the view is gone.
        binding?.emailSignInButton?.isEnabled = true
    }
}
