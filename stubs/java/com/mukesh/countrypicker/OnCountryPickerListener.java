/*
 * Stand-in for com.mukesh.countrypicker.listeners.OnCountryPickerListener (mukeshsolanki country-picker-android 2.0.x,
 * not served here); kept in the picker's package because the app only passes it as a lambda to Builder.listener.
 */
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
