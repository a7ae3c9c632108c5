/*
 * Marker interface with no methods; BaseActivity casts each resumed activity to it.
 */
package app.base.callback;

public interface Tagged {
}
