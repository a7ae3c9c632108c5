/*
 * Base activity that, on every resume, stores itself in two public callback fields; subclasses
 * must implement Tagged and TitleListener, or the casts throw ClassCastException.
 */
package app.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.base.callback.Tagged;
import app.base.callback.TitleListener;

public abstract class BaseActivity extends AppCompatActivity {
    public TitleListener titleListener;
    public Tagged tagged;

    @Override
    public void onResume() {
        super.onResume();
        tagged = (Tagged) this;
        titleListener = (TitleListener) this;
    }
}
