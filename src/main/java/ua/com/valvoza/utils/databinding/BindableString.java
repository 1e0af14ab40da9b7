package ua.com.valvoza.utils.databinding;

import android.databinding.BaseObservable;
import android.databinding.BindingConversion;

/**
 * An observable string. set notifies with field id 0, which the bindings read as "the whole value
 * changed".
 */
public class BindableString extends BaseObservable {

    private String value;

    public BindableString(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
        notifyChange();
    }

    @BindingConversion
    public static String convertBindableToString(BindableString bindableString) {
        return bindableString == null ? null : bindableString.get();
    }
}
