/*
 * Models a bot as a Firestore document in the "bots" collection that can also be Java-serialized.
 * Members marked @Exclude are not stored in Firestore, and members marked @Transient are not
 * Java-serialized, so the caches, the bitmap and the change flag exist only in memory. The
 * randomize methods replace the name or image from bundled lists and set hasChanged. save then
 * writes the whole object under ref on a background coroutine.
 */
package net.priletro.assistant.model

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ServerTimestamp
import java.io.Serializable
import java.util.Date
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import net.priletro.assistant.App
import app.ui.findLanguageCode
import app.data.AppGlobals.AppUtils
import app.data.FemaleNames
import app.data.GlobalVariable
import app.data.MaleNames
import app.data.NeutralNames

@Keep
class Bot() : VoiceSpeedHolder, Serializable {

    companion object {
        const val tag = "Bot"

        const val C_BOTS = "bots"
    }

    @Exclude
    fun checkFlag(): String {
        // locale must be set before this is called, since the non-null assertion throws otherwise.
        return findLanguageCode(this.locale!!)
    }

    @Exclude
    fun fetchContent(): String {
        return "<b>${name!!}</b> "
    }

    var createdBy: String? = null

    var name: String? = null

    var isExample: Boolean = false

    /**
     * The uid is stored as createdBy, and ref, when given, is the document id that save writes to.
     */
    constructor(name: String, uid: String? = null, ref: String? = null) : this() {
        this.ref = ref
        this.name = name
        this.createdBy = uid
    }

    var voice: String? = null

    var imageOrigFileName: String? = null

    var modelTemperature: Double? = null
    var historyMemory: Int? = null
    var maxReplyLength: Int? = null

    private var voiceSpeed: Float? = null

    override fun getVoiceSpeed(): Float? = voiceSpeed

    override fun setVoiceSpeed(voiceSpeed: Float?) {
        this.voiceSpeed = voiceSpeed
    }

    var features: String? = null

    @Exclude
    @Transient
    var hasChanged = false

    @Exclude
    @Transient
    var imageUriResolved = Hashtable<Int, String>()

    @Exclude
    @Transient
    private var localizedRole: String? = null

    // Resolves the role's localized text once and caches it
    @Exclude
    fun localizedRole(): String? {
        // A missing role returns null even if text was cached earlier. Once text is cached, it is
        // returned without another lookup, so a later change to role does not change the result.
        role ?: return null
        if (localizedRole != null) {
            return localizedRole!!
        }
        localizedRole = AppUtils.getLocalizedResourceString(App.appContext, role!!)
        return localizedRole!!
    }

    @Exclude
    @Transient
    private var localizedStyle: String? = null

    @Exclude
    fun localizedStyle(): String? {
        style ?: return null
        if (localizedStyle != null) {
            return localizedStyle
        }
        localizedStyle = AppUtils.getLocalizedResourceString(App.appContext, style!!)
        return localizedStyle!!
    }

    @ServerTimestamp
    var createdOn: Date? = null

    var voiceIsFemale: Boolean? = null

    var role: String? = null

    var personality: String? = null

    var style: String? = null

    var topic: String? = null

    var exampleIDs: String? = null

    var locale: String? = null

    @Exclude
    @Transient
    var notifBitmap: Bitmap? = null

    var ref: String? = null

    fun randomizeNewImage(ctx: Context, femaleVoice: Boolean?) {
        // Only false selects male images; null and true both select female ones.
        val s = if (femaleVoice == false) "sex-m" else "sex-f"
        val images = GlobalVariable.getAllBotImages()
            .filter { it.filePath?.contains(s) == true }
        // With no matching image (e.g. before the bundle has loaded) the current image stays.
        imageOrigFileName = (images.randomOrNull() ?: return).origFileName
        // The resolved URIs belong to the previous image, so they are dropped.
        imageUriResolved.clear()
        hasChanged = true
    }

    fun randomizeNewName(femaleVoice: Boolean?) {
        // null picks a neutral name, true a female one and false a male one, each taken from an
        // enum constant's name.
        this.name = if (femaleVoice == null)
            NeutralNames.values().random().name
        else if (femaleVoice == true)
            FemaleNames.values().random().name
        else MaleNames.values().random().name
        hasChanged = true
    }

    fun save() {
        // The write runs on the IO dispatcher, and save returns before it finishes. set replaces
        // the stored document, and the server fills createdOn while it is null.
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseFirestore.getInstance().collection(C_BOTS).document(ref!!).set(this@Bot).await()
        }
    }
}
