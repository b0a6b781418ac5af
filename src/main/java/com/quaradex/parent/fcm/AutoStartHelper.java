/*
 * Opens a device vendor's auto-start or background-launch settings screen, chosen by the
 * lowercased Build.BRAND, and can show a confirmation dialog around that step.
 * openAutoStartSettings sends each listed brand to its own private opener. Each opener first
 * checks that the vendor package is installed, then tries one or more explicit package/activity
 * pairs through startComponent, moving to the next pair whenever a launch throws.
 * getAutoStartBrand makes the same brand and package checks but only asks the package manager
 * whether each pair resolves, without launching anything. All package and activity names are final
 * fields, set once by the private constructor of the single shared instance.
 */
package com.quaradex.parent.fcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.quaradex.parent.R;

import java.util.List;

/**
 * Holds no state besides the constant component names, so one lazily created instance serves every
 * caller.
 */
public final class AutoStartHelper {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static AutoStartHelper instance;

    /**
     * Receives the outcome of showPermissionDialog: onConfirm after the positive button and
     * onCancel after the negative one. Neither runs when the matching button was not added.
     */
    public interface DialogCallback {
        void onConfirm();
        void onCancel();
    }

    private final String huaweiProtectActivity;
    private final String huaweiSystemPackage;

    private final String iqooBgStartupManager;
    private final String iqooSecurePackage;

    private final String iqooWhiteListActivity;
    private final String letvAutostartActivity;

    private final String letvSafePackage;

    private final String miuiAutostartActivity;

    private final String miuiSecurityPackage;

    private final String oppoSafeCenterPackage;
    private final String oppoSafeCenterStartupActivity;

    private final String oppoSafePackage;
    private final String oppoSafeStartupActivity;
    private final String oppoStartupActivity;

    private final String vivoBgStartupActivity;
    private final String vivoPermissionPackage;

    /**
     * Makes a single attempt. If huaweiSystemPackage is absent nothing happens, and a failed
     * launch is only logged, so the caller gets no signal either way.
     */
    private void openHuaweiSettings(Context paramContext) {
        if (isPackageInstalled(paramContext, this.huaweiSystemPackage))
            try {
                startComponent(paramContext, this.huaweiSystemPackage, this.huaweiProtectActivity);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
    }

    private void openLetvSettings(Context paramContext) {
        if (isPackageInstalled(paramContext, this.letvSafePackage))
            try {
                startComponent(paramContext, this.letvSafePackage, this.letvAutostartActivity);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
    }

    /**
     * Tries three components in order, each only after the previous launch threw:
     * oppoStartupActivity in oppoSafeCenterPackage, then oppoSafeStartupActivity in
     * oppoSafePackage, then oppoSafeCenterStartupActivity in a literal package equal to
     * oppoSafeCenterPackage. Either package being installed is enough to start the chain, so the
     * first attempt may target a package that is absent and simply fall through.
     */
    private void openColorOsSettings(Context paramContext) {
        String str1 = this.oppoSafeCenterPackage;
        String str2 = this.oppoStartupActivity;
        if (isPackageInstalled(paramContext, str1) || isPackageInstalled(paramContext, this.oppoSafePackage)) {
            try {
                startComponent(paramContext, str1, str2);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    startComponent(paramContext, this.oppoSafePackage, this.oppoSafeStartupActivity);
                    return;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                    try {
                        startComponent(paramContext, "com.coloros.safecenter", this.oppoSafeCenterStartupActivity);
                        return;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                }
            }
            return;
        }
    }

    /**
     * Uses the same three-step fallback as openColorOsSettings: iqooWhiteListActivity, then
     * vivoBgStartupActivity, then iqooBgStartupManager. Each is tried only after the previous
     * startActivity threw, and if all three fail the method returns silently.
     */
    private void openVivoSettings(Context paramContext) {
        String str1 = this.iqooSecurePackage;
        if (isPackageInstalled(paramContext, str1) || isPackageInstalled(paramContext, this.vivoPermissionPackage))
            try {
                startComponent(paramContext, str1, this.iqooWhiteListActivity);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    startComponent(paramContext, this.vivoPermissionPackage, this.vivoBgStartupActivity);
                    return;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                    try {
                        startComponent(paramContext, str1, this.iqooBgStartupManager);
                        return;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        return;
                    }
                }
            }
    }

    /**
     * Has only one candidate component, so a missing package or a failed launch leaves the user on
     * the current screen.
     */
    private void openMiuiSettings(Context paramContext) {
        if (isPackageInstalled(paramContext, this.miuiSecurityPackage))
            try {
                startComponent(paramContext, this.miuiSecurityPackage, this.miuiAutostartActivity);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
    }

    /**
     * Private, so getInstance is the only way to obtain an object. Both the openers and
     * getAutoStartBrand read every field assigned here, so a component name changed here changes
     * for both.
     */
    private AutoStartHelper() {
        this.miuiSecurityPackage = "com.miui.securitycenter";
        this.miuiAutostartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
        this.letvSafePackage = "com.letv.android.letvsafe";
        this.letvAutostartActivity = "com.letv.android.letvsafe.AutobootManageActivity";
        this.huaweiSystemPackage = "com.huawei.systemmanager";
        this.huaweiProtectActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
        this.oppoSafeCenterPackage = "com.coloros.safecenter";
        this.oppoSafePackage = "com.oppo.safe";
        this.oppoStartupActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
        this.oppoSafeStartupActivity = "com.oppo.safe.permission.startup.StartupAppListActivity";
        this.oppoSafeCenterStartupActivity = "com.coloros.safecenter.startupapp.StartupAppListActivity";
        this.iqooSecurePackage = "com.iqoo.secure";
        this.vivoPermissionPackage = "com.vivo.permissionmanager";
        this.iqooWhiteListActivity = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity";
        this.vivoBgStartupActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
        this.iqooBgStartupManager = "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager";
    }

    /**
     * Checks once outside and once inside the class lock, so the constructor runs only once even
     * when two threads make the first call together; later calls skip the lock.
     */
    public static AutoStartHelper getInstance() {
        if (instance == null) {
            synchronized (AutoStartHelper.class) {
                if (instance == null)
                    instance = new AutoStartHelper();
            }
        }
        return instance;
    }

    /**
     * Scans every installed application on each call, comparing package names exactly. It returns
     * false for a name that matches nothing, including a null argument, because equals(null) is
     * false.
     */
    private static boolean isPackageInstalled(Context paramContext, String paramString) {
        List<ApplicationInfo> list = paramContext.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : list) {
            if (applicationInfo.packageName.equals(paramString))
                return true;
        }
        return false;
    }

    /**
     * Builds an explicit intent for the package/activity pair and starts it. Any failure, such as
     * an activity that does not exist, is logged and rethrown so the calling opener can move on to
     * its next candidate.
     */
    private void startComponent(Context paramContext, String paramString1, String paramString2) throws Exception {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(paramString1, paramString2));
            paramContext.startActivity(intent);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw exception;
        }
    }

    /**
     * Matches the lowercased brand, so "OPPO" and "oppo" both reach the "oppo" case and
     * openColorOsSettings. The "honor" case reuses openHuaweiSettings. Any brand not listed falls
     * to default and the method does nothing.
     */
    public void openAutoStartSettings(Context paramContext) {
        String str = Build.BRAND.toLowerCase();
        switch (str) {
            default:
                break;
            case "xiaomi":
                openMiuiSettings(paramContext);
                return;
            case "vivo":
                openVivoSettings(paramContext);
                return;
            case "oppo":
                openColorOsSettings(paramContext);
                return;
            case "letv":
                openLetvSettings(paramContext);
                return;
            case "honor":
                openHuaweiSettings(paramContext);
                return;
        }
    }

    /**
     * Builds and shows a dialog the user cannot cancel. paramString1 is the title (null becomes an
     * empty title), paramString2 is parsed as HTML for the message, and paramString3 and
     * paramString4 label the positive and negative buttons. A null label leaves that button out,
     * and an empty label falls back to R.string.button_yes or R.string.button_no. Example: passing
     * "" and null gives only a positive button, showing button_yes. With both labels null there is
     * no button, and back presses do not close the dialog.
     */
    public void showPermissionDialog(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, DialogCallback paramCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(paramContext);
        if (paramString1 != null) {
            builder.setTitle(paramString1);
        } else {
            builder.setTitle("");
        }
        builder.setMessage(Html.fromHtml(paramString2)).setCancelable(false);
        if (paramString3 != null)
            builder.setPositiveButton(paramString3.equals("") ? paramContext.getString(R.string.button_yes) : paramString3, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                    // The dialog is cancelled first, then the callback, if one was given, learns
                    // of the choice.
                    param1DialogInterface.cancel();
                    DialogCallback callback = paramCallback;
                    if (callback != null)
                        callback.onConfirm();
                }
            });
        if (paramString4 != null) {
            builder.setNegativeButton(paramString4.equals("") ? paramContext.getString(R.string.button_no) : paramString4, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                    // Same order as the positive button, but reports onCancel.
                    param1DialogInterface.cancel();
                    DialogCallback callback = paramCallback;
                    if (callback != null)
                        callback.onCancel();
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Returns a brand key when the vendor's auto-start screen can be resolved, otherwise "unknown"
    public String getAutoStartBrand(Context paramContext) {
        // Each branch mirrors its opener but uses queryIntentActivities instead of launching, so
        // the check has no visible effect. A listed brand whose packages are missing, or whose
        // components all fail to resolve, reaches the final "unknown".
        String str1 = Build.BRAND.toLowerCase();
        if (str1.equalsIgnoreCase("xiaomi")) {
            if (isPackageInstalled(paramContext, this.miuiSecurityPackage)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this.miuiSecurityPackage, this.miuiAutostartActivity));
                if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                    return "xiaomi";
            }
        } else if (str1.equalsIgnoreCase("letv")) {
            if (isPackageInstalled(paramContext, this.letvSafePackage)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this.letvSafePackage, this.letvAutostartActivity));
                if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                    return "letv";
            }
        } else if (str1.equalsIgnoreCase("honor")) {
            if (isPackageInstalled(paramContext, this.huaweiSystemPackage)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this.huaweiSystemPackage, this.huaweiProtectActivity));
                if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                    return "honor";
            }
        } else if (str1.equalsIgnoreCase("oppo")) {
            // Tests the three candidates in the same order openColorOsSettings launches them and
            // returns at the first one that resolves.
            if (isPackageInstalled(paramContext, this.oppoSafeCenterPackage) || isPackageInstalled(paramContext, this.oppoSafePackage)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this.oppoSafeCenterPackage, this.oppoStartupActivity));
                if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                    return "honor";
                intent.setComponent(new ComponentName(this.oppoSafePackage, this.oppoSafeStartupActivity));
                if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                    return "honor";
                intent.setComponent(new ComponentName(this.oppoSafeCenterPackage, this.oppoSafeCenterStartupActivity));
                if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                    return "honor";
            }
        } else if (str1.equalsIgnoreCase("vivo")
                && (isPackageInstalled(paramContext, this.iqooSecurePackage) || isPackageInstalled(paramContext, this.vivoPermissionPackage))) {
            // Here the installed-package test sits in the else-if condition, so this brand without
            // either package goes straight to "unknown".
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this.iqooSecurePackage, this.iqooWhiteListActivity));
            if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                return "honor";
            intent.setComponent(new ComponentName(this.vivoPermissionPackage, this.vivoBgStartupActivity));
            if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                return "honor";
            intent.setComponent(new ComponentName(this.iqooSecurePackage, this.iqooBgStartupManager));
            if (paramContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)
                return "honor";
        }
        return "unknown";
    }
}
