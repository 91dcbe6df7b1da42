/*
 * Builds the main menu from the database and hands the user's choice to SecondFragment through
 * static fields in Global. onCreateView inflates the layout and binds a favourites button and 28
 * category buttons. It hides the first 20 buttons, loads the category list into mainhead, and
 * calls menu_fix once per category so that each shown button carries one category name. The
 * favourites button stays hidden when no row is flagged f='1'. Every click writes its button's
 * text to Global.main_category before loadFragment swaps SecondFragment into the frame, and the
 * favourites click also sets Global.main_sw_cat and Global.main_sql.
 */
package com.syvatro.malayalamrecipe;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class FirstFragment extends Fragment {

    View view;
    /**
     * firstButton and but2 to but28 are menu slots 1 to 28, in the order menu_fix fills them, and
     * fav_butt opens the rows flagged f='1'. onCreateView does not hide slots 21 to 28, so their
     * starting visibility comes from the layout until menu_fix shows them.
     */
    Button firstButton,fav_butt,but2,but3,but4,but5,but6,but7,but8,but9,but10,but11,but12,but13,but14,but15,but16,but17,but18,but19,but20,but21,but22,but23,but24,but25,
            but26,but27,but28,but29,but30,but31,but32,but33;
    /**
     * Category labels indexed from 0. onCreateView replaces this array with the database result
     * before the menu_fix loop, so menu_fix never reads these initial values.
     */
    public String[] mainhead={"காய்கறிகள்","கீரைகள்","பருப்பு வகைகள்","மாவுப் பொருட்கள்","பால்","கிழங்குகள்","பழங்கள்","அசைவம்"};
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_first, container, false);
        fav_butt =view.findViewById(R.id.button34);
        // Layout ids do not follow slot order (slot 4 is button9, slot 5 is button7), so a layout
        // change must keep this mapping in step with menu_fix.
        firstButton = view.findViewById(R.id.play_button);
        but2 = view.findViewById(R.id.INSTRUCTIONS_button);
        but3 = view.findViewById(R.id.HIGHSCORE_button);
        but4 = view.findViewById(R.id.button9);
        but5 = view.findViewById(R.id.button7);
        but6 = view.findViewById(R.id.button10);

        but7 = view.findViewById(R.id.button11);
        but8 = view.findViewById(R.id.button12);
        but9 = view.findViewById(R.id.button13);
        but10 = view.findViewById(R.id.button16);
        but11 = view.findViewById(R.id.button17);
        but12 = view.findViewById(R.id.button18);
        but13 = view.findViewById(R.id.button14);
        but14 = view.findViewById(R.id.button19);
        but15 = view.findViewById(R.id.button20);
        but16 = view.findViewById(R.id.button21);
        but17 = view.findViewById(R.id.button22);
        but18 = view.findViewById(R.id.button23);
        but19 = view.findViewById(R.id.button24);
        but20 = view.findViewById(R.id.button25);
        but21 = view.findViewById(R.id.button26);
        but22 = view.findViewById(R.id.button27);
        but23 = view.findViewById(R.id.button28);
        but24 = view.findViewById(R.id.button29);
        but25 = view.findViewById(R.id.button30);
        but26 = view.findViewById(R.id.button31);
        but27 = view.findViewById(R.id.button32);
        but28 = view.findViewById(R.id.button33);

        // Hides slots 1 to 20 before the menu_fix loop so that afterwards only slots with a
        // category are visible. With 3 categories, firstButton, but2 and but3 show, and but4 to
        // but20 stay hidden.
        firstButton.setVisibility(View.GONE);
        but2.setVisibility(View.GONE);
        but3.setVisibility(View.GONE);
        but4.setVisibility(View.GONE);
        but5.setVisibility(View.GONE);
        but6.setVisibility(View.GONE);
        but7.setVisibility(View.GONE);
        but8.setVisibility(View.GONE);
        but9.setVisibility(View.GONE);
        but10.setVisibility(View.GONE);
        but11.setVisibility(View.GONE);
        but12.setVisibility(View.GONE);
        but13.setVisibility(View.GONE);
        but14.setVisibility(View.GONE);
        but15.setVisibility(View.GONE);
        but16.setVisibility(View.GONE);
        but17.setVisibility(View.GONE);
        but18.setVisibility(View.GONE);
        but19.setVisibility(View.GONE);
        but20.setVisibility(View.GONE);

        // This is the header view, whose text is set below. ItemshowFragment's layout uses the
        // same id for its header.
        TextView main_cat = view.findViewById(R.id.textView10);


        // Marks this screen as the live one (ItemshowFragment writes 3). main_sw_cat is reset to
        // 0, so a category click leaves it at 0 and only the favourites click sets 10.
        Global.live_fragment=1;
        Global.main_sw_cat=0;

        final DatabaseHandler db = new DatabaseHandler(getActivity());
        // Only the length of this result is used, to decide below whether the favourites button is
        // shown.
        Contact[] favourites = db.getContact("select * from contacts where f='1'");
        // Each distinct value of column b that occurs in more than one row becomes a category.
        // With b values A, A, B the result is just A, so a category with a single recipe gets no
        // button.
        mainhead= db.getContact_search("Select b FROM contacts\n" +
                "GROUP BY b\n" +
                "Having COUNT(*) > 1");




        // menu_fix is 1-based, so index i maps to slot i+1. Categories beyond the 28th are ignored
        // by menu_fix, and an empty result leaves slots 1 to 20 hidden.
        for(int i=0;i<mainhead.length;i++){
            menu_fix(i+1);
        }

        // With no flagged rows the button is hidden; otherwise it keeps the visibility and text
        // the layout gives it.
        if(favourites.length==0){
            fav_butt.setVisibility(View.GONE);
        }


        // Sets the header text again each time the view is created.
        main_cat.setText("MALAYALAM RECIPE");

        // The favourites click passes a query condition rather than a category. main_sql holds the
        // WHERE clause f='1', main_sw_cat 10 marks this as different from a normal category pick,
        // and main_category takes the button's own label, which ItemshowFragment later shows in
        // upper case as its header.
        fav_butt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=fav_butt.getText().toString();
                Global.main_sw_cat=10;
                Global.main_sql="f='1'";
                loadFragment(new SecondFragment());
            }
        });

        // Each slot's listener reads its button's text at click time, which is the category name
        // menu_fix set, so Global.main_category always matches the label the user tapped.
        firstButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=firstButton.getText().toString();
                // A fresh SecondFragment is created per click, and the choice reaches it only
                // through Global, not through fragment arguments.
                loadFragment(new SecondFragment());
            }
        });
        but2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but2.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but3.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but4.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but5.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but6.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but7.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but8.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but9.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but10.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but11.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but12.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but13.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but14.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but15.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but16.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but17.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but18.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but19.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but20.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but21.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but22.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but23.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but24.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but25.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but26.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but27.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        // Slot 28 is the last one menu_fix can fill, so a 29th category has no button.
        but28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Global.main_category=but28.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        return view;
    }
    /**
     * Replaces whatever fragment sits in R.id.frameLayout with the given one. The transaction is
     * not added to the back stack, so the fragment manager has no entry to return to this menu.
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
    /**
     * Shows the button for 1-based slot v and labels it with mainhead[v-1]; for v=3, but3 becomes
     * visible with mainhead[2]. A v outside 1 to 28 matches no branch and does nothing. v must not
     * exceed mainhead.length, or the array read throws.
     */
    private void menu_fix(int v){

        if(v==1){
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(mainhead[v-1]);
        }else if(v==2){
            but2.setVisibility(View.VISIBLE);
            but2.setText(mainhead[v-1]);
        }else if(v==3){
            but3.setVisibility(View.VISIBLE);
            but3.setText(mainhead[v-1]);
        }else if(v==4){
            but4.setVisibility(View.VISIBLE);
            but4.setText(mainhead[v-1]);
        }else if(v==5){
            but5.setVisibility(View.VISIBLE);
            but5.setText(mainhead[v-1]);
        }else if(v==6){
            but6.setVisibility(View.VISIBLE);
            but6.setText(mainhead[v-1]);
        }else if(v==7){
            but7.setVisibility(View.VISIBLE);
            but7.setText(mainhead[v-1]);
        }else if(v==8){
            but8.setVisibility(View.VISIBLE);
            but8.setText(mainhead[v-1]);
        }else if(v==9){
            but9.setVisibility(View.VISIBLE);
            but9.setText(mainhead[v-1]);
        }else if(v==10){
            but10.setVisibility(View.VISIBLE);
            but10.setText(mainhead[v-1]);
        }else if(v==11){
            but11.setVisibility(View.VISIBLE);
            but11.setText(mainhead[v-1]);
        }else if(v==12){
            but12.setVisibility(View.VISIBLE);
            but12.setText(mainhead[v-1]);
        }else if(v==13){
            but13.setVisibility(View.VISIBLE);
            but13.setText(mainhead[v-1]);
        }else if(v==14){
            but14.setVisibility(View.VISIBLE);
            but14.setText(mainhead[v-1]);
        }else if(v==15){
            but15.setVisibility(View.VISIBLE);
            but15.setText(mainhead[v-1]);
        }else if(v==16){
            but16.setVisibility(View.VISIBLE);
            but16.setText(mainhead[v-1]);
        }else if(v==17){
            but17.setVisibility(View.VISIBLE);
            but17.setText(mainhead[v-1]);
        }else if(v==18){
            but18.setVisibility(View.VISIBLE);
            but18.setText(mainhead[v-1]);
        }else if(v==19){
            but19.setVisibility(View.VISIBLE);
            but19.setText(mainhead[v-1]);
        }else if(v==20){
            but20.setVisibility(View.VISIBLE);
            but20.setText(mainhead[v-1]);
        }else if(v==21){
            but21.setVisibility(View.VISIBLE);
            but21.setText(mainhead[v-1]);
        }else if(v==22){
            but22.setVisibility(View.VISIBLE);
            but22.setText(mainhead[v-1]);
        }else if(v==23){
            but23.setVisibility(View.VISIBLE);
            but23.setText(mainhead[v-1]);
        }else if(v==24){
            but24.setVisibility(View.VISIBLE);
            but24.setText(mainhead[v-1]);
        }else if(v==25){
            but25.setVisibility(View.VISIBLE);
            but25.setText(mainhead[v-1]);
        }else if(v==26){
            but26.setVisibility(View.VISIBLE);
            but26.setText(mainhead[v-1]);
        }else if(v==27){
            but27.setVisibility(View.VISIBLE);
            but27.setText(mainhead[v-1]);
        }else if(v==28){
            but28.setVisibility(View.VISIBLE);
            but28.setText(mainhead[v-1]);
        }
    }
}
