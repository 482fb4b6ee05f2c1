/*
 * Runs HomeActivity under Robolectric and drives its drawer rows and the book chooser. Each test
 * checks which activity a row starts, which intents go out, and what ends up stored in
 * preferences. The activity is built lazily on first use, so preferences written before that are
 * already in place when it starts. Started activities are only recorded, not run.
 */
package com.veltevo.bibleinbasicenglishbbe

import android.app.Activity
import android.content.Intent
import android.content.pm.*
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.veltevo.bibleinbasicenglishbbe.activity.*
import com.veltevo.bibleinbasicenglishbbe.adapter.NewTestamentAdapter
import com.veltevo.bibleinbasicenglishbbe.utils.SharedPreferenceUtility
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The drawer's rows and the book chooser, reached from HomeActivity as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Uses the same preferences file the app uses, so values written here are the ones the screens
     * read.
     */
    private val preferences = SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication())
    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }
    private val drawer by lazy { home.findViewById<DrawerLayout>(R.id.drawerLayout) }
    private val menu by lazy { home.findViewById<RecyclerView>(R.id.recyclerMenu) }
    private val page = "details?id=com.veltevo.bibleinbasicenglishbbe"

    /** Runs what is posted, and ends the drawer's slide as a drawn frame would. */
    private fun settle(time: Duration = Duration.ofSeconds(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        // No frame is drawn here, so computeScroll is called to finish the drawer's movement, and
        // the second idle runs whatever that posts.
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a row of the open drawer, which must close. */
    private fun tap(position: Int) {
        drawer.openDrawer(GravityCompat.START, false)
        // A row's view holder can only be found once the row is laid out, so the list scrolls to
        // it first.
        menu.scrollToPosition(position)
        settle()
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    private fun started() = shadowOf(home).nextStartedActivity

    private fun assertOpens(position: Int, screen: Class<out Activity>, stored: String? = null): Intent {
        tap(position)
        // Rows that open a screen are expected to start it for a result with request code 100;
        // when stored is given, it is the value expected under homeActivity.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component!!.className)
        assertEquals(100, started.requestCode)
        if (stored != null) assertEquals(stored, preferences.getString("homeActivity", ""))
        return started.intent
    }

    @Test
    fun homeButtonOpensTheDrawerWhoseRowsShowTitleAndIcon() {
        home.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val row = menu.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Verse of the Day", row.findViewById<TextView>(R.id.txtMenuTitle).text)
        val icon = row.findViewById<ImageView>(R.id.imgHomeIcon).drawable
        // createdFromResId records which resource the drawable came from, so the icon is checked
        // by its id.
        assertEquals(R.drawable.ic_verse_of_the_day, shadowOf(icon).createdFromResId)
    }

    @Test
    fun homeRestartsHomeInANewTaskAndReadBibleOpensNothing() {
        tap(1)
        assertEquals("ReadingBible", preferences.getString("homeActivity", ""))
        assertNull(started())
        tap(0)
        val started = started()
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, and the old screen must be finishing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
        assertTrue(home.isFinishing)
    }

    @Test
    fun rowsOpenTheirScreensAndStoreTheChoice() {
        assertEquals(101, assertOpens(2, VerseOfTheDayActivity::class.java, "DailyVerse").getIntExtra("fromScreen", 0))
        assertOpens(3, SearchActivity::class.java, "SearchActivity")
        assertOpens(4, QuotesActivity::class.java)
        assertOpens(5, VideosActivity::class.java)
        assertOpens(6, WallpaperActivity::class.java)
        assertOpens(7, MyLibraryActivity::class.java, "MyLibrary")
        assertOpens(12, AboutUsActivity::class.java)
    }

    @Test
    fun feedbackOpensOnlineAndOffersASendIntentOffline() {
        tap(9)
        assertEquals(FeedbackActivity::class.java.name, started().component!!.className)
        // With the active network cleared, isOnline is false, so the same row now sends a chooser;
        // its wrapped send intent is read back through EXTRA_INTENT.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(9)
        assertEquals(Intent.ACTION_SEND, started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }

    @Test
    fun shareTheAppSendsTheStoreLink() {
        tap(10)
        val shared = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://play.google.com/store/apps/$page", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateUsOpensTheStoreAppOrElseTheWeb() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The first pass registers only the web link, so the market:
        // attempt throws and the web link opens. The second pass adds the market link, which then
        // opens first.
        shadowOf(home.application).checkActivities(true)
        for (link in listOf("https://play.google.com/store/apps/$page", "market://$page")) {
            val app = ResolveInfo()
            app.activityInfo = ActivityInfo()
            app.activityInfo.packageName = link
            shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), app)
            tap(11)
            assertEquals(link, started().dataString)
        }
    }

    @Test
    fun surveyAnswersLeadToRatingOrFeedback() {
        fun answer(button: Int): Intent {
            tap(13)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            settle()
            return started()
        }
        // Yes is expected to end at the market link, and no at a chooser.
        assertEquals("market://$page", answer(AlertDialog.BUTTON_POSITIVE).dataString)
        assertEquals(Intent.ACTION_CHOOSER, answer(AlertDialog.BUTTON_NEGATIVE).action)
    }

    private fun openChooser(): BookNameActivity {
        home.findViewById<TextView>(R.id.txtBookName).performClick()
        // The tap's start is only recorded, so the chooser is built from the recorded intent.
        return Robolectric.buildActivity(BookNameActivity::class.java, started()).setup().get()
    }

    private fun BookNameActivity.assertColours(position: Int, card: String, text: String) {
        // The pager's first child is the book-list page, which is expected to hold 27 books.
        val books = binding!!.viewPager.getChildAt(0) as RecyclerView
        val row = (books.findViewHolderForAdapterPosition(position) as NewTestamentAdapter.ViewHolder).binding
        assertEquals(Color.parseColor(card), row.cardView.cardBackgroundColor.defaultColor)
        assertEquals(Color.parseColor(text), row.txtBookName.currentTextColor)
        assertEquals(27, books.adapter!!.itemCount)
    }

    @Test
    fun chooserHighlightsTheStoredBookInTheColoursSetInSettings() {
        // The name is stored in lowercase before home is first built, yet row 1, Mark, is still
        // expected to be highlighted.
        preferences.putString("bookName", "mark")
        tap(8)
        // Row 8 shows the settings dialog under the tag SETTINGS, and clicking its item 2 stores
        // that theme colour.
        val dialog = (home.supportFragmentManager.findFragmentByTag("SETTINGS") as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, 2, 0)
        var chooser = openChooser()
        assertEquals("mark", home.findViewById<TextView>(R.id.txtBookName).text)
        assertEquals("mark", chooser.binding!!.txtBookName.text)
        chooser.assertColours(1, "#C62828", "white")
        chooser.assertColours(0, "white", "black")

        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as SwitchCompat).performClick()
        // The switch sits in the dialog's custom frame, and clicking it stores nightModeOn as
        // true. A fresh chooser then shows the night colours: the chosen card is white with
        // #333333 text, and the other cards are the reverse.
        chooser = openChooser()
        chooser.assertColours(1, "white", "#333333")
        chooser.assertColours(0, "#333333", "white")
    }

    @Test
    fun tappingABookShowsItsChaptersAndMovesTheHighlight() {
        val chooser = openChooser()
        val books = chooser.binding!!.viewPager.getChildAt(0) as RecyclerView
        // Clicks two rows in turn; the checks below expect Mark to be the stored choice and
        // bookNameOld to be 1.
        books.getChildAt(1).performClick()
        books.getChildAt(0).performClick()
        assertEquals("Mark", preferences.getString("bookName", ""))
        // The wrapper has no getInt, so the file is read directly.
        assertEquals(1, chooser.getSharedPreferences("bible_preferences", 0).getInt("bookNameOld", -1))
        assertEquals("Mark", chooser.binding!!.txtBookName.text)

        // Runs what the tap posted, after which the pager is expected on its chapter page.
        settle(Duration.ofMillis(100))
        assertEquals(1, chooser.binding!!.viewPager.currentItem)
        val chapters = (chooser.binding!!.viewPager.getChildAt(1) as ListView).adapter
        assertEquals(16, chapters.count)
        assertEquals("Mark 1", chapters.getItem(0))
        // With no theme colour stored, the highlight is expected in the default #2089F6.
        chooser.assertColours(1, "#2089F6", "white")
        chooser.assertColours(0, "white", "black")
    }
}
