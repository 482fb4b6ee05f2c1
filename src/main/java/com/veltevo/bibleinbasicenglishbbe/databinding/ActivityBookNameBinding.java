/*
 * Inflates the book-chooser layout and looks up its heading and pager once, keeping them with the
 * root for BookNameActivity to set as content and fill.
 */
package com.veltevo.bibleinbasicenglishbbe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.veltevo.bibleinbasicenglishbbe.R;

/** The binding of activity_book_name.xml, as data binding would generate it. */
public class ActivityBookNameBinding {
    private final View root;
    public final TextView txtBookName;
    public final ViewPager viewPager;

    private ActivityBookNameBinding(View root) {
        this.root = root;
        txtBookName = root.findViewById(R.id.txtBookName);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public static ActivityBookNameBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the root through setContentView.
        return new ActivityBookNameBinding(inflater.inflate(R.layout.activity_book_name, null, false));
    }

    public View getRoot() {
        return root;
    }
}
