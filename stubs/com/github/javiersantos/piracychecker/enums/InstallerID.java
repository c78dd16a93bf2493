// Stand-in for the licence library: the stores an app may be installed from, by installer package.
package com.github.javiersantos.piracychecker.enums;

import java.util.Arrays;
import java.util.List;

public enum InstallerID {
    /**
     * The library lists more stores; only Google Play exists here.
     */
    GOOGLE_PLAY("com.android.vending", "com.google.android.feedback");

    public final List<String> packageNames;

    InstallerID(String... packageNames) {
        this.packageNames = Arrays.asList(packageNames);
    }
}
