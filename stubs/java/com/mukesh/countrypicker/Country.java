/*
 * Stand-in for com.mukesh.countrypicker.Country (mukeshsolanki country-picker-android 2.0.x, not served here):
 * a country of the picker, with the members the app reads (code, name, flag).
 */
package com.mukesh.countrypicker;

import android.content.Context;

import java.util.Locale;

public class Country {
    private final String code;
    private final String name;
    private final Context context;
    private Integer flag;

    public Country(String code, String name) {
        this(code, name, null);
    }

    /** A country whose flag is looked up in the resources of [context]. */
    public Country(String code, String name, Context context) {
        this.code = code;
        this.name = name;
        this.context = context;
    }

    /** ISO 3166-1 alpha-2 code, e.g. "US". */
    public String getCode() {
        return code;
    }

    /** Display name in the default locale, e.g. "United States". */
    public String getName() {
        return name;
    }

    /**
     * The flag's drawable resource, named "flag_" + the lower-case ISO code as in the library (e.g. flag_us); 0 when
     * the app has no flag for this country or the picker was built without a context.
     */
    public int getFlag() {
        if (flag == null) {
            flag = context == null ? 0 : context.getResources().getIdentifier(
                    "flag_" + code.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        }
        return flag;
    }
}
