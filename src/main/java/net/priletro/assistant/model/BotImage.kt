/*
 * Holds a bot image's file path, download URL, original file name, size and scale as a Firestore
 * document that can also be Java-serialized.
 */
package net.priletro.assistant.model

import androidx.annotation.Keep
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ServerTimestamp
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Keep
class BotImage : Serializable {

    companion object {
        const val tag = "BotImages"

        private const val C_BOT_IMAGES = "botImages"
    }

    var filePath: String? = null

    var downloadUrl: String? = null

    var origFileName: String? = null

    var size: Int? = null

    var scale: Int? = null

    @ServerTimestamp
    var createdOn: Date? = null

    constructor()

    /**
     * The caller supplies the document id. The write runs on the IO dispatcher without waiting and
     * replaces any stored document, and the server fills createdOn while it is null.
     */
    fun save(ref: String) {
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseFirestore.getInstance().collection(C_BOT_IMAGES).document(ref).set(this@BotImage).await()
        }
    }
}
