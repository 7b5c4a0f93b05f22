package android.databinding;

/**
 * The component handed to every binding. The app's binding adapters (ImageLoader2) are all static,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
