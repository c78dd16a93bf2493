// Stand-in for the licence library: how a refusal is shown.
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    /**
     * The library also offers DIALOG; only ACTIVITY exists here.
     */
    ACTIVITY
}
