/*
 * Two constructors that pass straight to AppCompatActivity. The layout-id form makes the base set
 * that layout as the content view during onCreate.
 */
package app.launch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every activity of the app (the Hilt_* bases and the plain ones): an AppCompatActivity, so
 * the app theme, the support fragment manager and the support action bar are there for all.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    public AbstractActivity() {
        super();
    }

    public AbstractActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
