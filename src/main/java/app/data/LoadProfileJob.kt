/*
 * Loads the user profile and reports the outcome through three callbacks. LoadProfileJob runs
 * LoadProfileTimeoutTask on the IO dispatcher, which runs FetchUserTask under a 45-second limit
 * and stores its result in a shared Ref; the job then reads that Ref to decide on success. A
 * timeout is handled inside the wrapper with a toast and an error callback, other exceptions are
 * handled by the job, and onComplete runs last on every path.
 */
package app.data

import android.util.Log
import android.widget.Toast
import app.data.AppGlobals.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import net.priletro.assistant.App
import net.priletro.assistant.model.User

class LoadProfileJob(
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
    private val onComplete: () -> Unit
) {

    suspend fun run() {
        try {
            // Holder shared with the nested tasks; it stays null if the fetch times out or
            // loadProfile returns null.
            val userRef = Ref.ObjectRef<User?>()
            var submitResult: User?
            try {
                withContext(Dispatchers.IO) {
                    LoadProfileTimeoutTask(userRef, onError).run()
                }

                submitResult = userRef.element

                // A null profile without an exception calls neither onSuccess nor onError, only
                // onComplete.
                if (submitResult != null) {
                    onSuccess()
                }
            } catch (e: Exception) {
                // Reached for fetch exceptions other than a timeout, which the wrapper already
                // consumes; the error message falls back to fixed text when the exception has
                // none.
                AppUtils.showIssueToasts(App.getAppContext(), e, 30)
                val message = e.message
                onError(message ?: "Error loading profile")
                return
            }
        } finally {
            // Runs after success, failure, timeout or a null result alike.
            onComplete()
        }
    }


    class LoadProfileTimeoutTask(
        private val userRef: Ref.ObjectRef<User?>,
        private val onError: (String) -> Unit
    ) {

        suspend fun run() {
            try {
                // Gives up on the profile request after 45 seconds
                withTimeout(45000) {
                    FetchUserTask(userRef).run()
                }
            } catch (timeout: TimeoutCancellationException) {
                // The timeout is swallowed and run returns normally, leaving userRef null so the
                // job skips onSuccess.
                FirebaseCrashlytics.getInstance().log("loadProfile timeout")

                withContext(Dispatchers.Main) {
                    TimeoutToast(onError).run()
                }
                return
            }
        }

        class FetchUserTask(
            private val userRef: Ref.ObjectRef<User?>
        ) {
            suspend fun run() {
                userRef.element = GlobalVariable.loadProfile()
            }
        }

        class TimeoutToast(
            private val onError: (String) -> Unit
        ) {
            fun run() {
                try {
                    Toast.makeText(
                        App.getAppContext(),
                        "Slow Internet connection, try again later",
                        Toast.LENGTH_LONG
                    ).show()
                } catch (toastError: Exception) {
                    // A failed toast is only logged; onError below still runs.
                    Log.d(
                        GlobalVariable.TAG,
                        "loadProfile: Toast.makeText failed, ${toastError.message}"
                    )
                }
                onError("Login timeout")
            }
        }
    }
}
