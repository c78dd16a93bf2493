// Stand-in for the licence library, which the registry does not serve: only the members this app
// calls. It checks for real which installer the PackageManager reports for the running package.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.content.Context;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    /** How a refusal is shown. */
    public Display a;
    /** Flags the app sets; this stand-in checks the installer alone. */
    public boolean e;
    public boolean f;
    /** The installers allowed. */
    public final List<InstallerID> h = new ArrayList<>();

    public PiracyChecker(Context context) {
        this.context = context;
    }

    /** Where the installer is not one of those allowed, ends the calling activity under Display.ACTIVITY. */
    public void start() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : h) {
            if (id.packageNames.contains(installer)) return;
        }
        if (a == Display.ACTIVITY && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
