package com.melravik.app.model;

/**
 * One tab of the main screen: its title, icon selector and fragment.
 */
public class VOTabMenu {
    public String title;
    public int resInt;
    public Class<?> FragmentClass;

    public VOTabMenu(String title, int resInt, Class<?> FragmentClass) {
        this.title = title;
        this.resInt = resInt;
        this.FragmentClass = FragmentClass;
    }
}
