/*
 * Looks up localized strings by short name through the running Cocos2dx activity's context.
 */
package com.veltevio.utils;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LanguageHelper {

    /**
     * The app's string resource "guangyv_" + name.
     */
    public static String getString(String name) {
        Context context = Cocos2dxActivity.getContext();
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier("guangyv_" + name, "string", context.getPackageName());
        return context.getString(id);
    }
}
