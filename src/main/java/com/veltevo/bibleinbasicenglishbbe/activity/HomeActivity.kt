/*
 * Builds the reading screen from three parts: a drawer opened by the action bar's home button, a
 * drawer list built from a resource array, and a book-name label that opens BookNameActivity when
 * tapped. The label is refreshed from preferences in onResume, so a book chosen in the chooser
 * shows up on return.
 */
package com.veltevo.bibleinbasicenglishbbe.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevo.bibleinbasicenglishbbe.R
import com.veltevo.bibleinbasicenglishbbe.adapter.NavigationAdapter
import com.veltevo.bibleinbasicenglishbbe.model.MenuModel
import com.veltevo.bibleinbasicenglishbbe.utils.SharedPreferenceUtility

/** The reading screen: the chosen book, a tap on which opens the chooser, and the drawer. */
class HomeActivity : AppCompatActivity() {
    private lateinit var drawerToggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        drawerToggle = ActionBarDrawerToggle(this, findViewById(R.id.drawerLayout), R.string.open_menu, R.string.close_menu)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Matches the toggle's icon to the drawer's current open or closed state.
        drawerToggle.syncState()

        // A row's icon is named after its title's string: ic_home for R.string.home
        val titles = resources.obtainTypedArray(R.array.menu_titles)
        val menuList = (0 until titles.length()).map {
            val title = titles.getResourceId(it, 0)
            MenuModel(getString(title), "ic_" + resources.getResourceEntryName(title))
        }
        // A typed array must be recycled once its entries are read.
        titles.recycle()
        val menu = findViewById<RecyclerView>(R.id.recyclerMenu)
        menu.layoutManager = LinearLayoutManager(this)
        menu.adapter = NavigationAdapter(this, menuList)

        findViewById<TextView>(R.id.txtBookName).setOnClickListener {
            startActivity(Intent(this, BookNameActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on each return to this screen, so the label picks up any
        // name stored in the meantime.
        findViewById<TextView>(R.id.txtBookName).text =
            SharedPreferenceUtility.getInstance(this).getString("bookName", "Genesis")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home button and opens or closes the drawer; any other item falls
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }
}
