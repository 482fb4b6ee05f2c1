/*
 * Shows the Book items in bookList as cards. The card whose title matches the stored "bookName" is
 * highlighted: with the theme color in day mode, or as a white card in night mode. Tapping a card
 * stores its title, passes the book number and title to the host BookNameActivity, and updates the
 * host's header text. After 100 ms it asks the host to refresh adapter 2, moves the host's view
 * pager to page 1, and rebinds this list. The clickable flag is shared by all rows and spans that
 * delay. The host must be a BookNameActivity with a non-null binding, because the click code casts
 * context to it and uses binding with !!.
 */
package com.veltevo.bibleinbasicenglishbbe.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevo.bibleinbasicenglishbbe.R
import com.veltevo.bibleinbasicenglishbbe.activity.BookNameActivity
import com.veltevo.bibleinbasicenglishbbe.databinding.BookNameListBinding
import com.veltevo.bibleinbasicenglishbbe.model.Book
import com.veltevo.bibleinbasicenglishbbe.utils.SharedPreferenceUtility

/**
 * bookList is read both when a row is bound and when it is tapped, so a change to the list shows
 * only after refreshAdapter or another notify call.
 */
class NewTestamentAdapter(private val context: Activity, private val bookList: ArrayList<Book>) :
    RecyclerView.Adapter<NewTestamentAdapter.ViewHolder>() {
    // Blocks further taps until the pending page switch has run
    var clickable: Boolean = true
    override fun getItemCount(): Int {
        return bookList.size
    }

    /**
     * Rebinds every row, which works out each highlight again from the "bookName" preference; call
     * it after the stored book changes.
     */
    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = bookList[position]
        holder.bind(book)
        // Each bind reads two preferences. nightModeOn picks the palette, and a case-insensitive
        // match of the stored bookName against the row title decides between selected and
        // unselected colors. bookName defaults to "Genesis" when nothing is stored.
        if (!SharedPreferenceUtility.getInstance(context).getBoolean("nightModeOn")) {
            if (SharedPreferenceUtility.getInstance(context).getString("bookName", "Genesis")
                    .equals(bookList[position].title, ignoreCase = true)
            ) {
                // The two branches differ only in the getColor call: API 23 and up uses
                // getColor(id, theme), and older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // themeColor defaults to "#2089F6"; Color.parseColor throws
                    // IllegalArgumentException if the stored string is not a color it can parse.
                    holder.binding.cardView.setCardBackgroundColor(Color.parseColor(
                        SharedPreferenceUtility.getInstance(
                            context
                        ).getString("themeColor", "#2089F6")
                    ))
                    holder.binding.txtBookName.setTextColor(
                        context.resources.getColor(
                            android.R.color.white,  null
                        )
                    )
                } else {
                    holder.binding.cardView.setCardBackgroundColor(Color.parseColor(
                        SharedPreferenceUtility.getInstance(
                            context
                        ).getString("themeColor", "#2089F6")
                    ))
                    holder.binding.txtBookName.setTextColor(
                        context.resources.getColor(
                            android.R.color.white
                        )
                    )
                }
            } else {
                // Unselected rows are set to black text on white here, so a recycled card that was
                // highlighted before does not keep the theme color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.binding.txtBookName.setTextColor(context.resources.getColor(R.color.black,  null))
                    holder.binding.cardView.setCardBackgroundColor(
                        context.resources.getColor(
                            android.R.color.white,
                             null
                        )
                    )
                } else {
                    holder.binding.cardView.setCardBackgroundColor(context.resources
                        .getColor(android.R.color.white))
                    holder.binding.txtBookName.setTextColor(context.resources.getColor(R.color.black))
                }
            }
        } else {
            // Night mode reverses the roles: the selected book is a white card with #333333 text,
            // and every other book is a #333333 card with white text. Both SDK branches set the
            // same values.
            if (SharedPreferenceUtility.getInstance(context).getString("bookName", "Genesis")
                    .equals(bookList[position].title, ignoreCase = true)
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.binding.txtBookName.setTextColor(Color.parseColor("#333333"))
                } else {
                    holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.binding.txtBookName.setTextColor(Color.parseColor("#333333"))
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.binding.txtBookName.setTextColor(Color.parseColor("#FFFFFF"))
                    holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#333333"))
                } else {
                    holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#333333"))
                    holder.binding.txtBookName.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            BookNameListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * binding is public so onBindViewHolder can recolor the card and its text directly.
     */
    inner class ViewHolder(val binding: BookNameListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(book: Book) {
            binding.setListener(book)
            binding.root.setOnClickListener {
                // clickable is cleared right away and set back only inside the delayed block, so a
                // second tap within 100 ms cannot start a second selection.
                if (clickable) {
                    clickable = false
                    val bookTitle: String? = bookList[absoluteAdapterPosition].title
                    // The title is read from bookList at the tapped position and asserted non-null
                    // with !!. A null title throws here, before clickable is reset, and that would
                    // block later taps.
                    SharedPreferenceUtility.getInstance(context).putString("bookName", bookTitle!!)
                    (context as BookNameActivity).setBookDetail(bookList[absoluteAdapterPosition].bookNum, bookTitle)
                    // The host's header shows the new title at once, before the delayed page
                    // switch runs.
                    context.binding!!.txtBookName.text = bookTitle
                    // bookNameOld records adapterPosition, the position of the tapped row, next to
                    // the title stored above.
                    SharedPreferenceUtility.getInstance(context).putInt("bookNameOld", adapterPosition)
                    // After 100 ms the block refreshes the host's adapter 2, scrolls the pager
                    // smoothly to page 1, rebinds this list so the highlight moves to the new
                    // book, and only then turns taps back on.
                    Handler(Looper.getMainLooper()).postDelayed({
                        context.refreshAdapter(2)
                        context.binding!!.viewPager.setCurrentItem(1, true)
                        notifyDataSetChanged()
                        clickable = true
                    }, 100)
                }
            }
        }
    }
}
