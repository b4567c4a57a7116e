/*
 * Turns a spinner selection into the GUI locale setting. The label at the chosen position is
 * compared with the label of each locale code, and the first code whose label equals it is stored
 * through the app settings. Failures are reported to Crashlytics and do not reach the UI.
 */
package net.priletro.assistant;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import locale.LocaleCodes;

import enums.EnumOrdinals;

public final class LocaleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final String[] labels;

    public LocaleSpinnerListener(String[] labels) {
        this.labels = labels;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Position indexes labels directly, so labels must be in the spinner's item order. An
            // out-of-range position throws and is caught below.
            String label = this.labels[position];
            // ordinals of the six locale options
            int[] codes = EnumOrdinals.upTo(6);
            int length = codes.length;
            int selected = 0;
            for (int index = 0; index < length; index++) {
                int code = codes[index];
                if (Intrinsics.areEqual(LocaleCodes.getLabel(code), label)) {
                    selected = code;
                    break;
                }
            }
            // Zero also means "no match", so an unmatched label leaves the setting unchanged, and
            // a code equal to 0 is never applied.
            if (selected != 0) {
                App.AppHelper.getSettings().setGUILocaleCode(LocaleCodes.getCode(selected));
            }
            return;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
