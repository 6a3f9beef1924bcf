// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the data binding adapters library
// (databinding-adapters is not served); only setText, which the generated bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows it, so the cursor and selection are kept. */
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.equals(text, oldText) || (text == null && oldText.length() == 0)) {
            return;
        }
        view.setText(text);
    }
}
