// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates per app.
package androidx.databinding;

/**
 * Holds the instance binding adapters. The app's adapters are all static, so it has no members and
 * the default component is null.
 */
public interface DataBindingComponent {
}
