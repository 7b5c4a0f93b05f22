// Plain stand-in for the debugging aid's installer: hands back a component that watches nothing.
package app.component.core;

import android.app.Application;

public class AppComponentFactory {

    public static AppComponent create(Application application) {
        return new AppComponent();
    }
}
