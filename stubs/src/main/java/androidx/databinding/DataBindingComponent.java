// Stands in for the androidx data-binding runtime (the compiler generates this interface with one
// getter per instance binding adapter; the app has none, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}
