/* Stand-in for MPAndroidChart, which no registry here serves: only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in draws none. */
public class Description extends ComponentBase {
}
