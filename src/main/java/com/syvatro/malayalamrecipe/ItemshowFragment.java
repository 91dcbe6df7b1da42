/*
 * Shows one recipe, the entry of Global.data at index Global.sel_col, and lets the user share,
 * copy, favourite or step through the list. onCreateView fills the name, category and favourite
 * star from that entry and loads its image bytes through DBHelper, keyed by getd. Next and
 * previous move sel_col with wrap-around and then replace this fragment with a fresh
 * ItemshowFragment, so every screen is rebuilt from Global rather than from saved state. The
 * favourite toggle changes the in-memory entry and writes it back through
 * DatabaseHandler.updateContact.
 */
package com.syvatro.malayalamrecipe;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ItemshowFragment extends Fragment {
    View view;
    Button firstButton;
    ImageView imagev;
    /**
     * These text views act as buttons through the click listeners set in onCreateView.
     */
    TextView itemname,next_butt,prev_butt,home_butt,cat_name,fav_butt,share_butt,copy_butt,itemcat;
            /**
             * DatabaseHandler writes favourite changes; DBHelper is opened only around the image
             * read.
             */
            DatabaseHandler db;
    DBHelper dbHelper;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_itemshow, container, false);
        firstButton = view.findViewById(R.id.play_button);
        imagev = view.findViewById(R.id.imageView);
        itemcat = view.findViewById(R.id.textView2);
        itemname = view.findViewById(R.id.textView4);
        next_butt = view.findViewById(R.id.textView22);
        prev_butt = view.findViewById(R.id.textView21);
        home_butt = view.findViewById(R.id.textView11);
        cat_name = view.findViewById(R.id.textView10);
        fav_butt = view.findViewById(R.id.textView3);
        share_butt = view.findViewById(R.id.textView29);
        copy_butt = view.findViewById(R.id.textView23);

        // Marks this screen as the live one; FirstFragment writes 1.
        Global.live_fragment=3;

          db = new DatabaseHandler(getActivity());

        cat_name.setText(Global.main_category.toUpperCase());

        dbHelper = new DBHelper(getActivity());

        // Needs Global.data to be set and sel_col to be within 0 to length-1, or this read throws.
        itemname.setText(Global.data[Global.sel_col].geta());

        // An f of "0" shows the black star and any other value shows the white one. setBackground
        // needs API 16, so older devices keep the layout's background.
        if(Global.data[Global.sel_col].getf().equals("0")){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                fav_butt.setBackground(getActivity().getResources().getDrawable( R.drawable.star_black));
        }else{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                fav_butt.setBackground(getActivity().getResources().getDrawable( R.drawable.star_white));
        }

        // The helper is closed before decoding so it is not left open. If any step throws, it is
        // closed again and the image view keeps what the layout gave it.
        try {
            dbHelper.open();
            byte[] image = dbHelper.retreiveImageFromDB(Global.data[Global.sel_col].getd());
            dbHelper.close();
            imagev.setImageBitmap(Utils.getImage(image));
        } catch (Exception e) {
            dbHelper.close();
        }

        itemcat.setText(Global.data[Global.sel_col].getb());

        share_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the recipe as itemname shows it (geta): its name and text, not its category.
                sendIntent.putExtra(Intent.EXTRA_TEXT, itemname.getText().toString().trim());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        copy_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClipboard(getActivity(), itemname.getText().toString().trim());
                Toast.makeText( getActivity(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });
        // Flips f between "0" and "1" in the shared entry first, so next and previous see the new
        // value. It then persists the change and swaps the star without rebuilding the screen.
        fav_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Global.data[Global.sel_col].getf().equals("0")){
                    Global.data[Global.sel_col].setf("1");
                    db.updateContact(Global.data[Global.sel_col]);
                    Toast.makeText( getActivity(), "Added To Favorites", Toast.LENGTH_SHORT).show();
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        fav_butt.setBackground(getActivity().getResources().getDrawable( R.drawable.star_white));
                }else{
                    Global.data[Global.sel_col].setf("0");
                    db.updateContact(Global.data[Global.sel_col]);
                    Toast.makeText( getActivity(), "Removed From Favorites", Toast.LENGTH_SHORT).show();
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        fav_butt.setBackground(getActivity().getResources().getDrawable( R.drawable.star_black));
                }
            }
        });
        itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        next_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps past the end: with 5 entries and sel_col 4, the test 5 > 5 is false, so
                // sel_col becomes 0.
                if(Global.data.length>Global.sel_col+1){
                    Global.sel_col=Global.sel_col+1;
                    loadFragment(new ItemshowFragment());
                }else{
                    Global.sel_col=0;
                    loadFragment(new ItemshowFragment());
                }

            }
        });
        prev_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps before the start: from 0, sel_col drops to -1 and becomes length-1, which
                // is 4 for 5 entries.
                Global.sel_col=Global.sel_col-1;
                if(Global.sel_col==-1){
                    Global.sel_col=Global.data.length-1;
                }
                loadFragment(new ItemshowFragment());
            }
        });
        home_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the list; sel_col keeps its value.
                loadFragment(new SecondFragment());
            }
        });
        return view;
    }

    /**
     * Same swap as FirstFragment.loadFragment, with no back-stack entry.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit(); // save the changes
    }
    @SuppressWarnings("deprecation")
    private void setClipboard(Context context, String text) {
        // Below API 11 only the older text clipboard exists. From API 11 the text is stored as a
        // ClipData labelled "Copied Text".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }
}
