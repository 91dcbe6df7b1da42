/*
 * Static fields that each screen sets before loading the next one, so every screen reads its
 * inputs from here rather than from arguments.
 */
package com.syvatro.malayalamrecipe;

/**
 * State the screens hand on to each other: the live screen (1 menu, 2 list, 3 recipe), the chosen
 * category or favourites (main_sw_cat 10 with its condition main_sql), the listed rows and the one
 * shown.
 */
public class Global {
    public static int live_fragment;
    public static int main_sw_cat;
    public static String main_category;
    public static String main_sql;
    public static Contact[] data;
    public static int sel_col;
}
