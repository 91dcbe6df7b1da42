/*
 * Builds the recipe list from Global. It records itself as screen 2 and picks its rows either by
 * the favourites condition or by the encoded category. It stores those rows in Global.data, and on
 * a tap it leaves the position in Global.sel_col for the recipe screen.
 */
package com.syvatro.malayalamrecipe;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List screen: the recipes of Global.main_category, or the favourites when Global.main_sw_cat is
 * 10. Tapping one opens ItemshowFragment on it.
 */
public class SecondFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_second, container, false);
        TextView main_cat = view.findViewById(R.id.textView10);
        ListView list = view.findViewById(R.id.listView);

        Global.live_fragment = 2;
        main_cat.setText(Global.main_category.toUpperCase());

        DatabaseHandler db = new DatabaseHandler(getActivity());
        if (Global.main_sw_cat == 10) {
            // Global.main_sql is appended as it stands, so it must be a complete condition on the
            // contacts table.
            Global.data = db.getContact("select * from contacts where " + Global.main_sql);
        } else {
            // b is stored encoded, so the category is matched in that form.
            Global.data = db.getContact("select * from contacts where b=?",
                    db.valcc(Global.main_category, 0, 0));
        }

        // The names keep Global.data's order, so a list position is also an index into
        // Global.data. With the three curries, tapping position 1 sets sel_col to 1, which the
        // recipe screen can use as that index.
        String[] names = new String[Global.data.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = Global.data[i].geta();
        }
        list.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Global.sel_col = position;
                MainActivity.loadFragment(getFragmentManager(), new ItemshowFragment());
            }
        });
        return view;
    }
}
