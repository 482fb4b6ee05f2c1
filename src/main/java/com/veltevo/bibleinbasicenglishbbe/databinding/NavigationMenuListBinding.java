/*
 * Wraps one drawer row: it inflates the row layout, finds its icon and title views once, and lets
 * setListener write a MenuModel's title.
 */
package com.veltevo.bibleinbasicenglishbbe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.veltevo.bibleinbasicenglishbbe.R;
import com.veltevo.bibleinbasicenglishbbe.model.MenuModel;

/** The binding of navigation_menu_list.xml, as data binding would generate it. */
public class NavigationMenuListBinding {
    private final View root;
    public final ImageView imgHomeIcon;
    public final TextView txtMenuTitle;

    private NavigationMenuListBinding(View root) {
        this.root = root;
        imgHomeIcon = root.findViewById(R.id.imgHomeIcon);
        txtMenuTitle = root.findViewById(R.id.txtMenuTitle);
    }

    public static NavigationMenuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, and the two lookups would then
        // search the parent's whole tree.
        return new NavigationMenuListBinding(inflater.inflate(R.layout.navigation_menu_list, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    public void setListener(MenuModel listener) {
        // Only the title is set here; neither imgHomeIcon nor the model's image name is touched.
        txtMenuTitle.setText(listener.getTitle());
    }
}
