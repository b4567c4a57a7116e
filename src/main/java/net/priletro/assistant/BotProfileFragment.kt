/*
 * Shows one bot's profile settings in a fragment and lets them be edited, created or cloned.
 * onCreateView reads the "isCreateMode" flag and the serialized "selected_bot" from the arguments,
 * labels the buttons for create mode, and turns example bots read-only by disabling their controls
 * with setEnabledRecursive. onViewCreated fills the controls from the bot's fields, using fallback
 * values for missing or out-of-range settings, and hands the buttons to external listener objects.
 * The binding exists only between onCreateView and onDestroyView, so every method that uses
 * binding!! must run while the view is alive.
 */
package net.priletro.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.sybenia.SybeNiaFragment
import app.data.GlobalVariable
import app.billing.ui.SettingsBinding
import confirm.ConfirmClickListener
import app.ui.DialogOrMenuClickListener
import app.ui.SettingsClickListener
import app.ui.VoiceSelectionListener
import app.ui.click.ClickDispatcher
import chat.AvatarLoader
import com.google.android.material.radiobutton.MaterialRadioButton
import net.priletro.assistant.model.Bot
import net.priletro.assistant.model.bots
import net.priletro.assistant.model.User

class BotProfileFragment : Fragment() {

    companion object {
        const val DEFAULT_ARG : Int = 0
        const val CLASS_INIT : Int = DEFAULT_ARG
        // Enables or disables the editable controls of the whole view tree
        fun setEnabledRecursive(view : View, disabled : Boolean) {
            // Children are visited before this view's own type is checked, so every descendant is
            // handled whatever its parent's type.
            if(view is ViewGroup) {
                val childCount: Int = view.childCount
                for (i in 0 until childCount) {
                    val child: View = view.getChildAt(i)
                    setEnabledRecursive(child, disabled)
                }
            }
            // Buttons keep whatever enabled state they already had.
            if (view is Button) {
                //Nothing happens
            }
            else if (view is EditText) {
                view.isEnabled = !disabled
            }
            else if (view is CheckBox) {
                view.isEnabled = !disabled
            }
            else if (view is SeekBar) {
                view.isEnabled = !disabled
            }
            else if (view is Spinner) {
                view.isEnabled = !disabled
            }
            // Radio buttons are Buttons, so the chain above leaves them alone; this loop is what
            // toggles the MaterialRadioButton children together with their group.
            if (view is RadioGroup) {
                view.isEnabled = !disabled
                val childCount: Int = view.childCount
                for (i in 0 until childCount) {
                    val child: View = view.getChildAt(i)
                    if (child is MaterialRadioButton) {
                        child.isEnabled = !disabled
                    }
                }
            }
            else if (view.id==R.id.button_round_overlay) {
                view.isEnabled = !disabled
            }
        }
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: SettingsBinding? = null
    var user: User? = null
    @JvmField
    var bot: Bot? = null
    var isCreateMode : Boolean = false
    var isExample : Boolean = false
    /**
     * Exposed as a plain Java field, with no getter or setter.
     */
    @JvmField
    var isNameRandomized : Boolean = false
    var isImageRandomized : Boolean = false
    var voiceSpeed : Float? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bot_profile, container, false)
        val arguments : Bundle?= this.arguments
        if (arguments != null) {
            isCreateMode = arguments.getBoolean("isCreateMode")
            // If the key is missing this yields null, and onViewCreated then leaves the screen.
            bot = arguments.getSerializable("selected_bot") as Bot?
            isExample = bot?.isExample ?: false
            binding!!.botTitle.text = bot?.name
            // Create mode wins over example mode, so a bot created from an example stays editable.
            if (isCreateMode) {
                binding!!.btnDismissCancel.text = getString(R.string.cancel)
                binding!!.btnSave.text = getString(R.string.create)
            }
            else if (isExample) {
                binding!!.btnSave.text = getString(R.string.clone)
                val rootView : View = binding!!.root
                binding!!.txtReadOnly.visibility = View.VISIBLE
                // Passing true disables the controls, leaving the profile read-only.
                setEnabledRecursive(rootView, true)
            }
        }
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no bot there is nothing to show, so the fragment clears the selection and pops
        // itself.
        if (bot==null) {
            val activity = this.activity as MainActivity
            activity.openChat()
            selectBotAndGoBack()
            return
        }
        user = GlobalVariable.user!!
        with(bot!!) {
            AvatarLoader.load(this, binding!!.botProfileImage, requireContext(), dimension=128)
            binding!!.botRole.text = localizedRole()
            binding!!.botStyle.text = localizedStyle()
            binding!!.botFlag.text = checkFlag()
            // A temperature in 0.0–1.0 becomes a percentage for the seekbar, truncated by toInt;
            // for example 0.25 gives 25. A missing or out-of-range value falls back to 50.
            if (modelTemperature!=null && modelTemperature!! in 0.0..1.0) {
                binding!!.seekbarTemperature.progress = (modelTemperature!! * 100).toInt()
            }
            else {
                binding!!.seekbarTemperature.progress = 50
            }
            if (voiceIsFemale==true) {
                binding!!.rbFemale.isChecked = true
            }
            else {
                binding!!.rbMale.isChecked = true
            }
            // Values in 0–2000 are used as the progress unchanged; otherwise 500 is used.
            if (historyMemory!=null && historyMemory!! in 0..2000) {
                binding!!.seekbarHistoryMemory.progress = historyMemory!!
            }
            else {
                binding!!.seekbarHistoryMemory.progress = 500
            }
            // Values in 0–1000 are used as the progress unchanged; otherwise 250 is used.
            if (maxReplyLength!=null && maxReplyLength!! in 0..1000) {
                binding!!.seekbarMaxReplyLength.progress = maxReplyLength!!
            }
            else {
                binding!!.seekbarMaxReplyLength.progress = 250
            }
            // Copies the bot's speed into the fragment's own field before the spinner is set up
            // with this bot.
            this@BotProfileFragment.voiceSpeed = this.voiceSpeed
            SpeedSpinnerAdapter.SpeedSpinnerHelper.setUp(binding!!.voiceSpeed, requireContext(), this)
        }
        val overlayCloseView : View = binding!!.buttonRefreshImage.refreshButton
        overlayCloseView.setOnClickListener(DialogOrMenuClickListener(this, 0))

        val voiceSelectionListener = VoiceSelectionListener(this@BotProfileFragment)
        binding!!.rbGroupGender.setOnCheckedChangeListener(voiceSelectionListener)
        val appOverlayCloseView : View = binding!!.buttonRefreshName.refreshButton
        appOverlayCloseView.setOnClickListener(SettingsClickListener(0, this@BotProfileFragment))
        val buttonNegClickListener : View.OnClickListener = ClickDispatcher(this, 1)
        binding!!.btnSave.setOnClickListener(buttonNegClickListener)
        val buttonClickListener : View.OnClickListener = ConfirmClickListener(this, 1)
        binding!!.btnDismissCancel.setOnClickListener(buttonClickListener)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // while it is active it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }
    /**
     * Inserts at index 0 so the new bot heads the list. Without a global user, the insert and
     * updateBots are skipped, but the bot is still selected and the refresh is still notified.
     */
    fun saveNewBot(activity : MainActivity) {
        val user : User? = GlobalVariable.user
        user?.bots?.add(0, bot!!)
        user?.updateBots()
        SybeNiaFragment.selectBot(requireContext(), bot!!)
        activity.notifyBotsRefreshed()
    }
    /**
     * Clears the current bot selection before popping this fragment and returning to chat.
     */
    fun selectBotAndGoBack() {
        App.settings.selectBot(null)
        val activity = this.activity as MainActivity
        this.activity?.supportFragmentManager?.popBackStack()
        activity.openChat()
        activity.updateHeaderImages()
    }
    /**
     * Opens the chat first and then pops this fragment off the back stack.
     */
    fun navigateBack() {
        val activity = this.activity as MainActivity
        activity.openChat()
        this.activity?.supportFragmentManager?.popBackStack()
    }
    /**
     * Marks the image as randomized and reloads the avatar so it shows the new image on the bot.
     */
    fun randomizeImage() {
        isImageRandomized = true
        with(bot!!) {
            randomizeNewImage(requireContext(), voiceIsFemale)
            AvatarLoader.load(this, binding!!.botProfileImage, requireContext(), dimension=128)
        }
    }
    /**
     * Redraws the title from the bot after its name is regenerated.
     */
    fun randomizeName() {
        with(bot!!) {
            randomizeNewName(voiceIsFemale)
            binding!!.botTitle.text = this.name
        }
    }
}
