// Plain stand-in for the debugging aid (a leak watcher) that the app installs at start: it watches nothing.
package app.component.core;

public class AppComponent {

    public void release(Object watched) {
    }
}
