// Small stand-in of the data binding runtime (androidx.databinding:databinding-runtime is not
// served). DataBindingComponent is the marker type for the object that would supply instance
// binding adapters; this app has none, so it has no members and is normally null.
package androidx.databinding;

public interface DataBindingComponent {
}
