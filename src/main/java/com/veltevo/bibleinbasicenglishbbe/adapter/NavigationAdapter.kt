/*
 * Builds the navigation drawer list. Each row shows a MenuModel through data binding, and its icon
 * is looked up by name each time the row is bound. A tap is routed by the row's adapter position,
 * not by the model's contents, so the order of menuList must match the cases 0 to 13 in the click
 * listener. Nearly every case calls Utility.hideDrawer first and then posts the real action to the
 * main looper after 250 ms (100 ms for the last case). Some cases also store a "homeActivity"
 * string in shared preferences before they post. Most screens are opened with
 * startActivityForResult and request code 100 on the host Activity.
 */
package com.veltevo.bibleinbasicenglishbbe.adapter

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevo.bibleinbasicenglishbbe.activity.AboutUsActivity
import com.veltevo.bibleinbasicenglishbbe.activity.FeedbackActivity
import com.veltevo.bibleinbasicenglishbbe.activity.HomeActivity
import com.veltevo.bibleinbasicenglishbbe.activity.MyLibraryActivity
import com.veltevo.bibleinbasicenglishbbe.activity.QuotesActivity
import com.veltevo.bibleinbasicenglishbbe.activity.SearchActivity
import com.veltevo.bibleinbasicenglishbbe.activity.VerseOfTheDayActivity
import com.veltevo.bibleinbasicenglishbbe.activity.VideosActivity
import com.veltevo.bibleinbasicenglishbbe.activity.WallpaperActivity
import com.veltevo.bibleinbasicenglishbbe.databinding.NavigationMenuListBinding
import com.veltevo.bibleinbasicenglishbbe.fragment.SettingsFragment
import com.veltevo.bibleinbasicenglishbbe.model.MenuModel
import com.veltevo.bibleinbasicenglishbbe.utils.SharedPreferenceUtility
import com.veltevo.bibleinbasicenglishbbe.utils.Utility

/**
 * An Activity is needed rather than a plain Context because the click handlers call finish and
 * startActivityForResult on it, and the settings case casts it to AppCompatActivity.
 */
class NavigationAdapter(private val context: Activity, private val menuList: List<MenuModel>) :
    RecyclerView.Adapter<NavigationAdapter.ViewHolder>() {
    /**
     * Holds the settings dialog created by the most recent tap on position 8; each such tap makes
     * a new SettingsFragment and replaces this reference.
     */
    private var settingsFragment: SettingsFragment? = null

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(menuList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NavigationMenuListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: NavigationMenuListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(menuModel: MenuModel) {
            // Hands the model to the generated binding so the row layout's binding expressions can
            // read it.
            binding.setListener(menuModel)
            // The menu icon is resolved from the drawable name stored in the model
            val iconId = context.resources.getIdentifier(
                "drawable/" + menuModel.image, null,
                "com.veltevo.bibleinbasicenglishbbe"
            )
            // The lookup runs on every bind, including for recycled rows, so a row shows the icon
            // of the model it holds now, not one left from earlier.
            binding.imgHomeIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))

            binding.root.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the row is bound, so the
                // case follows the row's current place; a position outside 0 to 13 matches no case
                // and the tap does nothing.
                when (adapterPosition) {
                    // Home starts HomeActivity with FLAG_ACTIVITY_NEW_TASK and then finishes the
                    // host activity, so the host does not stay in the back stack below the new
                    // home screen.
                    0 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            val intent = Intent(context, HomeActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            context.finish()
                        }, 250)
                    }
                    // This case only closes the drawer and stores "ReadingBible"; it starts no
                    // screen, so the user stays on the current one.
                    1 -> {
                        Utility.hideDrawer(context)
                        SharedPreferenceUtility.getInstance(context).putString("homeActivity", "ReadingBible"
                        )
                    }

                    2 -> {
                        Utility.hideDrawer(context)
                        SharedPreferenceUtility.getInstance(context).putString("homeActivity",
                            "DailyVerse")
                        // The preference is written before the delay starts, so it is already
                        // stored when VerseOfTheDayActivity opens 250 ms later.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val intent = Intent(context, VerseOfTheDayActivity::class.java)
                            intent.putExtra("fromScreen", 101)
                            context.startActivityForResult(intent, 100)
                        }, 250)
                    }
                    3 -> {
                        Utility.hideDrawer(context)
                        SharedPreferenceUtility.getInstance(context).putString("homeActivity",
                            "SearchActivity")
                        Handler(Looper.getMainLooper()).postDelayed({
                            context.startActivityForResult(Intent(context, SearchActivity::class.java),
                                100)
                        }, 250)
                    }
                    // Quotes, videos and wallpapers (positions 4 to 6) leave the "homeActivity"
                    // preference as it is and only open their screens.
                    4 -> {

                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            context.startActivityForResult(Intent(context, QuotesActivity::class.java),
                                100)
                        }, 250)
                    }
                    5 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            context.startActivityForResult(
                                Intent(context, VideosActivity::class.java),
                                100
                            )
                        }, 250)
                    }
                    6 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            context.startActivityForResult(Intent(context, WallpaperActivity::class.java),
                                100)
                        }, 250)
                    }
                    7 -> {
                        Utility.hideDrawer(context)
                        SharedPreferenceUtility.getInstance(context).putString("homeActivity",
                            "MyLibrary")
                        Handler(Looper.getMainLooper()).postDelayed({
                            context.startActivityForResult(Intent(context,
                                MyLibraryActivity::class.java),
                                100)
                        }, 250)
                    }
                    8 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            settingsFragment = SettingsFragment()
                            if (settingsFragment != null) {
                                // The dialog goes on the host's supportFragmentManager with the
                                // tag "SETTINGS"; the cast throws ClassCastException if the host
                                // is not an AppCompatActivity.
                                settingsFragment!!.show(
                                    (context as AppCompatActivity).supportFragmentManager,
                                    "SETTINGS"
                                )
                            }
                        }, 250)
                    }
                    9 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Connectivity is checked when the delayed block runs, not at tap
                            // time. If the device is offline, Utility.initShareIntent runs instead
                            // of FeedbackActivity opening.
                            if (Utility.isOnline(context)) {
                                // Feedback is opened with startActivity, so unlike the other
                                // screens it returns no result to the host.
                                context.startActivity(Intent(context, FeedbackActivity::class.java))
                            } else {
                                Utility.initShareIntent(context)
                            }
                        }, 250)
                    }
                    10 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            Utility.shareTheApp(context)
                        }, 250)
                    }
                    11 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            Utility.rateUs(context, "rateUsClicked")
                        }, 250)
                    }
                    12 -> {
                        Utility.hideDrawer(context)
                        Handler(Looper.getMainLooper()).postDelayed({
                            context.startActivityForResult(Intent(context, AboutUsActivity::class.java),
                                100)
                        }, 250)
                    }
                    13 -> {
                        Utility.hideDrawer(context)
                        // The survey dialog waits only 100 ms after hideDrawer, not the 250 ms
                        // used by the other entries.
                        Handler(Looper.getMainLooper()).postDelayed({ Utility.surveyDialog(context) }, 100)
                    }
                }
            }
        }
    }
}
