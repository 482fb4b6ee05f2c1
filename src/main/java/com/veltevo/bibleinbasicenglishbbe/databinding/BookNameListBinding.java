/*
 * Wraps one book row. It inflates the row layout, whose root must be a CardView, and keeps the
 * card and its title view; setListener then writes a Book's title into that view.
 */
package com.veltevo.bibleinbasicenglishbbe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.veltevo.bibleinbasicenglishbbe.R;
import com.veltevo.bibleinbasicenglishbbe.model.Book;

/** The binding of book_name_list.xml, as data binding would generate it. */
public class BookNameListBinding {
    public final CardView cardView;
    public final TextView txtBookName;

    private BookNameListBinding(View root) {
        // With attachToParent true, inflate returns the parent rather than the row, so this cast
        // needs attachToParent to be false.
        cardView = (CardView) root;
        txtBookName = root.findViewById(R.id.txtBookName);
    }

    public static BookNameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BookNameListBinding(inflater.inflate(R.layout.book_name_list, parent, attachToParent));
    }

    public View getRoot() {
        return cardView;
    }

    public void setListener(Book listener) {
        txtBookName.setText(listener.getTitle());
    }
}
