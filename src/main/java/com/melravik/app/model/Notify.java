/*
 * Holds one notification row in six private fields that only the constructor sets and getters
 * read, so an instance does not change after it is built.
 */
package com.melravik.app.model;

/**
 * One stored notification. type 1 opens the activity named by activity.
 */
public class Notify {
    private int id;
    private String title;
    private String content;
    private String time;
    private int type;
    private String activity;

    /**
     * Arguments come in the column order that NotifysDB.query reads: id, title, content, time,
     * type, activity.
     */
    public Notify(int id, String title, String content, String time, int type, String activity) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
        this.type = type;
        this.activity = activity;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getActivity() {
        return activity;
    }
}
