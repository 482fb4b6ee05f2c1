/*
 * Builds a dialog holding a night-mode switch and a single-choice list of theme colours. Every
 * change is written to preferences at once, with no need to press OK. The dialog opens showing the
 * stored values.
 */
package com.veltevo.bibleinbasicenglishbbe.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.veltevo.bibleinbasicenglishbbe.R
import com.veltevo.bibleinbasicenglishbbe.utils.SharedPreferenceUtility

/** Sets "nightModeOn" and "themeColor", which the book list reads. */
class SettingsFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preferences = SharedPreferenceUtility.getInstance(requireContext())
        val colors = resources.getStringArray(R.array.theme_colors)
        val nightMode = SwitchCompat(requireContext())
        nightMode.setText(R.string.night_mode)
        nightMode.isChecked = preferences.getBoolean("nightModeOn")
        nightMode.setOnCheckedChangeListener { _, on -> preferences.putBoolean("nightModeOn", on) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings)
            .setView(nightMode)
            .setSingleChoiceItems(
                R.array.theme_color_names,
                colors.indexOf(preferences.getString("themeColor", "#2089F6"))
            ) { _, which -> preferences.putString("themeColor", colors[which]) }
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
