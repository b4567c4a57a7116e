/*
 * Signs a user in through the LoginFragment's Firebase auth, either with email and password or
 * anonymously, and passes the finished task to EmailSignInListener. In the anonymous path, a user
 * who is already signed in skips the task and goes straight to continueSignIn. The email is kept
 * in a Ref.ObjectRef that the listener also receives, so it sees the reset to an empty string.
 * UserResolver loads the profile on the IO dispatcher. When no profile exists, it creates one from
 * the Firebase user and reports the sign-up on the main thread.
 */
package app.sybenia

import android.os.Bundle
import android.widget.Toast
import app.data.GlobalVariable
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.priletro.assistant.R
import net.priletro.assistant.fragment.LoginFragment
import net.priletro.assistant.model.User

class SignInJob(
    private val withEmail: Boolean,
    private val loginFragment: LoginFragment,
    private val email: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val password: String
) {
    fun signIn() {
        val task: Task<AuthResult>? = if (withEmail) {
            val auth = loginFragment.auth
            auth.signInWithEmailAndPassword(email.element, password)
        } else {
            // Clears the shared email ref, so anonymous sign-in and the listener later see an
            // empty address.
            email.element = ""
            val auth = loginFragment.auth
            if (auth.currentUser == null) {
                auth.signInAnonymously()
            } else {
                // No task is started here, so no listener is attached and sign-in continues at
                // once with an empty email.
                loginFragment.continueSignIn("")
                null
            }
        }
        // The listener is tied to the activity from requireActivity(), so the Tasks API drops it
        // when that activity stops.
        task?.addOnCompleteListener(loginFragment.requireActivity(), EmailSignInListener(loginFragment, email, password))
    }
    /**
     * Does nothing when invoked; because the constructor is private, the companion's single
     * instance is the only one.
     */
    class NoOpAction private constructor() : () -> Unit {
        override fun invoke() {
            
        }

        companion object {
            val shared = NoOpAction()
        }
    }
    class SignInRetry(
        private val fragment: LoginFragment,
        private val email: kotlin.jvm.internal.Ref.ObjectRef<String>,
        private val password: String
    ) : () -> Unit {
        override fun invoke() {
            // Reads email.element at call time, so a change made to the ref after construction is
            // the one used.
            fragment.createAccount(email.element, password)
        }
    }
    class UserResolver(
        private val userRef: kotlin.jvm.internal.Ref.ObjectRef<net.priletro.assistant.model.User?>,
        private val authUser: FirebaseUser,
        private val fragment: LoginFragment,
        private val email: kotlin.jvm.internal.Ref.ObjectRef<String>
    ) {
        suspend fun resolve() {
            val user = withContext(Dispatchers.IO) {
                GlobalVariable.loadProfile()
            }
            // An existing profile skips user creation and continues sign-in with the current
            // email.
            if (user != null) {
                fragment.continueSignIn(email.element)
            } else {
                // The result is stored in the caller's ref; the null check below treats a null
                // result as a failed anonymous sign-up.
                userRef.element = User.createUser(authUser)
                withContext(Dispatchers.Main) {
                    // Skips all UI and analytics work when fragment.context is null.
                    if (fragment.context == null) return@withContext
                    val bundle = Bundle()
                    if (userRef.element == null) {
                        Toast.makeText(fragment.context, "Error creating user", Toast.LENGTH_SHORT).show()
                        bundle.putString("method", "anon_failed")
                    } else {
                        Toast.makeText(fragment.context, fragment.getString(R.string.user_created), Toast.LENGTH_SHORT).show()
                        bundle.putString("method", "anon")
                        fragment.continueSignIn(email.element)
                    }
                    // The sign_up event is logged for both outcomes, and the method value tells
                    // them apart.
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("sign_up", bundle)
                }
            }
        }
    }
}
