/*
 * Runs the book chooser as a two-page pager: page 0 lists the New Testament books, and page 1
 * lists one book's chapters as "Title n" rows. onCreate builds both page views once, along with a
 * pager adapter whose page count is read from pageCount. Because pageCount starts at 1, the
 * chapter page stays out of reach until refreshAdapter(2) is called. setBookDetail fills the
 * chapter list and needs onCreate to have run first. The heading shows the stored "bookName", or
 * Genesis when none is stored.
 */
package com.veltevo.bibleinbasicenglishbbe.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.veltevo.bibleinbasicenglishbbe.R
import com.veltevo.bibleinbasicenglishbbe.adapter.NewTestamentAdapter
import com.veltevo.bibleinbasicenglishbbe.databinding.ActivityBookNameBinding
import com.veltevo.bibleinbasicenglishbbe.model.Book
import com.veltevo.bibleinbasicenglishbbe.utils.SharedPreferenceUtility

/** Matthew, the New Testament's first book, is the Bible's 40th. */
private const val FIRST_BOOK = 40

/** The book chooser: page 0 lists the books, page 1 the chosen one's chapters. */
class BookNameActivity : AppCompatActivity() {
    /**
     * Null only until onCreate; every use dereferences it with !!.
     */
    var binding: ActivityBookNameBinding? = null
    private lateinit var chapterList: ListView
    private var pageCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookNameBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.txtBookName.text = SharedPreferenceUtility.getInstance(this).getString("bookName", "Genesis")

        val titles = resources.getStringArray(R.array.new_testament_books)
        // A book's number follows its title's place in the array: index 0 becomes 40 and index 1
        // becomes 41.
        val books = ArrayList(titles.mapIndexed { index, title -> Book(FIRST_BOOK + index, title) })
        val bookList = RecyclerView(this)
        bookList.layoutManager = LinearLayoutManager(this)
        bookList.adapter = NewTestamentAdapter(this, books)
        chapterList = ListView(this)

        binding!!.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pageCount

            override fun isViewFromObject(view: View, page: Any) = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Both views are made once in onCreate, so the pager adds and removes the same two
                // instances.
                val page = if (position == 0) bookList else chapterList
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
    }

    fun setBookDetail(bookNum: Int, title: String) {
        // The chapter counts are indexed like the titles: book 41 reads index 1, and a count of 16
        // yields the rows "Mark 1" to "Mark 16".
        val chapters = resources.getIntArray(R.array.new_testament_chapters)[bookNum - FIRST_BOOK]
        chapterList.adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, (1..chapters).map { "$title $it" })
    }

    /** Sets how many pages the pager has: 2 once a book is chosen. */
    fun refreshAdapter(pages: Int) {
        pageCount = pages
        // Without this call the pager keeps its old count and never builds the chapter page.
        binding!!.viewPager.adapter!!.notifyDataSetChanged()
    }
}
