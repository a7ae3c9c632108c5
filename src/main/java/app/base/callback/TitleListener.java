/*
 * Callback taking a title string to show; BaseActivity exposes itself through it.
 */
package app.base.callback;

public interface TitleListener {
    void showTitle(String title);
}
