package net.priletro.assistant.model

import android.util.Log
import androidx.annotation.Keep
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ServerTimestamp
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.tasks.await

/**
 * The latest published version of the app, one document in the cloud store.
 */
@Keep
class Version : Serializable {

    companion object {
        const val TAG = "Version"

        const val C_VERSIONS = "versions"
        const val D_LATEST = "latest"

        /**
         * Reads versions/latest; null when it does not exist. If the read fails, await() rethrows
         * the error after the failure listener logs it.
         */
        suspend fun fetchVersion(): Version? {
            val snapshot = FirebaseFirestore.getInstance().collection(C_VERSIONS).document(D_LATEST)
                .get()
                .addOnFailureListener { exception -> Log.d(TAG, "get failed with ", exception) }
                .await()
            return snapshot.toObject(Version::class.java)
        }
    }

    var versionCode: Int = 0
    var versionName: String? = null

    /** Versions below versionCode must update before use. */
    var isUpdateRequired = false

    /** Versions below versionCode are told that an update is available. */
    var isUpdateRecommended = false

    @ServerTimestamp
    var createdOn: Date? = null
}
