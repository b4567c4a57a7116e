package net.priletro.assistant.screens

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.data.AppGlobals.AppUtils
import app.data.GlobalVariable
import app.ui2.HelperDialogAltClickListener
import app.ui2.HelperDialogClickListener
import app.ui2.NegativeActionClickListener
import app.ui2.PositiveActionClickListener
import app.ui2.Rate1ClickListener
import app.ui2.Rate2ClickListener
import app.ui2.Rate3ClickListener
import app.ui2.Rate4ClickListener
import net.priletro.assistant.App
import net.priletro.assistant.R
import net.priletro.assistant.model.User
import java.util.Date

/**
 * The app's dialogs: a yes/no dialog, the rating dialog and the battery-optimisation reminder.
 */
class DialogHelper {
    /** The yes/no dialog in the call form VoiceConfirmClickListener uses. */
    object Helper {
        @JvmStatic
        fun show(
            helper: Helper, context: Context, title: String, message: String, positiveText: String,
            negativeText: String?, onPositive: () -> Any?, onNegative: () -> Any?
        ): AlertDialog = showDialog(context, title, message, positiveText, negativeText, onPositive, onNegative)
    }

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000

        @JvmField
        val instance = Helper

        /** The name MainActivity uses for [showDialog]. */
        @JvmStatic
        fun showConfirmDialog(
            context: Context, title: String, message: String, positiveText: String,
            negativeText: String?, onPositive: () -> Any?, onNegative: () -> Any?
        ): AlertDialog = showDialog(context, title, message, positiveText, negativeText, onPositive, onNegative)

        /**
         * A yes/no dialog. Each button runs its action, then dismisses the dialog. Without a
         * negative text only the positive button is shown.
         */
        @JvmStatic
        fun showDialog(
            context: Context, title: String, message: String, positiveText: String,
            negativeText: String?, onPositive: () -> Any?, onNegative: () -> Any?
        ): AlertDialog {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveText, null)
            if (negativeText != null) builder.setNegativeButton(negativeText, null)
            val dialog = builder.create()
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(PositiveActionClickListener(onPositive, dialog))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setOnClickListener(NegativeActionClickListener(onNegative, dialog))
            return dialog
        }

        /**
         * Asks for a rating while the user has none posted, at most three times and not more
         * often than every three days.
         */
        @JvmStatic
        fun onPurchaseScreenOpened(user: User?, activity: Activity) {
            if (user == null || user.ratingPosted > 0 || user.ratingRequestCount >= 3) return
            val shown = user.ratingShownDate
            if (shown != null && Date().time - shown.time < 3 * DAY) return
            showRatingDialog(activity)
        }

        /**
         * Reminds the user to let the app work in the background, unless the app is already
         * exempt or the reminder was hidden. Without force it comes at most once a week.
         */
        @JvmStatic
        fun onSettingsOpened(activity: Activity, force: Boolean) {
            val settings = App.AppHelper.getSettings()
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (settings.batteryDialogIgnore || powerManager.isIgnoringBatteryOptimizations(activity.packageName)) return
            val shown = settings.batteryDialogShown
            if (!force && shown != null && Date().time - shown.time < 7 * DAY) return
            settings.batteryDialogShown = Date()
            App.AppHelper.saveSettings()
            showDialog(activity, activity.getString(R.string.work_in_background),
                activity.getString(R.string.battery_optimization_needs_to_be_disabled),
                activity.getString(R.string.fix), activity.getString(R.string.hide),
                {
                    activity.startActivity(Intent(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + activity.packageName)))
                },
                {
                    App.AppHelper.getSettings().batteryDialogIgnore = true
                    App.AppHelper.saveSettings()
                })
        }

        /**
         * Stars one to four thank the user and save the rating; the fifth star and the store
         * button also open the store listing. Later only records that the dialog was shown.
         */
        @JvmStatic
        fun showRatingDialog(activity: Activity): Dialog {
            val dialog = Dialog(activity, R.style.AlertDialogCustom)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null)
            dialog.setContentView(view)
            view.findViewById<android.view.View>(R.id.rate_1)!!.setOnClickListener(Rate1ClickListener(activity, dialog))
            view.findViewById<android.view.View>(R.id.rate_2)!!.setOnClickListener(Rate2ClickListener(activity, dialog))
            view.findViewById<android.view.View>(R.id.rate_3)!!.setOnClickListener(Rate3ClickListener(activity, dialog))
            view.findViewById<android.view.View>(R.id.rate_4)!!.setOnClickListener(Rate4ClickListener(activity, dialog))
            view.findViewById<android.view.View>(R.id.rate_5)!!.setOnClickListener(HelperDialogClickListener(activity, dialog))
            view.findViewById<android.view.View>(R.id.rate_store)!!.setOnClickListener(HelperDialogAltClickListener(activity, dialog))
            view.findViewById<android.view.View>(R.id.btnDismissCancel)!!.setOnClickListener {
                dialog.dismiss()
                GlobalVariable.user?.updateRatingRequest(0)
            }
            dialog.show()
            return dialog
        }

        /**
         * The top rating: thanks, dismiss, save it and open the store listing.
         */
        @JvmStatic
        fun handleDialogClick(activity: Activity, dialog: Dialog) {
            Toast.makeText(activity, activity.getString(R.string.thankYou), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            GlobalVariable.user?.updateRatingRequest(5)
            AppUtils.openStoreListing(activity)
        }
    }
}
