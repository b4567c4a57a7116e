/*
 * Fills a speed spinner with seven playback rates and writes the chosen rate into a
 * VoiceSpeedHolder. SpeedSpinnerHelper.setUp builds the labels, installs the adapter and attaches
 * a listener that turns the picked position into a float. It then selects the entry that matches
 * the stored speed.
 */
package net.priletro.assistant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import net.priletro.assistant.model.VoiceSpeedHolder

/**
 * Spinner adapter that inflates a fresh item view for every position.
 */
class SpeedSpinnerAdapter(context: Context, val items: Array<String>) :
    ArrayAdapter<String>(context, R.layout.control_spinner_item, items) {
    companion object {
        const val UNSET = 0
    }

    /**
     * Inflates a new view on every call and ignores convertView, then shows the label at that
     * position; drop-down rows use the layout passed to setDropDownViewResource instead.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.control_spinner_item, parent, false)
        val label: TextView = view.findViewById(R.id.spinner_text)
        label.text = items[position]
        return view
    }

    object SpeedSpinnerHelper {
        fun setUp(spinner: Spinner, context: Context, voiceSpeed: VoiceSpeedHolder) {
            // Index 2 must stay the localized normal label, because both the listener and the
            // fallback selection below rely on that position.
            val items = arrayOf(
                "0.5",
                "0.75",
                context.getString(R.string.normal),
                "1.25",
                "1.5",
                "1.75",
                "2.0"
            )
            val speedAdapter = SpeedSpinnerAdapter(context, items)
            speedAdapter.setDropDownViewResource(R.layout.control_spinner_dropdown_item)
            spinner.adapter = speedAdapter

            spinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The middle entry is the localized "normal" label, which means speed 1.0
                    voiceSpeed.voiceSpeed =
                        if (position == 2) 1f else items[position].toFloat()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
            // Matching uses the Float's string form. A stored 0.75f gives "0.75" and selects that
            // entry. A stored 1.0f gives "1.0", which is not a label, so it falls back to
            // items[2], the normal entry. A null speed does the same.
            val savedSpeed = voiceSpeed.voiceSpeed?.toString()
            spinner.setSelection(speedAdapter.getPosition(if (savedSpeed != null && items.contains(
                    savedSpeed
                )
            ) savedSpeed else items[2])
            )
        }
    }
}
