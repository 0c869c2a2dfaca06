/*
 * Carries an integer code in what, and an optional payload in obj that stays null when the
 * one-argument constructor is used.
 */
package com.torlerio.ehuitongpos.app;

public class MessageEvent {
    public int what;
    public Object obj;
    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
