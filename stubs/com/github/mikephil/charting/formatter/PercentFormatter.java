// Stand-in for MPAndroidChart's PercentFormatter: the app only passes one to a data set whose
// value labels are hidden (text size 0); the stand-in chart draws no value labels.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
