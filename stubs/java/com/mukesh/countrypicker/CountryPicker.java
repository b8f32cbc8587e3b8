/*
 * Stand-in for com.mukesh.countrypicker.CountryPicker of mukeshsolanki's country-picker-android 2.0.x, a JitPack-only
 * library that is not served here. Only the members that the app calls (address/modules/base/BaseAddressActivity):
 * Builder().with(context).theme(int).listener(listener).sortBy(int).build(), showDialog(activity) and
 * getCountryByISO(code), and Country.getFlag() (smsoptin/utils/viewHolders/SmsOptInViewHolder). The countries are the
 * ISO 3166 countries that java.util.Locale knows, named in the default locale; the dialog lists them with a search
 * field, and a tap hands the country to the listener.
 */
package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker {

    private final OnCountryPickerListener listener;
    private final List<Country> countries;

    private CountryPicker(Builder builder) {
        this.listener = builder.listener;
        this.countries = loadCountries(builder.sortBy, builder.context);
    }

    /** sortBy(1) sorts by name, sortBy(2) by ISO code; any other value keeps the ISO list order. */
    private static List<Country> loadCountries(int sortBy, Context context) {
        List<Country> list = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            list.add(new Country(code, new Locale("", code).getDisplayCountry(), context));
        }
        if (sortBy == 1) {
            final Collator collator = Collator.getInstance(Locale.getDefault());
            Collections.sort(list, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return collator.compare(a.getName(), b.getName());
                }
            });
        } else if (sortBy == 2) {
            Collections.sort(list, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return a.getCode().compareTo(b.getCode());
                }
            });
        }
        return list;
    }

    /** The country with this ISO 3166-1 alpha-2 code (any case), or null when there is none. */
    public Country getCountryByISO(String countryIsoCode) {
        if (countryIsoCode == null) {
            return null;
        }
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(countryIsoCode.trim())) {
                return country;
            }
        }
        return null;
    }

    /** Shows the picker: a search field over the list of countries; a tap selects a country and closes the dialog. */
    public void showDialog(Activity activity) {
        final List<Country> shown = new ArrayList<>(countries);
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names(shown));

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);

        EditText search = new EditText(activity);
        search.setHint(android.R.string.search_go);
        search.setInputType(InputType.TYPE_CLASS_TEXT);
        search.setSingleLine(true);
        layout.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        layout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                shown.clear();
                for (Country country : countries) {
                    if (query.isEmpty()
                            || country.getName().toLowerCase(Locale.getDefault()).contains(query)
                            || country.getCode().toLowerCase(Locale.ROOT).equals(query)) {
                        shown.add(country);
                    }
                }
                adapter.clear();
                adapter.addAll(names(shown));
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Country country = shown.get(position);
            if (listener != null) {
                listener.onSelectCountry(country);
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    private static List<String> names(List<Country> countries) {
        List<String> names = new ArrayList<>(countries.size());
        for (Country country : countries) {
            names.add(country.getName());
        }
        return names;
    }

    public static class Builder {
        // with(context) gives the resources of the countries' flags (the dialog takes its context from showDialog's
        // activity); theme(int) is accepted as in the library: theme(2) (THEME_NEW: a list under a search field) is the
        // only look this stand-in has.
        private int sortBy = 0;
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder theme(int theme) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
