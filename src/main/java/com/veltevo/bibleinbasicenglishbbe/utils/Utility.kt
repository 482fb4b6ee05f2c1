/*
 * Gathers helpers that act for a given activity: closing its drawer, checking connectivity,
 * sending text through a chooser, and opening the app's store page. surveyDialog joins two of
 * these helpers through its buttons.
 */
package com.veltevo.bibleinbasicenglishbbe.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.veltevo.bibleinbasicenglishbbe.R

object Utility {
    private const val STORE_LINK = "https://play.google.com/store/apps/details?id="

    /**
     * The activity's layout must contain a DrawerLayout with the id drawerLayout.
     */
    fun hideDrawer(activity: Activity) {
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
    }

    fun isOnline(context: Context): Boolean {
        // With no active network, activeNetworkInfo is null and the result is false.
        return context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
    }

    private fun send(activity: Activity, extra: String, text: String, title: Int) {
        // Wrapping the intent in a chooser lets the user pick the app; its title is a string
        // resource looked up on the activity.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(extra, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(title)))
    }

    /** Feedback by a send intent, without a connection. */
    fun initShareIntent(activity: Activity) {
        send(activity, Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback), R.string.feedback)
    }

    fun shareTheApp(activity: Activity) {
        // The shared link ends with the running package's name.
        send(activity, Intent.EXTRA_TEXT, STORE_LINK + activity.packageName, R.string.share_the_app)
    }

    /** The app's page in the store app, or else on the web. */
    fun rateUs(activity: Activity, from: String) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            )
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the market: scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + activity.packageName)))
        }
    }

    /** Yes leads to rating the app, no to feedback. */
    fun surveyDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.survey)
            .setMessage(R.string.survey_question)
            .setPositiveButton(android.R.string.yes) { _, _ -> rateUs(activity, "rateUsClicked") }
            .setNegativeButton(android.R.string.no) { _, _ -> initShareIntent(activity) }
            .show()
    }
}
